package com.ixnevio.qa.cats.core.config;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileUtils2;

import java.util.Properties;

/**
 * CATSConfig provides access to CATSConfig properties and also helps in
 * loading the CATSConfig properties file.
 */
public class CATSConfig{

	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSConfig.class);
	private static Properties defaultProps = new Properties();
	
	static {
		try {
			// If loading throws, defaultProps keeps the empty Properties from its initializer, so
			// every lookup returns null instead of failing.
			defaultProps = FileUtils2.loadConfigProperties("CATSConfig.properties");
		} catch (Exception e) {
			catsLogger.error("Exception is:" + e);
		}
	}

	/**
	 * Reloads the file into the static field, replacing the properties seen by all callers, not
	 * only this instance.
	 */
	CATSConfig() {
		try {
			defaultProps = FileUtils2.loadConfigProperties("CATSConfig.properties");
		} catch (Exception e) {
			catsLogger.error("Exception is:" + e);
		}
	}

	/**
	 * Get value for property name.
	 * 
	 * @param key
	 *            property name.
	 */
	public static String getProperty(String key) {
		return (defaultProps != null) ? defaultProps.getProperty(key) : null;
	}
	
	/**
	 * Get value for property name.
	 * 
	 * @param key
	 *            property name.
	 */
	public static int getProperty(String key, int defaultValue) {
		// Only a missing key yields defaultValue; a present key whose text is not an integer
		// throws NumberFormatException.
		return (defaultProps != null && defaultProps.containsKey(key)) ? Integer
				.parseInt(defaultProps.getProperty(key)) : defaultValue;
	}
	/**
	 * Get value for property name.
	 * 
	 * @param key
	 *            property name.
	 */
	public String getLatestProperty(String key) {
		return defaultProps.getProperty(key);
	}


}
