/*
 * Runs one test step that asks the NFS service whether a folder is readable and turns the boolean
 * into the step's status. The folder reference and service details come from the step's input.
 * True passes the step with a fixed message and false fails it with another. Any exception fails
 * it too, with the exception message as the failure code. No report fields or expected result are
 * written, and status is set with setPassed and setFailed.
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

public class HasFolderReadAccess extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(HasFolderReadAccess.class);

	public HasFolderReadAccess(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	/**
	 * Execute method of HasFolderReadAccess class
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside HasFolderReadAccess Action Class");

		ActionUtility actionUtil = new ActionUtility();
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();
			CATSNFSService nfsService = new CATSNFSService();
			// The test data goes to the service unchanged; its answer alone decides the status.
			boolean yes = nfsService.checkFolderHasReadAccess(testdata, serviceDataVo);

			if (yes) {
				actionResult.setPassed();
				actionResult.setActualResult("Folder has read permission");
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("Folder doesn't have read permission");
			}

		} catch (Exception e) {
			// The failure code is the raw exception message, which may be null.
			actionResult.setFailureCode(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
			actionResult.setFailed();
			// The message reads "File" even for a folder, matching the other actions' catch
			// blocks.
			actionResult.setActualResult("File Operation failed");
		}
		return actionResult;
	}

}
