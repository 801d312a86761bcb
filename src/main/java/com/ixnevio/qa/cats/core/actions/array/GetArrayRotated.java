/*
 * Rotates an array read from the service source by the amount given in the step's test data, and
 * passes the rotated array to ActionUtility.setExpectedResult. ArrayUtils.getRotatedArray performs
 * the rotation; a non-blank result marks the step done-passed and a blank one done-failed. The
 * report fields are filled from the raw values before the rotation runs.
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

public class GetArrayRotated extends Action {

	public GetArrayRotated(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		try {
			ActionInputVO actionInput = this.action.getActionInput();
			// The test data is passed unchanged as the rotation argument, and getRotatedArray
			// decides how to parse it and which way to turn the array.
			String testdata = actionInput.getTestData();
			// Start: Set Test Data and Expected Result for Report
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			// End: Set Test Data and Expected Result for Report
			actionValue = ArrayUtils.getRotatedArray(actionUtil.getServiceSourceValue(actionInput), testdata);
			// A blank rotated array fails the step and is not stored.
			if (!ValueUtils.anyBlank(actionValue)) {
				actionUtil.setExpectedResult(actionValue, actionInput);
				actionResult.setDonePassed();
				actionResult.setActualResult("Rotated Array stored in the variable is :" + actionValue);
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("Array operation failed");
			}
			// The source array is fetched again so the service result can show the input before
			// rotation beside the output.
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput)
					+ "\nOutput Data: " + "\n" + actionValue;
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// Any exception marks the step done-failed with its class name as the failure code,
			// and the message goes only to the log.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setDoneFailed();
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}

}
