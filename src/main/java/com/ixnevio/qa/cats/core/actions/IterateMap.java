package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.exception.BadVariableName;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * <p>
 * Title: IterateMap.java
 * </p>
 * <p>
 * Description: This class validates the input of the map iteration action
 * </p>
 */
public class IterateMap extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(IterateMap.class);

	/**
	 * <p>
	 * The Constructor to create instance of IterateMap
	 * </p>
	 * 
	 * @param action
	 *            the ActionReportVO instance
	 * @throws DriverNotInitializedException
	 */
	public IterateMap(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * <p>
	 * execute method checks the map test data and the key, value variables<br>
	 * </p>
	 * Expected:
	 * @TestData = {}- represents map key, value pair.
	 * @Expected Result= variable names for the key and the value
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
			// The data only needs one '=' somewhere, so "a=b" passes without braces.
			if (testData == null || testData.trim().isEmpty() || !CATSRegexPatrn.find(testData, ".*=.*")) {
				actionResult.setDoneFailed();
				actionResult.setActualResult("Invalid test data should be {key1=value1, key2=value2,keyN=valueN}");
				actionResult.setFailureCode("InvalidArgumentException");
			} else if ((expVariable == null || expVariable.isEmpty())) {
				actionResult.setDoneFailed();
				actionResult.setActualResult("Expected result must have a valid variable name");
				actionResult.setFailureCode("BadVariableName");
			} else {

				// Splits on ';' with any surrounding spaces, so "{{k}} ; {{v}}" gives ["{{k}}",
				// "{{v}}"]. Input made only of separators gives no entries: neither branch runs
				// and the step passes with an empty actual result.
				String expArgs[] = expVariable.split("\\s*;\\s*");
				if (expArgs.length == 1) {
					// A single variable must be {{name}} or {{{name}}}; find() also accepts it
					// with other text around it.
					if (CATSRegexPatrn.find(expArgs[0], "(\\{{2}(\\w+)\\}{2}|\\{{3}(\\w+)\\}{3})"))
						actionResult.setActualResult("Value is set to variable " + expArgs[0]);
					else
						throw new BadVariableName(expArgs[0].toString() + " is not a valid variable");

				} else if (expArgs.length >= 2) {
					// The first name is for the key and the second for the value; entries after
					// the second are ignored.
					if (!CATSRegexPatrn.find(expArgs[0], "(\\{{2}(\\w+)\\}{2}|\\{{3}(\\w+)\\}{3})"))
						throw new BadVariableName(expArgs[0].toString() + " is not a valid variable");

					if (!CATSRegexPatrn.find(expArgs[1], "(\\{{2}(\\w+)\\}{2}|\\{{3}(\\w+)\\}{3})"))
						throw new BadVariableName(expArgs[1].toString() + " is not a valid variable");

					actionResult.setActualResult(
							"Key, Values of map are set to " + expArgs[0] + " and " + expArgs[1] + " accordingly");

				}
				actionResult.setDonePassed();
			}
		} catch (Exception e) {
			actionResult.setDoneFailed();
			// A BadVariableName thrown above lands here, so its class name becomes the failure
			// code, matching the earlier check.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
		}
		return actionResult;

	}

}
