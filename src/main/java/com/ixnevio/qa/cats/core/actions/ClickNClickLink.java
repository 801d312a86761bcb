/*
 * Clicks a first element to reveal a link, then clicks the link whose full visible text equals the
 * trimmed test data. Both clicks go through a Selenium Actions chain that moves to the target
 * first, with a fixed four-second pause between them. Errors while finding or clicking the link
 * are reported by an inner handler with a fixed message; errors in the first step reach the outer
 * handlers.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class ClickNClickLink extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ClickNClickLink.class);

	public ClickNClickLink(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		WebElement linklocator;
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			if (isElementExist(objLocator)) {
				Actions builder = new Actions(driver);
				// The first element is looked up again through getElement instead of being reused
				// from the existence check.
				builder.moveToElement(driver.findElement(getElement(objLocator))).click().perform();
				// The fixed four-second wait gives the first click time to show the link before it
				// is searched for.
				Thread.sleep(4000);
				try {
					// By.linkText needs the whole visible text; trimming affects only the search,
					// while the message below uses the untrimmed test data.
					linklocator = driver.findElement(By.linkText(actionInput.getTestData().trim()));
					builder.moveToElement(linklocator).click(linklocator).perform();
					actionResult.setActualResult(
							"Link Text '" + actionInput.getTestData()+ "' clicked");
					actionResult.setPassed();
					// The snapshot is taken after the link click, so it shows the page as it is
					// after that click.
					actionResult.setSnapShotReference(driver, linklocator);
				} catch (Exception e) {
					// Inner failures keep the exception class as the failure code but replace its
					// message with fixed text, so link errors never reach the outer handlers.
					actionResult.setFailed();
					actionResult.setFailureCode(e.getClass().getSimpleName());
					actionResult.setActualResult("Error while click on Link Text");
				}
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
			catsLogger.error("Unable to perform action " + e.getMessage());
		}
		return actionResult;
	}
}
