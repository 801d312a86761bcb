/*
 * Holds the current run's status in static fields, copies them into a JsonReport stored through
 * JsonReportService, and mirrors the stored values into a CATSRunningStatus.json file. Callers set
 * the fields through the setters and suite counters, then call saveReport or syncReport. Each
 * report takes the values as they stand at that moment, plus a fresh LastUpdated time.
 */
package com.ixnevio.qa.cats.core.framework;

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

public class ExecutionStatusReporter {

	private ExecutionStatusReporter() {
		
	}

	private static String status = "Not Started";
	private static String result = "";
	private static double passRate = 0.0;
	private static int suitesRunning = 0;
	private static int suitesCompleted = 0;
	private static String startedAt = null;
	private static String endedAt = null;

	private static CATSLogger logger=CATSLogger.getInstance(ExecutionStatusReporter.class); 

	public static void setStatus(String executionStatus) {
		status = executionStatus;
	}

	public static void setResult(String executionResult) {
		result = executionResult;
	}

	public static void setPassRate(double executionPassRate) {
		passRate = executionPassRate;
	}

	/**
	 * The counters change under the class lock, so concurrent suites don't lose updates; a
	 * finished suite moves one count from running to completed, so running 2 and completed 0
	 * become 1 and 1.
	 */
	public static synchronized void suiteStarted() {
		suitesRunning++;
	}

	public static synchronized void suiteCompleted() {
		suitesRunning--;
		suitesCompleted++;
	}

	private static String currentTimestamp() {
		return LocalDateTime.now().toString();
	}

	public static void setStartedAt(String executionStartedAt) {
		startedAt = executionStartedAt;
	}

	public static void setStartedAtNow() {
		setStartedAt(LocalDateTime.now().toString());
	}

	public static void setEndedAt(String executionEndedAt) {
		endedAt = executionEndedAt;
	}

	public static void setEndedAtNow() {
		setEndedAt(LocalDateTime.now().toString());
	}

	/**
	 * A given report is updated in place, and null means a new one is created and persisted;
	 * either way the same object feeds the status file.
	 */
	public static synchronized void saveReport(JsonReport report) {
		JsonReportService jsonReportService = new JsonReportService();
		if(null!=report){
			fillReport(report);
			jsonReportService.update(report);
		}
		else{

			report=new JsonReport();
			fillReport(report);
			jsonReportService.persist(report);
		}
		writeStatusFile(report);


	}

	public static synchronized void syncReport() {
		JsonReportService jsonReportService = new JsonReportService();
	
		// Reuses the first stored report, or persists a new one when none exists, so after the
		// first call no further rows are added.
		List<JsonReport> lst=jsonReportService.findAll();
		JsonReport report=null;
		if(!lst.isEmpty()) {
			report=lst.get(0);
			fillReport(report);
			jsonReportService.update(report);
		}else {
			report=new JsonReport();
			fillReport(report);
			jsonReportService.persist(report);

		}

		fillReport(report);
		jsonReportService.update(report);
		writeStatusFile(report);
		
	}



	/**
	 * Copies every static field onto the report and stamps LastUpdated with the current local time
	 * as ISO text.
	 */
	private static JsonReport fillReport(JsonReport report) {
		report.setStatus(status);
		report.setResult(result);
		report.setPassRate(passRate);
		report.setSuitesRunning(suitesRunning);
		report.setSuitesCompleted(suitesCompleted);
		report.setStartedAt(startedAt);
		report.setEndedAt(endedAt);
		report.setLastUpdated(currentTimestamp());
		return report;
	}

	public static void setSuitesRunning(int suitesRunningCount) {
		suitesRunning = suitesRunningCount;
	}

	public static void setSuitesCompleted(int suitesCompletedCount) {
		suitesCompleted = suitesCompletedCount;
	}

	/**
	 * With a null report it falls back to the first stored one; if none exists the JSON stays
	 * empty and nothing is written.
	 */
	static void writeStatusFile(JsonReport report) {
		JsonReportService jsonReportService = new JsonReportService();
		if(null==report) {
			List<JsonReport> lst=jsonReportService.findAll();
			if(!lst.isEmpty()) {
				report=lst.get(0);
			}}
		JSONObject statusJson = new JSONObject();
		if(null!=report){
			statusJson.put("Status", report.getStatus());
			statusJson.put("Result", report.getResult());
			statusJson.put("PassRate", report.getPassRate());
			statusJson.put("SuitesRunning", report.getSuitesRunning());
			statusJson.put("SuitesCompleted", report.getSuitesCompleted());
			statusJson.put("LastUpdated", report.getLastUpdated());
			statusJson.put("StartedAt", report.getStartedAt());
			statusJson.put("EndedAt", report.getEndedAt());
		}
		if (!statusJson.isEmpty()) {
			try {
				File statusFile = Paths.get(PropertiesCache.get("status.json.path")).toFile();
				if (!statusFile.exists()) {
					// The status.json.path value is treated as a directory and created with any
					// parent directories when absent; the file inside it is overwritten on each
					// call.
					Files.createDirectories(Paths.get(statusFile.getCanonicalPath()));
				}
				Path jsonFile = Paths.get(statusFile.getCanonicalPath(),
						"CATSRunningStatus.json");
				Files.write(jsonFile, statusJson.toJSONString().getBytes());
			} catch (Exception e) {
				logger.debug("Exception while updating json results", e);
			}
		}
	}
}
