/*
 * Checks one element's text against an expected word and returns a pass or fail result instead of
 * throwing. If the locator finds an element, it records a snapshot of it, reads its text through
 * the base class helper, and passes when that text contains the trimmed expected result. A missing
 * element and a mismatch fail with the same message. Exceptions are caught and turned into a
 * failed result whose failure code is the exception's simple class name.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.GetByCommand;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * Checks that the located element's text contains the expected word.
 */
public class Drop_ValidateResultSearch extends Action {
    private static CATSLogger catsLogger = CATSLogger
	    .getInstance(Drop_ValidateResultSearch.class);

    public Drop_ValidateResultSearch(ActionReportVO action)
	    throws DriverNotInitializedException {
	super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
	ActionResultVO actionResult = new ActionResultVO();
	// Starts as empty text; every branch below overwrites it.
	actionResult.setActualResult("");
	ActionInputVO actionInput = action.getActionInput();
	String results = "";
	try {
	    LocatorVO objLocator = actionInput.getEleLocator();
	    if (isElementExist(objLocator)) {
		// Here the By comes from GetByCommand rather than getElement.
		actionResult.setSnapShotReference(driver,
			driver.findElement(new GetByCommand(objLocator).getBy()));
		// The text is fetched again by locator, as a separate lookup from the element passed to
		// the snapshot.
		results = getElementText(objLocator);
		// This is a case-sensitive substring test, and only the expected value is trimmed. "Found
		// 3 shoes" contains "shoes" but not "Shoes".
		if (results.contains(actionInput.getExpectedResult().trim())) {
		    actionResult.setPassed();
		    actionResult.setActualResult("Word exist as expected");
		} else {
		    actionResult.setFailed();
		    actionResult.setActualResult("Word does not exist as expected");
		    catsLogger.error("Word does not exist as expected");
		}
	    } else {
		// This uses the same actual result as a text mismatch, so the report alone cannot tell a
		// missing element from missing text.
		actionResult.setFailed();
		actionResult.setActualResult("Word does not exist as expected");
		catsLogger.error("Word does not exist as expected");
	    }
	} catch (UnreachableBrowserException e) {
	    // An unreachable browser is reported with the framework's browser-failure message.
	    actionResult.setActualResult(CATSEnums.BROWSER_FAILURE
		    .getMessage());
	    catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
	    actionResult.setFailed();
	    actionResult.setFailureCode(e.getClass().getSimpleName());
	} catch (Exception e) {
	    // The failure code is the exception's simple class name and the actual result is its
	    // message, which may be null.
	    actionResult.setFailed();
	    actionResult.setFailureCode(e.getClass().getSimpleName());
	    actionResult.setActualResult(e.getMessage());
	    catsLogger.debug("Exception occurred: ", e);
	}
	return actionResult;
    }
}
