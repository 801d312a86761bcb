/*
 * Writes the action's expected result into a persisted test data record through TestDataService,
 * without reading anything from the page. DataHandler resolves the record name from the raw test
 * data, unary references first and then environment variables, both scoped to the suite. The
 * lookup tries the upper-case id before the id as resolved. A hit is updated in place, and a miss
 * is created through populateTestData with run-time flag "A".
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.BadVariableName;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.TestData;

import org.openqa.selenium.NoSuchElementException;

/**
 * This Action stores the expected result of the action as a test data value.
 * 
 */
public class SetTDMRefValue extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(SetTDMRefValue.class);

	/**
	 * Creates an {@link Action} instance for the given action.
	 * 
	 * @param action
	 *            the action to execute
	 * @throws DriverNotInitializedException
	 * 
	 */
	public SetTDMRefValue(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);

			// Resolution runs before any database call, so an error while resolving the name
			// leaves every record unchanged.
			String tdmVariableName = DataHandler.processUnary(actionInput.getSuiteName(), actionInput.getRawTestData());
			tdmVariableName = DataHandler.processEnvVariable(actionInput.getSuiteName(), tdmVariableName);
			String value = actionInput.getExpectedResult();
			
			TestDataService testDataSer = new TestDataService();
				// Lookup uses the upper-cased name, e.g. "@Orders.Id" looks up "@ORDERS.ID",
				// and then the name as resolved, which is the id a new record is given.
				TestData testData = testDataSer.findById(tdmVariableName.toUpperCase());
				if(testData==null)
					testData = testDataSer.findById(tdmVariableName);
				if(testData!=null)
				{
					testData.setDataValue(value);
					// The resolved name is written back to the action input only when an existing
					// record was found; the create path leaves the input as it was.
					actionInput.setTestData(tdmVariableName);
					// A record already flagged "A" keeps that flag; any other flag, including
					// none, is replaced by "M" before the update is saved.
					if(!"A".equalsIgnoreCase(testData.getRunTimeUpdate()))
					testData.setRunTimeUpdate("M");
					testDataSer.update(testData);
				}
				
				else
					{
					testDataSer.persist( populateTestData(value,  tdmVariableName));
					}
			actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", tdmVariableName, value));
			actionResult.setDonePassed();

		} catch (BadVariableName e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult("Incorrect Variable Format");
			catsLogger.debug("Exception occurred: ", e);
		} catch (NoSuchElementException e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error("Object not found :: " + e.getMessage());
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

	/**
	 * Builds the record the same way as in SetTDMRef. The id is the resolved name, the key name is
	 * its upper-case form and the run-time flag is "A". The sheet name is the text from the second
	 * character to the first dot, so "%Stock.Qty" gives "Stock", or the whole name when there is
	 * no dot. A null or empty name yields a record with no fields set.
	 */
	TestData populateTestData(String value,String tdmVariableName)
	{
		TestData newtestData = new TestData();

		if(tdmVariableName!=null && !tdmVariableName.isEmpty())
		{
			newtestData.setId(tdmVariableName);
			newtestData.setKeyName(tdmVariableName.toUpperCase());
			newtestData.setDataValue(value);
			newtestData.setColIndex(0);
			newtestData.setColIndex(0);
			newtestData.setRunTimeUpdate("A");
			if(tdmVariableName.indexOf('.')>=0)
				newtestData.setSheetName(tdmVariableName.substring(1, tdmVariableName.indexOf('.')));
			else
				newtestData.setSheetName(tdmVariableName);

		}
		return newtestData;
	}
}
