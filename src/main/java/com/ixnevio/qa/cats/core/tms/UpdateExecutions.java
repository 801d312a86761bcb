/*
 * Single-method callback that takes a mapping row, its config column range, test case, run and
 * plan ids.
 */
package com.ixnevio.qa.cats.core.tms;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

@FunctionalInterface
public interface UpdateExecutions {
		void updateExecutions(int configStartIndex , int configListSize, Row row, String testCaseId, Sheet sheet, String testRunId, String testPlanId );
}
