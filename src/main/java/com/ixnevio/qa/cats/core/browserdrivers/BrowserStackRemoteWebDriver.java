/*
 * Opens a RemoteWebDriver session on a remote grid at the URL given to the constructor, using
 * capabilities supplied by the caller. It then maximizes the window where the platform allows and
 * sets the page-load timeout. Any failure ends in a BrowserException after a session that was
 * already created is quit.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.BrowserException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Platform;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class BrowserStackRemoteWebDriver {
	private static CATSLogger logger = CATSLogger
			.getInstance(BrowserStackRemoteWebDriver.class);
	private RemoteWebDriver driver;
	private String remoteUrl;
	private String storeCookies;

	public BrowserStackRemoteWebDriver(String remoteWebDriverURL) {
		this.remoteUrl = remoteWebDriverURL;
		storeCookies = PropertiesCache.get("store.cookies");
	}

	public RemoteWebDriver startDriver(DesiredCapabilities capabilities)
			throws BrowserException {
		try {
			if (capabilities == null) {
				logger.console(
						"capabilities are not provided. Please provide valid capabilities entry");
			}

			driver = new RemoteWebDriver(new URL(this.remoteUrl), capabilities);

			// The window is maximized only when a platform is given and it is not ANDROID; a
			// missing platform is only reported.
			if (capabilities.getPlatform() != null
					&& !capabilities.getPlatform().equals(Platform.ANDROID)) {
				driver.manage().window().maximize();
				logger.console("Maximizing Browser Window");
			} else {
				if (capabilities.getPlatform() == null)
					logger.console(
							"Platform key is not provided in the CAPABILITIES column in the config sheet , hence browser "
									+ "maximise operation will not be performed . Please provide valid CAPABILITIES entry");
			}
			// The page.load.wait.time property must hold an integer number of seconds; a missing
			// or non-numeric value lands in the general catch.
			driver.manage().timeouts().pageLoadTimeout(
					Integer.parseInt(PropertiesCache.get("page.load.wait.time")),
					TimeUnit.SECONDS);
		} catch (UnreachableBrowserException ube) {

			logger.error("Appium server is not running properly");

			logger.error("Exception is :" + ube.getMessage());

			// A session that was already started is quit before the error is rethrown, so it is
			// not left running.
			if (driver != null)
				driver.quit();
			throw new BrowserException(ube.toString());

		} catch (Exception ne) {
			logger.info("Unable to initialize driver " + ne.toString());
			if (driver != null)
				driver.quit();
			throw new BrowserException(ne.toString());
		}

		return this.driver;
	}

}
