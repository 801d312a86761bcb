/*
 * Counts the files in the folder whose path is given as test data, and records that count as the
 * step's outcome. execute asks CATSIOService for the count and turns it into text. It marks the
 * step failed when that text is "-1"; otherwise the step passes with the count as the actual
 * result. On both branches the count goes to ActionUtility for expected-result handling and is
 * stored as the service result. Any exception fails the step, with the exception's simple class
 * name as its failure code.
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
 * Gets the number of files present in the provided folder path
 *
 *
 */
public class GetFilesCountInFolder extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFilesCountInFolder.class);

	public GetFilesCountInFolder(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFilesCountInFolder Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			String testData = actionInput.getTestData();
			final CATSIOService ioService = new CATSIOService();

			// The unprocessed test data and expected result are copied into the report fields
			// before the service call, so the report still shows them if the call throws.
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

			// String.valueOf renders the service's count as text: a count of 7 becomes "7", and a
			// count of -1 becomes "-1", which the check below treats as a failed operation.
			actionValue = String.valueOf(ioService.getFilesCountInFolder(testData));

			if (actionValue == null || actionValue.isEmpty() || "-1".equalsIgnoreCase(actionValue)) {
				actionResult.setActualResult("File Operation failed");
				actionResult.setDoneFailed();
			} else {
				actionResult.setDonePassed();
				actionResult.setActualResult(actionValue+"");
			}
			// This runs after both branches, so a failed "-1" result still reaches the
			// expected-result handling.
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
