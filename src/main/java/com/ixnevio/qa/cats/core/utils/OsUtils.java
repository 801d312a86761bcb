/*
 * Reads the JVM's os.name property and supplies the platform's file separator.
 */
package com.ixnevio.qa.cats.core.utils;

import java.io.File;

/**
 * This is a Class for resolving the OS related issues
 *
 */
public class OsUtils {

	public static String getOsName() {
		return System.getProperty("os.name");
	}

	public static String getFileSeparator() {
		String OSFileSeperator = "\\";

		if (getOsName().indexOf("win") >= 0) {
			OSFileSeperator = "\\";

		} else if (getOsName().indexOf("nix") >= 0 || getOsName().indexOf("nux") >= 0
				|| getOsName().indexOf("Mac") >= 0) {
			OSFileSeperator = "//";

		}
		// The result is always File.separator, for example "\" on Windows, whatever the checks
		// above chose.
		OSFileSeperator = File.separator;
		return OSFileSeperator;
	}
}
