/*
 * Relays hyperlink events to a wrapped listener after giving them a new origin.
 */
package app.table;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HyperlinkForwarder implements HyperlinkListener
{
  private final HyperlinkListener callback;
  private final EventSource source;
  private final LabelHolder label;
  private final HyperlinkHost host;

  HyperlinkForwarder(HyperlinkHost host, HyperlinkListener listener, EventSource source, LabelHolder labelHolder)
  {
    this.host = host;
    callback = listener;
    this.source = source;
    label = labelHolder;
  }

  public void hyperlinkUpdate(HyperlinkEvent eventData)
  {
    // Copies the type, URL, description and element, but uses the EventSource's current source as
    // the event source and attaches the label holder, so the callback sees that object as the
    // origin.
    HyperlinkEvent converted = new HyperlinkEventData(source.getSource(),
            eventData.getEventType(), eventData.getURL(), eventData.getDescription(),
            eventData.getSourceElement(), label);
    callback.hyperlinkUpdate(converted);
  }
}
