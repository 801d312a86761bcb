/*
 * Clicks the located element with a mouse move and click, waits a fixed seven seconds, then clicks
 * the link whose text contains the trimmed test data and reloads the page. A failure at any step,
 * such as a missing element or link, becomes a failed result that carries the exception's class
 * name and message. Only an unreachable browser gets the shared browser-failure message.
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

/** @ClassName : ClickNClickPartialLink
 * 
 * @Description : Clicks on the element and then on the link whose text contains the test data */
public class ClickNClickPartialLink extends Action {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(ClickNClickPartialLink.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */	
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
			builder.moveToElement(driver.findElement(getElement(objLocator))).click().perform();
			// This fixed pause gives the link time to appear after the first click. There is no
			// polling, so a link that appears later than this is not found.
			Thread.sleep(7000);

			// partialLinkText matches any link whose visible text contains the trimmed test data,
			// and findElement takes the first such link. Null test data throws here and is
			// reported as a failure.
			WebElement linklocator = driver.findElement(By.partialLinkText(actionInput.getTestData().trim()));
			// The snapshot is taken before the click, while the link is still on the page.
			actionResult.setSnapShotReference(driver, linklocator);
			builder.moveToElement(linklocator).click(linklocator).perform();

			// The refresh runs only after both clicks succeed. If it throws, the action is marked
			// failed even though both clicks were made.
			driver.navigate().refresh();
			catsLogger.info("Double click success");
			actionResult.setPassed();

		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch(Exception e){
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
		}
		return actionResult;
	}
}
