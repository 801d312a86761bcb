/*
 * Command-line entry point that reads flag/value pairs into static fields, normalizes the two
 * format names, and hands off to one of three routines by conversion type. Each routine picks a
 * converter class and method from the input/output format pair. The parsed values live in static
 * fields set by main and read by the routines, so parsing must finish before any routine runs.
 * With fewer than ten arguments, only a usage table is printed.
 */
package com.ixnevio.qa.cats.converters;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.FileNotFoundException;

public class ConsolidatedConverter {
	/**
	 * Parsed option values shared between main and the conversion routines; each stays empty
	 * unless its flag appears.
	 */
	private static String type = "";
	private static String srcLoc = "";
	private static String targetLoc = "";
	private static String inFormat = "";
	private static String outFormat = "";
	/**
	 * Three left-aligned columns of 15, 25 and 25 characters, ending in the platform line
	 * separator, used for the usage table.
	 */
	private static final String FORMAT_EXP = "%-15s%-25s%-25s%n";
	private static final String EXCEL = "excel";
	private static final String INVALID_OUTFORMATE = "Invalid outFormat";
	private static final String INVALID_INFORMATE = "Invalid inFormat";

	public static void main(String[] args) throws Exception {
		int i = 0;
		// Ten tokens cover five flags each followed by its value; with fewer tokens no conversion
		// runs.
		if (args.length < 10) {
			CATSLogger.log(
					"EXAMPLE:\n " + "-type tcm -srcLoc c:/datafiles/tcm.xlsm -targetLoc d:/newloc/tdm -inFormat excel -outFormat json");
			CATSLogger.log("PARAMETER LIST\n");
			System.out.format(FORMAT_EXP, "-type", "tcm|tdm|orm", "valid keyword");
			System.out.format(FORMAT_EXP, "-srcLoc", "PATH", "Source Location");
			System.out.format(FORMAT_EXP, "-targetLoc", "PATH", "Target Location");
			System.out.format(FORMAT_EXP, "-inFormat", "excel|yaml|json", "valid Format");
			System.out.format(FORMAT_EXP, "-outFormat", "excel|yaml|json", "valid Format");
		} else {
			for (String arg : args) {
				// The counter is bumped before the switch, so args[i] is the token after the
				// current one: for "-type tcm", arg "-type" sits at index 0, i becomes 1, and
				// args[1] is "tcm".
				i++;
				// Flags match case-insensitively after trimming; tokens without a leading dash,
				// such as values, are skipped by this check.
				String argName = arg.trim().toLowerCase();
				if (argName.startsWith("-")) {
					switch (argName) {
					case "-type":
						type = args[i].toLowerCase().trim();
						break;
					case "-src":
					case "-srcloc":
					case "-srclocation":
					case "-inloc":
						// Paths keep their original case and spacing, while type and formats are
						// lower-cased and trimmed.
						srcLoc = args[i];
						break;
					case "-target":
					case "-targetloc":
					case "-targetlocation":
					case "-ouloc":
						targetLoc = args[i];
						break;
					case "-in":
					case "-informat":
					case "-intype":
						inFormat = args[i].toLowerCase().trim();
						break;
					case "-out":
					case "-outformat":
					case "-outtype":
						outFormat = args[i].toLowerCase().trim();
						break;
					// Unrecognized flags are ignored without error.
					default:
						break;
					}
				}
			}
			// After this, the routines compare only against "excel", "yaml" and "json"; a missing
			// or unknown format becomes empty and later fails as invalid.
			inFormat = evalFormat(inFormat);
			outFormat = evalFormat(outFormat);
			// Because type was lower-cased, "TCM" also matches; a missing -type leaves it empty
			// and reaches the default.
			switch (type) {
			case "tcm":
				CATSLogger.log("TCM conversion Going to be triggered");
				tcmConvert();
				break;
			case "tdm":
				CATSLogger.log("TDM conversion Going to be triggered");
				tdmConvert();
				break;
			case "orm":
				CATSLogger.log("ORM conversion Going to be triggered");
				ormConvert();
				break;
			default:
				throw new InternalError("Invalid type selected");
			}
		}
	}

