/*
 * Opens a dropdown on a mobile page by clicking a located element, then clicks the link whose
 * visible text equals the test data, and reports the outcome as an action result. The located
 * element is checked with isMobileElementExist before any click, and one Actions builder drives
 * both clicks. Lost browser connections, missing elements and any other exception each map to a
 * failed result with its own message.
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

public class MobileClickNClickLink
	extends Action
{

	/** Logger object */
	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileClickNClickLink.class);

	/**
	 * Initialize action
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public MobileClickNClickLink(ActionReportVO action) throws DriverNotInitializedException
	{
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception
	{
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try
		{
			// get element
			LocatorVO objLocator = actionInput.getEleLocator();
			if (isMobileElementExist(objLocator))
			{
				Actions builder = new Actions(driver);
				// The element is looked up again here after the existence check, so it can still
				// throw NoSuchElementException if it vanished in between.
				builder.moveToElement(driver.findElement(getElement(objLocator))).click().perform();
				catsLogger.info("Clicked on dropdown mobile");
				// Fixed four-second pause before looking for the link; a link that appears later
				// than this is not found.
				Thread.sleep(4000);
				// Link text must match exactly after spaces are trimmed from the ends of the test
				// data.
				WebElement linklocator = driver.findElement(By.linkText(actionInput.getTestData().trim()));
				actionResult.setSnapShotReference(driver, linklocator);
				builder.moveToElement(linklocator).click(linklocator).perform();
				catsLogger.info("Select the value from dropdown mobile");
				actionResult.setActualResult(
						new StringBuilder("Select the text ").append(actionInput.getTestData()).append(" from  mobile dropdown").toString());
				actionResult.setPassed();

			}
			else
			{
				actionResult.setActualResult("Mobile Element doesn't exist");
				actionResult.setFailed();
			}
		}
		catch (UnreachableBrowserException e)
		{
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		}
		catch (NoSuchElementException e)
		{
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// This message names the test data even when the missing element was the dropdown
			// rather than the link.
			actionResult.setActualResult(new StringBuilder("Mobile Element ").append(actionInput.getTestData()).append(" doesn't exist").toString());
			catsLogger.error("Mobile Element doesn't exist");
		}
		catch (Exception e)
		{
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(new StringBuilder("Unable to perform action ").append(e.getMessage()).toString());
		}

		return actionResult;

	}
}
