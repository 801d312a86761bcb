/*
 * Builds a Firefox driver for responsive testing from its own FirefoxResponsive.CAPABILITY and
 * FirefoxResponsive.PREFERENCE property subsets. createDriver always prepares a profile, either
 * fresh or loaded by name. It fills typed capabilities and preferences, attaches the profile, then
 * starts a grid session when the browser name contains "_" and a local FirefoxDriver otherwise.
 * Every failure quits any started driver and surfaces as BrowserException.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.NameIdPair;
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

public class FirefoxResponsiveBrowserDriver {

	private static CATSLogger catsLogger = CATSLogger.getInstance(FirefoxResponsiveBrowserDriver.class);
	
	private String ffprofilename;
	private RemoteWebDriver driver;
	private String browserString;
	private String gridHUBURL;
	private String cookies;
	private String firefoxdriverPath;
	private File file;
	
	public FirefoxResponsiveBrowserDriver(String browser) {
		this.browserString = browser;
		this.firefoxdriverPath = PropertiesCache.get("firefox.driver.path");
		this.ffprofilename= PropertiesCache.get("ffprofile.name");
		this.gridHUBURL= PropertiesCache.get("grid.hub.url");
		this.cookies= PropertiesCache.get("store.cookies");
	}
	
	public RemoteWebDriver createDriver(DesiredCapabilities capabilities) throws BrowserException {
		try{
		file = new File (firefoxdriverPath);
		// Registers the geckodriver path for the local driver; no separate driver service is built
		// here.
		System.setProperty("webdriver.gecko.driver", file.getAbsolutePath());
		ProfilesIni profileini = new ProfilesIni();
		FirefoxProfile profile;
		// With no profile name a fresh profile is used; the cookie settings apply only to a named
		// profile when store.cookies is yes or y.
		if(ffprofilename == null || ffprofilename.isEmpty()){
			profile = new FirefoxProfile();					
		}else{
			profile= profileini.getProfile(ffprofilename);
			//check and store cookies
			if ("yes".equalsIgnoreCase(cookies) || "y".equalsIgnoreCase(cookies)) {
				// 0 means accept all
				// first party only = 1
				// none =2;
				profile.setPreference("network.cookie.cookieBehavior",0);
				profile.setPreference("browser.cache.memory.enable", true);
			}
		}
		//fetch capabilities from config properties file and set them
		Pattern pattern = Pattern.compile("([^,]*)\\,(.*)");
		Properties firefoxCapabilities = PropertiesCache.extractSubset("FirefoxResponsive.CAPABILITY");
		for (Map.Entry<Object, Object> entry : firefoxCapabilities.entrySet()) {
			String value = (String) entry.getValue();
			if (!value.isEmpty() && value != null) {
				// Splits at the first comma: "int,30" gives type "int" and value 30, while
				// "string,a,b" keeps "a,b" as the value; values without a comma are skipped.
				Matcher matcher = pattern.matcher(value);
				String type = null;
				String capVal = null;
				if(matcher.find()){
					type = matcher.group(1);
					capVal = matcher.group(2);
					// Lowercasing makes "INT" match. A type that matches no case, including the
					// empty type from ",x", is ignored because the switch has no default.
					switch (type.toLowerCase()) {
					case "int":
						capabilities.setCapability((String) entry.getKey(), Integer.parseInt(capVal));
						break;
					case "boolean":
						capabilities.setCapability((String) entry.getKey(), Boolean.valueOf(capVal));
						break;
					case "string" :
						capabilities.setCapability((String) entry.getKey(), capVal );
						break;
					}
				}
			}
		}
		
		//fetch preferences from properties file and set them
		Properties firefoxPreferences = PropertiesCache.extractSubset("FirefoxResponsive.PREFERENCE");
		// Same format and types as the capabilities, but written to the profile.
		for (Map.Entry<Object, Object> entry : firefoxPreferences.entrySet()) {
			String value = (String) entry.getValue();
			if (!value.isEmpty() && value != null) {				
				Matcher matcher = pattern.matcher(value);
				String type = null;
				String prefVal = null;
				if(matcher.find()){
					type = matcher.group(1);
					prefVal = matcher.group(2);
					switch (type.toLowerCase()) {
					case "int":
						profile.setPreference((String) entry.getKey(), Integer.parseInt(prefVal));
						break;
					case "boolean":
						profile.setPreference((String) entry.getKey(), Boolean.valueOf(prefVal));
						break;
					case "string" :
						profile.setPreference((String) entry.getKey(), prefVal);
						break;
					}
				}
			}
		}
		profile.setAcceptUntrustedCertificates(true);
		profile.setAssumeUntrustedCertificateIssuer(true);
		// The profile travels inside the capabilities, so it reaches both the remote and the local
		// driver.
		capabilities.setCapability("firefox_profile", profile);
		String firefoxLocType = "";
		// A null browser name throws here and becomes a BrowserException through the general
		// catch.
		if(browserString.contains("_")){
			NameIdPair browserPair = new NameIdPair(browserString);
			capabilities.setBrowserName("firefox");
			// The NameIdPair id becomes the requested browser version on the grid.
			capabilities.setVersion(browserPair.getId());
			driver = new RemoteWebDriver(new URL(gridHUBURL),capabilities);
			firefoxLocType = "remote";
		}else {
			driver = new FirefoxDriver(capabilities);
			firefoxLocType = "local";
		}
		// Runs for both branches: maximizes the window, clears cookies and allows 300 seconds per
		// page load.
		driver.manage().window().maximize();
		driver.manage().deleteAllCookies();	
		driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
		catsLogger.info("firefox "+firefoxLocType+" responsive browser is launched");
		}catch(UnreachableBrowserException ube){
			catsLogger.error("Appium server is not running properly");
			catsLogger.error("Exception is :"+ube.getMessage());
			if (driver != null) {
				driver.quit();
			}
			// Only the exception's toString text is carried into BrowserException.
			throw new BrowserException(ube.toString());
		}
		catch (Exception ne) {
			// Covers other failures, such as an int value that does not parse or a malformed hub
			// URL.
			catsLogger.error("Unable to initialize driver " + ne.toString());
			if (driver != null) {
				driver.quit();
			}
			throw new BrowserException(ne.toString());
		}
		return driver;
	}
}
