/*
 * Checks one attribute on every element the locator matches, or the visible text when no attribute
 * name is given. verifyCSSAttribute builds one status per element, comparing unit-sized values
 * such as "gte 12px" numerically and anything else as text without regard to case. execute hands
 * that list, the list derived from the expected result and the input to
 * CreativeTestUtil.setSubStepCreativeResult, which fills the action result.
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
 *	This action verifies the attributed value of all elements that matches the locator
 */
public class VerifyElementsAttributeValue extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyElementsAttributeValue.class);
	
	/**
	 * @param action - ActionReportVO Object
	 * @throws DriverNotInitializedException 
	 */
	public VerifyElementsAttributeValue(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * This method verifies the given attribute (or the text when no attribute is given)
	 * of all elements that match the locator.
	 * 
	 * Example to call
	 * Action({Index},{ActionName},LocatorType,LocatorValue,TestData,ExpectedResult)
	 * VerifyElementsAttributeValue,xpath,//a[@title='Home'],atr,#primaryLandingPage.txtColor1Image2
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
			// Stays empty when isElementExist reports no element, and that empty list is still
			// passed on to set the result.
			List<CreativeActionStatus> creativeActionResult = new ArrayList<CreativeActionStatus>();
			List<String> list = CreativeTestUtil.getExpectedResultList(expResult);
			LocatorVO objLocator = action.getActionInput().getEleLocator();
			if(isElementExist(objLocator)){	
				creativeActionResult = verifyCSSAttribute(objLocator, testData, expResult);
			}
			CreativeTestUtil.setSubStepCreativeResult(creativeActionResult, list,
					expResult, actionInput, actionResult);
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug(e.getMessage(),e);
		}
		return actionResult;
	}

	/**
	 * testdata names the attribute; when it is null or empty, the element's text is read instead.
	 */
	public List<CreativeActionStatus> verifyCSSAttribute (LocatorVO objLocator, String testdata, String expectedResult){
		
		// findElements returns an empty list rather than throwing when nothing matches, so the
		// returned status list is then empty.
		List<WebElement> elements = driver.findElements(getElement(objLocator));
		List<CreativeActionStatus> creativeAtionStatusList = new ArrayList<CreativeActionStatus>();
		// The loop variable shadows the inherited element field, so inside the loop it refers to
		// the current match.
		for (WebElement element:elements){
			CreativeActionStatus creativeActionStatus = new CreativeActionStatus();
			try {
				String cssValue="";
				if(testdata!=null && !testdata.isEmpty()){
					 // If the attribute is absent and getAttribute returns null, toLowerCase
					 // throws, and the catch below records the failure for this element only.
					 cssValue = element.getAttribute(testdata).toLowerCase();
				}
				else{
					 cssValue = element.getText().toLowerCase();
				}
				creativeActionStatus.setExpectedResult(expectedResult);
				creativeActionStatus.setActualResult(cssValue);
				creativeActionStatus.setExpectedElement(element);

				// Expected values with an optional ~, gt, gte, lt or lte prefix, an optional
				// number or range, a unit and an optional "~" part with its own unit, such as "gte
				// 12px", "10 - 20px" or "12px ~2px", are compared numerically; a bare "12" falls
				// to text comparison.
				if(CreativeTestUtil.patternMatch("^(~|gte|gt|lte|lt){0,1}\\s*((\\d+)|(\\d+\\s*\\-\\s*\\d+)){0,1}\\s*(px|pt|px|vh|cm|em|ex|in|mm|pt)\\s*((~\\d+)\\s*(px|pt|px|vh|cm|em|ex|in|mm|pt)){0,1}$",
						expectedResult)){
					int extractPixel = CreativeTestUtil.getPixelValue(cssValue);
					creativeActionStatus.setStatus(CreativeTestUtil.evaluteInequalities(extractPixel, 
							CreativeTestUtil.getPixcelproperty(expectedResult)));
				}
				else{
					// Compared without regard to case, as the actual value is lowercased. The
					// expected value is trimmed; the actual one is not.
					creativeActionStatus.setStatus(cssValue.equalsIgnoreCase(expectedResult.trim()));
				}
			} 
			catch (Exception e) {
				// The status flag is not set here; only the exception message and class name are
				// recorded.
				creativeActionStatus.setExpectedResult(expectedResult);
				creativeActionStatus.setActualResult(e.getMessage());
				creativeActionStatus.setFailureCode(e.getClass().getSimpleName());
			}
			finally{
				// Added in finally, so the list has exactly one entry per matched element whether
				// the comparison succeeded or threw.
				creativeAtionStatusList.add(creativeActionStatus);
			}
		}
		return creativeAtionStatusList;
	}
}
