/*
 * Runs the sheet export once in YAML form, from a fixed workbook into a fixed output folder.
 */
package com.ixnevio.qa.cats.converters;

public class TestExcelToYml {

	
	public static void main(String[] args) {
		
		TdmExcelToYml.convertExcelToYml("C:\\MyItems\\Transfer\\Desktop\\TestingUtility\\Input\\TDM\\TDM.xlsx", "C:\\MyItems\\Transfer\\Desktop\\TestingUtility\\Output\\TDM\\");
	
	}

}
