/*
 * Builds a test step that counts entries in the service-source array via ArrayUtils.getValueCount,
 * using the step's test data as the second argument. A count that is not blank is handed to
 * ActionUtility.setExpectedResult and the step is done-passed; otherwise, or on an exception, it
 * is done-failed. The source and computed count form the service result text.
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

public class GetArrayValCountByValue extends Action {

	public GetArrayValCountByValue(ActionReportVO action) throws DriverNotInitializedException {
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
			// Report fields are set before counting, so a throwing getValueCount still leaves them
			// populated.
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			actionValue = ArrayUtils.getValueCount(actionUtil.getServiceSourceValue(actionInput), testdata);
			// A blank count means the operation failed, and nothing is passed to
			// setExpectedResult.
			if (!ValueUtils.anyBlank(actionValue)) {
				actionUtil.setExpectedResult(actionValue, actionInput);
				actionResult.setDonePassed();
				actionResult.setActualResult("Actual value count stored in the variable is :" + actionValue);
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("Array operation failed");
			}
			// The source value is requested again here for the report text instead of reusing the
			// earlier call's result.
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput)
					+ "\nOutput Data: \n" + actionValue;
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// On any exception the simple class name of the exception becomes the failure code and
			// no service result is set.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setDoneFailed();
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}

}
