package com.ixnevio.qa.cats.core.customactions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * This class extends {@link Action} class and would perform switch browser
 * instances
 * 
 * This class can be invoke using TestData Sheet in the following way. <br>
 * Action: SwitchBrowserInstance <br>
 * TestData: FORWARD / window handle to switch back to <br>
 * <br>
 * 
 * New Action Design <br>
 * New action is created in the following way. <br>
 * 1. Create a package "com.ixnevio.qa.cats.core.customactions" <br>
 * 2. Create a new class "SwitchBrowserInstance" which extends "Action.java" <br>
 * 3. Override the Execute Method and write the steps you want to perform in
 * the Action <br>
 * 4. Mention the Class name to perform mentioned
 * action(SwitchBrowserInstance)
 */
public class SwitchBrowserInstance extends Action {

    /**
     * Constructor
     */
    public SwitchBrowserInstance(ActionReportVO actionReportVO) throws DriverNotInitializedException {
        super(actionReportVO);
    }

    private static CATSLogger catsLogger = CATSLogger.getInstance(SwitchBrowserInstance.class);

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();

        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        // Read before the try block, so a failure getting the current handle leaves execute
        // instead of becoming a script failure.
        String winHandleBefore = driver.getWindowHandle();
        try {
            // Only the exact, case-sensitive "FORWARD" switches ahead; any other value is taken as
            // a window handle to switch back to.
            if (actionInput.getTestData().equals("FORWARD")) {
                switchwindow();
                // Stores the pre-switch handle under the raw expected result name, so a later step
                // can pass it back as test data.
                DataHandler.addToDictionary(actionInput.getRawExpectedResult(), winHandleBefore,
                        actionInput.getSuiteName());
                actionResult.setPassed(true);
                actionResult.setActualResult(" Switched to next instance");
            }

            else {

                switchwindowback(actionInput.getTestData());
                actionResult.setPassed(true);
                actionResult.setActualResult(" Switched to next instance");
            }
        } catch (Exception e) {
            // Failures such as null test data, a dictionary error or a switch error rethrown by
            // the helper methods mark a script failure.
            actionResult.setScriptFailure(true);
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }

    /**
     * Method to switch into new window instance
     * 
     */
    public void switchwindow() {
        try {
            // Switches through every handle and stays on whichever the set returns last; with one
            // window it stays put.
            for (String winHandle : driver.getWindowHandles()) {
                driver.switchTo().window(winHandle);
            }
        } catch (Exception e) {
            // Logged and rethrown, so execute reports a script failure.
            catsLogger.debug("Exception occurred: ", e);
            throw e;
        }
    }

    /**
     * Method to back to original instance
     * 
     * @param winHandleBeforepass
     *            string value
     * @return boolean value, always true
     */
    public Boolean switchwindowback(String winHandleBeforepass) {
        String winHandleBefore;
        try {
            winHandleBefore = winHandleBeforepass;
            driver.switchTo().window(winHandleBefore);
        } catch (Exception e) {
            catsLogger.debug("Exception occurred: ", e);
            throw e;
        }
        return true;
    }
}
