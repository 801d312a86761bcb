/*
 * Keeps one process-wide record of a test run's progress in static fields and writes it as a JSON
 * object to CATSRunningStatus.json, inside the directory named by the STATUS_JSON_PATH property.
 * Callers set the status text, result text, pass rate and start and end times, and bump the suite
 * counters as suites begin and finish. writeStatusJson creates or overwrites the file from
 * scratch. updateStatusJson rewrites the file only if it already exists and keeps any other keys
 * in it. Both writers take their values from fillStatusJson, so a key added there appears in both.
 */
package com.ixnevio.qa.cats.core.framework;

import com.jayway.jsonpath.JsonPath;
import com.ixnevio.qa.cats.core.config.CATSReport;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;

import net.minidev.json.JSONObject;

public class RunStatus {
  /**
   * The private constructor means the class is used only through its static members.
   */
  private RunStatus() {

  }

  /**
   * This text is what the file reports until a caller sets another status.
   */
  private static String statusText = "Not Started";
  private static String resultText = "";

  private static double passRate = 0;

  private static int suitesRunning = 0;
  private static int suitesCompleted = 0;

  private static String startedAt = null;
  private static String endedAt = null;

  private static CATSLogger logger = CATSLogger.getInstance(RunStatus.class);

  public static void setStatusText(String executionStatus) {
    statusText = executionStatus;
  }

  public static void setResultText(String executionResult) {
    resultText = executionResult;
  }

  public static void setPassRate(double passRate) {
    RunStatus.passRate = passRate;
  }

  /**
   * This is synchronized together with suiteCompleted so that concurrent suites cannot lose
   * counter updates; a suite counts as running from this call until its matching suiteCompleted.
   */
  public static synchronized void suiteStarted() {
    suitesRunning++;
  }

  /**
   * Moves one suite from running to completed, so 3 running and 2 completed becomes 2 and 3.
   */
  public static synchronized void suiteCompleted() {
    suitesRunning--;
    suitesCompleted++;
  }

  private static String currentTimestamp() {
    return new Date().toString();
  }

  public static void setStartedAt(String executionStartedAt) {
    startedAt = executionStartedAt;
  }

  public static void setStartedAt(Date executionStartedAt) {
    setStartedAt(executionStartedAt.toString());
  }

  public static void markStarted() {
    setStartedAt(new Date());
  }

  public static void setEndedAt(String executionEndedAt) {
    endedAt = executionEndedAt;
  }

  public static void setEndedAt(Date executionEndedAt) {
    setEndedAt(executionEndedAt.toString());
  }

  public static void markEnded() {
    setEndedAt(new Date());
  }

  public static void writeStatusJson() {
    try {
      logger.info("Create JSON File");
      // The property names a directory, which is created along with any missing parents before the
      // file is resolved inside it.
      if (!Paths.get(CATSReport.getProperty("STATUS_JSON_PATH")).toFile().exists()) {
        Files.createDirectories(Paths.get(CATSReport.getProperty("STATUS_JSON_PATH")));
      }
      Path jsonFile =
          Paths.get(CATSReport.getProperty("STATUS_JSON_PATH"), "CATSRunningStatus.json");
      JSONObject jo = new JSONObject();
      // Filling starts from an empty object, so whatever the file held before is replaced.
      jo = fillStatusJson(jo);
      Files.write(jsonFile, jo.toJSONString().getBytes());
    } catch (Exception e) {
      // Failures are logged and swallowed, so a failed write never stops the run.
      logger.error(
          new StringBuilder().append("Exception while writing json results").append(e).toString());
    }
  }

  public static synchronized void updateStatusJson() {
    try {
      if (!Paths.get(CATSReport.getProperty("STATUS_JSON_PATH")).toFile().exists()) {
        Files.createDirectories(Paths.get(CATSReport.getProperty("STATUS_JSON_PATH")));
      }
      Path jsonFile =
          Paths.get(CATSReport.getProperty("STATUS_JSON_PATH"), "CATSRunningStatus.json");
      // With no file, nothing is written, so writeStatusJson must run first for any update to
      // appear.
      if (jsonFile.toFile().exists()) {
        // The path "$" reads the whole document root; a root that is not a JSON object is dropped
        // and replaced by a fresh object.
        Object jsonObject = JsonPath.read(jsonFile.toFile(), "$");
        JSONObject jo = null;
        if (jsonObject instanceof JSONObject) {
          jo = (JSONObject) jsonObject;
        } else {
          jo = new JSONObject();
        }
        jo = fillStatusJson(jo);
        Files.write(jsonFile, jo.toJSONString().getBytes());
      }
    } catch (Exception e) {
      // Errors here are logged only at debug level.
      logger.debug("Exception while updating json results", e);
    }
  }

  /**
   * LastUpdated is stamped on every fill, while StartedAt and EndedAt stay null until they are
   * set.
   */
  private static JSONObject fillStatusJson(JSONObject jo) {
    jo.put("Status", statusText);
    jo.put("Result", resultText);
    jo.put("PassRate", passRate);
    jo.put("SuitesRunning", suitesRunning);
    jo.put("SuitesCompleted", suitesCompleted);
    jo.put("LastUpdated", currentTimestamp());
    jo.put("StartedAt", startedAt);
    jo.put("EndedAt", endedAt);
    return jo;
  }

}
