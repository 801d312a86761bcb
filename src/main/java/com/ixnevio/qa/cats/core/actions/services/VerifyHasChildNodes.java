/*
 * Runs a test step that asks CATSXmlAndJsonService.verifyXmlhasChildNodes whether the service
 * source has child nodes, using the source as given with no default. The answer is compared with
 * an expected value of true or false taken from the set-param column. That value must read true or
 * false in any letter case after trimming; any other text fails the step before the service call.
 * The service result is set only when the check actually runs.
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

public class VerifyHasChildNodes extends Action {

	public VerifyHasChildNodes(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		String message = "";

		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		boolean actionValue = Boolean.FALSE;
		String sourceFile = "";

		try {

			ActionInputVO actionInput = action.getActionInput();
			String getRawExpectedResult = actionUtil.getSetParamVariable(actionInput);
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			sourceFile = actionUtil.getServiceSourceValue(actionInput);

			// Trimmed so that values such as " TRUE " still match.
			String expectedResult = actionUtil.getSetParamValue(actionInput).trim();

			if (ValueUtils.anyBlank(new String[] { getRawExpectedResult, servConfig })) {
				message = "Mandatory columns are missing";
				catsLogger.debug("Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");
				actionResult.setFailed();

			} else if (!("true".equalsIgnoreCase(expectedResult) || "false".equalsIgnoreCase(expectedResult))) {
				message = "Invalid Expected Result ";
				actionResult.setFailed();

			} else {
				actionValue = CATSXmlAndJsonService.verifyXmlhasChildNodes(actionUtil.getServiceSourceValue(actionInput),
						actionUtil.getServiceDataVO(actionInput));

				if (actionValue) {
					message = "Child Nodes are present ";

				} else {
					message = "Child Nodes are not present ";
				}

				// The boolean is compared as text. A false result with expected "FALSE" passes,
				// and a true result with expected "false" fails.
				if (Boolean.toString(actionValue).equalsIgnoreCase(expectedResult)) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
				}

				actionResult.setServiceResult("Service Source:\n" + sourceFile);
			}

			actionResult.setActualResult(message);

		} catch (Exception e) {
			// Exceptions fail the step. The message is cut through ValueUtils.truncate with a
			// limit of 255, and the failure code is the exception's simple class name.
			actionResult.setFailed();
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
		}

		return actionResult;
	}
}
