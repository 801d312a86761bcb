/*
 * Passes the action's test data to the suite's report generator as its expected condition. It
 * reuses the result object already held by the action rather than creating one. When the test data
 * is empty it does nothing, leaving that result's status as it was.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class SetExpectedCondition extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SetExpectedCondition.class);

    /**
     * Used to instantiate action class
     * 
     * @param action
     * @throws DriverNotInitializedException
     */
    public SetExpectedCondition(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    /**
     * @return the actionResult
     */
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = action.getActionResult();
        ActionInputVO actionInput = action.getActionInput();
        String testData = actionInput.getTestData();
        try {
            // Snapshot suppression is set even when the test data is empty and nothing else is
            // changed.
            actionResult.setIgnoreSnapShot(Boolean.TRUE);
           if (!testData.isEmpty()) {
        	   System.out.println("suit name" + actionInput.getSuiteName() + "testdata" + testData);
                CATSReportGenerator.getInstance(actionInput.getSuiteName()).setExpectedCondition(testData);
                actionResult.setDonePassed();
            }
        } catch (Exception e) {
        	// Unlike the sibling actions, no actual-result text is set here. Only the failure code
        	// and the log carry the exception details.
        	actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            catsLogger.debug(e.getMessage(),e);
        }
        return actionResult;
    }
}
