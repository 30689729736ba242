/*
 * Runs six small demonstrations in a fixed order, covering GraphML reading and writing, two
 * layouters, edge routing and view pieces, and prints each result to standard output. Each one
 * builds its own graph, reader, writer or view from built-in values, so they share no state. In
 * the GraphML data demo the mapper must be configured on the reader before reading, and output
 * providers must be added before it is configured on the writer.
 */
package app;

import app.geom.Box;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeMap;
import app.graphml.parse.Codec;
import app.graphml.parse.DataMapper;
import app.graphml.parse.KeyScope;
import app.graphml.parse.ValueType;
import app.graphml.parse.input.GraphMLReader;
import app.graphml.parse.output.GraphMLWriter;
import app.layout.LayoutGraph;
import app.layout.seriesparallel.SeriesParallelLayouter;
import app.genealogy.layout.FamilyTreeLayouter;
import app.table.DiagramGraph;
import app.table.NeighborhoodSettings;
import app.util.Maps;

import java.io.ByteArrayInputStream;

/**
 * Calls each part's public start on a small built-in input and prints the result.
 */
public class Example {
    /**
     * Any exception leaves main at once, so the demonstrations after the failing one do not run.
     */
    public static void main(String[] args) throws Exception {
        graphmlData();
        graphmlPorts();
        genealogy();
        seriesParallel();
        edgeRouting();
        viewPieces();
    }

    static void graphmlData() throws Exception {
        System.out.println("== GraphML data");
        System.out.println("codec " + Codec.toStringValue(new byte[]{1, 2, 3}) + ", types " + ValueType.fromName("DOUBLE") + " > " + ValueType.fromName("INT"));
        // Node a carries weight 1.5 and count 3, while node b has no data at all, so b's printed
        // weight shows how the reader treats the key's declared default of 0.5.
        String xml = "<graphml xmlns='http://graphml.graphdrawing.org/xmlns'><key id='w' for='node' attr.name='weight' attr.type='double'><default>0.5</default></key><key id='c' for='node' attr.name='count' attr.type='int'/><graph><node id='a'><data key='w'>1.5</data><data key='c'>3</data></node><node id='b'/></graph></graphml>";
        DataMapper m = new DataMapper();
        // The first argument is the GraphML key id, and the same ids are used as provider keys
        // when the values are printed.
        m.addInputDataMap("w", "weight", KeyScope.NODE, ValueType.DOUBLE);
        m.addInputDataMap("c", "count", KeyScope.NODE, ValueType.INT);
        GraphMLReader r = new GraphMLReader();
        m.configure(r);
        app.graph.Graph g = new app.graph.Graph();
        r.read(new ByteArrayInputStream(xml.getBytes("UTF-8")), g);
        System.out.println("weights " + g.getDataProvider("w").get(g.getNode(0)) + ", " + g.getDataProvider("w").get(g.getNode(1)) + "; count " + g.getDataProvider("c").get(g.getNode(0)));
        // The output providers are added to the same mapper after the read, so the writer emits
        // the weight and count values that were just read.
        m.addOutputDataProvider("w", "weight", KeyScope.NODE, ValueType.DOUBLE);
        m.addOutputDataProvider("c", "count", KeyScope.NODE, ValueType.INT);
        GraphMLWriter w = new GraphMLWriter();
        m.configure(w);
        w.write(g, System.out);
        System.out.println();
    }

