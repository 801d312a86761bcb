/*
 * Checks one computed CSS property on every element the locator matches. verifyCSSValues returns
 * one status per element, comparing unit-sized expected values such as "lt 14px" numerically and
 * anything else as exact, case-sensitive text. execute passes those statuses, the list derived
 * from the expected result and the input to CreativeTestUtil.setSubStepCreativeResult to set the
 * action result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.CreativeActionStatus;
import com.ixnevio.qa.cats.core.actions.util.CreativeTestUtil;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.WebElement;

/**
 *	This action verifies the css values of all elements that match the locator
 */
public class VerifyElementsCSSValue extends Action {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyElementsCSSValue.class);
	
	/**
	 * @param action - ActionReportVO Object
	 * @throws DriverNotInitializedException 
	 */
	public VerifyElementsCSSValue(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * This method performs verify Element css value operation.  
	 * This action is used to check value of all the elements that matches the locator
	 * 
	 * Example to call
	 * Action({Index},{ActionName},LocatorType,LocatorValue,TestData,ExpectedResult)
	 * VerifyElementsCSSValue,css,[name='tab6'],color,embedded
	 * VerifyElementsCSSValue,css,[name='tab1'],font-size,12px
	 * 
	 * @return ActionResultVO which contains the result of the action like status
	 * 
	 */
	@Override
	public ActionResultVO execute() throws Exception{

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		
		ActionInputVO actionInput = action.getActionInput();

		try {
			actionResult.setSnapShotReference(driver, element);
			String testData = actionInput.getTestData();
			String expResult = actionInput.getExpectedResult();
			List<String> list = CreativeTestUtil.getExpectedResultList(expResult);
			List<CreativeActionStatus> creativeActionResult = new ArrayList<CreativeActionStatus>();
			LocatorVO objLocator = action.getActionInput().getEleLocator();
			// If no element exists, an empty status list is handed on.
			if(isElementExist(objLocator)){	
				creativeActionResult = verifyCSSValues(objLocator, testData,expResult);
			}
			CreativeTestUtil.setSubStepCreativeResult(creativeActionResult, list,
					expResult, actionInput, actionResult);
		} 
		catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			// Unlike the other catches, only the message is logged here, without the stack trace.
			catsLogger.info(e.getMessage());
		}
		return actionResult;
	}

	/**
	 * testdata is the CSS property name; it is trimmed and lowercased before the lookup, so "
	 * Font-Size " reads font-size.
	 */
	public List<CreativeActionStatus> verifyCSSValues (LocatorVO objLocator, String testdata, String expectedResult){

		List<WebElement> elements = driver.findElements(getElement(objLocator));
		List<CreativeActionStatus> creativeAtionStatusList = new ArrayList<CreativeActionStatus>();
		for (WebElement element:elements){
			CreativeActionStatus creativeActionStatus = new CreativeActionStatus();
			try {
				// A null testdata throws here, and the catch records that failure for each element
				// in turn.
				String cssValue = element.getCssValue(testdata.trim().toLowerCase());
				creativeActionStatus.setExpectedResult(expectedResult);
				creativeActionStatus.setActualResult(cssValue);
				creativeActionStatus.setExpectedElement(element);

				// Example: a font-size of "12px" with expected "12px" matches this pattern, so
				// getPixelValue and evaluteInequalities decide, and a failed numeric check sets
				// the failure code "CreativeFailure".
				if(CreativeTestUtil.patternMatch("^(~|gte|gt|lte|lt){0,1}\\s*((\\d+)|(\\d+\\s*\\-\\s*\\d+)){0,1}\\s*(px|pt|px|vh|cm|em|ex|in|mm|pt)\\s*((~\\d+)\\s*(px|pt|px|vh|cm|em|ex|in|mm|pt)){0,1}$",
						expectedResult)){
					int extractPixel = CreativeTestUtil.getPixelValue(cssValue);
					if(CreativeTestUtil.evaluteInequalities(extractPixel, 
							CreativeTestUtil.getPixcelproperty(expectedResult))){
						creativeActionStatus.setStatus(true);
					}
					else{
						creativeActionStatus.setStatus(false);
						creativeActionStatus.setFailureCode("CreativeFailure");
					}
				}
				else if (cssValue.equals(expectedResult.trim())){
					creativeActionStatus.setStatus(true);
				}
				else{
					creativeActionStatus.setStatus(false);
					creativeActionStatus.setFailureCode("CreativeFailure");
				}
			}
			catch (Exception e) {
				creativeActionStatus.setExpectedResult(expectedResult);
				creativeActionStatus.setActualResult(e.getMessage());
				creativeActionStatus.setFailureCode(e.getClass().getSimpleName());
			}
			finally{
				// Runs whether or not the body threw, giving one status per matched element.
				creativeAtionStatusList.add(creativeActionStatus);
			}

		}
		return creativeAtionStatusList;
	}
}
