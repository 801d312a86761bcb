/*
 * Creates an Internet Explorer WebDriver session, either locally through InternetExplorerDriver or
 * on a Selenium grid through RemoteWebDriver. The constructor reads the driver path, the grid hub
 * URL and the cookie setting from properties. createDriver merges typed IE capabilities from
 * properties into the caller's capabilities, then chooses local or grid by whether the browser
 * string contains "_". Errors are logged rather than thrown, and any driver already built is quit.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.NameIdPair;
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
 * provides a method to initialize IE Driver and create an object from RemoteWebDriver.
 */
public class IEBrowserDriver {

	private static CATSLogger catsLogger = CATSLogger.getInstance(IEBrowserDriver.class);
	private RemoteWebDriver driver;
	private File file;
	private String ieDriverPath;
	private String browserString;
	private String gridHUBURL;
	private String cookies;

	/**
	 * The method gets all the required properties from config properties.
	 * @param browser : provides the IE Browser type
	 *
	 */
	public IEBrowserDriver(String browser) {
		browserString = browser;
		ieDriverPath = PropertiesCache.get("ie.driver.path");
		gridHUBURL = PropertiesCache.get("grid.hub.url");

		cookies = PropertiesCache.get("store.cookies");
	}

	/**
	 * The method createDriver() contains required Desired Capabilities for
	 * initializing driver.
	 * 
	 * */
	public RemoteWebDriver createDriver(DesiredCapabilities capabilities) {
		
		try {

			file = new File(ieDriverPath);
			catsLogger.info("Ie browser path is: " + file.getCanonicalPath());
			// The canonical path of the IE server binary is published as the webdriver.ie.driver
			// system property, which the local InternetExplorerDriver uses to find the executable.
			System.setProperty("webdriver.ie.driver", file.getCanonicalPath());
			capabilities.setBrowserName("internet explorer");
			capabilities.setJavascriptEnabled(true);
			// Each extracted IE.CAPABILITY value has the form "type,value": "int,5" sets Integer
			// 5, "boolean,true" sets Boolean.TRUE and "string,x" sets "x". Empty values and any
			// other type are skipped, and a non-numeric int sends the whole method into the catch
			// below.
			Properties ieCapabilities = PropertiesCache.extractSubset("IE.CAPABILITY");
			for (Map.Entry<Object, Object> entry : ieCapabilities.entrySet()) {
				String value = (String) entry.getValue();
				if (value != null && !value.isEmpty()) {
					String[] entryValues = value.split(",");
					String type = entryValues[0];
					if ("int".equalsIgnoreCase(type)) {
						capabilities.setCapability((String) entry.getKey(), Integer.valueOf(Integer.parseInt(entryValues[1])));
					} else if ("boolean".equalsIgnoreCase(type)) {
						capabilities.setCapability((String) entry.getKey(), Boolean.valueOf(entryValues[1]));

					} else if ("string".equalsIgnoreCase(type)) {
						capabilities.setCapability((String) entry.getKey(), entryValues[1]);
					}
				}
			}
			// A browser string containing "_" means a grid run. It is parsed as a NameIdPair whose
			// id becomes the requested version, and a clean session is requested.
			if(browserString.contains("_")){
				capabilities.setCapability("ie.ensureCleanSession", true);
				NameIdPair browserPair = new NameIdPair(browserString);
				capabilities.setVersion(browserPair.getId());
				driver = new RemoteWebDriver(new URL(gridHUBURL), capabilities);
			}
			else {
				// For a local run where store.cookies is "yes" or "y" in any case, a registry
				// value under the current user's Internet Settings zones is written before launch
				// instead of requesting a clean session. Any other value requests a clean session.
				if(cookies.equalsIgnoreCase("yes")|| cookies.equalsIgnoreCase("y"))
				{
					String command = "REG ADD \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings\\Zones\\" + "      \""
							+" /v 1A10 /t REG_DWORD /d 0X1 /f";
					Runtime.getRuntime().exec(command);
				}else {
					capabilities.setCapability("ie.ensureCleanSession", true);
				}
				driver = new InternetExplorerDriver(capabilities);
			}

			// Applies to both branches: maximize the window, clear cookies and allow page loads of
			// up to 300 seconds.
			driver.manage().window().maximize();
			driver.manage().deleteAllCookies();
			driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
			catsLogger.info("IE browser is launched");
		} catch (IllegalStateException e) {
			catsLogger.error("IEServer driver not found; Please provide driver path in config properties properly ");
			catsLogger.error("IllegalStateException :" + e.getMessage());
			if (driver != null) {
				driver.quit();
			}
		} catch (Exception ne) {
			catsLogger.error("Unable to initialize driver " + ne.getMessage());
			if (driver != null) {
				driver.quit();
			}

		}

		return driver;
	}
}
