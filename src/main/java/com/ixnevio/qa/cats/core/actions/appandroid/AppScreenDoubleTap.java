/*
 * Taps the same screen coordinates twice in a row. It reads the coordinate text from the test
 * data, loads the suite's config, and checks that the text splits into at least one
 * semicolon-separated part. It then passes the raw text to AppUtils.screenTap two times with one
 * shared TouchAction. The result is failed for an empty split or any exception, and passed
 * otherwise.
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

public class AppScreenDoubleTap extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(AppScreenDoubleTap.class);
    public AppScreenDoubleTap(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {

        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        try {
            // Null test data makes the split below throw NullPointerException, which the generic
            // catch reports.
            String coordinates = actionInput.getTestData();
            String suiteName = actionInput.getSuiteName();
            ReportQueries reportQueries = new ReportQueries();
            String configId = reportQueries.getConfigId(suiteName);
            ConfigService configservice = new ConfigService();
            Config config = configservice.findById(configId);
            config.getVersion();

            // String.split drops trailing empty strings, so the list is empty only when the text
            // is made of separators. For example, " ; " gives no parts, while an empty string
            // gives one empty part and passes the check.
            List<String> datalist = Arrays.asList(coordinates.split("\\s*;\\s*"));

            if (datalist.isEmpty()) {
                catsLogger.error("Co-ordinates not specified properly in test data");
                actionResult.setFailed();
                // This failure path sets no failure code, unlike the two catches.
                actionResult.setActualResult("Co-ordinates not specified properly in test data");

            } else {
                catsLogger.info("Co-ordinates mentioned properly");
                TouchAction touchAction = new TouchAction ((AppiumDriver)this.driver);
                // screenTap receives the whole coordinate string, not datalist, which serves only
                // the emptiness check above. Both taps share this TouchAction.
                AppUtils.screenTap(touchAction, coordinates);
                AppUtils.screenTap(touchAction, coordinates);
                catsLogger.info("Android scrolled to specified co-ordinates from element");
                // The passed path leaves the actual result as the empty string set at the start.
                actionResult.setPassed();
                }
        }catch (WebDriverException e) {
                actionResult.setFailed();
                actionResult.setFailureCode(e.getClass().getSimpleName());
                actionResult.setActualResult("Swipe action doesnot work for outside the screen boundaries");
                catsLogger.debug("Exception occurred: ", e);

            } catch (Exception e) {
                actionResult.setFailed();
                actionResult.setFailureCode(e.getClass().getSimpleName());
                actionResult.setActualResult(e.getMessage());
                catsLogger.debug("Exception occurred: ", e);
            }
            return actionResult;
        }

}
