package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.ios.IOSElement;

import org.openqa.selenium.NoSuchElementException;

/**
 * Clears an iOS element and writes the test data to it with setValue.
 */
public class MobileSetValue extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileSetValue.class);

	public MobileSetValue(ActionReportVO action) throws DriverNotInitializedException {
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
			if (isElementExist(objLocator)) {
				/** Find element for set data */
				mobElement = (IOSElement) driver.findElement(getElement(objLocator));
				
				actionResult.setSnapShotReference(driver, mobElement);
				/** Clear the data field */ 
				mobElement.clear();
				/** Send data to mobile element */
				((IOSElement) mobElement).setValue(actionInput.getTestData());
				// No actual result text is set on success, so it stays the empty string set at the
				// start.
				catsLogger.info("Mobile element exist and set data value");
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Mobile Element doesn't exist");
				actionResult.setFailed();
			}
			
		} catch (NoSuchElementException e) { 
			// Reached when the element is gone between the existence check and the lookup.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Mobile element doesn't exist");
			catsLogger.error("Mobile Object not found :: "+e.getMessage());
		} catch(Exception e) {
			// A ClassCastException from the IOSElement cast carries "cannot be cast to". That path
			// fails with an iOS-only message and the exception as failure code.
			if(e.getMessage() != null && e.getMessage().contains("cannot be cast to")) {
				actionResult.setActualResult("This action is applicable only for iOS devices");
				actionResult.setFailed();
				actionResult.setFailureCode(e.getClass().getSimpleName());
			}else {
				actionResult.setActualResult(e.getMessage());
				actionResult.setFailed();
				actionResult.setFailureCode(e.getClass().getSimpleName());
				catsLogger.debug("Exception occurred: ", e);
			}
		}
		return actionResult;
	}
}
