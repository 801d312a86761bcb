/*
 * Runs one JSON test step that finds the parent JSON paths of nodes whose value contains the given
 * data. It sends the service source and service data to
 * CATSXmlAndJsonService.setParentNodesbyVauleContains. A non-blank result is stored under the
 * variable named by the raw expected result. The step fails only when there is no service data and
 * the service config is blank. Otherwise it passes whether or not a path was found, and it records
 * a message and a source-plus-output report.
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
 * GetParentNodesByValueContains.java
 * 
 * GetParentNodesByValueContains Class is responsible for getting parent json paths of nodes whose value contains the given data.
 */
public class GetParentNodesByValueContains extends Action {
	public GetParentNodesByValueContains(ActionReportVO action) throws DriverNotInitializedException {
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
			// Copying the raw test data and expected result into the report fields first means the
			// report keeps the step's inputs even if a later call throws.
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			String rawExpectedResult = actionInput.getRawExpectedResult();
			
			// Both conditions must hold to fail. With a blank config but service data present, the
			// lookup still runs on that data.
			if (actionInput.getServiceData() == null && ValueUtils.anyBlank(servConfig)) {
				message = "Either ServiceConfig is missing. Or Service Data is missing";
				catsLogger.debug(
						"Either ServiceConfig column is empty . Please provide the data in empty column Or Service Data is empty.");
				actionResult.setDoneFailed();
			} else {
				actionValue = CATSXmlAndJsonService.setParentNodesbyVauleContains(actionUtil.getServiceSourceValueOrDefault(actionInput),
						actionUtil.getServiceDataVO(actionInput));

				// When no path comes back, setExpectedResult is skipped and nothing is written for
				// this step. The step is still marked passed, and the message states the path was
				// blank.
				if (ValueUtils.anyBlank(actionValue)==false) {
					actionUtil.setExpectedResult(actionValue, actionInput);
					message = "Parent json path are stored in " + rawExpectedResult;
				} else {
					message = "Parent json path is blank and stored in " + rawExpectedResult;
				}
				actionResult.setDonePassed();
			}
			actionResult.setActualResult(message);
			String serviceResult = "Service Source:\n" + actionUtil.getServiceSourceValueOrDefault(actionInput) + "\n"
					+ "Output Data" + "\n" + actionValue;
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// The exception's simple class name becomes the failure code. The report holds only
			// the service source, because the output may never have been produced.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			String serviceResult = "Service Source:\n" + actionUtil.getServiceSourceValueOrDefault(actionInput);
			actionResult.setServiceResult(serviceResult);
		}
		return actionResult;
	}
}
