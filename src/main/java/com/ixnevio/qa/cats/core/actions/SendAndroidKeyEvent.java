/*
 * Sends one Android hardware key press through the Appium driver, chosen by name from the action's
 * test data. execute lowercases the data and matches it against back, menu, backspace, home and
 * enter. On a match it casts the inherited driver to AndroidDriver, presses the corresponding
 * AndroidKeyCode, waits ten seconds and passes. Any other name fails with "No key passed", and any
 * exception gives a failed result with its class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.AndroidKeyCode;

public class SendAndroidKeyEvent extends Action{
	private static CATSLogger catsLogger = CATSLogger.getInstance(SendAndroidKeyEvent.class);
	
	public SendAndroidKeyEvent(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception  {
    	ActionResultVO actionResult = new ActionResultVO();
    	actionResult.setActualResult("");
    	ActionInputVO actionInput = action.getActionInput();
        // In any matched branch, a driver that is not an AndroidDriver throws ClassCastException
        // at the cast, which is reported as failure code "ClassCastException".
        try {
        	String keyCode = actionInput.getTestData();
        	// Matching ignores case, so "Back" and "BACK" both press BACK. Surrounding spaces are
        	// not trimmed, so " back" falls to the failing else branch. Null data throws here and
        	// is reported as a failed result.
        	if(keyCode.toLowerCase().equals("back"))
        	{
        		((AndroidDriver)driver).pressKeyCode(AndroidKeyCode.BACK);
        		// Each branch blocks the thread for 10000 ms after the key press, so every
        		// successful call takes at least ten seconds.
        		Thread.sleep(10000);
        		catsLogger.info("Android key BACK pressed");
            	actionResult.setPassed();
        	}
        	else if(keyCode.toLowerCase().equals("menu"))
        	{
        		((AndroidDriver)driver).pressKeyCode(AndroidKeyCode.MENU);
        		Thread.sleep(10000);
        		catsLogger.info("Android key MENU pressed");
            	actionResult.setPassed();
        	}
        	else if(keyCode.toLowerCase().equals("backspace"))
        	{
        		((AndroidDriver)driver).pressKeyCode(AndroidKeyCode.BACKSPACE);
        		Thread.sleep(10000);
        		catsLogger.info("Android key backspace pressed");
            	actionResult.setPassed();
        	}
        	else if(keyCode.toLowerCase().equals("home"))
        	{
        		((AndroidDriver)driver).pressKeyCode(AndroidKeyCode.HOME);
        		Thread.sleep(10000);
        		catsLogger.info("Android key HOME pressed");
            	actionResult.setPassed();
        	}
        	else if(keyCode.toLowerCase().equals("enter"))
        	{
        		((AndroidDriver)driver).pressKeyCode(AndroidKeyCode.ENTER);
        		Thread.sleep(10000);
        		catsLogger.info("Android key ENTER pressed");
            	actionResult.setPassed();
        	}
        	else
        	{
        		catsLogger.info("No key passed ");
            	actionResult.setActualResult("No key passed ");
            	actionResult.setFailed();
        	}
        	
        }
        catch (Exception e) 
        {
        	actionResult.setFailed();
        	actionResult.setFailureCode(e.getClass().getSimpleName());
        	actionResult.setActualResult(e.getMessage());
        	catsLogger.debug("Exception occurred: ",e);
        }
        return actionResult;
    }
}
