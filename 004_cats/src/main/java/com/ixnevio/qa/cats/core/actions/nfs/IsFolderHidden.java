/*
 * Runs a test step that asks CATSNFSService whether the folder named by the step's test data is
 * hidden, with service data extracted from the same input by ActionUtility. A true answer sets
 * passed with a hidden message, and false sets failed with a not-hidden message. Only the status,
 * the message and, on error, the failure code are written.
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

public class IsFolderHidden extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(IsFolderHidden.class);

	public IsFolderHidden(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside IsFolderHidden Action Class");
		ActionUtility actionUtil = new ActionUtility();
		ActionResultVO actualResult;

		actualResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();

			CATSNFSService nfsService = new CATSNFSService();

			if (nfsService.isFolderHidden(testdata, serviceDataVo)) {
				actualResult.setPassed();
				actualResult.setActualResult("Folder is hidden");
			} else {
				actualResult.setFailed();
				actualResult.setActualResult("Folder is not hidden");
			}
		} catch (Exception e) {
			// The exception message becomes the failure code and the shared file-operation text
			// replaces the folder wording. Because the exception is swallowed here, callers see
			// only the failed result.
			actualResult.setFailureCode(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
			actualResult.setFailed();
			actualResult.setActualResult("File Operation failed");
		}
		return actualResult;
	}

}
