package edge.base;

import java.util.HashMap;

/**
 * Values by edge.
 */
public class EdgeMap extends HashMap {
}
