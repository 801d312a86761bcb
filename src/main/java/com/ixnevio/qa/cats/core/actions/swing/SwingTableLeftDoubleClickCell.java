/*
 * Double-clicks a JTable cell with the left mouse button, where the test data picks the row and
 * the locator's handle picks the column. execute reads both values from the action input and
 * resolves the table through the inherited getContainerOperator. It then finds the row and then
 * the column with the inherited search helpers, and clicks only when both are found. Every
 * outcome, including a caught exception, is written into the action's own result object, which is
 * returned rather than thrown.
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

/**
 * Action to double left click table cell based on search criteria from JTable
 * 
 *
 */
public class SwingTableLeftDoubleClickCell extends SwingTableAction {

	private final static CATSLogger catsLogger = CATSLogger
			.getInstance(SwingTableLeftDoubleClickCell.class);

	/**
	 * Constructor
	 * @param action actionreportVO object containing details of action
	 * @throws DriverNotInitializedException
	 */
	public SwingTableLeftDoubleClickCell(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);

	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = action.getActionResult();

		try{
			String cellSearchCriteria = action.getActionInput().getTestData();
			LocatorVO elementLocator = action.getActionInput().getEleLocator();
			String handle = getHandle(elementLocator);
			// A blank handle or blank criteria fails before any table lookup, and these early
			// failures set no failure code, unlike the row and column misses below.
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
			// The container operator is expected to wrap the table; any other operator type raises
			// ClassCastException, which the catch block reports.
			JTableOperator table= (JTableOperator) opr;
			// Waits until the table is displayed, so the row search and the click act on a
			// component that is on screen.
			table.waitComponentShowing(true);
			int rn= findRowNumber(cellSearchCriteria, table);
			// -1 is treated as "no matching row" and ends the action as failed before the column
			// is searched.
			if (rn==-1){
				actionResult.setFailureCode("Row id not found");
				actionResult.setFailed();
				actionResult.setActualResult("Row id not found");
				return actionResult;
			}

			int cn=findColumnNumber(handle, table);
			if (cn==-1){
				actionResult.setFailureCode("Column id not found");
				actionResult.setFailed();
				actionResult.setActualResult("Column id not found");
				return actionResult;
			}
			// A click count of 2 with button 1 is a left double-click; for example, rn 3 and cn 1
			// double-clicks the fourth row's second column.
			table.clickOnCell(rn, cn, 2, InputEvent.BUTTON1_MASK);
			actionResult.setActualResult("Double left clicked table cell value for given criteria: " + cellSearchCriteria);
			actionResult.setPassed();
			catsLogger
			.info("Double left clicked table cell value for given criteria: " + cellSearchCriteria);
		}catch(Exception e){
			// The failure code is the exception's simple class name and the actual result is its
			// message, so failures are reported instead of propagated.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Exception occurred: ", e);
		}
		return actionResult;
	}

}
