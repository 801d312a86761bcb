/*
 * Command-line entry point that reads flag/value pairs, picks a conversion kind (tcm, tdm or orm)
 * and a source and target format, and hands the two locations to the matching converter class.
 * main fills the static option fields, normalizes both format names, then dispatches to one of
 * three convert methods that all read those fields, so the fields must be set before any convert
 * method runs. Each convert method allows excel to yaml or json, and yaml or json to excel only;
 * any other pairing, an unknown type or an unrecognized format throws InternalError.
 */
package com.ixnevio.qa.cats.converters;

import java.io.FileNotFoundException;

public class ConsolidatedConverter {
	/**
	 * typeOption, inFormat and outFormat stay empty when their flag is absent, which ends in an
	 * InternalError; the two locations are passed on unchecked.
	 */
	private static String typeOption="";
	private static String sourceLocation = "";
	private static String targetLocation = "";
	private static String inFormat = "";
	private static String outFormat = "";
	

	public static void main(String a[]) throws Exception {
		String arg="";
		int i =0;
		// Five flags each followed by a value make ten tokens, so fewer than ten prints the usage
		// text and returns without converting; extra tokens are allowed.
		if(a.length < 10) {
			System.out.println("EXAMPLE:\n -type tcm -srcLoc c:/datafiles/tcm.xlsm -targetLoc d:/newloc/tdm -inFormat excel -outFormat json");
			System.out.println("PARAMETER LIST\n");
			System.out.format("%-15s%-25s%-25s\n","-type", "tcm|tdm|orm" , "valid keyword");
			System.out.format("%-15s%-25s%-25s\n","-srcLoc", "PATH" , "Source Location");
			System.out.format("%-15s%-25s%-25s\n","-targetLoc", "PATH" , "Target Location");
			System.out.format("%-15s%-25s%-25s\n","-inFormat", "excel|yaml|json" , "valid Format");
			System.out.format("%-15s%-25s%-25s\n","-outFormat", "excel|yaml|json" , "valid Format");
			
		}else {
			for (String t : a) {
				// i is incremented before use, so a[i] below is the token after the current flag;
				// a flag given as the last token makes a[i] throw ArrayIndexOutOfBoundsException.
				i++;
				arg = t.trim().toLowerCase();
				// Only tokens starting with a dash are matched, so plain values are passed over;
				// an unknown flag matches no case and is ignored, and a repeated flag keeps its
				// last value.
				if (arg.startsWith("-")){
					
					switch (arg) {

					case "-type":
						typeOption = a[i].toLowerCase().trim();
						break;

					case "-src":
					case "-srcloc":
					case "-srclocation":
					case "-inloc":
						// Locations keep their original case and spacing, while type and format
						// values are lowercased and trimmed.
						sourceLocation = a[i];
						break;

					case "-target":
					case "-targetloc":
					case "-targetlocation":
					case "-ouloc":
						targetLocation = a[i];
						break;

					case "-in":
					case "-informat":
					case "-intype":
						inFormat = a[i].toLowerCase().trim();
						break;

					case "-out":
					case "-outformat":
					case "-outtype":
						outFormat = a[i].toLowerCase().trim();
						break;
					}
				}

			}
			// Maps aliases to one canonical name, for example "xlsm" becomes "excel" and "yml"
			// becomes "yaml".
			inFormat = normalizeFormat(inFormat);
			outFormat = normalizeFormat(outFormat);

			// Any type other than the three keywords, including a missing -type, throws
			// InternalError.
			switch (typeOption) {
			case "tcm":
				System.out.println("TCM conversion Going to be triggered");
				convertTcm();
				break;

			case "tdm":

				System.out.println("TDM conversion Going to be triggered");
				convertTdm();
				break;

			case "orm":

				System.out.println("ORM conversion Going to be triggered");
				convertOrm();
				break;
			default:
				throw new InternalError("Invalid type selected");
			}
		}

	}

