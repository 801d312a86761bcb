/*
 * Runs one test step that asks the NFS service whether a folder is hidden and passes the step only
 * when the answer is true. The folder reference and service details come from the step's input. A
 * folder that is not hidden fails the step, so the action asserts hidden status instead of just
 * reporting it. Any exception fails it too, storing the message as the failure code. Status is set
 * with setPassed and setFailed, and no report fields or expected result are written.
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

	/**
	 * Execute method of IsFolderHidden class
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside IsFolderHidden Action Class");

		ActionUtility actionUtil = new ActionUtility();
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();
			CATSNFSService nfsService = new CATSNFSService();
			// The service's boolean is the whole verdict for this step.
			boolean yes = nfsService.isFolderHidden(testdata, serviceDataVo);
			if (yes) {
				actionResult.setPassed();
				actionResult.setActualResult("Folder is hidden");
			} else {
				// A visible folder fails the step.
				actionResult.setFailed();
				actionResult.setActualResult("Folder is not hidden");
			}
		} catch (Exception e) {
			// A null exception message goes into the failure code and reaches the log as the word
			// null.
			actionResult.setFailureCode(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
			actionResult.setFailed();
			actionResult.setActualResult("File Operation failed");
		}
		return actionResult;
	}

}
