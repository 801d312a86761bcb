package com.ixnevio.qa.cats.core.actions.util;

import java.util.Locale;

/**
 * Tells which operating system family the JVM runs on, read once from the os.name system
 * property. The AutoIt actions create their AutoIt instance only when this answers WINDOWS.
 */
public final class DetectOperatingSytem {

	/**
	 * Operating system families told apart by name().
	 */
	public enum OSType {
		WINDOWS, MACOS, LINUX, OTHER
	}

	private static OSType detectedOS;

	private DetectOperatingSytem() {
	}

	/**
	 * "Mac OS X" and "Darwin" give MACOS, checked first because "darwin" holds "win"; any other
	 * name holding "win" gives WINDOWS; "nux", "nix" or "aix" give LINUX; everything else OTHER.
	 */
	public static OSType name() {
		if (detectedOS == null) {
			String os = System.getProperty("os.name", "generic").toLowerCase(Locale.ENGLISH);
			if (os.contains("mac") || os.contains("darwin")) {
				detectedOS = OSType.MACOS;
			} else if (os.contains("win")) {
				detectedOS = OSType.WINDOWS;
			} else if (os.contains("nux") || os.contains("nix") || os.contains("aix")) {
				detectedOS = OSType.LINUX;
			} else {
				detectedOS = OSType.OTHER;
			}
		}
		return detectedOS;
	}
}
