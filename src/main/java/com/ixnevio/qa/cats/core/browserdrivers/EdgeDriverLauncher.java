/*
 * Builds an Edge WebDriver from a browser string and settings read from PropertiesCache, running
 * it either locally through EdgeDriver or on a Selenium grid through RemoteWebDriver. The
 * constructor caches the driver path and grid URL. createDriver then points the
 * webdriver.edge.driver system property at the driver binary, copies typed "Edge.CAPABILITY"
 * entries into the caller's capabilities, and picks local or grid by whether the browser string
 * contains an underscore. Failures are logged rather than thrown.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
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

public class EdgeDriverLauncher {

	private static CATSLogger logger = CATSLogger.getInstance(EdgeDriverLauncher.class);
	private RemoteWebDriver driver;
	private File driverFile;
	private String driverPath;
	private String browser;
	private String gridUrl;
	private String storeCookies;
	
	public EdgeDriverLauncher(String browser){
		this.browser = browser;
		this.driverPath = PropertiesCache.get(PropertyConstants.EDGEDRIVER_PATH);
		this.gridUrl = PropertiesCache.get(PropertyConstants.GRID_HUB_URL);
		this.storeCookies = PropertiesCache.get(PropertyConstants.STORE_COOKIES);
	}
	
	/**
	 * Mutates the caller's capabilities and returns the driver field. On any exception it logs,
	 * quits a driver that was already created, and returns the field as it stands, which is null
	 * if it was never assigned.
	 */
	public RemoteWebDriver createDriver(DesiredCapabilities capabilities) {
		try {

			driverFile = new File(driverPath);
			// The system property must hold the resolved path before EdgeDriver is constructed,
			// because the local driver looks up its executable there.
			System.setProperty("webdriver.edge.driver", driverFile.getCanonicalPath());
			Properties chromeCapabilities = PropertiesCache.extractSubset("Edge.CAPABILITY");
			
			for (Map.Entry<Object,Object> entry : chromeCapabilities.entrySet()) {
				String value = (String) entry.getValue();
				if (value.isEmpty() || value==null) {
				    //should not add to capabilities
				} else {
					// Each value has the form type,value, so int,30 sets the capability to the
					// Integer 30. Splitting on every comma keeps only the text between the first
					// and second comma, and types other than int, boolean and string are skipped.
					String[] entryValues = value.split(",");
					String type = entryValues[0];
					
					if ("int".equalsIgnoreCase(type)) {
						capabilities.setCapability((String) entry.getKey(),Integer.parseInt(entryValues[1]));
					}
					else if ("boolean".equalsIgnoreCase(type)) {
						capabilities.setCapability((String) entry.getKey(),Boolean.valueOf(entryValues[1]));
					}
					else if ("string".equalsIgnoreCase(type)) {
						capabilities.setCapability((String) entry.getKey(),entryValues[1]);
					}
				}
			}
			
			capabilities.setBrowserName("MicrosoftEdge");

			capabilities.setPlatform(Platform.WIN10);
		
			// An underscore marks a grid request: the browser string is wrapped in NameIdPair and
			// its id becomes the requested version.
			if (browser != null && browser.contains("_")) {
				NameIdPair browserPair = new NameIdPair(browser);
				capabilities.setVersion(browserPair.getId());
				driver = new RemoteWebDriver(new URL(gridUrl), capabilities);
		} else {
			driver = new EdgeDriver(capabilities);
			driver.manage().deleteAllCookies();
			// Local pages get up to 300 seconds to load before the driver raises a timeout.
			driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
			
		}
		logger.info("Edge browser is launched");
		
		} catch (IllegalStateException e) {
			logger.error("MicrosftEdge driver not found; Please provide driver path in config properties properly ");
			logger.error("IllegalStateException :" + e.getMessage());
			if (driver != null) {
				driver.quit();
			}
			
		
		} catch (Exception ne) {			
			logger.error("Unable to initialize driver " + ne.getMessage());
			logger.error(ne.getStackTrace());
			ne.printStackTrace();
			if (driver != null) {
				driver.quit();
			}
		}
		return driver;
	}

}
