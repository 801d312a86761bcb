/*
 * Builds one workbook at a fixed path from the JSON files in a fixed folder, one sheet each.
 */
package com.ixnevio.qa.cats.converters;

import java.io.FileNotFoundException;

public class TestJsonToExcel {

	public static void main(String[] args) throws FileNotFoundException {
		
		JsonToExcel.exportToExcel("C:\\MyItems\\Transfer\\TCM Clean Template3.xlsx", "C:\\MyItems\\Transfer\\Desktop\\Input\\TDM\\");
	
	}

}
