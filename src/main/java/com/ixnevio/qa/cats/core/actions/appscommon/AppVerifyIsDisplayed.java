/*
 * Checks whether one element, found by the step's locator, is visible and compares that with an
 * expected true or false. The platform setting selects the Android, iOS or generic mobile driver.
 * On each path the element's existence is confirmed first; the element is then found, registered
 * as the snapshot reference and asked isDisplayed. An element that does not exist counts as not
 * displayed rather than as an error. The actual result is one of two fixed sentences, and
 * exceptions become failed results with the exception class name.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.MobileElement;
import io.appium.java_client.android.AndroidElement;
import io.appium.java_client.ios.IOSElement;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

public class AppVerifyIsDisplayed extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppVerifyIsDisplayed.class);
	/**
	 * Class supports for checking visibility of Element input of element locator
	 */
	public AppVerifyIsDisplayed(ActionReportVO inputVo)	throws DriverNotInitializedException {
		super(inputVo, true);
	};

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult= new ActionResultVO();
		ActionInputVO actionInput=action.getActionInput();
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		actionResult.setActualResult("");
		getConfigInfo().getBrowser();
		String platform= getConfigInfo().getPlatform();
		LocatorVO  objLocator=actionInput.getEleLocator();
		// Any expected result other than true or false, in any letter case, defaults to true, so a
		// blank value expects the element to be shown.
		String expResult = actionInput.getExpectedResult().toLowerCase();
		if(!expResult.equalsIgnoreCase("false") && !expResult.equalsIgnoreCase("true"))
			expResult = "true";
		boolean boolExpResult = Boolean.valueOf(expResult);
		// Starts false so a missing element counts as not displayed; for example, an expected
		// false with no matching element passes.
		boolean isDisplayed = false;
		try {
			if( platform.equalsIgnoreCase("android")){
				androidDriver=getandroidDriver();
				//checking presence of element
				if(isElementExist(objLocator)){
					androidElement=(AndroidElement) androidDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(androidDriver,androidElement);
					isDisplayed = androidElement.isDisplayed();
				}
			}else if( platform.equalsIgnoreCase("iOS")){
				iosDriver=getiosDriver();
				//checking presence of element
				if(isElementExist(objLocator)){
					iosElement=(IOSElement) iosDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(iosDriver,iosElement);
					isDisplayed = iosElement.isDisplayed();
				}
			}else{
				//checking presence of element
				if(isElementExist(objLocator)){
					mobElement=(MobileElement) mobDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(driver,mobElement);
					isDisplayed = mobElement.isDisplayed();
				}
			}	
			// Example: expected true and a hidden element give false == true, so the step fails
			// with Element Not Displayed.
			if(isDisplayed == boolExpResult)
				actionResult.setPassed();
			else
				actionResult.setFailed();
			if(isDisplayed)
				// if element displayed it will return actual result as "element is displayed"
				actionResult.setActualResult("Element is displayed");
			else
				// if element not displayed it will return actual result as "element is not displayed"
				actionResult.setActualResult("Element Not Displayed");
		} catch(NoSuchSessionException e){
			// Session loss is caught ahead of WebDriverException, its superclass, so the report
			// shows Session closed.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage()+"\nException occured" , e);

		}catch (WebDriverException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("WebDriverException"+e.getMessage());
			catsLogger.error(e.getMessage()+"\nException occured" , e);
		} catch (Exception e) {
			// Any other exception, such as a failed cast of the found element, is reported with
			// its message and class name.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage()+"\nException occured" , e);
		}
		return actionResult;
	}
}
