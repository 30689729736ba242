package app.table;

/**
 * Key machinery of the obfuscator. It decodes nothing.
 */
public class HashNode {
    HashNode() {
    }

    /**
     * The arguments are ignored; every call returns a new instance.
     */
    public static HashNode create(long a, long b, Object c) {
        return new HashNode();
    }

    public long advance(long step) {
        return 0L;
    }
}
