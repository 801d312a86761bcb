/*
 * Checks whether an element attribute value read from the browser matches a regex pattern and
 * returns the outcome as an ActionResultVO. The attribute name comes from the test data and the
 * pattern from the expected result. execute first confirms the element exists through the
 * inherited isElementExist, then finds it again, reads the attribute and attaches a snapshot. It
 * then decides pass or fail with RegexUtils.find. An unreachable browser and every other exception
 * end in a failed result instead of propagating.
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
 * This class checks if the value of a <b>web element attribute</b> in DOM matches the provided regex
 * pattern
 * 
 *
 */
public class VerifyRegexPatternAttributeValue extends Action {

    /** logger object */
    private static CATSLogger catsLogger =
            CATSLogger.getInstance(VerifyRegexPatternAttributeValue.class);

    /**
     * Constructor of Action VerifyRegexPatternAttributeValue
     * 
     * @param action
     * @throws DriverNotInitializedException
     */
    public VerifyRegexPatternAttributeValue(ActionReportVO action)
            throws DriverNotInitializedException {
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
        // Starting with an empty string gives the returned object a defined actual result even
        // when isElementExist returns false and none of the checks below runs.
        actionResult.setActualResult("");

        ActionInputVO actionInput = action.getActionInput();

        String patternString = actionInput.getExpectedResult();
        LocatorVO objLocator = actionInput.getEleLocator();
        try {
            // Element exist in DOM
            if (isElementExist(objLocator)) {

                String attrName = actionInput.getTestData();
                // element is the field inherited from Action; it is located again with the same
                // locator, and the snapshot below is taken against this reference.
                element = driver.findElement(getElement(objLocator));
                String elementValue = element.getAttribute(attrName);

                // Take the snapshot and add as a reference
                actionResult.setSnapShotReference(driver, element);

                // Attribute value is missing or empty
                if ((elementValue == null) || (elementValue.isEmpty())) {
                    // A missing attribute yields null from getAttribute and an empty one yields an
                    // empty string; both fail without consulting the pattern, so an empty "title"
                    // attribute reports "TITLE returned empty value".
                    actionResult.setFailed();
                    actionResult.setFailureCode();
                    actionResult.setActualResult(attrName.toUpperCase() + " returned empty value");
                } else {
                    // The value is recorded before matching so the report shows what was read
                    // whether the pattern passes or fails.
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
            // This catch has to precede the general Exception catch, because Java rejects a
            // subclass catch placed after its superclass; it reports the fixed browser-failure
            // message rather than the exception text.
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
