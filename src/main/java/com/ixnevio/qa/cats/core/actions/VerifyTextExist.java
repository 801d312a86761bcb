/*
 * Verifies that a given text appears on the current page. execute trims the expected result,
 * records it as the actual result, and passes or fails according to the inherited isTextExist
 * check. An unreachable browser is reported with the browser-failure message. Any other exception
 * fails the action with its own message and its class name as the failure code.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * You use this keyword to verify whether a text exists in the current web page.
 * 
 * 
 */
public class VerifyTextExist extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyTextExist.class);

	/**
	 * Constructor which initializes the value
	 * 
	 * @param action
	 *            ActionReportVO instance
	 * @throws DriverNotInitializedException
	 *             superclass exception
	 */
	public VerifyTextExist(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		try {
			ActionInputVO actionInput = action.getActionInput();
			// A null expected result throws here and is reported as a NullPointerException
			// failure.
			String text = actionInput.getExpectedResult().trim();

			// The actual result shows the searched text, not page content, whether the check
			// passes or fails.
			actionResult.setActualResult(text);

			if (isTextExist(text)) {
				actionResult.setPassed();
			} else {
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
			catsLogger.debug("Exception occurred: ", e);

		}
		return actionResult;
	}
}
