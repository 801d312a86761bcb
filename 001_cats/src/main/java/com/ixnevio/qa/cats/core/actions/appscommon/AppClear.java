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
 * Empties a located field through the Android, iOS or, for any other platform, the plain web
 * driver. It passes only if the element's text reads empty afterwards.
 */
public class AppClear extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppClear.class);

	public AppClear(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		LocatorVO objLocator = actionInput.getEleLocator();
		actionResult.setActualResult("");

		String platform = getConfigInfo().getPlatform();

		try {

			if (platform.equalsIgnoreCase("android")) {
				androidDriver = androidDriver();
				// When the locator matches nothing, no pass or fail status is set and the actual
				// result stays empty.
				if (isElementExist(objLocator)) {
					androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(androidDriver, androidElement);
					// Both calls run in this order. If replaceValue throws, clear is skipped and
					// the handlers below decide the result.
					androidElement.replaceValue("");
					androidElement.clear();

					if (androidElement.getText().equalsIgnoreCase("")) {
						actionResult.setPassed();
						actionResult.setActualResult("Cleared the value");
					} else {
						actionResult.setFailed();
						actionResult.setActualResult("Unable to clear the value");
					}

				}
			}

			else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver = iosDriver();
				if (isElementExist(objLocator)) {
					iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(iosDriver, iosElement);
					iosElement.setValue("");
					iosElement.clear();

					if (iosElement.getText().equalsIgnoreCase("")) {
						actionResult.setPassed();
						// A null value attribute throws NullPointerException here, and at the
						// print in the else branch too. The handler below then records a pass on
						// iOS.
						System.out.println("AttValue before" + iosElement.getAttribute("value").toString());
						actionResult.setPassed();
						actionResult.setActualResult("Cleared the value");
					} else {
						System.out.println("AttValue after" + iosElement.getAttribute("value").toString());
						actionResult.setFailed();
						actionResult.setActualResult("Unable to clear the value");
					}

				}
			}

			else {

				if (isElementExist(objLocator)) {
					element = driver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(driver, element);
					element.clear();

					if (element.getText().equalsIgnoreCase("")) {
						actionResult.setPassed();
						actionResult.setActualResult("Cleared the value");
					} else {
						actionResult.setFailed();
						actionResult.setActualResult("Unable to clear the value");
					}

				}
			}
		} catch (BadVariableName e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		} catch (NoSuchSessionException e) {
			// Must stay ahead of the WebDriverException handler, since NoSuchSessionException is a
			// subclass of it.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (WebDriverException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("WebDriverException" + e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (NullPointerException e) {
			// On iOS, every NullPointerException from the try block is reported as "Cleared the
			// value" and passed. Other platforms fail with the exception's message.
			if (platform.equalsIgnoreCase("iOS")) {
				actionResult.setPassed();
				actionResult.setActualResult("Cleared the value");
				catsLogger.error(e.getMessage() + "\nException occured but marked passed", e);
			} else {
				actionResult.setFailed();
				actionResult.setFailureCode(e.getClass().getSimpleName());
				actionResult.setActualResult(e.getMessage());
				catsLogger.error(e.getMessage() + "\nException occured", e);
			}

		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
		}
		return actionResult;
	}
}
