/*
 * Navigates the driver to the URL given in test data. The implicit wait and page-load timeouts are
 * read from properties first, each defaulting to 10 seconds, and are applied before navigating. A
 * page title containing "not available" counts as failure and quits the driver, and so does a
 * malformed URL. An unreachable browser or any other exception records a failure but leaves the
 * driver open. Every result uses the done-passed or done-failed variants.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * <p>
 * <b>Launch a mobile site in the provided URL</b>
 * <pre>
 * Pass URL in the test-data along with action
 * Launch site set implicit and page load wait time
 * </pre>
 */

public class LaunchMobileSite extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(LaunchMobileSite.class);

	public LaunchMobileSite(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		
		ActionResultVO actionResult = new ActionResultVO();		
		actionResult.setActualResult("");
		
		ActionInputVO actionInput = action.getActionInput();
		String url = actionInput.getTestData();
		
		try {
			
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			
			// Integer.parseInt throws NumberFormatException on a value such as "ten". The generic
			// catch records that class name as the failure code, and no timeout or navigation
			// happens after it.
			String implicitWaitTimeConfig = PropertiesCache.get("implicit.wait.time");
			int implicitwaitTime=10;
			if(null!=implicitWaitTimeConfig && !implicitWaitTimeConfig.isEmpty()) {
				implicitwaitTime= Integer.parseInt(implicitWaitTimeConfig);
			}
			// Applies to later element lookups on this driver, not only to this action.
			driver.manage().timeouts().implicitlyWait(implicitwaitTime, TimeUnit.SECONDS);
			
			String pageLoadWaitTimeConfig = PropertiesCache.get("page.load.wait.time");
			int pageLoadWaitTime=10;
			if(null!=pageLoadWaitTimeConfig && !pageLoadWaitTimeConfig.isEmpty()) {
				pageLoadWaitTime= Integer.parseInt(pageLoadWaitTimeConfig);
			}
			// Limits how long navigate().to below waits for the page to load.
			driver.manage().timeouts().pageLoadTimeout(pageLoadWaitTime, TimeUnit.SECONDS);
			
			driver.navigate().to(new URL(url));		
			catsLogger.info("Navigated to URLs");
			// An error page still loads with a title, so the title text is how this failure is
			// spotted.
			if (driver.getTitle().contains("not available")) {
				actionResult.setDoneFailed();
				actionResult.setActualResult("Invalid URL or Site not running. Unable to load site");
				catsLogger.info("Invalid URL or Site not running. Unable to load site");
				// Ends the browser session, so later actions in the run would need a new driver.
				driver.quit();
			} else {

				actionResult.setActualResult("Site launched success");
				actionResult.setDonePassed();
				catsLogger.info("Site is launched successfully");
			}
			
		} catch (UnreachableBrowserException e) {	
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.info(CATSEnums.BROWSER_FAILURE.getMessage());			

		} catch (MalformedURLException me) {			
			actionResult.setFailureCode(me.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult("URL provided is incorrect");
			catsLogger.error("URL provided is incorrect");
            driver.quit();

		} catch (Exception e) {			
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}		
		
		return actionResult;
	}
}
