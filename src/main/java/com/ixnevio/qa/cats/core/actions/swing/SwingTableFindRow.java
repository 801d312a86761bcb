package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JTableOperator;

/**
 * Keyword class storing the index of the row that matches the test data in the variable named by
 * expected data. Test data is the value, optionally followed by "|" and the column to search in.
 */
public class SwingTableFindRow extends SwingTableAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(SwingTableFindRow.class);

	public SwingTableFindRow(final ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = action.getActionResult();
		try {
			String cellSearchCriteria = action.getActionInput().getTestData();
			String expectedDataVariable = action.getActionInput().getRawExpectedResult();
			
			// Both the search value and the name of the variable that receives the row are
			// required.
			if(CATSStringUtils.isEmpty(cellSearchCriteria) ||CATSStringUtils.isEmpty(expectedDataVariable)) {
				actionResult
				.setActualResult("invalid test data: "+cellSearchCriteria + ", " + expectedDataVariable);
		        actionResult.setFailed();
		        catsLogger.error("invalid test data: "+cellSearchCriteria + ", " + expectedDataVariable);
		        return actionResult;
			}
			
			ContainerOperator operator = getContainerOperator();

			if (operator == null) {
				actionResult
						.setActualResult("unable to locate swing application component");
				actionResult.setFailed();
				catsLogger.error("unable to locate swing application component");
				return actionResult;
			}

			JTableOperator tableOperator = (JTableOperator) operator;
			// Waits until the table is showing before searching it.
			tableOperator.waitComponentShowing(true);
			String searchCriteriaColumnName = "";
			// test data may be given as "value|column to search in"
			if(cellSearchCriteria.contains("|")){
				// The bar is escaped because split takes a regex. "ACME|Name" searches "ACME" in
				// column "Name". "A|B|C" ignores "C". "ACME|" yields one token, so tokens[1]
				// throws and the catch fails the action.
				String[] tokens = cellSearchCriteria.split("\\|");
				cellSearchCriteria = tokens[0];
				searchCriteriaColumnName = tokens[1];
			}
			int row = findRowNumber(cellSearchCriteria, searchCriteriaColumnName, tableOperator);
			// The row is stored as text under the suite, e.g. row 3 as "3". A result of -1 is
			// stored as "-1" and the action still passes.
			DataHandler.addToDictionary(expectedDataVariable, String.valueOf(row), action.getActionInput().getSuiteName());
			actionResult.setActualResult("table row for search criteria: "+cellSearchCriteria + " is: "+ row);
			actionResult.setPassed();
			catsLogger.info("table row for search criteria: "+cellSearchCriteria + " is: "+ row);
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Exception occurred: ", e);
		}
		return actionResult;
	}
}
