/*
 * Asks CATSFTPService for the format of a remote file and reports it as a done-passed or
 * done-failed test result. The test data string and the connection data resolved from the action
 * input feed getFileFormat, and the raw test data and expected result are then stored as report
 * values. A non-blank format becomes the actual result and passes, a blank one fails, and the
 * value is then passed to ActionUtility.setExpectedResult.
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

public class GetFileFormat extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFileFormat.class);

	public GetFileFormat(ActionReportVO action) throws DriverNotInitializedException {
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
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();
			CATSFTPService ftpService = new CATSFTPService();
			actionValue = ftpService.getFileFormat(testdata, serviceDataVo);
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			if (!ValueUtils.anyBlank(actionValue)) {
				actionResult.setDonePassed();
				// Prefixing a non-null value with an empty string yields the same text, so the
				// reported result is exactly what the service returned.
				actionResult.setActualResult("" + actionValue);
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("File Operation failed");
			}
			actionUtil.setExpectedResult(actionValue, actionInput);
		} catch (Exception e) {
			// A caught exception skips setExpectedResult, and also skips the report-field copies
			// if the format call was what threw, leaving only a failed result with the message as
			// the failure code.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getMessage());
			actionResult.setActualResult("File Operation failed");
			catsLogger.error("Unable to perform action " + e.getMessage());
		}
		return actionResult;
	}
}
