/*
 * Reads the license properties file from the configured folder once, in the static initializer,
 * and derives credentials and license file locations from it. The credentials come from CATS_KEY,
 * and the license directory comes from LIC_DIR or a default folder under the user's home
 * directory. Every path constant is then built from that directory.
 */
package com.ixnevio.qa.cats.core.config;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.TextUtils;

import java.io.File;
import java.util.Properties;

/**
 * CATSLicenseConfig provides access to CATS license configuration and
 * credentials.
 * 
 */
public class CATSLicenseConfig {

	private CATSLicenseConfig() {
		
	}

	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSLicenseConfig.class);
	private static Properties defaultProps = new Properties();
	public static final String CATS_KEY = "CATS_KEY";
	public static String JIRA_USER;
	public static String JIRA_PSRWD;
	public static String LIC_BASE_PATH;
	public static boolean isExisting = false;
	public static final int LIC_DUE_DAYS = 15;
	public static final int LIC_PER_USER = 3;
	public static final String LIC_KEY_PATH;
	public static final String LIC_FILE_PATH;
	public static final String LICENCE_REFERENCE;
	public static final String PRIVATE_KEY_PATH;
	public static final String PRIVATE_REFERENCE_PATH;
	public static final String JIRA_URI = "https://tools.example/jira/rest/api/2/";
	public static final String JIRA_ISSUE_URI = "https://tools.example/jira/rest/api/2/issue/";
	public static final String JIRA_SERVICE_DESK_URI = "https://tools.example/jira/rest/servicedeskapi/request/";

	
	static {
		try {
			// PropertiesCache returns its shared Properties object, so defaultProps also holds any
			// keys loaded earlier through PropertiesCache.
			defaultProps = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation+File.separator+"CATSLicenseConfig.properties");
			String catsKey = getProperty(CATS_KEY);
			// Credentials are split out only for a non-server LIC_TYPE and a non-blank key
			// containing ###; e.g. "user###pass" yields user and pass, otherwise both fields stay
			// null.
			if ("server".equalsIgnoreCase(getProperty("LIC_TYPE")) || TextUtils.hasBlank(catsKey)
					|| !catsKey.contains("###")) {
				catsLogger.error("Invalid CATS_KEY property value");
			} else {
				String[] key = catsKey.split("###");
				JIRA_USER = key[0];
				JIRA_PSRWD = key[1];
			}

			String licDir = getProperty("LIC_DIR");
			if (TextUtils.hasBlank(licDir))
				LIC_BASE_PATH = System.getProperty("user.home") + File.separator + "AppData" + File.separator + "CATS"
						+ File.separator + "license";
			else
				LIC_BASE_PATH = licDir;

		} catch (Exception e) {
			catsLogger.error("Exception is:" + e);
		}
		// These finals are assigned after the try block so each is assigned exactly once whether
		// or not loading threw.
		LIC_KEY_PATH = LIC_BASE_PATH + "/cats.key";
		LIC_FILE_PATH = LIC_BASE_PATH + "/cats.lic";
		LICENCE_REFERENCE = LIC_BASE_PATH + "/cats.enc";
		PRIVATE_KEY_PATH = LIC_BASE_PATH + "/catspvt.key";
		PRIVATE_REFERENCE_PATH = LIC_BASE_PATH + "/catspbl.enc";

	}

	public static String getProperty(String key) {
		return defaultProps.getProperty(key);
	}

}
