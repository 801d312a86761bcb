package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Switch to left or right tab directly using Left or right keyword.
 * 
 * <br>
 * Usage: Keyword: WinControlSwitchTab <br>
 * <storng>x</storng> Left indicates to switch to the left tab, any other
 * value switches to the right tab<br>
 * Control Locator can to be provided as above for description
 * 
 */
public class WinControlSwitchTab extends AutoItWindowAction {
	private static CATSLogger	catsLogger	= CATSLogger.getInstance(WinControlSwitchTab.class);

	public WinControlSwitchTab(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		// This runs outside the try, so an exception here leaves execute instead of becoming a
		// failed result. Lower-casing and trimming let " Left " match.
		String testData = actionInput.getTestData().toLowerCase().trim();
		try {
			controlID = getControlID();
			if (!getAutoIt().winExists(advWinDesc, advWinText)) {
				throw new WindowNotFoundError();
			}
			// tab before switching
			String tabIdx1 = getAutoIt().controlCommandCurrentTab(advWinDesc, advWinText, controlID);
			if (isControlExist()) {
				// Only "left" moves left. Any other value, including empty text, moves right.
				if ("left".equalsIgnoreCase(testData)) {
					getAutoIt().controlCommandTabLeft(advWinDesc, advWinText, controlID);
				} else {
					getAutoIt().controlCommandTabRight(advWinDesc, advWinText, controlID);
				}
				String tabIdx2 = getAutoIt().controlCommandCurrentTab(advWinDesc, advWinText, controlID);
				if (tabIdx1.equalsIgnoreCase(tabIdx2)) {
					actionResult.setPassed();
					// The direction in the message comes from testData, not from the tab indexes
					// that were read.
					actionResult.setActualResult("Switched to " + ("left".equalsIgnoreCase(testData) ? "left" : "right") + " tab");
				} else {
					actionResult.setFailed();
					actionResult.setActualResult("Tab switch failed");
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
