/*
 * Reads JSON input files into CATSInputsVO or CATSBDDInputVO with Jackson, and checks whether a
 * string is well-formed JSON. Callers share one instance obtained through getInstance. Before
 * parsing, the readers may delete files left by a previous run under the generated scenario and
 * testcase paths. Parse failures are logged, the Excel parser error sheet is written, and null is
 * returned instead of an exception.
 */
package com.ixnevio.qa.cats.core.e2j;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.framework.GenerateSeleniumTestCase;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.CATSBDDInputVO;
import com.ixnevio.qa.cats.core.vo.CATSInputsVO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * This class accepts the path of the json files and converts them into actual JAVA VO class objects that contain all the required information.
 */
public class JSonParser {
	
	private static JSonParser instance;

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(JSonParser.class);

	/**
	 * Creates the instance on the first call and hands back that same object afterwards.
	 */
	public static JSonParser getInstance() {
		if (instance == null)
			instance = new JSonParser();
		return instance;
	}

	/**
	 * Deletes only the direct children of the folder; a child that cannot be deleted, such as a
	 * non-empty subfolder, is just logged. File.list returns null when the path is not a
	 * directory, so files.length then throws NullPointerException, which cleanUpPreviousTests
	 * catches.
	 */
	private void deleteExistingFiles(String filePath) {
		File file = new File(filePath);
		String[] files = file.list();
		catsLogger.debug("Deleting " + files.length + " files from " + filePath);
		for (String temp : files) {
			File fileDelete = new File(file, temp);
			if (!fileDelete.delete()) {
				CATSLogger.log("currentFile cannot be deleted");
			}
		}
	}

	/**
	 * A missing file returns null without logging an error or writing the error sheet. type must
	 * be CATSBDDInputVO or a subclass; otherwise the cast fails, and the general Exception branch
	 * returns null.
	 */
	public CATSBDDInputVO json2JavaBDD(String filePath, Class type,
			boolean catsExecute) {
		CATSBDDInputVO deserializedUser = null;

		if (!catsExecute)
			cleanUpPreviousTests();

		File file = new File(filePath);
		if (file.exists()) {
			catsLogger.debug("Opening file " + filePath);

			// Bytes that are not valid UTF-8 are skipped rather than failing the read.
			CharsetDecoder decoder = Charset.forName("utf8").newDecoder();
			decoder.onMalformedInput(CodingErrorAction.IGNORE);
			// the whole JSON document is expected on the first line
			try (FileInputStream fileInput = new FileInputStream(file);
					InputStreamReader inputStreamReader = new InputStreamReader(fileInput, decoder);
					BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {

				String data = null;
				ObjectMapper objectMapper = new ObjectMapper();
				data = bufferedReader.readLine();

				deserializedUser = (CATSBDDInputVO) objectMapper.readValue(data,
						type);

			}

			catch (IOException e) {
				catsLogger
						.error("JSP001 Error while opening IOException in json2JavaBDD: "
								+ e.getMessage(), e);
				ExcelParserErrors
						.convertToExcelSheet(ExcelJSONParser.parserErrorExcelFilePath);
				return null;
			} catch (Exception e) {
				catsLogger
						.debug("JSP001 Error while opening Exception in json2JavaBDD: "
								+ e.getMessage(), e);
				ExcelParserErrors
						.convertToExcelSheet(ExcelJSONParser.parserErrorExcelFilePath);
				catsLogger.error("Exception Occured: ", e);
				return null;
			}
		}

		return deserializedUser;
	}

	/**
	 * Clearing both generated folders is best effort: a null path or a missing folder shows up as
	 * NullPointerException and is only logged at debug level.
	 */
	void cleanUpPreviousTests() {
		try {
			deleteExistingFiles(GenerateSeleniumTestCase.getTestsGeneratedPath(
					"scenario", null));
			deleteExistingFiles(GenerateSeleniumTestCase.getTestsGeneratedPath(
					"testcase", null));
		} catch (NullPointerException e) {
			catsLogger.debug("Could not delete files: Path specified incorrectly");
		}
	}

	/**
	 * Returns true or throws, and never returns false. Syntax errors become CATSBaseException;
	 * other I/O failures are rethrown as a new IOException carrying only the original's text.
	 */
	public static boolean isValidJSON(final String jsonInString)
			throws CATSBaseException, IOException {
		try {
			final ObjectMapper mapper = new ObjectMapper();
			try (JsonParser jsonParser = mapper.getFactory().createParser(jsonInString)) {
				// read every token so that syntax errors surface
				while (jsonParser.nextToken() != null) {
				}
				return true;
			} catch (final JsonParseException jpe) {
				throw new CATSBaseException(jpe.toString());
			}
		} catch (IOException ioe) {
			throw new IOException(ioe.toString());
		}
	}

	/**
	 * Function to convert a JSON file (in String format) to a Java ATOMIC object.
	 */
	public CATSInputsVO json2Java(String filePath, Class type,
			boolean catsExecute) {
		CATSInputsVO deserializedUser = null;

		if (!catsExecute)
			cleanUpPreviousTests();

		File file = new File(filePath);
		if (file.exists()) {

			CharsetDecoder decoder = Charset.forName("utf8").newDecoder();
			decoder.onMalformedInput(CodingErrorAction.IGNORE);
			try (FileInputStream fileInput = new FileInputStream(file);
					InputStreamReader inputStreamReader = new InputStreamReader(fileInput, decoder);
					BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {

				String data = null;
				ObjectMapper objectMapper = new ObjectMapper();
				data = bufferedReader.readLine();
				
				deserializedUser = (CATSInputsVO) objectMapper.readValue(data,
						type);

			} catch (Exception e) {
				// Same flow as json2JavaBDD, except that every failure, I/O errors included, is
				// logged only at debug level.
				catsLogger.debug("JSP002: Error in JSON2Java : "
						+ e.getMessage(), e);
				ExcelParserErrors
						.convertToExcelSheet(ExcelJSONParser.parserErrorExcelFilePath);
				return null;
			}
		}
		return deserializedUser;
	}

	/**
	 * Reads the whole file at once and ignores unknown properties.
	 */
	public CATSInputsVO json2JavaY(String filePath, Class type) {
		try {
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(
					DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			// Unlike the other two readers, this one clears previously generated tests on every
			// call.
			cleanUpPreviousTests();
			catsLogger.debug("Opening file " + filePath);
			byte[] encoded = Files.readAllBytes(Paths.get(filePath));
			// new String replaces invalid UTF-8 with replacement characters rather than dropping
			// it; a missing file throws here and ends in the catch, which writes the error sheet
			// and returns null.
			String json = new String(encoded, StandardCharsets.UTF_8);
			CATSInputsVO deserializedUser = objectMapper.readValue(json,
					CATSInputsVO.class);
			return deserializedUser;
		} catch (Exception e) {
			catsLogger.debug("JSP003: Error in json2JavaY : " + e.getMessage(),
					e);
			ExcelParserErrors
					.convertToExcelSheet(ExcelJSONParser.parserErrorExcelFilePath);
			return null;
		}
	}

}
