package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSDateTimeUtilities;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;

import java.util.Calendar;

/**
 * On termination via kill/ctrl-c, the jvm shutdown hook updates the
 * termination status and the JSON results.
 */
public class TerminationListener {
	private TerminationListener() {

	}

	/**
	 * When user kills/terminates CATS execution using ctrl-c, this hook is called
	 * to update status and JSON results
	 */
	public static void handleShutdown() {
		CATSLogger catsLogger = CATSLogger.getInstance(TerminationListener.class);

		// The hook also runs on normal JVM exit, so the status check skips runs already marked
		// COMPLETED in any letter case; a null status is treated as terminated.
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				if (!"COMPLETED".equalsIgnoreCase(GlobalUtil.data.getStatus())) {
					catsLogger.info("\n\n\t\t\t\t\t\t\t\t Execution is Terminated!\n");

					// End time and status are set before serialize so the saved data carries them.
					GlobalUtil.data.setExctnEndTime(CATSDateTimeUtilities.toString(Calendar.getInstance().getTime()));
					GlobalUtil.data.setStatus("TERMINATED");
					GlobalUtil.serialize();

					catsLogger.info("To generate reports, run with option '-mode report'");
					CATSJSONReport.setExecutionStatus("Execution Terminated");
					CATSJSONReport.setExecutionEndedAt();
					CATSJSONReport.updateJsonResults();

				}

			}

		});
	}
}
