/*
 * Reads port constraints from a data element whose yfiles.type is "portconstraints". For each
 * PortConstraint child whose endpoint is "source" or "target", it sets side and group values on
 * the context's edge. These values go through providers the graph holds under fixed keys. The
 * static activeHandler, shared by every instance, maps group ids to keys; without it, ids are
 * interned so equal ids share one string key.
 */
package graphml.ports;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PortConstraintReader implements a.b.b.a.p {

	/** The key attribute that names the type of its data. */
	public static final String TYPE_ATTRIBUTE = "yfiles.type";

	/**
	 * This field is static, so setActiveHandler changes group-key mapping for every reader at
	 * once.
	 */
	private static a.i.bM activeHandler;

	public static void setActiveHandler(a.i.bM handler) {
		PortConstraintReader.activeHandler = handler;
	}
	
	// The argument is ignored; the handler set last is returned.
	public static a.i.bM getActiveHandler(a.i.bM handler) {
		return activeHandler;
	}
	public boolean a(final Element elem) {
		if (a.b.b.al.a(elem, a.b.b.ao.h_2)) {
			final String type = elem.getAttribute(TYPE_ATTRIBUTE);
			return "portconstraints".equals(type);
		}
		return false;
	}

	/**
	 * Returns null when no provider is registered or it is not an a.k.O; callers then skip that
	 * value.
	 */
	protected a.k.O lookupConstraint(final a.k.K graph,
			final Object constraintKey) {
		final a.k.w provider = graph.b(constraintKey);

		if (provider instanceof a.k.O) {
			return (a.k.O) provider;
		}

		return null;
	}

	/**
	 * Unknown or empty sides keep code 0. For example, "east" gives 0x04; strong is true only for
	 * the exact text "true".
	 */
	a.f.s parseSide(final String side, final String strong) {
		byte sideCode = 0;

		if ("north".equals(side)) {
			sideCode = 0x01;
		}
		if ("south".equals(side)) {
			sideCode = 0x02;
		}
		if ("east".equals(side)) {
			sideCode = 0x04;
		}
		if ("west".equals(side)) {
			sideCode = 0x08;
		}

		return a.f.s.a(sideCode, "true"
				.equals(strong));
	}

	public a.b.b.a.v a() {
		return a.b.b.a.v.c;
	}

	public void a(final a.b.b.a.i context,
			final Node node) throws a.b.b.a.H {
		final a.k.n edge = (a.k.n) context.a();
		final a.k.K graph = context.d();
				
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				final Element elem = (Element) child;
				if ("PortConstraint".equals(elem.getLocalName())) {
					final String endpoint = elem.getAttribute("endpoint");

					if ("source".equals(endpoint)) {
						final String side = elem.getAttribute("side");
						final String strong = elem.getAttribute("strong");

						// DOM getAttribute returns "" for a missing attribute, so a side
						// constraint is set when either side or strong is present.
						if (!"".equals(side) || !"".equals(strong)) {
							final a.k.O srcSideConstraint = lookupConstraint(graph,
									a.f.K.b);
							if (srcSideConstraint != null) {
								srcSideConstraint.a(edge, parseSide(
										side, strong));
							}
						}
						final String groupid = elem.getAttribute("groupid");
						if (!"".equals(groupid)) {
							final a.k.O constraint = lookupConstraint(graph,
									a.f.K.d);
							final Object key;
							// The group key comes from the active handler when one is set;
							// otherwise it is the interned id.
							if  (activeHandler!=null)
								key = activeHandler.a(groupid, Object.class);
							else 
								key = groupid.intern();
							if (constraint != null) {
								constraint.a(edge, key);
							}
						}
					} else if ("target".equals(endpoint)) {
						final String side = elem.getAttribute("side");
						final String strong = elem.getAttribute("strong");

						if (!"".equals(side) || !"".equals(strong)) {
							final a.k.O tgtSideConstraint = lookupConstraint(graph,
									a.f.K.a_3);
							if (tgtSideConstraint != null) {

								tgtSideConstraint.a(edge, parseSide(
										side, strong));
							}
						}
						final String groupid = elem.getAttribute("groupid");
						if (!"".equals(groupid)) {
							final a.k.O constraint = lookupConstraint(graph,
									a.f.K.c);
							final Object key;
							if  (activeHandler!=null)
								key = activeHandler.a(groupid, Object.class);
							else 
								key = groupid.intern();
							if (constraint != null) {
								constraint.a(edge, key);
							}
						}
					}
				}
			}
		}
	}

	public void a(final a.b.b.a.i arg0) throws a.b.b.a.H {
		// Nothing to finish after parsing.
	}
}
