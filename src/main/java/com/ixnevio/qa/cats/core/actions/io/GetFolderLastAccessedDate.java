/*
 * Reads a folder path from the action's test data and asks CATSIOService for its last accessed
 * date. The action passes when that text is non-empty and fails when it is null, empty or the call
 * throws. The report copies of test data and expected result are made before the service call.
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
 * This class gets the last accessed date of a folder
 * </p>
 */
public class GetFolderLastAccessedDate extends Action {

	/** Logger object to perform logging operation. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFolderLastAccessedDate.class);

	/**
	 * <p>
	 * GetFolderLastAccessedDate constructor
	 * </p>
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 * 
	 */
	public GetFolderLastAccessedDate(ActionReportVO action) throws DriverNotInitializedException {
		// Passes false as the base class's second argument, as does every action shown in this
		// package.
		super(action, false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Action#execute()
	 */
	public ActionResultVO execute() throws Exception {

		catsLogger.debug("Inside GetFolderLastAccessedDate Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();

			String testData = actionInput.getTestData();
			// The report copies are made before the service call, so they are already in place
			// when getLastAccessedDate throws. The created, updated and permission actions make
			// these copies only after their service call.
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

			CATSIOService ioService = new CATSIOService();
			actionValue = ioService.getLastAccessedDate(testData);

			// Null is tested before isEmpty so a null return cannot throw here. After either
			// branch, setExpectedResult and setServiceResult still receive the raw value.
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
			// The exception message goes to the error log and the full stack trace to the debug
			// log. The failure code keeps just the class name, for example "IOException".
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setActualResult("File Operation failed");
			actionResult.setDoneFailed();
		}
		return actionResult;
	}

}
