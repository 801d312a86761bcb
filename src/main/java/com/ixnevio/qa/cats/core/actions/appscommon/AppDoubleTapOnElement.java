/*
 * Double-taps an element found by the action's locator. On Android and iOS the element is checked,
 * found and recorded for the snapshot. A TouchAction then taps it twice with the same TapOptions,
 * which AppUtils.getTapOption builds from the element and the test data. A missing element raises
 * NoSuchElementException. Other platforms use Selenium's TouchActions.doubleTap on the web driver.
 * Failures are returned as a failed result with the exception's simple class name as the failure
 * code.
 */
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

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.interactions.touch.TouchActions;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppDoubleTapOnElement extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppDoubleTapOnElement.class);
	
	public AppDoubleTapOnElement(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		
		ActionInputVO actionInput = action.getActionInput();
		
		final String PLATFORM =  getConfigInfo().getPlatform();

		LocatorVO objLocator = actionInput.getEleLocator();
		
		try {
			
		if (PLATFORM.equalsIgnoreCase("android")) {
			androidDriver =  getandroidDriver();
			if(isElementExist(objLocator)){
				androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(androidDriver, androidElement);
				
				TouchAction<?>  touchAction = new TouchAction((PerformsTouchActions)androidDriver);
				TapOptions tapOption = AppUtils.getTapOption(androidElement, actionInput.getTestData());
				// Each tap calls perform on its own, so the double tap is sent as two separate
				// touch sequences one after the other.
				touchAction.tap(tapOption).perform().tap(tapOption).perform();
				actionResult.setActualResult("Double Tapped on element");
				actionResult.setPassed();
				} else {
					// Thrown inside the try, so the generic Exception handler reports it as a
					// failed result with failure code NoSuchElementException.
					throw new NoSuchElementException("Element not found");
				}
			
		}
		else if (PLATFORM.equalsIgnoreCase("iOS")) {
			iosDriver = getiosDriver();
			if(isElementExist(objLocator)){
				iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(iosDriver, iosElement);
				
				TouchAction<?>  touchAction = new TouchAction((PerformsTouchActions)iosDriver);
				TapOptions tapOption = AppUtils.getTapOption(iosElement, actionInput.getTestData());
				touchAction.tap(tapOption).perform().tap(tapOption).perform();
				
				actionResult.setActualResult("Double Tapped on element");
				actionResult.setPassed();
				} else {
					throw new NoSuchElementException("Element not found");
				}
			
		}			
		else {
			 // Unlike the app paths, a missing element here raises nothing, and the element goes
			 // straight to TouchActions.
			 if(isElementExist(objLocator)){
			element = driver.findElement(getElement(objLocator));
			TouchActions touchActions = new TouchActions(driver);
			touchActions.doubleTap(element).perform();
			}
	}
			
	
		} catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);

		} catch (UnreachableBrowserException e) {

			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		}

		catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ",e);
		}
		return actionResult;
	}

}
