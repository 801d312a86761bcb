/*
 * Moves the browser's focus into an iframe chosen by its position among the iframe elements found
 * in the current context. The zero-based index comes from the test data, so "1" selects the second
 * iframe listed by findElements. A lost browser connection is reported with the shared
 * browser-failure message, and any other error, including a non-numeric index, fails the step with
 * the exception's message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.By;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class SwitchFrame extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(SwitchFrame.class);

	public SwitchFrame(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult(""); // Setting message to empty
		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			ActionInputVO actionInput = action.getActionInput();
			String strindex = actionInput.getTestData();
			int index = Integer.parseInt(strindex);
			// An index at or past the number of iframes makes get throw IndexOutOfBoundsException,
			// handled by the general catch below.
			this.driver.switchTo().frame((this.driver.findElements(By.tagName("iframe")).get(index)));
			actionResult.setPassed();
			catsLogger.info("Switched frame successfully");

		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			// If there are no any element with specified tag then it will go here.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Error in switch frame" + e.getMessage());
		}
		return actionResult;
	}

}
