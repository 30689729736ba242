/*
 * Checks which keys PortConstraintReader reads and how PortConstraint elements fill the edge maps
 * registered on the graph. It also checks that a static active handler makes the group keys. Each
 * test registers O maps under a.f.K keys before reading, then reads the values back per edge.
 */
package graphml.ports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import a.f.s;
import a.k.K;
import a.k.O;
import app.graph.Edge;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class PortConstraintReaderTest {

	/**
	 * Only d0 is an edge key of type portconstraints: d1 has another type, d2 is for nodes, d3 is
	 * for all and d4 has no scope, so their data must be ignored.
	 */
	static final String DOC = "<graphml xmlns='http://graphml.graphdrawing.org/xmlns'>"
			+ "<key id='d0' for='edge' " + PortConstraintReader.TYPE_ATTRIBUTE + "='portconstraints'/>"
			+ "<key id='d1' for='edge' " + PortConstraintReader.TYPE_ATTRIBUTE + "='other'/>"
			+ "<key id='d2' for='node' " + PortConstraintReader.TYPE_ATTRIBUTE + "='portconstraints'/>"
			+ "<key id='d3' for='all' " + PortConstraintReader.TYPE_ATTRIBUTE + "='portconstraints'/>"
			+ "<key id='d4' " + PortConstraintReader.TYPE_ATTRIBUTE + "='portconstraints'/>"
			+ "<graph id='G'><node id='n0'><data key='d2'><PortConstraint endpoint='source' side='west'/></data></node>"
			+ "<node id='n1'><data key='d3'><PortConstraint endpoint='source' side='west'/></data>"
			+ "<data key='d4'><PortConstraint endpoint='source' side='west'/></data></node>"
			+ "<edge source='n0' target='n1'><data key='d0'>"
			+ "<PortConstraint endpoint='source' side='north' strong='true' groupid='g1'/>"
			+ "<PortConstraint endpoint='target' side='east' strong='TRUE'/>"
			+ "<PortConstraint endpoint='target' groupid='g1'/>"
			+ "<PortConstraint endpoint='middle' side='south'/></data></edge>"
			+ "<edge source='n1' target='n0'><data key='d0'><PortConstraint endpoint='target' strong='true'/></data>"
			+ "<data key='d1'><PortConstraint endpoint='source' side='south'/></data>"
			+ "<data key='d3'><PortConstraint endpoint='source' side='south'/></data>"
			+ "<data key='d4'><PortConstraint endpoint='source' side='south'/></data></edge>"
			+ "</graph></graphml>";

	/**
	 * A fresh context per call, with the reader added before reading into the given graph.
	 */
	static K read(K graph) throws Exception {
		GraphMLContext io = new GraphMLContext();
		io.a(new PortConstraintReader());
		io.read(graph, new ByteArrayInputStream(DOC.getBytes("UTF-8")));
		return graph;
	}

	/**
	 * Registers an empty O under the key and returns it for assertions.
	 */
	static O register(K graph, Object key) {
		O map = new O();
		graph.setDataProvider(key, map);
		return map;
	}

	@Test
	public void constraintsOfPortConstraintKeysGoToTheEdgeMaps() throws Exception {
		K graph = new K();
		O srcSide = register(graph, a.f.K.b);
		O tgtSide = register(graph, a.f.K.a_3);
		O srcGroup = register(graph, a.f.K.d);
		O tgtGroup = register(graph, a.f.K.c);
		read(graph);
		Edge e0 = graph.getEdge(0);
		Edge e1 = graph.getEdge(1);

		// north gives side 1 and east gives side 4; the target entry with strong='TRUE' comes out
		// as strong=false.
		assertEquals("s(side=1,strong=true)", srcSide.get(e0).toString());
		assertEquals("s(side=4,strong=false)", tgtSide.get(e0).toString());
		assertEquals("g1", srcGroup.get(e0));
		// Both ends name group g1 and get the same key object, not two equal ones.
		assertSame(srcGroup.get(e0), tgtGroup.get(e0));
		// strong alone gives side 0; the key of another type, the node key and the keys for all or
		// with no scope are not read
		assertEquals("s(side=0,strong=true)", tgtSide.get(e1).toString());
		assertNull(srcSide.get(e1));
	}

	@Test
	public void mapsThatAreNotRegisteredAreSkipped() throws Exception {
		K graph = new K();
		O tgtSide = register(graph, a.f.K.a_3);
		// The source side gets a map from Maps.createEdgeMap instead of an O; the read still
		// completes and fills the target side.
		graph.setDataProvider(a.f.K.b, app.util.Maps.createEdgeMap());
		read(graph);
		assertEquals(4, ((s) tgtSide.get(graph.getEdge(0))).side);
	}

	@Test
	public void activeHandlerMakesTheGroupKeys() throws Exception {
		K graph = new K();
		O srcGroup = register(graph, a.f.K.d);
		// The handler is static and shared by every read.
		PortConstraintReader.setActiveHandler(new a.i.bM() {
			public Object a(String id, Class type) {
				return type.getName() + ":" + id;
			}
		});
		try {
			read(graph);
		} finally {
			// Reset in finally so the handler does not leak into other tests even when the read
			// fails.
			PortConstraintReader.setActiveHandler(null);
		}
		// Shows the handler was called with Object.class and the id g1.
		assertEquals("java.lang.Object:g1", srcGroup.get(graph.getEdge(0)));
	}
}
