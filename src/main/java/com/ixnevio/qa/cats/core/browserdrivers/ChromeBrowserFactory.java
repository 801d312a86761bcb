/*
 * Builds a Chrome WebDriver session from settings read through PropertiesCache, either on a
 * Selenium Grid hub or as a local ChromeDriver process. The constructor captures the browser spec
 * and the config values. createDriver picks the driver executable by host OS and branches on
 * whether the spec contains an underscore. Grid sessions get a version from NameIdPair and
 * optional headless flags. Local sessions add profile, typed capability, preference, cookie,
 * extension and argument settings from config. Both paths clear cookies and set a 300-second page
 * load timeout before returning the driver.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.excel.NameIdPair;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.ValueUtils;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Platform;
import org.openqa.selenium.SessionNotCreatedException;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

public class ChromeBrowserFactory {

	private static CATSLogger logger = CATSLogger.getInstance(ChromeBrowserFactory.class);

	/**
	 * Holds the session built by the last createDriver call. When an IllegalStateException or
	 * SessionNotCreatedException is caught, createDriver returns whatever this already held, which
	 * is null on a first call.
	 */
	private RemoteWebDriver driver;
	/**
	 * Starts as chrome.driver.path and is replaced in createDriver on Unix, Linux or Mac hosts.
	 */
	private String driverPath;
	private String browserSpec;
	private String gridHubUrl;
	private String profileName;
	private String storeCookies;
	/**
	 * The grid branch matches this anywhere in the lower-cased spec, while the local branch
	 * matches it only as a suffix.
	 */
	private String headlessMarker;

	public ChromeBrowserFactory(String browser) {
		this.browserSpec = browser;
		this.driverPath = PropertiesCache.get("chrome.driver.path");
		this.gridHubUrl = PropertiesCache.get("grid.hub.url");
		this.profileName = PropertiesCache.get("chromeprofile.name");
		this.storeCookies = PropertiesCache.get("store.cookies");
		this.headlessMarker = "headless";
	}

	String osNameKey = "os.name";

	/**
	 * Logs and swallows IllegalStateException and SessionNotCreatedException, and wraps any other
	 * exception in CATSBaseException.
	 */
	public RemoteWebDriver createDriver(DesiredCapabilities capabilities) throws CATSBaseException {
		try {

			// Windows and other hosts keep the path read in the constructor.
			if (Platform.getCurrent().is(Platform.UNIX) || Platform.getCurrent().is(Platform.LINUX)) {
				{
					this.driverPath = PropertiesCache.get("chrome.driver.nix.path");
				}
			} else if (Platform.getCurrent().is(Platform.MAC))

				this.driverPath = PropertiesCache.get("chrome.driver.mac.path");

			File file = new File(this.driverPath);
			// The service is built here for both branches, but only the local ChromeDriver below
			// uses it.
			ChromeDriverService service = new ChromeDriverService.Builder().usingDriverExecutable(file)
					.usingAnyFreePort().build();

			System.setProperty("webdriver.chrome.driver", file.getCanonicalPath());

			// An underscore in the spec selects a grid session, and its absence selects a local
			// driver.
			if (this.browserSpec.contains("_")) {

				ChromeOptions remoteOptions = new ChromeOptions();

				NameIdPair browserPair = new NameIdPair(this.browserSpec);
				capabilities.setBrowserName("chrome");
				// The id from the parsed spec is sent as the requested browser version.
				capabilities.setVersion(browserPair.getId());

				if (this.browserSpec.toLowerCase().contains(this.headlessMarker)) {
					logger.info("Entered the headless mode for Grid ");
					remoteOptions.setHeadless(true);
					remoteOptions.addArguments("--window-size=1920,1080");
					remoteOptions.addArguments("--no-sandbox");
					remoteOptions.addArguments("--ignore-certificate-errors");
					remoteOptions.addArguments("--silent");
					remoteOptions.addArguments("--start-maximized");
				}

				// Merging carries the caller's capabilities plus the name and version set above
				// into the request sent to the hub.
				remoteOptions.merge(capabilities);
				this.driver = new RemoteWebDriver(new URL(gridHubUrl), remoteOptions);
				this.driver.manage().window().maximize();
				this.driver.manage().deleteAllCookies();
				this.driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);

				logger.info("Chrome remote browser is launched");

			} else {
				ChromeOptions options = new ChromeOptions();

				// Only a suffix match turns on headless here, so a spec such as "chromeheadless"
				// runs locally without a window.
				if (this.browserSpec != null && this.browserSpec.toLowerCase().endsWith(this.headlessMarker)) {

					options.setHeadless(true);
					options.addArguments("--window-size=1920,1080");
					options.addArguments("--no-sandbox");
					options.addArguments("--ignore-certificate-errors");
					options.addArguments("--silent");
					options.addArguments("--start-maximized");

				}

				Map<String, Object> prefs = new HashMap<String, Object>();
				// The cookie preference is set only when a profile directory is given and
				// store.cookies is "yes" or "y", in any case.
				if (this.profileName != null && !this.profileName.isEmpty()) {
					options.addArguments("user-data-dir=" + this.profileName);
					if ("yes".equalsIgnoreCase(this.storeCookies) || "y".equalsIgnoreCase(this.storeCookies)) {
						prefs.put("profile.default_content_settings.cookies", 0);
					}
				}

				// Each value has the form "type,value": "int,5" becomes Integer 5 and
				// "boolean,true" becomes Boolean true. Only the second comma-separated piece is
				// kept, so "string,a,b" yields "a". Unknown types are ignored.
				Properties chromeCapabilities = PropertiesCache.extractSubset("Chrome.CAPABILITY");
				for (Map.Entry<Object, Object> entry : chromeCapabilities.entrySet()) {
					String value = (String) entry.getValue();
					if (value.isEmpty() || value == null)
						continue;

					String[] entryValues = value.split(",");
					String type = entryValues[0];

					if ("int".equalsIgnoreCase(type)) {
						capabilities.setCapability((String) entry.getKey(), Integer.valueOf(Integer
								.parseInt(entryValues[1])));
						continue;
					}
					if ("boolean".equalsIgnoreCase(type)) {
						capabilities.setCapability((String) entry.getKey(), Boolean.valueOf(entryValues[1]));
						continue;
					}
					if ("string".equalsIgnoreCase(type)) {
						capabilities.setCapability((String) entry.getKey(), entryValues[1]);
					}
				}

				// Same "type,value" format as the capabilities, but the results go into the prefs
				// map rather than into capabilities.
				Properties chromePreferences = PropertiesCache.extractSubset("Chrome.PREFERENCE");
				for (Map.Entry<Object, Object> entry : chromePreferences.entrySet()) {
					String value = (String) entry.getValue();
					if (value.isEmpty() || value == null)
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
					if ("string".equalsIgnoreCase(type)) {
						prefs.put((String) entry.getKey(), entryValues[1]);
					}
				}

				// Cookie entries also land in the same prefs map, so a key here replaces an
				// earlier preference with the same key.
				Properties chromeCookies = PropertiesCache.extractSubset("Chrome.COOKIES");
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

				String chromeExtensions = PropertiesCache.get("Chrome.OPTIONS.extensions");
				if (!ValueUtils.anyBlank(new String[] { chromeExtensions })) {
					// Paths are separated by semicolons, with the surrounding whitespace trimmed.
					// Paths that do not exist on disk are skipped without logging.
					String[] extensions = chromeExtensions.split("\\s*;\\s*");
					for (String extesnionpath : extensions) {
						File file1 = new File(extesnionpath);
						if (file1.exists())
							options.addExtensions(new File[] { file1 });
					}
				}

				String chromeArguments = PropertiesCache.get("Chrome.OPTIONS.addArguments");
				if (!ValueUtils.anyBlank(new String[] { chromeArguments })) {
					// Splitting "a;;b" gives "a", "" and "b", and the empty piece is skipped.
					String[] arguments = chromeArguments.split("\\s*;\\s*");
					for (String argument : arguments)
						if (!argument.isEmpty()) {
							options.addArguments(new String[] { argument });
							logger.info("Added argument: " + argument);
						}
				}
				// On Mac the window goes fullscreen here instead of being maximized after launch.
				if (Platform.getCurrent().is(Platform.MAC)) {
					options.addArguments(new String[] { "--start-fullscreen" });
				}

				// The prefs map is attached only after all three loops have filled it.
				options.setExperimentalOption("prefs", prefs);
				options.merge(capabilities);
				// This is set after the merge so that the merged capabilities cannot replace it.
				options.setExperimentalOption("useAutomationExtension", false);
				this.driver = new ChromeDriver(service, options);
				if (!Platform.getCurrent().is(Platform.MAC))
					this.driver.manage().window().maximize();
				this.driver.manage().deleteAllCookies();
				this.driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);

				logger.info("Chrome browser is launched");
			}
		} catch (IllegalStateException e) {
			logger.error("Chrome driver not found; Please provide driver path in config properties properly ");
			logger.error("IllegalStateException :" + e.getMessage());
			logger.error("Exception Occured: ", e);
		} catch (SessionNotCreatedException se) {
			logger.error("Exception Occured: ", se);
		} catch (Exception ne) {
			logger.error("Unable to initialize driver " + ne.getMessage());
			throw new CATSBaseException(ne.getMessage(), ne);
		}
		return this.driver;
	}
}
