/*
 * Runs a test step that replaces values at given JSON paths through the JSON service and stores
 * the resulting text as a parameter on the step's input. The step needs a parameter variable,
 * whose value is passed to the service together with the service data. A non-empty result passes,
 * and a missing variable fails at once. Exceptions are logged and returned as a failure carrying
 * their message.
 */
package com.ixnevio.qa.cats.core.actions.json;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSJSONService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class ReplaceJSONValueByPaths extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ReplaceJSONValueByPaths.class);

	public ReplaceJSONValueByPaths(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside Replace JSON Paths Values Action Class");

		boolean serviceExecutionStatus = false;
		String message = "Replacing JSON PATHS Values";
		ActionUtility actionUtil = new ActionUtility();

		String actionValue = "";
		try {

			ActionInputVO actionInput = action.getActionInput();
			String getParamVar = actionUtil.getParamVariable(actionInput);
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);

			CATSJSONService jsonService = new CATSJSONService();


			// With no variable the service is never called and setParam is skipped, so no
			// parameter is written.
			if (getParamVar.isEmpty()) {
				return actionUtil.setActionResult(false, "no input parameter provided");

			} 
			
			else {
				actionValue = jsonService.replaceValuesByJsonPaths(actionUtil.getParamValue(actionInput),serviceDataVo);
				// Null or empty output from the service counts as a failure, but setParam still
				// stores that output.
				if (actionValue != null && !actionValue.isEmpty()) {
					serviceExecutionStatus = true;
				}
				actionUtil.setParam(actionValue, actionInput);

			}
		} catch (Exception e) {
			catsLogger.error("Unable to perform action " + e.getMessage());
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}
		return actionUtil.setActionResult(serviceExecutionStatus, message);
	}
}
