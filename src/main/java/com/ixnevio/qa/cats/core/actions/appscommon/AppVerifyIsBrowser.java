/*
 * Reports, for app runs only, whether the current Appium session is driving a browser or a native
 * app. On Android the driver's isBrowser answer decides directly. On iOS the configured bundle is
 * queried first, and the browser check runs only when its state name starts with RUNNING. Normal
 * outcomes are recorded with setDonePassed or setDoneFailed. Exceptions, including an unknown
 * platform, use setFailed with the exception class name as failure code.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

public class AppVerifyIsBrowser extends Action{
	/**
	 * Class supports checking whether application launched is browser or not as output of action.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppVerifyIsBrowser.class);
	public AppVerifyIsBrowser(ActionReportVO inputVo)	throws DriverNotInitializedException {

		super(inputVo, true);
		
	};
	
	@Override
	public ActionResultVO execute() throws Exception {
		
		ActionResultVO actionResult= new ActionResultVO();
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			actionResult.setActualResult("");
			String browser= getConfigInfo().getBrowser();
			String platform= getConfigInfo().getPlatform();
			String bundleId= getConfigInfo().getBundleid();
			String queryState = "";
			
		
		try {
			if(browser.equalsIgnoreCase("APP")){
				if(platform.equalsIgnoreCase("android")){
					androidDriver= getandroidDriver();
						// No app-state query happens on this path, so Android answers even when
						// the app is not running.
						if(androidDriver.isBrowser()){
							actionResult.setDonePassed();
							actionResult.setActualResult("It is a Browser");
						}else{
							actionResult.setDoneFailed();
							actionResult.setActualResult("It is a App");
						}
				}else if(platform.equalsIgnoreCase("iOS")){
					iosDriver = getiosDriver();
					queryState = iosDriver.queryAppState(bundleId).toString();
						// startsWith matches each running state, such as RUNNING_IN_FOREGROUND and
						// RUNNING_IN_BACKGROUND, while NOT_RUNNING begins with NOT and falls to
						// App Not Running.
						if(queryState.startsWith("RUNNING")){
							if(iosDriver.isBrowser()){
								actionResult.setDonePassed();
								actionResult.setActualResult("It is a Browser");
							}else{
								actionResult.setDoneFailed();
								actionResult.setActualResult("It is a App");
							}
						}else{
							actionResult.setDoneFailed();
							actionResult.setActualResult("App Not Running");
						}
				}else{
					throw new InputMismatchException("Invalid Platform");
				}
			}else{
			// Non-app runs get a done-failed result naming the fully qualified class name rather
			// than an exception.
			actionResult.setDoneFailed();
			actionResult.setActualResult(getClass().getName()+" is valid for App only");
			}
			
		} catch(NoSuchSessionException e){
			// Caught before the WebDriverException handler because NoSuchSessionException is a
			// subclass of it.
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
			// Covers the InputMismatchException for an unknown platform; its message becomes the
			// actual result.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage()+"\nException occured" , e);
		}	
		return actionResult;
	}
}
