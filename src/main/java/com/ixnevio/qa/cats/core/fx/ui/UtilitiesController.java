/*
 * JavaFX controller for a utilities screen that encrypts and decrypts text, builds a command-line
 * argument list from form fields, and converts spreadsheets. Excel files can be converted to and
 * from JSON or YAML, or turned into Java reference classes, step definitions or feature files.
 * initialize fills the two combo boxes. onClickDType and onClickTType then reshape the transform
 * choices, the destination controls and the Transform button from the current selections. The
 * browse handlers and transform read those same selections and the path fields. Progress and
 * results are appended to the utilityLogs text area.
 */
package com.ixnevio.qa.cats.core.fx.ui;

import com.ixnevio.qa.cats.bdd.util.TCM2FeatureFileGenerator;
import com.ixnevio.qa.cats.bdd.util.TCM2StepDefGenerator;
import com.ixnevio.qa.cats.converters.ConvertExcel2Json;
import com.ixnevio.qa.cats.converters.ConvertExcel2Yml;
import com.ixnevio.qa.cats.converters.ConvertJson2Excel;
import com.ixnevio.qa.cats.converters.ConvertYml2Excel;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.utils.DataUtils;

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

public class UtilitiesController implements Initializable {

    private static CATSLogger catsLogger = CATSLogger.getInstance(UtilitiesController.class);
    /**
     * Status string the XLS/JSON/YAML converters must return, compared ignoring case, for
     * transform to report success; any other return is logged as a failure.
     */
    private static final String CONVERTED = "Converted";

    /**
     * Input and output fields for the encrypt and decrypt handlers; each output field is written
     * only when the call succeeds.
     */
    @FXML TextField str2Encrypt, strEncrypted, str2Decrypt, strDecrypted;
    /**
     * Command-argument fields read by getArgs, plus tfBddTCM, which holds the workbook path for
     * generateStepDef.
     */
    @FXML TextField txtEnv, txtBatches, txtConfigPath, txtMode, txtInputPath, txtSuiteLabels, txtScenarioLabels, txtDataFiles, txtBrowserConfig, tfBddTCM, txtThreads, txtUserDefined;
    /**
     * cbXlsType picks the workbook kind (ORM, TCM or TDM); cbTrnsfmType picks the conversion,
     * written as "FROM-TO" so transform can split it on the hyphen.
     */
    @FXML ComboBox<String> cbXlsType, cbTrnsfmType;
    @FXML TextField tfSrc, tfTDstn;
    @FXML Button btnTransform;
    @FXML Accordion accordion;
    @FXML TitledPane paneCmdArgs;
    @FXML TextArea utilityLogs;


    @FXML
    private void handleEncrypt() {
        // Any failure is swallowed and logged without its cause, so strEncrypted keeps its
        // previous text.
        try {
            strEncrypted.setText(CATSLicenseUtilities.encrypt(str2Encrypt.getText()));
        } catch (Exception e) {
            catsLogger.error("Exception while encrypting ");
        }
    }

    @FXML
    private void handleDecrypt() {
        // As with encryption, a failure leaves strDecrypted unchanged and logs no exception
        // detail.
        try {
            strDecrypted.setText(CATSLicenseUtilities.decrypt(str2Decrypt.getText()));
        } catch (Exception e) {
            catsLogger.error("Exception while decrypting ");
        }
    }
    
