/*
 * Runs one test step that passes the step's test data to CATSIOService.getFileCheckSum and records
 * the returned text as the actual result. The raw test data and expected result are copied to the
 * report fields before the service call, so the report shows them even when the call throws.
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

public class GetFileCheckSum extends Action {
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(GetFileCheckSum.class);

	public GetFileCheckSum(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside getFileCheckSum Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			String testData = actionInput.getTestData();
			CATSIOService ioService = new CATSIOService();
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput
					.getRawExpectedResult());
			actionValue = ioService.getFileCheckSum(testData);
			// A null or empty value fails the step. The null test comes first, so isEmpty is never
			// called on null.
			if (actionValue == null || actionValue.isEmpty()) {
				actionResult.setDoneFailed();
				actionResult.setActualResult("File Operation failed");
			} else {
				actionResult.setDonePassed();
				actionResult.setActualResult(actionValue + "");
			}
			// This runs on both branches, so the expected-result handling gets the value even when
			// it is empty or null.
			actionUtil.setExpectedResult(actionValue, actionInput);
			actionResult.setServiceResult(actionValue);
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setDoneFailed();
			actionResult.setActualResult("File Operation failed");
		}
		return actionResult;
	}
}
