/*
 * Downloads a file through CATSSFTPService, using the action's service data, test data and
 * expected result. The service's boolean decides whether the action passes with a success text or
 * fails with a failure text.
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

public class Download extends Action {

	/**
	 * Hides the inherited catsLogger so this class's entries carry its own name.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(Download.class);

	public Download(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);

	}

	public ActionResultVO execute() throws Exception {

		catsLogger.debug("Inside Download Action Class");

		ActionUtility actionUtil = new ActionUtility();
		ActionResultVO actionResult = new ActionResultVO();

		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();
			// Unlike the other SFTP actions, this one also reads the expected-result column and
			// passes it to the service as the third argument.
			String expResult = actionInput.getExpectedResult();

			CATSSFTPService sFTPService = new CATSSFTPService();
			// The argument order here is service data first, then test data and expected result.
			// This differs from the other SFTP calls, which take test data first.
			if (sFTPService.download(serviceDataVo, testdata, expResult)) {
				actionResult.setPassed();
				actionResult.setActualResult("File downloaded successfully");
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("File download failed");
			}

		} catch (Exception e) {
			// Any exception sets the failure code to the exception message and fails the action
			// with the generic "File Operation failed" text.
			actionResult.setFailureCode(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
			actionResult.setFailed();
			actionResult.setActualResult("File Operation failed");

		}
		return actionResult;

	}

}
