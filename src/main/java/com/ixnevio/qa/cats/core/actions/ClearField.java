/*
 * Clears the text of a located element and passes only if its value attribute is empty afterwards.
 * An element that cannot be found fails the action without throwing. A lost browser connection is
 * reported with the framework's browser-failure message. Any other exception is reported with its
 * own message and class name.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class ClearField extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ClearField.class);

	public ClearField(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");	
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			// When the element is absent, the action is marked as failed.
			if (isElementExist(objLocator)){
				// The element is located again after the existence check, and it becomes the
				// snapshot reference before it is changed.
				WebElement element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				element.clear();
				// Success is judged by reading the value attribute back after clear(), not by
				// clear() itself returning normally.
				if (element.getAttribute("value").isEmpty()){

					actionResult.setPassed();
					actionResult.setActualResult("Field Cleared");

				}else{
					actionResult.setFailed();
					actionResult.setActualResult("Unable to clear the field value");
					actionResult.setFailureCode();

				}
			}else{
				actionResult.setFailed();
				actionResult.setActualResult("Element not found");
				actionResult.setFailureCode();
			}
		} catch (UnreachableBrowserException e) {
			// This path sets the browser-failure message but no failure code.
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();

		}catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;

	}


}
