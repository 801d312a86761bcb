/*
 * Keeps a static registry of named ConcurrentHashMaps, creating each map on its first request and
 * returning the same instance afterwards, so callers using one name share one map. A null or empty
 * name and the no-argument getter both resolve to "default". Both getters are static synchronized,
 * so concurrent first requests for a name cannot create two separate maps.
 */
package com.ixnevio.qa.cats.core.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CATSMap {

    private static final Map<String, ConcurrentHashMap<String, Object>> mapVariable = new ConcurrentHashMap<String, ConcurrentHashMap<String, Object>>();

    public synchronized static ConcurrentHashMap<String, Object> getMap(String mapName) {
        if (mapName == null || mapName.isEmpty()) {
            mapName = "default";
        }
        ConcurrentHashMap<String, Object> variableMap = mapVariable.get(mapName);
        if (variableMap != null) {
            return variableMap;
        } else {
            variableMap = new ConcurrentHashMap<>();
            mapVariable.put(mapName, variableMap);
            return variableMap;
        }
    }

    public synchronized static ConcurrentHashMap<String, Object> getMap() {
        String mapName = "default";
        ConcurrentHashMap<String, Object> variableMap = mapVariable.get(mapName);
        if (variableMap!=null) {
            return variableMap;
        } else {
            variableMap = new ConcurrentHashMap<>();
            mapVariable.put(mapName, variableMap);
            return variableMap;
        }
    }
}
