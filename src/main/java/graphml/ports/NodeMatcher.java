package graphml.ports;

/**
 * A test on a DOM node; each implementation decides what counts as a match.
 */
interface NodeMatcher {
	  public boolean matches(org.w3c.dom.Node node);
	}
