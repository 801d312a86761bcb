/*
 * Runs one test step that passes the step's test data to CATSIOService.getCreatedDate and reports
 * the returned text as the actual result. Report copies of the raw test data and expected result
 * are set before the service call, so a throwing call still leaves them filled.
 */
package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSIOService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class GetFileCreatedDate extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFileCreatedDate.class);

	public GetFileCreatedDate(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFileCreatedDate Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			String testdata = actionInput.getTestData();
			CATSIOService ioService = new CATSIOService();
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			actionValue = ioService.getCreatedDate(testdata);
			// A null or empty string fails the step with a fixed message instead of the value; any
			// other text passes unchanged.
			if (actionValue == null || actionValue.isEmpty()) {
				actionResult.setDoneFailed();
				actionResult.setActualResult("File Operation failed");
			} else {
				actionResult.setDonePassed();
				actionResult.setActualResult(actionValue + "");
			}
			actionUtil.setExpectedResult(actionValue, actionInput);
			actionResult.setServiceResult(actionValue);
		} catch (Exception e) {
			// An exception gives a failed result whose failure code is the exception's simple
			// class name. The expected and service results are left unset on this path.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setDoneFailed();
			actionResult.setActualResult("File Operation failed");
		}
		return actionResult;
	}
}
