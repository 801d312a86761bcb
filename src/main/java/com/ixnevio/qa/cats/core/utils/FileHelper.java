package com.ixnevio.qa.cats.core.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.FileUtils;

public class FileHelper {

	private FileHelper() {
		// To hide the implicit public constructor
	}

	private static CATSLogger logger = CATSLogger.getInstance(FileHelper.class);

	/**
	 * This function will get the file type as String
	 * 
	 * @param file
	 * @return "json", "xml" or null
	 */
	public static String detectFileType(String file) {
		// The argument is the content itself, not a path. JSON is tried first, and a bare JSON
		// primitive such as 123 does not count, so it falls through to the XML check. Null or
		// unparsable content returns null.
		String result = null;
		Boolean isJsonFile = Boolean.FALSE;
		try {
			JsonParser parser = new JsonParser();
			JsonElement jsonElement = parser.parse(file);
			if (jsonElement.isJsonObject() || jsonElement.isJsonArray()) {
				// File type is "json"
				logger.debug("Given file is JSON file");
				result = "json";
				isJsonFile = Boolean.TRUE;
			}
		} catch (Exception e) {
			// Not JSON
		}
		if (!isJsonFile) {
			try {
				// External entities and DTD loading are turned off, so this check only tests
				// well-formedness and fetches nothing outside the content.
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				factory.setExpandEntityReferences(false);
				factory.newDocumentBuilder()
						.parse(new ByteArrayInputStream(file.getBytes("UTF-8")));
				// File type is "xml"
				logger.debug("Given file is XML file");
				result = "xml";
			} catch (Exception e) {
				// Not XML
			}
		}
		if (result == null) {
			logger.debug("Given file is neither JSON nor XML ");
		}
		return result;
	}

	/**
	 * Moving the files to the destination <br>
	 * If Move fails as files are currently in Use then copies.
	 *
	 * @param source - from path <br>
	 *               Takes dir path
	 * @param dest   - to path <br>
	 *               Takes dir path
	 */
	public static void archiveFile(Path source, Path dest) {
		try {
			if (Files.exists(source)) {
				Files.move(source, dest, StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (FileSystemException fse) {
			// This catch must stay above the IOException one. It also catches a non-empty
			// destination directory, in which case the copy merges into dest and source stays in
			// place.
			logger.info("Cannot move the reports to Archive as files are currently in use. Copying instead." + fse);
			try {
				FileUtils.copyDirectory(source.toFile(), dest.toFile());
			} catch (Exception ffe) {
				logger.error("Exception occured while copying ", ffe);
			}
		} catch (IOException exe) {
			logger.error("Exception occured while copying ", exe);
		}
	}

}
