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

/**
 * Stores the located element's visible text in the suite dictionary. The variable name is the raw
 * test data.
 */
public class AppSetVariable extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSetVariable.class);

	public AppSetVariable(ActionReportVO action) throws DriverNotInitializedException {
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
			if (platform.equalsIgnoreCase("android")) {
				androidDriver = androidDriver();

				if (isElementExist(objLocator)) {
					androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(androidDriver, androidElement);
					// Fallback order is getText, then the "text", "value" and "innerText"
					// attributes. Each is consulted only while value is blank after trim, so the
					// first non-blank one wins. For example, getText "" with "text" "" and "value"
					// "42" stores "42".
					value = androidElement.getText();
					// Each lookup has its own try with an empty catch. A failing attribute read
					// leaves value unchanged and the next source is tried.
					try {
						value = (String) (value.trim().isEmpty() ? androidElement.getAttribute("text") : value);
					} catch (Exception e) {
					}
					try {
						// Only the android branch logs the "value" and "innerText" attributes, at
						// info level.
						catsLogger.info("value=" + androidElement.getAttribute("value"));
						value = (String) (value.trim().isEmpty() ? androidElement.getAttribute("value") : value);
					} catch (Exception e) {
					}
					try {
						catsLogger.info("innerText=" + androidElement.getAttribute("innerText"));
						value = (String) (value.trim().isEmpty() ? androidElement.getAttribute("innerText") : value);
					} catch (Exception e) {
					}
				}
			} else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver = iosDriver();

				// If the element is not found, value stays "" and the empty string is stored.
				if (isElementExist(objLocator)) {
					iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(iosDriver, iosElement);
					value = iosElement.getText();
					try {
						value = (String) (value.trim().isEmpty() ? iosElement.getAttribute("text") : value);
					} catch (Exception e) {
					}
					try {
						value = (String) (value.trim().isEmpty() ? iosElement.getAttribute("value") : value);
					} catch (Exception e) {
					}
					try {
						value = (String) (value.trim().isEmpty() ? iosElement.getAttribute("innerText") : value);
					} catch (Exception e) {
					}
				}
			} else {
				// Other platforms use the base driver with no existence check. A missing element
				// throws and the action is reported as failed.
				mobElement = (MobileElement) driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, mobElement);
				value = mobElement.getText();
				try {
					value = (String) (value.trim().isEmpty() ? mobElement.getAttribute("text") : value);
				} catch (Exception e) {
				}

				try {
					value = (String) (value.trim().isEmpty() ? mobElement.getAttribute("value") : value);
				} catch (Exception e) {
				}

				try {
					value = (String) (value.trim().isEmpty() ? mobElement.getAttribute("innerText") : value);
				} catch (Exception e) {
				}

			}
			actionResult.setActualResult(value);
			actionInput.setExpectedResultForReport(actionInput.getRawTestData());
			// Stored even when every source was blank. Done-passed only marks that the step ran.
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
