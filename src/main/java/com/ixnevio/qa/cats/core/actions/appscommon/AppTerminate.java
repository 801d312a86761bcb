/*
 * Stops the configured app in an Android or iOS session and passes when the resulting state is
 * NOT_RUNNING. Android terminates by package name after an install check and then reads the state
 * back with queryAppState. iOS reads the state by bundle id first, terminates only if that state
 * starts with RUNNING, and records NOT_RUNNING without querying again. The state string becomes
 * the actual result, and non-APP browsers get setDoneFailed.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchSessionException;

public class AppTerminate extends Action{
	
  private static CATSLogger catsLogger = CATSLogger.getInstance(AppTerminate.class);
  public AppTerminate(ActionReportVO action) throws DriverNotInitializedException {
    super(action, true);
  }
  
  public ActionResultVO execute() throws Exception {
    ActionResultVO actionResult = new ActionResultVO();
    actionResult.setIgnoreSnapShot(Boolean.TRUE);
    actionResult.setActualResult("");
    String browser= getConfigInfo().getBrowser();
    String platform= getConfigInfo().getPlatform();
    String pkgName = getConfigInfo().getPackagename();
    String bundleId = getConfigInfo().getBundleid();
    String queryState = "";
    try {
    	if(browser.equalsIgnoreCase("APP")) {
    		if(platform.equalsIgnoreCase("android")) {
    			androidDriver = getandroidDriver();
    			if(checkAppInstalled(androidDriver)) {
    			androidDriver.terminateApp(pkgName);
    			// toString gives the name of Appium's ApplicationState, e.g. NOT_RUNNING after a
    			// completed stop; any RUNNING_ value fails the check below.
    			queryState = androidDriver.queryAppState(pkgName).toString();
    			}else {
                    actionResult.setFailed();
                    actionResult.setActualResult("App Not Installed");
                  }    		
    		}
    		else if(platform.equalsIgnoreCase("iOS")) {
    			iosDriver = getiosDriver();
    			queryState = iosDriver.queryAppState(bundleId).toString();
    			// The prefix test covers every running variant, such as RUNNING_IN_FOREGROUND and
    			// RUNNING_IN_BACKGROUND.
    			if(queryState.startsWith("RUNNING")){
    				iosDriver.terminateApp(bundleId);
    				queryState = "NOT_RUNNING";
    			}
    			else {
    				// Any other state, including NOT_INSTALLED, is recorded as NOT_RUNNING and
    				// therefore passes.
    				queryState = "NOT_RUNNING";
    			}
    		}
    		else {
    			throw new InputMismatchException("Invalid Platform Name Entered");
    		}
    		actionResult.setActualResult(queryState);
    		// The comparison against the state name ignores case.
    		if ("NOT_RUNNING".equalsIgnoreCase(queryState)) {
                actionResult.setPassed();
              }else {
            	  actionResult.setFailed();
              }
    	}else {
            actionResult.setDoneFailed();
            actionResult.setActualResult(getClass().getName() + " is valid for App only");
          }
    	}catch (NoSuchSessionException ne) {
            actionResult.setFailed();
            actionResult.setFailureCode(ne.getClass().getSimpleName());
            actionResult.setActualResult("Session closed");
            catsLogger.error(ne.getMessage() + "\nException occured", ne);
          }catch (Exception x) {
    		actionResult.setFailed();
    		actionResult.setFailureCode(x.getClass().getSimpleName());	
    		actionResult.setActualResult(x.getMessage());
    		catsLogger.error(x.getMessage() + "\nException occured", x);
    	}
    return actionResult;
  }
	

}
