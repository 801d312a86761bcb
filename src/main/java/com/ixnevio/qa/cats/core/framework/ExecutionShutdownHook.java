package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.DateUtils;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo.GlobalDataVO;

import java.util.Calendar;

/**
 * Registers a shutdown hook for the execution.
 * 
 * Step 1: Retrieve the serialized global data of the execution.
 * 
 * Step 2: If the execution has not completed, mark it as terminated, record the
 * end time and serialize the data again so that reports can be generated later.
 *
 */
public class ExecutionShutdownHook {
	private ExecutionShutdownHook() {
	}

	public static void registerShutdownHook() {

		CATSLogger catsLogger = CATSLogger.getInstance(ExecutionShutdownHook.class);

		Runtime.getRuntime().addShutdownHook(new Thread() {	
			
			public void run() {
				GlobalDataVO data = GlobalUtil.deserialize();

				// Any status other than COMPLETED, including a null status, counts as an
				// interrupted run. Calling equalsIgnoreCase on the literal means a null status
				// does not throw.
				if (!"COMPLETED".equalsIgnoreCase(data.getStatus())) {
					catsLogger.info("\n\n\t\t\t\t\t\t\t\t "
							+ "Execution is Terminated!\n");
					data.setExctnEndTime(DateUtils.formatDate(Calendar.getInstance().getTime()));
					data.setStatus("TERMINATED");
					// Saving again keeps TERMINATED and the end time, so a later '-mode report'
					// run reads them.
					GlobalUtil.serialize();
					catsLogger.info("To generate reports, run with option '-mode report'");
				}
			}
		});
	}
}
