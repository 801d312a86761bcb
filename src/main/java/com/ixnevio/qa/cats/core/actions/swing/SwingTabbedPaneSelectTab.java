/*
 * Selects a tab, by its title from the test data, in a Swing tabbed pane named by the element
 * locator. The handle and its type go to the "TABBED-PANE" resolver with the container operator.
 * The operator it returns is cast to JTabbedPaneOperator and told to select the page. Missing
 * input, a missing component or any exception leaves the action's result failed.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JTabbedPaneOperator;

public class SwingTabbedPaneSelectTab extends SwingTabbedPaneAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SwingTabbedPaneSelectTab.class);

    public SwingTabbedPaneSelectTab(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = action.getActionResult();
        try {
            // The test data holds the title of the tab to open.
            String tabName = action.getActionInput().getTestData();
            LocatorVO elementLocator = action.getActionInput().getEleLocator();
            String handle = getHandle(elementLocator);

            // A missing tab title also takes this branch and gets the same locate-failure message
            // as a missing handle.
            if (handle == null || handle.isEmpty() || tabName == null || tabName.isEmpty()) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }
            ContainerOperator operator = OperatorResolver.getInstance("TABBED-PANE").getOperator(handle, getHandleType(), getContainerOperator());
            if (operator == null) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }

            JTabbedPaneOperator tabbedPaneOperator = (JTabbedPaneOperator) operator;

            // selectPage finds the tab by its title text; if no tab matches, the exception is
            // recorded by the catch.
            tabbedPaneOperator.selectPage(tabName);
            actionResult.setActualResult("Selected tab in tabbed pane: " + tabName);
            actionResult.setPassed();
            catsLogger.info("Selected tab in tabbed pane: " + tabName);
        } catch (Exception e) {
            // The failure code is the simple class name of the exception, e.g.
            // "ClassCastException" if the resolver returned another operator type.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);
        }
        return actionResult;
    }
}
