/*
 * Reads a folder path from the action's test data and asks CATSIOService for its permissions as
 * text. A non-empty answer passes and becomes the actual result, while a null or empty answer
 * fails. Any exception thrown after the try begins yields the fixed text "File Operation failed"
 * and a failure code.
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
 * This class gets the permissions of a folder
 * </p>
 */
public class GetFolderPermissions extends Action {

	/** Logger object to perform logging operation. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFolderPermissions.class);

	/**
	 * <p>
	 * GetFolderPermissions constructor
	 * </p>
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 * 
	 */
	public GetFolderPermissions(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Action#execute()
	 */
	public ActionResultVO execute() throws Exception {

		catsLogger.debug("Inside GetFolderPermissions Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();

			String testdata = actionInput.getTestData();

			CATSIOService ioService = new CATSIOService();
			// The permission text is reported as returned. This class does not check its format,
			// only whether it is null or empty.
			actionValue = ioService.getPermissions(testdata);

			// These copies run only after the service call succeeds, so a thrown exception leaves
			// them undone.
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			
			// A non-empty answer is enough to pass; its content is never compared here. Both
			// branches then feed the raw value to setExpectedResult and setServiceResult.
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
			// The failure code is the exception's simple class name, so a java.io.IOException
			// gives "IOException".
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setActualResult("File Operation failed");
			actionResult.setDoneFailed();
		}
		return actionResult;
	}

}
