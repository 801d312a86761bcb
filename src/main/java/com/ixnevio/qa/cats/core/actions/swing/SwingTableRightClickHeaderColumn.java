/*
 * Right-clicks a column header of a JTable, where the locator handle names the column. execute
 * resolves the table from the inherited container operator, waits for it to show and takes its
 * header component. It wraps the header in a JTableHeaderOperator and asks that operator for a
 * click point on the column index returned by findColumn(handle). The click goes to the header
 * rather than a cell, so no row search or test data is involved. Each missing piece ends with a
 * failed result carrying a message, and exceptions are caught and reported the same way.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.util.Objects;

import javax.swing.table.JTableHeader;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JTableHeaderOperator;
import org.netbeans.jemmy.operators.JTableOperator;

/**
 * Action to  right click on header in JTable
 * 
 *
 */
public class SwingTableRightClickHeaderColumn extends SwingTableAction {

    private final static CATSLogger catsLogger = CATSLogger
            .getInstance(SwingTableRightClickHeaderColumn.class);

    /**
     * Constructor
     * @param action actionreportVO object containing details of action
     * @throws DriverNotInitializedException
     */
    public SwingTableRightClickHeaderColumn(ActionReportVO action)
            throws DriverNotInitializedException {
        super(action);
    }

    @Override public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = action.getActionResult();
        try {
            LocatorVO elementLocator = action.getActionInput().getEleLocator();
            String handle = getHandle(elementLocator);

            // Only the handle is required; this action does not read the test data.
            if (handle == null || handle.isEmpty()) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }

            ContainerOperator opr = getContainerOperator();

            if (opr == null) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }

            JTableOperator jTableOperator = (JTableOperator) opr;

            // Waits for the table to be displayed before its header is read and clicked.
            jTableOperator.waitComponentShowing(true);
            JTableHeader jTableHeader = jTableOperator.getTableHeader();

            // A JTable's header can be set to null; that case fails here with its own message
            // before an operator is built around it.
            if (Objects.isNull(jTableHeader)) {
                actionResult.setActualResult("JTable header object is null");
                actionResult.setFailed();
                catsLogger.error("JTable header object is null");
                return actionResult;
            }

            // The header is a separate component, so it gets its own operator and the click
            // coordinates are taken relative to the header.
            JTableHeaderOperator jTableHeaderOperator = new JTableHeaderOperator(jTableHeader);
            // findColumn maps the handle to a column index, and the header operator turns that
            // index into a point inside that column's header cell.
            Point point = jTableHeaderOperator.getPointToClick(jTableOperator.findColumn(handle));

            if (Objects.isNull(point)) {
                actionResult.setActualResult("Point not found to click");
                actionResult.setFailed();
                catsLogger.error("Point not found to click");
                return actionResult;
            }

            // getX and getY return doubles, so they are cast to int for clickMouse; a count of 1
            // with button 3 is one right click at that point.
            jTableHeaderOperator.clickMouse((int) point.getX(), (int) point.getY(), 1,
                    InputEvent.BUTTON3_MASK);

            actionResult.setActualResult("Clicked on table Header " + handle);
            actionResult.setPassed();
            catsLogger.info("Clicked on table Header " + handle);
        } catch (Exception e) {
            // The failure code is the exception's class name and the actual result is its message.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);
        }

        return actionResult;
    }
}
