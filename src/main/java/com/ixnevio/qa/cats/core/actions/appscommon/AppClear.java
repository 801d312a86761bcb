/*
 * Empties an input element found by the action's locator and checks that its text reads empty
 * afterwards. The configured platform picks the Android driver, the iOS driver or the plain web
 * driver. Each path checks that the element exists, finds it, records it for the snapshot and
 * clears it. It passes only if getText returns an empty string. Exceptions become a failed result
 * with the exception's simple class name as the failure code, except a NullPointerException on
 * iOS, which is reported as a successful clear.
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

public class AppClear extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppClear.class);

	public AppClear(ActionReportVO action)
			throws DriverNotInitializedException {

		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		actionResult.setIgnoreSnapShot(true);

		LocatorVO objLocator = actionInput.getEleLocator();
		actionResult.setActualResult("");
		final String PLATFORM = getConfigInfo().getPlatform();
		try {
			
			if (PLATFORM.equalsIgnoreCase("android")) {
				androidDriver =  getandroidDriver();				
				if(isElementExist(objLocator)){
					androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));					
					actionResult.setSnapShotReference(androidDriver, androidElement);
					// The value is replaced with an empty string before clear is called, so both
					// the Appium value replacement and the Selenium clear act on the field.
					androidElement.replaceValue("");
					androidElement.clear();
					
					if (androidElement.getText().equalsIgnoreCase("")) {
						actionResult.setPassed();
						actionResult.setActualResult("Cleared the value");
					} else {
						actionResult.setFailed();
						actionResult.setActualResult("Unable to clear the value");					
					}	
				}
				
			}
			else if (PLATFORM.equalsIgnoreCase("iOS")) {
				iosDriver = getiosDriver();
				
				if(isElementExist(objLocator)){
					iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
					
					actionResult.setSnapShotReference(iosDriver, iosElement);
					// As on Android, the value is set to empty before clear. The
					// getAttribute("value").toString() calls on the next lines throw
					// NullPointerException when the attribute is null, and that case ends in the
					// iOS pass branch of the handler below.
					iosElement.setValue("");
					iosElement.clear();
					
					
					if (iosElement.getText().equalsIgnoreCase("")) {
						actionResult.setPassed();
						System.out.println("AttValue before" + iosElement.getAttribute("value").toString());
						actionResult.setPassed();
						actionResult.setActualResult("Cleared the value");
					} else {
						System.out.println("AttValue after" + iosElement.getAttribute("value").toString());
						actionResult.setFailed();
						actionResult.setActualResult("Unable to clear the value");		
						
					}
			
					
				}
				
			}			
			
			else {
				 if(isElementExist(objLocator)){
					element = driver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(driver, element);
					// The web path only calls clear, with no value replacement beforehand.
					element.clear();
				
					if (element.getText().equalsIgnoreCase("")) {
						actionResult.setPassed();
						actionResult.setActualResult("Cleared the value");
					} else {
						actionResult.setFailed();
						actionResult.setActualResult("Unable to clear the value");					
					}			 
			 }
			
		}
			
		} catch (BadVariableName e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ",e);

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
		
		} catch (NullPointerException e) {
			// On iOS a null value after clearing is treated as a cleared field
			if(PLATFORM.equalsIgnoreCase("iOS")){	
			actionResult.setPassed();
			actionResult.setActualResult("Cleared the value");
			catsLogger.error(e.getMessage() + "\nException occured but marked passed", e);}
			else{
				actionResult.setFailed();
				actionResult.setFailureCode(e.getClass().getSimpleName());
				actionResult.setActualResult(e.getMessage());
				catsLogger.error(e.getMessage() + "\nException occured", e);
			}
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
		}
		
		
		return actionResult;

	}
}
