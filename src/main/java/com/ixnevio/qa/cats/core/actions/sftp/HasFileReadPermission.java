/*
 * Runs an SFTP check on whether the file named in the test data has read permission. It builds
 * service data from the action's input and asks CATSSFTPService for a yes or no answer, then maps
 * it directly to passed or failed with a fixed message. Exceptions are caught and returned as a
 * failed result, so execute does not throw.
 */
package com.ixnevio.qa.cats.core.actions.sftp;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSSFTPService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

/*
 * This customized SFTP Action class for HasFileReadPermission Operation
 */

public class HasFileReadPermission extends Action {
	/**
	 * One static logger is shared by every instance of this action.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(HasFileReadPermission.class);

	public HasFileReadPermission(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	/*
	 * Has File Read Permission 
	 * 
	 * @return ActionResultVO 
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside HasFileReadPermission Action Class");
		ActionUtility actionUtil = new ActionUtility();
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();
			CATSSFTPService sftpService = new CATSSFTPService();
			// Only this boolean decides the result. No report fields or expected value are set
			// along this path.
			if (sftpService.hasFileReadPermission(testdata, serviceDataVo)) {
				actionResult.setPassed();
				actionResult.setActualResult("File has read permission");
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("File doesn't have read permission");
			}
		} catch (Exception e) {
			// The exception message is recorded as the failure code before the result is marked
			// failed. It may be null.
			actionResult.setFailureCode(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
			actionResult.setFailed();
			actionResult.setActualResult("File Operation failed");
		}
		return actionResult;
	}
}
