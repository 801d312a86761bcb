/*
 * Taps the device screen at the coordinates given in the action's test data and reports the
 * outcome as an ActionResultVO. execute first looks up the suite's configuration through
 * ReportQueries and ConfigService. It then splits the test data on semicolons as a check, and only
 * after that builds a TouchAction on the inherited driver and hands the raw coordinate string to
 * AppUtils.screenTap. Every Exception thrown inside the try becomes a failed result whose failure
 * code is the exception's simple class name, instead of propagating out of execute.
 */
package com.ixnevio.qa.cats.core.actions.appandroid;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.config.ReportQueries;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.TouchAction;

import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.WebDriverException;

public class AppScreenTap extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(AppScreenTap.class);

    /**
     * Passes the report entry and a true flag to Action; the constructor is declared to throw
     * DriverNotInitializedException to its caller.
     */
    public AppScreenTap(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        // The result starts with an empty actual result, and every branch below overwrites it and
        // sets pass or fail.
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");

        ActionInputVO actionInput = action.getActionInput();
        try {
            //Getting String of co-ordinates from test data
            String coordinates = actionInput.getTestData();

            /**
             * Getting suiteName from ActionInputVO
             */
            String suiteName = actionInput.getSuiteName();

            /**
             * Getting ConfigId from ReportQueries
             */
            ReportQueries rq = new ReportQueries();
            // The configuration lookup runs before any touch. If getConfigId or findById throws,
            // or findById yields null so that getVersion throws, the action fails through the
            // generic catch without tapping.
            String configId = rq.getConfigId(suiteName);

            /**
             * Getting Config bean and invoking getVersion
             */
            ConfigService configservice = new ConfigService();
            Config config = configservice.findById(configId);

            config.getVersion();

            //Creating object of List of string
            List<String> datalist = Arrays.asList(coordinates.split("\\s*;\\s*"));

            //Validating co-ordinates length
            if (datalist.isEmpty()) {
                catsLogger.error("Co-ordinates not specified properly in test data");
                actionResult.setFailed();
                actionResult.setActualResult("Co-ordinates not specified properly in test data");
            } else {
                // The split list is used only for this check, so a string such as "a ; b" becomes
                // ["a", "b"] here, while screenTap still receives the whole unsplit string.
                catsLogger.info("Co-ordinates mentioned properly");

                // If the driver is not an AppiumDriver, the cast throws ClassCastException, which
                // the generic catch reports.
                TouchAction touchAction = new TouchAction((AppiumDriver) this.driver);
                // TouchAction is coming from Appium driver.
                AppUtils.screenTap(touchAction, coordinates);
                System.out.println("touch Performed>>>");
                catsLogger.info("Android scrolled to specified co-ordinates from element");
                // Passed is reached only when screenTap returns without throwing.
                actionResult.setPassed();
                actionResult.setActualResult("Screen tap Successfull");
            }

        } catch (WebDriverException e) {
            // WebDriverException is a subclass of Exception, so it must be caught first; it gets a
            // fixed message instead of its own text.
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult("Swipe action doesnot work for outside the screen boundaries");
            catsLogger.debug("Exception occurred: ", e);
        } catch (Exception e) {
            // Any other Exception fails with its own message, which may be null, for example a
            // NullPointerException when the test data is null.
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
