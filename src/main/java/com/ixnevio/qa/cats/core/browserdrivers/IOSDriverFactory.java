/*
 * Starts an Appium IOSDriver for a real device or a simulator. startDriver picks a capability
 * builder by driver type ("iOSDevice" or "iOSSimulator"). Each builder fills in either app or
 * Safari capabilities, then passes extra ones to BrowserDriverFactory.loadCapFromConfig.
 * createDriver opens the session at ENV_URL and applies an implicit wait. startDriverFromConfig
 * unpacks a Config into the same call. The driver lives in a field that createDriver resets to
 * null first, and failures are logged rather than thrown, so the result may be null.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.config.CATSConfig;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.MobileDriver;
import io.appium.java_client.ios.IOSDriver;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.SessionNotCreatedException;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.safari.SafariOptions;

@SuppressWarnings("rawtypes")
public class IOSDriverFactory {

	private static CATSLogger logger = CATSLogger.getInstance(IOSDriverFactory.class);

	/**
	 * Written by createDriver and returned by startDriver. An unrecognised driver type leaves it
	 * unchanged.
	 */
	private  IOSDriver<?> driver = null ;
	/**
	 * Appium server address, read once when the factory is constructed.
	 */
	public final String envUrl = CATSConfig.getProperty("ENV_URL");


	@SuppressWarnings("unchecked")
	public synchronized IOSDriver<?> startDriver(String driver,
			String version, String name, String apppath, String browser,
			String udid, String bundleid,String addlCapablity)  {
		DesiredCapabilities cap;
		// Case-insensitive match. A driver type other than these two skips session creation and
		// returns the stored field.
		if ("iOSDevice".equalsIgnoreCase(driver)) {
			cap=buildDeviceCapabilities(version, name, apppath, browser, udid, bundleid, addlCapablity);

			// createDriver returns this same field typed as IOSDriver or null, so the cast cannot
			// fail.
			this.driver=(IOSDriver) createDriver(envUrl,cap); 

		} else if ("iOSSimulator".equalsIgnoreCase(driver)) {
			cap = buildSimulatorCapabilities(version, name, apppath, browser,addlCapablity);
			this.driver=(IOSDriver) createDriver(envUrl,cap);
		}

		return this.driver;


	}

	public synchronized IOSDriver<?> startDriverFromConfig(Config config)
			throws Exception {

		return startDriver(config.getDriver(), config.getVersion()
				, config.getName(), config.getAppPath(), config.getBrowser()
				,config.getUDID(),config.getBundleid(),config.getCapabilities());
	}



	/**
	 * For "APP", udid, bundle id and the app path target a specific app. Otherwise Safari is
	 * driven through XCuiTest with the signing ids set. new File resolves a relative app path
	 * against the process working directory before getAbsolutePath is taken.
	 */
	public DesiredCapabilities buildDeviceCapabilities(String deviceVersion,
			String deviceName, String deviceAppPath, String deviceBrowser, String udid,
			String bundleid,String addlCapablity) {
		DesiredCapabilities cap = new DesiredCapabilities();

		File app = new File(deviceAppPath);
		if ("APP".equalsIgnoreCase(deviceBrowser)) {
			cap.setCapability("browserName", "");
			cap.setCapability("deviceName", deviceName);
			cap.setCapability("platformVersion", deviceVersion);
			cap.setCapability("platformName", "iOS");
			cap.setCapability("udid", udid);
			cap.setCapability("bundleId", bundleid);
			if(app.getAbsolutePath()!=null){
				cap.setCapability("app", app.getAbsolutePath());
			}
			
			cap.setCapability("takesScreenshot","true");
		}

		else {

			SafariOptions options = new SafariOptions();
			cap.setJavascriptEnabled(true);
			cap.setCapability("safari.options", options);
			cap.setCapability("browserName", deviceBrowser);			
			
			cap.setCapability("deviceName", deviceName);
			cap.setCapability("platformVersion", deviceVersion);
			cap.setCapability("platformName", "iOS");
			cap.setCapability("udid", udid);
			cap.setCapability("bundleId", bundleid);
			cap.setCapability("takesScreenshot","true");
			cap.setCapability("automationName", "XCuiTest");
			cap.setCapability("xcodeOrgId", "YOUR_XCODE_ORG_ID");
			cap.setCapability("xcodeSigningId", "iPhone Developer");

		}
		// Extra capabilities from addlCapablity are added after the fixed entries above.
		BrowserDriverFactory.loadCapFromConfig(cap, addlCapablity);
		return cap;
	}



	/**
	 * For "APP", the browser name is "iOS" and launchTimeout is the string "300000". Otherwise the
	 * browser name is passed as the app capability, with numeric launch and command timeouts of
	 * 300000 and 180000, and version mirrors platformVersion.
	 */
	public DesiredCapabilities buildSimulatorCapabilities(
			String deviceVersion, String deviceName, String deviceAppPath,
			String deviceBrowser, String addlCapablity) {
		DesiredCapabilities cap = new DesiredCapabilities();

		File app = new File(deviceAppPath);

		if ("APP".equalsIgnoreCase(deviceBrowser)) {

			cap.setCapability("platformName", "iOS");
			cap.setCapability("browserName", "iOS");
			cap.setCapability("platformVersion", deviceVersion);
			cap.setCapability("deviceName", deviceName);
			if(app.getAbsolutePath()!=null){
				cap.setCapability("app", app.getAbsolutePath());
			}
			cap.setCapability("app", app.getAbsolutePath());
			
			cap.setCapability("launchTimeout", "300000");
		}

		else {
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
			cap.setCapability("xcodeOrgId", "YOUR_XCODE_ORG_ID");
			cap.setCapability("xcodeSigningId", "iPhone Developer");
		}
		// As with devices, extra capabilities are added after the fixed entries.
		BrowserDriverFactory.loadCapFromConfig(cap, addlCapablity);
		return cap;

	}
	
	/**
	 * Every failure is logged and swallowed. The returned driver is null when session creation
	 * fails, so callers must check it.
	 */
	public MobileDriver<?> createDriver(String sURL,DesiredCapabilities cap){
		
		// Reset first, so a failed attempt returns null rather than a session from an earlier
		// call.
		driver = null;
		try {
			URL url1 = new URL(sURL);
			driver = new IOSDriver(url1, cap);
			
			// A non-empty IMPLICIT_WAIT_TIME overrides the 10-second default, e.g. "25" gives 25
			// seconds. A non-numeric value throws NumberFormatException, which the last catch
			// logs, and the session already opened is still returned.
			String implicitWaitTimeConfig = PropertiesCache.get(PropertyConstants.IMPLICIT_WAIT_TIME);
			int implicitwaitTime = 10;
			if(implicitWaitTimeConfig != null && !implicitWaitTimeConfig.isEmpty()){
				implicitwaitTime = Integer.parseInt(implicitWaitTimeConfig);
			}
			driver.manage().timeouts().implicitlyWait(implicitwaitTime, TimeUnit.SECONDS);
			logger.info("IOS Driver is launched");

		} catch (MalformedURLException e1) {
			logger.error("Malformed URL exception thrown");
			logger.error("Malformed URL exception :" + e1.getMessage());
			

		} catch (UnreachableBrowserException ube) {
			logger.error("Appium server is not running properly");
			logger.error("UnreachableBrowserException Exception is :" + ube.getMessage());
			

		} catch (SessionNotCreatedException e) {
			logger.error("Restart Appium Server ; Requested a new session but one was in progress"); 
			logger.error("SessionNotCreatedException " + e.getMessage());
			

		} catch (Exception e) {
			logger.error(e.toString());
			logger.error("Exception is :" + e.getMessage());
			

		} 

		return driver;
		
	}

}
