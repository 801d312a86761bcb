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
 * Server, username, password and credentials are static, so creating another instance replaces
 * them for every instance in the JVM.
 */
public class NasFileUtil {
	private static CATSLogger logger = CATSLogger.getInstance(NasFileUtil.class);
	private static String serverUrl = null;
	private static String username = null;
	private static char[] password = null;
	private static NtlmPasswordAuthentication credentials = null;

	// Constructor
	public NasFileUtil(ServiceDataVO serviceDataVo) {
		applyServiceData(serviceDataVo);
	}

	// Log Error
	private static void logError(Exception e, String message) {
		logger.error(message);
		logger.error(e);

		System.out.println(e);
	}

	// Apply service data to local variables here
	private void applyServiceData(ServiceDataVO serviceDataVo) {
		serverUrl = serviceDataVo.getServerUrl();
		username = serviceDataVo.getUsername();
		// A null password throws NullPointerException here, before any credentials exist.
		password = serviceDataVo.getPassword().toCharArray();
		// Create credentials
		createCredentials();
	}

	// Create Credentials with Local variables
	private static void createCredentials() {
		credentials = new NtlmPasswordAuthentication("", username, new String(password));
		// Cleared once copied into the credentials, so building credentials again needs
		// applyServiceData to re-read the password.
		password = null;
	}

	// Build the smb:// URL for the remote path
	private static String buildSmbUrl(String remotePath) {
		String smbUrl = "smb://" + serverUrl + "/" + remotePath;

		return smbUrl;
	}

	// Create Smb file instance
	private static SmbFile createSmbFile(String path) {
		SmbFile smbFile = null;
		try {
			// Returns null on a malformed URL; the file-level methods below then return false or
			// null.
			smbFile = new SmbFile(path, credentials);
		} catch (MalformedURLException e) {
			logError(e, "ERROR: Incorrect NAS location path provided  : " + path);
		}

		return smbFile;
	}

	// Create Smb output stream; the caller closes it
	private static SmbFileOutputStream openOutputStream(String path) {
		try {
			// The stream opens for overwrite, not append, so existing content is replaced.
			return new SmbFileOutputStream(createSmbFile(path));
		} catch (SmbException e) {
			logError(e, "ERROR: creating File Output Stream for the remote path : " + path);
		} catch (MalformedURLException e) {
			logError(e, "ERROR: Incorrect NAS location path provided  : " + path);
		} catch (UnknownHostException e) {
			logError(e, "ERROR: accessing the Host Name provided : " + serverUrl);
		} catch (IOException e) {
			logError(e, "ERROR: accessing the IOException " + serverUrl);
		}

		return null;
	}

	// Create Smb input stream
	private static SmbFileInputStream openInputStream(String path) {
		SmbFileInputStream smbfis = null;
		try {
			smbfis = new SmbFileInputStream(createSmbFile(path));
			return smbfis;
		} catch (SmbException e) {
			logError(e, "ERROR: Network connection problem on host : " + serverUrl);
		} catch (MalformedURLException e) {
			logError(e, "ERROR: Incorrect NAS location path provided  : " + path);
		} catch (UnknownHostException e) {
			logError(e, "ERROR: accessing the Host Name provided : " + serverUrl);
		}

		return null;
	}

	// Check path exists
	private boolean validatePath(String remotePath) {
		if (!this.exists(remotePath)) {
			logger.error("Invalid Path : " + remotePath);
			System.out.println("Invalid Path : " + remotePath);
			return false;
		}
		return true;
	}

	// ** Write to file on NFS Location specified
	// returns true if the file write is success otherwise false
	public boolean writeFile(String localFileContent, String remotePath) {
		// Try-with-resources accepts a null resource and skips closing it, so the null check can
		// sit inside the block.
		try (SmbFileOutputStream smbfos = openOutputStream(buildSmbUrl(remotePath))) {
			if (null == smbfos) {
				return false;
			}

			// Bytes come from the platform default charset.
			smbfos.write(localFileContent.getBytes());
			return true;
		} catch (IOException e) {
			logError(e, "ERROR: writing the file on the remote network location : " + serverUrl + " Path : " + remotePath);
		} catch (Exception e) {
			System.out.println(
					"ERROR: Error Writing file to remote location. Please check the User Name, Password, Host Name and path");
			logError(e,
					"ERROR: Error Writing file to remote location. Please check the User Name, Password, Host Name and path");
		}
		return false;
	}

