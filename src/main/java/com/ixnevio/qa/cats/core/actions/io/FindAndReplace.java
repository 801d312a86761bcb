/*
 * Applies a regular-expression replacement to the step's service source and stores the output
 * under the service source variable. execute resolves the source value and its raw variable name
 * through ActionUtility. It calls FileManager.replaceRegex with the test data and expected result,
 * and ValueUtils.anyBlank decides pass or fail. The output is then written to the suite's
 * dictionary and handed to ActionUtility.setServiceIOdata for the result. On an exception, the
 * service result falls back to the unmodified source value.
 */
package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileManager;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Action class to Find and Replace the occurrences of given regex
 *
 */
public class FindAndReplace extends Action{

    /**
     * Logger shared by every FindAndReplace instance.
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(FindAndReplace.class);
    /**
     * Instantiates a new FindAndReplace action.
     * 
     * @param action
     *            the action
     * @throws DriverNotInitializedException
     *             the driver not initialized DriverNotInitializedException
     */
    public FindAndReplace(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
     */
    @Override
    public ActionResultVO execute() throws Exception {
    	
        catsLogger.debug("Inside FindAndReplace Action Class");
        ActionUtility actionUtil = new ActionUtility();
        String actionValue="";
        ActionResultVO actionResult = new ActionResultVO();
        // Declared before the try so the catch block can still read the source value for the
        // service result.
        ActionInputVO actionInput = action.getActionInput();
        try {
        	
            String testData = actionInput.getTestData();
            String expectedResult = actionInput.getExpectedResult();
            String sourceFile = actionUtil.getServiceSourceValue(actionInput);
            String rawServiceSource=actionUtil.getRawServiceSource(actionInput);
            
            // FindAndReplaceIgnoreCase passes true in the last position, and that is the only
            // difference in the call. This class passes false.
            actionValue = FileManager.replaceRegex(sourceFile, testData,expectedResult,false);
			
			// A blank output counts as a failed step, but the same blank value is still stored in
			// the dictionary on the next lines.
			if (!ValueUtils.anyBlank(actionValue)) {
				actionResult.setDonePassed();
				actionResult.setActualResult("Replaced File is Stored in ServiceSource Variable:"+rawServiceSource);
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("File Operation failed");
			}
			// The key is the raw service source name, qualified by suite name. This runs on both
			// branches, so a later step that reads this variable sees the output either way.
			DataHandler.addToDictionary(rawServiceSource, actionValue,actionInput.getSuiteName());
			actionUtil.setServiceIOdata(sourceFile, actionValue,actionResult);
        } catch (Exception e1) {
            actionResult.setFailureCode(e1.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + e1.getMessage());
            catsLogger.debug(e1.getMessage(), e1);
            actionResult.setDoneFailed();
            actionResult.setActualResult("File Operation failed");
            // Without a replaced value, the report shows the original source instead.
            actionResult.setServiceResult(actionUtil.getServiceSourceValue(actionInput));
        }
        return actionResult;
    }
}
