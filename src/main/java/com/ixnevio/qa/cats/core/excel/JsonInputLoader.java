package com.ixnevio.qa.cats.core.excel;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnevio.qa.cats.core.e2j.ExcelJSONParser;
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

/**
 * Loads framework input objects from JSON files. Read failures are logged and returned as null
 * instead of being thrown.
 */
public class JsonInputLoader {

    private static JsonInputLoader instance;

    private static CATSLogger logger =
            CATSLogger.getInstance(JsonInputLoader.class);

    public static JsonInputLoader getInstance() {
        if (instance == null) {
            instance = new JsonInputLoader();
        }
        return instance;
    }

    /**
     * Method to delete files from any path passed
     *
     * @param filePath The Path that contains the files that need to be deleted
     *                 This will delete all files located directly under specified path
     */
    private void deleteFiles(String filePath) {
        File file = new File(filePath);
        // list() returns null when the path is not a directory. The resulting NullPointerException
        // is caught in deleteGeneratedFiles.
        String[] files = file.list();

        logger.debug("Deleting " + files.length + " files from " + filePath);

        // Only direct children are removed. The delete() results are ignored, so non-empty
        // subdirectories remain.
        for (String temp : files) {
            File fileDelete = new File(file, temp);
            fileDelete.delete();
        }
    }

    /**
     * This function reads CATSBDDInputVO from jsonFilePath.
     *
     * @param jsonFilePath             - the path of the json file to be read.
     * @param type                     - the type of the CATSBDDInputVO, the argument should be something like <code>
     *                                 CATSBDDInputVO.class</code>
     * @param executeFlag   when false, previously generated files are deleted first
     * @return BDDInputVO the BDDInputVO object present in json file, or null if it cannot be read
     */
    public CATSBDDInputVO readBDDInput(String jsonFilePath, Class type, boolean executeFlag) {

        // Cleanup runs before the existence check, so it still happens when the input file is
        // missing.
        if (!executeFlag) deleteGeneratedFiles();

        File inputFile = new File(jsonFilePath);

        if (!inputFile.exists()) {
            return null;
        }

        logger.debug("Opening file " + jsonFilePath);

        CharsetDecoder decoder = Charset.forName("utf8").newDecoder();
        // Malformed UTF-8 bytes are dropped instead of making the read fail.
        decoder.onMalformedInput(CodingErrorAction.IGNORE);

        try (FileInputStream fis = new FileInputStream(new File(jsonFilePath));
             InputStreamReader isr = new InputStreamReader(fis, decoder);
             BufferedReader br = new BufferedReader(isr)) {

            CATSBDDInputVO bddInputVO;
            ObjectMapper objectMapper = new ObjectMapper();
            // Only the first line is parsed, so the whole JSON document must sit on a single line.
            bddInputVO = (CATSBDDInputVO) objectMapper.readValue
                    (br.readLine(), type);
            return bddInputVO;
        } catch (IOException ex) {
            logger.debug("JSP001 Error while opening " +
                    "IOException in json2JavaBDD: " + ex.getMessage(), ex);
            return null;
        } catch (Exception ex) {
            logger.debug("JSP001 Error while opening Exception in " +
                    "json2JavaBDD: " + ex.getMessage(), ex);

            // Only failures that are not IOExceptions, such as the cast to CATSBDDInputVO, write
            // the error report.
            ErrorLog.writeErrorReport(ExcelJSONParser.parserErrorExcelFilePath);
            logger.error("Exception Occured: ", ex);
            return null;
        }
    }

    void deleteGeneratedFiles() {
        try {
            deleteFiles(GenerateSeleniumTestCase.getTestsGeneratedPath
                    ("scenario", null));
            deleteFiles(GenerateSeleniumTestCase.getTestsGeneratedPath
                    ("testcase", null));
        } catch (NullPointerException ex) {
            logger.debug("Could not delete files: Path specified incorrectly");
        }
    }

    /**
     * Returns true or throws. It never returns false.
     */
    public static boolean isValidJson(String json) throws
            CATSBaseException, IOException {
        boolean valid = false;

        try (JsonParser parser = new ObjectMapper().getFactory()
                .createParser(json)) {
            // reading every token makes malformed input throw
            while (parser.nextToken() != null) {
            }
            valid = true;
        } catch (JsonParseException jpe) {
            throw new CATSBaseException(jpe.toString());
        } catch (IOException ioe) {
            throw new IOException(ioe.toString());
        }

        return valid;
    }

    /**
     * This function reads CATSInputsVO from jsonFilePath.
     *
     * @param jsonFilePath             - the path of the json file to be read.
     * @param type                     - the type of the CATSInputsVO, the
     *                                 argument should be
     *                                 something like <code>CATSInputsVO.class
     *                                 </code>
     * @param executeFlag   when false, previously generated files are deleted first
     * @return CATSInputsVO the CATSInputsVO object present in json file, or null if it cannot be read
     */

    public CATSInputsVO readInputs(String jsonFilePath, Class type,
                                   boolean executeFlag) {

        if (!executeFlag) deleteGeneratedFiles();

        File inputFile = new File(jsonFilePath);

        if (!inputFile.exists()) {
            return null;
        }

        CharsetDecoder decoder = Charset.forName("utf8").newDecoder();
        decoder.onMalformedInput(CodingErrorAction.IGNORE);

        try (FileInputStream fis = new FileInputStream(new File(jsonFilePath));
             InputStreamReader isr = new InputStreamReader(fis, decoder);
             BufferedReader br = new BufferedReader(isr)) {

            CATSInputsVO catsInputsVO;
            ObjectMapper objectMapper = new ObjectMapper();
            String data = br.readLine();
            catsInputsVO = (CATSInputsVO) objectMapper.readValue(data, type
            );

            return catsInputsVO;
        } catch (Exception ex) {
            // Unlike readBDDInput, every failure here, including I/O and parse errors, writes the
            // error report.
            logger.debug("JSP002: Error in JSON2Java : " + ex.getMessage(), ex);
            ErrorLog.writeErrorReport(ExcelJSONParser.parserErrorExcelFilePath);
            return null;
        }
    }
}
