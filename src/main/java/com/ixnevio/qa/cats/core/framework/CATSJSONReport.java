/*
 * Holds execution progress in static fields (status, result, pass rate, suite counts, start and
 * end times), copies it into a JsonReport entity, stores that through JsonReportService and
 * mirrors it into CATSRunningStatus.json in the directory named by the status.json.path property.
 * Callers set the fields, then call createJsonResults or an updateJsonResults variant; each copies
 * the fields through udpate, persists or updates the entity, then writes the file. getJsonResults
 * reads the file back. The counter changes and both updateJsonResults methods are synchronized;
 * the plain setters and getters are not.
 */
package com.ixnevio.qa.cats.core.framework;

import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.Predicate;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.service.JsonReportService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.JsonReport;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.List;

import net.minidev.json.JSONObject;

public class CATSJSONReport {

    /**
     * All state is static, so no instances are made.
     */
    private CATSJSONReport(){}

    /**
     * Shown in the report until a caller sets another status.
     */
    private static String executionStatus = "Not Started";
    private static String executionResult = "";
    private static double passRate = 0;
    private static int suitesRunningCount = 0;
    private static int suitesCompletedCount = 0;
    /**
     * Null until set; the no-argument setter stores ISO-8601 local date-time text.
     */
    private static String executionStartedAt = null;
    private static String executionEndedAt = null;
    /**
     * Joined to the status.json.path directory both when writing and when reading.
     */
    public static final String RUNNING_STATUS_FILE = "CATSRunningStatus.json";

    private static CATSLogger catsLogger = CATSLogger.getInstance(CATSJSONReport.class);

    /**
     * @return the executionStatus
     */
    public static String getExecutionStatus() {
        return executionStatus;
    }
    /**
     * @param executionStatus the executionStatus to set
     */
    public static void setExecutionStatus(String executionStatus) {
        CATSJSONReport.executionStatus = executionStatus;
    }
    /**
     * @return the executionResult
     */
    public static String getExecutionResult() {
        return executionResult;
    }
    /**
     * @param executionResult the executionResult to set
     */
    public static void setExecutionResult(String executionResult) {
        CATSJSONReport.executionResult = executionResult;
    }
    /**
     * @return the passRate
     */
    public static double getPassRate() {
        return passRate;
    }
    /**
     * @param passRate the passRate to set
     */
    public static void setPassRate(double passRate) {
        CATSJSONReport.passRate = passRate;
    }
    /**
     * @return the suitesRunningCount
     */
    public static int getSuitesRunningCount() {
        return suitesRunningCount;
    }
    /**
     * @return the suitesCompletedCount
     */
    public static int getSuitesCompletedCount() {
        return suitesCompletedCount;
    }


    /**
     * Increases count of suitesRunningCount by 1
     */
    public static synchronized void updateSuiteStrarted(){
        // Synchronized so suites starting concurrently do not lose increments.
        suitesRunningCount++;
    }

    /**
     * Decreases suitesRunningCount by 1 and increases suitesCompletedCount by 1
     */
    public static synchronized void updateSuiteCompleted(){
        // Moves one suite from running to completed under one lock, so the sum is unchanged: 2
        // running and 3 completed become 1 and 4.
        suitesRunningCount--;
        suitesCompletedCount++;
    }
    /**
     * @return the lastUpdated
     */
    private static String getLastUpdated() {
        // Called by every udpate, so LastUpdated marks the last copy into an entity, not the last
        // field change.
        return LocalDateTime.now().toString();
    }
    /**
     * @return the executionStartedAt
     */
    public static String getExecutionStartedAt() {
        return executionStartedAt;
    }

    /**
     * @param executionStartedAt the executionStartedAt to set
     */
    public static void setExecutionStartedAt(String executionStartedAt) {
        CATSJSONReport.executionStartedAt = executionStartedAt;
    }

    /**
     * Sets executionStartedAt to current date time
     */
    public static void setExecutionStartedAt() {
        setExecutionStartedAt(LocalDateTime.now().toString());
    }

    /**
     * @return the executionEndedAt
     */
    public static String getExecutionEndedAt() {
        return executionEndedAt;
    }

    /**
     * @param executionEndedAt the executionEndedAt to set
     */
    public static void setExecutionEndedAt(String executionEndedAt) {
        CATSJSONReport.executionEndedAt = executionEndedAt;
    }

    /**
     * Sets executionEndedAt to current date time
     */
    public static void setExecutionEndedAt() {
        setExecutionEndedAt(LocalDateTime.now().toString());
    }


    /**
     * Persists a new report entry and writes it to the json file
     */
    public static void createJsonResults(){
        // Exceptions, including those from persist, are logged at error level and do not reach the
        // caller.
        try {
            JsonReport jr = new JsonReport();
            udpate(jr);
            JsonReportService jsonReportService = new JsonReportService();
            jsonReportService.persist(jr);
            // Failures while writing the file are caught and logged inside write2JsonFile.
            write2JsonFile(jr);
        } catch (Exception e) {
            catsLogger.error(""+"Exception while persisting json results"+e);
        }
    }

