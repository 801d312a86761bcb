/*
 * Rotates a mobile app session to the orientation named in the test data and then checks that the
 * device reports that orientation. Test data of "landscape" or "portrait", in any case, sets the
 * target. Any other value toggles from the current orientation. The action runs only when the
 * configured browser is "APP", and the configured platform chooses the Android or iOS driver.
 * Every exception becomes a failed result whose failure code is the exception's class name.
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
import org.openqa.selenium.ScreenOrientation;
import org.openqa.selenium.WebDriverException;

/**
 * This class is used to switch the rotation/orientation of the mobile in case
 * of native and hybrid app. 
 */
public class AppSwitchOrientation extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSwitchOrientation.class);

	public AppSwitchOrientation(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setIgnoreSnapShot(true);
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String browser = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();
		getConfigInfo().getPackagename();
		getConfigInfo().getBundleid();

		String queryState = "";
		try {
			// The orientation stays null when the test data names neither orientation, and null
			// later means "toggle".
			ScreenOrientation orientation=null;
			String testData=actionInput.getTestData();
			if (testData.equalsIgnoreCase("landscape")) {
				orientation=ScreenOrientation.LANDSCAPE;
			} 
			else if (testData.equalsIgnoreCase("portrait")) {
				orientation=ScreenOrientation.PORTRAIT;
			} 		
			
			
			
			if (browser.equalsIgnoreCase("APP")) {
				if (platform.equalsIgnoreCase("android")) {
					androidDriver = androidDriver();
					// For example, test data "upside" leaves orientation null. If the device
					// reports PORTRAIT the target becomes LANDSCAPE, and any other reported value
					// makes it PORTRAIT.
					if(null==orientation){
						if(androidDriver.getOrientation().value().equalsIgnoreCase(ScreenOrientation.PORTRAIT.value())){
							orientation=ScreenOrientation.LANDSCAPE;
						}
						else{
							orientation=ScreenOrientation.PORTRAIT;
						}
					}
					
						androidDriver.rotate(orientation);
						// The orientation is read back after rotating instead of being assumed, so
						// the pass check reflects what the driver reports.
						queryState = androidDriver.getOrientation().value();
				} else if (platform.equalsIgnoreCase("iOS")) {
					iosDriver = iosDriver();
					if(null==orientation){
						if(iosDriver.getOrientation().value().equalsIgnoreCase(ScreenOrientation.PORTRAIT.value())){
							orientation=ScreenOrientation.LANDSCAPE;
						}
						else{
							orientation=ScreenOrientation.PORTRAIT;
						}
					}
					
						iosDriver.rotate(orientation);
						queryState = iosDriver.getOrientation().value();	
				}else 
					throw new InputMismatchException("Invalid Platform Name Entered");
				
				// The target enum's value is compared with the queried string ignoring case, so a
				// rotate call the device did not honour ends as a failure.
				if (orientation.value().equalsIgnoreCase(queryState)) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
				}
				actionResult.setActualResult("Switched to " + queryState);
			} else {
				// Configurations that are not apps fail with an explanatory message instead of
				// throwing.
				actionResult.setFailed();
				actionResult.setActualResult(this.getClass().getSimpleName() + " is valid for App only");
			}

		} catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (WebDriverException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("WebDriverException" + e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (Exception e) {
			// Other exceptions, including the InputMismatchException for an unknown platform, fail
			// the action with the exception's own message.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
		}
		return actionResult;
	}
}
