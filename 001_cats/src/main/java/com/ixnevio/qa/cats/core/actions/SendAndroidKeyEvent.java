/*
 * Sends one Android key, named in the test data, to an Appium AndroidDriver, then waits. execute
 * lowercases the name and compares it in turn against back, menu, backspace, home and enter, with
 * backspace mapped to the DEL key. A match presses the key, sleeps ten seconds, logs and marks the
 * ActionResultVO passed. Any other name fails the step, and every exception is caught and reported
 * as a failure.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.nativekey.AndroidKey;
import io.appium.java_client.android.nativekey.KeyEvent;

public class SendAndroidKeyEvent extends Action {
	
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(SendAndroidKeyEvent.class);

	
    public SendAndroidKeyEvent(ActionReportVO action) throws DriverNotInitializedException {
        super(action,true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
    	
    	  ActionResultVO actionResult = new ActionResultVO();
    	  // The result starts with an empty actual result, which the passing branches leave in
    	  // place.
    	  actionResult.setActualResult("");
    	  
    	  ActionInputVO actionInput = action.getActionInput();
 
          try {
        	   // A null test data makes toLowerCase throw on the next line, which the catch turns
        	   // into a failed step.
        	   String keyCode = actionInput.getTestData();
        	   // Matching is case-insensitive, so "Back" and "BACK" both press BACK. The chain is
        	   // checked top to bottom and stops at the first match.
        	   if ((keyCode.toLowerCase()).equals("back")){
        		   ((AndroidDriver) driver).pressKey(new KeyEvent(AndroidKey.BACK));
        		   // Each press is followed by a fixed 10000 ms pause, so every successful key
        		   // event adds ten seconds to the run. An InterruptedException from the sleep
        		   // falls into the catch.
        		   Thread.sleep(10000);
        		   catsLogger.info("Android key BACK pressed");
        		   actionResult.setPassed();
        	   }
               else if((keyCode.toLowerCase()).equals("menu")) {
            	   ((AndroidDriver) driver).pressKey(new KeyEvent(AndroidKey.MENU));
            	   Thread.sleep(10000);
            	   catsLogger.info("Android key MENU pressed");
            	   actionResult.setPassed();
               }
               else if((keyCode.toLowerCase()).equals("backspace")) {
            	   ((AndroidDriver) driver).pressKey(new KeyEvent(AndroidKey.DEL));
            	   Thread.sleep(10000);
            	   catsLogger.info("Android key backspace pressed");
            	   actionResult.setPassed();
               }
               else if((keyCode.toLowerCase()).equals("home")) {
            	   ((AndroidDriver) driver).pressKey(new KeyEvent(AndroidKey.HOME));
            	   Thread.sleep(10000);
            	   catsLogger.info("Android key HOME pressed");
            	   actionResult.setPassed();
               }
               else if((keyCode.toLowerCase()).equals("enter")){
            	   ((AndroidDriver) driver).pressKey(new KeyEvent(AndroidKey.ENTER));
            	   Thread.sleep(10000);
            	   catsLogger.info("Android key ENTER pressed");
            	   actionResult.setPassed();
               }
          	   else {
          		 // Any name outside the five, such as "tab", reaches this branch and fails without
          		 // a failure code.
          		 catsLogger.info("No key passed ");
              	 actionResult.setActualResult("No key passed ");
              	 actionResult.setFailed();
          	   }
          	                          
          } catch (Exception e) {
        	  
        	// The cast to AndroidDriver throws ClassCastException when the session's driver is of
        	// another type, and that also ends here with its class name as the failure code.
        	actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
        	  
          }
          
          return actionResult;

    }
}
