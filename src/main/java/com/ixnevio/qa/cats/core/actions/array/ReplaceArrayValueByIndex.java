/*
 * Builds a test step that passes the service-source array and the step's test data to
 * ArrayUtils.replaceValueatIndex. A non-blank result goes to ActionUtility.setExpectedResult and
 * the step is done-passed, otherwise done-failed. Unlike the sibling array steps, the source array
 * is still written to the service result when an exception is caught.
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

public class ReplaceArrayValueByIndex extends Action {

	public ReplaceArrayValueByIndex(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		// Fetched outside the try block so the catch block can still read the source; an exception
		// from getActionInput itself leaves execute uncaught.
		ActionInputVO actionInput = action.getActionInput();
		try {
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			// The whole test data string goes to replaceValueatIndex as its second argument.
			actionValue = ArrayUtils.replaceValueatIndex(actionUtil.getServiceSourceValue(actionInput),
					actionInput.getTestData());
			// A blank result is treated as failure and nothing is stored.
			if (!ValueUtils.anyBlank(actionValue)) {
				actionUtil.setExpectedResult(actionValue, actionInput);
				actionResult.setActualResult("Replaced Array stored in varible is :" + actionValue);
				actionResult.setDonePassed();
			} else {
				actionResult.setActualResult("Array operation failed");
				actionResult.setDoneFailed();
			}
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput)
					+ "\nOutput Data: \n" + actionValue;
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setDoneFailed();
			actionResult.setActualResult("Array operation failed");
			// The catch block reports only the source, with no output section; if
			// getServiceSourceValue throws here too, that exception leaves execute.
			actionResult.setServiceResult("Source Array :\n" + actionUtil.getServiceSourceValue(actionInput));
		}
		return actionResult;
	}

}
