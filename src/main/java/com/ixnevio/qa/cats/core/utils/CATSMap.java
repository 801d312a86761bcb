package com.ixnevio.qa.cats.core.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Class for referring to shared, named object maps
 */
public class CATSMap {
    /**
     * Hide utility class constructor
     */
    private CATSMap() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Object maps by map name
     */
    private static final Map<String, ConcurrentHashMap<String, Object>> mapVariable = new ConcurrentHashMap<String, ConcurrentHashMap<String, Object>>();

    /**
     * Getting object map for given name
     * 
     * @param mapName Map name to be fetched
     * @return Returns map for mapName, or the default map if mapName is empty
     */
    public static synchronized ConcurrentHashMap<String, Object> getMap(
            String mapName) {
        if (mapName == null || mapName.isEmpty())
            mapName = "default";
        if (mapVariable.containsKey(mapName)) {
            return mapVariable.get(mapName);
        }
        ConcurrentHashMap<String, Object> variableMap = new ConcurrentHashMap<String, Object>();
        mapVariable.put(mapName, variableMap);
        return variableMap;
    }

    /**
     * Getting default object map
     * 
     * @return Returns the default map
     */
    public static synchronized ConcurrentHashMap<String, Object> getMap() {
        String mapName = "default";
        ConcurrentHashMap<String, Object> variableMap = mapVariable.get(mapName);
        if (variableMap != null)
            return variableMap;
        variableMap = new ConcurrentHashMap<String, Object>();
        mapVariable.put(mapName, variableMap);
        return variableMap;
    }
}