	// ** Read from file on NFS Location specified
	// returns file content as String if successful, null otherwise
	public String readFile(String remotePath) {
		StringBuilder sb = new StringBuilder();

		SmbFileInputStream smbfis = openInputStream(buildSmbUrl(remotePath));

		// A null stream from openInputStream makes the reader constructor throw, which lands in
		// the generic catch and returns null; decoding uses the platform default charset.
		try (BufferedReader br = new BufferedReader(new InputStreamReader(smbfis))) {
			String stringLine = null;

			while ((stringLine = br.readLine()) != null) {
				// Every line, the last included, ends with "\n", so "\r\n" endings come back as
				// "\n" and an empty file gives "".
				sb.append(stringLine).append("\n");
			}

		} catch (IOException e) {
			logError(e, "ERROR: reading the file from the remote network location : " + serverUrl + "Path : " + remotePath);
			return null;
		} catch (Exception e) {
			System.out.println("ERROR: Error reading file from remote location. Please check the User Name, Password, Host Name and path");
			logError(e, "ERROR: Error reading file from remote location. Please check the User Name, Password, Host Name and path");
			return null;
		}

		return sb.toString();
	}

	// Check if the remotePath specified is a file or directory
	// Returns true if the remote path is a file, false in case of network error
	// or directory
	public boolean isFile(String remotePath) {
		SmbFile sbmFile = createSmbFile(buildSmbUrl(remotePath));
		// Network errors and malformed paths yield false, the same as a real no; the other boolean
		// checks below follow this rule.
		try {
			if (null == sbmFile) {
				return false;
			}

			return sbmFile.isFile();
		} catch (SmbException e) {
			logError(e, "ERROR: Network connection problem for host : " + serverUrl);
		}

		return false;
	}

	// Check if the remotePath specified is a file or directory
	// Returns true if the remote path is a directory, false in case of network
	// error or file
	public boolean isDirectory(String remotePath) {
		SmbFile sbmFile = createSmbFile(buildSmbUrl(remotePath));
		try {
			if (null == sbmFile) {
				return false;
			}

			return sbmFile.isDirectory();
		} catch (SmbException e) {
			logError(e, "ERROR: Network connection problem for host : " + serverUrl);
		}
		return false;
	}

	// Returns true if the remote path is hidden
	// False in case of network error or remote path isn't hidden
	public boolean isHidden(String remotePath) {
		SmbFile sbmFile = createSmbFile(buildSmbUrl(remotePath));
		try {
			if (null == sbmFile) {
				return false;
			}

			return sbmFile.isHidden();
		} catch (SmbException e) {
			logError(e, "ERROR: Network connection problem for host : " + serverUrl);
		}
		return false;
	}

	// Checks if the remotePath passed exists/Accessible
	// Returns true if exists else false
	// False in case of network error or remote path doesn't exist
	public boolean exists(String remotePath) {
		SmbFile sbmFile = createSmbFile(buildSmbUrl(remotePath));
		try {
			if (null == sbmFile) {
				return false;
			}

			return sbmFile.exists();
		} catch (SmbException e) {
			logError(e, "ERROR: Network connection problem for host : " + serverUrl);
		}

		return false;
	}

	// Checks if the remotePath passed is readable
	// Returns true if readable else false
	// False in case of network error or remote path doesn't exist
	public boolean canRead(String remotePath) {
		SmbFile sbmFile = createSmbFile(buildSmbUrl(remotePath));
		try {
			if (null == sbmFile) {
				return false;
			}

			return sbmFile.canRead();
		} catch (SmbException e) {
			logError(e, "ERROR: Network connection problem for host : " + serverUrl);
		}

		return false;
	}

	// Checks if the remotePath passed is writable
	// Returns true if writable else false
	// False in case of network error or remote path doesn't exist
	public boolean canWrite(String remotePath) {
		SmbFile sbmFile = createSmbFile(buildSmbUrl(remotePath));
		try {
			if (null == sbmFile) {
				return false;
			}

			return sbmFile.canWrite();
		} catch (SmbException e) {
			logError(e, "ERROR: Network connection problem for host : " + serverUrl);
		}
		return false;
	}

