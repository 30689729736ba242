// Stand-in for the outside library's context of a background load.
package a.support;

/**
 * Holds the result a load produced.
 */
public class LoadContext {
    private final Object target;

    public LoadContext(Object target) {
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }
}
