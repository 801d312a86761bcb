/*
 * Builds a test step that asks ArrayUtils.checkDuplicateExist for the set of duplicated values in
 * the service-source array and compares whether that set is empty with the expected result. An
 * expected value of false, ignoring case, means no duplicates should exist; any other expected
 * value means duplicates should exist. The found duplicates are listed in the actual result and
 * the source goes to the service result.
 */
package com.ixnevio.qa.cats.core.actions.array;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.util.ArrayUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.Set;

public class VerifyArrayDuplicatesExist extends Action {

	public VerifyArrayDuplicatesExist(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		try {
			ActionInputVO actionInput = action.getActionInput();
			String sourcefile = actionUtil.getServiceSourceValue(actionInput);
			String expResult = actionInput.getExpectedResult();
			Set<String> set = ArrayUtils.checkDuplicateExist(sourcefile);
			// Prints the set size and contents to standard output in addition to the class logger.
			System.out.println("set size is >>>" + set.size() + "value is " + set.toString());
			if (!set.isEmpty()) {
				// duplicates found: only a pass unless the step expects none
				if (!"false".equalsIgnoreCase(expResult)) {
					// A null or empty expected result also counts as expecting duplicates here,
					// because only false is checked.
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
				}
				actionResult.setActualResult("Array contain duplicate elements:" + set.toString());
			} else if (expResult.equalsIgnoreCase("false")) {
				actionResult.setPassed();
				actionResult.setActualResult("Array contain distinct element");
			} else {
				// The message is the same on pass and fail when no duplicates exist; only the
				// status differs.
				actionResult.setFailed();
				actionResult.setActualResult("Array contain distinct element");
			}

			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput);
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// Any exception, including a null set from checkDuplicateExist, fails the step with
			// the exception's simple class name and no service result.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setFailed();
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}

}
