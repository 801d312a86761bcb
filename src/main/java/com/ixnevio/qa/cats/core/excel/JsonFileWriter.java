/*
 * Writes the JSON form of an object to cats-data.json inside the directory named by the input.path
 * property. Before that, `prepareOutputFile` renames any earlier file with a timestamp suffix.
 * That method also sets the static path which `writeJson` reads, so it must run first. Write and
 * validation problems are recorded in ErrorLog instead of being thrown.
 */
package com.ixnevio.qa.cats.core.excel;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.DateUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class JsonFileWriter {

    private static CATSLogger logger = CATSLogger.getInstance(JsonFileWriter.class);
    /**
     * Shared by all instances and set only through the setter, so every writer in the process
     * targets the same file.
     */
    private static String outputFilePath;

    public static void setOutputFilePath(String outputFilePath)
    {
        JsonFileWriter.outputFilePath = outputFilePath;
    }

    public static String getOutputFilePath()
    {
        return JsonFileWriter.outputFilePath;
    }

    public static void prepareOutputFile() throws IOException {
        String outputPath = PropertiesCache.get("input.path");

        // Sets the path first, so a later `writeJson` writes to it even if the archive move below
        // fails.
        JsonFileWriter.setOutputFilePath(outputPath + File.separator + "cats-data.json");
        String filename = JsonFileWriter.getOutputFilePath();
        if (filename == "" || filename == null) {
            logger.error("Json file name is null");
            ErrorLog.addError("JSON file name is null",
                    "JSON filename", null);
        }
        File file = new File(filename);
        if (file.exists() && !file.isDirectory()) {
            logger.debug("Archive : Previous Input Exists ! : Action : File will be Archived");
            // The old file is renamed to cats-data.json_ followed by the current timestamp and
            // ".archived". If that name already exists, Files.move throws, and the exception
            // propagates to the caller.
            File archivedFile = new File(filename+"_"+DateUtil.currentTimestamp()+".archived");
            Files.move(Paths.get(file.getCanonicalPath()), Paths.get(archivedFile.getCanonicalPath()));
        }
        else {
            logger.debug("Previous Input Does Not Exists ! : Action : No Action");

        }
    }

    protected void writeJson(Object rootObj) throws IOException{
        String ref = "Generated JSON File";
        ObjectMapper objectMapper = new ObjectMapper();
        // Serialization runs before the file is opened, so a serialization failure throws and
        // leaves any existing file untouched.
        String jsonStr = objectMapper.writeValueAsString(rootObj);
        String fileName = JsonFileWriter.getOutputFilePath();
        if (fileName == "" || fileName == null) {
            logger.error("Json file name is null");
            ErrorLog.addError("JSON file name is null",
                    "JSON filename", null);
        }

        // Opening the stream truncates any existing file, and try-with-resources closes the writer
        // even when the write fails.
        try (	Writer fileWriter = new OutputStreamWriter(new FileOutputStream(Paths.get(fileName).toFile()),StandardCharsets.UTF_8))
        {
            fileWriter.write(jsonStr);
        } catch  (FileNotFoundException ffe) {
            ErrorLog.addError("File not found json file ",
                    ref, null);
            // After a failed write, the method returns early and skips validation.
            return;
        } catch (IOException e) {
            ErrorLog.addError("Error during write json file ",
                    ref, null);
            return;
        }

        // Verify generated JSON

        try {
            // Checks the serialized string in memory rather than reading the written file back.
            if (!JsonInputLoader.isValidJson(jsonStr)) {
                ErrorLog.addError("Generated JSON is not valid",
                        "Generated File", null);
            }
        } catch (IOException e) {
            ErrorLog.addError("Error during write json file ",
                    ref, null);
        } catch (Exception e) {
            ErrorLog.addError("Error in JSON file ",
                    ref, null);
        }
    }
}
