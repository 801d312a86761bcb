/*
 * Uploads a file over SFTP for one test step and passes the step only when CATSSFTPService reports
 * success. The step's service data supplies the connection, while the expected-result and
 * test-data columns both go to the upload call. Any exception from reading input or uploading is
 * caught, so execute returns a failed result with the exception message as failure code instead of
 * throwing.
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

public class Upload extends ServicesAction {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(Upload.class);
		
	public Upload(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, false);		
	}

	@Override
	public ActionResultVO execute() throws Exception {

		catsLogger.debug("Inside Upload Action Class");

		ActionUtility actionUtil = new ActionUtility();
		ActionResultVO actionResult = new ActionResultVO();
		String testdata;
		ServiceDataVO serviceDataVo;
		try {
			ActionInputVO actionInput = action.getActionInput();
			serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			testdata = actionInput.getTestData();
			// The expected result is fed to the upload as its second argument and the test data as
			// its third, which is the reverse of how the permission checks place test data first.
			String expResult = actionInput.getExpectedResult();			
			CATSSFTPService sFTPService = new CATSSFTPService();	
			boolean upload = sFTPService
			.upload(serviceDataVo,expResult,testdata);
			if(upload){
				actionResult.setPassed();
				actionResult.setActualResult("File upload successfull");
			}else{
				actionResult.setFailed();
				actionResult.setActualResult("File upload failed");
			}
			
			

		} catch (Exception e) {
			// The failure code receives the exception message as is, null included.
			actionResult.setFailureCode(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
			actionResult.setFailed();
			actionResult.setActualResult("File Operation failed");
		} 
		return actionResult;
	}

}
