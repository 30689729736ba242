/*
 * Sets up reading and writing for graphs, with extra handling for port, group and edge data when
 * the graph is an iG. The constructor fills two head-inserted lists, serializers and bindings,
 * with defaults. It then registers reader and writer listeners with the superclass. Overridden
 * hooks, each given a graph and a target, add readers, writers, handlers and property flags. The
 * bindings list is shared with PathSerializerListener through getBindings, so its order decides
 * which binding writes a path.
 */
package graphml.ports;

import app.table.ft;
import app.table.iG;
import app.table.k3;

import java.util.LinkedList;
import java.util.List;

public class GraphMLContext extends a.b.b.al {

	private List serializers;

	private List bindings;

	/**
	 * The lists must exist before registerDefaultSerializers runs, because addSerializer and
	 * addBinding insert into them; reversing these steps would throw a NullPointerException.
	 */
	public GraphMLContext() {
		this.serializers = new LinkedList();
		this.bindings =  new LinkedList();

		registerDefaultSerializers();
		registerWriters();
		registerReaders();
	}

	/**
	 * Node, group, port and edge readers are added only for iG graphs, in that order; the label
	 * reader is added for every graph. The create methods are protected so subclasses can swap in
	 * their own reader.
	 */
	protected void b(final a.k.K graph, final a.b.b.a.n target) {
		super.b(graph, target);

		if (graph instanceof iG) {
			target.b(createNodeReader());
			target.b(createGroupReader());
			target.b(createPortReader());
			target.b(createEdgeReader());
		} 
		target.b(createLabelReader());

	}

	protected a.b.b.a.e createEdgeReader() {
		return new EdgeReader(this);
	}

	protected a.b.b.a.e createNodeReader() {
		return new NodeReader(this);
	}

	protected a.b.b.a.e createGroupReader() {
		return new GroupReader(this);
	}

	protected a.b.b.a.e createPortReader() {
		return new PortReader(this);

	}

	protected a.b.b.a.e createLabelReader() {
		return new LabelReader(this);
	}

	/**
	 * Port, group and edge writers are added only for iG graphs; the label writer is added for
	 * every graph.
	 */
	protected void f(final a.k.K graph,
			final a.b.b.b.m target) {
		super.f(graph, target);

		if (graph instanceof iG) {
			target.a(createPortWriter());
			target.a(createGroupWriter());
			target.a(createEdgeWriter());
		}

		target.a(createLabelWriter());
	}

	protected a.b.b.b.z createLabelWriter() {
		return new LabelWriter(this);
	}

	protected a.b.b.b.z createEdgeWriter() {
		return new EdgeWriter(this);
	}

	protected a.b.b.b.z createGroupWriter() {
		return new GroupWriter(this);
	}

	protected a.b.b.b.z createPortWriter() {
		return new PortWriter(this);
	}

	/**
	 * Registers the same eleven entries, in the same order, as the reader overload below, so a
	 * change to one list should be made in both.
	 */
	protected void e(final a.k.K graph,
			final a.b.b.b.m target) {
		super.e(graph, target);

		target.b(new a0());
		target.b(new a9());
		target.b(new aw());
		target.b(new al());
		target.b(new aH());
		target.b(new ab());
		target.b(new Int32Parser());
		target.b(new ap());
		target.b(new aR());
		target.b(new ay());
		target.b(new ax());
	}

	protected void e(final a.k.K graph,
			final a.b.b.a.n target) {
		super.e(graph, target);

		target.a(new a0());
		target.a(new a9());
		target.a(new aw());
		target.a(new al());
		target.a(new aH());
		target.a(new ab());
		target.a(new Int32Parser());
		target.a(new ap());
		target.a(new aR());
		target.a(new ay());
		target.a(new ax());
	}

	/**
	 * Casts such as (a.b.b.a.D) pick the right overload of super.a for the classes that also
	 * appear in registerWriters.
	 */
	private void registerReaders() {
		try {
			super.a((a.b.b.a.D) new ft());
			super.a(new at());
			super.a(new w());
			super.a(new V());
			super.a(new a_2());
			super.a(new f());
			super.a(new c());
			super.a(new af());
			super.a(new a.c.a.a9());
			super.a((a.b.b.a.D) new a.c.bf());
			super.a((a.b.b.a.D) new k3());
			super.a(new ah(this));
			super.a(new bo(this));
			super.a(new a4(this));
			super.a(new aV(this));
		} catch (Throwable undeclared) {
			// Any throwable from a constructor, checked or not, leaves unchanged and undeclared;
			// the throw keyword only satisfies the compiler, since sneakyThrow never returns.
			throw sneakyThrow(undeclared);
		}
	}