    /**
     * Builds flag/value pairs only for non-empty fields, in a fixed order. Mode and threads are
     * always present: empty fields are first filled on screen with "0" and "10". For example, with
     * only txtEnv set to "qa" the result is [" -ui ", "-env", "qa", "-mode", "0", "-threads",
     * "10"].
     */
    List<String> getArgs(){

        final List<String> lstArgs = new ArrayList<>();

        if(!CATSStringUtils.isEmpty(txtEnv.getText())) {
            lstArgs.add("-env");
            lstArgs.add(txtEnv.getText());
        }

        if(!CATSStringUtils.isEmpty(txtBatches.getText())) {
            lstArgs.add("-batches");
            lstArgs.add(txtBatches.getText());
        }

        if(!CATSStringUtils.isEmpty(txtConfigPath.getText())) {
            lstArgs.add("-configpath");
            lstArgs.add(txtConfigPath.getText());
        } else
            CATSGlobal.configFolderLocation = "config/default";

        if(CATSStringUtils.isEmpty(txtMode.getText()))
            txtMode.setText("0");
        lstArgs.add("-mode");
        lstArgs.add(txtMode.getText());

        if(!CATSStringUtils.isEmpty(txtInputPath.getText())) {
            lstArgs.add("-inputpath");
            lstArgs.add(txtInputPath.getText());
        }

        if(!CATSStringUtils.isEmpty(txtSuiteLabels.getText())) {
            lstArgs.add("-suitelabels");
            lstArgs.add(txtSuiteLabels.getText());
        }

        if(!CATSStringUtils.isEmpty(txtScenarioLabels.getText())) {
            lstArgs.add("-scenariolabels");
            lstArgs.add(txtScenarioLabels.getText());
        }

        if(!CATSStringUtils.isEmpty(txtDataFiles.getText())) {
            lstArgs.add("-datafiles");
            lstArgs.add(txtDataFiles.getText());
        }

        if(!CATSStringUtils.isEmpty(txtBrowserConfig.getText())) {
            lstArgs.add("-browserconfig");
            lstArgs.add(txtBrowserConfig.getText());
        }

        if(CATSStringUtils.isEmpty(txtThreads.getText()))
            txtThreads.setText("10");
        lstArgs.add("-threads");
        lstArgs.add(txtThreads.getText());

        // The user-defined text is added as one list element, unsplit, so several extra flags
        // typed here arrive as a single argument.
        if(!CATSStringUtils.isEmpty(txtUserDefined.getText()))
            lstArgs.add(txtUserDefined.getText());

        // Mode and threads are always added, so the list is non-empty here and the " -ui " marker
        // ends up first.
        if(!CATSStringUtils.isEmpty(lstArgs))
            lstArgs.add(0, " -ui ");

        return lstArgs;

    }

    @FXML
    private void browseBddTCm() {
        FileChooser fileChooser = new FileChooser();
        // The start folder is resolved relative to the process working directory, using a
        // Windows-style separator.
        fileChooser.setInitialDirectory(Paths.get("..\\DataFiles").toFile());
        FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("EXCEL files (*.xlsm)", "*.xlsm");
        fileChooser.getExtensionFilters().add(extFilter);
        // A cancelled dialog returns null, which leaves the current path untouched.
        File file = fileChooser.showOpenDialog(AutomatonUI.getPrimaryStage());
        if (file != null) {
            tfBddTCM.setText(file.getAbsolutePath());
        }
    }

    @FXML
    private void generateStepDef() {
        try {
            // An empty field only logs a prompt; getCanonicalPath failures are caught below and
            // logged at debug level only.
            if (!tfBddTCM.getText().isEmpty()) {
                TCM2StepDefGenerator.generateActionMethodbasedOnTcmTestcase(new File(tfBddTCM.getText()).getCanonicalPath());
                catsLogger.info("converted To BDD stepDef in DataFiles/StepDef folder");
            } else {
                catsLogger.info("please select TCM.xlsm file");
            }
        } catch (final IOException e) {
            catsLogger.debug(e.getMessage());
        }
    }

