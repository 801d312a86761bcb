/*
 * Checks whether the test device is locked and passes when that matches an expected result given
 * as true or false. The platform setting selects the Android or iOS driver, and its isDeviceLocked
 * answer is compared with the expected flag. The actual result is a fixed sentence saying locked
 * or not locked. Exceptions, including an unknown platform, become a failed result carrying the
 * exception class name.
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

public class AppVerifyDeviceLockStatus extends Action{
	/**
	 * Class supports checking the lock status of device and returns actual output in action report.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppVerifyDeviceLockStatus.class);
	public AppVerifyDeviceLockStatus(ActionReportVO inputVo)	throws DriverNotInitializedException {


		super(inputVo, true);
		
	};
	
	@Override
	public ActionResultVO execute() throws Exception {
		ActionInputVO actionInput=action.getActionInput();
		ActionResultVO actionResult= new ActionResultVO();
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			actionResult.setActualResult("");
			String platform= getConfigInfo().getPlatform();
			boolean islocked = false;
			String expResult = actionInput.getExpectedResult().toLowerCase();
			if(!expResult.equalsIgnoreCase("false") && !expResult.equalsIgnoreCase("true"))
				expResult = "false";
			// Boolean.valueOf gives true only for true in any letter case, so a blank or
			// unrecognised expected result, such as yes, means the device is expected to be
			// unlocked.
			boolean boolExpResult = Boolean.valueOf(actionInput.getExpectedResult());
		try {
			// Checks the lock status of device.
			if(platform.equalsIgnoreCase("android")){
				androidDriver=getandroidDriver();
				islocked = androidDriver.isDeviceLocked();
			}
			else if(platform.equalsIgnoreCase("iOS")){
				iosDriver=getiosDriver();
				islocked = iosDriver.isDeviceLocked();
			}
			else{
				// Caught by the generic handler below, so this message becomes the actual result
				// with failure code InputMismatchException.
				throw new InputMismatchException("Invalid Platform Name Entered");
			}
			// Example: expected TRUE and a locked device give true == true, so the step passes
			// with actual result Device is locked.
			if(islocked == boolExpResult)
				actionResult.setPassed();
			else
				actionResult.setFailed();
			if(islocked)
				actionResult.setActualResult("Device is locked");
			else
				actionResult.setActualResult("Device is not locked");
		} catch(NoSuchSessionException e){
			// Session loss is caught ahead of WebDriverException, its superclass, to report
			// Session closed.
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
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage()+"\nException occured" , e);
		}	
		return actionResult;
	}
}
