/*
 * Binds a source edge and an optional target edge to one node and releases them again. The source
 * is attached and detached unconditionally, while the target is skipped when null and only touched
 * when its attachment state must change.
 */
package edge.routing;

import diagram.graph.Edge;
import diagram.graph.Node;

class EdgeEndpoints {
    private final Edge source;
    private final Edge target;
    private final Node node;

    private EdgeEndpoints(Node node, Edge source, Edge target) {
        this.source = source;
        this.target = target;
        this.node = node;
    }

    void bind() {
        node.attach(source);
        if (target != null && !node.isAttached(target)) {
            node.attach(target);
        }
    }

    void unbind() {
        node.detach(source);
        if (target != null && node.isAttached(target)) {
            node.detach(target);
        }
    }

    EdgeEndpoints(Node node, Edge source, Edge target, EndpointsAccess access) {
        this(node, source, target);
    }

    static Edge getSource(EdgeEndpoints ee) {
        return ee.source;
    }
}
