/*
 * Checks the visible text of every element the locator finds against a list of accepted values,
 * and each element passes if it matches any one of them. The test data selects the comparison:
 * "equals" or "equal" tests exact equality, "contains" tests for a substring, and any other value
 * tests equality ignoring case. Each element is scrolled into view through JavaScript before its
 * text is read. The pass and fail counts for the elements then give one verdict for the action.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.List;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;

public class VerifyElementsTextValues extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyElementsTextValues.class);
	public VerifyElementsTextValues(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try{
			// Accepted values are separated by semicolons, so "yes;y" passes an element whose text
			// matches either value.
			String[] expResults = actionInput.getExpectedResult().split(";");
			String testData = actionInput.getTestData().toLowerCase();
			int passcounter = 0;
			int failcounter = 0;
			String txtValue;
			LocatorVO objLocator = action.getActionInput().getEleLocator();
			List<WebElement> elements = driver.findElements(getElement(objLocator));
			Integer count = elements.size();
			for (WebElement element : elements){
				JavascriptExecutor js = (JavascriptExecutor)driver;
				js.executeScript("arguments[0].scrollIntoView(true);", element);
				// Only the element text is lowercased here; the expected values keep their case,
				// and only the default mode ignores case on both sides.
				txtValue = element.getText().toLowerCase();
				boolean matchFound = false;
				for(String expResult : expResults) {
					switch(testData.toLowerCase()) {
	    					case "equals":
	    					case "equal":
		    			        if (txtValue.equals(expResult)) {
		    			        	passcounter++; 
		    			        	matchFound = true;
		    			        }
		    			        break;
	    					case "contains":
		    			        if (txtValue.contains(expResult)) {
		    			        	passcounter++; 
		    			        	matchFound = true;
		    			        }
		    			        break;
	    					default:
	    						if (txtValue.equalsIgnoreCase(expResult)) {
		    			        	passcounter++; 
		    			        	matchFound = true;
		    			        }
	    					
	    			}
					// Stops at the first accepted value that matches, so each element adds at most
					// one to passcounter.
					if (matchFound) {
						break;
					}
					
				}
				
				// An element that matched none of the values counts once as a failure.
				if (!matchFound) {
					failcounter++;
				}
				
				catsLogger.info("Elements count "+elements.size() + " and text values are: " +txtValue);
			}
			// One failing element fails the action; an empty element list falls through to the
			// "Element doesn't exist" branch.
			if (failcounter > 0){
					actionResult.setFailed();
					actionResult.setActualResult(String.format("\"%s\" elements didn't match the expected text value(s)", failcounter));
			}
			else if (passcounter > 0){
				actionResult.setPassed();
				actionResult.setActualResult(String.format("\"%s\" elements match the expected text value(s)", passcounter));
			}
			else if (count > 0) {
				actionResult.setFailed();
				actionResult.setActualResult(String.format("\"%s\" none of the elements match the expected text value(s)", count));
			}
			else {
				actionResult.setFailed();
				actionResult.setActualResult("Element doesn't exist");
			}
		}catch(Exception e){
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug(e.getMessage(),e);
		}
		return actionResult;
	}

}
