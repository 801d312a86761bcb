/*
 * Left-clicks once on a Swing table cell whose row comes from the test data and whose column comes
 * from the locator handle. The inherited findRowNumber treats "{{n}}" as a row index and searches
 * the table's cells for any other text, exactly and case-sensitively. The inherited
 * findColumnNumber parses the handle as a column index when the handle type is "DYNAMIC-PROPERTY"
 * and otherwise matches it against column names. The click happens only after both indexes are
 * found, and each outcome goes into the action's result object.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.awt.event.InputEvent;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JTableOperator;

public class SwingTableLeftClickCell extends SwingTableAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SwingTableLeftClickCell.class);

    public SwingTableLeftClickCell(ActionReportVO action) throws DriverNotInitializedException {
        super(action);

    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = action.getActionResult();
        try {
            String cellSearchCriteria = action.getActionInput().getTestData();
            LocatorVO elementLocator = action.getActionInput().getEleLocator();
            String handle = getHandle(elementLocator);

            if (handle == null || handle.isEmpty() || cellSearchCriteria == null || cellSearchCriteria.isEmpty()) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }
            // The table operator is the container operator itself, not an operator looked up
            // through OperatorResolver.
            ContainerOperator operator = getContainerOperator();
            if (operator == null) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }

            JTableOperator tableOperator = (JTableOperator) operator;
            // Waits until the table is showing, so its rows are not searched before it is
            // displayed.
            tableOperator.waitComponentShowing(true);

            // Test data "{{3}}" gives row 3 without any search, while "{{x}}" throws
            // NumberFormatException, which the catch records as the failure code.
            int row = findRowNumber(cellSearchCriteria, tableOperator);

            // -1 is the not-found value from the cell search.
            if (row == -1) {
                actionResult.setFailureCode("Row id not found");
                actionResult.setFailed();
                actionResult.setActualResult("Row id not found");
                return actionResult;
            }

            // With handle type "DYNAMIC-PROPERTY" and handle "2", the column is index 2; with any
            // other handle type, the handle is taken as a column name.
            int col = findColumnNumber(handle, tableOperator);

            if (col == -1) {
                actionResult.setFailureCode("Column id not found");
                actionResult.setFailed();
                actionResult.setActualResult("Column id not found");
                return actionResult;
            }

            // A click count of 1 with BUTTON1_MASK gives a single primary-button click on the
            // cell.
            tableOperator.clickOnCell(row, col, 1, InputEvent.BUTTON1_MASK);
            actionResult.setActualResult("Left clicked table cell value for given criteria: " + cellSearchCriteria);
            actionResult.setPassed();
            catsLogger.info("Left clicked table cell value for given criteria: " + cellSearchCriteria);

        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);
        }
        return actionResult;
    }
}
