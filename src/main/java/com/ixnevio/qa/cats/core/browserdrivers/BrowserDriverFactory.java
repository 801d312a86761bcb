/*
 * Builds the RemoteWebDriver for a suite. It routes by a Config row's driver name, or by a
 * browser-name prefix when that name is blank, to the matching per-browser factory. Browser-name
 * routes first pass their base capabilities through updateProxyCapabilities, which looks up the
 * suite's stored config by the static suite name, so setSuiteName must be called before a driver
 * is requested. Capability strings from config are parsed as comma-separated name:value pairs.
 * closeAndQuit tears a driver down, closing each window before quitting.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.BrowserException;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.exception.InvalidBrowserException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.ReportService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.Config;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.openqa.selenium.Proxy;
import org.openqa.selenium.remote.CapabilityType;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * BrowserDriverFactory is a factory class to provide the driver object for
 * specified browser type.
 */
public class BrowserDriverFactory {

	private BrowserDriverFactory() {
		// This Constructor is private as this Utils class should not be
		// instantiated.
	}

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(BrowserDriverFactory.class);
	/**
	 * Shared by all callers; volatile so a name set on one thread is seen by the next
	 * updateProxyCapabilities call on another.
	 */
	private static volatile String suiteName;

	/**
	 * Sets the Suite Name for which Driver is to be instantiated
	 * 
	 * @param suiteName
	 */
	public static void setSuiteName(String suiteName) {
		BrowserDriverFactory.suiteName = suiteName;
	}

	/**
	 * @return suiteName
	 */
	public static String getSuiteName() {
		return suiteName;
	}

	/**
	 * Holds the config found by the latest updateProxyCapabilities call and is overwritten on each
	 * call.
	 */
	private static Config browserConfig = null;

	/**
	 * The method returns an instance of RemoteWebDriver based on the browser
	 * name prefix provided.
	 * 
	 * @param browser
	 * @return driver
	 * @throws BrowserException
	 * @throws InvalidBrowserException
	 * @throws IOException
	 * @throws CATSBaseException
	 */
	public static synchronized RemoteWebDriver getDriver(String browser)
			throws BrowserException, InvalidBrowserException, IOException,
			CATSBaseException {

		RemoteWebDriver driver;
		DesiredCapabilities capabilities;
		String driverName = null;
		// Matching is by lower-cased prefix, so browser must be non-null; e.g. "Chrome-72" routes
		// to the chrome branch.
		if (browser.toLowerCase().startsWith("ie")) {
			capabilities = DesiredCapabilities.internetExplorer();
			driverName = "IEBrowserDriver";
			InternetExplorerDriverFactory ie = new InternetExplorerDriverFactory(
					browser);
			driver = ie.createIeDriver(updateProxyCapabilities(capabilities));

		} else if (browser.toLowerCase().startsWith("edge")) {
			capabilities = DesiredCapabilities.edge();
			driverName = "EdgeBrowserDriver";
			EdgeBrowserFactory edge = new EdgeBrowserFactory(browser);
			driver = edge.createDriver(updateProxyCapabilities(capabilities));

		} else if (browser.toLowerCase().startsWith("firefox-responsive")) {
			capabilities = DesiredCapabilities.firefox();
			driverName = "FirefoxResponsiveBrowserDriver";
			FirefoxResponsiveDriverFactory firefox = new FirefoxResponsiveDriverFactory(
					browser);
			driver = firefox.createResponsiveDriver(
					updateProxyCapabilities(capabilities));

		} else if (browser.toLowerCase().startsWith("firefox")) {
			capabilities = DesiredCapabilities.firefox();
			driverName = "FirefoxBrowserDriver";
			FirefoxDriverFactory firefox = new FirefoxDriverFactory(browser);
			driver = firefox.createFirefoxDriver(
					updateProxyCapabilities(capabilities));

		} else if (browser.toLowerCase().startsWith("safari")) {
			capabilities = DesiredCapabilities.safari();
			driverName = "SafariBrowserDriver";
			SafariDriverFactory safari = new SafariDriverFactory(browser);
			driver = safari.createDriver(updateProxyCapabilities(capabilities));

		} else if (browser.toLowerCase().startsWith("chrome")) {
			capabilities = DesiredCapabilities.chrome();
			driverName = "ChromeBrowserDriver";
			ChromeBrowserFactory chrome = new ChromeBrowserFactory(browser);
			driver = chrome.createDriver(updateProxyCapabilities(capabilities));

		} else if (browser.toLowerCase().startsWith("headless")) {
			capabilities = DesiredCapabilities.phantomjs();
			driverName = "PhantomJSBrowserDriver";
			PhantomJsDriverFactory phantomjs = new PhantomJsDriverFactory(
					browser);
			driver = phantomjs.createDriver(
					updateProxyCapabilities(capabilities));

		} else {
			// Names matching no prefix are logged and rejected with InvalidBrowserException.
			driverName = "Invalid Driver";
			catsLogger.error("Invalid browser name: " + browser);
			throw new InvalidBrowserException(browser);
		}
		catsLogger.info("Trying to Initialize '" + driverName + "' for " + browser);
		return driver;
	}

