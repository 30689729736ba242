/*
 * Wraps a Map as a data map, node map, edge map or key index through the single class MapData.
 * Each factory except createDataMap starts from its own empty HashMap, while createDataMap reads
 * and writes the map it is given. Primitive values are stored boxed, so reads return the Integer,
 * Float, Double or Boolean.
 */
package app.util;

import app.graph.DataMap;
import app.graph.EdgeMap;
import app.graph.KeyIndex;
import app.graph.Node;
import app.graph.NodeMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates data maps backed by a {@link Map}. They take any item, also one created later.
 */
public final class Maps {
    private Maps() {
    }

    public static DataMap createDataMap(Map map) {
        return new MapData(map);
    }

    public static NodeMap createNodeMap() {
        return new MapData(new HashMap());
    }

    public static EdgeMap createEdgeMap() {
        return new MapData(new HashMap());
    }

    public static KeyIndex createKeyIndex() {
        return new MapData(new HashMap());
    }

    private static final class MapData implements NodeMap, EdgeMap, KeyIndex {
        private final Map map;

        MapData(Map map) {
            this.map = map;
        }

        /**
         * A null item reads as null without asking the map, so a map that refuses null keys is
         * never queried with one.
         */
        public Object get(Object item) {
            return item == null ? null : map.get(item);
        }

        /**
         * True only for a stored Boolean.TRUE; an Integer 1, any other value, or a missing item
         * gives false.
         */
        public boolean getBool(Object item) {
            return Boolean.TRUE.equals(get(item));
        }

        public void set(Object item, Object value) {
            map.put(item, value);
        }

        public void set(Object item, int value) {
            map.put(item, Integer.valueOf(value));
        }

        public void set(Object item, float value) {
            map.put(item, Float.valueOf(value));
        }

        public void set(Object item, double value) {
            map.put(item, Double.valueOf(value));
        }

        public void set(Object item, boolean value) {
            map.put(item, Boolean.valueOf(value));
        }

        public void setBool(Object item, boolean value) {
            set(item, value);
        }

        public void put(Object key, Node node) {
            map.put(key, node);
        }
    }
}
