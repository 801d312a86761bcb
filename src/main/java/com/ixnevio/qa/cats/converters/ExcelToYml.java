/*
 * Converts an Excel workbook into YAML files, one method per workbook kind. Each method resolves
 * the output folder through FileManager, then passes the input file, that folder and the format
 * "yml" to the matching excel2json converter.
 */
package com.ixnevio.qa.cats.converters;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileManager;
import com.ixnevio.qa.cats.excel2json.converters.PageSheetConverter;
import com.ixnevio.qa.cats.excel2json.converters.RowJsonConverter;
import com.ixnevio.qa.cats.excel2json.converters.TransformXlsTCM2Json;

/**
 * Each method returns "Converted" on success. Otherwise it logs the exception and returns "", so
 * callers never see an exception.
 */
public class ExcelToYml {

	private static CATSLogger logger = CATSLogger.getInstance(ExcelConverter.class);

	public static String convertOrmToYml(String inputExcelFile, String outputFolderPath) {

		try {
			// The resolved folder gets a trailing "/" so it ends with a separator.
			outputFolderPath = FileManager.getFilePath(outputFolderPath) + "/";
			// This runs only after the folder path resolves; if resolution throws, nothing is
			// converted and "" is returned.
			PageSheetConverter.convertPageSheets(inputExcelFile, outputFolderPath, "yml");
			logger.info("ORM Conversion Done");
			return "Converted";
			
		}
		 catch (Exception e1) {
				logger.info(e1);
			}
		return "";
		
	}

	public static String convertTcmToYml(String inputExcelFile, String outputFolderPath) {
		
		try {
			// Resolved the same way as in convertOrmToYml, so every method hands its converter a
			// folder path ending in "/".
			outputFolderPath = FileManager.getFilePath(outputFolderPath) + "/";
			TransformXlsTCM2Json.convertMyFilefromXlsTCM2Json(inputExcelFile, outputFolderPath, "yml");
			logger.info("TCM Conversion Done");
			return "Converted";
		}
		 catch (Exception e1) {
				logger.info(e1);
			}
		return "";
		
	}

	public static String convertTdmToYml(String inputExcelFile, String outputFolderPath) {
		
		try {
			outputFolderPath = FileManager.getFilePath(outputFolderPath) + "/";
			RowJsonConverter.convertRowsToJson(inputExcelFile, outputFolderPath, "yml");
			logger.info("TDM Conversion Done");
			return "Converted";
		}
		 catch (Exception e1) {
				logger.info(e1);
			}
		
		// Reached only after an exception has been caught, because success returns from inside the
		// try block.
		return "";
		
	}

}
