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

public class FileUtils2 {

	/**
	 * All members are static, so instances are not allowed.
	 */
	private FileUtils2() {
	}

	private static CATSLogger logger = CATSLogger.getInstance(FileUtils2.class);

	private static void logException(Exception e, String message) {

		// Logs the message and the exception, and also prints the exception to standard output.
		logger.error(message);
		logger.error(e);
		System.out.println(e);

	}

	/**
	 * This method is to clear all unwanted files from the folder specified
	 * 
	 * @param directories
	 *            Reads Directory user wants to clear it
	 */
	public static void clearDirectory(String directories) {
		File dir = null;
		try {
			dir = new File(directories).getAbsoluteFile();

			if (dir.exists()) {
				// Only regular files directly inside are deleted; subfolders and their contents
				// stay. Failed deletions are skipped without logging. If the path is not a
				// directory, listFiles returns null and the resulting exception is caught and
				// logged below.
				for (File file : dir.listFiles()) {
					if (!file.isDirectory()) {
						if (file.delete()) {
							logger.debug("This file " + file.getCanonicalPath() + " is removed");
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error(e);
		} finally {
			if (dir != null) {
				dir = null;
			}
		}
	}

	/**
	 * This method is to create directory if not exists
	 * 
	 * @param directories
	 *            Reads Directory User wants to create
	 */
	public static void createDirectory(String directories) {
		File file = new File(directories);
		if (!file.exists()) {
			// The result of mkdirs is not checked, and the debug line below is logged even when
			// the folder already existed.
			file.mkdirs();
		}
		logger.debug("Creating Folders " + directories);
	}

	/**
	 * This method is to map input sheets to multi Runner for input
	 * 
	 * @param dataFilesPath
	 *            Reads the filepath User wants to extract inputsheets from
	 * @return returns the InputSheet mapped with its type(TDM/TCM/ORM)
	 */
	public static Map<String, String> mapInputSheets(File dataFilesPath) {
		Map<String, String> inputSheetMap = new HashMap<>();
		// A missing or empty folder gives an empty map, never null.
		if (!FileUtils2.isMissingOrEmpty(dataFilesPath)) {
			// Names are compared ignoring case, so a later file differing only in case overwrites
			// an earlier entry. Every other file, and every subfolder, logs an error for itself,
			// and scanning goes on.
			for (File excelPath : dataFilesPath.listFiles()) {
				if (excelPath.isFile()) {
					if ("TCM.xlsm".equalsIgnoreCase(excelPath.getName())) {
						inputSheetMap.put("TCM", excelPath.toString());
					} else if ("TDM.xlsx".equalsIgnoreCase(excelPath.getName())) {
						inputSheetMap.put("TDM", excelPath.toString());
					} else if ("ORM.xlsx".equalsIgnoreCase(excelPath.getName())) {
						inputSheetMap.put("ORM", excelPath.toString());
					} else {
						ErrorLog.addError(
								"No TCM.xlsm, OR.xlsx and TDM.xlsx sheets found in " + dataFilesPath.getName()
										+ " folder",
								"Multi Input", null);
						logger.error("No TCM.xlsm, OR.xlsx and TDM.xlsx sheets found in " + dataFilesPath.getName()
								+ " folder");
					}
				} else {
					ErrorLog.addError(excelPath + " is not a file or no input sheet found", "Multi Input", null);
					logger.error(excelPath + " is not a file or no input sheet found");

				}
			}
		}
		return inputSheetMap;
	}

	/**
	 * To check for the missing or empty of files/folders in the given
	 * directories
	 * 
	 * @param filepath
	 *            Reads the filepath user wants to check for missing or empty
	 *            Folders
	 * @return returns the folder status(true/false), true if folders do not
	 *         exist or empty
	 */
	public static boolean isMissingOrEmpty(File filepath) {
		if (!filepath.exists()) {
			logger.error("Given DataFiles path " + filepath + " doesn't exist");
			return true;
		} else if (filepath.list() == null || filepath.list().length == 0) {
			ErrorLog.addError("No files/folders exist under " + filepath + " folder", "Multi Input", null);
			logger.error("No files/folders exist under " + filepath + " folder");
			return true;
		}
		return false;
	}

	/**
	 * To extract text after last slash from the given path
	 * 
	 * @param s
	 *            The given user path from where inputsheeNames has to be
	 *            extracted
	 * @return Extracted InputSheet name from the given path
	 */
	public static String getLastSegment(String s) {
		String lastWord = null;
		// Splits only on the platform file separator. With none present, index is -1 and the whole
		// string is returned.
		int index = s.lastIndexOf(OsUtils.getFileSeparator());
		lastWord = s.substring(index + 1);
		return lastWord;
	}

	/**
	 * This method is used to read the content of a file from give location path
	 * into a string
	 * 
	 * @param filePath
	 *            The location of the file whose content is to be read.
	 * @return String representation of the file content.
	 */
	public static String readFile(String filePath) {
		String documentAsString = null;
		if (Paths.get(filePath).toFile().exists()) {

			try (BufferedReader reader = Files.newBufferedReader(Paths.get(filePath))) {
				StringBuilder out = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					// Lines are appended without separators, so a file holding "a" and "b" on two
					// lines reads back as "ab". Null is returned when the file is missing or
					// cannot be read.
					out.append(line);
				}

				documentAsString = out.toString();
			} catch (FileNotFoundException fileNotFound) {
				logException(fileNotFound,
						"Error processing file. File not found in the provided location : " + filePath);
			} catch (IOException ioException) {
				logException(ioException, "Error processing the document : " + filePath);
			}
		}
		return documentAsString;
	}

	/**
	 * Method to return the content of a file in the form of String.
	 * @param filePath Complete path of the file whose content is to be read.
	 * @return Content of file as a String.
	 * @throws IOException Error in reading the file.
	 */
	public static String readFileStrict(String filePath) throws IOException {
		String documentAsString = null;
		if (filePath != null && !filePath.isEmpty()) {
			Path p = Paths.get(filePath);
			if (p.toFile().exists()) {

				try (BufferedReader reader = Files.newBufferedReader(Paths.get(filePath))) {
					StringBuilder out = new StringBuilder();
					String line;
					while ((line = reader.readLine()) != null) {
						// Lines are joined without separators, as in readFile. Unlike readFile, a
						// null, empty or missing path throws FileNotFoundException and read errors
						// propagate.
						out.append(line);
					}
					documentAsString = out.toString();
				}
			} else {
				logger.error("file path does not exist");
				throw new FileNotFoundException();
			}
		} else {
			logger.info("file path is Empty");
			throw new FileNotFoundException();
		}
		return documentAsString;
	}

	/**
	 * This is used to read the entire document as a single string.
	 * 
	 * @param filePath
	 *            The location of the file whose entire content is to be read.
	 * @return Text content of the entire file in a String.
	 */
	public static String readFileText(String filePath) {
		String documentAsString = null;
		Path p = Paths.get(filePath);
		if (!p.toFile().exists()){
		// When the file is missing, LicenseUtil.saveMacIdFile is called first, and the read below
		// is attempted whether or not the file exists.
		LicenseUtil.saveMacIdFile();}
		try {
			// Decodes with the platform default charset, keeping line breaks as they are.
			documentAsString = new String(Files.readAllBytes(Paths.get(filePath)));
		} catch (IOException ioException) {
			logException(ioException, "Error processing the document : " + filePath);
		}
		return documentAsString;
	}

	/**
	 * Reads a file as array of bytes.
	 * @param filePath File path
	 * @return Content of the file, or null if it does not exist or cannot be read.
	 */
	public static byte[] readFileBytes(String filePath) {
		byte[] documentAsBytes = null;
		Path p = Paths.get(filePath);
		if(p.toFile().exists()) {
			try {
				documentAsBytes = Files.readAllBytes(Paths.get(filePath));
			} catch (IOException ioException) {
				logException(ioException, "Error processing the document : " + filePath);
			}
		}
		return documentAsBytes;
	}

	/**
	 * A utility method to write a string into file
	 * 
	 * @param filePath
	 *            Exact path of the file to be created.
	 * @param fileContent
	 *            Actual content of the file.
	 */
	public static void writeFile(String filePath, String fileContent) {

		Path path = Paths.get(filePath);

		try {
			// If creating the parent folders fails, the write is tried once more directly. Either
			// way the first exception is the one logged.
			Files.createDirectories(path.toAbsolutePath().getParent());
			Files.write(path, fileContent.getBytes());
		} catch (IOException e) {
			try {
				Files.write(path, fileContent.getBytes());
				logException(e, "Path provided is root : " + filePath);
			} catch (IOException e1) {
				logException(e, "Error writing file to disk : " + filePath);
			}
		}
	}
	
	/**
	 * A utility method to write a byte array into file
	 * @param filePath Exact path of the file to be created.
	 * @param fileContent Actual content of the file.
	 */
	public static void writeBytesToFile(String filePath, byte[] fileContent) {

		Path path = Paths.get(filePath);

		try {
			// Same fallback as writeFile: one direct write is tried after a folder-creation
			// failure, and the first exception is logged.
			Files.createDirectories(path.toAbsolutePath().getParent());
			Files.write(path, fileContent);
		} catch (IOException e) {
			try {
				Files.write(path, fileContent);
				logException(e, "Path provided is root : " + filePath);
			} catch (IOException e1) {
				logException(e, "Error writing file to disk : " + filePath);
			}
		}
	}

	public static BasicFileAttributes getFileAttributes(String filePath) {
		BasicFileAttributes attrs = null;
		try {
			attrs = Files.readAttributes(Paths.get(filePath), BasicFileAttributes.class);
		} catch (IOException e) {
			logException(e, "Error processing file attributes : " + filePath);
			return null;
		}

		return attrs;
	}

	/**
	 * This provides some file properties.
	 * 
	 * @param filePath
	 *            Exact file path of the file whose attributes has to be found.
	 * @return All the properties extracted from the file path.
	 */
	public static String getFileProperties(String filePath) {

		BasicFileAttributes attrs;
		try {
			attrs = Files.readAttributes(Paths.get(filePath), BasicFileAttributes.class);
		} catch (IOException e) {
			logException(e, "Error processing file attributes : " + filePath);
			return null;
		}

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
	}

	/**
	 * Whether a file exists or not
	 * 
	 * @param filePath
	 *            File path
	 * @return Boolean true if file exists false otherwise.
	 */
	public static boolean fileExists(String filePath) {
		return new File(filePath).exists();
	}

	/**
	 * Whether the path provided is a directory?
	 * 
	 * @param filePath
	 *            File path
	 * @return True if provided path is a directory.
	 */
	public static boolean isDirectory2(String filePath) {
		return new File(filePath).isDirectory();
	}

	/**
	 * Get the size of the file in bytes.
	 * 
	 * @param filePath
	 *            File Path
	 * @return Size of the file in bytes.
	 */
	public static long getFileSize(String filePath) {
		if (fileExists(filePath)) {
			BasicFileAttributes fileAttributes = getFileAttributes(filePath);
			if (fileAttributes != null) {
				return fileAttributes.size();
			}
		}

		// -1 marks a missing file or unreadable attributes, so a 0-byte file can still be told
		// apart.
		return -1;
	}

	/**
	 * Get creation time of given file.
	 * 
	 * @param filePath
	 *            File Path
	 * @return creation time of the file as text
	 */
	public static String getCreationTime(String filePath) {
		if (fileExists(filePath)) {
			BasicFileAttributes bfa = getFileAttributes(filePath);
			if (bfa != null) {
				return bfa.creationTime().toString();
			}
		}
		return null;
	}

	/**
	 * Get last modified time of the given file.
	 * 
	 * @param filePath
	 *            File Path
	 * @return Last modified time as text
	 */
	public static String getLastModifiedTime(String filePath) {
		if (fileExists(filePath)) {
			BasicFileAttributes bfa = getFileAttributes(filePath);
			if (bfa != null) {
				return bfa.lastModifiedTime().toString();
			}
		}
		return null;
	}

	/**
	 * Get last access time of the given file.
	 * 
	 * @param filePath
	 *            File path
	 * @return Last access time as text
	 */
	public static String getLastAccessTime(String filePath) {
		if (fileExists(filePath)) {
			BasicFileAttributes bfa = getFileAttributes(filePath);
			if (bfa != null) {
				return bfa.lastAccessTime().toString();
			}
		}
		return null;
	}

	/**
	 * Returns the permissions of the given file path.
	 * 
	 * @param filePath
	 *            File path
	 * @return Map<String, Boolean> of the file permissions
	 */
	public static Map<String, Boolean> getFilePermissions(String filePath) {
		Map<String, Boolean> filePermissionsMap = null;
		if (fileExists(filePath)) {
			filePermissionsMap = new HashMap<String, Boolean>();
			File file = new File(filePath);
			filePermissionsMap.put("READ", file.canRead());
			filePermissionsMap.put("WRITE", file.canWrite());
			filePermissionsMap.put("EXECUTE", file.canExecute());
		}
		return filePermissionsMap;
	}

	/**
	 * Find out the number of lines in the given text file.
	 * 
	 * @param filePath
	 *            File path
	 * @return Number of lines in the file.
	 */
	public static int countLines(String filePath) {
		if (fileExists(filePath)) {
			try {
				// Decoding uses the platform default charset; a malformed-input error is an
				// IOException, so it also yields -1.
				return Files.readAllLines(Paths.get(filePath), Charset.defaultCharset()).size();
			} catch (IOException e) {
				logException(e, "Error processing lines inside the file : " + filePath);
			}
		}

		return -1;
	}

	/**
	 * Determine the type of the file.
	 * 
	 * @param filePath
	 *            File path
	 * @return Type of the file.
	 */
	public static String getFileType(String filePath) {
		String fileType = "Undetermined";

		if (fileExists(filePath)) {
			File file = new File(filePath);
			try {
				// probeContentType may return null when the type is unknown; "Undetermined" is
				// returned only when the file does not exist.
				fileType = Files.probeContentType(file.toPath());
			} catch (IOException ioException) {
				logException(ioException, "ERROR: Unable to determine file type for " + filePath + " due to exception "
						+ ioException);
			}
		}
		return fileType;
	}

	/**
	 * Returns the Count of number of files in the folder.
	 * 
	 * @param folderPath
	 *            Folder path
	 * @return Number of entries in the folder, or -1 if the path is not a
	 *         directory
	 */
	public static int countFilesInFolder(String folderPath) {
		File file = new File(folderPath);
		if (file.isDirectory()) {
			// Counts every entry, folders included, not only files.
			return file.list().length;
		} else {
			logger.error("Path provided is not a directory : " + folderPath);
		}

		return -1;
	}

	/**
	 * Get extension of a file
	 * 
	 * @param filePath
	 *            File path
	 * @return Text after the last dot, or null if the file does not exist or
	 *         has no dot
	 */
	public static String getFileExtension(String filePath) {
		if (fileExists(filePath) && filePath.contains(".")) {
			// Takes the text after the last dot anywhere in the path, so "report.tar.gz" gives
			// "gz".
			int index = filePath.lastIndexOf('.') + 1;
			return filePath.substring(index, filePath.length());
		}
		return null;
	}

	/**
	 * Get checksum of given file
	 * 
	 * @param filePath
	 *            File path
	 * @return Returns md5 checksum of the file.
	 */
	public static String getMd5Checksum(String filePath) {
		try {
			// Reads the whole file into memory before hashing.
			return DigestUtils.md5Hex(Files.readAllBytes(Paths.get(filePath)));
		} catch (IOException e) {
			logException(e, "Error calculating file Checksum : " + filePath);
		}
		return null;
	}

	/**
	 * This method is used for loading properties file from configuration folder
	 * 
	 * @param fileName
	 *            Properties File Name
	 * @return Loaded properties, or null if they cannot be read
	 */
	public static Properties loadConfigProperties(String fileName) {
		// String.valueOf turns a null config folder location into the text "null" instead of
		// throwing.
		return loadProperties(new StringBuilder(String.valueOf(CATSGlobal.configFolderLocation)).append(File.separator).append(fileName).toString());
	}

	/**
	 * This method is used for loading properties file from a specific path
	 * 
	 * @param fileName
	 *            Properties File Path
	 * @return Loaded properties, or null if they cannot be read
	 */
	public static Properties loadProperties(String fileName) {
		Properties properties;
		try {
			// The path is made canonical before loading; getCanonicalPath can itself throw
			// IOException, which is caught below.
			properties = PropertiesCache.loadProperties(new File(fileName).getCanonicalPath());
			return properties;
		} catch (FileNotFoundException e) {
			logException(e, new StringBuilder("fileNotFound for : ").append(fileName).append(" : properties")
					.toString());
		} catch (IOException e) {
			logException(e, new StringBuilder("Cant read : ").append(fileName).append(" : properties").toString());
		}

		return null;

	}

	/**
	 * Get parent path of supplied file name. Returns null if the path has no
	 * parent.
	 * 
	 * @param filePath
	 *            File path
	 * @return Path of the parent directory
	 */
	public static String getParentPath(String filePath) {
		File file = new File(filePath);
		return file.getParent();
	}

	/**
	 * Copy contents of one file to another file.
	 * 
	 * @param sourcePath
	 *            Path of source file
	 * @param destPath
	 *            Path of destination file
	 */
	public static void copyFile(String sourcePath, String destPath) {
		Path source = Paths.get(sourcePath);
		Path dest = Paths.get(destPath);

		try {
			// An existing destination is overwritten. A missing destination folder makes the copy
			// fail, and that failure is only logged.
			Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			logException(e, "Error Copying file from : " + sourcePath + " To : " + destPath);
		}
	}

	/**
	 * Get only filename from the whole path.
	 * 
	 * @param filePath
	 *            File path
	 * @return Only name of the file from the path provided
	 */
	public static String getFileName(String filePath) {
		File f = new File(filePath);
		return f.getName();
	}

	/**
	 * Check if the directory at the given path is readable
	 * 
	 * @param folderPath
	 *            Folder path
	 * @return Boolean value (true (if readable) or false) in response to the
	 *         verification, null if the path is not a directory
	 */
	public static Boolean isFolderReadable(String folderPath) {
		File file = new File(folderPath);
		// The result is three-valued: callers must check for null before unboxing, or they get a
		// NullPointerException.
		return (file.isDirectory()) ? file.canRead() : null;
	}

	/**
	 * Check if the directory at the given path is writable
	 * 
	 * @param folderPath
	 *            Folder path
	 * @return Boolean value (true (if writable) or false) in response to the
	 *         verification, null if the path is not a directory
	 */
	public static Boolean isFolderWritable(String folderPath) {
		File file = new File(folderPath);
		return (file.isDirectory()) ? file.canWrite() : null;
	}

	/**
	 * Check if the file at the given path is readable
	 * 
	 * @param filePath
	 *            File path
	 * @return Boolean value (true (if readable) or false) in response to the
	 *         verification, null if the path is a directory
	 */
	public static Boolean isFileReadable(String filePath) {
		File file = new File(filePath);
		// Null only for a directory; a path that does not exist gives false.
		return (file.isDirectory()) ? null : file.canRead();
	}

	/**
	 * Check if the file at the given path is writable
	 * 
	 * @param filePath
	 *            File path
	 * @return Boolean value (true (if writable) or false) in response to the
	 *         verification, null if the path is a directory
	 */
	public static Boolean isFileWritable(String filePath) {
		File file = new File(filePath);
		return (file.isDirectory()) ? null : file.canWrite();
	}

	/**
	 * To count occurrence of text in file
	 * 
	 * @param sourceFile
	 *            Text in which text to be found
	 * @param word
	 *            Text to be found
	 * @param ignorecase
	 *            Flag to decide if case matters or not
	 * @return No. of occurrence of text in file
	 */
	public static String countOccurrences(String sourceFile, String word, boolean ignorecase) {
		String wordToSerch = word;
		String source = sourceFile;
		if (TextUtils.hasBlank(word) || (TextUtils.hasBlank(sourceFile))) {
			return null;
		} else {
			if (ignorecase) {
				wordToSerch = word.toLowerCase();
				source = sourceFile.toLowerCase();
			}
			// The word is compiled as a regular expression, so "." matches any character.
			// Searching for "a.a" in "aXa a.a" counts 2.
			Pattern p = Pattern.compile(wordToSerch);
			Matcher m = p.matcher(source);
			int i = 0;
			while (m.find()) {
				i++;
			}
			// Null comes back both for blank input and for zero matches, so callers cannot tell
			// those apart. A positive count is returned as text.
			if (i != 0) {
				return Integer.toString(i);
			}
			return null;
		}
	}

	/**
	 * To replace the specific text in file
	 * 
	 * @param sourceFile
	 *            Text in which text to be found
	 * @param regex
	 *            Find the text or regex
	 * @param newword
	 *            Text to be replaced
	 * @param ignorecase
	 *            Flag to decide if case matters or not
	 * @return Text after replacing the specific text
	 */
	public static String replaceRegex(String sourceFile, String regex, String newword, boolean ignorecase) {
		String replaceString = null;
		if (TextUtils.hasBlank(regex) || (TextUtils.hasBlank(sourceFile))) {
			return null;
		} else {
			if (ignorecase) {
				// The (?i) prefix makes the whole pattern case-insensitive. newword goes through
				// replaceAll, so "$" and "\" in it are special.
				replaceString = sourceFile.replaceAll("(?i)" + regex, newword);
			} else {
				replaceString = sourceFile.replaceAll(regex, newword);
			}
			return replaceString;
		}
	}

	/**
	 * To replace the more than 2 spaces
	 * 
	 * @param sourceFile
	 *            Text in which text to be found
	 * @return Text after replacing the more than two space with one
	 */
	public static String normalizeWhitespace(String sourceFile) {
		String replaceString = null;
		if (TextUtils.hasBlank(sourceFile)) {
			return null;
		} else {
			// Trims first, then collapses runs of two or more whitespace characters into one
			// space. A single tab or newline is kept, so "a\t\tb  c\nd" becomes "a b c\nd".
			replaceString = sourceFile.trim().replaceAll("\\s{2,}", " ");
		}
		return replaceString;
	}

	/**
	 * To replace the newline like \n tab like \t and carriage like \r
	 * 
	 * @param sourceFile
	 *            Text in which text to be found
	 * @param expResult
	 *            Text to be replaced
	 * @return Text after replacing the newline, tab or carriage
	 */
	public static String replaceEscapedChars(String sourceFile, String expResult) {
		String replaceString = null;
		if (TextUtils.hasBlank(sourceFile)) {
			return null;
		} else {
			if (TextUtils.hasBlank(expResult)) {
				// The regex "\\\\n" matches a literal backslash followed by "n", not a real
				// newline, so text holding the two characters \n is changed while actual line
				// breaks are kept. If expResult is blank the sequences are removed, otherwise each
				// one is replaced by expResult.
				replaceString = sourceFile.replaceAll("\\\\n", "");
				replaceString = replaceString.replaceAll("\\\\t", "");
				replaceString = replaceString.replaceAll("\\\\r", "");
			} else {
				replaceString = sourceFile.replaceAll("\\\\n", expResult);
				replaceString = replaceString.replaceAll("\\\\t", expResult);
				replaceString = replaceString.replaceAll("\\\\r", expResult);
			}
			return replaceString;
		}
	}

	/**
	 * To replace the specific char in file
	 * 
	 * @param sourceFile
	 *            Text in which text to be found
	 * @param regex
	 *            Find the char
	 * @param newword
	 *            Text to be replaced
	 * @param ignorecase
	 *            Flag to decide if case matters or not
	 * @return Text after replacing the specific char
	 */
	public static String replaceChars(String sourceFile, String regex, String newword, boolean ignorecase) {
		// Pairs characters by index: regex[i] becomes newword[i], so newword must be at least as
		// long as regex. Pairs apply one after another on the running result, so with regex "ab"
		// and newword "bc" an "a" turns into "b" and then into "c".
		String replaceString = sourceFile;
		char[] regexChar = regex.toCharArray();
		char[] newwordChar = newword.toCharArray();
		for (int i = 0; i < regexChar.length; i++) {
			if (ignorecase) {
				replaceString = replaceString.replace(Character.toLowerCase(regexChar[i]), newwordChar[i]);
				replaceString = replaceString.replace(Character.toUpperCase(regexChar[i]), newwordChar[i]);
			} else
				replaceString = replaceString.replace(regexChar[i], newwordChar[i]);
		}
		return replaceString;
	}

	/**
	 * To create the file and write the process value
	 * 
	 * @param testData
	 *            File path
	 * @param processValue
	 *            Text to be written inside file
	 * @return True for written Successfully False for unsuccessfully written
	 */
	public static boolean writeTextFile(String testData, String processValue) {
		if (TextUtils.hasBlank(testData)) {
			return false;
		} else {
			// A forward slash is preferred; a backslash is looked for only when the path holds no
			// '/'. With neither, the file is written in the working directory.
			int seperator = testData.lastIndexOf('/');

			if (seperator == -1) {
				seperator = testData.lastIndexOf('\\');
			}

			String directoryPath = seperator == -1 ? "." : testData.substring(0, seperator);
			String tempFileName = testData.substring(seperator + 1);
			try {
				Path pathTxtFileDir = Paths.get(directoryPath);
				pathTxtFileDir = Paths.get(pathTxtFileDir.toFile().getCanonicalPath());
				if (!pathTxtFileDir.toFile().exists()) {
					Files.createDirectories(pathTxtFileDir);
				}
				Path pathTxtFile = Paths.get(pathTxtFileDir.toAbsolutePath().toString(), tempFileName);
				// Writes with the platform default charset and replaces any existing file.
				Files.write(pathTxtFile, processValue.getBytes());
				return true;
			} catch (IOException e1) {
				logger.error("Exception Occured: ", e1);
			}
			return false;
		}
	}

	/**
	 * To copy contents from source file to destination file
	 * 
	 * @param currentPath
	 *            Source File Path
	 * @param newPath
	 *            Destination File Path
	 * @return True for written Successfully False for unsuccessfully written
	 */
	public static boolean copyFileContents(String currentPath, String newPath) {

		if ((TextUtils.hasBlank(currentPath)) || (TextUtils.hasBlank(newPath))
				|| (!Paths.get(currentPath).toFile().exists())) {
			return false;
		} else {
			try {
				List<String> processValue = Files.readAllLines(Paths.get(currentPath));
				// Only '/' is treated as a separator here; without one the copy goes to the working
				// directory.
				String directoryPath = newPath.lastIndexOf('/') == -1 ? "." : newPath.substring(0, newPath.lastIndexOf('/'));
				String tempFileName = newPath.substring(newPath.lastIndexOf('/') + 1);
				Path pathTxtFileDir = Paths.get(directoryPath);
				pathTxtFileDir = Paths.get(pathTxtFileDir.toFile().getCanonicalPath());

				if (!pathTxtFileDir.toFile().exists()) {
					Files.createDirectories(pathTxtFileDir);
				}

				Path pathTxtFile = Paths.get(pathTxtFileDir.toAbsolutePath().toString(), tempFileName);
				// readAllLines and this write both use UTF-8. Each line is written followed by the
				// platform line separator, so the copy always ends with a line break and line
				// endings follow the platform.
				Files.write(pathTxtFile, processValue);
				return true;
			} catch (IOException e1) {
				logger.error("Exception Occured: ", e1);
			}

			return false;
		}
	}

	/**
	 * To rename the provided file to other name
	 * 
	 * @param testData
	 *            Source File Path
	 * @param expectedResult
	 *            New file name
	 * @return True for Rename Successfully False for unsuccessfully renamed
	 */
	public static boolean renameFile(String testData, String expectedResult) {
		try {
			File f = new File(testData);
			String oldPath = f.getAbsolutePath();
			// expectedResult is a bare name; the file keeps its folder.
			String newPath = new File(new File(oldPath).getParent(), expectedResult).getPath();
			return f.renameTo(new File(newPath));
		} catch (Exception e) {
			logger.error("Exception Occured: ", e);
			return false;
		}
	}

	/**
	 * To replace the specific matcher group name
	 * 
	 * @param sourceFile
	 *            Text in which text to be found
	 * @param pattern
	 *            Regular expression pattern to be found
	 * @param groupNumber
	 *            Group number
	 * @return Return the String after replacing with matcher group name
	 */
	public static String replaceWithGroup(String sourceFile, String pattern, int groupNumber) {
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(sourceFile);
		while (m.find()) {
			// Each match found in the original text triggers one replaceFirst, which rescans the
			// changing string from its start. The group text is inserted as it is, and a group
			// that did not take part inserts nothing. For pattern "<(\w+)>", group 1 and
			// "x<a>y<b>", the result is "xayb".
			String group = m.group(groupNumber);
			sourceFile = sourceFile.replaceFirst(pattern, Matcher.quoteReplacement(group == null ? "" : group));
		}
		return sourceFile;
	}

	/**
	 * To rename the matching file name from provided regex
	 * 
	 * @param dirPath
	 *            Directory Path
	 * @param regex
	 *            Regular expression for filename
	 * @param newName
	 *            New file name
	 * @return True for Rename Successfully False for unsuccessfully renamed
	 */
	public static boolean renameMatchingFile(String dirPath, String regex, String newName) {
		boolean flag = false;
		try {
			Path path = Paths.get(dirPath);
			if (path.toFile().isDirectory()) {
				File file = new File(dirPath);
				String[] allFile = file.list();
				for (String fileName : allFile) {
					String filePath = dirPath + File.separator + fileName;
					File f = new File(filePath);
					Pattern p = Pattern.compile(regex);
					Matcher m = p.matcher(f.getName());
					// find() accepts a match anywhere in the name, not only a full match. Renaming
					// stops after the first success, and File.list gives no guaranteed order, so
					// with several matches it is not fixed which file gets renamed.
					if (m.find()) {
						String oldPath = f.getAbsolutePath();
						// As in renameFile, the file keeps its folder.
						String newPath = new File(new File(oldPath).getParent(), newName).getPath();
						if (f.renameTo(new File(newPath))) {
							flag = true;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error("Exception Occured: ", e);
		}
		return flag;
	}
}
