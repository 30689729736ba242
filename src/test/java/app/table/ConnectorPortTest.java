/*
 * Tests ConnectorPort's stream format and geometry: several ports read back in sequence, a failure
 * on data it does not accept, and an offset measured from a RouteEngine's center that moves the
 * end of a Route.
 */
package app.table;

import static org.junit.Assert.assertEquals;

import app.graph.Graph;
import app.io.InvalidFormatException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.Test;

public class ConnectorPortTest {
	@Test(expected = InvalidFormatException.class)
	public void roundTripsThenRejectsUnknownVersion() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		new ConnectorPort(3, 4).writePort(out);
		// These bytes are written by hand after the first port, so that the second read gives
		// (1.0,2.0).
		out.writeByte(0);
		out.writeByte(9);
		out.writeFloat(1);
		out.writeFloat(2);
		out.writeByte(7);
		out.close();
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		ConnectorPort port = new ConnectorPort();
		port.readPort(in);
		assertEquals("Port: (3.0,4.0)", port.toString());
		port.readPort(in);
		assertEquals("Port: (1.0,2.0)", port.toString());
		// The last read meets the trailing byte and must throw InvalidFormatException for the test
		// to pass.
		port.readPort(in);
	}

	@Test
	public void offsetIsFromEngineCenterAndInvalidatesRoute() {
		Graph g = new Graph();
		RouteEngine source = new RouteEngine(90, 0, 20, 10);
		Route route = new Route(g.createEdge(g.createNode(), g.createNode()), source, new RouteEngine(0, 50, 10, 10));
		// The engine spans x 90 to 110, so its center is 100 and an offset of 3 gives 103.
		assertEquals(103, new ConnectorPort(3, 4).getAbsoluteX(source), 0);
		assertEquals(55, route.getPath().getCurrentPoint().getY(), 0);
		route.getTargetPort().setOffset(2, 4);
		// The path ends at the target center y, 50 + 5 = 55; a target offset of 4 moves it to 59,
		// so the route is rebuilt after the change.
		assertEquals(59, route.getPath().getCurrentPoint().getY(), 0);
	}
}
