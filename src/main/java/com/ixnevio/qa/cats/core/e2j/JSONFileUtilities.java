/*
 * Manages the generated JSON data file, whose path is kept in one static field shared by all
 * callers. archiveOldJsonFile sets that path to cats-data.json under the input.path folder and
 * moves any existing file aside, so it or setJsonFilePath must run before saveJsonFile.
 * saveJsonFile serializes an object with Jackson, writes it as UTF-8 and then checks that it
 * parses. Write and validation problems are recorded in ExcelParserErrors instead of thrown.
 */
package com.ixnevio.qa.cats.core.e2j;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSDateTimeUtilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class JSONFileUtilities {

	private static CATSLogger catsLogger = CATSLogger.getInstance(JSONFileUtilities.class);

	private static String jsonFilePath;

	public static void setJsonFilePath(String filePath) {

		jsonFilePath = filePath;

	}

	public static String getJsonFilePath() {
		return jsonFilePath;
	}

	public static void archiveOldJsonFile() throws IOException {
		String outputPath = PropertiesCache.get("input.path");

		setJsonFilePath(outputPath + File.separator + "cats-data.json");
		String filename = getJsonFilePath();

		if (null == filename || filename.isEmpty()) {
			catsLogger.error("Json file name is null");
			ExcelParserErrors.addError("JSON file name is null", "JSON filename", null);
		}
		File file = new File(filename);
		if (file.exists() && !file.isDirectory()) {
			catsLogger.debug("Archive : Previous Input Exists ! : Action : File will be Archived");
			// The archive keeps the old name and adds an underscore, a timestamp and .archived, so
			// each archive carries the time it was made.
			File f = new File(filename + "_" + CATSDateTimeUtilities.getTimeStampStr() + ".archived");
			Files.move(Paths.get(file.getCanonicalPath()), Paths.get(f.getCanonicalPath()));
		} else {
			catsLogger.debug("Previous Input Does Not Exists ! : Action : No Action");
		}

	}

	protected void saveJsonFile(Object rootObj) throws IOException {
		String ref = "Generated JSON File";
		// Jackson serialization errors are not caught here and propagate as IOException.
		String jsonStr = new ObjectMapper().writeValueAsString(rootObj);
		String fileName = jsonFilePath;

		if (null == fileName || fileName.isEmpty()) {
			catsLogger.error("Json file name is null");
			ExcelParserErrors.addError("JSON file name is null", "JSON filename", null);
		}

		try (Writer fileWriter = new OutputStreamWriter(new FileOutputStream(Paths.get(fileName).toFile()),
				StandardCharsets.UTF_8)) {
			fileWriter.write(jsonStr);

		} catch (FileNotFoundException ffe) {

			ExcelParserErrors.addError("File not found json file ", ref, null);
			// Both write failures return early, so validation runs only after the file was written
			// in full.
			return;
		} catch (IOException e) {
			ExcelParserErrors.addError("Error during write json file ", ref, null);
			return;
		}

		try {
			// This parses the in-memory string, not the file read back from disk.
			if (!JSonParser.isValidJSON(jsonStr)) {
				ExcelParserErrors.addError("Generated JSON is not valid", "Generated File", null);
			}
		} catch (IOException e) {
			ExcelParserErrors.addError("Error during write json file ", ref, null);
		} catch (Exception e) {
			ExcelParserErrors.addError("Error in JSON file ", ref, null);
		}
	}

}
