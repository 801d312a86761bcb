/*
 * Scrolls the browser window to a vertical pixel position read from the test data, using a
 * JavaScript scroll call. Non-numeric test data makes parseInt throw. That exception, like any
 * other, becomes a failed result with the exception's simple name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.JavascriptExecutor;

public class ScrollDownByOffset extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(ScrollDownByOffset.class);

	/**
	 * Constructor
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public ScrollDownByOffset(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			int offsetInt = Integer.parseInt(actionInput.getTestData());
			// The assignment has no cast, so the inherited driver field's declared type must
			// already implement JavascriptExecutor.
			JavascriptExecutor jsExecutor = driver;
			// scroll(0, y) moves to an absolute position. Test data 500 puts the view at 500
			// pixels from the top wherever it started, repeating it does not move further, and a
			// negative value ends at the top.
			String script = "scroll(0, " + offsetInt + ")";
			jsExecutor.executeScript(script);
			catsLogger.info("Scrolled down by offset");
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
