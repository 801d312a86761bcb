/*
 * Runs a test step that asks CATSNFSService whether the folder named by the step's test data has
 * read permission, using service data that ActionUtility derives from the same input. A true
 * answer yields a passed result saying the folder has read permission, and false yields failed.
 * The check only sets pass or fail status and a message. It does not store a value or fill report
 * fields.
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

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside HasFolderReadAccess Action Class");
		ActionUtility actionUtil = new ActionUtility();
		ActionResultVO actualResult;

		actualResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();
			CATSNFSService nfsService = new CATSNFSService();
			if (nfsService.checkFolderHasReadAccess(testdata, serviceDataVo)) {
				actualResult.setPassed();
				actualResult.setActualResult("Folder has read permission");
			} else {
				actualResult.setFailed();
				actualResult.setActualResult("Folder doesn't have read permission");
			}

		} catch (Exception e) {
			// Reached when any call in the try block throws. The failure code holds the exception
			// message, while the actual result falls back to the shared file-operation text even
			// though the target is a folder.
			actualResult.setFailureCode(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
			actualResult.setFailed();
			actualResult.setActualResult("File Operation failed");
		}
		return actualResult;
	}

}