	/**
	 * The accepted pairs are excel to yaml, excel to json, yaml to excel and json to excel; any
	 * other pair throws InternalError before the completion message.
	 */
	private static void tcmConvert() throws FileNotFoundException {
		if (inFormat.equalsIgnoreCase(EXCEL)) {
			if (outFormat.equalsIgnoreCase("yaml")) {
				ConvertExcel2Yml.Tcm(srcLoc, targetLoc);
			} else if (outFormat.equalsIgnoreCase("json")) {
				ConvertExcel2Json.Tcm(srcLoc, targetLoc);
			} else {
				throw new InternalError(INVALID_OUTFORMATE);
			}
		} else if (inFormat.equalsIgnoreCase("yaml")) {
			if (outFormat.equalsIgnoreCase(EXCEL)) {
				ConvertYml2Excel.Tcm(srcLoc, targetLoc);
			} else {
				throw new InternalError(INVALID_OUTFORMATE);
			}
		} else if (!inFormat.equalsIgnoreCase("json")) {
			throw new InternalError(INVALID_INFORMATE);
		} else if (outFormat.equalsIgnoreCase(EXCEL)) {
			ConvertJson2Excel.Tcm(targetLoc, srcLoc);
		} else {
			throw new InternalError(INVALID_OUTFORMATE);
		}
		CATSLogger.log("TCM conversion Compelte");
	}

	/**
	 * Uses the same format matrix as tcmConvert, calling each converter's Tdm method.
	 */
	private static void tdmConvert() throws FileNotFoundException {
		if (inFormat.equalsIgnoreCase(EXCEL)) {
			if (outFormat.equalsIgnoreCase("yaml")) {
				ConvertExcel2Yml.Tdm(srcLoc, targetLoc);
			} else if (outFormat.equalsIgnoreCase("json")) {
				ConvertExcel2Json.Tdm(srcLoc, targetLoc);
			} else {
				throw new InternalError(INVALID_OUTFORMATE);
			}
		} else if (inFormat.equalsIgnoreCase("yaml")) {
			if (outFormat.equalsIgnoreCase(EXCEL)) {
				ConvertYml2Excel.Tdm(srcLoc, targetLoc);
			} else {
				throw new InternalError(INVALID_OUTFORMATE);
			}
		} else if (!inFormat.equalsIgnoreCase("json")) {
			throw new InternalError(INVALID_INFORMATE);
		} else if (outFormat.equalsIgnoreCase(EXCEL)) {
			ConvertJson2Excel.Tdm(targetLoc, srcLoc);
		} else {
			throw new InternalError(INVALID_OUTFORMATE);
		}
		CATSLogger.log("TDM conversion Compelte");
	}

	/**
	 * Uses the same format matrix as tcmConvert, calling each converter's Orm method.
	 */
	private static void ormConvert() throws FileNotFoundException {
		if (inFormat.equalsIgnoreCase(EXCEL)) {
			if (outFormat.equalsIgnoreCase("yaml")) {
				ConvertExcel2Yml.Orm(srcLoc, targetLoc);
			} else if (outFormat.equalsIgnoreCase("json")) {
				ConvertExcel2Json.Orm(srcLoc, targetLoc);
			} else {
				throw new InternalError(INVALID_OUTFORMATE);
			}
		} else if (inFormat.equalsIgnoreCase("yaml")) {
			if (outFormat.equalsIgnoreCase(EXCEL)) {
				ConvertYml2Excel.Orm(srcLoc, targetLoc);
			} else {
				throw new InternalError(INVALID_OUTFORMATE);
			}
		} else if (!inFormat.equalsIgnoreCase("json")) {
			throw new InternalError(INVALID_INFORMATE);
		} else if (outFormat.equalsIgnoreCase(EXCEL)) {
			ConvertJson2Excel.Orm(targetLoc, srcLoc);
		} else {
			throw new InternalError(INVALID_OUTFORMATE);
		}
		CATSLogger.log("ORM conversion Compelte");
	}

	/**
	 * The regex must match the whole string, ignoring case, so "XLSM" becomes "excel" and "yml"
	 * becomes "yaml", while "jsonx" or an empty string becomes empty.
	 */
	private static String evalFormat(String format) {
		if (format.matches("(?i)(xls|xlsx|xlsm|excel|xl)")) {
			format = EXCEL;
		} else if (format.matches("(?i)(yaml|yml)")) {
			format = "yaml";
		} else if (format.matches("(?i)(json)")) {
			format = "json";
		} else {
			format = "";
		}
		return format;
	}
}
