/*
 * Reads the text of an app element and passes when it equals the action input's expected result,
 * ignoring case. The configured platform chooses the Android, iOS or generic driver. After
 * getText, each branch tries the text, value and innerText attributes in turn while the value is
 * still blank, and ignores any exception from those attribute reads. The value found, which may be
 * empty, becomes the actual result. Exceptions from the lookup or the comparison become a failed
 * result with the exception's simple class name as the failure code.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.BadVariableName;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.MobileElement;
import io.appium.java_client.android.AndroidElement;
import io.appium.java_client.ios.IOSElement;

import java.util.Objects;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

public class AppVerifyText extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppVerifyText.class);

	public AppVerifyText(ActionReportVO ActionReportVO) throws DriverNotInitializedException {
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
		// Stays empty when the Android or iOS element does not exist, so the check then passes
		// only for an empty expected result.
		String value = "";
		try {
			if (platformName.equalsIgnoreCase("android")) {
				androidDriver = this.getandroidDriver();
				if (isElementExist(objLocator)) {
					androidElement = (AndroidElement) androidDriver.findElement(this.getElement(objLocator));
					actionResult.setSnapShotReference(androidDriver, androidElement);
					value = androidElement.getText();

					// fall back to other attributes while no text has been found
					try {
						if (value.trim().isEmpty()) {
							// Objects.toString turns a null attribute into an empty string, so the
							// next blank check can still run.
							value = Objects.toString(androidElement.getAttribute("text"), "");
						}
					} catch (Exception e) {
					}
					// Each attribute read has its own try, so a failure on one read does not skip
					// the later ones.
					try {
						if (value.trim().isEmpty()) {
							value = Objects.toString(androidElement.getAttribute("value"), "");
						}
					} catch (Exception e) {
					}
					try {
						if (value.trim().isEmpty()) {
							value = Objects.toString(androidElement.getAttribute("innerText"), "");
						}
					} catch (Exception e) {
					}
				}
			}

			else if (platformName.equalsIgnoreCase("iOS")) {
				iosDriver = this.getiosDriver();
				if (isElementExist(objLocator)) {
					iosElement = (IOSElement) iosDriver.findElement(this.getElement(objLocator));
					actionResult.setSnapShotReference(iosDriver, iosElement);
					value = iosElement.getText();
					try {
						if (value.trim().isEmpty()) {
							value = Objects.toString(iosElement.getAttribute("text"), "");
						}
					} catch (Exception e) {
					}

					try {
						if (value.trim().isEmpty()) {
							value = Objects.toString(iosElement.getAttribute("value"), "");
						}
					} catch (Exception e) {
					}
					try {
						if (value.trim().isEmpty()) {
							value = Objects.toString(iosElement.getAttribute("innerText"), "");
						}
					} catch (Exception e) {
					}
				}
			} else {
				// Unlike the Android and iOS branches, this lookup has no existence check, so a
				// missing element throws and is handled by the WebDriverException catch below.
				mobElement = (MobileElement) driver.findElement(this.getElement(objLocator));
				actionResult.setSnapShotReference(driver, mobElement);
				value = mobElement.getText();
				try {
					if (value.trim().isEmpty()) {
						value = Objects.toString(mobElement.getAttribute("text"), "");
					}
				} catch (Exception e) {
				}
				try {
					if (value.trim().isEmpty()) {
						value = Objects.toString(mobElement.getAttribute("value"), "");
					}
				} catch (Exception e) {
				}
				try {
					if (value.trim().isEmpty()) {
						value = Objects.toString(mobElement.getAttribute("innerText"), "");
					}
				} catch (Exception e) {
				}
			}

			// The untrimmed value is reported and compared.
			actionResult.setActualResult(value);
			// The comparison ignores case but not surrounding whitespace: expected "ok" matches
			// "OK" but not "OK ".
			if (actionInput.getExpectedResult().equalsIgnoreCase(value)) {
				actionResult.setPassed();
			} else {
				actionResult.setFailed();
			}

		} catch (BadVariableName e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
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
