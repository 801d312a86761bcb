/*
 * Builds a test step that compares the service-source array with the step's test data through
 * ArrayUtils.verifyComparisonOfArray, which also receives the expected result. The step passes or
 * fails on that boolean; nothing is stored, and plain setPassed/setFailed are used instead of the
 * done variants. Both arrays are echoed in the service result text.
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

public class VerifyArrayComparison extends Action {

	public VerifyArrayComparison(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		try {
			ActionInputVO actionInput = action.getActionInput();
			String testData = actionInput.getTestData();
			String expectedResult = actionInput.getExpectedResult();
			String sourceFile = actionUtil.getServiceSourceValue(actionInput);
			// The comparison runs only when neither the source nor the test data is flagged blank;
			// otherwise the step fails with a message instead of calling ArrayUtils.
			if (!ValueUtils.anyBlank(sourceFile, testData)) {
				// The expected result is passed through unchecked, so its meaning, including null,
				// is left to verifyComparisonOfArray.
				if (ArrayUtils.verifyComparisonOfArray(sourceFile, testData, expectedResult)) {
					actionResult.setPassed();
					actionResult.setActualResult("Arrays are same");
				} else {
					actionResult.setFailed();
					actionResult.setActualResult("Arrays are not same, Actual test Data Array is :" + testData);
				}
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("Either Service Source or testdata is empty");
			}
			// The service result is written on both branches, including when the inputs were
			// blank.
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput)
					+ "\nTest Data Array: \n" + testData;
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// Exceptions set the failure code to the exception's simple class name, fail the step
			// and skip the service result.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setFailed();
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}

}
