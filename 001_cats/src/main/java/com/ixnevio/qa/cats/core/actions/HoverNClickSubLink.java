/*
 * Hovers the mouse over the element found by the action's locator, then looks up a link whose text
 * equals the test data and moves to and clicks it, recording the outcome in an ActionResultVO.
 * Both steps share one Selenium Actions builder against the inherited driver. Any failure,
 * including a link that never appears, comes back as a failed result whose failure code is the
 * exception's simple class name; nothing is rethrown.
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

/**
 * <p>
 * <b>Hover over the located element on the web page and click on a linked sub menu</b>
 * <pre>
 * Element locator points to the element to be hovered
 * Test-data to be the link text of the sub menu option
 * </pre>
 */

public class HoverNClickSubLink extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(HoverNClickSubLink.class);

	public HoverNClickSubLink(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();

		WebElement linklocator;
		Actions builder;
		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			LocatorVO objLocator = actionInput.getEleLocator();
			String dropDownOption = actionInput.getTestData();

			// When the locator does not resolve, the action fails without throwing and reports
			// "Element not exists".
			if (isElementExist(objLocator)) {
				builder = new Actions(driver);
				// perform() is what sends the hover to the browser; building the chain alone moves
				// nothing.
				builder.moveToElement(driver.findElement(getElement(objLocator))).perform();
				catsLogger.info("Hover on dropdown");
				// Fixed four-second pause between the hover and the link lookup. If no link has
				// exactly this text, findElement throws NoSuchElementException, which the generic
				// catch turns into a failure.
				Thread.sleep(4000);
				linklocator = driver.findElement(By.linkText(dropDownOption));

				actionResult.setSnapShotReference(driver, element);
				// Reuses the same builder to move onto the sub link before clicking it.
				builder.moveToElement(linklocator).click(linklocator).perform();
				catsLogger.info("Select the value from dropdown");

				actionResult.setActualResult("Selected the text " + dropDownOption + " from dropdown");
				actionResult.setPassed();
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("Element not exists");
				catsLogger.error("Element not present ");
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
