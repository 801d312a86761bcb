/*
 * Types the step's test data into the element named by its locator, then checks that the element's
 * text contains it. The platform decides which driver and element type are used: Android, iOS, or
 * a general mobile driver for anything else. Each branch first asks isElementExist, so a missing
 * element skips the typing and leaves the read-back text empty. The step passes only when the
 * read-back text contains the typed value. Exceptions are mapped to a failed result, with the
 * exception class as the failure code.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.BadVariableName;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.android.AndroidElement;
import io.appium.java_client.ios.IOSElement;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

public class AppSendKeys extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSendKeys.class);

	public AppSendKeys(ActionReportVO action) throws DriverNotInitializedException{
		super(action,true);
	}

	@Override
	public ActionResultVO execute() throws Exception{
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		actionResult.setActualResult("");
		String platform = getConfigInfo().getPlatform();



		try{

			String enterText = actionInput.getTestData();
			LocatorVO objLocator = actionInput.getEleLocator();
			// Stays empty when the element is not found, so the check below fails for any
			// non-empty text.
			String expResult="";
			if (platform.equalsIgnoreCase("android")) {
				androidDriver =  getandroidDriver();
				if(isElementExist(objLocator)){
					androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(androidDriver, androidElement);
					androidElement.sendKeys(enterText);
					expResult=androidElement.getText();
				}
			}
			else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver =  getiosDriver();
				if(isElementExist(objLocator)){
					iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(iosDriver, iosElement);
					iosElement.sendKeys(enterText);
					expResult=iosElement.getText();
				}
			}
			else {
				mobDriver =  mobileDriver();
				if(isElementExist(objLocator)){
					element = mobDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(driver, element);
					element.sendKeys(enterText);
					expResult=element.getText();
				}
			}

			// The actual result shows the text that was sent, not what the element reads back.
			actionResult.setActualResult(enterText);
			// Uses contains, not equals: with text abc, a field reading xabcx still passes, while
			// a missing element leaves expResult empty and fails.
			if(expResult.contains(enterText)){
				actionResult.setPassed();
			}
			else{
				actionResult.setFailed();
			}
		} catch (BadVariableName e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		} catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (WebDriverException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("WebDriverException" + e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
		}

		return actionResult;
	}
}
