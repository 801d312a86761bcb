/*
 * Collects all values matched by a JSON path and saves them as one string parameter. execute
 * checks that a parameter variable is named. It then fetches the list of matches through
 * CATSJSONService, using the path in the parameter value and the service data, turns the list into
 * text and hands it to setParam.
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

import java.util.List;

public class GetJSONPathsValues extends ServicesAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(GetJSONPathsValues.class);

	public GetJSONPathsValues(ActionReportVO action) throws DriverNotInitializedException {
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

			List<String> nodeValues = jsonService.getJSONPathValues(actionUtil.getParamValue(actionInput),
					serviceDataVo);
			if (null != nodeValues && nodeValues.size() > 0) {
				// A single match is stored as it is; several matches use List.toString, so matches
				// a and b become "[a, b]".
				if (nodeValues.size() == 1) {
					actionValue = nodeValues.get(0);
				} else {
					actionValue = nodeValues.toString();
				}

				// A null or empty list skips this, so the status stays false and the value stays
				// empty.
				serviceExecutionStatus = true;
			}
			// Stores the value even when nothing matched.
			actionUtil.setParam(actionValue, actionInput);

		} catch (Exception e) {
			catsLogger.error("Unable to perform action " + e.getMessage());
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}
		return actionUtil.setActionResult(serviceExecutionStatus, message);

	}
}
