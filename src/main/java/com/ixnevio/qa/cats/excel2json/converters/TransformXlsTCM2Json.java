/*
 * Reads an Excel workbook with Apache POI and writes its sheets out as JSON or YAML files, one
 * file per converted sheet. A single static method walks the sheets in order and picks a layout by
 * sheet name. A CONFIG sheet becomes a map of row objects keyed by the first column, and SUMMARY
 * and SCENARIOS sheets become lists of row objects under "suites" and "scenarios". Any other sheet
 * with enough rows, except BDD, is grouped into test cases, each holding a list of step rows.
 * Every branch builds json-simple objects, renders them to JSON text, parses that into a Jackson
 * tree and writes it with ObjectMapper or YAMLMapper.
 */
package com.ixnevio.qa.cats.excel2json.converters;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;
import com.ixnevio.qa.cats.core.constants.XlsConstants;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.XLSUtils;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSIOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Holds only static members and keeps no state between calls apart from the shared logger, so
 * conversions of different workbooks do not affect each other.
 */
public class TransformXlsTCM2Json {
	/**
	 * Shared by every branch to report each file written, naming the sheet in most of the
	 * messages.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(TransformXlsTCM2Json.class); 
	/**
	 * Workbook path that main converts; nothing else reads it.
	 */
	private static final String INPUTORMSHEET = "C:\\Users\\testuser\\Documents\\My Received Files\\TCM.xlsm";
	/**
	 * Output folder that main passes in; the conversion method adds a trailing slash before
	 * building file names.
	 */
	private static final String OUTPUTOFORMSHEETJSONFOLDER = "C:\\convertedyml\\";
	
		/**
		 * Runs one conversion on the two fixed paths with YAML output and ignores its arguments;
		 * any read or write failure propagates out as an IOException.
		 */
		@SuppressWarnings("unchecked")
	public static void main(String args[]) throws FileNotFoundException,IOException {
		convertMyFilefromXlsTCM2Json(INPUTORMSHEET, OUTPUTOFORMSHEETJSONFOLDER,"yml");
	}
	
