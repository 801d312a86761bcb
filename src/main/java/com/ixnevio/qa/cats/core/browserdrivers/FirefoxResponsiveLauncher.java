/*
 * Launches a Firefox driver for responsive runs, locally through FirefoxDriver or on a Selenium
 * grid, using settings from PropertiesCache and its own "FirefoxResponsive.CAPABILITY" and
 * "FirefoxResponsive.PREFERENCE" property subsets. createDriver sets the geckodriver system
 * property, builds or loads a profile, and applies typed capability and preference entries. It
 * attaches the profile, then chooses local or grid by an underscore in the browser string. Both
 * paths end with the same window, cookie and timeout setup.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.excel.NameIdPair;
import com.ixnevio.qa.cats.core.exception.BrowserException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.net.URL;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxProfile;
import org.openqa.selenium.firefox.internal.ProfilesIni;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class FirefoxResponsiveLauncher {
	
    private static CATSLogger logger = CATSLogger.getInstance(FirefoxResponsiveLauncher.class);    
    private String profileName;
	private RemoteWebDriver driver;
	private String browser;
	private String gridUrl;
	private String storeCookies;
	private String driverPath;
	private File driverFile;
	
	public FirefoxResponsiveLauncher(String browser) {
		this.browser = browser;
		this.driverPath = PropertiesCache.get(PropertyConstants.FIREFOXDRIVER_PATH);
		this.profileName = PropertiesCache.get(PropertyConstants.FFPROFILE_NAME);
		this.gridUrl = PropertiesCache.get(PropertyConstants.GRID_HUB_URL);
		this.storeCookies = PropertiesCache.get(PropertyConstants.STORE_COOKIES);
	}

	/**
	 * Returns the created driver. A failure to reach the browser is only logged and may leave the
	 * returned field null, while any other exception is wrapped in BrowserException using the
	 * exception's toString.
	 */
	public RemoteWebDriver createDriver(DesiredCapabilities capabilities) throws BrowserException {

		try {

			driverFile = new File(driverPath);

			// Unlike FirefoxDriverLauncher, this always uses FIREFOXDRIVER_PATH whatever the
			// operating system, and it sets the absolute rather than the canonical path.
			System.setProperty("webdriver.gecko.driver", driverFile.getAbsolutePath());
			
			ProfilesIni profileini = new ProfilesIni();
			FirefoxProfile profile;
			if(profileName == null || profileName.isEmpty()) {
				profile = new FirefoxProfile();
			} else {
				profile = profileini.getProfile(profileName);
				// The cookie preferences are applied only to a named profile, and only when
				// storeCookies reads yes or y in any case. Cookie behaviour 0 accepts all cookies.
				if(storeCookies.equalsIgnoreCase("yes") || storeCookies.equalsIgnoreCase("y")){
					profile.setPreference("network.cookie.cookieBehavior", 0);
					profile.setPreference("browser.cache.memory.enable", true);
				}
			}
			// Group 1 is the text before the first comma and group 2 the rest, so int,1280 yields
			// the Integer 1280. Values without a comma are skipped.
			Pattern p = Pattern.compile("([^,]*)\\,(.*)");
			Properties firefoxCapabilities = PropertiesCache.extractSubset("FirefoxResponsive.CAPABILITY");
			for (Map.Entry<Object,Object> entry : firefoxCapabilities.entrySet()) {
				String value = (String) entry.getValue();
				if (value.isEmpty() || value==null) {
					//should not add to capabilities
				} else {
					 Matcher m = p.matcher(value);
					 String type = null;
					 String capVal = null;
					 if(m.find()){
						type = m.group(1);
						capVal = m.group(2);
						// The type is lowercased before the switch, so INT and Int behave like
						// int. Unknown types fall through the switch without setting anything.
						switch(type.toLowerCase()){
							case "int":
								capabilities.setCapability((String)entry.getKey(),Integer.parseInt(capVal));
								break;
							case "boolean":
								capabilities.setCapability((String)entry.getKey(),Boolean.valueOf(capVal));
								break;
							case "string":
								capabilities.setCapability((String)entry.getKey(),capVal);
								break;
						}
					}	
				}
			}
		
			
			// Preferences follow the same type,value format as the capabilities above but go into
			// the profile, which is attached to the capabilities as firefox_profile below.
			Properties firefoxPreferences = PropertiesCache.extractSubset("FirefoxResponsive.PREFERENCE");
			for (Map.Entry<Object,Object> entry : firefoxPreferences.entrySet()) {
				String value = (String) entry.getValue();
				if (value.isEmpty() || value==null) {
					//should not add to capabilities
				} else {
					 Matcher m = p.matcher(value);
					 String type = null;
					 String prefVal = null;
					 if(m.find()){
						type = m.group(1);
						prefVal = m.group(2);

						switch(type.toLowerCase()){
							case "int":
								profile.setPreference((String)entry.getKey(),Integer.parseInt(prefVal));
								break;
							case "boolean":
								profile.setPreference((String)entry.getKey(),Boolean.valueOf(prefVal));
								break;
							case "string":
								profile.setPreference((String)entry.getKey(),prefVal);
								break;
						}
					}	
				}
			}
			profile.setAcceptUntrustedCertificates(true);
			profile.setAssumeUntrustedCertificateIssuer(true);	
			capabilities.setCapability("firefox_profile", profile);
			String firefoxLocType = "";
			// A grid request sets browser name firefox and uses the NameIdPair id as the version.
			// firefoxLocType only labels the log line.
			if (browser.contains("_")) {
					NameIdPair browserPair = new NameIdPair(browser);
					capabilities.setBrowserName("firefox");
					capabilities.setVersion(browserPair.getId());
					driver= new RemoteWebDriver(new URL(gridUrl), capabilities);
					firefoxLocType = "remote";
			}else {
		
					driver= new FirefoxDriver(capabilities);
					firefoxLocType = "local";
		  }
		  // Both local and grid drivers get a maximized window, cleared cookies and a 300 second
		  // page load limit.
		  driver.manage().window().maximize();
		  driver.manage().deleteAllCookies();
		  driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
		  logger.info("firefox " + firefoxLocType + " responsive browser is launched");
		} catch (UnreachableBrowserException ube) {
		    logger.error("Appium server is not running properly");
		    logger.error("Exception is :" + ube.getMessage());
		    if (driver != null) {
		        driver.quit();
		    }
		    
		} catch (Exception ne) {
		    logger.error("Unable to initialize driver " + ne.toString());
			if (driver != null) {
				driver.quit();
			}
			throw new BrowserException(ne.toString());
		}
		return driver;
	}
}
