package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.WindowsAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.Keys;
import org.openqa.selenium.WebElement;

/**
 * Sends one named special key to the located element. The name is matched ignoring case against
 * ENTER, BACKSPACE, DELETE, ARROWUP, ARROWDOWN, ARROWLEFT, ARROWRIGHT, TAB and ESCAPE.
 */
public class WinAppTypeSpecial extends WindowsAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinAppTypeSpecial.class);

	public WinAppTypeSpecial(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	public ActionResultVO execute() {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		LocatorVO objLocator = actionInput.getEleLocator();
		String testData = actionInput.getTestData();

		String windowHandle = driver.getWindowHandle();

		try {
			if (windowHandle.isEmpty()) {
				throw new WindowNotFoundError();
			} else {
				if (isElementPresent(objLocator)) {
					// Names must match exactly apart from case, so "ARROW UP" or "ARROW_UP"
					// matches no branch. Any unmatched name sends no key and is reported as a
					// failure. Null test data throws here and
					// is reported as a failure.
					if (testData.equalsIgnoreCase("ENTER")) {
						// Each branch finds the element again after the presence check. A lookup
						// failure lands in the catch.
						WebElement element = driver.findElement(getElement(objLocator));
						element.sendKeys(Keys.ENTER);
						catsLogger.console("ENTER key pressed");
						actionResult.setPassed();
						actionResult.setActualResult("ENTER key pressed");
					} else if (testData.equalsIgnoreCase("BACKSPACE")) {
						WebElement element = driver.findElement(getElement(objLocator));
						element.sendKeys(Keys.BACK_SPACE);
						catsLogger.console("BACKSPACE key pressed");
						actionResult.setPassed();
						actionResult.setActualResult("BACKSPACE key pressed");
					} else if (testData.equalsIgnoreCase("DELETE")) {
						WebElement element = driver.findElement(getElement(objLocator));
						element.sendKeys(Keys.DELETE);
						catsLogger.console("DELETE key pressed");
						actionResult.setPassed();
						actionResult.setActualResult("DELETE key pressed");
					} else if (testData.equalsIgnoreCase("ARROWUP")) {
						WebElement element = driver.findElement(getElement(objLocator));
						element.sendKeys(Keys.ARROW_UP);
						catsLogger.console("UP ARROW key pressed");
						actionResult.setPassed();
						actionResult.setActualResult("UP ARROW key pressed");
					} else if (testData.equalsIgnoreCase("ARROWDOWN")) {
						WebElement element = driver.findElement(getElement(objLocator));
						element.sendKeys(Keys.ARROW_DOWN);
						catsLogger.console("DOWN ARROW key pressed");
						actionResult.setPassed();
						actionResult.setActualResult("DOWN ARROW key pressed");
					} else if (testData.equalsIgnoreCase("ARROWLEFT")) {
						WebElement element = driver.findElement(getElement(objLocator));
						element.sendKeys(Keys.ARROW_LEFT);
						catsLogger.console("LEFT ARROW key pressed");
						actionResult.setPassed();
						actionResult.setActualResult("LEFT ARROW key pressed");
					} else if (testData.equalsIgnoreCase("ARROWRIGHT")) {
						WebElement element = driver.findElement(getElement(objLocator));
						element.sendKeys(Keys.ARROW_RIGHT);
						catsLogger.console("RIGHT ARROW key pressed");
						actionResult.setPassed();
						actionResult.setActualResult("RIGHT ARROW key pressed");
					} else if (testData.equalsIgnoreCase("TAB")) {
						WebElement element = driver.findElement(getElement(objLocator));
						element.sendKeys(Keys.TAB);
						catsLogger.console("TAB key pressed");
						actionResult.setPassed();
						actionResult.setActualResult("TAB key pressed");
					} else if (testData.equalsIgnoreCase("ESCAPE")) {
						WebElement element = driver.findElement(getElement(objLocator));
						element.sendKeys(Keys.ESCAPE);
						catsLogger.console("ESCAPE key pressed");
						actionResult.setPassed();
						actionResult.setActualResult("ESCAPE key pressed");
					} else {
						actionResult.setActualResult("Unsupported special key: " + testData);
						catsLogger.error("Unsupported special key: " + testData);
						actionResult.setFailed();
					}
				} else {
					actionResult.setActualResult("Element doesn't exist");
					catsLogger.error("Field element doesn't exist");
					actionResult.setFailed();
				}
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