	private void registerWriters() {
		try {
			super.a((a.b.b.b.H) new ft());
			super.a(new E());
			super.a(new aP());
			super.a(new aB());
			super.a(new A());
			super.a(new aZ());
			super.a(new aL());
			super.a(new aU());
			super.a(new a.c.a.am());
			super.a((a.b.b.b.H) new a.c.bf());
			super.a((a.b.b.b.H) new k3());
			super.a(new ad(this));
			super.a(new I(this));
			super.a(new as(this));
			super.a(new PathSerializerListener(this));
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable is thrown as is and never
		// wrapped.
		throw (T) thrown;
	}

	/**
	 * Registers one handler per class key; the handlers for C and app.graphml.parse.F are built
	 * with null.
	 */
	protected void f(final a.k.K graph, final a.b.b.a.n target) {
		super.f(graph, target);
		target
				.a(C.class, new H(null));
		target
				.a(an.class, new aN(this));
		target.a(aD.class,
				new am(this));
		target.a(K.class, new a_(this));
		target.a(L.class, new bm(this));
		target.a(ai.class, new aY(this));
		target.a(app.graphml.parse.F.class, new J(null));
	}

	protected void g(final a.k.K graph, final a.b.b.b.m target) {
		super.g(graph, target);

		target.c().a(new bL(this));
		target.a(a.b.b.b.F.class, new v());
	}

	protected void g(final a.k.K graph, final a.b.b.a.n target) {
		super.g(graph, target);
		target.b().a(new k(this));
	}

	/**
	 * A graph that is not an iG goes to the superclass. For an iG, a non-null a.c.b.T.i(graph)
	 * selects br, otherwise G, the same lookup createBinding uses.
	 */
	protected a.b.b.a.J a(final a.b.b.a.n target, final a.k.K graph) {

		if (!(graph instanceof iG)) {
			return super.a(target, graph);
		}

		if (a.c.b.T.i(graph) != null) {
			return new br();
		}

		return new G();
	}

	/**
	 * Since each add inserts at index 0, the final order is reversed: bd ends up first among
	 * serializers and S first among bindings, with O last, so S is tried before O.
	 */
	protected void registerDefaultSerializers() {
		addSerializer(new bD());
		addSerializer(new bz());
		addSerializer(new bn());
		addSerializer(new bM());
		addSerializer(new bJ());
		addSerializer(new bY());
		addSerializer(new bG());
		addSerializer(new bd());

		addBinding(new O());
		addBinding(new P());
		addBinding(new U());
		addBinding(new T());
		addBinding(new R());
		addBinding(new S());
	}

	/**
	 * The flag is stored under a plain string key with Boolean.TRUE.
	 */
	protected void c(final a.k.K graph,
			final a.b.b.b.m target) {
		super.c(graph, target);
		target.a(
				"y.io.graphml.output.SerializationProperties.IGNORE_UNKNOWN_REALIZERS",
				Boolean.TRUE);
	}

	protected void d(final a.k.K graph, final a.b.b.a.n target) {
		super.d(graph, target);
		target
				.a(
						"y.io.graphml.input.DeserializationProperties.IGNORE_UNKNOWN_REALIZERS",
						Boolean.TRUE);
		target
				.a(
						"y.io.graphml.input.DeserializationProperties.IGNORE_RESOURCE_ERRORS",
						Boolean.TRUE);
		target
				.a(
						"y.io.graphml.graph2d.PostprocessorInputHandler.IGNORE_POSTPROCESSOR_ERRORS",
						Boolean.TRUE);
	}

	/**
	 * Null is rejected, and head insertion gives the newest serializer first place.
	 */
	public void addSerializer(final g serializer) {
		if (serializer == null) {
			throw new IllegalArgumentException("serializer may not be null");
		}

		serializers.add(0, serializer);
	}

	public void addBinding(final b5 binder) {
		if (binder == null) {
			throw new IllegalArgumentException("serializer may not be null");
		}

		bindings.add(0, binder);
	}

	/**
	 * Removes the first equal entry; an absent serializer leaves the list unchanged.
	 */
	public void removeSerializer(final g serializer) {
		serializers.remove(serializer);
	}

	public void removeBinding(final b5 binder) {
		bindings.remove(binder);
	}

	/**
	 * A binding handler is registered only when createBinding returns non-null.
	 */
	protected void d(final a.k.K graph, final a.b.b.b.m target) {
		super.d(graph, target);

		final a.b.b.b.k binding = createBinding(graph, target);
		if (binding != null) {
			target
					.a(
							a.b.b.b.k.class,
							binding);
		}
		target.a(
				d.class,
				new aF(null));
		target
				.a(
						app.graphml.parse.F.class,
						new J(null));
	}

	/**
	 * Returns null unless the graph is an iG and a.c.b.T.i yields a value.
	 */
	protected a.b.b.b.k createBinding(final a.k.K graph, final a.b.b.b.m target) {
		if (graph instanceof iG) {
			final a.c.b.T label = a.c.b.T
					.i(graph);
			if (label != null) {
				return new j(label,
						graph);
			}
		}
		return null;
	}

	/**
	 * Returns the live list itself, so changes made through it alter what later lookups see.
	 */
	List getSerializers() {
		return this.serializers;
	}

	List getBindings() {
		return this.bindings;
	}
}
