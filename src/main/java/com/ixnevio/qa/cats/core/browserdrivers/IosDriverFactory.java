/*
 * Opens Appium sessions on iOS real devices or simulators, either for a native app or for Safari.
 * launchFromConfig has to run first: it builds the server URL from the config's protocol, server,
 * port and context, stores it in serverUrl, and then passes the config's fields on to
 * launchDriver. launchDriver chooses device or simulator capabilities by the driver name.
 * createDriver then opens the session, applies an implicit wait and keeps the result in the shared
 * iosDriver field. Both capability builders add extra capabilities from a config string after
 * their fixed keys.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.MobileDriver;
import io.appium.java_client.ios.IOSDriver;

import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.safari.SafariOptions;

public class IosDriverFactory {
	private static CATSLogger logger = CATSLogger.getInstance(IosDriverFactory.class);
	/**
	 * Shared state: launchDriver and createDriver both write this field, and launchDriver returns
	 * it.
	 */
	private IOSDriver<?> iosDriver = null;
	private String serverUrl = "";

    public synchronized IOSDriver<?> launchDriver(String driver, String version, String name,
    		String apppath, String browser, String udid, String bundleid,String addlCapablity) {
        // Driver names are compared ignoring case. Any name other than iOSDevice or iOSSimulator
        // builds nothing and returns the field as an earlier call left it.
        if ("iOSDevice".equalsIgnoreCase(driver)) {
            DesiredCapabilities cap = deviceCapabilities(version, name, apppath, browser, udid,bundleid,addlCapablity);
            // serverUrl starts empty and is only filled by launchFromConfig. Until that has run,
            // the URL cannot be built; createDriver logs the error and returns null.
            iosDriver = (IOSDriver<?>) createDriver(serverUrl, cap);
        } else if ("iOSSimulator".equalsIgnoreCase(driver)) {
        	DesiredCapabilities cap = simulatorCapabilities(version, name, apppath, browser,addlCapablity);
            iosDriver = (IOSDriver<?>) createDriver(serverUrl, cap);
        }
        return iosDriver;
    }

	public synchronized IOSDriver<?> launchFromConfig(Config config) throws Exception {
        serverUrl = config.getProtocol()+"://" + config.getServer()+":"+config.getPort()+config.getContext();
		return launchDriver(config.getDriver(), config.getVersion(), config.getName(),
                config.getAppPath(), config.getBrowser(), config.getUDID(),config.getBundleid(),config.getCapabilities());
    }

    public DesiredCapabilities deviceCapabilities(String deviceVersion, String deviceName, String deviceAppPath,
    		String deviceBrowser, String udid, String bundleid,String addlCapablity) {
        DesiredCapabilities cap = new DesiredCapabilities();
        // "APP" in any case targets a native app identified by udid, bundle id and app path, with
        // an empty browser name. Any other value is used as the browser name, and Safari options
        // are attached.
        if("APP".equalsIgnoreCase(deviceBrowser)) {
        	cap.setCapability("browserName", "");
            cap.setCapability("deviceName", deviceName);
            cap.setCapability("platformVersion", deviceVersion);
            cap.setCapability("platformName","iOS");
            cap.setCapability("udid", udid);
            cap.setCapability("bundleId", bundleid);
            cap.setCapability("app", deviceAppPath);
            cap.setCapability("takesScreenshot", "true");
        } else {
        	SafariOptions options = new SafariOptions();
        	cap.setJavascriptEnabled(true);
        	cap.setCapability(SafariOptions.CAPABILITY, options);
            cap.setCapability("browserName", deviceBrowser);
            cap.setCapability("deviceName", deviceName);
            cap.setCapability("platformVersion", deviceVersion);
            cap.setCapability("platformName", "iOS");
            cap.setCapability("udid", udid);
            cap.setCapability("bundleId", bundleid);
            cap.setCapability("takesScreenshot", "true");
            // Only the browser branch sets automationName and the signing keys here; in the app
            // branch they can come only from the extra capabilities string.
            cap.setCapability("automationName","XCuiTest");
            cap.setCapability("xcodeOrgId","YOUR_TEAM_ID");
            cap.setCapability("xcodeSigningId","iPhone Developer");
        }
        BrowserDriverFactory.loadCapFromConfig(cap,addlCapablity);
        return cap;
    }

    public DesiredCapabilities simulatorCapabilities(String deviceVersion, String deviceName, String deviceAppPath,
    		String deviceBrowser,String addlCapablity) {
        DesiredCapabilities cap = new DesiredCapabilities();
        // Simulator app sessions get launchTimeout as the string "300000", while the browser
        // branch passes numbers and also sets newCommandTimeout.
        if("APP".equalsIgnoreCase(deviceBrowser)) {
        	cap.setCapability("platformName", "iOS");
            cap.setCapability("browserName", "iOS");
            cap.setCapability("platformVersion", deviceVersion);
            cap.setCapability("deviceName", deviceName);
            cap.setCapability("app", deviceAppPath);
            cap.setCapability("launchTimeout", "300000");
        } else {
        	SafariOptions options = new SafariOptions();
        	cap.setJavascriptEnabled(true);
        	cap.setCapability(SafariOptions.CAPABILITY, options);
        	cap.setCapability("platformName", "iOS");
            cap.setCapability("deviceName", deviceName);
            cap.setCapability("platformVersion", deviceVersion);
            cap.setCapability("version",deviceVersion);
            cap.setCapability("platformName", "iOS");
            cap.setCapability("app", deviceBrowser);
            cap.setCapability("launchTimeout", 300000);
            cap.setCapability("newCommandTimeout", 180000);
            cap.setCapability("automationName","XCuiTest");
            cap.setCapability("xcodeOrgId","YOUR_TEAM_ID");
            cap.setCapability("xcodeSigningId","iPhone Developer");
        }
        BrowserDriverFactory.loadCapFromConfig(cap,addlCapablity);
        return cap;
    }

    /**
     * Returns the shared iosDriver field. A failure is only logged, so callers get null when no
     * session was created.
     */
    @SuppressWarnings("deprecation")	
    public MobileDriver<?> createDriver(String sURL,DesiredCapabilities cap) {
        // Cleared first so that a failed attempt returns null rather than a session from an
        // earlier call.
        iosDriver = null;
        try {
            URL url = new URL(sURL);
            iosDriver = new IOSDriver<WebElement>(url, cap);
			String implicitWaitTimeConfig = PropertiesCache.get("implicit.wait.time");
            // Same wait rule as elsewhere: 10 seconds unless implicit.wait.time holds a number,
            // and a non-numeric value throws after the session has opened.
            int implicitwaitTime = 10; 
            if(implicitWaitTimeConfig != null && !implicitWaitTimeConfig.isEmpty()) {
            	implicitwaitTime = Integer.parseInt(implicitWaitTimeConfig);           	
            }
            iosDriver.manage().timeouts().implicitlyWait(implicitwaitTime, TimeUnit.SECONDS);
            logger.info("IOS Driver is launched");
        } catch (Exception e) {
        	logger.error(e.getMessage(),e);
        }
        return iosDriver;
    }
}
