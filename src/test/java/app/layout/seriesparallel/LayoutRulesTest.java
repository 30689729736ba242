/*
 * Checks the series-parallel layout's rules one at a time. It lays out a small graph where a
 * series chain runs beside a direct edge, stacks label boxes against a Profile, and reads the
 * detour points EdgeCostModel picks when an edge must pass a blocked cell. Point lists are
 * compared as their string forms.
 */
package app.layout.seriesparallel;

import static org.junit.Assert.assertEquals;

import app.geom.Point;
import app.geom.Profile;
import app.geom.Rect;
import app.graph.Edge;
import app.graph.Node;
import app.layout.LayoutGraph;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LayoutRulesTest {
    @Test
    public void composesSeriesBelowAndParallelSideBySide() {
        // s->m->t beside the direct edge s->t: m stands node spacing below s, the direct edge
        // runs down a column cell spacing right of m
        LayoutGraph g = new LayoutGraph();
        Node s = g.createNode(), m = g.createNode(), t = g.createNode();
        g.setSize(s, 30, 30);
        g.setSize(m, 40, 30);
        g.setSize(t, 30, 30);
        g.createEdge(s, m);
        g.createEdge(m, t);
        Edge direct = g.createEdge(s, t);
        new SeriesParallelLayouter().doLayout(g);

        // With 30-high nodes, the expected y values 10, 80 and 150 leave a gap of 40 between s and
        // m and another 40 between m and t.
        assertEquals(10, g.getBox(m).x, 0);
        assertEquals(10, g.getBox(s).y, 0);
        assertEquals(80, g.getBox(m).y, 0);
        assertEquals(150, g.getBox(t).y, 0);
        assertEquals(g.getCenter(s).getX(), g.getCenter(t).getX(), 0);
        // The bends lie 10 below the bottom of s (40 + 10 = 50) and 10 above the top of t (150 -
        // 10 = 140), and the column at x 70 is 20 right of m's right side at 10 + 40 = 50.
        assertEquals(Arrays.asList(new Object[] {"(40.0,50.0)", "(70.0,50.0)", "(70.0,140.0)", "(40.0,140.0)"}),
                strings(g.getPath(direct)));
    }

    @Test
    public void stacksLabelBoxesAgainstProfile() {
        Profile area = new Profile(-Double.MAX_VALUE, Double.MAX_VALUE, 40);
        Rect first = new Rect(0, 0, 20, 10);
        // The profile starts as a flat level at 40 across the whole x range, so the first box's
        // distance is written as 0 - 40.
        assertEquals(0 - 40, area.distanceTo(Profiles.bottom(first)), 0);
        area.appendBelow(Profiles.top(new Rect(0, 42, 20, 10)));
        // a box over the first one stacks below it, one beside it stays at the start line
        assertEquals(-52, area.distanceTo(Profiles.bottom(new Rect(10, 0, 20, 10))), 0);
        assertEquals(-40, area.distanceTo(Profiles.bottom(new Rect(25, 0, 20, 10))), 0);
        // appendBelow raised the profile's maximum to the lower side of the box at y 42 with
        // height 10, that is 42 + 10 = 52.
        assertEquals(52, area.getMax(), 0);
        area.appendAbove(Profiles.bottom(new Rect(100, 30, 5, 5)));
        assertEquals(30, area.getMin(), 0);
    }

    @Test
    public void detoursRoundTheSideNearerTheNewBase() {
        LayoutGraph g = new LayoutGraph();
        LayoutContext context = new LayoutContext(g, new LayoutSettings());
        LayoutCell cell = new LayoutCell();
        // A rect of zero height across x 0 to 100 at y 40 is the obstacle both routes must pass.
        cell.addRect(0, 40, 100, 0);
        EdgeCostModel model = new EdgeCostModel(new java.util.ArrayList(), cell, context);
        EdgeLayout layout = new EdgeLayout(5, 8);
        // Going from 80 to 20, the route passes the left end 5 beyond x 0 and runs along y 50, 10
        // below the obstacle; the reverse call mirrors this round the right end at 105.
        assertEquals(Arrays.asList(new Object[] {"(-5.0,20.0)", "(-5.0,50.0)", "(20.0,50.0)"}),
                strings(model.getOrthogonalPoints(80, 20, 20, layout)));
        assertEquals(Arrays.asList(new Object[] {"(105.0,20.0)", "(105.0,50.0)", "(80.0,50.0)"}),
                strings(model.getOrthogonalPoints(20, 80, 20, layout)));
        context.dispose();
    }

    /**
     * Turns Points into their toString forms so that expected paths can be written as lists of
     * strings.
     */
    private static List strings(List points) {
        Object[] s = new Object[points.size()];
        for (int i = 0; i < s.length; i++) {
            s[i] = ((Point) points.get(i)).toString();
        }
        return Arrays.asList(s);
    }
}
