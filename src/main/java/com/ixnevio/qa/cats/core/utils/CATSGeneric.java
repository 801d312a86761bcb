/*
 * Compares numbers against an expected value and an operator word or symbol, where the operator
 * states how the actual value relates to the expected one.
 */
package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.actions.Click;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.util.regex.Matcher;

/**
 *
 *
 * This class is to handle the Number Comparison expressions
 * like >,<,=.....
 *
 *
 */

public class CATSGeneric {

	private static CATSLogger catsLogger = CATSLogger.getInstance(Click.class);

	public static boolean numCompare(String expVal, int actVal) {
		// The operator is optional and case-insensitive; e.g. gte 5 with actVal 7 gives operator
		// gte, expected 5, result true. With no digits found, the expected value stays 100 and the
		// operator empty.
		Matcher m = CATSRegex.matcher(expVal,
				"(?i)\\s*(<|>|>=|<=|<>|=|gt|lt|gte|lte|eq|neq|ne|equal|)\\s*(\\d+)\\s*");
		String operator = "";
		int expMatch = 100;
		if(m.find()){
			operator = m.group(1);
			expMatch = m.group(2) != null? Integer.valueOf(m.group(2)):100;
		}
		return numCompare(expMatch, operator, actVal);
	}

	/**
	 * 
	 * This method will compare numerical values .
	 * 
	 */
	public static boolean numCompare(float expVal, String operator,
			float actMatch) {
		boolean evalStatus = false;
		// A null or empty operator means equality; unknown words such as equal also fall through
		// to the equality default.
		operator = (operator != null && !operator.isEmpty())?operator.trim():"=";

		switch (operator.toLowerCase()) {

		case "<":
		case "lt":
		

			// Less-than means actual below expected: expected 5, actual 3 is true.
			if (expVal > actMatch) {
				evalStatus = true;
			}
			break;

		case ">":
		case "gt":

			if (expVal < actMatch) {
				evalStatus = true;
			}
			break;

		case "=":
		case "eq":
			

			if (expVal == actMatch) {
				evalStatus = true;
			}
			break;

		case ">=":
		case "gte":
			

			if (expVal <= actMatch) {
				evalStatus = true;
			}
			break;

		case "<=":
		case "lte":

			if (expVal >= actMatch) {
				evalStatus = true;
			}
			break;

		case "<>":
		case "neq":
		case "ne":

			if (expVal != actMatch) {
				evalStatus = true;
			}
			break;
		default:
			if (expVal == actMatch) {
				evalStatus = true;
			}

		}

		catsLogger.debug("numCompare=actVal:" + actMatch + ";operator: " + operator
				+ ";expVal: " + expVal + ";evalStatus: " + evalStatus);
		return evalStatus;

	}

}
