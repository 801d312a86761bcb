package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.BadVariableName;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.android.AndroidElement;
import io.appium.java_client.ios.IOSElement;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

/**
 * Types the test data into the located element. It passes when the element's text afterwards
 * contains the test data.
 */
public class AppSendKeys extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSendKeys.class);

	public AppSendKeys(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		actionResult.setActualResult("");
		String platform = getConfigInfo().getPlatform();

		try {
			String testData = actionInput.getTestData();
			LocatorVO objLocator = actionInput.getEleLocator();
			String actResult = "";
			if (platform.equalsIgnoreCase("android")) {
				androidDriver = androidDriver();
				// If the element is not found, nothing is typed and actResult stays "". The check
				// below then fails unless the test data is itself empty, since every string
				// contains "".
				if (isElementExist(objLocator)) {
					androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(androidDriver, androidElement);
					androidElement.sendKeys(testData);
					actResult = androidElement.getText();
				}
			} else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver = iosDriver();
				if (isElementExist(objLocator)) {
					iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(iosDriver, iosElement);
					iosElement.sendKeys(testData);
					actResult = iosElement.getText();
				}

			} else {
				mobDriver = mobileDriver();
				if (isElementExist(objLocator)) {
					mobElement = (IOSElement) mobDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(driver, mobElement);
					mobElement.sendKeys(testData);
					actResult = mobElement.getText();
				}

			}
			actionResult.setActualResult(actResult);
			actionInput.setExpectedResultForReport(testData);
			// The check uses containment rather than equality, so text already in the field around
			// the typed value still passes.
			if (actResult.contains(testData)) {
				actionResult.setPassed();
			} else {
				actionResult.setFailed();
				actionResult.setFailureCode();
			}
		} catch (BadVariableName e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		} catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (WebDriverException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("WebDriverException" + e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
		}

		return actionResult;
	}

}
