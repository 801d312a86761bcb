/*
 * Packs a file or directory tree into a zip archive and unpacks a zip archive into a folder.
 * compress walks the source with generateFileList, which fills fileList with paths relative to the
 * source, then writes one entry per path under the source's last path segment. extract resolves
 * each entry against the target folder, rejects any that leaves it, and recreates directories and
 * files.
 */
package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class CATSZip {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(CATSZip.class);
	private List<String> fileList =  new ArrayList<>();

	/**
	 * 
	 * This method will compress a folder or object to be compressed
	 * to the target file location.
	 * 
	 */
	public void compress(String sourcePath, String targetFile) throws Exception {

		generateFileList(new File(sourcePath), sourcePath);
		byte[] buffer = new byte[1024];
		String source = "";

		// Keeps the text after the last backslash as the archive's top-level name, e.g.
		// C:\data\logs gives logs; with no backslash the whole path is kept.
		source = sourcePath.substring(sourcePath.lastIndexOf("\\") + 1,
				sourcePath.length());

		try (FileOutputStream fos = new FileOutputStream(targetFile)) {
			catsLogger.info("Zip file creation started");
			try (ZipOutputStream zos = new ZipOutputStream(fos)) {
				for (String file : fileList) {

					ZipEntry ze = new ZipEntry(file.isEmpty() ? source
							: source + File.separator + file);
					zos.putNextEntry(ze);
					try (FileInputStream in = new FileInputStream(file.isEmpty()
							? sourcePath : sourcePath + File.separator + file)) {
						int len;
						while ((len = in.read(buffer)) > 0) {
							zos.write(buffer, 0, len);
						}
					}
				}

				zos.closeEntry();
			}
			catsLogger.info("Zip file creation complete");
		}
	}

	private void generateFileList(File node, String sourcePath) {

		if (node.isFile()) {
			String file = node.toString();
			// Strips the source prefix plus one separator, so source /x and node /x/a/b.txt record
			// a/b.txt; a single-file source records the empty string.
			fileList.add(file.length() > sourcePath.length() ? file.substring(
					(sourcePath.length() + 1), file.length()) : "");
		}

		if (node.isDirectory()) {
			String[] subNote = node.list();
			for (String filename : subNote) {
				generateFileList(new File(node, filename), sourcePath);
			}
		}

	}

	public void extract(String sourceFile, String targetFolder)
			throws Exception {
		targetFolder = (targetFolder.endsWith(File.separator)) ? targetFolder
				: targetFolder.concat(File.separator);
		String basePath = new File(targetFolder).getCanonicalPath();
		try (ZipFile zipfile = new ZipFile(sourceFile)) {
			catsLogger.info("Zip file extraction started");
			for (Enumeration<?> e = zipfile.entries(); e.hasMoreElements();) {
				ZipEntry zipEntry = (ZipEntry) e.nextElement();
				String name = zipEntry.getName();
				File file = new File(targetFolder + name);
				String filePath = file.getCanonicalPath();
				// An entry such as ../x.txt canonicalizes outside basePath and aborts extraction
				// with an IOException; files written for earlier entries stay.
				if (!filePath.equals(basePath)
						&& !filePath.startsWith(basePath.endsWith(File.separator)
								? basePath : basePath + File.separator)) {
					throw new IOException("Zip entry is outside of the target folder: "
							+ name);
				}
				// Names ending in a slash are directory entries, created with no bytes to copy.
				if (name.endsWith("/")) {
					file.mkdirs();
					continue;
				}

				// Parents are created since a file entry need not follow an entry for its folder.
				File parent = file.getParentFile();
				if (parent != null) {
					parent.mkdirs();
				}

				try (InputStream is = zipfile.getInputStream(zipEntry)) {
					try (FileOutputStream fos = new FileOutputStream(file)) {
						byte[] bytes = new byte[1024];
						int length;
						while ((length = is.read(bytes)) >= 0) {
							fos.write(bytes, 0, length);
						}
					}
				}
			}
			catsLogger.info("Zip file extraction complete");
		}
	}

	public static void main(String[] args) {
		try {
			CATSZip cats = new CATSZip();
			// Runs extract once on fixed paths and logs any exception rather than rethrowing.
			cats.extract("D:\\Temp\\core.rar", "d:\\temp\\rar");
		} catch (Exception e) {
			CATSLogger.log(e);
		}
	}

}
