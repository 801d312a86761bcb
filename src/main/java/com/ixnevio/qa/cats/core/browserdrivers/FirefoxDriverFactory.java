/*
 * Builds a Firefox WebDriver, either as a RemoteWebDriver on a Selenium Grid hub or as a local
 * FirefoxDriver run through geckodriver. The constructor reads the paths, profile name, hub URL
 * and cookie setting from PropertiesCache, and createFirefoxDriver chooses the mode from the
 * browser string. In local mode it also loads typed capabilities and profile preferences from the
 * "Firefox.CAPABILITY" and "Firefox.PREFERENCE" property subsets. Any failure quits a partly
 * created driver and is rethrown as CATSBaseException.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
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
import org.openqa.selenium.firefox.ProfilesIni;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;

/*
 * FirefoxDriverFactory is responsible for Initialization of FirefoxDriver and settting all the standard properties apart from the default settings of firefox
 */

public class FirefoxDriverFactory {
	private static CATSLogger logger = CATSLogger.getInstance(FirefoxDriverFactory.class);
	private String profileName;
	private RemoteWebDriver driver;
	private String browser;
	private String hubUrl;
	/**
	 * Only "yes" or "y", in any case, count as true, and only when a named profile is used.
	 */
	private String storeCookies;
	private String driverPath;
	private String  headlessKeyword;

	/**
	 * Retrieves the key properties
	 * 
	 * @param browser
	 */
	public FirefoxDriverFactory(String browser) {
		this.browser = browser;
		// This is the default path; createFirefoxDriver replaces it on Mac, Unix and Linux.
		driverPath = PropertiesCache.get("firefox.driver.path");
		profileName = PropertiesCache.get("ffprofile.name");
		hubUrl = PropertiesCache.get("grid.hub.url");
		storeCookies = PropertiesCache.get("store.cookies");
		headlessKeyword = "headless";
		// Prints the default path to standard output, before any platform override.
		System.out.println("FBD " + driverPath);

	}

