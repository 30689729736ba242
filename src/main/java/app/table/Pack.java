package app.table;

/**
 * The same key machinery as {@link HashNode}, under another name.
 */
public class Pack extends HashNode {
    /**
     * The constructor is private, so no Pack can be created, even within the package. The
     * inherited create returns a HashNode.
     */
    private Pack() {
    }
}
