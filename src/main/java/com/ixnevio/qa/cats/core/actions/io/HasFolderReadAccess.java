/*
 * Asks CATSIOService whether the folder path in the test data is readable and passes or fails the
 * action on the answer. It records only the outcome and a permission message, plus a failure code
 * when an exception occurs. No expected result, service result or report copies are set.
 */
package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSIOService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * <p>
 * This class checks whether a folder has read permission
 * </p>
 */
public class HasFolderReadAccess extends Action {

	/** Logger object to perform logging operation. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(HasFolderReadAccess.class);

	/**
	 * <p>
	 * HasFolderReadAccess constructor
	 * </p>
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 * 
	 */
	public HasFolderReadAccess(ActionReportVO action) throws DriverNotInitializedException {
		// Like every action shown in this package, this passes false as the base class's second
		// argument.
		super(action, false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Action#execute()
	 */
	public ActionResultVO execute() throws Exception {

		catsLogger.debug("Inside CheckFolderHasAccess Action Class");
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();

			String testdata = actionInput.getTestData();

			CATSIOService ioService = new CATSIOService();

			// The folder check has its own service method. A false answer fails with the folder
			// message, while an exception fails with the generic "File Operation failed".
			if (ioService.getFolderReadAccess(testdata)) {
				actionResult.setPassed();
				actionResult.setActualResult("Folder has read permission");
			} else {
				actionResult.setActualResult("Folder doesn't have read permission");
				actionResult.setFailed();
			}

		} catch (Exception e) {
			// The failure code is the exception's simple class name, so a java.io.IOException
			// gives "IOException".
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setActualResult("File Operation failed");
			actionResult.setFailed();
		}

		// Exceptions inside the try never escape; only those raised before it can reach the
		// caller.
		return actionResult;
	}

}
