/*
 * Opens a RemoteWebDriver session at the URL given to the constructor with the supplied
 * capabilities, wrapping any creation failure in a BrowserException after logging it.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.BrowserException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.net.URL;

import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * if we are currently working on Sauce Labs/saas this class will be helpful for
 * remote driver creation
 * 
 */
public class SauceLabsRemoteWebDriver2 {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(SauceLabsRemoteWebDriver2.class);

	private RemoteWebDriver driver;
	private String sauceLabsHubURL;
	private String cookies;

	public SauceLabsRemoteWebDriver2(String remoteWebDriverURL) {
		sauceLabsHubURL = remoteWebDriverURL;
		cookies = PropertiesCache.get("store.cookies");
	}

	public RemoteWebDriver createDriver(DesiredCapabilities capabilities)
			throws BrowserException {

		try {
			// Null capabilities only produce a console message; the session is still attempted.
			if (capabilities == null) {
				catsLogger
						.console("capabilities are not provided. Please provide valid capabilities entry");
			}
			driver = new RemoteWebDriver(
					new URL(sauceLabsHubURL), capabilities);

		} catch (UnreachableBrowserException ube) {
			catsLogger.error("Appium server is not running properly");
			catsLogger.error("Exception is :" + ube.getMessage());
			// driver is non-null here only if an earlier call on this instance succeeded, and that
			// session is quit before rethrowing.
			if (driver != null) {
				driver.quit();
			}
			throw new BrowserException(ube.toString());

		} catch (Exception ne) {
			// Any other failure, such as a malformed URL, is logged twice and rethrown the same
			// way.
			CATSLogger.log("Unable to initialize driver " + ne.toString());
			catsLogger.info("Unable to initialize driver " + ne.toString());
			if (driver != null) {
				driver.quit();
			}
			throw new BrowserException(ne.toString());
		}

		return driver;

	}

}
