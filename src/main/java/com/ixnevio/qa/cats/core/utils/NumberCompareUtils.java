package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.actions.Click;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

/***
 * 
 * Utility to compare two numbers for different operators.
 *
 */
public class NumberCompareUtils {

	private static CATSLogger logger = CATSLogger.getInstance(Click.class);

	/***
	 * Evaluates the comparison for the given operator and returns whether it
	 * holds. A null or empty operator is treated as "=".
	 * 
	 * @param expVal
	 * @param operator
	 * @param actMatch
	 * @return evaluation status
	 */
	public static boolean compareNumbers(float expVal, String operator, float actMatch) {
		boolean evalStatus = false;
		// Null or empty means equality. An all-blank operator trims to empty and also reaches
		// equality through the default branch.
		if (operator != null && !operator.isEmpty()) {
			operator = operator.trim();
		} else {
			operator = "=";
		}
		// The operator is read as actual against expected. For example "<" holds when actMatch is
		// below expVal, so expVal 5 and actMatch 3 gives true. Word forms match in any case.
		switch (operator.toLowerCase()) {
		case "<":
		case "lt":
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
		case "<=":
		case "lte":
			if (expVal >= actMatch) {
				evalStatus = true;
			}
			break;
		case ">=":
		case "gte":
			if (expVal <= actMatch) {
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
		case "eq":
			if (expVal == actMatch) {
				evalStatus = true;
			}
			break;
		case "=":
			if (expVal == actMatch) {
				evalStatus = true;
			}
			break;
		// Any unrecognised operator falls back to exact float equality.
		default:
			if (expVal == actMatch) {
				evalStatus = true;
			}
			break;
		}
		logger.debug("numCompare=actVal:" + actMatch + ";operator: " + operator + ";expVal: " + expVal + ";evalStatus: "
				+ evalStatus);
		return evalStatus;
	}
}
