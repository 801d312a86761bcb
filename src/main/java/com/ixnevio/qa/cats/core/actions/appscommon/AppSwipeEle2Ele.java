/*
 * Drags from one element to another in a native app session. The source comes from the action's
 * element locator; the destination comes from the trimmed expected result, read as an XPath
 * expression. execute acts only when the configured browser is APP, the platform is android or
 * iOS, the app is installed and the source element exists. Each failed check sets a failed result
 * with its own message instead of throwing. The gesture is a TouchAction that presses on the
 * source's point from AppUtils.getElementPoints, waits for a zero-length duration, moves to the
 * destination's point and releases. Session, browser and other exceptions are caught and reported
 * as failures.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.PerformsTouchActions;
import io.appium.java_client.TouchAction;
import io.appium.java_client.touch.WaitOptions;

import java.time.Duration;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * This class to swipe from one element to another
 * 
 */
public class AppSwipeEle2Ele extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSwipeEle2Ele.class);

	/**
	 * Hands the report entry to Action, whose action field provides both the source locator and
	 * the destination XPath.
	 */
	public AppSwipeEle2Ele(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}
	
	 /**
	  * this method will swipe from one element to another element
	  * @return ActionResultVO result of action AppSwipeEle2Ele
	  * @throws java.lang.Exception exception
	  */
	 @Override
	 public ActionResultVO execute() throws Exception { 
		 ActionResultVO actionResult = new ActionResultVO();
		 new ObjectRepositoryService();
		 ActionInputVO actionInput = action.getActionInput();
		 // The source element is found through this locator, converted to a By by getElement.
		 LocatorVO objLocator = actionInput.getEleLocator();
		 String actualValue = "";
		 actionResult.setActualResult(actualValue);
		 String browser = getConfigInfo().getBrowser();
		 String platform = getConfigInfo().getPlatform();
		 // The expected result must not be null: trim() runs before the try, so a null value would
		 // throw out of execute instead of becoming a failed result.
		 String expResult = actionInput.getExpectedResult().trim();
		 
		 // Both element lookups run inside the try block, after the existence check, so an element
		 // that is not found returns a failed result.
		 WebElement sourceElement; //webelement from locator
		 System.out.println("<<<<<<<<<<key2 before calling CreativeTestUtil>>>>>>>>>"+expResult.toString()+"\n");
		 WebElement destinationElement; //locator, using xpath to find WebElement for destination element. 
		 // With duration 0, the wait between press and move is Duration.ofMillis(0), so there is
		 // no pause before the drag starts.
		 int duration = 0;
		 Duration d = Duration.ofMillis(duration);
		 try
		 {
			 // The browser check ignores case, so "app" passes too; any other value fails with the
			 // full class name followed by "is valid for App only".
			 if(browser.equalsIgnoreCase("APP")){
			 
				if(platform.equalsIgnoreCase("android")) {
					androidDriver = getandroidDriver();
					 // When checkAppInstalled returns false, the result fails with "App Not
					 // Installed" and no element is looked up.
					 if (checkAppInstalled(androidDriver))
					 {
	
							//For both elements (source and destination), we should pass WebElement using getElementPoints. 
		    		 if (isMobileElementExist(objLocator))
					 {
		    			 	 // The source is looked up with the base driver field; the destination
		    			 	 // uses the expected result as XPath, so a non-matching expression
		    			 	 // throws and the final Exception handler reports it.
		    			 	 sourceElement = driver.findElement(getElement(objLocator));
		    			 	 destinationElement = ((AppiumDriver)driver).findElement(By.xpath(expResult));
		    			 	 actionResult.setSnapShotReference(androidDriver,sourceElement);
							 TouchAction swipeE2E = new TouchAction((PerformsTouchActions)androidDriver);
							 // getElementPoints turns each element into the point passed to press
							 // and moveTo, and nothing reaches the device until perform() runs.
							 swipeE2E.press(AppUtils.getElementPoints(sourceElement))
							 .waitAction(WaitOptions.waitOptions(d))
							 .moveTo(AppUtils.getElementPoints(destinationElement))
							 .release().perform();
							 catsLogger.info("Swiped from one element to another");
							 // The result is marked passed only after perform() returns, so a
							 // failed gesture never leaves a passed result.
							 actionResult.setActualResult("Swiped from  Element to Element");
							 actionResult.setPassed();			 	
					 }
			    	 else
				    {
							// This branch is reached when isMobileElementExist returns false; the
							// result fails and no gesture is sent.
							actionResult.setActualResult("Element Does Not Exist");
							catsLogger.error("Field element doesn't exist");
							actionResult.setFailed();
				     }
					 }
					 else
					 {
						 actionResult.setFailed();
						 actionResult.setActualResult("App Not Installed");						 
					 }
				}
				else if(platform.equalsIgnoreCase("iOS")) {
					// The iOS branch mirrors the Android one, using the iOS driver for the
					// snapshot and the TouchAction.
					iosDriver = getiosDriver();
					 if (checkAppInstalled(iosDriver))
					 {
	
							//For both elements (source and destination), we should pass WebElement using getElementPoints. 
		    		 if (isMobileElementExist(objLocator))
					 {
		    			 	 sourceElement = driver.findElement(getElement(objLocator));
		    			 	 destinationElement = ((AppiumDriver)driver).findElement(By.xpath(expResult));
		    			 	 actionResult.setSnapShotReference(iosDriver,sourceElement);
							 TouchAction swipeE2E = new TouchAction((PerformsTouchActions)iosDriver);
							 swipeE2E.press(AppUtils.getElementPoints(sourceElement))
							 .waitAction(WaitOptions.waitOptions(d))
							 .moveTo(AppUtils.getElementPoints(destinationElement))
							 .release().perform();
							 catsLogger.info("Swiped from one element to another");
							 actionResult.setActualResult("Swiped from  Element to Element");
							 actionResult.setPassed();			 	
					 }
			    	 else
				    {
							actionResult.setActualResult("Element Does Not Exist");
							catsLogger.error("Field element doesn't exist");
							actionResult.setFailed();
				     }
					 }
					 else
					 {
						 actionResult.setFailed();
						 actionResult.setActualResult("App Not Installed");						 
					 }				
				}
				else{
					 // A platform other than android or iOS fails here before any driver is
					 // requested.
					 actionResult.setFailed();
					 actionResult.setActualResult("Invalid Platform Name Entered");					
				}
			}
			else
			{
				 actionResult.setFailed();
				 actionResult.setActualResult(this.getClass().getName()+" is valid for App only");			 	
			}	
	
		}
		catch (NoSuchSessionException ex) {
			// NoSuchSessionException and UnreachableBrowserException are caught before the general
			// Exception handler, so each gets its own fixed message instead of the raw exception
			// text.
			actionResult.setFailed();
			actionResult.setFailureCode(ex.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(ex.getMessage() + "\nException occured", ex);
		}
		catch(UnreachableBrowserException ub)
	    {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
	    	actionResult.setFailed();
	    	actionResult.setFailureCode(ub.getClass().getSimpleName());
	    }
		catch (Exception e) {
			 // A failed lookup of either element lands here, with the exception's simple class
			 // name as the failure code and its message as the actual result.
			 actionResult.setFailed();
			 actionResult.setFailureCode(e.getClass().getSimpleName());
			 actionResult.setActualResult(e.getMessage());
			 catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	 }

}
