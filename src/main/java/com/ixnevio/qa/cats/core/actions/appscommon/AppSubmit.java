/*
 * Submits one located element on the device under test and reports the outcome as an
 * ActionResultVO. The Action base class supplies the configuration, the locator helpers and the
 * shared driver and element fields. execute picks the Android, iOS or generic mobile driver from
 * the configured platform, finds the element, records it as the snapshot reference and calls
 * submit on it. The Android and iOS branches check that the element exists before looking it up.
 * Any exception becomes a failed result whose failure code is the exception's simple class name,
 * so callers get a result instead of a throw.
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

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

/**
 * This class is used to submit the element
 * 
 */
public class AppSubmit extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSubmit.class);
	

	/**
	 * Hands the report entry to the Action base class, whose action field supplies the input read
	 * in execute.
	 */
	public AppSubmit(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);

	}
	
	 /**
	  * this method will submit the element for Native app
	  * @return ActionResultVO result of action AppSubmit
	  * @throws java.lang.Exception exception
	  */
	 @Override
	 public ActionResultVO execute() throws Exception { 
		 // The result starts with snapshots ignored and an empty actual result, so it is already
		 // complete if a step below throws before filling it in.
		 ActionResultVO actionResult = new ActionResultVO();
		 String actualValue = "";
		 ActionInputVO actionInput = action.getActionInput();
		 actionResult.setIgnoreSnapShot(Boolean.TRUE);
		 actionResult.setActualResult(actualValue);
		 getConfigInfo().getBrowser();
		 // The platform is matched case-insensitively, so "ANDROID" or "ios" also select their
		 // branches; any other value takes the generic branch.
		 String platform = getConfigInfo().getPlatform();
		 LocatorVO objLocator = actionInput.getEleLocator();
		
		try{
			
			By elementLoc;
			String data = "";
			String expResult = actionInput.getExpectedResult();
			// A null platform throws NullPointerException here, inside the try, so the final catch
			// reports a failed result with failure code NullPointerException.
			if(platform.equalsIgnoreCase("android")) {
				androidDriver = getandroidDriver();
				
				// check if element is present
				
				if(isElementExist(objLocator))
				{
					// This is reached only when the element exists. If it does not, nothing is
					// submitted and the else below throws, so the step is reported as failed.
					elementLoc = getElement(objLocator);
					// If the driver returns something other than an AndroidElement, the cast
					// throws ClassCastException, which the generic Exception handler reports.
					androidElement = (AndroidElement) androidDriver.findElement(elementLoc);
					actionResult.setSnapShotReference(androidDriver,androidElement);
					androidElement.submit();
				}
				else {
					// NoSuchElementException is a WebDriverException, so the WebDriverException
					// handler reports this, and the actual result begins with "WebDriverException"
					// followed directly by the message.
					throw new NoSuchElementException("Element not found");
				}
			}
			else if(platform.equalsIgnoreCase("iOS")) {
				iosDriver = getiosDriver();
				
				if (isElementExist(objLocator))
				{
					elementLoc = getElement(objLocator);
					iosElement = (IOSElement) iosDriver.findElement(elementLoc);
					actionResult.setSnapShotReference(iosDriver, iosElement);
					iosElement.submit();
				}
				else {
					throw new NoSuchElementException("Element not found");
				}

			}
			else {
				// The generic branch does no existence check, so a missing element surfaces as the
				// driver's own lookup exception.
				elementLoc = getElement(objLocator);
				mobElement = (MobileElement) driver.findElement(elementLoc);
				actionResult.setSnapShotReference(driver, mobElement);
				mobElement.submit();
			}
			actionResult.setActualResult("Performed submit on the element");
			actionResult.setDonePassed();
						
		}
		
		catch (BadVariableName e) {
			// BadVariableName is logged only at debug level, while the driver failures below are
			// logged at error level.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		catch (NoSuchSessionException ex) {
			// This catch must stay ahead of the WebDriverException catch, because
			// NoSuchSessionException is its subclass and Java rejects a catch that can never be
			// reached.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(ex.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(ex.getMessage() + "\nException occured", ex);
		}
		catch (WebDriverException ex) {
			 actionResult.setDoneFailed();
			 actionResult.setFailureCode(ex.getClass().getSimpleName());
			 actionResult.setActualResult("WebDriverException"+ex.getMessage());
			 catsLogger.error(ex.getMessage() + "\nException occured", ex);
		}
		catch (Exception e) {
			 actionResult.setDoneFailed();
			 actionResult.setFailureCode(e.getClass().getSimpleName());
			 actionResult.setActualResult(e.getMessage());
			 catsLogger.error(e.getMessage() + "\nException occured", e);
		}
		return actionResult;
	 }
}
