/*
 * Starts a Swing application through Jemmy's ClassReference, running the main method of the class
 * named by the locator handle, with optional arguments from the test data. A blank handle fails
 * without starting anything, and exceptions while loading or running the class mark the result
 * failed.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.actions.base.SwingAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.netbeans.jemmy.ClassReference;

public class SwingAppStart extends SwingAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SwingAppStart.class);

    public SwingAppStart(final ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = action.getActionResult();

        try {

            String applicationArguments = action.getActionInput().getTestData();
            LocatorVO eleLocator = action.getActionInput().getEleLocator();
            // Whichever locator field getHandle picks (dynamic property first) is used as the
            // fully qualified class name, e.g. a name field of app.Main.
            String handle = getHandle(eleLocator);

            if (handle == null || handle.isEmpty()) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }

            if (applicationArguments != null && !applicationArguments.isEmpty()) {
                // Arguments are split on commas with no trimming, so "-v, data.txt" gives "-v" and
                // " data.txt". Null or empty data starts the application with no arguments.
                String[] args = applicationArguments.split(",");
                ClassReference cr = new ClassReference(handle);
                cr.startApplication(args);
            } else {
                ClassReference cr = new ClassReference(handle);
                cr.startApplication();
            }

            actionResult.setActualResult("Started application");
            actionResult.setPassed();

            catsLogger.info("Started swing application: " + handle);

        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);
        }
        return actionResult;
    }

}
