/*
 * Compares the value of each node named in a semicolon-separated query parameter with the expected
 * value at the same position. The comparison itself is delegated to
 * CATSXmlAndJsonService.verifyNodesValue, which also receives the substep. For each path a
 * SubStepResult is created, passed or failed from the returned boolean, and added to the action
 * result. A count mismatch, missing mandatory columns, null service data or an exception fails the
 * whole action. The service source is written into the result after the try block, whichever
 * branch ran.
 */
package com.ixnevio.qa.cats.core.actions.services;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

/**
 * Compare expectedResult with actual value of nodes specified by Query_param
 * Split expectedResult and QUery_param
 * if count mismatch fail with an argument mismatch
 *
 */

public class VerifyNodesValue extends Action {

	public VerifyNodesValue(final ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		String message = "";
		final ActionResultVO actionResult = new ActionResultVO();
		final ActionUtility actionUtil = new ActionUtility();
		String sourceFile = "";

		try {
			final ActionInputVO actionInput = this.action.getActionInput();
			final String getRawExpectedResult = actionUtil.getSetParamVariable(actionInput);
			final String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);

			// This is the same mandatory-column test as the other node checks: service data is
			// null and hasBlank reports a blank input.
			if (actionInput.getServiceData() == null && TextUtils.hasBlank(getRawExpectedResult, servConfig)) {
				message = "Mandatory columns are missing";
				actionResult.setFailed();
				this.catsLogger.debug(
						"Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");
				actionResult.setActualResult(message);
			} else if (!TextUtils.hasNull(actionUtil.getServiceDataVO(actionInput))) {
				// Unlike the expected values, the query parameter is not trimmed before splitting,
				// so " a ; b " yields " a" and "b ", keeping the outer whitespace.
				final String[] paths = actionUtil.getServiceDataVO(actionInput).getQueryParam().split("\\s*;\\s*");
				final String[] expectedResult = actionUtil.getSetParamValue(actionInput).trim().split("\\s*;\\s*");
				// Indexing expectedResult[count] inside the loop depends on this equality check.
				if (expectedResult.length == paths.length) {
					int count = 0;

					for (final String path : paths) {
						final SubStepResult substep = actionResult.createSubStepResult(actionInput);
						substep.setTestData(path);
						substep.setExpectedResult(expectedResult[count]);

						// The substep is handed to the service so that it can write to it; this
						// method decides pass or fail only from the returned boolean.
						final boolean nodePassOrFail = CATSXmlAndJsonService.verifyNodesValue(expectedResult[count],
								actionUtil.getServiceSourceValueOrDefault(actionInput), path, substep);

						if (nodePassOrFail) {
							substep.setPassed();
						} else {
							substep.setFailed();
						}
						count++;
						actionResult.addSubstep(substep);
						actionResult.setServiceResult("Service Source:\n" + sourceFile);
					}
				} else {
					actionResult.setFailed();
					final String msg = "Argument mismatch expected (" + expectedResult.length + ") and Query_Param (" + paths.length + ")";
					actionResult.setActualResult(msg);
					this.catsLogger.debug(msg);
					actionResult.setFailureCode("ParameterException");
				}
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("QueryParam is empty");
				this.catsLogger.debug("SERVICE data is empty");
			}
		} catch (final Exception e) {
			actionResult.setFailed();
			actionResult.setActualResult(TextUtils.truncateWithEllipsis(e.getMessage(), 255));
			actionResult.setFailureCode(e.getClass().getSimpleName());
			this.catsLogger.debug("Unable to perform action " + e.getMessage());
			this.catsLogger.debug(e.getMessage(), e);
		}

		// Running after the try block means the failure branches and the catch also report the
		// source; sourceFile stays empty if an exception came before it was read.
		actionResult.setServiceResult("Service Source:\n" + sourceFile);
		return actionResult;
	}
}
