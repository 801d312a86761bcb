/*
 * Reports whether the configured app is installed by querying its state in an Android or iOS
 * session, using the package name or the bundle id. Any state other than NOT_INSTALLED passes, so
 * apps that are running and apps that are not running both count as installed. The state name
 * becomes the actual result. Non-APP browsers fail without a query, and exceptions become failed
 * results with the class name as the failure code.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

public class AppVerifyAppInstalled extends Action{
	
  private static CATSLogger catsLogger = CATSLogger.getInstance(AppVerifyAppInstalled.class);
  public AppVerifyAppInstalled(ActionReportVO action) throws DriverNotInitializedException {
    super(action, true);
  }
  
  public ActionResultVO execute() throws Exception {
    ActionResultVO actionResult = new ActionResultVO();
    action.getActionInput();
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
    			queryState = androidDriver.queryAppState(pkgName).toString();
    			}
    		else if(platform.equalsIgnoreCase("iOS")) {
    			iosDriver = getiosDriver();
    			queryState = iosDriver.queryAppState(bundleId).toString();}
    		else {
    			// A plain Exception skips the WebDriver handlers and reaches the last one, which
    			// reports this message.
    			throw new Exception("Invalid Platform Name Entered");
    		}
    		// For example, RUNNING_IN_FOREGROUND or NOT_RUNNING both pass, and only NOT_INSTALLED
    		// fails.
    		if ("NOT_INSTALLED".equalsIgnoreCase(queryState)) {
                actionResult.setFailed();
              }else {
            	  actionResult.setPassed();
              }
    		// The state is set after the pass or fail decision, so it appears in the result either
    		// way.
    		actionResult.setActualResult(queryState);
    	}else {
    		actionResult.setFailed();
            actionResult.setActualResult(getClass().getSimpleName() + " is valid for App only");
          }
    	}catch (NoSuchSessionException ne) {
            actionResult.setFailed();
            actionResult.setFailureCode(ne.getClass().getSimpleName());
            actionResult.setActualResult("Session closed");
            catsLogger.error(ne.getMessage() + "\nException occured", ne);
          }catch (WebDriverException we) { 
    		actionResult.setFailed();
    		actionResult.setFailureCode(we.getClass().getSimpleName()); 
    		actionResult.setActualResult("WebDriverException"+we.getMessage());
    		catsLogger.error(we.getMessage() + "\nException occured", we);
    	}catch (Exception x) {
    		actionResult.setFailed();
    		actionResult.setFailureCode(x.getClass().getSimpleName());
    		actionResult.setActualResult(x.getMessage());
    		catsLogger.error(x.getMessage() + "\nException occured", x);
    	}
    return actionResult;
  }
	
}
