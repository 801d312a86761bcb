/*
 * Fetches a file's checksum string through CATSSFTPService, using the action's test data and
 * service data. The action is done-passed when the string is not blank and done-failed when it is.
 * The string is then passed to ActionUtility.setExpectedResult.
 */
package com.ixnevio.qa.cats.core.actions.sftp;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSSFTPService;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class GetFileCheckSum extends Action {

	/**
	 * Static logger that hides the inherited catsLogger, so entries name this class.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFileCheckSum.class);

	public GetFileCheckSum(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);

	}

	public ActionResultVO execute() throws Exception {

		catsLogger.debug("Inside GetFileCheckSum Action Class");

		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();

		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();

			CATSSFTPService sftpService = new CATSSFTPService();
			actionValue = sftpService.getFileCheckSum(testdata, serviceDataVo);

			// The report fields are copied from the raw test data and raw expected result only
			// after the checksum call returns. If that call throws, they are never set.
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

			// An empty checksum counts as a failure without any exception, and is reported as
			// "File Operation failed".
			if (!ValueUtils.anyBlank(new String[] { actionValue })) {
				actionResult.setDonePassed();
				actionResult.setActualResult("" + actionValue);
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("File Operation failed");
			}

			// This is reached whether the checksum was blank or not, so a blank value is handed on
			// as well. Only an exception skips it.
			actionUtil.setExpectedResult(actionValue, actionInput);

		} catch (Exception e) {
			// The catch block uses done-failed, matching the blank case, and stores the exception
			// message as the failure code.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getMessage());
			actionResult.setActualResult("File Operation failed");
			catsLogger.error("Unable to perform action " + e.getMessage());

		}
		return actionResult;

	}

}
