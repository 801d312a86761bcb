/*
 * Reads the creation date of the folder whose path is given as test data, and records it as the
 * step's result. execute calls CATSIOService.getCreatedDate, then writes the unprocessed test data
 * and expected result into the report fields. The step passes only when a non-empty string came
 * back. On both branches the date text goes to ActionUtility for expected-result handling and is
 * stored as the service result. Any exception in these steps fails the step with the exception's
 * simple class name as failure code and the text "File Operation failed".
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
 * Gets the Date of Folder Creation
 *
 *
 */
public class GetFolderCreatedDate extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFolderCreatedDate.class);

	public GetFolderCreatedDate(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFolderCreatedDate Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			String testdata = actionInput.getTestData();
			CATSIOService ioService = new CATSIOService();
			// A null or empty return is the only failure this action checks for; any non-empty
			// text passes, whatever its format.
			actionValue = ioService.getCreatedDate(testdata);
			/*
			 * As it is no needed to assign value in test data or expected
			 * result, we are displaying raw values in the report
			 */
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			if (actionValue == null || actionValue.isEmpty()) {
				actionResult.setActualResult("File Operation failed");
				actionResult.setDoneFailed();
			} else {
				actionResult.setDonePassed();
				actionResult.setActualResult(actionValue+"");
			}
			// This runs after both branches, so a null or empty date also reaches the
			// expected-result handling and the service result.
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
