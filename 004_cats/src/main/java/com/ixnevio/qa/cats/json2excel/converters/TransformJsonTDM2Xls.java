/*
 * Builds an Excel workbook from a folder of JSON files, with one sheet per file. convertToExcel
 * creates the workbook, and convertJsonFiles walks the folder through collectFileNames and parses
 * each file as a JSON array. createSheetFromJson then lays each array out as rows under a header
 * row. File names gather in the static fileNames list, which persists between calls. An error
 * while reading or laying out a file is logged and that file is skipped.
 */
package com.ixnevio.qa.cats.json2excel.converters;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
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

public class TransformJsonTDM2Xls { 

	public static void main(String[] args) throws IOException {
		
		String outpuExcelFile = "C:\\MyItems\\Transfer\\TCM Clean Template10.xlsx";
		String inputJsonFolderPath = "C:\\MyItems\\Transfer\\Desktop\\Input\\TDM\\";
		
		// Runs the conversion with fixed input and output locations, then reports completion on
		// the console.
		convertToExcel(outpuExcelFile,inputJsonFolderPath);
		
		System.out.println("converted");
	}
	private static CATSLogger logger = CATSLogger.getInstance(TransformJsonTDM2Xls.class);
/**
 * Shared by collectFileNames and convertJsonFiles; entries are bare file names without their
 * folder.
 */
static List<String> fileNames = new ArrayList<>();
	
	/**
	 * Recursively collects the names of all files below the given folder.
	 */
	public static void collectFileNames(final File folder) {
		// Descends into subfolders first-come, adding plain files to the shared list as they are
		// met.
		for (final File fileEntry : folder.listFiles()) {
			if (fileEntry.isDirectory()) {
				collectFileNames(fileEntry);
			} else {
				fileNames.add(fileEntry.getName());
			}
		}
	}

	public static  void convertToExcel(String outpuExcelFile, String inputJsonFolderPath) throws IOException { 
		
		// The output file is opened before any sheet is built, so it is created or truncated even
		// when no input converts.
		FileOutputStream oStream = new FileOutputStream(outpuExcelFile); 

		Workbook workbook = new XSSFWorkbook();

		convertJsonFiles(inputJsonFolderPath, workbook);
		
		logger.info("Json sheets of TDM successfully converted as Excel file\n   !!!Thanks for using this utility!!!  ");

		// The workbook is written only after every collected file has been processed.
		workbook.write(oStream); 

	}

	public static void convertJsonFiles(String inputJsonFolderPath, Workbook workbook) { 

		
			File folder = new File(inputJsonFolderPath);
			collectFileNames(folder);
			JSONArray jsonConfig = null;
			for (int n = 0; n < fileNames.size(); n++) {
				String fileName = fileNames.get(n);
				final String name;
				if (fileName.indexOf(".") > 0) {
					// Strips only the last extension, so "orders.v2.json" becomes sheet
					// "orders.v2"; a name with no dot, or only a leading one, gets null.
					name = fileName.substring(0, fileName.lastIndexOf("."));
					
				} else {
					name = null;
				}
				
				// The folder path is joined to the name with no separator added, so it must
				// already end in one.
				try (FileReader fileReader = new FileReader(inputJsonFolderPath+fileName)) {
					JSONParser parser = new JSONParser();
						// A file whose top-level value is not an array fails this cast and is
						// logged below.
						jsonConfig = (JSONArray) parser.parse(fileReader);
						createSheetFromJson(jsonConfig, workbook,name);
						
				}catch(Exception e) {

					logger.error("Exception from config ----- " + e.getMessage());
	
				}
				
			}
	}
	

	private static void createSheetFromJson(JSONArray jConfig, Workbook workbook, String name) {
		try {
		
			if(jConfig != null) {
			Sheet configSheet = null;
			JSONObject obj = null;
			JSONArray arrayHeader = null;
			int arrayHeaderSize = 0;
			
			String localConfig = name;
			// The sheet is named after the file it came from.
			configSheet = workbook.createSheet(localConfig);

			// Row 0 holds "KEY" in column 0; the header names are added to this row after all data
			// rows.
			Row rowheadConfig = configSheet.createRow(0);
			 rowheadConfig.createCell(0).setCellValue("KEY");
			
			List<String> list = new ArrayList<String>();
			
			for (int i = 0; i < jConfig.size(); i++) {
				
				int x = 0;
				JSONObject holdValues = new JSONObject();
				
				obj = (JSONObject) jConfig.get(i);
				 
				// Keys of every object accumulate in order, so index i holds the key of object i
				// when each object has exactly one key.
				list.addAll(obj.keySet());
				
				// An object holding "DefaultHeader" sets the column names for itself and every
				// later object.
				if(obj.get("DefaultHeader")!= null) {
					arrayHeader = (JSONArray) obj.get("DefaultHeader");
					arrayHeaderSize = arrayHeader.size();
				}
				
				Row individualRow = null;

				// Object 0 gets no row and object i goes to row i; for example,
				// [{"DefaultHeader":["A","B"]},{"r1":{"A":"x","B":5}}] gives row 1 as r1, x, 5.
				if (rowheadConfig.getCell(0).getStringCellValue().equals("KEY") && i>0) {
					
					individualRow = configSheet.createRow((short) i);
					individualRow.createCell(0).setCellValue((String) list.get(i));
				} 
				
				// Header name x fills column x+1 with that name's value from the object's nested
				// map.
				for ( ; x < arrayHeaderSize && i>0; x++) {
					
					holdValues = (JSONObject) obj.get(list.get(i));
					
					try {
					
						individualRow.createCell((short) x +1).setCellValue((String) holdValues.get(arrayHeader.get(x)));
						
					}catch( IndexOutOfBoundsException e ) {
						
						break;
					}
					catch(Exception e) {
						
						// non-string values are written using their string form
						individualRow.createCell((short) x +1).setCellValue((holdValues.get(arrayHeader.get(x)).toString()));
					}
					
				}
					
				}
			
			// Copies the header names into row 0, starting at column 1 next to "KEY".
			for (int j = 0; j < arrayHeader.size(); j++) {
				
				rowheadConfig.createCell((short) (j + 1)).setCellValue((String) arrayHeader.get(j));
			}	
				
				}
			
			}       
			catch (Exception e) {
			// Any failure while building the sheet is logged, and the workbook keeps whatever was
			// already added.
			logger.error(e.getStackTrace());
		}
		}
	
	}
