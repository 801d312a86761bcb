package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import org.apache.log4j.PropertyConfigurator;

/**
 * Action class to update various test management tools supported by this
 * framework.
 * 
 */

public class UpdateExecutionInTms {

	private UpdateExecutionInTms() {

	}

	/**
	 * Updating various test management tools where the credentials are already typed,
	 * and loads only when test.management is specified.
	 * 
	 * @param args
	 */

	public static void main(String[] args) {

		PropertyConfigurator.configure(PropertiesCache.extractSubset("log4j", "include"));

		PropertiesCache.loadAllProperties(new String[] { "cats.properties" });

		String mappingSheetFilePath = PropertiesCache.get("manual.mapping.sheet.path");

		// A missing or empty test.management ends the run before any log line is written.
		String testManagement = PropertiesCache.get("test.management");
		if (testManagement == null || testManagement.isEmpty()) {
			return;
		}

		// Tool names compare case-insensitively. KANOAH also needs CATSGlobal.isValidEntry; when it
		// fails, control falls to the "Issue in TMS update" branch.
		if (testManagement.equalsIgnoreCase("TESTLINK")) {
			CATSLogger.log("TestLink status update started");
			CATSLogger.log("Connection started");

			TestLinkClient.getConnection();

			CATSLogger.log("Connection done");

			if (mappingSheetFilePath != null) {
				TestLinkClient.updateTestLinkAutomated(mappingSheetFilePath, PropertiesCache.get("execution.mode"));
			}

		} else if (testManagement.equalsIgnoreCase("TESTRAIL")) {

			CATSLogger.log("TestRail status update started");
			if (mappingSheetFilePath != null) {
				TestRailClient.updateTestRail(mappingSheetFilePath, PropertiesCache.get("execution.mode"));
			}

		} else if (testManagement.equalsIgnoreCase("KANOAH") && CATSGlobal.isValidEntry) {
			CATSLogger.log("Kanoah status update started!!!");
			if (mappingSheetFilePath != null) {
				KanoahClient.updateKanoah(mappingSheetFilePath, PropertiesCache.get("execution.mode"));
			}

		} else if (testManagement.equalsIgnoreCase("ZEPHYR")) {

			CATSLogger.log("Zephyr Handshake begins");

			if (mappingSheetFilePath != null) {

				// without cloud credentials the server edition client is used
				if (PropertiesCache.get("zephyr.access.key").isEmpty()
						&& PropertiesCache.get("zephyr.secret.key").isEmpty()
						&& PropertiesCache.get("zephyr.jira.account.id").isEmpty()) {
					ZephyrClient.updateZephyr(mappingSheetFilePath, PropertiesCache.get("execution.mode"));
				} else {
					// A non-empty value in any one of the three cloud keys selects the cloud
					// client.
					ZephyrClientCloud.updateZephyr(mappingSheetFilePath,
							PropertiesCache.get("execution.mode"));
				}
			}

		} else {
			CATSLogger.log("Issue in TMS update");
		}
		// Logged on every path past the empty check, including the unsupported-tool branch.
		CATSLogger.log(testManagement + " update is complete");
	}

}
