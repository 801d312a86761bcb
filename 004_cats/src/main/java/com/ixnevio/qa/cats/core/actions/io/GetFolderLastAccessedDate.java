/*
 * Reads the date the folder named by the test data was last accessed, and turns it into a pass or
 * fail step result. The report fields are filled with the unprocessed test data and expected
 * result before CATSIOService.getLastAccessedDate is called, so they are set even when that call
 * throws. A non-empty date passes the step and becomes the actual result. A null or empty one
 * fails it with "File Operation failed". On both branches the value is handed to ActionUtility and
 * stored as the service result.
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

/**
 * Gets the Date when Folder was last accessed
 *
 *
 */
public class GetFolderLastAccessedDate extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFolderLastAccessedDate.class);

	public GetFolderLastAccessedDate(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFolderLastAccessedDate Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			String testData = actionInput.getTestData();
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			final CATSIOService ioService = new CATSIOService();
			actionValue = ioService.getLastAccessedDate(testData);

			// Only null or empty counts as failure here; any other text returned by the service
			// passes unchanged.
			if (actionValue == null || actionValue.isEmpty()) {
				actionResult.setActualResult("File Operation failed");
				actionResult.setDoneFailed();
			} else {
				actionResult.setDonePassed();
				actionResult.setActualResult(actionValue+"");
			}
			// This is reached on pass and fail alike, so ActionUtility also receives a null or
			// empty value.
			actionUtil.setExpectedResult(actionValue, actionInput);
			actionResult.setServiceResult(actionValue);

		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setActualResult("File Operation failed");
			actionResult.setDoneFailed();
		}
		return actionResult;
	}
}
