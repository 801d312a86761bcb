/*
 * Creates a Safari WebDriver: a local SafariHistoryDriver when the browser string has no "_", or a
 * RemoteWebDriver on the Selenium grid when it does. Nothing is launched unless
 * isSupportedPlatform accepts the current OS; in that case the stored driver field is returned as
 * it stands, which is null on a new factory. For local runs the caller's capabilities are replaced
 * by Safari defaults plus typed entries from the Safari.CAPABILITY subset. These are merged into
 * SafariOptions together with wait and polling times from CATSConfig. Exceptions are logged and
 * swallowed.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.CATSConfig;
import com.ixnevio.qa.cats.core.excel.NameIdPair;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.net.URL;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Platform;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.safari.SafariOptions;

/**
 * This Class initialize the SafariDriver based on DesiredCapabilities for local
 * and Remote Webdriver
 */
public class SafariDriverFactory {

	private static CATSLogger logger = CATSLogger.getInstance(SafariDriverFactory.class);
	/**
	 * Set by either branch of launchDriver and returned as is; null until a launch succeeds.
	 */
	private RemoteWebDriver driver;

	private String browser;
	private String gridHubUrl;

	public SafariDriverFactory(String browser) {
		this.browser = browser;
		gridHubUrl = CATSConfig.getProperty("GRID_HUB_URL");
	}

	/**
	 * This method launches driver based on the browser string (local or remote)
	 * 
	 * @param capabilities
	 * @return {@code RemoteWebDriver}
	 * 
	 */
	public RemoteWebDriver launchDriver(DesiredCapabilities capabilities) {
		try {
			if (isSupportedPlatform()) {

				// A browser name without "_" runs locally; one with "_" carries
				// a version and runs on the grid
				if (!browser.contains("_")) {

					 // The incoming capabilities are discarded here, so only Safari defaults and
					 // configured entries reach the local driver. The exact name "Safari
					 // Technology Preview", ignoring case, is kept as the browser name.
					 capabilities = DesiredCapabilities.safari();
					 if(browser.equalsIgnoreCase("Safari Technology Preview")){
						 capabilities.setBrowserName(browser);
					 }
					SafariOptions options = new SafariOptions();

					Properties safariCapabilities = BrowserConfiguration.getSubset("Safari.CAPABILITY");

					// Entries use the form "type,value", e.g. "int,30" becomes Integer 30 and
					// "string,abc" becomes "abc". Other types are ignored.
					for (Map.Entry<Object,Object> entry : safariCapabilities.entrySet()) {
						String value = (String) entry.getValue();
						if (value.isEmpty() || value == null) {
							continue;
						}
						String[] entryValues = value.split(",");
						String type = entryValues[0];
						if ("int".equalsIgnoreCase(type)) {
							capabilities.setCapability((String) entry.getKey(), Integer.parseInt(entryValues[1]));
						} else if ("boolean".equalsIgnoreCase(type)) {
							capabilities.setCapability((String) entry.getKey(), Boolean.valueOf(entryValues[1]));
						} else if ("string".equalsIgnoreCase(type)) {
							capabilities.setCapability((String) entry.getKey(), entryValues[1]);
						}
					}

					options.merge(capabilities);
					// 90 and 6 are the defaults when these properties are absent. Both values are
					// passed to SafariHistoryDriver along with the merged options.
					int waitingTime = CATSConfig.getProperty("PAGE_LOAD_WAIT_TIME",
							90);
					int pollingTime = CATSConfig.getProperty("PAGE_LOAD_POLLING_TIME",
							6);

					driver = new SafariHistoryDriver(options, waitingTime, pollingTime);
					driver.manage().window().maximize();
					driver.manage().deleteAllCookies();
					driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);

					logger.info("Safari browser is launched");

				}
				else {
					// The remote path keeps the caller's capabilities, forces the browser name to
					// safari and uses the NameIdPair id as the version. The Safari.CAPABILITY
					// subset is not applied on this path.
					SafariOptions remoteOptions = new SafariOptions();
					NameIdPair browserPair = new NameIdPair(browser);
					capabilities.setBrowserName("safari");
					capabilities.setVersion(browserPair.getId());
					remoteOptions.merge(capabilities);
					driver = new RemoteWebDriver(new URL(gridHubUrl), remoteOptions);
					driver.manage().window().maximize();
					driver.manage().deleteAllCookies();
					driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
					logger.info("Safari remote browser is launched");
				}

			}

			// Reached whenever no exception occurs, including when the platform check skipped
			// launching.
			logger.info("Safari browser is launched");

		} catch (IllegalStateException e) {
			logger.error("Safari browser not found");
			logger.error("IllegalStateException :" + e.getMessage());

		}

		catch (Exception ne) {
			logger.error("Unable to initialize driver " + ne.getMessage());
		}
		return driver;
	}

	/**
	 * This method checks if the current platform is Mac or Windows
	 * 
	 * @return true if Safari is supported on the current platform
	 * 
	 */
	private boolean isSupportedPlatform() {
		Platform current = Platform.getCurrent();

		// Only MAC and WINDOWS, as matched by Platform.is, let launchDriver create a driver.
		if (!Platform.MAC.is(current) && !Platform.WINDOWS.is(current)) {
			return false;
		}
		return true;
	}
}
