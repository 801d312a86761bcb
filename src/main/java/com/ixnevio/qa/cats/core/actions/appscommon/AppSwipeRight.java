/*
 * Performs a horizontal swipe on the device under test, from near the left edge to near the right
 * edge at mid-height. The points are percentages of the screen. ElementCoordinates.evalXY receives
 * the action's test data with 15,50,85,50 and exposes x1, y1, x2 and y2, which screenPercentage
 * turns into screen positions. Android and other non-iOS platforms run the gesture as an Appium
 * TouchAction with a wait between press and move. iOS sends a "mobile: swipe" script command with
 * direction "right", a 2000 ms duration and the start and end offsets. Any exception becomes a
 * failed result with the exception's simple class name as its failure code.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.ElementCoordinates;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.PerformsTouchActions;
import io.appium.java_client.TouchAction;

import java.util.HashMap;
import java.util.Map;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * This class is used to swipe right on the screen
 * 
 */
public class AppSwipeRight  extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSwipeRight.class);

	/**
	 * Hands the report entry to Action, whose action field provides the test data for the swipe
	 * points.
	 */
	public AppSwipeRight(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}
	
	 /**
	  * this method will swipe right on the screen
	  * @return ActionResultVO result of action AppSwipeRight
	  * @throws java.lang.Exception exception
	  */
	 @Override
	 public ActionResultVO execute() throws Exception { 
		 
		 // The actual result starts empty, so even a result that fails early has a value set.
		 ActionResultVO actionResult = new ActionResultVO();
		 String actualValue = "";
		 ActionInputVO actionInput = action.getActionInput();
		 actionResult.setActualResult(actualValue);
		 getConfigInfo().getBrowser();
		 // The branch is chosen case-insensitively from the platform; values other than android or
		 // iOS use the generic branch.
		 String platform = getConfigInfo().getPlatform();
		
		try{
			
			/*
			 * press point1(15%w, 50%h) -> (85%w, 50%h)
			 */
			if(platform.equalsIgnoreCase("android")) {
				androidDriver = getandroidDriver();
				// The snapshot reference uses the inherited element field, since this action
				// locates no element.
				actionResult.setSnapShotReference(androidDriver,element);
				TouchAction swipeRight = new TouchAction((PerformsTouchActions)androidDriver);
				
				ElementCoordinates ePt = new ElementCoordinates();
				ePt.setDriver((RemoteWebDriver) androidDriver);
				// As percentages of width and height, 15,50 to 85,50 on a 1080 by 1920 screen is
				// about (162, 960) to (918, 960): a left-to-right drag at mid-height.
				ePt.evalXY(actionInput.getTestData(),15,50,85,50);
				// The gesture is press, wait for wait500ms, move and release, and it is sent only
				// when perform() is called.
				swipeRight.press(ePt.screenPercentage(ePt.x1,ePt.y1)).waitAction(ePt.wait500ms()).moveTo(ePt.screenPercentage(ePt.x2,ePt.y2)).release().perform();
			}
			else if(platform.equalsIgnoreCase("iOS")) {
				iosDriver = getiosDriver();
				actionResult.setSnapShotReference(iosDriver,element);
				// The iOS driver is used as a JavascriptExecutor, so the swipe goes through a
				// script command instead of TouchAction.
				JavascriptExecutor js=iosDriver;
				
				ElementCoordinates ePt = new ElementCoordinates();
				ePt.setDriver((RemoteWebDriver) iosDriver);
				ePt.evalXY(actionInput.getTestData(),15,50,85,50);
				
				Map<String, String> swipeObject = new HashMap<String,String>();
	    		swipeObject.put("direction", "right");
	    		swipeObject.put("duration", "2000");
	    		// screenPercentage runs before xOffset and yOffset are read, so startX and startY
	    		// hold the first point's offsets and endX and endY the second's.
	    		ePt.screenPercentage(ePt.x1,ePt.y1);
	    		swipeObject.put("startX", String.valueOf(ePt.xOffset()));
	    		swipeObject.put("startY", String.valueOf(ePt.yOffset()));
	    		ePt.screenPercentage(ePt.x2,ePt.y2);
	    		swipeObject.put("endX", String.valueOf(ePt.xOffset()));
	    		swipeObject.put("endY", String.valueOf(ePt.yOffset()));
	    		
	    		
	    		js.executeScript("mobile: swipe", swipeObject);
			}
			else {
				// Other platforms perform the gesture on mobDriver from mobileDriver(), while
				// coordinates and the snapshot use the base driver field.
				mobDriver = mobileDriver();
				actionResult.setSnapShotReference(driver,element);
				TouchAction swipeRight = new TouchAction((PerformsTouchActions)mobDriver);
				
				ElementCoordinates ePt = new ElementCoordinates();
				ePt.setDriver(driver);
				ePt.evalXY(actionInput.getTestData(),15,50,85,50);
				swipeRight.press(ePt.screenPercentage(ePt.x1,ePt.y1)).waitAction(ePt.wait500ms()).moveTo(ePt.screenPercentage(ePt.x2,ePt.y2)).release().perform();
				
				
			}
			// The result is marked passed only after the chosen branch finishes without throwing.
			actionResult.setPassed();
			actionResult.setActualResult("Swipe action performed");
			
		}
		catch (NoSuchSessionException ex) {
			// A closed session is reported with the fixed text "Session closed" and logged at
			// error level.
			actionResult.setFailed();
			actionResult.setFailureCode(ex.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(ex.getMessage() + "\nException occured", ex);
		}
		catch(UnreachableBrowserException ub)
	    {
			// An unreachable browser is reported with the CATSEnums BROWSER_FAILURE message
			// instead of the exception text.
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
	    	actionResult.setFailed();
	    	actionResult.setFailureCode(ub.getClass().getSimpleName());
	    }
		catch (Exception e) {
			 // Remaining exceptions are logged at debug level, and their message becomes the
			 // actual result as it stands.
			 actionResult.setFailed();
			 actionResult.setFailureCode(e.getClass().getSimpleName());
			 actionResult.setActualResult(e.getMessage());
			 catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	 }

}
