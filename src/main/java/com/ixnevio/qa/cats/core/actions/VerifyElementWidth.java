/*
 * Reads the width attribute of one located element and passes when it equals the trimmed expected
 * text, ignoring case. The attribute string is stored as the actual result whether the check
 * passes or fails. Browser loss and other exceptions become a failed result.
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
 * This action is used validate the width of a specific HTML element
 * 
 */
public class VerifyElementWidth extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(VerifyElementWidth.class);

	/**
	 * @param action
	 *            - ActionReportVO Object
	 * @throws DriverNotInitializedException
	 */
	public VerifyElementWidth(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * This method compares the element's width attribute with the expected
	 * result
	 * 
	 * Example to call
	 * Action({Index},{ActionName},LocatorType,LocatorValue,TestData,ExpectedResult
	 * VerifyElementWidth,css,[name=mkt_single_offers_text],,126
	 * 
	 * @return ActionResultVO which contains the result of the action like status
	 * 
	 * 
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		String expectedWidth = actionInput.getExpectedResult().trim();
		catsLogger.info("Expected width is :" + expectedWidth);
		String elementWidth = null;
		LocatorVO objLocator = actionInput.getEleLocator();

		try {
			// When the element does not exist, no status is set here and the actual result stays
			// empty.
			if (isElementExist(objLocator)) {
				elementWidth = driver.findElement(getElement(objLocator))
						.getAttribute("width");
				actionResult.setSnapShotReference(driver, element);
				actionResult.setActualResult(elementWidth);
				// Example: expected " 126 " is trimmed to "126" and passes against width="126",
				// but fails against "126px" because the comparison is textual.
				if (expectedWidth.equalsIgnoreCase(elementWidth)) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
					actionResult.setFailureCode();
				}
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
