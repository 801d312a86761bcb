/*
 * Converts a folder of YAML sheets into one Excel workbook, passing through a temporary folder of
 * JSON files. convertYmlToExcel creates the intermediate subfolder and opens the output file and
 * workbook. writeJsonIntermediates then turns each file found by collectFileNames into a JSON
 * array file, and TransformJsonTDM2Xls.readAllFiles fills the workbook from those files. The
 * workbook is written and the intermediate folder deleted last. collectFileNames fills the static
 * fileNames list that writeJsonIntermediates reads, so collection must run before the conversion
 * loop.
 */
package com.ixnevio.qa.cats.converters;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.json2excel.converters.TransformJsonTDM2Xls;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONObject;
import org.yaml.snakeyaml.Yaml;

public class YmlExcelConverter {

	private static CATSLogger logger = CATSLogger.getInstance(YmlExcelConverter.class);
	/**
	 * Convert the YML Sheet of each tab to excel
	 * 
	 * @param inputforYmlFolder folder holding the YML sheets
	 * @param outputExcelFile path of the Excel file to write
	 **/

	public static void convertYmlToExcel(String inputforYmlFolder,  String outputExcelFile) throws FileNotFoundException {

		// The input folder is joined by plain concatenation, so it must already end with a
		// separator; the intermediate folder is created inside the YAML folder itself.
		String INPUTJSONFOLDERFILEPATHFORJSON = inputforYmlFolder + "iNtErMeDiAtEsJsOnAuToTdM\\";
		// mkdir creates only the last level, so the YAML folder must already exist.
		ensureDirectory(INPUTJSONFOLDERFILEPATHFORJSON);
		// The output file is created or truncated before any JSON is written, so a bad output path
		// stops the run with FileNotFoundException.
		FileOutputStream oStream = new FileOutputStream(outputExcelFile);
		Workbook workbook1 = new XSSFWorkbook();
		writeJsonIntermediates(INPUTJSONFOLDERFILEPATHFORJSON, inputforYmlFolder);

		TransformJsonTDM2Xls.readAllFiles(INPUTJSONFOLDERFILEPATHFORJSON, workbook1);


		try {
			// An IOException here is only logged, so the success messages and cleanup below still
			// run.
			workbook1.write(oStream);
		} catch (IOException e) {
			logger.error(e.getStackTrace());
		}
		System.out.println("TDM Excel generated");
		logger.info("Yml sheets of TDM successfully converted as Excel file" +
				"\n   !!!Thanks for using this utility!!!  ");
		
		// Cleanup must come after readAllFiles, which reads the JSON files from this folder.
		cleanUpFolder(INPUTJSONFOLDERFILEPATHFORJSON);



	}

	/**
	 * Holds bare file names with no folder path; collectFileNames adds to it and
	 * writeJsonIntermediates reads it.
	 */
	private static List<String> fileNames = new ArrayList<String>();
	private static void ensureDirectory(String jsonFolderpath) {

		String directoryName = jsonFolderpath;
		File directory = new File(directoryName);
		if (! directory.exists()){
			directory.mkdir();		
		}

	}

	/**
	 * Each entry is deleted one by one before the folder itself is removed; a failure from
	 * deleteDirectory is logged, not thrown.
	 */
	private static void cleanUpFolder(String jsonFolderpath){
		File index=new File(jsonFolderpath);
		String[] entries = index.list();
		for(String s: entries){
		    File currentFile = new File(index.getPath(),s);
		    currentFile.delete();
		}
		try {
			FileUtils.deleteDirectory(new File(jsonFolderpath));
		} catch (IOException e) {
			logger.error("Error :( Kindly Contact CATS Admin");
		}
		
	}


	/**
	 * Walks the tree recursively and adds the name of every non-directory entry at any depth;
	 * directory names themselves are not added.
	 */
	public static void collectFileNames(final File folder) {

		for (final File fileEntry : folder.listFiles()) {
			if (fileEntry.isDirectory()) {
				collectFileNames(fileEntry);
			} else {
				fileNames.add(fileEntry.getName());
			}
		}
	}

	/**
	 * Converting yml to json as intermediate 
	 * step before converting to excel
	 * 
	 * @param jsonFolderPath folder receiving the intermediate JSON files
	 * @param yamlFolderPath folder holding the YML sheets
	 **/

	private static void writeJsonIntermediates(String jsonFolderPath, String yamlFolderPath) {


		final File folder = new File(yamlFolderPath);
		collectFileNames(folder);

		for (int n =0 ; n < fileNames.size(); n++)
		{

			final String fileName = fileNames.get(n);
			String name =null;
			// The base name is cut at the last dot only when a dot appears after the first
			// character, e.g. "Login.yml" gives "Login"; otherwise name stays null.
			if(fileName.indexOf(".")>0)
				name = fileName.substring(0, fileName.lastIndexOf("."));


			try {
				String content = new String(Files.readAllBytes(Paths.get(yamlFolderPath + fileName)));
				Yaml yaml = new Yaml();

				// The YAML content is cast to a list, so a document that loads as a map fails the
				// cast; the catch below then skips that file.
				ArrayList<String> list = (ArrayList<String>) yaml.load(content);

				JSONObject jsonConfig = new JSONObject();
				// The list is wrapped under a key so toJSONString can serialise it. The next lines
				// strip the leading "{", the key and the trailing "}", e.g. {"tDmHoLdEr":[...]}
				// becomes [...].
				jsonConfig.put("tDmHoLdEr", list);

				String originalString = jsonConfig.toJSONString();
				String requiredString = originalString.substring(1).replace("\"tDmHoLdEr\":", "");
				requiredString = requiredString.substring(0, requiredString.length() - 1);
				// Each intermediate file is named after its YAML source with a .json extension,
				// and try-with-resources closes the writer.
				try(FileWriter writer = new FileWriter(jsonFolderPath + name + ".json")){    
					writer.write(requiredString);
				}
			} catch (Exception e) {
				// A failure on one file is logged and the loop moves on to the next file.
				logger.error("Error: Creating Intermediates, Kindly contact admin");

			}

		}

	}
}
