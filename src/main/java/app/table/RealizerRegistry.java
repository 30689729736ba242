package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry of named {@link RealizerConfig}s that can be assigned to
 * {@link ConfigurableRealizer} instances.
 */
public final class RealizerRegistry {
    /**
     * The default {@link RealizerConfig}.
     */
    private final RealizerConfig defaultConfig;
    /**
     * The registered {@link RealizerConfig}s, by name.
     */
    Map configs;
    /**
     * Unmodifiable view of the names of the registered {@link RealizerConfig}s.
     */
    Set configNames;
    private static final long keySeed = HashNode.create(-5279716393214020952L, 126640180866167846L, null).advance(178725170740935L);

    /**
     * Creates a new, empty map for collecting the parts of a configuration,
     * keyed by their implementation class.
     * @return a new empty map
     */
    public Map createConfigMap() {
        // The returned map is raw; createConfig reads only the Class keys it knows, so entries
        // under any other key are ignored.
        return new HashMap();
    }

    /**
     * Registers a new {@link RealizerConfig} identified by the given
     * name.
     * The given map is expected to contain mappings from
     * implementation classes to the parts of the configuration.
     * @param name the name (identifier) of the {@link RealizerConfig}.
     * @param map the parts that make up the new {@link RealizerConfig}.
     */
    public void registerConfig(String name, Map map) {
        // The config copies the map's values when it is built, so later changes to the map do not
        // affect it. Registering a name again replaces the earlier config, but realizers that
        // already hold the old instance keep it.
        RealizerConfig c = createConfig(name, map);
        configs.put(name, c);
    }

    /**
     * Returns the part of the {@link RealizerConfig} with the given
     * <code>name</code> that is stored for the given type.
     * @param name the name (identifier) of the {@link RealizerConfig}.
     * @param type the implementation class used as key.
     * @return the stored part, or <code>null</code> if there is no such
     * configuration or the type is not one of the known keys.
     */
    public Object lookupByType(String name, Class type) {
        long key = keySeed ^ 0x10677250174eL;
        // Unlike getConfig, an unknown name yields null here instead of an exception.
        RealizerConfig config = (RealizerConfig) configs.get(name);
        if (config == null) return null;
        // Types are compared by identity, so a subclass of a key type matches nothing and yields
        // null. The keys must stay in step with those read in createConfig.
        if (type == i8.class) {
            return config.i8Entry;
        }
        if (type == gm.class) {
            return config.gmEntry;
        }
        if (type == km.class) {
            return config.kmEntry;
        }
        if (type == p.class) {
            return config.pEntry;
        }
        if (type == hq.class) {
            return config.hqEntry;
        }
        if (type == ax.class) {
            return config.axEntry;
        }
        if (type == aO.class) {
            return config.aOEntry;
        }
        if (type == kg.class) {
            return config.kgEntry;
        }
        if (type == e5.class) {
            return config.e5Entry;
        }
        if (type == fY.class) {
            return config.fYEntry;
        }
        if (type == jt.class) {
            return config.jtEntry;
        }
        if (type == a.c.b.k.class) {
            return config.kEntry;
        }
        if (type == iX.class) {
            return config.iXEntry;
        }
        if (type == fR.class) {
            return config.fREntry;
        }
        if (type == k9.class) {
            return config.k9Entry;
        }
        if (type == G.class) {
            return config.gEntry;
        }
        if (type == k0.class) {
            return config.k0Entry;
        }
        return null;
    }

    /**
     * Returns the default {@link RealizerConfig}.
     */
    RealizerConfig getDefaultConfig() {
        // The default config is never put into configs, so getConfig does not find it by its name
        // unless a config is registered under that name.
        return this.defaultConfig;
    }

    /**
     * Returns the registered {@link RealizerConfig} with the given name.
     * @param name the name of the {@link RealizerConfig} to return.
     * @throws IllegalArgumentException if no configuration with that name is registered.
     */
    RealizerConfig getConfig(String name) {
        long key = keySeed ^ 0x338d734bed44L;
        RealizerConfig config = (RealizerConfig) configs.get(name);
        if (config == null) {
            throw new IllegalArgumentException(
                    "Given configuration for GenericNodeRealizer does not exist: " +
                    "\"" + name + "\"");
        }
        return config;
    }