    static void graphmlPorts() throws Exception {
        System.out.println("== GraphML ports");
        a.k.K graph = new a.k.K();
        a.k.O sides = new a.k.O();
        // The sides map is attached to the graph before reading, so the loop below can print what
        // the read stored for each edge.
        graph.setDataProvider(a.f.K.b, sides);
        graphml.ports.GraphMLContext io = new graphml.ports.GraphMLContext();
        io.a(new graphml.ports.PortConstraintReader());
        // The first edge's source is constrained to north with strong set, and the second edge's
        // source to west without it.
        String xml = "<graphml xmlns='http://graphml.graphdrawing.org/xmlns'><key id='d0' for='edge' "
                + graphml.ports.PortConstraintReader.TYPE_ATTRIBUTE + "='portconstraints'/><graph id='G'><node id='a'/><node id='b'/>"
                + "<edge source='a' target='b'><data key='d0'><PortConstraint endpoint='source' side='north' strong='true'/></data></edge>"
                + "<edge source='b' target='a'><data key='d0'><PortConstraint endpoint='source' side='west'/></data></edge></graph></graphml>";
        io.read(graph, new ByteArrayInputStream(xml.getBytes("UTF-8")));
        for (int e = 0; e < graph.edgeCount(); e++) {
            System.out.println("edge " + e + " source side " + sides.get(graph.getEdge(e)));
        }
        app.table.iG diagram = new app.table.iG();
        Node from = diagram.createNode(), to = diagram.createNode();
        // Creates two parallel edges from the first node to the second, each with a horizontal
        // path from x 0 to x 50, at y 0 and y 10.
        for (int e = 0; e < 2; e++) {
            app.table.fB path = new app.table.fB();
            path.addPoint(0, 10 * e);
            path.addPoint(50, 10 * e);
            diagram.setPath((a.k.n) diagram.createEdge(from, to), path);
        }
        // The binding's output method walks each path point and passes its x and y as strings. For
        // the two paths above, that is (0,0), (50,0), (0,10) and (50,10).
        io.addBinding(new graphml.ports.b5() {
            protected boolean a(app.table.fB path, a.b.b.b.I context) { return true; }
            protected String b() { return "path"; }
            protected String a() { return "urn:example"; }
            protected String c() { return "x"; }
            protected void a(app.table.fB path, a.b.b.b.A out, a.b.b.b.I context) throws a.b.b.b.b_2 {
                for (int k = 0; k < path.getPoints().size(); k++) {
                    app.geom.Point p = (app.geom.Point) path.getPoints().get(k);
                    out.a("point", "urn:example", "x");
                    out.c("x", "" + p.getX());
                    out.c("y", "" + p.getY());
                    out.d();
                }
            }
        });
        io.write(diagram, System.out);
        System.out.println();
    }

    static void genealogy() {
        System.out.println("== Genealogy");
        app.genealogy.Graph g = new app.genealogy.Graph();
        NodeMap roles = Maps.createNodeMap();
        // The roles map is registered under FAMILY_TYPE_KEY, which is the key the family group
        // layouter reads roles from.
        g.setDataProvider(FamilyTreeLayouter.FAMILY_TYPE_KEY, roles);
        String[] role = {"MALE", "FEMALE", "FAMILY", "MALE", "FEMALE", "FAMILY", "MALE"};
        Node[] n = new Node[role.length];
        for (int i = 0; i < n.length; i++) {
            n[i] = g.createNode();
            roles.set(n[i], role[i]);
        }
        // Partners point into their family node, and a family node points to its child. So 0 and 1
        // form family 2 with child 3, and 3 and 4 form family 5 with child 6.
        int[] from = {0, 1, 2, 3, 4, 5};
        int[] to = {2, 2, 3, 5, 5, 6};
        for (int i = 0; i < from.length; i++) {
            g.createEdge(n[from[i]], n[to[i]]);
        }
        new FamilyTreeLayouter().doLayout(g);
        for (int i = 0; i < n.length; i++) {
            // nodeLayout gives an unset node a 30 by 30 box at (0, 0), so x and y are the top-left
            // corners of the laid-out boxes.
            System.out.println(i + " " + role[i] + " at " + g.nodeLayout(n[i]).x + "," + g.nodeLayout(n[i]).y);
        }
    }

