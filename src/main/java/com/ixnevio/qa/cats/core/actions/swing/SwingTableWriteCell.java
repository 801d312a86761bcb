/*
 * Writes a value into a JTable cell. The test data holds two colon-separated parts, the text that
 * identifies the row and the value to write, while the locator handle names the column. execute
 * resolves the table, waits for it to show, splits the data and then finds the row and the column.
 * It writes the value by setting it directly or through the operator's cell-change call, depending
 * on whether the cell's current text is empty.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.StringTokenizer;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JTableOperator;

/**
 * Action to  write test data in table cell based on search criteria from JTable
 * 
 *
 */
public class SwingTableWriteCell extends SwingTableAction {

	private final static CATSLogger catsLogger = CATSLogger
			.getInstance(SwingTableWriteCell.class);

	/**
	 * Constructor
	 * @param action actionreportVO object containing details of action
	 * @throws DriverNotInitializedException
	 */
	public SwingTableWriteCell(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);

	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = action.getActionResult();

		try {

			String cellSearchCriteria = action.getActionInput().getTestData();
			LocatorVO elementLocator = action.getActionInput().getEleLocator();
			String handle = getHandle(elementLocator);
			// Only the handle is checked here; a null test data makes the StringTokenizer
			// constructor throw, and the catch block reports that exception.
			if(handle==null || handle.isEmpty()){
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
			JTableOperator table= (JTableOperator) opr;
			table.waitComponentShowing(true);
			// For example, "Alice:42" finds the row matching "Alice" and writes "42". With fewer
			// than two parts, nextToken throws NoSuchElementException, which becomes the failure
			// code; parts after the second are ignored.
			StringTokenizer st=new StringTokenizer(cellSearchCriteria, ":");
			String the_val_to_find_to_edit=st.nextToken();
			String the_val_to_write=st.nextToken();
			// The row is searched with only the first part, not the whole colon-joined test data.
			int rn= findRowNumber(the_val_to_find_to_edit, table);
			if (rn==-1){
				actionResult.setFailureCode("Row id not found");
				actionResult.setFailed();
				actionResult.setActualResult("Row id not found");
				return actionResult;
			}
			// The column comes from the handle, as in the other cell actions.
			int cn=findColumnNumber(handle, table);
			if (cn==-1){
				actionResult.setFailureCode("Column id not found");
				actionResult.setFailed();
				actionResult.setActualResult("Column id not found");
				return actionResult;
			}
			String cn_val= String.valueOf(table.getValueAt(rn, cn));
			// An empty current value is written with setValueAt, and a non-empty one goes through
			// changeCellObject.
			if(cn_val==null || cn_val.isEmpty()){
				table.setValueAt(the_val_to_write, rn, cn);
			}
			else{
				table.changeCellObject(rn, cn, the_val_to_write);
			}

			// The report text repeats the full "row:value" test data as given.
			actionResult.setActualResult("Left clicked table cell value for given criteria: " + cellSearchCriteria);
			actionResult.setPassed();
			catsLogger.info("Left clicked table cell value for given criteria: " + cellSearchCriteria);
		}catch(Exception e){
			// The exception's simple class name is recorded as the failure code.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Exception occurred: ", e);
		}
		return actionResult;
	}

}
