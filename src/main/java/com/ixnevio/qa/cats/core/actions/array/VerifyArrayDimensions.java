/*
 * Builds a test step that checks the dimensions of the service-source array against a parameter
 * written as rows x cols. ArrayUtils.verifyDimensions returns the actual dimensions as a list
 * whose first two entries are compared with the parsed numbers. The step passes only when both
 * match, and any parse or lookup error ends in a failed step.
 */
package com.ixnevio.qa.cats.core.actions.array;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.util.ArrayUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.List;

public class VerifyArrayDimensions extends Action {

	public VerifyArrayDimensions(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		try {
			ActionInputVO actionInput = action.getActionInput();
			// The expected dimensions come from getSetParamValue, not from getExpectedResult, and
			// are trimmed before splitting.
			String expectedResult = actionUtil.getSetParamValue(actionInput).trim();
			List<Integer> actulDimension = ArrayUtils.verifyDimensions((actionUtil.getServiceSourceValue(actionInput)));
			// expectedResult is in "rows x cols" format
			String[] dimension = expectedResult.split("\\s*x\\s*");
			int row = Integer.parseInt(dimension[0]);
			int col = Integer.parseInt(dimension[1]);
			// Because row and col are int, each Integer from the list is unboxed, so values rather
			// than references are compared; a list shorter than two entries throws.
			if (actulDimension.get(0) == row && actulDimension.get(1) == col) {
				actionResult.setPassed();
			} else {
				actionResult.setFailed();
			}
			actionResult.setActualResult(
					"Actual Array dimesion is:" + actulDimension.get(0) + "x" + actulDimension.get(1));
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput);
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// Parse and index errors land here, so a malformed parameter fails the step with the
			// exception's simple class name.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setFailed();
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}

}
