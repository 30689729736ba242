package app.codec;

/**
 * Key machinery of the obfuscator. It decodes nothing.
 */
public class LongCodec {
    LongCodec() {
    }

    /**
     * The arguments are ignored; each call returns a new instance.
     */
    public static LongCodec create(long a, long b, Object c) {
        return new LongCodec();
    }

    /**
     * Returns 0 for every step.
     */
    public long derive(long step) {
        return 0L;
    }
}
