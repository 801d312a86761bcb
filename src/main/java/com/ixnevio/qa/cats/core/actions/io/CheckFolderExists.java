/*
 * Checks whether a folder exists by passing the step's test data to CATSIOService.isDirExist.
 * execute needs no service data. It maps the boolean straight to a passed or failed result with a
 * matching message. If anything throws, the step fails with the exception's simple class name as
 * the failure code, and the stack trace is logged at debug level.
 */
package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSIOService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Action class to checks whether Folder exist or not
 *
 */
public class CheckFolderExists extends Action{

    /**
     * One logger for the class, shared by all instances.
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(CheckFolderExists.class);
   
    /**
     * Instantiates a new CheckFolderExists.
     * 
     * @param action
     *            the action
     * @throws DriverNotInitializedException
     *             the driver not initialized DriverNotInitializedException
     */
    public CheckFolderExists(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
     */
    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside CheckFolderExists Action Class");
        ActionResultVO actionResult = new ActionResultVO();
        try {
            ActionInputVO actionInput = action.getActionInput();
            String testData= actionInput.getTestData();
            
            CATSIOService ioService=new CATSIOService();
            // This calls isDirExist, where CheckFileExists calls isExists. The input handling is
            // otherwise the same.
            if(ioService.isDirExist(testData)){
            	actionResult.setPassed();
            	actionResult.setActualResult("Folder exist");
            }else{
            	actionResult.setFailed();
            	actionResult.setActualResult("Folder not exist");
            }
            
            
        } catch (Exception e) {
            // The failure code uses the simple class name, for example "IllegalArgumentException",
            // rather than the message.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
            actionResult.setFailed();
            // An exception leaves the same "Folder not exist" text as a real miss.
            actionResult.setActualResult("Folder not exist");
        }
        return actionResult;
    }
}
