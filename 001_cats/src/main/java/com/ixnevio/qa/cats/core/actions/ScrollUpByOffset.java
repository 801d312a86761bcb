package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.JavascriptExecutor;

/**
 * Runs a JavaScript scroll call with the integer taken from the test data as its first argument.
 */
public class ScrollUpByOffset extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ScrollUpByOffset.class);

	public ScrollUpByOffset(ActionReportVO action) throws DriverNotInitializedException {

		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			// Non-numeric, blank or null test data throws here and is reported through the catch
			// below as a failed result, with the exception class name as failure code.
			int offsetInt = Integer.parseInt(actionInput.getTestData());
			((JavascriptExecutor) driver).executeScript("scroll(" + offsetInt + ", 0)");
			catsLogger.info("Scrolled up by offset");
			actionResult.setPassed();

		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}
}
