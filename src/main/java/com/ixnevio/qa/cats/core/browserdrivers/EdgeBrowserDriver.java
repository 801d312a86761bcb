/*
 * Builds an Edge driver from configuration: the driver executable path, a grid hub address and
 * typed capabilities, all read through PropertiesCache. createDriver fills the caller's
 * capabilities, then starts either a remote grid session or a local maximized Edge window.
 * Failures are logged rather than thrown, so callers receive the driver field, which stays null if
 * nothing was built.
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

import org.openqa.selenium.edge.EdgeDriver;
import org.openqa.selenium.edge.EdgeOptions;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

public class EdgeBrowserDriver {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(EdgeBrowserDriver.class);
	
	private RemoteWebDriver driver;
	
	private File file;
	
	private String edgeDriverPath;
	private String browserString;
	private String gridHUBURL;
	private String cookies;

	public EdgeBrowserDriver(String browser) {
		this.browserString = browser;
		this.edgeDriverPath = PropertiesCache.get("edge.driver.path");
		this.gridHUBURL = PropertiesCache.get("grid.hub.url");
		this.cookies= PropertiesCache.get("store.cookies");
	}
	
	public RemoteWebDriver createDriver(DesiredCapabilities capabilities) {
		try {
			
			file = new File (edgeDriverPath);
			// Registers the executable in the system property that the local EdgeDriver reads;
			// getCanonicalPath can throw IOException, which the general catch handles.
			System.setProperty("webdriver.edge.driver", file.getCanonicalPath());
			
			//fetch capabilities from config properties file and set them
			Properties EdgeCapabilities = PropertiesCache.extractSubset("Edge.CAPABILITY");
			for (Map.Entry<Object, Object> entry : EdgeCapabilities.entrySet()) {
				String value = (String) entry.getValue();
				if (!value.isEmpty() && value != null) {
					// Values have the form type,value: "int,30" sets Integer 30. Only the second
					// comma piece is used, so "string,a,b" sets "a", and unknown types are
					// skipped.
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
		      EdgeOptions options = new EdgeOptions();
		      // Merged before the version is set; the local branch uses these options, while the
		      // remote branch uses the capabilities.
		      options.merge(capabilities);
			// A name containing "_" selects a grid browser, with the NameIdPair id used as the
			// version.
			if(null!=browserString && browserString.contains("_")){
				NameIdPair browserPair = new NameIdPair(browserString);
				capabilities.setVersion(browserPair.getId());
				driver = new RemoteWebDriver(new URL(gridHUBURL),capabilities);
			}else {
				driver = new EdgeDriver(options);
				driver.manage().window().maximize();
				driver.manage().deleteAllCookies();	
				driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
			}
			
			catsLogger.info("Edge browser is launched");
			
		}catch(IllegalStateException e){
			catsLogger.error("MicrosoftEdge driver not found; Please provide driver path in config properties properly ");
			catsLogger.error("IllegalStateException :"+e.getMessage());
			// Any driver started before the failure is quit; the method then falls through and
			// returns the field.
			if (driver != null) {
				driver.quit();
			}
		
		} catch (Exception ne) {
			catsLogger.error("Unable to initialize driver " + ne.getMessage());
			catsLogger.error(ne.getStackTrace());
			ne.printStackTrace();
			if (driver != null) {
				driver.quit();
			}
		}
		return driver;
	}
	

}
