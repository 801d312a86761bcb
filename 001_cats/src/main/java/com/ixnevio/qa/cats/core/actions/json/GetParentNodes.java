/*
 * Runs one JSON test step that fetches parent JSON path values and saves them under the step's
 * expected result variable. It reads the service source and service data through ActionUtility and
 * passes them to CATSXmlAndJsonService.setParentNodes. The step fails only when there is no
 * service data and the service config is blank. In every other case it passes, even when the
 * returned value is blank. Every path ends by writing a report text that starts with the service
 * source.
 */
package com.ixnevio.qa.cats.core.actions.json;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * GetParentNodes.java
 * 
 * GetParentNodes Class is responsible for getting parent json path values and storing them in the expected result.
 */
public class GetParentNodes extends Action {
	public GetParentNodes(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetNodeValue As String Action Class");
		String message = "Node received is : ";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionInputVO actionInput = action.getActionInput();
		try {
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			// The raw test data and expected result are copied into the report fields before
			// anything can throw, so the report shows the step's inputs even when the catch block
			// runs.
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			String rawExpectedResult = actionInput.getRawExpectedResult();
			if (actionInput.getServiceData() == null && ValueUtils.anyBlank(servConfig)) {
				message = "Either ServiceConfig is missing Or Service Data is empty.";
				catsLogger.debug(
						"Either ServiceConfig column is empty . Please provide the data in empty column Or ServiceData object is empty");
				actionResult.setDoneFailed();
			} else {
				actionValue = CATSXmlAndJsonService.setParentNodes(actionUtil.getServiceSourceValueOrDefault(actionInput),
						actionUtil.getServiceDataVO(actionInput));
				// A blank result is not written, so this step puts nothing under the expected
				// result variable. The step still passes, and its message says the value was
				// blank.
				if (ValueUtils.anyBlank(actionValue)==false) {
					actionUtil.setExpectedResult(actionValue, actionInput);
					message = "Parent json path values are stored in " + rawExpectedResult;
				} else {
					message = "Parent json path values is blank and stored in " + rawExpectedResult;
				}
				actionResult.setDonePassed();
			}
			actionResult.setActualResult(message);
			// Report layout is "Service Source:", then the source, then "Output Data", then the
			// value, each on its own line. When the step fails early, the output value stays "".
			String serviceResult = "Service Source:\n" + actionUtil.getServiceSourceValueOrDefault(actionInput) + "\n"
					+ "Output Data" + "\n" + actionValue;
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// The failure code is the exception's simple class name, for example
			// NullPointerException. The report in this branch holds only the service source, with
			// no output section.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			String serviceResult = "Service Source:\n" + actionUtil.getServiceSourceValueOrDefault(actionInput);
			actionResult.setServiceResult(serviceResult);
		}
		return actionResult;
	}
}
