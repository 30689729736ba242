/*
 * Wraps a byte of side flags, and each is-method tests one bit, so several can hold at once: bits
 * 5 is north and east. of makes a new object on each call, so compare with equals, which, like
 * hashCode, looks only at the bits.
 */
package app.layout;

/**
 * A side of a node given by bits: north 1, south 2, east 4, west 8, none 0.
 */
public final class Direction {
    private final byte bits;

    private Direction(byte bits) {
        this.bits = bits;
    }

    public static Direction of(byte bits) {
        return new Direction(bits);
    }

    public boolean isNone() {
        return bits == 0;
    }

    public boolean isNorth() {
        return (bits & 1) != 0;
    }

    public boolean isSouth() {
        return (bits & 2) != 0;
    }

    public boolean isEast() {
        return (bits & 4) != 0;
    }

    public boolean isWest() {
        return (bits & 8) != 0;
    }

    public boolean equals(Object o) {
        return o instanceof Direction && ((Direction) o).bits == bits;
    }

    public int hashCode() {
        return bits;
    }
}
