/*
 * Runs one test step that asks CATSNFSService whether a file exists and turns the boolean answer
 * into a step result. execute takes the step input from the inherited action, derives the service
 * data through ActionUtility, and hands both the test data and that data to the service. True
 * passes the step and false fails it. An Exception inside the try is logged and becomes a failed
 * result rather than propagating.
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

public class CheckFileExists extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(CheckFileExists.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public CheckFileExists(ActionReportVO action)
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
		catsLogger.debug("Inside CheckFileExists Action Class");
		ActionUtility actionUtil = new ActionUtility();

		ActionResultVO actionResult = new ActionResultVO();

		try {

			ActionInputVO actionInput = action.getActionInput();

			ServiceDataVO serviceDataVo = actionUtil
					.getServiceDataVO(actionInput);

			String testdata = actionInput.getTestData();

			CATSNFSService nfsService = new CATSNFSService();

			// Only the returned flag decides the outcome, so a false here and a thrown error
			// produce different actual-result texts.
			if (nfsService.checkFileExists(testdata, serviceDataVo)) {
				actionResult.setPassed();
				actionResult.setActualResult("File exist");

			} else {
				actionResult.setFailed();
				actionResult.setActualResult("File not exist");
			}

		} catch (Exception e) {
			actionResult.setFailureCode(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
			actionResult.setFailed();
			actionResult.setActualResult("File Operation failed");
		}
		return actionResult;
	}
}
