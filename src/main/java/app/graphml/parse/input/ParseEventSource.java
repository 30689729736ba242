package app.graphml.parse.input;

/**
 * Sends parse events to the listeners added to it.
 */
public interface ParseEventSource {
  public void addListener(ParseEventListener l);

  /**
   * Takes out a listener added with addListener.
   */
  public void removeListener(ParseEventListener l);
}
