/*
 * Runs a test step that presses on one app element and drags to another. The source is located
 * from the step's element locator, and the target from an XPath taken from the expected-result
 * field. Both are resolved on the driver and turned into screen points by
 * AppUtils.getElementPoints. Browser and platform come from getConfigInfo, and the platform picks
 * the Android or iOS driver used for the install check, the snapshot and the TouchAction. Each
 * branch records a pass or a specific failure message in the returned ActionResultVO.
 */
package com.ixnevio.qa.cats.core.actions.delete;

import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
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
import io.appium.java_client.TouchAction;
import io.appium.java_client.touch.WaitOptions;

import java.time.Duration;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppSwipeEle2Ele extends ServicesAction {
  private static CATSLogger catsLogger = CATSLogger.getInstance(AppSwipeEle2Ele.class);

  public AppSwipeEle2Ele(ActionReportVO action) throws DriverNotInitializedException {
    super(action, true);
  }

  @Override
  public ActionResultVO execute() throws Exception {

    ActionResultVO actionResult = new ActionResultVO();

    ObjectRepositoryService obs = new ObjectRepositoryService();
    ActionInputVO actionInput = action.getActionInput();
    LocatorVO objLocator = actionInput.getEleLocator();

    actionResult.setActualResult("");
    
    // getConfigInfo is called outside the try, so an error from it is thrown to the caller rather
    // than reported as a failed result.
    String browser = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();
		
		// xpath of the target element
		String key = actionInput.getExpectedResult().trim();
		
		// Both element lookups run inside the try block, after the existence check, so an element
		// that is not found returns a failed result. This local shadows the inherited
		// element field.
		WebElement element;
		
		// The key is logged before any lookup, so the XPath in use can be traced in the log even
		// when the swipe later fails.
		CATSLogger.log("<<<<<<<<<<key2 before calling CreativeTestUtil>>>>>>>>>"+key+"\n");
		
		  WebElement element1;
		
		  // With zero milliseconds, the wait between press and move adds no pause; raising this
		  // value holds the press for that many milliseconds before the move starts.
		  int duration = 0;
		    Duration d = Duration.ofMillis(duration);
		
		try {
			if (browser.equalsIgnoreCase("APP")) {
				 // Platform matching is case-insensitive, so android and Android both take this
				 // branch; anything other than Android or iOS reports an invalid platform.
				 if (platform.equalsIgnoreCase("android")) {
					androidDriver = getandroidDriver();
					// The install check runs before any element lookup, so a missing app is
					// reported as App Not Installed without searching the screen.
					boolean check = checkAppInstalled(androidDriver);
					  
					  if (check) {
						
					// Only the source locator is pre-checked. A missing target makes findElement
					// throw NoSuchElementException, which the general catch turns into a failed
					// result with that class name as the failure code.
					if(isMobileElementExist(objLocator) )
		    	    	{
					  element = driver.findElement(getElement(objLocator));
					  element1 = ((AppiumDriver) driver).findElement(By.xpath(key));
					  actionResult.setSnapShotReference(androidDriver, element);
				TouchAction<?> swipeE2E = new TouchAction(androidDriver);
				// The chain of press, zero-length wait, moveTo and release is only built here;
				// perform sends it to the device as one gesture.
				swipeE2E.press(AppUtils.getElementPoints(element))
		          .waitAction(WaitOptions.waitOptions(d))
		          .moveTo(AppUtils.getElementPoints(element1))
		          .release().perform();
				catsLogger.info("Swiped from one element to another");
				actionResult.setActualResult("Swiped from " +" Element"+" to Element");
				actionResult.setPassed();
		    	    	}
					else{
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
				else if (platform.equalsIgnoreCase("iOS")) {
					// The iOS branch repeats the Android steps with the iOS driver for the install
					// check, snapshot and gesture, while the element lookups still use the shared
					// driver.
					iosDriver = getiosDriver();
					boolean check = checkAppInstalled(iosDriver);
					  
					  if (check) {
						
					if(isMobileElementExist(objLocator) )
		    	    	{
					  element = driver.findElement(getElement(objLocator));
					  element1 = ((AppiumDriver) driver).findElement(By.xpath(key));
					  actionResult.setSnapShotReference(iosDriver, element);
				TouchAction<?> swipeE2E = new TouchAction(iosDriver);
				swipeE2E.press(AppUtils.getElementPoints(element))
		          .waitAction(WaitOptions.waitOptions(d))
		          .moveTo(AppUtils.getElementPoints(element1))
		          .release().perform();
				catsLogger.info("Swiped from one element to another");
				actionResult.setActualResult("Swiped from " +" Element"+" to Element");
				actionResult.setPassed();
		    	    	}
					else{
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
				 
				 else
				 	{
					  // Reached when the platform is neither Android nor iOS, so no driver is
					  // fetched and no element is searched.
					  actionResult.setFailed();
					  actionResult.setActualResult("Invalid Platform Name Entered");
				 	}
			} else {
				actionResult.setFailed();
				actionResult.setActualResult(this.getClass().getName() + " is valid for App only");
			}

		} catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			// The general catch also covers unexpected errors such as a null browser or platform
			// value. Its failure code is the exception's simple class name, and its actual result
			// is the exception's message.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}
}
