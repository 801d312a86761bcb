/*
 * Runs a test step that passes the TestData parameter value, the service source or its default,
 * and the service data to CATSXmlAndJsonService.replaceNodeValuesNew. The returned string is
 * always written to the expected-result variable. Whether anything changed is judged by comparing
 * the output with the source text. That comparison only changes the message: once the service is
 * called, the step passes. Exceptions fail the step with a shortened message and a service result
 * holding only the source.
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

public class ReplaceNodeValues extends Action {

	public ReplaceNodeValues(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		String message = "";

		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		String sourceFile = "";

		try {

			ActionInputVO actionInput = action.getActionInput();
			String getRawTestData = actionUtil.getParamVariable(actionInput);
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			// Kept outside the try so it serves both the change check and the catch block.
			sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
			String rawExpectedResult = actionInput.getRawExpectedResult();
			actionInput.setExpectedResultForReport(rawExpectedResult);

			// TestData is always needed. ServiceConfig is needed only when no service data is
			// attached, as the service data then stands in for it.
			if (ValueUtils.anyBlank(getRawTestData) || actionInput.getServiceData() == null && ValueUtils.anyBlank(servConfig)) {
				message = "Mandatory columns are missing";
				catsLogger.info("Either TestData or ServiceConfig column is empty . Please provide the data in empty column");
				actionResult.setDoneFailed();
			} else {
				actionValue = CATSXmlAndJsonService.replaceNodeValuesNew(actionUtil.getParamValue(actionInput),
						actionUtil.getServiceSourceValueOrDefault(actionInput),
						actionUtil.getServiceDataVO(actionInput));

				// An unchanged string counts as no replacement. For example, when the output
				// equals the source text the message says not replaced, yet the step still passes
				// below.
				if (!sourceFile.equals(actionValue)) {
					message = "Node Values are successfully replaced and new String is stored in " + rawExpectedResult;
				} else {
					message = "Node Values are not successfully replaced";
				}

				// Written even when nothing changed, so the variable then holds text equal to the
				// source.
				actionUtil.setExpectedResult(actionValue, actionInput);

				actionResult.setDonePassed();
			}
			actionResult.setActualResult(message);
			actionResult.setServiceResult("Service Source:\n" + "==========================================\n"
					+ sourceFile + "\n" + "==========================================\n" + "Output Data"
					+ "\n==========================================\n" + actionValue);
		} catch (Exception e) {
			// The exception message passes through ValueUtils.truncate with a limit of 255.
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setServiceResult("Service Source:\n" + sourceFile);
		}

		return actionResult;

	}
}
