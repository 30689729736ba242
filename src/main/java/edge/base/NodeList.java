package edge.base;

import java.util.AbstractList;

/**
 * A doubly linked list that hands out its nodes, so a value can be removed or
 * inserted next to in constant time.
 */
public class NodeList extends AbstractList {
    private ListNode head;
    private ListNode tail;
    /**
     * count must equal the number of linked nodes, because size and the bounds check in get rely
     * on it.
     */
    private int count;

    public int size() {
        return count;
    }

    public Object get(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        ListNode n = head;
        // get walks from the head, so it takes linear time; use cursor() or the nodes for a walk.
        for (int i = 0; i < index; i++) {
            n = n.next;
        }
        return n.value();
    }

    public boolean add(Object value) {
        // A null position means append, so add always puts the value at the end.
        insertBefore(value, null);
        return true;
    }

    public ListNode addFirst(Object value) {
        return insertBefore(value, head);
    }

    /**
     * Inserts the value before the given node, or at the end when the node is null.
     */
    public ListNode insertBefore(Object value, ListNode at) {
        ListNode n = new ListNode(value);
        n.list = this;
        n.next = at;
        // At the end the new node follows the tail; otherwise it takes at's predecessor, and at
        // must belong to this list.
        n.prev = at == null ? tail : at.prev;
        // With no predecessor, the new node becomes the head.
        if (n.prev == null) {
            head = n;
        } else {
            n.prev.next = n;
        }
        if (at == null) {
            tail = n;
        } else {
            at.prev = n;
        }
        count++;
        // The AbstractList iterators read modCount and fail fast after a change.
        modCount++;
        return n;
    }

    /**
     * Unlinks the node. A node that is no longer in this list is ignored.
     */
    public void remove(ListNode n) {
        // A second removal of the same node does nothing, because the first one cleared list.
        if (n.list != this) {
            return;
        }
        if (n.prev == null) {
            head = n.next;
        } else {
            n.prev.next = n.next;
        }
        if (n.next == null) {
            tail = n.prev;
        } else {
            n.next.prev = n.prev;
        }
        // Clearing list marks the node as stale for later remove calls.
        n.list = null;
        count--;
        modCount++;
    }

    public ListNode first() {
        return head;
    }

    public ListNode last() {
        return tail;
    }

    public NodeIterator cursor() {
        return new NodeIterator(head);
    }
}
