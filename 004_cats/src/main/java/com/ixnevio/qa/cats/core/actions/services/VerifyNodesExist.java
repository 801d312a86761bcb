/*
 * Checks, for each node path in a semicolon-separated query parameter, whether that node exists in
 * the service source. Each result is compared with the entry at the same position in a
 * semicolon-separated expected result. Each path becomes its own SubStepResult, with its own pass
 * or fail, added to the action result. If the two lists differ in length, the whole action fails
 * with the ParameterException code and no substeps are created. Missing mandatory columns, service
 * data that hasNull reports as null, or an exception also fail the action.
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

/*
 * 1. Read service source
 * 2. Read query_param
 * 3. query_param is a string separated by ";"
 * 4. Split it
 * 5. get count
 * 6. Read no. of records in expectedresult
 * 7. Check no. of records in both should be equal
 * else fail with an argument mismatch
 * 8. For each path compare node existence with the expected value
 */

public class VerifyNodesExist extends Action {

	public VerifyNodesExist(final ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		String message = "";
		final ActionResultVO actionResult = new ActionResultVO();
		final ActionUtility actionUtil = new ActionUtility();
		boolean actionValue = Boolean.FALSE;
		String sourceFile = "";

		try {
			final ActionInputVO actionInput = this.action.getActionInput();
			final String getRawExpectedResult = actionUtil.getSetParamVariable(actionInput);
			final String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);

			// This fires only when service data is null and hasBlank reports a blank among the raw
			// expected result and service config.
			if (actionInput.getServiceData() == null && TextUtils.hasBlank(getRawExpectedResult, servConfig)) {
				message = "Mandatory columns are missing";
				actionResult.setFailed();
				this.catsLogger.debug(
						"Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");
				actionResult.setActualResult(message);
			} else if (!TextUtils.hasNull(actionUtil.getServiceDataVO(actionInput))) {
				// The regex also removes whitespace around each semicolon, so " a/b ; c/d; "
				// becomes [a/b, c/d]; String.split drops the trailing empty entry.
				final String[] paths = actionUtil.getServiceDataVO(actionInput).getQueryParam().trim().split("\\s*;\\s*");
				final String[] expectedResult = actionUtil.getSetParamValue(actionInput).trim().split("\\s*;\\s*");

				// Paths and expected values are paired by index, so the lengths must agree; two
				// paths with three expected values fail below instead of being evaluated.
				if (expectedResult.length == paths.length) {
					int count = 0;
					// count tracks the index of the current path, so that expectedResult[count] is
					// the value belonging to that path.
					for (final String path : paths) {
						final SubStepResult substep = actionResult.createSubStepResult(actionInput);
						substep.setTestData(path);
						substep.setExpectedResult(expectedResult[count]);

						// An entry other than true or false fails only this substep, and the loop
						// moves on to the next path.
						if ("true".equalsIgnoreCase(expectedResult[count]) || "false".equalsIgnoreCase(expectedResult[count])) {

							actionValue = CATSXmlAndJsonService.verifyNodesExist(
									actionUtil.getServiceSourceValueOrDefault(actionInput), path);

							if (actionValue) {
								substep.setActualResult("Node exist");
							} else {
								substep.setActualResult("Node not exist");
							}
							if (Boolean.toString(actionValue).equalsIgnoreCase(expectedResult[count].trim())) {
								substep.setPassed();
							} else {
								substep.setFailed();
							}
						} else {
							substep.setActualResult("Invalid Expected Result");
							substep.setFailed();
						}
						count++;
						actionResult.addSubstep(substep);
						actionResult.setServiceResult("Service Source:\n" + sourceFile);
					}
					// This early return keeps the matched case from falling through into the
					// mismatch failure below.
					return actionResult;
				}
				// Reached only when the counts differ; for example 2 paths against 1 expected
				// value gives "Argument mismatch expected (1) and Query_Param (2)".
				actionResult.setFailed();
				final String msg = "Argument mismatch expected (" + expectedResult.length + ") and Query_Param (" + paths.length + ")";
				actionResult.setActualResult(msg);
				this.catsLogger.debug(msg);
				actionResult.setFailureCode("ParameterException");

			} else {
				actionResult.setFailed();
				actionResult.setActualResult("QueryParam is empty");
				this.catsLogger.debug("SERVICE data is empty");
			}
		} catch (final Exception e) {
			actionResult.setFailed();
			// The exception message is cut to 255 characters for the actual result, and the
			// exception class name becomes the failure code.
			actionResult.setActualResult(TextUtils.truncateWithEllipsis(e.getMessage(), 255));
			actionResult.setFailureCode(e.getClass().getSimpleName());
			this.catsLogger.error("Unable to perform action " + e.getMessage());
			this.catsLogger.debug(e.getMessage(), e);
		}

		return actionResult;
	}
}
