package app.table;

/**
 * A named node-visual configuration: one part for each key type.
 */
final class RealizerConfig {
    final String name;
    i8 i8Entry;
    gm gmEntry;
    km kmEntry;
    p pEntry;
    hq hqEntry;
    ax axEntry;
    aO aOEntry;
    kg kgEntry;
    e5 e5Entry;
    fY fYEntry;
    jt jtEntry;
    a.c.b.k kEntry;
    iX iXEntry;
    fR fREntry;
    k9 k9Entry;
    G gEntry;
    k0 k0Entry;

    /**
     * Every part starts out null; only the name is fixed when the configuration is made.
     */
    RealizerConfig(String name) {
        this.name = name;
    }
}
