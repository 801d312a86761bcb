/*
 * Performs one string operation described by semicolon-separated test data and stores the result
 * as a suite variable named by the step's expected result. The first token picks the operation
 * case-insensitively and the following tokens are its operands, and a single switch computes the
 * result and bumps pass or fail counters. The result is then written through
 * DataHandler.addToDictionary and echoed in the actual-result message; any exception, such as a
 * missing operand or an unparsable number, marks the step failed with the exception's class as
 * failure code.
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
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class StringOperations extends Action implements IAction {
	public StringOperations(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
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
			// split drops trailing empty tokens, so "trim;" yields one element and list.get(1)
			// throws IndexOutOfBoundsException, which the catch reports as a failure.
			List<String> list = Arrays.asList(testData.split(";"));
			String operation = list.get(0);
			String result = null;

			int passcounter = 0;
			int failcounter = 0;
			int beginIndex, endIndex;
			String leftPart, rightPart;
			int len;
			int lenRight;
			Pattern lTrim = Pattern.compile("^\\s+");
			Pattern rTrim = Pattern.compile("\\s+$");
			String subjectPrefix = "The string ";
			switch (operation.toLowerCase()) {
			case "mid":
			case "getsubstring":
				beginIndex = Integer.parseInt(list.get(2));
				endIndex = Integer.parseInt(list.get(3));
				// Indices are zero-based with an exclusive end: "mid;abcdef;1;4" yields "bcd".
				result = list.get(1).substring(beginIndex, endIndex);
				passcounter++;
				catsLogger.info("The substring of the string " + list.get(1) + " is " + result);
				break;
			case "lower":
			case "lcase":
				result = list.get(1).toLowerCase();
				passcounter++;
				catsLogger.info("The Lowercase or LCase of the string " + list.get(1) + " is " + result);
				break;
			case "upper":
			case "ucase":
				result = list.get(1).toUpperCase();
				passcounter++;
				catsLogger.info("The Uowercase or UCase of the string " + list.get(1) + " is " + result);
				break;
			case "left":
				len = Integer.parseInt(list.get(2));
				// "left;hello;2" yields "he"; a length past the string's end throws
				// StringIndexOutOfBoundsException.
				leftPart = list.get(1).substring(0, len);
				result = leftPart;
				passcounter++;
				catsLogger.info("The left characters of string " + list.get(1) + " is " + result);
				break;
			case "right":
				lenRight = Integer.parseInt(list.get(2));
				// Counts back from the end: "right;hello;3" starts at index 2 and yields "llo".
				rightPart = list.get(1).substring(list.get(1).length() - lenRight);
				result = rightPart;
				passcounter++;
				catsLogger.info("The right characters of string " + list.get(1) + " is " + result);
				break;
			case "length":
				int length = list.get(1).length();
				result = Integer.toString(length);
				passcounter++;
				catsLogger.info("The length of the string  " + list.get(1) + " is " + result);
				break;
			case "ltrim":
				// Only leading whitespace is removed here and only trailing whitespace in rtrim,
				// while trim strips both ends.
				String ltrim = lTrim.matcher(list.get(1)).replaceAll("");
				result = ltrim;
				passcounter++;
				catsLogger.info(subjectPrefix + list.get(1) + " Left Trimmed is " + result);
				break;
			case "rtrim":
				String rtrim = rTrim.matcher(list.get(1)).replaceAll("");
				result = rtrim;
				passcounter++;
				catsLogger.info(subjectPrefix + list.get(1) + " Right Trimmed is " + result);
				break;
			case "trim":
				String trim = list.get(1).trim();
				result = trim;
				passcounter++;
				catsLogger.info(subjectPrefix + list.get(1) + " Trimmed is " + result);
				break;
			case "repeat":
			case "string":
				String strrepeat = list.get(1);
				// "repeat;ab;3" yields "ababab".
				String repeated = StringUtils.repeat(strrepeat, Integer.parseInt(list.get(2)));
				result = repeated;
				passcounter++;
				catsLogger.info("The repeated characters of the string " + list.get(1) + " is " + result);
				break;
			case "replace":
				// Needs at least four tokens (operation, source, target, replacement); replace
				// swaps every literal occurrence, not a regex match, and leaves both counters at
				// zero, so the step still passes.
				if (list.size() > 3) {
					String replace = list.get(1).replace(list.get(2), list.get(3));
					result = replace;
					catsLogger.info("The replaced characters of the string " +
							list.get(1) + " is " + result);
				} else {
					throw new IllegalArgumentException("Expected Format is : replace;String;StringToBeReplaced;newString");
					
				}
				break;
			case "startswith":
				// Both sides are lower-cased, so "startswith;Hello;he" gives "true"; a false
				// result here or in endswith is the only way failcounter rises.
				String text = list.get(1).toLowerCase();
				String startsWithText = list.get(2).toLowerCase();
				boolean startsWith = text.startsWith(startsWithText);
				result = String.valueOf(startsWith);
				if (startsWith) {
					passcounter++;
					catsLogger.info(list.get(1) + " starts with " + list.get(2));
				} else {
					failcounter++;
					catsLogger.info(list.get(1) + " does not starts with " + list.get(2));
				}
				break;
			case "endswith":
				boolean endsWith = list.get(1).toLowerCase().endsWith(list.get(2).toLowerCase());
				result = String.valueOf(endsWith);
				if(endsWith){
					passcounter++;
					catsLogger.info(list.get(1) + " ends with " + list.get(2));
				}else {
					failcounter++;
					catsLogger.info(list.get(1) + " does not ends with " + list.get(2));
				}
				break;
			case "charat":
					String textChar = list.get(1);
					// "charat;hello;1" yields "h"; an index of 0 calls charAt(-1) and throws.
					int index = Integer.parseInt(list.get(2));
					// index is 1-based
					char returnedCharacter = textChar.charAt(index - 1);
					result = Character.toString(returnedCharacter);
					passcounter++;
					catsLogger.info("character at index:" + index + "is :" + result );
				break;
			}

			String expectedResult = actionInput.getExpectedResult();
			// An operation name matching no case leaves result null, and that null is still stored
			// under the expected-result name before the step passes.
			DataHandler.addToDictionary(expectedResult, result, actionInput.getSuiteName());
			actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", expectedResult, result));

			// The step fails only when a comparison came out false with no passing operation;
			// every other branch that completes passes.
			if (failcounter > 0 && passcounter == 0) {
				actionResult.setFailed();
			} else {
				actionResult.setPassed();
			}

		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.info(e.getMessage());

		}
		return actionResult;
	}

}
