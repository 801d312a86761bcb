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
 * Double taps a located element. The tap options come from AppUtils.getTapOption, built from the
 * element and the step's test data.
 */
public class AppDoubleTapOnElement extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppDoubleTapOnElement.class);

	public AppDoubleTapOnElement(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@SuppressWarnings("deprecation")
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = this.action.getActionInput();
		String platform = getConfigInfo().getPlatform();
		LocatorVO objLocator = actionInput.getEleLocator();
		try {
			if (platform.equalsIgnoreCase("android")) {
				androidDriver = androidDriver();
				// When the element is absent, no pass or fail status is set and the actual result
				// stays empty.
				if (isElementExist(objLocator)) {
					androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(androidDriver, androidElement);
					TouchAction<?> touchAction = new TouchAction<>((PerformsTouchActions) androidDriver);
					TapOptions tapOption = AppUtils.getTapOption(androidElement, actionInput.getTestData());
					// Each perform() sends one tap and clears the chain. The two taps therefore go
					// out as separate requests, with no set interval between them.
					touchAction.tap(tapOption).perform().tap(tapOption).perform();
					actionResult.setActualResult("Double Tapped on element");
					actionResult.setPassed();
				}
			} else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver = iosDriver();
				if (isElementExist(objLocator)) {
					iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(iosDriver, iosElement);
					TouchAction<?> touchAction = new TouchAction<>((PerformsTouchActions) iosDriver);
					TapOptions tapOption = AppUtils.getTapOption(iosElement, actionInput.getTestData());
					touchAction.tap(tapOption).perform().tap(tapOption).perform();
					actionResult.setActualResult("Double Tapped on element");
					actionResult.setPassed();
				}
			} else {
				// DoubleTap for web pages
				if (isElementExist(objLocator)) {
					element = driver.findElement(getElement(objLocator));
					TouchActions touchActions = new TouchActions(driver);
					touchActions.doubleTap(element).perform();
				}
			}
		} catch (NoSuchSessionException e) {
			// NoSuchSessionException and UnreachableBrowserException must both precede the generic
			// Exception handler. The generic handler logs only at debug level.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (UnreachableBrowserException e) {
			// An unreachable session reports the shared BROWSER_FAILURE message instead of the
			// exception text.
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}
}
