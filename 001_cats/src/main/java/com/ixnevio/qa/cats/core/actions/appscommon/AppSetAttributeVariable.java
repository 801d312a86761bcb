/*
 * Reads one attribute of a located element and stores its value as a test variable. The attribute
 * name comes from the expected-result field of the action input, and the variable name comes from
 * the raw test data. After the read, DataHandler.addToDictionary saves the value under that name
 * for the suite, and the report's expected result shows the variable name. The platform decides
 * whether the Android, iOS or generic driver does the lookup.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.BadVariableName;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.MobileElement;
import io.appium.java_client.android.AndroidElement;
import io.appium.java_client.ios.IOSElement;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

public class AppSetAttributeVariable extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSetAttributeVariable.class);

	public AppSetAttributeVariable(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		actionResult.setActualResult("");
		getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();

		LocatorVO objLocator = actionInput.getEleLocator();

		try {
			String value = "";
			// The expected-result field holds the name of the attribute to read here, not a value
			// to compare against.
			String attrName = actionInput.getExpectedResult();
			if (platform.equalsIgnoreCase("android")) {
				androidDriver = androidDriver();

				// On Android and iOS the lookup runs only if isElementExist finds the locator;
				// otherwise value stays empty, that empty string is still stored, and the step
				// passes.
				if (isElementExist(objLocator)) {
					androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(androidDriver, androidElement);
					value = (String) (value.trim() == "" ? androidElement.getAttribute(attrName) : "");
				}
			} else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver = iosDriver();

				if (isElementExist(objLocator)) {
					iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(iosDriver, iosElement);
					value = (String) (value.trim() == "" ? iosElement.getAttribute(attrName) : "");
				}
			} else {
				// The fallback path skips the existence check, so a missing element throws from
				// findElement and fails the step through the catch blocks.
				mobElement = (MobileElement) driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, mobElement);
				value = (String) (value.trim() == "" ? mobElement.getAttribute(attrName) : "");
			}

			actionResult.setActualResult(value);
			// The report's expected result is replaced by the raw test data, which is also the
			// variable name given to addToDictionary.
			actionInput.setExpectedResultForReport(actionInput.getRawTestData());
			// BadVariableName, caught first below, fails the step with its own message; the value
			// has already been set as the actual result by then.
			DataHandler.addToDictionary(actionInput.getRawTestData(), value, actionInput.getSuiteName());
			actionResult.setDonePassed();
		} catch (BadVariableName bV) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(bV.getClass().getSimpleName());
			actionResult.setActualResult(bV.getMessage());
			catsLogger.debug("Exception occurred: ", bV);
		} catch (NoSuchSessionException e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (WebDriverException e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("WebDriverException" + e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (Exception e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
		}
		return actionResult;
	}

}
