package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Enter values into the control with certain special keys.
 * 
 * <br>
 * Usage: Keyword:WinControlTypeSpecial ([Window Locators]) Control Locator(s)
 * <strong>x</strong> <strong>x</strong> is the value to be entered into the
 * object along with autoit special characters listed below <br>
 * <strong>!</strong>a means ALT+A<br>
 * <strong>+</strong>a means SHIFT+A<br>
 * <strong>^</strong>a means CTRL+A<br>
 * <strong>#</strong>a means WIN+A<br>
 * <strong>{!}</strong> means the ! character<br>
 * <strong>{+}</strong> means the + character<br>
 *
 */
public class WinControlTypeSpecial extends AutoItWindowAction {
	private static CATSLogger	catsLogger	= CATSLogger.getInstance(WinControlTypeSpecial.class);

	public WinControlTypeSpecial(ActionReportVO action) throws DriverNotInitializedException {

		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		String testData = actionInput.getTestData();
		try {
			controlID = getControlID();
			if (!getAutoIt().winExists(advWinDesc, advWinText)) {
				throw new WindowNotFoundError();
			}
			// Focus is set before sending so that key combinations such as ^a act on this control
			// and not on whichever control held focus.
			getAutoIt().controlFocus(advWinDesc, advWinText, controlID);
			if (isControlExist()) {
				// Passing false makes the special characters act as keys, as listed in the class
				// comment. Wrapping one in braces, as in {!} or {+}, types it literally.
				// WinControlType differs only by passing true.
				boolean status = getAutoIt().controlSend(advWinDesc, advWinText, controlID, testData, false);

				if (status) {
					actionResult.setPassed();
					actionResult.setActualResult("Entered the values into the control");
				} else {
					actionResult.setFailed();
					actionResult.setActualResult("Enter data failed");
				}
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
