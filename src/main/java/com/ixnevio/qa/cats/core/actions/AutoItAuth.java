/*
 * Fills in a browser's native HTTP authentication dialog by typing the username and password
 * through AutoIt. The test data holds "username:password". The dialog title to wait for is chosen
 * from the package name of the driver's class. The action passes once the dialog becomes active
 * within 30 seconds and the credentials split into exactly two parts. Otherwise it fails with a
 * fixed message.
 */
package com.ixnevio.qa.cats.core.actions;

import autoitx4java.AutoItX;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class AutoItAuth extends Action implements IAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AutoItAuth.class);

	public AutoItAuth(ActionReportVO action) throws Exception {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		// Unlike most actions, this one updates the result object already attached to the action
		// report instead of creating a new one.
		ActionResultVO actionResult = action.getActionResult();
		String testdata = action.getActionInput().getTestData();
		actionResult.setActualResult("");
		try {

			// "user:pass" gives two parts. A password that itself contains ":" gives more than two
			// parts, and the check below then fails the action.
			String[] usernamePassword = testdata.split(":");
			// This may return null if AutoIt could not be set up. The first call on it below would
			// then throw, and the generic catch records the failure.
			AutoItX autoit = AutoIt.Object();			
			String brwTitle = "Authentication Required";
			catsLogger.info("[AutoITAuth] AutoIT Object created");
			String driverClass = driver.getClass().toString();
			catsLogger.info("[AutoITAuth] Driver Class: "+driverClass);
			// Class.toString yields text such as "class
			// org.openqa.selenium.firefox.FirefoxDriver". Splitting on dots gives "class org",
			// "openqa", "selenium", "firefox", and so on. Index 3 is therefore the browser
			// package, here "firefox".
			String brwName = driverClass.split("\\.")[3];
			catsLogger.info("[AutoITAuth] Browser Name: "+brwName);
			
			// Any driver package other than these three keeps the default title "Authentication
			// Required".
			if (brwName.equals("firefox")){
				//Matches only for Firefox window dialogue for authentication
				brwTitle = "Authentication Required";
			}else if (brwName.equals("ie")){
				//Matches only for IE window dialogue for authentication
				brwTitle="Windows Security";
			}else if (brwName.equals("chrome")){
				//Matches only for Chrome window dialogue for authentication
				brwTitle="Authentication Required";
				brwTitle=brwTitle.concat(" - Google Chrome");
			}		
			catsLogger.info("[AutoITAuth] Activating window with Title: "+brwTitle);
			
			// winWaitActive waits up to 30 seconds for a window with this title to become active.
			// The text filter is empty.
			if (autoit.winWaitActive(brwTitle, "", 30) && usernamePassword.length==2) {
				autoit.send(usernamePassword[0]);
				// With the raw flag false, AutoIt reads the braces and the ! prefix as key codes,
				// not literal text.
				autoit.send("{TAB}!n",false);
				autoit.send(usernamePassword[1]);
				autoit.send("{ENTER}",false);
				catsLogger.info("Authentication was successful");
				actionResult.setActualResult("Authentication was successful");
				actionResult.setPassed();
			}else{
				actionResult.setFailed();
				// The same message is used when the dialog never appears, even if the credentials
				// were well formed.
				actionResult.setActualResult("Invalid Credentials. Username and Password must be Separated by \":\"");
				catsLogger.error("Invalid Credentials. Username and Password must be Separated by \":\"");
			}

		} catch (UnsupportedOperationException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error("Object not found :: "+e.getMessage());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;

	}

	public static String jvmBitVersion(){
		return System.getProperty("sun.arch.data.model");
	}
}
