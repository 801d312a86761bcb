/*
 * Taps a located mobile element through an Appium TouchAction and records pass or fail in an
 * ActionResultVO. The execute method checks the locator with the base class, finds the element and
 * stores a snapshot reference. It then taps at the point AppUtils derives from the element. A lost
 * driver connection is reported with the shared browser failure message, and any other exception
 * becomes a failed result carrying its message and class name.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.MobileDriver;
import io.appium.java_client.TouchAction;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class MobileTap extends Action{

	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileTap.class);
	
	public MobileTap(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		/** Setting actual result to empty string */
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			/** Get the locator details for the object */
			LocatorVO objLocator = actionInput.getEleLocator();
			/** Check element existence */
			if (isMobileElementExist(objLocator)) {
				/** TapAction for the element */
				WebElement element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				// This local named action hides the inherited action field for the rest of the
				// block. The driver from getMobileDriver is cast to MobileDriver, so a driver of
				// another type throws ClassCastException, which the general catch handles.
				TouchAction action = new TouchAction((MobileDriver) getMobileDriver())
						.tap(AppUtils.getElementPoints(element));
				// Nothing reaches the device until perform is called, and the pass result is set
				// only after it returns.
				action.perform();
				catsLogger.info("Field element exist and tapped");
				actionResult.setActualResult("Field element exist and tapped"); 
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Element doesn't exist");
				catsLogger.error("Field element doesn't exist");
				actionResult.setFailed();
			}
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
