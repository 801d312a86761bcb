/*
 * Starts the WinAppDriver executable named by winapp.driver.path and connects a WindowsDriver to
 * the server built from the Config's protocol, server and port.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.windows.WindowsDriver;

import java.io.IOException;
import java.net.URL;

import org.openqa.selenium.remote.DesiredCapabilities;

public class WinAppDriver {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(WinAppDriver.class);
	private String url;
	/**
	 * Static, so the most recent driver is shared by all instances.
	 */
	protected static WindowsDriver<?> winDriver = null;

	public synchronized WindowsDriver initializeWinAppDriver(Config config)
			throws Exception {
		catsLogger.console(PropertiesCache.get("winapp.driver.path"));
		ProcessBuilder builder = new ProcessBuilder(
				PropertiesCache.get("winapp.driver.path"))
						.inheritIO();
		// start returns at once; nothing here waits for the server before connecting.
		builder.start();
		url = config.getProtocol() + "://" + config.getServer() + ":"
				+ config.getPort();
		DesiredCapabilities cap = setWinAppCapabilities(config);
		winDriver = new WindowsDriver(new URL(url), cap);
		return winDriver;
	}

	private DesiredCapabilities setWinAppCapabilities(Config config)
			throws IOException {
		DesiredCapabilities caps = new DesiredCapabilities();
		// The app capability is set only when the browser setting is app; other capabilities come
		// from the config's capabilities entry.
		if ("app".equalsIgnoreCase(config.getBrowser())) {
			caps.setCapability("app", config.getAppPath());
		}
		BrowserDriverFactory.loadCapFromConfig(caps, config.getCapabilities());
		return caps;
	}
}
