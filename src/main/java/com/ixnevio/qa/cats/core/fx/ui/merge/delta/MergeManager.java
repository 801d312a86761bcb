/*
 * Moves workbook snapshots between the LOCAL, MASTER, FROZEN and DELTA folders under a base path.
 * mergeLocalIntoMaster converts the local workbook to JSON and promotes it into MASTER, and
 * freezeMaster promotes MASTER's active JSON and workbook into FROZEN. Both go through
 * replaceActiveFile, which archives the current ACTIVE_JSON file with a timestamp before
 * overwriting it, and then copy the source stage's metadata to the target stage. Approval
 * workbooks are written for review and later applied through WorkbookMerger.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.fx.ui.AutomatonUI;
import com.ixnevio.qa.cats.core.fx.ui.merge.excel.ExcelUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeConstants;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;

public class MergeManager {

	public void mergeLocalIntoMaster(String xlsType, String xlsFilePath, String baseFilePath)
			throws InvalidFormatException, EmptyFieldException, IDNotFoundException, IOException {

		Path localJSONFile = null;
		String xlsExtn = null;
		// The extension chooses which MASTER workbook is overwritten: ORM and TDM map to .xlsx and
		// TCM to .xlsm, matched ignoring case.
		if (xlsType.equalsIgnoreCase("ORM") || xlsType.equalsIgnoreCase("TDM")) {
			xlsExtn = ".xlsx";
		} else if (xlsType.equalsIgnoreCase("TCM")) {
			xlsExtn = ".xlsm";
		}
		// The file name of the returned JSON path is reused as the ACTIVE_JSON name inside MASTER.
		localJSONFile = XlsToJsonConverter.convert(xlsType, "LOCAL", xlsFilePath, baseFilePath);
		String xlsMasterFilePath = baseFilePath + MergeConstants.SPRTR + "MASTER" + MergeConstants.SPRTR + xlsType
				+ xlsExtn;
		replaceActiveFile(xlsFilePath, xlsMasterFilePath, "MASTER", localJSONFile, baseFilePath);
		// Metadata is copied only after both files are in place, so a copy that throws leaves the
		// MASTER metadata unchanged.
		ExcelUtils.setMetadata(xlsType, "MASTER", ExcelUtils.getMetadata(xlsType, "LOCAL"));
	}

	public void freezeMaster(String xlsType, String baseFilePath) throws IOException {
		String xlsMasterFilePath = baseFilePath + MergeConstants.SPRTR + "MASTER" + MergeConstants.SPRTR + xlsType
				+ ExcelUtils.getFileExtension(xlsType);
		String xlsFrozenFilePath = baseFilePath + MergeConstants.SPRTR + "FROZEN" + MergeConstants.SPRTR + xlsType
				+ ExcelUtils.getFileExtension(xlsType);
		// No conversion runs here: the JSON already in MASTER's ACTIVE_JSON folder is the source,
		// so it must exist or the copy throws.
		Path masterJSONFile = Paths.get(baseFilePath + MergeConstants.SPRTR + "MASTER" + MergeConstants.SPRTR
				+ "ACTIVE_JSON" + MergeConstants.SPRTR + xlsType + ".json");
		replaceActiveFile(xlsMasterFilePath, xlsFrozenFilePath, "FROZEN", masterJSONFile, baseFilePath);
		ExcelUtils.setMetadata(xlsType, "FROZEN", ExcelUtils.getMetadata(xlsType, "MASTER"));
	}

	/**
	 * Copies fromFile into the ACTIVE_JSON folder of the target stage under its own name, and
	 * copies the workbook as well when both workbook paths are given. Any existing file of that
	 * name is first moved to the stage's ARCHIVE folder.
	 */
	public void replaceActiveFile(String fromXlsFilepath, String toXlsFilePath, String to, Path fromFile,
			String baseFilePath) throws IOException {
		String fromFileName = fromFile.getFileName().toString();
		String toFilepath = baseFilePath + MergeConstants.SPRTR + to + MergeConstants.SPRTR + "ACTIVE_JSON";
		Path toFile = Paths.get(toFilepath + MergeConstants.SPRTR + fromFile.getFileName().toString());
		// The file name must contain a dot, since lastIndexOf returns -1 otherwise and substring
		// throws. Example: "TCM.json" is archived as "TCM-" plus the 14-digit timestamp plus
		// ".json".
		String fileName = fromFileName.substring(0, fromFileName.lastIndexOf("."));
		String extension = fromFileName.substring(fromFileName.lastIndexOf("."));
		String archivedFilePath = baseFilePath + MergeConstants.SPRTR + to + MergeConstants.SPRTR + "ARCHIVE";
		String archivedFileName = fileName + "-"
				+ LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddhhmmss")) + extension;

		// Archiving before the copy keeps the previous active version, which the REPLACE_EXISTING
		// copy below would otherwise overwrite.
		if (toFile.toFile().exists()) {
			archiveFile(toFile, archivedFilePath, archivedFileName);
		}
		// Files.copy does not create parent directories, so the ACTIVE_JSON folder is created
		// first.
		if (!Paths.get(toFilepath).toFile().exists()) {
			Files.createDirectories(Paths.get(toFilepath));
		}
		Files.copy(fromFile, toFile, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		if (fromXlsFilepath != null && toXlsFilePath != null) {
			Files.copy(Paths.get(fromXlsFilepath), Paths.get(toXlsFilePath),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
	}

	public void archiveFile(Path toFile, String archivedFilePath, String archivedFileName) throws IOException {
		if (!Paths.get(archivedFilePath).toFile().exists()) {
			Files.createDirectories(Paths.get(archivedFilePath));
		}
		// renaming the file to itself fails while it is held open elsewhere
		if (toFile.toFile().renameTo(toFile.toFile())) {
			// An archive of the same name, as when two runs share a timestamp, is overwritten.
			Files.move(toFile,
					Paths.get(archivedFilePath + MergeConstants.SPRTR + archivedFileName),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * Writes the approval workbook, opens it and returns its path.
	 */
	public String exportApprovalDelta(String xlsType, String baseFilePath) throws IOException {
		// For type TDM this gives DELTA, then TDM-delta-Approval-<timestamp>.xlsx, under the base
		// path; the timestamp gives each export its own file name.
		String xlsApprovedDelta = baseFilePath + MergeConstants.SPRTR + "DELTA" + MergeConstants.SPRTR + xlsType
				+ "-" + "DELTA".toLowerCase() + "-Approval-"
				+ LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddhhmmss")) + ".xlsx";
		DeltaApprovalWriter.generateApprovalWorkbook(xlsType, xlsApprovedDelta);
		// The path is turned into a file URL string because showDocument takes a URI rather than a
		// file path.
		AutomatonUI.getUIHostServices().showDocument(new File(xlsApprovedDelta).toURI().toURL().toExternalForm());
		return xlsApprovedDelta;
	}

	public void applyApprovalDelta(String xlsType, String pathApprovedXls, String pathBaseLocation) throws Exception {
		// WorkbookMerger takes the base location before the approved workbook, the reverse of this
		// method's parameter order.
		WorkbookMerger.mergeXls(xlsType, pathBaseLocation, pathApprovedXls);
	}
}
