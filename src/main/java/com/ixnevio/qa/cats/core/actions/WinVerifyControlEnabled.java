package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Verifies that a control in the window given by advWinDesc and advWinText is enabled, and reports
 * the outcome in the returned ActionResultVO.
 */
public class WinVerifyControlEnabled extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinVerifyControlEnabled.class);

	/**
	 * Class initializer for the parent nodes
	 *
	 * @param action
	 *            - Object of the action to be performed
	 */
	public WinVerifyControlEnabled(final ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	/**
	 * This method is used for verifying whether the control is enabled or
	 * not.
	 *
	 * @return ActionResultVO - results the details of result after control
	 *         event
	 * @throws Exception
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();

		try {
			// controlID is resolved first because every AutoIt call below reads it.
			controlID = getControlID();

			if (!getAutoIt().windowExists(advWinDesc, advWinText)) {
				throw new WindowNotFoundError();
			}
			boolean status = getAutoIt().isControlEnabled(advWinDesc, advWinText, controlID);
			// Passes only when the control exists and is enabled; every other case, a missing
			// control included, takes the failed branch.
			if ((this.isControlExist()) && (status)) {
				actionResult.setPassed();
				actionResult.setActualResult(controlID + " is enabled");
			} else {
				actionResult.setFailed();
				actionResult.setActualResult(controlID + " is disabled");
			}

		} catch (Exception e) {
			// An exception becomes a failed result, with the exception's simple class name as the
			// failure code and its message as the actual result.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
