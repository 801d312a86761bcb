/*
 * Creates an Internet Explorer WebDriver, either on a Selenium Grid hub when the browser string
 * contains "_" or locally through the IE driver server binary. Typed capabilities are read from
 * the "IE.CAPABILITY" property subset, and the "store.cookies" setting decides whether a clean
 * session is requested. Failures are logged and not rethrown, so callers receive whatever the
 * driver field holds, which is null if creation never succeeded.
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

import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

/*
 * InternetExplorerDriverFactory is responsible for Initialization of InternetExplorerDriverFactory and settting all the standard properties apart from the default settings of IE
 */
public class InternetExplorerDriverFactory {
	private static CATSLogger logger = CATSLogger.getInstance(InternetExplorerDriverFactory.class);
	private RemoteWebDriver driver;
	private File driverFile;
	private String ieDriverPath;
	private String browser;
	private String hubUrl;
	private String storeCookies;

	/**
	 * Set the properties required for IE driver
	 * 
	 */
	public InternetExplorerDriverFactory(String browser) {
		this.browser = browser;
		ieDriverPath = PropertiesCache.get("ie.driver.path");
		hubUrl = PropertiesCache.get("grid.hub.url");
		// Compared case-insensitively with "yes" and "y" in the local branch.
		storeCookies = PropertiesCache.get("store.cookies");
	}

	/**
	 * Method to launch and initialize IEDriver
	 * 
	 * @param capabilities
	 * @return InternetExplorerDriver instance launched
	 */
	public RemoteWebDriver createIeDriver(DesiredCapabilities capabilities) {

		try {
			driverFile = new File(ieDriverPath);
			logger.info("Ie browser path is: " + driverFile.getCanonicalPath());
			// The local InternetExplorerDriver finds its server binary through this system
			// property.
			System.setProperty("webdriver.ie.driver", driverFile.getCanonicalPath());
			capabilities.setBrowserName("internet explorer");
			capabilities.setJavascriptEnabled(true);

			Properties ieCapabilities = PropertiesCache.extractSubset("IE.CAPABILITY");
			for (Map.Entry<Object, Object> entry : ieCapabilities.entrySet()) {
				String value = (String) entry.getValue();
				if (value != null && !value.isEmpty()) {
					// Unlike the Firefox parser, this keeps only the text between the first and
					// second comma, so "string,a,b" gives "a"; an entry with no comma throws at
					// entryValues[1] and ends the whole setup in the general catch.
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
			}
			// Grid sessions always request a clean session, whatever the cookie setting says.
			if (browser.contains("_")) {
				capabilities.setCapability("ie.ensureCleanSession", true);
				NameIdPair browserPair = new NameIdPair(browser);
				capabilities.setVersion(browserPair.getId());
				driver = new RemoteWebDriver(new URL(hubUrl), capabilities);
			} else {
				if ((storeCookies.equalsIgnoreCase("yes") || storeCookies.equalsIgnoreCase("y"))) {
					String command = "REG ADD \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings\\Zones\\      \" /v 1A10 /t REG_DWORD /d 0X1 /f";
					// exec starts the registry command without waiting for it to finish or
					// checking its result.
					Runtime.getRuntime().exec(command);
				} else {
					// Without stored cookies, the local session starts clean.
					capabilities.setCapability("ie.ensureCleanSession", true);
				}

				driver = new InternetExplorerDriver(capabilities);
			}

			driver.manage().window().maximize();
			driver.manage().deleteAllCookies();
			driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
			logger.info("IE browser is launched");
		} catch (IllegalStateException e) {
			logger.error("IEServer driver not found; Please provide driver path in config properties properly ");
			logger.error("IllegalStateException :" + e.getMessage());
			if (driver != null) {
				driver.quit();
			}
		} catch (Exception ne) {
			logger.error("Unable to initialize driver " + ne.getMessage());
			if (driver != null) {
				driver.quit();
			}
		}

		return driver;

	}

}
