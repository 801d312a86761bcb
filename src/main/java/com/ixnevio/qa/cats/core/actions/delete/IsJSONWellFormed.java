/*
 * Checks whether the action's parameter value parses as well-formed JSON. execute will not run
 * unless a parameter variable is named. It then passes only the parameter value to
 * CATSJSONService.isJSONWellFormed, with no service data, and stores the boolean as "true" or
 * "false" through setParam.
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

public class IsJSONWellFormed extends ServicesAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(IsJSONWellFormed.class);

	public IsJSONWellFormed(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside Is JSON WellFormed Action Class");
		boolean serviceExecutionStatus = false;
		String message = "JSON Wellformedness";
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		try {
			ActionInputVO actionInput = this.action.getActionInput();
			String getParamVar = actionUtil.getParamVariable(actionInput);
			CATSJSONService jsonService = new CATSJSONService();
			
			if (getParamVar.isEmpty()) {
				return actionUtil.setActionResult(false, "no input parameter provided");
			}

			// Malformed input that the service reports as false gives a failed result with the
			// generic message; only a thrown exception replaces that message.
			serviceExecutionStatus = jsonService.isJSONWellFormed(actionUtil.getParamValue(actionInput));
			actionValue = String.valueOf(serviceExecutionStatus);
			actionUtil.setParam(actionValue, actionInput);

		} catch (Exception e) {
			catsLogger.error("Unable to perform action " + e.getMessage());
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}

		return actionUtil.setActionResult(serviceExecutionStatus, message);
	}
}
