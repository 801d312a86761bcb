/*
 * Runs a test step that takes the service source, or its default, with the step's service data,
 * passes both to CATSXmlAndJsonService.setNodes, and writes any non-blank result to the
 * expected-result variable through ActionUtility. The step fails when no service data is attached
 * and ServiceConfig is blank, or when an exception is thrown. Otherwise it passes, even for a
 * blank result. The service result always starts with the source text, so the report shows what
 * was read.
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

public class GetNodes extends Action {

	public GetNodes(ActionReportVO action) throws DriverNotInitializedException {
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
			String rawExpectedResult = actionInput.getRawExpectedResult();
			// Set before any checks so the report shows the target variable even when the step
			// fails.
			actionInput.setExpectedResultForReport(rawExpectedResult);

			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			// Held in an outer variable so the catch block can still print it.
			sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);

			// Attached service data stands in for ServiceConfig. Null data with a blank config
			// fails here, while attached data with a blank config goes on.
			if (actionInput.getServiceData() == null && ValueUtils.anyBlank(new String[] { servConfig })) {
				message = "ServiceConfig is missing.";
				catsLogger.debug("ServiceConfig column is empty . Please provide the data in empty column ");
				actionResult.setDoneFailed();
			} else {
				actionValue = CATSXmlAndJsonService.setNodes(actionUtil.getServiceSourceValueOrDefault(actionInput),
						actionUtil.getServiceDataVO(actionInput));

				if (!ValueUtils.anyBlank(new String[] { actionValue })) {
					// Skipped for a blank result, so in that case this step writes nothing to the
					// variable.
					actionUtil.setExpectedResult(actionValue, actionInput);

					message = "Node content is stored in " + rawExpectedResult;
				} else {
					message = "Node content is blank and stored in " + rawExpectedResult;
				}

				actionResult.setDonePassed();

			}
			actionResult.setActualResult(message);
			actionResult.setServiceResult("Service Source:\n" + sourceFile + "\n" + "Output Data" + ": \n"
					+ actionValue);

		} catch (Exception e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			// The exception message is passed through ValueUtils.truncate with a limit of 255
			// before it becomes the actual result.
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));
			actionResult.setServiceResult("Service Source:\n" + sourceFile);
		}

		return actionResult;

	}
}
