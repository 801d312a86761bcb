/*
 * Selects several JTable rows at once, one for each comma-separated value in the test data.
 * execute resolves the table from the inherited container operator and enables row selection in
 * multiple-interval mode. For each token it finds a row through findCellRow and adds that row to
 * the current selection. Rows that were already selected stay selected, because intervals are only
 * added.
 */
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
 * Action to  select multiple rows from JTable
 * 
 *
 */
public class SwingTableSelectRows extends SwingTableAction {

	private final static CATSLogger catsLogger = CATSLogger
			.getInstance(SwingTableSelectRows.class);

	/**
	 * Constructor
	 * @param action actionreportVO object containing details of action
	 * @throws DriverNotInitializedException
	 */
	public SwingTableSelectRows(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);

	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = action.getActionResult();

		try{
			String cellSearchCriteria = action.getActionInput().getTestData();
			// Only the test data is checked, since this action does not use the locator handle.
			if(cellSearchCriteria==null || cellSearchCriteria.isEmpty()){
				actionResult.setActualResult("unable to locate swing application component" );
				actionResult.setFailed();
				catsLogger.error("unable to locate swing application component " );
				return actionResult;
			}
			ContainerOperator opr=getContainerOperator();
			if(opr==null){
				actionResult.setActualResult("unable to locate swing application component" );
				actionResult.setFailed();
				catsLogger.error("unable to locate swing application component " );
				return actionResult;
			}
			//setting default delimiter to comma for searching multiple strings
			StringTokenizer st=new StringTokenizer(cellSearchCriteria, ",");
			JTableOperator table= (JTableOperator) opr;

			// Both settings must be in place before intervals are added, because in
			// single-selection mode each add would replace the previous row.
			table.setRowSelectionAllowed(true);
			table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			while(st.hasMoreTokens())
			{
				// The comparator's two true flags ask for an exact, case-sensitive match, so "abc"
				// does not match "ABC" or "abcd".
				int row=table.findCellRow(st.nextElement().toString(), new Operator.DefaultStringComparator(true,true));
				// Adds a one-row interval to the selection; selecting rows 2 and 5 leaves both
				// selected, not rows 2 through 5.
				table.addRowSelectionInterval(row, row);
			}

			actionResult.setActualResult("Table rows selected");
			actionResult.setPassed();
			catsLogger.info("Table rows selected");
		}catch(Exception e){
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Exception occurred: ", e);
		}
		return actionResult;
	}

}
