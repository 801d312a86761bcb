/*
 * Creates a Safari WebDriver, but only on Mac or Windows: remote through the grid hub when the
 * browser string contains an underscore, local otherwise. The local path builds capabilities from
 * the Safari.CAPABILITY property subset, whose values are written as type,value. It hands them,
 * with wait and polling times, to CustomSafariDriver. Errors are logged and the driver field,
 * possibly null, is returned.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.NameIdPair;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.net.URL;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Platform;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.safari.SafariOptions;

public class SafariBrowserDriver {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(SafariBrowserDriver.class);

	private RemoteWebDriver driver;
	private String browserString;
	private String gridHUBURL;

	public SafariBrowserDriver(String browser) {
		browserString = browser;
		gridHUBURL = PropertiesCache.get("grid.hub.url");
	}

	public RemoteWebDriver createDriver(DesiredCapabilities capabilities) {
		try { 

			// On other platforms no driver is created and the field is returned unchanged.
			if (isSupportedPlatform()) {
				if (browserString.contains("_")) {
					SafariOptions remoteOptions = new SafariOptions();
					NameIdPair browserPair = new NameIdPair(browserString);
					capabilities.setBrowserName("safari");
					capabilities.setVersion(browserPair.getId());
					// The version taken from the browser string's NameIdPair id is carried into
					// the remote options through this merge.
					remoteOptions.merge(capabilities);
					driver = new RemoteWebDriver(new URL(gridHUBURL),
							remoteOptions);
					driver.manage().window().maximize();
					driver.manage().deleteAllCookies();
					driver.manage()
							.timeouts()
							.pageLoadTimeout(
									300L,
									TimeUnit.SECONDS);
					catsLogger.info("Safari remote browser is launched");
				} else {
					// Discards the capabilities passed in and starts from the stock Safari set.
					capabilities = DesiredCapabilities.safari();
					if (browserString.equalsIgnoreCase("Safari Technology Preview")) {

						capabilities.setBrowserName(browserString);

					}
					SafariOptions options = new SafariOptions();
					Properties safariCapabilities = PropertiesCache
							.extractSubset("Safari.CAPABILITY");
					for (Map.Entry<Object, Object> entry : safariCapabilities
							.entrySet()) {
						String value = (String) entry.getValue();
						if (!value.isEmpty() && value != null) {
							// Each value is split on commas: int,30 sets Integer 30, boolean,true
							// sets Boolean.TRUE, string,abc sets abc; other types are skipped, and
							// text after a second comma is ignored.
							String entryValues[] = value.split(",");
							String type = entryValues[0];
							if ("int".equalsIgnoreCase(type)) {
								capabilities.setCapability(
										(String) entry.getKey(),
										Integer.valueOf(Integer
												.parseInt(entryValues[1])));
							} else if ("boolean"
									.equalsIgnoreCase(type)) {
								capabilities.setCapability(
										(String) entry.getKey(),
										Boolean.valueOf(entryValues[1]));
							} else if ("string".equalsIgnoreCase(type)) {
								capabilities.setCapability(
										(String) entry.getKey(), entryValues[1]);
							}
						}
					}

					options.merge(capabilities);
					// Wait and polling times are read with 90 and 6 as fallbacks and are passed to
					// CustomSafariDriver.
					int waitingTime = PropertiesCache.get("page.load.wait.time",
							90);
					int pollingTime = PropertiesCache.get("page.load.polling.time",
							6);
					driver = new CustomSafariDriver(options, waitingTime,
							pollingTime);
					driver.manage().window().maximize();
					driver.manage().deleteAllCookies();
					driver.manage()
							.timeouts()
							.pageLoadTimeout(
									300L,
									TimeUnit.SECONDS);
					catsLogger.info("Safari browser is launched");
				}
			}
			catsLogger.info("Safari browser is launched");
		} catch (IllegalStateException e) {
			catsLogger.error("Safari browser not found");
			catsLogger.error("IllegalStateException :" + e.getMessage());
		} catch (Exception ne) {
			catsLogger.error("Unable to initialize driver " + ne.getMessage());
		}
		return driver;

	}

	/**
	 * True on Mac or Windows, judged by Selenium's view of the current platform.
	 */
	private boolean isSupportedPlatform() {
		Platform current = Platform.getCurrent();
		return Platform.MAC.is(current) || Platform.WINDOWS.is(current);
	}

}
