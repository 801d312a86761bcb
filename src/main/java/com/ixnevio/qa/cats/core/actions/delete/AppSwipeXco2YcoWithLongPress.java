/*
 * Performs a long-press drag from one screen point to another in a mobile app and reports the
 * outcome as an ActionResultVO. The action input's expected result holds four semicolon-separated
 * integers: start x and y, then end x and y. Browser and platform come from the base class
 * configuration. Android and iOS differ only in which driver is fetched; each checks the app with
 * checkAppInstalled, records a snapshot reference, validates both points with
 * isMobileCoOrdinateExist and then performs a single TouchAction chain. Failures inside the try
 * become a failed result with a message rather than an exception.
 */
package com.ixnevio.qa.cats.core.actions.delete;

import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.TouchAction;
import io.appium.java_client.touch.WaitOptions;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppSwipeXco2YcoWithLongPress extends ServicesAction{
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSwipeXco2YcoWithLongPress.class);
	
	public AppSwipeXco2YcoWithLongPress(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}
	public ActionResultVO execute() throws Exception{
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		
		ActionInputVO actionInput = this.action.getActionInput();
		String coordinates = actionInput.getExpectedResult();
		String browser = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();
		
		// One millisecond, the hold between the long press and the move.
		int duration = 1;
		Duration d = Duration.ofMillis(duration);
		
		// For "100;200;300;400" the list is ["100","200","300","400"]. The split sits outside the
		// try, so a null coordinate string throws out of execute instead of producing a failed
		// result.
		List<String> datalist = Arrays.asList(coordinates.split(";"));
		
		if(datalist.isEmpty()){
			catsLogger.error("Co-ordinates not specified properly in test data");
			actionResult.setFailed();
			actionResult.setActualResult("Co-ordinates not specified properly in test data");
		}
		else{
		
		// The try lies in the else branch, so only input that passed the emptiness check reaches
		// the driver.
		try{
			if(browser.equalsIgnoreCase("APP")){
				if(platform.equalsIgnoreCase("android")){
					androidDriver = getandroidDriver();
					if(checkAppInstalled(androidDriver)) {
					actionResult.setSnapShotReference(androidDriver, element);
					TouchAction<?> swipeXco2Yco = new TouchAction<>(androidDriver);
					// Indices 0 to 3 are read without a size check; a string with fewer than four
					// parts throws an index error, which the general catch reports as a failed
					// result.
					if(isMobileCoOrdinateExist(datalist.get(0), datalist.get(1)) && isMobileCoOrdinateExist(datalist.get(2), datalist.get(3)))
					{
					
					
					// The chain presses at (x1,y1), waits d, moves to (x2,y2) and releases;
					// nothing is sent to the device until perform is called.
					swipeXco2Yco.longPress(AppUtils.getPoint(Integer.parseInt(datalist.get(0)), Integer.parseInt(datalist.get(1)))).waitAction(WaitOptions.waitOptions(d))
				    .moveTo(AppUtils.getPoint(Integer.parseInt(datalist.get(2)), Integer.parseInt(datalist.get(3)))).release().perform();
					
							catsLogger.info("Swiped from one location to another with a long press");
							actionResult.setActualResult("Swiped from  One Coordinate to Another");
							actionResult.setPassed();
						}
						else{
							// The message is a fixed token, so callers that compare actual results
							// must match it exactly.
							actionResult.setActualResult("INVALID_COORDINATES");
							catsLogger.error("Field element doesn't exist");
							actionResult.setFailed();
	
						}
					
					
					}
					else {
						actionResult.setFailed();
						actionResult.setActualResult("App Not Installed");
					}
				}
				else if(platform.equalsIgnoreCase("iOS")){
					iosDriver = getiosDriver();
					if(checkAppInstalled(iosDriver)) {
					actionResult.setSnapShotReference(iosDriver, element);
					TouchAction<?> swipeXco2Yco = new TouchAction<>(iosDriver);
					if(isMobileCoOrdinateExist(datalist.get(0), datalist.get(1)) && isMobileCoOrdinateExist(datalist.get(2), datalist.get(3)))
					{
					
					
					swipeXco2Yco.longPress(AppUtils.getPoint(Integer.parseInt(datalist.get(0)), Integer.parseInt(datalist.get(1)))).waitAction(WaitOptions.waitOptions(d))
				    .moveTo(AppUtils.getPoint(Integer.parseInt(datalist.get(2)), Integer.parseInt(datalist.get(3)))).release().perform();
					
						catsLogger.info("Swiped from one location to another with a long press");
						actionResult.setActualResult("Swiped from  One Coordinate to Another");
						actionResult.setPassed();
					}
					else{
						actionResult.setActualResult("INVALID_COORDINATES");
						catsLogger.error("Field element doesn't exist");
						actionResult.setFailed();

					}
				}
					else {
						actionResult.setFailed();
						actionResult.setActualResult("App Not Installed");
					}
				}
				else{
					actionResult.setFailed();
					actionResult.setActualResult("Invalid Platform Name Entered");
				}
			}
			else{
					actionResult.setFailed();
					actionResult.setActualResult(this.getClass().getName()+" is valid for App only");
				}
		}
		catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage()+"\nException occured", e);
		}
		catch(UnreachableBrowserException e){
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		}
		catch(Exception e){
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);		
		}
		}
		return actionResult;
	}
}
