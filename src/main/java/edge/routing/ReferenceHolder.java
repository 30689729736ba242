/*
 * Holds a single Vertex, fixed at construction, which code in the package reads through the static
 * getData accessor.
 */
package edge.routing;

import diagram.graph.Vertex;

class ReferenceHolder {
    private final Vertex data;

    private ReferenceHolder(Vertex data) {
        this.data = data;
    }

    ReferenceHolder(Vertex data, HolderAccess access) {
        this(data);
    }

    static Vertex getData(ReferenceHolder rh) {
        return rh.data;
    }
}
