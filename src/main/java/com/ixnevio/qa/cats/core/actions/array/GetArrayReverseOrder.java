/*
 * Reverses an array read from the service source and passes the reversed array to
 * ActionUtility.setExpectedResult. ArrayUtils.reverseOfArray does the reversal; a non-blank result
 * marks the step done-passed and a blank one done-failed. The service result shows the source
 * array next to the reversed output.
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

public class GetArrayReverseOrder extends Action {

	public GetArrayReverseOrder(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		try {
			ActionInputVO actionInput = this.action.getActionInput();
			// Reversal runs before the report fields are set, so an exception here leaves those
			// fields unset.
			actionValue = ArrayUtils.reverseOfArray(actionUtil.getServiceSourceValue(actionInput));
			// Start: Set Test Data and Expected Result for Report
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			// End: Set Test Data and Expected Result for Report
			if (!ValueUtils.anyBlank(actionValue)) {
				actionUtil.setExpectedResult(actionValue, actionInput);
				actionResult.setActualResult("Reverse of array stored in the variable is :" + actionValue);
				actionResult.setDonePassed();
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("Array operation failed");
			}
			// The source array is fetched again so the report can show it unchanged beside the
			// output.
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput)
					+ "\nOutput Data: " + "\n" + actionValue;
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// Any exception marks the step done-failed with its class name as the failure code;
			// the report shows only the generic text, while the message goes to the log.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setDoneFailed();
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}

}
