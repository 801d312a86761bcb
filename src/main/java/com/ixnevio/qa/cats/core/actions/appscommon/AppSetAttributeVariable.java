/*
 * Reads one attribute of a located element and stores its value as a test variable. The attribute
 * name comes from the step's expected-result field and the variable name from its raw test data.
 * DataHandler.addToDictionary saves the pair under the suite name. On Android and iOS the element
 * is looked up only when isElementExist confirms it; otherwise value stays empty and that empty
 * string is stored. Results use the done-passed and done-failed states instead of plain pass or
 * fail.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.BadVariableName;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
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

public class AppSetAttributeVariable extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSetAttributeVariable.class);

	public AppSetAttributeVariable(ActionReportVO action) throws DriverNotInitializedException {
		super(action,true);
	}
	
	/**
	 * @description Execution of the action
	 */
	@Override
	public ActionResultVO execute() throws Exception{
 
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		actionResult.setActualResult("");
		getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();
		LocatorVO objLocator = actionInput.getEleLocator();
 
		try {
			String value = "";
			String attrName = actionInput.getExpectedResult();
			if (platform.equalsIgnoreCase("android")) {
				androidDriver =  getandroidDriver();
				if(isElementExist(objLocator)){
					androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(androidDriver, androidElement);

					value = value.trim()=="" ? androidElement.getAttribute(attrName) : "";
					}
			} 
			else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver =  getiosDriver(); 
					if(isElementExist(objLocator)){
						iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
						actionResult.setSnapShotReference(iosDriver, iosElement);

						value = value.trim()=="" ? iosElement.getAttribute(attrName) : "";
					}

			} 
			else {
				// This fallback branch skips the existence check, so a missing element throws from
				// findElement and lands in the WebDriverException catch instead of storing an
				// empty value.
				mobElement = (MobileElement) driver.findElement(getElement(objLocator));				
				actionResult.setSnapShotReference(driver, mobElement);
				value = value.trim()=="" ? mobElement.getAttribute(attrName) : "";

			} 
			// The stored value becomes the actual result, while the report's expected result is
			// replaced by the raw test data, that is, the variable name.
			actionResult.setActualResult(value);
			actionInput.setExpectedResultForReport(actionInput.getRawTestData());
			// Runs only after a branch completes, so an exception in any branch above leaves the
			// dictionary untouched.
			DataHandler.addToDictionary(actionInput.getRawTestData(),value,actionInput.getSuiteName());
			actionResult.setDonePassed();

		}
		catch(BadVariableName e){
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());    
			catsLogger.debug("Exception occurred: ", e);
		} catch (NoSuchSessionException e) {
			// Failures are marked done-failed, matching the done-passed state used on success.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);
		}catch (WebDriverException e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("WebDriverException" + e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (Exception e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
		}
		return actionResult;
	}

}
