/*
 * Creates Appium IOSDriver sessions for real iOS devices or for simulators. The Config overload
 * builds the server URL into the url field and delegates to the string overload, which picks
 * device or simulator capabilities by driver type. createiOSDriver then connects and sets the
 * implicit wait. Failures inside createiOSDriver are logged, not thrown, and the driver held
 * before (null at first) is returned. Calling the string overload without the Config one leaves
 * url empty, and new URL("") throws, so no session is made.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.MobileDriver;
import io.appium.java_client.ios.IOSDriver;

import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.safari.SafariOptions;

/**
 * 
 *provide a method to initialize ios driver base on Driver,version,appPath,bundleid and device name.
 */
public class IOSAppiumDriver {
	private static CATSLogger catsLogger = CATSLogger.getInstance(IOSAppiumDriver.class);
	private IOSDriver<?> mobileDriver = null;
	private String url="";
	
	
	/**
	 * 
	 *provide a method to initialize ios driver base on Driver,version,appPath,bundleid and device name.
	 */
	public synchronized IOSDriver<?> initializeiOSAppiumTest(final String driver, final String version,
			final String name, final String apppath, final String browser, final String udid, final String bundleid,
			final String addlCapablity) {
		// Driver types are matched in any case. Any other type creates nothing and returns the
		// current mobileDriver, which is null if none was created before.
		if ("iOSDevice".equalsIgnoreCase(driver)) {
			DesiredCapabilities cap = setiOSDeviceCapability(version, name, apppath, browser,udid,bundleid,addlCapablity);
			mobileDriver = (IOSDriver<?>) createiOSDriver(url, cap);
		} else if ("iOSSimulator".equalsIgnoreCase(driver)) {
			DesiredCapabilities cap = setiOSSimCapability(version,name, apppath,browser, addlCapablity);
			mobileDriver = (IOSDriver<?>) createiOSDriver(url, cap);
		}
		return mobileDriver;
	}

	public synchronized IOSDriver<?> initializeiOSAppiumTest(Config config) throws Exception {
			url = config.getProtocol() + "://" + config.getServer() + ":" + config.getPort() + config.getContext();
			return initializeiOSAppiumTest(config.getDriver(),config.getVersion(),config.getName(),
					config.getAppPath(),config.getBrowser(),config.getUDID(),config.getBundleid(),
					config.getCapabilities());

	}

	/**
	 * 
	 *Builds the desired capabilities for a real iOS device.
	 */
	public DesiredCapabilities setiOSDeviceCapability(final String deviceVersion, final String deviceName, final String deviceAppPath,
			final String deviceBrowser,final String udid,final String bundleid,final String addlCapablity) {
		DesiredCapabilities cap = new DesiredCapabilities();
		// In "APP" mode the browser name is empty and app points at deviceAppPath. Otherwise
		// Safari is driven through XCUITest, and the signing values "XCODE_ORG_ID" and "iPhone
		// Developer" are sent exactly as written. Both modes send udid and bundleId.
		if ("APP".equalsIgnoreCase(deviceBrowser)) {
			cap.setCapability("browserName", "");
			cap.setCapability("deviceName", deviceName);
			cap.setCapability("platformVersion", deviceVersion);
			cap.setCapability("platformName", "iOS");
			cap.setCapability("udid", udid);
			cap.setCapability("bundleId", bundleid);
			cap.setCapability("app", deviceAppPath);
			cap.setCapability("takesScreenshot", "true");
		} else {
			SafariOptions options = new SafariOptions();
			cap.setJavascriptEnabled(true);
			cap.setCapability("safari.options", options);
			cap.setCapability("browserName", deviceBrowser);
			cap.setCapability("deviceName", deviceName);
			cap.setCapability("platformVersion", deviceVersion);
			cap.setCapability("platformName", "iOS");
			cap.setCapability("udid", udid);
			cap.setCapability("bundleId", bundleid);
			cap.setCapability("takesScreenshot", "true");
			cap.setCapability("automationName", "XCuiTest");
			cap.setCapability("xcodeOrgId", "XCODE_ORG_ID");
			cap.setCapability("xcodeSigningId", "iPhone Developer");
		}
		// The extra-capability string is passed to BrowserDriverFactory.loadCapFromConfig after
		// the fixed keys are set, so any key it sets replaces the value above.
		BrowserDriverFactory.loadCapFromConfig(cap, addlCapablity);
		return cap;
	}
	/**
	 * 
	 *Builds the desired capabilities for an iOS simulator.
	 */

	public DesiredCapabilities setiOSSimCapability(final String deviceVersion,final String deviceName, final String deviceAppPath,
			final String deviceBrowser,final String addlCapablity) {
		DesiredCapabilities cap = new DesiredCapabilities();
		// Unlike the device variant, app mode sets browserName to "iOS" and sends launchTimeout as
		// the string "300000". Browser mode sends launchTimeout and newCommandTimeout as integers.
		if ("APP".equalsIgnoreCase(deviceBrowser)) {
			cap.setCapability("platformName", "iOS");
			cap.setCapability("browserName", "iOS");
			cap.setCapability("platformVersion", deviceVersion);
			cap.setCapability("deviceName", deviceName);
			cap.setCapability("app", deviceAppPath);
			cap.setCapability("launchTimeout", "300000");
		} else {
			SafariOptions options = new SafariOptions();
			cap.setJavascriptEnabled(true);
			cap.setCapability("safari.options", options);
			cap.setCapability("platformName", "iOS");
			cap.setCapability("deviceName", deviceName);
			cap.setCapability("platformVersion", deviceVersion);
			cap.setCapability("version", deviceVersion);
			cap.setCapability("platformName", "iOS");
			cap.setCapability("app", deviceBrowser);
			cap.setCapability("launchTimeout", 300000);
			cap.setCapability("newCommandTimeout", 180000);
			cap.setCapability("automationName", "XCuiTest");
			cap.setCapability("xcodeOrgId", "XCODE_ORG_ID");
			cap.setCapability("xcodeSigningId", "iPhone Developer");

		}
		BrowserDriverFactory.loadCapFromConfig(cap, addlCapablity);
		return cap;
	}

	public MobileDriver<?> createiOSDriver(final String sURL, final DesiredCapabilities cap) {
		try {
			URL serverUrl = new URL(sURL);
			mobileDriver = new IOSDriver(serverUrl, cap);
			// implicit.wait.time gives the wait in seconds, e.g. "25" gives 25; if it is missing
			// or empty the wait is 10. A non-numeric value throws NumberFormatException, which the
			// catch below handles, and the new driver is returned without an implicit wait.
			String implicitWaitTimeConfig = PropertiesCache.get("implicit.wait.time");
			int implicitwaitTime = 10;
			if (implicitWaitTimeConfig != null && !implicitWaitTimeConfig.isEmpty()) {
				implicitwaitTime = Integer.parseInt(implicitWaitTimeConfig);
			}
			mobileDriver.manage().timeouts().implicitlyWait(implicitwaitTime, TimeUnit.SECONDS);
			catsLogger.info("IOS Driver is launched");
		}catch (Exception e){
			catsLogger.error(e.getMessage(),e);
		}
		return mobileDriver;
	}

}
