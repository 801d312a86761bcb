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

/**
 * <b>Keyword Name: Is JSON Schema Compliant</b>
 * 
 * <p>
 * This action is used check JSON along with its schema 
 * <p>
 * <b>ElementName</b> - n/a <b>TestData Column</b> - InputJson This is the JSON
 * Schema <b>Expected Result Column</b> - JSON Input JSON <b>Storedvariable
 * Column</b> - Is JSON Valid
 * 
 * <p>
 * 
 *
 */
public class IsJSONSchemaCompliant extends Action {
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(IsJSONSchemaCompliant.class);

	/**
	 * Constructor to intialize Action
	 * 
	 * @param action
	 *            - Contains Testcase Line Status
	 * 
	 * @throws DriverNotInitializedException
	 * 
	 * 
	 */
	public IsJSONSchemaCompliant(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, false);
	}

	/**
	 * The execute method will perform the action, store actual results
	 * in the result object and return it.
	 * 
	 * @return the action result, status is (True - Passed, False - Failed)
	 * 
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside Is JSON Schema Complient Action Class");
		boolean serviceExecutionStatus = false;
		String message = "JSON Schema Complient";
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		try {
			ActionInputVO action = this.action.getActionInput();
			// There is no empty-parameter guard here, so blank inputs go straight to validation.
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(action);
			String getParamValue = actionUtil.getParamValue(action);
			String getsetParamValue = actionUtil.getSetParamValue(action);
			CATSJSONService jsonService = new CATSJSONService();
			// The validation result is the step status itself, so non-compliant JSON fails the
			// step with the default message.
			serviceExecutionStatus = jsonService.validateJSONSchema(
					getParamValue, getsetParamValue, serviceDataVo);
			// The status is stored as the text "true" or "false", so a failed check still writes
			// "false" to the parameter.
			actionValue = String.valueOf(serviceExecutionStatus);
			actionUtil.setParam(actionValue, action);

		} catch (Exception e) {
			// An exception skips setParam and reports the exception message. The status stays
			// false unless validation had already returned true.
			catsLogger.error(new StringBuilder("Unable to perform action ")
					.append(e.getMessage()).toString());
			return actionUtil.setActionResult(serviceExecutionStatus,
					e.getMessage());
		}
		return actionUtil.setActionResult(serviceExecutionStatus,
				message);
	}

}
