package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.Selectors;
import org.apache.commons.vfs2.impl.StandardFileSystemManager;
import org.apache.commons.vfs2.provider.sftp.SftpFileSystemConfigBuilder;
import org.apache.tika.Tika;

public class CATSSFTPUtilities {

	private static CATSLogger logger = CATSLogger.getInstance(CATSSFTPUtilities.class);
	private static String serverUrl = null;
	private static String username = null;
	private static char[] password = null;
	private static StandardFileSystemManager fileManager = null;

	/**
	 * Creates the utility and configures the file manager from the service data
	 */

	public CATSSFTPUtilities(ServiceDataVO serviceDataVo) {
		configure(serviceDataVo);
	}

	/**
	 * Utility function to describe errors
	 * 
	 * @param e
	 * @param message
	 */
	private static void logError(Exception e, String message) {
		logger.error(message);
		logger.error(e);
	}

	/**
	 * Configurator
	 */
	private void configure(ServiceDataVO serviceDataVo) {
		serverUrl = serviceDataVo.getServerUrl();
		username = serviceDataVo.getUsername();
		password = serviceDataVo.getPassword().toCharArray();
		initFileManager();
	}

	/**
	 * Configure the filesystem manager
	 */
	private static void initFileManager() {
		fileManager = new StandardFileSystemManager();
		try {
			fileManager.init();
		} catch (FileSystemException e) {
			logError(e, "Error initializing the sFTP manager.");
			closeManager();
		}
	}

	/**
	 * Destroy file manager and its components
	 */
	public static void closeManager() {
		fileManager.close();
	}

	/**
	 * Identify a remote file object
	 * 
	 * @param remotePath
	 * @return
	 */
	private static FileObject resolveRemoteFile(String remotePath) {
		FileObject remoteFile = null;
		try {
			remoteFile = fileManager.resolveFile(buildUrl(remotePath), buildOptions());
		} catch (FileSystemException e) {
			logError(e, "Error reading the remote file/folder.");
		}
		return remoteFile;
	}

	/**
	 * Generate remote file URL; the stored password is cleared afterwards
	 * 
	 * @param remoteFilePath
	 * @return
	 */
	private static String buildUrl(String remoteFilePath) {
		String url = "sftp://" + username + ":" + (password == null ? null : new String(password)) + "@"
				+ serverUrl + "/" + remoteFilePath;
		password = null;
		return url;
	}

	/**
	 * Options to identify hostkey, path, timeout etc for the credentials
	 * 
	 * @return
	 * @throws FileSystemException
	 */
	private static FileSystemOptions buildOptions() throws FileSystemException {
		FileSystemOptions opts = new FileSystemOptions();

		SftpFileSystemConfigBuilder.getInstance().setStrictHostKeyChecking(opts, "no");
		SftpFileSystemConfigBuilder.getInstance().setUserDirIsRoot(opts, false);
		SftpFileSystemConfigBuilder.getInstance().setSessionTimeout(opts, java.time.Duration.ofMillis(10000));

		return opts;
	}

	/**
	 * Does the searched file exist?
	 * 
	 * @param remotePath
	 * @return
	 */
	public boolean exists(String remotePath) {
		FileObject remoteFile = resolveRemoteFile(remotePath);
		logFileType(remoteFile);
		closeManager();
		return verifyExists(remoteFile);
	}

	/**
	 * Returns the size of the remote file
	 * 
	 * @param remotePath
	 * @return
	 */
	public long getFileSize(String remotePath) {
		FileObject remoteFile = resolveRemoteFile(remotePath);
		long size = 0;
		if (verifyExists(remoteFile)) {
			try {
				size = remoteFile.getContent().getSize();
			} catch (FileSystemException e) {
				logError(e, "Error processing remote file content for size.");
			} finally {
				closeManager();
			}
		}
		return size;
	}

	/**
	 * Return the number of lines in the remote text file
	 * 
	 * @param remotePath
	 * @return
	 */
	public int countLines(String remotePath) {
		FileObject remoteFile = resolveRemoteFile(remotePath);
		int index = 0;
		try {
			if (remoteFile == null) {
				return index;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(remoteFile.getContent().getInputStream()));
			while (null != reader.readLine()) {
				index++;
			}
		} catch (FileSystemException e) {
			logError(e, "Error reading file from path provided");
		} catch (IOException e) {
			logError(e, "Error processing file buffer");
		} finally {
			closeManager();
		}
		return index;
	}

	/**
	 * Returns the extension of an existing remote file, or null
	 * 
	 * @param filePath
	 * @return
	 */
	public String getFileExtension(String filePath) {
		String extension = null;
		if (exists(filePath)) {
			if (filePath.contains(".")) {
				int index = filePath.lastIndexOf(".") + 1;
				extension = filePath.substring(index, filePath.length());
			}
		}
		closeManager();
		return extension;
	}

