/*
 * Clicks a first element, waits seven seconds, then clicks the first link whose visible text
 * contains the trimmed test data, and reloads the page. Both clicks use a Selenium Actions chain
 * that moves to the target before clicking. Any failure along the way, including a missing first
 * element, goes to the catch handlers. On success the actual result stays empty.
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

public class ClickNClickPartialLink extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ClickNClickPartialLink.class);

	public ClickNClickPartialLink(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		try {
			Actions builder = new Actions(driver);
			LocatorVO objLocator = actionInput.getEleLocator();
			// There is no existence check here: a missing first element makes findElement throw,
			// and the general handler reports it with the exception's class name and message.
			builder.moveToElement(driver.findElement(getElement(objLocator))).click().perform();
			Thread.sleep(7000);

			WebElement linklocator = driver
					.findElement(By.partialLinkText(actionInput.getTestData().trim()));
			// Unlike the full-link variant, the snapshot is taken before the link is clicked.
			actionResult.setSnapShotReference(driver, linklocator);
			builder.moveToElement(linklocator).click(linklocator).perform();
			// The refresh runs after the link click and before the pass is recorded, so a failing
			// reload makes the action fail.
			driver.navigate().refresh();
			catsLogger.info("Double click success");
			actionResult.setPassed();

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
