/*
 * Clicks one element out of all that match a locator, choosing it by a zero-based position taken
 * from the test data, and reports the outcome as an action result. Every failure, from parsing to
 * clicking, is caught and turned into a failed result named after the exception's class.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.List;

import org.openqa.selenium.WebElement;

public class MobileClickElementByIndex
	extends Action
{

	/** Logger object */
	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileClickElementByIndex.class);

	/**
	 * Initialize action
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public MobileClickElementByIndex(ActionReportVO action) throws DriverNotInitializedException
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
			String index = actionInput.getTestData();
			// Parsed inside the try, so text such as abc ends as a failed result with code
			// NumberFormatException rather than escaping execute.
			int indexNo = Integer.parseInt(index);

			// get the element and click
			List<WebElement> elements = driver.findElements(getElement(objLocator));
			// Test data 2 picks the third match; when only two elements match, get throws
			// IndexOutOfBoundsException and the result fails.
			actionResult.setSnapShotReference(driver, elements.get(indexNo));
			elements.get(indexNo).click();
			catsLogger.info("Clicked on selected element by index");
			actionResult.setPassed();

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