    /**
     * These labels serve as combo items and as lookup keys in onClickTType. Their text after the
     * hyphen is matched in transform: "StepDefs", "Features", and "JAVA Ref" through a
     * startsWith("JAVA") test. Renaming one means updating those checks.
     */
    String sXlsJRef = "XLS-JAVA Ref", sStepDefs="XLS-StepDefs", sFeatures="XLS-Features";
    @Override
    public void initialize(final URL location, final ResourceBundle resources) {
        // Pre-fills the config path only when the global location differs from config/default, so
        // a non-default folder chosen earlier shows on screen.
        if(Paths.get("config", "default").compareTo(Paths.get(CATSGlobal.configFolderLocation))!=0)
            txtConfigPath.setText(CATSGlobal.configFolderLocation);

        cbXlsType.getItems().add("ORM");
        cbXlsType.getItems().add("TCM");
        cbXlsType.getItems().add("TDM");

        // "Select" is added first so that selectFirst in onClickDType returns to this placeholder.
        // onClickTType treats it as "nothing chosen".
        cbTrnsfmType.getItems().add("Select");
        cbTrnsfmType.getItems().add("XLS-JSON");
        cbTrnsfmType.getItems().add("XLS-YAML");
        cbTrnsfmType.getItems().add("JSON-XLS");
        cbTrnsfmType.getItems().add("YAML-XLS");

        accordion.setExpandedPane(paneCmdArgs);

    }
    /**
     * Destination browse button, hidden together with tfTDstn for source-only transformations.
     */
    @FXML Button btnDstn;

    @FXML
    private void onClickDType() {
        // Changing the workbook type discards both paths and resets the transform to "Select" with
        // the button disabled. This forces a fresh, consistent choice.
        tfSrc.clear();
        tfTDstn.clear();

        cbTrnsfmType.getSelectionModel().selectFirst();
        btnTransform.setDisable(true);
        // ORM and TDM offer the Java reference export; TCM (the else branch) offers step
        // definitions and features instead. The contains checks keep repeated clicks from adding
        // duplicates.
        if("ORM".equalsIgnoreCase(cbXlsType.getSelectionModel().getSelectedItem()) ||
                "TDM".equalsIgnoreCase(cbXlsType.getSelectionModel().getSelectedItem())){
            if(!cbTrnsfmType.getItems().contains(sXlsJRef))
                cbTrnsfmType.getItems().add(sXlsJRef);
            if(cbTrnsfmType.getItems().contains(sStepDefs))
                cbTrnsfmType.getItems().remove(sStepDefs);
            if(cbTrnsfmType.getItems().contains(sFeatures))
                cbTrnsfmType.getItems().remove(sFeatures);

        } else {
            if(!cbTrnsfmType.getItems().contains(sStepDefs))
                cbTrnsfmType.getItems().add(sStepDefs);
            if(!cbTrnsfmType.getItems().contains(sFeatures))
                cbTrnsfmType.getItems().add(sFeatures);
            if(cbTrnsfmType.getItems().contains(sXlsJRef))
                cbTrnsfmType.getItems().remove(sXlsJRef);
        }

    }

    @FXML
    private void onClickTType() {

        // These three transformations read only a source workbook, so the destination field and
        // its button are hidden. transform relies on that visibility to decide whether a
        // destination is required.
        List<String> lst = Arrays.asList(sFeatures, sStepDefs, sXlsJRef);
        if(lst.contains(cbTrnsfmType.getSelectionModel().getSelectedItem())){
            tfTDstn.setVisible(false);
            btnDstn.setVisible(false);
        } else {
            tfTDstn.setVisible(true);
            btnDstn.setVisible(true);
        }

        // Transform stays disabled while the placeholder is selected. transform splits the
        // selection on "-", and "Select" has no second part.
        if("select".equalsIgnoreCase(cbTrnsfmType.getSelectionModel().getSelectedItem())){
            btnTransform.setDisable(true);
        } else
            btnTransform.setDisable(false);

    }

    @FXML
    private void browseSrcLoc(){
        // A cancelled dialog returns "", which clears the field.
        tfSrc.setText(this.browseS());
    }

    @FXML
    private void browseDstnLoc(){
        tfTDstn.setText(this.browseD());
    }

    private String browseS(){
        // Transformations starting with XLS read an Excel file; JSON and YAML sources are chosen
        // as directories.
        if((cbTrnsfmType.getSelectionModel().getSelectedItem()).startsWith("XLS"))
            return browseFile();
        else
            return browseDir();

    }

