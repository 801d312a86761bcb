package com.ixnevio.qa.cats.core.config;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileUtils2;

import java.util.Properties;

/**
 * CATSInput provides access to CATSToolsInput properties and also helps in
 * loading the CATSToolsInput properties file.
 */
public class CATSInput {

	public CATSInput() {
		try {
			defaultProps = FileUtils2.loadConfigProperties("CATSToolsInput.properties");
		} catch (Exception e) {
		    catsLogger.error("Exception is:" + e);
		}
	}

	/**
	 * Static fields are initialized in textual order before any constructor runs, so these exist
	 * even though the constructor appears above them.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSInput.class);
	private static Properties defaultProps = new Properties();

	static {
		try {
			defaultProps = FileUtils2.loadConfigProperties("CATSToolsInput.properties");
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
	 * Set value for property name.
	 * 
	 * @param k
	 *            property name.
	 * @param v
	 *            property value.
	 */
	public static void setProperty(String k,String v) {
		 // Changes only the shared in-memory properties; the file on disk is not written.
		 defaultProps.setProperty(k,v);
	}

	/**
	 * Get value for property name.
	 * 
	 * @param key
	 *            property name.
	 */
	public static String getLatestProperty(String key) {
		return defaultProps.getProperty(key);
	}

}
