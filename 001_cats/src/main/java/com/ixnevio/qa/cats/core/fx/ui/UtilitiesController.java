package com.ixnevio.qa.cats.core.fx.ui;

import com.ixnevio.qa.cats.bdd.util.BddStepDefConverter;
import com.ixnevio.qa.cats.bdd.util.TcmFeatureWriter;
import com.ixnevio.qa.cats.converters.ExcelConverter;
import com.ixnevio.qa.cats.converters.ExcelToYml;
import com.ixnevio.qa.cats.converters.JsonToExcel;
import com.ixnevio.qa.cats.converters.YmlToExcel;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.utils.ExcelStepGenerator;

import freemarker.template.TemplateException;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;

// @formatter:off
/**
 * The Class UtilitiesController. Handles following 3 sections of Utilities
 * window.
 * <ul>
 * <li>Encryption / decryption details</li>
 * <li>Command arguments details</li>
 * <li>Format Transform Tab details</li>
 * </ul>
 * 
 */
// @formatter:on
public class UtilitiesController implements Initializable {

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
	TextField txtBrowserConfig;

	@FXML
	TextField tfBddTCM;

	@FXML
	TextField txtThreads;

	@FXML
	TextField txtUserDefined;

	@FXML
	ComboBox<String> cbXlsType;
	@FXML
	ComboBox<String> cbTrnsfmType;
	@FXML
	TextField tfSrc;
	@FXML
	TextField tfTDstn;
	@FXML
	Button btnTransform;

	@FXML
	Accordion accordion;
	@FXML
	TitledPane paneCmdArgs;

	@FXML
	TextArea utilityLogs;

	/**
	 * On failure only a fixed message is logged. The encrypted field keeps its previous text.
	 */
	@FXML
	private void handleEncrypt() {
		try {
			strEncrypted.setText(LicenseManager2.encrypt(str2Encrypt.getText()));
		} catch (Exception e) {
			catsLogger.error("Exception while encrypting ");
		}
	}

	/**
	 * On failure only a fixed message is logged. The decrypted field keeps its previous text.
	 */
	@FXML
	private void handleDecrypt() {
		try {
			strDecrypted.setText(LicenseManager2.decrypt(str2Decrypt.getText()));
		} catch (Exception e) {
			catsLogger.error("Exception while decrypting ");
		}
	}

	/**
	 * @return arguments.
	 */
	List<String> getArgs() {
		List<String> lstArgs = new ArrayList<>();

		// arguments
		if (!ValueUtils.anyBlank(txtEnv.getText())) {
			lstArgs.add("-env");
			lstArgs.add(txtEnv.getText());
		}
		if (!ValueUtils.anyBlank(txtBatches.getText())) {
			lstArgs.add("-batches");
			lstArgs.add(txtBatches.getText());
		}

		if (!ValueUtils.anyBlank(txtConfigPath.getText())) {
			lstArgs.add("-configpath");
			lstArgs.add(txtConfigPath.getText());
		} else {
			// A blank config path is not passed as an argument. Instead the global config folder
			// is reset to the default as a side effect of building the arguments.
			CATSGlobal.configFolderLocation = "config/default";// set
																// default
		}

		if (ValueUtils.anyBlank(txtMode.getText())) {
			// The default is written back into the field, so the user sees the value that was
			// used. The threads default below works the same way.
			txtMode.setText("0");// set default 0
		}
		lstArgs.add("-mode");
		lstArgs.add(txtMode.getText());

		if (!ValueUtils.anyBlank(txtInputPath.getText())) {
			lstArgs.add("-inputpath");
			lstArgs.add(txtInputPath.getText());
		}

		if (!ValueUtils.anyBlank(txtSuiteLabels.getText())) {
			lstArgs.add("-suitelabels");
			lstArgs.add(txtSuiteLabels.getText());
		}

		if (!ValueUtils.anyBlank(txtScenarioLabels.getText())) {
			lstArgs.add("-scenariolabels");
			lstArgs.add(txtScenarioLabels.getText());
		}

		if (!ValueUtils.anyBlank(txtDataFiles.getText())) {
			lstArgs.add("-datafiles");
			lstArgs.add(txtDataFiles.getText());
		}

		if (!ValueUtils.anyBlank(txtBrowserConfig.getText())) {
			lstArgs.add("-browserconfig");
			lstArgs.add(txtBrowserConfig.getText());
		}

		if (ValueUtils.anyBlank(txtThreads.getText())) {
			txtThreads.setText("10");// set default 10
		}
		lstArgs.add("-threads");
		lstArgs.add(txtThreads.getText());

		if (!ValueUtils.anyBlank(txtUserDefined.getText())) {
			// The user-defined text is added as a single entry with no flag and is not split on
			// spaces.
			lstArgs.add(txtUserDefined.getText());
		}

		if (!ValueUtils.anyEmpty(lstArgs)) {
			// The -mode and -threads pairs are always added above, so the list holds at least four
			// entries when this check runs.
			lstArgs.add(0, " -ui ");
		}

		return lstArgs;

	}

