/*
 * Checks whether the rendered text of a located element matches a regex pattern and reports the
 * outcome as an ActionResultVO. The pattern is taken from the expected result; no test data is
 * used. execute confirms the element exists, finds it again, reads its text and attaches a
 * snapshot. It then passes or fails through RegexUtils.find. Failures of the browser connection,
 * and any other exception, are turned into a failed result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.utils.RegexUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * This class checks if the text of web element matches given regex pattern
 * 
 *
 */
public class VerifyRegexPatternText extends Action {

    /** logger object */
    private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyRegexPatternText.class);

    /**
     * Constructor of Action VerifyRegexPatternText
     * 
     * @param action
     * @throws DriverNotInitializedException
     */
    public VerifyRegexPatternText(ActionReportVO action) throws DriverNotInitializedException {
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
        // An empty actual result is set up front so the object is meaningful even if
        // isElementExist returns false and the branches are skipped.
        actionResult.setActualResult("");

        ActionInputVO actionInput = action.getActionInput();

        String patternString = actionInput.getExpectedResult();

        LocatorVO objLocator = actionInput.getEleLocator();
        try {
            // Element exist in DOM
            if (isElementExist(objLocator)) {

                element = driver.findElement(getElement(objLocator));
                // getText gives only the visible rendered text, so an element hidden by CSS
                // returns an empty string and takes the empty-value branch below.
                String elementValue = element.getText();

                // Take the snapshot and add as a reference
                actionResult.setSnapShotReference(driver, element);

                // Element text is missing or empty
                if ((elementValue == null) || (elementValue.isEmpty())) {
                    // The message is fixed because this check has no attribute or property name to
                    // report.
                    actionResult.setActualResult("Empty object value");
                    actionResult.setFailed();
                    actionResult.setFailureCode();
                } else {
                    // Storing the text before matching puts the observed value in the report for
                    // both outcomes.
                    actionResult.setActualResult(elementValue);
                    if (RegexUtils.find(elementValue, patternString)) {
                        actionResult.setPassed();
                    } else
                    // Actual value doesn't match the pattern
                    {
                        actionResult.setFailed();
                        actionResult.setFailureCode();
                    }
                }

            }
        } catch (UnreachableBrowserException e) {
            // Ordered ahead of the Exception catch as Java requires, so a lost browser gets the
            // fixed failure message instead of a raw exception message.
            actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
            catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
        }

        // Exception occurred during execution
        catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
