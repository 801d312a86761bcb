/*
 * Builds an Edge WebDriver session, either through a Selenium Grid hub or as a local EdgeDriver.
 * The constructor reads the driver path and hub URL from PropertiesCache. createDriver points the
 * webdriver.edge.driver system property at the executable and copies typed Edge.CAPABILITY entries
 * into the caller's capabilities. It then fixes the browser name and platform and chooses grid or
 * local by an underscore in the spec. Failures are logged, and a partly created driver is quit,
 * rather than an exception being thrown.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.excel.NameIdPair;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.net.URL;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Platform;
import org.openqa.selenium.edge.EdgeDriver;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

public class EdgeBrowserFactory {

	private static CATSLogger logger = CATSLogger.getInstance(EdgeBrowserFactory.class);

	private File driverFile;
	private RemoteWebDriver driver;
	private String driverPath;
	private String browserSpec;
	private String gridHubUrl;
	private String storeCookies;

	public EdgeBrowserFactory(String browser) {
		this.browserSpec = browser;
		this.driverPath = PropertiesCache.get("edge.driver.path");
		this.gridHubUrl = PropertiesCache.get("grid.hub.url");
		this.storeCookies = PropertiesCache.get("store.cookies");
	}

	/**
	 * Returns this.driver in every case, including after a failure.
	 */
	public RemoteWebDriver createDriver(DesiredCapabilities capabilities) {
		try {

			this.driverFile = new File(this.driverPath);
			System.setProperty("webdriver.edge.driver", this.driverFile.getCanonicalPath());

			Properties EdgeCapabilities = PropertiesCache.extractSubset("Edge.CAPABILITY");
			for (Map.Entry<Object, Object> entry : EdgeCapabilities.entrySet()) {
				String value = (String) entry.getValue();
				if (value.isEmpty() || value == null)
					continue;

				// Values use the form "type,value", so "int,30" becomes Integer 30. Types other
				// than int, boolean or string are ignored.
				String[] entryValues = value.split(",");
				String type = entryValues[0];

				if ("int".equalsIgnoreCase(type)) {
					capabilities.setCapability((String) entry.getKey(),
							Integer.valueOf(Integer.parseInt(entryValues[1])));
					continue;
				}
				if ("boolean".equalsIgnoreCase(type)) {
					capabilities.setCapability((String) entry.getKey(), Boolean.valueOf(entryValues[1]));
					continue;
				}
				if ("string".equalsIgnoreCase(type)) {
					capabilities.setCapability((String) entry.getKey(), entryValues[1]);
				}
			}
			// These are set after the loop, so config entries with the same keys cannot override
			// them.
			capabilities.setBrowserName("MicrosoftEdge");
			capabilities.setPlatform(Platform.WIN10);

			// A null spec falls through to the local driver.
			if (null != this.browserSpec && this.browserSpec.contains("_")) {
				NameIdPair browserPair = new NameIdPair(this.browserSpec);
				capabilities.setVersion(browserPair.getId());
				driver = new RemoteWebDriver(new URL(gridHubUrl), capabilities);
			} else {
				// Only the local driver gets its cookies cleared and a 300-second page load
				// timeout.
				driver = new EdgeDriver(capabilities);

				driver.manage().deleteAllCookies();
				driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
			}

			logger.info("Edge browser is launched");

		} catch (IllegalStateException e) {
			logger.error("MicrosoftEdge driver not found; Please provide driver path in config properties properly ");
			logger.error("IllegalStateException :" + e.getMessage());
			// The driver is quit, but the field still points to it and is returned below.
			if (driver != null)
				driver.quit();
		} catch (Exception ne) {
			logger.error("Unable to initialize driver " + ne.getMessage());
			logger.error(ne.getStackTrace());
			ne.printStackTrace();
			if (driver != null)
				driver.quit();
		}
		return this.driver;
	}
}
