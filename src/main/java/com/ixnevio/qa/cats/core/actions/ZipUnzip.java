/*
 * Zips a folder tree into one archive, or extracts an archive into a folder, as chosen by the
 * first of three parameters in the step's test data. For ZIP, execute has generateFileList walk
 * the source tree and fill fileList with relative paths, then CreateZipFile writes them. For UNZIP
 * it calls UnZip, which checks every entry name with resolveEntryFile before writing it. I/O
 * errors in the helpers come back as UncheckedIOException, and execute's catch turns them into a
 * failed result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUnzip extends Action implements IAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ZipUnzip.class);
	/**
	 * Created once in the constructor and appended to by generateFileList; CreateZipFile reads it
	 * in that order.
	 */
	private List<String> fileList;
	private String DESTINATION_PATH = "";
	private String SOURCE_PATH = "";
	private String ZIP_ACTION;

	public ZipUnzip(ActionReportVO action) throws Exception {

		super(action, false);
		fileList = new ArrayList<>();
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionInputVO actionInput = action.getActionInput();
		ActionResultVO actionResult = action.getActionResult();
		actionResult.setActualResult("");
		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			String data = actionInput.getTestData();
			// Split as given: the keyword is compared ignoring case, and paths keep their case.
			String[] inputParameter = data.split(";");
			if (inputParameter.length == 1) {
				// Example: "unzip,/tmp/a.zip,/tmp/out" has no semicolon, so the first split yields
				// one part and the comma split yields the three parts.
				inputParameter = data.split(",");
			}

			// Any other part count sets a message and marks the step failed. No exception is raised, so the catch below
			// is not reached.
			if (inputParameter.length == 3) {
				DESTINATION_PATH = inputParameter[2].trim();
				SOURCE_PATH = inputParameter[1].trim();
				ZIP_ACTION = inputParameter[0].trim();

				if (ZIP_ACTION.equalsIgnoreCase("ZIP")) {
					generateFileList(new File(SOURCE_PATH));
					CreateZipFile();
					catsLogger.info(new StringBuilder("ZIP File is created").append(DESTINATION_PATH).toString());
					actionResult.setPassed();

				} else if (ZIP_ACTION.equalsIgnoreCase("UNZIP")) {
					UnZip();
					catsLogger.info(new StringBuilder("Zip file extracted to ").append(DESTINATION_PATH).toString());
					actionResult.setPassed();

				} else {
					actionResult.setFailed();
					actionResult.setActualResult("Invalid Keyword used");
					catsLogger.error(
							"Invalid Keyword used in the first paramter,  Format should follow the sequence <ZIP or UNZIP>;<SOURCE_PATH>;<DESTINATION_PATH>");
				}
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("Invalid number of arguments");
				catsLogger.error(
						"Incorrect number of arguments. Arguments should be seperated by semicolon or comma seperated. Sequence should be <ZIP or UNZIP>;<SOURCE_PATH>;<DESTINATION_PATH>");
			}

		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

	private void CreateZipFile() {

		byte[] buffer = new byte[1024];
		String source = "";
		FileOutputStream fos = null;
		ZipOutputStream zos = null;
		try {
			try {
				// lastIndexOf returns -1 when there is no separator, so the +1 starts the
				// substring at 0 and keeps the whole path; "/data/logs" yields "logs".
				source = SOURCE_PATH.substring(SOURCE_PATH.lastIndexOf(File.separator) + 1, SOURCE_PATH.length());
			} catch (Exception e) {
				source = SOURCE_PATH;

			}
			fos = new FileOutputStream(DESTINATION_PATH);
			zos = new ZipOutputStream(fos);

			FileInputStream in = null;

			for (String file : fileList) {
				// Each entry is named under the source folder's last segment: source "logs" and
				// file "a/b.txt" give "logs/a/b.txt" when the separator is "/". putNextEntry
				// closes the previous entry, so only the last entry needs the closeEntry after the
				// loop.
				ZipEntry ze = new ZipEntry(new StringBuilder(source).append(File.separator).append(file).toString());
				zos.putNextEntry(ze);
				try {
					in = new FileInputStream(new StringBuilder(SOURCE_PATH).append(File.separator).append(file).toString());
					int len;
					while ((len = in.read(buffer)) > 0) {
						zos.write(buffer, 0, len);
					}
				} finally {

					in.close();
				}
			}
			zos.closeEntry();

		} catch (IOException e) {
			catsLogger.debug("Exception occurred: ", e);
			// Wrapping lets this method report the failure without a checked exception; execute's
			// catch turns it into a failed result coded UncheckedIOException.
			throw new UncheckedIOException(e);

		} finally {
			try {
				// the zip stream first: it writes the archive's directory into fos, then closes it
				zos.close();
				fos.close();

			} catch (IOException e) {
				catsLogger.debug("Exception occurred: ", e);

			}
		}
	}

	private void generateFileList(File node) {

		// Recurses depth-first: a file adds its path relative to SOURCE_PATH and a directory
		// recurses into its children, so an empty directory adds nothing to the archive.
		if (node.isFile()) {
			fileList.add(generateZipEntry(node.toString()));
		}

		if (node.isDirectory()) {
			String[] subNote = node.list();
			for (String filename : subNote) {
				generateFileList(new File(node, filename));
			}
		}
	}

	private String generateZipEntry(String file) {
		// Drops SOURCE_PATH and the one separator after it: "/data/logs/a/b.txt" with SOURCE_PATH
		// "/data/logs" gives "a/b.txt".
		return file.substring(SOURCE_PATH.length() + 1, file.length());
	}

	/**
	 * The entry name is resolved inside the destination folder. The canonical-path
	 * prefix test rejects entries such as "../x" that resolve outside the destination.
	 */
	private File resolveEntryFile(String name) throws IOException {
		File file = DESTINATION_PATH.isEmpty() ? new File(name) : new File(DESTINATION_PATH, name);
		String base = new File(DESTINATION_PATH).getCanonicalPath();
		// A trailing separator is always added, so the prefix compares whole directory names.
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		// An entry that names the destination itself, such as "./", canonicalizes to the base
		// without its trailing separator and is rejected as well.
		if (!file.getCanonicalPath().startsWith(base)) {
			throw new IOException("Zip entry is outside of the destination: " + name);
		}
		return file;
	}

	public void UnZip() {

		ZipFile zipFile;
		try {
			zipFile = new ZipFile(SOURCE_PATH);
			Enumeration<?> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry zipEntry = (ZipEntry) entries.nextElement();
				String name = zipEntry.getName();
				// The check runs before any folder or file is created for the entry; a rejected
				// entry stops the loop, and entries already written stay on disk.
				File file = resolveEntryFile(name);
				if (name.endsWith("/")) {
					file.mkdirs();
				} else {

					File parent = file.getParentFile();
					if (parent != null) {
						// Parents are created because an archive may list a file before, or
						// without, its directory entry.
						parent.mkdirs();
					}

					InputStream is = zipFile.getInputStream(zipEntry);
					FileOutputStream fos = new FileOutputStream(file);
					byte[] bytes = new byte[1024];
					int length;
					while ((length = is.read(bytes)) >= 0) {
						fos.write(bytes, 0, length);
					}
					is.close();
					fos.close();
				}
			}
			zipFile.close();

		} catch (IOException e) {
			catsLogger.debug("Exception occurred: ", e);
			throw new UncheckedIOException(e);
		}

	}

}
