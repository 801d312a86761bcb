/*
 * Clicks a hyperlink whose visible text equals the trimmed test data. Existence is checked first
 * through the inherited isLinkExist helper, so a missing link is reported as a normal failure
 * rather than as a lookup exception. Only then is the element fetched, captured for the snapshot
 * and clicked. Browser loss and other errors each become a failed result with the exception class
 * name as failure code.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class ClickOnLink extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(ClickOnLink.class);

    public ClickOnLink(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = this.action.getActionInput();
        try {
            // Trimming means surrounding spaces in the test data are ignored; a null test data
            // throws here and falls to the generic catch.
            String linkText = actionInput.getTestData().trim();

            if (this.isLinkExist(linkText)) {
                WebElement element = this.driver.findElement(By.linkText(linkText));
                // The snapshot reference is taken before the click, while the element is still on
                // the current page.
                actionResult.setSnapShotReference(this.driver, element);
                element.click();
                catsLogger.info("Clicked on link");
                actionResult.setPassed();
            } else {
                actionResult.setActualResult("Link doesn't exist");
                actionResult.setFailed();
                catsLogger.error("Link does not exist");
            }
        } catch (UnreachableBrowserException e) {
            actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
            catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
        } catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult("Unable to click on link");
            catsLogger.debug("Exception occurred: ", e);
        }

        return actionResult;
    }
}
