/*
 * Compresses a folder tree into a ZIP file and extracts a ZIP file into a folder. zipDirectory
 * first walks the source with collectFiles, which fills fileList with paths relative to the
 * source, then writes one entry per path under the source folder's last name. unzipFile checks
 * each entry's canonical location against the target folder before creating folders or writing
 * bytes. fileList lives as long as the instance and only grows.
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

	private static CATSLogger logger = CATSLogger.getInstance(CATSZip.class);
	private List<String> fileList;

	public CATSZip() {
		fileList = new ArrayList<String>();
	}

	/**
	 * Zip it
	 * 
	 * @param sourcePath
	 *            folder to compress
	 * @param targetFile
	 *            output ZIP file location
	 */
	public void zipDirectory(String sourcePath, String targetFile) throws Exception {

		collectFiles(new File(sourcePath), sourcePath);

		byte[] buffer = new byte[1024];
		String source = "";

		// Only the last path segment is kept, so for /data/reports every entry name starts with
		// reports.
		source = sourcePath.substring(sourcePath.lastIndexOf(File.separator) + 1, sourcePath.length());

		try (FileOutputStream fos = new FileOutputStream(targetFile)) {
			logger.info("Zip file creation started");
			try (ZipOutputStream zos = new ZipOutputStream(fos)) {

				for (String file : this.fileList) {
					ZipEntry ze = new ZipEntry(source + File.separator + file);
					zos.putNextEntry(ze);
					try (FileInputStream in = new FileInputStream(sourcePath + File.separator + file)) {
						int len;
						while ((len = in.read(buffer)) > 0) {
							zos.write(buffer, 0, len);
						}
					}
				}
				// putNextEntry closes the previous entry itself, so only the last one is closed
				// here.
				zos.closeEntry();
			}
			logger.info("Zip file creation complete");
		}

	}

	/**
	 * Traverse a directory and get all files, and add the file into fileList
	 * 
	 * @param node
	 *            file or directory
	 */
	private void collectFiles(File node, String sourcePath) {
		// add file only
		if (node.isFile()) {
			String file = node.toString();
			// The source prefix and one separator are cut off, so with source /data the file
			// /data/a/b.txt is stored as a/b.txt.
			fileList.add(file.substring(sourcePath.length() + 1, file.length()));
		}

		if (node.isDirectory()) {
			String[] subNote = node.list();
			for (String filename : subNote) {

				collectFiles(new File(node, filename), sourcePath);
			}
		}

	}

	/**
	 * Unzip it
	 * 
	 * @param sourceFile
	 *            input zip file
	 * @param targetFolder
	 *            zip file output folder
	 * @throws Exception
	 */
	public void unzipFile(String sourceFile, String targetFolder) throws Exception {
		targetFolder = targetFolder.endsWith(File.separator) ? targetFolder
				: targetFolder.concat(File.separator);

		// The canonical form resolves ".." and links so the prefix check compares real locations;
		// the separator is added back because getCanonicalPath drops it.
		String basePath = new File(targetFolder).getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}

		try (ZipFile zipfile = new ZipFile(sourceFile)) {
			logger.info("Zip file extraction started");

			Enumeration<?> enu = zipfile.entries();

			while (enu.hasMoreElements()) {
				ZipEntry zipEntry = (ZipEntry) enu.nextElement();

				String name = zipEntry.getName();

				File file = new File(targetFolder + name);
				String filePath = file.getCanonicalPath();
				// An entry named ../x.txt under target /out resolves to /x.txt, fails the prefix
				// test and stops extraction before anything is written.
				if (!filePath.startsWith(basePath) && !(filePath + File.separator).equals(basePath)) {
					throw new IOException("Zip entry is outside of the target folder: " + name);
				}
				// Entries ending in a slash are folders and have no bytes to copy.
				if (name.endsWith("/")) {
					file.mkdirs();
					continue;
				}

				// Parents are created because a file entry may come without its folder entry.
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
			logger.info("Zip file extraction complete");
		}
	}

	public static void main(String[] args) {

		try {
			new CATSZip().unzipFile("D:\\Temp\\core.rar", "d:\\temp\\rar");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
