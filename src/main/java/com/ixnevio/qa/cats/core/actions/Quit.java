package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * This class is used for 1. Closing the particular window or multiple windows
 * tagged to driver instance. 2. Quitting the driver instance.
 */
public class Quit extends Action {

	/**
	 * Object of {@link CATSLogger}
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(Quit.class);

	/**
	 * Constructor to initialize preliminary activities.
	 * 
	 * @param actionReport
	 */
	public Quit(ActionReportVO actionReport) throws DriverNotInitializedException {

		super(actionReport, false);
	}

	/**
	 * Empty test data closes the current driver. Otherwise the trimmed, lower-cased data names a
	 * tagged driver instance, or "all".
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = this.action.getActionInput();
		String testData = actionInput.getTestData();
		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);

			// A whitespace-only value such as "  " is not empty here. It goes to quitAll as "",
			// which closes the "default" instance, and the finally block still clears the suite
			// driver.
			if (testData.isEmpty()) {
				// The result is marked passed only when closeAndQuit returns true. The
				// actual-result text is set either way.
				if (closeAndQuit(driver))
					actionResult.setDonePassed();
				actionResult.setActualResult("Browser is closed");
			} else {
				if (quitAll(actionInput.getSuiteName(), testData.toLowerCase().trim()))
					actionResult.setDonePassed();
				actionResult.setActualResult("Browser tagged to '" + testData + "' is closed");
			}
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.error("QT001: " + CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.info("QT002: " + e.getMessage());
		} finally {
			// This runs in finally, so the suite's driver reference is cleared even when closing
			// throws.
			if (testData.trim().isEmpty())
				CATSReportGenerator.getInstance(actionInput.getSuiteName()).driver = null;
		}
		return actionResult;
	}

	/**
	 * To close the driver instance and quit the driver
	 * 
	 * @param driver to be closed or quit.
	 * 
	 * @return closed or quit is success or failure. i.e boolean type like true or
	 *         false
	 */
	public static boolean closeAndQuit(RemoteWebDriver driver) {
		boolean status = true;
		if (driver != null) {
			Set<String> windows = driver.getWindowHandles();
			try {
				Iterator<String> iter = windows.iterator();
				while (iter.hasNext()) {
					String windowHandle = iter.next();
					catsLogger.info("Closing window: " + windowHandle);
					driver.switchTo().window(windowHandle);
					driver.close();
				}
			} catch (Exception e) {
				catsLogger.info("QT003: " + e.getMessage());
			} finally {
				// The logged count is the size of the handle set taken before any window was
				// closed.
				catsLogger
						.info(windows.size() + " windows belongs to " + driver.toString() + " are closed");
				try {
					driver.quit();
				} catch (Exception e) {
					catsLogger.error("QT004: Exception on Quit: " + e.getMessage());
					status = false;
				}
			}

		}
		return status;
	}

	/**
	 * To quit the driver instance
	 * 
	 * @param suiteName     test suite name
	 * @param driverInsName to quit the particular instance of driver
	 * 
	 * @return closed or quit is success or failure. i.e boolean type like true or
	 *         false
	 */
	private static boolean quitAll(String suiteName, String driverInsName) {
		boolean statusFinal = true;
		CATSReportGenerator instance = CATSReportGenerator.getInstance(suiteName);
		if ("all".equalsIgnoreCase(driverInsName)) {
			Iterator<Map.Entry<String, RemoteWebDriver>> suiteDriverInstances = instance.driverInstanceByName.entrySet()
					.iterator();
			while (suiteDriverInstances.hasNext()) {
				try {
					Map.Entry<String, RemoteWebDriver> currDriver = suiteDriverInstances.next();
					catsLogger.info("Closing driver instance tagged to " + currDriver.getKey());
					statusFinal = closeAndQuit(currDriver.getValue());
					// Removing through the iterator lets the map change during iteration without a
					// ConcurrentModificationException.
					suiteDriverInstances.remove();
				} catch (Exception e) {
					statusFinal = false;
					catsLogger.info("QT005: " + e.getMessage());
				}
			}

		} else {
			try {
				if (!driverInsName.isEmpty()) {
					catsLogger.info("Closing driver instance tagged to " + driverInsName);
					statusFinal = closeAndQuit(instance.driverInstanceByName.get(driverInsName));
					instance.driverInstanceByName.remove(driverInsName);
					// Returns null if no "default" instance is registered.
					instance.driver = instance.driverInstanceByName.get("default");
				} else {
					catsLogger.info("Closing driver default instance");
					statusFinal = closeAndQuit(instance.driverInstanceByName.get("default"));
				}
			} catch (Exception e) {
				statusFinal = false;
				catsLogger.info("QT006: " + e.getMessage());
			}
		}
		return statusFinal;
	}
}
