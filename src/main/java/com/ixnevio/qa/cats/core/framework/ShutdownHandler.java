/*
 * Registers a JVM shutdown hook. Unless the run's status reads COMPLETED in any case, the hook
 * marks the run TERMINATED with an end time, saves the run data, syncs the status report and
 * closes the ReportPortal entries for each configured suite.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.DateUtil;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;

import java.util.Calendar;

public class ShutdownHandler {


	private ShutdownHandler() {
		
	}
	public static void registerShutdownHook() {
		CATSLogger catsLogger = CATSLogger.getInstance(ShutdownHandler.class);
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				// A null status also counts as not completed, because equalsIgnoreCase returns
				// false for null.
				if (!"COMPLETED".equalsIgnoreCase(GlobalUtil.data.getStatus())) {
					catsLogger.info("\n\n\t\t\t\t\t\t\t\t Execution is Terminated!\n");
					GlobalUtil.data.setExctnEndTime(DateUtil.formatDate(Calendar.getInstance().getTime()));
					GlobalUtil.data.setStatus("TERMINATED");
					GlobalUtil.serialize();
					ExecutionStatusReporter.setStatus("Execution Terminated");
					ExecutionStatusReporter.setEndedAtNow();
					ExecutionStatusReporter.syncReport();
					if (TestConfig.rpEnabled) {
						for (String suiteName : TestConfig.suiteNames) {
							// Each suite has its own try block, so one failing suite doesn't stop
							// the others from being closed.
							try {
								CATSReportGenerator reportGenerator =CATSReportGenerator.getInstance(suiteName);
								// Without scenario mode the scenario status is updated with empty
								// values; in scenario mode the run is stopped as STOPPED with
								// SKIPPED.
								if (!TestConfig.rpScenario)
									reportGenerator.getReportPortal().updateScnStatus("", "");
								else if (TestConfig.rpScenario)
									reportGenerator.getReportPortal().stop("STOPPED", "SKIPPED");
							} catch (Exception e) {
								catsLogger.info("Exception in report portal termination");
							}
						}
					}
					catsLogger.info("To generate reports, run with option '-mode report'");
				}
			}
		});
	}
}
