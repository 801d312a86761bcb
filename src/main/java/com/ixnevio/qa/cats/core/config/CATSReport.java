package com.ixnevio.qa.cats.core.config;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileUtils2;

import java.util.Properties;

/**
 * CATSReport provides access to CATSReport properties and also helps in loading
 * the CATSReport properties file.
 */
public class CATSReport {

	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSReport.class);
	private static Properties defaultProps = new Properties();
	
	static {
		try {
			// On failure only a log entry is written; getProperty then returns null for every key.
			defaultProps = FileUtils2.loadConfigProperties("CATSReport.properties");
		} catch (Exception e) {
			catsLogger.error("Exception is:" + e);
		}
	}

	/**
	 * Reloads the file into the static field, so getProperty and getLatestProperty both see the
	 * new values.
	 */
	CATSReport() {
		try {
			defaultProps = FileUtils2.loadConfigProperties("CATSReport.properties");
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
		return defaultProps.getProperty(key);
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
