package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * <p>
 * Title: IterateArray.java
 * </p>
 * <p>
 * Description: This class validates the input of the array iteration action
 * </p>
 */

public class IterateArray extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(IterateArray.class);

	/**
	 * <p>
	 * The Constructor to create instance of IterateArray
	 * </p>
	 * 
	 * @param action
	 *            the ActionReportVO instance
	 * @throws DriverNotInitializedException
	 */
	public IterateArray(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * <p>
	 * execute method checks the array test data and the expected variable<br>
	 * </p>
	 * Expected:
	 * @TestData =[] - represents array field
	 * 
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			actionResult.setIgnoreSnapShot(true);
			String testData = actionInput.getTestData();
			String expVariable = actionInput.getRawExpectedResult();
			// Only checks that the test data is non-blank; the array brackets and items are not
			// checked here.
			if (testData == null || testData.trim().isEmpty()) {
				actionResult.setDoneFailed();
				actionResult.setActualResult("Test data should be an array string [value1,value2, valueN]");
				actionResult.setFailureCode("InvalidArgumentException");
			} else if (expVariable == null || !CATSRegexPatrn.find(expVariable, "(\\{{2}(\\w+)\\}{2}|\\{{3}(\\w+)\\}{3})")) {
				actionResult.setDoneFailed();
				actionResult.setActualResult("Invalid expected variable");
				actionResult.setFailureCode("BadVariableName");
			}else{
				// No iteration happens here; a pass only means both inputs were accepted.
				actionResult.setDonePassed();
			}
		} catch (Exception e) {
			// The failure code is the exception's simple class name.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
		}
		 return actionResult;

	}

}
