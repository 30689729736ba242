package app.graph;

import java.util.HashMap;
import java.util.Map;

/**
 * The port-side rule of each edge, kept by edge.
 */
public class RuleMap {
    private final Map rules = new HashMap();

    /**
     * Returns the rule of the edge, or null.
     */
    public Object get(Edge edge) {
        return rules.get(edge);
    }

    /**
     * Setting a rule again for the same edge replaces the earlier one.
     */
    public void set(Edge edge, Object rule) {
        rules.put(edge, rule);
    }
}
