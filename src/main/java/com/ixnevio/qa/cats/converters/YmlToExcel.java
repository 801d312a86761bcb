/*
 * Turns a folder of YAML files into one Excel workbook in two stages: each YAML file is parsed
 * with SnakeYAML and written as a JSON file into a temporary subfolder of the input folder, then a
 * json2excel reader fills a new XSSF workbook from that subfolder and the workbook is written to
 * the output path. The three public converters differ only in the subfolder name, the YAML-to-JSON
 * step (top-level maps for ORM and TCM, top-level lists for TDM) and the reader used. The static
 * intermediateFolder and fileNames are shared by every call, so calls must not overlap. Failures
 * are logged and reported by returning "" instead of "Converted".
 */
package com.ixnevio.qa.cats.converters;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileManager;
import com.ixnevio.qa.cats.json2excel.converters.LocatorJsonToExcel;
import com.ixnevio.qa.cats.json2excel.converters.TransformJsonTCM2Xls;
import com.ixnevio.qa.cats.json2excel.converters.TransformJsonTDM2Xls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONObject;
import org.yaml.snakeyaml.Yaml;

public class YmlToExcel {
	private static CATSLogger logger = CATSLogger.getInstance(YmlToExcel.class);

	/**
	 * Holds the temporary JSON folder of the current call so the finally block can delete it; it
	 * stays "" until a converter sets it.
	 */
	private static String intermediateFolder = "";

	/**
	 * Converts the Yaml files in the given folder to an ORM Excel workbook,
	 * going through intermediate Json files
	 * 
	 * @param inputforYmlFolder the path of the folder which contains the Yaml files
	 * @param outputExcelFile the path of the Excel file to be written
	 * @return Final Message
	 */

	public static String convertOrmToExcel(String inputforYmlFolder, String outputExcelFile) {

		try {
			inputforYmlFolder = FileManager.getFilePath(inputforYmlFolder) + "/";
			// The subfolder sits inside the YAML folder, which must already exist because
			// createDirectory makes only one level.
			intermediateFolder = inputforYmlFolder + "iNtErMeDiAtEsJsOnAuToOrM\\";
			createDirectory(intermediateFolder);
			// Opening the stream before converting creates or truncates the output file, so a
			// failed conversion still leaves a file at that path.
			FileOutputStream oStream = new FileOutputStream(outputExcelFile);
			Workbook workbook = new XSSFWorkbook();
			// The JSON files must exist before the reader scans the intermediate folder, so this
			// call comes first.
			convertYmlToJson(intermediateFolder, inputforYmlFolder);
			LocatorJsonToExcel.addJsonFilesToWorkbook(intermediateFolder, workbook);
			workbook.write(oStream);
			logger.info("Yml sheets of ORM successfully converted as Excel file"
					+ "\n   !!!Thanks for using this utility!!!  ");
			return "Converted";
		} catch (Exception e1) {
			logger.error(e1);
		} finally {
			// Runs on success and on failure, so the intermediate JSON never outlives the call.
			deleteFolder(intermediateFolder);
		}
		// Reached only after an exception was caught and logged.
		return "";
	}

	/**
	 * Same flow as convertOrmToExcel, but the JSON is read by the TCM reader into the workbook.
	 */
	public static String convertTcmToExcel(String inputforYmlFolder, String outputExcelFile) {
		try {
			inputforYmlFolder = FileManager.getFilePath(inputforYmlFolder) + "/";
			intermediateFolder = inputforYmlFolder + "iNtErMeDiAtEsJsOnAuToTcM\\";
			createDirectory(intermediateFolder);
			FileOutputStream oStream = new FileOutputStream(outputExcelFile);
			Workbook workbook = new XSSFWorkbook();
			convertYmlToJson(intermediateFolder, inputforYmlFolder);
			TransformJsonTCM2Xls.readAllFiles(intermediateFolder, workbook, false);
			workbook.write(oStream);
			logger.info("Yml sheets of TCM successfully converted as Excel file"
					+ "\n   !!!Thanks for using this utility!!!  ");
			return "Converted";
		} catch (Exception e1) {
			logger.error(e1);
		} finally {
			deleteFolder(intermediateFolder);
		}
		return "";
	}

