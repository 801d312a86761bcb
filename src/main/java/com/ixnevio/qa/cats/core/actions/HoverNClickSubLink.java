/*
 * Hovers over a menu element found by the action's locator, waits four seconds, then clicks the
 * link whose visible text equals the test data. execute() first checks that the menu element
 * exists through the inherited isElementExist. It then moves the mouse onto it with a Selenium
 * Actions chain and reuses that chain to move to and click the link. A missing menu, a missing
 * link or a lost browser produce a failed ActionResultVO instead of an exception.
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
 * Hover mouse on drop down menu and click on the link accessible using link
 * text
 *
 */
public class HoverNClickSubLink extends Action {

	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(HoverNClickSubLink.class);

	/**
	 * Instantiates a new hover n click sub link.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException the driver not initialized exception
	 */
	public HoverNClickSubLink(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	/* (non-Javadoc)
	 * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();

		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try {

			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			LocatorVO objLocator = actionInput.getEleLocator();
			// By.linkText matches the link's whole visible text, so the test data must equal it
			// exactly.
			String linkText = actionInput.getTestData();

			if (isElementExist(objLocator)) {

				Actions builder = new Actions(driver);
				builder.moveToElement(driver.findElement(getElement(objLocator))).perform();
				catsLogger.info("Hover on dropdown");
				// The pause gives the submenu time to open; if the link is not yet present,
				// findElement throws and the generic handler fails the action.
				Thread.sleep(4000);
				WebElement linklocator = driver.findElement(By.linkText(linkText));
				actionResult.setSnapShotReference(driver, element);
				// The pointer travels from the menu onto the link before clicking, all in one
				// performed chain.
				builder.moveToElement(linklocator).click(linklocator).perform();
				catsLogger.info("Select the value from dropdown");
				actionResult
						.setActualResult("Selected the text " + linkText+ " from dropdown");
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
