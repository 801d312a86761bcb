/*
 * Checks whether an app element's selected state matches the action input's expected result, and
 * returns a pass or fail result with a readable actual result. The configured platform picks the
 * Android, iOS or generic driver. Each branch looks the element up only when isElementExist
 * reports it, records it as the snapshot reference and reads isSelected. Session, driver and other
 * exceptions are caught and become a failed result, with the exception's simple class name as the
 * failure code.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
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

/**
 * AppVerifyIsSelected Class which is used to verify whether an element is
 * selected/checked or not selected/unchecked
 * 
 */

public class AppVerifyIsSelected extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppVerifyIsSelected.class);

	public AppVerifyIsSelected(ActionReportVO ActionReportVO) throws DriverNotInitializedException {
		super(ActionReportVO, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		actionResult.setActualResult("");
		this.getConfigInfo().getBrowser();
		String platformName = this.getConfigInfo().getPlatform();
		LocatorVO objLocator = actionInput.getEleLocator();
		// This runs before the try, so a null expected result throws out of execute instead of
		// producing a failed result; any value other than true or false, ignoring case, becomes
		// "true" in expResult, e.g. "yes" becomes "true".
		String expResult = actionInput.getExpectedResult().toLowerCase();
		if (!(expResult.equalsIgnoreCase("false") || expResult.equalsIgnoreCase("true")))
			expResult = "true";
		// Boolean.valueOf parses the raw expected result, so only "true" in any case gives true;
		// for example "TRUE" gives true, while "yes" or an empty string gives false.
		boolean boolExpResult = Boolean.valueOf(actionInput.getExpectedResult()).booleanValue();
		boolean isSelected;
		// When the element does not exist the lookup is skipped and the comparison runs against
		// this default of false.
		isSelected = false;

		try {

			// Android specific

			if (platformName.equalsIgnoreCase("android")) {
				androidDriver = this.getandroidDriver();
				// When the element is missing there is no lookup and isSelected stays false, so an
				// expected result of false still passes.
				if (isElementExist(objLocator)) {
					androidElement = (AndroidElement) androidDriver.findElement(this.getElement(objLocator));
					actionResult.setSnapShotReference(androidDriver, androidElement);
					isSelected = androidElement.isSelected();
				}
			}

			else if (platformName.equalsIgnoreCase("iOS")) {

				iosDriver = this.getiosDriver();
				if (isElementExist(objLocator)) {
					iosElement = (IOSElement) iosDriver.findElement(this.getElement(objLocator));
					actionResult.setSnapShotReference(iosDriver, iosElement);
					isSelected = iosElement.isSelected();
				}
			} else if (isElementExist(objLocator)) {
				mobElement = (MobileElement) mobDriver.findElement(this.getElement(objLocator));
				actionResult.setSnapShotReference(driver, mobElement);
				isSelected = mobElement.isSelected();
			}

			// Passes when the observed state equals the parsed expectation: a selected element
			// passes with expected "true" and fails with "false".
			if (isSelected == boolExpResult) {
				actionResult.setPassed();
			} else {
				actionResult.setFailed();
			}
			// The actual result reports the observed state whether the check passed or failed.
			if (isSelected) {
				actionResult.setActualResult("Element is selected");
			} else {
				actionResult.setActualResult("Element is not selected");
			}

		} catch (NoSuchSessionException exception) {
			actionResult.setFailed();
			actionResult.setFailureCode(exception.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(exception.getMessage() + "\nException occured", exception);
		} catch (WebDriverException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("WebDriverException" + e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (Exception exception) {
			actionResult.setFailed();
			actionResult.setFailureCode(exception.getClass().getSimpleName());
			actionResult.setActualResult(exception.getMessage());
			catsLogger.error(exception.getMessage() + "\nException occured", exception);
		}

		return actionResult;
	}
}
