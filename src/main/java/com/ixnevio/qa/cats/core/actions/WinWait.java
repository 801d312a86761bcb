/*
 * Waits through AutoIt for a window to exist, become active, become inactive or close, taking the
 * condition and the timeout in seconds from the test data. The test data is matched against a
 * case-insensitive pattern, and the keyword picks which AutoIt wait runs. If the pattern finds
 * nothing, or the wait returns false, a Selenium TimeoutException is thrown and caught, so the
 * step fails with that exception's class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.regex.Matcher;

import org.openqa.selenium.TimeoutException;

public class WinWait extends AutoItWindowAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinWait.class);

	public WinWait(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String testData = actionInput.getTestData();
		try {
			getAdvanceWindowDescription();
			boolean status = false;
			String type = "exist";
			// Group 2 is the keyword, group 4 the seconds after a semicolon and group 5 a bare
			// number; "active; 30" gives "active" and 30, while "45" leaves group 2 null and gives
			// 45.
			String regex = "(?i)((exist|active|not\\s*active|in\\s*active|close)\\s*(;\\s*(\\d+)){0,1}|(\\d+))";
			Matcher match = CATSRegex.matcher(testData, regex);
			if (match.find()) {
				// Without group 4 or group 5, the inherited timeout field is used unchanged.
				if (match.group(4) != null) {
					timeout = Integer.parseInt(match.group(4));
				}
				if (match.group(2) != null) {
					// Lowercasing lets "Active" match the cases below, but other spacing such as
					// two blanks in "not  active" reaches the default branch and waits for
					// existence.
					type = match.group(2).toLowerCase();
					switch (type) {
					case "active":
						status = getAutoIt().waitActive(advWinDesc, advWinText, timeout);
						break;
					case "not active":
					case "notactive":
					case "in active":
					case "inactive":
						status = getAutoIt().waitInactive(advWinDesc, advWinText, timeout);
						break;
					case "close":
						// Closing a window that is already gone counts as success at once, without
						// waiting.
						if (getAutoIt().windowExists(advWinDesc, advWinText)) {
							status = getAutoIt().waitClose(advWinDesc, advWinText, timeout);
						} else {
							status = true;
						}
						break;
					case "exist":
						status = getAutoIt().waitExist(advWinDesc, advWinText, timeout);
						break;
					default:
						if (match.group(5) != null) {
							timeout = Integer.parseInt(match.group(2));
						}
						status = getAutoIt().waitExist(advWinDesc, advWinText, timeout);
						break;
					}
				} else {
					// A bare number means waiting for the window to exist for that many seconds.
					timeout = Integer.parseInt(match.group(5));
					status = getAutoIt().waitExist(advWinDesc, advWinText, timeout);
				}
			}
			if (!status) {
				// With no pattern match, type is still "exist" and timeout is the inherited value.
				throw new TimeoutException("Timedout as window didn't " + type + " within " + timeout + "seconds");
			} else {
				actionResult.setPassed();
				actionResult.setActualResult("Waited for " + timeout + " seconds for window to " + type);
			}
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