    static void seriesParallel() {
        System.out.println("== Series-parallel");
        LayoutGraph g = new LayoutGraph();
        Node s = g.createNode(), a = g.createNode(), b = g.createNode(), t = g.createNode();
        for (NodeCursor c = g.nodes(); c.ok(); c.next()) {
            g.setSize(c.node(), 30, 30);
        }
        // These four edges form a diamond, two series chains s-a-t and s-b-t joined in parallel.
        g.createEdge(s, a);
        g.createEdge(s, b);
        g.createEdge(a, t);
        g.createEdge(b, t);
        new SeriesParallelLayouter().doLayout(g);
        String[] names = {"s", "a", "b", "t"};
        for (NodeCursor c = g.nodes(); c.ok(); c.next()) {
            Box r = g.getBox(c.node());
            // names is indexed by node index, so it relies on indices 0 to 3 following the
            // creation order s, a, b, t.
            System.out.println(names[c.node().index()] + " at (" + r.x + ", " + r.y + ")");
        }
    }

    static void edgeRouting() {
        System.out.println("== Edge routing");
        // The intervals [0, 2] and [5, 8] share no point, so this prints the no-overlap result.
        System.out.println("gap " + edge.routing.Interval.intersectOrNull(new edge.routing.Interval(0, 2), new edge.routing.Interval(5, 8)));
        diagram.layout.LayoutGraph g = new diagram.layout.LayoutGraph();
        // The three 30 by 30 boxes lie in one row at x 0, 60 and 120. The edge joins the first and
        // third, so the middle box (x 60 to 90) sits across its straight line.
        diagram.graph.Node a = g.createNode(0, 0, 30, 30);
        g.createNode(60, 0, 30, 30);
        diagram.graph.Edge e = g.createEdge(a, g.createNode(120, 0, 30, 30));
        new edge.routing.EdgeRouter().route(g);
        System.out.println("edge route: " + g.getEdgeLayout(e).getPoints());
    }

    static void viewPieces() throws Exception {
        System.out.println("== View pieces");
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
        new app.table.ConnectorPort(3, 4).writePort(out);
        // Closing flushes the object stream's buffer, so the byte array holds the whole port
        // before it is read back.
        out.close();
        app.table.ConnectorPort port = new app.table.ConnectorPort();
        port.readPort(new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())));
        app.table.DiagramView view = new app.table.DiagramView();
        view.setSize(400, 400);
        view.setCenter(200, 200);
        view.addMode(new app.table.AreaZoomMode());
        // The press at (100, 100) and release at (150, 125) drag out a 50 by 25 rectangle for the
        // area zoom mode.
        view.dispatchEvent(new java.awt.event.MouseEvent(view, java.awt.event.MouseEvent.MOUSE_PRESSED, 0L, 0, 100, 100, 1, false));
        view.dispatchEvent(new java.awt.event.MouseEvent(view, java.awt.event.MouseEvent.MOUSE_RELEASED, 0L, 0, 150, 125, 1, false));
        System.out.println(port + ", area zoom " + view.getZoom() + " at " + view.getCenter());

        DiagramGraph model = new DiagramGraph();
        Node[] n = new Node[4];
        // Builds the chain n0 to n1 to n2 to n3, which has three edges.
        for (int i = 0; i < 4; i++) {
            n[i] = model.createNode();
            if (i > 0) {
                model.createEdge(n[i - 1], n[i]);
            }
        }
        new app.table.hierarchy.TreeIndex(model);
        DiagramGraph shown = new DiagramGraph(model);
        // The neighbourhood settings work on the shown graph, not the model, and are enabled
        // before n1 is added.
        NeighborhoodSettings ns = new NeighborhoodSettings(shown);
        ns.setEnabled(true);
        ns.addNode(n[1]);
        System.out.print("neighbourhood of n1:");
        for (NodeCursor c = shown.nodes(); c.ok(); c.next()) {
            // Each shown node is mapped back to its model vertex, so the printed numbers are model
            // indices.
            System.out.print(" n" + ((app.graph.Vertex) shown.getWorkingGraph().modelOf(c.node())).index());
        }
        System.out.println(" (" + shown.edgeCount() + " links)");
    }
}
