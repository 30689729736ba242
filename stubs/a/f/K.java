// Stands in for the outside library's port constraint keys.
package a.f;

/**
 * The keys of the edge maps for source side (b), target side (a_3), source group (d) and target
 * group (c).
 */
public final class K {

	public static final Object b = "sourceSide";

	public static final Object a_3 = "targetSide";

	public static final Object d = "sourceGroup";

	public static final Object c = "targetGroup";

	private K() {
	}
}
