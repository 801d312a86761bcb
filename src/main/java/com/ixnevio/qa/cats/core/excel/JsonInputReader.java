/*
 * Reads a JSON test-input file into a CATS value object. Before each read it empties the generated
 * "scenario" and "testcase" folders. readBddInput and readInputs parse only the first line of the
 * file, while readInputsLenient parses the whole file with a relaxed mapper. Every failure is
 * logged, added to ErrorLog and written as a report, and the method then returns null. isValidJson
 * is a static check that walks every token. The class keeps one lazily created instance and a
 * static logger.
 */
package com.ixnevio.qa.cats.core.excel;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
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

public class JsonInputReader {

	private static JsonInputReader instance = null;

	private static CATSLogger logger = CATSLogger.getInstance(JsonInputReader.class);

	/**
	 * The instance is created on the first call, and every later call returns that same object.
	 */
	public static JsonInputReader getInstance() {
		if (instance == null)
			instance = new JsonInputReader();
		return instance;
	}

	/**
	 * Only direct entries are removed. A non-empty subdirectory stays, because File.delete fails
	 * on it and the result is ignored. If the path is not a directory, list() returns null and the
	 * NPE reaches deleteGeneratedFiles.
	 */
	private void deleteFiles(String filePath) {

		File file = new File(filePath);
		String[] fileList = file.list();
		logger.debug("Deleting " + fileList.length + " files from " + filePath);
		for (String fileName : fileList) {
			// list() gives bare names, so each one is resolved against the directory to get a
			// deletable path.
			File fileDelete = new File(file, fileName);
			fileDelete.delete();
		}
	}

	/**
	 * Generated files are cleared before the input is read, so they are gone even when reading
	 * fails. The whole JSON must sit on the file's first line, because only that line is parsed.
	 */
	public CATSBDDInputVO readBddInput(String jsonFilePath, Class javaClass) {
		deleteGeneratedFiles();
		logger.debug("Opening file " + jsonFilePath);
		CATSBDDInputVO catsInputList = null;
		// A new decoder is built for each read, because a CharsetDecoder keeps state between
		// calls.
		final CharsetDecoder decoder = Charset.forName("utf8").newDecoder();
		// Malformed UTF-8 bytes are dropped silently instead of failing the read.
		decoder.onMalformedInput(CodingErrorAction.IGNORE);
		try (FileInputStream fis = new FileInputStream(new File(jsonFilePath));
				InputStreamReader isr = new InputStreamReader(fis, decoder);
				BufferedReader reader = new BufferedReader(isr)) {

			ObjectMapper objectMapper = new ObjectMapper();
			// Because javaClass is a raw Class, readValue returns Object. If javaClass is not
			// compatible with CATSBDDInputVO, the cast throws ClassCastException, which the
			// generic catch handles. An empty file gives a null first line, and that failure also
			// ends in a catch.
			catsInputList = (CATSBDDInputVO) objectMapper.readValue(reader.readLine(), javaClass);

		} catch (IOException e) {
			logger.error("Error while opening FileInputStream in JSON2Java 2: " + e.getMessage());
			ErrorLog.addError("CATS_INPUT_JSON_PATH is set incorrectly or CATSConfig.properties file not found",
					CATSGlobal.configFolderLocation + File.separator + "CATSConfig.properties", null);
			// The error report is written to ExcelJSONParser.outputFilePath on each failure, not
			// collected for later.
			ErrorLog.writeErrorReport(ExcelJSONParser.outputFilePath);
		} catch (Exception e) {
			logger.error("Error in JSON2Java 2: " + e.getMessage());
			ErrorLog.addError("CATS_INPUT_JSON_PATH is set incorrectly or CATSConfig.properties file not found",
					CATSGlobal.configFolderLocation + File.separator + "CATSConfig.properties", null);
			ErrorLog.writeErrorReport(ExcelJSONParser.outputFilePath);
			logger.error("Exception Occured: ", e);
		}
		// The result is null whenever parsing failed, so callers must check it before use.
		return catsInputList;
	}

	/**
	 * If the scenario path fails with an NPE, the testcase folder is not cleared either.
	 */
	void deleteGeneratedFiles() {
		try {
			// The scenario folder is cleared first, and both paths are requested with a null
			// second argument.
			deleteFiles(GenerateSeleniumTestCase.getTestsGeneratedPath("scenario", null));

			deleteFiles(GenerateSeleniumTestCase.getTestsGeneratedPath("testcase", null));
		} catch (NullPointerException npe) {
			logger.debug("Could not delete files: Path specified incorrectly");
		}
	}

