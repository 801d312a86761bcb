/*
 * Taps screen coordinates in an Android or iOS app session after confirming that the app is
 * installed. The coordinates come from the action's expected-result field, not from test data.
 * They are split on semicolons only to check that some value is present, and the whole raw string
 * is then handed to AppUtils.screenTap together with a TouchAction built on the base driver.
 * Non-APP browsers get setDoneFailed, while unknown platforms and uninstalled apps get a plain
 * failure.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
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

public class AppTapXcoYco extends Action {
	
  private static CATSLogger catsLogger = CATSLogger.getInstance(AppTapXcoYco.class);
  public AppTapXcoYco(ActionReportVO action) throws DriverNotInitializedException {
    super(action, true);
  }
  
  public ActionResultVO execute() throws Exception {
    ActionResultVO actionResult = new ActionResultVO();
    actionResult.setActualResult("");
    ActionInputVO actionInput = action.getActionInput();
    // The expected-result field carries the coordinate string, e.g. "100;200".
    String coordinates = actionInput.getExpectedResult();
    String browser = getConfigInfo().getBrowser();
    String platform = getConfigInfo().getPlatform();
	
	try {
	      if (browser.equalsIgnoreCase("APP")) {
            if(platform.equalsIgnoreCase("android")){
              androidDriver = getandroidDriver();
              // checkAppInstalled on the platform driver gates the tap; when it returns false, the
              // result is "App Not Installed" and no tap is made.
              if (checkAppInstalled(androidDriver)) {
                	// The regex also removes whitespace around separators, so "100 ; 200" splits
                	// into ["100", "200"]; a null string throws and is reported through the
                	// generic handler.
                	List<String> datalist = Arrays.asList(coordinates.split("\\s*;\\s*"));
      				if(datalist.isEmpty()) {
    					catsLogger.error("Co-ordinates not specified properly in test data");
    					actionResult.setFailed();
    					actionResult.setActualResult("Invalid Coordinates Provided");
    				  } else {
    					   @SuppressWarnings("rawtypes")
						TouchAction touchAction = new TouchAction((AppiumDriver)driver);
    					  // The raw, unsplit string is passed on, so AppUtils decides how the
    					  // coordinates are parsed.
    					  AppUtils.screenTap(touchAction, coordinates);
    					  catsLogger.info("Element tapped at sepecified co-ordinates");
    					  actionResult.setPassed();
    					  actionResult.setActualResult("Element Tapped");   					   					
    				  }
                } else {
                  actionResult.setFailed();
                  actionResult.setActualResult("App Not Installed");
                }
            }else if(platform.equalsIgnoreCase("iOS")){
              iosDriver = getiosDriver();
              if (checkAppInstalled(iosDriver)) {
              	// Same split-and-check as the Android branch, but gated on the iOS driver's
              	// install check.
              	List<String> datalist = Arrays.asList(coordinates.split("\\s*;\\s*"));
    				if(datalist.isEmpty()) {
  					catsLogger.error("Co-ordinates not specified properly in test data");
  					actionResult.setFailed();
  					actionResult.setActualResult("Invalid Coordinates Provided");
  				  } else {
  					   @SuppressWarnings("rawtypes")
						TouchAction touchAction = new TouchAction((AppiumDriver)driver);
  					  AppUtils.screenTap(touchAction, coordinates);
  					  catsLogger.info("Element tapped at sepecified co-ordinates");
  					  actionResult.setPassed();
  					  actionResult.setActualResult("Element Tapped");   					   					
  				  }
                } else {
                  actionResult.setFailed();
                  actionResult.setActualResult("App Not Installed");
                }
              }else {
                // Unlike the sibling actions, an unknown platform is reported directly here
                // instead of being thrown.
                actionResult.setFailed();
    			actionResult.setActualResult("Invalid Platform Name Entered");  
              }
            }else {
                // setDoneFailed is used here, as opposed to setFailed, and getName puts the fully
                // qualified class name into the message.
                actionResult.setDoneFailed();
                actionResult.setActualResult(getClass().getName() + " is valid for App only");
              }
          }catch (WebDriverException x) {
        	actionResult.setFailed();
        	actionResult.setFailureCode(x.getClass().getSimpleName());	
        	actionResult.setActualResult("Swipe action doesnot work for outside the screen boundaries");
            catsLogger.debug("Exception occurred: ", x);
          }catch (Exception x) {
    		actionResult.setFailed();
    		actionResult.setFailureCode(x.getClass().getSimpleName());
    		actionResult.setActualResult(x.getMessage());
    		catsLogger.debug("Exception occurred: ", x);
    	}
    return actionResult;
  }

}
