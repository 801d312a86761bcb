/*
 * Ends a HAR capture started on the suite's WebProxy and saves it as a report file. The current
 * capture is fetched with getNewPage and written under the configured html.report.path in a HAR
 * subfolder. Its absolute path is stored in the DataHandler dictionary under a variable name so
 * later verification actions can find it. endHar runs only after the file is written and the path
 * is stored. Every outcome uses the done-style pass or fail markers.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.WebProxy;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import net.lightbody.bmp.core.har.Har;

public class AnalyticsEnd extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AnalyticsEnd.class);

	public AnalyticsEnd(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		String variableName = null;
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		actionResult.setWebAnalyticsAction(Boolean.TRUE);

		ActionInputVO actionInput = action.getActionInput();
		String suiteName = actionInput.getSuiteName();

		try {
			if (actionInput.getRawTestData() != null && !actionInput.getRawTestData().isEmpty()) {
				variableName = actionInput.getRawTestData();
			} else {
				// With no test data the name defaults to suite, scenario and test case; for
				// example suite "Login", scenario "S1" and test "TC01" give "{{Login_S1_TC01}}",
				// the same form AnalyticsVerifyTag builds to locate the file.
				variableName = new StringBuilder("{{").append(DataHandler.process(suiteName, "<<CURR_SUITE>>"))
						.append("_").append(DataHandler.process(suiteName, "<<CURR_SCENARIO>>")).append("_")
						.append(DataHandler.process(suiteName, "<<CURR_TCNAME>>")).append("}}").toString();
			}

			WebProxy analytics = CATSReportGenerator.getInstance(suiteName).getWebProxy();
			
			if (analytics != null) {
				Har har = analytics.getNewPage();
				// Day, month, year, then hour on the 12-hour clock, minutes and seconds, appended
				// to the suite name.
				String fileName = suiteName + "_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyyyy_hhmmss")) + ".har";
				File pathHarFileDir = new File(PropertiesCache.get("html.report.path") + File.separator + "HAR" + File.separator);
				// createDirectories also creates any missing parent folders of the HAR folder.
				if (!pathHarFileDir.exists()) {
					Files.createDirectories(pathHarFileDir.toPath());
				}
				String pathHarFile = pathHarFileDir.getAbsolutePath() + File.separator + fileName;
				har.writeTo(new FileOutputStream(pathHarFileDir.getAbsolutePath() + File.separator + fileName));
				// The report gets a path relative to the report folder, while the dictionary below
				// gets the absolute one.
				actionResult.setWebAnalyticsFilePath(".\\HAR\\" + fileName);
				DataHandler.addToDictionary(variableName, pathHarFile, actionInput.getSuiteName());
				analytics.endHar();
				actionResult.setActualResult("HarFile capturing is stopped");
				actionResult.setDonePassed();
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("web analytics is disabled for this suite");
				catsLogger.console("web analytics is disabled for this suite");
			}

		} catch (FileNotFoundException e) {
			// FileNotFoundException must stay ahead of IOException, its superclass; all four
			// branches record the same fields and differ only in how they log.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.info(e.getMessage());
		} catch (IOException e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.info(e.getMessage());
		} catch (IllegalStateException e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.info(e.getMessage());
		} catch (Exception e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}
}
