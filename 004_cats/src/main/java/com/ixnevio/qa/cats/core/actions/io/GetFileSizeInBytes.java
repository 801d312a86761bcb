/*
 * Runs one test step that passes the step's test data to CATSIOService.getFileSizeInBytes and
 * reports the returned number as text. The number is fetched before the report fields are filled,
 * so a throwing call leaves the raw test data and expected result uncopied.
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

public class GetFileSizeInBytes extends Action {
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(GetFileSizeInBytes.class);

	public GetFileSizeInBytes(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFileSizeInBytes Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			String testData = actionInput.getTestData();
			CATSIOService ioService = new CATSIOService();
			// String.valueOf makes the number into text; for example, 1024 becomes "1024" and -1
			// becomes "-1".
			actionValue = String.valueOf(ioService.getFileSizeInBytes(testData));
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput
					.getRawExpectedResult());
			// For a converted number, "-1" is the failing case. A size of 0 gives "0" and passes,
			// so a zero result counts as success.
			if (actionValue == null || actionValue.isEmpty()
					|| "-1".equalsIgnoreCase(actionValue)) {
				actionResult.setActualResult("File Operation failed");
				actionResult.setDoneFailed();
			} else {
				actionResult.setDonePassed();
				actionResult.setActualResult(actionValue + "");
			}
			actionUtil.setExpectedResult(actionValue, actionInput);
			actionResult.setServiceResult(actionValue);
		} catch (Exception e) {
			// The failure code is the exception's simple class name, and the expected and service
			// results stay unset.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setActualResult("File Operation failed");
			actionResult.setDoneFailed();
		}
		return actionResult;
	}
}
