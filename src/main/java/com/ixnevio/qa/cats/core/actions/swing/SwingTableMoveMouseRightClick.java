package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JTableOperator;

/**
 * Keyword class providing implementation for moving the mouse cursor onto a table
 * cell and right clicking it there. TestData contains the criteria to search for the
 * row, and the element handle contains the column name, optionally followed by "|"
 * and the column to search the criteria in.
 */
public class SwingTableMoveMouseRightClick extends SwingTableAction {

    public SwingTableMoveMouseRightClick(final ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = action.getActionResult();

        try {
            String cellSearchCriteria = action.getActionInput().getTestData();
            LocatorVO elementLocator = action.getActionInput().getEleLocator();
            String handle = getHandle(elementLocator);
            // Handle and test data must both be non-empty; either one missing fails before the
            // table is looked up.
            if ((handle == null) || handle.isEmpty() || (cellSearchCriteria == null) || cellSearchCriteria.isEmpty()) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }

            ContainerOperator operator = getContainerOperator();

            if (operator == null) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }

            JTableOperator tableOperator = (JTableOperator) operator;
            tableOperator.waitComponentShowing(true);
            String columnName = handle;
            String searchCriteriaColumnName = handle;
            // Only the first bar splits: "Price|Id" right clicks "Price" in the row found through
            // "Id", and "A|B|C" searches column "B|C".
            if (handle.contains("|")) {
                columnName = handle.substring(0, handle.indexOf("|"));
                searchCriteriaColumnName = handle.substring(handle.indexOf("|") + 1);
            }

            int row = findRowNumber(cellSearchCriteria, searchCriteriaColumnName, tableOperator);
            // The row is checked before the column, so when both are missing the failure names the
            // row.
            if (row == -1) {
                actionResult.setFailureCode("Row id not found");
                actionResult.setFailed();
                actionResult.setActualResult("Row id not found");
                return actionResult;
            }

            int col = findColumnNumber(columnName, tableOperator);

            if (col == -1) {
                actionResult.setFailureCode("Column id not found");
                actionResult.setFailed();
                actionResult.setActualResult("Column id not found");
                return actionResult;
            }

            // Robot works in screen coordinates, the click point is relative to the table
            Point tableLocation = tableOperator.getLocationOnScreen();
            // For row 3 with rows 16 px high, y is 48 px below the table's top on screen, which is
            // the top edge of that row. This assumes every row has the same height. Only x comes
            // from getPointToClick.
            int y = (int) tableLocation.getY() + (tableOperator.getRowHeight() * row);
            Point pointToClick = tableOperator.getPointToClick(row, col);
            int x = (int) (tableLocation.getX() + pointToClick.getX());
            // Robot sends real input at screen coordinates, so whatever window lies over that
            // point receives the click. Creating it throws where low-level input is not allowed,
            // e.g. in a headless environment, and the catch fails the action.
            Robot robot = new Robot();
            robot.mouseMove(x, y);
            // BUTTON3 is the right button. Pressing and releasing gives one right click at the
            // pointer position set above.
            robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
            actionResult.setActualResult(
                    "Read table cell value for given criteria: " + cellSearchCriteria);
            actionResult.setPassed();
            catsLogger.info("Read table cell value for given criteria: " + cellSearchCriteria);
        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);
        }

        return actionResult;
    }
}
