/*
 * Checks several node paths in one step: the service data's query param and the expected result
 * are each split on semicolons, and each path is paired with the expected value at the same index.
 * Each pair becomes a sub-step whose existence check goes through
 * CATSXmlAndJsonService.verifyNodesExist and whose pass or fail is set on the sub-step. On the
 * per-path branch, this method sets no pass or fail on actionResult itself. A count mismatch, a
 * missing service data object or an exception fails the whole step instead.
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

public class VerifyNodesExist extends Action {

	public VerifyNodesExist(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		String message = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		// Reused for each path and overwritten on every service call.
		boolean actionValue = false;
		String sourceFile = "";
		try {
			ActionInputVO actionInput = action.getActionInput();
			String getRawExpectedResult = actionUtil.getSetParamVariable(actionInput);
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);

			// Fails here only when there is no service data object and the expected-result or
			// config column is blank.
			if ((actionInput.getServiceData() ==null  )&& ValueUtils.anyBlank( getRawExpectedResult, servConfig)) {

				message = "Mandatory columns are missing";
				actionResult.setFailed();
				catsLogger.debug("Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");
				actionResult.setActualResult(message);
			} else {

				if (!ValueUtils.anyNull(actionUtil.getServiceDataVO(actionInput))) {
					// The query param is trimmed, then split so that spaces around each semicolon
					// are dropped; "a ; b;c" gives ["a","b","c"]. String.split also drops trailing
					// empty entries, so "a;b;" gives two paths.
					String[] paths = actionUtil.getServiceDataVO(actionInput).getQueryParam().trim().split("\\s*;\\s*");
					String[] expectedResult = actionUtil.getSetParamValue(actionInput).trim().split("\\s*;\\s*");
					// For example, three paths against two expected values goes to the else branch
					// with "Argument mismatch expected (2) and Query_Param (3)".
					if (expectedResult.length == paths.length) {
						// Index into expectedResult that moves in step with the paths loop.
						int count = 0;
						for (String path : paths) {
							SubStepResult substep = actionResult.createSubStepResult(actionInput);
							substep.setTestData(path);
							substep.setExpectedResult(expectedResult[count]);

							// A badly spelled entry fails only its own sub-step; the loop
							// continues with the next path.
							if (!("true".equalsIgnoreCase(expectedResult[count])
									|| "false".equalsIgnoreCase(expectedResult[count]))) {
								substep.setActualResult("Invalid Expected Result");
								substep.setFailed();
							} else {
								// The service is called once for each path, each time with the
								// same source.
								actionValue = CATSXmlAndJsonService.verifyNodesExist(
										actionUtil.getServiceSourceValueOrDefault(actionInput), path);
								if (actionValue) {
									substep.setActualResult("Node exist");
								} else {
									substep.setActualResult("Node not exist");
								}

								// For example, a node that exists (true) with expected "TRUE"
								// passes this sub-step.
								if (String.valueOf(actionValue).equalsIgnoreCase(expectedResult[count].trim())) {
									substep.setPassed();

								} else {
									substep.setFailed();
								}

							}
							count++;
							// The sub-step is added to the result only after its state and actual
							// result are set.
							actionResult.addSubstep(substep);
							// Set again on every iteration with the same text.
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
					// The actual result reads "QueryParam is empty" when the service data object
					// is null.
					actionResult.setActualResult("QueryParam is empty");
					catsLogger.debug("SERVICE data is empty");
				}
			}
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
		}
		return actionResult;
	}
}
