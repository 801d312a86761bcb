/*
 * Asks CATSSFTPService whether the folder named in the step's test data is writable on the server
 * given by the step's service data, and stores a pass or fail with matching text. Service data is
 * built from the action input by ActionUtility before the check runs. Errors from building that
 * data or from the check are caught, logged and reported as a failed file operation instead of
 * being thrown to the caller.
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

public class HasFolderWritePermission extends ServicesAction {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(HasFolderWritePermission.class);
		
	public HasFolderWritePermission(ActionReportVO action)
			throws DriverNotInitializedException {	
		super(action, false);		
	}

	@Override
	public ActionResultVO execute() throws Exception {

		catsLogger.debug("Inside HasFolderWritePermission Action Class");

		ActionUtility actionUtil = new ActionUtility();
		ActionResultVO actionResult = new ActionResultVO();
		String testdata;
		ServiceDataVO serviceDataVo;
		try {
			ActionInputVO actionInput = action.getActionInput();
			serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			testdata = actionInput.getTestData();
			CATSSFTPService sFTPService = new CATSSFTPService();
			// The test data is passed as the folder argument and comes first, ahead of the service
			// data.
			boolean folderWritePermission = sFTPService.hasFolderWritePermission(testdata,
					serviceDataVo);
			if(folderWritePermission)
			{
				actionResult.setPassed();
				actionResult.setActualResult("Folder has write permission");
			}else
			{
				actionResult.setFailed();
				actionResult.setActualResult("Folder doesn't have write permission");
			}
			
			

		} catch (Exception e) {
			// A null exception message ends up as a null failure code.
			actionResult.setFailureCode(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
			actionResult.setFailed();
			actionResult.setActualResult("File Operation failed");
		} 
		return actionResult;
	}

}
