/*
 * Stores a window's position and size as a four-value list in a test variable. After
 * getAdvanceWindowDescription, execute checks that the window exists and gathers x, y, height and
 * width through four separate AutoIt calls. The list's text form is both stored and reported. A
 * missing window or any other exception gives a failed result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.ArrayList;
import java.util.List;

/**
 * WinGetWindowRect() stores the rect of the given window to a variable
 * as x, y, height and width
 */
public class WinGetWindowRect extends AutoItWindowAction {
	
	private static CATSLogger  catsLogger  = CATSLogger.getInstance(WinGetWindowRect.class);

	public WinGetWindowRect(ActionReportVO action) throws DriverNotInitializedException {
		
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		try {
			getAdvanceWindowDescription();
			if(getAutoIt().winExists(advWinDesc, advWinText))  {
				// The order is x, y, height and then width, with height before width, and readers
				// of the variable rely on that order.
				List<Integer> dimension = new ArrayList<Integer>();
				dimension.add(getAutoIt().winGetPosX(advWinDesc,advWinText));
				dimension.add(getAutoIt().winGetPosY(advWinDesc,advWinText));
				dimension.add(getAutoIt().winGetHeight(advWinDesc,advWinText));
				dimension.add(getAutoIt().winGetWidth(advWinDesc,advWinText));
				// For example, x 10, y 20, height 600 and width 800 give the text "[10, 20, 600,
				// 800]".
				String value = dimension.toString();
				String variableName = actionInput.getRawTestData();
				DataHandler.addToDictionary(variableName, String.valueOf(value),
						actionInput.getSuiteName());
				actionResult.setDonePassed();
				// The label in the actual result names the four positions in the same order as the
				// list.
				actionResult.setActualResult("[x, y, height, width]="+value);
				actionInput.setTestDataForReport(variableName);
			}
			else{
				throw new WindowNotFoundError();
			}
		} catch (Exception e) {
			// The exception's simple class name becomes the failure code, and its message becomes
			// the actual result.
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
