package diagram.graph;

/**
 * Something edges can end at.
 */
public class Vertex {
}
