/*
 * Launches Safari through a Selenium grid or locally, and only on Mac or Windows hosts.
 * createDriver sends names containing an underscore to the grid at grid.hub.url, with the id part
 * of the name as the version. Any other name opens a local SafariHistoryDriver, whose capabilities
 * come from typed entries under Safari.CAPABILITY in PropertiesCache and whose wait and polling
 * times come from page.load settings. Errors are logged, not thrown, and the driver field is
 * returned either way.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.excel.NameIdPair;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.net.URL;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Platform;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.safari.SafariOptions;

public class SafariDriverFactory {

	private static CATSLogger logger = CATSLogger.getInstance(SafariDriverFactory.class);
	private RemoteWebDriver driver;
	private String browser;
	private String gridUrl;

	public SafariDriverFactory(String browser) {
		this.browser = browser;
		this.gridUrl = PropertiesCache.get("grid.hub.url");
	}

	public RemoteWebDriver createDriver(DesiredCapabilities capabilities) {
		try {
			// On any other platform no session is opened, and the field is returned as it was.
			if (isSupportedPlatform()) {
				if (browser.contains("_")) {
					SafariOptions remoteOptions = new SafariOptions();
					NameIdPair browserPair = new NameIdPair(browser);
					capabilities.setBrowserName("safari");
					capabilities.setVersion(browserPair.getId());
					remoteOptions.merge(capabilities);
					driver = new RemoteWebDriver(new URL(gridUrl), remoteOptions);
					driver.manage().window().maximize();
					driver.manage().deleteAllCookies();
					driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
					logger.info("Safari remote browser is launched");
				} else {
					// Local launches start from fresh Safari capabilities, so the capabilities
					// argument is not used on this path. Only the exact name Safari Technology
					// Preview, ignoring case, changes the browser name.
					capabilities = DesiredCapabilities.safari();
					if (browser.equalsIgnoreCase("Safari Technology Preview")) {
						capabilities.setBrowserName(browser);
					}
					SafariOptions options = new SafariOptions();
					Properties safariCapabilities = PropertiesCache.extractSubset("Safari.CAPABILITY");
					Set<Map.Entry<Object,Object>> capValues = safariCapabilities.entrySet();
					for(Map.Entry<Object,Object> entry : capValues){
						// Each value has the form "type,value". For example, "int,30" sets Integer
						// 30, "boolean,true" sets true and "string,abc" sets abc. Other types are
						// skipped, and parts after the second are ignored. A value without a comma
						// throws, which the outer catch logs with no session opened.
						String value = (String) entry.getValue();
	                    if(!value.isEmpty() && value != null ){
	                        String[] entryValues = value.split(",");
	                        String type =  entryValues[0];					
	                        if("int".equalsIgnoreCase(type)){
	                            capabilities.setCapability((String)entry.getKey(), Integer.parseInt(entryValues[1]));
	                        }else if("boolean".equalsIgnoreCase(type)){
	                            capabilities.setCapability((String)entry.getKey(),Boolean.valueOf(entryValues[1]));
	                        }
	                        else if("string".equalsIgnoreCase(type)){
	                            capabilities.setCapability((String)entry.getKey(), entryValues[1]);
	                        } 
	                    }
					}
					options.merge(capabilities);
					// 90 and 6 are passed to PropertiesCache as fallbacks for the wait and polling
					// times.
					int waitingTime = PropertiesCache.get("page.load.wait.time", 90);
					int pollingTime = PropertiesCache.get("page.load.polling.time", 6);
					driver = new SafariHistoryDriver(options, waitingTime, pollingTime);
					driver.manage().window().maximize();
					driver.manage().deleteAllCookies();
					driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
				 
					logger.info("Safari browser is launched");
				}
			}
			logger.info("Safari browser is launched");
		} catch (IllegalStateException e1) {
			logger.error("Safari browser not found");
			logger.error("IllegalStateException :" + e1.getMessage());
		} catch (Exception ne) {
			logger.error("Unable to initialize driver " + ne.getMessage());
		}
		return driver;
	}

	private boolean isSupportedPlatform() {
		Platform current = Platform.getCurrent();
		return Platform.MAC.is(current) || Platform.WINDOWS.is(current);
	}
	
}
