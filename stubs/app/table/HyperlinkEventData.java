// Stand-in for the host's hyperlink event of a label.
package app.table;

import java.net.URL;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Element;

/**
 * A hyperlink event that also carries the holder of the label.
 */
public class HyperlinkEventData extends HyperlinkEvent {
    final LabelHolder holder;

    public HyperlinkEventData(Object source, EventType type, URL url, String description, Element element, LabelHolder holder) {
        super(source, type, url, description, element);
        this.holder = holder;
    }
}
