/*
 * Runs a test step that asks CATSXmlAndJsonService.isFILEWellFormed whether the service source is
 * well formed. The boolean answer is compared with an expected true or false from the set-param
 * column. Unlike the other steps here, it needs no ServiceConfig or service data; only the
 * expected-result variable is required. Expected text other than true or false, in any case after
 * trimming, fails the step without calling the service.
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

public class VerifyIsWellFormated extends Action {

	public VerifyIsWellFormated(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		catsLogger.debug("Inside VerifyIsWellFormated As String Action Class");

		String message = "";

		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		boolean actionValue = Boolean.FALSE;
		String sourceFile = "";

		try {

			ActionInputVO actionInput = action.getActionInput();
			String getRawExpectedResult = actionUtil.getSetParamVariable(actionInput);
			sourceFile = actionUtil.getServiceSourceValue(actionInput);
			// Read and trimmed before validation, so it is ready for the true/false check below.
			String expectedResult = actionUtil.getSetParamValue(actionInput).trim();

			if (ValueUtils.anyBlank(new String[] { getRawExpectedResult })) {
				message = message + "ExpectedResult is missing ";
				catsLogger.debug(
						"ExpectedResult  column is empty . Please provide the data in empty column ");
				actionResult.setFailed();
			} else if (!("true".equalsIgnoreCase(expectedResult) || "false".equalsIgnoreCase(expectedResult))) {
				message = "Invalid Expected Result ";
				actionResult.setFailed();
			} else {
				actionValue = CATSXmlAndJsonService.isFILEWellFormed(actionUtil.getServiceSourceValue(actionInput));
				if (actionValue) {
					message = "Structure is well formated";
				} else {
					message = "Structure is not well formated";
				}
				// Compared as text. A true answer with expected "True" passes, while a false
				// answer with expected "true" fails.
				if (Boolean.toString(actionValue).equalsIgnoreCase(expectedResult)) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
				}

				// Set only when the check runs, so steps that fail validation leave the service
				// result unset here.
				actionResult.setServiceResult("Service Source:\n" + sourceFile);
			}
			
			actionResult.setActualResult(message);

		} catch (Exception e) {
			// On an exception the step fails, with the message passed through ValueUtils.truncate
			// with a limit of 255.
			actionResult.setFailed();
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
		}

		return actionResult;
	}
}
