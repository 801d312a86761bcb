/*
 * Opens a mobile dropdown located by the action's locator and then clicks a link inside it whose
 * text is the test data. After the inherited existence check passes, one Actions builder moves to
 * and clicks the dropdown. execute then pauses so the menu can open, finds the link by its trimmed
 * text, attaches the snapshot, and moves to and clicks the link. A lost browser session, a missing
 * element and any other exception each mark the new result failed, with the exception's simple
 * class name as failure code.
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
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * <h1>Summary:</h1> Click on mobile dropdown and then selecting specified mobile text link on which the current page contains.
 * <h1>Data:</h1> object locator of dropdown , Expected link test to select after opening dropdown
 * <h1>Platform:</h1> Mobile
 */
public class MobileClickNClickLink extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileClickNClickLink.class);
	public MobileClickNClickLink(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			if (isMobileElementExist(objLocator)) {
				WebElement linklocator;
				// One builder drives both gestures, the dropdown click and the link click.
				Actions builder = new Actions(driver);
				// The dropdown is located again here rather than reused from the existence check,
				// and is clicked at the position the pointer moved to.
				builder.moveToElement(driver.findElement(getElement(objLocator))).click().perform();
				catsLogger.info("Clicked on dropdown mobile");
				// A fixed four-second pause always runs, even if the menu opens at once. An
				// interrupt during it ends up in the general Exception catch.
				Thread.sleep(4000);
				// The lookup uses the trimmed text, while the success message below shows the test
				// data as given.
				linklocator = driver.findElement(By.linkText(actionInput.getTestData().trim()));
				actionResult.setSnapShotReference(driver, linklocator);
				// click(linklocator) clicks the link element itself rather than the current
				// pointer position.
				builder.moveToElement(linklocator).click(linklocator).perform();
				catsLogger.info("Select the value from dropdown mobile");
				actionResult.setActualResult("Select the text " + actionInput.getTestData() + " from  mobile dropdown");
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Mobile Element doesn't exist");
				actionResult.setFailed();
			}
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (NoSuchElementException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// The message names the requested link text.
			actionResult.setActualResult(
					"Mobile Element " + actionInput.getTestData() + " doesn't exist");
			catsLogger.error("Mobile Element doesn't exist");
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			// Unlike the other click actions, general failures here are logged at error level.
			catsLogger.error("Unable to perform action " + e.getMessage());
		}
		return actionResult;
	}

}
