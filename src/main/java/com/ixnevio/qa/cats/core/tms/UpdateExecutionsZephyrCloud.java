/*
 * Single-method callback like the row-update contract that also takes a test cycle, access and
 * secret keys, and a base URL.
 */
package com.ixnevio.qa.cats.core.tms;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

@FunctionalInterface
public interface UpdateExecutionsZephyrCloud {
		void updateExecutions(int configStartIndex , int configListSize, Row row, String testCaseId, Sheet sheet, String testRunId, String testPlanId,String testCycle,String accessKey,String secretKey,String baseUrl);
}
