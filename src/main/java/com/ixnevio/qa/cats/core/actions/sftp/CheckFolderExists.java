/*
 * Asks CATSSFTPService whether a folder exists, given the action's test data and service data. A
 * true answer passes the action with "Folder exist", and false fails it with "Folder not exist".
 */
package com.ixnevio.qa.cats.core.actions.sftp;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSSFTPService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class CheckFolderExists extends Action {

	/**
	 * This private static logger hides the inherited catsLogger, so output is tagged with this
	 * class.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(CheckFolderExists.class);

	public CheckFolderExists(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);

	}

	public ActionResultVO execute() throws Exception {

		catsLogger.debug("Inside CheckFolderExists Action Class");

		ActionUtility actionUtil = new ActionUtility();
		ActionResultVO actionResult = new ActionResultVO();

		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();

			CATSSFTPService sFTPService = new CATSSFTPService();
			// The test data goes to the service untrimmed. Only a thrown exception, not a false
			// answer, leads to the catch block below.
			if (sFTPService.checkFolderExists(testdata, serviceDataVo)) {
				actionResult.setPassed();
				actionResult.setActualResult("Folder exist");
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("Folder not exist");
			}

		} catch (Exception e) {
			// On exception, the exception message becomes the failure code. The actual result is
			// the shared "File Operation failed" text, which says File even for this folder check.
			actionResult.setFailureCode(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
			actionResult.setFailed();
			actionResult.setActualResult("File Operation failed");

		}
		return actionResult;

	}

}
