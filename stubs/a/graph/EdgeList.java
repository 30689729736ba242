// Stand-in for the outside library's edge list.
package a.graph;

import java.util.ArrayList;

/**
 * Stands in for the outside library's edge list.
 */
public class EdgeList extends ArrayList {
    /**
     * Returns a cursor over a snapshot of this list.
     */
    public EdgeIterator cursor() {
        final Object[] items = toArray();
        return new EdgeIterator() {
            private int pos;

            public void toFirst() {
                pos = 0;
            }

            public boolean isValid() {
                return pos < items.length;
            }

            public boolean hasCurrent() {
                return isValid();
            }

            public Edge current() {
                return (Edge) items[pos];
            }

            public void next() {
                pos++;
            }
        };
    }
}
