/*
 * Moves merge files between the MASTER, FROZEN and DELTA folders under a base path. migrateLocal
 * turns a local workbook into JSON and promotes it to MASTER, and migrateMaster promotes MASTER to
 * FROZEN. Both go through migrate, which archives any existing target JSON under a timestamped
 * name before copying, and both then refresh the JSON that MergeUtils holds for the target.
 * showChangestobeApproved writes a delta workbook and opens it, and merge hands the approved
 * workbook to Merge2MasterXLS.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.service;

import static com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeConstants.SPRTR;

import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.fx.ui.AutomatonUI;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;

public class MergeProcessService {

	public void migrateLocal(final String xlsType, final String xlsFilePath, final String baseFilePath) throws InvalidFormatException, EmptyFieldException, IDNotFoundException, IOException {
		Path localJSONFile = null;
		String xlsExtn = null;
		// ORM and TDM masters use .xlsx and TCM masters use .xlsm, and the master workbook path
		// below is built from this extension.
		if (xlsType.equalsIgnoreCase("ORM") || xlsType.equalsIgnoreCase("TDM")) {
			xlsExtn = ".xlsx";
		} else if (xlsType.equalsIgnoreCase("TCM")) {
			xlsExtn = ".xlsm";
		}
		localJSONFile = TransformXls2Json.transform(xlsType, "LOCAL", xlsFilePath, baseFilePath);
		final String xlsMasterFilePath = baseFilePath + SPRTR + "MASTER" + SPRTR + xlsType + xlsExtn;
		// Copies the generated JSON into MASTER/ACTIVE_JSON and the local workbook over the master
		// workbook, after which the MASTER JSON in MergeUtils is replaced by the LOCAL one.
		migrate(xlsFilePath, xlsMasterFilePath, "MASTER", localJSONFile, baseFilePath);
		MergeUtils.setJson(xlsType, "MASTER", MergeUtils.getJson(xlsType, "LOCAL"));
	}

	public void migrateMaster(final String xlsType, final String baseFilePath ) throws IOException {

		final String xlsMasterFilePath = baseFilePath + SPRTR + "MASTER" + SPRTR + xlsType + MergeUtils.getXlsExtn(xlsType);
		final String xlsFrozenFilePath = baseFilePath + SPRTR + "FROZEN" + SPRTR + xlsType + MergeUtils.getXlsExtn(xlsType);
		// The active MASTER JSON is the source here, so FROZEN receives a copy of it and of the
		// master workbook.
		final Path masterJSONFile = Paths.get(baseFilePath + SPRTR + "MASTER" + SPRTR + "ACTIVE_JSON" + SPRTR + xlsType+ ".json");
		 migrate(xlsMasterFilePath, xlsFrozenFilePath, "FROZEN", masterJSONFile, baseFilePath);
		MergeUtils.setJson(xlsType, "FROZEN", MergeUtils.getJson(xlsType, "MASTER"));
	}
	
	public void migrate(String fromXlsFilepath, String toXlsFilePath, String to, Path fromFile, String baseFilePath) throws IOException {

		final String fromFileName = fromFile.getFileName().toString();
		final String toFilepath = baseFilePath + SPRTR + to + SPRTR + "ACTIVE_JSON";
		final Path toFile = Paths.get(toFilepath + SPRTR + fromFile.getFileName().toString());
		// The source file name must contain a dot, or substring throws; e.g. ORM.json splits into
		// ORM and .json, and an earlier copy is archived as ORM-<timestamp>.json.
		final String fileName = fromFileName.substring(0, fromFileName.lastIndexOf("."));
		final String extension = fromFileName.substring(fromFileName.lastIndexOf("."));
		final String archivedFilePath = baseFilePath + SPRTR + to + SPRTR + "ARCHIVE";
		final String archivedFileName = fileName + "-" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddhhmmss")) + extension;

		// Archiving first keeps the previous target JSON before the REPLACE_EXISTING copy below
		// overwrites it.
		if (toFile.toFile().exists()) {
			moveToArchivedFile(toFile, archivedFilePath, archivedFileName);
		}
		if (!Paths.get(toFilepath).toFile().exists()) {
			Files.createDirectories(Paths.get(toFilepath));
		}
		Files.copy(fromFile, toFile, StandardCopyOption.REPLACE_EXISTING);
		// Passing null for either workbook path copies only the JSON file.
		if (null != fromXlsFilepath && null != toXlsFilePath) {
			Files.copy(Paths.get(fromXlsFilepath), Paths.get(toXlsFilePath), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	
	public void moveToArchivedFile(final Path toFile, final String archivedFilePath, final String archivedFileName) throws IOException {

		// Creates the ARCHIVE folder the first time it is needed.
		if (!Paths.get(archivedFilePath).toFile().exists()) {
			Files.createDirectories(Paths.get(archivedFilePath));
		}
		// Renaming a file onto itself fails while it is locked, so it is only moved when free
		if (toFile.toFile().renameTo(toFile.toFile())) {
			Files.move(toFile, Paths.get(archivedFilePath + SPRTR + archivedFileName), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	public String showChangestobeApproved(final String xlsType, final String baseFilePath) throws IOException {

		// The timestamp in the name gives each call a new workbook under DELTA; OpenDeltaAsXls
		// fills it before the host services open it by its file URL.
		final String xlsApprovedDelta = baseFilePath + SPRTR + "DELTA" + SPRTR + xlsType + "-" + "DELTA".toLowerCase() + "-Approval-" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddhhmmss")) + ".xlsx";
		OpenDeltaAsXls.process(xlsType, xlsApprovedDelta);
		AutomatonUI.getUIHostServices().showDocument(new File(xlsApprovedDelta).toURI().toURL().toExternalForm());
		return xlsApprovedDelta;
	}
	
	public void merge(final String xlsType, final String pathApprovedXls, final String pathBaseLocation) throws Exception {

		 // Merge2MasterXLS.initiate takes the base location before the approved workbook path, the
		 // reverse of this method's parameter order.
		 Merge2MasterXLS.initiate(xlsType, pathBaseLocation, pathApprovedXls);
	}

	void archiveMasterFile(final String xlsMasterFilePath) throws IOException {

		final Path masterFile = Paths.get(xlsMasterFilePath);
		final String fromFileName = masterFile.getFileName().toString();

		final String fileName = fromFileName.substring(0, fromFileName.lastIndexOf("."));
		final String extension = fromFileName.substring(fromFileName.lastIndexOf("."));
		// Unlike migrate, this puts ARCHIVE beside the master file and stamps the name with a
		// 24-hour clock and an underscore.
		final String archivedFilePath = masterFile.getParent().toAbsolutePath() + SPRTR + "ARCHIVE";
		final String archivedFileName = fileName + "-" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")) + extension;

		if (masterFile.toFile().exists()) {
			moveToArchivedFile(masterFile, archivedFilePath, archivedFileName);
		}
	}

}
