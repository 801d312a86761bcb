/*
 * Exports every sheet of a workbook to a YAML file through SheetJsonExporter, logging I/O failures
 * rather than throwing them.
 */
package com.ixnevio.qa.cats.converters;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.excel.export.SheetJsonExporter;

import java.io.IOException;

public class TdmExcelToYml {
	private static CATSLogger logger = CATSLogger.getInstance(OrmExcelToJson.class);

	/**
	 * The completion message is printed and logged even when the export failed, since
	 * convertSheets catches the IOException.
	 */
	public static void convertExcelToYml(String inputExcelFile, String outputFolderPath) {

		convertSheets(inputExcelFile, outputFolderPath, "yml");
		System.out.println("TDM Conversion Done");
		logger.info("TDM Conversion Done");
	}

	private static void convertSheets(String inputExcel, String outputFolder, String type) {
		try {
			SheetJsonExporter.exportSheets(inputExcel, outputFolder, type);
		} catch (IOException e) {
			logger.error("Error in TDM-Yaml Conversion " + e.getMessage());

		}
	}

}
