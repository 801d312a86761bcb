/*
 * Converts a TCM Excel workbook by passing the input path, output folder and type string unchanged
 * to the Excel-to-JSON converter; main runs it with type "yml".
 */
package com.ixnevio.qa.cats.excel2yml.converters;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.excel2json.converters.TransformXlsTCM2Json;

import java.io.IOException;

public class TransformXlsTCM2Yml {

	private static CATSLogger logger = CATSLogger.getInstance(TransformXlsTCM2Yml.class);


	public static void main(String[] args) {

		String input = "C:\\\\Users\\\\sampleuser\\\\Documents\\\\My Received Files\\\\TCM.xlsm";
		String output = "C:\\convertedyml\\ymlfiles\\";
		String type = "yml";

		convertTcmToYml(input, output, type);
	}

	public static void convertTcmToYml(String inputExcel, String outputFolder, String type) {
		try {
			// An IOException from the conversion is only logged and not rethrown, so callers get
			// no failure signal.
			TransformXlsTCM2Json.convertMyFilefromXlsTCM2Json(inputExcel, outputFolder, type);
		} catch (IOException e) {
			logger.error("Error in TCM-Yaml Conversion ", e);
		}
	}

}
