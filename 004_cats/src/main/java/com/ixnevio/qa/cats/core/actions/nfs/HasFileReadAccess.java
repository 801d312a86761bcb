/*
 * Runs a test step that asks CATSNFSService whether the file named by the step's test data has
 * read access, passing along the service data that ActionUtility extracts from the same input. A
 * true answer sets the result to passed with a matching message, and a false answer sets it to
 * failed. Unlike the value-returning actions, it leaves the input's report fields alone and uses
 * setPassed and setFailed rather than the done variants.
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

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside HasFileReadAccess Action Class");
		ActionUtility actionUtil = new ActionUtility();
		ActionResultVO actualResult;

		actualResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();

			CATSNFSService nfsService = new CATSNFSService();
			if (nfsService.checkFileHasReadAccess(testdata, serviceDataVo)) {
				actualResult.setPassed();
				actualResult.setActualResult("File has read permission");
			} else {
				actualResult.setFailed();
				actualResult.setActualResult("File doesn't have read permission");
			}

		} catch (Exception e) {
			// The exception message becomes the failure code and the exception is not rethrown.
			// The generic file-operation text replaces the read-permission wording, so the message
			// alone does not show which check failed.
			actualResult.setFailureCode(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
			actualResult.setFailed();
			actualResult.setActualResult("File Operation failed");
		}
		return actualResult;
	}

}
