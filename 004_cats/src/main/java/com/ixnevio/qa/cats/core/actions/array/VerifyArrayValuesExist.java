/*
 * Checks that each semicolon-separated value from the parameter value occurs in the array from the
 * service source. It adds one pass or fail sub-step per value, each with a fixed actual-result
 * message. The source array text becomes the service result. Any exception fails the action with
 * the exception's simple class name as failure code.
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

public class VerifyArrayValuesExist extends Action {

	public VerifyArrayValuesExist(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);
	}

	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		try {
			ActionInputVO actionInput = action.getActionInput();
			String expectedValues = actionUtil.getSetParamValue(actionInput);

			// Trimming first keeps outer spaces off the first and last values, so "a ; b" yields
			// "a" and "b".
			String[] expectedResult = expectedValues.trim().split(
					"\\s*;\\s*");
			for (String expectedValue : expectedResult) {
				SubStepResult substep = actionResult.createSubStepResult(actionInput);
				substep.setExpectedResult(expectedValue);

				// ArrayUtils performs the membership test itself, and the source value is fetched
				// again for every entry.
				if (ArrayUtils.verifyValueExist(expectedValue,actionUtil.getServiceSourceValue(actionInput) )) {
					substep.setPassed();
					substep.setActualResult("Value present in Array");
					
				} else {
					substep.setFailed();
					substep.setActualResult("Value not found in Array");	
				}
				actionResult.addSubstep(substep);
			}
			
			String serviceResult =  "Source Array :\n"+ actionUtil.getServiceSourceValue(actionInput);
			actionResult.setServiceResult(serviceResult);
			
			return actionResult;
		} catch (Exception e) {
			// Sub-steps added before the exception are not removed; they stay alongside the
			// overall failed status.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setFailed();
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;

	}

}
