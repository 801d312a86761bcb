/*
 * Checks that a mobile element's text matches the step's expected result, ignoring case. The
 * element is found through the Android driver, the iOS driver, or the shared driver for any other
 * platform value, and a snapshot reference is recorded against that element. Its text comes from
 * getText; while that is blank, the text, value and innerText attributes are tried in that order.
 * Every outcome ends in the returned ActionResultVO, including each caught exception, which marks
 * the step failed with the exception's class name as failure code.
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

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

/**
 * The execute method() verifies the text of an Element in Mobile Application against the expected result
 *
 */
public class AppVerifyText extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppVerifyText.class);

	public AppVerifyText(ActionReportVO action) throws DriverNotInitializedException {
		// Passes true as the second argument to the Action constructor, unlike the array actions
		// that use the single-argument form; what the flag changes is defined in Action.
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = this.action.getActionInput();
		// The actual result starts as an empty string so the result carries a defined value before
		// any element is read.
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		actionResult.setActualResult("");
		getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();
		LocatorVO objLocator = actionInput.getEleLocator();
		try {
			String value = "";
			// The platform match ignores case, so "Android" and "ANDROID" both take this branch; a
			// null platform throws here and is reported by the generic catch below.
			if (platform.equalsIgnoreCase("android")) {
				// Code for Android Device
				androidDriver = androidDriver();
				// When the element is not found, value stays empty and is still compared below, so
				// the step passes only if the expected result is also empty.
				if (isElementExist(objLocator)) {
					androidElement = (AndroidElement) androidDriver.findElement(this.getElement(objLocator));
					actionResult.setSnapShotReference(androidDriver, androidElement);
					value = androidElement.getText();
					try {
						// Each fallback runs only while the value so far is blank after trimming,
						// and a non-blank value is kept untrimmed. For example, getText returning
						// "" and the text attribute returning "OK" gives "OK", and the value and
						// innerText steps then keep it. An exception from a lookup is swallowed so
						// the next fallback still runs.
						value = value.trim().isEmpty() ? androidElement.getAttribute("text") : value;
					} catch (Exception e) {
					}

					try {
						value = value.trim().isEmpty() ? androidElement.getAttribute("value") : value;
					} catch (Exception e) {
					}

					try {
						value = value.trim().isEmpty() ? androidElement.getAttribute("innerText") : value;
					} catch (Exception e) {
					}
				}
			} else if (platform.equalsIgnoreCase("iOS")) {
				// Code for IOS Device
				iosDriver = iosDriver();
				if (isElementExist(objLocator)) {
					iosElement = (IOSElement) iosDriver.findElement(this.getElement(objLocator));
					actionResult.setSnapShotReference(iosDriver, iosElement);
					value = iosElement.getText();
					try {
						value = value.trim().isEmpty() ? iosElement.getAttribute("text") : value;
					} catch (Exception e) {
					}

					try {
						value = value.trim().isEmpty() ? iosElement.getAttribute("value") : value;
					} catch (Exception e) {
					}

					try {
						value = value.trim().isEmpty() ? iosElement.getAttribute("innerText") : value;
					} catch (Exception e) {
					}
				}
			} else {
				// This branch has no existence check, so a missing element raises a Selenium
				// exception from findElement that the catches below turn into a failure.
				mobElement = (MobileElement) this.driver.findElement(this.getElement(objLocator));
				actionResult.setSnapShotReference(driver, mobElement);
				value = mobElement.getText();
				try {
					value = value.trim().isEmpty() ? mobElement.getAttribute("text") : value;
				} catch (Exception e) {
				}

				try {
					value = value.trim().isEmpty() ? mobElement.getAttribute("value") : value;
				} catch (Exception e) {
				}

				try {
					value = value.trim().isEmpty() ? mobElement.getAttribute("innerText") : value;
				} catch (Exception e) {
				}
			}

			actionResult.setActualResult(value);
			// Case is ignored but whitespace is not: expected "ok" passes against "OK" but fails
			// against " OK".
			if (actionInput.getExpectedResult().equalsIgnoreCase(value)) {
				actionResult.setPassed();

			} else {
				actionResult.setFailed();
			}
		} catch (BadVariableName e) {
			// Unlike the other failures, this one is logged only at debug level and reports the
			// exception's own message.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);

		} catch (NoSuchSessionException e) {
			// NoSuchSessionException is a subtype of WebDriverException in Selenium, so this catch
			// must stay before the broader one for "Session closed" to be reported.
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
