package com.ixnevio.qa.cats.converters;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSIOUtils;
import com.ixnevio.qa.cats.excel2json.converters.TransformXlsORM2Json;
import com.ixnevio.qa.cats.excel2json.converters.TransformXlsTCM2Json;
import com.ixnevio.qa.cats.excel2json.converters.TransformXlsTDM2Json;

/**
 *
 * Converter class to convert Excel (ORM and TCM and TDM) files into yml files
 */
public class ConvertExcel2Yml {
	/**
	 * Static methods only.
	 */
	private ConvertExcel2Yml() {
	}

	private static CATSLogger catsLogger = CATSLogger.getInstance(ConvertExcel2Json.class);
	private static final String CONVERTED = "Converted";

	/**
	 * Converts an ORM excel file to yml files in the output folder. Returns "Converted" on
	 * success. Any exception is logged at info level and "" is returned instead of being thrown.
	 */
	public static String Orm(String inputExcelFile, String outputFolderPath) {
		try {
			outputFolderPath = CATSIOUtils.getPath(outputFolderPath) + "/";
			// "yml" selects yml output from the shared Excel-to-JSON transformer.
			TransformXlsORM2Json.convertMyFilefromXlsORM2Json(inputExcelFile, outputFolderPath, "yml");
			catsLogger.info("ORM Conversion Done");
			return CONVERTED;
		} catch (Exception e) {
			catsLogger.info(e);
		}

		return "";
	}

	/**
	 * Converts the TCM excel file to yml files
	 *
	 * @param inputExcelFile
	 *            The path of the excel file
	 * @param outputFolderPath
	 *            The path of the output folder where yml files would be
	 *            stored
	 */
	public static String Tcm(String inputExcelFile, String outputFolderPath) {
		// Failures are handled as in Orm: logged, with "" returned.
		try {
			outputFolderPath = CATSIOUtils.getPath(outputFolderPath) + "/";
			TransformXlsTCM2Json.convertMyFilefromXlsTCM2Json(inputExcelFile, outputFolderPath, "yml");
			catsLogger.info("TCM Conversion Done");
			return CONVERTED;
		} catch (Exception e) {
			catsLogger.info(e);
		}

		return "";
	}

	/**
	 * Converts the TDM excel file to yml files
	 *
	 * @param inputExcelFile
	 *            The path of the excel file
	 * @param outputFolderPath
	 *            The path of the output folder where yml files would be
	 *            stored
	 */
	public static String Tdm(String inputExcelFile, String outputFolderPath) {
		// Same contract as Tcm, using the TDM transformer.
		try {
			outputFolderPath = CATSIOUtils.getPath(outputFolderPath) + "/";
			TransformXlsTDM2Json.convertMyFilefromXlsTDM2Json(inputExcelFile, outputFolderPath, "yml");
			catsLogger.info("TDM Conversion Done");
			return CONVERTED;
		} catch (Exception e) {
			catsLogger.info(e);
		}

		return "";

	}
}
