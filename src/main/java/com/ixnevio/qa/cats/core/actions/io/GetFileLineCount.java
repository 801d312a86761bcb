/*
 * Counts the lines of the file named in the step's test data via CATSIOService and reports the
 * count as text. The numeric result is converted with String.valueOf. The string "-1" is then
 * treated as the service's failure signal, alongside null and empty.
 */
package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSIOService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class GetFileLineCount extends ServicesAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFileLineCount.class);

	public GetFileLineCount(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFileLineCount Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			String testdata = actionInput.getTestData();
			CATSIOService ioService = new CATSIOService();
			// Converting here makes the checks below compare strings: a count of 0 becomes "0" and
			// passes, while -1 becomes "-1" and fails.
			actionValue = String.valueOf(ioService.getFileLineCount(testdata));
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			// equalsIgnoreCase acts exactly like equals for "-1", since it contains no letters.
			if (null != actionValue && !actionValue.isEmpty() && !"-1".equalsIgnoreCase(actionValue)) {
				actionResult.setActualResult("" + actionValue);
				actionResult.setDonePassed();
			} else {
				actionResult.setActualResult("File Operation failed");
				actionResult.setDoneFailed();
			}
			// Even on failure, the text "-1" is stored as the service result and passed to
			// setExpectedResult.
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
