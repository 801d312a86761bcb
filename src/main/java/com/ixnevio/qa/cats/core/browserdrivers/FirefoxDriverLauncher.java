/*
 * Creates a Firefox WebDriver, either locally through a GeckoDriverService or on a Selenium grid,
 * from a browser string plus driver paths, a profile name, a grid URL and a cookie setting read
 * from PropertiesCache. createDriver picks the geckodriver binary for the current operating
 * system, then branches on an underscore in the browser string. The local branch builds a profile
 * and applies typed "Firefox.CAPABILITY" and "Firefox.PREFERENCE" entries. The grid branch uses a
 * fresh profile and a version taken from the browser string. A browser string containing
 * "headless" switches the options to headless mode, and failures other than an unreachable browser
 * are rethrown as CATSBaseException.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.excel.NameIdPair;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openqa.selenium.Platform;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxOptions;
import org.openqa.selenium.firefox.FirefoxProfile;
import org.openqa.selenium.firefox.GeckoDriverService;
import org.openqa.selenium.firefox.internal.ProfilesIni;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class FirefoxDriverLauncher {
	
    private static CATSLogger logger = CATSLogger.getInstance(FirefoxDriverLauncher.class);    
    private String profileName;
	private RemoteWebDriver driver;
	private String browser;
	private String gridUrl;
	private String storeCookies;
	private String driverPath;
	private String headlessKeyword;
	
	public FirefoxDriverLauncher(String fireFox) {		
		this.browser = fireFox;
		this.driverPath = PropertiesCache.get(PropertyConstants.FIREFOXDRIVER_PATH);
		this.profileName = PropertiesCache.get(PropertyConstants.FFPROFILE_NAME);
		this.gridUrl = PropertiesCache.get(PropertyConstants.GRID_HUB_URL);
		this.storeCookies = PropertiesCache.get(PropertyConstants.STORE_COOKIES);
		this.headlessKeyword="headless";
	}

	/**
	 * The caller's capabilities are mutated and merged into FirefoxOptions. The returned driver is
	 * maximized, has its cookies cleared and gets a 300 second page load timeout.
	 */
	public RemoteWebDriver createDriver(DesiredCapabilities capabilities) throws IOException, CATSBaseException  {
		File file;
		// The constructor's default path is replaced on macOS and on Unix or Linux, so each
		// platform reads its own geckodriver property. Any other platform keeps
		// FIREFOXDRIVER_PATH.
		if(Platform.getCurrent().is(Platform.MAC)) { 
		  driverPath =PropertiesCache.get(PropertyConstants.FIREFOXDRIVER_MAC_PATH);
		}else if(Platform.getCurrent().is(Platform.UNIX)  || Platform.getCurrent().is(Platform.LINUX)) {
		  driverPath =PropertiesCache.get(PropertyConstants.FIREFOXDRIVER_NIX_PATH);
	}
		file = new File(driverPath);
		// The service binds the chosen binary to any free port, so parallel local sessions do not
		// collide on a fixed port. It is only used by the local branch.
		final GeckoDriverService service = new GeckoDriverService.Builder()
				.usingDriverExecutable(file)
				.usingAnyFreePort()
				.build();
		System.setProperty("webdriver.gecko.driver", file.getCanonicalPath());
		capabilities.setCapability("marionette",true);
		final FirefoxOptions options = new FirefoxOptions();
		
		FirefoxProfile profile;
		try {
		if (!browser.contains("_")) {
			ProfilesIni profileini = new ProfilesIni();
			// With no profile name configured, a blank profile is used. Otherwise the named
			// profile is loaded, and the cookie preferences are added only when storeCookies is
			// yes or y, in any case.
			if(profileName == null || profileName.isEmpty()) {
				profile = new FirefoxProfile();
			} else {
				profile = profileini.getProfile(profileName);
				if("yes".equalsIgnoreCase(storeCookies) || "y".equalsIgnoreCase(storeCookies)){
					// Cookie behaviour 0 makes Firefox accept all cookies, and the memory cache is
					// switched on so state survives within the session.
					profile.setPreference("network.cookie.cookieBehavior", 0);
					profile.setPreference("browser.cache.memory.enable", true);
				}
			}
			// Group 1 takes everything before the first comma and group 2 everything after it, so
			// string,a,b yields type string and value a,b. A value with no comma does not match
			// and is skipped.
			Pattern p = Pattern.compile("([^,]*)\\,(.*)");
			Properties firefoxCapabilities = PropertiesCache.extractSubset("Firefox.CAPABILITY");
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
						if ("int".equalsIgnoreCase(type)) {
							capabilities.setCapability((String) entry.getKey(), Integer.parseInt(capVal));
						}
						else if ("boolean".equalsIgnoreCase(type)) {
							capabilities.setCapability((String) entry.getKey(), Boolean.valueOf(capVal));
						}
						else if ("string".equalsIgnoreCase(type)) {
							capabilities.setCapability((String) entry.getKey(), capVal);
						}
					}	
				}
			}
		
			
			// Preferences use the same type,value format as capabilities but are written into the
			// profile, which is then attached to the capabilities as firefox_profile.
			Properties firefoxPreferences = PropertiesCache.extractSubset("Firefox.PREFERENCE");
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
						if ("int".equalsIgnoreCase(type)) {
							profile.setPreference((String) entry.getKey(), Integer.parseInt(prefVal));
						}
						else if ("boolean".equalsIgnoreCase(type)) {
							profile.setPreference((String) entry.getKey(), Boolean.valueOf(prefVal));
						}
						else if ("string".equalsIgnoreCase(type)) {
							profile.setPreference((String) entry.getKey(), prefVal);
						}
					}	
				}
			}
			profile.setAcceptUntrustedCertificates(true);
			profile.setAssumeUntrustedCertificateIssuer(true);	
			capabilities.setCapability("firefox_profile", profile);
			// Capabilities are merged into the options first. In headless mode the options are
			// stored back as moz:firefoxOptions and merged again, so the headless flag travels
			// with the capabilities too.
			options.merge(capabilities);
			// Locally, headless is chosen only when the browser string ends with "headless",
			// ignoring case. The grid branch below accepts it anywhere in the string.
			if(null !=browser && browser.toLowerCase().endsWith(headlessKeyword)) {
				options.setHeadless(true);
				capabilities.setCapability("moz:firefoxOptions", options);
				options.merge(capabilities);
			}
			this.driver= new FirefoxDriver(service, options);
  			this.driver.manage().window().maximize();
			this.driver.manage().deleteAllCookies();
			this.driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
			logger.info("firefox browser is launched");
		}else {
			// The grid branch ignores the configured profile and the typed entries. It sends a
			// blank profile, the NameIdPair id as version, and the browser name firefox to the hub
			// URL.
			NameIdPair browserPair = new NameIdPair(browser);
			if(browser.toLowerCase().contains(headlessKeyword)) {
				options.setHeadless(true);
				capabilities.setCapability("moz:firefoxOptions", options);
			}
			capabilities.setCapability("firefox_profile", new FirefoxProfile());
			capabilities.setVersion(browserPair.getId());
			capabilities.setBrowserName("firefox");
			options.merge(capabilities);
			this.driver = new RemoteWebDriver(new URL(gridUrl), options);
			this.driver.manage().window().maximize();
			this.driver.manage().deleteAllCookies();
			this.driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
		  }
		} catch (UnreachableBrowserException ube) {
		    logger.error("Appium server is not running properly");
		    logger.error("Exception is :" + ube.getMessage());
		    logger.error("Exception occured", ube);
			if (driver != null) {
				driver.quit();
			}
			
		} catch (WebDriverException wbe) {
		    logger.info("WebDriverException caught due to browser incompatability  :" + wbe.getMessage());
		    logger.error("Exception occured", wbe);
			if (driver != null) {
				driver.quit();
			}
			// Every other failure quits any started driver and surfaces as CATSBaseException
			// carrying only the original message.
			throw new CATSBaseException(wbe.getMessage());
		} catch (Exception ne) {
		    logger.info("Unable to initialize firfox driver "+ne +" -  " +ne.toString());
			if (driver != null) {
				driver.quit();
			}
			throw new CATSBaseException(ne.getMessage());
		}
		return driver;
	}
}
