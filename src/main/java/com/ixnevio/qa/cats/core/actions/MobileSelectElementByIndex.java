/*
 * Chooses an option by position in a located mobile select dropdown and reports the outcome as an
 * action result. The dropdown is checked with isMobileElementPresent, found once for the snapshot
 * reference and once more to build a Select, and the option is picked with selectByIndex. Wrong
 * tag, missing option, lost browser and any other exception each get their own failed message.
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

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.UnexpectedTagNameException;

public class MobileSelectElementByIndex
	extends Action
{

	/** Logger object */
	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileSelectElementByIndex.class);

	/**
	 * Initialize action
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public MobileSelectElementByIndex(ActionReportVO action) throws DriverNotInitializedException
	{
		super(action, true);
	}

	/** Select the by Index from the provided dropdown */
	@Override
	public ActionResultVO execute() throws Exception
	{
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		// Parsed before the try, so non-numeric test data throws NumberFormatException out of
		// execute instead of producing a failed result.
		int index = Integer.parseInt(actionInput.getTestData());

		try
		{
			LocatorVO objLocator = actionInput.getEleLocator();
			if (isMobileElementPresent(objLocator))
			{
				// The element is found twice, here and for the Select, so each lookup is a
				// separate call to the driver.
				actionResult.setSnapShotReference(driver, driver.findElement(getElement(objLocator)));
				// The Select constructor throws UnexpectedTagNameException when the element is not
				// a select tag, caught below.
				Select drop = new Select(driver.findElement(getElement(objLocator)));
				catsLogger.info("Mobile : Selected the select dropdown");
				// The index is zero-based over the options: test data 1 picks the second option,
				// and an index with no option throws NoSuchElementException.
				drop.selectByIndex(index);
				catsLogger.info(new StringBuilder("Mobile : Selected the index ").append(index).append(" from select dropdown").toString());
				actionResult.setActualResult(new StringBuilder("Mobile : Selected the index ").append(index).append(" from select dropdown").toString());
				actionResult.setPassed();
			}

			else
			{
				// This branch sets no failure code.
				catsLogger.error("Mobile : Select dropdown not exist");
				actionResult.setActualResult("Mobile : Select dropdown doesn't exist");
				actionResult.setFailed();
			}

		}
		catch (UnexpectedTagNameException e)
		{
			catsLogger.error("Mobile : Given element not of SELECT tag");
			actionResult.setActualResult("Mobile: Given element not of SELECT tag");
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		}
		catch (NoSuchElementException e)
		{
			// A NoSuchElementException from either findElement above is also reported here as a
			// missing index.
			catsLogger.error(new StringBuilder("Mobile : Given index ").append(index).append(" doesn't exist in provided select dropdown").toString());
			actionResult.setActualResult(new StringBuilder("Mobile : Given index ").append(index).append(" doesn't exist in provided select dropdown").toString());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());

		}
		catch (UnreachableBrowserException e)
		{
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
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
