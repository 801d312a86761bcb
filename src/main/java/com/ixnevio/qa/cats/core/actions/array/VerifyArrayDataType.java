/*
 * Builds a test step that finds the data type of the service-source array with
 * ArrayUtils.getDataTypeOfArray and compares it with the expected result, ignoring case. A missing
 * or empty source fails the step without calling ArrayUtils. The source and detected type are
 * written to the service result.
 */
package com.ixnevio.qa.cats.core.actions.array;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.util.ArrayUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class VerifyArrayDataType extends Action {

	public VerifyArrayDataType(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		// Starts empty so the report shows an empty output section when the source is missing.
		String dataType = "";
		try {
			ActionInputVO actionInput = action.getActionInput();
			String sourceFile = actionUtil.getServiceSourceValue(actionInput);
			String expectedResult = actionInput.getExpectedResult();
			// Null is checked before isEmpty, so a null source reaches the failure branch instead
			// of throwing.
			if (null != sourceFile && !sourceFile.isEmpty()) {
				dataType = ArrayUtils.getDataTypeOfArray(sourceFile);
				// Case-insensitive match: a detected type of Integer and an expected integer pass;
				// a null expected result gives false and fails.
				if (dataType.equalsIgnoreCase(expectedResult)) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
				}
				// The actual result is set on both pass and fail so the report always shows the
				// detected type.
				actionResult.setActualResult("Actual Data type is :" + dataType);
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("Source Array is missing");
			}
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput)
					+ "\nOutput Data: \n" + dataType;
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// A null type from getDataTypeOfArray makes the comparison throw, so it ends here as a
			// failure.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setFailed();
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}

}
