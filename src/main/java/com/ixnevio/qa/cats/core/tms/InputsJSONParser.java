/*
 * Reads cats-data.json from the directory set in the input.path property and turns it into lookup
 * structures: the key names under "configs", a map from each config key to its device browser, and
 * a map from lower-cased suite names to the config suffixes listed under "executions". Each public
 * method puts a new parser in the shared static field and re-reads the file, so the methods can be
 * called in any order. Parse and cast failures are logged, not thrown.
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

/**
 * This class uses cats-data.json and parses data for updating Kanoah TMS.
 */
public class InputsJSONParser {

    /**
     * Private so the class is used only through its static methods.
     */
    private InputsJSONParser() {

    }

    private static CATSLogger catsLogger = CATSLogger.getInstance(InputsJSONParser.class);
    /**
     * Reassigned by every public method before it parses, so no parsed state carries over between
     * calls.
     */
    private static JSONParser parser = null;

    /**
     * This function is used to get the list of configs provided in cats-data.json
     *
     * @return List<String> configIdList
     */
    public static List<String> getConfigList() {

        parser = new JSONParser();
        List<String> configIdList = new ArrayList<>();
        String configNames;
        try {
            // The path is the input.path property, the platform separator, then the fixed file
            // name.
            Object obj = parser.parse(new FileReader(PropertiesCache.get("input.path") + File.separator + "cats-data.json"));
            JSONObject jsonObject = (JSONObject) obj;
            JSONObject jsonConfigObject = (JSONObject) jsonObject.get("configs");
            // Collects the key names of the "configs" object; json-simple's JSONObject is a
            // HashMap, so the order need not match the file.
            for (Map.Entry<?, ?> entry : (Iterable<Map.Entry<?, ?>>) jsonConfigObject.entrySet()) {
                configNames = (String) entry.getKey();
                configIdList.add(configNames);
            }

        } catch (Exception e) {
            // Any failure, including a missing "configs" object, is logged at debug level and the
            // names gathered so far are returned, which may be an empty list.
            catsLogger.debug(e);
        }
        return configIdList;
    }

    /**
     * This function is used to get the map of <Suite_name, List<config_name>>
     * provided in cats-data.json
     *
     * @return Map<String, List<String>> - provide map containing Suite_name as key
     * and list of provided config_name as value
     */
    public static Map<String, List<String>> getSuiteConfigMap() {

        parser = new JSONParser();
        String suiteConfigName;
        String configName;
        Map<String, List<String>> suiteConfigMap = new HashMap<>();
        try {
            Object obj = parser.parse(new FileReader(PropertiesCache.get("input.path") + File.separator + "cats-data.json"));
            JSONObject jsonObject = (JSONObject) obj;
            JSONObject jsonExecutionsObject = (JSONObject) jsonObject.get("executions");
            for (Map.Entry<?, ?> entry : (Iterable<Map.Entry<?, ?>>) jsonExecutionsObject.entrySet()) {
                suiteConfigName = (String) entry.getKey();
                JSONObject jsonConfigNameObject = (JSONObject) entry.getValue();
                // A config value such as "CONFIG_CHROME" splits on "CONFIG_" into "" and "CHROME",
                // so splitStr[1] is the suffix; a value without "CONFIG_" has no second element
                // and the resulting exception ends the whole method.
                configName = jsonConfigNameObject.get("config").toString();
                String[] splitStr = configName.split("CONFIG_");
                // With suite key "Login_CHROME" and suffix "CHROME", splitting on "_CHROME" leaves
                // "Login", stored as "login"; a key not ending in "_CHROME" is stored whole,
                // lower-cased.
                if (suiteConfigName.endsWith("_" + splitStr[1])) {
                    String[] splitSuiteStr = suiteConfigName.split("_" + splitStr[1]);

                    // Keys are lower-cased, so suites differing only in case share one list, and a
                    // suite run under several configs collects every suffix in iteration order.
                    if (!suiteConfigMap.containsKey(splitSuiteStr[0].toLowerCase())) {
                        List<String> suiteConfigList = new ArrayList<>();
                        suiteConfigList.add(splitStr[1]);
                        suiteConfigMap.put(splitSuiteStr[0].toLowerCase(), suiteConfigList);
                    } else {
                        List<String> suiteConfigList = suiteConfigMap.get(splitSuiteStr[0].toLowerCase());
                        suiteConfigList.add(splitStr[1]);
                        suiteConfigMap.put(splitSuiteStr[0].toLowerCase(), suiteConfigList);

                    }
                } else {
                    if (!suiteConfigMap.containsKey(suiteConfigName.toLowerCase())) {
                        List<String> suiteConfigList = new ArrayList<>();
                        suiteConfigList.add(splitStr[1]);
                        suiteConfigMap.put(suiteConfigName.toLowerCase(), suiteConfigList);
                    } else {
                        List<String> suiteConfigList = suiteConfigMap.get(suiteConfigName.toLowerCase());
                        suiteConfigList.add(splitStr[1]);
                        suiteConfigMap.put(suiteConfigName.toLowerCase(), suiteConfigList);
                    }
                }
            }
            return suiteConfigMap;
        } catch (Exception e) {
            catsLogger.debug(e);
        }
        // Any exception discards entries already collected and gives an empty map.
        return new HashMap<>();
    }

    /**
     * This function is used get the map like <config_name, browser>
     * provided in cats-data.json
     *
     * @return Map<String, String> - map containing config_name as key and browser name as value
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> getconfigBrowserMap() {
        parser = new JSONParser();
        Map<String, String> configBrowserMap = new HashMap<>();
        try {
            Object obj = parser.parse(new FileReader(PropertiesCache.get("input.path") + File.separator + "cats-data.json"));
            JSONObject jsonObject = (JSONObject) obj;
            JSONObject jsonConfigObject = (JSONObject) jsonObject.get("configs");
            for (Map.Entry<?, ?> entry : (Iterable<Map.Entry<?, ?>>) jsonConfigObject.entrySet()) {
                JSONObject jsonConfigObjectValue = (JSONObject) entry.getValue();
                JSONObject jsonConfigNameObject = (JSONObject) jsonConfigObjectValue.get("device");
                // For "configs": {"c1": {"device": {"browser": "chrome"}}} this stores c1 ->
                // chrome; a config without device or browser throws and stops the loop.
                configBrowserMap.put(entry.getKey().toString(), jsonConfigNameObject.get("browser").toString());
            }
        } catch (Exception e) {
            // Unlike the other two methods, failures here go to the console log, and the partial
            // map is still returned.
            catsLogger.console(e);
        }
        return configBrowserMap;
    }
}
