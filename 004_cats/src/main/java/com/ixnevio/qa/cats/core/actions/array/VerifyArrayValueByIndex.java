/*
 * Checks index=value pairs against an array read from the service source. execute splits the
 * parameter value into entries and records one sub-step per entry, comparing the element at that
 * index with the expected text. It then attaches the source as the service result. Any exception
 * stops the loop and marks the whole result failed, with the exception's simple class name as
 * failure code.
 */
package com.ixnevio.qa.cats.core.actions.array;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.util.ArrayUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

/**
 * Class for Index Value action. Action extracts the value by index from Service
 * Source File. Verifies the result with Expected Result
 * 
 */
public class VerifyArrayValueByIndex extends Action {
	public VerifyArrayValueByIndex(ActionReportVO iprAction)
			throws DriverNotInitializedException {
		super(iprAction);

	}

	@SuppressWarnings({ "unused"})
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();

		try {
			ActionInputVO actionInput = action.getActionInput();
			String expectedValues = actionUtil.getSetParamValue(actionInput);
			// The value is trimmed and then split on semicolons and the spaces around them, so
			// "0=a ; 2 = b" gives the entries "0=a" and "2 = b".
			String[] expectedResult = expectedValues.trim().split("\\s*;\\s*");
			String[] indexvalue;
			for (String expectedValue : expectedResult) {
				SubStepResult substep = actionResult.createSubStepResult(actionInput);
				// Limit 2 splits at the first equals sign only, so "3=x=y" checks index 3 for
				// "x=y". An entry with no equals sign leaves one element, and reading the value
				// two lines down throws.
				indexvalue = expectedValue.split("\\s*=\\s*", 2);
				String index = indexvalue[0];
				String value = indexvalue[1];
				substep.setExpectedResult(expectedValue);
				String sourceFile = actionUtil.getServiceSourceValue(actionInput);
				String[] sourceArray = ArrayUtils.getSourceArray(sourceFile);
				// A non-numeric or out-of-range index throws here and ends in the catch below.
				String valueAtindex=sourceArray[Integer.parseInt(index)];
				// This is an exact, case-sensitive string match.
				if (value.equals(valueAtindex)) {
					substep.setPassed();
				} else {
					substep.setFailed();
				}
				substep.setActualResult("Actual Value at index is :"+valueAtindex);
				actionResult.addSubstep(substep);
			}
			
			String serviceResult = "Source Array :\n"
					+ actionUtil.getServiceSourceValue(actionInput);

			actionResult.setServiceResult(serviceResult);
			return actionResult;
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setFailed();
		}
		return actionResult;
	}
}
