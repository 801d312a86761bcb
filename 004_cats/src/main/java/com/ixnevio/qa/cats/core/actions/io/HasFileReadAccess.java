/*
 * Checks whether the file named by the test data can be read, and turns the answer into a pass or
 * fail result. execute asks CATSIOService.getFileReadAccess for a boolean: true passes the step
 * with a read-permission message, and false fails it with the opposite message. Unlike the other
 * actions in this package, it leaves the report fields and expected result untouched. Any
 * exception fails the step, with the exception's simple class name as failure code and "File
 * Operation failed" as actual result.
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
 * Checks if a File provided in test data has read access
 *
 *
 */
public class HasFileReadAccess extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(HasFileReadAccess.class);

	public HasFileReadAccess(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside CheckFileHasAccess Action Class");
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			String testdata = actionInput.getTestData();
			CATSIOService ioService = new CATSIOService();
			// The boolean is the whole verdict; there is no separate value to compare against an
			// expected result.
			if (ioService.getFileReadAccess(testdata)) {
				actionResult.setPassed();
				actionResult.setActualResult("File has read permission");
			} else {
				actionResult.setActualResult("File doesn't have read permission");
				actionResult.setFailed();
			}
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setActualResult("File Operation failed");
			actionResult.setFailed();
		}
		return actionResult;
	}
}
