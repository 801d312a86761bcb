/*
 * Removes duplicate elements from an array read from the service source and passes the distinct
 * array to ActionUtility.setExpectedResult. ArrayUtils.disticntArrayElement does the
 * de-duplication; a non-blank result marks the step done-passed and a blank one done-failed. The
 * service result lists the source array and the distinct output side by side.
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

public class GetArrayDistinctValues extends Action {

	public GetArrayDistinctValues(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		try {
			ActionInputVO actionInput = this.action.getActionInput();
			// The source is read and de-duplicated before the report fields are set, so if either
			// step throws, the report test data and expected result are left unset.
			actionValue = ArrayUtils.disticntArrayElement(actionUtil.getServiceSourceValue(actionInput));
			// Start: Set Test Data and Expected Result for Report
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			// End: Set Test Data and Expected Result for Report
			if (!ValueUtils.anyBlank(actionValue)) {
				actionUtil.setExpectedResult(actionValue, actionInput);
				actionResult.setDonePassed();
				actionResult.setActualResult("Actual Distinct Array stored in the variable is :" + actionValue);
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("Array operation failed");
			}
			// The source array is fetched again to build the service result.
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput)
					+ "\nOutput Data: " + "\n" + actionValue;
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// The catch records the exception's class name as the failure code and logs it, and
			// the final actual result is the exception's message.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Array operation failed");
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setActualResult(e.getMessage());
		}
		return actionResult;
	}

}
