/*
 * Clicks one element picked at random from all elements matched by the step's locator. If the
 * first pick is not enabled, it waits for the element to become clickable. Each time a wait times
 * out, it fetches the matches again and picks another, up to five times. The element picked last
 * is clicked, a snapshot is taken before the click, and any exception becomes a failed result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.FluentWait;

/**
 * @ClassName : ClickRandom
 * @Description : Click on a randomly chosen element among those matching the locator
 */
public class ClickRandom extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ClickRandom.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public ClickRandom(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		WebElement randomElement;

		ActionInputVO actionInput = action.getActionInput();

		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			// When the locator matches nothing, neither pass nor fail is set here, and the result
			// returns with an empty actual result.
			if(isElementExist(objLocator)) {
				List<WebElement> elements = driver.findElements(this.getElement(objLocator));
				// The random value is used directly as a list index, so getRandomInt must return a
				// value from 0 up to size minus one.
				randomElement = elements.get(DataHandler.getRandomInt(elements.size()));

				// Wait for the element to be clickable, picking another random element on failure
				if(!randomElement.isEnabled()) {
					boolean isTimeout = false;
					int retryCount = 0;
					do {
						try {
							// The timeout is read in seconds from the page.load.wait.time property
							// and is polled every second. For example, a value of 10 allows up to
							// about 50 seconds of waiting across five failed retries.
							FluentWait<WebDriver> wait = new FluentWait<WebDriver>(driver)
									.withTimeout(Integer.parseInt(PropertiesCache.get("page.load.wait.time")), TimeUnit.SECONDS)
									.pollingEvery(1, TimeUnit.SECONDS);
							wait.until(ExpectedConditions.elementToBeClickable(randomElement));

							isTimeout = false;
						} catch (Exception e) {
							isTimeout = true;
							elements = driver.findElements(this.getElement(objLocator));
							randomElement = elements.get(DataHandler.getRandomInt(elements.size()));
							retryCount++;
						}
					}while(isTimeout && retryCount < 5);
				}
				actionResult.setSnapShotReference(driver, randomElement);

				// This click runs even when all five waits timed out, so it may throw and be
				// reported as a failure.
				randomElement.click();
				actionResult.setPassed();
				actionResult.setActualResult("Randomly clicked on element ");
			}

		}catch (UnreachableBrowserException e) {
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
