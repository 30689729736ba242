// Stand-in for the host component that shows HTML labels with hyperlinks.
package app.table;

import javax.swing.event.HyperlinkListener;

/**
 * Hands the hyperlink events of its labels to listeners through forwarders.
 */
class HyperlinkHost {
    /**
     * Returns the listener to register on a label's HTML view.
     */
    HyperlinkListener forward(HyperlinkListener listener, EventSource source, LabelHolder holder) {
        return new HyperlinkForwarder(this, listener, source, holder);
    }
}
