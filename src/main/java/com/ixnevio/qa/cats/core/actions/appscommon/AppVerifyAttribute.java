/*
 * Reads a named attribute from one element on screen and passes when it equals the expected
 * result, ignoring case. The attribute name comes from the step's test data and the locator from
 * its input. The platform setting picks the Android driver, the iOS driver or the generic driver
 * held in the base Action. The found element is stored in an inherited element field and
 * registered as the snapshot reference before the attribute is read. The value read becomes the
 * actual result, and each exception becomes a failed result with the exception's simple class name
 * as failure code.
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

import io.appium.java_client.MobileElement;
import io.appium.java_client.android.AndroidElement;
import io.appium.java_client.ios.IOSElement;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

public class AppVerifyAttribute extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppVerifyAttribute.class);
	/**
	 * Class supports checking value of attribute of an element input of element
	 * locator and attribute name through Test Data
	 */
	
	public AppVerifyAttribute(ActionReportVO inputVo)	throws DriverNotInitializedException {
		super(inputVo, true);
	};

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult= new ActionResultVO();
		ActionInputVO actionInput=action.getActionInput();
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		actionResult.setActualResult("");
		String browser= getConfigInfo().getBrowser();
		String platform= getConfigInfo().getPlatform();
		LocatorVO  objLocator=actionInput.getEleLocator();
				try{
					// Stays empty when the element is not found on Android or iOS, so in that case
					// only an empty expected result passes.
					String value="";
					String attrName = actionInput.getTestData();
					if( platform.equalsIgnoreCase("android")){
						androidDriver=getandroidDriver();
						if(isElementExist(objLocator)){
						androidElement=(AndroidElement) androidDriver.findElement(getElement(objLocator));
						actionResult.setSnapShotReference(androidDriver,androidElement);
						value=androidElement.getAttribute(attrName);
						}
					}else if( platform.equalsIgnoreCase("iOS")){
						iosDriver=getiosDriver();
						if(isElementExist(objLocator)){
						iosElement=(IOSElement) iosDriver.findElement(getElement(objLocator));
						actionResult.setSnapShotReference(iosDriver,iosElement);
						value=iosElement.getAttribute(attrName);
						}
					}else{
						// This branch skips the existence check, so a missing element surfaces as
						// a Selenium NoSuchElementException and is handled by the
						// WebDriverException catch below.
						mobElement=(MobileElement) driver.findElement(getElement(objLocator));
						actionResult.setSnapShotReference(driver,mobElement);
						value=mobElement.getAttribute(attrName);
					}
					// When getAttribute returns null for an absent attribute, equalsIgnoreCase
					// gives false, so the step fails with a null actual result.
					actionResult.setActualResult(value);
					//comparing the expected value with the actual value of the attribute
					if(actionInput.getExpectedResult().equalsIgnoreCase(value))
						actionResult.setPassed();
					else
						actionResult.setFailed();
				
			
		} catch (BadVariableName e) {
			// BadVariableName is logged only at debug level, unlike the other failures; its
			// message becomes the actual result.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ",e);

		} catch(NoSuchSessionException e){
			// NoSuchSessionException is handled before WebDriverException, its superclass, so the
			// report shows Session closed.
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
			// Any other exception is reported with its own message and class name.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage()+"\nException occured" , e);
		}
		return actionResult;
	}
}
