/*
 * Performs a long press on a located mobile element and reports the outcome as an action result.
 * After isMobileElementExist confirms the element, it is fetched into the inherited element field,
 * tapped once with click, then long-pressed through TouchActions. Missing elements and other
 * exceptions each become a failed result with their own message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.android.AndroidDriver;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.interactions.touch.TouchActions;

public class MobileLongPress
	extends Action
{

	/** Logger object */
	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileLongPress.class);

	/**
	 * Initialize action
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public MobileLongPress(ActionReportVO action) throws DriverNotInitializedException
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
				element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				// A plain click comes before the long press, so the element receives a tap first.
				element.click();
				// The touch actions use the driver from the action input, cast to AndroidDriver,
				// not the inherited driver field; any other driver type throws ClassCastException,
				// which the generic catch reports.
				new TouchActions((AndroidDriver) actionInput.getDriver()).longPress(element).build().perform();
				catsLogger.info("Long pressed on mobile element");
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
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error(new StringBuilder("Object not found :: ").append(e.getMessage()).toString());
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
