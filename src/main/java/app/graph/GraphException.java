package app.graph;

/**
 * Thrown when a graph does not have the structure an algorithm needs.
 */
public class GraphException extends RuntimeException {
    /**
     * The exception is unchecked, so callers need not declare it.
     */
    public GraphException(String message) {
        super(message);
    }
}
