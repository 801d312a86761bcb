/*
 * Validates JSON against a schema and records the outcome. The action's parameter value and
 * set-parameter value are passed with the service data to CATSJSONService.validateJSONSchema,
 * which decides which argument is the document and which is the schema. The boolean becomes the
 * stored parameter text and the result status.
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

public class IsJSONSchemaCompliant extends ServicesAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(IsJSONSchemaCompliant.class);

	public IsJSONSchemaCompliant(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside Is JSON Schema Complient Action Class");
		boolean serviceExecutionStatus = false;
		String message = "JSON Schema Complient";
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		try {
			ActionInputVO actionInput = this.action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String getParamValue = actionUtil.getParamValue(actionInput);
			String getsetParamValue = actionUtil.getSetParamValue(actionInput);
			CATSJSONService jsonService = new CATSJSONService();
			serviceExecutionStatus = jsonService.validateJSONSchema(getParamValue, getsetParamValue, serviceDataVo);
			// "true" or "false" is stored so later steps can branch on compliance; the message
			// text does not change with the outcome.
			actionValue = String.valueOf(serviceExecutionStatus);
			actionUtil.setParam(actionValue, actionInput);
		} catch (Exception e) {
			// Keeps the status reached before the exception and reports the exception's message
			// instead of the normal one.
			catsLogger.error("Unable to perform action " + e.getMessage());
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}
		return actionUtil.setActionResult(serviceExecutionStatus, message);
	}
}
