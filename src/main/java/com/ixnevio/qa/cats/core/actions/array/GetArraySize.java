/*
 * Builds a test step that reads an array from the step's service source, asks
 * ArrayUtils.getSizeOfArray for its size and, when that size is not blank, passes it to
 * ActionUtility.setExpectedResult and marks the step done-passed. In every non-exception outcome
 * the source array and the computed size are written into the service result text.
 */
package com.ixnevio.qa.cats.core.actions.array;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.util.ArrayUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class GetArraySize extends Action {

	public GetArraySize(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		try {
			ActionInputVO actionInput = action.getActionInput();
			actionValue = ArrayUtils.getSizeOfArray(actionUtil.getServiceSourceValue(actionInput));
			// The raw test data and expected result are copied into the report fields only after
			// the size call, so if getSizeOfArray throws, these report fields are never set by
			// this method.
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			// A size that ValueUtils.anyBlank flags counts as a failed operation; nothing is
			// stored in that case.
			if (!ValueUtils.anyBlank(actionValue)) {
				actionUtil.setExpectedResult(actionValue, actionInput);
				actionResult.setDonePassed();
				actionResult.setActualResult("size of array stored in the variable is " + actionValue);
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("Array operation failed");
			}
			// The source is fetched a second time for the report rather than reusing the value
			// passed to getSizeOfArray.
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput)
					+ "\nOutput Data: \n" + actionValue;
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// Any exception ends as done-failed with the exception's simple class name as failure
			// code, e.g. NumberFormatException; the service result stays unset on this path.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setDoneFailed();
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}

}
