package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.ExcelParserErrors;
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
import org.apache.tika.Tika;
import org.apache.tika.detect.TypeDetector;

/**
 * The Class CATSIOUtils.
 */
public class CATSIOUtils {
	/**
	 * Instantiates a new CATSIO utils.
	 */
	private CATSIOUtils() {
	}

	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSIOUtils.class);

	/**
	 * Log Exception details.
	 *
	 * @param e
	 *            the e
	 * @param message
	 *            the message
	 */
	private static void logException(Exception e, String message) {
		// The message is logged at error level and the stack trace at debug level, so the trace
		// appears only when debug is on.
		catsLogger.error(message);
		catsLogger.debug(e, e);
		CATSLogger.log(e);
	}

	/**
	 * Removes the.
	 *
	 * @param directories
	 *            the directories
	 */
	public static void remove(String directories) {
		File dir = null;
		try {
			dir = new File(directories).getAbsoluteFile();
			if (dir.exists()) {
				// Only regular files directly inside the folder are deleted. Subfolders and their
				// contents stay. If the path is a file, listFiles returns null and the resulting
				// exception is only logged.
				for (File file : dir.listFiles()) {
					if (!file.isDirectory() && file.delete()) {
						catsLogger.debug("This file " + file.getCanonicalPath() + " is removed");
					}
				}
			}
		} catch (Exception e) {
			catsLogger.error(e);
		} finally {
			if (dir != null) {
				dir = null;
			}

		}
	}

	/**
	 * Creates the dirs.
	 *
	 * @param directories
	 *            the directories
	 */
	public static void createDirs(String directories) {

		File file = new File(directories);
		if (!file.exists()) {
			try {
				// The canonical form resolves ".." and symbolic links before the folders are
				// created. A failure is logged at debug level only, so callers get no signal.
				Files.createDirectories(Paths.get(file.getCanonicalPath()));
				catsLogger.debug("Creating Folders " + directories);
			} catch (IOException e) {
				catsLogger.debug("Creating Folders " + directories, e);
			}
		}
	}

	/**
	 * Gets the multi inputs.
	 *
	 * @param dataFilesPath
	 *            the data files path
	 * @return the map
	 */
	public static Map<String, String> getMultiInputs(final File dataFilesPath) {
		final Map<String, String> inputSheetMap = new HashMap<>();
		// A missing or empty folder gives an empty map. Each other entry that is not one of the
		// three named workbooks records an error and logging, but the loop goes on with the
		// remaining entries.
		if (!verifyFilePathIsEmpty(dataFilesPath)) {
			for (File excelPath : dataFilesPath.listFiles()) {
				if (excelPath.isFile()) {
					// Names are compared ignoring case. On a case-sensitive file system two
					// matching names can both exist, and the one listed later wins, since the
					// listing order is not fixed.
					if ("TCM.xlsm".equalsIgnoreCase(excelPath.getName())) {
						inputSheetMap.put("TCM", excelPath.toString());
					} else if ("TDM.xlsx".equalsIgnoreCase(excelPath.getName())) {
						inputSheetMap.put("TDM", excelPath.toString());
					} else if ("ORM.xlsx".equalsIgnoreCase(excelPath.getName())) {
						inputSheetMap.put("ORM", excelPath.toString());
					} else {
						ExcelParserErrors.addError(
								"No TCM.xlsm, OR.xlsx " + "and TDM.xlsx sheets found in " + dataFilesPath.getName()
										+ " folder",
								MULTI_INPUT, null);
						catsLogger.error("No TCM.xlsm, OR.xlsx " + "and TDM.xlsx sheets found in "
								+ dataFilesPath.getName() + " folder");
					}
				} else {
					ExcelParserErrors.addError(excelPath + " is not a file or no input sheet found", MULTI_INPUT, null);
					catsLogger.error(excelPath + " is not a file or no input sheet found");
				}
			}
		}
		return inputSheetMap;
	}

	/**
	 * Verify file path is empty.
	 *
	 * @param filepath
	 *            the filepath
	 * @return true, if successful
	 */
	public static boolean verifyFilePathIsEmpty(File filepath) {
		if (!filepath.exists()) {
			catsLogger.error("Given DataFiles path " + filepath + " doesn't exist");
			return true;
		} else if ((null == filepath.list()) || (filepath.list().length == 0)) {
			ExcelParserErrors.addError("No files/folders exist under " + filepath + " folder", MULTI_INPUT, null);
			catsLogger.error("No files/folders exist under " + filepath + " folder");
			return true;
		}

		return false;
	}

	/**
	 * Gets the last word.
	 *
	 * @param s
	 *            the s
	 * @return the last word
	 */
	public static String getLastWord(String s) {

		String lastWord = null;
		// When no separator is found, the index is -1 and the whole string is returned. With "/"
		// as the separator, "/tmp/a.txt" gives "a.txt".
		int index = s.lastIndexOf(CATSOSUtilities.getOSFileSeperator());
		lastWord = s.substring(index + 1);
		return lastWord;
	}

	final static String FOLDER = " folder";
	/**
	 * This is the category passed to ExcelParserErrors for problems with the input folder.
	 */
	final static String MULTI_INPUT = "Multi Input";
	final static String ERROR_PROCESSING_THE_DOCUMENT = "Error processing the document : ";


	/************************************************* FILE IO UTI (start) ***************************************************/

	/**
	 * Gets the file as string by path.
	 *
	 * @param filePath
	 *            the file path
	 * @return the file as string by path
	 */
	public static String getFileAsStringByPath(String filePath) {
		String documentAsString = null;
		if (Paths.get(filePath).toFile().exists()) {
			try (BufferedReader reader = Files.newBufferedReader(Paths.get(filePath))) {
				StringBuilder out = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					// readLine drops line terminators, so the lines are joined with nothing
					// between them. For example, "a\nb" comes back as "ab". The file is decoded as
					// UTF-8. The result is null when the file is missing or cannot be read.
					out.append(line);
				}
				documentAsString = out.toString();
			} catch (FileNotFoundException e) {
				logException(e, "Error processing file. File not found in the provided location : " + filePath);
			} catch (IOException e) {
				logException(e, ERROR_PROCESSING_THE_DOCUMENT + filePath);
			}
		}

		return documentAsString;
	}

	/**
	 * Gets the XML file as string by path.
	 *
	 * @param filePath
	 *            the file path
	 * @return the file as string by path
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public static String getXMLFileAsStringByPath(String filePath) throws IOException {
		String documentAsString = null;
		if (filePath!= null && !filePath.isEmpty()) {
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
				catsLogger.error("file path does not exist");
				// A missing file is reported by throwing. Other read errors also propagate to the
				// caller instead of being logged.
				throw new FileNotFoundException();
			}
		} else {
			catsLogger.info("file path is Empty");
			throw new FileNotFoundException();
		}
		return documentAsString;
	}

	/**
	 * Gets the NIO file as string by path.
	 *
	 * @param filePath
	 *            the file path
	 * @return the NIO file as string by path
	 */
	public static String getNIOFileAsStringByPath(String filePath) {
		String documentAsString = null;

		try {
			// Unlike the line-based readers above, this keeps line breaks and decodes with the
			// platform default charset.
			documentAsString = new String(Files.readAllBytes(Paths.get(filePath)));
		} catch (IOException e) {
			logException(e, ERROR_PROCESSING_THE_DOCUMENT + filePath);
		}

		return documentAsString;
	}

	/**
	 * Gets the NIO file as byte array by path.
	 *
	 * @param filePath
	 *            the file path
	 * @return the NIO file as byte array by path
	 */
	public static byte[] getNIOFileAsByteArrayByPath(String filePath) {
		byte[] documentAsBytes = null;
		Path path = Paths.get(filePath);
		if (path.toFile().exists()) {
			try {
				documentAsBytes = Files.readAllBytes(Paths.get(filePath));
			} catch (IOException e) {
				logException(e, ERROR_PROCESSING_THE_DOCUMENT + filePath);
			}
		}

		return documentAsBytes;
	}

	/**
	 * Write file to disk.
	 *
	 * @param filePath
	 *            the file path
	 * @param fileContent
	 *            the file content
	 */
	public static void writeFileToDisk(String filePath, String fileContent) {
		Path path = Paths.get(filePath);

		try {
			// If the parent folders cannot be created, the write is tried once more without them.
			// Content is encoded with the platform default charset.
			Files.createDirectories(path.getParent());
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
	 * Write file to disk.
	 *
	 * @param filePath
	 *            the file path
	 * @param fileContent
	 *            the file content
	 */
	public static void writeBytestoDisk(String filePath, byte[] fileContent) {
		Path path = Paths.get(filePath);

		try {
			// This follows the same retry on failure as writeFileToDisk, but the bytes are written
			// unchanged.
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

	/**
	 * Gets the file attributes.
	 *
	 * @param filePath
	 *            the file path
	 * @return the file attributes
	 */
	public static BasicFileAttributes getFileAttributes(String filePath) {
		try {
			return Files.readAttributes(Paths.get(filePath), BasicFileAttributes.class);
		} catch (IOException e) {
			logException(e, "Error processing file attributes : " + filePath);
			return null;
		}
	}

	/**
	 * Gets the file attributes as string.
	 *
	 * @param filePath
	 *            the file path
	 * @return the file attributes as string
	 */
	public static String getFileAttributesAsString(String filePath) {
		try {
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

		} catch (IOException e) {
			logException(e, "Error processing file attributes : " + filePath);
			return null;
		}
	}

	/**
	 * Checks if it is exists.
	 *
	 * @param filePath
	 *            the file path
	 * @return true, if is exists
	 */
	public static boolean isExists(String filePath) {
		return new File(filePath).exists();
	}

	/**
	 * Is Directory Exist
	 *
	 * @param filePath
	 * @return
	 */
	public static boolean isDirExist(String filePath) {
		return new File(filePath).isDirectory();
	}

	/**
	 * Is File Exist
	 *
	 * @param filePath
	 * @return
	 */
	public static boolean isFileExist(String filePath) {
		return new File(filePath).isFile();
	}

	/**
	 * Gets the file size in bytes.
	 *
	 * @param filePath
	 *            the file path
	 * @return the file size in bytes
	 */
	public static long getFileSizeInBytes(String filePath) {
		if (isExists(filePath)) {
			BasicFileAttributes fileAttributes = getFileAttributes(filePath);
			if (null != fileAttributes) {
				return fileAttributes.size();
			}
		}
		// -1 marks a missing file or unreadable attributes. 0 is a valid size for an empty file.
		return -1;
	}

	/**
	 * Gets the created date.
	 *
	 * @param filePath
	 *            the file path
	 * @return the created date
	 */
	public static String getCreatedDate(String filePath) {
		BasicFileAttributes bfa;
		if (isExists(filePath)) {
			bfa = getFileAttributes(filePath);
			if (bfa != null) {
				return bfa.creationTime().toString();
			}
		}
		return null;
	}

	/**
	 * Gets the updated date.
	 *
	 * @param filePath
	 *            the file path
	 * @return the updated date
	 */
	public static String getUpdatedDate(String filePath) {
		BasicFileAttributes bfa;
		if (isExists(filePath)) {
			bfa = getFileAttributes(filePath);
			if (bfa != null) {
				return bfa.lastModifiedTime().toString();
			}
		}
		return null;
	}

	/**
	 * Gets the last accessed date.
	 *
	 * @param filePath
	 *            the file path
	 * @return the last accessed date
	 */
	public static String getLastAccessedDate(String filePath) {
		BasicFileAttributes bfa;
		if (isExists(filePath)) {
			bfa = getFileAttributes(filePath);
			if (bfa != null) {
				return bfa.lastAccessTime().toString();
			}
		}
		return null;
	}

	/**
	 * Gets the permissions.
	 *
	 * @param filePath
	 *            the file path
	 * @return the permissions
	 */
	public static Map<String, Boolean> getPermissions(String filePath) {
		Map<String, Boolean> filePermissionsMap = null;
		// The result is null rather than an empty map when the path does not exist.
		if (isExists(filePath)) {
			filePermissionsMap = new HashMap<>();
			File file = new File(filePath);
			filePermissionsMap.put("READ", file.canRead());
			filePermissionsMap.put("WRITE", file.canWrite());
			filePermissionsMap.put("EXECUTE", file.canExecute());
		}
		return filePermissionsMap;
	}

	/**
	 * Gets the file line count.
	 *
	 * @param filePath
	 *            the file path
	 * @return the file line count
	 */
	public static int getFileLineCount(String filePath) {

		if (isExists(filePath)) {
			try {
				// A byte sequence that is invalid in the default charset makes readAllLines throw,
				// and this is reported as -1, the same as a missing file.
				return Files.readAllLines(Paths.get(filePath), Charset.defaultCharset()).size();
			} catch (IOException e) {
				logException(e, "Error processing lines inside the file : " + filePath);
				return -1;
			}
		}
		return -1;
	}

	/**
	 * Gets the file format.
	 *
	 * @param filePath
	 *            the file path
	 * @return the file format
	 */
	public static String getFileFormat(String filePath) {
		File file = null;
		String fileType = "Undetermined";
		if (isExists(filePath)) {
			file = new File(filePath);
			try {
				// probeContentType may return null when it cannot tell the type. "Undetermined" is
				// kept only when the file does not exist.
				fileType = Files.probeContentType(file.toPath());
			} catch (IOException ioException) {
				logException(ioException,
						"ERROR: Unable to determine file type for " + filePath + " due to exception " + ioException);
			}
		}
		return fileType;
	}

	/**
	 * To get the file count in the given folder
	 * 
	 * @param folderPath
	 * @return
	 */
	public static int getFilesCountInFolder(String folderPath) {
		File file = new File(folderPath);
		if (file.isDirectory()) {
			// This counts every entry, including subfolders. -1 means the path is not a directory.
			return file.list().length;
		}
		catsLogger.error("Path provided is not a directory : " + folderPath);
		return -1;
	}

	/**
	 * Gets the file format uisng tika.
	 *
	 * @param filePath
	 *            the file path
	 * @return the file format uisng tika
	 */
	public static String getFileFormatUisngTika(String filePath) {
		return identifyFileTypeUsingTypeDetectorTikaForFile(filePath);
	}

	/**
	 * Gets the file extension.
	 *
	 * @param filePath
	 *            the file path
	 * @return the file extension
	 */
	public static String getFileExtension(String filePath) {
		String extension;
		if (isExists(filePath) && filePath.contains(".")) {
			// The extension is the text after the last dot in the whole path. For example,
			// "report.tar.gz" gives "gz". The result is null when the file is missing or the path
			// has no dot.
			int index = filePath.lastIndexOf('.') + 1;
			extension = filePath.substring(index, filePath.length());
			return extension;
		}
		return null;

	}

	/**
	 * Gets the file check sum.
	 *
	 * @param filePath
	 *            the file path
	 * @return the file check sum
	 */
	public static String getFileCheckSum(String filePath) {
		try {
			// The whole file is read into memory. The result is the MD5 digest as 32 lowercase hex
			// characters.
			return DigestUtils.md5Hex(Files.readAllBytes(Paths.get(filePath)));
		} catch (IOException e) {
			logException(e, "Error calculating file Checksum : " + filePath);
			return null;
		}
	}

	/**
	 * Identify file type using type detector tika for file.
	 *
	 * @param fileName
	 *            the file name
	 * @return the string
	 */
	public static String identifyFileTypeUsingTypeDetectorTikaForFile(String fileName) {
		Tika typeTika = new Tika(new TypeDetector());
		String fileType;
		try {
			// On IOException the result is "Unknown". This is a different marker from the
			// "Undetermined" used by getFileFormat.
			fileType = typeTika.detect(new File(fileName));
		} catch (IOException ioEx) {
			logException(ioEx, "Unable to detect type of file " + fileName + " - " + ioEx);
			fileType = "Unknown";
		}
		return fileType;
	}

	/**
	 * Retreives the details of a given property file and returns a properties
	 * object.
	 *
	 * @param fileName
	 *            the file name
	 * @return the props config file
	 */
	public static Properties getPropsConfigFile(String fileName) {
		// The name is resolved against CATSGlobal.configFolderLocation with the platform
		// separator.
		return getPropsFile(CATSGlobal.configFolderLocation + File.separator + fileName);
	}

	/**
	 * Retreives the details of a given property file and returns a properties
	 * object.
	 *
	 * @param fileName
	 *            the file name
	 * @return props file
	 */
	public static Properties getPropsFile(String fileName) {
		try {
			// The path is made canonical before the lookup, so different spellings of the same
			// file resolve to one path. Any read failure gives null.
			return PropertiesCache.readProperties(new File(fileName).getCanonicalPath());
		} catch (FileNotFoundException e) {
			logException(e, "fileNotFound for : " + fileName + " : properties");
		} catch (IOException e) {
			logException(e, "Cant read : " + fileName + " : properties");
		}
		return null;

	}

	/**
	 * Gets the parent path.
	 *
	 * @param filePath
	 *            the file path
	 * @return the parent path
	 */
	public static String getParentPath(String filePath) {
		File file = new File(filePath);
		return file.getParent();
	}

	/**
	 * Gets the path.
	 *
	 * @param filePath
	 *            the file path
	 * @return the path
	 */
	public static String getPath(String filePath) {
		File file = new File(filePath);
		return file.getPath();
	}

	/**
	 * Gets the absolute path.
	 *
	 * @param filePath
	 *            the file path
	 * @return the absolute path
	 */
	public static String getAbsolutePath(String filePath) {
		File file = new File(filePath);
		return file.getAbsolutePath();
	}

	/**
	 * Gets the canonical path.
	 *
	 * @param filePath
	 *            the file path
	 * @return the canonical path
	 */
	public static String getCanonicalPath(String filePath) {
		File file = new File(filePath);
		try {
			return file.getCanonicalPath();
		} catch (IOException e) {
			// If the path cannot be resolved, the input is returned unchanged rather than null.
			return filePath;
		}
	}

	/**
	 * Path concat.
	 *
	 * @param filePath 
	 * 			   the file path
	 * @param more the more
	 * @return the string
	 */
	public static String pathConcat(String filePath, String... more) {
		return Paths.get(filePath, more).toString();
	}

	/**
	 * Copy and replace existing file.
	 *
	 * @param sourcePath
	 *            the source path
	 * @param destPath
	 *            the dest path
	 */
	public static void copyAndReplaceExistingFile(String sourcePath, String destPath) {
		Path source = Paths.get(sourcePath);
		Path dest = Paths.get(destPath);
		try {
			Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			logException(e, "Error Copying file from : " + sourcePath + " To : " + destPath);
		}
	}

	/**
	 * Gets the file name.
	 *
	 * @param filePath
	 *            the file path
	 * @return the file name
	 */
	public static String getFileName(String filePath) {
		File f = new File(filePath);
		return f.getName();
	}

	/**
	 * Gets the folder read access.
	 *
	 * @param folderPath
	 *            the folder path
	 * @return the folder read access
	 */
	public static Boolean getFolderReadAccess(String folderPath) {
		File file = new File(folderPath);
		// The result is null when the path is not a directory, whether it is missing or is a file.
		return file.isDirectory() ? file.canRead() : null;
	}

	/**
	 * Gets the folder write access.
	 *
	 * @param folderPath
	 *            the folder path
	 * @return the folder write access
	 */
	public static Boolean getFolderWriteAccess(String folderPath) {
		File file = new File(folderPath);
		return file.isDirectory() ? file.canWrite() : null;
	}

	/**
	 * Gets the file read access.
	 *
	 * @param filePath
	 *            the file path
	 * @return the file read access
	 */
	public static Boolean getFileReadAccess(String filePath) {
		File file = new File(filePath);
		// The result is null only for a directory. A missing path gives false.
		return file.isDirectory() ? null : file.canRead();
	}

	/**
	 * Gets the file write access.
	 *
	 * @param filePath
	 *            the file path
	 * @return the file write access
	 */
	public static Boolean getFileWriteAccess(String filePath) {
		File file = new File(filePath);
		return file.isDirectory() ? null : file.canWrite();
	}

	/************************************************* FILE IO UTILS (end) ***************************************************/

	/************************************************* STRING UTILS (start) ****************************************************/

	/**
	 * Counts the matches of the given pattern in the source text.
	 *
	 * @param sourceFile
	 *            the source text
	 * @param word
	 *            the pattern to search for
	 * @param ignorecase
	 *            whether both inputs are lower-cased before matching
	 * @return the match count, or null if there is no match or an input is empty
	 */
	public static String getWordCount(String sourceFile, String word, boolean ignorecase) {
		String wordToSerch = word;
		String source = sourceFile;
		if (CATSStringUtils.isEmpty(word) || CATSStringUtils.isEmpty(sourceFile)) {
			return null;
		} else {
			if (ignorecase) {
				wordToSerch = word.toLowerCase();
				source = sourceFile.toLowerCase();
			}
			// word is compiled as a regex, so "." counts every character. Matches do not overlap:
			// "aa" in "aaaa" gives "2". When ignorecase is set, both the pattern and the source
			// are lower-cased before matching.
			Pattern p = Pattern.compile(wordToSerch);
			Matcher m = p.matcher(source);
			int i = 0;
			while (m.find()) {
				i++;
			}
			// Zero matches return null, the same as empty input, never "0".
			if (i != 0) {
				return Integer.toString(i);
			}
		}
		return null;
	}

	/**
	 * Replace word.
	 *
	 * @param sourceFile
	 *            the source file
	 * @param regex
	 *            the regex
	 * @param newword
	 *            the newword
	 * @param ignorecase
	 *            the ignorecase
	 * @return the string
	 */
	public static String replaceWord(String sourceFile, String regex, String newword, boolean ignorecase) {
		String replaceString = null;
		if (!CATSStringUtils.isEmpty(regex) && !CATSStringUtils.isEmpty(sourceFile)) {
			if (ignorecase) {
				// The (?i) prefix makes the whole regex case-insensitive. newword is a replacement
				// string, so $ and \ in it carry their regex meaning.
				replaceString = sourceFile.replaceAll("(?i)" + regex, newword);

			} else {
				replaceString = sourceFile.replaceAll(regex, newword);
			}
		}
		return replaceString;
	}

	/**
	 * Replace extra spaces.
	 *
	 * @param sourceFile
	 *            the source file
	 * @return the string
	 */
	public static String replaceExtraSpaces(String sourceFile) {
		String replaceString = null;
		if (!CATSStringUtils.isEmpty(sourceFile)) {
			// Only runs of two or more whitespace characters collapse into a single space. For
			// example, "a \t b" becomes "a b", but a lone tab in "a\tb" stays.
			replaceString = sourceFile.trim().replaceAll("\\s{2,}", " ");
		}
		return replaceString;
	}

	/**
	 * Replace white space character except space.
	 *
	 * @param sourceFile
	 *            the source file
	 * @param expResult
	 *            the exp result
	 * @return the string
	 */
	public static String replaceWhiteSpaceCharacterExceptSpace(String sourceFile, String expResult) {
		String replaceString = null;
		if (!CATSStringUtils.isEmpty(sourceFile)) {
			if (!CATSStringUtils.isEmpty(expResult)) {
				// The patterns match a literal backslash followed by n, t or r (two characters of
				// text), not real line breaks or tabs. For example, the text a\nb becomes a, then
				// expResult, then b, while an actual newline is left as it is.
				replaceString = sourceFile.replaceAll("\\\\n", expResult);
				replaceString = replaceString.replaceAll("\\\\t", expResult);
				replaceString = replaceString.replaceAll("\\\\r", expResult);
			} else {
				replaceString = sourceFile.replaceAll("\\\\n", "");
				replaceString = replaceString.replaceAll("\\\\t", "");
				replaceString = replaceString.replaceAll("\\\\r", "");
			}
		}
		return replaceString;
	}

	/**
	 * Replace character sequence.
	 *
	 * @param sourceFile
	 *            the source file
	 * @param regex
	 *            the regex
	 * @param newword
	 *            the newword
	 * @param ignorecase
	 *            the ignorecase
	 * @return the string
	 */
	public static String replaceCharacterSequence(String sourceFile, String regex, String newword,
			boolean ignorecase) {
		String replaceString = sourceFile;
		char[] regexChar = regex.toCharArray();
		char[] newwordChar = newword.toCharArray();

		for (int i = 0; i < regexChar.length; i++) {
			if (ignorecase) {
				// Each pair is applied in turn to the whole string, so a later pair can remap what
				// an earlier one produced. For example, regex "ab" and newword "bc" turn "a" into
				// "b" and then into "c". newword must be at least as long as regex, and any extra
				// characters are ignored. The arguments are plain characters, not a regular
				// expression.
				replaceString = replaceString.replace(Character.toLowerCase(regexChar[i]), newwordChar[i]);
				replaceString = replaceString.replace(Character.toUpperCase(regexChar[i]), newwordChar[i]);
			} else {
				replaceString = replaceString.replace(regexChar[i], newwordChar[i]);
			}
		}
		return replaceString;
	}

	/**
	 * Save file.
	 *
	 * @param testData
	 *            the test data
	 * @param processValue
	 *            the process value
	 * @return true, if successful
	 */
	public static boolean saveFile(String testData, String processValue) {
		if (!CATSStringUtils.isEmpty(testData)) {
			int seperator;
			int windowseperator = testData.lastIndexOf('/');
			if (windowseperator != -1) {
				seperator = windowseperator;
			} else {
				seperator = testData.lastIndexOf('\\');
			}
			// testData must contain a / or a \ character. The last / is used whenever one exists,
			// even if a \ comes after it. For example, "a/b\\c.txt" gives the directory "a" and
			// the file name "b\\c.txt".
			String directoryPath = testData.substring(0, seperator);
			String tempFileName = testData.substring(seperator + 1);
			try {

				Path pathTxtFileDir = Paths.get(directoryPath);
				pathTxtFileDir = Paths.get(pathTxtFileDir.toFile().getCanonicalPath());
				if (!pathTxtFileDir.toFile().exists()) {
					Files.createDirectories(pathTxtFileDir);
				}
				Path pathTxtFile = Paths.get(pathTxtFileDir.toAbsolutePath().toString(), tempFileName);
				Files.write(pathTxtFile, processValue.getBytes());
				return true;
			} catch (IOException e1) {
				catsLogger.error("Exception Occured: ", e1);
				return false;
			}
		}
		return false;
	}

	/**
	 * Save file as.
	 *
	 * @param currentPath
	 *            the current path
	 * @param newPath
	 *            the new path
	 * @return true, if successful
	 */
	public static boolean saveFileAs(String currentPath, String newPath) {
		if (!CATSStringUtils.isEmpty(currentPath) && !CATSStringUtils.isEmpty(newPath)) {
			if (Paths.get(currentPath).toFile().exists()) {
				try {
					// The file is copied line by line, not byte for byte. Both reading and writing
					// use UTF-8, and every line, including the last, is written with the platform
					// line separator after it.
					List<String> processValue = Files.readAllLines(Paths.get(currentPath));
					int seperator;
					int windowseperator = newPath.lastIndexOf('/');
					if (windowseperator != -1) {
						seperator = windowseperator;
					} else {
						seperator = newPath.lastIndexOf('\\');
					}
					String directoryPath = seperator == -1 ? "." : newPath.substring(0, seperator);
					String tempFileName = newPath.substring(seperator + 1);
					Path pathTxtFileDir = Paths.get(directoryPath);
					pathTxtFileDir = Paths.get(pathTxtFileDir.toFile().getCanonicalPath());
					if (!pathTxtFileDir.toFile().exists()) {
						Files.createDirectories(pathTxtFileDir);
					}
					Path pathTxtFile = Paths.get(pathTxtFileDir.toAbsolutePath().toString(), tempFileName);
					Files.write(pathTxtFile, processValue);
					return true;
				} catch (IOException e1) {
					catsLogger.error("Exception Occured: ", e1);
					return false;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Rename file.
	 *
	 * @param testData
	 *            the test data
	 * @param expectedResult
	 *            the expected result
	 * @return true, if successful
	 */
	public static boolean renameFile(String testData, String expectedResult) {
		try {
			File f = new File(testData);
			String oldPath = f.getAbsolutePath();
			String newPath = new File(new File(oldPath).getParent(), expectedResult).getPath();
			return f.renameTo(new File(newPath));
		} catch (Exception e) {
			catsLogger.error("Exception Occured: ", e);
			return false;
		}
	}

	/**
	 * Replace pattern to group.
	 *
	 * @param sourceFile 
	 * 			   the source file
	 * @param pattern 
	 * 			   the pattern
	 * @param groupNumber
	 *             the groupNumber
	 * @return the string
	 */
	public static String replacePatternToGroup(String sourceFile, String pattern, int groupNumber) {
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(sourceFile);
		while (m.find()) {
			// groupNumber must be a group that exists in pattern, or m.group throws.
			String group = m.group(groupNumber);
			sourceFile = sourceFile.replaceFirst(pattern, Matcher.quoteReplacement(group == null ? "" : group));
		}
		return sourceFile;
	}

	/**
	 * Rename a file for regular expression.
	 *
	 * @param dirPath
	 *            the dir path
	 * @param regex
	 *            the regex
	 * @param newName
	 *            the new name
	 * @return true, if successful
	 */
	public static boolean renameFileForRegex(String dirPath, String regex, String newName) {
		boolean flag = false;
		try {
			Path path = Paths.get(dirPath);
			if (path.toFile().isDirectory()) {
				File file = new File(dirPath);
				String[] allFile = file.list();
				String oldPath = null;
				String newPath = null;

				for (String fileName : allFile) {
					String filePath = dirPath + File.separator + fileName;
					File f = new File(filePath);
					Pattern p = Pattern.compile(regex);
					Matcher m = p.matcher(f.getName());
					// find() accepts a match anywhere in the name. Only the first listed entry
					// that both matches and renames successfully is changed. The listing order is
					// not fixed.
					if (m.find()) {
						oldPath = f.getAbsolutePath();
						newPath = new File(new File(oldPath).getParent(), newName).getPath();
						if (f.renameTo(new File(newPath))) {
							flag = true;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			catsLogger.error("Exception Occured: ", e);
		}
		return flag;
	}

	/**
	 * To check whether input path is not absolute.
	 *
	 * @param sPath
	 *            the path to check
	 * @return true - if not absolute
	 */
	public static boolean isNotAbsolute(String sPath) {
		File f = new File(sPath);
		// Absoluteness depends on the platform. For example, "/tmp" is absolute on Unix but not on
		// Windows, which also needs a drive letter.
		return !f.isAbsolute();
	}

}
/************************************************* STRING UTILS (end) ****************************************************/
