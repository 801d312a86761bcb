/*
 * Builds an Appium Android driver from a Config. initializeAndroidAppiumTest composes the hub URL,
 * picks emulator or real-device capabilities from the driver name, and passes them to
 * createAndroidDriver. The created driver is stored in the mobileDriver field and returned. If the
 * driver name matches neither option, the field keeps its previous value, which is null on a new
 * instance.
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

import org.openqa.selenium.remote.DesiredCapabilities;

public class AndroidAppiumDriver {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AndroidAppiumDriver.class);

	private AndroidDriver<?> mobileDriver = null;
	private String url;
	boolean androidFlag = false;

	public synchronized AndroidDriver<?> initializeAndroidAppiumTest(Config config) throws Exception {

		url = config.getProtocol() + "://" + config.getServer() + ":" + config.getPort() + config.getContext();
		if ("AndroidSimulator".equalsIgnoreCase(config.getDriver())) {
			DesiredCapabilities cap = setAndroidCapabilities(config, false);
			mobileDriver = (AndroidDriver<?>) createAndroidDriver(url, cap);
		} else if ("AndroidDevice".equalsIgnoreCase(config.getDriver())) {
			DesiredCapabilities cap = setAndroidCapabilities(config, true);
			mobileDriver = (AndroidDriver<?>) createAndroidDriver(url, cap);
		}

		return mobileDriver;

	}

	/**
	 * Provide Desired capability to launch application
	 * 
	 * @throws IOException
	 */
	public DesiredCapabilities setAndroidCapabilities(Config config, boolean isDevice) throws IOException {

		DesiredCapabilities cap = new DesiredCapabilities();
		File app = null;
		// An empty app path leaves app null, so no "app" capability is set in APP mode; the path
		// itself must not be null.
		if (!config.getAppPath().isEmpty()) {
			app = new File(config.getAppPath());
		}
		// "APP", in any case, launches a native app by package and activity; any other value is
		// treated as a browser name.
		if ("APP".equalsIgnoreCase(config.getBrowser())) {
			cap.setCapability("browserName", "");
			cap.setCapability("version", config.getVersion());
			if (null != app)
				cap.setCapability("app", app.getCanonicalPath());
			cap.setCapability("appPackage", config.getPackagename());
			cap.setCapability("appActivity", config.getActivity());
		} else {
			cap.setCapability("browserName", config.getBrowser());
			cap.setCapability("platformVersion", config.getVersion());
			// Only on an emulator is the browser name also passed as the "app" capability.
			if (!isDevice)
				cap.setCapability("app", config.getBrowser());
			cap.setCapability("automationName", "uiautomator2");
		}
		// On an emulator the configured name serves as both the AVD to start and the deviceName.
		if (!isDevice)
			cap.setCapability("avd", config.getName());
		cap.setCapability("deviceName", config.getName());
		cap.setCapability("platformName", "Android");
		cap.setCapability("avdLaunchTimeout", Integer.valueOf(600000));
		cap.setCapability("newCommandTimeout", 300);
		// Extra capabilities from the config are applied after all the defaults above.
		if (config.getCapabilities() != null)
			BrowserDriverFactory.loadCapFromConfig(cap, config.getCapabilities());
		return cap;

	}

	public MobileDriver<?> createAndroidDriver(String sURL, DesiredCapabilities cap) {

		// Any failure is logged and swallowed, so the caller gets the field's previous value, null
		// on a first call, and androidFlag stays unchanged.
		try {
			mobileDriver = new AndroidDriver<>(new URL(sURL), cap);
			androidFlag = true;

			String implicitWaitTimeConfig = PropertiesCache.get("implicit.wait.time") ;

			// Defaults to 10 seconds when the property is missing or empty; a non-numeric value
			// throws after the driver is already stored, so it is still returned, but without the
			// implicit wait.
			int implicitwaitTime = 10;
			if (implicitWaitTimeConfig != null && !implicitWaitTimeConfig.isEmpty()) {
				implicitwaitTime = Integer.parseInt(implicitWaitTimeConfig);
			}
			mobileDriver.manage().timeouts().implicitlyWait(implicitwaitTime, TimeUnit.SECONDS);
			catsLogger.info("Android Driver is launched");
		} catch (Exception e) {

			catsLogger.error(e.getMessage(), e);
		}
		return mobileDriver;
	}
}