	/**
	 * Returns the MD5 hash of the file at the given local path, or null on error
	 * 
	 * @param remotePath
	 * @return
	 */
	public String getMd5Hash(String remotePath) {
		String md5Hash = null;
		try {
			md5Hash = DigestUtils.md5Hex(Files.readAllBytes(Paths.get(remotePath)));
		} catch (FileSystemException e) {
			logError(e, "Error reading file from path provided");
		} catch (IOException e) {
			logError(e, "Error creating an input stream");
		} finally {
			closeManager();
		}
		return md5Hash;
	}

	/**
	 * Function to determine the file type
	 * 
	 * @param remotePath
	 * @return
	 */
	public String getFileType(String remotePath) {
		FileObject remoteFile = resolveRemoteFile(remotePath);
		String fileType;
		Tika typeTika = new Tika();
		try {
			if (remoteFile == null) {
				return "Unknown";
			}

			// read the file as a stream and detect its type
			InputStream fis = remoteFile.getContent().getInputStream();
			fileType = typeTika.detect(fis);
		} catch (IOException ioEx) {
			fileType = "Unknown";
			logError(ioEx, "Unable to detect type of file " + remotePath + " - " + ioEx);
		} finally {
			closeManager();
		}
		return fileType;
	}

	/**
	 * Returns number of files and folders in the remote location
	 * 
	 * @param remotePath
	 * @return
	 */
	public int getChildCount(String remotePath) {
		int fileCount = 0;
		FileObject remoteFile = resolveRemoteFile(remotePath);
		// listed before closing: verifyExists closes the manager, and a closed manager lists nothing
		try {
			if (remoteFile.exists()) {
				fileCount = remoteFile.getChildren().length;
			}
		} catch (FileSystemException e) {
			logError(e, "Error processing remote file content for size.");
		}
		closeManager();
		return fileCount;
	}

	/**
	 * Retrieve the file/folder last modified timestamp
	 * 
	 * @param remotePath
	 * @return
	 */
	public String getLastModified(String remotePath) {
		String modifiedTime = null;
		FileObject remoteFile = resolveRemoteFile(remotePath);
		if (verifyExists(remoteFile)) {
			try {
				modifiedTime = new Date(remoteFile.getContent().getLastModifiedTime()).toString();
				logFileType(remoteFile);
			} catch (FileSystemException e) {
				logError(e, "Error processing remote file content for size.");
			}
		}
		closeManager();
		return modifiedTime;
	}

	/**
	 * Describe read/write permissions for the file/folder
	 * 
	 * @param remotePath
	 * @return
	 */
	public HashMap<String, Boolean> getPermissions(String remotePath) {
		FileObject remoteFile = resolveRemoteFile(remotePath);
		HashMap<String, Boolean> filePermissions = new HashMap<String, Boolean>();
		if (null != remoteFile && verifyExists(remoteFile)) {
			try {
				filePermissions.put("READ", remoteFile.isReadable());
				filePermissions.put("WRITE", remoteFile.isWriteable());
			} catch (FileSystemException e) {
				logError(e, "Error processing file/folder permissions");
			} finally {
				closeManager();
			}
			logFileType(remoteFile);
		}
		return filePermissions;

	}

	/**
	 * Describe read/write permissions
	 * 
	 * @param remotePath
	 * @return
	 */

	public String describePermissions(String remotePath) {
		HashMap<String, Boolean> map = getPermissions(remotePath);
		StringBuilder permissions = new StringBuilder();
		permissions.append("READ :" + map.get("READ") + "\n");
		permissions.append("WRITE :" + map.get("WRITE") + "\n");
		permissions.append("EXECUTE :" + map.get("EXECUTE") + "\n");
		return permissions.toString();

	}

	/**
	 * Check if file/folder can be read
	 * 
	 * @param remotePath
	 * @return
	 */
	public boolean isReadable(String remotePath) {
		FileObject remoteFile = resolveRemoteFile(remotePath);
		boolean returnValue = false;
		if (verifyExists(remoteFile)) {
			try {
				returnValue = remoteFile.isReadable();
			} catch (FileSystemException e) {
				logError(e, "Error processing file/folder permissions");
			}
		}
		logFileType(remoteFile);
		closeManager();
		return returnValue;
	}

	/**
	 * Check if file/folder can be written to
	 * 
	 * @param remotePath
	 * @return
	 */
	public boolean isWritable(String remotePath) {
		FileObject remoteFile = resolveRemoteFile(remotePath);
		boolean returnValue = false;
		if (verifyExists(remoteFile)) {
			try {
				returnValue = remoteFile.isWriteable();
			} catch (FileSystemException e) {
				logError(e, "Error processing file/folder permissions");
			}
		}
		logFileType(remoteFile);
		closeManager();
		return returnValue;
	}

