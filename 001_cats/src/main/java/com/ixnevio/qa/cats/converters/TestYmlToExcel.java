/*
 * Manual check that runs YmlToExcel.convertTdmToExcel with a fixed YAML folder and a target
 * workbook path.
 */
package com.ixnevio.qa.cats.converters;

import java.io.FileNotFoundException;

public class TestYmlToExcel {

	public static void main(String[] args) throws FileNotFoundException {
		YmlToExcel.convertTdmToExcel("C:\\MyItems\\Transfer\\Desktop\\Input\\YML conversion\\TDM\\", "C:\\MyItems\\Transfer\\TCM Clean Template7.xlsx");
		
	}

}
