/*
 * Calls YmlExcelConverter.convertYmlToExcel once with a fixed input folder and a fixed workbook
 * path as its arguments.
 */
package com.ixnevio.qa.cats.converters;

import java.io.FileNotFoundException;

public class TestYmlToExcel {

	
	public static void main(String[] args) throws FileNotFoundException {
		
		YmlExcelConverter.convertYmlToExcel("C:\\MyItems\\Transfer\\Desktop\\Input\\YML conversion\\TDM\\", "C:\\MyItems\\Transfer\\TCM Clean Template7.xlsx");
	
	}

}
