/*
 * Runs one test step that asks CATSNFSService to create a new empty file and records whether it
 * reports success. execute takes the step input from the inherited action, derives the service
 * data through ActionUtility, and passes the test data followed by that data to
 * createNewEmptyFile. True passes the step, false fails it with File not created, and a caught
 * Exception fails it with File Operation failed.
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

public class CreateNewEmptyFile extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(CreateNewEmptyFile.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public CreateNewEmptyFile(ActionReportVO action)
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
		catsLogger.debug("Inside CreateNewEmptyFile Action Class");
		ActionUtility actionUtil = new ActionUtility();

		ActionResultVO actionResult = new ActionResultVO();

		try {

			ActionInputVO actionInput = action.getActionInput();

			ServiceDataVO serviceDataVo = actionUtil
					.getServiceDataVO(actionInput);

			String testdata = actionInput.getTestData();

			CATSNFSService nfsService = new CATSNFSService();

			if (nfsService.createNewEmptyFile(testdata, serviceDataVo)) {
				actionResult.setPassed();
				actionResult.setActualResult("File created");

			} else {
				actionResult.setFailed();
				actionResult.setActualResult("File not created");
			}

		} catch (Exception e) {
			// The log line is built by string concatenation, so an exception with no message logs
			// the text null after the prefix.
			actionResult.setFailureCode(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
			actionResult.setFailed();
			actionResult.setActualResult("File Operation failed");
		}
		return actionResult;
	}
}
