/*
 * Sets a window to minimized, maximized or restored, choosing the state from the first keyword
 * found in the test data. execute verifies the window through the advanced description, matches
 * the keyword and calls AutoIt setState with the numeric state. Exceptions, including a missing
 * window, are caught and turned into a failure whose code is the exception's class name.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Action class for CATS native
 */
public class WinSetWindowState extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinSetWindowState.class);

	public WinSetWindowState(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);

	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		// Lowering the text keeps the regex match in the same case as the lowercase switch labels;
		// for example, "MAX" becomes "max" and takes the maximized branch.
		String testData = actionInput.getTestData().toLowerCase().trim();
		String regex = "(?i)(minimize|min|minimized|max|maximize|restore)";
		try {
			getAdvanceWindowDescription();
			if (!getAutoIt().windowExists(advWinDesc, advWinText)) {
				throw new WindowNotFoundError();
			}
			// State flags: 2 = minimized, 3 = maximized, 9 = restore
			String match = CATSRegex.firstMatch(testData, regex);
			// Input without any state keyword skips the switch, leaving no pass or fail status and
			// an empty actual result.
			if (match != null) {
				switch (match) {
				case "minimized":
				case "minimize":
				case "min":
					getAutoIt().setState(advWinDesc, advWinText, 2);
					break;
				case "maximized":
				case "maximize":
				case "max":
					getAutoIt().setState(advWinDesc, advWinText, 3);
					break;
				case "restore":
					getAutoIt().setState(advWinDesc, advWinText, 9);
					break;
				default:
					break;
				}
				// No AutoIt error code is checked after setState, so reaching this line always
				// reports passed.
				actionResult.setDonePassed();
				actionResult.setActualResult("Window state changed to : " + match);
			}
		} catch (Exception e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

	

}
