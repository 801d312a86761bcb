/*
 * Runs the TDM YAML-to-Excel conversion once, reading yml files from a fixed folder and writing
 * one workbook to a fixed path.
 */
package com.ixnevio.qa.cats.converters;

import java.io.FileNotFoundException;

public class TestYmlToExcel {

	private static final String OUTPUTEXCELFILEPATH = "C:\\MyItems\\Transfer\\TCM Clean Template7.xlsx";
	private static final String INPUTJSONFOLDERFILEPATHFORYML = "C:\\MyItems\\Transfer\\Desktop\\Input\\YML conversion\\TDM\\";

	public static void main(final String[] args) throws FileNotFoundException {
		ConvertYml2Excel.Tdm(INPUTJSONFOLDERFILEPATHFORYML, OUTPUTEXCELFILEPATH);
	}
}
