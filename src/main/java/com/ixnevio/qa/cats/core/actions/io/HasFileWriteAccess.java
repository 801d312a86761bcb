/*
 * Asks CATSIOService whether the path in the test data is writable and passes or fails the action
 * on that boolean. It sets only the outcome, the actual result text and, on exceptions, a failure
 * code. Expected and service results and report copies are left untouched.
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
 * This class checks whether a file has write permission
 * </p>
 */
public class HasFileWriteAccess extends Action {

	/** Logger object to perform logging operation. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(HasFileWriteAccess.class);

	/**
	 * <p>
	 * HasFileWriteAccess constructor
	 * </p>
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 * 
	 */
	public HasFileWriteAccess(ActionReportVO action) throws DriverNotInitializedException {
		// The false second argument to the base constructor matches every action shown in this
		// package.
		super(action, false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Action#execute()
	 */
	public ActionResultVO execute() throws Exception {

		catsLogger.debug("Inside CheckFileHasWriteAccess Action Class");
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();

			String testData = actionInput.getTestData();

			CATSIOService ioService = new CATSIOService();

			// Passing requires a true answer. A false answer fails with the write-permission
			// message, while an exception fails with the generic "File Operation failed".
			if (ioService.getFileWriteAccess(testData)) {
				actionResult.setPassed();
				actionResult.setActualResult("File has write permission");
			} else {
				actionResult.setActualResult("File doesn't have write permission");
				actionResult.setFailed();
			}
		} catch (Exception e) {
			// Only the exception's simple class name becomes the failure code, for example
			// "IOException".
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setActualResult("File Operation failed");
			actionResult.setFailed();
		}

		// Exceptions thrown inside the try are absorbed, so callers see them only as a failed
		// result.
		return actionResult;
	}
}
