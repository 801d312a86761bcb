/*
 * Reads the length of an element's "value" attribute and reports it as the actual result. Any
 * non-null value passes, including an empty one, so judging the length is left to whoever reads
 * the result; only a null attribute fails. No existence check is done first, so a missing element
 * surfaces through the exception handlers, and an unreachable browser gets a dedicated message.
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

import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * 
 * Class to verify if the length of the attribute Value matches or not
 *
 */

public class Drop_GetElementValueSize extends Action {

private static CATSLogger catsLogger = CATSLogger.getInstance(Drop_GetElementValueSize.class);
	
	public Drop_GetElementValueSize(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();		
		String value = "";
		// A placeholder only; it is never reported, because each path either overwrites it with
		// the real length or fails.
		int valueLength = -1;
		try{
			LocatorVO objLocator = actionInput.getEleLocator();
			element = driver.findElement(getElement(objLocator));
			actionResult.setSnapShotReference(driver, element);
			value = element.getAttribute("value");
			if (value != null) {
				// For example, a value of "abc" gives 3, and the actual result becomes the string
				// "3".
				valueLength = value.length();
				if (valueLength != 0) {
					catsLogger.info("Length of element's " + "value"
							+ " attribute" + " is :" + valueLength);

					actionResult.setActualResult(String.valueOf(valueLength));
					actionResult.setPassed();

				} else {
					catsLogger
							.error(("Element attribute value is present but length is 0"));
					actionResult.setActualResult(String.valueOf(0));
					actionResult.setPassed();
				}
			} else {
				catsLogger.error(("Attribute Value is null for the element"));
				// A null actual result marks that no value attribute was returned, which keeps it
				// apart from the "0" reported for an empty one.
				actionResult.setActualResult(null);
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
