/*
 * Runs the SFTP folder-permissions step of a test. It builds service data from the action's input
 * and asks CATSSFTPService for the folder's permissions as a string. The string decides pass or
 * fail and becomes both the actual result and the expected value passed to ActionUtility.
 * Exceptions are caught and returned as a failed result, so execute reports failure and does not
 * throw.
 */
package com.ixnevio.qa.cats.core.actions.sftp;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSSFTPService;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

/*
 * This customized SFTP Action class for GetFolderPermissions Operation
 */

public class GetFolderPermissions extends Action {
	/**
	 * One static logger is shared by every instance of this action.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFolderPermissions.class);

	public GetFolderPermissions(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	/*
	 * Get the folder permissions
	 * 
	 * @return ActionResultVO
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFolderPermissions Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();
			CATSSFTPService sftpService = new CATSSFTPService();
			// The permissions come back as text and are used unchanged. If the service throws, the
			// report fields and the expected value stay unset.
			actionValue = sftpService.getFolderPermissionsAsString(testdata, serviceDataVo);
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			// The check on the returned string alone decides the pass or fail outcome.
			if (!ValueUtils.anyBlank(new String[]{actionValue})) {
				actionResult.setDonePassed();
				actionResult.setActualResult("" + actionValue);
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("File Operation failed");
			}
			// This runs after either branch. Only a caught exception skips it.
			actionUtil.setExpectedResult(actionValue, actionInput);
		} catch (Exception e) {
			actionResult.setDoneFailed();
			// The failure code takes the exception message, which may be null.
			actionResult.setFailureCode(e.getMessage());
			actionResult.setActualResult("File Operation failed");
			catsLogger.error("Unable to perform action " + e.getMessage());
		}
		return actionResult;
	}
}
