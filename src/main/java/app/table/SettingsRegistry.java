/*
 * A registry of named routing configurations. register builds a RouteConfig from a map keyed by
 * handler class. lookup returns one handler of a named configuration by class, and applyTo
 * installs a named configuration on a context. createHandlerMap gives a starting map with the two
 * required handlers filled in.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SettingsRegistry
{
  /**
   * Named DEFAULT, with the default bend handler and path calculator; this object is never put in
   * settingsByName here, so lookup and applyTo do not reach it by name.
   */
  private final RouteConfig defaultSettings;
  Map settingsByName;
  Set names;

  private SettingsRegistry()
  {
    defaultSettings = new RouteConfig("DEFAULT");
    defaultSettings.bendHandler = new DefaultBendHandler();
    defaultSettings.pathCalculator = new DefaultPathCalculator();
    settingsByName = new HashMap();
    // A read-only live view of the keys, so getNames reflects later register and unregister calls
    // without letting callers change the map.
    names = Collections.unmodifiableSet(settingsByName.keySet());
  }

  public Map createHandlerMap()
  {
    // A fresh map on each call, so a caller may add or replace handlers before passing it to
    // register.
    Map handlerMap = new HashMap();
    handlerMap.put(BendHandler.class, new DefaultBendHandler());
    handlerMap.put(PathCalculator.class, new DefaultPathCalculator());
    return handlerMap;
  }

  public void register(String name, Map handlerMap)
  {
    RouteConfig config = new RouteConfig(name);
    // Any key missing from the map leaves its field null; only the path calculator and bend
    // handler are checked below.
    config.routeOptions = (cq) handlerMap.get(cq.class);
    config.nodeCost = (is) handlerMap.get(is.class);
    config.heuristic = (iK) handlerMap.get(iK.class);
    config.nodeFilter = (fk) handlerMap.get(fk.class);
    config.nodeComparator = (h0) handlerMap.get(h0.class);
    config.pathCalculator = (PathCalculator) handlerMap.get(PathCalculator.class);
    config.pathNodeFactory = (k4) handlerMap.get(k4.class);
    config.expansionCallback = (C) handlerMap.get(C.class);
    config.traversalCost = (fZ) handlerMap.get(fZ.class);
    config.nodeReuseHandler = (ba) handlerMap.get(ba.class);
    config.bendHandler = (BendHandler) handlerMap.get(BendHandler.class);
    config.searchListener = (v) handlerMap.get(v.class);
    config.nodeAccess = (kR) handlerMap.get(kR.class);
    config.searchObserver = (c7) handlerMap.get(c7.class);
    config.routeObserver = (y) handlerMap.get(y.class);
    config.pathCalculatorHelper = (du) handlerMap.get(du.class);
    // The checks run after filling but before storing, so a rejected map registers nothing.
    if (config.pathCalculator == null)
    {
      throw new IllegalArgumentException("Need PathCalculator instance!");
    }
    else if (config.bendHandler == null)
    {
      throw new IllegalArgumentException("Need BendHandler instance!");
    }
    else
    {
      // Registering an existing name replaces its configuration.
      settingsByName.put(name, config);
    }
  }

  /**
   * Returns null for an unknown name, for a class it does not map, or for a handler that was left
   * unset.
   */
  public Object lookup(String name, Class type)
  {
    RouteConfig config = (RouteConfig) settingsByName.get(name);
    if (config == null)
    {
      return null;
    }
    if (type == cq.class)
    {
      return config.routeOptions;
    }
    if (type == is.class)
    {
      return config.nodeCost;
    }
    if (type == iK.class)
    {
      return config.heuristic;
    }
    if (type == fk.class)
    {
      return config.nodeFilter;
    }
    if (type == h0.class)
    {
      return config.nodeComparator;
    }
    if (type == PathCalculator.class)
    {
      return config.pathCalculator;
    }
    if (type == k4.class)
    {
      return config.pathNodeFactory;
    }
    if (type == C.class)
    {
      return config.expansionCallback;
    }
    if (type == fZ.class)
    {
      return config.traversalCost;
    }
    if (type == ba.class)
    {
      return config.nodeReuseHandler;
    }
    if (type == BendHandler.class)
    {
      return config.bendHandler;
    }
    if (type == v.class)
    {
      return config.searchListener;
    }
    if (type == kR.class)
    {
      return config.nodeAccess;
    }
    if (type == c7.class)
    {
      return config.searchObserver;
    }
    if (type == y.class)
    {
      return config.routeObserver;
    }
    return type == du.class ? config.pathCalculatorHelper : null;
  }

  RouteConfig getDefaultSettings()
  {
    return defaultSettings;
  }

  /**
   * An unknown name throws; installing the configuration that is already set does nothing, so the
   * observer and the update run only on a real change.
   */
  public void applyTo(ContextHelper context, String name)
  {
    RouteConfig config = (RouteConfig) settingsByName.get(name);
    if (config == null)
    {
      throw new IllegalArgumentException();
    }
    else if (ContextHelper.getSettings(context) == config)
    {
    }
    else
    {
      ContextHelper.setSettings(context, config);
      // The newly installed configuration's observer is notified before the context refreshes.
      if (ContextHelper.getSettings(context).searchObserver != null)
      {
        ContextHelper.getSettings(context).searchObserver.settingsChanged(context);
      }

      context.update();
    }
  }

  public Set getNames()
  {
    return names;
  }

  public void unregister(String name)
  {
    // An unknown name is simply ignored.
    settingsByName.remove(name);
  }

  /**
   * Gives package code access to the private constructor; the token itself is not read.
   */
  SettingsRegistry(CreationToken marker)
  {
    this();
  }
}
