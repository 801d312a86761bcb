/*
 * Concatenates the array in the step's test data with the array read from the service source, and
 * passes the merged array to ActionUtility.setExpectedResult. ArrayUtils.concateArray does the
 * merge; a non-blank result marks the step done-passed and a blank one done-failed. The report
 * message is chosen first and applied after the status. Any exception marks the step done-failed
 * with the exception's class name as the failure code.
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

public class GetArrayMerged extends Action {

	public GetArrayMerged(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		String message = "";
		String testData;
		String sourceFile;
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		try {
			ActionInputVO actionInput = this.action.getActionInput();
			testData = actionInput.getTestData();
			// The source array is read once here and again when the service result is built.
			sourceFile = actionUtil.getServiceSourceValue(actionInput);
			// Start: Set Test Data and Expected Result for Report
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			// End: Set Test Data and Expected Result for Report
			actionValue = ArrayUtils.concateArray(testData, sourceFile);
			// This check only picks the report message; the status is set by the matching check
			// below.
			if (!ValueUtils.anyBlank(actionValue)) {
				message = "Merge Array stored in expected Result is :" + actionValue;
				actionUtil.setExpectedResult(actionValue, actionInput);
			} else {
				message = "Array operation failed";
			}
			// The same blank test decides the step status, so the message and the status always
			// agree.
			if (!ValueUtils.anyBlank(actionValue)) {
				actionUtil.setExpectedResult(actionValue, actionInput);
				actionResult.setDonePassed();
			} else {
				actionResult.setDoneFailed();
			}
			actionResult.setActualResult(message);
			// The service result shows only the source array and the merged output, not the test
			// data array.
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput)
					+ "\nOutput Data: " + "\n" + actionValue;
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			// The step is marked done-failed, and the exception detail goes only to the log.
			actionResult.setDoneFailed();
			actionResult.setActualResult("Array operation failed");
		}

		return actionResult;
	}

}
