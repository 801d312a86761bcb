/*
 * Performs one string operation named by the first semicolon-separated field of the test data,
 * with the following fields as arguments, and stores the result in the suite data dictionary under
 * the name given as the expected result; "left;Hello;2", for example, stores "He". The operation
 * name is matched without regard to case and several names are aliases. Only startswith and
 * endswith can fail on their outcome; the others pass once they compute a value. An exception such
 * as a bad index, a missing field or an unknown name fails the step with its message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class StringOperations extends Action implements IAction {
	public StringOperations(ActionReportVO action) throws DriverNotInitializedException {
		super(action,false);

	}
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(StringOperations.class);
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			String testData = actionInput.getTestData();
			// split drops trailing empty fields, so "trim;" yields a single element and
			// list.get(1) throws; an argument can never contain a semicolon.
			List<String> list = Arrays.asList(testData.split(";"));
			String operation = list.get(0);
			String result = null;
			// These decide the final status: the step fails only when failcounter is positive and
			// passcounter is still zero.
			int passcounter = 0;
			int failcounter = 0;
			// lTrim strips leading whitespace only and rTrim trailing whitespace only.
			Pattern lTrim = Pattern.compile("^\\s+");
			Pattern rTrim = Pattern.compile("\\s+$");
			String ts = "The string ";

			switch (operation.toLowerCase()) {
			case "charat":
				// index is 1-based
				String textChar = list.get(1);
				int index = Integer.parseInt(list.get(2));
				// The 1-based index is shifted to 0-based, so "charat;abc;1" gives "a"; an index
				// of 0 or past the length throws StringIndexOutOfBoundsException.
				result = Character.toString(textChar.charAt(index - 1));
				passcounter++;
				catsLogger.info("character at index:" + index + "is :" + result);
				break;
			case "getsubstring":
			case "mid":
				int beginIndex = Integer.parseInt(list.get(2));
				int endIndex = Integer.parseInt(list.get(3));
				// Unlike charat these indices are 0-based with an exclusive end, so
				// "mid;abcdef;1;3" gives "bc".
				result = list.get(1).substring(beginIndex, endIndex);
				passcounter++;
				catsLogger.info("The substring of the string " + list.get(1) + " is " + result);
				break;
			case "length":
				int length = list.get(1).length();
				result = Integer.toString(length);
				passcounter++;
				catsLogger.info("The length of the string  " + list.get(1) + " is " + result);
				break;
			case "left":
				int len = Integer.parseInt(list.get(2));
				// A count larger than the string's length throws StringIndexOutOfBoundsException.
				result = list.get(1).substring(0, len);
				passcounter++;
				catsLogger.info("The left characters of string " + list.get(1) + " is " + result);
				break;
			case "ltrim":
				// "  ab " becomes "ab ".
				Matcher m2 = lTrim.matcher(list.get(1));
				result = m2.replaceAll("");
				passcounter++;
				catsLogger.info(ts + list.get(1) + " Left Trimmed is " + result);
				break;
			case "repeat":
			case "string":
				String strrepeat=list.get(1);
				// "repeat;ab;3" gives "ababab", and a count of zero or less gives an empty string.
				result = StringUtils.repeat(strrepeat,Integer.parseInt(list.get(2)));
				passcounter++;
				catsLogger.info("The repeated characters of the string " + list.get(1) + " is " + result);		
				break;
			case "replace":
				// Needs four fields, and replaces every literal occurrence rather than a regex
				// match. passcounter stays at zero here, but with failcounter also zero the step
				// still passes.
				if(list.size()>3)
				{
					result = list.get(1).replace(list.get(2), list.get(3));
					catsLogger.info("The replaced characters of the string " + list.get(1) + " is " + result);
				}
				else{
					throw new IllegalArgumentException("Expected Format is : replace;String;StringToBeReplaced;newString"); 
				}
				break;
			case "right":
				int lenRight = Integer.parseInt(list.get(2));
				// "right;abcdef;2" gives "ef"; a count above the length makes the start index
				// negative and throws.
				result = list.get(1).substring(list.get(1).length()-lenRight);
				passcounter++;
				catsLogger.info("The right characters of string " + list.get(1) + " is " + result);
				break;
			case "rtrim":
				Matcher m3 = rTrim.matcher(list.get(1));
				result = m3.replaceAll("");
				passcounter++;
				catsLogger.info(ts + list.get(1) + " Right Trimmed is " + result);
				break;
			case "lower":
			case "lcase":
				result = list.get(1).toLowerCase();
				passcounter++;
				catsLogger.info("The Lowercase or LCase of the string " + list.get(1) + " is " + result);
				break;
			case "ucase":
			case "upper":
				result = list.get(1).toUpperCase();
				passcounter++;
				catsLogger.info("The Uowercase or UCase of the string " + list.get(1) + " is " + result);
				break;

			case "trim":
				result = list.get(1).trim();
				passcounter++;
				catsLogger.info(ts + list.get(1) + " Trimmed is " + result);
				break;
				
			case "startswith":
				// Both sides are lowercased, so "startswith;Hello;he" is true; a false outcome is
				// still stored as "false" before the step fails.
				String text = list.get(1).toLowerCase();
				String startsWithText = list.get(2).toLowerCase();
				boolean startsWith = text.startsWith(startsWithText);
				result = String.valueOf(startsWith);
				if (startsWith) {
					passcounter ++;
					catsLogger.info(list.get(1) + " starts with " + list.get(2));
				} else {
					failcounter++;
					catsLogger.info(		 
							list.get(1) + " does not starts with " + list.get(2));
				}
				break;
			case "endswith":
				boolean endsWith = list.get(1).toLowerCase().endsWith(list.get(2).toLowerCase());
				result = String.valueOf(endsWith);
				if (endsWith) {
					passcounter++;
					catsLogger.info(list.get(1) + " ends with " + list.get(2));
				} else {
					failcounter++;
					catsLogger.info(		 
							list.get(1) + " does not ends with " + list.get(2));
				}
				break;
			// An unrecognised operation fails the step.
			default:
				throw new IllegalArgumentException("Unsupported operation: " + operation);
			}
			String expectedResult = actionInput.getExpectedResult();
			// Runs for every recognised operation, so a failed startswith or endswith still stores
			// "false" under the expected-result name.
			DataHandler.addToDictionary(expectedResult, result, actionInput.getSuiteName());
			actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", expectedResult, result));

			if (failcounter > 0 && passcounter == 0) {
				actionResult.setFailed();
			} else {
				actionResult.setPassed();
			}
		} catch (Exception e) {
			// An exception thrown before the store leaves the dictionary unchanged.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.info(e.getMessage());
		}
		return actionResult;
	}
}
