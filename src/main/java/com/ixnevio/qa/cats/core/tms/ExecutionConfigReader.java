/*
 * Reads the execution JSON file whose path comes from CATSConfig.properties, which is loaded once
 * when the class is initialised. Each public method re-parses the file on every call. getConfigIds
 * returns the keys of the "configs" object. getSuiteConfigMap groups the keys of "executions" by
 * suite name and lists the config suffix of each. Errors are logged, and an empty result is
 * returned.
 */
package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Reads the suites and configs from the execution json
 */
public class ExecutionConfigReader {

	/**
	 * Loaded once in the static block; if that fails, inputJsonPath stays null and every later
	 * read fails, is logged and returns an empty result.
	 */
	static Properties properties;

	private static CATSLogger logger = CATSLogger.getInstance(ExecutionConfigReader.class);

	/**
	 * A shared parser replaced at the start of each public method.
	 */
	private static JSONParser parser = null;
	private static String inputJsonPath = null;

	static {
		try {
			properties = PropertiesCache
					.loadProperties(CATSGlobal.configFolderLocation + File.separator + "CATSConfig.properties");
			inputJsonPath = properties.getProperty("CATS_INPUT_JSON_PATH");
		} catch (Exception e) {
			logger.console(e);
		}
	}

	private ExecutionConfigReader() {
	}

	/**
	 * @return all the config id's present in the execution config file
	 */
	@SuppressWarnings("unchecked")
	public static List<String> getConfigIds() {
		parser = new JSONParser();
		List<String> configIdList = new ArrayList<>();
		try {

			// The file is parsed again on each call, so edits made between calls are seen.
			Object obj = parser.parse(new FileReader(inputJsonPath));

			JSONObject jsonObject = (JSONObject) obj;

			JSONObject jsonConfigObject = (JSONObject) jsonObject.get("configs");

			// json-simple's JSONObject is a HashMap, so the list order need not follow the file
			// order.
			for (Object o : jsonConfigObject.entrySet()) {
				Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) o;

				String configNames = (String) entry.getKey();

				configIdList.add(configNames);
			}

		} catch (Exception e) {
			logger.console(e);
		}
		return configIdList;
	}

	/**
	 * @return map of the lower-cased suite names to the list of configs each
	 *         suite is executed with
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, List<String>> getSuiteConfigMap() {
		parser = new JSONParser();
		Map<String, List<String>> suiteConfigMap = new HashMap<>();

		try {
			Object obj = parser.parse(new FileReader(inputJsonPath));
			JSONObject jsonObject = (JSONObject) obj;

			JSONObject jsonExecutionsObject = (JSONObject) jsonObject.get("executions");

			for (Object o : jsonExecutionsObject.entrySet()) {
				Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) o;
				String suiteConfigName = (String) entry.getKey();
				JSONObject jsonExecObject = (JSONObject) entry.getValue();
				String configName = jsonExecObject.get("config").toString();
				// For "CONFIG_FIREFOX" the split gives "" and "FIREFOX", so element [1] is the
				// config name; a value without "CONFIG_" makes [1] throw, and the whole map comes
				// back empty.
				String[] configNameArray = configName.split("CONFIG_");

				// A key "Login_FIREFOX" with config FIREFOX is cut to "Login" and stored as
				// "login" mapped to ["FIREFOX"]; further configs for that suite are appended to
				// the same list.
				if (suiteConfigName.endsWith("_" + configNameArray[1])) {
					String[] suiteNameArray = suiteConfigName.split("_" + configNameArray[1]);
					if (!suiteConfigMap.containsKey(suiteNameArray[0].toLowerCase())) {
						List<String> suiteConfigList = new ArrayList<>();
						suiteConfigList.add(configNameArray[1]);
						suiteConfigMap.put(suiteNameArray[0].toLowerCase(), suiteConfigList);
					} else {
						List<String> suiteConfigList = suiteConfigMap.get(suiteNameArray[0].toLowerCase());

						suiteConfigList.add(configNameArray[1]);
						suiteConfigMap.put(suiteNameArray[0].toLowerCase(), suiteConfigList);
					}
				} else {
					// A key without the config suffix is used whole, lower-cased, as the suite
					// name.
					if (!suiteConfigMap.containsKey(suiteConfigName.toLowerCase())) {
						List<String> suiteConfigList = new ArrayList<>();
						suiteConfigList.add(configNameArray[1]);
						suiteConfigMap.put(suiteConfigName.toLowerCase(), suiteConfigList);
					} else {
						List<String> suiteConfigList = suiteConfigMap.get(suiteConfigName.toLowerCase());

						suiteConfigList.add(configNameArray[1]);
						suiteConfigMap.put(suiteConfigName.toLowerCase(), suiteConfigList);
					}
				}
			}

		} catch (Exception e) {
			logger.console(e);
			// Any failure throws away the partly built map.
			return new HashMap<>();
		}
		return suiteConfigMap;
	}
}
