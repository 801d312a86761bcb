/*
 * Takes the last element of an array read from the service source and passes it to
 * ActionUtility.setExpectedResult. The selection is done by ArrayUtils.getFirstOrlastIndex with
 * the "last" selector; a non-blank element marks the step done-passed and a blank one done-failed.
 * The report fields are filled from the raw values before the lookup, so they are set even if it
 * throws.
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

public class GetArrayLastIndexValue extends Action {

	public GetArrayLastIndexValue(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		try {
			ActionInputVO actionInput = this.action.getActionInput();
			// Start: Set Test Data and Expected Result for Report
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			// End: Set Test Data and Expected Result for Report
			actionValue = ArrayUtils.getFirstOrlastIndex(actionUtil.getServiceSourceValue(actionInput), "last");
			// A blank last element fails the step and is not stored.
			if (!ValueUtils.anyBlank(actionValue)) {
				actionUtil.setExpectedResult(actionValue, actionInput);
				actionResult.setActualResult("Last Array index value store in variable  is: " + actionValue);
				actionResult.setDonePassed();
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("Array operation failed");
			}
			// The source array is fetched again here to pair it with the output in the service
			// result.
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput)
					+ "\nOutput Data: " + "\n" + actionValue;
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// The catch records the exception's class name as the failure code, logs the message,
			// and sets the generic failure text.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}

}
