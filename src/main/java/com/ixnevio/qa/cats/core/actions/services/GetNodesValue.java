/*
 * Runs a test step that passes the service source, or its default, and the step's service data to
 * CATSXmlAndJsonService.setNodesValue. Any non-blank result is then stored in the expected-result
 * variable. Validation matches GetNodes: ServiceConfig may be blank only when service data is
 * attached. A blank result still marks the step passed, with a message saying the stored content
 * is blank. The service result lays out source and output between separator lines.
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

public class GetNodesValue extends Action {

	public GetNodesValue(ActionReportVO action) throws DriverNotInitializedException {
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
			// Reported up front so it shows even when the step fails.
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			String rawExpectedResult = actionInput.getRawExpectedResult();
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			// Kept in an outer variable so the catch block can repeat it in the service result.
			sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);

			// For example, null service data with a blank ServiceConfig fails here without calling
			// the service.
			if (actionInput.getServiceData() == null && ValueUtils.anyBlank(new String[] { servConfig })) {
				message = "ServiceConfig is missing.";
				catsLogger.info("Service Config column is empty . Please provide the data in empty column");
				actionResult.setDoneFailed();
			} else {
				actionValue = CATSXmlAndJsonService.setNodesValue(actionUtil.getServiceSourceValueOrDefault(actionInput),
						actionUtil.getServiceDataVO(actionInput));

				if (!ValueUtils.anyBlank(new String[] { actionValue })) {
					// Only a non-blank result is written to the variable.
					actionUtil.setExpectedResult(actionValue, actionInput);

					message = "Node content is stored in " + rawExpectedResult;
				} else {
					message = "Node content is blank and stored in " + rawExpectedResult;
				}
				actionResult.setDonePassed();
			}
			actionResult.setActualResult(message);
			actionResult.setServiceResult("Service Source:\n==========================================\n" + sourceFile
					+ "\n==========================================\n" + "Output Data"
					+ "\n==========================================\n" + actionValue);
		} catch (Exception e) {
			// The failure code is the exception's simple class name, such as NullPointerException.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			// The exception message goes through ValueUtils.truncate with a limit of 255.
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));
			catsLogger.debug(e.getMessage(), e);
			actionResult.setServiceResult("Service Source:\n" + sourceFile);
		}

		return actionResult;

	}
}
