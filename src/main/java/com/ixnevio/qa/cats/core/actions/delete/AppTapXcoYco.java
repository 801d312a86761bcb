/*
 * Taps a mobile app screen at coordinates given in the action input's expected result and reports
 * the outcome as an ActionResultVO. Browser and platform come from the base class configuration.
 * After the app check, the Android and iOS branches both pass the raw coordinate string and a
 * TouchAction on the shared driver to AppUtils.screenTap. Any WebDriverException is reported with
 * one fixed boundary message, whatever its cause.
 */
package com.ixnevio.qa.cats.core.actions.delete;

import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.TouchAction;

import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;

public class AppTapXcoYco extends ServicesAction{
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppTapXcoYco.class);
	
	public AppTapXcoYco(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	public ActionResultVO execute() throws Exception{
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		
		String coordinates = actionInput.getExpectedResult();
		
		String browser = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();	
		
		try{			
			if(browser.equalsIgnoreCase("APP")){
				if(platform.equalsIgnoreCase("android")){
					androidDriver = getandroidDriver();	
					if(checkAppInstalled(androidDriver)) {
						// The pattern also strips spaces around each semicolon, so "10 ; 20" gives
						// ["10","20"]. The list is only used for the emptiness test, and screenTap
						// receives the unstripped string.
						List<String> datalist = Arrays.asList(coordinates.split("\\s*;\\s*"));
						
					if(datalist.isEmpty()){
						catsLogger.error("Co-ordinates not specified properly in test data");
						actionResult.setFailed();
						actionResult.setActualResult("Invalid Coordinates Provided");
					}
					else{
						// The TouchAction is built on the base class driver field, not on the
						// androidDriver just fetched.
						TouchAction<?> touchAction = new TouchAction<>((AppiumDriver<WebElement>)driver);
						AppUtils.screenTap(touchAction, coordinates);
						catsLogger.info("Element tapped at sepecified co-ordinates");
						actionResult.setPassed();
						actionResult.setActualResult("Element Tapped");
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
					List<String> datalist = Arrays.asList(coordinates.split("\\s*;\\s*"));
				
					if(datalist.isEmpty()){
						catsLogger.error("Co-ordinates not specified properly in test data");
						actionResult.setFailed();
						actionResult.setActualResult("Invalid Coordinates Provided");
					}
					else{
						TouchAction<?> touchAction = new TouchAction<>((AppiumDriver<WebElement>)driver);
						AppUtils.screenTap(touchAction, coordinates);
						catsLogger.info("Element tapped at sepecified co-ordinates");
						actionResult.setPassed();
						actionResult.setActualResult("Element Tapped");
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
				// This branch uses setDoneFailed rather than setFailed, unlike every other failure
				// path here.
				actionResult.setDoneFailed();;
				actionResult.setActualResult(this.getClass().getName()+" is valid for App only");;
			}
		}
		catch (WebDriverException e){
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Swipe action doesnot work for outside the screen boundaries");
			catsLogger.debug("Exception occurred: ", e);		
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
