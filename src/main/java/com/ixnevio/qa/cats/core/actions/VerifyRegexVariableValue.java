/*
 * Checks a value given as test data, rather than anything read from the page, against a regex
 * pattern from the expected result, using RegexUtils.find. The snapshot-ignore flag is set on the
 * result before the snapshot reference is attached. The test data is recorded as the actual result
 * whether the check passes or fails. Any exception yields a failed result holding the exception's
 * class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.RegexUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * 
 * This class checks if the variable value provided as testdata matches regex pattern provided in
 * ExpectedResult column
 *
 */
public class VerifyRegexVariableValue extends Action {

    /** Logger object */
    private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyRegexVariableValue.class);

    /**
     * <b>Constructor of Action VerifyRegexVariableValue</b>
     * 
     * @param action
     * @throws DriverNotInitializedException
     */
    public VerifyRegexVariableValue(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
     */
    @Override
    public ActionResultVO execute() throws Exception {

        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");

        ActionInputVO actionInput = action.getActionInput();

        try {
            // Special case to not take screenshot
            actionResult.setIgnoreSnapShot(true);
            // No element is located in this action, so element is whatever the inherited field
            // holds; the ignore flag is set first so it is already in place when this call runs.
            actionResult.setSnapShotReference(driver, element);
            actionInput.getRawTestData();
            String actualVariableValue = actionInput.getTestData();
            String expectedResult = actionInput.getExpectedResult();
            // The value under test comes from the test data, and storing it as the actual result
            // shows the checked value next to the pattern in the report.
            actionResult.setActualResult(actualVariableValue);
            if (RegexUtils.find(actualVariableValue, expectedResult)) {
                actionResult.setPassed();
            } else {
                actionResult.setFailed();
                actionResult.setFailureCode();
            }

        }

        // Exception occurred during execution
        catch (Exception e) {
            // Only a general catch is present, since the snapshot call is the only browser-related
            // call; an exception from anywhere in the try yields a failed result with the
            // exception's class name and message.
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
