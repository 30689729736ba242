package edge.routing;

import diagram.graph.Edge;
import diagram.graph.Node;

/**
 * Pairs a source edge with an optional target edge for attaching to and detaching from a node.
 */
class EdgeEndpoints {
    private final Edge source;
    private final Edge target;
    private final Node graph;

    private EdgeEndpoints(Node graph, Edge source, Edge target) {
        this.source = source;
        this.target = target;
        this.graph = graph;
    }

    /**
     * The source is attached unconditionally. The target is skipped when it is null or already
     * attached.
     */
    void bind() {
        graph.attach(source);
        if (target != null && !graph.isAttached(target)) {
            graph.attach(target);
        }
    }

    /**
     * Mirrors bind; the target is detached only when present and attached.
     */
    void unbind() {
        graph.detach(source);
        if (target != null && graph.isAttached(target)) {
            graph.detach(target);
        }
    }

    EdgeEndpoints(Node graph, Edge source, Edge target, EndpointsAccess access) {
        this(graph, source, target);
    }

    static Edge getSource(EdgeEndpoints ee) {
        return ee.source;
    }
}
