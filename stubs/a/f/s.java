// Stands in for the outside library's port side constraint value.
package a.f;

/** A side (north 1, south 2, east 4, west 8, 0 for any) and whether it is strong. */
public final class s {

	public final byte side;

	public final boolean strong;

	private s(byte side, boolean strong) {
		this.side = side;
		this.strong = strong;
	}

	public static s a(byte side, boolean strong) {
		return new s(side, strong);
	}

	public String toString() {
		return "s(side=" + side + ",strong=" + strong + ")";
	}
}
