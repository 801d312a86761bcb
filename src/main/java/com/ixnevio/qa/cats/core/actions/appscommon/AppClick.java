/*
 * Clicks the element named by the step's locator through the driver that matches the configured
 * platform: the android driver, the iOS driver, or otherwise the shared WebDriver. Each branch
 * checks isElementExist, then finds the element again, records it as the snapshot reference and
 * clicks it. Exceptions become a failed result, with the exception's simple class name as the
 * failure code.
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

/**
 * Clicks a located element. The step passes as soon as click() returns, and nothing checks what
 * the click did.
 */
public class AppClick extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppClick.class);

	public AppClick(ActionReportVO action)
			throws DriverNotInitializedException {

		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		actionResult.setIgnoreSnapShot(true);

		LocatorVO objLocator = actionInput.getEleLocator();
		// No branch sets any other text, so a passed click reports an empty actual result.
		actionResult.setActualResult("");
		getConfigInfo().getBrowser();
		// The platform match ignores case, so "Android" or "IOS" also match. A null platform
		// throws NullPointerException at the first comparison, inside the try, and the catch-all
		// turns it into a failure.
		final String PLATFORM = getConfigInfo().getPlatform();
		try {
			
			if (PLATFORM.equalsIgnoreCase("android")) {
				androidDriver =  getandroidDriver();				
				// A missing element leaves the result without a pass or fail status.
				if(isElementExist(objLocator)){
				// A ClassCastException here would fall through to the catch-all handler.
				androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
				// The element is recorded before the click, so it is already the snapshot
				// reference if click() throws.
				actionResult.setSnapShotReference(androidDriver, androidElement);
				androidElement.click();			
				actionResult.setPassed();
				}
				
			}
			else if (PLATFORM.equalsIgnoreCase("iOS")) {
				iosDriver = getiosDriver();
				if(isElementExist(objLocator)){
					iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(iosDriver, iosElement);
					iosElement.click();			
					actionResult.setPassed();
				}
				
			}			
			else {
				 // Platforms other than android or iOS click through the shared WebDriver.
				 if(isElementExist(objLocator)){
				element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				element.click();
				actionResult.setPassed();
				}
		}
			
		} catch (BadVariableName e) {
			// Unlike the other handlers, this one logs at debug level, and the exception's own
			// message becomes the actual result.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ",e);

		} catch (NoSuchSessionException e) {
			// This handler has to stay ahead of the WebDriverException one because
			// NoSuchSessionException is a subclass of it. Reversing the two would not compile.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);

		} catch (WebDriverException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// There is no separator, so a message "timeout" becomes "WebDriverExceptiontimeout".
			actionResult.setActualResult("WebDriverException" + e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
			
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// If the exception has no message, the actual result becomes null.
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
		}
		
		
		return actionResult;

	}
}
