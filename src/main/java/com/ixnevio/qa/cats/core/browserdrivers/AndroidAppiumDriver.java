/*
 * Starts an Appium Android session from a Config row. startDriver builds the server URL, picks
 * emulator or real-device capabilities from the driver name, and passes both to launchDriver.
 * launchDriver creates the AndroidDriver and sets its implicit wait. The driver is kept in an
 * instance field and also returned.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.MobileDriver;
import io.appium.java_client.android.AndroidDriver;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.CapabilityType;
import org.openqa.selenium.remote.DesiredCapabilities;

/**
 * Android appium driver to start the android driver
 */
public class AndroidAppiumDriver {

	private static CATSLogger logger = CATSLogger
			.getInstance(AndroidAppiumDriver.class);
	private AndroidDriver<?> driver = null;
	private String serverUrl;

	boolean launched = false;

	public synchronized AndroidDriver<?> startDriver(Config config)
			throws Exception
	{
		serverUrl = config.getProtocol() + "://" + config.getServer() + ":"
				+ config.getPort() + config.getContext();
		DesiredCapabilities cap;
		// Driver names are compared ignoring case; any other name leaves the field unchanged, so a
		// fresh instance returns null.
		if ("AndroidSimulator".equalsIgnoreCase(config.getDriver())) {
			cap = buildCapabilities(config, false);
			driver = (AndroidDriver<?>) launchDriver(serverUrl, cap);
		} else if ("AndroidDevice".equalsIgnoreCase(config.getDriver())) {
			cap = buildCapabilities(config, true);
			driver = (AndroidDriver<?>) launchDriver(serverUrl, cap);
		}

		return driver;
	}

	public DesiredCapabilities buildCapabilities(Config config,
			boolean isDevice) throws IOException {

		DesiredCapabilities cap = new DesiredCapabilities();

		File app = null;
		// An empty app path means no app file is sent; getAppPath must not return null.
		if (!config.getAppPath().isEmpty())
			app = new File(config.getAppPath());
		// For APP the browser name is left empty and the app is named by package and activity;
		// otherwise the browser name is sent and, on an emulator, also used as the app.
		if ("APP".equalsIgnoreCase(config.getBrowser())) {
			cap.setCapability(CapabilityType.BROWSER_NAME, "");
			cap.setCapability(CapabilityType.VERSION, config.getVersion());

			if (null != app)
				cap.setCapability("app", app.getCanonicalPath());
			cap.setCapability("appPackage", config.getPackagename());
			cap.setCapability("appActivity", config.getActivity());
		} else {
			cap.setCapability(CapabilityType.BROWSER_NAME, config.getBrowser());
			cap.setCapability("platformVersion", config.getVersion());
			if (!isDevice)
				cap.setCapability("app", config.getBrowser());
			cap.setCapability("automatioName", "uiautomator2");
		}
		if (!isDevice) {
			cap.setCapability("avd", config.getName());
		}
		cap.setCapability("deviceName", config.getName());
		cap.setCapability("platformName", "Android");
		cap.setCapability("avdLaunchTimeout", 600000);
		cap.setCapability("newCommandTimeout", 300);
		// Config capabilities are applied last, so a name given there replaces the value set
		// above.
		if (config.getCapabilities() != null)
			BrowserDriverFactory.loadCapFromConfig(cap, config.getCapabilities());

		return cap;
	}

	public MobileDriver<?> launchDriver(String url, DesiredCapabilities cap) {
		try {
			driver = new AndroidDriver<WebElement>(new URL(url), cap);
			launched = true;
			// The implicit wait defaults to 10 seconds; a non-empty implicit.wait.time property
			// replaces it and must parse as an integer.
			String implicitWaitTimeConfig = PropertiesCache
					.get("implicit.wait.time");
			int implicitwaitTime = 10;
			if (implicitWaitTimeConfig != null
					&& !implicitWaitTimeConfig.isEmpty()) {
				implicitwaitTime = Integer.parseInt(implicitWaitTimeConfig);
			}
			driver.manage().timeouts().implicitlyWait(implicitwaitTime,
					TimeUnit.SECONDS);
			logger.info("Android Driver is launched");
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return driver;
	}
}
