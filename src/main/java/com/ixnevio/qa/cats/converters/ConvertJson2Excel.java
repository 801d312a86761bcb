/*
 * Builds an .xlsx workbook from a folder of JSON files. Each entry point handles one layout:
 * element locators, test cases with suite, scenario and config tables, or keyed test data. Each
 * public entry point normalises the folder path, opens the output file and hands an empty workbook
 * to its readAll method; the workbook is written only after every sheet is built. The readAll
 * methods share the static lists of file names and paths, clearing both and refilling them by a
 * recursive folder walk before each file is parsed with json-simple. A convertMe method turns each
 * file or table into a sheet, with fixed headers in row 0 and one JSON entry per later row. A
 * failure while reading one file is logged and the loop moves on to the next file.
 */
package com.ixnevio.qa.cats.converters;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSIOUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class ConvertJson2Excel {

	/**
	 * The class has only static members, and the private constructor keeps it from being
	 * instantiated.
	 */
	private ConvertJson2Excel(){

	}

	/**
	 * Every method shares this logger, except the close failures in the finally blocks, which go
	 * through the static CATSLogger.log instead.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(ConvertJson2Excel.class);

	/**
	 * Conversion of ORM Json to Excel
	 * @param outputExcelFile
	 * @param inputJsonFolderPath
	 * */
	public static String Orm(String outputExcelFile, String inputJsonFolderPath){
		// Both start as null so the finally block closes only what was actually opened.
		FileOutputStream oStream = null;
		Workbook workbook = null;
		try {
			// The folder path is normalised with a trailing "/" before its files are listed.
			inputJsonFolderPath = CATSIOUtils.getPath(inputJsonFolderPath) + "/";
			// Opening the stream creates or truncates the output file before any JSON is read, so
			// the file exists even when the conversion later fails.
			oStream = new FileOutputStream(outputExcelFile);
			workbook = new XSSFWorkbook();
			// The workbook is filled in memory. Per-file errors are logged inside and never reach
			// the catch below, so "Converted" can be returned even when some files produced no
			// sheet.
			readAllFilesORM(inputJsonFolderPath, workbook);
			workbook.write(oStream);
			catsLogger.info("Json sheets of ORM successfully converted as Excel file\n   !!!Thanks for using this utility!!!  ");
			// Callers can test the result: "Converted" on success, or the empty string at the end
			// of the method when anything above threw.
			return "Converted";
		} catch (Exception e) {
			// Any failure lands here, including a folder walk on a path that is not a directory,
			// and the method then falls through to return the empty string.
			catsLogger.error(e);
		} finally {
			// The stream is closed before the workbook. Both closes share one try, so an
			// IOException from the first skips the second.
			try {
				if(oStream != null){
					oStream.close();
				}
				if(workbook != null){
					workbook.close();
				}
			} catch (IOException e) {
				CATSLogger.log(e);
			}
		}
		return "";
	}

	/**
	 * Conversion of TCM Json to Excel
	 * @param outputExcelFile
	 * @param inputJsonFolderPath
	 * */
	public static String Tcm(String outputExcelFile, String inputJsonFolderPath){
		FileOutputStream oStream = null;
		Workbook workbook = null;
		try {
			inputJsonFolderPath = CATSIOUtils.getPath(inputJsonFolderPath) + "/";
			oStream = new FileOutputStream(outputExcelFile);
			workbook = new XSSFWorkbook();
			// Unlike the other two readers, this one also writes fixed CONFIG, SUMMARY and
			// SCENARIOS sheets after the per-file sheets.
			readAllFilesTCM(inputJsonFolderPath, workbook);
			workbook.write(oStream);
			catsLogger.info("Json sheets of TCM successfully converted as Excel file\n   !!!Thanks for using this utility!!!  ");
			return "Converted";
		} catch (Exception e) {
			catsLogger.error(e);
		} finally {
			try {
				if(oStream != null){
					oStream.close();
				}
				if(workbook != null){
					workbook.close();
				}
			} catch (IOException e) {
				CATSLogger.log(e);
			}
		}
		return "";
	}

	/**
	 * Conversion of TDM Json to Excel
	 * @param outputExcelFile
	 * @param inputJsonFolderPath
	 * @throws FileNotFoundException 
	 * */
	public static String Tdm(String outputExcelFile, String inputJsonFolderPath) throws FileNotFoundException{
		FileOutputStream oStream = null;
		Workbook workbook = null;
		try {
			inputJsonFolderPath = CATSIOUtils.getPath(inputJsonFolderPath) + "/";
			oStream = new FileOutputStream(outputExcelFile);
			workbook = new XSSFWorkbook();
			// Every file in the folder must hold a JSON array; see readAllFilesTDM.
			readAllFilesTDM(inputJsonFolderPath, workbook);
			workbook.write(oStream);
			catsLogger.info("Json sheets of TDM successfully converted as Excel file\n   !!!Thanks for using this utility!!!  ");
			return "Converted";
		} catch (Exception e) {
			catsLogger.error(e);
		} finally {
			try {
				if(oStream != null){
					oStream.close();
				}
				if(workbook != null){
					workbook.close();
				}
			} catch (IOException e) {
				CATSLogger.log(e);
			}
		}
		return "";
	}

	
	/**
	 * Holds the bare file names found by listFilesForFolder; index n here matches index n in
	 * listOfPaths. The list is static and shared by all three readers, so each reader clears both
	 * lists before a walk.
	 */
	static List<String> listOfFiles = new ArrayList<>();

	/**
	 * Full paths of the listed files, in the same order as listOfFiles and cleared with it.
	 */
	private static List<String> listOfPaths = new ArrayList<>();

	/**
	 * Private method
	 * @param folder
	 */
	private static void listFilesForFolder(File folder) {
		// The walk is depth-first, so files in subfolders are appended where their folder is met
		// and feed the same workbook. listFiles gives no fixed order, and it returns null for a
		// path that is not a readable directory, which makes this loop throw.
		for (File fileEntry : folder.listFiles()) {
			if (fileEntry.isDirectory()) {
				listFilesForFolder(fileEntry);
			} else {
				// Both lists are appended together so their indexes stay aligned. A file name can
				// repeat across subfolders while its path stays distinct.
				listOfFiles.add(fileEntry.getName());
				listOfPaths.add(fileEntry.getPath());
			}
		}
	}

	/**
	 * Converts all the files inside folder to Workbook object.
	 * @param inputJsonFolderPath
	 * @param workbook
	 */
	private static void readAllFilesORM(String inputJsonFolderPath, Workbook workbook){
		File folder = new File(inputJsonFolderPath);
		// Clearing the shared lists keeps files from an earlier conversion from being read again.
		listOfFiles.clear();
		listOfPaths.clear();
		listFilesForFolder(folder);
		JSONObject jsonConfig = null;
		for (int n = 0; n < listOfFiles.size(); n++){
			String fileName = listOfFiles.get(n);
			String name = null;
			// The sheet name is the file name up to its last dot, so "login.page.json" gives
			// "login.page". A name with no dot, or one that starts with a dot, leaves name null.
			if(fileName.indexOf('.')>0){
				name = fileName.substring(0, fileName.lastIndexOf('.'));
			}
			try (FileReader fileReader = new FileReader(listOfPaths.get(n)))
			{	
				JSONParser parser = new JSONParser();
				// The root of each file must be a JSON object. Any other root, or malformed JSON,
				// throws, and the file is skipped after its message is logged.
				jsonConfig = (JSONObject) parser.parse(fileReader); 
				convertMeORM(jsonConfig, workbook, name);
			}catch(Exception e){
				catsLogger.error(e.getMessage());
			}
		}
	}

	/**
	 * Converts json to Workbook object.
	 * @param jConfig
	 * @param workbook
	 */
	private static void convertMeORM(JSONObject jConfig, Workbook workbook, String name){
		try {
			if(null != jConfig){
				Sheet configSheet = null;

				// createSheet rejects a name already used in the workbook, so two files with the
				// same base name in different subfolders cannot both become sheets; that exception
				// is logged below.
				configSheet = workbook.createSheet(name);
				Row rowheadConfig = configSheet.createRow(0);
				rowheadConfig.createCell(0).setCellValue("PAGE");
				rowheadConfig.createCell(1).setCellValue("ELEMENTNAME");
				rowheadConfig.createCell(2).setCellValue("DYNAMIC PROPERTY");
				rowheadConfig.createCell(3).setCellValue("HTMLID");
				rowheadConfig.createCell(4).setCellValue("XPATH");
				rowheadConfig.createCell(5).setCellValue("CSS SELECTOR");
				rowheadConfig.createCell(6).setCellValue("NAME");
				rowheadConfig.createCell(7).setCellValue("CLASSNAME");
				rowheadConfig.createCell(8).setCellValue("LINKTEXT");
				rowheadConfig.createCell(9).setCellValue("TAGNAME");
				rowheadConfig.createCell(10).setCellValue("PARTIAL LINKTEXT");
				rowheadConfig.createCell(11).setCellValue("ACCESSIBILITYID");
				rowheadConfig.createCell(12).setCellValue("UI_AUTOMATION");
				rowheadConfig.createCell(13).setCellValue("IOS_PREDICATE_STRING");
				rowheadConfig.createCell(14).setCellValue("IOS_CLASS_CHAIN");

				// Top-level keys are page names, and each maps to an object of element names to
				// locator fields. json-simple's JSONObject is a HashMap, so pages and elements
				// come out in hash order rather than file order.
				Object[] configKey = jConfig.keySet().toArray();
				// x counts data rows across all pages, and flag marks whether the current page's
				// name has been written. For page P1 with elements a and b and page P2 with c,
				// rows 1 and 2 hold P1/a and b, and row 3 holds P2/c.
				boolean flag = false;
				int x = 0;
				for(int k =0; k < configKey.length; k++){

					// A page value that is not a JSON object throws ClassCastException. The catch
					// below then ends this sheet with the rows written so far.
					JSONObject individualRowsOfSheets = (JSONObject) jConfig.get(configKey[k]);
					Object[] configKeyElemebtRefValues = individualRowsOfSheets.keySet().toArray();

					for(int n =0; n < configKeyElemebtRefValues.length; n++){

						JSONObject values = (JSONObject) individualRowsOfSheets.get(configKeyElemebtRefValues[n]);

						// The + 1 skips header row 0.
						Row rowConfig= configSheet.createRow((short)x + 1);
						if (rowheadConfig.getCell(0).getStringCellValue().equals("PAGE") 
								&& flag == false){
							rowConfig.createCell(0).setCellValue((String) configKey[k]);
							flag = true;
						}
						if (rowheadConfig.getCell(1).getStringCellValue().equals("ELEMENTNAME") ){
							rowConfig.createCell(1).setCellValue((String) configKeyElemebtRefValues[n]);
						}
						if (rowheadConfig.getCell(2).getStringCellValue().equals("DYNAMIC PROPERTY") ){
							// Each locator is cast to String, so a non-string value throws and
							// stops the remaining rows of the sheet.
							rowConfig.createCell(2).setCellValue((String) values.get("dynamicProperty"));
						}
						if (rowheadConfig.getCell(3).getStringCellValue().equals("HTMLID") ){
							rowConfig.createCell(3).setCellValue((String) values.get("htmlId"));
						}
						if (rowheadConfig.getCell(4).getStringCellValue().equals("XPATH") ){
							rowConfig.createCell(4).setCellValue((String) values.get("xpath"));
						}
						if (rowheadConfig.getCell(5).getStringCellValue().equals("CSS SELECTOR") ){
							rowConfig.createCell(5).setCellValue((String) values.get("cssSelector"));
						}
						if (rowheadConfig.getCell(6).getStringCellValue().equals("NAME") ){
							rowConfig.createCell(6).setCellValue((String) values.get("name"));
						}
						if (rowheadConfig.getCell(7).getStringCellValue().equals("CLASSNAME") ){
							rowConfig.createCell(7).setCellValue((String) values.get("className"));
						}
						if (rowheadConfig.getCell(8).getStringCellValue().equals("LINKTEXT") ){
							rowConfig.createCell(8).setCellValue((String) values.get("linkText"));
						}
						if (rowheadConfig.getCell(9).getStringCellValue().equals("TAGNAME") ){
							rowConfig.createCell(9).setCellValue((String) values.get("tagName"));
						}
						if (rowheadConfig.getCell(10).getStringCellValue().equals("PARTIAL LINKTEXT") ){
							rowConfig.createCell(10).setCellValue((String) values.get("partialLinkText"));
						}
						if (rowheadConfig.getCell(11).getStringCellValue().equals("ACCESSIBILITYID") ){
							rowConfig.createCell(11).setCellValue((String) values.get("accessibilityId"));
						}
						if (rowheadConfig.getCell(12).getStringCellValue().equals("UI_AUTOMATION") ){
							rowConfig.createCell(12).setCellValue((String) values.get("uiautomatorValue"));
						}
						if (rowheadConfig.getCell(13).getStringCellValue().equals("IOS_PREDICATE_STRING") ){
							rowConfig.createCell(13).setCellValue((String) values.get("ios_predicate_string"));
						}
						if (rowheadConfig.getCell(14).getStringCellValue().equals("IOS_CLASS_CHAIN") ){
							rowConfig.createCell(14).setCellValue((String) values.get("ios_class_chain"));
						}
						x++;
					}
					// Resetting the flag after each page lets the next page's first element row
					// carry its page name.
					flag = false;
				}	
			}
		} catch (Exception e) {
			catsLogger.error(e.getMessage());
		}
	}

	/**
	 * Converts all the files inside folder to Workbook object.
	 * @param inputJsonFolderPath
	 * @param workbook
	 */
	public static void readAllFilesTCM(String inputJsonFolderPath, Workbook workbook){
		// These hold the three standard files once found. A later match of the same name, for
		// instance in a subfolder, replaces the earlier one.
		JSONArray jsonScenarioArray = null;
		JSONObject jsonConfig = null;
		JSONObject json = null;
		JSONObject jsonSummary = null;
		JSONObject jsonCustom = null;
		JSONArray jsonSummary_Array = null;
		File folder = new File(inputJsonFolderPath);
		listOfFiles.clear();
		listOfPaths.clear();
		listFilesForFolder(folder);
		for (int n = 0; n < listOfFiles.size(); n++){

			// Names are compared ignoring case, so "Configs.JSON" also counts as the config file.
			if(listOfFiles.get(n).equalsIgnoreCase("configs.json")){
				try (FileReader fileReader = new FileReader(listOfPaths.get(n)))
				{	
					JSONParser parser = new JSONParser();
					// configs.json must have an object root; its keys become CONFIG rows.
					jsonConfig = (JSONObject) parser.parse(fileReader); 

				}catch(Exception e){
					CATSLogger.log("Error from config file ----- " + e.getMessage());
				}               
			}

			if(listOfFiles.get(n).equalsIgnoreCase("suites.json")){
				try (FileReader fileReader = new FileReader(listOfPaths.get(n)))
				{	
					JSONParser parser = new JSONParser();
					jsonSummary = (JSONObject) parser.parse(fileReader); 
					// Only the "suites" array is kept. If the key is absent the array becomes null
					// and no SUMMARY sheet is made.
					jsonSummary_Array = (JSONArray)jsonSummary.get("suites");
				}catch(Exception e){
					CATSLogger.log("Error from summary file ----- " + e.getMessage());
				}               
			}

			if(listOfFiles.get(n).equalsIgnoreCase("scenarios.json")){
				try (FileReader fileReader = new FileReader(listOfPaths.get(n)))
				{	
					JSONParser parser = new JSONParser();
					json = (JSONObject) parser.parse(fileReader);
					// Only the "scenarios" array is kept; if it is absent, no SCENARIOS sheet is
					// made.
					jsonScenarioArray = (JSONArray)json.get("scenarios");
				}catch(Exception e){
					CATSLogger.log("Error from scenario file ----- "  + e.getMessage());
				} 
			} else if(!(listOfFiles.get(n).equalsIgnoreCase("scenarios.json")) 
					&& !(listOfFiles.get(n).equalsIgnoreCase("suites.json"))
					&& !(listOfFiles.get(n).equalsIgnoreCase("configs.json"))) {
				// Every other file becomes a custom test-case sheet named after its base name and
				// read from its "testcases" array. If that array is missing, no sheet is made.
				String fileName = listOfFiles.get(n);
				String name = null;
				try (FileReader fileReader = new FileReader(listOfPaths.get(n)))
				{	
					if(fileName.indexOf('.')>0){
						name = fileName.substring(0, fileName.lastIndexOf('.'));
					}
					JSONParser parser = new JSONParser();
					jsonCustom = (JSONObject) parser.parse(fileReader);
					JSONArray cases = new JSONArray();
					cases = (JSONArray) jsonCustom.get("testcases");
					convertMe_Custom_TCM(workbook, cases, name);

				}catch(Exception e){
					catsLogger.error("Error from custom sheet" + fileName + "----- "  + e.getStackTrace());
				}                                                                               
			}
		}

		// This call runs once after the loop, so the standard sheets follow all custom sheets in
		// workbook order. Any of the three inputs may be null, and its sheet is then left out.
		convertMe_TCM(jsonScenarioArray, jsonSummary_Array, jsonConfig, workbook);
	}

	/**
	 * Converts json to Workbook object.
	 * @param workbook
	 * @param jsonCustom
	 * @param nameOfSheet
	 */

	private static void convertMe_Custom_TCM(Workbook workbook, JSONArray jsonCustom, String nameOfSheet){
		try {
			if(null != jsonCustom){
				Sheet customSheet = null;
				// Custom sheets are created before the standard ones. A custom file whose base
				// name is CONFIG, SUMMARY or SCENARIOS takes that name first, and the later
				// standard sheet of that name cannot be created.
				customSheet = workbook.createSheet(nameOfSheet);
				Row rowheadCustom = customSheet.createRow(0);
				rowheadCustom.createCell(0).setCellValue("TC ID");
				rowheadCustom.createCell(1).setCellValue("TEST CASE NAME");
				rowheadCustom.createCell(2).setCellValue("CONTROL FLOW");
				rowheadCustom.createCell(3).setCellValue("OR");
				rowheadCustom.createCell(4).setCellValue("PAGE");
				rowheadCustom.createCell(5).setCellValue("ELEMENT REF");
				rowheadCustom.createCell(6).setCellValue("ACTION");
				rowheadCustom.createCell(7).setCellValue("TEST DATA");
				rowheadCustom.createCell(8).setCellValue("EXPECTED RESULT");
				rowheadCustom.createCell(9).setCellValue("SERVICE SOURCE");
				rowheadCustom.createCell(10).setCellValue("SERVICE CONFIG");
				rowheadCustom.createCell(11).setCellValue("DESCRIPTION");
				rowheadCustom.createCell(12).setCellValue("FLAGS");
				rowheadCustom.createCell(13).setCellValue("PRIORITY");
				rowheadCustom.createCell(14).setCellValue("REMARKS");

				JSONObject temp = new JSONObject();
				JSONArray tempTest = new JSONArray();
				JSONObject steps = new JSONObject();
				// caseStartRow is the 0-based data row where the current test case starts. size is the
				// running total of steps. y indexes steps within the case. For example, case A
				// with 3 steps and case B with 2 give A rows 1 to 3 and B rows 4 to 5, with row 0
				// as the header.
				int j = 0;
				int caseStartRow = 0;
				int size = 0;
				for(int i = 0; i < jsonCustom.size(); i++){
					temp = (JSONObject) jsonCustom.get(i);
					// Each test case needs a "teststeps" array. Without it, size() throws and the
					// outer catch ends this sheet.
					tempTest = (JSONArray) temp.get("teststeps");
					// size becomes the exclusive end row of this case: with 3 then 2 steps it is
					// 3, then 5.
					size = size + tempTest.size();
					int y = 0;
					
					// One row per test step; id and name only on the first step's row
					for (j = caseStartRow; j < size; j++) {
						// x is this case's step count, so y < x holds for every j in the loop, and
						// y walks steps 0 to x-1 alongside j.
						int x = size - caseStartRow;
						if(y < x){
							// The + 1 keeps row 0 for the header.
							Row rowCustom = customSheet.createRow((short) j + 1);
							
							if(j == caseStartRow){
								if (rowheadCustom.getCell(0).getStringCellValue().equals("TC ID"))
									rowCustom.createCell(0).setCellValue((String) temp.get("id"));
								if (rowheadCustom.getCell(1).getStringCellValue().equals("TEST CASE NAME"))
									rowCustom.createCell(1).setCellValue((String) temp.get("name"));
							}
							
							steps = (JSONObject) tempTest.get(y);
							// Continuation rows get empty strings in the id and name columns
							// rather than no cell at all.
							if(j > caseStartRow){
								if (rowheadCustom.getCell(0).getStringCellValue().equals("TC ID"))
									rowCustom.createCell(0).setCellValue("");
								if (rowheadCustom.getCell(1).getStringCellValue().equals("TEST CASE NAME"))
									rowCustom.createCell(1).setCellValue("");
							}
							if (rowheadCustom.getCell(2).getStringCellValue().equals("CONTROL FLOW"))
								rowCustom.createCell(2).setCellValue((String) steps.get("controlFlow"));
							if (rowheadCustom.getCell(3).getStringCellValue().equals("OR"))
								rowCustom.createCell(3).setCellValue((String) steps.get("or"));
							if (rowheadCustom.getCell(4).getStringCellValue().equals("PAGE"))
								rowCustom.createCell(4).setCellValue((String) steps.get("page"));
							if (rowheadCustom.getCell(5).getStringCellValue().equals("ELEMENT REF"))
								rowCustom.createCell(5).setCellValue((String) steps.get("elementRef"));
							if (rowheadCustom.getCell(6).getStringCellValue().equals("ACTION"))
								rowCustom.createCell(6).setCellValue((String) steps.get("action"));
							// testdata and expectedResult use toString, so objects or arrays are
							// written as JSON text. A missing value leaves the cell absent.
							if (rowheadCustom.getCell(7).getStringCellValue().equals("TEST DATA") && null != steps.get("testdata"))
								rowCustom.createCell(7).setCellValue(steps.get("testdata").toString());
							if (rowheadCustom.getCell(8).getStringCellValue().equals("EXPECTED RESULT") && null != steps.get("expectedResult"))
								rowCustom.createCell(8).setCellValue(steps.get("expectedResult").toString());
							if (rowheadCustom.getCell(9).getStringCellValue().equals("SERVICE SOURCE"))
								rowCustom.createCell(9).setCellValue((String) steps.get("serviceSource"));
							if (rowheadCustom.getCell(10).getStringCellValue().equals("SERVICE CONFIG"))
								rowCustom.createCell(10).setCellValue((String) steps.get("serviceConfig"));
							if (rowheadCustom.getCell(11).getStringCellValue().equals("DESCRIPTION"))
								rowCustom.createCell(11).setCellValue((String) steps.get("description"));
							if (rowheadCustom.getCell(12).getStringCellValue().equals("FLAGS"))
								rowCustom.createCell(12).setCellValue((String) steps.get("flags"));
							if (rowheadCustom.getCell(13).getStringCellValue().equals("PRIORITY"))
								rowCustom.createCell(13).setCellValue((String) steps.get("priority"));
							if (rowheadCustom.getCell(14).getStringCellValue().equals("REMARKS"))
								rowCustom.createCell(14).setCellValue((String) steps.get("remarks"));
							y++;
						}
						
					}
					// After the loop j equals size, so the next case starts right after this one.
					// A case with no steps leaves caseStartRow unchanged.
					caseStartRow = j;
				}
			}
		}catch (Exception e) {
			catsLogger.error("Error from custom sheet conversion ----- "  + e.getStackTrace());
		}
	}

	/**
	 * Builds the CONFIG, SUMMARY and SCENARIOS sheets, each only when its input is non-null. All
	 * three share one try, so an exception in an earlier sheet skips the later ones.
	 */
	private static void convertMe_TCM(JSONArray jsonScenarios, JSONArray jsonSummary_Array, JSONObject jConfig, Workbook workbook){
		try {

			if(null != jConfig){
				Sheet configSheet = null;	
				configSheet = workbook.createSheet("CONFIG");
				Row rowheadConfig = configSheet.createRow(0);
				rowheadConfig.createCell(0).setCellValue("ID");
				rowheadConfig.createCell(1).setCellValue("DESCRIPTION");
				rowheadConfig.createCell(2).setCellValue("CHANNEL");
				rowheadConfig.createCell(3).setCellValue("BROWSER");
				rowheadConfig.createCell(4).setCellValue("VIEWPORT");
				rowheadConfig.createCell(5).setCellValue("NAME");
				rowheadConfig.createCell(6).setCellValue("DRIVER");
				rowheadConfig.createCell(7).setCellValue("DEFAULT");
				rowheadConfig.createCell(8).setCellValue("VERSION");
				rowheadConfig.createCell(9).setCellValue("PLATFORM");
				rowheadConfig.createCell(10).setCellValue("UDID");
				rowheadConfig.createCell(11).setCellValue("BUNDLEID");
				rowheadConfig.createCell(12).setCellValue("APPPATH");
				rowheadConfig.createCell(13).setCellValue("PROTOCOL");
				rowheadConfig.createCell(14).setCellValue("SERVER");
				rowheadConfig.createCell(15).setCellValue("PORT");
				rowheadConfig.createCell(16).setCellValue("CONTEXT");
				rowheadConfig.createCell(17).setCellValue("PKGNAME");
				rowheadConfig.createCell(18).setCellValue("ACTIVITY");
				rowheadConfig.createCell(19).setCellValue("REMOTEWEBDRIVER_URL");
				rowheadConfig.createCell(20).setCellValue("CAPABILITIES");
				rowheadConfig.createCell(21).setCellValue("APPIUMPATH");
				rowheadConfig.createCell(22).setCellValue("PROXY_ENABLE");

				// Each top-level key is a config id placed in the ID column, and its value must be
				// an object of fields.
				Object[] configKey = jConfig.keySet().toArray();
				for(int i =0; i < configKey.length; i++){
					Row rowConfig= configSheet.createRow((short) i + 1);
					JSONObject individualRowsOfConfig = (JSONObject) jConfig.get(configKey[i]);

					if (rowheadConfig.getCell(0).getStringCellValue().equals("ID"))
						rowConfig.createCell(0).setCellValue((String) configKey[i]);
					if (rowheadConfig.getCell(1).getStringCellValue().equals("DESCRIPTION"))
						rowConfig.createCell(1).setCellValue((String) individualRowsOfConfig.get("description"));
					if (rowheadConfig.getCell(2).getStringCellValue().equals("CHANNEL"))
						rowConfig.createCell(2).setCellValue((String) individualRowsOfConfig.get("channel"));
					if (rowheadConfig.getCell(3).getStringCellValue().equals("BROWSER"))
						rowConfig.createCell(3).setCellValue((String) individualRowsOfConfig.get("browser"));
					if (rowheadConfig.getCell(4).getStringCellValue().equals("VIEWPORT"))
						rowConfig.createCell(4).setCellValue((String) individualRowsOfConfig.get("viewPort"));
					if (rowheadConfig.getCell(5).getStringCellValue().equals("NAME"))
						rowConfig.createCell(5).setCellValue((String) individualRowsOfConfig.get("name"));
					if (rowheadConfig.getCell(6).getStringCellValue().equals("DRIVER"))
						rowConfig.createCell(6).setCellValue((String) individualRowsOfConfig.get("driver"));
					if (rowheadConfig.getCell(7).getStringCellValue().equals("DEFAULT"))
						rowConfig.createCell(7).setCellValue((String) individualRowsOfConfig.get("default"));
					if (rowheadConfig.getCell(8).getStringCellValue().equals("VERSION"))
						rowConfig.createCell(8).setCellValue((String) individualRowsOfConfig.get("version"));
					if (rowheadConfig.getCell(9).getStringCellValue().equals("PLATFORM"))
						rowConfig.createCell(9).setCellValue((String) individualRowsOfConfig.get("platform"));
					if (rowheadConfig.getCell(10).getStringCellValue().equals("UDID"))
						rowConfig.createCell(10).setCellValue((String) individualRowsOfConfig.get("udid"));
					if (rowheadConfig.getCell(11).getStringCellValue().equals("BUNDLEID"))
						rowConfig.createCell(11).setCellValue((String) individualRowsOfConfig.get("bundleid"));
					if (rowheadConfig.getCell(12).getStringCellValue().equals("APPPATH"))
						rowConfig.createCell(12).setCellValue((String) individualRowsOfConfig.get("appPath"));
					if (rowheadConfig.getCell(13).getStringCellValue().equals("PROTOCOL"))
						rowConfig.createCell(13).setCellValue((String) individualRowsOfConfig.get("protocol"));
					if (rowheadConfig.getCell(14).getStringCellValue().equals("SERVER"))
						rowConfig.createCell(14).setCellValue((String) individualRowsOfConfig.get("server"));
					// port goes through toString because it may be a JSON number, which the String
					// cast used elsewhere would reject. A missing port leaves the cell absent.
					if (rowheadConfig.getCell(15).getStringCellValue().equals("PORT") && null != individualRowsOfConfig.get("port"))
						rowConfig.createCell(15).setCellValue(individualRowsOfConfig.get("port").toString());
					if (rowheadConfig.getCell(16).getStringCellValue().equals("CONTEXT"))
						rowConfig.createCell(16).setCellValue((String) individualRowsOfConfig.get("context"));
					if (rowheadConfig.getCell(17).getStringCellValue().equals("PKGNAME"))
						rowConfig.createCell(17).setCellValue((String) individualRowsOfConfig.get("packagename"));
					if (rowheadConfig.getCell(18).getStringCellValue().equals("ACTIVITY"))
						rowConfig.createCell(18).setCellValue((String) individualRowsOfConfig.get("activity"));
					if (rowheadConfig.getCell(19).getStringCellValue().equals("REMOTEWEBDRIVER_URL"))
						rowConfig.createCell(19).setCellValue((String) individualRowsOfConfig.get("remoteWebDriverURL"));
					if (rowheadConfig.getCell(20).getStringCellValue().equals("CAPABILITIES"))
						rowConfig.createCell(20).setCellValue((String) individualRowsOfConfig.get("capabilities"));
					if (rowheadConfig.getCell(21).getStringCellValue().equals("APPIUMPATH"))
						rowConfig.createCell(21).setCellValue((String) individualRowsOfConfig.get("appiumpath"));
					if (rowheadConfig.getCell(22).getStringCellValue().equals("PROXY_ENABLE"))
						rowConfig.createCell(22).setCellValue((String) individualRowsOfConfig.get("proxyEnable"));
				}			
			}

			if(null != jsonSummary_Array){
				Sheet summarySheet = null;
				summarySheet = workbook.createSheet("SUMMARY");
				Row rowheadSummary = summarySheet.createRow(0);
				rowheadSummary.createCell(0).setCellValue("RELEASE");
				rowheadSummary.createCell(1).setCellValue("TEST SUITE");
				rowheadSummary.createCell(2).setCellValue("TEST CASES - SCENARIOS");
				rowheadSummary.createCell(3).setCellValue("DESCRIPTION");
				rowheadSummary.createCell(4).setCellValue("RUN");
				rowheadSummary.createCell(5).setCellValue("CONFIG");
				rowheadSummary.createCell(6).setCellValue("BATCH");
				rowheadSummary.createCell(7).setCellValue("OWNER");
				rowheadSummary.createCell(8).setCellValue("SUITE VARIABLES");
				rowheadSummary.createCell(9).setCellValue("LABELS");

				// There is one row per suite entry, in array order.
				for(int i =0; i < jsonSummary_Array.size(); i++){
					Row rowSummary= summarySheet.createRow((short) i + 1);
					JSONObject summaryObject = new JSONObject();
					summaryObject = (JSONObject) jsonSummary_Array.get(i);

					if (rowheadSummary.getCell(0).getStringCellValue().equals("RELEASE"))
						rowSummary.createCell(0).setCellValue((String) summaryObject.get("release"));
					if (rowheadSummary.getCell(1).getStringCellValue().equals("TEST SUITE"))
						rowSummary.createCell(1).setCellValue((String) summaryObject.get("testSuite"));
					if (rowheadSummary.getCell(2).getStringCellValue().equals("TEST CASES - SCENARIOS"))
						rowSummary.createCell(2).setCellValue((String) summaryObject.get("scenarios"));
					if (rowheadSummary.getCell(3).getStringCellValue().equals("DESCRIPTION"))
						rowSummary.createCell(3).setCellValue((String) summaryObject.get("description"));
					if (rowheadSummary.getCell(4).getStringCellValue().equals("RUN"))
						rowSummary.createCell(4).setCellValue((String) summaryObject.get("run"));
					if (rowheadSummary.getCell(5).getStringCellValue().equals("CONFIG"))
						rowSummary.createCell(5).setCellValue((String) summaryObject.get("config"));
					if (rowheadSummary.getCell(6).getStringCellValue().equals("BATCH"))
						rowSummary.createCell(6).setCellValue((String) summaryObject.get("batch"));
					if (rowheadSummary.getCell(7).getStringCellValue().equals("OWNER"))
						rowSummary.createCell(7).setCellValue((String) summaryObject.get("owner"));
					if (rowheadSummary.getCell(8).getStringCellValue().equals("SUITE VARIABLES"))
						rowSummary.createCell(8).setCellValue((String) summaryObject.get("suiteVariables"));
					if (rowheadSummary.getCell(9).getStringCellValue().equals("LABELS"))
						rowSummary.createCell(9).setCellValue((String) summaryObject.get("labels"));
				}			
			}

			if(null != jsonScenarios){
				Sheet scenarioSheet = null;
				scenarioSheet = workbook.createSheet("SCENARIOS");
				Row rowheadScenario = scenarioSheet.createRow(0);
				rowheadScenario.createCell(0).setCellValue("ID");
				rowheadScenario.createCell(1).setCellValue("SCENARIO NAME");
				rowheadScenario.createCell(2).setCellValue("SCENARIO DESCRIPTION");
				rowheadScenario.createCell(3).setCellValue("TEST CASES");
				rowheadScenario.createCell(4).setCellValue("TEST DATA KEY");
				rowheadScenario.createCell(5).setCellValue("SCENARIO VARIABLES");
				rowheadScenario.createCell(6).setCellValue("LABELS");

				for(int i =0; i < jsonScenarios.size(); i++){
					Row rowScenario= scenarioSheet.createRow((short) i + 1);
					JSONObject scenarioObject = new JSONObject();
					scenarioObject = (JSONObject) jsonScenarios.get(i);

					if (rowheadScenario.getCell(0).getStringCellValue().equals("ID"))
						rowScenario.createCell(0).setCellValue((String) scenarioObject.get("id"));
					if (rowheadScenario.getCell(1).getStringCellValue().equals("SCENARIO NAME"))
						rowScenario.createCell(1).setCellValue((String) scenarioObject.get("name"));
					if (rowheadScenario.getCell(2).getStringCellValue().equals("SCENARIO DESCRIPTION"))
						rowScenario.createCell(2).setCellValue((String) scenarioObject.get("description"));
					// testcases is expected as an array. Its JSON text has brackets and quotes
					// stripped, so ["TC1","TC2"] becomes TC1,TC2. A missing testcases key throws
					// and ends this sheet.
					if (rowheadScenario.getCell(3).getStringCellValue().equals("TEST CASES"))
						rowScenario.createCell(3).setCellValue(scenarioObject.get("testcases").toString().replace("[", "").replace("]", "").replace("\"", ""));
					if (rowheadScenario.getCell(4).getStringCellValue().equals("TEST DATA KEY"))
						rowScenario.createCell(4).setCellValue((String) scenarioObject.get("testdatakey"));
					if (rowheadScenario.getCell(5).getStringCellValue().equals("SCENARIO VARIABLES"))
						rowScenario.createCell(5).setCellValue((String) scenarioObject.get("scenarioVariables"));
					if (rowheadScenario.getCell(6).getStringCellValue().equals("LABELS"))
						rowScenario.createCell(6).setCellValue((String) scenarioObject.get("labels"));
				}			
			}
		} catch (Exception e) {
			catsLogger.error("Error from standard sheet conversion ----- "  + e.getStackTrace());
		}
	}

	/**
	 * Converts all the files inside folder to Workbook object.
	 * @param inputJsonFolderPath
	 * @param workbook
	 */
	public static void readAllFilesTDM(String inputJsonFolderPath, Workbook workbook){
		File folder = new File(inputJsonFolderPath);
		listOfFiles.clear();
		listOfPaths.clear();
		listFilesForFolder(folder);
		JSONArray jsonConfig = null;
		for (int n = 0; n < listOfFiles.size(); n++){
			
			String fileName = listOfFiles.get(n);
			String name = null;
			if(fileName.indexOf('.')>0){
				// The base-name rule is the same as in readAllFilesORM.
				name = fileName.substring(0, fileName.lastIndexOf('.'));
			}
			try (FileReader fileReader = new FileReader(listOfPaths.get(n)))
			{	
				JSONParser parser = new JSONParser();
				// Each file here must have a JSON array root. An object root throws
				// ClassCastException, and the file is skipped.
				jsonConfig = (JSONArray) parser.parse(fileReader); 
				convertMe_TDM(jsonConfig, workbook, name);
			}catch(Exception e){
				catsLogger.error("Exception from config ----- "  + e.getMessage());
			}
		}
	}
	
	
	/**
	 * Converts json to Workbook object.
	 * @param jConfig
	 * @param workbook
	 */
	private static void convertMe_TDM(JSONArray jConfig, Workbook workbook, String name){
		try {
			if(null != jConfig){
				Sheet configSheet = null;
				JSONObject obj = null;
				JSONArray arrayHeader = null;
				int arrayHeaderSize = 0;
				configSheet = workbook.createSheet(name);
				Row rowheadConfig = configSheet.createRow(0);
				rowheadConfig.createCell(0).setCellValue("KEY");
				// list gathers the keys of every element in order, and list.get(i) is read as
				// element i's key. The two line up only while each element has exactly one key.
				List<String> list = new ArrayList<>();

				// Element 0 is expected to carry "DefaultHeader", an array of column names, and
				// later elements each map one row key to an object of values. For
				// [{"DefaultHeader":["user","pwd"]},{"r1":{"user":"a","pwd":"b"}}], row 1 reads
				// r1, a, b and the header reads KEY, user, pwd.
				for(int i = 0; i < jConfig.size(); i++){
					int x = 0;
					JSONObject holdValues = new JSONObject();
					obj = (JSONObject) jConfig.get(i);
					list.addAll(obj.keySet());
					// Any element carrying DefaultHeader replaces the columns for itself and for
					// the rows after it.
					if(obj.get("DefaultHeader") != null){
						arrayHeader = (JSONArray) obj.get("DefaultHeader");
						arrayHeaderSize = arrayHeader.size();
					}
					Row individualRow = null;
					// Element i lands on row i, since element 0 supplies the header instead of a
					// row.
					if (rowheadConfig.getCell(0).getStringCellValue().equals("KEY") && i > 0){
						individualRow = configSheet.createRow((short) i);
						individualRow.createCell(0).setCellValue(list.get(i));
					}

					while(x < arrayHeaderSize && i > 0){
						holdValues = (JSONObject) obj.get(list.get(i));
						try{
							if(individualRow != null){
								// createCell runs before the value is read, so a missing value
								// leaves an empty cell. The NullPointerException is logged to the
								// console before the loop moves to the next column.
								individualRow.createCell((short) x+ 1).setCellValue(holdValues.get(arrayHeader.get(x)).toString());
							}
						}catch(IndexOutOfBoundsException e){
							break;
						}catch(Exception e){
							catsLogger.console(e);
						}
						x++;
					}
				}

				// Header names are written only after all rows. If no element had DefaultHeader,
				// arrayHeader is null here, and the outer catch logs the error while the rows
				// already written stay.
				for( int j = 0 ; j < arrayHeader.size() ; j++){
					rowheadConfig.createCell((short) j+1).setCellValue((String) arrayHeader.get(j));
				}		
			}
		} catch (Exception e) {
			catsLogger.info("here");
			catsLogger.error(e);
		}
	}

}
