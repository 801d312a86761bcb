/*
 * Builds an Internet Explorer WebDriver from supplied capabilities, either locally or on a
 * Selenium grid. The constructor reads the driver path, grid hub URL and cookie setting from
 * CATSConfig. launchDriver then points webdriver.ie.driver at the driver binary, copies typed
 * entries from the IE.CAPABILITY configuration subset into the capabilities, and builds a
 * RemoteWebDriver when the browser string contains "_" or a local InternetExplorerDriver
 * otherwise. Exceptions are logged rather than thrown, so callers can receive null.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.CATSConfig;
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

/**
 * 
 * This Class initialize the Internet Explorer driver based on driver type
 */
public class InternetExplorerDriverFactory {

	private static CATSLogger logger = CATSLogger.getInstance(InternetExplorerDriverFactory.class);
	/**
	 * Set and returned by launchDriver; stays null until a driver has been constructed.
	 */
	private RemoteWebDriver driver;

	private File ieDriverFile;
	private String ieDriverPath;
	private String browser;
	private String gridHubUrl;
	private String storeCookies;

	public InternetExplorerDriverFactory(String browser) {
		this.browser = browser;
		ieDriverPath = CATSConfig.getProperty("IEDRIVER_PATH");
		gridHubUrl = CATSConfig.getProperty("GRID_HUB_URL");
		storeCookies = CATSConfig.getProperty("STORE_COOKIES");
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

			ieDriverFile = new File(ieDriverPath);
			logger.info("Ie browser path is: " + ieDriverFile.getCanonicalPath());
			// The canonical path is set before the driver is built, because InternetExplorerDriver
			// reads this system property to find the server executable.
			System.setProperty("webdriver.ie.driver", ieDriverFile.getCanonicalPath());
			capabilities.setBrowserName("internet explorer");
			capabilities.setJavascriptEnabled(true);
			
			Properties ieCapabilities = BrowserConfiguration.getSubset("IE.CAPABILITY");

			// Each value has the form "type,value", e.g. "int,5" sets the key to Integer 5 and
			// "boolean,true" to Boolean true. Empty values and types other than int, boolean and
			// string are skipped. A value with no comma throws, and the generic catch below logs
			// it.
			for (Map.Entry<Object,Object> entry : ieCapabilities.entrySet()) {
				String value = (String) entry.getValue();
				if (value != null && !value.isEmpty()) {
					String[] entryValues = value.split(",");
					String type = entryValues[0];
					if ("int".equalsIgnoreCase(type)) {
						capabilities.setCapability((String) entry.getKey(), Integer.parseInt(entryValues[1]));
					} else if ("boolean".equalsIgnoreCase(type)) {
						capabilities.setCapability((String) entry.getKey(), Boolean.valueOf(entryValues[1]));
					}

					else if ("string".equalsIgnoreCase(type)) {
						capabilities.setCapability((String) entry.getKey(), entryValues[1]);
					}

				}

			}

			// A browser string with "_" is parsed by NameIdPair, and its id is sent as the
			// requested version. A remote session always asks for a clean session.
			if (browser.contains("_")) {

				capabilities.setCapability("ie.ensureCleanSession", true);
				NameIdPair browserPair = new NameIdPair(browser);
				capabilities.setVersion(browserPair.getId());
				driver = new RemoteWebDriver(new URL(gridHubUrl), capabilities);

			} else {
				// Locally, a STORE_COOKIES value of yes or y runs REG ADD on the current user's
				// Internet Settings zones key instead of requesting a clean session. Any other
				// value requests a clean session.
				if (storeCookies.equalsIgnoreCase("yes") || storeCookies.equalsIgnoreCase("y")) {

					String command = "REG ADD \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings\\Zones\\"
							+ "      " + "\" /v 1A10 /t REG_DWORD /d 0X1 /f";
					Runtime.getRuntime().exec(command);
				} else {
					capabilities.setCapability("ie.ensureCleanSession", true);
				}
				driver = new InternetExplorerDriver(capabilities);
			}

			// Shared setup for both paths: maximize the window, clear cookies and allow page loads
			// of up to 300 seconds.
			driver.manage().window().maximize();
			driver.manage().deleteAllCookies();
			driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);

			logger.info("IE browser is launched");

		} catch (IllegalStateException e) {

			// Selenium reports a missing driver executable as IllegalStateException. Any driver
			// already built is quit so that no browser process is left open.
			logger.error("IEServer driver not found; Please provide driver path in config properties properly ");
			logger.error("IllegalStateException :" + e.getMessage());
			if (driver != null) {
				driver.quit();
			}

		}

		catch (Exception ne) {

			logger.error("Unable to initialize driver " + ne.getMessage());
			if (driver != null) {
				driver.quit();
			}
		}

		return driver;
	}
}
