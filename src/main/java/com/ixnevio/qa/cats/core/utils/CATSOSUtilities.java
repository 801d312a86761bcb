package com.ixnevio.qa.cats.core.utils;

/**
 * Operating system helpers under the CATS utilities name; the work is done by OsUtils.
 */
public class CATSOSUtilities {

	private CATSOSUtilities() {
	}

	/**
	 * The file separator of the running JVM's platform ("/" on Linux and Mac, "\" on Windows).
	 */
	public static String getOSFileSeperator() {
		return OsUtils.getFileSeparator();
	}
}
