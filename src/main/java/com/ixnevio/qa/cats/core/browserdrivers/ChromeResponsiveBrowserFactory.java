/*
 * Launches a Chrome session that emulates the mobile device named by the caller. The constructor
 * caches config values, and launchResponsiveDriver then works in order: it resolves the driver
 * executable per platform, publishes it as a system property, and builds one ChromeOptions holding
 * the emulation settings and fixed arguments. It then takes the grid or local branch. The local
 * branch layers the ChromeResponsive config sections onto the capabilities and prefs before
 * starting the browser. Any failure surfaces as a BrowserException, and the created driver is kept
 * in the driver field and returned.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.excel.NameIdPair;
import com.ixnevio.qa.cats.core.exception.BrowserException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.ValueUtils;

import java.io.File;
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

/**
 * Starts Chrome with mobile emulation for a named device. It uses the grid when driverName
 * contains "_" and a local ChromeDriver otherwise.
 */
public class ChromeResponsiveBrowserFactory {

	private static CATSLogger logger = CATSLogger.getInstance(ChromeResponsiveBrowserFactory.class);

	/**
	 * Rebuilt from driverPath on every launch call and used only to derive the canonical path for
	 * the system property.
	 */
	private File driverFile;

	private String driverPath;
	private RemoteWebDriver driver;
	private String gridHubUrl;
	private String storeCookies;
	private String profileName;
	private String headlessMarker;
	/**
	 * Only the local branch reads this constructor value, to decide headless mode; the driverName
	 * argument plays no part in that decision.
	 */
	private String browserName;

	public ChromeResponsiveBrowserFactory(String browser) {
		this.browserName = browser;
		this.headlessMarker = "headless";
		this.driverPath = PropertiesCache.get("chrome.driver.path");
		this.gridHubUrl = PropertiesCache.get("grid.hub.url");
		this.storeCookies = PropertiesCache.get("store.cookies");
		this.profileName = PropertiesCache.get("chromeprofile.name");
	}

	String osNameKey = "os.name";

