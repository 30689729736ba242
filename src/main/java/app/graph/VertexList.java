/*
 * An ArrayList of vertices whose cursor() walks an array copy made at the call, so later adds or
 * removals leave an open cursor unchanged; the iterator constructor fills the list in iteration
 * order.
 */
package app.graph;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of vertices.
 */
public class VertexList extends ArrayList {
    public VertexList() {
    }

    public VertexList(Iterator it) {
        while (it.hasNext()) {
            add(it.next());
        }
    }

    /**
     * Returns a cursor over a snapshot of this list.
     */
    public VertexCursor cursor() {
        // The copy fixes size(); node() casts to Node and throws ClassCastException for a plain
        // Vertex, while current() does not.
        final Object[] items = toArray();
        return new VertexCursor() {
            private int pos;

            public boolean ok() {
                return pos < items.length;
            }

            public boolean hasNext() {
                return ok();
            }

            public void next() {
                pos++;
            }

            public void advance() {
                pos++;
            }

            public Node node() {
                return (Node) items[pos];
            }

            public Vertex current() {
                return (Vertex) items[pos];
            }

            public int size() {
                return items.length;
            }
        };
    }
}
