/*
 * Runs a test step that hands three values to CATSXmlAndJsonService.replaceNodeValueNew: the
 * TestData parameter value, the service source or its default, and the service data. A non-blank
 * result is stored in the expected-result variable. Pass or fail is not settled inside the try. A
 * flag records whether a non-blank result came back, and the block after the try/catch uses it to
 * set the status, the logged message and the actual result. Both TestData and ServiceConfig must
 * be non-blank here, because attached service data does not stand in for ServiceConfig.
 */
package com.ixnevio.qa.cats.core.actions.services;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DataParserException;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import javax.xml.xpath.XPathExpressionException;

public class ReplaceNodeValue extends Action {

	public ReplaceNodeValue(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		// Becomes true only when the replace call returns a non-blank value; every other path ends
		// failed.
		boolean serviceExecutionStatus = false;

		String message = "";

		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		String sourceFile = "";

		try {

			ActionInputVO actionInput = action.getActionInput();
			String getRawTestData = actionUtil.getParamVariable(actionInput);
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

			// One blank column among the two is enough to skip the service call.
			if (ValueUtils.anyBlank(new String[] { getRawTestData, servConfig })) {
				message = "Mandatory columns are missing";
				catsLogger.info("Either TestData or ServiceConfig column is empty . Please provide the data in empty column");
				actionResult.setDoneFailed();
			} else {
				actionValue = CATSXmlAndJsonService.replaceNodeValueNew(actionUtil.getParamValue(actionInput),
						actionUtil.getServiceSourceValueOrDefault(actionInput), actionUtil.getServiceDataVO(actionInput));

			}
			// Runs after either branch above. When the service was not called, actionValue is
			// still empty, so the flag stays false.
			if (!ValueUtils.anyBlank(new String[] { actionValue })) {
				serviceExecutionStatus = true;
				message = "Node Value is successfully replaced";
				actionUtil.setExpectedResult(actionValue, actionInput);

			}

			else {
				message = "Node Value is not successfully replaced";
			}

		} catch (IllegalArgumentException e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			catsLogger.error("ERROR processing the XML data replacing values");
			catsLogger.debug(e.getMessage(), e);

		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			catsLogger.error("Unable to perform action " + e.getMessage());
			message = e.getMessage();
			catsLogger.debug(e.getMessage(), e);
		}

		// Passing steps log at info level and failing ones at error level, with the same message
		// in both cases.
		if (serviceExecutionStatus) {
			actionResult.setDonePassed();
			catsLogger.info(message);
			actionResult.setActualResult(message);
		} else {
			actionResult.setDoneFailed();
			actionResult.setActualResult(message);
			catsLogger.error(message);
		}

		// Built after both outcomes, so a failed step still shows the source and whatever output
		// was obtained.
		actionResult.setServiceResult("Service Source:\n" + sourceFile + "\n" + "Output Data" + ": \n" + actionValue);

		return actionResult;

	}
}
