/*
 * Starts a Genymotion Android emulator and opens an Appium AndroidDriver session on it. The Config
 * overload builds the Appium server URL into the url field and then calls the string overload.
 * That overload acts only when the driver type is "AndroidSimulator": it runs the configured
 * Genymotion command, polls adb until the emulator has finished booting, builds the capabilities
 * and connects. createAndroidDriver reads url, so the Config overload must run before it. The
 * created driver is kept in mobileDriver and returned; for any other driver type that field is
 * returned unchanged.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.BrowserException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.android.AndroidDriver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class GenyAndroidAppiumDriver {
	private static CATSLogger catsLogger = CATSLogger.getInstance(GenyAndroidAppiumDriver.class);
	private AndroidDriver<WebElement> mobileDriver = null;
	private String genymotionPath = PropertiesCache.get("geny.motion.path");
	private String url;
	/**
	 * Becomes true only after createAndroidDriver has constructed the driver.
	 */
	boolean androidFlag = false;

	/**
	 * The driver type is matched in any case. A failure to start the Genymotion process becomes a
	 * BrowserException with BROWSER_FAILURE, while a failure while waiting for the boot is only
	 * logged and setup continues.
	 */
	public synchronized AndroidDriver<WebElement> initializeGenyAndroidAppiumTest(
			String driver, final String version, final String name, final String apppath,
			final String browser,final String packagename,final String activity,final String addlCapablity)
					throws BrowserException, MalformedURLException {
		if ("AndroidSimulator".equalsIgnoreCase(driver)) {
			try {
				// Puts the requested device name in place of the literal "Device" in the command
				// template, e.g. "player Device" with name "Pixel" becomes "player Pixel". The
				// result is written back to the field.
				genymotionPath = genymotionPath.replace("Device", name);
				Runtime.getRuntime().exec(genymotionPath);
				catsLogger.info("Genymotion ran successfully");
			} catch (Exception e) {
				catsLogger.error("Exception while launching genymotion");
				throw new BrowserException(CATSEnums.BROWSER_FAILURE);
			}
			try {
				loadGenyMotion();
			} catch (Exception e) {
				catsLogger.info(e);
			}
			DesiredCapabilities cap = setGenyAndroidSimCapability(version,name, apppath, browser, packagename, activity, addlCapablity);
			mobileDriver=createAndroidDriver(cap);
		}
		return mobileDriver;

	}
	
	public synchronized AndroidDriver<WebElement> initializeGenyAndroidAppiumTest(
		Config config) throws  MalformedURLException, BrowserException {
			url = config.getProtocol() + "://" + config.getServer() + ":" + config.getPort()
					+ config.getContext();
	return initializeGenyAndroidAppiumTest(config.getDriver(),config.getVersion(),config.getName(),config.getAppPath(),
	config.getBrowser(),config.getPackagename(),config.getActivity(), config.getCapabilities());
		
	}

	/**
	 * In "APP" mode the browser name is empty and the app path is made absolute, so a relative
	 * path resolves against the JVM working directory; otherwise the given browser name is sent.
	 * Both modes use a device-ready timeout of 200, with a command timeout of 180 for apps and 300
	 * for browsers.
	 */
	private DesiredCapabilities setGenyAndroidSimCapability(
			final String deviceVersion, final String deviceName, final String deviceAppPath,
			final String deviceBrowser,final String packageName,final String activityName,final String addlCapablity) {
		DesiredCapabilities cap = new DesiredCapabilities();
		File app = new File(deviceAppPath);
		if ("APP".equalsIgnoreCase(deviceBrowser)) {
			cap.setCapability("browserName", "");
			cap.setCapability("version", deviceVersion);
			cap.setCapability("platformName", "Android");
			cap.setCapability("deviceName", deviceName);
			cap.setCapability("app", app.getAbsolutePath());
			cap.setCapability("app-package",packageName);
			cap.setCapability("app-activity",activityName);
			cap.setCapability("deviceReadyTimeout", "200");
			cap.setCapability("newCommandTimeout", "180");
		} else {
			cap.setCapability("browserName", deviceBrowser);
			cap.setCapability("platformVersion", deviceVersion);
			cap.setCapability("deviceName",deviceName);
			cap.setCapability("platformName", "Android");
			cap.setCapability("deviceName", deviceName);
			cap.setCapability("app", deviceBrowser);
			
			cap.setCapability("deviceReadyTimeout", "200");
			cap.setCapability("newCommandTimeout", "300");
		}
		// The extra capabilities form a comma list of key:value pairs with optional spaces, e.g.
		// "noReset : true, udid:abc" sets noReset="true" and udid="abc" as strings. An entry
		// without a colon fails on capability[1], is logged at debug level and skipped, and the
		// other entries still apply.
		List<String> addlCaps = Arrays.asList(addlCapablity.split("\\s*,\\s*"));
		addlCaps.forEach(caps ->{
			try{
				String[] capability = caps.split("\\s*:\\s*");
				cap.setCapability(capability[0], capability[1]);
				catsLogger.info("Capability "+caps +" is being added.");
			}catch(Exception e){
				catsLogger.debug("Error while setting up additional cpabilities", e);
			}
		});
		return cap;
	}
	/**
	 * Connects to the Appium server at url and stores the session in mobileDriver. An unreachable
	 * server is logged and rethrown as a new UnreachableBrowserException carrying the original's
	 * text.
	 */
	public AndroidDriver<WebElement> createAndroidDriver(DesiredCapabilities cap) throws MalformedURLException {
		URL serverUrl=new URL(url);

		try {
			mobileDriver = new AndroidDriver<WebElement>(serverUrl, cap);
			androidFlag = true;
			// Every later command on this driver waits up to 60 seconds for elements and up to 300
			// seconds for page loads.
			mobileDriver.manage().timeouts().implicitlyWait(60, TimeUnit.SECONDS);
			mobileDriver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
			catsLogger.info("Android Driver is launched");
		} catch (UnreachableBrowserException ube) {
			catsLogger.error("Appium server is not running properly" + ube.getMessage());
			throw new UnreachableBrowserException(ube.toString());
		}
		return mobileDriver;
	}

	/**
	 * Blocks until the emulator reports a finished boot, with no time limit.
	 */
	private static void loadGenyMotion() throws IOException {
		Process processBootAnim = null;
		BufferedReader in = null;
		String line = "";
		String comp = Integer.toString(1);
		try {
			// Repeats the adb query for as long as it writes anything to its error stream, and
			// stops once the first read of that stream returns null.
			do {
				processBootAnim = Runtime.getRuntime().exec("adb shell getprop service.bootanim.exit");
				in = new BufferedReader(new InputStreamReader(processBootAnim.getErrorStream()));
				line = in.readLine();
			} while (line != null);
			// Then repeats the query until its first output line equals "1", the value held in
			// comp, which Android sets for service.bootanim.exit once the boot animation has
			// ended.
			do {
				processBootAnim = Runtime.getRuntime().exec("adb shell getprop service.bootanim.exit");
				in = new BufferedReader(new InputStreamReader(processBootAnim.getInputStream()));
				line = in.readLine();
			} while (!line.equals(comp));
		} catch (IOException e) {
			catsLogger.error("Exception while loading genymotion");
			throw new IOException("Exception while loading genymotion");
		}
	}
}
