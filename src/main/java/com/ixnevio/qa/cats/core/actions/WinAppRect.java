package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.WindowsAction;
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
 * Stores the window's height, width, X and Y together as one list string under the variable named
 * by the raw test data.
 */
public class WinAppRect extends WindowsAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinAppRect.class);

	public WinAppRect(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	public ActionResultVO execute() {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		
		String windowHandle = driver.getWindowHandle();

		try {
			if (windowHandle.isEmpty()) // check if window is found
			{
				throw new WindowNotFoundError();
			}

			// The order is height, width, x, y, matching the label in the result, so 600, 800, 10,
			// 20 becomes "[600, 800, 10, 20]". Anything reading the stored string relies on this
			// order.
			List<Integer> dimension = new ArrayList<Integer>();
			
			// Size and position come from separate driver calls, so a window moved or resized
			// between them can give mixed values.
			dimension.add(driver.manage().window().getSize().getHeight());
			dimension.add(driver.manage().window().getSize().getWidth());
			dimension.add(driver.manage().window().getPosition().getX());
			dimension.add(driver.manage().window().getPosition().getY());
			String value = dimension.toString();
			
			String variableName = actionInput.getRawTestData();
			DataHandler.addToDictionary(variableName,String.valueOf(value),actionInput.getSuiteName());
				
			actionResult.setDonePassed();
			actionResult.setActualResult("[height, width, x, y] : " + value);
			actionInput.setTestDataForReport(variableName);
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}
}
