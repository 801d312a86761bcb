/*
 * Calls the TDM JSON-to-Excel conversion once with two fixed paths, passing the workbook path
 * constant first and the folder constant second.
 */
package com.ixnevio.qa.cats.converters;

import java.io.FileNotFoundException;

public class TestJsonToExcel {
	private static final String OUTPUTEXCELFILEPATH = "C:\\MyItems\\Transfer\\TCM Clean Template3.xlsx";
	private static final String INPUTJSONFOLDERFILEPATH = "C:\\MyItems\\Transfer\\Desktop\\Input\\TDM\\";

	public static void main(final String[] args) throws FileNotFoundException {
		ConvertJson2Excel.Tdm(OUTPUTEXCELFILEPATH, INPUTJSONFOLDERFILEPATH);
	}
}
