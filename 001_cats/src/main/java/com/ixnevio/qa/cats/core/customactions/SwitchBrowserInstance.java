package com.ixnevio.qa.cats.core.customactions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * 
 * This API enables switching between the windows. This API enables single or
 * multiple top-level context switching
 */
public class SwitchBrowserInstance extends Action {

	/**
	 * Constructors to create instances of automation framework to eventually
	 * call event execution.
	 * 
	 * @param action
	 * 
	 *            {@link ActionReportVO}
	 * @throws DriverNotInitializedException
	 * 
	 * @see DriverNotInitializedException
	 */
	public SwitchBrowserInstance(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	/**
	 * 
	 * Initializes logger.
	 * 
	 * @see CATSLogger
	 */

	private static CATSLogger catsLogger = CATSLogger.getInstance(SwitchBrowserInstance.class);

	/**
	 * Switches the driver between browser instances.<br>
	 * 1. with test data FORWARD, switches to the last window and stores the
	 * current window handle under the expected result key<br>
	 * 2. otherwise, switches back to the window handle given as test data<br>
	 * 
	 * 
	 * @throws Exception
	 * 
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		// The handle is read before any switch, so the FORWARD branch can store the window the run
		// started from.
		String winHandleBefore = driver.getWindowHandle();
		try {
			// The comparison is case-sensitive. Null test data throws here and ends as a script
			// failure.
			if (actionInput.getTestData().equals("FORWARD")) {
				switchwindow();
				// The handle is stored under the raw expected-result key for this suite. A later
				// step can pass it back as test data to return.
				DataHandler.addToDictionary(actionInput.getRawExpectedResult(), winHandleBefore,
						actionInput.getSuiteName());
				actionResult.setPassed(true);
				actionResult.setActualResult(" Switched to next instance");
			} else {
				// Any test data other than FORWARD is treated as a window handle.
				switchwindowback(actionInput.getTestData());
				actionResult.setPassed(true);
				actionResult.setActualResult(" Switched to next instance");
			}
		} catch (Exception e) {
			actionResult.setScriptFailure(true);
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;

	}

	/**
	 * Switching to each handle in turn leaves the driver on the last one returned. Errors are only
	 * logged, so the caller still reports success.
	 */
	public void switchwindow() {
		try {
			for (String winHandle : this.driver.getWindowHandles()) {
				this.driver.switchTo().window(winHandle);
			}
		} catch (Exception e) {
			catsLogger.debug("Exception occurred: ", e);
		}
	}

	/**
	 * Always returns true. A failed switch is only logged.
	 */
	public Boolean switchwindowback(String winHandleBeforepass) {
		try {
			String winHandleBefore = winHandleBeforepass;
			this.driver.switchTo().window(winHandleBefore);
		} catch (Exception e) {
			catsLogger.debug("Exception occurred: ", e);
		}
		return true;
	}

}
