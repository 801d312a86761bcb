/*
 * Reads cats-data.json from the folder named by the input.path property and extracts configuration
 * ids from it. One method lists the keys of the top-level "configs" object. The other maps each
 * lowercased suite name in "executions" to the config ids its entries point to. Both re-read the
 * file on each call, and both swallow every error, logging it at debug level and returning an
 * empty collection.
 */
package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class CatsDataReader {
    private static CATSLogger logger = CATSLogger.getInstance(CatsDataReader.class);
    private static JSONParser parser = null;

    private CatsDataReader() {
    }
// Reading json file from prescribed location and fetching the config names

    public static List<String> getConfigIds() {

    	  // The shared parser is replaced at the start of each method, so every parse uses a new
    	  // instance.
    	  parser = new JSONParser();
        List<String>configIdList = new ArrayList<String>();
        try {
            // The file must hold a top-level object with a "configs" object. Only that object's
            // keys are collected; its values are ignored.
            Object obj = parser.parse(new FileReader(PropertiesCache.get("input.path")+File.separator+"cats-data.json"));
                  JSONObject jsonObject = (JSONObject) obj;
            JSONObject jsonConfigObject = (JSONObject) jsonObject.get("configs");
        for (Object o : jsonConfigObject.entrySet()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
            String configNames = (String) entry.getKey();
            configIdList.add(configNames);
        }

        } catch (Exception e) {

        	logger.debug(e);
            }
                  // This is empty when the file or the "configs" object cannot be read.
                  return configIdList;
        }
    // getsuiteConfigMap will have scenario_(n) stored in a map as key and config_id for each scenario stored as a value

    public static Map<String, List<String>> getSuiteConfigMap() {

    	parser = new JSONParser();

        Map<String, List<String>> suiteConfigMap = new HashMap<String, List<String>>();
        try {
            Object obj = parser.parse(new FileReader(PropertiesCache.get("input.path")+File.separator+"cats-data.json"));
            JSONObject jsonObject = (JSONObject) obj;
            JSONObject jsonExecutionsObject = (JSONObject) jsonObject.get("executions");
            for (Object o : jsonExecutionsObject.entrySet()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
                String suiteConfigName = (String) entry.getKey();
                // Each execution's "config" text is split on "CONFIG_", and element 1 is taken as
                // the id, so "CONFIG_7" gives "7". Text without "CONFIG_" throws here, and the
                // whole method then returns an empty map.
                String configName =((JSONObject)entry.getValue()).get("config").toString();
                String [] configNameArray = configName.split("CONFIG_");
                // For example, the key "Login_7" with config "CONFIG_7" ends with "_7". Splitting
                // on "_7" gives the suite "login", and "7" is added to its list. Only the text
                // before the first "_7" is kept.
                if (suiteConfigName.endsWith("_"+configNameArray[1])) {
                    String [] suiteNameArray = suiteConfigName.split("_"+configNameArray[1]);
                    if (!suiteConfigMap.containsKey(suiteNameArray[0].toLowerCase())) {
                        List<String> suiteConfigList = new ArrayList<String>();
                        suiteConfigList.add(configNameArray[1]);
                        suiteConfigMap.put(suiteNameArray[0].toLowerCase(),suiteConfigList);
                    } else {
                        List<String> suiteConfigList = suiteConfigMap.get(suiteNameArray[0].toLowerCase());
                        suiteConfigList.add(configNameArray[1]);
                        suiteConfigMap.put(suiteNameArray[0].toLowerCase(),suiteConfigList);
                    }
                } else {
                    // A key not ending in its id is used whole, lowercased. Keys that differ only
                    // in case share one list, and ids append in the JSON object's iteration order.
                    if (!suiteConfigMap.containsKey(suiteConfigName.toLowerCase())) {
                        List<String> suiteConfigList = new ArrayList<String>();
                        suiteConfigList.add(configNameArray[1]);
                        suiteConfigMap.put(suiteConfigName.toLowerCase(),suiteConfigList);
                    } else {
                        List<String> suiteConfigList = suiteConfigMap.get(suiteConfigName.toLowerCase());
                        suiteConfigList.add(configNameArray[1]);
                        suiteConfigMap.put(suiteConfigName.toLowerCase(),suiteConfigList);
                    }
                }


            }
            return suiteConfigMap;
        } catch (Exception e) {
        	logger.debug(e);
            // Any failure discards entries already gathered and returns a new empty map.
            return new HashMap<String, List<String>>();
        }

    }
}
