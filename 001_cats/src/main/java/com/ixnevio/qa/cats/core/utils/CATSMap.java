/*
 * Hands out named, shared maps of string keys to objects. Each map is created on its first
 * request, and later requests for that name return the same map, so callers exchange values
 * through a name. Both getters lock the class, so two threads cannot create two maps for one name.
 */
package com.ixnevio.qa.cats.core.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CATSMap {

    private static final Map<String, ConcurrentHashMap<String, Object>> mapVariable = new ConcurrentHashMap<String, ConcurrentHashMap<String, Object>>();

    public static synchronized ConcurrentHashMap<String, Object> getMap(String mapName) {
        ConcurrentHashMap<String, Object> variableMap = null;
        // A null or empty name falls back to "default", so getMap(null) returns the same map as
        // getMap().
        if (null == mapName || mapName.isEmpty()) {
            mapName = "default";
        }
        if (mapVariable.containsKey(mapName)) {
            variableMap = mapVariable.get(mapName);
        } else {
            variableMap = new ConcurrentHashMap<String, Object>();
            mapVariable.put(mapName, variableMap);
        }
        return variableMap;
    }

    public static synchronized ConcurrentHashMap<String, Object> getMap() {
        ConcurrentHashMap<String, Object> variableMap = null;
        String mapName = "default";
        variableMap = mapVariable.get(mapName);
        if(null != variableMap){
            return variableMap;
        }
        variableMap = new ConcurrentHashMap<String, Object>();
        mapVariable.put(mapName, variableMap);

        return variableMap;

    }
}
