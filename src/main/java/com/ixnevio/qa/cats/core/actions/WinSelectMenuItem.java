/*
 * Selects a menu entry in a window, with the menu path given as semicolon-separated names in the
 * test data. execute confirms that the window exists, sets the window handle, then chooses an
 * AutoIt menu call by how many names were given. The boolean that call returns sets pass or fail.
 * Any exception, including a missing window, becomes a failure with the exception's class name as
 * its failure code.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.security.InvalidParameterException;

/**
 * Action class for CATS native
 */
public class WinSelectMenuItem extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinSelectMenuItem.class);

	public WinSelectMenuItem(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);

	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		try {
			// Runs before the existence check, which reads advWinDesc and advWinText.
			getAdvanceWindowDescription();
			if (!getAutoIt().windowExists(advWinDesc, advWinText)) {
				throw new WindowNotFoundError();
			}
			setWinHandle();
			// "File ; Save As" gives two names and goes to selectSubMenu, and each extra level
			// moves to a deeper call.
			String[] testData = actionInput.getTestData().split("\\s*;\\s*");
			boolean bStatus = false;
			switch (testData.length) {
			// Empty test data still splits into one empty name, so it is rejected here and caught
			// below as a failure with this message.
			case 1: if(!testData[0].isEmpty()) bStatus = getAutoIt().selectMenu(advWinDesc, advWinText, testData[0]);
					else throw new InvalidParameterException("Menu name is missing");
				break;
			case 2:
				bStatus = getAutoIt().selectSubMenu(advWinDesc,advWinText,testData[0],testData[1] );
				break;
			case 3:
				bStatus = getAutoIt().selectMenuPath(advWinDesc,advWinText,testData[0],testData[1],testData[2]);
				break;
			case 4:
				// Four to seven names share selectMenuItem, which gets empty strings for the
				// unused trailing levels.
				bStatus = getAutoIt().selectMenuItem(advWinDesc,advWinText,testData[0],testData[1],testData[2],testData[3],"","","");
				break;
			case 5:
				bStatus = getAutoIt().selectMenuItem(advWinDesc,advWinText,testData[0],testData[1],testData[2],testData[3],testData[4],"","");
				break;
			case 6:
				bStatus = getAutoIt().selectMenuItem(advWinDesc,advWinText,testData[0],testData[1],testData[2],testData[3],testData[4],testData[5],"");
				break;
			case 7:
				bStatus = getAutoIt().selectMenuItem(advWinDesc,advWinText,testData[0],testData[1],testData[2],testData[3],testData[4],testData[5],testData[6]);
			break;
			default:
				// With more than seven names, only the first seven are passed on.
				bStatus = getAutoIt().selectMenuItem(advWinDesc,advWinText,testData[0],testData[1],testData[2],testData[3],testData[4],testData[5],testData[6]);
			}
			if (bStatus) {
				actionResult.setPassed();
				actionResult.setActualResult("Menu is selected");
			} else {
				// A false return leaves the actual result unset.
				actionResult.setFailed();
				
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
