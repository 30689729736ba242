package graphml.ports;

import org.w3c.dom.Node;

/** Reads the child element of a port that has the name {@link #a_5()}. */
abstract class aI {

	/**
	 * This gives the name of the child element that this reader handles.
	 */
	abstract String a_5();

	/**
	 * This reads node into port, and a failure is reported as a.b.b.a.H.
	 */
	abstract void a(a.c.bn port, Node node, a.b.b.a.i context) throws a.b.b.a.H;
}
