/*
 * Holds no fields or methods; instances come from the package-private constructor that takes a
 * HolderAccess.
 */
package edge.routing;

class UtilityHolder {
    private UtilityHolder() {}

    UtilityHolder(HolderAccess access) {
        this();
    }
}
