/*
 * Reads the value of a JTable cell and stores it as a named test variable for later steps. The row
 * comes from matching the test data, the column from the locator handle, and the variable name
 * from the raw expected result. execute resolves the table through the inherited container
 * operator and locates the row, then the column. It converts the cell to text and hands it to
 * DataHandler's dictionary under the current suite name. Failures are written into the action
 * result rather than thrown.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JTableOperator;

/**
 * Action to read table cell value based on search criteria from JTable
 * 
 *
 */
public class SwingTableReadCell extends SwingTableAction {

	private final static CATSLogger catsLogger = CATSLogger
			.getInstance(SwingTableReadCell.class);

	/**
	 * Constructor
	 * @param action actionreportVO object containing details of action
	 * @throws DriverNotInitializedException
	 */
	public SwingTableReadCell(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);

	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = action.getActionResult();
		try {

			String cellSearchCriteria = action.getActionInput().getTestData();
			LocatorVO elementLocator = action.getActionInput().getEleLocator();
			String expectedDataVariable=action.getActionInput().getRawExpectedResult();
			String handle = getHandle(elementLocator);
			// A missing handle or missing criteria fails early with no failure code set.
			if(handle==null || handle.isEmpty() || cellSearchCriteria==null || cellSearchCriteria.isEmpty()){
				actionResult.setActualResult("unable to locate swing application component: " +handle);
				actionResult.setFailed();
				catsLogger.error("unable to locate swing application component: " +handle);
				return actionResult;
			}
			ContainerOperator opr=getContainerOperator();
			if(opr==null){
				actionResult.setActualResult("unable to locate swing application component: " +handle);
				actionResult.setFailed();
				catsLogger.error("unable to locate swing application component: " +handle);
				return actionResult;
			}
			// Unlike the click actions, this one does not wait for the table to be showing before
			// searching it.
			JTableOperator table= (JTableOperator) opr;
			int rn= findRowNumber(cellSearchCriteria, table);
			if (rn==-1){
				actionResult.setFailureCode("Row id not found");
				actionResult.setFailed();
				actionResult.setActualResult("Row id not found");
				return actionResult;
			}

			// The column is resolved only after the row is found, so a missing row is reported
			// even when the column is also absent.
			int cn=findColumnNumber(handle, table);
			if (cn==-1){
				actionResult.setFailureCode("Column id not found");
				actionResult.setFailed();
				actionResult.setActualResult("Column id not found");
				return actionResult;
			}
			// String.valueOf turns a null cell into the text "null" and any other object into its
			// toString form; for example, Integer 42 becomes "42".
			String cn_val= String.valueOf(table.getValueAt(rn, cn));
			// The value is stored under the variable named by the raw expected result, together
			// with the suite name, so later steps can read it back.
			DataHandler.addToDictionary(expectedDataVariable, cn_val, action.getActionInput().getSuiteName());
			// The report names the search criteria, not the value that was read.
			actionResult.setActualResult("Read table cell value for given criteria: " + cellSearchCriteria);
			actionResult.setPassed();
			catsLogger
			.info("Read table cell value for given criteria: " + cellSearchCriteria);
		}catch(Exception e){
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Exception occurred: ", e);
		}

		return actionResult;
	}

}
