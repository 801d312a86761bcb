/*
 * Opens a Selenium RemoteWebDriver session at a URL fixed at construction and turns connection or
 * setup failures into BrowserException. Each successful createRemoteDriver call overwrites the
 * driver field with the new session.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.BrowserException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.net.URL;

import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class RemoteDriverFactory {
	private static CATSLogger logger = CATSLogger.getInstance(RemoteDriverFactory.class);
	private RemoteWebDriver driver;
	private String remoteUrl;
	private String storeCookies;

	/**
	 * The URL is stored as given and only parsed when a driver is created, so a malformed value
	 * fails there.
	 */
	public RemoteDriverFactory(String remoteWebDriverURL) {
		this.remoteUrl = remoteWebDriverURL;
		this.storeCookies = PropertiesCache.get("store.cookies");
	}

	/**
	 * Null capabilities are only logged, and construction still proceeds. An unreachable server and
	 * other failures are logged and rethrown as BrowserException.
	 */
	public RemoteWebDriver createRemoteDriver(DesiredCapabilities capabilities) throws BrowserException {
		try {
			if (capabilities == null) {
				logger.console("capabilities are not provided. Please provide valid capabilities entry");
			}
			// A malformed remoteUrl throws MalformedURLException, which falls to the generic catch
			// below.
			driver = new RemoteWebDriver(new URL(remoteUrl), capabilities);

		} catch (UnreachableBrowserException ube) {
			logger.error("Appium server is not running properly");
			logger.error("Exception is :" + ube.getMessage());
			// A failed constructor assigns nothing, so driver here can only hold a session from an
			// earlier successful call, which is quit.
			if (driver != null) {
				driver.quit();
			}
			throw new BrowserException(ube.toString());
		} catch (Exception ne) {
			// Writes to standard output as well as the logger.
			System.out.println("Unable to initialize driver " + ne.toString());
			logger.info("Unable to initialize driver " + ne.toString());
			if (driver != null) {
				driver.quit();
			}
			throw new BrowserException(ne.toString());
		}
		return driver;
	}

}
