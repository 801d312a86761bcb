/*
 * Manual check that runs ExcelToYml.convertTdmToYml on one fixed workbook and output folder.
 */
package com.ixnevio.qa.cats.converters;

public class TestExcelToYml {

	public static void main(String[] args) {
		ExcelToYml.convertTdmToYml(
				"C:\\MyItems\\Transfer\\Desktop\\TestingUtility\\Input\\TDM\\TDM.xlsx",
				"C:\\MyItems\\Transfer\\Desktop\\TestingUtility\\Output\\TDM\\");

	}

}
