/*
 * Switches to the first open window whose title matches the test data as a case-insensitive
 * regular expression, by switching into each handle in turn and reading its title. The handle
 * active before the search is saved so focus returns to it when no title matches. Empty test data
 * and any driver error fail the step with the exception's message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.InvalidArgumentException;

public class SwitchWindowByTitle extends Action implements IAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(SwitchWindowByTitle.class);

	public SwitchWindowByTitle(ActionReportVO action) throws Exception {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String testData = actionInput.getTestData();
		String title = "";
		boolean windowFound = false;
		// Read before the try as the window to restore; an exception inside the loop leaves focus
		// on the last window visited instead.
		String hwnd = this.driver.getWindowHandle();

		try {
			if (testData.isEmpty()) {
				throw new InvalidArgumentException("Title is not provided in test data");
			}

			for (String winHandle : this.driver.getWindowHandles()) {
				this.driver.switchTo().window(winHandle);
				title = this.driver.getTitle();
				// The test data is prefixed with (?i) and used unescaped, so "home.*page" matches
				// the title "Home - Main Page", and characters such as ( or [ act as regex syntax.
				if(CATSRegex.find(title,"(?i)"+testData)) {
					windowFound = true;
					break;
				}
			}
			if (windowFound) {
				actionResult.setDonePassed();
				actionResult.setActualResult("Switched to the window containing title " + title);

			} else {
				actionResult.setActualResult("No window matches the given title, switch failed");
				this.driver.switchTo().window(hwnd);
				actionResult.setDoneFailed();
			}

		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();// Setting test result as fail
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);

		}
		return actionResult;
	}

}
