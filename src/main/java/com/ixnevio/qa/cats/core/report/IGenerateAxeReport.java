/*
 * Declares one operation that reads all files under a path and can optionally create a named
 * report.
 */
package com.ixnevio.qa.cats.core.report;

public interface IGenerateAxeReport {
	
	public void readAllFilesOfAXE(String jsRopositryPath,boolean createReport,String reportName,String reportSize);
	
}
