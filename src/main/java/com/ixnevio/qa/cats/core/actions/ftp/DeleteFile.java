/*
 * Deletes a file over FTP as a test step and records whether it worked. The test data string and
 * the connection data resolved by ActionUtility go to CATSFTPService.deleteFile; a true return
 * marks the result passed, false marks it failed. Exceptions from the input lookup, the connection
 * resolution or the delete itself are caught, logged and turned into a failed result.
 */
package com.ixnevio.qa.cats.core.actions.ftp;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSFTPService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class DeleteFile extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(DeleteFile.class);

	public DeleteFile(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside DeleteFile Action Class");
		ActionUtility actionUtil = new ActionUtility();
		ActionResultVO actionResult = new ActionResultVO();

		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();
			CATSFTPService ftpService = new CATSFTPService();
			// Pass or fail follows only the boolean the service returns; this method makes no
			// second check of the remote file.
			if (ftpService.deleteFile(testdata, serviceDataVo)) {
				actionResult.setPassed();
				actionResult.setActualResult("File deleted");
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("File not deleted");
			}
		} catch (Exception e) {
			// The exception is not rethrown, so storing its message as the failure code is what
			// keeps the cause visible in the returned result.
			actionResult.setFailureCode(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
			actionResult.setFailed();
			actionResult.setActualResult("File Operation failed");
		}
		return actionResult;
	}
}