	/**
	 * Creation of FirefoxDriver instance by selecting geckodriver and setting
	 * its location as system property Creating FirefoxOptions and nitianlising
	 * options value. Its reads the configuration properties and accordingly set
	 * it. Setting capabilities and launching browser.
	 * 
	 * 
	 * @param capabilities
	 * @return RemoteWebDriver
	 * @throws IOException,CATSBaseException
	 */
	public RemoteWebDriver createFirefoxDriver(DesiredCapabilities capabilities) throws IOException, CATSBaseException {

		// On Windows and other platforms the path from the constructor is kept.
		if (Platform.getCurrent().is(Platform.MAC)) {
			driverPath = PropertiesCache.get("firefox.driver.mac.path");
		} else if (Platform.getCurrent().is(Platform.UNIX) || Platform.getCurrent().is(Platform.LINUX)) {
			driverPath = PropertiesCache.get("firefox.driver.nix.path");
		}
		File file = new File(driverPath);
		
         // The service, which binds to any free port, is used only by the local branch; the grid
         // branch ignores it.
         GeckoDriverService service = new GeckoDriverService.Builder()
                 .usingDriverExecutable(file)
                 .usingAnyFreePort()
                 .build();
         System.setProperty("webdriver.gecko.driver", file.getCanonicalPath());
         capabilities.setCapability("marionette", true);
         FirefoxOptions options = new FirefoxOptions();
		try {
			// A browser string containing "_" selects the grid, and its id part is requested as
			// the browser version.
			if (browser.contains("_")) {
				NameIdPair browserPair = new NameIdPair(browser);
				// The grid branch enables headless when "headless" appears anywhere in the browser
				// string, while the local branch below requires it at the end.
				if(browser.toLowerCase().contains(headlessKeyword)) {
					options.setHeadless(true);
		            capabilities.setCapability("moz:firefoxOptions", options);
				}
				capabilities.setCapability(FirefoxDriver.PROFILE, new FirefoxProfile());
				capabilities.setVersion(browserPair.getId());
				capabilities.setBrowserName("firefox");
				options.merge(capabilities);
				driver = new RemoteWebDriver(new URL(hubUrl), options);
				driver.manage().window().maximize();
				driver.manage().deleteAllCookies();
				driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
			} else {
				ProfilesIni profileini = new ProfilesIni();
				FirefoxProfile profile;
				if (profileName != null && !profileName.isEmpty()) {
					profile = profileini.getProfile(profileName);
					// Cookie behavior 0 accepts all cookies, so a named profile can keep its
					// session between runs.
					if ("yes".equalsIgnoreCase(storeCookies) || "y".equalsIgnoreCase(storeCookies)) {
						profile.setPreference("network.cookie.cookieBehavior", 0);
						profile.setPreference("browser.cache.memory.enable", true);
					}
				} else {
					profile = new FirefoxProfile();
				}

				// Setting all the firefox capabilities
				Pattern pattern = Pattern.compile("([^,]*)\\,(.*)");
				Properties firefoxCapabilities = PropertiesCache.extractSubset("Firefox.CAPABILITY");
				for (Map.Entry<Object, Object> entry : firefoxCapabilities.entrySet()) {
					String value = (String) entry.getValue();
					if (!value.isEmpty() && value != null) {
						Matcher matcher = pattern.matcher(value);
						String type = null;
						String capVal = null;
						// A value with no comma does not match and is skipped; an unknown type
						// also sets nothing.
						if (matcher.find()) {									
								type = matcher.group(1);
								capVal = matcher.group(2);
							
							if ("int".equalsIgnoreCase(type)) {
								// A value that is not a number throws NumberFormatException, which
								// reaches the general catch and aborts the driver creation.
								capabilities.setCapability((String) entry.getKey(), Integer.parseInt(capVal));
							} else if ("boolean".equalsIgnoreCase(type)) {
								capabilities.setCapability((String) entry.getKey(), Boolean.valueOf(capVal));
							} else if ("string".equalsIgnoreCase(type)) {
								capabilities.setCapability((String) entry.getKey(), capVal);
							}
						}
					}
				}

				// Setting all the firefox Preferences
				Properties firefoxPreferences = PropertiesCache.extractSubset("Firefox.PREFERENCE");
				for (Map.Entry<Object, Object> entry : firefoxPreferences.entrySet()) {
					String value = (String) entry.getValue();
					if (!value.isEmpty() && value != null) {
						Matcher matcher = pattern.matcher(value);
						String type = null;
						String prefVal = null;
						if (matcher.find()) {
							type = matcher.group(1);
							prefVal = matcher.group(2);
							if ("int".equalsIgnoreCase(type)) {
								profile.setPreference((String) entry.getKey(), Integer.parseInt(prefVal));
							} else if ("boolean".equalsIgnoreCase(type)) {
								profile.setPreference((String) entry.getKey(), Boolean.valueOf(prefVal));
							} else if ("string".equalsIgnoreCase(type)) {
								profile.setPreference((String) entry.getKey(), prefVal);					
								
							}
						}
					}
				}

				// Certificates that are not trusted are accepted, so test sites with their own
				// certificates load without a warning page.
				profile.setAcceptUntrustedCertificates(true);
				profile.setAssumeUntrustedCertificateIssuer(true);
				capabilities.setCapability(FirefoxDriver.PROFILE, profile);		
				// Capabilities are merged before the headless check and again after it, so the
				// options object stored under "moz:firefoxOptions" is also folded into the final
				// options.
				options.merge(capabilities);
				if(browser != null && browser.toLowerCase().endsWith(headlessKeyword)) {
					options.setHeadless(true);
		            capabilities.setCapability("moz:firefoxOptions", options);
		            options.merge(capabilities);
				}
				
				driver = new FirefoxDriver(service, options);
			
				driver.manage().window().maximize();
				driver.manage().deleteAllCookies();
				driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
				logger.info("firefox browser is launched");
			}
		} catch (UnreachableBrowserException ube) {
			logger.error("Appium server is not running properly");
			logger.error("Exception is :" + ube.getMessage());
			logger.error("Exception occured",ube);
			if (driver != null) {
				driver.quit();
			}
			throw new CATSBaseException(ube.getMessage(), ube);
		} catch (WebDriverException wbe) {
			logger.info("WebDriverException caught due to browser incompatability  :" + wbe.getMessage());
			logger.error("Exception occured",wbe);
			if (driver != null) {
				driver.quit();
			}
			throw new CATSBaseException(wbe.getMessage(), wbe);
		} catch (Exception ne) {
			logger.info("Unable to initialize firfox driver " + ne + " -  " + ne.toString());
			if (driver != null) {
				driver.quit();
			}
			throw new CATSBaseException(ne.getMessage(), ne);
		}
		return driver;
	}
}
