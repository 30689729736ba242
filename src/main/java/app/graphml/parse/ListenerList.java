package app.graphml.parse;

import app.graphml.parse.input.GraphMLParseException;
import app.graphml.parse.input.ParseEvent;
import app.graphml.parse.input.ParseEventListener;
import app.graphml.parse.input.ParseEventSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Passes each parse event to the registered listeners in the order they were added. A listener
 * added twice receives each event twice. An exception from one listener stops delivery to the
 * rest.
 */
class ListenerList implements ParseEventSource, ParseEventListener {

  private List listeners = new LinkedList();

  public void onDocumentParsed(ParseEvent item) throws GraphMLParseException {
    // The abort flag is read once, before any listener runs. When it is already set on entry, only
    // the first listener receives the event.
    boolean check = DataMapper.abort;
    if(listeners != null) {
      // Iterates over a snapshot of the list, so a listener may add or remove listeners while
      // handling an event without a ConcurrentModificationException. Such changes take effect from
      // the next event.
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onDocumentParsed(item);
        if(check) {
          break;
        }
      }
    }

  }

  /**
   * Follows the same dispatch rules as onDocumentParsed: snapshot iteration, abort flag read once,
   * and registration order.
   */
  public void onEdgeParsing(ParseEvent item) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onEdgeParsing(item);
        if(check) {
          break;
        }
      }
    }
  }

  public void onGraphParsed(ParseEvent item) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onGraphParsed(item);
        if(check) {
          break;
        }
      }
    }
  }

  public void onGraphParsing(ParseEvent item) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onGraphParsing(item);
        if(check) {
          break;
        }
      }
    }
  }

  public void onDocumentParsing(ParseEvent item) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onDocumentParsing(item);
        if(check) {
          break;
        }
      }
    }
  }

  public void onGraphMLParsed(ParseEvent item) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onGraphMLParsed(item);
        if(check) {
          break;
        }
      }
    }
  }

  public void onPortParsing(ParseEvent item) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onPortParsing(item);
        if(check) {
          break;
        }
      }
    }
  }

  public void onEdgeParsed(ParseEvent item) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onEdgeParsed(item);
        if(check) {
          break;
        }
      }
    }
  }

  public void onDataParsing(ParseEvent item) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onDataParsing(item);
        if(check) {
          break;
        }
      }
    }
  }

  public void onKeyParsed(ParseEvent item) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onKeyParsed(item);
        if(check) {
          break;
        }
      }
    }
  }

  public void onGraphMLParsing(ParseEvent item) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onGraphMLParsing(item);
        if(check) {
          break;
        }
      }
    }
  }

  public void onDataParsed(ParseEvent item) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onDataParsed(item);
        if(check) {
          break;
        }
      }
    }
  }

  public void onPortParsed(ParseEvent item) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onPortParsed(item);
        if(check) {
          break;
        }
      }
    }
  }

  public void onNodeParsing(ParseEvent item) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onNodeParsing(item);
        if(check) {
          break;
        }
      }
    }
  }

  public void onKeyParsing(ParseEvent item) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onKeyParsing(item);
        if(check) {
          break;
        }
      }
    }
  }

  public void onNodeParsed(ParseEvent item) throws GraphMLParseException {
    boolean check = DataMapper.abort;
    if(listeners != null) {
      for( Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext(); ) {
        ((ParseEventListener) iterator.next()).onNodeParsed(item);
        if(check) {
          break;
        }
      }
    }
  }

  /**
   * Duplicates are not checked, so the same listener can be registered more than once.
   */
  public void addListener(ParseEventListener l) {
    listeners.add(l);
  }

  /**
   * Removes only the first occurrence of the listener; a listener added twice stays registered
   * once.
   */
  public void removeListener(ParseEventListener l) {
    listeners.remove(l);
  }
}
