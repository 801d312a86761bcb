/*
 * Runs one test step that passes the step's test data to CATSIOService.getFileExtension and
 * reports the returned text as the actual result. The service call comes before the report fields
 * are filled, so if it throws, the raw test data and expected result are not copied for the
 * report.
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

public class GetFileExtension extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFileExtension.class);

	public GetFileExtension(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFileExtension Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			String testdata = actionInput.getTestData();
			CATSIOService ioService = new CATSIOService();
			actionValue = ioService.getFileExtension(testdata);
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			// A null or empty value fails the step; any other text, even a single character,
			// passes unchanged.
			if (actionValue == null || actionValue.isEmpty()) {
				actionResult.setActualResult("File Operation failed");
				actionResult.setDoneFailed();
			} else {
				actionResult.setDonePassed();
				actionResult.setActualResult(actionValue + "");
			}
			// This is called on both branches, so a null or empty value also reaches
			// setExpectedResult.
			actionUtil.setExpectedResult(actionValue, actionInput);
			actionResult.setServiceResult(actionValue);
		} catch (Exception e) {
			// The failure code is the exception's simple class name, for example
			// NullPointerException when the action input is missing.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setActualResult("File Operation failed");
			actionResult.setDoneFailed();
		}
		return actionResult;
	}
}
