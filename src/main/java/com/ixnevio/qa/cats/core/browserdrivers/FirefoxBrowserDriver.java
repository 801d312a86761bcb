/*
 * Starts a Firefox session through geckodriver, either on a grid hub or locally, configured from
 * PropertiesCache. createDriver picks the executable for the current OS, then reads typed
 * capabilities and profile preferences from the Firefox.CAPABILITY and Firefox.PREFERENCE subsets.
 * The remote path enables headless mode when the browser name mentions it; the local path may load
 * a named Firefox profile. Every failure quits any started driver and is rethrown as
 * CATSBaseException.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.NameIdPair;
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

public class FirefoxBrowserDriver {

	private static CATSLogger catsLogger = CATSLogger.getInstance(FirefoxBrowserDriver.class);
	
	private String ffprofilename;
	private RemoteWebDriver driver;
	private String browserString;
	private String gridHUBURL;
	private String cookies;
	private String firefoxdriverPath;
	/**
	 * Substring matched in the browser name to request headless mode.
	 */
	private String browserTypeHeadless;
	
	public FirefoxBrowserDriver(String browser) {
		this.browserString = browser;
		this.firefoxdriverPath = PropertiesCache.get("firefox.driver.path");
		this.ffprofilename= PropertiesCache.get("ffprofile.name");
		this.gridHUBURL= PropertiesCache.get("grid.hub.url");
		this.cookies= PropertiesCache.get("store.cookies");
		this.browserTypeHeadless = "headless";
		
		System.out.println("FBD "+firefoxdriverPath);
	}
	
	public RemoteWebDriver createDriver(DesiredCapabilities capabilities) throws IOException, CATSBaseException {
		
		// Mac and Unix/Linux replace the path read in the constructor; any other platform keeps
		// firefox.driver.path.
		if(Platform.getCurrent().is(Platform.MAC)) {
			firefoxdriverPath = PropertiesCache.get("firefox.driver.mac.path");
		}else if(Platform.getCurrent().is(Platform.UNIX) || Platform.getCurrent().is(Platform.LINUX)) {
			firefoxdriverPath = PropertiesCache.get("firefox.driver.nix.path");
		}
		
		File file = new File (firefoxdriverPath);
		// The service picks a free port and is used only by the local FirefoxDriver; the remote
		// branch ignores it.
		GeckoDriverService service = new GeckoDriverService.Builder().usingDriverExecutable(file).usingAnyFreePort().build();
		System.setProperty("webdriver.gecko.driver", file.getCanonicalPath());
		// Requests the Marionette protocol for both local and remote sessions.
		capabilities.setCapability("marionette", true);
		FirefoxOptions options = new FirefoxOptions();
		
		try{
			// a browser string containing "_" selects a remote grid browser
			if(browserString.contains("_")){
				// A blank profile: remote sessions never load a named local profile or the cookie
				// settings.
				FirefoxProfile profile = new FirefoxProfile();
				NameIdPair browserPair = new NameIdPair(browserString);
				
				// Here any occurrence of "headless" counts; the local branch below requires the
				// name to end with it.
				if(browserString.toLowerCase().contains(browserTypeHeadless)) {
					options.setHeadless(true);
					capabilities.setCapability(
							"moz:firefoxOptions",
							options);
					}

				//fetch capabilities from config properties file and set them
				Pattern pattern = Pattern.compile("([^,]*)\\,(.*)");
				Properties firefoxCapabilities = PropertiesCache.extractSubset("Firefox.CAPABILITY");
				for (Map.Entry<Object, Object> entry : firefoxCapabilities.entrySet()) {
					String value = (String) entry.getValue();
					if (!value.isEmpty() && value != null) {
						// The pattern splits at the first comma only: "string,a,b" gives type
						// "string" and value "a,b", and a value without a comma is skipped.
						Matcher matcher = pattern.matcher(value);
						String type = null;
						String capVal = null;
						
						if(matcher.find()){
							 type = matcher.group(1);
							 capVal = matcher.group(2);
							if ("int".equalsIgnoreCase(type)) {
								// A non-numeric int value throws NumberFormatException, which is
								// caught below and rethrown as CATSBaseException.
								capabilities.setCapability((String) entry.getKey(), Integer.parseInt(capVal));
							} else if ("boolean".equalsIgnoreCase(type)) {
								capabilities.setCapability((String) entry.getKey(), Boolean.valueOf(capVal));
							} else if ("string".equalsIgnoreCase(type)) {
								capabilities.setCapability((String) entry.getKey(), capVal );
							}
						}
					}
				}
				
				//fetch preferences from properties file and set them
				Properties firefoxPreferences = PropertiesCache.extractSubset("Firefox.PREFERENCE");
				
				// Preferences go into the profile, not the capabilities; the same type,value
				// format and type names apply.
				for (Map.Entry<Object, Object> entry : firefoxPreferences.entrySet()) {
					String value = (String) entry.getValue();
					if (!value.isEmpty() && value != null) {
						Matcher matcher = pattern.matcher(value);
						String type = null;
						String prefVal = null;
						
						if(matcher.find()){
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

				profile.setAcceptUntrustedCertificates(true);
				profile.setAssumeUntrustedCertificateIssuer(true);
				
				// The first merge carries the configured capabilities. The profile, version and
				// browser name are added after it, so the second merge is what brings them into
				// options.
				options.merge(capabilities);
				capabilities.setCapability("firefox_profile", profile);
				capabilities.setVersion(browserPair.getId());
				capabilities.setBrowserName("firefox");
				options.merge(capabilities);
				driver = new RemoteWebDriver(new URL(gridHUBURL),options);			
				// Both branches maximize the window, clear cookies and allow up to 300 seconds per
				// page load.
				driver.manage().window().maximize();
				driver.manage().deleteAllCookies();	
				driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
				
			}else  {
						
			ProfilesIni profileini = new ProfilesIni();
			FirefoxProfile profile;
			
			
			// Without a configured profile name, a fresh profile is used and the cookie settings
			// are not applied.
			if(ffprofilename == null || ffprofilename.isEmpty()){
				profile = new FirefoxProfile();					
			}else{
				// Loads the named profile through ProfilesIni; cookies are kept only when
				// store.cookies is yes or y, ignoring case.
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
			
			// Uses the same first-comma split of type and value as the remote branch, for example
			// "boolean,true".
			Pattern pattern = Pattern.compile("([^,]*)\\,(.*)");
			//fetch capabilities from config properties file and set them
			Properties firefoxCapabilities = PropertiesCache.extractSubset("Firefox.CAPABILITY");
			
			for (Map.Entry<Object, Object> entry : firefoxCapabilities.entrySet()) {
				String value = (String) entry.getValue();
				if (!value.isEmpty() && value != null) {
					Matcher matcher = pattern.matcher(value);
					String type = null;
					String capVal = null;
					if(matcher.find()){
						 type = matcher.group(1);
						 capVal = matcher.group(2);
						 
						if ("int".equalsIgnoreCase(type)) {
							capabilities.setCapability((String) entry.getKey(), Integer.parseInt(capVal));
						} else if ("boolean".equalsIgnoreCase(type)) {
							capabilities.setCapability((String) entry.getKey(), Boolean.valueOf(capVal));
						} else if ("string".equalsIgnoreCase(type)) {
							capabilities.setCapability((String) entry.getKey(), capVal );
						}
					}
				}
			}
			//fetch preferences from properties file and set them
			Properties firefoxPreferences = PropertiesCache.extractSubset("Firefox.PREFERENCE");			
			
			for (Map.Entry<Object, Object> entry : firefoxPreferences.entrySet()) {
				String value = (String) entry.getValue();
				if (!value.isEmpty() && value != null) {				
					Matcher matcher = pattern.matcher(value);
					String type = null;
					String prefVal = null;
					if(matcher.find()){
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

			profile.setAcceptUntrustedCertificates(true);
			profile.setAssumeUntrustedCertificateIssuer(true);
			
			// The profile rides inside the capabilities, so it reaches options only through the
			// merge that follows.
			capabilities.setCapability("firefox_profile", profile);
			options.merge(capabilities);
			
			if(browserString!=null ) {
				if(browserString.toLowerCase().endsWith(browserTypeHeadless)) {
					options.setHeadless(true);
					// Re-merged so the headless options stored under moz:firefoxOptions are also
					// carried into options.
					capabilities.setCapability(
						"moz:firefoxOptions",
						options);
					  options.merge(capabilities); 
				}
			}
			
			driver = new FirefoxDriver(service,options);
			
			driver.manage().window().maximize();
			driver.manage().deleteAllCookies();	
			driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
			catsLogger.info("firefox browser is launched");
			}
		}catch(UnreachableBrowserException ube){
			// This catch must come before WebDriverException, of which UnreachableBrowserException
			// is a subclass; Java rejects the reverse order.
			catsLogger.error("Appium server is not running properly");
			catsLogger.error("Exception is :"+ube.getMessage());
			catsLogger.error("Exception occured", ube);
			if (driver != null) {
				driver.quit();
			}
			// The original exception is kept as the cause.
			throw new CATSBaseException(ube.getMessage(), ube);
		}catch(WebDriverException wbe){
			catsLogger.info("WebDriverException caught due to browser incompatability  :"+wbe.getMessage());
			catsLogger.error("Exception occured", wbe);
			if (driver != null) {
				driver.quit();
			}
			throw new CATSBaseException(wbe.getMessage(), wbe);
		}		
		catch (Exception ne) {
			// Catches everything else, such as a null browser name, a malformed hub URL or a
			// number that does not parse.
			catsLogger.info("Unable to initialize firfox driver "+ne+" -  "+ne.toString());
			if (driver != null) {
				driver.quit();
			}
			throw new CATSBaseException(ne.getMessage(), ne);
		}
		// Reached only on success, so the returned driver is never null here.
		return driver;
	}

}
