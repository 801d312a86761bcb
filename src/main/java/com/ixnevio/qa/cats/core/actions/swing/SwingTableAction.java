package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.actions.base.SwingAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JTableOperator;
import org.netbeans.jemmy.operators.Operator;

/**
 * Shared row and column lookup for table actions. Both helpers return -1 when nothing matches.
 */
public abstract class SwingTableAction extends SwingAction {

    public SwingTableAction(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    /**
     * Returns the container operator unchanged. Callers cast it to JTableOperator.
     */
    ContainerOperator getJTableOperator() {
        return getContainerOperator();
    }

    protected Integer findRowNumber(String cellSearchCriteria, JTableOperator tableOperator) {
        int row = -1;
        // "{{n}}" addresses the row by index instead of by cell text
        if (cellSearchCriteria.startsWith("{{") && cellSearchCriteria.endsWith("}}")) {
            // For "{{3}}" this gives row 3 as written, with no bounds check. Non-numeric content
            // such as "{{x}}" throws NumberFormatException.
            String rowID = cellSearchCriteria.replace("{{", "").replace("}}", "");
            row = Integer.parseInt(rowID);
        } else {
            // The comparator flags (true, true) mean exact, case-sensitive matching of cell text.
            row = tableOperator.findCellRow(cellSearchCriteria, new Operator.DefaultStringComparator(true, true));
        }
        return row;
    }

    /**
     * As above, but cell text is searched only in the column named searchCriteriaColumnName,
     * matched exactly and case-sensitively; a column the table lacks gives -1. An empty column
     * name, or a "{{n}}" row index, falls back to the two-argument form.
     */
    protected Integer findRowNumber(String cellSearchCriteria, String searchCriteriaColumnName,
            JTableOperator tableOperator) {
        if (searchCriteriaColumnName == null || searchCriteriaColumnName.isEmpty()
                || (cellSearchCriteria.startsWith("{{") && cellSearchCriteria.endsWith("}}"))) {
            return findRowNumber(cellSearchCriteria, tableOperator);
        }
        int col = tableOperator.findColumn(searchCriteriaColumnName, new Operator.DefaultStringComparator(true, true));
        if (col < 0) {
            return -1;
        }
        return tableOperator.findCellRow(cellSearchCriteria, new Operator.DefaultStringComparator(true, true), col, 0);
    }

    protected Integer findColumnNumber(String handle, JTableOperator tableOperator) {
        int col = -1;
        String handleType = getHandleType();
        // With the DYNAMIC-PROPERTY handle type the handle is the column index itself, so "2"
        // means column 2. Otherwise the handle must match a column name exactly and
        // case-sensitively.
        if (handleType.equalsIgnoreCase("DYNAMIC-PROPERTY")) {
            col = Integer.parseInt(handle);
        } else {
            col = tableOperator.findColumn(handle, new Operator.DefaultStringComparator(true, true));
        }
        return col;
    }
}
