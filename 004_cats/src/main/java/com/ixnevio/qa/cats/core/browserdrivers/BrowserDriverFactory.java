/*
 * Builds Selenium RemoteWebDriver instances. A browser name is matched by prefix to a local
 * launcher. A Config's driver name instead selects a mobile, remote-grid or responsive launcher,
 * and the browser name is used when no driver is named. Local launches and remote capability sets
 * pass through updateProxyCapabilities, which finds the suite's stored Config by the name given to
 * setSuiteName, so that setter has to run first. The config's proxy entries and extra capabilities
 * are merged into the DesiredCapabilities before launch.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.CATSConfig;
import com.ixnevio.qa.cats.core.exception.BrowserException;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.exception.InvalidBrowserException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerationWrapper2;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionReportService;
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

public class BrowserDriverFactory {

	private BrowserDriverFactory() {
	}
	/**
	 * Overwritten by every updateProxyCapabilities call with the config found for the current
	 * suite, and shared across all threads and suites.
	 */
	private  static Config browserConfig=null;

	private  static CATSLogger catsLogger = CATSLogger.getInstance(BrowserDriverFactory.class);
	/**
	 * Volatile so that a name set in one thread is seen by driver lookups in other threads; only
	 * updateProxyCapabilities reads it, to find the suite's config.
	 */
	private static volatile String suiteName;
	
	
	public static void setSuiteName(String suiteName){
		BrowserDriverFactory.suiteName=suiteName;
	}
	/**
	 * Creates the browser driver matching the prefix of the browser name.
	 *
	 * @return The corresponding instance of WebDriver.
	 */
	public  synchronized static RemoteWebDriver getDriver(String browser) throws
			BrowserException, InvalidBrowserException, IOException, CATSBaseException {
		// Matching ignores case and works by prefix, so 'chrome-72' selects Chrome and 'Headless'
		// selects the PhantomJS launcher. The method is synchronized, so launches from concurrent
		// threads run one at a time.
		DesiredCapabilities capabilities ;
		RemoteWebDriver driver; 
		String driverName=null;

		if ((browser.toLowerCase()).startsWith("ie")) {
			capabilities = DesiredCapabilities.internetExplorer();
			driverName="IEBrowserDriver";
			driver=new InternetExplorerDriverFactory(browser).launchDriver(updateProxyCapabilities(capabilities));
		}else if ((browser.toLowerCase()).startsWith("edge")) {
			capabilities = DesiredCapabilities.edge();
			driverName="EdgeBrowserDriver";
			driver=new EdgeDriverLauncher(browser).createDriver(updateProxyCapabilities(capabilities));
		} else if ((browser.toLowerCase()).startsWith("firefox-responsive")) {
			capabilities = DesiredCapabilities.firefox();
			driverName="FirefoxResponsiveBrowserDriver";
			driver=new FirefoxResponsiveLauncher(browser).createDriver(updateProxyCapabilities(capabilities));
		} else if ((browser.toLowerCase()).startsWith("firefox")) {
			capabilities = DesiredCapabilities.firefox();
			driverName="FirefoxBrowserDriver";
			
			driver=new FirefoxDriverLauncher(browser).createDriver(updateProxyCapabilities(capabilities));
		} else if ((browser.toLowerCase()).startsWith("safari")) {
			capabilities = DesiredCapabilities.safari();
			driverName="SafariBrowserDriver";
			driver=new SafariDriverFactory(browser).launchDriver(updateProxyCapabilities(capabilities));
		} else if ((browser.toLowerCase()).startsWith("chrome")) {
			capabilities = DesiredCapabilities.chrome();
			driverName="ChromeBrowserDriver";
			driver=new ChromeBrowserFactory(browser).launchChrome(updateProxyCapabilities(capabilities));
		}  else if((browser.toLowerCase()).startsWith("headless")){
			capabilities = DesiredCapabilities.phantomjs();
			driverName="PhantomJSBrowserDriver";
			driver=new PhantomJSDriverFactory(browser).launchDriver(updateProxyCapabilities(capabilities));
		}else {
			// Any unmatched name, an empty string included, is logged and rejected before any
			// capabilities are built.
			driverName="Invalid Driver";
			catsLogger.error("Invalid browser name: " + browser);
			throw new InvalidBrowserException(browser);
		}
		catsLogger.info("Trying to Initialize '"+driverName+"' for "+browser);
		return driver;
		
	}

	/**
	 * Creates the mobile, remote or responsive driver named in the config, or
	 * the browser driver when no driver is named.
	 */
	public  static RemoteWebDriver getDriver(Config config) throws Exception {

		RemoteWebDriver driver = null;
		String driverName = null;

		// A null or empty driver name means a plain desktop browser, delegated to the string
		// overload with the config's browser field.
		if (config.getDriver() == null || config.getDriver().isEmpty()) {
			return getDriver(config.getBrowser());
		} else {

			if ((config.getDriver().toLowerCase()).startsWith("android")) {
				String mobileClassName = CATSConfig.getProperty("GENYMOTION_SIM");
				// The simulator launcher is chosen only when the driver name is exactly
				// 'androidsimulator' in any case and GENYMOTION_SIM is 'Y'. Any other 'android...'
				// name, e.g. 'androidDevice', goes to AndroidDriverFactory.
				if (((config.getDriver().toLowerCase()).equalsIgnoreCase("androidsimulator")) && ("Y"
						.equals(mobileClassName))) {
					driverName="GenyAndroidAppiumDriver";
					driver = (new AndroidDriverFactory2()).startDriverFromConfig(config);
				} else {
					driverName="AndroidAppiumDriver";
					driver = (new AndroidDriverFactory()).createDriver(config);
				}
			} else if (config.getDriver().startsWith("iOS")) {
				driverName="IOSAppiumDriver";
				driver = new IOSDriverFactory().startDriverFromConfig(config);
			} else if ("SauceLabsRemoteWebDriver".equalsIgnoreCase(config.getDriver())) {
				// Remote-grid capabilities are parsed by setCapabilities from the config's
				// comma-separated name:value text; that parse also applies the suite proxy and the
				// config capabilities.
				DesiredCapabilities capabilities = setCapabilities(config.getCapabilities());
				driverName="SauceLabsRemoteWebDriver2";
				driver= new SauceLabsRemoteWebDriver2(config.getRemoteWebDriverURL()).startDriver(capabilities);
			} else if ("BrowserStackRemoteWebDriver".equalsIgnoreCase(config.getDriver())  ) {
				DesiredCapabilities capabilities = setCapabilities(config.getCapabilities());
				driverName="BrowserStackRemoteWebDriver";
				driver= new RemoteBrowserDriver(config.getRemoteWebDriverURL()).startDriver(capabilities);
			} else if(config.getDriver().startsWith("ChromeMobileEmulator")){
				driverName="ChromeResponsiveBrowserDriver";
				driver = new ChromeResponsiveBrowserFactory(config.getBrowser()).launchResponsiveChrome(config.getName(), config.getDriver());
			}
		}
		// A driver name that matches no branch leaves both driver and driverName null, so null is
		// logged and returned.
		catsLogger.info("Trying to Initialize '"+driverName+"'");
		return driver;
	}

	/**
	 * Applies the proxy settings and additional capabilities of the suite's config.
	 *
	 * @return DesiredCapabilities
	 */
	@SuppressWarnings("deprecation")
	public static DesiredCapabilities updateProxyCapabilities(DesiredCapabilities capabilities) {
		// Reaches the suite's config through its execution report: the report service maps
		// suiteName to a config id, and the config service loads that config.
		CATSReportGenerationWrapper2 reportWrapper = CATSReportGenerationWrapper2
				.getInstance(suiteName);
		ExecutionReportService reportService = new ExecutionReportService();
		ConfigService configService = new ConfigService();
		browserConfig=configService.findById(reportService.findConfigId(suiteName));

		if (browserConfig.getServer() != null && !browserConfig.getServer().isEmpty()) {
			// Protocol, server and port are parallel semicolon lists with spaces around separators
			// dropped, e.g. protocol 'http; ssl', server 'proxy1', port '8080;9090'. setProxies
			// pairs the entries by position.
			List<String> protocols = Arrays.asList(browserConfig.getProtocol().split("\\s*;\\s*"));
			List<String> servers = Arrays.asList(browserConfig.getServer().split("\\s*;\\s*"));
			List<String> ports = Arrays.asList(browserConfig.getPort().split("\\s*;\\s*"));
			// A server value whose first entry is blank, such as ';backup', skips the explicit
			// proxy. The web analytics proxy is used instead when the report wrapper has one.
			if (!servers.get(0).trim().isEmpty()) {
				Proxy proxySettings = setProxies(protocols, servers, ports);
				capabilities.setCapability(CapabilityType.PROXY, proxySettings);
			} else if (reportWrapper.getWebAnalytics() != null) {
				capabilities.setCapability(CapabilityType.PROXY, reportWrapper.getWebAnalytics().startProxy());
			}
		}
		if(browserConfig.getCapabilities()!=null){
			loadCapFromConfig(capabilities,browserConfig.getCapabilities());
		}
		return capabilities;
	}

	/**
	 * Walks the protocol list, reusing the last server or port seen when a list runs short.
	 * Protocols 'http;ssl', servers 'p1' and ports '8080;9090' give HTTP proxy 'p1:8080' and SSL
	 * proxy 'p1:9090'. An empty port yields the host alone, and unknown protocols leave their
	 * proxy unset.
	 */
	private static Proxy setProxies(final List<String> protocols, final List<String> servers,
			final List<String> ports) {
		Proxy proxySettings = new Proxy();
		String server = "", port = "";
		for (int index = 0; index < protocols.size(); index++) {
			try {
				server = servers.size() > index ? servers.get(index) : server;
				port = ports.size() > index ? ports.get(index) : port;
				String portPart = !port.isEmpty() ? ":" + port : port;
				String proxy = server + portPart;
				switch (protocols.get(index).toLowerCase()) {
				case "http":
					proxySettings.setHttpProxy(proxy);
					break;
				case "ssl":
					proxySettings.setSslProxy(proxy);
					break;
				case "ftp":
					proxySettings.setFtpProxy(proxy);
					break;
				case "socks":
					proxySettings.setSocksProxy(proxy);
					break;
				default:
					break;
				}

			} catch (Exception e) {
			}
		}

		return proxySettings;
	}

	private static synchronized DesiredCapabilities setCapabilities(String capabilities) {
		DesiredCapabilities capability = new DesiredCapabilities();
		// Removes literal backslash-n and backslash-r sequences and turns a double backslash into
		// a double quote, then splits the text into comma-separated name:value pairs.
		capabilities = capabilities.replace("\\n", "").replace("\\r", "").replace("\\\\", "\"");

		String[] capabilitiesArray = capabilities.split(",");
		for (String capab : capabilitiesArray) {
			// Only the text before the first colon and the text between the first and second
			// colons are used, so 'version:72' sets version to '72' and 'a:b:c' sets a to 'b'.
			String capabilityName = capab.split(":")[0];
			String capabilityValue = capab.split(":")[1];
			capability.setCapability(capabilityName, capabilityValue);
		}
		updateProxyCapabilities(capability);
		return capability;
	}

	/**
	 * Loads Additional Capabilities from Config
	 */
	public static void loadCapFromConfig(DesiredCapabilities cap, String confCapability){
		// Entries are comma-separated name:value pairs with spaces around the separators trimmed.
		// 'a:1, b : 2, c' sets a=1 and b=2. 'c', or any entry with a second colon, splits into a
		// part count other than two and is skipped.
		List<String> addlCaps = Arrays.asList(confCapability.split("\\s*,\\s*"));
		catsLogger.debug("Below Capabilities are added from Config");
		if(!confCapability.isEmpty()){
			addlCaps.forEach(caps->{
				try{
					String[] capability = caps.split("\\s*:\\s*");			
					if(capability.length==2)
						cap.setCapability(capability[0], capability[1]);
				}catch(Exception e){
					catsLogger.debug("Error while setting up additional capabilities from Config",e);
				}
			});
		}
		catsLogger.debug("Capabilities : "+cap);
	}

	/**
	 * Switches to each open window and closes it, then quits the session. A failure in either
	 * phase is logged at debug level with its own code and does not stop the method.
	 */
	public static RemoteWebDriver closeAndQuit(RemoteWebDriver driver) {
		if (driver != null) {
			Set<String> windows = driver.getWindowHandles();
			try {
				Iterator<String> iter = windows.iterator();
				while (iter.hasNext()) {
					driver.switchTo().window((String) iter.next());
					driver.close();
				}
			} catch (Exception e) {
				catsLogger.debug("BDF-CAQ-001: " + e.getMessage());
			}
		}
		try {
			if (driver != null || (driver != null && driver.toString().contains("null"))) {
				driver.quit();
				driver = null;
			}
		} catch (Exception e) {
			catsLogger.debug("BDF-CAQ-002: " + e.getMessage());
		}
		// Returns null when the driver was null or quit succeeded; if quit throws, the same driver
		// comes back, so a non-null result means quit failed.
		return driver;
	}
}
