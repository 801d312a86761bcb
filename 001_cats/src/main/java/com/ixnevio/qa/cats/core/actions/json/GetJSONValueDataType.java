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
 * GetJSONValueDataType.java
 * 
 * GetJSONValueDataType Class is responsible for getting the data type of a JSON value.
 */
public class GetJSONValueDataType extends Action {
	public GetJSONValueDataType(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetJSONValueDataType As String Action Class");
		String message = "Node received is : ";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionInputVO actionInput = action.getActionInput();
		try {
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			String rawExpectedResult = actionInput.getRawExpectedResult();
			// The action stops only when both sources are missing. A non-null ServiceData or a
			// non-blank ServiceConfig on its own is enough to continue.
			if (actionInput.getServiceData() == null && ValueUtils.anyBlank(servConfig)) {
				message = "Either ServiceConfig is missing Or Service Data is empty.";
				catsLogger.debug(
						"ServiceConfig column is empty . Please provide the data in empty column ");
				actionResult.setDoneFailed();
			} else {
				actionValue = CATSXmlAndJsonService
						.setJsonValueDataType(actionUtil.getServiceSourceValueOrDefault(actionInput),
								actionUtil.getServiceDataVO(actionInput));
				// A blank data type is not written to the expected-result variable, yet the action
				// still passes. Only the report message differs.
				if (ValueUtils.anyBlank(actionValue)==false) {
					actionUtil.setExpectedResult(actionValue, actionInput);
					message = "Datatype of json value and stored in " + rawExpectedResult;
				} else {
					message = "Datatype of json value is blank and stored in " + rawExpectedResult;
				}

				actionResult.setDonePassed();
			}
			// This runs for both branches, so a failed precondition still reports its message and
			// the service source.
			actionResult.setActualResult(message);
			String serviceResult = "Service Source:\n" + actionUtil.getServiceSourceValueOrDefault(actionInput) + "\n"
					+ "Output Data" + "\n" + actionValue;
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// No pass or fail status is set on this path. The result carries only the failure code
			// and the service source, without output data.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			String serviceResult = "Service Source:\n" + actionUtil.getServiceSourceValueOrDefault(actionInput);
			actionResult.setServiceResult(serviceResult);
		}
		return actionResult;
	}
}
