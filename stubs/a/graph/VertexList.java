// Stand-in for the outside library's vertex list.
package a.graph;

import java.util.ArrayList;

/**
 * Stands in for the outside library's vertex list.
 */
public class VertexList extends ArrayList {
    public VertexList() {
    }

    public VertexList(Vertex v) {
        add(v);
    }

    /**
     * Returns a cursor over a snapshot of this list.
     */
    public VertexIterator vertices() {
        final Object[] items = toArray();
        return new VertexIterator() {
            private int pos;

            public boolean isValid() {
                return pos < items.length;
            }

            public Vertex current() {
                return (Vertex) items[pos];
            }

            public void next() {
                pos++;
            }
        };
    }
}
