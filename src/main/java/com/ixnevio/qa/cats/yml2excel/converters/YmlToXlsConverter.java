/*
 * Turns the YAML files in a folder into an .xlsx workbook in two passes. Each file is parsed with
 * SnakeYAML and written as a bare JSON array into an intermediate subfolder.
 * TransformJsonTDM2Xls.readAllFiles then fills the workbook from those JSON files before it is
 * saved.
 */
package com.ixnevio.qa.cats.yml2excel.converters;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.json2excel.converters.TransformJsonTDM2Xls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONObject;
import org.yaml.snakeyaml.Yaml;

public class YmlToXlsConverter {
    private static CATSLogger logger = CATSLogger.getInstance(YmlToXlsConverter.class);
    /**
     * This list is static and never cleared, so names gathered by an earlier call stay and are
     * processed again.
     */
    private static List<String> fileNames = new ArrayList<String>();

//method to create a directory if required

    private static void createDirectoryIfMissing(String jsonFolderPath) {
        String directoryName = jsonFolderPath;
        File directory = new File(directoryName);
        if (!directory.exists()) {
            // mkdir creates only the last directory level, and its result is not checked.
            directory.mkdir();
        }
    }

    public static void collectFileNames(final File folder) {

        // listFiles returns null when the path is not a readable directory, so this loop would
        // throw in that case. Only bare names are kept, so nested files are later looked up
        // directly under the top folder.
        for (final File fileEntry : folder.listFiles()) {
            if (fileEntry.isDirectory()) {
                collectFileNames(fileEntry);
            } else {
                fileNames.add(fileEntry.getName());
            }
        }
    }


    private static void writeJsonIntermediates(String jsonFolderPath, String yamlFolderPath) {
        final File folder = new File(yamlFolderPath);
        collectFileNames(folder);
        for (int n = 0; n < fileNames.size(); n++) {
            String fileName = fileNames.get(n);
            String name = null;
            // The extension is cut at the last dot, so "a.b.yml" becomes "a.b"; names with no dot
            // or a leading dot leave name null.
            if (fileName.indexOf(".") > 0) {
                name = fileName.substring(0, fileName.lastIndexOf("."));
            }
            try {
                String content = new String(Files.readAllBytes(Paths.get(yamlFolderPath + fileName)));
                Yaml yaml = new Yaml();
                // load returns Object; a top level that is not a list fails the cast and is caught
                // below.
                ArrayList<String> list = yaml.load(content);
                JSONObject jConfigx = new JSONObject();
                jConfigx.put("tDmHoLdEr", list);
                String originalString = jConfigx.toJSONString();
                // strip the wrapping object and placeholder key, leaving only the JSON array
                String requiredString = originalString.substring(1).
                        replace("\"tDmHoLdEr\":", "");
                // Trace: {"tDmHoLdEr":[1,2]} becomes "tDmHoLdEr":[1,2]} after substring(1), [1,2]}
                // after replace, and [1,2] here.
                requiredString = requiredString.substring(0, requiredString.length() - 1);
                try (FileWriter file1 = new FileWriter(jsonFolderPath + name + ".json")) {
                    file1.write(requiredString);
                }
            } catch (Exception e) {
                // A failure is logged per file and the loop moves on, so one bad file does not
                // stop the rest.
                logger.error("Error: Creating Intermediates, Kindly contact admin", e);
            }

        }
    }

    public static void convertYmlFolderToExcel(String inputforYmlFolder, String outputExcelFile) throws IOException {
        // Paths are joined with backslashes, Windows style.
        inputforYmlFolder = inputforYmlFolder + "\\";
        String INPUTJSONFOLDERFILEPATHFORJSON = inputforYmlFolder + "iNtErMeDiAtEsJsOnAuToTdM" + "\\";
        createDirectoryIfMissing(INPUTJSONFOLDERFILEPATHFORJSON);
        // Opening the stream creates or truncates the output file before any YAML is read.
        FileOutputStream oStream = new FileOutputStream(outputExcelFile);
        Workbook workbook1 = new XSSFWorkbook();
        // The intermediates must exist before readAllFiles reads that folder into the workbook.
        writeJsonIntermediates(INPUTJSONFOLDERFILEPATHFORJSON, inputforYmlFolder);
        TransformJsonTDM2Xls.readAllFiles(INPUTJSONFOLDERFILEPATHFORJSON, workbook1);
        workbook1.write(oStream);
        logger.info("Yml sheets of TDM successfully converted as Excel file\n   " +
                "!!!Thanks for using this utility!!!  ");
    }
}
