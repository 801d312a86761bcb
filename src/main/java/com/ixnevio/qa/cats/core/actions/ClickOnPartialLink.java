/*
 * Clicks the first link whose visible text contains the trimmed test data as a fragment, after the
 * inherited isPartialLinkExist helper confirms that one exists. On success the element is
 * registered for the snapshot, clicked, and a confirmation text becomes the actual result. A
 * missing link, an unreachable browser or any other error each yield a failed result.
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

public class ClickOnPartialLink extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(ClickOnPartialLink.class);

    public ClickOnPartialLink(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = this.action.getActionInput();
        try {
            String partialLinkText = actionInput.getTestData().trim();

            if (this.isPartialLinkExist(partialLinkText)) {
                // When several links contain the fragment, findElement returns the first match in
                // document order; for test data "Help", links "Help Center" and "Get Help" both
                // qualify and the earlier one is clicked.
                WebElement element = this.driver.findElement(By.partialLinkText(partialLinkText));
                actionResult.setSnapShotReference(this.driver, element);
                element.click();
                catsLogger.info("Clicked on partial link");
                actionResult.setActualResult("Clicked on partial link");
                actionResult.setPassed();
            } else {
                catsLogger.error("Partial Link not present");
                actionResult.setActualResult("Partial Link not present");
                actionResult.setFailed();
            }
        } catch (UnreachableBrowserException e) {
            actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
            catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
        } catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
