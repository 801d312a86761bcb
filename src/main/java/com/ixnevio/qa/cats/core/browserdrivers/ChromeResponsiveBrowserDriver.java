/*
 * Builds Chrome drivers that emulate a mobile device through the "mobileEmulation" experimental
 * option. The no-argument createDriver uses a fixed device name and fixed flags and always starts
 * locally. The two-argument version takes the device name. Like the desktop builder, it chooses
 * the grid when the browser string contains "_" and otherwise a local driver shaped by the
 * ChromeResponsive property groups. Both versions first resolve the OS-specific chromedriver path
 * and publish it as a JVM-wide system property. The two-argument version logs failures instead of
 * throwing and returns the driver field.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.NameIdPair;
import com.ixnevio.qa.cats.core.exception.BrowserException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Platform;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

public class ChromeResponsiveBrowserDriver {
	private static CATSLogger catsLogger = CATSLogger.getInstance(ChromeResponsiveBrowserDriver.class);
	private File file;
	private String chromedriverPath;
	private RemoteWebDriver driver;
	private String gridHUBURL;
	private String cookies;
	private String chprofilename;
	private String browserTypeHeadless;
	private String browserString;

	/**
	 * Reads the property values once; createDriver re-reads only the chromedriver path, per
	 * platform.
	 */
	public ChromeResponsiveBrowserDriver(String browser) {
		// Set the path to chrome driver from framework properties
		this.chromedriverPath = PropertiesCache.get("chrome.driver.path");
		this.gridHUBURL = PropertiesCache.get("grid.hub.url");
		this.cookies = PropertiesCache.get("store.cookies");
		this.chprofilename = PropertiesCache.get("chromeprofile.name");
		this.browserString = browser;
		this.browserTypeHeadless = "headless";
	}

	String osname = "os.name";

	/**
	 * Reads no property groups and has no grid or headless handling. IOException from
	 * getCanonicalPath propagates unwrapped.
	 */
	public RemoteWebDriver createDriver() throws BrowserException, IOException {
		// get chrome driver relative path for Unix or Mac systems
		if (Platform.getCurrent().is(Platform.UNIX) || Platform.getCurrent().is(Platform.LINUX)) {
			this.chromedriverPath = PropertiesCache.get("chrome.driver.nix.path");
		} else if (Platform.getCurrent().is(Platform.MAC)) {
			this.chromedriverPath = PropertiesCache.get("chrome.driver.mac.path");
		}
		this.file = new File(this.chromedriverPath);
		// ChromeDriver is later built without an explicit service, so it locates chromedriver
		// through this process-wide property.
		System.setProperty("webdriver.chrome.driver", file.getCanonicalPath());

		// Default Device Emulation Details
		final String deviceName = "Apple iPhone 5";
		// Chrome resolves deviceName against its own list of known devices; an unknown name makes
		// session creation fail.
		Map<String, String> emulate = new HashMap<>();
		emulate.put("deviceName", deviceName);

		DesiredCapabilities chromeCapabilities = DesiredCapabilities.chrome();
		ChromeOptions opt = new ChromeOptions();
		opt.addArguments("--ignore-certificate-errors");
		opt.addArguments("--disable-bundled-ppapi-flash");
		opt.addArguments("--disable-extensions");
		opt.addArguments("--disable-web-security");
		opt.addArguments("--always-authorize-plugins");

		opt.setExperimentalOption("mobileEmulation", emulate);
		opt.setExperimentalOption("useAutomationExtension", false);

		// Places the options under the "goog:chromeOptions" key so that they reach chromedriver
		// inside the capabilities.
		chromeCapabilities.setCapability("goog:chromeOptions", opt);
		chromeCapabilities.setCapability("takesScreenshot", true);
		// This local variable shadows the field, so this overload returns a new driver without
		// storing it in the driver field.
		RemoteWebDriver driver;
		driver = new ChromeDriver(chromeCapabilities);
		return driver;
	}

	/**
	 * Errors are logged, not thrown. If creation fails, the method returns whatever the driver
	 * field held before, which is null when no driver has been built yet.
	 */
	public RemoteWebDriver createDriver(String deviceName, String driverName) throws BrowserException {
		try {
			// get chrome driver relative path for Unix or Mac systems
			if (Platform.getCurrent().is(Platform.UNIX) || Platform.getCurrent().is(Platform.LINUX)) {
				this.chromedriverPath = PropertiesCache.get("chrome.driver.nix.path");
			} else if (Platform.getCurrent().is(Platform.MAC)) {
				this.chromedriverPath = PropertiesCache.get("chrome.driver.mac.path");
			}
			this.file = new File(this.chromedriverPath);
			System.setProperty("webdriver.chrome.driver", file.getCanonicalPath());

			// Device Emulation Details
			Map<String, String> emulate = new HashMap<>();
			// The name is passed through unchecked. An unknown name surfaces as the
			// WebDriverException handled at the end of this method.
			emulate.put("deviceName", deviceName);

			DesiredCapabilities chromeCapabilities = DesiredCapabilities.chrome();
			ChromeOptions opt = new ChromeOptions();
			opt.addArguments("--ignore-certificate-errors");
			opt.addArguments("--disable-bundled-ppapi-flash");
			opt.addArguments("--disable-extensions");
			opt.addArguments("--disable-web-security");
			opt.addArguments("--always-authorize-plugins");

			opt.setExperimentalOption("mobileEmulation", emulate);
			opt.setExperimentalOption("useAutomationExtension", false);

			chromeCapabilities.setCapability("goog:chromeOptions", opt);
			chromeCapabilities.setCapability("takesScreenshot", true);
			// Used only in the launch log message of the local branch.
			String chromeLocType = "";
			// The hub receives the emulation options through the capabilities built above.
			// Headless, profile, prefs and the ChromeResponsive groups apply only to the local
			// branch.
			if ((browserString.contains("_"))) {
				NameIdPair browserPair = new NameIdPair(browserString);
				chromeCapabilities.setBrowserName("chrome");
				chromeCapabilities.setVersion(browserPair.getId());

				driver = new RemoteWebDriver(new URL(this.gridHUBURL), chromeCapabilities);
				driver.manage().window().maximize();
				driver.manage().deleteAllCookies();
				driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
				catsLogger.info("Chrome remote browser is launched");
				chromeLocType = "remote";
			} else {
				// Headless mode
				if (browserString != null && browserString.toLowerCase().endsWith(browserTypeHeadless)) {
					opt.setHeadless(true);
				}

				Map<String, Object> prefs = new HashMap<>();
				// The profile directory and cookie preference follow the same rule as the desktop
				// builder.
				if ((this.chprofilename != null) && (!this.chprofilename.isEmpty())) {
					opt.addArguments("user-data-dir=" + this.chprofilename);
					if (("yes").equalsIgnoreCase(this.cookies)
							|| ("y").equalsIgnoreCase(this.cookies))
						prefs.put("profile.default_content_settings.cookies", Integer.valueOf(0));
				}
				// Uses the same "type,value" format as the desktop builder. Parse errors here end
				// in the generic catch and are only logged.
				Properties capabilities = PropertiesCache.extractSubset("ChromeResponsive.CAPABILITY");
				for (Map.Entry<Object, Object> entry : capabilities.entrySet()) {
					String value = (String) entry.getValue();
					if (!CATSStringUtils.isEmpty(value)) {
						String[] entryValues = value.split(",");
						String type = entryValues[0];
						if ("int".equalsIgnoreCase(type)) {
							chromeCapabilities.setCapability((String) entry.getKey(),
									Integer.valueOf(Integer.parseInt(entryValues[1])));
						} else if ("boolean".equalsIgnoreCase(type)) {
							chromeCapabilities.setCapability((String) entry.getKey(), Boolean.valueOf(entryValues[1]));
						} else if ("string".equalsIgnoreCase(type)) {
							chromeCapabilities.setCapability((String) entry.getKey(), entryValues[1]);
						}
					}
				}

				// Later puts overwrite earlier ones for the same key, including the cookie
				// preference set from store.cookies.
				Properties chromePreferences = PropertiesCache.extractSubset("ChromeResponsive.PREFERENCE");
				for (Map.Entry<Object, Object> entry : chromePreferences.entrySet()) {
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
				// Cookie support for Chrome Browser
				Properties chromeCookies = PropertiesCache.extractSubset("ChromeResponsive.COOKIES");
				// Runs after the preference group, so a key present in both groups takes its value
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
					String extensions[] = chromeExtensions.split("\\s*;\\s*");
					for (String extesnionpath : extensions) {
						File file1 = new File(extesnionpath);
						if (file1.exists()) {
							opt.addExtensions(file1);
						}
					}
				}

				// Arguments Support for Chrome Browser
				String chromeArguments = PropertiesCache.get("ChromeResponsive.OPTIONS.addArguments");
				// Arguments are added as written, without the "${..path}" expansion that the
				// desktop builder performs.
				if (!CATSStringUtils.isEmpty(chromeArguments)) {
					String arguments[] = chromeArguments.split("\\s*;\\s*");
					for (String argument : arguments) {
						if (!argument.isEmpty()) {
							opt.addArguments(argument);
							catsLogger.info("Added argument: " + argument);
						}
					}
				}

				// start fullscreen chrome on Mac
				if (Platform.getCurrent().is(Platform.MAC)) {
					opt.addArguments("--start-fullscreen");

				}

				// Attached after all three groups have filled the prefs map.
				opt.setExperimentalOption("prefs", prefs);
				opt.merge(chromeCapabilities);
				opt.setExperimentalOption("useAutomationExtension", false);

				// Relies on the webdriver.chrome.driver property set at the start of this method.
				driver = new ChromeDriver(opt);
				chromeLocType = "local";
				if (!Platform.getCurrent().is(Platform.MAC)) {
					driver.manage().window().maximize();
				}
				driver.manage().window().maximize();
				driver.manage().deleteAllCookies();
				driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
				catsLogger.info("ChromeResponsiveBrowser " + chromeLocType + " responsive browser is launched");
			}
		} catch (WebDriverException e) {
			// Checks for a null message first, because WebDriverException messages can be null.
			// The "must be a valid device" text identifies a rejected emulation device name.
			if (e.getMessage() != null && e.getMessage().contains("must be a valid device"))
				catsLogger.error("Exception Occurred while trying to initialize Chrome Browser with Mobile Emulation. \""
						+ deviceName + "\" is not a valid device name, Please check the device name provided in cofig sheet.");
			else
				catsLogger.error(
						"Exception Occurred while trying to initialize Chrome Browser with Mobile Emulation", e);
		} catch (Exception e) {
			// Any other failure, such as a bad hub URL or a parse error, is logged, and execution
			// continues to the return.
			catsLogger.error("Exception Occurred while trying to initialize Chrome Browser with Mobile Emulation", e);
		}
		// Returns the field, which holds the new driver only when one of the branches above
		// succeeded.
		return driver;
	}
}
