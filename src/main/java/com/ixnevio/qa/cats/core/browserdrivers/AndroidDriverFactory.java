/*
 * Starts a Genymotion Android emulator and opens an Appium AndroidDriver session on it.
 * launchFromConfig builds the Appium server URL from a Config and then calls launchSimulator,
 * which runs the configured emulator command, polls adb until the boot animation has finished,
 * builds the capabilities and hands them to startAppiumDriver. startAppiumDriver reads the
 * serverUrl field, so launchFromConfig must run before it on the same instance. The instance keeps
 * the last started driver and returns it again when no emulator is requested.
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

/*
 * AndroidDriverFactory is responsible for Initialization of AndroidDriver and settting all the standard properties apart from the default settings of android
 */
public class AndroidDriverFactory {

	private static CATSLogger logger = CATSLogger.getInstance(AndroidDriverFactory.class);
	private AndroidDriver<WebElement> driver = null;
	/**
	 * Read once per instance; the text "Device" inside this command is a placeholder that
	 * launchSimulator replaces with the device name before running it.
	 */
	private String genymotionPath = PropertiesCache.get("geny.motion.path");
	/**
	 * Set only by launchFromConfig and read by startAppiumDriver.
	 */
	private String serverUrl;
	/**
	 * Becomes true only after the AndroidDriver constructor has returned, so it stays false when
	 * the server is unreachable.
	 */
	boolean launched = false;

	/**
	 * Method to launch Genymotion simulator or return driver
	 * 
	 * @param driver
	 *            , version, name, apppath, browser, packagename, activity, addlCapablity
	 * @return AndroidDriver
	 * @throws BrowserException
	 * @throws MalformedURLException
	 */
	public synchronized AndroidDriver<WebElement> launchSimulator(String driver, String version, String name,
			String apppath, String browser, String packagename, String activity, String addlCapablity)
			throws BrowserException, MalformedURLException {

		// Only the value "AndroidSimulator", in any letter case, starts anything; for any other
		// value the current driver field is returned unchanged, which is null on a fresh instance.
		if ("AndroidSimulator".equalsIgnoreCase(driver)) {
			try {
				// Replacing the device placeholder of the configured path with the device name
				genymotionPath = genymotionPath.replace("Device", name);
				// exec only starts the emulator process and does not wait for it, which is why the
				// adb polling below is needed.
				Runtime.getRuntime().exec(genymotionPath);
				logger.info("Genymotion ran successfully");

			} catch (Exception e) {
				logger.error("Exception while launching genymotion");
				throw new BrowserException(CATSEnums.BROWSER_FAILURE);
			}
			try {
				// A failure while polling is only logged, so capabilities are built and the driver
				// is started even when the boot was never confirmed.
				waitForBootAnimation();
			} catch (Exception e) {
				logger.info(e);

			}
			DesiredCapabilities cap = buildCapabilities(version, name, apppath, browser, packagename, activity,
					addlCapablity);
			this.driver = startAppiumDriver(cap);
		}

		return this.driver;
	}

	public synchronized AndroidDriver<WebElement> launchFromConfig(Config config)
			throws MalformedURLException, BrowserException {
		serverUrl = config.getProtocol() + "://" + config.getServer() + ":" + config.getPort() + config.getContext();
		return launchSimulator(config.getDriver(), config.getVersion(), config.getName(), config.getAppPath(),
				config.getBrowser(), config.getPackagename(), config.getActivity(), config.getCapabilities());
	}

	/**
	 * Method to set capabilities for android
	 * 
	 * @param deviceVersion
	 *            , deviceName, deviceAppPath, deviceBrowser, packageName, activityName, addlCapablity
	 * @return DesiredCapabilities
	 */
	private DesiredCapabilities buildCapabilities(String deviceVersion, String deviceName, String deviceAppPath,
			String deviceBrowser, String packageName, String activityName, String addlCapablity) {

		DesiredCapabilities cap = new DesiredCapabilities();

		File app = new File(deviceAppPath);

		// "APP" selects native app mode, with an empty browserName and the absolute path of the
		// app file; any other value is treated as a browser name and is also passed as the "app"
		// capability.
		if ("APP".equalsIgnoreCase(deviceBrowser)) {
			cap.setCapability("browserName", "");
			cap.setCapability("version", deviceVersion);
			cap.setCapability("platformName", "Android");
			cap.setCapability("deviceName", deviceName);
			cap.setCapability("app", app.getAbsolutePath());
			cap.setCapability("app-package", packageName);
			cap.setCapability("app-activity", activityName);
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
		// The extra capabilities are a comma-separated list of name:value pairs, with spaces
		// around either separator ignored; for example "noReset : true, udid:abc" adds
		// noReset="true" and udid="abc", all as strings.
		List<String> addlCaps = Arrays.asList(addlCapablity.split("\\s*,\\s*"));
		addlCaps.forEach(caps -> {
			try {
				String[] capability = caps.split("\\s*:\\s*");
				// An entry with no colon fails on capability[1] and is skipped after a debug log;
				// for "a:b:c" only "b" is used as the value.
				cap.setCapability(capability[0], capability[1]);
				logger.info("Capability " + caps + " is being added.");
			} catch (Exception e) {
				logger.debug("Error while setting up additional cpabilities", e);
			}
		});
		return cap;

	}

	/**
	 * Initialize Appium Driver on the configured server url
	 * 
	 * @param cap
	 * @return AndroidDriver
	 */
	public AndroidDriver<WebElement> startAppiumDriver(DesiredCapabilities cap) throws MalformedURLException {
		URL url = new URL(serverUrl);
		try {
			driver = new AndroidDriver<WebElement>(url, cap);
			launched = true;
			// Each element lookup waits up to 60 seconds and each page load up to 300 seconds.
			driver.manage().timeouts().implicitlyWait(60, TimeUnit.SECONDS);
			driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
			logger.info("Android Driver is launched");
		} catch (UnreachableBrowserException ube) {
			logger.error("Appium server is not running properly" + ube.getMessage());
			// Rethrown with the original exception's toString as its message, so the original
			// stack trace is not kept as a cause.
			throw new UnreachableBrowserException(ube.toString());
		}
		return driver;
	}

	/**
	 * Waits for the emulator in two phases, and each adb call starts a new process with no pause
	 * between calls.
	 */
	private static void waitForBootAnimation() throws IOException {
		String comp = Integer.toString(1);
		try {
			Process process = null;
			do {
				// First phase: this repeats for as long as adb writes a line to stderr, for
				// example while no device is attached yet, and stops at the first call with empty
				// stderr.
				process = Runtime.getRuntime().exec("adb shell getprop service.bootanim.exit");
				BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
				String line = reader.readLine();// take only the first result
				if (line == null) {
					break;
				}
			} while (true);

			String line;
			do {
				// Second phase: this polls until the first stdout line is "1", the value the
				// property takes once the boot animation has exited.
				process = Runtime.getRuntime().exec("adb shell getprop service.bootanim.exit");
				BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
				line = reader.readLine();// take only the first result
			} while (!line.equals(comp));
		} catch (IOException e) {
			logger.error("Exception while loading genymotion");
			throw new IOException("Exception while loading genymotion");
		}
	}
}
