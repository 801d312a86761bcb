/*
 * Presses, without a long hold, on a located element in an Android or iOS Appium session and
 * reports the outcome as an ActionResultVO. Each branch checks isElementExist, finds the element
 * through the locator, records it as the snapshot reference, and presses at the point option that
 * AppUtils builds from the element and the step's test data. A missing element or an unknown
 * platform is thrown inside the try. Every failure therefore ends in a catch block, with the
 * exception's simple class name as failure code.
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

import io.appium.java_client.TouchAction;
import io.appium.java_client.android.AndroidElement;
import io.appium.java_client.ios.IOSElement;
import io.appium.java_client.touch.offset.PointOption;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppPressOnElement extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(AppPressOnElement.class);

    public AppPressOnElement(ActionReportVO action) throws DriverNotInitializedException {
	super(action, true);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public ActionResultVO execute() throws Exception {
	ActionResultVO actionResult = new ActionResultVO();
	actionResult.setActualResult("");
	ActionInputVO actionInput = this.action.getActionInput();

	// Get the configuration and test objects from the framework for
	// execution
	String platform = getConfigInfo().getPlatform();
	LocatorVO objLocator = actionInput.getEleLocator();
	try {
	    String testData = actionInput.getTestData();

	    // The platform is read before the try, but it is compared here inside it. So a null
	    // platform's NullPointerException also becomes a failed result rather than escaping
	    // execute.
	    if (platform.equalsIgnoreCase("android")) {

		androidDriver = getandroidDriver();

		// When the element is absent, no press happens and the step is marked failed.
		if (isElementExist(objLocator)) {
		    // The existence check and findElement use the same locator. If the element disappears
		    // between the two calls, findElement's own exception goes to the generic catch.
		    androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
		    actionResult.setSnapShotReference(androidDriver, androidElement);
		    TouchAction touch = new TouchAction(androidDriver);
		    // The option from AppUtils is cast to PointOption, and perform() is what actually
		    // sends the press.
		    touch.press((PointOption) AppUtils.getElementOption(androidElement, testData)).perform();
		} else {
		    throw new NoSuchElementException("Element not found");
		}
	    } else if (platform.equalsIgnoreCase("iOS")) {

		iosDriver = getiosDriver();

		if (isElementExist(objLocator)) {
		    iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
		    actionResult.setSnapShotReference(iosDriver, iosElement);
		    TouchAction touch = new TouchAction(iosDriver);
		    touch.press((PointOption) AppUtils.getElementOption(iosElement, testData)).perform();
		} else {
		    throw new NoSuchElementException("Element not found");
		}
	    } else {
		throw new InputMismatchException("Invalid Platform Name Entered");
	    }
	    // Reached only after perform() returned on the Android or iOS branch.
	    actionResult.setActualResult("Pressed on the element");
	    actionResult.setPassed();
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
	} catch (Exception e) {
	    actionResult.setFailed();
	    actionResult.setFailureCode(e.getClass().getSimpleName());
	    actionResult.setActualResult(e.getMessage());
	    catsLogger.debug("Exception occurred: ", e);
	}
	return actionResult;
    }

}
