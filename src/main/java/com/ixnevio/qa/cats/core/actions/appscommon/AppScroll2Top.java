/*
 * Scrolls a native app screen with one vertical drag, for a test step whose test data holds a
 * configuration id. execute looks the configuration up and picks the package name on Android or
 * the bundle id on iOS. It drags only when the driver reports that app as installed. The drag runs
 * down the horizontal centre between y1 and its mirror y2, using the AppUtils helpers. Errors
 * raised inside the try become a failed result rather than being thrown.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppCoordinate;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.MobileElement;
import io.appium.java_client.PerformsTouchActions;
import io.appium.java_client.TouchAction;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppScroll2Top extends Action{
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppScroll2Top.class);
	
	public AppScroll2Top(ActionReportVO action) throws DriverNotInitializedException{
		super(action,true);
	}
	
	@Override
	public ActionResultVO execute() throws Exception{
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		// The configuration is read before the try block, so a failing lookup makes execute throw
		// instead of returning a failed result.
		ConfigService configService = new ConfigService();
		ActionInputVO actionInput = action.getActionInput();
		String configId = actionInput.getTestData();
		Config config = configService.findById(configId);

		String browser = config.getBrowser();
		String platform = config.getPlatform();
		String bundleid=config.getBundleid();
		String pkgname=config.getPackagename();
		
		String pkgOrBundlID="";
		
		try{
			// Only the APP browser setting proceeds; any other value is reported as failed, with
			// this class name in the message.
			if(browser.equalsIgnoreCase("APP")){
				AppiumDriver<?> appiumDriver=null;
				if(platform.equalsIgnoreCase("Android")){
					appiumDriver = (AppiumDriver<?>)driver;
					pkgOrBundlID=pkgname;
				}else if(platform.equalsIgnoreCase("iOS")){
					appiumDriver=(AppiumDriver<?>)driver;
					pkgOrBundlID=bundleid;
				}
				// The identifier checked here is whichever one the platform branch above chose.
				if(appiumDriver.isAppInstalled(pkgOrBundlID)){
					actionResult.setSnapShotReference(appiumDriver,element);
					
					TouchAction<?> scroll2Top = new TouchAction<>((PerformsTouchActions) appiumDriver);
					Dimension d = AppUtils.getDimesionOfScreen(appiumDriver);
					int y1 = AppUtils.getPercentage(d.height, 25);
					// y2 mirrors y1 from the bottom edge: with a height of 1200 and a y1 of 300,
					// y2 is 900.
					int y2 = (d.height-y1);
					// This is integer division: a width of
					// 1081 gives x = 540.
					int x = d.getWidth()/2;
					AppCoordinate coordinate = new AppCoordinate(x, y1, x, y2);
					// Prints the coordinates to standard output, apart from catsLogger.
					System.out.println(coordinate.toString());
					AppUtils.scrolling(scroll2Top, coordinate, (AppiumDriver<MobileElement>) appiumDriver);
					
					catsLogger.info("Scrolled to top of the screen");
					actionResult.setActualResult("App Screen Scrolled Top");
					actionResult.setPassed();
				}else{
					actionResult.setActualResult("Scrollong to top failed");
					catsLogger.error("Scrolled to top of the screen failed");
					actionResult.setFailed();
				}
			}else{
				actionResult.setFailed();
				actionResult.setActualResult(getClass().getName()+ " is valid for App only");
			}
		}catch(NoSuchSessionException e){
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);
		}catch(UnreachableBrowserException e){
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		}catch(Exception e){
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
