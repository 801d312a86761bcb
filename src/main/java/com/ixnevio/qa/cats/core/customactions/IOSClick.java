/*
 * Clicks or taps an element found by the action's locator and picks the gesture by the element's
 * visibility. A displayed element gets a Selenium Actions click at offset (1, 1). An element that
 * exists but is not displayed gets an Appium tap at the centre of its bounds. A missing element is
 * reported as a functional failure, and the result passes only when a gesture was sent.
 */
package com.ixnevio.qa.cats.core.customactions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.MobileDriver;
import io.appium.java_client.TouchAction;

import org.openqa.selenium.interactions.Actions;

/**
 * Clicks on a specified web element
 */
public class IOSClick extends Action {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(IOSClick.class);
	
	public IOSClick(ActionReportVO action) throws DriverNotInitializedException {
		super(action);		
	}

	@Override
	public ActionResultVO execute() throws Exception {		
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		
		LocatorVO objLocator = action.getActionInput().getEleLocator();
		if (isElementExist(objLocator)) {
			// element is read only after isElementExist has returned true for the locator.
			if(element.isDisplayed()){
			Actions builder = new Actions(driver);
			builder.moveToElement(element , 1 , 1).click().build().perform();
			catsLogger.info("Click action perform successfully");
			}
			else{
				
				// The centre is the location plus half the size, using integer division. At (100,
				// 200) with size 50 by 31, the tap lands at (125, 215).
				int x = element.getLocation().getX();
				int y = element.getLocation().getY();
				int height = element.getSize().getHeight();
				int width =element.getSize().getWidth();
				// This local TouchAction hides the inherited action field inside the else block.
				TouchAction action = new TouchAction((MobileDriver)getMobileDriver());
				action.tap(AppUtils.getPoint(x+(width/2), y+(height/2))).perform();
				}
			catsLogger.info("Clicked on element");
			actionResult.setPassed(true);
		} else {
			actionResult.setActualResult("Element doesn't exist");
			actionResult.setFunctionalFailure(true);
			
		}
	
		return actionResult;
	}

}
