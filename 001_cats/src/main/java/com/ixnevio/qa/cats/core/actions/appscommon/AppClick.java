/*
 * Clicks the element named by the action's locator on the configured platform and reports the
 * outcome as an ActionResultVO. The platform string from the config picks an Android driver, an
 * iOS driver, or the inherited driver for any other value. Each branch checks that the element
 * exists, records it for the snapshot, then clicks. Exceptions raised inside the try become a
 * failed result whose failure code is the exception's simple class name.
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

import io.appium.java_client.android.AndroidElement;
import io.appium.java_client.ios.IOSElement;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

public class AppClick extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppClick.class);

	public AppClick(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@SuppressWarnings("deprecation")
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		// Snapshots are switched off for this result, although each branch still records the
		// driver and element through setSnapShotReference.
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		LocatorVO objLocator = actionInput.getEleLocator();
		actionResult.setActualResult("");
		getConfigInfo().getBrowser();
		// The platform match is case-insensitive, so "Android" and "IOS" both select the mobile
		// branches. A null platform throws inside the try and ends in the generic Exception catch.
		String platform = getConfigInfo().getPlatform();

		try {

			if (platform.equalsIgnoreCase("android")) {
				androidDriver = androidDriver();
				// When the element is not found, none of the result setters below run, so the
				// result keeps only the empty actual result set above.
				if (isElementExist(objLocator)) {
					androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
					// The reference is recorded before the click, while the element is still the
					// one the locator found.
					actionResult.setSnapShotReference(androidDriver, androidElement);
					androidElement.click();
					actionResult.setPassed();
				}
			}

			else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver = iosDriver();
				if (isElementExist(objLocator)) {
					iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(iosDriver, iosElement);
					iosElement.click();
					actionResult.setPassed();
				}
			}

			else {

				// Any other platform value uses the inherited driver field rather than a freshly
				// obtained mobile driver.
				if (isElementExist(objLocator)) {
					element = driver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(driver, element);
					element.click();
					actionResult.setPassed();
				}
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
