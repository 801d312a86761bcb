/*
 * Classifies text content as JSON or XML, and moves report paths into an archive location; it is a
 * static-only utility with a private constructor. When a move fails with a file system error, the
 * archive step copies the directory instead and leaves the source in place.
 */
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

@SuppressWarnings("deprecation")
public class ReportFileUtils {

    private ReportFileUtils() {
        // No access
    }

    private static CATSLogger logger = CATSLogger.getInstance(ReportFileUtils.class);

    /**
     * The argument is the content itself, not a file path. Returns "json", "xml" or null, and any
     * parse failure is swallowed.
     */
    public static String detectFormat(String file) {
        String result = null;
        Boolean isJsonFile = false;
        try {
            JsonParser parser = new JsonParser();
            JsonElement jsonElement = parser.parse(file);
            // A bare JSON value such as 42 parses but is neither object nor array, so it falls
            // through to the XML check.
            if (jsonElement.isJsonObject() || jsonElement.isJsonArray()) {
                logger.debug("Given file is JSON file");
                result = "json";
                isJsonFile = true;
            }
        } catch (Exception ignore) {

        }
        if (!isJsonFile) {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Do not resolve external entities or DTDs
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                factory.setExpandEntityReferences(false);
                // Only whether parsing succeeds matters, so the resulting document is discarded.
                factory.newDocumentBuilder().parse(new ByteArrayInputStream(file.getBytes("UTF-8")));
                // No need to use org.w3c.dom.Document clazz
                logger.debug("Given file is XML file");
                result = "xml";
            } catch (Exception ignore) {
                // Make no changes, then return default result, which is null
            }
        }
        if (result == null) {
            logger.debug("Given file is neither JSON nor XML ");
        }

        return result;
    }

    /**
     * A missing source is a no-op, and REPLACE_EXISTING lets an existing target be overwritten.
     */
    public static void moveToArchive(Path from, Path to) {
        try {
            if (Files.exists(from)) {
                Files.move(from, to, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (FileSystemException e) {
            // FileSystemException must be caught before IOException because it is a subclass; the
            // copy leaves the source where it is.
            logger.info("Cannot move the reports to Archive as files are currently in use. Copying instead." + e);
            try {
                FileUtils.copyDirectory(from.toFile(), to.toFile());
            } catch (Exception ffe) {
                logger.error("Exception occured while copying ", ffe);
            }
        } catch (IOException e) {
            logger.error("Exception occured while copying ", e);
        }
    }
}
