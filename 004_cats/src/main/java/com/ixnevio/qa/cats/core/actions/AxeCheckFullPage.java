/*
 * Runs an axe accessibility scan on the page currently open in the driver, saves the JSON result
 * to a report folder and turns that result into a pass or fail. The config file path comes from
 * the axe.config.path property or a default, and the test data is passed with it as a key when
 * that file exists. The report folder depends on the BDD flag, and the file name is built from
 * suite, scenario, test case and time. Any exception ends as a done-failed result carrying the
 * exception's simple class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.accessibility.AXE;
import com.ixnevio.qa.cats.core.actions.accessibility.AxeValidateFileAndReadConfiguration;
import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.json.JSONObject;

/**
 * This action will perform the AXE check on complete page URL after page get
 * loaded.
 */
public class AxeCheckFullPage extends WebAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AxeCheckFullPage.class);

	public AxeCheckFullPage(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = this.action.getActionInput();
		String suiteName = actionInput.getSuiteName();
		String key = actionInput.getTestData().trim();
		String axeFilePath = PropertiesCache.get("axe.config.path");
		// With no property set, the path falls back to config/cats-axe-cfg.json, relative to the
		// working directory.
		if (axeFilePath == null) {
			axeFilePath = Paths.get("config", "cats-axe-cfg.json").toString();
		} else {
			axeFilePath = Paths.get(axeFilePath).toString();
		}
		AxeValidateFileAndReadConfiguration validateFileAndConfigurationReader = new AxeValidateFileAndReadConfiguration();
		boolean isBDD = GlobalUtil.data.isFlagBDD();
		try {
			// The axe script is read from lib/axe.min.js, relative to the working directory.
			URL scriptUrl = Paths.get("lib", "axe.min.js").toUri().toURL();
			AXE.Builder builder = new AXE.Builder(this.driver, scriptUrl)
					.options("{restoreScroll: {enabled: true}}");
			// If the file is missing, the builder keeps only the restoreScroll option.
			if ((!axeFilePath.isEmpty()) && (!axeFilePath.equalsIgnoreCase(""))
					&& (validateFileAndConfigurationReader.checkFileAvaliable(axeFilePath))) {
				builder = validateFileAndConfigurationReader.getBuilderWithData(builder, axeFilePath, key);
			}
			File pathHarFileDir;
			if (!isBDD) {
				pathHarFileDir = new File(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "HTML")
						+ File.separator + "AXE" + File.separator);
			} else {
				pathHarFileDir = new File(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "BDD")
						+ File.separator + "AXE" + File.separator);
			}
			String scenarioName = DataHandler.process(suiteName, "<<CURR_SCENARIO>>");
			String testcaseName = DataHandler.process(suiteName, "<<CURR_TCNAME>>");
			// The hh pattern is the 12-hour clock, so 13:05:09 and 01:05:09 both give 010509.
			String fileName = !isBDD
					? suiteName + "_" + scenarioName + "_" + testcaseName + "_"
							+ LocalDateTime.now().format(DateTimeFormatter.ofPattern("hhmmss"))
					: suiteName + "_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("hhmmss"));

			if (!pathHarFileDir.exists()) {
				// createDirectories also creates any missing parent folders.
				Files.createDirectories(pathHarFileDir.toPath());
			}
			String pathAxeFile = pathHarFileDir.getAbsolutePath() + File.separator + fileName;

			JSONObject responseJSON = builder.analyze();

			AXE.writeResults(pathAxeFile, responseJSON);
			// If the result has no "error" key, get throws a JSONException, which the catch below
			// reports as done-failed.
			String response = responseJSON.get("error").toString();
			// An empty error string counts as a pass.
			if (response.isEmpty()) {
				actionResult.setPassed();
				actionResult
						.setActualResult("Axe check on " + this.driver.getCurrentUrl());
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("Axe check failed due to " + response);
			}
		} catch (Exception e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