	// ** Return the last modified time of the file
	// Returns the date as a string
	// null in case of network error or if the path doesn't point to a valid
	// file/directory
	public String getLastModified(String remotePath) {
		SmbFile sbmFile;
		// Checks existence first, so a missing path returns null with an "Invalid Path" log
		// instead of a timestamp.
		if (!validatePath(remotePath)) {
			return null;
		} else {
			sbmFile = createSmbFile(buildSmbUrl(remotePath));
		}

		try {
			if (null == sbmFile) {
				return null;
			}

			// Date.toString formats in the JVM's default time zone.
			return new Date(sbmFile.lastModified()).toString();
		} catch (SmbException e) {
			logError(e, "ERROR: Network connection problem for host : " + serverUrl);
		}
		return null;
	}

	// ** Return the file creation time
	// Returns the date as a string
	// null in case of network error or if the path doesn't point to a valid
	// file/directory
	public String getCreationTime(String remotePath) {
		SmbFile sbmFile;
		if (!validatePath(remotePath)) {
			return null;
		} else {
			sbmFile = createSmbFile(buildSmbUrl(remotePath));
		}

		try {
			if (null == sbmFile) {
				return null;
			}

			return new Date(sbmFile.createTime()).toString();
		} catch (SmbException e) {
			logError(e, "ERROR: Network connection problem for host : " + serverUrl);
		}

		return null;
	}

	// ** Delete the file
	// true in case of success, false otherwise
	public boolean deleteFile(String remotePath) {
		SmbFile sbmFile = createSmbFile(buildSmbUrl(remotePath));
		try {
			if (null == sbmFile) {
				return false;
			}

			// A directory path has its contents deleted along with it.
			sbmFile.delete();
			return true;
		} catch (SmbException e) {
			logError(e, "ERROR: Network connection problem for host : " + serverUrl);
		}

		return false;
	}

	// ** Create a file on the filePath specified
	// true in case of success, false otherwise
	public boolean createFile(String remotePath) {
		SmbFile sbmFile = createSmbFile(buildSmbUrl(remotePath));
		try {
			if (null == sbmFile) {
				return false;
			}

			// Throws SmbException, so returns false, when the file already exists.
			sbmFile.createNewFile();
			return true;
		} catch (SmbException e) {
			logError(e, "ERROR: Network connection problem for host : " + serverUrl);
		}
		return false;
	}

	// ** Create the folder/directory on the path specified
	// true in case of success, false otherwise
	public boolean createDirectory(String folderPath) {
		SmbFile sbmFile = createSmbFile(buildSmbUrl(folderPath));
		try {
			if (null == sbmFile) {
				return false;
			}

			// An existing directory or a missing parent makes mkdir throw, so this returns false.
			sbmFile.mkdir();
			return true;
		} catch (SmbException e) {
			logError(e, "ERROR: Network connection problem for host : " + serverUrl);
		}
		return false;
	}

	// ** Copy the file from one location to another
	// true in case of success, false otherwise
	public boolean copyFile(String fromNFSFilePath, String toNFSFilePath) {
		SmbFile sbmFromFile = createSmbFile(buildSmbUrl(fromNFSFilePath));
		SmbFile sbmToFile = createSmbFile(buildSmbUrl(toNFSFilePath));
		try {
			if (null == sbmFromFile) {
				return false;
			}

			// A directory source is copied with all its contents.
			sbmFromFile.copyTo(sbmToFile);
			return true;
		} catch (SmbException e) {
			logError(e, "ERROR: Network connection problem for host : " + serverUrl);
		}
		return false;
	}

	// ** Get the MD5 Checksum of the file on path specified
	public String getMd5Checksum(String remotePath) {
		// Streams the whole remote file through MD5 and returns 32 lowercase hex characters; null
		// when the stream can't be opened or read.
		try (InputStream fis = openInputStream(buildSmbUrl(remotePath))) {
			if (null == fis) {
				return null;
			}

			return DigestUtils.md5Hex(fis);

		} catch (FileSystemException e) {
			logError(e, "Error reading file from path provided");
		} catch (IOException e) {
			logError(e, "Error creating an input stream");
		}

		return null;
	}
}
