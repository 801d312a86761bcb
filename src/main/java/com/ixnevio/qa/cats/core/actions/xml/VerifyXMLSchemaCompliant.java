/*
 * Runs a schema-compliance check on XML described by the step's input and turns the outcome into a
 * pass or fail result. The service-config value is read first, and only when it is non-blank is
 * the XML service asked to verify; otherwise the check counts as not compliant. Any exception is
 * caught, its simple class name becomes the failure code and its message becomes the actual
 * result.
 */
package com.ixnevio.qa.cats.core.actions.xml;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXMLService;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class VerifyXMLSchemaCompliant extends Action {

	public VerifyXMLSchemaCompliant(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetNodeValue As String Action Class");
		boolean serviceExecutionStatus = Boolean.FALSE;
		String message = null;
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		// Starts false so that a blank service config or a thrown exception both end in the failed
		// branch below.
		boolean actionValue = Boolean.FALSE;
		try {
			ActionInputVO actionInput = action.getActionInput();
			String servConfig = actionUtil
					.getServiceConfigVariable(actionInput);
			CATSXMLService xmlService = new CATSXMLService();
			if (ValueUtils.anyBlank(servConfig)) {
				catsLogger
						.info("Either ServiceConfig or ServiceSource column is empty . Please provide the data in empty column ");
			} else {
				actionValue = xmlService.verifyXMLSchemaCompliant(
						actionUtil.getServiceSourceValue(actionInput),
						actionUtil.getServiceDataVO(actionInput));
			}

			if (actionValue) {
				serviceExecutionStatus = Boolean.TRUE;
				message = " Given XML is Schema Compliant ";
			} else {
				message = " Given XML is not Schema Compliant ";
			}
		} catch (Exception e) {
			// The exception's message replaces any earlier text, so a failed run reports the error
			// cause as its actual result.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			message = e.getMessage();
			catsLogger.debug(e.getMessage(), e);
		}

		// Exactly one branch sets the status, and both record the message, which can be null if
		// the exception carried no message.
		if (serviceExecutionStatus) {
			actionResult.setPassed();
			catsLogger.debug(message);
			actionResult.setActualResult(message);
		} else {
			actionResult.setFailed();
			actionResult.setActualResult(message);
			catsLogger.error(message);
		}

		return actionResult;
	}

}
