/*
 * Builds a Firefox driver for responsive runs from settings cached at construction.
 * createResponsiveDriver prepares one FirefoxProfile, fills the capabilities and profile
 * preferences from typed "type,value" property strings, attaches the profile, and only then picks
 * a Grid or local session. Every failure on the way is logged, any driver already held is quit,
 * and the error surfaces as BrowserException.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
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
import org.openqa.selenium.firefox.ProfilesIni;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * Same flow as FirefoxDriverFactory, but it reads FirefoxResponsive.* keys, keeps one driver path
 * on every platform, and sends the profile and configured capabilities to the Grid session too.
 */
public class FirefoxResponsiveDriverFactory {
	private static CATSLogger logger = CATSLogger.getInstance(FirefoxResponsiveDriverFactory.class);
	private String profileName;
	/**
	 * Set only by createResponsiveDriver. The catch blocks quit it when it is non-null.
	 */
	private RemoteWebDriver driver;
	private String browser;
	private String hubUrl;
	private String storeCookies;
	private String driverPath;
	private File driverFile;

	/**
	 * Settings are read once here, so later changes to PropertiesCache do not reach this instance.
	 */
	public FirefoxResponsiveDriverFactory(String browser) {
		this.browser = browser;
		driverPath = PropertiesCache.get("firefox.driver.path");
		profileName = PropertiesCache.get("ffprofile.name");
		hubUrl = PropertiesCache.get("grid.hub.url");
		storeCookies = PropertiesCache.get("store.cookies");
	}

	public RemoteWebDriver createResponsiveDriver(DesiredCapabilities capabilities) throws BrowserException {
		try {
			// A missing firefox.driver.path makes this throw NullPointerException, which the
			// generic catch turns into BrowserException.
			driverFile = new File(driverPath);
			// No driver service is built here, so the local FirefoxDriver finds geckodriver only
			// through this system property.
			System.setProperty("webdriver.gecko.driver", driverFile.getAbsolutePath());
			ProfilesIni profileini = new ProfilesIni();
			FirefoxProfile profile;
			if (profileName != null && !profileName.isEmpty()) {
				profile = profileini.getProfile(profileName);
				// store.cookies must be set whenever ffprofile.name is. Otherwise this throws and
				// surfaces as BrowserException.
				if (storeCookies.equalsIgnoreCase("yes") || storeCookies.equalsIgnoreCase("y")) {
					profile.setPreference("network.cookie.cookieBehavior", 0);
					profile.setPreference("browser.cache.memory.enable", true);
				}
			} else {
				profile = new FirefoxProfile();
			}

			// Setting all the firefox capabilities
			Pattern pattern = Pattern.compile("([^,]*)\\,(.*)");
			Properties firefoxCapabilities = PropertiesCache.extractSubset("FirefoxResponsive.CAPABILITY");
			for (Map.Entry<Object, Object> entry : firefoxCapabilities.entrySet()) {
				String value = (String) entry.getValue();
				if (!value.isEmpty() && value != null) {
					Matcher matcher = pattern.matcher(value);
					String type = null;
					String capVal = null;
					if (matcher.find()) {
						type = matcher.group(1);
						capVal = matcher.group(2);
						// Type names are case-insensitive. Unknown types fall to default and are
						// dropped.
						switch (type.toLowerCase()) {
						case "int":
							// A value such as "int,abc" throws NumberFormatException, which ends
							// as BrowserException.
							capabilities.setCapability((String) entry.getKey(), Integer.parseInt(capVal));
							break;
						case "boolean":
							// Any text other than "true", ignoring case, gives false.
							capabilities.setCapability((String) entry.getKey(), Boolean.valueOf(capVal));
							break;
						case "string":
							capabilities.setCapability((String) entry.getKey(), capVal);
							break;
						default:
							break;
						}
					}
				}
			}

			// Setting all the firefox Preferences
			Properties firefoxPreferences = PropertiesCache.extractSubset("FirefoxResponsive.PREFERENCE");
			// Applied after the cookie preferences, so a configured entry with the same key wins.
			for (Map.Entry<Object, Object> entry : firefoxPreferences.entrySet()) {
				String value = (String) entry.getValue();
				if (!value.isEmpty() && value != null) {
					Matcher matcher = pattern.matcher(value);
					String type = null;
					String prefVal = null;
					if (matcher.find()) {
						type = matcher.group(1);
						prefVal = matcher.group(2);
						switch (type.toLowerCase()) {
						case "int":
							profile.setPreference((String) entry.getKey(), Integer.parseInt(prefVal));
							break;
						case "boolean":
							profile.setPreference((String) entry.getKey(), Boolean.valueOf(prefVal));
							break;
						case "string":
							profile.setPreference((String) entry.getKey(), prefVal);
							break;
						default:
							break;
						}
					}
				}
			}

			profile.setAcceptUntrustedCertificates(true);
			profile.setAssumeUntrustedCertificateIssuer(true);
			// The profile is attached only after every preference is set, and both the Grid and
			// local branches send it.
			capabilities.setCapability(FirefoxDriver.PROFILE, profile);

			// Used only in the launch log message.
			String firefoxLocType = "";
			// A "_" in the browser name selects a Grid session, versioned by browserPair.getId().
			if (browser.contains("_")) {
				NameIdPair browserPair = new NameIdPair(browser);
				capabilities.setBrowserName("firefox");
				capabilities.setVersion(browserPair.getId());
				// A malformed grid.hub.url throws MalformedURLException, which the generic catch
				// wraps.
				driver = new RemoteWebDriver(new URL(hubUrl), capabilities);
				firefoxLocType = "remote";
			} else {
				driver = new FirefoxDriver(capabilities);
				firefoxLocType = "local";
			}
			// Both branches get the same setup: a maximized window, no cookies and a 300-second
			// page load timeout.
			driver.manage().window().maximize();
			driver.manage().deleteAllCookies();
			driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
			logger.info("firefox " + firefoxLocType + " responsive browser is launched");
		} catch (UnreachableBrowserException ube) {
			// UnreachableBrowserException is a subclass of Exception, so this catch must stay
			// before the generic one or the code does not compile.
			logger.error("Appium server is not running properly");
			logger.error("Exception is :" + ube.getMessage());
			if (driver != null) {
				driver.quit();
			}
			throw new BrowserException(ube.toString());
		} catch (Exception ne) {
			logger.error("Unable to initialize driver " + ne.toString());
			if (driver != null) {
				driver.quit();
			}
			// Only the exception text is kept. The original cause is not attached.
			throw new BrowserException(ne.toString());
		}
		// Not null on success, because both branches assign the driver before any setup call.
		return driver;
	}
}
