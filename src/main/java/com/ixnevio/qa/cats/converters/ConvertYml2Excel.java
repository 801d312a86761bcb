package com.ixnevio.qa.cats.converters;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSIOUtils;
import com.ixnevio.qa.cats.json2excel.converters.TransformJsonORM2Xls;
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
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 *
 * Converter class to convert yml (ORM and TCM and TDM) files into Excel files
 */
public class ConvertYml2Excel {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ConvertYml2Excel.class);

	/**
	 * Intermediate JSON folder of the conversion in progress. Orm, Tcm and Tdm all share it.
	 */
	private static String INPUTJSONFOLDERFILEPATHFORJSON = "";

	private static final String CONVERTED = "Converted";

	/**
	 * Converts the YML files back into ORM formatted Excel File
	 *
	 * @param inputforYmlFolder
	 *            The path of the yml folder
	 * @param outputExcelFile
	 *            The path of the output ORM excel file
	 * @return "Converted" on success, otherwise an empty string
	 */

	public static String Orm(String inputforYmlFolder, String outputExcelFile) {
		// The output file is opened, and truncated, before any yml is read, so it exists even when
		// conversion fails.
		try (FileOutputStream oStream = new FileOutputStream(outputExcelFile);
				Workbook workbook = new XSSFWorkbook();) {
			inputforYmlFolder = CATSIOUtils.getPath(inputforYmlFolder) + "/";
			// The intermediate folder sits inside the yml folder and is joined with a slash
			// separator.
			INPUTJSONFOLDERFILEPATHFORJSON = inputforYmlFolder + "iNtErMeDiAtEsJsOnAuToOrM/";
			init(INPUTJSONFOLDERFILEPATHFORJSON);
			createIntermediates(INPUTJSONFOLDERFILEPATHFORJSON, inputforYmlFolder);
			TransformJsonORM2Xls.readAllFiles(INPUTJSONFOLDERFILEPATHFORJSON, workbook);
			workbook.write(oStream);
			catsLogger.info(
					"Yml sheets of ORM successfully converted as Excel file\n   !!!Thanks for using this utility!!!  ");
			// Cleanup runs only on the success path. A failure leaves the intermediate folder in
			// place and gives an empty result.
			destroyFolder(INPUTJSONFOLDERFILEPATHFORJSON);
			return CONVERTED;
		} catch (Exception e) {
			catsLogger.console("Error msg: " + e.getMessage());
		}
		return "";
	}

	/**
	 * Converts the YML files back into TCM formatted Excel File
	 *
	 * @param inputforYmlFolder
	 *            The path of the yml folder
	 * @param outputExcelFile
	 *            The path of the output TCM excel file
	 * @return "Converted" on success, otherwise an empty string
	 */

	public static String Tcm(String inputforYmlFolder, String outputExcelFile) {

		// Unlike Orm and Tdm, any Exception is caught, and the finally block removes the
		// intermediate folder on success or failure.
		try {
			inputforYmlFolder = CATSIOUtils.getPath(inputforYmlFolder) + "/";
			// Set before the output file is opened, so a failure to open it still cleans up this
			// call's folder.
			INPUTJSONFOLDERFILEPATHFORJSON = inputforYmlFolder + "iNtErMeDiAtEsJsOnAuToTcM/";
			init(INPUTJSONFOLDERFILEPATHFORJSON);
			try (FileOutputStream oStream = new FileOutputStream(outputExcelFile);
					Workbook workbook = new XSSFWorkbook();) {
				createIntermediates(INPUTJSONFOLDERFILEPATHFORJSON, inputforYmlFolder);
				TransformJsonTCM2Xls.readAllFiles(INPUTJSONFOLDERFILEPATHFORJSON, workbook, false);
				workbook.write(oStream);
				catsLogger.info(
						"Yml sheets of TCM successfully converted as Excel file\n   !!!Thanks for using this utility!!!  ");
				return CONVERTED;
			}
		} catch (Exception e) {
			catsLogger.error(e);
			return "";
		} finally {
			destroyFolder(INPUTJSONFOLDERFILEPATHFORJSON);
		}

	}

	/**
	 * Converts the TDM YML files back into TDM formatted Excel File
	 *
	 * @param inputforYmlFolder
	 *            The path of the yml folder
	 * @param outputExcelFile
	 *            The path of the output TDM excel file
	 * @return "Converted" on success, otherwise an empty string
	 */

	public static String Tdm(String inputforYmlFolder, String outputExcelFile) {
		try (FileOutputStream oStream = new FileOutputStream(outputExcelFile);
				Workbook workbook = new XSSFWorkbook();) {
			inputforYmlFolder = CATSIOUtils.getPath(inputforYmlFolder) + "/";
			INPUTJSONFOLDERFILEPATHFORJSON = inputforYmlFolder + "iNtErMeDiAtEsJsOnAuToTdM/";
			init(INPUTJSONFOLDERFILEPATHFORJSON);
			// TDM yml files hold top-level lists, so they use their own intermediate step.
			createIntermediatesTDM(INPUTJSONFOLDERFILEPATHFORJSON, inputforYmlFolder);
			TransformJsonTDM2Xls.readAllFiles(INPUTJSONFOLDERFILEPATHFORJSON, workbook);
			workbook.write(oStream);
			catsLogger.info(
					"Yml sheets of TDM successfully converted as Excel file\n   !!!Thanks for using this utility!!!  ");
			destroyFolder(INPUTJSONFOLDERFILEPATHFORJSON);
			return CONVERTED;
		} catch (Exception e) {
			catsLogger.console("Error msg: " + e.getMessage());
		}
		return "";
	}

	private static List<String> listOfFiles = new ArrayList<>();

	/**
	 * mkdir creates only the last path element, so the yml folder must already exist. Its result
	 * is not checked.
	 */
	private static void init(String jsonFolderpath) {
		String directoryName = jsonFolderpath;
		File directory = new File(directoryName);
		if (!directory.exists()) {
			directory.mkdir();
		}
	}

	/**
	 * Deletes direct entries first, then the folder itself. A failed folder delete is logged, not
	 * thrown.
	 */
	private static void destroyFolder(String jsonFolderpath) {
		File index = new File(jsonFolderpath);
		String[] entries = index.list();
		for (String entryName : entries == null ? new String[0] : entries) {
			File currentFile = new File(index.getPath(), entryName);
			currentFile.delete();
		}
		// final step deleting the directory itself
		try {
			FileUtils.deleteDirectory(new File(jsonFolderpath));
		} catch (IOException e) {
			catsLogger.error("Error :( Kindly Contact CATS Admin");
		}
	}

	/**
	 * Recurses into subfolders but records bare names, so nested files are later looked up in the
	 * top folder only.
	 */
	public static void listFilesForFolder(final File folder) {
		File[] entries = folder.listFiles();
		if (entries == null) {
			return;
		}
		for (final File fileEntry : entries) {
			if (fileEntry.isDirectory()) {
				listFilesForFolder(fileEntry);
			} else {
				listOfFiles.add(fileEntry.getName());
			}
		}
	}

	private static void createIntermediates(String jsonFolderpath, String yamlFolderPath) {
		File folder = new File(yamlFolderPath);
		listOfFiles.clear();
		listFilesForFolder(folder);
		for (int n = 0; n < listOfFiles.size(); n++) {
			String fileName = listOfFiles.get(n);
			String name = null;
			// The base name is cut at the last dot: "orm.yml" gives "orm" and then "orm.json". A
			// name with no dot after position 0 leaves name null, giving "null.json".
			if (fileName.indexOf('.') > 0) {
				name = fileName.substring(0, fileName.lastIndexOf('.'));
			}
			try {
				// Bytes are decoded with the platform default charset.
				String content = new String(Files.readAllBytes(Paths.get(yamlFolderPath + fileName)));
				Yaml yaml = new Yaml(new SafeConstructor(new LoaderOptions()));
				// The top level must be a mapping. Otherwise the assignment fails, that file is
				// logged and skipped, and the loop goes on.
				Map<String, Object> map = yaml.load(content);
				JSONObject jConfig = new JSONObject(map);
				try (FileWriter fileWriter = new FileWriter(jsonFolderpath + name + ".json")) {
					fileWriter.write(jConfig.toJSONString());
				}
			} catch (Exception e) {
				catsLogger.error("Error: Creating Intermediates, Kindly contact admin");
			}
		}
	}

	/**
	 * Create JSON from YAML file
	 *
	 * @param jsonFolderPath
	 * @param yamlFolderPath
	 */
	private static void createIntermediatesTDM(String jsonFolderPath, String yamlFolderPath) {
		File folder = new File(yamlFolderPath);
		listOfFiles.clear();
		listFilesForFolder(folder);
		for (int n = 0; n < listOfFiles.size(); n++) {
			String fileName = listOfFiles.get(n);
			String name = null;
			if (fileName.indexOf('.') > 0) {
				name = fileName.substring(0, fileName.lastIndexOf('.'));
			}
			try {
				String content = new String(Files.readAllBytes(Paths.get(yamlFolderPath + fileName)));
				Yaml yaml = new Yaml(new SafeConstructor(new LoaderOptions()));
				ArrayList<String> list = yaml.load(content);
				JSONObject tdmConfig = new JSONObject();

				// The list is wrapped under a placeholder key only to serialize it, then the key
				// and outer braces are stripped. {"tDmHoLdEr":["a","b"]} becomes ["a","b"].
				tdmConfig.put("tDmHoLdEr", list);
				String originalString = tdmConfig.toJSONString();
				String requiredString = originalString.substring(1).replace("\"tDmHoLdEr\":", "");
				requiredString = requiredString.substring(0, requiredString.length() - 1);
				try (FileWriter fileWriter = new FileWriter(jsonFolderPath + name + ".json")) {
					fileWriter.write(requiredString);
				}
			} catch (Exception e) {
				catsLogger.error("Error: Creating Intermediates, Kindly contact admin");
			}
		}
	}
}
