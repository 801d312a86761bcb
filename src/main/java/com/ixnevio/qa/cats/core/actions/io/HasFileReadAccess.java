/*
 * Asks CATSIOService whether the path in the test data is readable and passes or fails the action
 * on the boolean answer. Unlike the date and count actions, it records no expected result, service
 * result or report copies. It also uses setPassed and setFailed rather than the done variants.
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
 * This class checks whether a file has read permission
 * </p>
 */
public class HasFileReadAccess extends Action {

	/** Logger object to perform logging operation. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(HasFileReadAccess.class);

	/**
	 * <p>
	 * HasFileReadAccess constructor
	 * </p>
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 * 
	 */
	public HasFileReadAccess(ActionReportVO action) throws DriverNotInitializedException {
		// Passes false as the base class's second argument, like every action shown in this
		// package.
		super(action, false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Action#execute()
	 */
	public ActionResultVO execute() throws Exception {

		catsLogger.debug("Inside CheckFileHasAccess Action Class");
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();

			String testdata = actionInput.getTestData();

			CATSIOService ioService = new CATSIOService();

			// A false answer and a thrown exception both fail the action. Only the exception path
			// records a failure code, and it uses the generic text "File Operation failed" instead
			// of the permission message.
			if (ioService.getFileReadAccess(testdata)) {
				actionResult.setPassed();
				actionResult.setActualResult("File has read permission");
			} else {
				actionResult.setActualResult("File doesn't have read permission");
				actionResult.setFailed();
			}

		} catch (Exception e) {
			// An exception of class java.io.FileNotFoundException would be stored as the failure
			// code "FileNotFoundException".
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setActualResult("File Operation failed");
			actionResult.setFailed();
		}

		// Exceptions from inside the try never reach the caller. Only failures before it, such as
		// constructing ActionResultVO, can escape through the throws clause.
		return actionResult;
	}

}
