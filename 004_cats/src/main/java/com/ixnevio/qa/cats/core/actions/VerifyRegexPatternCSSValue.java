/*
 * Checks whether the computed CSS value of one property on a located element matches a regex
 * pattern, and reports the outcome as an ActionResultVO. The property name comes from the test
 * data. execute confirms the element exists, finds it again, reads the value with getCssValue and
 * attaches a snapshot. It then passes or fails through RegexUtils.find. Browser loss and any other
 * exception become a failed result instead of being thrown.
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
 * This class checks if the value of an <b>element CSS</b> attribute in DOM matches the provided
 * regex pattern
 * 
 *
 */
public class VerifyRegexPatternCSSValue extends Action {

    /** logger object */
    private static CATSLogger catsLogger =
            CATSLogger.getInstance(VerifyRegexPatternCSSValue.class);

    /**
     * Constructor of Action VerifyRegexPatternCSSValue
     * 
     * @param action
     * @throws DriverNotInitializedException
     */
    public VerifyRegexPatternCSSValue(ActionReportVO action) throws DriverNotInitializedException {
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
        // The empty default keeps the actual result defined when isElementExist returns false and
        // nothing below is evaluated.
        actionResult.setActualResult("");

        ActionInputVO actionInput = action.getActionInput();

        // Unlike the attribute and text checks, the pattern is read through getRawExpectedResult,
        // and that value goes to RegexUtils.find with no further change in this method.
        String patternString = actionInput.getRawExpectedResult();
        LocatorVO objLocator = actionInput.getEleLocator();
        try {
            // Element exist in DOM
            if (isElementExist(objLocator)) {

                String attrName = actionInput.getTestData();
                element = driver.findElement(getElement(objLocator));
                // getCssValue returns the browser's computed value, not the literal stylesheet
                // text, so a pattern must match that form; Selenium returns colours as rgba(...)
                // strings, for example.
                String elementValue = element.getCssValue(attrName);

                // Take the snapshot and add as a reference
                actionResult.setSnapShotReference(driver, element);

                // CSS value is missing or empty
                if ((elementValue == null) || (elementValue.isEmpty())) {
                    // An empty value fails before any matching; a "font-size" property with
                    // nothing returned reports "FONT-SIZE returned empty value".
                    actionResult.setFailed();
                    actionResult.setFailureCode();
                    actionResult.setActualResult(attrName.toUpperCase() + " returned empty value");
                } else {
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
            // The browser-unreachable catch sits ahead of the general one, as the compiler
            // requires for a subclass, and records a fixed message in place of the exception text.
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