	/**
	 * Chooses the TCM converter from the in/out format pair; the completion message prints only
	 * when no exception was thrown.
	 */
	private static void convertTcm() throws FileNotFoundException {
		
		if (inFormat.equalsIgnoreCase("excel")) {

			if (outFormat.equalsIgnoreCase("yaml")) {
				ExcelToYml.convertTcmToYml(sourceLocation, targetLocation);
			} else if (outFormat.equalsIgnoreCase("json")) {
				ExcelConverter.convertTcmExcel(sourceLocation, targetLocation);

			} else {
				throw new InternalError("Invalid outFormat");
			}

		} else if (inFormat.equalsIgnoreCase("yaml")) {

			if (outFormat.equalsIgnoreCase("excel")) {
				
				YmlToExcel.convertTcmToExcel(sourceLocation, targetLocation);
			} else {
				throw new InternalError("Invalid outFormat");
			}

		} else if (inFormat.equalsIgnoreCase("json")) {
			
			if (outFormat.equalsIgnoreCase("excel")) {
			// Unlike the excel and yaml branches, the json branch passes targetLocation first and
			// sourceLocation second.
			JsonToExcel.convertTcmToExcel(targetLocation, sourceLocation);
			} else {
				throw new InternalError("Invalid outFormat");
			}
		}else {
			throw new InternalError("Invalid inFormat");
		}
		System.out.println("TCM conversion Compelte");

	}

	/**
	 * Same format routing as convertTcm, using the TDM method of each converter.
	 */
	private static void convertTdm() throws FileNotFoundException {
		
		if (inFormat.equalsIgnoreCase("excel")) {

			if (outFormat.equalsIgnoreCase("yaml")) {
				ExcelToYml.convertTdmToYml(sourceLocation, targetLocation);
			} else if (outFormat.equalsIgnoreCase("json")) {
				ExcelConverter.convertTdmExcel(sourceLocation, targetLocation);

			} else {
				throw new InternalError("Invalid outFormat");
			}

		} else if (inFormat.equalsIgnoreCase("yaml")) {

			if (outFormat.equalsIgnoreCase("excel")) {
				
				YmlToExcel.convertTdmToExcel(sourceLocation, targetLocation);
			} else {
				throw new InternalError("Invalid outFormat");
			}

		} else if (inFormat.equalsIgnoreCase("json")) {
			
			if (outFormat.equalsIgnoreCase("excel")) {
			JsonToExcel.convertTdmToExcel(targetLocation, sourceLocation);
			} else {
				throw new InternalError("Invalid outFormat");
			}
		}else {
			throw new InternalError("Invalid inFormat");
		}
		System.out.println("TDM conversion Compelte");

	}

	/**
	 * Same format routing as convertTcm, using the ORM method of each converter.
	 */
	private static void convertOrm() throws FileNotFoundException {
		
		if (inFormat.equalsIgnoreCase("excel")) {

			if (outFormat.equalsIgnoreCase("yaml")) {
				ExcelToYml.convertOrmToYml(sourceLocation, targetLocation);
			} else if (outFormat.equalsIgnoreCase("json")) {
				ExcelConverter.convertOrmExcel(sourceLocation, targetLocation);

			} else {
				throw new InternalError("Invalid outFormat");
			}

		} else if (inFormat.equalsIgnoreCase("yaml")) {

			if (outFormat.equalsIgnoreCase("excel")) {
				
				YmlToExcel.convertOrmToExcel(sourceLocation, targetLocation);
			} else {
				throw new InternalError("Invalid outFormat");
			}

		} else if (inFormat.equalsIgnoreCase("json")) {
			
			if (outFormat.equalsIgnoreCase("excel")) {
			JsonToExcel.convertOrmToExcel(targetLocation, sourceLocation);
			} else {
				throw new InternalError("Invalid outFormat");
			}
		}else {
			throw new InternalError("Invalid inFormat");
		}
		System.out.println("ORM conversion Compelte");

	}

	/**
	 * Matching is case-insensitive and must cover the whole string; any other value, including an
	 * empty one, becomes "", which the convert methods reject as an invalid format.
	 */
	private static String normalizeFormat(String format) {

		if (format.matches("(?i)(xls|xlsx|xlsm|excel|xl)")) {
			format = "excel";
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
