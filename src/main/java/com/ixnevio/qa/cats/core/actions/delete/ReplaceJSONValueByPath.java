/*
 * Replaces the value at a JSON path and saves the service's returned text as the action's
 * parameter. execute requires a named parameter variable. It passes the parameter value and the
 * service data to CATSJSONService.replaceValueByJsonPath and treats any non-null, non-empty return
 * as success.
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

public class ReplaceJSONValueByPath extends ServicesAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ReplaceJSONValueByPath.class);

	public ReplaceJSONValueByPath(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside Replace JSON Path Value Action Class");
		boolean serviceExecutionStatus = false;
		String message = "Replacing JSON Path Value";
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		try {
			ActionInputVO actionInput = this.action.getActionInput();
			String getParamVar = actionUtil.getParamVariable(actionInput);
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			CATSJSONService jsonService = new CATSJSONService();

			if (getParamVar.isEmpty()) {
				return actionUtil.setActionResult(false, "no input parameter provided");
			}

			// replaceValueByJsonPath decides what the returned text holds and where the new value
			// comes from; here the text is only checked for content and then stored.
			actionValue = jsonService.replaceValueByJsonPath(actionUtil.getParamValue(actionInput), serviceDataVo);
			if (null != actionValue && !actionValue.isEmpty()) {
				serviceExecutionStatus = true;
			}

			// Stored even when the replacement returned null or empty, in which case the status
			// stays false.
			actionUtil.setParam(actionValue, actionInput);

		} catch (Exception e) {
			catsLogger.error("Unable to perform action " + e.getMessage());
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}

		return actionUtil.setActionResult(serviceExecutionStatus, message);

	}

}
