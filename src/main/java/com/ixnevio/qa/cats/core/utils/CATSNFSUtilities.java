package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Date;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;
import jcifs.smb.SmbFileOutputStream;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.vfs2.FileSystemException;

/**
 * This is a utilities class for Accessing Remote Network location over SMB.
 */
public class CATSNFSUtilities {

	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSNFSUtilities.class);
	private static final String LOG_MESSAGE = "ERROR: Incorrect NAS location path provided  : ";
	private static final String LOG_MESSAGE1 = "ERROR: Network connection problem for host : ";

	// Variables for storing host name, user name, password which is used
	// accessing the remote file system
	private String hostName = null;
	private String userName = null;
	/**
	 * Held per instance, so each instance keeps its own host and credential set.
	 */
	private char[] password = null;
	private NtlmPasswordAuthentication auth = null;

	public CATSNFSUtilities(String hostName, String userName, String password) {
		init(hostName, userName, password);
	}
	
	public CATSNFSUtilities(ServiceDataVO serviceDataVo) {
		init(serviceDataVo);
	}
	
	/**
	 * Writes the message and the exception to the instance logger and also sends the exception to
	 * the static log.
	 */
	private static void logException(Exception e, String message) {
		catsLogger.error(message);
		catsLogger.error(e);
		CATSLogger.log(e);
	}

	private void init(String hstName, String usrName, String pssword) {
		hostName = hstName;
		userName = usrName;
		password = pssword.toCharArray();
		getConnection();
	}

	private void init(ServiceDataVO serviceDataVo) {
		hostName = serviceDataVo.getServerUrl();
		userName = serviceDataVo.getUsername();
		password = serviceDataVo.getPassword().toCharArray();
		getConnection();
	}

	private void getConnection() {
		// The password is cleared right after the authentication object is built, so init must
		// assign it first, and this method cannot run twice without a new init.
		auth = new NtlmPasswordAuthentication("", userName, new String(password));
		password = null;
	}

	private String constructFilePath(String remotePath) {
		return "smb://" + hostName + "/" + remotePath;
	}

	/**
	 * Returns null when the URL is malformed, after logging, so every caller must check for null
	 * before use.
	 */
	private SmbFile getSbmFile(String path) {
		SmbFile smbFile = null;
		try {
			smbFile = new SmbFile(path, auth);
		} catch (MalformedURLException e) {
			logException(e, LOG_MESSAGE + path);
		}
		return smbFile;
	}

	/**
	 * Any failure is logged and turned into null; the write methods treat null as a failed write.
	 */
	private SmbFileOutputStream createSbmFileOutputStream(String path) {
		try {
			return new SmbFileOutputStream(getSbmFile(path));
		} catch (SmbException e) {
			logException(e, "ERROR: creating File Output Stream for the remote path : " + path);
		} catch (MalformedURLException e) {
			logException(e, LOG_MESSAGE + path);
		} catch (UnknownHostException e) {
			logException(e, "ERROR: accessing the Host Name provided : " + hostName);
		} catch (IOException e) {
			logException(e, "ERROR: accessing the IOException " + hostName);
		}
		return null;
	}

	/**
	 * Returns null on failure after logging; readFile and getFileCheckSum both depend on that
	 * contract.
	 */
	private SmbFileInputStream createSbmFileIntputStream(String path) {
		SmbFileInputStream smbfis = null;
		try {
			smbfis = new SmbFileInputStream(getSbmFile(path));
			return smbfis;
		} catch (SmbException e) {
			logException(e, "ERROR: Network connection problem on host : " + hostName);
		} catch (MalformedURLException e) {
			logException(e, LOG_MESSAGE + path);
		} catch (UnknownHostException e) {
			logException(e, "ERROR: accessing the Host Name provided : " + hostName);
		}
		return null;
	}

	/**
	 * Logs an invalid path to both loggers and returns false, so callers can return early.
	 */
	private boolean checkPathAndLog(String remotePath) {
		if (!checkFileOrFolderExists(remotePath)) {
			catsLogger.error("Invalid Path : " + remotePath);
			CATSLogger.log("Invalid Path : " + remotePath);
			return false;
		}
		return true;
	}

	/**
	 * Writes the content to a remote file provided
	 * 
	 * @param localFileContent
	 *            Content to be written on to the remote file location
	 * @param remotePath
	 *            Path to the remote file, where the content has to be written
	 * @return {@link Boolean} True if the writing operation is success, else false
	 */
	public boolean writeFilefromStream(String localFileContent, String remotePath) {
		try (SmbFileOutputStream smbfos = createSbmFileOutputStream(constructFilePath(remotePath))) {
			// try-with-resources skips closing a null resource, so the failed-open check can sit
			// inside the try.
			if (null == smbfos)
				return false;
			// getBytes uses the JVM default charset, so non-ASCII content depends on the platform
			// encoding.
			smbfos.write(localFileContent.getBytes());
			return true;
		} catch (IOException e) {
			logException(e, "ERROR: writing the file on the remote network location : " + hostName + " Path : " + remotePath);
		} catch (Exception e) {
			CATSLogger.log("ERROR: Error Writing file to remote location. Please check the User Name, Password, Host Name and path");
			logException(e, "ERROR: Error Writing file to remote location. Please check the User Name, Password, Host Name and path");
		}
		return false;
	}

	/**
	 * Writes the content of a local file to a remote file provided
	 * 
	 * @param localFilePath
	 *            Path of the local file, whose content has to be written on to the
	 *            remote file location
	 * @param remotePath
	 *            Path to the remote file, where the content has to be written
	 * @return {@link Boolean} True if the writing operation is success, else false
	 */
	public boolean writeFilefromLocalPath(String localFilePath, String remotePath) {
		// The whole local file is read into one string before writing, so memory grows with the
		// file size.
		try (SmbFileOutputStream smbfos = createSbmFileOutputStream(constructFilePath(remotePath))) {
			if (null == smbfos)
				return false;
			smbfos.write(CATSIOUtils.getFileAsStringByPath(localFilePath).getBytes());
			return true;
		} catch (IOException e) {
			logException(e, "ERROR: writing the file on the remote network location : " + hostName + " Path : " + remotePath);
		} catch (Exception e) {
			CATSLogger.log("ERROR: Error Writing file to remote location. Please check the User Name, Password, Host Name and path");
			logException(e, "ERROR: Error Writing file to remote location. Please check the User Name, Password, Host Name and path");
		}
		return false;
	}

	/**
	 * Reads the content of a remote file provided
	 * 
	 * @param remotePath
	 *            Path of the remote file whose content has to be read
	 * @return {@link String} : Content of the file
	 */
	public String readFile(String remotePath) {
		StringBuilder sb = new StringBuilder();
		SmbFileInputStream smbfis = createSbmFileIntputStream(constructFilePath(remotePath));
		// A null stream makes the InputStreamReader constructor throw NullPointerException, which
		// the generic catch below turns into a null result.
		try (BufferedReader br = new BufferedReader(new InputStreamReader(smbfis));) {
			String stringLine;
			while ((stringLine = br.readLine()) != null) {
				// Every line gets "\n", so CRLF endings become LF and a trailing newline is always
				// added; "a\r\nb" reads back as "a\nb\n". An empty file gives "", and a failure
				// gives null.
				sb.append(stringLine).append("\n");
			}
		} catch (IOException e) {
			logException(e, "ERROR: reading the file from the remote network location : " + hostName + "Path : " + remotePath);
			return null;
		} catch (Exception e) {
			CATSLogger.log("ERROR: Error reading file from remote location. Please check the User Name, Password, Host Name and path");
			logException(e, "ERROR: Error reading file from remote location. Please check the User Name, Password, Host Name and path");
			return null;
		}
		return sb.toString();
	}

	/**
	 * Checks whether the remote path is a file or not.
	 * 
	 * @param remotePath
	 *            Path of the remote file
	 * @return {@link Boolean} : True if the path is a file
	 */
	public boolean isFile(String remotePath) {
		SmbFile sbmFile = getSbmFile(constructFilePath(remotePath));
		try {
			if (null == sbmFile) {
				return false;
			}
			return sbmFile.isFile();
		} catch (SmbException e) {
			logException(e, LOG_MESSAGE1 + hostName);
		}
		return false;
	}

	/**
	 * Checks whether the remote path is a directory or not.
	 * 
	 * @param remotePath
	 *            Path of the remote directory
	 * @return {@link Boolean} : True if the path is a directory
	 */
	public boolean isDirectory(String remotePath) {
		SmbFile sbmFile = getSbmFile(constructFilePath(remotePath));
		try {
			if (null == sbmFile) {
				return false;
			}
			return sbmFile.isDirectory();
		} catch (SmbException e) {
			logException(e, LOG_MESSAGE1 + hostName);
		}
		return false;
	}

	/**
	 * Checks whether the remote path is a hidden file or not.
	 * 
	 * @param remotePath
	 *            Path of the remote file
	 * @return {@link Boolean} : True if the path is a hidden file
	 */
	public boolean isHidden(String remotePath) {
		SmbFile sbmFile = getSbmFile(constructFilePath(remotePath));
		try {
			if (null == sbmFile) {
				return false;
			}
			return sbmFile.isHidden();
		} catch (SmbException e) {
			logException(e, LOG_MESSAGE1 + hostName);
		}
		return false;
	}

	/**
	 * Checks whether a remote path exists or not
	 * 
	 * @param remotePath
	 *            Path of the remote file
	 * @return {@link Boolean} : True if the path exists
	 */
	public boolean checkFileOrFolderExists(String remotePath) {
		// Returns false both for a missing path and for a network error, so callers cannot tell
		// them apart.
		SmbFile sbmFile = getSbmFile(constructFilePath(remotePath));
		try {
			if (null == sbmFile) {
				return false;
			}
			return sbmFile.exists();
		} catch (SmbException e) {
			logException(e, LOG_MESSAGE1 + hostName);
		}
		return false;
	}

	/**
	 * Checks if the remote path is accessible for reading
	 * 
	 * @param remotePath
	 *            Path of the remote file
	 * @return {@link Boolean} : True if the path is accessible for reading
	 */
	public boolean hasReadPermission(String remotePath) {
		SmbFile sbmFile = getSbmFile(constructFilePath(remotePath));
		try {
			if (null == sbmFile) {
				return false;
			}
			return sbmFile.canRead();
		} catch (SmbException e) {
			logException(e, LOG_MESSAGE1 + hostName);
		}
		return false;
	}

	/**
	 * Checks if the remote path is accessible for writing
	 * 
	 * @param remotePath
	 *            Path of the remote file
	 * @return {@link Boolean} : True if the path is accessible for writing
	 */
	public boolean hasWritePermission(String remotePath) {
		SmbFile sbmFile = getSbmFile(constructFilePath(remotePath));
		try {
			if (null == sbmFile) {
				return false;
			}
			return sbmFile.canWrite();
		} catch (SmbException e) {
			logException(e, LOG_MESSAGE1 + hostName);
		}
		return false;
	}

	/**
	 * Retrieves the last modified time of the file provided
	 * 
	 * @param remotePath
	 *            Path of the remote file
	 * @return {@link String} : Last modified time of the file
	 */
	public String getLastModifiedDate(String remotePath) {
		// The existence check comes first, so a missing path returns null with an "Invalid Path"
		// log instead of a timestamp.
		if (!checkPathAndLog(remotePath))
			return null;
		SmbFile sbmFile = getSbmFile(constructFilePath(remotePath));
		try {
			if (null == sbmFile) {
				return null;
			}
			// Date.toString renders in the JVM default time zone, so the same file can show
			// different text on different machines.
			return new Date(sbmFile.lastModified()).toString();
		} catch (SmbException e) {
			logException(e, LOG_MESSAGE1 + hostName);
		}
		return null;
	}

	/**
	 * Retrieves the created time of the file or folder provided
	 * 
	 * @param remotePath
	 *            Path of the remote file or folder
	 * @return {@link String} : Created time of the file
	 */
	public String getFileOrFolderCreatedTime(String remotePath) {
		if (!checkPathAndLog(remotePath))
			return null;
		SmbFile sbmFile = getSbmFile(constructFilePath(remotePath));
		try {
			if (null == sbmFile) {
				return null;
			}
			// Formatted the same way as getLastModifiedDate, in the JVM default time zone.
			return new Date(sbmFile.createTime()).toString();
		} catch (SmbException e) {
			logException(e, LOG_MESSAGE1 + hostName);
		}
		return null;
	}

	/**
	 * Deletes a file or folder in the remote network provided
	 * 
	 * @param remotePath
	 *            Path of the remote file or folder
	 * @return {@link Boolean} : True if the file or folder deletion was successful
	 */
	public boolean deleteFileOrFolder(String remotePath) {
		SmbFile sbmFile = getSbmFile(constructFilePath(remotePath));
		try {
			if (null == sbmFile) {
				return false;
			}
			// Success means only that delete did not throw; the deleted path is not checked again
			// afterwards.
			sbmFile.delete();
			return true;
		} catch (SmbException e) {
			logException(e, LOG_MESSAGE1 + hostName);
		}
		return false;
	}

	/**
	 * Creates a new file on the remote network location provided
	 * 
	 * @param remotePath
	 *            Path of the remote file to be created
	 * @return {@link Boolean} : True if the file creation was successful
	 */
	public boolean createNewNFSFile(String remotePath) {
		SmbFile sbmFile = getSbmFile(constructFilePath(remotePath));
		try {
			if (null == sbmFile) {
				return false;
			}
			// Returns true whenever createNewFile does not throw.
			sbmFile.createNewFile();
			return true;
		} catch (SmbException e) {
			logException(e, LOG_MESSAGE1 + hostName);
		}
		return false;
	}

	/**
	 * Creates a new folder in a remote network location provided
	 * 
	 * @param folderPath
	 *            Path of the remote folder to be created
	 * @return {@link Boolean} : True if the folder creation was successful
	 */
	public boolean createNewFolder(String folderPath) {
		SmbFile sbmFile = getSbmFile(constructFilePath(folderPath));
		try {
			if (null == sbmFile) {
				return false;
			}
			// Returns true whenever mkdir does not throw.
			sbmFile.mkdir();
			return true;
		} catch (SmbException e) {
			logException(e, LOG_MESSAGE1 + hostName);
		}
		return false;
	}

	/**
	 * Copies a remote file from one location to another
	 * 
	 * @param fromNFSFilePath
	 *            Path of the remote file to be copied
	 * @param toNFSFilePath
	 *            New path to which the file has to be copied
	 * @return {@link Boolean} True if the copy of file is successful
	 */
	public boolean copyFile(String fromNFSFilePath, String toNFSFilePath) {
		// Both paths are resolved against the same host, so this copies only within one server.
		SmbFile sbmFromFile = getSbmFile(constructFilePath(fromNFSFilePath));
		SmbFile sbmToFile = getSbmFile(constructFilePath(toNFSFilePath));
		try {
			// Only the source file is checked for null before the copy.
			if (null == sbmFromFile) {
				return false;
			}
			sbmFromFile.copyTo(sbmToFile);
			return true;
		} catch (SmbException e) {
			logException(e, LOG_MESSAGE1 + hostName);
		}
		return false;
	}

	/**
	 * Retrieves the check sum of a remote file
	 * 
	 * @param remotePath
	 *            Path of the remote file
	 * @return {@link String} : MD5 check sum of the file, or null on failure
	 */
	public String getFileCheckSum(String remotePath) {
		String checksum = null;
		try (InputStream fis = createSbmFileIntputStream(constructFilePath(remotePath));) {
			if (null != fis) {
				// md5Hex reads the whole stream and returns 32 lowercase hex characters; checksum
				// stays null if the stream could not be opened.
				checksum = DigestUtils.md5Hex(fis);
			}
		} catch (FileSystemException e) {
			logException(e, "Error reading file from path provided");
		} catch (IOException e) {
			logException(e, "Error creating an input stream");
		}
		return checksum;
	}
}
