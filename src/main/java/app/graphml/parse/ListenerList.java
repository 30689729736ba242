/*
 * Fans parse events out to registered listeners, acting both as the source that holds them and as
 * a single listener that can itself be registered elsewhere. Each event callback runs the same
 * loop: read DataMapper.abort once, copy the list, then call the matching method on each listener
 * in registration order. When the flag was set at entry, only the first listener is called. A
 * listener that throws ends the loop and the exception reaches the caller, so later listeners miss
 * that event.
 */
package app.graphml.parse;

import app.graphml.parse.input.GraphMLParseException;
import app.graphml.parse.input.ParseEvent;
import app.graphml.parse.input.ParseEventListener;
import app.graphml.parse.input.ParseEventSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class ListenerList implements ParseEventSource, ParseEventListener {

  /**
   * Kept in registration order; a listener added twice is called twice per event.
   */
  private List listeners = new LinkedList();

  /**
   * The event object is passed unchanged to every listener that is called.
   */
  public void onDocumentParsed(ParseEvent event) throws GraphMLParseException {
    // The flag is read once on entry, so changing it during dispatch does not affect this loop.
    // The test comes after the call, so with the flag set and listeners A, B and C, only A
    // receives the event.
    boolean check = DataMapper.abort;
    if(listeners != null) {
      // Iterating over a copy lets a listener add or remove listeners during dispatch without a
      // ConcurrentModificationException; such changes take effect from the next event on.
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onDocumentParsed(event);
        if(check) {
          break;
        }
      }
    }

  }

  /**
   * As in every callback here, the abort flag and the list copy are taken fresh on each call.
   */
  public void onEdgeParsing(ParseEvent event) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onEdgeParsing(event);
        if(check) {
          break;
        }
      }
    }
  }

  public void onGraphParsed(ParseEvent event) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onGraphParsed(event);
        if(check) {
          break;
        }
      }
    }
  }

  public void onGraphParsing(ParseEvent event) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onGraphParsing(event);
        if(check) {
          break;
        }
      }
    }
  }

  public void onDocumentParsing(ParseEvent event) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onDocumentParsing(event);
        if(check) {
          break;
        }
      }
    }
  }

  public void onGraphMLParsed(ParseEvent event) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onGraphMLParsed(event);
        if(check) {
          break;
        }
      }
    }
  }

  public void onPortParsing(ParseEvent event) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onPortParsing(event);
        if(check) {
          break;
        }
      }
    }
  }

  public void onEdgeParsed(ParseEvent event) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onEdgeParsed(event);
        if(check) {
          break;
        }
      }
    }
  }

  public void onDataParsing(ParseEvent event) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onDataParsing(event);
        if(check) {
          break;
        }
      }
    }
  }

  public void onKeyParsed(ParseEvent event) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onKeyParsed(event);
        if(check) {
          break;
        }
      }
    }
  }

  public void onGraphMLParsing(ParseEvent event) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onGraphMLParsing(event);
        if(check) {
          break;
        }
      }
    }
  }

  public void onDataParsed(ParseEvent event) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onDataParsed(event);
        if(check) {
          break;
        }
      }
    }
  }

  public void onPortParsed(ParseEvent event) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onPortParsed(event);
        if(check) {
          break;
        }
      }
    }
  }

  public void onNodeParsing(ParseEvent event) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onNodeParsing(event);
        if(check) {
          break;
        }
      }
    }
  }

  public void onKeyParsing(ParseEvent event) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onKeyParsing(event);
        if(check) {
          break;
        }
      }
    }
  }

  public void onNodeParsed(ParseEvent event) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onNodeParsed(event);
        if(check) {
          break;
        }
      }
    }
  }

  /**
   * A listener added while an event is being dispatched first hears the next event, because
   * dispatch works on a copy.
   */
  public void addListener(ParseEventListener l) {
    listeners.add(l);
  }

  /**
   * Drops only the first entry equal to the listener; an unregistered listener leaves the list
   * unchanged. A listener removed during dispatch still receives the current event.
   */
  public void removeListener(ParseEventListener l) {
    listeners.remove(l);
  }
}
