package com.ixnevio.qa.cats.core.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class provides common file helpers.
 * This class checks input string is formatted as JSON or XML.
 */

public class CATSFileUtilities {

	/**
	 * Instantiate a new CATS file utilities.
	 */
	private CATSFileUtilities() {
        //hide utility class constructor
    }

	/**
	 * to log the class result into log files
	 */
	private static Logger catsLogger = LoggerFactory.getLogger(CATSFileUtilities.class);
	
	/**
	 * @param file
	 * @return returns XML or JSON based on format
	 */
	public static String checkFileisXMLorJSON(String file) {

		// Result is "json", "xml" or null; JSON is tried first.
		String result = null;
		Boolean isJsonFile = Boolean.FALSE;
		
		// Check for JSON
		try {
			JsonParser parser = new JsonParser();
			// The argument is content, not a path. A bare primitive parses but is not an object or
			// array, so it falls through to the XML check.
			JsonElement jsonElement = parser.parse(file);
			
			if(jsonElement.isJsonObject() || jsonElement.isJsonArray()) {
				catsLogger.debug("Given file is JSON file");
				result = "json";
				isJsonFile = Boolean.TRUE;
			}
		}
		catch(Exception e) {
			catsLogger.info(e.getMessage());
		}
		

		// Check for XML
		if (!isJsonFile) {
			try {
			    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			    // A document with a DOCTYPE fails here and is reported as neither format.
			    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		        factory.newDocumentBuilder().parse(
		        		new ByteArrayInputStream(file.getBytes("UTF-8"))
	        		);
		        catsLogger.debug("Given file is XML file");
		        result = "xml";
		    }
		    catch (Exception e) {
		    	catsLogger.info(e.getMessage());
		    }
		}
		
		if (result == null) {
			catsLogger.debug("Given file is neither JSON nor XML ");
		}

		return result;
	}

	/**
	 * Moves the source to the target; if the files are in use, copies the directory instead.
	 *
	 * @param from the source path
	 * @param to the target path
	 */
	public static void moveElseCopy(Path from, Path to) {
		// FileSystemException extends IOException, so its catch must stay first or the copy
		// fallback never runs. A missing source does nothing.
		try {
			if (Files.exists(from)) {
				Files.move(from, to, StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (FileSystemException e) {
			String exc = "Cannot move the reports to Archive as files are currently in use. Copying instead." + e;
			catsLogger.info(exc);
			try {
				// The copy leaves the source in place. copyDirectory needs a directory, so a file
				// source ends in the error log.
				FileUtils.copyDirectory(from.toFile(), to.toFile());
			}catch (Exception ffe) {
				catsLogger.error("Exception occured while copying " , ffe);
			}
		} catch (IOException e) {
			catsLogger.error("Exception occured while copying " , e);
		}
	}


	/**
	 * Create the File if parent folders doesn't exists.
	 *
	 * @param file the file
	 * @return the file
	 */
	public static File createParentFolders(File file) {
		// A path with no parent makes getParent null, and the File constructor then throws
		// NullPointerException.
		File fold = new File(file.getParent());
		if(!fold.exists()) {
			// Only the folders are created, never the file itself; the mkdirs result is not
			// checked.
			fold.mkdirs();
		}
		return file;
	}
	
	/**
	 * Creates the parent folders.
	 *
	 * @param path the path
	 * @return the file
	 */
	public static File createParentFolders(String path) {
		File file = new File(path);
		return createParentFolders(file);
	}

}
