/*
 * Checks that the text of a located element, such as a search result, equals the expected result.
 * The element must pass isElementExist before its snapshot is taken and its text is read through
 * getElementText. On a match the actual result is a fixed message. On a mismatch it is the page
 * text itself, so the report shows what was found.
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

public class Drop_ValidateProductonSearch extends Action {
private static CATSLogger catsLogger = CATSLogger
	.getInstance(Drop_ValidateProductonSearch.class);

	public Drop_ValidateProductonSearch(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String results = "";
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			if (isElementExist(objLocator)) {
				actionResult.setSnapShotReference(driver,
						driver.findElement(getElement(objLocator)));
				results = getElementText(objLocator);
				// Both sides are trimmed and compared without case, so " Blue Shirt" matches "blue
				// shirt ". A null expected result or null text throws and ends in the general
				// catch.
				if (results.trim().equalsIgnoreCase(actionInput.getExpectedResult().trim())) {
					actionResult.setActualResult("Product exist as expected");
					actionResult.setPassed();
					catsLogger.info("Product exist as expected");
				} else {
					actionResult.setFailed();
					actionResult.setActualResult(results);
					catsLogger.error("Product text differs from expected: " + results);
				}
			} else {
				actionResult.setFailed();
				actionResult
						.setActualResult("Product does not exist as expected");
				catsLogger.error("Product does not exist as expected");
			}
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE
					.getMessage());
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
