/*
 * Copies workbook files and their JSON forms between LOCAL, MASTER and FROZEN folders under a base
 * path, each holding an ACTIVE_JSON folder and an ARCHIVE folder. syncLocalToMaster converts the
 * local workbook to JSON and copies both into MASTER, and syncMasterToFrozen copies MASTER's
 * workbook and existing JSON into FROZEN. Both go through copyWithArchive, which moves any current
 * active JSON into ARCHIVE under a timestamped name before overwriting it, and both then update
 * MergeUtils' JSON for the target version. The class also exports an approval delta workbook,
 * opens it, and hands approved workbooks to ApprovedDeltaMerger.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import static com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeConstants.FILE_SEPARATOR;

import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.fx.ui.AutomationUI;
import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;

public class MergeFileManager {

  public void syncLocalToMaster(String xlsType, String xlsFilePath, String baseFilePath)
      throws InvalidFormatException, EmptyFieldException, IDNotFoundException, IOException {
    Path localJSONFile = null;
    String xlsExtn = null;

    // ORM and TDM use .xlsx and TCM uses .xlsm, and this extension names the MASTER workbook copy.
    if (xlsType.equalsIgnoreCase("ORM") || xlsType.equalsIgnoreCase("TDM")) {
      xlsExtn = ".xlsx";
    } else if (xlsType.equalsIgnoreCase("TCM")) {
      xlsExtn = ".xlsm";
    }

    // The path returned for the LOCAL JSON is the file that copyWithArchive places in
    // MASTER/ACTIVE_JSON.
    localJSONFile =
        XlsToJsonConverter.convert(xlsType, "LOCAL", xlsFilePath, baseFilePath);
    String xlsMasterFilePath =
        baseFilePath + FILE_SEPARATOR + "MASTER" + FILE_SEPARATOR + xlsType + xlsExtn;
    copyWithArchive(xlsFilePath, xlsMasterFilePath, "MASTER", localJSONFile, baseFilePath);

    // Runs only after both copies succeed, so an IOException leaves MergeUtils' MASTER JSON
    // unchanged.
    MergeUtils.setJsonByVersion(xlsType, "MASTER", MergeUtils.getJsonByVersion(xlsType, "LOCAL"));
  }

  public void syncMasterToFrozen(String xlsType, String baseFilePath) throws IOException {
    String xlsMasterFilePath =
        baseFilePath + FILE_SEPARATOR + "MASTER" + FILE_SEPARATOR + xlsType + 
    MergeUtils.getFileExtension(xlsType);
    String xlsFrozenFilePath =
        baseFilePath + FILE_SEPARATOR + "FROZEN" + FILE_SEPARATOR + xlsType + 
    MergeUtils.getFileExtension(xlsType);
    // No conversion is done here; the JSON already in MASTER/ACTIVE_JSON is the source.
    Path masterJSONFile = Paths.get(
        baseFilePath + FILE_SEPARATOR + "MASTER" + FILE_SEPARATOR + "ACTIVE_JSON" + FILE_SEPARATOR
            + xlsType + ".json");

    copyWithArchive(xlsMasterFilePath, xlsFrozenFilePath, "FROZEN", masterJSONFile,
        baseFilePath);

    MergeUtils.setJsonByVersion(xlsType, "FROZEN", MergeUtils.getJsonByVersion(xlsType, "MASTER"));
  }

  /**
   * For fromFile TCM.json and to "FROZEN", the JSON goes to base/FROZEN/ACTIVE_JSON/TCM.json and
   * any previous one to base/FROZEN/ARCHIVE/TCM-<timestamp>.json.
   */
  public void copyWithArchive(String fromXlsFilepath, String toXlsFilePath, String to,
      Path fromFile, String baseFilePath) throws IOException {
    String fromFileName = fromFile.getFileName().toString();
    String toFilepath = baseFilePath + FILE_SEPARATOR + to + FILE_SEPARATOR + "ACTIVE_JSON";
    Path toFile = Paths.get(toFilepath + FILE_SEPARATOR + fromFile.getFileName().toString());

    // A file name without a dot makes lastIndexOf return -1, and substring then throws.
    String fileName = fromFileName.substring(0, fromFileName.lastIndexOf("."));
    String extension = fromFileName.substring(fromFileName.lastIndexOf("."));
    String archivedFilePath = baseFilePath + FILE_SEPARATOR + to + FILE_SEPARATOR + "ARCHIVE";
    String archivedFileName = fileName + "-"
        + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddhhmmss")) + extension;

    // Archiving comes before the copy so the previous active JSON is moved aside rather than
    // overwritten.
    if (toFile.toFile().exists()) {
      archiveExisting(toFile, archivedFilePath, archivedFileName);
    }

    if (!Paths.get(toFilepath).toFile().exists()) {
      Files.createDirectories(Paths.get(toFilepath));
    }

    Files.copy(fromFile, toFile, StandardCopyOption.REPLACE_EXISTING);

    // The JSON is always copied; the workbook is copied only when both workbook paths are given.
    if (fromXlsFilepath != null && toXlsFilePath != null) {
      Files.copy(Paths.get(fromXlsFilepath), Paths.get(toXlsFilePath),
          StandardCopyOption.REPLACE_EXISTING);
    }
  }

  public void archiveExisting(Path toFile, String archivedFilePath, String archivedFileName)
      throws IOException {
    if (!Paths.get(archivedFilePath).toFile().exists()) {
      Files.createDirectories(Paths.get(archivedFilePath));
    }
    // Only move the file when it can be renamed onto itself
    if (toFile.toFile().renameTo(toFile.toFile())) {
      Files.move(toFile,
          Paths.get(archivedFilePath + FILE_SEPARATOR + archivedFileName),
          StandardCopyOption.REPLACE_EXISTING);
    }
  }

  public String exportApprovedDelta(String xlsType, String baseFilePath) throws IOException {
    // For xlsType TCM this gives base/DELTA/TCM-delta-Approval-<timestamp>.xlsx.
    String xlsApprovedDelta = baseFilePath + FILE_SEPARATOR + "DELTA" + FILE_SEPARATOR + xlsType
        + "-" + "DELTA".toLowerCase() + "-" + "Approval" + "-"
        + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddhhmmss")) + ".xlsx";
    DeltaApprovalExporter.export(xlsType, xlsApprovedDelta);

    // Opens the exported workbook through the UI's host services using its file URI.
    AutomationUI.getUIHostServices().showDocument(new File(xlsApprovedDelta).toURI().toURL().toExternalForm());

    return xlsApprovedDelta;
  }

  public void applyApproved(String xlsType, String pathApprovedXls, String pathBaseLocation)
      throws Exception {

    // The merger takes the base location before the approved workbook path, the reverse of this
    // method's parameters.
    ApprovedDeltaMerger.mergeApprovedDelta(xlsType, pathBaseLocation, pathApprovedXls);
  }


}
