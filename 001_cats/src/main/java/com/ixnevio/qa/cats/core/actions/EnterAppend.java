package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.NoSuchElementException;

/**
 * Class contains method to handle type and append action. These actions are
 * performed on a text box or style inputs.
 */
public class EnterAppend extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(EnterAppend.class);

	/**
	 * Constructor of EnterAppend action
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public EnterAppend(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/*
	 * checks if the element exist and if it exists then enters the test data
	 * into the element.
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		
		ActionResultVO actionResult= new ActionResultVO();
		actionResult.setActualResult("");
		//Fetch the ActionInputVO
		ActionInputVO actionInput=action.getActionInput();		
		try {
			LocatorVO objLocator;
			// The test data is trimmed before the $E check, so leading spaces do not hide the
			// prefix and surrounding spaces are never typed; data starting with $E has those two
			// characters dropped and the rest decrypted. Null test data throws and is reported by
			// the generic handler.
			objLocator=actionInput.getEleLocator();
		
			//Fetch the testData
			String testData=actionInput.getTestData().trim();
			//Check if the test data starts with reserved word
			if(testData.startsWith("$E")){
				//Decrypt the test data and assign it to testData variable.
				testData=LicenseManager2.decrypt(testData.substring(2));
			}
			/*If element exist then send the keys*/
			if (isElementExist(objLocator)) {
				// sendKeys adds to whatever the field already holds rather than clearing it first,
				// which gives the append behaviour.
				element.sendKeys(testData);
				actionResult.setSnapShotReference(driver,element);
				catsLogger.info("Field element exist and entered data");
				/*update the status of test Action as Pass*/
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Element doesn't exist");
				actionResult.setFailed();
			}
		} catch (NoSuchElementException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error("Object not found :: " + e.getMessage());
		}catch (Exception e) {
			/*Generic exception handler code .This exception is thrown if any unrelated exception occurs */
			
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;

	}

}
