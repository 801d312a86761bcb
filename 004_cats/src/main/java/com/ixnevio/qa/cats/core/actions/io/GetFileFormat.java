/*
 * Runs one test step that passes the step's test data to CATSIOService.getFileFormat and reports
 * the returned text as the actual result. The service is called before the report fields are
 * filled, so a throwing call leaves the raw test data and expected result uncopied.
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

public class GetFileFormat extends Action {
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(GetFileFormat.class);

	public GetFileFormat(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFileFormat Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();

		try {
			ActionInputVO actionInput = action.getActionInput();
			String testdata = actionInput.getTestData();
			CATSIOService ioService = new CATSIOService();
			actionValue = ioService.getFileFormat(testdata);
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput
					.getRawExpectedResult());
			// Besides null or empty, the text Undetermined in any letter case fails the step. So
			// "undetermined" and "UNDETERMINED" both fail, while any other non-empty text passes.
			if (actionValue == null || actionValue.isEmpty()
					|| "Undetermined".equalsIgnoreCase(actionValue)) {
				actionResult.setActualResult("File Operation failed");
				actionResult.setDoneFailed();
			} else {
				actionResult.setActualResult(actionValue + "");
				actionResult.setDonePassed();
			}
			// This still runs on the failing branch, so the expected-result handling can receive
			// Undetermined as the value.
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
