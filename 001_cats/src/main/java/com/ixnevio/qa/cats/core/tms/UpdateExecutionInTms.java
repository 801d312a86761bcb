/*
 * Command-line entry point that sets up log4j, loads cats.properties, then chooses one
 * test-management system by the case-insensitive "test.management" property and sends the mapping
 * sheet results to it, passing the "execution.mode" property. At most one branch runs, and each
 * calls its updater only when the mapping sheet path is non-null.
 */
package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import org.apache.log4j.PropertyConfigurator;

@SuppressWarnings("PMD.AvoidPrintStackTrace")
public class UpdateExecutionInTms {


	/**
	 * The private constructor means the class is only used through main.
	 */
	private UpdateExecutionInTms() {

	}
	/**
	 * @param args the command line arguments
	 */
	public static void main(String[] args) {
		// properties load
		PropertyConfigurator.configure(PropertiesCache.extractSubset("log4j", "include"));
		// Every PropertiesCache.get below reads values from this load.
		PropertiesCache.loadAllProperties("cats.properties");
		final String mappingSheetFilePath = PropertiesCache.get("manual.mapping.sheet.path");
		final String testManagement = PropertiesCache.get("test.management");
		// A null or empty test.management skips every update and the completion log.
		if (testManagement != null && !testManagement.isEmpty()) {
			// TestLink status update
			if (testManagement.equalsIgnoreCase("TESTLINK")) {
				System.out.println("TestLink status update started");
					System.out.println("Connection started");
					// The connection is opened even when no mapping sheet path is set.
					TestLink.getConnection();
					System.out.println("Connection done");
					if (mappingSheetFilePath != null)
						TestLink.updateTestLinkAutomated(mappingSheetFilePath, PropertiesCache.get("execution.mode"));
			} else if (testManagement.equalsIgnoreCase("TESTRAIL")) {
				System.out.println("TestRail status update started");
				if (mappingSheetFilePath != null)
					TestRail.updateTestRail(mappingSheetFilePath, PropertiesCache.get("execution.mode"));
			} else if (testManagement.equalsIgnoreCase("KANOAH") && CATSGlobal.isValidEntry) {
				System.out.println("Kanoah status update started!!!");
				if (mappingSheetFilePath != null)
					Kanoah.updateKanoah(mappingSheetFilePath, PropertiesCache.get("execution.mode"));
			} else if (testManagement.equalsIgnoreCase("ZEPHYR") && CATSGlobal.mappingSheetFilePath != null) {
				System.out.println("Zephyr Handshake begins");
				if (mappingSheetFilePath != null)
					ZephyrSheetUpdater.syncMappingToZephyr(CATSGlobal.mappingSheetFilePath,
							PropertiesCache.get("execution.mode"));
			} else {
				System.out.println("Issue in TMS update");
			}

			// This line runs for any non-empty test.management, including the unmatched case.
			CATSLogger.log(testManagement +" update is complete");
		}
	}

}
