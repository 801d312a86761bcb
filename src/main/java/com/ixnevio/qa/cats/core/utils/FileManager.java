package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.excel.ErrorLog;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * <p>
 * The
 * <code>FileManager</code> class consists of static methods and
 * variables for file and folder operations. <br>
 * <ul>
 * <li>{@link FileManager#deleteFilesInDirectory(String)}</li>
 * <li>{@link FileManager#mapInputSheets(File)}</li>
 * <li>{@link FileManager#getLastPathSegment(String)}</li>
 * <li>{@link FileManager#isFolderEmptyOrMissing(File)}</li>
 * <li>{@link FileManager#readFileContent(String)}</li>
 * <li>{@link FileManager#readFileContentStrict(String)}</li>
 * <li>{@link FileManager#readFileAsString(String)}</li>
 * <li>{@link FileManager#readFileBytes(String)}</li>
 * <li>
 * {@link FileManager#writeFileBytes(String, byte[])}</li>
 * <li>
 * {@link FileManager#getFileAttributes(String)}</li>
 * <li>{@link FileManager#getFileProperties(String)}</li>
 * <li>
 * {@link FileManager#countMatches(String, String, boolean)}</li>
 * <li>
 * {@link FileManager#writeStringToFile(String, String)}</li>
 * <li>
 * {@link FileManager#replaceWithGroup(String, String, int)}</li>
 * </ul>
 *
 */
public class FileManager {

	private FileManager() {
		// To hide the implicit public constructor
	}

	private static CATSLogger logger = CATSLogger.getInstance(FileManager.class);

	/**
	 * The message goes to the error log, the stack trace only to debug, and the exception is also
	 * printed to standard output.
	 */
	private static void logError(Exception ex, String message) {
		logger.error(message);
		logger.debug(ex, ex);
		System.out.println(ex);
	}

	/**
	 * Delete files in given directory
	 * 
	 */
	public static void deleteFilesInDirectory(String directories) {
		File dir = null;
		try {
			// Only top-level non-directory entries are deleted. Subfolders and their contents
			// stay, and a failed delete is skipped without a log line.
			dir = new File(directories).getAbsoluteFile();
			if (dir.exists()) {
				for (File file : dir.listFiles()) {
					if (!file.isDirectory()) {
						if (file.delete()) {
							logger.debug("This file " + file.getCanonicalPath() + " is removed");
						}
					}
				}
			}
		} catch (Exception ex) {
			logger.error(ex);
		} finally {
			if (null != dir) {
				dir = null;
			}
		}
	}

	/**
	 * Creates the directories if it is already not exist.
	 */
	public static void createDirectory(String directories) {

		File file = new File(directories);
		// An existing path is left alone even if it is a file. The canonical path resolves a
		// relative name against the working directory. Failure is only logged at debug level.
		if (!file.exists()) {
			try {
				Files.createDirectories(Paths.get(file.getCanonicalPath()));
				logger.debug("Creating Folders " + directories);
			} catch (IOException ex) {
				logger.debug("Creating Folders " + directories, ex);
			}
		}
	}

	/**
	 * Maps the TCM, TDM and ORM input sheets found in the given folder to their
	 * paths.
	 * 
	 * @param dataFilesPath
	 * @return map of sheet key to file path
	 */
	public static Map<String, String> mapInputSheets(File dataFilesPath) {
		// The map is empty when the folder is missing or empty. Names match case-insensitively, so
		// on a case-sensitive file system "tcm.xlsm" and "TCM.xlsm" map to the same key and the
		// last one listed wins.
		Map<String, String> inputSheetMap = new HashMap<>();
		if (!FileManager.isFolderEmptyOrMissing(dataFilesPath)) {
			for (File excelPath : dataFilesPath.listFiles()) {
				if (excelPath.isFile()) {
					if ("TCM.xlsm".equalsIgnoreCase(excelPath.getName())) {
						inputSheetMap.put("TCM", excelPath.toString());
					} else if ("TDM.xlsx".equalsIgnoreCase(excelPath.getName())) {
						inputSheetMap.put("TDM", excelPath.toString());
					} else if ("ORM.xlsx".equalsIgnoreCase(excelPath.getName())) {
						inputSheetMap.put("ORM", excelPath.toString());
					} else {
						// Each unrecognised file or subfolder records its own error entry, so one
						// folder can produce several.
						ErrorLog.addError(
								"No TCM.xlsm, OR.xlsx and TDM.xlsx sheets found in " + dataFilesPath.getName()
										+ " folder",
								"Multi Input", null);
						logger.error("No TCM.xlsm, OR.xlsx and TDM.xlsx sheets found in " + dataFilesPath.getName()
								+ " folder");
					}
				} else {
					ErrorLog.addError(excelPath + " is not a file or no input sheet found",
							"Multi Input", null);
					logger.error(excelPath + " is not a file or no input sheet found");
				}
			}
		}
		return inputSheetMap;
	}

	/**
	 * Function checks if the folder is empty or not additionally root directory
	 * like "Test_Artifacts/Data files" not exists.
	 * 
	 * @param filepath
	 * @return
	 */
	public static boolean isFolderEmptyOrMissing(File filepath) {
		// A missing folder is only logged and adds no ErrorLog entry. The empty case below does
		// add one.
		if (!filepath.exists()) {
			logger.error("Given DataFiles path " + filepath + " doesn't exist");
			return true;
		}
		// list() returns null when the path is a file, so a plain file is treated as an empty
		// folder.
		if (null == filepath.list() || filepath.list().length == 0) {
			ErrorLog.addError("No files/folders exist under " + filepath + " folder",
					"Multi Input", null);
			logger.error("No files/folders exist under " + filepath + " folder");
			return true;
		}
		return false;
	}

	/**
	 * will split the last word from the token
	 * 
	 * @param s
	 * @return
	 */
	public static String getLastPathSegment(String s) {
		String lastWord = null;
		// With no separator, lastIndexOf gives -1 and the whole string is returned. "a/b/c.txt"
		// gives "c.txt", and a trailing separator gives "".
		int index = s.lastIndexOf(OSUtils.getFileSeparator());
		lastWord = s.substring(index + 1);
		return lastWord;
	}

	/**
	 * <p>
	 * This method will read content of a file and return it as a
	 * String.<br/>
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static String readFileContent(String filePath) {
		// A missing file returns null without logging.
		String documentAsString = null;
		if (Paths.get(filePath).toFile().exists()) {
			try (BufferedReader reader = Files.newBufferedReader(Paths.get(filePath))) {
				StringBuilder out = new StringBuilder();
				String line;
				// readLine drops line terminators, so the lines are joined with nothing between
				// them: "a\nb" becomes "ab". The reader decodes as UTF-8.
				while ((line = reader.readLine()) != null) {
					out.append(line);
				}
				documentAsString = out.toString();
			} catch (FileNotFoundException ex) {
				logError(ex, "Error processing file. File not found in the provided location : " + filePath);
			} catch (IOException ex) {
				logError(ex, "Error processing the document : " + filePath);
			}
		}
		return documentAsString;
	}

	/**
	 * <p>
	 * This method will read content of a file and return it as a String. It first
	 * checks if file exists and throws exception
	 * 
	 * @param filePath
	 * @return
	 */
	public static String readFileContentStrict(String filePath) throws IOException {
		String documentAsString = null;
		// Null, empty and missing paths all throw FileNotFoundException. Read errors propagate to
		// the caller. Lines are joined without separators, as in readFileContent.
		if (filePath == null || filePath.isEmpty()) {
			logger.info("file path is Empty");
			throw new FileNotFoundException();
		}

		Path path = Paths.get(filePath);
		if (path.toFile().exists()) {
			try (BufferedReader reader = Files.newBufferedReader(Paths.get(filePath))) {
				StringBuilder out = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					out.append(line);
				}
				documentAsString = out.toString();
			}
		} else {
			logger.error("file path does not exist");
			throw new FileNotFoundException();
		}
		return documentAsString;
	}

	/**
	 * <p>
	 * This method will read content of a file and return it as a String<br/>
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static String readFileAsString(String filePath) {
		String documentAsString = null;
		Paths.get(filePath);
		try {
			// Unlike readFileContent this keeps line breaks and decodes with the platform default
			// charset. It returns null on any read error, including a missing file.
			documentAsString = new String(Files.readAllBytes(Paths.get(filePath)));
		} catch (IOException ex) {
			logError(ex, "Error processing the document : " + filePath);
		}
		return documentAsString;
	}

	/**
	 * <p>
	 * This method will read content of a file and return it as a byte
	 * array.<br/>
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static byte[] readFileBytes(String filePath) {
		// Returns null for a missing file or a failed read, never an empty array for those cases.
		byte[] documentAsBytes = null;
		Path path = Paths.get(filePath);
		if (path.toFile().exists()) {
			try {
				documentAsBytes = Files.readAllBytes(Paths.get(filePath));
			} catch (IOException ex) {
				logError(ex, "Error processing the document : " + filePath);
			}
		}
		return documentAsBytes;
	}

	/**
	 * method to write the byte content to a file
	 * 
	 * @param filePath
	 * @param fileContent
	 */
	public static void writeFileBytes(String filePath, byte[] fileContent) {
		Path path = Paths.get(filePath);
		try {
			// A bare file name has no parent, so there is nothing to create. Files.write creates
			// or truncates the target.
			if (path.getParent() != null) {
				Files.createDirectories(path.getParent());
			}
			Files.write(path, fileContent);
		} catch (IOException ex) {
			// If creating the parent or the first write fails, the write is tried once more
			// without creating directories. No exception reaches the caller either way.
			try {
				Files.write(path, fileContent);
				logError(ex, "Path provided is root : " + filePath);
			} catch (IOException retryEx) {
				logError(ex, "Error writing file to disk : " + filePath);
			}
		}
	}

	/**
	 * <p>
	 * Method to read the basic attributes of a file.
	 * This is a generic file attributes method<br/>
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static BasicFileAttributes getFileAttributes(String filePath) {
		BasicFileAttributes attrs = null;
		try {
			// Returns null on failure. Symbolic links are followed, so the attributes describe the
			// link target.
			attrs = Files.readAttributes(Paths.get(filePath), BasicFileAttributes.class);
		} catch (IOException ex) {
			logError(ex, "Error processing file attributes : " + filePath);
		}
		return attrs;
	}

	/**
	 * <p>
	 * This method will read all attributes of a file and return it as a String. This
	 * is a more specific method<br/>
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getFileProperties(String filePath) {
		try {
			// Because links are followed when reading, "Is Symbolic Link" reports on the target
			// and is false. Returns null when attributes cannot be read.
			BasicFileAttributes attrs = Files.readAttributes(Paths.get(filePath), BasicFileAttributes.class);
			StringBuilder properties = new StringBuilder();
			properties.append("Creation Time: " + attrs.creationTime() + "\n");
			properties.append("Is Directory: " + attrs.isDirectory() + "\n");
			properties.append("Is Regular File: " + attrs.isRegularFile() + "\n");
			properties.append("Is Symbolic Link: " + attrs.isSymbolicLink() + "\n");
			properties.append("Is Other File: " + attrs.isOther() + "\n");
			properties.append("Is Symbolic Link: " + attrs.isSymbolicLink() + "\n");
			properties.append("Last access Time: " + attrs.lastAccessTime().toString() + "\n");
			properties.append("Last Modified Time: " + attrs.lastModifiedTime().toString() + "\n");
			properties.append("Size: " + attrs.size() + "\n");
			return properties.toString();
		} catch (IOException ex) {
			logError(ex, "Error processing file attributes : " + filePath);
		}
		return null;
	}

	/**
	 * <p>
	 * This method check if the file exists on disk or not<br/>
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static boolean fileExists(String filePath) {
		return new File(filePath).exists();
	}

	/**
	 * <p>
	 * This method checks if the file exists on disk and if it is a directory or
	 * not<br/>
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static boolean isDirectory(String filePath) {
		return new File(filePath).isDirectory();
	}

	/**
	 * <p>
	 * This method returns the size in bytes<br/>
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static long getFileSize(String filePath) {
		// -1 means the file is missing or its attributes were unreadable. An empty file returns 0.
		if (fileExists(filePath)) {
			BasicFileAttributes fileAttributes = getFileAttributes(filePath);
			if (null != fileAttributes) {
				return fileAttributes.size();
			}
		}
		return -1;
	}

	/**
	 * <p>
	 * This method will read creation time of a file and return it as a String.<br/>
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getCreationTime(String filePath) {
		if (fileExists(filePath)) {
			final BasicFileAttributes bfa = getFileAttributes(filePath);
			if (bfa != null) {
				return bfa.creationTime().toString();
			}
		}
		return null;
	}

	/**
	 * <p>
	 * This method will read last modified time of a file and return it as a
	 * String.<br/>
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getLastModifiedTime(String filePath) {
		if (fileExists(filePath)) {
			final BasicFileAttributes bfa = getFileAttributes(filePath);
			if (bfa != null) {
				return bfa.lastModifiedTime().toString();
			}
		}
		return null;
	}

	/**
	 * <p>
	 * This method will read last Access time of a file and return it as a
	 * String.<br/>
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getLastAccessTime(String filePath) {
		if (fileExists(filePath)) {
			final BasicFileAttributes bfa = getFileAttributes(filePath);
			if (bfa != null) {
				return bfa.lastAccessTime().toString();
			}
		}
		return null;
	}

	/**
	 * <p>
	 * This method will return all permissions of a file and return it as a HashMap.
	 * <br/>
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static Map<String, Boolean> getFilePermissions(String filePath) {
		// Returns null for a missing file, not an empty map. The flags reflect what the running
		// JVM process may do.
		Map<String, Boolean> filePermissionsMap = null;
		if (fileExists(filePath)) {
			filePermissionsMap = new HashMap<>();
			File file = new File(filePath);
			filePermissionsMap.put("READ", file.canRead());
			filePermissionsMap.put("WRITE", file.canWrite());
			filePermissionsMap.put("EXECUTE", file.canExecute());
		}
		return filePermissionsMap;
	}

	/**
	 * <p>
	 * This method will read number of lines inside a file and return it as a
	 * Integer<br/>
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static int countFileLines(String filePath) {
		// Returns -1 for a missing file or a read error, including bytes invalid in the default
		// charset. An empty file gives 0, and a trailing newline adds no line.
		if (fileExists(filePath)) {
			try {
				return Files.readAllLines(Paths.get(filePath), Charset.defaultCharset()).size();
			} catch (IOException ex) {
				logError(ex, "Error processing lines inside the file : " + filePath);
			}
			return -1;
		}
		return -1;
	}

	/**
	 * <p>
	 * This method will determine file type and return it as a String.<br/>
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getFileType(String filePath) {
		// "Undetermined" is returned only for a missing file. An existing file whose type cannot
		// be probed gives null.
		String fileType = "Undetermined";
		if (fileExists(filePath)) {
			File file = new File(filePath);
			try {
				fileType = Files.probeContentType(file.toPath());
			} catch (IOException ioException) {
				logError(ioException,
						"ERROR: Unable to determine file type for " + filePath + " due to exception " + ioException);
			}
		}
		return fileType;
	}

	/**
	 * <p>
	 * This method returns the number of files in a folder<br/>
	 * </p>
	 * 
	 * @param folderPath
	 * @return
	 */
	public static int countFilesInFolder(String folderPath) {
		File file = new File(folderPath);
		// Counts every entry, subfolders included, without recursion. -1 means the path is not a
		// directory.
		if (file.isDirectory()) {
			return file.list().length;
		}

		logger.error("Path provided is not a directory : " + folderPath);
		return -1;
	}

	/**
	 * <p>
	 * This method returns the File's extension in the given String.<br/>
	 * It just looks for the "." character and returns everything after that
	 * character
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getFileExtension(String filePath) {
		String extension = null;
		// The last dot in the whole path is used: "report.tar.gz" gives "gz" and "name." gives "".
		// Returns null when the file is missing or there is no dot.
		if (fileExists(filePath) && filePath.contains(".")) {
			int index = filePath.lastIndexOf('.') + 1;
			extension = filePath.substring(index, filePath.length());
		}
		return extension;
	}

	/**
	 * <p>
	 * This method is used to generate MD5 checksum<br/>
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getFileMd5Checksum(String filePath) {
		try {
			// The whole file is read into memory. The result is 32 lowercase hex characters, or
			// null on a read error.
			return DigestUtils.md5Hex(Files.readAllBytes(Paths.get(filePath)));
		} catch (IOException ex) {
			logError(ex, "Error calculating file Checksum : " + filePath);
		}
		return null;
	}

	/**
	 * <p>
	 * This method is used to load config folder proeprties file directly using file
	 * name<br/>
	 * </p>
	 * 
	 * @param fileName
	 * @return
	 */
	public static Properties loadConfigProperties(String fileName) {
		// fileName is resolved under CATSGlobal.configFolderLocation.
		return loadProperties(CATSGlobal.configFolderLocation + File.separator + fileName);
	}

	/**
	 * <p>
	 * This method loads a properties file directly using path<br/>
	 * </p>
	 */
	public static Properties loadProperties(String fileName) {
		try {
			// The canonical path is passed, so different spellings of the same file give the same
			// argument. Returns null on failure.
			return PropertiesCache.readProperties(new File(fileName).getCanonicalPath());
		} catch (FileNotFoundException ex) {
			logError(ex, "fileNotFound for : " + fileName + " : properties");
		} catch (IOException ex) {
			logError(ex, "Cant read : " + fileName + " : properties");
		}
		return null;
	}

	/**
	 * <p>
	 * This method will return parent folder path
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getParentFolder(String filePath) {
		File file = new File(filePath);
		// Returns null when the path has no parent part, as with "file.txt".
		return file.getParent();
	}

	/**
	 * <p>
	 * This method will return file path
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getFilePath(String filePath) {
		File file = new File(filePath);
		return file.getPath();
	}

	/**
	 * <p>
	 * This method will copy the source file to destination path
	 * </p>
	 * 
	 * @param sourcePath
	 * @param destPath
	 */
	public static void copyFile(String sourcePath, String destPath) {
		Path source = Paths.get(sourcePath);
		Path dest = Paths.get(destPath);
		try {
			// An existing destination is overwritten. Failure is only logged.
			Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException ex) {
			logError(ex, "Error Copying file from : " + sourcePath + " To : " + destPath);
		}
	}

	// === Folder Helper === //

	/**
	 * <p>
	 * This method will return file name
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getFileName(String filePath) {
		File f = new File(filePath);
		return f.getName();
	}

	/**
	 * <p>
	 * This method will check whether folder is readable, or return null if it is
	 * not a folder
	 * </p>
	 * 
	 * @param folderPath
	 * @return
	 */
	public static Boolean canReadFolder(String folderPath) {
		File file = new File(folderPath);
		// Tri-state: null when the path is not a directory, including when it is missing.
		return file.isDirectory() ? file.canRead() : null;
	}

	/**
	 * <p>
	 * This method will check whether folder is writable and returns it accordingly
	 * </p>
	 * 
	 * @param folderPath
	 * @return
	 */
	public static Boolean canWriteFolder(String folderPath) {
		File file = new File(folderPath);
		return file.isDirectory() ? file.canWrite() : null;
	}

	/**
	 * <p>
	 * This method will check whether file is readable and returns it accordingly
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static Boolean canReadFile(String filePath) {
		File file = new File(filePath);
		// Null only for a directory. A missing path gives false, not null.
		return file.isDirectory() ? null : file.canRead();
	}

	/**
	 * <p>
	 * This method will check whether file is writable, or return null if it is a
	 * folder
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public static Boolean canWriteFile(String filePath) {
		File file = new File(filePath);
		return file.isDirectory() ? null : file.canWrite();
	}

	/**
	 * // This function will count matches of a string using ignore case <br/>
	 * 
	 * @param sourceFile
	 * @param word
	 * @param ignorecase
	 */
	public static String countMatches(String sourceFile, String word, boolean ignorecase) {
		String wordToSerch = word;
		String source = sourceFile;
		// The word is compiled as a regex, so characters such as "." or "(" are not literal.
		// Matches do not overlap: "aaaa" with "aa" gives "2". Zero matches or blank input returns
		// null, never "0".
		if (ValueUtils.anyBlank(word) || ValueUtils.anyBlank(sourceFile)) {
			return null;
		}

		if (ignorecase) {
			wordToSerch = word.toLowerCase();
			source = sourceFile.toLowerCase();
		}

		// Creating a Pattern object
		Pattern p = Pattern.compile(wordToSerch);

		// Creating a Matcher object
		Matcher m = p.matcher(source);

		int i = 0;
		while (m.find()) {
			i++;
		}
		if (i != 0) {
			return Integer.toString(i);
		}
		return null;
	}

	/**
	 * This function will replace regex matches to the string. Option as case
	 * insensitive <br/>
	 * 
	 * @param sourceFile
	 * @param regex
	 * @param newword
	 * @param ignorecase
	 */
	public static String replaceRegex(String sourceFile, String regex, String newword, boolean ignorecase) {
		String replaceString = null;
		if (ValueUtils.anyBlank(regex) || ValueUtils.anyBlank(sourceFile)) {
			return replaceString;
		}
		if (ignorecase) {
			// newword is a replacement string, so "$" and "\" in it are special.
			replaceString = sourceFile.replaceAll("(?i)" + regex, newword);
		} else {
			replaceString = sourceFile.replaceAll(regex, newword);
		}
		return replaceString;
	}

	/**
	 * This function will trim the string and collapse runs of white space into a
	 * single space. <br/>
	 * 
	 * @param sourceFile
	 */
	public static String normalizeWhitespace(String sourceFile) {
		String replaceString = null;
		if (ValueUtils.anyBlank(sourceFile)) {
			return replaceString;
		}
		// Only runs of two or more whitespace characters collapse. A single tab or newline stays
		// as it is: "a\tb" is unchanged and "a \n b" becomes "a b".
		replaceString = sourceFile.trim().replaceAll("\\s{2,}", " ");
		return replaceString;
	}

	/**
	 * This function will replace the literal '\t', '\n' and '\r' sequences in the
	 * content with expResult, or remove them if expResult is blank. <br/>
	 * 
	 * @param sourceFile
	 * @param expResult
	 */
	public static String replaceEscapedChars(String sourceFile, String expResult) {
		String replaceString = null;
		if (ValueUtils.anyBlank(sourceFile)) {
			return replaceString;
		}
		if (!ValueUtils.anyBlank(expResult)) {
			// These patterns match a literal backslash followed by n, t or r, not real control
			// characters. expResult is a replacement string, so "$" and "\" in it are special.
			replaceString = sourceFile.replaceAll("\\\\n", expResult);
			replaceString = replaceString.replaceAll("\\\\t", expResult);
			replaceString = replaceString.replaceAll("\\\\r", expResult);
		} else {
			replaceString = sourceFile.replaceAll("\\\\n", "");
			replaceString = replaceString.replaceAll("\\\\t", "");
			replaceString = replaceString.replaceAll("\\\\r", "");
		}
		return replaceString;
	}

	/**
	 * This function will replace character mentioned in regex with newword. Option
	 * as case insensitive<br/>
	 * 
	 * @param sourceFile
	 * @param regex
	 * @param newword
	 * @param ignorecase
	 */
	public static String replaceChars(String sourceFile, String regex, String newword, boolean ignorecase) {
		String replaceString = sourceFile;
		char[] regexChar = regex.toCharArray();
		char[] newwordChar = newword.toCharArray();

		// Characters map by position, so newword must be at least as long as regex, and extra
		// characters are ignored. Pairs apply in order, so a later pair can remap an earlier
		// result: regex "ab" with newword "bc" turns "a" into "c".
		for (int i = 0; i < regexChar.length; i++) {
			if (ignorecase) {
				replaceString = replaceString.replace(Character.toLowerCase(regexChar[i]), newwordChar[i]);
				replaceString = replaceString.replace(Character.toUpperCase(regexChar[i]), newwordChar[i]);
			} else {
				replaceString = replaceString.replace(regexChar[i], newwordChar[i]);
			}
		}

		return replaceString;
	}

	/**
	 * // This function will write the string into a given file. <br/>
	 * 
	 * @param testData
	 * @param processValue
	 */
	public static boolean writeStringToFile(String testData, String processValue) {
		String tempFileName;
		String directoryPath;
		if (ValueUtils.anyBlank(testData)) {
			return false;
		}
		// Without "/" or "\" in testData the file is written in the working directory. The text is
		// written as platform-default bytes, and an existing file is overwritten.
		int seperator = testData.lastIndexOf('/');
		if (seperator == -1) {
			seperator = testData.lastIndexOf('\\');
		}
		directoryPath = seperator == -1 ? "." : testData.substring(0, seperator);
		tempFileName = testData.substring(seperator + 1);
		try {
			Path pathTxtFileDir = Paths.get(directoryPath);
			pathTxtFileDir = Paths.get(pathTxtFileDir.toFile().getCanonicalPath());
			if (!pathTxtFileDir.toFile().exists()) {
				Files.createDirectories(pathTxtFileDir);
			}
			Path pathTxtFile = Paths.get(pathTxtFileDir.toAbsolutePath().toString(), tempFileName);
			Files.write(pathTxtFile, processValue.getBytes());
			return true;
		} catch (IOException ex) {
			logger.error("Exception Occured: ", ex);
		}
		return false;
	}

	/**
	 * // This function will copy each line from file to a new file. <br/>
	 * 
	 * @param currentPath
	 * @param newPath
	 */
	public static boolean copyFileLines(String currentPath, String newPath) {
		String tempFileName;
		String directoryPath;
		List<String> processValue;
		if (ValueUtils.anyBlank(currentPath) || ValueUtils.anyBlank(newPath)) {
			return false;
		}
		if (!Paths.get(currentPath).toFile().exists()) {
			return false;
		}
		try {
			processValue = Files.readAllLines(Paths.get(currentPath));
			// Without "/" in newPath the copy goes to the working directory. Lines are read and
			// written as UTF-8, and a line separator follows every line, including the last.
			directoryPath = newPath.lastIndexOf('/') == -1 ? "." : newPath.substring(0, newPath.lastIndexOf('/'));
			tempFileName = newPath.substring(newPath.lastIndexOf('/') + 1);
			Path pathTxtFileDir = Paths.get(directoryPath);
			pathTxtFileDir = Paths.get(pathTxtFileDir.toFile().getCanonicalPath());
			if (!pathTxtFileDir.toFile().exists()) {
				Files.createDirectories(pathTxtFileDir);
			}
			Path pathTxtFile = Paths.get(pathTxtFileDir.toAbsolutePath().toString(), tempFileName);
			Files.write(pathTxtFile, processValue);
			return true;
		} catch (IOException ex) {
			logger.error("Exception Occured: ", ex);
		}
		return false;
	}

	/**
	 * // This function will rename a file to given new name. <br/>
	 * 
	 * @param testData
	 * @param expectedResult
	 */
	public static boolean renameFile(String testData, String expectedResult) {
		try {
			File f = new File(testData);
			// The new name stays in the same directory. Returns false when the rename fails.
			String oldPath = f.getAbsolutePath();
			String newPath = new File(new File(oldPath).getParent(), expectedResult).getPath();
			return f.renameTo(new File(newPath));
		} catch (Exception ex) {
			logger.error("Exception Occured: ", ex);
		}
		return false;
	}

	/**
	 * // This function will replace matches to the string using matched capture
	 * group. <br/>
	 * 
	 * @param sourceFile
	 * @param pattern
	 * @param groupNumber
	 */
	public static String replaceWithGroup(String sourceFile, String pattern, int groupNumber) {
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(sourceFile);
		// Each pass replaces the first remaining match in the updated string with a group taken
		// from the original. "x1y x2y" with "x(\\d)y" and group 1 gives "1 2". Group text is
		// inserted as it is, and a group that did not take part inserts nothing.
		while (m.find()) {
			String group = m.group(groupNumber);
			sourceFile = sourceFile.replaceFirst(pattern, Matcher.quoteReplacement(group == null ? "" : group));
		}
		return sourceFile;
	}

	/**
	 * // This function will rename the first file matching given regex to new name. <br/>
	 * 
	 * @param dirPath
	 * @param regex
	 * @param newName
	 * @return
	 */
	public static boolean renameMatchingFiles(String dirPath, String regex, String newName) {
		boolean flag = false;
		try {
			Path path = Paths.get(dirPath);
			if (path.toFile().isDirectory()) {
				File file = new File(dirPath);
				String[] allFile = file.list();
				// The regex only needs to match part of the name. Listing order is not defined,
				// and the loop stops after the first successful rename.
				for (int i = 0; i < allFile.length; i++) {
					String fileName = allFile[i];
					String filePath = dirPath + File.separator + fileName;
					File f = new File(filePath);
					Pattern p = Pattern.compile(regex);
					Matcher m = p.matcher(f.getName());
					if (m.find()) {
						String oldPath = f.getAbsolutePath();
						String newPath = new File(new File(oldPath).getParent(), newName).getPath();
						if (f.renameTo(new File(newPath))) {
							flag = true;
							break;
						}
					}
				}
			}
		} catch (Exception ex) {
			logger.error("Exception Occured: ", ex);
		}
		return flag;
	}

	/**
	 * <p>
	 * This method will check whether is a relative file path (Relative)
	 * 
	 * @return
	 */
	public static boolean isRelativePath(String sPath) {
		// Absoluteness follows the current platform, so "C:\\x" counts as relative on Unix.
		File f = new File(sPath);
		return !f.isAbsolute();
	}
}
