/*
 * Manual check that runs JsonToExcel.convertTdmToExcel once, passing a fixed .xlsx file first and
 * a folder second.
 */
package com.ixnevio.qa.cats.converters;

import java.io.FileNotFoundException;

public class TestJsonToExcel {

	public static void main(String[] args) throws FileNotFoundException {
		JsonToExcel.convertTdmToExcel("C:\\MyItems\\Transfer\\TCM Clean Template3.xlsx", "C:\\MyItems\\Transfer\\Desktop\\Input\\TDM\\");

	}

}
