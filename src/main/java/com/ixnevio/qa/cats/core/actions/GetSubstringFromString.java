package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * 
 * Fetches a sub-string from the input string.
 *
 *         Test data : input string followed by start position and length, e.g.
 *         "abc_1234_airline", 5, 4 Expected result : The variable name to hold
 *         the sub-string, e.g. {{var1}} Output : The sub-string can be fetched
 *         from CATS variables
 * 
 *
 */
public class GetSubstringFromString extends Action implements IAction {

	/**
	 * Instantiates a new gets the substring from string.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException the driver not initialized exception
	 */
	public GetSubstringFromString(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/* (non-Javadoc)
	 * @see com.ixnevio.qa.cats.core.actions.base.IAction#execute()
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();

		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		// The test data is "text,start,length" with start counted from 1. The parts are not
		// trimmed, so spaces around the numbers make parseInt fail.
		String string = actionInput.getTestData().trim();

		try {

			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			List<String> list = Arrays.asList(string.split(","));
			String s1 = list.get(0);
			int start = Integer.parseInt(list.get(1));
			int length = Integer.parseInt(list.get(2));
			// Converts to a 0-based start and clamps the end to the string length.
			// "abc_1234_airline,5,4" gives substring(4, 8) = "1234". Start 14 with length 10 gives
			// substring(13, 16) = "ine". A start below 1 or past the end throws and is reported as
			// failure.
			String strNew = s1.substring(start - 1, Math.min((start - 1 + length), s1.length())).toString();
			// The expected result names the variable that receives the sub-string.
			String variableName = actionInput.getRawExpectedResult();
			DataHandler.addToDictionary(variableName, strNew, actionInput.getSuiteName());
			actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", variableName, strNew));
			actionResult.setDonePassed();
			catsLogger.info("substring is :  " + strNew);

		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.info(e.getMessage());
		}
		return actionResult;
	}
}