    /**
     * Sets up the empty registry; the creation-token constructor calls it.
     */
    private RealizerRegistry() {
        long key = keySeed ^ 0x6c549442be43L;
        this.defaultConfig = new RealizerConfig("DEFAULT");
        this.configs = new HashMap();
        // This is a live view of the key set, so it follows later registrations and removals. It
        // must be recreated if configs is ever replaced.
        this.configNames = Collections.unmodifiableSet(configs.keySet());
    }

    /**
     * Only holders of a creation token can construct the registry.
     */
    RealizerRegistry(CreationToken marker) {
        this();
    }

    /**
     * Assigns the registered configuration with the given name
     * to the realizer.
     */
    public void applyConfig(ConfigurableRealizer realizer, String name) {
        // An unknown name throws IllegalArgumentException before the realizer is touched.
        RealizerConfig config = getConfig(name);
        // Reference comparison: applying the same instance again skips the refresh, while a config
        // registered again under the same name is a new instance and does trigger it.
        if (realizer.config != config) {
            realizer.config = config;
            // the configuration has changed, so all settings that depend on it are refreshed
            refreshRealizer(realizer);
        }
    }

    /**
     * Returns the names of the {@link RealizerConfig}s currently
     * registered.
     */
    public Set getConfigNames() {
        return this.configNames;
    }

    /**
     * Unregisters the {@link RealizerConfig} with the given name.
     * @param name the identifier of the {@link RealizerConfig} to be
     * unregistered.
     */
    public void removeConfig(String name) {
        // Realizers that already use the removed config keep it.
        configs.remove(name);
    }

    /**
     * Tells the realizer that all configuration dependent settings have possibly changed.
     */
    static void refreshRealizer(ConfigurableRealizer realizer) {
        // The realizer's config must be non-null here. The fR entry, if any, is notified before
        // the realizer reconfigures and invalidates itself.
        final fR observer = realizer.config.fREntry;
        if (observer != null) {
            observer.configurationChanged(realizer);
        }
        realizer.reconfigure();
        realizer.invalidate();
    }

    /**
     * Sets the realizer's configuration to a newly created {@link RealizerConfig}
     * and refreshes the realizer.
     *
     * @param realizer  realizer instance to be initialized
     * @param name      name of new config
     * @param map       parts of the configuration, keyed by implementation class
     */
    static void setRealizerConfig(ConfigurableRealizer realizer, String name, Map map) {
        // The new config is not registered, so getConfig cannot find it by this name. The refresh
        // runs even when the content equals the previous config.
        realizer.config = createConfig(name, map);

        // the configuration has changed, so all settings that depend on it are refreshed
        refreshRealizer(realizer);
    }

    private static RealizerConfig createConfig(String name, Map map) {
        long key = keySeed ^ 0x694f2cb6c972L;
        RealizerConfig config = new RealizerConfig(name);
        // A missing key leaves the field null. A value of the wrong type throws ClassCastException
        // and the partly filled config is discarded.
        config.i8Entry = ((i8)
                map.get(i8.class));
        config.gmEntry = ((gm)
                map.get(gm.class));
        config.kmEntry = ((km)
                map.get(km.class));
        config.pEntry = ((p)
                map.get(p.class));
        config.hqEntry = ((hq)
                map.get(hq.class));
        config.axEntry = ((ax)
                map.get(ax.class));
        config.aOEntry = ((aO)
                map.get(aO.class));
        config.kgEntry = ((kg)
                map.get(kg.class));
        config.e5Entry = ((e5)
                map.get(e5.class));
        config.fYEntry = ((fY)
                map.get(fY.class));
        config.jtEntry = ((jt)
                map.get(jt.class));
        config.kEntry = ((a.c.b.k)
                map.get(a.c.b.k.class));
        config.iXEntry = ((iX)
                map.get(iX.class));
        config.fREntry = ((fR)
                map.get(fR.class));
        config.k9Entry = ((k9)
                map.get(k9.class));
        config.gEntry = ((G)
                map.get(G.class));
        config.k0Entry = ((k0)
                map.get(k0.class));
        return config;
    }
}
