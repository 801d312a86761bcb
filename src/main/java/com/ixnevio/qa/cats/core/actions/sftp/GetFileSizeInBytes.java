/*
 * Runs the SFTP file-size step of a test. It builds service data from the action's input and asks
 * CATSSFTPService for the size in bytes of the file named in the test data. The size, as text,
 * decides pass or fail and becomes the actual result. It is also passed to ActionUtility as the
 * expected value. Exceptions are caught and returned as a failed result.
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
 * This customized SFTP Action class for GetFileSizeInBytes Operation
 */

public class GetFileSizeInBytes extends Action {
	/**
	 * One static logger is shared by every instance of this action.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFileSizeInBytes.class);

	public GetFileSizeInBytes(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	/*
	 * Get the file size in bytes
	 * 
	 * @return ActionResultVO 
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFileSizeInBytes Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();
			CATSSFTPService sftpService = new CATSSFTPService();
			// The long size is rendered in decimal, so a 2048-byte file gives "2048". If the
			// service throws, the report fields below are never set.
			actionValue = Long.toString(sftpService.getFileSizeInBytes(testdata, serviceDataVo));
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			// The check on the converted size chooses between the passed and failed branches.
			if (!ValueUtils.anyBlank(new String[]{actionValue})) {
				actionResult.setDonePassed();
				actionResult.setActualResult("" + actionValue);
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("File Operation failed");
			}
			// This is called after either branch. Only a caught exception skips it.
			actionUtil.setExpectedResult(actionValue, actionInput);
		} catch (Exception e) {
			actionResult.setDoneFailed();
			// The exception message is copied as the failure code, and it may be null.
			actionResult.setFailureCode(e.getMessage());
			actionResult.setActualResult("File Operation failed");
			catsLogger.error("Unable to perform action " + e.getMessage());
		}
		return actionResult;
	}
}
