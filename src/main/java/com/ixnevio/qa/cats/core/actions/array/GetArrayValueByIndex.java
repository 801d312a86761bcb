/*
 * Builds a test step that reads one element from the service-source array through
 * ArrayUtils.getValueatIndex, with the step's test data as the second argument. A non-blank
 * element goes to ActionUtility.setExpectedResult and the step is done-passed; a blank element or
 * any exception makes it done-failed. The source and element are reported together as the service
 * result.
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

public class GetArrayValueByIndex extends Action {

	public GetArrayValueByIndex(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		try {
			ActionInputVO actionInput = action.getActionInput();
			String testdata = actionInput.getTestData();
			// Report fields are filled before the lookup so they are present even if
			// getValueatIndex throws.
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			actionValue = ArrayUtils.getValueatIndex(actionUtil.getServiceSourceValue(actionInput), testdata);
			// Only a value that ValueUtils.anyBlank does not flag is stored; a blank value is
			// reported as a failed operation.
			if (!ValueUtils.anyBlank(actionValue)) {
				actionUtil.setExpectedResult(actionValue, actionInput);
				actionResult.setDonePassed();
				actionResult.setActualResult("Array index value stored in the variable is :" + actionValue);
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("Array operation failed");
			}
			// The source is fetched again for the report text rather than reused from the lookup
			// call.
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput)
					+ "\nOutput Data: \n" + actionValue;
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// Exceptions set the failure code to the exception's simple class name and leave the
			// service result unset.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setDoneFailed();
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}

}
