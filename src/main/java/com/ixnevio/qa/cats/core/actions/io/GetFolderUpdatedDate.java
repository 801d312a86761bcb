/*
 * Reads a folder path from the action's test data and asks CATSIOService for its updated date. A
 * non-empty date passes and becomes the actual result, while a null or empty one fails with "File
 * Operation failed". Exceptions in the try block are caught and recorded as failures rather than
 * rethrown.
 */
package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSIOService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * <p>
 * This class gets the updated date of a folder
 * </p>
 */
public class GetFolderUpdatedDate extends Action {

	/** Logger object to perform logging operation. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFolderUpdatedDate.class);

	/**
	 * <p>
	 * GetFolderUpdatedDate constructor
	 * </p>
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 * 
	 */
	public GetFolderUpdatedDate(ActionReportVO action) throws DriverNotInitializedException {
		// Passes false as the second base-class argument, the same flag every action shown in this
		// package uses.
		super(action, false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Action#execute()
	 */
	public ActionResultVO execute() throws Exception {

		catsLogger.debug("Inside GetFolderUpdatedDate Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();

			String testdata = actionInput.getTestData();

			CATSIOService ioService = new CATSIOService();
			// If getUpdatedDate throws, the report copies on the next lines are skipped.
			actionValue = ioService.getUpdatedDate(testdata);

			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

			// isEmpty is reached only for a non-null value. Expected and service results are
			// recorded on both branches with whatever the service returned.
			if (null != actionValue && !actionValue.isEmpty()) {
				actionResult.setDonePassed();
				actionResult.setActualResult("" + actionValue);
			} else {
				actionResult.setActualResult("File Operation failed");
				actionResult.setDoneFailed();
			}
			actionUtil.setExpectedResult(actionValue, actionInput);
			actionResult.setServiceResult(actionValue);
		} catch (Exception e) {
			// The failure code keeps only the exception class name, for example "IOException".
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setActualResult("File Operation failed");
			actionResult.setDoneFailed();
		}
		// Exceptions inside the try never escape; only those raised before it can reach the
		// caller.
		return actionResult;
	}

}
