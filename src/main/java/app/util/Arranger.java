package app.util;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.Vertex;
import app.table.DiagramGraph;
import app.table.LinkCreator;
import app.table.hierarchy.TreeIndex;

import java.util.Collection;
import java.util.Iterator;

/**
 * Makes a view graph show exactly the given nodes and links of its model graph. Items already
 * shown are kept, the others removed; each node is nested under the view of its model parent, and
 * missing links get their visual from a {@link LinkCreator}.
 */
public class Arranger {
    private final LinkCreator creator;

    public Arranger(LinkCreator creator) {
        this.creator = creator;
    }

    public void apply(DiagramGraph source, Collection nodes, Collection links, DiagramGraph target) {
        WorkingGraph shown = target.getWorkingGraph();
        // Edges are cleared before nodes, so this loop unmaps every edge it removes.
        for (EdgeIterator i = target.edges(); i.hasNext(); i.advance()) {
            Edge e = i.current();
            if (!links.contains(shown.modelOf(e))) {
                shown.unmap(e);
                target.removeEdge(e);
            }
        }
        for (NodeCursor c = target.nodes(); c.ok(); c.next()) {
            Node n = c.node();
            if (!nodes.contains(shown.modelOf(n))) {
                shown.unmap(n);
                target.removeNode(n);
            }
        }
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            Object v = i.next();
            // A node already shown keeps its view; only the new ones get one.
            if (shown.viewOf(v) == null) {
                shown.map(v, target.createNode());
            }
        }
        TreeIndex from = source.getTreeIndex();
        TreeIndex to = target.getTreeIndex();
        // Nesting is copied only when both graphs have a tree index.
        if (from != null && to != null) {
            for (Iterator i = nodes.iterator(); i.hasNext();) {
                Vertex v = (Vertex) i.next();
                // A top-level model node has a null parent, whose view is also null, so its view
                // goes to the top level.
                to.setParent((Vertex) shown.viewOf(v), (Vertex) shown.viewOf(from.parentOf(v)));
            }
        }
        for (Iterator i = links.iterator(); i.hasNext();) {
            Edge l = (Edge) i.next();
            if (shown.viewOf(l) == null) {
                // Both ends have to be in nodes; otherwise their views are null.
                Node s = (Node) shown.viewOf(l.source());
                Node t = (Node) shown.viewOf(l.target());
                Edge e = target.createEdge(s, t);
                shown.map(l, e);
                // Only new links get a route engine; links that were kept keep theirs.
                target.setRouteEngine(e, creator.createLink(s, t));
            }
        }
    }
}
