/*
 * Runs an axe accessibility scan on the page currently open in the driver and saves the JSON
 * result in the report folder. The script comes from lib/axe.min.js. Options come from the JSON
 * config named by the axe.config.path property, or config/cats-axe-cfg.json when that is empty,
 * keyed by the trimmed test data. The result is passed when the scan's error field is empty and
 * failed otherwise, and any exception marks it done-failed.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.axe.AxeConditionLoader;
import com.ixnevio.qa.cats.core.actions.axe.AxeScripts;
import com.ixnevio.qa.cats.core.actions.base.Action;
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

public class AxeCheckFullPage extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AxeCheckFullPage.class);

	public AxeCheckFullPage(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		
		ActionInputVO actionInput = action.getActionInput();
		String suiteName = actionInput.getSuiteName();
		String key = actionInput.getTestData().trim();

		String axeFile = "";
		String axeFilePath = PropertiesCache.get("axe.config.path");

		if (axeFilePath == null || axeFilePath.isEmpty()) {
			axeFile = Paths.get("config", "cats-axe-cfg.json").toString();
		} else {
			axeFile = Paths.get(axeFilePath).toString();
		}

		AxeConditionLoader validateFileAndConfigurationReader = new AxeConditionLoader();
		File pathHarFileDir = null;
		String pathAxeFile = null;

		boolean isBDD = GlobalUtil.data.isFlagBDD();

		try {		

			URL scriptUrl = Paths.get("lib","axe.min.js").toUri().toURL();
			AxeScripts.AxeBuilder builder = new AxeScripts.AxeBuilder(driver, scriptUrl).setOptions("{restoreScroll: {enabled: true}}");

			if (!axeFile.isEmpty() && !axeFile.equalsIgnoreCase("")) {
				// When the config file is missing, the builder keeps only the restoreScroll option
				// set above and the scan still runs.
				if (validateFileAndConfigurationReader.fileExists(axeFile)) {
					builder = validateFileAndConfigurationReader.loadOptions(builder, axeFile, key);
				}
			}
			
			// HTML and BDD runs write into different report folders, each with an AXE subfolder
			// that is created below if absent.
			if (!isBDD) {
				pathHarFileDir = new File(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "HTML")+File.separator + "AXE" + File.separator);
			}else {
				pathHarFileDir = new File(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "BDD")+File.separator + "AXE" + File.separator);
			}
			String scenarioName = DataHandler.process(suiteName,"<<CURR_SCENARIO>>");
			String testcaseName = DataHandler.process(suiteName, "<<CURR_TCNAME>>");
			String fileName;
			if(!isBDD){
				// For suite Login, scenario S1 and test case TC2 at 02:15:30 this gives
				// Login_S1_TC2_021530; no file extension is appended.
				fileName = suiteName + "_" + scenarioName + "_"+testcaseName+"_"+LocalDateTime.now().format(DateTimeFormatter.ofPattern("hhmmss"));
			}else{
				fileName = suiteName  + "_"+LocalDateTime.now().format(DateTimeFormatter.ofPattern("hhmmss"));
			}
			if(!pathHarFileDir.exists()){
				Files.createDirectories(pathHarFileDir.toPath());	
			}

			pathAxeFile = pathHarFileDir.getAbsolutePath() + File.separator + fileName;
			JSONObject responseJSON = builder.run();
			AxeScripts.writeJson(pathAxeFile, responseJSON);

			// get throws if the scan result has no error key, which lands in the catch and marks
			// the action done-failed.
			String response = responseJSON.get("error").toString();

			if (response.isEmpty()) {
				actionResult.setPassed();
				actionResult.setActualResult("Axe check on " + driver.getCurrentUrl());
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
