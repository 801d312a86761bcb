/*
 * Reads the single value at a JSON path and saves it as the action's parameter. After checking
 * that a parameter variable is named, execute asks CATSJSONService for the value at the path given
 * by the parameter value, using the service data. It then stores whatever comes back.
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

public class GetJSONPathValue extends ServicesAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(GetJSONPathValue.class);

	public GetJSONPathValue(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside Get JSON Path Value Action Class");
		boolean serviceExecutionStatus = false;
		String message = "Geting JSON Path Value";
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

			actionValue = jsonService.getJSONPathValue(actionUtil.getParamValue(actionInput), serviceDataVo);
			// Success needs a non-null, non-empty value, so a path whose value is an empty string
			// is reported as a failure; the message text is the same in both cases.
			if (null != actionValue && !actionValue.isEmpty()) {
				serviceExecutionStatus = true;
			}
			// Called even when the lookup returned null or empty, so that result is what gets
			// stored.
			actionUtil.setParam(actionValue, actionInput);

		} catch (Exception e) {
			catsLogger.error("Unable to perform action " + e.getMessage());
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}

		return actionUtil.setActionResult(serviceExecutionStatus, message);

	}
}
