/*
 * Navigates the suite's browser to the URL given as test data, after setting its implicit and
 * page-load timeouts from configuration. A page whose title contains "not available" is treated as
 * a failed launch and the browser is quit; any other title counts as a successful launch.
 * Exceptions are reported through the returned result, with the exception's simple class name as
 * the failure code.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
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
 * Title: LaunchMobileSite.java
 * </p>
 * <p>
 * Description: To navigate to specified site
 * </p>
 */
public class LaunchMobileSite extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(LaunchMobileSite.class);

    /**
     * <p>
     * The Constructor of LaunchMobileSite
     * </p>
     * 
     * @param action
     *            the ActionReportVO instance
     * @throws DriverNotInitializedException
     */
    public LaunchMobileSite(final ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    /**
     * <p>
     * Expected: @TestData - URL <br>
     * This method is to navigate the browser to the specified URL
     * </p>
     * 
     */
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        String url = actionInput.getTestData();
        try {
            actionResult.setIgnoreSnapShot(Boolean.TRUE);
            
            // Both timeouts fall back to 10 seconds when the property is missing or empty. A
            // non-numeric value throws NumberFormatException, which reaches the generic catch
            // before any navigation happens.
            String implicitWaitTimeConfig = PropertiesCache.get(PropertyConstants.IMPLICIT_WAIT_TIME);
            int implicitwaitTime = 10;
            if (implicitWaitTimeConfig != null && !implicitWaitTimeConfig.isEmpty()) {
				implicitwaitTime = Integer.parseInt(implicitWaitTimeConfig);
			}
            driver.manage().timeouts().implicitlyWait(implicitwaitTime, TimeUnit.SECONDS);

            String pageLoadWaitTimeConfig = PropertiesCache.get(PropertyConstants.PAGE_LOAD_WAIT_TIME);
            int pageLoadWaitTime = 10;
            if (pageLoadWaitTimeConfig != null && !pageLoadWaitTimeConfig.isEmpty()) {
				pageLoadWaitTime = Integer.parseInt(pageLoadWaitTimeConfig);
			}
            driver.manage().timeouts().pageLoadTimeout(pageLoadWaitTime, TimeUnit.SECONDS);
            // The test data must be a full URL with a scheme such as http. A value without one
            // fails here with MalformedURLException, after the timeouts have already been applied.
            driver.navigate().to(new URL(url));
            catsLogger.info("Navigated to URLs");
            // This is a plain, case-sensitive substring test on the title; for example, a title
            // containing "Not Available" would not match.
            if (driver.getTitle().contains("not available")) {
                actionResult.setDoneFailed();
                actionResult.setActualResult("Invalid URL or Site not running. Unable to load site");
                catsLogger.info("Invalid URL or Site not running. Unable to load site");
                // Quitting ends the browser session held in the inherited driver, both here and in
                // the malformed-URL catch; the other failure paths leave it open.
                driver.quit();
            } else {
                actionResult.setActualResult("Site launched success");
                actionResult.setDonePassed();
                catsLogger.info("Site is launched successfully");
            }
        }
        catch (UnreachableBrowserException e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
            catsLogger.info(CATSEnums.BROWSER_FAILURE.getMessage());
        }catch (MalformedURLException me) {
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
