/*
 * Checks whether the folder given in the step's test data can be read on the SFTP server described
 * by the step's service data, and marks the step passed or failed to match. ActionUtility turns
 * the action input into service data, CATSSFTPService performs the check, and the boolean it
 * returns picks the result text. Any exception along the way becomes a failed result instead of
 * escaping execute.
 */
package com.ixnevio.qa.cats.core.actions.sftp;

import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSSFTPService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class HasFolderReadPermission extends ServicesAction {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(HasFolderReadPermission.class);
		
	public HasFolderReadPermission(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, false);		
	}

	@Override
	public ActionResultVO execute() throws Exception {

		catsLogger.debug("Inside HasFolderReadPermission Action Class");

		ActionUtility actionUtil = new ActionUtility();
		ActionResultVO actionResult = new ActionResultVO();
		String testdata;
		ServiceDataVO serviceDataVo;
		try {
			ActionInputVO actionInput = action.getActionInput();
			serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			testdata = actionInput.getTestData();
			CATSSFTPService sFTPService = new CATSSFTPService();
			// The variable is named for write permission but holds the answer from the read check.
			boolean folderWritePermission = sFTPService.hasFolderReadPermission(testdata,
					serviceDataVo);
			if(folderWritePermission)
			{
				actionResult.setPassed();
				actionResult.setActualResult("Folder has read permission");
			}else
			{
				actionResult.setFailed();
				actionResult.setActualResult("Folder doesn't have read permission");
			}
			
			

		} catch (Exception e) {
			// The exception's message, which may be null, becomes the failure code; the logged
			// line and the generic actual result do not say which step failed.
			actionResult.setFailureCode(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
			actionResult.setFailed();
			actionResult.setActualResult("File Operation failed");
		} 
		return actionResult;
	}

}
