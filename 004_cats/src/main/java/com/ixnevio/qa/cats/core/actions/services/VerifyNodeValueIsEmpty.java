/*
 * Runs a test step that asks CATSXmlAndJsonService whether a node in a service source is empty,
 * and compares that answer with an expected result of true or false. execute reads its inputs
 * through a new ActionUtility. It fails the step when service data is absent and an input column
 * is blank, and also when the expected result is neither true nor false. Otherwise the step passes
 * when the service's answer matches the expected result. Exceptions raised inside the try block
 * become a failed result with a failure code instead of propagating.
 */
package com.ixnevio.qa.cats.core.actions.services;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class VerifyNodeValueIsEmpty extends Action {

	public VerifyNodeValueIsEmpty(final ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		String message = "";
		final ActionResultVO actionResult = new ActionResultVO();
		final ActionUtility actionUtil = new ActionUtility();
		boolean actionValue = Boolean.FALSE;
		String sourceFile = "";

		try {
			final ActionInputVO actionInput = this.action.getActionInput();
			final String getRawExpectedResult = actionUtil.getSetParamVariable(actionInput);
			final String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
			final String expectedResult = actionUtil.getSetParamValue(actionInput).trim();

			// The mandatory-column failure needs both conditions: getServiceData must be null and
			// hasBlank must report a blank among the raw expected result and service config. When
			// service data is present, the step goes on even if those columns are blank.
			if (actionInput.getServiceData() == null && TextUtils.hasBlank(getRawExpectedResult, servConfig)) {
				message = "Mandatory columns are missing";
				actionResult.setFailed();
				this.catsLogger.debug(
						"Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");
			} else if ("true".equalsIgnoreCase(expectedResult) || "false".equalsIgnoreCase(expectedResult)) {

				// Only a case-insensitive true or false reaches this call; for example an expected
				// value of " TRUE " has already been trimmed to TRUE.
				actionValue = CATSXmlAndJsonService.checkNodeValueEmpty(
						actionUtil.getServiceSourceValueOrDefault(actionInput), actionUtil.getServiceDataVO(actionInput));

				if (actionValue) {
					message = " Node value is empty ";
				} else {
					message = " Node value is not empty ";
				}
				// Boolean.toString gives lower-case "true" or "false", so the ignore-case
				// comparison lets FALSE pass when the node holds a value.
				if (Boolean.toString(actionValue).equalsIgnoreCase(expectedResult)) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
				}
				actionResult.setServiceResult("Service Source:\n" + sourceFile);
			} else {
				message = "Invalid Expected Result ";
				actionResult.setFailed();
			}

			// Every non-exception branch writes its message here; the catch writes the exception
			// message instead, cut to 255 characters.
			actionResult.setActualResult(message);
		} catch (final Exception e) {
			actionResult.setFailed();
			actionResult.setActualResult(TextUtils.truncateWithEllipsis(e.getMessage(), 255));
			actionResult.setFailureCode(e.getClass().getSimpleName());
			this.catsLogger.debug("Unable to perform action " + e.getMessage());
			this.catsLogger.debug(e.getMessage(), e);
		}

		return actionResult;
	}

}
