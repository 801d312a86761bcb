/*
 * Runs one test step that asks the NFS service whether a file is readable and uses that boolean as
 * the step's verdict. The file reference and service details come from the step's input. True
 * passes the step and false fails it, each with a fixed message. Any exception also fails it, with
 * the exception message as the failure code. Unlike the value-reading actions, this one uses
 * setPassed and setFailed and sets no report fields or expected result.
 */
package com.ixnevio.qa.cats.core.actions.nfs;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSNFSService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class HasFileReadAccess extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(HasFileReadAccess.class);

	public HasFileReadAccess(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	/**
	 * Execute method of HasFileReadAccess class
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside HasFileReadAccess Action Class");

		ActionUtility actionUtil = new ActionUtility();
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();
			CATSNFSService nfsService = new CATSNFSService();
			// The service's answer is the whole verdict; the test data is passed as is.
			boolean yes = nfsService.checkFileHasReadAccess(testdata, serviceDataVo);

			if (yes) {
				actionResult.setPassed();
				actionResult.setActualResult("File has read permission");
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("File doesn't have read permission");
			}

		} catch (Exception e) {
			// e.getMessage() can return null, and then the log line ends in the word null.
			actionResult.setFailureCode(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
			actionResult.setFailed();
			// Every exception gets the same fixed text, so the cause shows only in the failure
			// code and the log.
			actionResult.setActualResult("File Operation failed");

		}
		return actionResult;
	}

}