    private String browseD(){
        // Only the JSON-XLS and YAML-XLS targets end in XLS and get a file chooser; XLS-JSON and
        // XLS-YAML targets are directories.
        if((cbTrnsfmType.getSelectionModel().getSelectedItem()).endsWith("XLS"))
            return browseFile();
        else
            return browseDir();
    }

    /**
     * Opens at the parent of the working directory; returns "" on cancel so callers always get a
     * non-null string.
     */
    private String browseDir(){
        DirectoryChooser directoryChooser = new DirectoryChooser();
        directoryChooser.setInitialDirectory(Paths.get("..\\").toFile());
        File file = directoryChooser.showDialog(AutomatonUI.getPrimaryStage());
        if (file != null) {
            return file.getAbsolutePath();
        }
        return "";
    }

    /**
     * Accepts .xls, .xlsx and .xlsm, starting in the DataFiles folder beside the working
     * directory; returns "" on cancel.
     */
    private String browseFile(){
        FileChooser fileChooser = new FileChooser();
        fileChooser.setInitialDirectory(Paths.get("..\\DataFiles").toFile());
        FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("EXCEL files (*.xls, *.xlsx, *.xlsm)","*.xls","*.xlsx","*.xlsm");
        fileChooser.getExtensionFilters().add(extFilter);
        File file = fileChooser.showOpenDialog(AutomatonUI.getPrimaryStage());
        if (file != null) {
            return file.getAbsolutePath();
        }
        return "";
    }