	/**
	 * Same flow as convertOrmToExcel, except each YAML file must hold a top-level list, which is
	 * converted by convertYmlListToJson.
	 */
	public static String convertTdmToExcel(String inputforYmlFolder, String outputExcelFile) {

		try {
			inputforYmlFolder = FileManager.getFilePath(inputforYmlFolder) + "/";
			intermediateFolder = inputforYmlFolder + "iNtErMeDiAtEsJsOnAuToTdM\\";
			createDirectory(intermediateFolder);
			FileOutputStream oStream = new FileOutputStream(outputExcelFile);
			Workbook workbook = new XSSFWorkbook();
			convertYmlListToJson(intermediateFolder, inputforYmlFolder);
			TransformJsonTDM2Xls.readAllFiles(intermediateFolder, workbook);
			workbook.write(oStream);
			logger.info("Yml sheets of TDM successfully converted as Excel file"
					+ "\n   !!!Thanks for using this utility!!!  ");
			return "Converted";
		}

		catch (Exception e1) {
			logger.error(e1);
		} finally {
			deleteFolder(intermediateFolder);
		}

		return "";

	}

	
	/**
	 * mkdir creates only the last path element and its result is not checked; an existing folder
	 * is left as is.
	 */
	private static void createDirectory(String jsonFolderpath) {
		String directoryName = jsonFolderpath;
		File directory = new File(directoryName);
		if (!directory.exists()) {
			directory.mkdir();
		}
	}

	/**
	 * Direct entries are deleted first, then FileUtils.deleteDirectory removes the folder and
	 * anything left; a missing folder makes list() return null, so the loop is skipped.
	 */
	private static void deleteFolder(String jsonFolderpath) {
		File index = new File(jsonFolderpath);
		String[] entries = index.list();
		if (entries != null) {
			for (String s : entries) {
				File currentFile = new File(index.getPath(), s);
				currentFile.delete();
			}
		}
		try {
			FileUtils.deleteDirectory(new File(jsonFolderpath));
		} catch (IOException e) {

			// A failed delete is only logged, so the converter's return value is not affected.
			logger.error("Error :( Kindly Contact CATS Admin");
		}
	}

	/**
	 * Collects bare file names, not paths, across calls.
	 */
	private static List<String> fileNames = new ArrayList<String>();

	/**
	 * Recurses into subfolders but stores only each file's name; the folder must be a readable
	 * directory, since listFiles returns null otherwise and the loop throws NullPointerException.
	 */
	public static void collectFileNames(File folder) {
		for (File s : folder.listFiles()) {
			if (s.isDirectory()) {

				collectFileNames(s);
			} else {
				fileNames.add(s.getName());
			}
		}
	}

	private static void convertYmlToJson(String jsonFolderpath, String yamlFolderPath) {

		File folder = new File(yamlFolderPath);
		collectFileNames(folder);
		for (int n = 0; n < fileNames.size(); n++) {
			String fileName = fileNames.get(n);
			String name = null;
			// The base name is everything before the last dot, for example "login.page.yml" gives
			// "login.page"; a name with no dot, or one starting with a dot, leaves name null and
			// the output becomes "null.json".
			if (fileName.indexOf(".") > 0)
				name = fileName.substring(0, fileName.lastIndexOf("."));
			try {
				// Each name is read from the top folder, so a file found in a subfolder is looked
				// up at yamlFolderPath plus its name.
				String content = new String(Files.readAllBytes(Paths.get(yamlFolderPath + fileName)));
				Yaml yaml = new Yaml();
				// A YAML file whose top level is not a mapping fails this cast; the catch logs it
				// and the loop goes on with the next file.
				Map<String, Object> map = (Map<String, Object>) yaml.load(content);
				final JSONObject jConfig = new JSONObject(map);
				try (FileWriter file = new FileWriter(jsonFolderpath + name + ".json")) {
					file.write(jConfig.toJSONString());
					
				}
			} catch (Exception e1) {
				logger.error("Error: Creating Intermediates, Kindly contact admin");
			}
		}
	}

	private static void convertYmlListToJson(String jsonFolderPath, String yamlFolderPath) {

		File folder = new File(yamlFolderPath);
		collectFileNames(folder);
		for (int n = 0; n < fileNames.size(); n++) {
			String fileName = fileNames.get(n);
			String name = null;
			if (fileName.indexOf(".") > 0)
				name = fileName.substring(0, fileName.lastIndexOf("."));
			try {
				String content = new String(Files.readAllBytes(Paths.get(yamlFolderPath + fileName)));
				Yaml yaml = new Yaml();
				ArrayList<String> list = (ArrayList<String>) yaml.load(content);
				// wrap the list in an object to serialise it, then strip the wrapper to keep only the array
				final JSONObject jConfigx = new JSONObject();
				jConfigx.put("tDmHoLdEr", list);
				String originalString = jConfigx.toJSONString();
				// For a list a, b the wrapper gives {"tDmHoLdEr":["a","b"]}; dropping the first
				// character and the key leaves ["a","b"]}, and the next line drops the closing
				// brace to give ["a","b"].
				String requiredString = originalString.substring(1).replace("\"tDmHoLdEr\":", "");
				requiredString = requiredString.substring(0, requiredString.length() - 1);
				try (FileWriter file = new FileWriter(jsonFolderPath + name + ".json")) {
					file.write(requiredString);
					
				}
			} catch (Exception e1) {
				// One bad file is logged and skipped, so the other files are still converted.
				logger.error("Error: Creating Intermediates, Kindly contact admin");
			}
		}
	}

}
