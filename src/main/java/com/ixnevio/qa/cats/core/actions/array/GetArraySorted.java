/*
 * Builds a test step that sorts the array from the step's service source with
 * ArrayUtils.sortArray, passing the step's test data as the second argument. A non-blank result
 * goes to ActionUtility.setExpectedResult and the step is done-passed; a blank result or any
 * exception makes it done-failed. The source and sorted output are joined into the service result
 * text.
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

public class GetArraySorted extends Action {

	public GetArraySorted(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		try {
			ActionInputVO actionInput = action.getActionInput();
			// The test data is read as-is and handed to sortArray; how it affects ordering is
			// decided inside ArrayUtils.
			String testdata = actionInput.getTestData();
			// Report fields are filled before the sort, so they are already set even when
			// sortArray throws.
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			actionValue = ArrayUtils.sortArray(actionUtil.getServiceSourceValue(actionInput), testdata);
			// Only a result that ValueUtils.anyBlank does not flag is stored and counted as a
			// pass.
			if (!ValueUtils.anyBlank(actionValue)) {
				actionUtil.setExpectedResult(actionValue, actionInput);
				actionResult.setDonePassed();
				actionResult.setActualResult("Sorted Array stored in variable is :" + actionValue);
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("Array operation failed");
			}
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput)
					+ "\nOutput Data: \n" + actionValue;
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// An exception yields done-failed with the exception's simple class name as failure
			// code, and no service result is written.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setDoneFailed();
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}

}
