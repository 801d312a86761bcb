/*
 * Reads the visible text of a located element and stores it as a test variable named by the step's
 * raw test data. When the text is blank it tries the text, value and innerText attributes in that
 * order, each only while the value is still blank, so the first non-blank source wins. On Android
 * and iOS, isElementExist skips a missing element and an empty string is stored. The other branch
 * looks the element up directly and fails if it is absent. The step ends by storing the value,
 * putting the variable name into the report and setting a done state.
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

import java.util.Objects;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

public class AppSetVariable extends Action{
  
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSetVariable.class);
	
	public AppSetVariable(ActionReportVO action) throws DriverNotInitializedException {
		super(action,true);
	}
 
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
			String value="";
			if (platform.equalsIgnoreCase("android")) {
				androidDriver =  getandroidDriver();
				if(isElementExist(objLocator)){
					androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(androidDriver, androidElement);


					// getText is the first source; the attribute reads below replace it only while
					// it trims to empty.
					value=androidElement.getText();

					// Objects.toString turns a null attribute into an empty string, so the next
					// fallback still gets its turn. Each read has its own try, so an attribute the
					// driver rejects is ignored and the chain continues with the value unchanged.
					try{value = value.trim().isEmpty() ? Objects.toString(androidElement.getAttribute("text"), "") : value;}catch(Exception e){}
					// Android also logs the raw value and innerText attributes before testing
					// them. The log call sits inside the same try, so a failing read skips both
					// the log and the assignment.
					try{catsLogger.info("value=" + androidElement.getAttribute("value"));value = value.trim().isEmpty() ? Objects.toString(androidElement.getAttribute("value"), "") : value;}catch(Exception e){}
					try{catsLogger.info("innerText=" + androidElement.getAttribute("innerText"));value = value.trim().isEmpty() ? Objects.toString(androidElement.getAttribute("innerText"), "") : value;}catch(Exception e){}

					}
			} 
			else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver =  getiosDriver(); 
					if(isElementExist(objLocator)){
						iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
						actionResult.setSnapShotReference(iosDriver, iosElement);

						value=iosElement.getText();
						
						// For example, getText returning two spaces, a null text attribute and a
						// value attribute of 42 give 42, and innerText then leaves it unchanged.
						try{value = value.trim().isEmpty() ? Objects.toString(iosElement.getAttribute("text"), "") : value;}catch(Exception e){}
						try{value = value.trim().isEmpty() ? Objects.toString(iosElement.getAttribute("value"), "") : value;}catch(Exception e){}
						try{value = value.trim().isEmpty() ? Objects.toString(iosElement.getAttribute("innerText"), "") : value;}catch(Exception e){}
					}

			} 
			else {
				// No existence check here: a missing element throws from findElement and is
				// reported through the WebDriverException catch.
				mobElement = (MobileElement) driver.findElement(getElement(objLocator));				
				actionResult.setSnapShotReference(driver, mobElement);
				
				value=mobElement.getText();
				
				try{value = value.trim().isEmpty() ? Objects.toString(mobElement.getAttribute("text"), "") : value;}catch(Exception e){}
				try{value = value.trim().isEmpty() ? Objects.toString(mobElement.getAttribute("value"), "") : value;}catch(Exception e){}
				try{value = value.trim().isEmpty() ? Objects.toString(mobElement.getAttribute("innerText"), "") : value;}catch(Exception e){}

			} 
 
		actionResult.setActualResult(value);
		actionInput.setExpectedResultForReport(actionInput.getRawTestData());
		// Stores value under the raw test data name for the suite; this line is reached only when
		// every step above completed without throwing.
		DataHandler.addToDictionary(actionInput.getRawTestData(),value,actionInput.getSuiteName());
		actionResult.setDonePassed();

		}
		catch(BadVariableName e){
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());    
			catsLogger.debug("Exception occurred: ", e);
		} catch (NoSuchSessionException e) {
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