	@FXML
	private void browseBddTCm() {

		FileChooser fileChooser = new FileChooser();
		// Only .xlsm workbooks can be picked here. The start folder is resolved against the
		// working directory.
		fileChooser.setInitialDirectory(Paths.get("..\\DataFiles").toFile());
		// Set extension filter
		FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("EXCEL files (*.xlsm)", "*.xlsm");
		fileChooser.getExtensionFilters().add(extFilter);

		File file = fileChooser.showOpenDialog(AutomatonUI.getPrimaryStage());
		if (file != null) {
			tfBddTCM.setText(file.getAbsolutePath());
		}
	}

	@FXML
	private void generateStepDef() {

		try {
			// Only an empty field is rejected here. Text made only of spaces is still passed to
			// the converter.
			if (!tfBddTCM.getText().isEmpty()) {
				BddStepDefConverter.convertToStepDefs(new File(tfBddTCM.getText()).getCanonicalPath());
				catsLogger.info("converted To BDD stepDef in DataFiles/StepDef folder");
			} else {
				catsLogger.info("please select TCM.xlsm file");
			}
		} catch (IOException e) {
			// An IOException is logged at debug level only, so the user sees no message in the
			// window.
			catsLogger.debug(e.getMessage());
		}

	}

	/*--- File Format Transform Tab section ---*/
	String sXlsJRef = "XLS-JAVA Ref";
	String sStepDefs = "XLS-StepDefs";
	String sFeatures = "XLS-Features";
	@FXML
	Button btnDstn;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// set latest config path if different than default
		if (Paths.get("config", "default").compareTo(Paths.get(CATSGlobal.configFolderLocation)) != 0) {
			txtConfigPath.setText(CATSGlobal.configFolderLocation);
		}

		// populate Type in XLS Transform Tab
		cbXlsType.getItems().add("ORM");
		cbXlsType.getItems().add("TCM");
		cbXlsType.getItems().add("TDM");

		// populate Type in Transformation Type combobox
		cbTrnsfmType.getItems().add("Select");// placeholder
		cbTrnsfmType.getItems().add("XLS-JSON");
		cbTrnsfmType.getItems().add("XLS-YAML");
		cbTrnsfmType.getItems().add("JSON-XLS");
		cbTrnsfmType.getItems().add("YAML-XLS");

