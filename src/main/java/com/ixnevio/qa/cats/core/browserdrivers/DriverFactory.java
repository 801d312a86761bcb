/*
 * Shuts down a Selenium remote browser session by switching to and closing each window the driver
 * reports, then quitting the driver. Failures are logged at debug level and never thrown. The
 * method returns null once quit succeeds, otherwise the driver it was given, so callers can
 * overwrite their own reference with the result.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.util.Iterator;
import java.util.Set;

import org.openqa.selenium.remote.RemoteWebDriver;

public class DriverFactory {

	private DriverFactory() {
	}

	private static CATSLogger catsLogger = CATSLogger.getInstance(DriverFactory.class);

	public static RemoteWebDriver closeAndQuit(RemoteWebDriver currentDriver) {

		// close all windows.
		if (currentDriver != null) {
			Set<String> windows = currentDriver.getWindowHandles();
			try {
				Iterator<String> iter = windows.iterator();

				while (iter.hasNext()) {
					currentDriver.switchTo().window(iter.next());
					currentDriver.close();

				}
			} catch (Exception e) {
				catsLogger.debug("BDF-CAQ-001: " + e.getMessage());
			}

		}

		try {
			if (currentDriver != null || !currentDriver.toString().contains("null")) {
				currentDriver.quit();
				currentDriver = null;
			}
		} catch (Exception e) {
			catsLogger.debug("BDF-CAQ-002: " + e.getMessage());
		}

		return currentDriver;
	}

}
