/*
 * Runs one test step that writes a file through CATSNFSService.writeFileStream and reports success
 * or failure. execute gets the step input from the inherited action, builds the service data with
 * ActionUtility, then passes that data, the test data and the expected result to the service in
 * that order. The returned boolean picks the result. An Exception inside the try is caught, logged
 * and reported as a failed file operation.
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

public class CreateFile extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(CreateFile.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public CreateFile(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside CreateFile Action Class");
		ActionUtility actionUtil = new ActionUtility();

		ActionResultVO actionResult = new ActionResultVO();

		try {

			ActionInputVO actionInput = action.getActionInput();

			ServiceDataVO serviceDataVo = actionUtil
					.getServiceDataVO(actionInput);

			String testdata = actionInput.getTestData();

			// The expected result is not compared with anything here; it is handed to
			// writeFileStream as its third argument.
			String expResult = actionInput.getExpectedResult();

			CATSNFSService nfsService = new CATSNFSService();

			if (nfsService.writeFileStream(serviceDataVo, testdata, expResult)) {
				actionResult.setPassed();
				actionResult.setActualResult("File created successfully");

			} else {
				actionResult.setFailed();
				actionResult.setActualResult("File not created");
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
