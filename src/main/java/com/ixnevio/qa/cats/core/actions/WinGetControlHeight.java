package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.InvalidControlCommand;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Get the value of the controls height position and saves the value in a variable
 * 
 * <br>
 * Usage: Keyword: WinGetControlHeight <br>
 * <strong>x</strong> - Is the name of the variable to store the value and will
 * be retrieved as $_CATS.x$. The returned value will be the control height
 * <br>
 *
 */
public class WinGetControlHeight extends AutoItWindowAction {

	private static CATSLogger	catsLogger	= CATSLogger.getInstance(WinGetControlHeight.class);

	public WinGetControlHeight(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		// Start with an empty actual result so the report always has a string, even if no branch
		// below sets one.
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			controlID = getControlID();
			if (!getAutoIt().winExists(advWinDesc, advWinText)) {
				throw new WindowNotFoundError();
			}
			// Focus is set before the height is read from the control.
			getAutoIt().controlFocus(advWinDesc, advWinText, controlID);
			if (isControlExist()) {
				int value = getAutoIt().controlGetHeight(advWinDesc, advWinText, controlID);

				// getError reflects controlGetHeight. 1 becomes InvalidControlCommand, so no value
				// is stored.
				if (getAutoIt().getError() == 1) {
					throw new InvalidControlCommand();
				}
				// The raw test data names the variable, read later as $_CATS.<name>$. The height
				// is stored as text for this suite, so 25 becomes "25".
				String variableName = actionInput.getRawTestData();
				DataHandler.addToDictionary(variableName, String.valueOf(value), actionInput.getSuiteName());
				actionResult.setDonePassed();
				actionResult.setActualResult("Control Height is " + value);
				// The report shows the variable name, and the height itself appears in the actual
				// result.
				actionInput.setTestDataForReport(variableName);
			}
		} catch (Exception e) {
			// Done states are used because this action only fetches and saves. A failure carries
			// the exception class name.
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
