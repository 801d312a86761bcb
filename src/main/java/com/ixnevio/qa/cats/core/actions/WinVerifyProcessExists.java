package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Checks only that a process is running; no window or control is looked up.
 */
public class WinVerifyProcessExists extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinVerifyProcessExists.class);

	/**
	 * Class initializer for the parent nodes
	 *
	 * @param action
	 *            - Object of the action to be performed
	 */
	public WinVerifyProcessExists(final ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	/**
	 * This method is used for verifying the process is running or not.
	 *
	 * @return ActionResultVO - results the details of result after control
	 *         event
	 * @throws Exception
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String expResult = actionInput.getExpectedResult();
		try {
			// The expected result is passed as the process to look up.
			int pID = getAutoIt().getProcessId(expResult);
			// Only a PID above zero counts as running. For example, 4120 gives "app.exe process
			// exist whose PID is 4120"; zero or a negative value fails.
			if (pID > 0) {
				actionResult.setPassed();
				actionResult.setActualResult(expResult + " process exist whose PID is " + pID);
			} else {
				actionResult.setFailed();
				actionResult.setActualResult(expResult + " process doesn't exist");
			}
		} catch (Exception e) {
			// The exception's simple class name is passed to setFailed, and its message replaces
			// the actual result.
			actionResult.setFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
