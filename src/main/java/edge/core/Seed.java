package edge.core;

/**
 * Seed of the obfuscation scaffold. It only feeds values that nothing reads; nothing is decoded.
 */
public final class Seed {
    private final long a;
    private final long b;

    private Seed(long a, long b) {
        this.a = a;
        this.b = b;
    }

    public static Seed of(long a, long b, Object unused) {
        return new Seed(a, b);
    }

    /**
     * Applying next twice gives back the input: a ^ b ^ (a ^ b ^ x) equals x.
     */
    public long next(long x) {
        return a ^ b ^ x;
    }
}
