/*
 * JavaFX controller for a utilities screen that encrypts or decrypts a string through LicenseUtil,
 * turns its launch-option fields into a command-line style argument list, and generates step
 * definitions from a chosen .xlsm workbook. The workbook path lives in tfBddTCM: browseBddTCm
 * fills it from a file dialog (or the user types it), and generateStepDef later reads it, so
 * picking a file comes before generating.
 */
package com.ixnevio.qa.cats.core.fx.ui;

import com.ixnevio.qa.cats.excelgen.StepDefGenerator;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;
import com.ixnevio.qa.cats.core.utils.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.TextField;
import javafx.stage.FileChooser;

public class UtilitiesController {

	private static CATSLogger catsLogger = CATSLogger.getInstance(UtilitiesController.class);

	@FXML
	TextField str2Encrypt;
	@FXML
	TextField strEncrypted;
	@FXML
	TextField str2Decrypt;
	@FXML
	TextField strDecrypted;
	@FXML
	TextField txtEnv;
	@FXML
	TextField txtBatches;
	@FXML
	TextField txtConfigPath;
	@FXML
	TextField txtMode;
	@FXML
	TextField txtInputPath;
	@FXML
	TextField txtSuiteLabels;
	@FXML
	TextField txtScenarioLabels;
	@FXML
	TextField txtDataFiles;
	@FXML
	TextField tfBddTCM;

	/**
	 * Writes the LicenseUtil result into strEncrypted; on any exception only a log line is written
	 * and strEncrypted keeps whatever text it had.
	 */
	@FXML
	private void handleEncrypt() {
		try {
			strEncrypted.setText(LicenseUtil.encrypt(str2Encrypt.getText()));
		} catch (Exception e1) {
			catsLogger.error("Exception while encrypting ");
		}
	}

	@FXML
	private void handleDecrypt() {
		try {
			strDecrypted.setText(LicenseUtil.decrypt(str2Decrypt.getText()));
		} catch (Exception e1) {
			catsLogger.error("Exception while decrypting ");
		}
	}

	/**
	 * Each field adds a flag and its text only when TextUtils.hasBlank is false for that text,
	 * always in this fixed order; e.g. env "QA" and mode "bdd" give [" -ui ", "-env", "QA",
	 * "-mode", "bdd"], while all-blank fields give an empty list with no marker.
	 */
	List<String> getArgs() {
		List<String> lstArgs = new ArrayList<String>();
		if (!TextUtils.hasBlank(txtEnv.getText())) {
			lstArgs.add("-env");
			lstArgs.add(txtEnv.getText());
		}
		if (!TextUtils.hasBlank(txtBatches.getText())) {
			lstArgs.add("-batches");
			lstArgs.add(txtBatches.getText());
		}
		if (!TextUtils.hasBlank(txtConfigPath.getText())) {
			lstArgs.add("-configpath");
			lstArgs.add(txtConfigPath.getText());
		}
		if (!TextUtils.hasBlank(txtMode.getText())) {
			lstArgs.add("-mode");
			lstArgs.add(txtMode.getText());
		}
		if (!TextUtils.hasBlank(txtInputPath.getText())) {
			lstArgs.add("-inputpath");
			lstArgs.add(txtInputPath.getText());
		}
		if (!TextUtils.hasBlank(txtSuiteLabels.getText())) {
			lstArgs.add("-suitelabels");
			lstArgs.add(txtSuiteLabels.getText());
		}
		if (!TextUtils.hasBlank(txtScenarioLabels.getText())) {
			lstArgs.add("-scenariolabels");
			lstArgs.add(txtScenarioLabels.getText());
		}
		if (!TextUtils.hasBlank(txtDataFiles.getText())) {
			lstArgs.add("-datafiles");
			lstArgs.add(txtDataFiles.getText());
		}
		// The marker goes in at index 0 only after at least one pair was added, so it always leads
		// the list.
		if (!TextUtils.hasEmpty(lstArgs)) {
			lstArgs.add(0, " -ui ");
		}

		return lstArgs;
	}

	@FXML
	private void browseBddTCm() {
		FileChooser fileChooser = new FileChooser();
		// Starts in DataFiles one level above the working directory, and the filter lists only
		// .xlsm files.
		fileChooser.setInitialDirectory(Paths.get("..\\DataFiles").toFile());

		FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("EXCEL files (*.xlsm)", "*.xlsm");
		fileChooser.getExtensionFilters().add(extFilter);
		File file = fileChooser.showOpenDialog(AutomationUI.getPrimaryStage());
		// showOpenDialog returns null when the dialog is cancelled, leaving the current path
		// untouched.
		if (file != null) {

			tfBddTCM.setText(file.getAbsolutePath());
		}
	}

	@FXML
	private void generateStepDef() {
		try {

			tfBddTCM.getText().substring(tfBddTCM.getText().lastIndexOf('\\') + 1, tfBddTCM.getText().length());
			// An empty path logs a prompt instead of calling the generator; a
			// FileNotFoundException from the generator is logged only at debug level.
			if (!tfBddTCM.getText().isEmpty()) {
				StepDefGenerator.generateStepDefinitions(tfBddTCM.getText());
				catsLogger.info("converted To BDD stepDef in DataFiles/StepDef folder");
			} else {

				catsLogger.info("please select TCM.xlsm file");
			}
		} catch (FileNotFoundException e) {
			catsLogger.debug(e.getMessage());
		}
	}

}
