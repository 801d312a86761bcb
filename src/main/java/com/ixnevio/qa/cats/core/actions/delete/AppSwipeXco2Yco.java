/*
 * Performs a swipe gesture between screen coordinates in a mobile app session and reports the
 * outcome as an ActionResultVO. The coordinate string comes from the action input's expected
 * result. Browser and platform come from the base class configuration. The Android and iOS
 * branches run the same steps, each on its own driver: check the app with checkAppInstalled,
 * record a snapshot reference, validate the coordinate string, then pass it to
 * AppUtils.swipeWithPress. Each failure path marks the result failed with its own message instead
 * of throwing.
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

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppSwipeXco2Yco extends ServicesAction{
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSwipeXco2Yco.class);
	
	public AppSwipeXco2Yco(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}
	public ActionResultVO execute() throws Exception{
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		
		// The whole string, not a parsed list, is both validated and passed to
		// AppUtils.swipeWithPress, so its format is whatever those two methods accept.
		String coordinates = actionInput.getExpectedResult();
		
		String browser = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();
		
		try{
			// Only a browser value of "APP", in any case, reaches the gesture code; any other
			// value yields a failed result that names this class.
			if(browser.equalsIgnoreCase("APP")){
				if(platform.equalsIgnoreCase("android")){
					androidDriver = getandroidDriver();
					
					if(checkAppInstalled(androidDriver)) {
					// The snapshot reference is set before the coordinate check, so it is recorded
					// even when the coordinates are rejected.
					actionResult.setSnapShotReference(androidDriver, element);
					TouchAction<?> swipeXco2Tco = new TouchAction<>(androidDriver);
					if(isMobileCoOrdinateExist(coordinates)){
						
						AppUtils.swipeWithPress(swipeXco2Tco, coordinates);
						catsLogger.info("Swiped from one location to another");
						actionResult.setActualResult("Swipe Successfull");
						actionResult.setPassed();
					}
					else {
						actionResult.setFailed();
						actionResult.setActualResult("Invalid Coordinates Provided");
						catsLogger.error("Invalid co-ordinates provided");
					}
					
					} else {
						actionResult.setFailed();
						actionResult.setActualResult("App Not Installed");
					}
				}
				else if(platform.equalsIgnoreCase("iOS")){
					iosDriver = getiosDriver();
					if(checkAppInstalled(iosDriver)) {
					actionResult.setSnapShotReference(iosDriver, element);
					TouchAction<?> swipeXco2Tco = new TouchAction<>(iosDriver);
					
					if(isMobileCoOrdinateExist(coordinates)) {
					
					AppUtils.swipeWithPress(swipeXco2Tco, coordinates);
					catsLogger.info("Swiped from one location to another");
					actionResult.setActualResult("Swipe Successfull");
					actionResult.setPassed();
					}
					else {
						actionResult.setFailed();
						actionResult.setActualResult("Invalid Coordinates Provided");
						catsLogger.error("Invalid co-ordinates provided");
					}
					}
					else {
						actionResult.setFailed();
						actionResult.setActualResult("App Not Installed");
					}
				}
				else {
					actionResult.setFailed();
					actionResult.setActualResult("Invalid Platform Name Entered");
				}
			}
			else{
					actionResult.setFailed();
					actionResult.setActualResult(this.getClass().getName() +" is valid for App only");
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
		return actionResult;
	}
}
