/*
 * Runs one test step that asks the FTP service for the permissions of the file named by the step's
 * test data, using connection details resolved from the same step input. A non-blank permission
 * string ends the step done-passed and becomes its actual result. A blank string, or any exception
 * along the way, ends it done-failed with a fixed message.
 */
package com.ixnevio.qa.cats.core.actions.ftp;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSFTPService;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class GetFilePermissions extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFilePermissions.class);

	public GetFilePermissions(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFilePermission Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			// If resolving connection details throws, the catch block takes over before the report
			// fields or the expected result are touched.
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();
			CATSFTPService ftpService = new CATSFTPService();
			actionValue = ftpService.getFilePermissionsAsString(testdata, serviceDataVo);
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			// The single string is wrapped in a one-element array for anyBlank, so a value it
			// treats as blank goes to the failed branch.
			if (!ValueUtils.anyBlank(new String[]{actionValue})) {
				actionResult.setDonePassed();
				actionResult.setActualResult("" + actionValue);

			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("File Operation failed");
			}
			// This runs on both branches, so the expected result is set even from a blank value;
			// only a thrown exception skips it.
			actionUtil.setExpectedResult(actionValue, actionInput);
		} catch (Exception e) {
			actionResult.setDoneFailed();
			// getMessage can return null, so the failure code may be null and the log line below
			// then ends in "null".
			actionResult.setFailureCode(e.getMessage());
			actionResult.setActualResult("File Operation failed");
			catsLogger.error("Unable to perform action " + e.getMessage());
		}
		return actionResult;
	}

}
