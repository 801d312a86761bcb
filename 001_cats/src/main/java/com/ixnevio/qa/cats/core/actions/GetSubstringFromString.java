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
 * This action is used to take the substring from actual result and set the
 * substring to runtime variable.
 * 
 *
 *  
 *          <b> eleLocator :NA <br>
 *          testData :mandatory format: value to extract substring from; starting
 *          point; length of the string <br>
 *          expectedResult : Mandatory Run time variable name to save the
 *          extracted substring <br>
 *          runTimeVar : NA </b> <br>
 * @description <b>Get substring of string from specified starting point and
 *              substring length</b> <br>
 *              <b> Ex; </b> If substring value is passed as JMC001 , 3 , 3:
 *              substring will return C001
 */
public class GetSubstringFromString extends Action implements IAction {

	public GetSubstringFromString(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixnevio.qa.cats.core.actions.base.IAction#execute()
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		// Runs before the try, so null test data throws out of execute instead of failing the
		// result.
		String string = actionInput.getTestData().trim();

		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			// Parts are split on ';' with the whitespace around it removed. Fewer than three parts
			// throws IndexOutOfBoundsException into the general catch.
			List<String> list = Arrays.asList(string.split("\\s*;\\s*"));
			String s1 = list.get(0);
			int start = Integer.parseInt(list.get(1));
			int length = Integer.parseInt(list.get(2));

			// start is 1-based and the end is start+length, capped at the string length, so up to
			// length+1 characters are taken. For "JMC001;3;3", substring(2, 6) gives "C001". A
			// start of 0, or one beyond the capped end, throws.
			String strNew = s1.substring(start - 1, Math.min((start + length), s1.length())).toString();

			// The raw expected result is used as the variable name as written.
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
