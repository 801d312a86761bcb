/*
 * Checks whether a folder can be written through the FTP service and turns the boolean answer into
 * a step result. After construction from an ActionReportVO, execute reads the step input, builds
 * service data from it with ActionUtility, and passes the test data plus that service data to
 * CATSFTPService.hasFolderWritePermission. True marks the step passed and false marks it failed.
 * Exceptions are caught, so a connection or lookup error also yields a failed result instead of
 * escaping.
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
 * Action class to check whether the folder has write permission
 *
 */
public class HasFolderWritePermission extends Action{

    /**
     * There is one logger per class, shared across all instances.
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(HasFolderWritePermission.class);
    /**
     * Instantiates a new HasFolderWritePermission.
     * 
     * @param action
     *            the action
     * @throws DriverNotInitializedException
     *             the driver not initialized DriverNotInitializedException
     */
    public HasFolderWritePermission(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
     */
    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside HasFolderWritePermission Action Class");
        ActionUtility actionUtil = new ActionUtility();
        ActionResultVO actionResult = new ActionResultVO();
        try {
            ActionInputVO actionInput = action.getActionInput();
            // The service data is derived from the step input before the FTP service is created.
            // An error here is handled by the same catch as an error from the permission check
            // itself.
            ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
            String testdata = actionInput.getTestData();
            CATSFTPService ftpService = new CATSFTPService();
            // The argument order is test data first and then service data. Upload reverses this
            // order for its own call.
            if(ftpService.hasFolderWritePermission(testdata, serviceDataVo)){
            	actionResult.setPassed();
            	actionResult.setActualResult("Folder has write permission");
            }else{
            	actionResult.setFailed();
            	actionResult.setActualResult("Folder doesn't have write permission");
            }
            
        } catch (Exception e) {
            // This records the exception message rather than its class name. If the message is
            // null, the failure code is set from that null value.
            actionResult.setFailureCode(e.getMessage());
            catsLogger.error("Unable to perform action " + e.getMessage());
            actionResult.setFailed();
            actionResult.setActualResult("File Operation failed");
        }
        return actionResult;
    }

 
}