	public static RemoteWebDriver getDriver(Config config) throws Exception {
		RemoteWebDriver driver = null;
		// A null or empty driver name falls back to routing by the browser name.
		if (config.getDriver() != null && !config.getDriver().isEmpty()) {
			DesiredCapabilities capabilities;
			String driverName = null;
			// "android" is matched ignoring case, SauceLabs and BrowserStack by whole name
			// ignoring case, and the other prefixes ("iOS", "ChromeMobileEmulator",
			// "PCloudyMobileDriver", "WinAppDriver") case-sensitively.
			if (config.getDriver().toLowerCase().startsWith("android")) {

				// Only the name androidsimulator together with geny.motion.sim set to Y uses
				// AndroidDriverFactory; every other android name goes to AndroidAppiumDriver.
				String mobileClassName = PropertiesCache.get("geny.motion.sim");
				if (config.getDriver().toLowerCase()
						.equalsIgnoreCase("androidsimulator")
						&& "Y".equals(mobileClassName)) {
					driverName = "GenyAndroidAppiumDriver";
					AndroidDriverFactory android = new AndroidDriverFactory();
					driver = android.launchFromConfig(config);
				} else {
					driverName = "AndroidAppiumDriver";
					AndroidAppiumDriver android = new AndroidAppiumDriver();
					driver = android.startDriver(config);
				}

			} else if (config.getDriver().startsWith("iOS")) {
				driverName = "IOSAppiumDriver";
				IosDriverFactory ios = new IosDriverFactory();
				driver = ios.launchFromConfig(config);

			} else if ("SauceLabsRemoteWebDriver"
					.equalsIgnoreCase(config.getDriver())) {
				// Remote-grid routes parse the config's capability string, and setCapabilities
				// also passes the result through updateProxyCapabilities.
				capabilities = setCapabilities(config.getCapabilities());
				driverName = "SauceLabsRemoteWebDriver2";
				RemoteDriverFactory remotedriver = new RemoteDriverFactory(
						config.getRemoteWebDriverURL());
				driver = remotedriver.createRemoteDriver(capabilities);

			} else if ("BrowserStackRemoteWebDriver"
					.equalsIgnoreCase(config.getDriver())) {
				capabilities = setCapabilities(config.getCapabilities());
				driverName = "BrowserStackRemoteWebDriver";
				BrowserStackRemoteWebDriver remoteWebDriver = new BrowserStackRemoteWebDriver(
						config.getRemoteWebDriverURL());
				driver = remoteWebDriver.startDriver(capabilities);

			} else if (config.getDriver().startsWith("ChromeMobileEmulator")) {
				driverName = "ChromeResponsiveBrowserDriver";
				ChromeResponsiveBrowserFactory mobileemulator = new ChromeResponsiveBrowserFactory(
						config.getBrowser());
				driver = mobileemulator.launchResponsiveDriver(config.getName(),
						config.getDriver());
			} else if (config.getDriver().startsWith("PCloudyMobileDriver")) {
				driverName = "PCloudyMobileDriver";
				driver = new AppiumDriverFactory().startDriver(config);
			} else if (config.getDriver().startsWith("WinAppDriver")) {
				driverName = "WinAppDriver";
				driver = new WinAppDriver().initializeWinAppDriver(config);
			}

			// If no branch matched, driver and driverName are still null and null is returned.
			catsLogger.info("Trying to Initialize '" + driverName + "'");
			return driver;
		} else
			return getDriver(config.getBrowser());
	}

	public static DesiredCapabilities updateProxyCapabilities(
			DesiredCapabilities capabilities) {

		CATSReportGenerator reportGenerator = CATSReportGenerator
				.getInstance(suiteName);

		ReportService reportService = new ReportService();
		ConfigService configService =  new ConfigService();

		// The config is found by the id the report service holds for the current suite name.
		browserConfig = configService.findById(reportService.getConfigIdBySuiteName(suiteName));

		if (browserConfig.getServer() != null
				&& !browserConfig.getServer().isEmpty()) {
			// Protocol, server and port lists are split on semicolons, with surrounding spaces
			// removed, and setProxies pairs them by position.
			List<String> protocols = Arrays
					.asList(browserConfig.getProtocol().split("\\s*;\\s*"));
			List<String> servers = Arrays
					.asList(browserConfig.getServer().split("\\s*;\\s*"));
			List<String> ports = Arrays
					.asList(browserConfig.getPort().split("\\s*;\\s*"));

			// A first server that is blank after trimming falls back to the report generator's web
			// proxy, if one exists.
			if (!servers.get(0).trim().isEmpty()) {
				Proxy proxy = setProxies(protocols, servers, ports);
				capabilities.setCapability(CapabilityType.PROXY, proxy);
			} else if (reportGenerator.getWebProxy() != null) {
				capabilities.setCapability(CapabilityType.PROXY,
						reportGenerator.getWebProxy().startProxy());
			}

		} else if (browserConfig.getProxyEnable() != null
				&& browserConfig.getProxyEnable().equalsIgnoreCase("yes")) {
			// Without a server, a proxy is added only when proxyEnable is yes (ignoring case),
			// using the report generator's web proxy.
			capabilities.setCapability(CapabilityType.PROXY,
					reportGenerator.getWebProxy().startProxy());
		}
		// Config capabilities are loaded after the proxy, so they can add to or replace anything
		// set above.
		if (browserConfig.getCapabilities() != null) {
			loadCapFromConfig(capabilities, browserConfig.getCapabilities());
		}

		return capabilities;
	}

