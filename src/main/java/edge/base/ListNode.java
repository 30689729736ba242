package edge.base;

/**
 * A node of a {@link NodeList}: a handle on one value.
 */
public final class ListNode {
    /**
     * Set while the node is in a list and cleared on removal; NodeList.remove uses it to skip
     * stale nodes.
     */
    NodeList list;
    ListNode prev;
    ListNode next;
    private final Object value;

    ListNode(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }

    public ListNode next() {
        return next;
    }

    public ListNode prev() {
        return prev;
    }
}
