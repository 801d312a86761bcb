/*
 * Runs one test step that creates a folder through CATSNFSService.createFolder and turns the
 * returned flag into pass or fail. execute reads the step input from the inherited action, builds
 * the service data with ActionUtility, and passes the test data with it. The ActionUtility and
 * result objects are made before the try, so only failures from those constructors escape execute;
 * later exceptions become a failed result.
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

public class CreateNewFolder extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(CreateNewFolder.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public CreateNewFolder(ActionReportVO action)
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
		catsLogger.debug("Inside CreateNewFolder Action Class");
		ActionUtility actionUtil = new ActionUtility();

		ActionResultVO actionResult = new ActionResultVO();

		try {

			ActionInputVO actionInput = action.getActionInput();

			ServiceDataVO serviceDataVo = actionUtil
					.getServiceDataVO(actionInput);

			String testdata = actionInput.getTestData();

			CATSNFSService nfsService = new CATSNFSService();

			// The service decides what counts as created; this class only maps true to Folder
			// created and false to Folder not created.
			if (nfsService.createFolder(testdata, serviceDataVo)) {
				actionResult.setPassed();
				actionResult.setActualResult("Folder created");

			} else {
				actionResult.setFailed();
				actionResult.setActualResult("Folder not created");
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
