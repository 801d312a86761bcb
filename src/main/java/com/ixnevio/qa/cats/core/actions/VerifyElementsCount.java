package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.List;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * This action is used to count the number of elements matching the specified
 * locator
 * 
 */
public class VerifyElementsCount extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(VerifyElementsCount.class);

	/**
	 * @param action
	 *            - ActionReportVO Object
	 * @throws DriverNotInitializedException
	 *             - If the driver not initialized for this action
	 */
	public VerifyElementsCount(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * This method compares the number of matching elements with the expected
	 * result
	 * 
	 * Example to call
	 * Action({Index},{ActionName},LocatorType,LocatorValue,TestData,ExpectedResult
	 * ) VerifyElementsCount,css,[name=mkt_single_offers_text],,4
	 * 
	 * @return ActionResultVO
	 * @throws Exception
	 *             relating to unsuccessful action
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			// findElements returns an empty list rather than throwing when nothing matches, so an
			// expected result of "0" can pass.
			List<WebElement> elements = driver.findElements(getElement(objLocator));
			String size = Integer.toString(elements.size());
			actionResult.setActualResult(size);
			// The count is compared as text: "4" matches, but "04" or " 4" does not. A null
			// expected result throws and is reported by the generic catch.
			if(actionInput.getExpectedResult().equalsIgnoreCase(size)){
				actionResult.setPassed();
			}
			else{
				actionResult.setFailed();
				actionResult.setFailureCode();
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
			// Only the message is logged, without the stack trace.
			catsLogger.debug("Unable to perform action " + e.getMessage());
		}
		return actionResult;
	}
}
