/*
 * Reads the visible text of a located element and writes it to a persisted test data record
 * through TestDataService, creating the record when none exists. The record id comes from the raw
 * test data after DataHandler resolves unary and then environment references against the suite. An
 * existing record gets the new value and is re-flagged; a missing one is built by
 * populateTestData. The resolved id is written back into the action input whether or not the
 * element is found.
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
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo2.TestData;

import org.openqa.selenium.NoSuchElementException;

/**
 * This Action stores the text of an element as a test data value.
 * 
 */
public class SetTDMRef extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(SetTDMRef.class);

	/**
	 * Creates an {@link Action} instance for the given action.
	 * 
	 * @param action
	 *            the action to execute
	 * @throws DriverNotInitializedException
	 * 
	 */
	public SetTDMRef(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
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

			LocatorVO objLocator = actionInput.getEleLocator();
			// Name resolution runs before the existence check, so an error while resolving fails
			// the action before the page is touched.
			String tdmVariableName = DataHandler.processUnary(actionInput.getSuiteName(), actionInput.getRawTestData());
			tdmVariableName = DataHandler.processEnvVariable(actionInput.getSuiteName(), tdmVariableName);
			if (isElementExist(objLocator)) {
				element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				String value = element.getText();
				
				TestDataService testDataSer = new TestDataService();
 				// The lookup uses the id exactly as resolved, with no upper-case attempt first.
 				TestData testData = testDataSer.findById(tdmVariableName);
 				if(testData!=null)
 				{
 					testData.setDataValue(value);
 					// A record already flagged "A" keeps that flag; any other flag, including
 					// none, becomes "M" before the update is saved.
 					if(!"A".equalsIgnoreCase(testData.getRunTimeUpdate()))
 					testData.setRunTimeUpdate("M");
 					testDataSer.update(testData);
 				}else
 					{
 						testDataSer.persist(populateTestData(value, tdmVariableName));
 					}
 				
				
				actionInput.setTestData(tdmVariableName);
				actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", tdmVariableName, value));
				actionResult.setDonePassed();
			} else {
				
				actionInput.setTestData(tdmVariableName);
				actionResult.setActualResult("Element doesn't exist");
				actionResult.setDoneFailed();
			}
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
			e.printStackTrace();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
	
	/**
	 * Builds a new record whose id is the resolved name, whose key name is its upper-case form and
	 * whose sheet name is cut from the name. When the name has a dot, the sheet name runs from the
	 * second character up to the first dot, so "#Cart.Total" gives "Cart"; without a dot, the
	 * whole name is used. A null or empty name returns a record with none of these fields set.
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
