/*
 * Compares the state of the installed mobile app, as reported by the Appium driver, with the
 * step's expected result and records the outcome. execute reads browser, platform, package name
 * and bundle id from the configuration and picks the Android or iOS driver. It then confirms the
 * app is installed, queries its state and activates it. The queried state name becomes the actual
 * result whether the step passes or fails. Every exception, including a missing app or an unknown
 * platform, becomes a failed result instead of being thrown.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

public class AppVerifyAppState extends Action{
	/**
	 * Class supports checking state of application and returns actual output in action report.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppVerifyAppState.class);
	public AppVerifyAppState(ActionReportVO inputVo)	throws DriverNotInitializedException {

		super(inputVo, true);
		
	};
	
	@Override
	public ActionResultVO execute() throws Exception {
		
		ActionResultVO actionResult= new ActionResultVO();
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			actionResult.setActualResult("");
			String browser= getConfigInfo().getBrowser();
			String platform= getConfigInfo().getPlatform();
			String pkgName= getConfigInfo().getPackagename();
			String bundleId= getConfigInfo().getBundleid();
			ActionInputVO actionInput=action.getActionInput();
			String expResult = actionInput.getExpectedResult();
			String queryState = "";
		
		try {
			//Check whether package/bundle is installed and check its state
			if(browser.equalsIgnoreCase("APP")){
				if(platform.equalsIgnoreCase("android")){
					androidDriver= getandroidDriver();
					if(!checkAppInstalled(androidDriver)){
						// A missing package ends the step here; the generic catch below turns this
						// message into the actual result, with InputMismatchException as failure
						// code.
						throw new InputMismatchException(pkgName+" package is not installed");
					}
					queryState = androidDriver.queryAppState(pkgName).toString();
					// Activation runs after the query, so the reported state is the state the app
					// was in before the step, not the state after it has been brought up.
					androidDriver.activateApp(pkgName);
				}
				else if(platform.equalsIgnoreCase("iOS")){
					iosDriver=getiosDriver();
					if(!checkAppInstalled(iosDriver)){
						throw new InputMismatchException(bundleId+" app is not installed");
					}
					queryState = iosDriver.queryAppState(bundleId).toString();
					iosDriver.activateApp(bundleId);
				}
				else{
					throw new InputMismatchException("Invalid Platform Name Entered");
				}
			// Matching ignores case against the state enum's name, so an expected result of
			// running_in_foreground passes when the query returns RUNNING_IN_FOREGROUND.
			if(expResult.equalsIgnoreCase(queryState)){
				actionResult.setPassed();
			}
			else{
				actionResult.setFailed();
			}
			actionResult.setActualResult(queryState);
		}
			else{
				// Non-app runs end as a plain failure rather than an exception, so no failure code
				// is set.
				actionResult.setFailed();
				actionResult.setActualResult(getClass().getSimpleName()+" is valid for App only");
			}
		} catch(NoSuchSessionException e){
			// NoSuchSessionException is a subclass of WebDriverException, so it must be caught
			// first to get its own Session closed message.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage()+"\nException occured" , e);
		}catch (WebDriverException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("WebDriverException"+e.getMessage());
			catsLogger.error(e.getMessage()+"\nException occured" , e);

		} catch (Exception e) {
			// Reached by the InputMismatchException thrown above for a missing app or an unknown
			// platform, among others; its message becomes the actual result.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage()+"\nException occured" , e);
		}	
		return actionResult;
	}
}
