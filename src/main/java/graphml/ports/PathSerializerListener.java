/*
 * Writes fB subjects through the first binding in GraphMLContext's list that accepts them.
 */
package graphml.ports;

import app.table.fB;

import java.util.List;

class PathSerializerListener implements a.b.b.b.H {
	private final GraphMLContext outer;

	PathSerializerListener(GraphMLContext outer) throws a.b.b.b.b_2 {
		this.outer = outer;
	}

	public void a(final a.b.b.b.s event) throws a.b.b.b.b_2 {
		final a.b.b.b.I context = event.c();

		final Object subject = event.b();
		if (subject instanceof fB) {

			final fB polyline = (fB) subject;

			a.b.b.b.A out = context.e();

			List bindings = outer.getBindings();
			// Bindings are tried newest first; the first match writes its block, marks the event
			// handled and returns, so no later binding runs.
			for (Object binding : bindings) {
				b5 b = (b5) binding;
				if (b.a(polyline, context)) {
					out.a(b.b(),
							b.a(),
							b.c());
					b.b(polyline, out, context);
					b.a(polyline, out, context);
					out.d();
					event.a(true);
					return;
				}
			}
		}
	}
}