    /**
     * Updates the given report in the database, or persists a new one if null,
     * and writes it to the json file
     * @param jr
     */
    public static synchronized void updateJsonResults(JsonReport jr) {
        JsonReportService service =  new JsonReportService();
        // A given report is refreshed and updated; null creates a new entity that is persisted
        // instead, and the same object is then written to the file.
        if(null!=jr){
            udpate(jr);
            service.update(jr);
        }else{
            jr = new JsonReport();
            udpate(jr);
            service.persist(jr);
        }
        write2JsonFile(jr);
    }
    /**
     * Treats the first entity from findAll as the single current report, creating one when none is
     * stored.
     */
    public static synchronized void updateJsonResults() {
        JsonReportService jsonReportService =  new JsonReportService();
        List<JsonReport> lst = jsonReportService.findAll();
        JsonReport jr = null;
        if(!lst.isEmpty()){
            jr = lst.get(0);
            udpate(jr);
            jsonReportService.update(jr);
        }else{
            jr = new JsonReport();
            udpate(jr);
            jsonReportService.persist(jr);
        }
        udpate(jr);
        jsonReportService.update(jr);
        write2JsonFile(jr);
    }


    /**
     * Copies every static field into jr and stamps LastUpdated; it returns the same object, which
     * the callers here ignore.
     */
    private static JsonReport udpate(JsonReport jr){
        jr.setStatus(executionStatus);
        jr.setResult(executionResult);
        jr.setPassRate(passRate);
        jr.setSuitesRunning(suitesRunningCount);
        jr.setSuitesCompleted(suitesCompletedCount);
        jr.setStartedAt(executionStartedAt);
        jr.setEndedAt(executionEndedAt);
        jr.setLastUpdated(getLastUpdated());
        return jr;
    }

    /**
     * @param suitesRunningCount the suitesRunningCount to set
     */
    public static void setSuitesRunningCount(int suitesRunningCount) {
        CATSJSONReport.suitesRunningCount = suitesRunningCount;
    }

    /**
     * @param suitesCompletedCount the suitesCompletedCount to set
     */
    public static void setSuitesCompletedCount(int suitesCompletedCount) {
        CATSJSONReport.suitesCompletedCount = suitesCompletedCount;
    }

    /*
     * Writes jrlog object to json results file
     * @param  jr
     */
    static void write2JsonFile(JsonReport jr) {
        // With null, falls back to the first stored report; if none exists, the JSON object stays
        // empty.
        JsonReportService jsonReportService = new JsonReportService();
        if(null == jr){
            List<JsonReport> lst = jsonReportService.findAll();
            if(!lst.isEmpty()){
                jr = lst.get(0);
            }
        }

        JSONObject j = new JSONObject();
        if(null != jr){
            j.put("Status", jr.getStatus());
            j.put("Result", jr.getResult());
            j.put("PassRate",jr.getPassRate());
            j.put("SuitesRunning", jr.getSuitesRunning());
            j.put("SuitesCompleted", jr.getSuitesCompleted());
            j.put("LastUpdated", jr.getLastUpdated());
            j.put("StartedAt", jr.getStartedAt());
            j.put("EndedAt", jr.getEndedAt());
        }
        // Skips writing when no report was found, leaving any existing file as it was.
        if(!j.isEmpty()){
            File f;
            try {
                f = Paths.get(PropertiesCache.get("status.json.path")).toFile();
                // The property is treated as a directory path and the whole chain is created when
                // missing.
                if(!f.exists()){
                    Files.createDirectories(Paths.get(f.getCanonicalPath()));
                }
                Path jsonFile = Paths.get(f.getCanonicalPath(),RUNNING_STATUS_FILE);
                // Files.write with no options creates or truncates the file, so each call replaces
                // the whole content.
                Files.write(jsonFile, j.toJSONString().getBytes());
            } catch (Exception e) {
                // Write failures are logged at debug level only.
                catsLogger.debug("Exception while updating json results", e);
            }
        }
    }



    /**
     * Gets the jrlog data from json file, returns null if an exception is generated
     * @return
     */
    public static JSONObject getJsonResults(){
        // Reads the whole document at root path "$"; any failure, including a missing file or a
        // root that is not a JSON object, returns null.
        Path jsonFile = null;
        try {
            jsonFile = Paths.get(PropertiesCache.get("status.json.path"), RUNNING_STATUS_FILE);
            Object jsonObject = JsonPath.read(jsonFile.toFile(),"$", new Predicate[0]);
            return (JSONObject) jsonObject;
        }catch (Exception e) {
            catsLogger.error("" +"Exception while getting json results"+e);
            return null;
        }
    }


}
