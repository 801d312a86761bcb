/*
 * Types the test data into a located field and records the result. Selenium's sendKeys adds to
 * whatever the field already holds rather than clearing it, which is how the text ends up
 * appended. Data starting with "$E" is decrypted through LicenseUtil first. Missing elements and
 * other exceptions produce failed results.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.NoSuchElementException;

/**
 * 
 * This Class enters the text to end of existing String
 *
 */
public class EnterAppend extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(EnterAppend.class);

	public EnterAppend(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			// Trimmed before the prefix check, so leading spaces do not hide "$E"; a null value
			// throws and ends in the general catch.
			String testData = actionInput.getTestData().trim();
			// test data prefixed with "$E" is stored encrypted
			if (testData.startsWith("$E")) {
				// Drops the two-character marker before decrypting: "$Eabc" passes "abc" to
				// decrypt.
				testData = LicenseUtil.decrypt(testData.substring(2));
			}
			if (isElementExist(objLocator)) {
				// Types into the inherited element field, and the snapshot is taken after the
				// typing.
				element.sendKeys(testData);
				actionResult.setSnapShotReference(driver, element);
				catsLogger.info("Field element exist and entered data");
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
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
