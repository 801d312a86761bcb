package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.PerformsTouchActions;
import io.appium.java_client.TouchAction;
import io.appium.java_client.android.AndroidElement;
import io.appium.java_client.ios.IOSElement;
import io.appium.java_client.touch.TapOptions;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.interactions.touch.TouchActions;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * This class is used to perform tap on an element, with tap options taken
 * from the test data
 */

public class AppTapOnElement extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppTapOnElement.class);

	public AppTapOnElement(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Picks the driver by platform alone, with no APP browser check. Android and iOS tap through
	 * Appium TouchAction. Any other platform single-taps through Selenium TouchActions on the
	 * plain driver.
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String platform = getConfigInfo().getPlatform();
		LocatorVO objLocator = actionInput.getEleLocator();
		try {
			if (platform.equalsIgnoreCase("android")) {
				androidDriver = androidDriver();
				// The tap happens only when the locator resolves to an existing element.
				if (isElementExist(objLocator)) {
					androidElement=  (AndroidElement) androidDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(androidDriver, androidElement);
					TouchAction<?> touchAction = new TouchAction((PerformsTouchActions) androidDriver);
					// AppUtils builds the tap options from the located element and the test data.
					TapOptions tapOption= AppUtils.getTapOption(androidElement,actionInput.getTestData());
					touchAction.tap(tapOption).perform();
				}
			}else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver = iosDriver();
				if (isElementExist(objLocator)) {
					iosElement=(IOSElement)iosDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(iosDriver, iosElement);
					TouchAction<?> touchAction = new TouchAction((PerformsTouchActions) iosDriver);
					TapOptions tapOption= AppUtils.getTapOption(iosElement,actionInput.getTestData());
					touchAction.tap(tapOption).perform();
				}
			}else {
				if (isElementExist(objLocator)) {
					element=driver.findElement(getElement(objLocator));
					TouchActions touchActions = new TouchActions(driver);
					touchActions.singleTap(element).perform();
				}
			}
		// Reached only when no exception was thrown in the platform branch. Any exception leaves
		// these two calls to the catches instead.
		actionResult.setActualResult("Tapped on element");
		actionResult.setPassed();

		} catch (NoSuchSessionException e) {
			// NoSuchSessionException and UnreachableBrowserException get their own messages. Both
			// must stay ahead of the Exception catch, which would otherwise take them.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			AppTapOnElement.catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (UnreachableBrowserException e) {
			// An unreachable driver is logged only at debug level, with the fixed browser-failure
			// message rather than the exception.
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			AppTapOnElement.catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			AppTapOnElement.catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}

}
