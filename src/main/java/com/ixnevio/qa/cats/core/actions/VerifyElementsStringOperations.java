/*
 * Applies one string operation to the visible text of every element the locator finds, and
 * compares each result with the expected result, ignoring case. The operation is chosen by the
 * first semicolon-separated item of the test data, and later items are its arguments. Matches and
 * mismatches are counted across elements, and those counts give a single pass or fail verdict. Any
 * exception, such as a bad number or an out-of-range index, becomes a failed result that carries
 * the exception's class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.openqa.selenium.WebElement;

public class VerifyElementsStringOperations extends Action {
	
	public VerifyElementsStringOperations(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			
			String testData = actionInput.getTestData();
			
			String expectedResult = actionInput.getExpectedResult();
			
			LocatorVO objLocator = action.getActionInput().getEleLocator();
			// findElements returns an empty list when nothing matches instead of throwing, so the
			// loop is skipped and the verdict falls to the last branch below.
			List<WebElement> list = driver.findElements(getElement(objLocator));
			int passcounter = 0;
			int failcounter = 0;
			Integer count = list.size();
			
			// These patterns serve ltrim and rtrim; by default \s matches only space, tab,
			// newline, vertical tab, form feed and carriage return, while trim strips every
			// character up to U+0020.
			Pattern LTRIM = Pattern.compile("^\\s+");
			Pattern RTRIM = Pattern.compile("\\s+$");
			String originalStr = null;
			String modifiedStr = null;
			
			// Item 0 names the operation and later items are its arguments, so "mid;2;3" gives
			// ["mid", "2", "3"]. A missing argument makes listA.get throw, and the catch below
			// reports that as a failure.
			List<String> listA = Arrays.asList(testData.split(";"));		
			 for (WebElement webElement : list){
				 originalStr = webElement.getText();
	    			// The operation name is lowercased, so "CharAt" and "charat" select the same
	    			// case; some names share one body, such as ucase and upper.
	    			switch(listA.get(0).toLowerCase()) {
	    					case "length":
	    						modifiedStr = (new Integer(originalStr.length())).toString();
	    			        break;
	    					case "charat":
	    						// The index is 0-based, so "charat;0" on "Hello" gives "H"; an
	    						// index at or past the text length throws.
	    						int index = Integer.parseInt(listA.get(1));
	    						modifiedStr = (Character.toString(originalStr.charAt(index)));
	    					
	    				        break;
	    					case "contains":
	    						// contains, startswith and endswith ignore case on both sides and
	    						// produce the string "true" or "false", which is what the expected
	    						// result must then hold.
	    						modifiedStr = (String.valueOf(originalStr.toLowerCase().contains(listA.get(1).toLowerCase())));
	    				        break;
	    					case "startswith":
	    						modifiedStr =  (String.valueOf(originalStr.toLowerCase().startsWith(listA.get(1).toLowerCase())));
	    					 break;
	    					case "endswith":
	    						modifiedStr =  (String.valueOf(originalStr.toLowerCase().endsWith(listA.get(1).toLowerCase())));
	    					 break;
	    					case "replace":
	    						// The third item is the replacement text, e.g. "replace;old;new".
	    						modifiedStr =  originalStr.replace(listA.get(1), listA.get(2));
	    					 break;
	    					case "ucase":
	    					case "upper":
	    						modifiedStr =  (originalStr.toUpperCase());
	    				        break;
	    					case "lcase":
	    					case "lower":
	    						modifiedStr = originalStr.toLowerCase();
	    				        break;
	    					case "trim":
	    						modifiedStr = originalStr.trim();
	    				        break;
	    					case "ltrim":
	    						modifiedStr = LTRIM.matcher(originalStr).replaceAll("");
	    				        break;
	    					case "rtrim":
	    						modifiedStr = RTRIM.matcher(originalStr).replaceAll("");
	    				        break;
	    					case "getsubstring":
	    					case "mid": 
	    						// start position is 1-based; the end is clamped to the text length
	    						int start = Integer.parseInt(listA.get(1));
	    						int length = Integer.parseInt(listA.get(2));
	    						// Example: "mid;2;3" on "Hello" gives substring(1, min(4, 5)) =
	    						// "ell", and "mid;4;9" gives substring(3, 5) = "lo"; a start of 0
	    						// gives index -1 and throws.
	    						modifiedStr = originalStr.substring(start-1,Math.min(start + length - 1, originalStr.length())).toString();
	    						
	    				        break;
	    					
	    					case "left":
	    						int len = Integer.parseInt(listA.get(1));
	    						// Counts from the start, so "left;2" on "Hello" gives "He"; a
	    						// count longer than the text throws.
	    						modifiedStr = originalStr.substring(0, len);
	    				        break;
	    					
	    					case "right":
	    						String tmp = null;
	    						int lenRight = Integer.parseInt(listA.get(1));
	    						// Takes the last lenRight characters, so "right;3" on "Hello"
	    						// gives substring(2) = "llo"; a count longer than the text gives a
	    						// negative index and throws.
	    						tmp = originalStr.substring(originalStr.length() - lenRight);
	    						modifiedStr = tmp;
	    				        break;
	    			}
	    			
	    			// Every result is a string, so a length of 5 must be expected as "5", and
	    			// equalsIgnoreCase lets "TRUE" match "true".
	    			if(modifiedStr.equalsIgnoreCase(expectedResult)) {
	    				passcounter++;
	    			}
	    			else
	    				failcounter++;
	    			  
			 }
			 // One mismatching element fails the whole action, so the pass branch needs every
			 // element to match.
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
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug(e.getMessage(),e);
		}
		return actionResult;
	}

}
