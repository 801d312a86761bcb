/*
 * Checks that a JSON path matches exactly one node and, if it does, keeps that node's text.
 * execute resolves the path from the action's parameter value against the service data through
 * CATSJSONService and judges existence by the number of matches. It then passes the extracted
 * text, or an empty value, to setParam before building the result.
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

import net.minidev.json.JSONArray;

public class GetJSONPathExistsInArray extends ServicesAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(GetJSONPathExistsInArray.class);

	public GetJSONPathExistsInArray(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside Check JSON Path Exists Action Class");
		boolean serviceExecutionStatus = false;
		String message = "Finding JSON Path";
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
			JSONArray jsonArray = jsonService.getJsonObjectArrayForPath(actionUtil.getParamValue(actionInput),
					serviceDataVo);
			// Exactly one match counts as existing; zero or several matches give status false.
			if (jsonArray.size() == 1) {
				serviceExecutionStatus = true;
				message = "Node Exists";
				// Removes every double-quote character, so a node whose text is "abc" with quotes
				// is saved as abc; quotes inside the text are removed as well.
				actionValue = jsonArray.get(0).toString().replace("\"", "");
			} else {
				message = "Node does not exists";
			}
			// Runs in both branches, so the failing branch passes an empty value.
			actionUtil.setParam(actionValue, actionInput);
		} catch (Exception e) {
			catsLogger.error("Unable to perform action " + e.getMessage());
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}

		return actionUtil.setActionResult(serviceExecutionStatus, message);

	}
}
