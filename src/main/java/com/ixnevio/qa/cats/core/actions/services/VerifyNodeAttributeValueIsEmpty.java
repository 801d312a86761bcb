/*
 * Checks whether a node attribute value in a service source is empty, and compares that boolean
 * with an expected result that must read "true" or "false". The expected result and service config
 * must be non-blank, and the expected value must be one of those two words, before the service is
 * called. Each branch writes its own message, and one shared setActualResult call at the end of
 * the try block stores it. Exceptions are turned into failed results with a truncated message and
 * the exception class name.
 */
package com.ixnevio.qa.cats.core.actions.services;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class VerifyNodeAttributeValueIsEmpty extends Action {

	public VerifyNodeAttributeValueIsEmpty(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		String message = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		boolean actionValue = false;
		String sourceFile = "";
		try {
			ActionInputVO actionInput = action.getActionInput();
			String getRawExpectedResult = actionUtil.getSetParamVariable(actionInput);
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			sourceFile = actionUtil.getServiceSourceValue(actionInput);
			// The expected value is resolved and trimmed before the mandatory check, so this
			// lookup runs even for a step that then fails as missing columns.
			String expectedResult = actionUtil.getSetParamValue(actionInput).trim();
			if (ValueUtils.anyBlank(getRawExpectedResult, servConfig)) {
				message = "Mandatory columns are missing";
				actionResult.setFailed();
				catsLogger.debug("Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");

			} else if (!("true".equalsIgnoreCase(expectedResult) || "false".equalsIgnoreCase(expectedResult))) {
				message = "Invalid Expected Result ";
				actionResult.setFailed();
			} else {
				// The test data is read directly from actionInput, not through actionUtil.
				actionValue = CATSXmlAndJsonService.verifyNodeAttributeValueIsEmpty(actionUtil.getServiceSourceValue(actionInput),
						actionUtil.getServiceDataVO(actionInput), actionInput.getTestData());
				if (actionValue) {
					message = "Attribute value is empty";
				} else {
					message = "Attribute value is not empty";
				}

				// For example, if the service returns true and the expected value is "True",
				// "true".equalsIgnoreCase("True") holds and the step passes; with an expected
				// value of "false" it fails.
				if (String.valueOf(actionValue).equalsIgnoreCase(expectedResult)) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
				}
				actionResult.setServiceResult("Service Source:\n" + sourceFile);
			}
			// Runs for all three non-exception branches, so the stored text is whichever message
			// that branch set.
			actionResult.setActualResult(message);

		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);

		}
		return actionResult;

	}
}