	/**
	 * This returns true or throws; it never returns false.
	 */
	public static boolean isValidJson(String json) throws CATSBaseException, IOException {
		boolean valid = false;
		// The parser comes from a fresh ObjectMapper's factory, and try-with-resources closes it
		// on success and on failure.
		try (JsonParser parser = new ObjectMapper().getFactory().createParser(json);) {
			// read through every token; malformed input fails with a parse exception
			while (parser.nextToken() != null) {
			}
			// This line is reached only after nextToken returns null at end of input. For example,
			// {"a":1} yields START_OBJECT, FIELD_NAME, VALUE_NUMBER_INT and END_OBJECT, then null.
			// Several root values separated by whitespace also pass.
			valid = true;
		} catch (JsonParseException jpe) {
			// JsonParseException extends IOException, so this catch must stay before the
			// IOException catch or it would never run.
			throw new CATSBaseException(jpe.toString());
		} catch (IOException ioe) {
			// The new IOException carries only the original's toString text as its message.
			throw new IOException(ioe.toString());
		}

		return valid;
	}

	public CATSInputsVO readInputs(String jsonFilePath, Class javaClass) {
		// As in readBddInput, the folders are cleared before the file is opened, so a bad path
		// still empties them.
		deleteGeneratedFiles();

		logger.debug("Opening file " + jsonFilePath);
		CATSInputsVO catsInputList = null;
		final CharsetDecoder decoder = Charset.forName("utf8").newDecoder();
		decoder.onMalformedInput(CodingErrorAction.IGNORE);
		try (FileInputStream fis = new FileInputStream(new File(jsonFilePath));
				InputStreamReader isr = new InputStreamReader(fis, decoder);
				BufferedReader reader = new BufferedReader(isr)) {
			ObjectMapper objectMapper = new ObjectMapper();
			// Only the first line is parsed, so the JSON must fit on one line, just as in
			// readBddInput.
			catsInputList = (CATSInputsVO) objectMapper.readValue(reader.readLine(), javaClass);

		} catch (IOException e) {
			logger.error("Error while opening FileInputStream in JSON2Java : " + e.getMessage());
			ErrorLog.addError("CATS_INPUT_JSON_PATH is set incorrectly or CATSConfig.properties file not found",
					CATSGlobal.configFolderLocation + File.separator + "CATSConfig.properties", null);
			ErrorLog.writeErrorReport(ExcelJSONParser.outputFilePath);
		} catch (Exception e) {
			logger.error("Error in JSON2Java : " + e.getMessage());
			ErrorLog.addError("CATS_INPUT_JSON_PATH is set incorrectly or CATSConfig.properties file not found",
					CATSGlobal.configFolderLocation + File.separator + "CATSConfig.properties", null);
			ErrorLog.writeErrorReport(ExcelJSONParser.outputFilePath);
			logger.error("Exception Occured: ", e);
		}
		return catsInputList;
	}

	/**
	 * The whole file is read, so multi-line JSON works here. Unknown properties are skipped, and
	 * invalid UTF-8 becomes U+FFFD.
	 */
	public CATSInputsVO readInputsLenient(String jsonFilePath, Class javaClass) {
		CATSInputsVO catsInputList = null;
		try {
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			// The mapper is configured before cleanup and reading, but the order has no effect
			// because nothing else uses the mapper first.
			deleteGeneratedFiles();
			logger.debug("Opening file " + jsonFilePath);
			// The whole file is loaded into memory at once before it is decoded.
			byte[] encoded = Files.readAllBytes(Paths.get(jsonFilePath));
			String json = new String(encoded, StandardCharsets.UTF_8);
			// The target type here is fixed to CATSInputsVO, so the readValue result needs no
			// cast.
			catsInputList = objectMapper.readValue(json, CATSInputsVO.class);
		} catch (IOException e) {
			logger.error("Error while opening FileInputStream in Json2Java : " + e.getMessage());
			ErrorLog.addError("CATS_INPUT_JSON_PATH is set incorrectly or CATSConfig.properties file not found",
					CATSGlobal.configFolderLocation + File.separator + "CATSConfig.properties", null);
			ErrorLog.writeErrorReport(ExcelJSONParser.outputFilePath);
		} catch (Exception e) {
			logger.error("Error in JSON2Java : " + e.getMessage());
			ErrorLog.addError("CATS_INPUT_JSON_PATH is set incorrectly or CATSConfig.properties file not found",
					CATSGlobal.configFolderLocation + File.separator + "CATSConfig.properties", null);
			ErrorLog.writeErrorReport(ExcelJSONParser.outputFilePath);
			logger.error("Exception occured:", e);
		}
		// As with the other readers, the caller gets null after any failure, once it has been
		// logged and reported.
		return catsInputList;
	}
}
