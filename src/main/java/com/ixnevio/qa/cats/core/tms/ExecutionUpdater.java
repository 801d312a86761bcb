/*
 * Single-method callback, usable as a lambda, that records a result-sheet row's status and data.
 */
package com.ixnevio.qa.cats.core.tms;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

@FunctionalInterface
public interface ExecutionUpdater {
     void updateExecutions(int colcount, int j, Row row, String cellvalue,Sheet resultSheet,String testCaseStatus,String data);

}
