/*
 * Runs the page-grouped workbook conversion once, from a fixed workbook into a fixed JSON output
 * folder.
 */
package com.ixnevio.qa.cats.converters;

public class TestExcelToJson {

	
	public static void main(String[] args) {
		
		OrmExcelToJson.convertExcelToJson("C:\\MyItems\\Transfer\\Desktop\\TestingUtility\\Input\\ORM\\ORM.xlsx", "C:\\MyItems\\Transfer\\Desktop\\TestingUtility\\Output\\ORM\\");
	
	}

}
