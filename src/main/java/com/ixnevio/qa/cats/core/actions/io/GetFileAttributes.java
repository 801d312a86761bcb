/*
 * Reads a file's attributes as a single string through CATSIOService and makes that string both
 * the actual result and the step's expected result. execute first switches the report to show the
 * raw test data and raw expected result. It then passes the resolved test data to
 * getFileAttributesAsString. A non-blank string passes the step, and the string is also handed to
 * ActionUtility.setExpectedResult and set as the service result. Exceptions lead to a failed
 * result carrying the exception class name.
 */
package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSIOService;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Action class to return the attributes of a file as a string
 *
 */
public class GetFileAttributes extends Action{

    /**
     * Logger shared by all GetFileAttributes instances.
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(GetFileAttributes.class);
    /**
     * Instantiates a new GetFileAttributes action.
     * 
     * @param action
     *            the action
     * @throws DriverNotInitializedException
     *             the driver not initialized DriverNotInitializedException
     */
    public GetFileAttributes(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
     */
    @Override
    public ActionResultVO execute() throws Exception {
    	
        catsLogger.debug("Inside GetFileAttributes Action Class");
        ActionUtility actionUtil = new ActionUtility();
        String actionValue="";
        ActionResultVO actionResult = new ActionResultVO();
        try {
            
        	ActionInputVO actionInput = action.getActionInput();
            String testData = actionInput.getTestData();
            CATSIOService ioService=new CATSIOService();
            // The report displays the raw values, while the lookup below uses the resolved test
            // data read two lines earlier.
            actionInput.setTestDataForReport(actionInput.getRawTestData());			
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult()); 
			// Whether the string is blank on a missing file or throws depends on CATSIOService.
			// Both outcomes end in a failed step.
			actionValue=ioService.getFileAttributesAsString(testData);
			if (!ValueUtils.anyBlank(actionValue)) {
				actionResult.setDonePassed();
				// Concatenating with the empty string yields "null" if the value were null. The
				// anyBlank check gates this branch.
				actionResult.setActualResult(""+actionValue);
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("File Operation failed");
			}
			// This runs after the pass or fail decision, so even a blank attributes string is
			// passed to setExpectedResult.
			actionUtil.setExpectedResult(actionValue,actionInput);
			actionResult.setServiceResult(actionValue);
        } catch (Exception e) {
            // The failure code is the simple class name of the exception.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
            actionResult.setDoneFailed();
            actionResult.setActualResult("File Operation failed");
        }
        return actionResult;
    }
}
