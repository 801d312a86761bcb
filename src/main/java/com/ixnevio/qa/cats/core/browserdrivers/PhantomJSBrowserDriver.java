/*
 * Builds a PhantomJS WebDriver, either a RemoteWebDriver against the configured grid hub or a
 * local PhantomJSDriver. The constructor reads driver path, hub URL and cookie settings from
 * PropertiesCache. createDriver then picks an OS-specific driver path and goes remote when the
 * browser string contains an underscore. It applies capabilities, window size and page-load
 * timeouts. Failures are logged, not thrown, so the result can be null.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.NameIdPair;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Platform;
import org.openqa.selenium.phantomjs.PhantomJSDriver;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * 
 * 
 * PhantomJSBrowserDriver is an option of
 * CATS used to open Phantom JS
 * 
 */
public class PhantomJSBrowserDriver {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(PhantomJSBrowserDriver.class);

	private RemoteWebDriver driver;
	private File file;
	private String phantomdriverPath;
	private String browserString;
	private String gridHUBURL;
	private String cookies;
	/**
	 * Static, so one list serves every instance; the local branch of createDriver appends the
	 * PhantomJS command-line flags to it.
	 */
	static ArrayList<String> cliArgsCap = new ArrayList<String>();

	public PhantomJSBrowserDriver(String browserString) {
		this.browserString = browserString;

		phantomdriverPath = PropertiesCache.get("phantom.driver.path");
		gridHUBURL = PropertiesCache.get("grid.hub.url");
		cookies = PropertiesCache.get("store.cookies");
	}

	/**
	 * Key of the system property compared against linux and mac before the binary path is set.
	 */
	String osname = "os.name";

	public RemoteWebDriver createDriver(DesiredCapabilities capabilities) {

		/* pick the platform-specific driver path on Unix/Linux and Mac */
		if (Platform.getCurrent().is(Platform.UNIX)
				|| Platform.getCurrent().is(Platform.LINUX)) {
			// Replaces the constructor's path, so on Unix, Linux and Mac the phantom.driver.path
			// setting is not used.
			phantomdriverPath = PropertiesCache.get("phantom.driver.nix.path");
		} else if (Platform.getCurrent().is(Platform.MAC)) {
			phantomdriverPath = PropertiesCache.get("phantom.driver.mac.path");
		}
		try {

			if (browserString.contains("_")) {

				NameIdPair browserPair = new NameIdPair(browserString);
				// The binary path property is set only when os.name is not exactly linux or mac,
				// ignoring case.
				if (!"linux".equalsIgnoreCase(System.getProperty(osname))
						&& !"mac".equalsIgnoreCase(System.getProperty(osname))) {
					System.setProperty("phantomjs.binary.path", phantomdriverPath);
				}

				capabilities.setBrowserName("PhantomJS");
				capabilities.setVersion(browserPair.getId());

				// Remote sessions get a 300-second page-load timeout, local ones 45 seconds.
				driver = new RemoteWebDriver(new URL(gridHUBURL), capabilities);
				driver.manage().window().maximize();
				driver.manage().timeouts()
						.pageLoadTimeout(300L, TimeUnit.SECONDS);
			} else {
				
				file = new File(phantomdriverPath);
				if (!"linux".equalsIgnoreCase(System.getProperty(osname))
						&& !"mac".equalsIgnoreCase(System.getProperty(osname))) {
					System.setProperty("phantomjs.binary.path",
							file.getCanonicalPath());
				}
				cliArgsCap.add("--web-security=false");
				cliArgsCap.add("--ssl-protocol=any");
				cliArgsCap.add("--ignore-ssl-errors=true");

				capabilities.setCapability("takesScreenshot", true);
				capabilities.setCapability(
						"phantomjs.cli.args", cliArgsCap);
				capabilities
						.setCapability(
								"phantomjs.ghostdriver.cli.args",
								new String[] { "--logLevel=2" });
				driver = new PhantomJSDriver(capabilities);
				
				driver.manage().window().maximize();
				driver.manage().deleteAllCookies();
				driver.manage().timeouts()
						.pageLoadTimeout(45L, TimeUnit.SECONDS);
			}

		} catch (IllegalStateException e) {
			catsLogger
					.error("PhantomJS driver not found; Please provide driver path in config properties properly ");
			catsLogger.error("IllegalStateException :" + e.getMessage());
		} catch (Exception ne) {
			catsLogger.error("Unable to initialize driver " + ne.getMessage());
		}

		// After a logged failure this is the field as it stands: null unless an earlier call on
		// this instance created a driver.
		return driver;

	}

}
