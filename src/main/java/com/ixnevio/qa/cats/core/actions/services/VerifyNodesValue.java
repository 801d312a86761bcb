/*
 * Checks the values of several nodes in one step: the service data's query param and the expected
 * result are split on semicolons and paired by index, one sub-step per pair.
 * CATSXmlAndJsonService.verifyNodesValue receives the expected value, source, path and the
 * sub-step, and its boolean sets that sub-step's pass or fail. A count mismatch, a missing service
 * data object or an exception fails the whole step. The service source is written to the result
 * after the try/catch, so it is set on every path.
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
import com.ixnevio.qa.cats.core.vo.SubStepResult;

public class VerifyNodesValue extends Action {

	public VerifyNodesValue(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		String message = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String sourceFile = "";
		try {
			ActionInputVO actionInput = action.getActionInput();
			String getRawExpectedResult = actionUtil.getSetParamVariable(actionInput);
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);

			if ((actionInput.getServiceData() ==null  )&& ValueUtils.anyBlank( getRawExpectedResult, servConfig)) {

				message = "Mandatory columns are missing";
				actionResult.setFailed();
				catsLogger
						.debug("Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");
				actionResult.setActualResult(message);
			} else {

				if (!ValueUtils.anyNull(actionUtil.getServiceDataVO(actionInput))) {
					// Unlike the expected values, the query param is not trimmed before splitting,
					// so whitespace at either end stays on the outer paths; " a;b" gives ["
					// a","b"].
					String[] paths = actionUtil.getServiceDataVO(actionInput).getQueryParam().split("\\s*;\\s*");
					String[] expectedResult = actionUtil.getSetParamValue(actionInput).trim().split("\\s*;\\s*");
					// Each path needs exactly one expected value; "1;2" against three paths fails
					// with the mismatch message.
					if (expectedResult.length == paths.length) {
						int count = 0;
						for (String path : paths) {
							SubStepResult substep = actionResult.createSubStepResult(actionInput);
							substep.setTestData(path);
							substep.setExpectedResult(expectedResult[count]);
							// The sub-step is handed to the service along with the expected value,
							// source and path; the returned boolean alone decides pass or fail
							// here.
							if(CATSXmlAndJsonService.verifyNodesValue(expectedResult[count],
									actionUtil.getServiceSourceValueOrDefault(actionInput), path, substep)){

									substep.setPassed();	
							
							}else{
								substep.setFailed();
							}						
							// Keeps the index in step with the current path before the next
							// iteration.
							count++;
							actionResult.addSubstep(substep);
							// Repeated on every iteration with the same text.
							actionResult.setServiceResult("Service Source:\n" + sourceFile);
						}
					} else {
						// No path is checked when the counts differ.
						actionResult.setFailed();
						String msg = "Argument mismatch expected (" + expectedResult.length + ") and Query_Param ("
								+ paths.length + ")";
						actionResult.setActualResult(msg);
						catsLogger.debug(msg);
						actionResult.setFailureCode("ParameterException");
					}
				} else {
					actionResult.setFailed();
					actionResult.setActualResult("QueryParam is empty");
					catsLogger.debug("SERVICE data is empty");
				}
			}
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// This failure is logged only at debug level.
			catsLogger.debug("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
		}
		// Runs after the catch as well, so even a failed step reports the source; sourceFile is
		// still empty if the exception occurred before it was assigned.
		actionResult.setServiceResult("Service Source:\n" + sourceFile);

		return actionResult;
	}
}