	/**
	 * deviceName goes unchanged into Chrome's mobileEmulation setting, while driverName alone
	 * chooses between the grid and local branches.
	 */
	public RemoteWebDriver launchResponsiveDriver(String deviceName, String driverName) throws BrowserException{
		try {

			// On Unix, Linux and Mac, the platform-specific key replaces "chrome.driver.path".
			if (Platform.getCurrent().is(Platform.UNIX) || Platform.getCurrent().is(Platform.LINUX)) {
				{
					this.driverPath = PropertiesCache.get("chrome.driver.nix.path");
				}
			} else if (Platform.getCurrent().is(Platform.MAC))
				this.driverPath = PropertiesCache.get("chrome.driver.mac.path");

			// A null driverPath makes the File constructor throw, and an I/O error from
			// getCanonicalPath also throws; both reach the generic catch and become a
			// BrowserException.
			this.driverFile = new File(this.driverPath);
			System.setProperty("webdriver.chrome.driver", this.driverFile.getCanonicalPath());

			// Chrome rejects an unknown device name. The WebDriverException handler below
			// recognises that case by its message.
			Map<String, String> emulate = new HashMap<String, String>();
			emulate.put("deviceName", deviceName);
			
			// These arguments and the emulation settings are built before the branch. The remote
			// session receives them only through the "goog:chromeOptions" capability.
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
			// This flag is set before the branch, so both the remote and the local session request
			// it.
			chromeCapabilities.setCapability("takesScreenshot", true);

			String chromeLocType = "";
			// The grid path takes its version from the NameIdPair id. It skips the config
			// sections, maximize, cookie clearing and page-load timeout.
			if (driverName.contains("_")) {
				NameIdPair browserPair = new NameIdPair(driverName);
				chromeCapabilities.setBrowserName("chrome");
				chromeCapabilities.setVersion(browserPair.getId());
				// The remote session is started with the base arguments and emulation only, never
				// headless. A missing or malformed hub URL fails here and ends as a
				// BrowserException.
				this.driver = new RemoteWebDriver(new URL(this.gridHubUrl), chromeCapabilities);
				chromeLocType = "remote";

			} else {

				// Unlike the desktop factory, only the headless flag is set here, with no
				// window-size or sandbox arguments.
				if (this.browserName != null && this.browserName.toLowerCase().endsWith(this.headlessMarker)) {
					opt.setHeadless(true);
				}

				Map<String, Object> prefs = new HashMap<String, Object>();
				// A profile name adds a user-data-dir argument, and the cookie preference needs
				// both a profile and store.cookies of "yes" or "y".
				if (this.profileName != null && !this.profileName.isEmpty()) {
					opt.addArguments("user-data-dir=" + this.profileName);
					if ("yes".equalsIgnoreCase(this.storeCookies) || "y".equalsIgnoreCase(this.storeCookies)) {
						prefs.put("profile.default_content_settings.cookies", 0);
					}
				}

				// Values use the form "type,value", for example "int,5" or "boolean,true". Unknown
				// types are ignored. A value without a comma throws, and the catch below rethrows
				// it as a BrowserException.
				Properties capabilities = PropertiesCache.extractSubset("ChromeResponsive.CAPABILITY");
				// Entries land in chromeCapabilities, which reach the local browser only through
				// the merge into opt further down.
				for (Map.Entry<Object, Object> entry : capabilities.entrySet()) {
					String value = (String) entry.getValue();
					if (ValueUtils.anyBlank(new String[] { value }))
						continue;

					String[] entryValues = value.split(",");
					String type = entryValues[0];

					if ("int".equalsIgnoreCase(type)) {
						chromeCapabilities.setCapability((String) entry.getKey(),
								Integer.valueOf(Integer.parseInt(entryValues[1])));
						continue;
					}
					if ("boolean".equalsIgnoreCase(type)) {
						chromeCapabilities.setCapability((String) entry.getKey(), Boolean.valueOf(entryValues[1]));
						continue;
					}
					if ("string".equalsIgnoreCase(type)) {
						chromeCapabilities.setCapability((String) entry.getKey(), entryValues[1]);
					}
				}

				Properties chromePreferences = PropertiesCache.extractSubset("ChromeResponsive.PREFERENCE");
				for (Map.Entry<Object, Object> entry : chromePreferences.entrySet()) {
					String value = (String) entry.getValue();
					if (ValueUtils.anyBlank(new String[] { value }))
						continue;

					String[] entryValues = value.split(",");
					String type = entryValues[0];

					if ("int".equalsIgnoreCase(type)) {
						// A non-numeric value such as "int,abc" throws NumberFormatException,
						// which ends as a BrowserException.
						prefs.put((String) entry.getKey(), Integer.parseInt(entryValues[1]));
						continue;
					}
					if ("boolean".equalsIgnoreCase(type)) {
						prefs.put((String) entry.getKey(), Boolean.valueOf(entryValues[1]));
						continue;
					}
					if ("string".equalsIgnoreCase(type)) {
						prefs.put((String) entry.getKey(), entryValues[1]);
					}
				}

				// Cookie entries share the prefs map with preferences. A duplicate key keeps the
				// value read last.
				Properties chromeCookies = PropertiesCache.extractSubset("ChromeResponsive.COOKIES");
				for (Map.Entry<Object, Object> entry : chromeCookies.entrySet()) {
					String value = (String) entry.getValue();
					if (ValueUtils.anyBlank(new String[] { value }))
						continue;

					String[] entryValues = value.split(",");
					String type = entryValues[0];

					if ("int".equalsIgnoreCase(type)) {
						prefs.put((String) entry.getKey(), Integer.parseInt(entryValues[1]));
						continue;
					}
					if ("boolean".equalsIgnoreCase(type)) {
						prefs.put((String) entry.getKey(), Boolean.valueOf(entryValues[1]));
						continue;
					}
					if ("string".equalsIgnoreCase(type))
						prefs.put((String) entry.getKey(), entryValues[1]);
				}
				
				// Extensions come from the desktop "Chrome.OPTIONS" key, not a "ChromeResponsive"
				// one. Paths that do not exist are skipped.
				String chromeExtensions = PropertiesCache.get("Chrome.OPTIONS.extensions");
				if (!ValueUtils.anyBlank(new String[] { chromeExtensions })) {
					String[] extensions = chromeExtensions.split("\\s*;\\s*");
					for (String extesnionpath : extensions) {
						File file1 = new File(extesnionpath);
						if (file1.exists())
							opt.addExtensions(new File[] { file1 });
					}
				}

				// For example, "a; ;b" splits into "a", "" and "b"; the empty piece is skipped, so
				// only two arguments are added and logged.
				String chromeArguments = PropertiesCache.get("ChromeResponsive.OPTIONS.addArguments");
				if (!ValueUtils.anyBlank(new String[] { chromeArguments })) {
					String[] arguments = chromeArguments.split("\\s*;\\s*");
					for (String argument : arguments)
						if (!argument.isEmpty()) {
							opt.addArguments(new String[] { argument });
							logger.info("Added argument: " + argument);
						}
				}
			
				if (Platform.getCurrent().is(Platform.MAC)) {
					opt.addArguments(new String[] { "--start-fullscreen" });
				}

				opt.setExperimentalOption("prefs", prefs);
				// The merge must follow all the capability loops, or entries set after it would
				// not reach the local ChromeDriver.
				opt.merge(chromeCapabilities);
				opt.setExperimentalOption("useAutomationExtension", false);
				// No service is passed, so the executable is located through the
				// webdriver.chrome.driver property set above.
				this.driver = new ChromeDriver(opt);
				chromeLocType = "local";
			
				if (!Platform.getCurrent().is(Platform.MAC)) {
					this.driver.manage().window().maximize();
				}
				// This call runs on every platform, so on Mac the fullscreen window is maximized
				// as well, and elsewhere maximize is called twice.
				this.driver.manage().window().maximize();
				this.driver.manage().deleteAllCookies();
				// The 300-second page-load limit and the cookie clearing apply only to local
				// sessions.
				this.driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
				logger.info("ChromeResponsiveBrowser " + chromeLocType + " responsive browser is launched");
			}
		} catch (WebDriverException e) {
			// Only an unknown device name gets a message that names the device; every other
			// WebDriverException is logged with its stack trace.
			if (e.getMessage() != null && e.getMessage().contains("must be a valid device")) {
				logger.error(
						"Exception Occurred while trying to initialize Chrome Browser with Mobile Emulation. \""
								+ deviceName
								+ "\" is not a valid device name, Please check the device name provided in cofig sheet.");
			} else {
				logger.error("Exception Occurred while trying to initialize Chrome Browser with Mobile Emulation",
						e);
			}
			// The new exception carries only e.toString(), which is the class name plus message,
			// not the original cause.
			throw new BrowserException(e.toString());
		} catch (Exception e) {
			logger.error("Exception Occurred while trying to initialize Chrome Browser with Mobile Emulation", e);
			throw new BrowserException(e.toString());
		}

		// Either branch that completes has just replaced the field, so the caller receives the
		// session created by this call.
		return this.driver;
	}
}