	/**
	 * Resolves the remote path, logs its type and releases the manager; always
	 * returns false
	 * 
	 * @param remotePath
	 * @return
	 */
	public boolean resolveAndRelease(String remotePath) {
		FileObject remoteFile = resolveRemoteFile(remotePath);
		boolean returnValue = false;
		logFileType(remoteFile);
		closeManager();
		return returnValue;
	}

	/**
	 * Retrieve a file properties as key-value pairs
	 * 
	 * @param remotePath
	 * @return
	 */
	public HashMap<String, String> getAttributes(String remotePath) {
		FileObject remoteFile = resolveRemoteFile(remotePath);
		HashMap<String, String> attributesMap = new HashMap<String, String>();
		if (verifyExists(remoteFile)) {
			try {
				attributesMap.put("Name", remoteFile.getName().toString());
				attributesMap.put("Type", remoteFile.getType().toString());
				if (!"folder".equalsIgnoreCase(remoteFile.getType().toString())) {
					attributesMap.put("Size", String.valueOf(remoteFile.getContent().getSize()));
				}
				attributesMap.put("Timestamp", new Date(remoteFile.getContent().getLastModifiedTime()).toString());

			} catch (FileSystemException e) {
				logError(e, "Error processing file/folder attributes.");
			} finally {
				closeManager();
			}
		}
		return attributesMap;
	}

	/**
	 * Describe a files properties
	 * 
	 * @param remotePath
	 * @return
	 */
	public String describeAttributes(String remotePath) {
		HashMap<String, String> attrs = getAttributes(remotePath);
		StringBuilder properties = new StringBuilder();
		properties.append("Name: " + attrs.get("Name") + "\n");
		properties.append("Size :" + attrs.get("Size") + "\n");
		properties.append("Type :" + attrs.get("Type") + "\n");
		properties.append("Timestamp : " + attrs.get("Timestamp") + "\n");
		return properties.toString();
	}

	/**
	 * Upload a file to a remote location
	 * 
	 * @param localFilePath
	 * @param remotePath
	 */
	public boolean uploadFile(String localFilePath, String remotePath) {

		try {
			FileObject localFile = fileManager.resolveFile(localFilePath);
			FileObject remoteFile = resolveRemoteFile(remotePath);
			remoteFile.copyFrom(localFile, Selectors.SELECT_SELF);

			logger.info("File Upload successful");
		} catch (Exception e) {
			logError(e, "Error processing file upload to SFTP location.");
			return false;
		} finally {
			closeManager();
		}
		return true;
	}

	/**
	 * Download a file from a remote location
	 * 
	 * @param localFilePath
	 * @param remotePath
	 */
	public boolean downloadFile(String localFilePath, String remotePath) {
		try {
			String downloadFilePath;
			downloadFilePath = localFilePath.substring(0, localFilePath.lastIndexOf('.'))
					+ localFilePath.substring(localFilePath.lastIndexOf('.'), localFilePath.length());

			FileObject localFile = fileManager.resolveFile(downloadFilePath);
			FileObject remoteFile = resolveRemoteFile(remotePath);
			localFile.copyFrom(remoteFile, Selectors.SELECT_SELF);

			logger.info("File Download successful");
		} catch (Exception e) {
			logError(e, "Error processing file download from SFTP location.");
			return false;
		} finally {
			closeManager();
		}
		return true;

	}

	/**
	 * Delete a remote file
	 * 
	 * @param remotePath
	 */
	public boolean deleteFile(String remotePath) {
		boolean returnValue = false;
		try {
			FileObject remoteFile = resolveRemoteFile(remotePath);
			if (null != remoteFile && remoteFile.exists()) {
				returnValue = remoteFile.delete();
				logger.info("Deleting Remote File Successful");
			}
		} catch (Exception e) {
			logError(e, "Error processing file delete from SFTP location.");
		} finally {
			closeManager();
		}
		return returnValue;
	}

	/**
	 * Verifies if a resolved file object exists on remote server
	 * 
	 * @param remoteFile
	 */
	private static boolean verifyExists(FileObject remoteFile) {
		try {
			return remoteFile.exists();
		} catch (FileSystemException e) {
			logError(e, "The specified file/directory does not exist!");
		} finally {
			closeManager();
		}
		return false;
	}

	/**
	 * Determines the remote resource type
	 * 
	 * @param remoteFile
	 */
	private static void logFileType(FileObject remoteFile) {
		try {
			if (verifyExists(remoteFile)) {
				logger.info("Type of path provided : " + remoteFile.getType());
			} else {
				logger.info("Cannot determine remote path type");
			}
		} catch (FileSystemException e) {
			logError(e, "Error reading the file type on remote server.");
		} finally {
			closeManager();
		}

	}

	public static void main(String[] args) {

	}
}