    @FXML
    private void transform() throws IOException, TemplateException, InvalidFormatException{

        // The workbook type picks the converter method within each branch below, so nothing runs
        // until one is chosen.
        String xlsType = cbXlsType.getSelectionModel().getSelectedItem();
        if(xlsType == null){
            utilityLogs("Please select Excel type");
            return;
        }
        String trnsfmType = cbTrnsfmType.getSelectionModel().getSelectedItem();

        // For example, "XLS-JAVA Ref" yields strFrom "XLS" and strTo "JAVA Ref", and "JSON-XLS"
        // yields "JSON" and "XLS".
        String strFrom = trnsfmType.split("-")[0];
        String strTo = trnsfmType.split("-")[1];

        // A hidden destination field means the transformation needs only a source
        if((!CATSStringUtils.isEmpty(tfSrc.getText())) && (!tfTDstn.isVisible()) || (!CATSStringUtils.isEmpty(tfSrc.getText())) && (!CATSStringUtils.isEmpty(tfTDstn.getText()))){

            // The destination File is built even when its field is hidden and empty. The
            // source-only branches below never use it.
            File fS = Paths.get(tfSrc.getText()).toFile(), fD = Paths.get(tfTDstn.getText()).toFile();
            if("XLS".equalsIgnoreCase(strFrom) && "JSON".equalsIgnoreCase(strTo)){
                switch (xlsType.toLowerCase()){
                 case "orm":
                    utilityLogs("------ORM XLS-JSON Conversion started-------");
                     // getCanonicalPath resolves relative input against the working directory and
                     // may throw IOException, which this handler declares rather than catches.
                     if(CONVERTED.equalsIgnoreCase(ConvertExcel2Json.Orm(fS.getCanonicalPath(), fD.getCanonicalPath()))){
                        utilityLogs("------ORM XLS-JSON Converted successfully-------");
                     } else {
                        utilityLogs("------Failure in ORM XLS-JSON Conversion, please check cats logs-------");
                     }
                     break;
                     case "tcm":
                     utilityLogs("------TCM XLS-JSON Conversion started-------");
                      if(CONVERTED.equalsIgnoreCase(ConvertExcel2Json.Tcm(fS.getCanonicalPath(), fD.getCanonicalPath()))){
                        utilityLogs("------TCM XLS-JSON Converted successfully-------");
                      } else {
                        utilityLogs("------Failure in TCM XLS-JSON Conversion, please check cats logs-------");
                      }
                      break;
                      case "tdm":
                      utilityLogs("------TDM XLS-JSON Conversion started-------");
                      if(CONVERTED.equalsIgnoreCase(ConvertExcel2Json.Tdm(fS.getCanonicalPath(), fD.getCanonicalPath()))){
                        utilityLogs("------TDM XLS-JSON Converted successfully-------");
                      } else {
                       utilityLogs("------Failure in TDM XLS-JSON Conversion, please check cats logs-------");
                      }
                      break;
                     default:
                     break;
                  }

            } else if("XLS".equalsIgnoreCase(strFrom) && "YAML".equalsIgnoreCase(strTo)){
                switch (xlsType.toLowerCase()){
                    case "orm":
                    utilityLogs("------ORM XLS-YAML Conversion started-------");
                    if(CONVERTED.equalsIgnoreCase(ConvertExcel2Yml.Orm(fS.getCanonicalPath(), fD.getCanonicalPath()))){
                            utilityLogs("------ORM XLS-YAML Converted successfully-------");
                    } else {
                            utilityLogs("------Failure in ORM XLS-YAML Conversion, please check cats logs-------");
                    }
                    break;
                    case "tcm":
                    utilityLogs("------TCM XLS-YAML Conversion started-------");
                    if(CONVERTED.equalsIgnoreCase(ConvertExcel2Yml.Tcm(fS.getCanonicalPath(), fD.getCanonicalPath()))){
                         utilityLogs("------TCM XLS-YAML Converted successfully-------");
                    } else {
                         utilityLogs("------Failure in TCM XLS-YAML Conversion, please check cats logs-------");
                    }
                    break;
                    case "tdm":
                    utilityLogs("------TDM XLS-YAML Conversion started-------");
                    if(CONVERTED.equalsIgnoreCase(ConvertExcel2Yml.Tdm(fS.getCanonicalPath(), fD.getCanonicalPath()))){
                            utilityLogs("------TDM XLS-YAML Converted successfully-------");
                    } else {
                            utilityLogs("------Failure in TDM XLS-YAML Conversion, please check cats logs-------");
                    }
                    break;

                    default:
                    break;
                }
            
            } else if("JSON".equalsIgnoreCase(strFrom) && "XLS".equalsIgnoreCase(strTo)){ 
                switch (xlsType.toLowerCase()){
                    case "orm":
                    utilityLogs("------ORM JSON-XLS Conversion started-------");
                    // In this branch the destination path is passed first and the source path
                    // second.
                    if(CONVERTED.equalsIgnoreCase(ConvertJson2Excel.Orm(fD.getCanonicalPath(), fS.getCanonicalPath()))){
                         utilityLogs("------ORM JSON-XLS Converted successfully-------");
                    } else {
                         utilityLogs("------Failure in ORM JSON-XLS Conversion, please check cats logs-------");
                    }
                    break;
                    case "tcm":
                    utilityLogs("------TCM JSON-XLS Conversion started-------");
                    if(CONVERTED.equalsIgnoreCase(ConvertJson2Excel.Tcm(fD.getCanonicalPath(), fS.getCanonicalPath()))){
                         utilityLogs("------TCM JSON-XLS Converted successfully-------");
                    } else {
                         utilityLogs("------Failure in TCM JSON-XLS Conversion, please check cats logs-------");
                    }
                    break;
                    case "tdm":
                    utilityLogs("------TDM JSON-XLS Conversion started-------");
                    if(CONVERTED.equalsIgnoreCase(ConvertJson2Excel.Tdm(fD.getCanonicalPath(), fS.getCanonicalPath()))){
                         utilityLogs("------TDM JSON-XLS Converted successfully-------");
                    } else {
                         utilityLogs("------Failure in TDM JSON-XLS Conversion, please check cats logs-------");
                    }
                    break;

                    default:
                    break;
                }
            
            } else if("YAML".equalsIgnoreCase(strFrom) && "XLS".equalsIgnoreCase(strTo)){ 
                switch (xlsType.toLowerCase()){
                    case "orm":
                    utilityLogs("------ORM YAML-XLS Conversion started-------");
                    // The YAML branch passes source then destination, with the destination an
                    // Excel file chosen by browseD.
                    if(CONVERTED.equalsIgnoreCase(ConvertYml2Excel.Orm(fS.getCanonicalPath(), fD.getCanonicalPath()))){
                         utilityLogs("------ORM YAML-XLS Converted successfully-------");
                    } else {
                         utilityLogs("------Failure in ORM YAML-XLS Conversion, please check cats logs-------");
                    }
                    break;
                    case "tcm":
                    utilityLogs("------TCM YAML-XLS Conversion started-------");
                    if(CONVERTED.equalsIgnoreCase(ConvertYml2Excel.Tcm(fS.getCanonicalPath(), fD.getCanonicalPath()))){
                         utilityLogs("------TCM YAML-XLS Converted successfully-------");
                    } else {
                         utilityLogs("------Failure in TCM YAML-XLS Conversion, please check cats logs-------");
                    }
                    break;
                    case "tdm":
                    utilityLogs("------TDM YAML-XLS Conversion started-------");
                    if(CONVERTED.equalsIgnoreCase(ConvertYml2Excel.Tdm(fS.getCanonicalPath(), fD.getCanonicalPath()))){
                         utilityLogs("------TDM YAML-XLS Converted successfully-------");
                    } else {
                         utilityLogs("------Failure in TDM YAML-XLS Conversion, please check cats logs-------");
                    }
                    break;

                    default:
                    break;
                }
            
            
            } else if("XLS".equalsIgnoreCase(strFrom) && strTo.toUpperCase().startsWith("JAVA")){
                // Only ORM and TDM do any work here; TCM falls to default and logs nothing. The
                // orm/tdm case has no break, but default only breaks.
                switch (xlsType.toLowerCase()){
                    case "orm":
                    case "tdm":
                    try{
                        // The status string drives the message: "INVALID" and "SUCCESS" are
                        // matched ignoring case, and any other value is shown verbatim to the
                        // user.
                        String status = DataUtils.exportXls2Java(xlsType, fS.getCanonicalPath());
                        if("INVALID".equalsIgnoreCase(status))
                            utilityLogs("Invalid source file");
                        else if("SUCCESS".equalsIgnoreCase(status))
                            utilityLogs("Selected "+xlsType + " is transformed " + trnsfmType + " succesfully");
                        else
                            utilityLogs("Selected "+xlsType + " is not transformed " + trnsfmType + ": " + status);
                    } catch (EmptyFieldException e){
                        // Only EmptyFieldException is caught; other exceptions from the export
                        // propagate out of the handler.
                        utilityLogs("Exception while transforming Xls to Java Ref");
                        catsLogger.debug("Exception while transforming Xls to Java Ref", e);
                    }

                    default:

                    break;
                } 
            } else if("XLS".equalsIgnoreCase(strFrom) && strTo.equalsIgnoreCase("StepDefs")){
                // Success is logged once the generator returns without throwing; no status is
                // checked.
                TCM2StepDefGenerator.generateActionMethodbasedOnTcmTestcase(fS.getCanonicalPath());
                utilityLogs("Xls is transformed to Stepdefs successfully");
            } else if("XLS".equalsIgnoreCase(strFrom) && strTo.equalsIgnoreCase("Features")){
                // As with step definitions, success means only that no exception was thrown.
                TCM2FeatureFileGenerator.generateFeatureFileFromTCM(fS.getCanonicalPath());
                utilityLogs("Xls is transformed to Features successfully");
            }

        } else if(!tfTDstn.isVisible()){
         // A hidden destination means only the source was needed, so the message names just the
         // source.
         utilityLogs("Source Path is empty");
        } else
            utilityLogs("Either Source Path or Destination Path or both are empty");
    }

   /**
    * Appends with a trailing newline, so each message takes its own line in the log area.
    */
   public void utilityLogs(String msg) {
      utilityLogs.appendText(msg+"\n");
   }


}
