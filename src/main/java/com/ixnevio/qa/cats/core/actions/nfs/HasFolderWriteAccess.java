/*
 * Runs one test step that asks the NFS service whether a folder is writable and records the answer
 * as pass or fail. The folder reference and service details come from the step's input. True
 * passes the step and false fails it, each with a fixed message. An exception also fails it,
 * logging the message and storing it as the failure code. Status is set with setPassed and
 * setFailed, and no report fields or expected result are written.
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

public class HasFolderWriteAccess extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(HasFolderWriteAccess.class);

	public HasFolderWriteAccess(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	/**
	 * Execute method of HasFolderWriteAccess class
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside HasFolderWriteAccess Action Class");

		ActionUtility actionUtil = new ActionUtility();
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();
			CATSNFSService nfsService = new CATSNFSService();
			// Only a true answer passes the step; there is no third outcome besides an exception.
			boolean yes = nfsService.checkFolderHasWriteAccess(testdata, serviceDataVo);
			if (yes) {
				actionResult.setPassed();
				actionResult.setActualResult("Folder has write permission");
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("Folder doesn't have write permission");
			}

		} catch (Exception e) {
			// If the exception has no message, the failure code gets null and the log shows the
			// word null.
			actionResult.setFailureCode(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
			actionResult.setFailed();
			// Same fixed text as every exception path, so the cause is kept only in the failure
			// code and the log.
			actionResult.setActualResult("File Operation failed");
		}
		return actionResult;
	}

}