		accordion.setExpandedPane(paneCmdArgs);
	}

	/**
	 * Defines conditions to be performed on clicking specific XLS Type.
	 */
	@FXML
	private void onClickDType() {
		// clear filled values
		tfSrc.clear();
		// Changing the XLS type resets both paths and the type selection. Transform stays disabled
		// until onClickTType sees a valid type.
		tfTDstn.clear();
		cbTrnsfmType.getSelectionModel().selectFirst();
		btnTransform.setDisable(true);

		// With no XLS type selected, both comparisons are false, so this branch adds the TCM-only
		// types.
		if (!"ORM".equalsIgnoreCase((String) cbXlsType.getSelectionModel().getSelectedItem())
				&& !"TDM".equalsIgnoreCase((String) cbXlsType.getSelectionModel().getSelectedItem())) {
			// not above type

			if (!cbTrnsfmType.getItems().contains(sStepDefs)) {
				cbTrnsfmType.getItems().add(sStepDefs);
			}
			if (!cbTrnsfmType.getItems().contains(sFeatures)) {
				cbTrnsfmType.getItems().add(sFeatures);
			}

			if (cbTrnsfmType.getItems().contains(sXlsJRef)) {
				cbTrnsfmType.getItems().remove(sXlsJRef);
			}
		} else {

			if (!cbTrnsfmType.getItems().contains(sXlsJRef)) {
				cbTrnsfmType.getItems().add(sXlsJRef);
			}

			if (cbTrnsfmType.getItems().contains(sStepDefs)) {
				cbTrnsfmType.getItems().remove(sStepDefs);
			}
			if (cbTrnsfmType.getItems().contains(sFeatures)) {
				cbTrnsfmType.getItems().remove(sFeatures);
			}
		}
	}

	/**
	 * Defines conditions to be performed on selecting specific Transformation
	 * Type.
	 */
	@FXML
	private void onClickTType() {
		List<String> lst = Arrays.asList(sFeatures, sStepDefs, sXlsJRef);

		// These types write their output without a destination path, so the destination controls
		// are hidden. transform then checks only the source path.
		if (lst.contains(cbTrnsfmType.getSelectionModel().getSelectedItem())) { // above
																				// type
			tfTDstn.setVisible(false);
			btnDstn.setVisible(false);

		} else {
			tfTDstn.setVisible(true);
			btnDstn.setVisible(true);
		}

		if ("select".equalsIgnoreCase((String) cbTrnsfmType.getSelectionModel().getSelectedItem())) {
			btnTransform.setDisable(true);// enable after user selects valid Type
		} else {
			btnTransform.setDisable(false);
		}

	}

	@FXML
	private void browseSrcLoc() {
		tfSrc.setText(browseS());
	}

	@FXML
	private void browseDstnLoc() {
		tfTDstn.setText(browseD());
	}

	private String browseS() {

		// Types that start with XLS read a spreadsheet file. All others read from a directory, and
		// so does the "Select" placeholder.
		if (cbTrnsfmType.getSelectionModel().getSelectedItem().startsWith("XLS")) {
			// browseFile
			return browseFile();
		}
		// browseDir
		return browseDir();
	}

	private String browseD() {
		// Only JSON-XLS and YAML-XLS end with XLS, so only they pick a destination file. All
		// others pick a directory.
		if (cbTrnsfmType.getSelectionModel().getSelectedItem().endsWith("XLS")) {
			// browseFile
			return browseFile();
		}
		// browseDir
		return browseDir();
	}

	private String browseDir() {
		DirectoryChooser directoryChooser = new DirectoryChooser();
		// The start folder is resolved against the working directory, one level up.
		directoryChooser.setInitialDirectory(Paths.get("..\\").toFile());

		File file = directoryChooser.showDialog(AutomatonUI.getPrimaryStage());
		if (file != null) {
			return file.getAbsolutePath();
		}
		// A cancelled dialog returns an empty string, so the caller clears the path field rather
		// than keeping the old one.
		return "";
	}

	private String browseFile() {
		FileChooser fileChooser = new FileChooser();
		fileChooser.setInitialDirectory(Paths.get("..\\DataFiles").toFile());
		// Set extension filter
		FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("EXCEL files (*.xls, *.xlsx, *.xlsm)",
				"*.xls", "*.xlsx", "*.xlsm");
		fileChooser.getExtensionFilters().add(extFilter);

		File file = fileChooser.showOpenDialog(AutomatonUI.getPrimaryStage());
		if (file != null) {
			return file.getAbsolutePath();
		}
		// A cancelled dialog returns an empty string, which clears the path field in the caller.
		return "";
	}

	/**
	 * Defines actions to perform on clicking transform button on Format
	 * Transformation Tab.
	 */
	@FXML
	private void transform() throws IOException, TemplateException, InvalidFormatException {
		String xlsType = cbXlsType.getSelectionModel().getSelectedItem();
		String trnsfmType = cbTrnsfmType.getSelectionModel().getSelectedItem();

		// The type name is split on its first hyphen, so "XLS-JAVA Ref" gives "XLS" and "JAVA
		// Ref", and "XLS-StepDefs" gives "XLS" and "StepDefs". The branches below match on these
		// halves, which is why the Java reference case tests startsWith("JAVA").
		String strFrom = trnsfmType.split("-")[0];
		String strTo = trnsfmType.split("-")[1];

		String status;
		// A hidden destination field means the selected type needs only a source. Otherwise both
		// paths must be non-blank before any converter runs.
		if ((!ValueUtils.anyBlank(tfSrc.getText()) && !tfTDstn.isVisible())
				|| (!ValueUtils.anyBlank(tfSrc.getText()) && !ValueUtils.anyBlank(tfTDstn.getText()))) {

			File srcFile = Paths.get(tfSrc.getText()).toFile();
			// This is built even when the destination is hidden. Those branches never read it.
			File dstFile = Paths.get(tfTDstn.getText()).toFile();

			if ("XLS".equalsIgnoreCase(strFrom) && "JSON".equalsIgnoreCase(strTo)) {
				switch (xlsType.toLowerCase()) {
				case "orm":
					utilityLogs("------ORM XLS-JSON Conversion started-------");
					status = ExcelConverter.convertOrmExcel(srcFile.getCanonicalPath(), dstFile.getCanonicalPath());
					// Only a status of "Converted", in any case, counts as success. Any other
					// value is reported as a failure.
					if ("Converted".equalsIgnoreCase(status)) {
						utilityLogs("------ORM XLS-JSON Converted successfully-------");
					} else {
						utilityLogs("------Failure in ORM XLS-JSON Conversion, please check cats logs-------");
					}
					break;
				case "tcm":
					utilityLogs("------TCM XLS-JSON Conversion started-------");
					status = ExcelConverter.convertTcmExcel(srcFile.getCanonicalPath(), dstFile.getCanonicalPath());
					if ("Converted".equalsIgnoreCase(status)) {
						utilityLogs("------TCM XLS-JSON Converted successfully-------");
					} else {
						utilityLogs("------Failure in TCM XLS-JSON Conversion, please check cats logs-------");
					}
					break;
				case "tdm":
					utilityLogs("------TDM XLS-JSON Conversion started-------");
					status = ExcelConverter.convertTdmExcel(srcFile.getCanonicalPath(), dstFile.getCanonicalPath());
					if ("Converted".equalsIgnoreCase(status)) {
						utilityLogs("------TDM XLS-JSON Converted successfully-------");
					} else {
						utilityLogs("------Failure in TDM XLS-JSON Conversion, please check cats logs-------");
					}
					break;
				default:
					break;
				}
			} else if ("XLS".equalsIgnoreCase(strFrom) && "YAML".equalsIgnoreCase(strTo)) {
				switch (xlsType.toLowerCase()) {
				case "orm":
					utilityLogs("------ORM XLS-YAML Conversion started-------");
					status = ExcelToYml.convertOrmToYml(srcFile.getCanonicalPath(), dstFile.getCanonicalPath());
					if ("Converted".equalsIgnoreCase(status)) {
						utilityLogs("------ORM XLS-YAML Converted successfully-------");
					} else {
						utilityLogs("------Failure in ORM XLS-YAML Conversion, please check cats logs-------");
					}
					break;
				case "tcm":
					utilityLogs("------TCM XLS-YAML Conversion started-------");
					status = ExcelToYml.convertTcmToYml(srcFile.getCanonicalPath(), dstFile.getCanonicalPath());
					if ("Converted".equalsIgnoreCase(status)) {
						utilityLogs("------TCM XLS-YAML Converted successfully-------");
					} else {
						utilityLogs("------Failure in TCM XLS-YAML Conversion, please check cats logs-------");
					}
					break;
				case "tdm":
					utilityLogs("------TDM XLS-YAML Conversion started-------");
					status = ExcelToYml.convertTdmToYml(srcFile.getCanonicalPath(), dstFile.getCanonicalPath());
					if ("Converted".equalsIgnoreCase(status)) {
						utilityLogs("------TDM XLS-YAML Converted successfully-------");
					} else {
						utilityLogs("------Failure in TDM XLS-YAML Conversion, please check cats logs-------");
					}
					break;
				default:
					break;
				}
			} else if ("JSON".equalsIgnoreCase(strFrom) && "XLS".equalsIgnoreCase(strTo)) {
				switch (xlsType.toLowerCase()) {
				case "orm":
					utilityLogs("------ORM JSON-XLS Conversion started-------");
					// Here the destination path is passed first and the source path second, the
					// reverse of every other converter call in this method.
					status = JsonToExcel.convertOrmToExcel(dstFile.getCanonicalPath(), srcFile.getCanonicalPath());
					if ("Converted".equalsIgnoreCase(status)) {
						utilityLogs("------ORM JSON-XLS Converted successfully-------");
					} else {
						utilityLogs("------Failure in ORM JSON-XLS Conversion, please check cats logs-------");
					}
					break;
				case "tcm":
					utilityLogs("------TCM JSON-XLS Conversion started-------");
					status = JsonToExcel.convertTcmToExcel(dstFile.getCanonicalPath(), srcFile.getCanonicalPath());
					if ("Converted".equalsIgnoreCase(status)) {
						utilityLogs("------TCM JSON-XLS Converted successfully-------");
					} else {
						utilityLogs("------Failure in TCM JSON-XLS Conversion, please check cats logs-------");
					}
					break;
				case "tdm":
					utilityLogs("------TDM JSON-XLS Conversion started-------");
					status = JsonToExcel.convertTdmToExcel(dstFile.getCanonicalPath(), srcFile.getCanonicalPath());
					if ("Converted".equalsIgnoreCase(status)) {
						utilityLogs("------TDM JSON-XLS Converted successfully-------");
					} else {
						utilityLogs("------Failure in TDM JSON-XLS Conversion, please check cats logs-------");
					}
					break;
				default:
					break;
				}
			} else if ("YAML".equalsIgnoreCase(strFrom) && "XLS".equalsIgnoreCase(strTo)) {
				switch (xlsType.toLowerCase()) {
				case "orm":
					utilityLogs("------ORM YAML-XLS Conversion started-------");
					status = YmlToExcel.convertOrmToExcel(srcFile.getCanonicalPath(), dstFile.getCanonicalPath());
					if ("Converted".equalsIgnoreCase(status)) {
						utilityLogs("------ORM YAML-XLS Converted successfully-------");
					} else {
						utilityLogs("------Failure in ORM YAML-XLS Conversion, please check cats logs-------");
					}
					break;
				case "tcm":
					utilityLogs("------TCM YAML-XLS Conversion started-------");
					status = YmlToExcel.convertTcmToExcel(srcFile.getCanonicalPath(), dstFile.getCanonicalPath());
					if ("Converted".equalsIgnoreCase(status)) {
						utilityLogs("------TCM YAML-XLS Converted successfully-------");
					} else {
						utilityLogs("------Failure in TCM YAML-XLS Conversion, please check cats logs-------");
					}
					break;
				case "tdm":
					utilityLogs("------TDM YAML-XLS Conversion started-------");
					status = YmlToExcel.convertTdmToExcel(srcFile.getCanonicalPath(), dstFile.getCanonicalPath());
					if ("Converted".equalsIgnoreCase(status)) {
						utilityLogs("------TDM YAML-XLS Converted successfully-------");
					} else {
						utilityLogs("------Failure in TDM YAML-XLS Conversion, please check cats logs-------");
					}
					break;
				default:
					break;
				}

			} else if ("XLS".equalsIgnoreCase(strFrom) && strTo.toUpperCase().startsWith("JAVA")) {
				try {
					switch (xlsType.toLowerCase()) {
					case "orm":
					case "tdm":
						// Only ORM and TDM reach the generator, because onClickDType offers the
						// XLS-JAVA Ref type for those two types only.
						status = ExcelStepGenerator.generateStepDefs(xlsType, srcFile.getCanonicalPath());
						// A status other than INVALID or SUCCESS writes nothing to the log area.
						if ("INVALID".equalsIgnoreCase(status)) {
							utilityLogs("Invalid source file");
						} else if ("SUCCESS".equalsIgnoreCase(status)) {
							utilityLogs("Selected " + xlsType + " is transformed " + trnsfmType + " succesfully");
						}
						break;
					default:
						break;
					}
				} catch (EmptyFieldException e) {
					utilityLogs("Exception while transforming Xls to Java Ref");
					catsLogger.debug("Exception while transforming Xls to Java Ref", e);
				}

			} else if ("XLS".equalsIgnoreCase(strFrom) && strTo.equalsIgnoreCase("StepDefs")) {
				BddStepDefConverter.convertToStepDefs(srcFile.getCanonicalPath());
				utilityLogs("Xls is transformed to Stepdefs successfully");
			} else if ("XLS".equalsIgnoreCase(strFrom) && strTo.equalsIgnoreCase("Features")) {
				TcmFeatureWriter.writeFeatures(srcFile.getCanonicalPath());
				utilityLogs("Xls is transformed to Features successfully");
			}

		} else {
			if (!tfTDstn.isVisible()) {
				utilityLogs("Source Path is empty");
			} else {
				utilityLogs("Either Source Path or Destination Path or both are empty");
			}
		}
	}

	/**
	 * Each message is appended on its own line. Earlier messages are never cleared.
	 */
	public void utilityLogs(String msg) {
		utilityLogs.appendText(msg + "\n");
	}
}
