/*
 * Runs the JavaFX screen that merges Excel data files for the ORM, TDM or TCM type chosen by a
 * radio toggle. The user picks a base directory and a local workbook. The workbook's valid sheets
 * become check boxes, and the checked ones drive delta generation through XlsDeltaWriter and
 * MergeFileManager. An approved delta can then be applied, the local file promoted to MASTER, and
 * MASTER promoted to FROZEN behind a password stored in the merge config. Button enabling enforces
 * the order of these steps, and every outcome is appended to the merge log text area.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge;

import com.google.common.io.Files;
import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.e2j.exception.FileNotFoundException;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.fx.ui.AutomationUI;
import com.ixnevio.qa.cats.core.fx.ui.merge.delta.MergeFileManager;
import com.ixnevio.qa.cats.core.fx.ui.merge.delta.XlsDeltaWriter;
import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeConstants;
import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeUtils;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.Paths;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.application.HostServices;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.ToolBar;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import net.minidev.json.JSONObject;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.parser.ParseException;

public class MergeController {

	/**
	 * Static, so one logger is shared by every controller instance.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(MergeController.class);

	@FXML
	RadioButton rdORM;
	@FXML
	RadioButton rdTDM;
	@FXML
	RadioButton rdTCM;
	/**
	 * The selected toggle's label text is the type key used for file names and the TCM checks
	 * below.
	 */
	@FXML
	ToggleGroup tgXlsType;
	@FXML
	TextField pathLocalXls;
	@FXML
	TextField pathBaseLocation;
	@FXML
	Button btnGenerateDelta;
	@FXML
	Button btnShowDelta;
	@FXML
	CheckBox chkBxAll;
	/**
	 * Holds the select-all check box first, then one check box per sheet whose id and text are the
	 * sheet name; several methods rely on child index 1 being the first sheet.
	 */
	@FXML
	VBox sheetsListView;

	@FXML
	TextField pathApprovedXls;
	@FXML
	Button btnBrowseapprovedDelta;
	@FXML
	Button browseLocalXls;
	@FXML
	Button btnProcessMerge;

	@FXML
	Button btnMigrateToMaster;
	@FXML
	Button btnMigrateToFrozen;
	@FXML
	Button btnDownloadMaster;
	@FXML
	Button btnDownloadArchiveMaster;

	@FXML
	TextArea mergeLogs;

	Stage owner;
	ObservableList<String> observablePlantList;
	ListView<String> plantList;
	HostServices hostServices;

	MergeFileManager processService = new MergeFileManager();
	XlsDeltaWriter utilitiesService = new XlsDeltaWriter();
	/**
	 * Set only when a file has invalid sheets, so it keeps the previous file's list if a later
	 * file has none.
	 */
	List<String> lstInvalidSheets;

	@FXML
	VBox mergeContainer;

	@FXML
	ToolBar barButtons;

	@FXML
	AnchorPane paneControls;

	/**
	 * Changing the data type discards the file, sheet and approval state built for the previous
	 * type.
	 */
	@FXML
	public void onClickORM() {
		reset();
	}

	@FXML
	public void onClickTCM() {
		reset();
	}

	@FXML
	public void onClickTDM() {
		reset();
	}

	/**
	 * Assumes a toggle is selected; the label text, e.g. "TCM", becomes part of paths such as
	 * MASTER/ACTIVE_JSON/TCM.json.
	 */
	private String getXlsType() {
		RadioButton slctdXlsType = (RadioButton) tgXlsType.getSelectedToggle();
		return slctdXlsType.getText();
	}

	@FXML
	private void handleBrowseBasePath() {
		// A null file means the dialog was cancelled; the else branch then only re-checks the
		// current fields.
		final File file = browseDirectory();
		if (file != null) {
			pathBaseLocation.setText(file.getAbsolutePath());
			// Loads the merge config and records the chosen directory under "basePath".
			JSONObject config = MergeUtils.loadMergeFile();
			config.put("basePath", file.getAbsolutePath());
			MergeUtils.isEmptyJson(config);
			btnDownloadMaster.setDisable(false);
			// Migrating to MASTER needs both a base directory and a local file.
			if (!pathBaseLocation.getText().isEmpty() && !pathLocalXls.getText().isEmpty()) {
				btnMigrateToMaster.setDisable(false);
			}
		} else {
			if (!pathBaseLocation.getText().isEmpty() && !pathLocalXls.getText().isEmpty()) {
				btnMigrateToMaster.setDisable(false);
			} else {
				btnMigrateToMaster.setDisable(true);
			}
		}
	}

	public File browseDirectory() {
		DirectoryChooser directoryChooser = new DirectoryChooser();
		// The backslash path is relative to the working directory and names its parent folder.
		directoryChooser.setInitialDirectory(Paths.get("..\\").toFile());
		return directoryChooser.showDialog(AutomationUI.getPrimaryStage());
	}

	@FXML
	private void handleBrowseLocalXls() {

		// Disabled up front so it stays off when the chosen file fails validation; only a valid
		// file, or a cancel with both fields already filled, turns it back on.
		btnMigrateToMaster.setDisable(true);
		final FileChooser fileChooser = new FileChooser();
		fileChooser.setInitialDirectory(Paths.get("..\\DataFiles").toFile());
		FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("EXCEL files (*.xls, *.xlsx, *.xlsm)",
				"*.xls", "*.xlsx", "*.xlsm");
		fileChooser.getExtensionFilters().add(extFilter);
		File file = fileChooser.showOpenDialog(AutomationUI.getPrimaryStage());
		if (file != null) {
			pathLocalXls.setText(file.getAbsolutePath());
			if (fetchSheetNamesDataFromFile(file)) {
				btnGenerateDelta.setDisable(false);
				if (!pathBaseLocation.getText().isEmpty() && !pathLocalXls.getText().isEmpty()) {
					btnMigrateToMaster.setDisable(false);
				}
			} else {
				// Drops every sheet check box after the select-all box, so generateDeltaChanges
				// sees at most one child and refuses to run.
				chkBxAll.setVisible(false);
				if (sheetsListView.getChildren().size() > 1) {
					sheetsListView.getChildren().remove(1, sheetsListView.getChildren().size());
				}
				mergeLogs("The selected Local Data File is Invalid!");
				btnGenerateDelta.setDisable(true);
			}
		} else {
			if (!pathBaseLocation.getText().isEmpty() && !pathLocalXls.getText().isEmpty()) {
				btnMigrateToMaster.setDisable(false);
			}
		}
	}

	@FXML
	void handleBrowseApprovedXls() {

		final FileChooser fileChooser = new FileChooser();
		fileChooser.setInitialDirectory(Paths.get("..\\").toFile());
		FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("EXCEL files (*.xls, *.xlsx)", "*.xls",
				"*.xlsx");
		fileChooser.getExtensionFilters().add(extFilter);
		File file = fileChooser.showOpenDialog(AutomationUI.getPrimaryStage());

		if (file != null) {
			pathApprovedXls.setText(file.getAbsolutePath());
		}
		// Enabled even if the dialog was cancelled; handleProcessMerge then reports the empty
		// field.
		btnProcessMerge.setDisable(false);
	}

	@FXML
	void handleProcessMerge() {
		if (pathApprovedXls.getText().isEmpty()) {
			mergeLogs("Browse the Approved delta changes excel file");
		} else {
			try {
				processService.applyApproved(this.getXlsType(), pathApprovedXls.getText(), pathBaseLocation.getText());
				// Disabling the button and clearing the path means the same approved file is
				// applied again only if it is browsed again.
				btnProcessMerge.setDisable(true);
				pathApprovedXls.clear();
			} catch (Exception e) {
				catsLogger.error("Error while processing merge" + e);
				catsLogger.debug(e);
				mergeLogs(e.getMessage());
			}
		}
	}

	@FXML
	public void handleMigrateLocalAsMaster() {
		try {
			processService.syncLocalToMaster(this.getXlsType(), pathLocalXls.getText(), pathBaseLocation.getText());
			btnMigrateToFrozen.setDisable(false);
			mergeLogs("The selected " + getXlsType() + " local file is saved as MASTER");
		} catch (FileSystemException fse) {
			mergeLogs("The MASTER data file is open, close to proceed");
		} catch (Exception e) {
			catsLogger.error("Error while transforming MASTER data file" + e);
			catsLogger.debug(e);
			mergeLogs(e.getMessage());
		}
	}

	/**
	 * An empty Optional, from cancelling the dialog, does nothing. Otherwise the stored encrypted
	 * "mergePwd" is decrypted and compared case-insensitively with the input before MASTER is
	 * synced to FROZEN.
	 */
	private void showPasswordInputDialog(JSONObject config) {

		final PasswordInputDialog dialog = new PasswordInputDialog();
		dialog.setTitle("Enter Password Dialog");
		dialog.setHeaderText("Enter Password ");
		Optional<String> result = dialog.showAndWait();
		result.ifPresent(name -> {
			try {
				String password = LicenseUtil.decrypt((String) config.get("mergePwd"));
				if (password.equalsIgnoreCase(name)) {
					processService.syncMasterToFrozen(this.getXlsType(), pathBaseLocation.getText());
					mergeLogs("The " + getXlsType() + " MASTER file is saved as FROZEN");
				} else {
					mergeLogs("Incorrect Password");
				}

			} catch (FileSystemException fse) {
				mergeLogs("The MASTER data file is open, close to proceed");
			} catch (Exception e1) {
				catsLogger.error("Error while transforming MASTER data file" + e1);
				catsLogger.debug(e1);
				mergeLogs(e1.getMessage());
			}
		});
	}

	/**
	 * Stores the encrypted password in the config and writes the whole config as JSON to ".merge"
	 * in the working directory. The FROZEN migration is not run here, so the user must click again
	 * and enter the new password. Failures are logged only at debug level.
	 */
	private void showSetPasswordDialog(JSONObject config) {

		final SetPasswordDialog dialog = new SetPasswordDialog();
		dialog.setTitle("Set Password Dialog");
		dialog.setHeaderText("Set Password ");
		Optional<String> result = dialog.showAndWait();
		result.ifPresent(pwd -> {
			try {
				config.put("mergePwd", LicenseUtil.encrypt(pwd));
				Files.write(config.toJSONString().getBytes(), Paths.get(".merge").toFile());
			} catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException
					| IllegalBlockSizeException | BadPaddingException | IOException e1) {
				catsLogger.debug("Exception Occured: ", e1);
			}
		});
	}

	@FXML
	public void handleMigrateMasterAsFrozen() {
		JSONObject config = MergeUtils.loadMergeFile();
		// The first use sets a password; later uses ask for it.
		if (config.containsKey("mergePwd")) {
			showPasswordInputDialog(config);
		} else {
			showSetPasswordDialog(config);
		}
	}

	@FXML
	void handleDownloadMaster() {
		String xlsType = this.getXlsType();
		String baseFilePath = this.pathBaseLocation.getText();
		String pathMasterFile = null;
		String fileExtn = MergeUtils.getFileExtension(xlsType);
		// The MASTER file sits under the base directory; e.g. base "C:\data", type "TDM" and an
		// extension ".xlsx" give C:\data\MASTER\TDM.xlsx.
		pathMasterFile = Paths.get(baseFilePath, "MASTER", xlsType + fileExtn).toString();
		File pathMaster = new File(pathMasterFile);
		if (!pathMaster.exists()) {
			mergeLogs(xlsType + " - Master File is not available");
		} else {
			final FileChooser fileChooser = new FileChooser();
			fileChooser.setInitialDirectory(Paths.get("..\\DataFiles").toFile());
			FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("EXCEL files " + fileExtn,
					fileExtn);
			fileChooser.getExtensionFilters().add(extFilter);
			File pathDownload = fileChooser.showSaveDialog(AutomationUI.getPrimaryStage());
			try {
				// A null target means the save dialog was cancelled; Guava's Files.copy overwrites
				// an existing target.
				if (pathDownload != null) {
					Files.copy(pathMaster, pathDownload);
					mergeLogs("The selected " + getXlsType() + " MASTER file is downloaded");
				}
			} catch (IOException e) {
				catsLogger.debug("Exception Occured: ", e);
				mergeLogs("Error while downloading the MASTER file - " + e.getMessage());
			}
		}
	}

	@FXML
	void handleDownloadArchivedMaster() {
		catsLogger.info("");
	}

	@FXML
	public void generateDeltaChanges() {

		// Cleared first so a stale approved path is not kept if generation fails.
		pathApprovedXls.setText("");
		try {
			if (!pathBaseLocation.getText().isEmpty() && !pathLocalXls.getText().isEmpty()) {

				// One child or fewer means only the select-all box is present and no sheet was
				// loaded.
				if (sheetsListView.getChildren().size() <= 1) {
					mergeLogs("Select the valid data file");
				} else {
					// Order matters: the local workbook is processed first, deltas are built for
					// the selected sheets next, and the exported approved-delta path is shown
					// last.
					utilitiesService.processXlsFile(getXlsType(), pathLocalXls.getText(), pathBaseLocation.getText());
					utilitiesService.generateDeltas(getXlsType(), pathBaseLocation.getText(), fetchSelectedSheetNames());
					pathApprovedXls
							.setText(processService.exportApprovedDelta(getXlsType(), pathBaseLocation.getText()));
					btnBrowseapprovedDelta.setDisable(false);
					pathApprovedXls.setDisable(false);
					mergeLogs("The generated delta is opened in xls");
				}
			} else {
				mergeLogs("Either Base Directory or Local Data File field is Empty!");
			}
		} catch (InvalidFormatException | EmptyFieldException | IDNotFoundException e1) {
			catsLogger.error("Exception while transforming XLS to JSON " + e1);
			catsLogger.debug(e1);
			mergeLogs("Exception while transforming XLS to JSON " + e1.getMessage());
		} catch (FileNotFoundException | IOException | ParseException e) {
			catsLogger.error("Exception while generating DELTA, " + e);
			catsLogger.debug(e);
			mergeLogs("Exception while generating DELTA, " + e.getMessage());
		}
	}

	/**
	 * Returns the ids of the checked sheet boxes, skipping the select-all box by case-insensitive
	 * id match. If none is checked but select-all is, it falls back to every sheet id upper-cased.
	 * For example, sheets "Login" and "Home", both unchecked with select-all checked, give
	 * ["LOGIN", "HOME"]. Ids taken from checked boxes keep their original case.
	 */
	public List<String> fetchSelectedSheetNames() {
		List<String> lstSelectedSheetNames = sheetsListView.getChildren().stream()
				.filter(node -> !chkBxAll.getId().equalsIgnoreCase(node.getId()))
				.filter(node -> ((CheckBox) node).isSelected()).map(Node::getId).collect(Collectors.toList());
		if (lstSelectedSheetNames.isEmpty() && chkBxAll.isSelected()) {
			lstSelectedSheetNames = sheetsListView.getChildren().stream()
					.filter(node -> !chkBxAll.getId().equalsIgnoreCase(node.getId()))
					.map(node -> node.getId().toUpperCase()).collect(Collectors.toList());
		}
		return lstSelectedSheetNames;
	}

	@FXML
	public void onClickAllRestrictions() {
		selectAllSheets(chkBxAll.isSelected());
	}

	/**
	 * Every child other than select-all is cast to CheckBox, so the box must hold only check
	 * boxes; the Boolean is unboxed by setSelected.
	 */
	public void selectAllSheets(Boolean chkStatus) {
		sheetsListView.getChildren().stream().filter(node -> !chkBxAll.getId().equalsIgnoreCase(node.getId()))
				.forEach(node -> ((CheckBox) node).setSelected(chkStatus));
	}

	/**
	 * Unlike the fallback in fetchSelectedSheetNames, ids are returned in their original case.
	 */
	public List<String> fetchAllSheetNames() {
		return sheetsListView.getChildren().stream()
				.filter(node -> !chkBxAll.getId().equalsIgnoreCase(node.getId()))
				.map(Node::getId).collect(Collectors.toList());
	}

	/**
	 * Returns true when at least one sheet has the required headers and, for TCM, CONFIG, SCENARIOS
	 * and SUMMARY are among them. Returns false otherwise and on read errors.
	 */
	public boolean fetchSheetNamesDataFromFile(File file) {

		boolean flgReturn = false;
		List<String> lstInValidSheetNames = new ArrayList<>();
		// XSSFWorkbook parses only the OOXML workbook formats, such as .xlsx and .xlsm.
		try (FileInputStream inputStream = new FileInputStream(file)) {
			try (Workbook workbook = new XSSFWorkbook(inputStream)) {
				List<String> lstValidSheetNames = new ArrayList<>();
				// The lambda can only capture effectively final locals, so the results are
				// collected into mutable lists declared outside it.
				IntStream.range(0, workbook.getNumberOfSheets()).forEach(idx -> {
					Sheet sht = workbook.getSheetAt(idx);
					// Sheets with no physical rows are skipped and count as neither valid nor
					// invalid.
					if (sht.getPhysicalNumberOfRows() > 0) {
						try {
							if (MergeUtils.hasRequiredHeaders(getXlsType(), sht)) {
								lstValidSheetNames.add(sht.getSheetName());
							} else if (!"METADATA".equalsIgnoreCase(sht.getSheetName())) {
								lstInValidSheetNames.add(sht.getSheetName());
							}
						} catch (EmptyFieldException e) {
							this.mergeLogs(
									"Exception while validating the selected LOCAL xls file " + e.getMessage());
							catsLogger.error(
									"Exception while validating the selected LOCAL xls file " + e);
							catsLogger.debug(e);
						}
					}
				});

				if (!lstValidSheetNames.isEmpty()) {
					// For ORM and TDM one valid sheet is enough. TCM needs CONFIG, SCENARIOS and
					// SUMMARY, matched case-sensitively, so a TCM file with only CONFIG and
					// SUMMARY valid returns false.
					if (!"TCM".equalsIgnoreCase(getXlsType())) {
						updateRestrictionsView(lstValidSheetNames);
						flgReturn = true;
					} else if (lstValidSheetNames.contains("CONFIG")
							&& lstValidSheetNames.contains("SCENARIOS")
							&& lstValidSheetNames.contains("SUMMARY")) {
						updateRestrictionsView(lstValidSheetNames);
						flgReturn = true;
					} else {
						mergeLogs("Selected Local file is not a valid TCM Data file");
					}
				} else {
					flgReturn = false;
				}

				// Invalid sheets are reported even when the file as a whole is accepted.
				if (!lstInValidSheetNames.isEmpty()) {
					lstInvalidSheets = lstInValidSheetNames;
					mergeLogs("Invalid " + getXlsType() + " sheets - " + String.join(", ", lstInValidSheetNames)
							+ " are not listed in Restrictions View ");
				}
			}
		} catch (java.io.FileNotFoundException e1) {
			mergeLogs("The selected Local xls is not found - " + e1.getMessage());
			catsLogger.error("The selected Local xls is not found" + e1);
			catsLogger.debug(e1);
		} catch (IOException | IllegalArgumentException e1) {
			mergeLogs("Exception to parse the selected xls file - " + e1.getMessage());
			catsLogger.error("Exception to parse the selected xls file" + e1);
			catsLogger.debug(e1);
		}
		return flgReturn;
	}

	public void updateRestrictionsView(List<String> sheetNames) {
		// the first child is the select-all check box, the rest are sheet check boxes
		if (sheetsListView.getChildren().size() > 1) {
			sheetsListView.getChildren().remove(1, sheetsListView.getChildren().size());
		}
		List<CheckBox> lstCheckBox = new ArrayList<>();
		// Sheets named in MergeConstants.CONFIG_SHEETS still count toward validation but get no
		// check box.
		sheetNames.stream().filter(sheetName -> !Arrays.asList(MergeConstants.CONFIG_SHEETS).contains(sheetName))
				.forEach(sheetName -> {
					CheckBox chkBox = new CheckBox();
					chkBox.setId(sheetName);
					chkBox.setText(sheetName);
					chkBox.setSelected(true);
					lstCheckBox.add(chkBox);
				});
		chkBxAll.setVisible(true);
		chkBxAll.setSelected(true);
		// Inserting at index 1 keeps the select-all box first; every new box starts checked to
		// match select-all.
		sheetsListView.getChildren().addAll(1, lstCheckBox);
	}

	/**
	 * Leaves the base directory untouched. The FROZEN button is enabled only if the active JSON
	 * for the current type exists under MASTER/ACTIVE_JSON.
	 */
	void reset() {
		pathLocalXls.clear();
		if (sheetsListView.getChildren().size() > 1) {
			sheetsListView.getChildren().remove(1, sheetsListView.getChildren().size());
		}
		btnGenerateDelta.setDisable(true);
		pathApprovedXls.clear();
		pathApprovedXls.setDisable(true);
		btnBrowseapprovedDelta.setDisable(true);
		btnProcessMerge.setDisable(true);
		btnMigrateToMaster.setDisable(true);
		chkBxAll.setVisible(false);
		if (Paths.get(pathBaseLocation.getText(), "MASTER", "ACTIVE_JSON", getXlsType() + ".json").toFile().exists()) {
			btnMigrateToFrozen.setDisable(false);
		} else {
			btnMigrateToFrozen.setDisable(true);
		}
	}

	/**
	 * Each message goes on its own line of the log text area.
	 */
	private void mergeLogs(String msg) {
		mergeLogs.appendText(msg + "\n");
	}

	public VBox getMergeContainer() {
		return mergeContainer;
	}

	public void setMergeContainer(VBox mergeContainer) {
		this.mergeContainer = mergeContainer;
	}

	public ToolBar getBarButtons() {
		return barButtons;
	}

	public void setBarButtons(ToolBar barButtons) {
		this.barButtons = barButtons;
	}

	public AnchorPane getPaneControls() {
		return paneControls;
	}

	public void setPaneControls(AnchorPane paneControls) {
		this.paneControls = paneControls;
	}

	/**
	 * Applies a base path handed in by the caller and re-evaluates only the FROZEN button, using
	 * the same rule as reset.
	 */
	public void onFocus(String basePath) {
		pathBaseLocation.setText(basePath);
		if (Paths.get(basePath, "MASTER", "ACTIVE_JSON", getXlsType() + ".json").toFile().exists()) {
			btnMigrateToFrozen.setDisable(false);
		} else {
			btnMigrateToFrozen.setDisable(true);
		}
	}
}
