/*
 * Opens a RemoteWebDriver session against the hub URL given at construction. It maximizes the
 * window for non-Android platforms and sets the page-load timeout from properties. Any failure
 * quits the partly created session and is rethrown as BrowserException.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.BrowserException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Platform;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class BrowserStackRemoteWebDriver {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(BrowserStackRemoteWebDriver.class);
	private RemoteWebDriver driver;
	private String browserStackHubURL;
	private String cookies;
	
	public BrowserStackRemoteWebDriver(String remoteWebDriverURL) {
		this.browserStackHubURL = remoteWebDriverURL;
		this.cookies=PropertiesCache.get("store.cookies");
	}

	public RemoteWebDriver createDriver(DesiredCapabilities capabilities) throws BrowserException {
		
		try {
			// Null capabilities are only logged; session creation is still attempted on the next
			// statement.
			if(capabilities==null)				
				catsLogger.console("capabilities are not provided. Please provide valid capabilities entry");
				driver = new RemoteWebDriver(new URL(browserStackHubURL), capabilities);
				if (capabilities != null) {
					// Maximizing happens only when a platform is set and is not ANDROID; a missing
					// platform only logs a hint.
					if (capabilities.getPlatform() != null && !capabilities.getPlatform().equals(Platform.ANDROID)) {
						driver.manage().window().maximize();
						catsLogger.console("Maximizing Browser Window");
					} else if (capabilities.getPlatform() == null) {
						catsLogger.console(
								"Platform key is not provided in the CAPABILITIES column in the config sheet , hence browser maximise operation will not be performed . Please provide valid CAPABILITIES entry");
					}
				}
				// The property must hold an integer; a missing or non-numeric value lands in the
				// generic catch, which quits the new session.
				driver.manage().timeouts().pageLoadTimeout(Integer.parseInt(PropertiesCache.get("page.load.wait.time")),
						TimeUnit.SECONDS);
		}
		catch(UnreachableBrowserException ube) {
			catsLogger.error("Appium server is not running properly");
			catsLogger.error("Exception is :"+ube.getMessage());
			// The session is closed before rethrowing so a failed setup does not leave a remote
			// browser running.
			if (driver != null)
				driver.quit();
			throw new BrowserException(ube.toString());
		}
		catch(Exception ne) {
			catsLogger.info("Unable to initialize driver "+ne.toString());
			if (driver != null)
				driver.quit();
			throw new BrowserException(ne.toString());
		}
		
		return driver;
	}

}
