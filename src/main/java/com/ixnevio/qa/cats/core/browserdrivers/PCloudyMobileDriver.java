/*
 * Opens an Appium session on a pCloudy-hosted Android or iOS device from a Config.
 * initializepCloudyMobileDriver builds the server URL and assembles capabilities from the device
 * name, the app or browser choice and the extra capabilities. It then dispatches on the platform
 * to androidDriver or iosDriver. Each of those sets the automation engine, prints every capability
 * to the console, connects and applies the implicit wait, logging failures instead of throwing
 * them. The result is also kept in mobileDriver.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.MobileDriver;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openqa.selenium.remote.DesiredCapabilities;

public class PCloudyMobileDriver {
	private static CATSLogger catsLogger = CATSLogger.getInstance(PCloudyMobileDriver.class);
	private AppiumDriver<?> mobileDriver = null;
	private String url;
	/**
	 * Set to true only after androidDriver has constructed its driver.
	 */
	boolean androidFlag = false;
	
	public synchronized AppiumDriver<?> initializepCloudyMobileDriver(Config config) throws Exception {
		url = config.getProtocol()+"://"+config.getServer()+"/"+config.getContext();
		DesiredCapabilities cap  = setPcloudyCapabilities(config);
		if("android".equalsIgnoreCase(config.getPlatform())) {
			mobileDriver = (AppiumDriver<?>) androidDriver(url, cap, config);
		}else if ("ios".equalsIgnoreCase(config.getPlatform())){
			mobileDriver = (AppiumDriver<?>) iosDriver(url, cap, config);
		}else {
			catsLogger.error("Enter valid Platform.");
		}
		return mobileDriver;
	}
	
	private DesiredCapabilities setPcloudyCapabilities(Config config) throws IOException {
		DesiredCapabilities caps = new DesiredCapabilities();
		setDeviceInfoCap(caps, config);
		if ("app".equalsIgnoreCase(config.getBrowser())) {
			caps.setCapability ("pCloudy_ApplicationName", config.getAppPath());
			caps.setCapability("appPackage", config.getPackagename());
			caps.setCapability("appActivity", config.getActivity());
		} else {
			caps.setBrowserName(config.getBrowser());
		}
		// Every session asks pCloudy for a 15-minute booking. The config's extra capabilities are
		// loaded afterwards, so any key they set replaces this value.
		caps.setCapability("pCloudy_DurationInMinutes", 15);
		BrowserDriverFactory.loadCapFromConfig(caps, config.getCapabilities());
		return caps;
	}

	private void setDeviceInfoCap(DesiredCapabilities caps, Config config) {
		// For example, "Galaxy_S9_Android_9.0" contains "_9" and is sent as the full device name,
		// while "Samsung" is sent as the manufacturer and the config version is added unless it is
		// empty.
		Pattern pattern = Pattern.compile(".*_\\d.*");
		Matcher matcher = pattern.matcher(config.getName());
		if(matcher.find()) //name with "_<digit>" is a full device name
			caps.setCapability("pCloudy_DeviceFullName", config.getName());
		else { //otherwise the name is taken as the manufacturer
			caps.setCapability("pCloudy_DeviceManafacturer", config.getName());
			pattern = Pattern.compile("_\\d");
			matcher = pattern.matcher(config.getName());
			if(!matcher.find() && !"".equalsIgnoreCase(config.getVersion()))
				caps.setCapability("pCloudy_DeviceVersion", config.getVersion());
		}
	}
	
	private MobileDriver<?> androidDriver(String sURL, DesiredCapabilities caps, Config config){
		try {
			// UIAutomator2 is set after the config capabilities were loaded, so it replaces any
			// automationName given there.
			caps.setCapability("automationName", "UIAutomator2");
			catsLogger.console("=======================================================");
			// Echoes each capability as "name = value", then the URL, to the console before
			// connecting.
			for (String c : caps.getCapabilityNames()) {
				catsLogger.console(c + " = " + caps.getCapability(c));
			}
			URL url = new URL(sURL);
			catsLogger.console(url.toString());
			catsLogger.console(url.toURI());
			catsLogger.console("=======================================================");
			mobileDriver = new AndroidDriver<>(url, caps);
			androidFlag = true;
			// The wait comes from implicit.wait.time in seconds and is 10 when that is missing or
			// empty. A non-numeric value throws into the catch below after the driver exists, so
			// the driver is returned without an implicit wait.
			String implicitWaitTimeConfig = PropertiesCache.get("implicit.wait.time");
			int implicitwaitTime = 10;
			if (implicitWaitTimeConfig != null && !implicitWaitTimeConfig.isEmpty()) {
				implicitwaitTime = Integer.parseInt(implicitWaitTimeConfig);
			}
			mobileDriver.manage().timeouts().implicitlyWait(implicitwaitTime, TimeUnit.SECONDS);
			catsLogger.info("Android Driver is launched");
		}catch (Exception e){
			catsLogger.error(e.getMessage(),e);
		}
		return mobileDriver;
	}
	
	private MobileDriver<?> iosDriver(String sURL, DesiredCapabilities caps, Config config){
		try {
			// Same sequence as androidDriver, with XCuiTest set as the automation engine;
			// androidFlag is left as it was.
			caps.setCapability("automationName", "XCuiTest");
			catsLogger.console("=======================================================");
			for (String c : caps.getCapabilityNames()) {
				catsLogger.console(c + " = " + caps.getCapability(c));
			}
			URL url = new URL(sURL);
			catsLogger.console(url.toString());
			catsLogger.console(url.toURI());
			catsLogger.console("=======================================================");
			mobileDriver = new IOSDriver<>(url, caps);
		String implicitWaitTimeConfig = PropertiesCache.get("implicit.wait.time");
		int implicitwaitTime = 10;
		if (implicitWaitTimeConfig != null && !implicitWaitTimeConfig.isEmpty()) {
			implicitwaitTime = Integer.parseInt(implicitWaitTimeConfig);
		}
		mobileDriver.manage().timeouts().implicitlyWait(implicitwaitTime, TimeUnit.SECONDS);
		catsLogger.info("IOS Driver is launched");
		}catch (Exception e){
		catsLogger.error(e.getMessage(), e);
		}
		return mobileDriver;
	}
	
}
