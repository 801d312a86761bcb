/*
 * Validates the data files by running Launcher with "-ui -mode 0", posting a message through
 * updateMessage before and after so listeners on the task's message see start and end.
 */
package com.ixnevio.qa.cats.core.fx.ui.actions;

import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import javafx.concurrent.Task;

public class ValidateDataFiles extends Task<Object> {

	/**
	 * Private, so only code inside this class can create an instance.
	 */
	private ValidateDataFiles() {
	}

	private static CATSLogger catsLogger = CATSLogger.getInstance(ValidateDataFiles.class);

	@Override
	protected Object call() throws Exception {
		updateMessage("Importing Excel Files... OR, TCM, TDM ");
		catsLogger.info("Importing Excel Files... OR, TCM, TDM");
		Launcher.main(new String[] { "-ui", "-mode", "0" });
		updateMessage("# Validation of Excel Files Completed!");
		catsLogger.info("# Validation of Excel Files Completed!");
		return 1;
	}

}
