package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.StringTokenizer;

import javax.swing.ListSelectionModel;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JTableOperator;
import org.netbeans.jemmy.operators.Operator;

/**
 * Keyword class that provides implementation for deselecting rows from a Swing
 * table.
 * This class handles test data in form of comma separated cell values; each
 * row containing one of these values is deselected.
 */
public class SwingTableDeSelectRows extends SwingTableAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(SwingTableDeSelectRows.class);

	public SwingTableDeSelectRows(final ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = action.getActionResult();
		try {
			String cellSearchCriteria = action.getActionInput().getTestData();
			// Empty or missing test data fails here, before the table is looked up.
			if (cellSearchCriteria == null || cellSearchCriteria.isEmpty()) {
				actionResult
						.setActualResult("unable to locate swing application component");
				actionResult.setFailed();
				catsLogger.error("unable to locate swing application component ");
				return actionResult;
			}

			ContainerOperator operator = getContainerOperator();
			if (operator == null) {
				actionResult
						.setActualResult("unable to locate swing application component");
				actionResult.setFailed();
				catsLogger.error("unable to locate swing application component ");
				return actionResult;
			}

			StringTokenizer tokenizer = new StringTokenizer(cellSearchCriteria, ",");
			// A container that is not a table throws ClassCastException here. The catch reports it
			// with that class name as the failure code.
			JTableOperator jTableOperator = (JTableOperator) operator;
			jTableOperator.setRowSelectionAllowed(true);
			// In single-interval mode, removing a row inside a selected block also drops every
			// later row of that block; multiple-interval mode removes only the named row. The
			// table keeps this mode after the action.
			jTableOperator.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

			// Tokens are not trimmed and empty tokens are skipped: "A, B,,C" searches "A", " B"
			// and "C".
			while (tokenizer.hasMoreTokens()) {
				int rowNumber = jTableOperator.findCellRow(tokenizer
						.nextElement().toString(),
						new Operator.DefaultStringComparator(true, true));

				// Only the first exact, case-sensitive match per value is deselected. Values with
				// no matching row are skipped and the action still passes.
				if (rowNumber > -1) {
					jTableOperator.removeRowSelectionInterval(rowNumber, rowNumber);
				}
			}

			actionResult.setActualResult("Table rows deselected");
			actionResult.setPassed();
			catsLogger.info("Table rows deselected");
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Exception occurred: ", e);
		}

		return actionResult;
	}
}
