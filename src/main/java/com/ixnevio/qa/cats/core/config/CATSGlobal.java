/*
 * Keeps mutable static settings for the run, such as the active config folder and environment,
 * which any code can read and change.
 */
package com.ixnevio.qa.cats.core.config;

public class CATSGlobal {

	private CATSGlobal() {
		// nothing to do
	}

	public static String configFolderLocation = "config/default";
	public static String CURR_ENV = "DEFAULT";
	public static String mappingSheetFilePath;
	public static boolean isValidEntry = true;
    public static boolean flgBddExecution = Boolean.FALSE;
    public static boolean javaExecution = Boolean.FALSE;

	/**
	 * With the default folder "config/default" this returns "default".
	 */
	static String getConfigName() {
		return configFolderLocation.replace("config/", "");
	}

}
