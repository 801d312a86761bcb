/*
 * Checks a CSS property of the located element against the expected result. Size expectations that
 * carry units, such as "12px" or "gte 10px", are compared numerically through CreativeTestUtil,
 * and everything else is compared as exact text. execute looks up the element and delegates to
 * verifyCssValues, which stores the computed value in the actualCSSValue field so execute can
 * report it afterwards.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.CreativeTestUtil;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**This class is used to get css value of an element
 */
public class VerifyCSSValue extends Action {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyCSSValue.class);
	/**Constructor VerifyCSSValue
	 * @param report: reference of ActionReportVO
	 * @throws DriverNotInitializedException
	 */
	public VerifyCSSValue(ActionReportVO report)
					throws DriverNotInitializedException {
				super(report, true);
			}
	/**
	 * Written by verifyCssValues and read by execute when building the result, so it holds the
	 * value from the latest check on this instance.
	 */
	String actualCSSValue="";

	@Override
	public ActionResultVO execute() throws Exception {
		
		ActionResultVO actionResult =new ActionResultVO();
		ActionInputVO actionInput=action.getActionInput();
		try {
		actionResult.setSnapShotReference(driver, element);
		LocatorVO objLocator =actionInput.getEleLocator();
			// No isElementExist check is made here, so a missing element throws from findElement
			// and is reported by the generic catch.
			element = driver.findElement(getElement(objLocator));
			actionResult.setSnapShotReference(driver, element);
			
			// The test data names the CSS property, and the expected result holds either the
			// literal value or a numeric condition.
			if(verifyCssValues(element, actionInput.getTestData(), actionInput.getExpectedResult())) {
				
				actionResult.setPassed();
				actionResult.setActualResult(actualCSSValue);
			}
			else {
				actionResult.setFailed();
				actionResult.setActualResult("Actual css value is  "+actualCSSValue);
			}
			
			}
		catch (UnreachableBrowserException e) {
		
		// Browser loss is reported with the shared browser-failure message, and the exception's
		// simple class name becomes the failure code.
		actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
		catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
		actionResult.setFailed();
		actionResult.setFailureCode(e.getClass().getSimpleName());
		
	} catch (Exception e) {
		
		actionResult.setFailed();
		actionResult.setFailureCode(e.getClass().getSimpleName());
		actionResult.setActualResult(e.getMessage());
		catsLogger.debug("Exception occurred: ", e);
	}
		return actionResult;
	}
	
	/**
	 * Returns true when the element's computed value for the property satisfies expectedValue; the
	 * property name is trimmed and lowercased first, so " Font-Size " is read as "font-size".
	 */
	public boolean verifyCssValues(WebElement element,String propertyName,String expectedValue){
		
		boolean flag=false;
		
		actualCSSValue=element.getCssValue(propertyName.trim().toLowerCase());
		// size values with units (optionally with an inequality or range) are compared numerically
		if(CATSRegexPatrn.find(expectedValue, "^(~|gte|gt|lte|lt){0,1}\\s*((\\d+)|(\\d+\\s*\\-\\s*\\d+)){0,1}\\s*(px|pt|px|vh|cm|em|ex|in|mm|pt)\\s*((~\\d+)\\s*(px|pt|px|vh|cm|em|ex|in|mm|pt)){0,1}$")){
			// The actual value is turned into an int by getPixelValue and checked against the
			// condition that getPixcelproperty parses from the expected result.
			int extractPixel= CreativeTestUtil.getPixelValue(actualCSSValue);
			flag=CreativeTestUtil.evaluteInequalities(extractPixel, CreativeTestUtil.getPixcelproperty(expectedValue));
		}else{
			// The text comparison is case-sensitive and trims only the expected side.
			flag=actualCSSValue.equals(expectedValue.trim());
		}
		
		return flag;
		
	}
	

}
