/*
 * Runs a test step that checks, through CATSNFSService, whether the file named by the step's test
 * data has write access, with service data taken from the same input by ActionUtility. The boolean
 * answer maps straight onto the result: true gives passed with a write-access message, and false
 * gives failed. No value is forwarded to setExpectedResult and no report fields are touched.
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

public class HasFileWriteAccess extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(HasFileWriteAccess.class);

	public HasFileWriteAccess(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside HasFileWriteAccess Action Class");
		ActionUtility actionUtil = new ActionUtility();
		ActionResultVO actualResult;

		actualResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();

			CATSNFSService nfsService = new CATSNFSService();
			if (nfsService.checkFileHasWriteAccess(testdata, serviceDataVo)) {
				actualResult.setPassed();
				actualResult.setActualResult("File has write access");
			} else {
				actualResult.setFailed();
				actualResult.setActualResult("File doesn't have write access");
			}

		} catch (Exception e) {
			// An exception from reading the input or from the service ends up here. The result is
			// marked failed with the exception message as failure code, and the method still
			// returns normally.
			actualResult.setFailureCode(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
			actualResult.setFailed();
			actualResult.setActualResult("File Operation failed");
		}
		return actualResult;
	}

}
