/*
 * Stores the position of a window, as an x and y pair, in a test variable. After
 * getAdvanceWindowDescription, execute checks that the window exists and builds a two-element list
 * from two AutoIt calls. The list's text form is stored and reported. A missing window or any
 * other exception gives a failed result.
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
 * WinGetWindowLocation() stores the position of the given window to a variable
 */
public class WinGetWindowLocation extends AutoItWindowAction {
	
	private static CATSLogger  catsLogger  = CATSLogger.getInstance(WinGetWindowLocation.class);

	public WinGetWindowLocation(ActionReportVO action) throws DriverNotInitializedException {
		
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
				// X is added first and Y second, so this order fixes the stored format. Each
				// coordinate comes from a separate AutoIt call.
				List<Integer> dimension = new ArrayList<Integer>();
				dimension.add(getAutoIt().winGetPosX(advWinDesc,advWinText));
				dimension.add(getAutoIt().winGetPosY(advWinDesc,advWinText));
				// The list's toString gives text such as "[100, 50]" for x 100 and y 50, and that
				// text is the variable value.
				String value =dimension.toString();
				String variableName = actionInput.getRawTestData();
				DataHandler.addToDictionary(variableName, String.valueOf(value),
						actionInput.getSuiteName());
				actionResult.setDonePassed();
				// For example, the actual result reads "[x, y]=[100, 50]".
				actionResult.setActualResult("[x, y]="+value);
				actionInput.setTestDataForReport(variableName);
			}
			else{
				throw new WindowNotFoundError();
			}
		} catch (Exception e) {
			// The failure code is the exception's simple class name, and the message becomes the
			// actual result.
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
