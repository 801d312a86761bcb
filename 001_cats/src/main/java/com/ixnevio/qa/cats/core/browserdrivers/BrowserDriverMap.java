package com.ixnevio.qa.cats.core.browserdrivers;

import java.util.concurrent.ConcurrentHashMap;

import org.openqa.selenium.remote.RemoteWebDriver;

import com.ixnevio.qa.cats.core.utils.ValueUtils;

/**
 * The purpose of this class is as a central place to handle
 * RemoteWebDriver object instances which need to be
 * tracked as Key Value pairs so that they can be accessed for other purposes
 * Different WebDriver Objects can be registered against a Suite Driver Name to
 * ensure that there is a capability to handle instances for multiple
 * WebDrivers.
 * In case there is no requirement to enable multiple WebDrivers, the setDriver
 * method of this class can be used to set a driver and then the getDriver
 * method can be used to
 * get an instance of the driver.
 *
 */
public class BrowserDriverMap {

	private BrowserDriverMap() {
		// private Constructor as this class should not be instantiated
	}

	/**
	 * Key is suiteName + "-" + driver name, e.g. "Smoke-default". ConcurrentHashMap rejects null
	 * values, so registering a null driver throws.
	 */
	private static ConcurrentHashMap<String, RemoteWebDriver> mapSuiteDrivers = new ConcurrentHashMap<>();
	private static final String DEFAULT = "default";
	/**
	 * Not volatile; the single-argument overloads use whatever name was set last by any thread.
	 */
	private static String latestDriverName = DEFAULT;

	/**
	 * @return the latestDriverName
	 */
	public static String getLatestDriverName() {
		return latestDriverName;
	}

	/**
	 * This method should NOT be called directly from automation flow
	 * This method is meant ONLY FOR FRAMEWORK PURPOSES
	 * 
	 * @param latestDriverName
	 *            the latestDriverName to set
	 */
	public static void setLatestDriverName(String latestDriverName) {
		BrowserDriverMap.latestDriverName = latestDriverName;
	}

	/**
	 * Registers the WebDriver of the Suite under the latest suite driver
	 * name.
	 * 
	 * @param suiteName
	 * @param wd
	 */
	public static void setDriver(String suiteName, RemoteWebDriver wd) {
		setDriver(suiteName, latestDriverName, wd);
	}

	/**
	 * The method will return the RemoteWebDriver registered under the latest
	 * suite driver name.
	 * 
	 * @param suiteName
	 * @return
	 */
	public static RemoteWebDriver getDriver(String suiteName) {
		return getDriver(suiteName, latestDriverName);
	}

	/**
	 * Registers the WebDriver of the Suite under the given suite driver name,
	 * falling back to the default name when it is blank.
	 * 
	 * @param suiteName
	 * @param wd
	 */
	public static void setDriver(String suiteName, String suiteDriverName,
			RemoteWebDriver wd) {
		// Blank names map to "default" in both setDriver and getDriver, so the two always build
		// the same key.
		if (ValueUtils.anyBlank(suiteDriverName)) {
			suiteDriverName = DEFAULT;
		} // else, dont change
		mapSuiteDrivers.put(suiteName + "-" + suiteDriverName, wd);
	}

	public static RemoteWebDriver getDriver(String suiteName,
			String suiteDriverName) {
		if (ValueUtils.anyBlank(suiteDriverName)) {
			suiteDriverName = DEFAULT;
		} // else, dont change
		return mapSuiteDrivers.get(suiteName + "-" + suiteDriverName);
	}

}