	/**
	 * Converts every sheet after the first in the workbook at inputPath into a file in
	 * outputFolder. When type is "json" it writes JSON, when it is "yml" or "yaml" it writes YAML,
	 * and the match ignores case. Any other type still builds each sheet's objects but writes
	 * nothing. Files with the same names are overwritten. The nested try-with-resources blocks
	 * close the workbook and the input stream whether the conversion succeeds or throws.
	 */
	public static void convertMyFilefromXlsTCM2Json(String inputPath, String outputFolder,String type) throws IOException {
		
		// Every output name below is appended directly to this string, so the trailing slash is
		// what separates the folder from the file name.
		outputFolder=CATSIOUtils.getPath(outputFolder)+"/";
		try(FileInputStream file = new FileInputStream(new File(inputPath))){
		       try(XSSFWorkbook workbook = new XSSFWorkbook(file)){
		    	   // k starts at 1, so the first sheet is never converted, whatever it holds. The
		    	   // CONFIG, SUMMARY and SCENARIOS names are trimmed and compared ignoring case,
		    	   // so a sheet named " Config " takes the CONFIG branch.
		    	   for (int k = 1; k < workbook.getNumberOfSheets(); k++) {
						if(workbook.getSheetAt(k).getSheetName().trim().equalsIgnoreCase("CONFIG")){
							// Maps the text of each row's column 0 to an object built from that
							// row's other columns; jo is recreated for every row.
							JSONObject j_a_config = new JSONObject();
				            JSONObject jo = null;
				            XSSFSheet sheet = workbook.getSheetAt(k);
				            // Row 0 is taken as a header and never read; rows 1 up to the last row
				            // index are visited, and rows missing from the file are skipped.
				            for (int i = 1; i <= sheet.getLastRowNum(); i++) {
				                jo = new JSONObject();
				                Row row = sheet.getRow(i);
				                if (row == null) continue;
				                    // A cell counts only when XLSUtils.getStringValue gives a
				                    // non-null, non-empty string, so a blank cell leaves its key
				                    // out rather than writing an empty value. Columns 1 to 22 are
				                    // paired positionally with fixed labels passed through
				                    // XlsConstants.getY, so inserting a sheet column shifts every
				                    // later mapping.
				                    if (null != XLSUtils.getStringValue(row.getCell(1)) && !XLSUtils.getStringValue(row.getCell(1)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("DESCRIPTION"), XLSUtils.getStringValue(row.getCell(1)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(2)) && !XLSUtils.getStringValue(row.getCell(2)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("CHANNEL"), XLSUtils.getStringValue(row.getCell(2)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(3)) && !XLSUtils.getStringValue(row.getCell(3)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("BROWSER"), XLSUtils.getStringValue(row.getCell(3)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(4)) && !XLSUtils.getStringValue(row.getCell(4)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("VIEWPORT"), XLSUtils.getStringValue(row.getCell(4)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(5)) && !XLSUtils.getStringValue(row.getCell(5)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("NAME"), XLSUtils.getStringValue(row.getCell(5)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(6)) && !XLSUtils.getStringValue(row.getCell(6)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("DRIVER"), XLSUtils.getStringValue(row.getCell(6)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(7)) && !XLSUtils.getStringValue(row.getCell(7)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("DEFAULT"), XLSUtils.getStringValue(row.getCell(7)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(8)) && !XLSUtils.getStringValue(row.getCell(8)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("VERSION"), XLSUtils.getStringValue(row.getCell(8)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(9)) && !XLSUtils.getStringValue(row.getCell(9)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("PLATFORM"), XLSUtils.getStringValue(row.getCell(9)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(10)) && !XLSUtils.getStringValue(row.getCell(10)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("UDID"), XLSUtils.getStringValue(row.getCell(10)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(11)) && !XLSUtils.getStringValue(row.getCell(11)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("BUNDLEID"), XLSUtils.getStringValue(row.getCell(11)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(12)) && !XLSUtils.getStringValue(row.getCell(12)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("APPPATH"), XLSUtils.getStringValue(row.getCell(12)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(13)) && !XLSUtils.getStringValue(row.getCell(13)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("PROTOCOL"), XLSUtils.getStringValue(row.getCell(13)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(14)) && !XLSUtils.getStringValue(row.getCell(14)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("SERVER"), XLSUtils.getStringValue(row.getCell(14)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(15)) && !XLSUtils.getStringValue(row.getCell(15)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("PORT"), XLSUtils.getStringValue(row.getCell(15)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(16)) && !XLSUtils.getStringValue(row.getCell(16)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("CONTEXT"), XLSUtils.getStringValue(row.getCell(16)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(17)) && !XLSUtils.getStringValue(row.getCell(17)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("PKGNAME"), XLSUtils.getStringValue(row.getCell(17)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(18)) && !XLSUtils.getStringValue(row.getCell(18)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("ACTIVITY"), XLSUtils.getStringValue(row.getCell(18)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(19)) && !XLSUtils.getStringValue(row.getCell(19)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("REMOTEWEBDRIVER_URL"), XLSUtils.getStringValue(row.getCell(19)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(20)) && !XLSUtils.getStringValue(row.getCell(20)).isEmpty()) {
				                    	// Unlike the other columns, this value is trimmed, so
				                    	// surrounding whitespace in the cell is not carried into
				                    	// the output.
				                    	jo.put(XlsConstants.getY("CAPABILITIES"), XLSUtils.getStringValue(row.getCell(20)).toString().trim());
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(21)) && !XLSUtils.getStringValue(row.getCell(21)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("APPIUMPATH"), XLSUtils.getStringValue(row.getCell(21)));
				                    }
				                    if (null != XLSUtils.getStringValue(row.getCell(22)) && !XLSUtils.getStringValue(row.getCell(22)).isEmpty()) {
				                    	jo.put(XlsConstants.getY("PROXY_ENABLE"), XLSUtils.getStringValue(row.getCell(22)));
				                    }
				                    // A row whose columns 1 to 22 are all blank is dropped.
				                    // Otherwise the row is stored under its column-0 text, and
				                    // because json-simple's JSONObject is a HashMap, a later row
				                    // with the same column-0 text replaces the earlier one.
				                    if(!jo.isEmpty())
				                    j_a_config.put(XLSUtils.getStringValue(row.getCell(0)), jo);
				              }
				            // The format check runs once per sheet after all rows are collected,
				            // so a single file is written per sheet.
				            if(type.equalsIgnoreCase("json")) {
					            // FileWriter encodes with the platform default charset, while the
					            // generic test-case sheets further down are written explicitly as
					            // UTF-8. Key order in the file follows the HashMap iteration order
					            // of the json-simple object, not the column order.
					            try (FileWriter writer = new FileWriter(outputFolder + "configs.json")) {
					            // The JSON text is re-serialized with Jackson, so json-simple's
					            // \/ escapes come out as raw characters while the file stays
					            // valid JSON.
					            writer.write(new ObjectMapper().writeValueAsString(new ObjectMapper().readTree(j_a_config.toJSONString())));
					            catsLogger.info("Successfully Copied config sheet to File...");
					            }
				            }else if(type.equalsIgnoreCase("yml")||type.equalsIgnoreCase("yaml")){
								// The extension is always .yaml, even when type is "yml", and the
								// file name is fixed, so a second CONFIG-named sheet would
								// overwrite the first one's file.
								try (FileWriter writer = new FileWriter( outputFolder + "configs."+("yaml"))) {
									// Parsing json-simple's text into a Jackson tree is what lets
									// YAMLMapper render the same data; the tree keeps the key
									// order of that text.
									JsonNode jsonNodeTree=new ObjectMapper().readTree(j_a_config.toJSONString());
									String jsonAsYaml=new YAMLMapper().writeValueAsString(jsonNodeTree);
									// drop the first line (YAML document start marker)
									jsonAsYaml= jsonAsYaml.substring(jsonAsYaml.indexOf('\n')+1);
						            // When the YAML text has no newline, indexOf returns -1, the
						            // substring starts at 0, and nothing is dropped.
						            writer.write(jsonAsYaml);
						            catsLogger.info("Successfully Copied "+workbook.getSheetName(k)+"sheet to File...");
					            }
							}									            
						} else if(workbook.getSheetAt(k).getSheetName().trim().equalsIgnoreCase("SUMMARY")){
							// Builds {"suites": [...]} with one object per row present from row 1
							// to the last row, reading columns 0 to 9 positionally with the same
							// blank-cell rule as CONFIG.
							JSONObject j_a_summary=new JSONObject();
							JSONObject js = null;
	                        JSONArray jArray=new JSONArray();
	                        XSSFSheet sheet = workbook.getSheetAt(k);
	                        for (int i = 1; i <= sheet.getLastRowNum(); i++) {
	 	                        js = new JSONObject();
	 	                        Row row = sheet.getRow(i);
	 	                        if (row == null) continue;
	 	                        if (null != XLSUtils.getStringValue(row.getCell(0)) && !XLSUtils.getStringValue(row.getCell(0)).isEmpty()) {
	                            js.put(XlsConstants.getY("RELEASE"), XLSUtils.getStringValue(row.getCell(0)));
	                            }
	                            if (null != XLSUtils.getStringValue(row.getCell(1)) && !XLSUtils.getStringValue(row.getCell(1)).isEmpty()) {
	                            js.put(XlsConstants.getY("TEST SUITE"), XLSUtils.getStringValue(row.getCell(1)));
	                            }
	                            if (null != XLSUtils.getStringValue(row.getCell(2)) && !XLSUtils.getStringValue(row.getCell(2)).isEmpty()) {
	                            js.put(XlsConstants.getY("TEST CASES - SCENARIOS"), XLSUtils.getStringValue(row.getCell(2)));
	                            }
	                            if (null != XLSUtils.getStringValue(row.getCell(3)) && !XLSUtils.getStringValue(row.getCell(3)).isEmpty()) {
	                            js.put(XlsConstants.getY("DESCRIPTION"), XLSUtils.getStringValue(row.getCell(3)));
	                            }
	                            if (null != XLSUtils.getStringValue(row.getCell(4)) && !XLSUtils.getStringValue(row.getCell(4)).isEmpty()) {
	                            js.put(XlsConstants.getY("RUN"), XLSUtils.getStringValue(row.getCell(4)));
	                            }
	                            if (null != XLSUtils.getStringValue(row.getCell(5)) && !XLSUtils.getStringValue(row.getCell(5)).isEmpty()) {
	                            js.put(XlsConstants.getY("CONFIG"), XLSUtils.getStringValue(row.getCell(5)));
	                            }
	                            if (null != XLSUtils.getStringValue(row.getCell(6)) && !XLSUtils.getStringValue(row.getCell(6)).isEmpty()) {
	                            js.put(XlsConstants.getY("BATCH"), XLSUtils.getStringValue(row.getCell(6)));
	                            }
	                            if (null != XLSUtils.getStringValue(row.getCell(7)) && !XLSUtils.getStringValue(row.getCell(7)).isEmpty()) {
	                            js.put(XlsConstants.getY("OWNER"), XLSUtils.getStringValue(row.getCell(7)));
	                            }
	                            if (null != XLSUtils.getStringValue(row.getCell(8)) && !XLSUtils.getStringValue(row.getCell(8)).isEmpty()) {
	                            js.put(XlsConstants.getY("SUITE VARIABLES"), XLSUtils.getStringValue(row.getCell(8)));
	                            }
	                            if (null != XLSUtils.getStringValue(row.getCell(9)) && !XLSUtils.getStringValue(row.getCell(9)).isEmpty()) {
	                            js.put(XlsConstants.getY("LABELS"), XLSUtils.getStringValue(row.getCell(9)));
	                            }
	                            // Unlike CONFIG, a row is appended even when all ten columns are
	                            // blank, so a present but empty row yields {} in the list, and
	                            // rows keep sheet order.
	                            jArray.add(js);
	 	                  } 
	                        // Wrapping the list under a single key gives the YAML and JSON files a
	                        // map at the top level rather than a bare list.
	                        j_a_summary.put("suites", jArray);
		            		if(type.equalsIgnoreCase("json")) {
								try (FileWriter writer = new FileWriter(outputFolder + "suites.json")) {
					            writer.write(new ObjectMapper().writeValueAsString(new ObjectMapper().readTree(j_a_summary.toJSONString())));
					            catsLogger.info("Successfully Copied summary sheet to File...");
					            }
		            		}else if(type.equalsIgnoreCase("yml")||type.equalsIgnoreCase("yaml")){
								// As with CONFIG, the YAML file is always named suites.yaml
								// whatever spelling of the type was passed.
								try (FileWriter writer = new FileWriter( outputFolder + "suites."+("yaml"))) {
									JsonNode jsonNodeTree=new ObjectMapper().readTree(j_a_summary.toJSONString());
									String jsonAsYaml=new YAMLMapper().writeValueAsString(jsonNodeTree);
									// drop the first line (YAML document start marker)
									jsonAsYaml= jsonAsYaml.substring(jsonAsYaml.indexOf('\n')+1);
						            writer.write(jsonAsYaml);
						            catsLogger.info("Successfully Copied "+workbook.getSheetName(k)+"sheet to File...");
					            }
		            		}
						}else if(workbook.getSheetAt(k).getSheetName().trim().equalsIgnoreCase("SCENARIOS")){
							// Builds {"scenarios": [...]} with one object per row, using columns 0
							// to 6 positionally.
							JSONArray j_a_scenario=new JSONArray();
							JSONObject jscenario = null;
							JSONObject j_scenario_object=new JSONObject();
							XSSFSheet sheet = workbook.getSheetAt(k);
	                        // The bound is the count of rows present in the file, not the last row
	                        // index, and each row is used without a null check. The loop therefore
	                        // expects scenario rows to be stored one after another from row 1. For
	                        // example, with rows 0 to 4 present the count is 5, and i runs from 1
	                        // to 4.
	                        for (int i = 1; i < sheet.getPhysicalNumberOfRows(); i++) {
	 	                       jscenario = new JSONObject();
	 	                        Row row = sheet.getRow(i);
	 	                        if (null != XLSUtils.getStringValue(row.getCell(0)) && !XLSUtils.getStringValue(row.getCell(0)).isEmpty()) {
	 	                        jscenario.put(XlsConstants.getY("ID"), XLSUtils.getStringValue(row.getCell(0)));
	                            }
	                            if (null != XLSUtils.getStringValue(row.getCell(1)) && !XLSUtils.getStringValue(row.getCell(1)).isEmpty()) {
	                            jscenario.put(XlsConstants.getY("SCENARIO NAME"), XLSUtils.getStringValue(row.getCell(1)));
	                            }
	                            if (null != XLSUtils.getStringValue(row.getCell(2)) && !XLSUtils.getStringValue(row.getCell(2)).isEmpty()) {
	                            jscenario.put(XlsConstants.getY("SCENARIO DESCRIPTION"), XLSUtils.getStringValue(row.getCell(2)));
	                            }
	                            if (null != XLSUtils.getStringValue(row.getCell(3)) && !XLSUtils.getStringValue(row.getCell(3)).isEmpty()) {
	                            // The cell is split on commas along with any whitespace around
	                            // them, so "TC1 , TC2,TC3" becomes the list ["TC1", "TC2", "TC3"],
	                            // which json-simple writes as a JSON array. The cast to Object
	                            // makes the List go in as the map's value.
	                            jscenario.put(XlsConstants.getY("TEST CASES"), (Object) (Arrays.asList(XLSUtils.getStringValue(row.getCell(3)).split("\\s*,\\s*"))));
	                            }
	                            if (null != XLSUtils.getStringValue(row.getCell(4)) && !XLSUtils.getStringValue(row.getCell(4)).isEmpty()) {
	                            jscenario.put(XlsConstants.getY("TEST DATA KEY"), XLSUtils.getStringValue(row.getCell(4)));
	                            }
	                            if (null != XLSUtils.getStringValue(row.getCell(5)) && !XLSUtils.getStringValue(row.getCell(5)).isEmpty()) {
	                            jscenario.put(XlsConstants.getY("SCENARIO VARIABLES"), XLSUtils.getStringValue(row.getCell(5)));
	                            }
	                            if (null != XLSUtils.getStringValue(row.getCell(6)) && !XLSUtils.getStringValue(row.getCell(6)).isEmpty()) {
	                            jscenario.put(XlsConstants.getY("LABELS"), XLSUtils.getStringValue(row.getCell(6)));
	                            }
	                            // Every visited row is appended, blank or not, in sheet order.
	                            j_a_scenario.add(jscenario);
	 	                  } 
	                        // The scenario list is nested under one key, matching the suites
	                        // layout.
	                        j_scenario_object.put("scenarios", j_a_scenario);
	                        if(type.equalsIgnoreCase("json")) {
								try (FileWriter writer = new FileWriter(outputFolder + "scenarios.json")) {
									writer.write(new ObjectMapper().writeValueAsString(new ObjectMapper().readTree(j_scenario_object.toJSONString())));
									catsLogger.info("Successfully Copied scenario sheet to File...");
					            }
	                        }else if(type.equalsIgnoreCase("yml")||type.equalsIgnoreCase("yaml")){
								try (FileWriter writer = new FileWriter(outputFolder + "scenarios."+("yaml"))) {
									JsonNode jsonNodeTree=new ObjectMapper().readTree(j_scenario_object.toJSONString());
									String jsonAsYaml=new YAMLMapper().writeValueAsString(jsonNodeTree);
									// drop the first line (YAML document start marker)
									jsonAsYaml= jsonAsYaml.substring(jsonAsYaml.indexOf('\n')+1);
						            writer.write(jsonAsYaml);
						            catsLogger.info("Successfully Copied "+workbook.getSheetName(k)+"sheet to File...");
					            }
	                        }
						}else{
							// Every other sheet is handled by header text rather than by position.
							// BDD is compared ignoring case but without the trim the other names
							// get, so a name with surrounding spaces falls through to the
							// test-case branch.
							if(workbook.getSheetAt(k).getSheetName().equalsIgnoreCase("BDD")){
								continue;
							}else {
								// A sheet with two or fewer physical rows, such as a header plus
								// one row, produces no file at all.
								if(workbook.getSheetAt(k).getPhysicalNumberOfRows()>2) {
									XSSFSheet sheet = workbook.getSheetAt(k);
									List<Integer> listRow = new ArrayList<>();
									JSONObject jCustomizedcases=null;
									JSONObject jCustomizedValues=null;
									JSONArray myArray=null;
									JSONArray overAll=null;
									JSONObject teststeps=null;
					                int counter = 0;
					                // Top-level object for this sheet; it ends up holding only the
					                // "testcases" list.
					                jCustomizedValues = new JSONObject();
					                // Row 0 supplies the labels; columns are found by comparing
					                // header text, ignoring case, with "TC ID" and "TEST CASE
					                // NAME".
					                Row rowHeader = sheet.getRow(0);	
					                // collect the row indexes where a test case starts (non-empty "TC ID" cell)
					                for (int i = 1; i <= sheet.getLastRowNum(); i++) {
					                	Row row = sheet.getRow(i);
										// Only header columns below the header row's physical cell
										// count are checked, here and in the step loop below.
										for (int col  = 0; col < rowHeader.getPhysicalNumberOfCells(); col++) {				                		   
					                		   if((XLSUtils.getStringValue(rowHeader.getCell(col)).equalsIgnoreCase("TC ID"))) 
					                			   if(row != null) 
					                			   if( XLSUtils.getStringValue(row.getCell(col)) != null && !XLSUtils.getStringValue(row.getCell(col)).equals("")) {
					                				   // The cell's row index is i, and rows are scanned
					                				   // upward, so listRow is in ascending order; the
					                				   // range logic below relies on that to treat each
					                				   // next entry as the end of the current test case.
					                				   listRow.add(row.getCell(col).getRowIndex());
					                			   }
					                			
					               		}
					                }   
					                // One object per start row is collected here. If no TC ID cell
					                // is filled, the list stays empty and the file is still
					                // written with an empty testcases list.
					                overAll=new JSONArray();	
									// Rows above the first start row are never read, so anything
									// there is left out of the output.
									for(int i=0;i<listRow.size();i++) {
										counter=0;
											jCustomizedcases=new JSONObject();
											myArray=new JSONArray();
											// counter is reset and incremented for each row but
											// not read anywhere shown.
											int startRow=listRow.get(i);
											int endRow;
											// A test case spans from its start row up to, but not
											// including, the next start row. The last one runs to
											// the sheet's last row. For example, starts [1, 4]
											// with last row 5 give rows 1–3 and rows 4–5.
											if(i==listRow.size()-1)
												endRow=sheet.getLastRowNum()+1;
											else {
											   endRow=listRow.get(i+1);
											}
											// Each row in the range, including the start row and
											// any row missing from the file, adds exactly one
											// entry to teststeps; a missing row adds an empty {}.
											for (int rowNum=startRow;rowNum<endRow;rowNum++) {
												counter++;
												Row rowIndex = sheet.getRow(rowNum);
												teststeps = new JSONObject();
												if (rowIndex != null) {			    				
													for (int k1 = 0; k1 < rowHeader.getPhysicalNumberOfCells(); k1++) {				                		   
								                		   // Within a range only the start row can have a
								                		   // non-empty TC ID, because any such row begins a new
								                		   // range; the case's id therefore always comes from
								                		   // its first row.
								                		   if((XLSUtils.getStringValue(rowHeader.getCell(k1)).equalsIgnoreCase("TC ID")))
								                			   if(XLSUtils.getStringValue(rowIndex.getCell(k1))!=null && !XLSUtils.getStringValue(rowIndex.getCell(k1)).equals("")) {
									                			   jCustomizedcases.put(XlsConstants.getY(XLSUtils.getStringValue(rowHeader.getCell(k1))), XLSUtils.getStringValue(rowIndex.getCell(k1)));
								                			   }		
								                		   
								                		   // TEST CASE NAME may be filled on any row of the
								                		   // range; a later non-empty value replaces an earlier
								                		   // one on the case object.
								                		   if((XLSUtils.getStringValue(rowHeader.getCell(k1)).equalsIgnoreCase("TEST CASE NAME")))
								                			   if(XLSUtils.getStringValue(rowIndex.getCell(k1))!=null && !XLSUtils.getStringValue(rowIndex.getCell(k1)).equals(""))
								                			   jCustomizedcases.put(XlsConstants.getY(XLSUtils.getStringValue(rowHeader.getCell(k1))), XLSUtils.getStringValue(rowIndex.getCell(k1)));
								                		   									                		  
 								                		   // Every other column goes into this row's step
 								                		   // object under XlsConstants.getY of its header text.
 								                		   // Blank cells are left out, so a start row that
 								                		   // holds only the id and name gives an empty step.
 								                		   if(!((XLSUtils.getStringValue(rowHeader.getCell(k1)).equalsIgnoreCase("TC ID")))&& !((XLSUtils.getStringValue(rowHeader.getCell(k1)).equalsIgnoreCase("TEST CASE NAME")))) 
 								                			  if(XLSUtils.getStringValue(rowIndex.getCell(k1))!=null && !XLSUtils.getStringValue(rowIndex.getCell(k1)).isEmpty()) {
								                			   teststeps.put(XlsConstants.getY(XLSUtils.getStringValue(rowHeader.getCell(k1))), XLSUtils.getStringValue(rowIndex.getCell(k1)));
								                		   }
								                		   
								               		}    			   
												}
												// Steps keep the sheet's row order because they are
												// appended as the rows are visited.
												myArray.add(teststeps);	
												// Putting the same array again on each row just
												// replaces the entry with itself; the case gets its
												// teststeps key once the loop body has run.
												jCustomizedcases.put("teststeps", myArray);	
											}
											// Cases are added in start-row order, so the output
											// lists test cases top to bottom as in the sheet.
											overAll.add(jCustomizedcases);
										
				                }
				               // The list is nested under one key so the file's top level is a
				               // map, as in the other layouts.
				               jCustomizedValues.put("testcases", overAll);
							
				            	if(type.equalsIgnoreCase("json")) {
									// Files here are named after the sheet and written as UTF-8
									// through an OutputStreamWriter, so non-ASCII step text is
									// encoded the same on every platform.
									try(OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(outputFolder + workbook.getSheetName(k) + ".json"), StandardCharsets.UTF_8)) {
										writer.write(new ObjectMapper().writeValueAsString(new ObjectMapper().readTree(jCustomizedValues.toJSONString())));
										catsLogger.info("Successfully Copied "+workbook.getSheetName(k)+"sheet to File...");
						            }
								}else if(type.equalsIgnoreCase("yml")||type.equalsIgnoreCase("yaml")){
									// Like the fixed-name layouts, the YAML file always gets the
									// .yaml extension, and it is written as UTF-8 for the same
									// reason as the JSON branch.
									try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream( outputFolder + workbook.getSheetName(k) + "."+("yaml")), StandardCharsets.UTF_8)) {
										JsonNode jsonNodeTree=new ObjectMapper().readTree(jCustomizedValues.toJSONString());
										String jsonAsYaml=new YAMLMapper().writeValueAsString(jsonNodeTree);
										// drop the first line (YAML document start marker)
										jsonAsYaml= jsonAsYaml.substring(jsonAsYaml.indexOf('\n')+1);
							            writer.write(jsonAsYaml);
							            catsLogger.info("Successfully Copied "+workbook.getSheetName(k)+"sheet to File...");
						            }
								}
				            }

		            }	
		    	  
		      }
		        
		}

		       }
		}
	}
}
