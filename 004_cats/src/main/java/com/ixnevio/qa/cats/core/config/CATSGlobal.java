package com.ixnevio.qa.cats.core.config;

import java.io.File;

/**
 * Contains all Mutable and Immutable Globals used in the framework
 *
 */
public class CATSGlobal {

	private CATSGlobal() {
	}

	public static String configFolderLocation = "config/default";
	/**
	 * Built once when the class loads; reassigning configFolderLocation later does not change this
	 * path.
	 */
	public static String pathCATSToolsInputFile = configFolderLocation + File.separator
			+ "CATSToolsInput.properties";
	public static String CURR_ENV = "DEFAULT";
	public static String mappingSheetFilePath;

	/**
	 * Mutable globals
	 */
	public static boolean isValidEntry = true;
	public static boolean flgBddExecution = false;

	/**
	 * Derives configuration name by removing the "config/" prefix from the
	 * configuration folder location
	 * 
	 * @return configuration name
	 */
	static String getConfigName() {
		// For example, "config/default" gives "default".
		return configFolderLocation.replace("config/", "");
	}
}
