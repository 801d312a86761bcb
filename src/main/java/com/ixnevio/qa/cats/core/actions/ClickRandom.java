/*
 * Clicks one element chosen at random from all elements matching the step's locator. The inherited
 * isElementExist check gates the work; the locator is then resolved through getElement for
 * findElements, and a uniformly random index picks the target. A disabled pick starts a bounded
 * retry loop that waits for clickability and re-picks on timeout. The chosen element's text is
 * reported in the actual result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.FluentWait;

public class ClickRandom extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(ClickRandom.class);

    public ClickRandom(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = this.action.getActionInput();
        try {
            LocatorVO objLocator = actionInput.getEleLocator();

            if (this.isElementExist(objLocator)) {
                List<WebElement> elements = this.driver.findElements(this.getElement(objLocator));
                // nextInt(size) gives an index from 0 to size-1; an empty list makes nextInt
                // throw, which ends in the generic catch.
                WebElement randomElement = elements.get((new Random()).nextInt(elements.size()));
                if (!randomElement.isEnabled()) {
                    boolean reTry = false;
                    // The loop makes at most five attempts: each failed wait raises retryCount,
                    // and after the fifth failure retryCount is 5 and the condition ends the loop.
                    // The element picked after that last failure is clicked without another wait.
                    int retryCount = 0;

                    do {
                        try {
                            // Each attempt waits up to PAGE_LOAD_WAIT_TIME seconds, polling every
                            // second; with a value of 10, five failed attempts can take about 50
                            // seconds. A non-numeric property throws inside this try and counts as
                            // a failed attempt.
                            FluentWait<WebDriver> wait = (new FluentWait(this.driver)).withTimeout(Integer.parseInt(PropertiesCache.get(PropertyConstants.PAGE_LOAD_WAIT_TIME)), TimeUnit.SECONDS).pollingEvery(1L, TimeUnit.SECONDS);
                            wait.until(ExpectedConditions.elementToBeClickable(randomElement));
                            reTry = false;
                        } catch (Exception e) {
                            reTry = true;
                            // The list is fetched again so that a changed page gives fresh
                            // elements before the new random pick.
                            elements = this.driver.findElements(this.getElement(objLocator));
                            randomElement = elements.get((new Random()).nextInt(elements.size()));
                            ++retryCount;
                        }
                    } while(reTry && retryCount < 5);
                }

                actionResult.setSnapShotReference(this.driver, randomElement);
                // The text is read before clicking, because a click that navigates can leave the
                // element stale.
                String elementText = randomElement.getText();
                randomElement.click();
                actionResult.setPassed();
                actionResult.setActualResult((new StringBuilder()).append("Randomly clicked on element ").append(elementText).toString());
            }
        }  catch (UnreachableBrowserException e) {
            actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
            catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
        }catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }

        return actionResult;
    }
}
