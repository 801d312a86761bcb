/*
 * Drives the merge screen, where a local Excel data file is compared against MASTER data kept
 * under a chosen base directory. The user first picks an XLS type with the radio buttons and a
 * base directory, then a local workbook, whose valid sheets become check boxes in sheetsListView.
 * generateDeltaChanges turns the local and base data into a delta workbook through the two
 * services; the user browses the approved delta and handleProcessMerge merges it into MASTER. The
 * local file can instead be stored directly as MASTER, MASTER can be frozen behind a password, and
 * active or archived MASTER files can be downloaded. The text fields hold the shared state, and
 * enabling or disabling buttons sets the order in which the steps can run; mergeLogs shows the
 * user-facing messages.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge;

import com.google.common.io.Files;
import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.e2j.exception.FileNotFoundException;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.fx.ui.AutomatonUI;
import com.ixnevio.qa.cats.core.fx.ui.merge.service.MergeProcessService;
import com.ixnevio.qa.cats.core.fx.ui.merge.service.MergeUtilitiesService;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeConstants;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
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
     * Gets only debug-level stack traces; every message meant for the user goes to the mergeLogs
     * text area instead.
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(MergeController.class);

    /**
     * The three type buttons share tgXlsType; getXlsType reads the selected button's text, which
     * is passed to the services and used in file names such as <type>.json.
     */
    @FXML
    RadioButton rdORM;
    @FXML
    RadioButton rdTDM;
    @FXML
    RadioButton rdTCM;
    @FXML
    ToggleGroup tgXlsType;
    /**
     * Absolute path of the chosen local workbook; btnMigrateToMaster is enabled only while both
     * this field and pathBaseLocation are non-empty.
     */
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
     * Child 0 is kept by every clear, which only calls remove(1, size); the children after it are
     * one CheckBox per listed sheet, each with the sheet name as id, so a size of 1 or less means
     * no sheets are listed.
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

    /**
     * One instance of each service per controller; delta generation uses both, and the merge,
     * migrate and freeze actions use processService.
     */
    MergeProcessService processService = new MergeProcessService();
    MergeUtilitiesService utilitiesService = new MergeUtilitiesService();

    /**
     * Assigned by fetchSheetNamesDataFromFile only when a load finds at least one invalid sheet.
     */
    List<String> lstInvalidSheets;

    @FXML
    VBox mergeContainer;
    @FXML
    ToolBar barButtons;
    @FXML
    AnchorPane paneControls;

    /**
     * Sheet validation and the MASTER file paths depend on the type, so changing the type clears
     * everything chosen for the previous one.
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
     * Returns the selected XLS type
     *
     * @return the text of the selected XLS type radio button
     */
    private String getXlsType() {
        // Requires a selected toggle, because getSelectedToggle returns null when nothing is
        // selected and the cast result is then dereferenced.
        RadioButton slctdXlsType = (RadioButton) tgXlsType.getSelectedToggle();
        return slctdXlsType.getText();
    }

    @FXML
    private void handleBrowseBasePath() {
        // Only an IOException is caught, and it is only logged; by then the path field may already
        // show the new directory.
        try {
            File file = this.browseDirectory();
            /* pathBaseLocation Text Box for Browse Directory to display
            properties path */
            if (file != null) {
                this.pathBaseLocation.setText(file.getAbsolutePath());
                // Saving the Base Path
                JSONObject j = MergeUtils.getMergeData();
                // Stores the chosen directory under the key basePath and writes the whole
                // merge-data object back.
                j.put("basePath", file.getAbsolutePath());
                MergeUtils.writeMergeData(j);
                // Enabling the Download - MASTER button
                this.btnDownloadMaster.setDisable(false);

                if (
                        (!pathBaseLocation.getText().isEmpty() && !pathLocalXls.getText().isEmpty())) {
                    this.btnMigrateToMaster.setDisable(false);
                }

            } else {
                // The dialog was cancelled, so the migrate button is set again from whatever the
                // two fields still hold.
                this.btnMigrateToMaster.setDisable(pathBaseLocation.getText().isEmpty() || pathLocalXls.getText().isEmpty());
            }
        } catch (IOException e) {
            catsLogger.debug("", e);
        }
    }

    // this method is used to browse directory.
    public File browseDirectory() {
        // Opens a modal chooser owned by the primary stage, starting one level above the working
        // directory; it returns null when cancelled.
        DirectoryChooser directoryChooser = new DirectoryChooser();
        directoryChooser
                .setInitialDirectory(Paths.get("..\\").toFile());
        return directoryChooser.showDialog(AutomatonUI.getPrimaryStage());
    }

    @FXML
    private void handleBrowseLocalXls() {

        // Disabled first, so a cancelled or rejected file leaves migration off unless one of the
        // branches below turns it back on.
        btnMigrateToMaster.setDisable(true);
        FileChooser fileChooser = new FileChooser();
        fileChooser.setInitialDirectory(Paths.get("..\\DataFiles").toFile());
        FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter(
                "EXCEL files (*.xls, *.xlsx, *.xlsm)", "*.xls", "*.xlsx", "*.xlsm");
        fileChooser.getExtensionFilters().add(extFilter);

        File file = fileChooser.showOpenDialog(AutomatonUI.getPrimaryStage());

        // If Local Data XLS has been selected
        if (file != null) {

            this.pathLocalXls.setText(file.getAbsolutePath());
            // The call both validates the workbook and rebuilds the sheet check boxes; it returns
            // true only when validate accepted the valid sheet list.
            if (fetchSheetNamesDataFromFile(file)) {
                this.btnGenerateDelta.setDisable(false);
                if (
                        (!pathBaseLocation.getText().isEmpty() && !pathLocalXls.getText().isEmpty())) {
                    this.btnMigrateToMaster.setDisable(false);
                }
            } else {
                // Clears the select-all box and the sheet boxes so that generateDeltaChanges sees
                // no sheets and refuses to run.
                this.chkBxAll.setVisible(false);

                if (this.sheetsListView.getChildren().size() > 1) {
                    this.sheetsListView.getChildren().remove(1,
                            this.sheetsListView.getChildren().size());
                }
                mergeLogs("The selected Local Data File is Invalid!");
                this.btnGenerateDelta.setDisable(true);

            }
        } else if (
                !pathBaseLocation.getText().isEmpty() && !pathLocalXls.getText().isEmpty()) {
            this.btnMigrateToMaster.setDisable(false);
        }

    }

    /**
     * This method is to browse the Approved Delta Excel file
     */
    @FXML
    void handleBrowseApprovedXls() {
        // Unlike the local-file chooser, this filter offers only .xls and .xlsx.
        FileChooser fileChooser = new FileChooser();
        fileChooser.setInitialDirectory(Paths.get("..\\").toFile());
        FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter(
                "EXCEL files (*.xls, *.xlsx)", "*.xls", "*.xlsx");
        fileChooser.getExtensionFilters().add(extFilter);

        File file = fileChooser.showOpenDialog(AutomatonUI.getPrimaryStage());

        // If Approved Delta XLS has been selected
        if (file != null) {
            this.pathApprovedXls.setText(file.getAbsolutePath());
        }
        // Enabled even when the dialog is cancelled; handleProcessMerge checks for an empty path
        // itself.
        this.btnProcessMerge.setDisable(false);
    }

    /**
     * This method is to process the merge of Approved Delta to MASTER
     */
    @FXML
    void handleProcessMerge() {
        if (this.pathApprovedXls.getText().isEmpty()) {
            mergeLogs("Browse the Approved delta changes excel file");
        } else {
            // f1 is the approved delta and f2 the base directory, and both must exist before their
            // canonical paths go to the service.
            File f1 = new File(this.pathApprovedXls.getText());
            File f2 = new File(pathBaseLocation.getText());

            if (!f1.exists() || !f2.exists()) {
                mergeLogs("");
            } else {
                try {
                    // After a merge that succeeds, the button is disabled and the path cleared, so
                    // another merge needs a fresh browse of an approved file.
                    processService.merge(getXlsType(), f1.getCanonicalPath(), f2.getCanonicalPath());
                    mergeLogs("Merging the approved delta to MASTER is completed");
                    this.btnProcessMerge.setDisable(true);
                    this.pathApprovedXls.clear();
                } catch (Exception e) {
                    catsLogger.debug("Error while processing merge", e);
                    mergeLogs("Error while processing merge - " + e.getMessage());
                }

            }
        }
    }

    /**
     * This Method is used to serve the Local data Excel as MASTER data
     */
    @FXML
    public void handleMigrateLocalAsMaster() {

        // The same existence check as the merge: the local workbook and the base directory must
        // both be present.
        File f1 = new File(pathLocalXls.getText());
        File f2 = new File(pathBaseLocation.getText());

        if (!f1.exists() || !f2.exists()) {
            mergeLogs("");
        } else {
            try {
                processService.migrateLocal(getXlsType(), f1.getCanonicalPath(),
                        f2.getCanonicalPath());
                // A MASTER file now exists for this type, so freezing becomes possible.
                this.btnMigrateToFrozen.setDisable(false);
                mergeLogs("The selected " + getXlsType() + " local file is saved as MASTER");
            } catch (FileSystemException fse) {
                mergeLogs("The MASTER data file is open, close to proceed");
            } catch (Exception e) {
                catsLogger.debug("Error while transforming MASTER data file", e);
                mergeLogs(e.getMessage());
            }

        }
    }

    /**
     * Cancelling gives an empty Optional and does nothing; otherwise the stored mergePwd is
     * decrypted and compared with what the user typed.
     */
    private void showPasswordInputDialog(JSONObject j) {
        PasswordInputDialog dialog = new PasswordInputDialog();
        dialog.setTitle("Enter Password Dialog");
        dialog.setHeaderText("Enter Password ");

        Optional<String> result = dialog.showAndWait();

        result.ifPresent(password -> {
            try {
                File f = new File(pathBaseLocation.getText());
                // The comparison uses equalsIgnoreCase, so a password such as Secret also matches
                // secret; a non-String mergePwd value would fail the cast and end up in the
                // general catch.
                if (CATSLicenseUtilities.decrypt((String) j.get("mergePwd")).equalsIgnoreCase(password)) {

                    processService.migrateMaster(getXlsType(), f.getCanonicalPath());
                    mergeLogs("The " + getXlsType() + " MASTER file is saved as FROZEN");
                } else {
                    mergeLogs("Incorrect Password");
                }
            } catch (FileSystemException fse) {
                mergeLogs("The MASTER data file is open, close to proceed");
            } catch (Exception e) {
                catsLogger.debug("Error while transforming MASTER data file", e);
                mergeLogs(e.getMessage());
            }

        });
    }

    /**
     * Only stores a password; nothing is frozen here, and the next click on freeze takes the
     * password-entry branch because mergePwd now exists.
     */
    private void showSetPasswordDialog(JSONObject j) {
        SetPasswordDialog dialog = new SetPasswordDialog();
        dialog.setTitle("Set Password Dialog");
        dialog.setHeaderText("Set Password ");

        Optional<String> result = dialog.showAndWait();

        result.ifPresent(pwd -> {
            try {
                // The success message is appended before encryption and the write, so it is shown
                // even when either of them then throws.
                mergeLogs("Set Password To Freeze data files is success");
                j.put("mergePwd", CATSLicenseUtilities.encrypt(pwd));
                // Guava Files.write replaces the whole .merge file in the working directory with
                // the updated JSON, including the new encrypted mergePwd.
                Files.write(j.toJSONString().getBytes(StandardCharsets.UTF_8),
                        Paths.get(".merge").toFile());
            } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException
                    | IllegalBlockSizeException | BadPaddingException | IOException e) {
                catsLogger.debug("Exception Occured: ", e);
            }
        });
    }


    /**
     * This Method is used to set PASSWORD and serve the MASTER data as FROZEN
     */
    @FXML
    public void handleMigrateMasterAsFrozen() {

        // Which dialog is shown depends only on whether a mergePwd key is present in the merge
        // data.
        JSONObject j = MergeUtils.getMergeData();

        if (j.containsKey("mergePwd")) {
            showPasswordInputDialog(j);
        } else {

            showSetPasswordDialog(j);
        }
    }

    /**
     * Downloads the respective active Master file
     */
    @FXML
    void handleDownloadMaster() {
        // With base directory B and type T, the file looked up is B/MASTER/T followed by the
        // extension that MergeUtils.getXlsExtn returns for T.
        String xlsType = getXlsType();
        File f = new File(pathBaseLocation.getText());
        // If the base directory does not exist, nothing happens and no message is logged.
        if (f.exists()) {
            try {
                String baseFilePath = f.getCanonicalPath();

                String pathMasterFile = null;
                String fileExtn = MergeUtils.getXlsExtn(xlsType);
                pathMasterFile =
                        Paths.get(baseFilePath, "MASTER", xlsType + fileExtn).toString();

                File pathMaster = new File(pathMasterFile);
                if (!pathMaster.exists()) {
                    mergeLogs(xlsType + " - Master File is not available");
                } else {

                    FileChooser fileChooser = new FileChooser();
                    fileChooser.setInitialDirectory(Paths.get("..\\DataFiles").toFile());
                    // The save filter uses the same extension as the MASTER file, so the download
                    // keeps its format.
                    FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter(
                            "EXCEL files " + fileExtn, fileExtn);
                    fileChooser.getExtensionFilters().add(extFilter);

                    File pathDownload =
                            fileChooser.showSaveDialog(AutomatonUI.getPrimaryStage());
                    if (null != pathDownload) {
                        // Guava Files.copy overwrites the destination the user chose in the save
                        // dialog.
                        Files.copy(pathMaster, pathDownload);
                        mergeLogs("The selected " + getXlsType() + " MASTER file is downloaded");
                    }
                }
            } catch (IOException e) {
                catsLogger.debug("Exception Occured: ", e);
                mergeLogs("Error while downloading the MASTER file - " + e.getMessage());

            }
        }
    }

    /**
     * Lets the user pick any file in the archive folder and then save a copy of it elsewhere.
     */
    @FXML
    void handleDownloadArchivedMaster() {
        // The Merge process moves each replaced MASTER into <base>/MASTER/ARCHIVE.
        File pathArchive = Paths.get(pathBaseLocation.getText(), "MASTER", "ARCHIVE").toFile();
        if (!pathArchive.exists()) {
            mergeLogs(getXlsType() + " - Archived Master File is not available");
        } else {
            try {
                FileChooser fileChooser = new FileChooser();
                // The same chooser is reused: it first opens in the archive for the pick, then its
                // start folder and default name are changed for the save dialog.
                fileChooser.setInitialDirectory(pathArchive.getCanonicalFile());
                File pathArchived = fileChooser.showOpenDialog(AutomatonUI.getPrimaryStage());
                if (null != pathArchived) {
                    // The save dialog starts in the DataFiles folder next to the working
                    // directory, with the archived file's name filled in.
                    fileChooser.setInitialDirectory(Paths.get("../DataFiles").toFile().getCanonicalFile());
                    fileChooser.setInitialFileName(pathArchived.getName());
                    File pathDownload = fileChooser.showSaveDialog(AutomatonUI.getPrimaryStage());
                    if (null != pathDownload) {
                        Files.copy(pathArchived, pathDownload);
                        mergeLogs("The selected archived " + getXlsType() + " MASTER file is downloaded");
                    }
                }
            } catch (IOException e) {
                // An IOException here is only logged, and the user sees no message.
                catsLogger.debug("Exception Occured: ", e);
            }
        }
    }

    @FXML
    public void generateDeltaChanges() {

        // Clears any earlier approved path, so a newly generated delta has to be reviewed and
        // browsed again before merging.
        this.pathApprovedXls.setText("");

        try {
            // Validate if the Base Directory and Local Data File are empty
            if (!(this.pathBaseLocation.getText().isEmpty() || this.pathLocalXls.getText().isEmpty())) {
                File f1 = new File(this.pathLocalXls.getText());
                File f2 = new File(this.pathBaseLocation.getText());
                File f3 = new File(this.pathApprovedXls.getText());

                // Only child 0 is present, meaning no sheet check boxes were built from the local
                // file.
                if (this.sheetsListView.getChildren().size() <= 1) {
                    mergeLogs("Select the valid data file");
                } else {

                    // Utility method to convert Local and Base XLS to
                    // JSON
                    utilitiesService.xls2JSON(getXlsType(), f1.getCanonicalPath(),
                            f2.getCanonicalPath());

                    // Method is to generate the Delta JSON file
                    utilitiesService.generateDeltaChanges(getXlsType(), f2.getCanonicalPath(),
                            fetchSelectedSheetNames());

                    // Method is to generate the Delta Excel
                    processService.showChangestobeApproved(getXlsType(), f2.getCanonicalPath());
                    // The approved-delta browse button is enabled only after the delta workbook
                    // has been produced.
                    this.btnBrowseapprovedDelta.setDisable(false);

                    if (!(f3.getCanonicalPath().isEmpty())) {
                        this.btnProcessMerge.setDisable(false);
                        this.pathApprovedXls.setDisable(false);
                    }
                    mergeLogs("The generated delta is opened in xls");

                }
            } else {
                mergeLogs("Either Base Directory or Local Data File field is Empty!");
            }
        } catch (InvalidFormatException | EmptyFieldException | IDNotFoundException conversionError) {
            catsLogger.debug("Exception while transforming XLS to JSON ", conversionError);
            mergeLogs("Exception while transforming XLS to JSON " + conversionError.getMessage());
        } catch (FileNotFoundException | IOException | ParseException e) {
            catsLogger.debug("Exception while generating DELTA, ", e);
            mergeLogs("Exception while generating DELTA, " + e.getMessage());
        }
    }

    // Function to get the selected sheets in Selected Datafile
    public List<String> fetchSelectedSheetNames() {

        // Selected Sheets by user
        List<String> lstSelectedSheetNames =
                this.sheetsListView.getChildren().stream().filter
                                (node -> !this.chkBxAll.getId().equalsIgnoreCase(node.getId()))
                        .filter(node -> ((CheckBox) node).isSelected()).map(Node::getId)
                        .collect(Collectors.toList());

        // Fallback when no single box is checked but select-all is: every sheet id, upper-cased,
        // for example Config and Data give [CONFIG, DATA], while ids from the first path keep
        // their case.
        if (lstSelectedSheetNames.isEmpty() && this.chkBxAll.isSelected()) {
            lstSelectedSheetNames =
                    this.sheetsListView.getChildren().stream().filter
                                    (node -> !this.chkBxAll.getId().equalsIgnoreCase(node.getId()))
                            .map(node -> node.getId().toUpperCase()).collect(Collectors.toList());
        }

        return lstSelectedSheetNames;

    }

    @FXML
    public void onClickAllRestrictions() {
        // Copies the select-all state onto every sheet box.
        selectAllSheets(this.chkBxAll.isSelected());
    }

    /**
     * chkStatus is unboxed for setSelected, so passing null would throw a NullPointerException.
     */
    public void selectAllSheets(Boolean chkStatus) {
        this.sheetsListView.getChildren().stream().filter
                        (node -> !this.chkBxAll.getId().equalsIgnoreCase(node.getId()))
                .forEach(node -> ((CheckBox) node).setSelected(chkStatus));
    }

    // Fetch all the Sheet Names available in selected Data File
    public List<String> fetchAllSheetNames() {

        // Returns every sheet id in display order, checked or not, leaving out the select-all box.
        return this.sheetsListView.getChildren().stream().filter
                                (node -> !this.chkBxAll.getId().equalsIgnoreCase(node.getId())).map(Node::getId)
                        .collect(Collectors.toList());
    }

    /**
     * Derives list of Sheet names available in selected Local Data File
     *
     * @param file - File Object of Local Data File
     * @return Boolean
     */
    public boolean fetchSheetNamesDataFromFile(File file) {

        // Stays false whenever one of the catches below handles an exception, so the caller treats
        // the file as invalid.
        boolean flgReturn = false;
        List<String> lstInValidSheetNames = new ArrayList<>();

        // Open the selected file
        try (FileInputStream inputStream = new FileInputStream(file)) {

            // Create an instance for Workbook where the Excel Sheet is put, for .xlsx file
            try (Workbook workbook =
                         new XSSFWorkbook(inputStream)) {

                // Initialize
                List<String> lstValidSheetNames = new ArrayList<>();

                // Fetch all the sheet names from the Workbook
                IntStream.range(0, workbook.getNumberOfSheets())
                        .forEach(idx -> {

                            // Second, get sheet for index value
                            // 0,1,2...maxsheets-1
                            Sheet sht = workbook.getSheetAt(idx);

                            // Checking if current "Sheet" has data
                            if (sht.getPhysicalNumberOfRows() > 0) {
                                try {
                                    // A sheet whose validation throws EmptyFieldException is
                                    // logged and left out of both lists.
                                    if (MergeUtils.validateSheet(getXlsType(), sht)) {
                                        lstValidSheetNames.add(sht.getSheetName());
                                    } else {

                                        // Capture Invalid Sheets
                                        if (!"METADATA".equalsIgnoreCase(sht.getSheetName())) {
                                            lstInValidSheetNames.add(sht.getSheetName());
                                        }
                                    }
                                } catch (EmptyFieldException e3) {
                                    mergeLogs(
                                            "Exception while validating the selected LOCAL xls file " + e3.getMessage());
                                    catsLogger
                                            .debug("Exception while validating the selected LOCAL xls file ",
                                                    e3);
                                }
                            }
                        });

                // Method is to display the identified sheetNames on screen
                flgReturn = validate(lstValidSheetNames);

                // This section is to update log regarding the corrupted sheets
                if (!lstInValidSheetNames.isEmpty()) {
                    // Both remembered in the field and reported in the log, as a comma-separated
                    // list of names.
                    this.lstInvalidSheets = lstInValidSheetNames;
                    mergeLogs("Invalid " + getXlsType() + " sheets - " + String.join(", ",
                            lstInValidSheetNames) + " are not listed in Restrictions View ");

                }
            }
        } catch (java.io.FileNotFoundException e) {
            mergeLogs("The selected Local xls is not found - " + e.getMessage());
            catsLogger.debug("The selected Local xls is not found", e);
        } catch (IOException e) {
            mergeLogs("Exception to parse the selected xls file - " + e.getMessage());
            catsLogger.debug("Exception to parse the selected xls file", e);
        } catch (IllegalArgumentException e) {
            mergeLogs("Exception to parse the selected xls file - " + e.getMessage());
            catsLogger.debug("Exception to parse the selected xls file", e);
        }
        return flgReturn;
    }

    /**
     * Returns true when at least one valid sheet was found and, for TCM, CONFIG, SCENARIOS and
     * SUMMARY are among them; otherwise false.
     */
    private boolean validate(List<String> lstValidSheetNames) {
        // The TCM check uses case-sensitive contains, so sheets named CONFIG and SCENARIOS without
        // SUMMARY give false, and a sheet named Config does not count as CONFIG.
        if (!lstValidSheetNames.isEmpty()) {
            // Checking if the selected excel file contains all the correct TCM Sheets
            if (!"TCM".equalsIgnoreCase(getXlsType())) {
                updateRestrictionsView(lstValidSheetNames);
            } else if (lstValidSheetNames.contains("CONFIG")
                    && lstValidSheetNames.contains("SCENARIOS")
                    && lstValidSheetNames.contains("SUMMARY")) {
                updateRestrictionsView(lstValidSheetNames);
            } else {
                mergeLogs("Selected Local file is not a valid TCM Data file");
                return false;
            }

            return true;
        }
        return false;
    }

    /**
     * Replaces the sheet check boxes with one selected box per name, leaving out the names in
     * MergeConstants.EXCLUDE_HEADERS.
     */
    public void updateRestrictionsView(List<String> sheetNames) {

        // Resets the Sheet details
        if (this.sheetsListView.getChildren().size() > 1) {
            // Old sheet boxes must be removed first, or loading a second file would add its sheets
            // to the first file's list.
            this.sheetsListView.getChildren().remove(1, this.sheetsListView.getChildren().size());
        }

        List<CheckBox> lstCheckBox = new ArrayList<>();

        sheetNames.stream()
                // Filter out the sheets which does not need validation
                .filter(sheetName -> !Arrays.asList(MergeConstants.EXCLUDE_HEADERS)
                        .contains(sheetName)).forEach(sheetName -> {
            CheckBox chkBox = new CheckBox();
            chkBox.setId(sheetName);
            chkBox.setText(sheetName);
            chkBox.setSelected(true);
            lstCheckBox.add(chkBox);
        });
        this.chkBxAll.setVisible(true);
        this.chkBxAll.setSelected(true);
        // Inserted at index 1 so that child 0 keeps its first place and every later clear, which
        // removes from index 1, still works.
        this.sheetsListView.getChildren().addAll(1, lstCheckBox);
    }

    /**
     * Resets all the UI elements which is particular to a XLS type
     */
    void reset() {
        this.pathLocalXls.clear();
        if (this.sheetsListView.getChildren().size() > 1) {
            this.sheetsListView.getChildren().remove(1, this.sheetsListView.getChildren().size());
        }
        this.btnGenerateDelta.setDisable(true);
        this.pathApprovedXls.clear();

        this.pathApprovedXls.setDisable(true);
        this.btnBrowseapprovedDelta.setDisable(true);
        this.btnProcessMerge.setDisable(true);
        this.btnMigrateToMaster.setDisable(true);
        this.chkBxAll.setVisible(false);

        // Freeze is allowed only if B/MASTER/ACTIVE_JSON/T.json exists for base B and type T, for
        // example base /work gives /work/MASTER/ACTIVE_JSON/TDM.json for TDM.
        this.btnMigrateToFrozen.setDisable(
                !Paths.get(this.pathBaseLocation.getText(), "MASTER", "ACTIVE_JSON",
                        getXlsType() + ".json").toFile().exists());

    }

    /**
     * Appends the message with a newline; the method shares its name with the text-area field,
     * which Java allows because fields and methods are looked up separately.
     */
    public void mergeLogs(String msg) {
        this.mergeLogs.appendText(msg + "\n");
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
     * Sets the base path from the caller and recomputes only the freeze button, using the same
     * ACTIVE_JSON check as reset; a type toggle must already be selected.
     */
    public void onFocus(String basePath) {
        this.pathBaseLocation.setText(basePath);

        this.btnMigrateToFrozen.setDisable(
                !Paths.get(basePath, "MASTER", "ACTIVE_JSON",
                        getXlsType() + ".json").toFile().exists());

    }

    public TextArea getMergeLogs() {
        return mergeLogs;
    }

}