	private static Proxy setProxies(List<String> protocols, List<String> servers,
			List<String> ports) {

		Proxy proxySettings = new Proxy();
		String server = "";
		String port = "";
		// One proxy entry is set per protocol, and a shorter server or port list reuses its last
		// value; e.g. protocols http;ssl, servers p1;p2 and ports 8080 give http p1:8080 and ssl
		// p2:8080.
		for (int index = 0; index < protocols.size(); index++) {
			try {
				server = servers.size() > index ? servers.get(index) : server;
				port = ports.size() > index ? ports.get(index) : port;

				// An empty port yields just the server, with no colon.
				String portPart = !port.isEmpty() ? ":" + port : port;
				String proxy = server + portPart;

				// Unknown protocol names set nothing, and an exception for one entry is swallowed
				// so the remaining entries still apply.
				switch (protocols.get(index).toLowerCase()) {
				case "http":
					proxySettings.setHttpProxy(proxy);
					break;
				case "ftp":
					proxySettings.setFtpProxy(proxy);
					break;
				case "ssl":
					proxySettings.setSslProxy(proxy);
					break;
				case "socks":
					proxySettings.setSocksProxy(proxy);
					break;
				}
			} catch (Exception e) {
			}
		}
		return proxySettings;
	}

	private static synchronized DesiredCapabilities setCapabilities(
			String capabilities) {

		DesiredCapabilities desiredCapabilities = new DesiredCapabilities();
		// Removes literal backslash-n and backslash-r sequences and turns a double backslash into
		// a quote before splitting.
		capabilities = capabilities.replace("\\n", "").replace("\\r", "")
				.replace("\\\\", "\"");

		// Each comma-separated item is split at colons and only the first two parts are used as
		// name and value; e.g. platform:WINDOWS,browserName:chrome gives two string capabilities.
		String[] capabilitiesArray = capabilities.split(",");

		for (String capability : capabilitiesArray) {
			String nameOfCapability = capability.split(":")[0];
			String value = capability.split(":")[1];
			desiredCapabilities.setCapability(nameOfCapability, value);
		}
		// The return value is not needed because proxy and config capabilities are added to the
		// same object.
		updateProxyCapabilities(desiredCapabilities);
		return desiredCapabilities;
	}

	public static void loadCapFromConfig(DesiredCapabilities cap,
			String confCapability) {

		// Items and their name:value halves are split with surrounding whitespace dropped; only
		// items with exactly two parts are set, so "a : b, c:d:e" sets only a=b.
		List<String> addlCaps = Arrays
				.asList(confCapability.split("\\s*,\\s*"));
		catsLogger.debug("Below Capabilities are added from Config");
		// An empty string adds nothing.
		if (!confCapability.isEmpty()) {
			addlCaps.forEach(caps -> {
				try {
					String[] capability = caps.split("\\s*:\\s*");
					if (capability.length == 2) {
						cap.setCapability(capability[0], capability[1]);
					}
				} catch (Exception e) {
					catsLogger.debug(
							"Error while setting up additional capabilities from Config",
							e);
				}
			});
		}
		catsLogger.debug("Capabilities : " + cap);
	}

	public static RemoteWebDriver closeAndQuit(RemoteWebDriver driver) {
		if (driver != null) {
			// Each window is switched to and closed; the first failure stops the loop and is only
			// logged.
			Set<String> windows = driver.getWindowHandles();
			try {
				Iterator<String> iter = windows.iterator();
				while (iter.hasNext()) {
					driver.switchTo().window(iter.next());
					driver.close();
				}
			} catch (Exception e) {
				catsLogger.debug("BDF-CAQ-001: " + e.getMessage());
			}
		}

		try {
			// Quitting is tried for any non-null driver; the method returns null after a
			// successful quit, or the driver itself if quit threw.
			if (driver != null
					|| (driver != null && driver.toString().contains("null"))) {
				driver.quit();
				driver = null;
			}
		} catch (Exception e) {
			catsLogger.debug("BDF-CAQ-002: " + e.getMessage());
		}
		return driver;
	}

}
