/*
 * Runs one test step that checks through CATSNFSService whether a folder exists and records pass
 * or fail. execute pulls the step input from the inherited action, lets ActionUtility build the
 * service data from it, and passes the test data plus that service data to checkFolderExists. The
 * utility and result objects are built before the try, so a failure there can still throw out of
 * execute; everything after them is caught.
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

public class CheckFolderExists extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(CheckFolderExists.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public CheckFolderExists(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, false);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside CheckFolderExists Action Class");
		ActionUtility actionUtil = new ActionUtility();

		ActionResultVO actionResult = new ActionResultVO();

		try {

			ActionInputVO actionInput = action.getActionInput();

			ServiceDataVO serviceDataVo = actionUtil
					.getServiceDataVO(actionInput);

			String testdata = actionInput.getTestData();

			CATSNFSService nfsService = new CATSNFSService();

			if (nfsService.checkFolderExists(testdata, serviceDataVo)) {
				actionResult.setPassed();
				actionResult.setActualResult("Folder exist");

			} else {
				actionResult.setFailed();
				actionResult.setActualResult("Folder not exist");
			}

		} catch (Exception e) {
			// A caught failure stores the exception message as the failure code and reports the
			// shared text File Operation failed, not a folder-specific message.
			actionResult.setFailureCode(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
			actionResult.setFailed();
			actionResult.setActualResult("File Operation failed");
		}
		return actionResult;
	}
}
