package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * This class is used to verify that the text of a web element present in DOM contains the expected value.
 * 
 *
 */
public class VerifyPartTextPresent extends Action {

    /** logger object */
    private static CATSLogger catsLogger =
            CATSLogger.getInstance(VerifyPartTextPresent.class);

    /**
     * Constructor of Action VerifyPartTextPresent
     * 
     * @param action
     * @throws DriverNotInitializedException
     */
    public VerifyPartTextPresent(ActionReportVO action) throws DriverNotInitializedException {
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
        // Starts empty so the report has an actual value even when the element is not found.
        actionResult.setActualResult("");

        ActionInputVO actionInput = action.getActionInput();

        String verifyElement = null;

        LocatorVO objLocator = actionInput.getEleLocator();
        // If the element does not exist, neither passed nor failed is set here, and the actual
        // result stays empty.
        try {
            // Element exist in DOM
            if (isElementExist(objLocator)) {

                // Take the snapshot and add as a reference
                actionResult.setSnapShotReference(driver, element);

                // Only the page text is trimmed, not the expected value. The check is a
                // case-sensitive substring match, so "Total: 42 items" passes for "42" but fails
                // for "total".
                verifyElement =
                        driver.findElement(getElement(objLocator)).getText().toString().trim();
                actionResult.setActualResult(verifyElement);
                // Actual value contains expected value
                if (verifyElement.contains(actionInput.getExpectedResult())) {
                    actionResult.setPassed();
                } else
                // Actual value doesn't contain expected value
                {
                    actionResult.setFailed();
                    actionResult.setFailureCode();
                }
            }
        } catch (UnreachableBrowserException e) {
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
