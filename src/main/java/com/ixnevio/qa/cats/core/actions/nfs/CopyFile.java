/*
 * Runs one test step that copies a file through CATSNFSService and reports whether the service
 * says the copy succeeded. execute reads the step input from the inherited action, derives the
 * service data with ActionUtility, and sends that data together with the test data and the
 * expected result to copyFile. A false return fails the step, and any Exception in the try is
 * logged and also fails it.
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

public class CopyFile extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(CopyFile.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public CopyFile(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside CopyFile Action Class");
		ActionUtility actionUtil = new ActionUtility();

		ActionResultVO actionResult = new ActionResultVO();

		try {

			ActionInputVO actionInput = action.getActionInput();

			ServiceDataVO serviceDataVo = actionUtil
					.getServiceDataVO(actionInput);

			String testdata = actionInput.getTestData();

			String expResult = actionInput.getExpectedResult();

			CATSNFSService nfsService = new CATSNFSService();

			// Unlike the existence checks, the service data goes first here and the expected
			// result is a third argument, so that field of the step input feeds the copy rather
			// than a comparison.
			if (nfsService.copyFile(serviceDataVo, testdata, expResult)) {
				actionResult.setPassed();
				actionResult.setActualResult("File copied successfully");

			} else {
				actionResult.setFailed();
				actionResult.setActualResult("File not copied");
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
