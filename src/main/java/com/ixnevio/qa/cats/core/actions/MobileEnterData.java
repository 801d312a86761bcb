/*
 * Types the test data into a located mobile element, replacing what it held, and reports the
 * outcome as an action result. The element is first checked with isMobileElementExist, then
 * fetched and stored in the inherited element field, which the base class shares. A missing
 * element gives a failed result with a fixed message, whether the check finds it absent or
 * NoSuchElementException is thrown later.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.NoSuchElementException;

public class MobileEnterData
	extends Action
{

	/** Logger object */
	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileEnterData.class);

	/**
	 * Initialize action
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public MobileEnterData(ActionReportVO action) throws DriverNotInitializedException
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
			LocatorVO objLocator = actionInput.getEleLocator();
			if (isMobileElementExist(objLocator))
			{
				// Assigns the inherited field rather than a local, so the found element stays held
				// there for the base class after execute returns.
				element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				// Cleared first so the new text replaces the old value instead of being appended
				// to it.
				element.clear();
				element.sendKeys(actionInput.getTestData());
				catsLogger.info("Mobile element exist and entered data");
				actionResult.setPassed();
			}
			else
			{
				actionResult.setActualResult("Mobile Element doesn't exist");
				actionResult.setFailed();
			}
		}
		catch (NoSuchElementException e)
		{
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Mobile element doesn't exist");
			catsLogger.error(new StringBuilder("Mobile Object not found :: ").append(e.getMessage()).toString());
		}
		catch (Exception e)
		{
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;

	}
}
