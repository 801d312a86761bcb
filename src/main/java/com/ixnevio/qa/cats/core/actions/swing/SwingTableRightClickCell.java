/*
 * Right-clicks a JTable cell, where the test data selects the row and the locator handle selects
 * the column. execute checks both inputs and resolves the table from the inherited container
 * operator, then waits for it to show. It finds the row and then the column, and issues a single
 * button-3 click on that cell. Any miss or caught exception marks the action's result as failed
 * and returns it.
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
 * Action to  right click table cell based on search criteria from JTable
 * 
 *
 */
public class SwingTableRightClickCell extends SwingTableAction {

	private final static CATSLogger catsLogger = CATSLogger
			.getInstance(SwingTableRightClickCell.class);

	/**
	 * 
	 * Constructor
	 * @param action actionreportVO object containing details of action
	 * @throws DriverNotInitializedException
	 */
	public SwingTableRightClickCell(ActionReportVO action)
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
			// Both the handle (the column name) and the criteria (the row match) are required;
			// either being blank fails without a failure code.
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
			JTableOperator table= (JTableOperator) opr;
			// Waiting for the table to show keeps the click from targeting a component that is not
			// yet on screen.
			table.waitComponentShowing(true);
			int rn= findRowNumber(cellSearchCriteria, table);
			// -1 means no row matched the criteria, and the action stops before any click is sent.
			if (rn==-1){
				actionResult.setFailureCode("Row id not found");
				actionResult.setFailed();
				actionResult.setActualResult("Row id not found");
				return actionResult;
			}

			int cn=findColumnNumber(handle, table);
			// The column must also resolve; only when rn and cn are both valid does the click
			// below run.
			if (cn==-1){
				actionResult.setFailureCode("Column id not found");
				actionResult.setFailed();
				actionResult.setActualResult("Column id not found");
				return actionResult;
			}
			// A click count of 1 with BUTTON3_MASK is a single right click on the cell at row rn
			// and column cn.
			table.clickOnCell(rn, cn, 1, InputEvent.BUTTON3_MASK);
			actionResult.setActualResult("Right clicked table cell value for given criteria: " + cellSearchCriteria);
			actionResult.setPassed();
			catsLogger.info("Right clicked table cell value for given criteria: " + cellSearchCriteria);
		}catch(Exception e){
			// The exception's simple class name becomes the failure code and its message the
			// actual result.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Exception occurred: ", e);
		}

		return actionResult;
	}

}
