/*
 * Makes sure a located mobile checkbox ends up selected and reports the outcome as an action
 * result. The element is checked with isMobileElementExist, fetched, given a snapshot reference,
 * and clicked only when isSelected is false, so running it twice leaves the box checked. Lost
 * browser connections get a fixed browser-failure message; other exceptions keep their own.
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

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * @desc: The action would check the checkbox if not checked, else will skip. The action would
 *        fail if the checkbox doesn't exist
 */
public class MobileSelectCheckbox
	extends Action
{

	/** Logger object */
	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileSelectCheckbox.class);

	/**
	 * Initialize action
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public MobileSelectCheckbox(ActionReportVO action) throws DriverNotInitializedException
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
				// Held in a local that hides the inherited element field, so unlike the data-entry
				// actions this leaves that field unchanged.
				WebElement element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				// An already selected box passes without a click and with an actual result that
				// says so; an unselected one passes after a single click with the actual result
				// left empty.
				if (element.isSelected())
				{
					catsLogger.info("Mobile Checkbox checked already");
					actionResult.setPassed();
					actionResult.setActualResult("Mobile Checked already");
				}
				else
				{
					element.click();
					actionResult.setPassed();
					catsLogger.info("Checkbox checked");
				}
			}
			else
			{
				// This path logs an error but sets no failure code.
				actionResult.setActualResult("Mobile Element doesn't exist");
				catsLogger.error("Mobile element doesn't exist");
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
