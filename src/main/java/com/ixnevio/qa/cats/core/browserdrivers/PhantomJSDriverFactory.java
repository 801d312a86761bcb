/*
 * Creates a PhantomJS WebDriver, locally or on a Selenium grid depending on whether the browser
 * string contains "_". The constructor reads the driver path, grid hub URL and cookie setting from
 * PropertiesCache. launchDriver swaps in a Unix/Linux or Mac binary path based on the platform,
 * and sets phantomjs.binary.path unless os.name is exactly "linux" or "mac", ignoring case. Errors
 * are logged and swallowed, so null can be returned.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.excel.NameIdPair;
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
 * This Class initialize the PhantomJS Driver based on DesiredCapabilities for
 * local and Remote Webdriver
 */
public class PhantomJSDriverFactory {

	private static CATSLogger logger = CATSLogger.getInstance(PhantomJSDriverFactory.class);
	private RemoteWebDriver driver;

	private File phantomJsFile;
	private String phantomJsPath;
	private String browser;
	private String gridHubUrl;
	private String storeCookies;

	/**
	 * Static list shared by all instances. Each local launch appends the same three flags again,
	 * so later launches pass repeated copies.
	 */
	static ArrayList<String> cliArgs = new ArrayList<String>();

	public PhantomJSDriverFactory(String browserString) {
		this.browser = browserString;
		phantomJsPath = PropertiesCache.get(PropertyConstants.PHANTOMDRIVER_PATH);
		gridHubUrl = PropertiesCache.get(PropertyConstants.GRID_HUB_URL);
		storeCookies = PropertiesCache.get(PropertyConstants.STORE_COOKIES);
	}

	/**
	 * Compared against whole os.name values, e.g. "Linux" matches ignoring case but "Mac OS X"
	 * does not.
	 */
	String osNameKey = "os.name";

	/**
	 * This method launches driver based on the browser string (local or remote)
	 * 
	 * @param capabilities
	 * @return {@code RemoteWebDriver}
	 * 
	 */
	public RemoteWebDriver launchDriver(DesiredCapabilities capabilities) {
		// On Windows and other platforms, the PHANTOMDRIVER_PATH value read by the constructor is
		// kept.
		if (Platform.getCurrent().is(Platform.UNIX) || Platform.getCurrent().is(Platform.LINUX)) {
			phantomJsPath = PropertiesCache.get(PropertyConstants.PHANTOMDRIVER_NIX_PATH);
		} else if (Platform.getCurrent().is(Platform.MAC)) {
			phantomJsPath = PropertiesCache.get(PropertyConstants.PHANTOMDRIVER_MAC_PATH);
		}
		try {
			if (browser.contains("_")) {
				NameIdPair browserPair = new NameIdPair(browser);
				if ("linux".equalsIgnoreCase(System.getProperty(osNameKey))
						|| "mac".equalsIgnoreCase(System.getProperty(osNameKey))) {
				} else{
					// sets the phantom js property necessary for creating RemoteWebDriver instance
					System.setProperty("phantomjs.binary.path", phantomJsPath);
				}
				// The remote path sends the browser name PhantomJS and the NameIdPair id as the
				// version.
				capabilities.setBrowserName("PhantomJS");
				capabilities.setVersion(browserPair.getId());
				driver = new RemoteWebDriver(new URL(gridHubUrl), capabilities);
				driver.manage().window().maximize();
				driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);

			} else {
				phantomJsFile = new File(phantomJsPath);
				// sets the phantom js property necessary to launch PhantomJSDriver
				if ("linux".equalsIgnoreCase(System.getProperty(osNameKey))
						|| "mac".equalsIgnoreCase(System.getProperty(osNameKey))) {
				} else{
					System.setProperty("phantomjs.binary.path", phantomJsFile.getCanonicalPath());
				}
				// Turns off web security and accepts any SSL protocol and certificate errors in
				// the local PhantomJS process.
				cliArgs.add("--web-security=false");
				cliArgs.add("--ssl-protocol=any");
				cliArgs.add("--ignore-ssl-errors=true");
				capabilities.setCapability("takesScreenshot", true);
				capabilities.setCapability("phantomjs.cli.args", cliArgs);

				// Controls logging of the ghostdriver
				capabilities.setCapability("phantomjs.ghostdriver.cli.args", new String[] { "--logLevel=2" });
				driver = new PhantomJSDriver(capabilities);
				driver.manage().window().maximize();
				driver.manage().deleteAllCookies();
				// Local page loads time out after 45 seconds, compared with 300 seconds on the
				// grid path.
				driver.manage().timeouts().pageLoadTimeout(45, TimeUnit.SECONDS);
			}

		} catch (IllegalStateException e) {
			// Selenium raises IllegalStateException when the binary path is missing or wrong.
			// Unlike the IE factory, nothing is quit here.
			logger.error("PhantomJS driver not found; Please provide driver path in config properties properly ");
			logger.error("IllegalStateException :" + e.getMessage());

		} catch (Exception ne) {
			logger.error("Unable to initialize driver " + ne.getMessage());
		}
		return driver;
	}
}
