/*
 * Starts an Appium AndroidDriver against a Genymotion emulator. startDriver acts only for the
 * "AndroidSimulator" driver type. It launches Genymotion through a configured command with the
 * device name substituted, polls adb until the emulator has booted, builds capabilities for either
 * an app or a mobile browser, and opens a session at ENV_URL. startDriverFromConfig unpacks a
 * Config into the same call. The driver is kept in a field, so any other driver type returns
 * whatever that field holds, which is null on a new factory.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.config.CATSConfig;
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

public class AndroidDriverFactory2 {
	private static CATSLogger logger = CATSLogger
			.getInstance(AndroidDriverFactory2.class);

	private  AndroidDriver<WebElement> driver = null ;
	/**
	 * The literal text "Device" in this command is replaced with the device name. The result is
	 * stored back into this field, so a later call on the same factory runs the already
	 * substituted command.
	 */
	private String genymotionPath = PropertiesCache.get(PropertyConstants.GENYMOTION_PATH);
	private String envUrl = CATSConfig.getProperty("ENV_URL");
	/**
	 * Set to true by createRemoteDriver once a session is open.
	 */
	boolean lauched = false;

	@SuppressWarnings("unchecked")
	public synchronized  AndroidDriver<WebElement> startDriver(String driver,
			String version, String name, String apppath, String browser,
			String packagename, String activity,String addlCapablity) throws BrowserException, MalformedURLException {

		if ("AndroidSimulator".equalsIgnoreCase(driver)) {
			try {
				// If launching Genymotion fails, BrowserException is thrown before any
				// capabilities are built.
				genymotionPath = genymotionPath.replace("Device", name);
				Runtime.getRuntime().exec(genymotionPath);
				logger.info("Genymotion ran successfully");

			} catch (Exception e) {
				logger.error("Exception while launching genymotion");
				throw new BrowserException(
						CATSEnums.BROWSER_FAILURE);
			}

			// Boot-wait errors are only logged, so session creation still goes ahead.
			try {
				waitForEmulatorBoot();
			} catch (Exception e) {
				logger.info(e);
			}
            DesiredCapabilities cap = buildCapabilities(version,
						name,
						apppath,
						browser,
						packagename,
						activity,
						addlCapablity);

			this.driver=createRemoteDriver(cap);


		}

		return this.driver;
	}

	public synchronized AndroidDriver<WebElement> startDriverFromConfig(Config config)
			throws MalformedURLException, BrowserException {

		return startDriver(config.getDriver(), config.getVersion(),
				config.getName(), config.getAppPath(), config.getBrowser(),
				config.getPackagename(), config.getActivity(), config.getCapabilities());

	}

	/**
	 * For "APP", the browser name is blank and the app's absolute path, package and activity are
	 * set. Otherwise the browser name is set and also passed as the app capability. Extra
	 * capabilities come from a comma-separated "key:value" list, e.g. "noReset: true, udid:abc"
	 * gives noReset="true" and udid="abc" as strings. An entry without a colon throws inside the
	 * loop and is logged only at debug level.
	 */
	private DesiredCapabilities buildCapabilities(String deviceVersion,
			String deviceName, String deviceAppPath, String deviceBrowser,
			String packageName, String activityName, String addlCapablity) {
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
			cap.setCapability("deviceName", deviceName);
			cap.setCapability("platformName", "Android");
			cap.setCapability("deviceName", deviceName);
			cap.setCapability("app", deviceBrowser);
			cap.setCapability("deviceReadyTimeout", "200");
			cap.setCapability("newCommandTimeout", "300");
		}

		List<String> addlCaps = Arrays.asList(addlCapablity.split("\\s*,\\s*"));
		addlCaps.forEach(caps->{
			try {
				String [] capability = caps.split("\\s*:\\s*");
				cap.setCapability(capability[0], capability[1]);
				logger.info("Capability " + caps + " is being added.");
			}catch(Exception e) {
				logger.debug("Error while setting up additional cpabilities", e);
			}

		});

		return cap;
	}
	
	/**
	 * A malformed ENV_URL throws before any connection attempt. After the session opens, implicit
	 * waits are 60 seconds and page loads 300 seconds. An unreachable Appium server is logged and
	 * rethrown as a new UnreachableBrowserException carrying the original's text.
	 */
	public AndroidDriver<WebElement> createRemoteDriver(DesiredCapabilities cap) throws MalformedURLException{
		URL url1 = new URL(envUrl);
		try {
			driver = new AndroidDriver<WebElement>(url1, cap);
			lauched = true;
			driver.manage().timeouts().implicitlyWait(60, TimeUnit.SECONDS);
			driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);	
			logger.info("Android Driver is launched");
		} catch (UnreachableBrowserException ube) {

			logger.error("Appium server is not running properly"
					+ ube.getMessage());
			throw new UnreachableBrowserException(ube.toString());

		} 

		return driver;

	}




	/**
	 * This Function would wait for the Emulator to completely load
	 * 
	 * @throws IOException
	 */
	private static void waitForEmulatorBoot() throws IOException {
		// comp is "1", the value the second loop waits for getprop to print.
		String comp = Integer.toString(1);
		String line = null;
		Process process1;

		try {
			// Executes the command until adb stops reporting errors
			do {
				// Repeats while adb writes anything to stderr, for example while no device is
				// reachable yet. A silent stderr ends this loop.
				process1 = Runtime.getRuntime().exec(
						"adb shell getprop service.bootanim.exit");
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(process1.getErrorStream()));
				line = reader.readLine();
			} while (line != null);
			// Polls until "getprop service.bootanim.exit" reports 1,
			// i.e. the emulator has finished booting
			do {
				// No timeout applies; this loop runs until the first stdout line equals "1".
				process1 = Runtime.getRuntime().exec(
						"adb shell getprop service.bootanim.exit");
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(process1.getInputStream()));
				line = reader.readLine();
			} while (!line.equals(comp));
		} catch (IOException e) {
			// Rethrown with a fixed message; startDriver catches it and only logs it.
			logger.error("Exception while loading genymotion");
			throw new IOException("Exception while loading genymotion");
		}
	}

}
