/*
 * Finds the data type of one element of an array read from the service source, using the step's
 * test data to pick the element. ArrayUtils.getDataTypeOfValueAtIndex does the lookup; a non-blank
 * type is passed to ActionUtility.setExpectedResult and marks the step done-passed, while a blank
 * one marks it done-failed. Any exception marks the step done-failed, records the exception's
 * class name and reports its message.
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

public class GetArrayDataTypeByIndex extends Action {

	public GetArrayDataTypeByIndex(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		try {
			ActionInputVO actionInput = this.action.getActionInput();
			String testdata;
			// The test data is passed unchanged as the index argument; getDataTypeOfValueAtIndex
			// decides how it is parsed.
			testdata = actionInput.getTestData();
			// Start: Set Test Data and Expected Result for Report
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			// End: Set Test Data and Expected Result for Report
			actionValue = ArrayUtils.getDataTypeOfValueAtIndex(actionUtil.getServiceSourceValue(actionInput), testdata);
			// A blank type from the lookup counts as failure and leaves the expected result
			// unchanged.
			if (!ValueUtils.anyBlank(actionValue)) {
				actionUtil.setExpectedResult(actionValue, actionInput);
				actionResult.setDonePassed();
				actionResult.setActualResult("Actual Datatype stored in the variable is:" + actionValue);
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("Array operation failed");
			}
			// The service result shows the source array, fetched again, together with the type
			// found.
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput)
					+ "\nOutput Data: " + "\n" + actionValue;
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			actionResult.setDoneFailed();
			actionResult.setActualResult("Array operation failed");
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			// This replaces the generic text set earlier in this catch, so the report shows the
			// exception's message.
			actionResult.setActualResult(e.getMessage());
		}
		return actionResult;
	}

}
