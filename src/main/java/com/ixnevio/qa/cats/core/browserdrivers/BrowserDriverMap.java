/*
 * Keeps one WebDriver per suite and driver name in a concurrent map keyed 'suite-driver', with
 * blank driver names stored under 'default'. The overloads without a driver name use a shared
 * latest name, which setLatestDriverName changes for every suite at once.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import java.util.concurrent.ConcurrentHashMap;

import org.openqa.selenium.remote.RemoteWebDriver;

import com.ixnevio.qa.cats.core.utils.TextUtils;

/**
 * 
 * Provides a way to store WebDrivers indexed by Suite Name & Driver Name.
 *
 */
public class BrowserDriverMap {

	private BrowserDriverMap() {
	}

	// Map that stores: SuiteName-DriverName
	private static ConcurrentHashMap<String, RemoteWebDriver> mapSuiteDrivers 	= new ConcurrentHashMap<>();
	private static final String DEFAULT = "default";
	/**
	 * Static and shared by all suites; starts as 'default'.
	 */
	private static String latestDriverName = DEFAULT; 


	public static String getLatestDriverName() {
		return latestDriverName;
	}

	public static void setLatestDriverName(String latestDriverName) {
		BrowserDriverMap.latestDriverName = latestDriverName;
	}

	public static void setDriver(String suiteName, RemoteWebDriver wd) {
		setDriver(suiteName, latestDriverName, wd);
	}

	public static RemoteWebDriver getDriver(String suiteName) {
		return getDriver(suiteName, latestDriverName);
	}

	public static void setDriver(String suiteName, String suiteDriverName, RemoteWebDriver wd) {
		if (TextUtils.hasBlank(suiteDriverName)) {
			suiteDriverName = DEFAULT;
		}
		// E.g. suite 'Login' with a null or blank driver name is stored and read as
		// 'Login-default'.
		mapSuiteDrivers.put(suiteName + "-" + suiteDriverName, wd);
	}

	public static RemoteWebDriver getDriver(String suiteName, String suiteDriverName) {
		if (TextUtils.hasBlank(suiteDriverName)) {
			suiteDriverName = DEFAULT;
		}
		return mapSuiteDrivers.get(suiteName + "-" + suiteDriverName);
	}
}
