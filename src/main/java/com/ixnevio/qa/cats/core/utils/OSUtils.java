/*
 * Reads the JVM's os.name property and supplies a file separator. getFileSeparator returns
 * File.separator whichever OS branch matches.
 */
package com.ixnevio.qa.cats.core.utils;

import java.io.File;

public class OSUtils {

	public static String getOsName() {
		return System.getProperty("os.name");
	}
	
	public static String getFileSeparator() {
		String OSFileSeperator = "\\";
		if (getOsName().indexOf("win") >= 0) {
			OSFileSeperator = "\\";
		}else if (getOsName().indexOf("nix") >= 0 ||getOsName().indexOf("nux") >= 0||getOsName().indexOf("Mac") >= 0) {  
			OSFileSeperator = "//";
		} 
		return File.separator;
	}
}
