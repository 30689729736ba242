package edge.base;

/**
 * Walks over the values of a {@link NodeList}: next() gives the current value and
 * does not move, advance() moves on.
 */
public class NodeIterator {
    private ListNode current;

    NodeIterator(ListNode first) {
        current = first;
    }

    public boolean hasNext() {
        return current != null;
    }

    public Object next() {
        return current.value();
    }

    /**
     * Calling this past the end throws; a removed node still leads on, because remove leaves its
     * next as it was.
     */
    public void advance() {
        current = current.next();
    }
}
