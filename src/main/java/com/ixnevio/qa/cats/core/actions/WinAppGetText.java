package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.WindowsAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.WebElement;

/**
 * Reads an element's text and stores it, scoped to the suite, under a variable named by the raw
 * test data.
 */
public class WinAppGetText extends WindowsAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinAppGetText.class);

	public WinAppGetText(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	public ActionResultVO execute() {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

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
				
				// The raw test data is the variable name, not a value, and it also replaces the
				// test data shown in the report.
				String variableName = actionInput.getRawTestData();
				// String.valueOf turns a null text into the string "null" rather than failing.
				DataHandler.addToDictionary(variableName,String.valueOf(text),actionInput.getSuiteName());
				
				// Marked done-passed because nothing is compared; the step only captures a value.
				actionResult.setDonePassed();
				actionResult.setActualResult("Text is " + text);
				actionInput.setTestDataForReport(variableName);				
			} else {
				actionResult.setActualResult("Element doesn't exist");
				catsLogger.error("Field element doesn't exist");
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
