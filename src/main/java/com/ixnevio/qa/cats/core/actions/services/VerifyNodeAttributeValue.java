/*
 * Runs one test step that checks a node attribute in a service source through
 * CATSXmlAndJsonService.verifyNodeAttributeValue and records the outcome on a new ActionResultVO.
 * The test-data, expected-result and service-config columns must all be non-blank before the
 * service is called. Any exception becomes a failed result that carries the truncated message and
 * the exception class name, so callers get a result instead of an exception.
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

public class VerifyNodeAttributeValue extends Action {

	public VerifyNodeAttributeValue(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		String message = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		boolean actionValue = false;
		String sourceFile = "";
		try {
			ActionInputVO actionInput = action.getActionInput();
			String getRawTestData = actionUtil.getParamVariable(actionInput);
			String getRawExpectedResult = actionUtil.getSetParamVariable(actionInput);
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			sourceFile = actionUtil.getServiceSourceValue(actionInput);

			// The raw column entries are checked first; the resolved values are fetched and
			// trimmed only once all three are non-blank.
			if (ValueUtils.anyBlank(getRawTestData, servConfig, getRawExpectedResult)) {
				message = "Mandatory columns are missing";
				actionResult.setFailed();
				catsLogger.debug("Either TestData or ServiceSource or ExpectedResult column is empty . Please provide the data in empty column ");
				actionResult.setActualResult(message);
			} else {
				// actionResult is passed to the service as well; on this path the method itself
				// sets only the pass or fail state from the returned boolean, and no actual-result
				// text.
				actionValue = CATSXmlAndJsonService.verifyNodeAttributeValue(actionUtil.getParamValue(actionInput).trim(),
						actionUtil.getSetParamValue(actionInput).trim(), actionUtil.getServiceSourceValue(actionInput),
						actionUtil.getServiceDataVO(actionInput),actionResult);

				if(actionValue){
					actionResult.setPassed();
				}else{
					actionResult.setFailed();
				}
				// The source is recorded only when the service actually ran.
				actionResult.setServiceResult("Service Source:\n" + sourceFile);
			}
		} catch (Exception e) {
			actionResult.setFailed();
			// Truncating to 255 characters keeps the actual-result text bounded whatever the
			// exception message is.
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
		}
		return actionResult;
	}
}
