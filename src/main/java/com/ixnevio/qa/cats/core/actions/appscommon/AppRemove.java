/*
 * Uninstalls the app under test as a test step when the configured browser is "APP". Android
 * removes by the configured package name and iOS by the configured bundle id. The driver is then
 * asked again whether the app is installed, and that answer is stored in temp. The final verdict
 * is read from temp after the platform branch. Exceptions, including the one for an unknown
 * platform, become failed results with the exception's simple class name.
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

public class AppRemove extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(AppRemove.class);

    public AppRemove(ActionReportVO action) throws DriverNotInitializedException {
	super(action, true);
    }

    @SuppressWarnings("rawtypes")
    public ActionResultVO execute() throws Exception {
	ActionResultVO actionResult = new ActionResultVO();
	actionResult.setIgnoreSnapShot(true);
	actionResult.setActualResult("");
	String appPlatform = getConfigInfo().getBrowser();
	String platform = getConfigInfo().getPlatform();
	String pkgName = getConfigInfo().getPackagename();
	String bundleId = getConfigInfo().getBundleid();
	getConfigInfo().getAppPath();
	// Holds whether the app is still installed after removal. It starts false and changes only on
	// the two removal paths.
	boolean temp = false;

	try {
	    if (appPlatform.equalsIgnoreCase("APP")) {

		    if (platform.equalsIgnoreCase("android")) {
			androidDriver = getandroidDriver();

			// If checkAppInstalled reports the app absent, removeApp is skipped and temp stays
			// false. The check after the branches then replaces this message with the success
			// text.
			if (!checkAppInstalled(androidDriver)) {

			    actionResult.setPassed();
			    actionResult.setActualResult("App doesn't exit to remove");

			} else {
			    androidDriver.removeApp(pkgName);
			    temp = androidDriver.isAppInstalled(pkgName);
			}

		    } else if (platform.equalsIgnoreCase("iOS")) {
			iosDriver = getiosDriver();
			if (!checkAppInstalled(iosDriver)) {
			    actionResult.setPassed();
			    actionResult.setActualResult("App doesn't exit to remove");

			} else {
			    iosDriver.removeApp(bundleId);
			    temp = iosDriver.isAppInstalled(bundleId);
			}
		    } else {
			throw new InputMismatchException("Invalid Platform Name Entered");
		    }

		    // Example: the app is installed, removeApp succeeds and isAppInstalled returns false,
		    // so temp is false and the step passes. If the app survives removal, temp is true and
		    // the step fails.
		    if (!temp) {
			actionResult.setPassed();
			actionResult.setActualResult("App removed successfully");
		    } else {
			actionResult.setFailed();
			actionResult.setActualResult("App could not be removed");
		    }

	    } else {
		// Unlike the launch and quit actions, a non-APP configuration here is marked plainly
		// failed rather than done-failed.
		actionResult.setFailed();
		actionResult.setActualResult(this.getClass().getName() + " is valid for App only");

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
	    actionResult.setFailed();
	    actionResult.setFailureCode(e.getClass().getSimpleName());
	    actionResult.setActualResult(e.getMessage());
	    catsLogger.error(e.getMessage() + "\nException occured", e);
	}

	return actionResult;
    }

}
