/*
 * Computes a padded bounding box that covers a layout graph's bounds and the box of each given
 * node. It is a RouterConfig built around a RoutingStrategy, and DefaultSolver creates it and
 * attaches its rules.
 */
package edge.routing;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.List;

class BoundsLayout extends RouterConfig {
    private BoundsLayout(RoutingStrategy s) {
        super(s);
    }

    /**
     * Each element of nodes must be a Bounded, or the cast fails. The result is the union of all
     * boxes grown by 100 on every side. For example, graph bounds (0,0,50,50) and one node box
     * (40,40,20,20) unite to (0,0,60,60), which is returned as (-100,-100,260,260).
     */
    edge.geom.Box boundingBox(edge.layout.LayoutGraph lg, List nodes) {
        boolean DD= RouteUtils.debug;

        Rectangle2D dim;

        dim= lg.getBounds();

        for(Iterator it=nodes.iterator();it.hasNext();) {
            edge.geom.Box b;
            Bounded no;

            no= (Bounded) it.next();
            b= no.getBox();
            if(DD) return b;

            // Rectangle2D.union writes its result back into dim, so dim grows step by step across
            // the loop.
            Rectangle2D.union(dim, new Rectangle2D.Double(b.getX(),
                b.getY(), b.getWidth(), b.getHeight()), dim);

            if(DD) break;
        }

        // pad the bounds by 100 on every side
        return new edge.geom.Box(dim.getX() - 100,
                         dim.getY() - 100,
                         dim.getWidth() + 200,
                         dim.getHeight() + 200);
    }

    /**
     * The solver argument is not stored; only the strategy reaches the superclass.
     */
    BoundsLayout(RoutingStrategy s, DefaultSolver solver) {
        this(s);
    }
}
