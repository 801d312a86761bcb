/*
 * Turns HAR capture files into HTML reports rendered by a FreeMarker template. generateHarReports
 * walks the input folder with collectFiles and parses each file whose name contains FINAL_ with
 * json-simple. Every entry of its log.entries array becomes a HarParameters row of request,
 * response and timing values. In individual mode each file's rows are rendered at once through
 * renderHarReport under that file's base name. In consolidated mode the rows of all files
 * accumulate, and one HARReport_Consolidated page is rendered at the end, together with project
 * name, time factors and sorted time filter thresholds read from PropertiesCache.
 */
package com.ixnevio.qa.cats.core.report;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateExceptionHandler;
import freemarker.template.Version;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class HarReportGenerator {

    private static CATSLogger logger = CATSLogger.getInstance(HarReportGenerator.class);

    /**
     * The type argument selects the mode by comparing against "individual" or "consolidated"
     * ignoring case; any other value still parses the files but renders nothing. The folder path
     * must end with a file separator, because each file name is appended to it directly when the
     * file is opened.
     */
    public static void generateHarReports(String INPUTJSONFOLDERFILEPATH, String destPath, String type) {
        JSONObject jsonConfig = null;
        JSONObject jsonConfigLog;
        JSONArray jsonArrayEntries;
        List<String> listOfFiles = new ArrayList<>();
        // The property holds comma-separated whole numbers, and Integer.valueOf rejects blanks, so
        // "100,500" works but "100, 500" throws NumberFormatException before any file is read.
        List<String> timeFilters = Arrays.asList(PropertiesCache.get("filter.values.based.on.time").split(","));
        List<Integer> timeFilterasNumber = new ArrayList<>();
        for (String s : timeFilters) {
            timeFilterasNumber.add(Integer.valueOf(s));
        }
        // Sorted ascending for the template, e.g. "2000,100,500" becomes [100, 500, 2000].
        Collections.sort(timeFilterasNumber);
        File folder = new File(INPUTJSONFOLDERFILEPATH);
        collectFiles(folder, listOfFiles);
        // Holds one inner list per parsed file; the LinkedHashMap below keeps the model keys in
        // insertion order and is reused for every render.
        List<List<HarParameters>> overAllListOfHarParameters = new ArrayList<>();
        Map<String, Object> parametersValuesforHarReport = new LinkedHashMap<>();
        for (int n = 0; n < listOfFiles.size(); n++) {
            // Only files whose name contains FINAL_ anywhere are processed; every other collected
            // file is ignored.
            if (listOfFiles.get(n).contains("FINAL_")) {
                if ("individual".equalsIgnoreCase(type)) {
                    // Cleared per file so an individual report holds only the current file's rows,
                    // while the same list object stays referenced by the model map.
                    overAllListOfHarParameters.clear();
                }
                List<HarParameters> listOfHarParameters = new ArrayList<>();
                String fileName = listOfFiles.get(n);
                String name = null;
                // The base name is the text before the last dot, so "FINAL_login.har" gives
                // "FINAL_login"; a name with no dot, or whose first dot is its first character,
                // leaves name null.
                if (fileName.indexOf(".") > 0) {
                    name = fileName.substring(0, fileName.lastIndexOf("."));
                }
                try (BufferedReader fileReader = new BufferedReader(new InputStreamReader(new FileInputStream(INPUTJSONFOLDERFILEPATH + fileName), "UTF-8"))) {
                    JSONParser parser = new JSONParser();
                    // A file that is not valid JSON, or that lacks log or entries, ends in the
                    // outer catch, so nothing from that file is added or rendered.
                    jsonConfig = (JSONObject) parser.parse(fileReader);
                    jsonConfigLog = (JSONObject) jsonConfig.get("log");
                    jsonArrayEntries = (JSONArray) jsonConfigLog.get("entries");
                    Iterator<Object> iterator = jsonArrayEntries.iterator();
                    while (iterator.hasNext()) {
                        HarParameters harParameters = new HarParameters();
                        Object obj = iterator.next();
                        // Numbers are cast to Long because json-simple parses whole numbers as
                        // Long. A missing comment or headersSize, a missing request, response or
                        // timings object, or a fractional value stops filling this entry and keeps
                        // the fields already set.
                        if (obj instanceof JSONObject) {
                            try {
                                harParameters.setComment(((JSONObject) obj).get("comment").toString());
                                harParameters.setPageref((String) ((JSONObject) obj).get("pageref"));
                                JSONObject requestObject = (JSONObject) ((JSONObject) obj).get("request");
                                harParameters.setUrl((String) requestObject.get("url"));
                                harParameters.setRequestType((String) requestObject.get("method"));
                                long headerRequestSize = (Long) requestObject.get("headersSize");
                                harParameters.setRequestSize(headerRequestSize);
                                JSONObject responseObject = (JSONObject) ((JSONObject) obj).get("response");
                                JSONObject responseContent = (JSONObject) responseObject.get("content");
                                harParameters.setResponseCode((Long) responseObject.get("status"));
                                harParameters.setMimeType((String) responseContent.get("mimeType"));
                                long headerResponseSize = (Long) responseObject.get("headersSize");
                                harParameters.setResponseSize(headerResponseSize);
                                JSONObject responseTimings = (JSONObject) ((JSONObject) obj).get("timings");
                                harParameters.setConnect((Long) responseTimings.get("connect"));
                                harParameters.setWait((Long) responseTimings.get("wait"));
                                harParameters.setReceive((Long) responseTimings.get("receive"));
                                harParameters.setDns((Long) responseTimings.get("dns"));
                                harParameters.setBlocked((Long) responseTimings.get("blocked"));
                                harParameters.setSend((Long) responseTimings.get("send"));
                                harParameters.setSsl((Long) responseTimings.get("ssl"));
                            } catch (Exception e) {
                            }
                        }
                        // Every entry yields a row, including a non-object entry or one that
                        // stopped filling early, so the row count matches the entries array.
                        listOfHarParameters.add(harParameters);
                    }
                    overAllListOfHarParameters.add(listOfHarParameters);
                    // Individual mode renders right after each file, overwriting the same model
                    // keys each time.
                    if ("individual".equalsIgnoreCase(type)) {
                        parametersValuesforHarReport.put("harData", overAllListOfHarParameters);
                        parametersValuesforHarReport.put("timeTaken", PropertiesCache.get("total.time.factors"));
                        parametersValuesforHarReport.put("projectName", PropertiesCache.get("project.name"));
                        parametersValuesforHarReport.put("timeFilterasNumber", timeFilterasNumber);
                        renderHarReport(parametersValuesforHarReport, name, destPath);
                    }
                } catch (Exception e) {
                }
            }
        }
        // Consolidated mode renders one page after all files, and only when at least one FINAL_
        // file parsed.
        if (("consolidated").equalsIgnoreCase(type)) {
            if (!overAllListOfHarParameters.isEmpty()) {
                parametersValuesforHarReport.put("harData", overAllListOfHarParameters);
                parametersValuesforHarReport.put("timeTaken", PropertiesCache.get("total.time.factors"));
                parametersValuesforHarReport.put("projectName", PropertiesCache.get("project.name"));
                parametersValuesforHarReport.put("timeFilterasNumber", timeFilterasNumber);
                renderHarReport(parametersValuesforHarReport, "HARReport_Consolidated", destPath);
            }
        }

    }

    /**
     * Recurses depth-first into subfolders and adds only each file's name, without its folder, in
     * the order listFiles returns them.
     */
    public static void collectFiles(final File folder, List<String> listOfFiles) {
        for (final File fileEntry : folder.listFiles()) {
            if (fileEntry.isDirectory()) {
                collectFiles(fileEntry, listOfFiles);
            } else {
                listOfFiles.add(fileEntry.getName());
            }
        }
    }

    /**
     * Builds a fresh FreeMarker configuration per call with US locale and UTF-8, so number
     * formatting in the page does not follow the machine's locale. RETHROW_HANDLER makes template
     * errors propagate to this method's catch instead of being written into the output. The page
     * goes to dest/HAR/name.html, and FileWriter does not create the HAR folder, so it must
     * already exist.
     */
    public static void renderHarReport(Map<String, Object> parametersValues, String name, String dest) {

        Configuration cfg = new Configuration(new Version(2, 3, 20));
        cfg.setDefaultEncoding("UTF-8");
        cfg.setLocale(Locale.US);
        cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);

        try (Writer fileWriter = new FileWriter(new File(dest + File.separator + "HAR" + File.separator + name + ".html"))) {
            // The template path is the ftl.report.path property joined with the
            // ftl.analytics.report file name.
            Template template = cfg.getTemplate(PropertiesCache.get("ftl.report.path") + File.separator + PropertiesCache.get("ftl.analytics.report"));
            template.process(parametersValues, fileWriter);
        } catch (Exception e) {
        }
    }

}
