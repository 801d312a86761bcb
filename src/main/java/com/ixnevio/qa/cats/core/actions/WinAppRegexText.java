package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.WindowsAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.WebElement;

/**
 * Checks the located element's text against the pattern in the expected result using
 * CATSRegex.find.
 */
public class WinAppRegexText extends WindowsAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinAppRegexText.class);

	public WinAppRegexText(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	public ActionResultVO execute() {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		
		// The pattern comes from the expected result, not from the test data.
		String patternString = actionInput.getExpectedResult();
		
		LocatorVO objLocator = actionInput.getEleLocator();
		
		String windowHandle = driver.getWindowHandle();
		
		try {
			if (windowHandle.isEmpty()) // check if window is found
			{
				throw new WindowNotFoundError();
			}
			
			if (isElementPresent(objLocator)) {
				
				WebElement element = driver.findElement(getElement(objLocator));				
				String text = element.getText();
						
				// Null or empty text fails here without running the pattern at all.
				if(text!=null && !text.isEmpty())
				{
					if(CATSRegex.find(text, patternString))
					{
						actionResult.setPassed();
					}
					else
					{
						actionResult.setFailed();
						// A failed match sets the failure code with no argument and leaves the
						// actual result empty.
						actionResult.setFailureCode();
					}
				}
				else
				{
					actionResult.setActualResult("Element doesn't exist");
					catsLogger.error("Element doesn't exist");
					actionResult.setFailed();
				}
			} else {
				actionResult.setActualResult("Element doesn't exist");
				catsLogger.error("Element doesn't exist");
				actionResult.setFailed();
			}
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}
}
