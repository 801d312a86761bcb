/*
 * Compares an expected value from the action's set-parameter input with a parent node name in the
 * service source, using CATSXmlAndJsonService. The action passes only when that call returns true,
 * and the service source text is attached to the result on every path.
 */
package com.ixnevio.qa.cats.core.actions.services;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class VerifyParentNodeName extends Action {

	public VerifyParentNodeName(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ActionResultVO execute() throws Exception {

		// Stays false unless the service call returns true, so both a skipped call and a thrown
		// exception reach setFailed below.
		boolean serviceExecutionStatus = Boolean.FALSE;
		String message = null;
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		boolean actionValue = Boolean.FALSE;
		String sourceFile = "";
		try {

			ActionInputVO actionInput = action.getActionInput();
			String getRawExpectedResult = actionUtil.getSetParamVariable(actionInput);
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			sourceFile = actionUtil.getServiceSourceValue(actionInput);

			// The blank check uses the variable forms of both columns. If either is blank, no call
			// is made and the action fails with the "not same" message.
			if (ValueUtils.anyBlank(new String[] { getRawExpectedResult, servConfig })) {
				catsLogger.info("Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");

			} else {
				// The expected value is trimmed first. actionResult is passed in too, so the
				// service can write to it before pass or fail is set here.
				actionValue = CATSXmlAndJsonService.verifyParentNodeName(actionUtil.getSetParamValue(actionInput).trim(), actionUtil.getServiceSourceValue(actionInput),
						actionUtil.getServiceDataVO(actionInput), actionResult);
			}

			if (actionValue) {
				serviceExecutionStatus = Boolean.TRUE;
				message = "Given attribute value is same as actual value ";

			} else {
				message = "Given attribute value is not same as actual value ";
			}

		} catch (Exception e) {
			// The failure code is the exception's simple class name, such as NullPointerException.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			message = e.getMessage();
			catsLogger.debug(e.getMessage(), e);
		}

		if (serviceExecutionStatus) {
			actionResult.setPassed();
			catsLogger.info(message);
		} else {
			actionResult.setFailed();
			catsLogger.error(message);
		}
		actionResult.setServiceResult("Service Source:\n" + sourceFile);
		return actionResult;

	}
}
