/*
 * Tests whether two JSON inputs are equal and records the result. The action's parameter value and
 * set-parameter value go to CATSJSONService.isJSONEqual together with the service data. The
 * boolean becomes both the stored parameter text and the result status, while the message text
 * stays the same either way.
 */
package com.ixnevio.qa.cats.core.actions.delete;

import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSJSONService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class CompareJSON extends ServicesAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(CompareJSON.class);

	public CompareJSON(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside Compare JSON Action Class");
		boolean serviceExecutionStatus = false;
		String message = "Checking 2 JSON objects are equal";
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		try {
			ActionInputVO actionInput = this.action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String getParamValue = actionUtil.getParamValue(actionInput);
			String getsetParamValue = actionUtil.getSetParamValue(actionInput);
			CATSJSONService jsonService = new CATSJSONService();
			serviceExecutionStatus = jsonService.isJSONEqual(getParamValue, getsetParamValue, serviceDataVo);
			// Stored as the text "true" or "false" so later steps can read the comparison outcome.
			actionValue = String.valueOf(serviceExecutionStatus);
			actionUtil.setParam(actionValue, actionInput);
		} catch (Exception e) {
			// On an exception the status is whatever was reached before it, and the exception's
			// message replaces the normal one.
			catsLogger.error("Unable to perform action " + e.getMessage());
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}
		return actionUtil.setActionResult(serviceExecutionStatus, message);
	}
}
