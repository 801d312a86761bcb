/*
 * Counts the lines of a remote file via CATSFTPService and reports the count as text. execute
 * passes the test data and resolved connection data to getFileLineCount, converts the numeric
 * result with Long.toString, and stores the raw test data and expected result for the report. A
 * non-blank string gives done-passed with the count as the actual result, a blank one gives
 * done-failed, and the string then goes to ActionUtility.setExpectedResult.
 */
package com.ixnevio.qa.cats.core.actions.ftp;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSFTPService;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class GetFileLineCount extends Action {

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
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();
			CATSFTPService ftpService = new CATSFTPService();
			// The count is turned into decimal text before the blank check; a count of 42 becomes
			// "42", which is not blank, so it is reported as the actual result and handed to
			// setExpectedResult.
			actionValue = Long.toString(ftpService.getFileLineCount(testdata, serviceDataVo));
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			if (!ValueUtils.anyBlank(actionValue)) {
				actionResult.setDonePassed();
				actionResult.setActualResult("" + actionValue);
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("File Operation failed");
			}
			actionUtil.setExpectedResult(actionValue, actionInput);
		} catch (Exception e) {
			// Any exception, including one from the count call, leaves a done-failed result with
			// the message as the failure code and skips setExpectedResult.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getMessage());
			actionResult.setActualResult("File Operation failed");
			catsLogger.error("Unable to perform action " + e.getMessage());
		}
		return actionResult;
	}
}
