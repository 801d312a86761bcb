/*
 * Builds a Chrome WebDriver from framework properties, either as a remote session on a grid hub or
 * as a local chromedriver process. The constructor reads the property values once. createDriver
 * first picks the chromedriver path for the current OS and publishes it as a JVM-wide system
 * property. It then branches on the browser string. The local branch assembles ChromeOptions in a
 * fixed order: headless flags, profile, typed capability, preference and cookie entries,
 * extensions, arguments, binary and platform flags, with the prefs map attached last. The started
 * driver is returned and also kept in the driver field.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.NameIdPair;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openqa.selenium.Platform;
import org.openqa.selenium.SessionNotCreatedException;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

public class ChromeBrowserDriver {
	private static CATSLogger catsLogger = CATSLogger.getInstance(ChromeBrowserDriver.class);
	private RemoteWebDriver driver;
	private String chromedriverPath;
	private String browserString;
	private String gridHUBURL;
	private String chprofilename;
	private String cookies;
	private String browserTypeHeadless;

	/**
	 * Reads the five property values once, so later property changes are not seen here, except for
	 * chromedriverPath, which createDriver re-reads on Unix, Linux and Mac.
	 */
	public ChromeBrowserDriver(String browser) {
		// Set the path to chrome driver from framework properties
		this.browserString = browser;
		this.chromedriverPath = PropertiesCache.get("chrome.driver.path");
		this.gridHUBURL = PropertiesCache.get("grid.hub.url");
		this.chprofilename = PropertiesCache.get("chromeprofile.name");
		this.cookies = PropertiesCache.get("store.cookies");
		// Lowercase marker, compared against the lowercased browser string, so "CHROMEHEADLESS"
		// also counts as headless.
		this.browserTypeHeadless = "headless";
	}

	String osname = "os.name";

	/**
	 * Every failure is logged and rethrown wrapped in CATSBaseException: a missing chromedriver
	 * (IllegalStateException), a refused session (SessionNotCreatedException), IOException from
	 * getCanonicalPath and bad values in the type,value properties.
	 */
	public RemoteWebDriver createDriver(DesiredCapabilities capabilities) throws CATSBaseException {
		try {
			// get chrome driver relative path for Unix or Mac systems
			if (Platform.getCurrent().is(Platform.UNIX) || Platform.getCurrent().is(Platform.LINUX)) {
				this.chromedriverPath = PropertiesCache.get("chrome.driver.nix.path");
			} else if (Platform.getCurrent().is(Platform.MAC)) {
				this.chromedriverPath = PropertiesCache.get("chrome.driver.mac.path");
			}
			File file = new File(this.chromedriverPath);
			// The service runs the given chromedriver executable on a free port. Only the local
			// branch passes it to ChromeDriver; the grid branch never uses it.
			ChromeDriverService service = new ChromeDriverService.Builder()
					.usingDriverExecutable(file).usingAnyFreePort().build();
			// This is a process-wide setting, so it affects every later ChromeDriver in the same
			// JVM. getCanonicalPath can throw IOException, which the generic catch wraps.
			System.setProperty("webdriver.chrome.driver", file.getCanonicalPath());

			// load browser and grid
			if ((browserString.contains("_"))) {

				ChromeOptions remoteOptions = new ChromeOptions();
				NameIdPair browserPair = new NameIdPair(browserString);

				capabilities.setBrowserName("chrome");
				// The id that NameIdPair parses from the browser string becomes the browser
				// version requested from the hub.
				capabilities.setVersion(browserPair.getId());

				// Headless mode on the grid
				if ((browserString.toLowerCase().contains(browserTypeHeadless))) {

					catsLogger.info("Entered the headless mode for Grid ");
					remoteOptions.setHeadless(true);
					remoteOptions.addArguments("--window-size=1920,1080");
					remoteOptions.addArguments("--no-sandbox");
					remoteOptions.addArguments("--ignore-certificate-errors");
					remoteOptions.addArguments("--silent");
					remoteOptions.addArguments("--start-maximized");
				}
				// Merges the caller's capabilities into the options so that they travel with the
				// session request to the hub.
				remoteOptions.merge(capabilities);
				driver = new RemoteWebDriver(new URL(this.gridHUBURL), remoteOptions);
				driver.manage().window().maximize();
				driver.manage().deleteAllCookies();
				driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
				catsLogger.info("Chrome remote browser is launched");

			} else {
				ChromeOptions options = new ChromeOptions();
				// Add default arguments if headless browser
				if (browserString != null && browserString.toLowerCase().endsWith(browserTypeHeadless)) {
					options.setHeadless(true);
					options.addArguments("--window-size=1920,1080");
					options.addArguments("--no-sandbox");
					options.addArguments("--ignore-certificate-errors");
					options.addArguments("--silent");
					options.addArguments("--start-maximized");
				}
				Map<String, Object> prefs = new HashMap<>();
				// The cookie preference is set only when a profile directory is configured and
				// store.cookies is "yes" or "y" in any case.
				if ((this.chprofilename != null) && (!this.chprofilename.isEmpty())) {
					options.addArguments("user-data-dir=" + this.chprofilename);
					if (("yes").equalsIgnoreCase(this.cookies)
							|| ("y").equalsIgnoreCase(this.cookies))
						prefs.put("profile.default_content_settings.cookies", Integer.valueOf(0));
				}
				// Each value has the form "type,value". For example, "int,30" gives Integer 30,
				// "boolean,true" gives TRUE and "string,abc" gives "abc". Only the first two comma
				// parts are used, so "string,a,b" stores "a". An unknown type is ignored. A value
				// without a comma throws ArrayIndexOutOfBoundsException and a non-numeric int
				// throws NumberFormatException; both are wrapped in CATSBaseException.
				Properties chromeCapabilities = PropertiesCache.extractSubset("Chrome.CAPABILITY");
				for (Map.Entry<Object, Object> entry : chromeCapabilities.entrySet()) {
					String value = (String) entry.getValue();
					if (!value.isEmpty() && value != null) {
						String[] entryValues = value.split(",");
						String type = entryValues[0];
						if ("int".equalsIgnoreCase(type)) {
							capabilities.setCapability((String) entry.getKey(),
									Integer.valueOf(Integer.parseInt(entryValues[1])));
						} else if ("boolean".equalsIgnoreCase(type)) {
							capabilities.setCapability((String) entry.getKey(), Boolean.valueOf(entryValues[1]));
						} else if ("string".equalsIgnoreCase(type)) {
							capabilities.setCapability((String) entry.getKey(), entryValues[1]);
						}
					}
				}
				// Uses the same "type,value" format, but fills the prefs map. A key named
				// profile.default_content_settings.cookies overwrites the value derived from
				// store.cookies above.
				Properties chromePreferences = PropertiesCache.extractSubset("Chrome.PREFERENCE");
				for (Map.Entry<Object, Object> entry : chromePreferences.entrySet()) {
					String value = (String) entry.getValue();
					if (!value.isEmpty() && value != null) {
						String[] entryValues = value.split(",");
						String type = entryValues[0];
						if ("int".equalsIgnoreCase(type)) {
							prefs.put((String) entry.getKey(), Integer.parseInt(entryValues[1]));
						} else if ("boolean".equalsIgnoreCase(type)) {
							prefs.put((String) entry.getKey(), Boolean.valueOf(entryValues[1]));
						} else if ("string".equalsIgnoreCase(type)) {
							prefs.put((String) entry.getKey(), entryValues[1]);
						}
					}
				}
				// Cookie support for Chrome Browser
				Properties chromeCookies = PropertiesCache.extractSubset("Chrome.COOKIES");
				// Runs after the PREFERENCE group, so a key present in both groups takes its value
				// from here.
				for (Map.Entry<Object, Object> entry : chromeCookies.entrySet()) {
					String value = (String) entry.getValue();
					if (!CATSStringUtils.isEmpty(value)) {
						String[] entryValues = value.split(",");
						String type = entryValues[0];
						if ("int".equalsIgnoreCase(type)) {
							prefs.put((String) entry.getKey(), Integer.parseInt(entryValues[1]));
						} else if ("boolean".equalsIgnoreCase(type)) {
							prefs.put((String) entry.getKey(), Boolean.valueOf(entryValues[1]));
						} else if ("string".equalsIgnoreCase(type)) {
							prefs.put((String) entry.getKey(), entryValues[1]);
						}
					}
				}

				// Extension Support for Chrome Browser
				String chromeExtensions = PropertiesCache.get("Chrome.OPTIONS.extensions");
				if (!CATSStringUtils.isEmpty(chromeExtensions)) {
					// Semicolons with surrounding whitespace separate the paths, so "a.crx ;
					// b.crx" gives two entries. A path that does not exist is skipped without a
					// log entry.
					String extensions[] = chromeExtensions.split("\\s*;\\s*");
					for (String extesnionpath : extensions) {
						File file1 = new File(extesnionpath);
						if (file1.exists()) {
							options.addExtensions(file1);
						}
					}
				}

				// Arguments Support for Chrome Browser
				String chromeArguments = PropertiesCache.get("Chrome.OPTIONS.addArguments");
				if (!CATSStringUtils.isEmpty(chromeArguments)) {
					String arguments[] = chromeArguments.split("\\s*;\\s*");
					for (String argument : arguments) {
						if (!argument.isEmpty()) {
							// Expands only a "${..path}" placeholder that starts with "..". For
							// example, "--x=${../ext}" yields the group "${../ext}", and the
							// substring from start+2 to end-1 is "../ext". That is made absolute
							// against the working directory, and every "..\" is then removed. On
							// Windows, "C:\work\..\ext" becomes "C:\work\ext", while a Unix
							// "/work/../ext" stays unchanged. The greedy ".*" runs to the last "}"
							// in the argument.
							Pattern filePathPattern = Pattern.compile("\\$\\{(\\.\\..*)}");
							Matcher matcher = filePathPattern.matcher(argument);
							if (matcher.find()) {
								String relativePath = argument.substring(matcher.start() + 2, matcher.end() - 1);
								String absolutePath = new File(relativePath).getAbsolutePath().replace("..\\", "");
								argument = argument.replace(matcher.group(), absolutePath);
							}
							options.addArguments(argument);
							catsLogger.info("Added argument: " + argument);
						}
					}
				}

				// Support for setBinary in ChromeOptions
				String chromeExecutablePath = PropertiesCache.get("Chrome.OPTIONS.setBinary");
				if (!CATSStringUtils.isEmpty(chromeExecutablePath)) {
					// Same placeholder expansion as for the arguments, applied to the browser
					// executable path.
					Pattern filePathPattern = Pattern.compile("\\$\\{(\\.\\..*)}");
					Matcher matcher = filePathPattern.matcher(chromeExecutablePath);
					if (matcher.find()) {
						String relativePath = chromeExecutablePath.substring(matcher.start() + 2, matcher.end() - 1);
						String absolutePath = new File(relativePath).getAbsolutePath().replace("..\\", "");
						chromeExecutablePath = chromeExecutablePath.replace(matcher.group(), absolutePath);
					}
					options.setBinary(chromeExecutablePath);
				}

				// start fullscreen chrome on Mac
				if (Platform.getCurrent().is(Platform.MAC)) {
					options.addArguments("--start-fullscreen");
				}

				// Attached only after all three groups have filled the map, so every entry reaches
				// the browser.
				options.setExperimentalOption("prefs", prefs);
				options.merge(capabilities);
				options.setExperimentalOption("useAutomationExtension", false);
				driver = new ChromeDriver(service, options);
				// The property must equal "true" exactly, so "TRUE" does not maximize.
				if (!Platform.getCurrent().is(Platform.MAC)
						&& PropertiesCache.get("maximize.browser").equals("true")) {
					driver.manage().window().maximize();
				}

				driver.manage().deleteAllCookies();
				driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
				catsLogger.info("Chrome browser is launched");
			}
		} catch (IllegalStateException e) {
			catsLogger.error("Chrome driver not found; Please provide driver path in config properties properly ");
			catsLogger.error("IllegalStateException :" + e.getMessage());
			catsLogger.error("Exception Occured: ", e);
			throw new CATSBaseException(e.getMessage(), e);
		} catch (SessionNotCreatedException se) {
			catsLogger.error("Exception Occured: ", se);
			throw new CATSBaseException(se.getMessage(), se);
		} catch (Exception ne) {
			catsLogger.error("Unable to initialize driver " + ne.getMessage());
			throw new CATSBaseException(ne.getMessage(), ne);
		}
		// Each call overwrites the driver field with the newly created driver.
		return driver;
	}
}
