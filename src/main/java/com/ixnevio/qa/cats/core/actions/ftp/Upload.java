/*
 * Uploads a file over FTP and reports whether the upload succeeded. execute gathers three values
 * from the step input: the service data built by ActionUtility, the test data, and the expected
 * result. It passes all three to CATSFTPService.upload and maps the boolean return to a passed or
 * failed result. Every exception is caught and recorded as a failure, with its message as the
 * failure code.
 */
package com.ixnevio.qa.cats.core.actions.ftp;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSFTPService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

/**
 * Action class to Upload file to ftp
 *
 */
public class Upload extends Action{

    /**
     * Logger shared by all Upload instances.
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(Upload.class);
    /**
     * Instantiates a new Upload.
     * 
     * @param action
     *            the action
     * @throws DriverNotInitializedException
     *             the driver not initialized DriverNotInitializedException
     */
    public Upload(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
     */
    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside Upload Action Class");
        ActionUtility actionUtil = new ActionUtility();
        ActionResultVO actionResult = new ActionResultVO();
        try {
            ActionInputVO actionInput = action.getActionInput();
            ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
            String testdata = actionInput.getTestData();
            // The expected result is not compared against anything here. It is passed into upload
            // as its third argument.
            String expResult = actionInput.getExpectedResult();
            CATSFTPService ftpService = new CATSFTPService();
            // Service data comes first in this call, unlike the permission checks, which put the
            // test data first.
            if(ftpService.upload(serviceDataVo,testdata,expResult)){
            	actionResult.setPassed();
            	actionResult.setActualResult("File upload successfull");
            }else{
            	actionResult.setFailed();
            	actionResult.setActualResult("File upload Failed");
            }
            
        } catch (Exception e) {
            // The exception message becomes the failure code and the actual result gets a generic
            // failure text, so the cause is visible only through the code and the log.
            actionResult.setFailureCode(e.getMessage());
            catsLogger.error("Unable to perform action " + e.getMessage());
            actionResult.setFailed();
            actionResult.setActualResult("File Operation failed");
        }
        return actionResult;
    }

 
}
