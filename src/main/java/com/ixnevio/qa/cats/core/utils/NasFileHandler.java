package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;
import jcifs.smb.SmbFileOutputStream;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.vfs2.FileSystemException;

/**
 * This is a Class for handling File CRUD operations
 *
 */
public class NasFileHandler {

	/**
	 * These settings are static, so every instance shares one server, user and password;
	 * constructing another NasFileHandler reconfigures all existing ones.
	 */
	private static CATSLogger logger = CATSLogger.getInstance(NasFileHandler.class);
	private static String serverUrl = null;
	private static String username = null;
	private static String password = null;
	private static NtlmPasswordAuthentication credentials = null;

	/**
	 * 
	 * @param serviceDataVo
	 *            - serviceDataVo
	 */
	public NasFileHandler(ServiceDataVO serviceDataVo) {
		// Must run before any other method, since every call builds its URL and credentials from
		// the static settings set here.
		configure(serviceDataVo);
	}

	/**
	 * logError - logs the exception
	 * 
	 * @param exception
	 *            - exception
	 * @param errorText
	 *            - errorText
	 */
	private static void logError(Exception exception, String errorText) {
		// The error goes to both the logger and standard output.
		logger.error(errorText);
		logger.error(exception);
		System.out.println(exception);
	}

	/**
	 * 
	 * @param serviceDataVo
	 *            - serviceDataVo
	 */
	private void configure(ServiceDataVO serviceDataVo) {

		// Overwrites the shared static settings; the last ServiceDataVO given wins for all
		// instances.
		serverUrl = serviceDataVo.getServerUrl();
		username = serviceDataVo.getUsername();
		password = serviceDataVo.getPassword();
		createCredentials();

	}

	/**
	 * Reads the static username and password, so it must run after they are assigned.
	 */
	private static void createCredentials() {
		credentials = new NtlmPasswordAuthentication("", username, password);
	}

	private static String buildUrl(String remotePath) {
		return (new StringBuilder("smb://").append(serverUrl).append("/").append(remotePath)).toString();
	}

	/**
	 * On a malformed URL the error is logged and null is returned instead of throwing.
	 */
	private static SmbFile openSmbFile(String path) {
		SmbFile smbFile = null;

		try {
			smbFile = new SmbFile(path, credentials);
		} catch (MalformedURLException exception) {
			logError(exception, (new StringBuilder("ERROR: Incorrect NAS location path provided  : ")).append(path)
					.toString());
		}

		return smbFile;
	}

	private static SmbFileOutputStream openOutputStream(String path) {

		// The IOException subtypes must be caught before IOException itself or the code does not
		// compile; every failure is logged and gives null.
		try {

			return new SmbFileOutputStream(openSmbFile(path));

		} catch (SmbException exception) {

			logError(exception, (new StringBuilder("ERROR: creating File Output Stream for the remote path : "))
					.append(path).toString());

		} catch (MalformedURLException exception) {

			logError(exception, (new StringBuilder("ERROR: Incorrect NAS location path provided  : ")).append(path)
					.toString());

		} catch (UnknownHostException exception) {

			logError(exception,
					(new StringBuilder("ERROR: accessing the Host Name provided : ")).append(serverUrl).toString());

		} catch (IOException exception) {

			logError(exception,
					(new StringBuilder("ERROR: accessing the IOException ")).append(serverUrl).toString());
		}

		return null;

	}

	/**
	 * Returns null after logging on any of the three caught failures.
	 */
	private static SmbFileInputStream openInputStream(String path) {
		SmbFileInputStream smbfis = null;
		try {
			smbfis = new SmbFileInputStream(openSmbFile(path));
			return smbfis;
		} catch (SmbException exception) {
			logError(exception,
					(new StringBuilder("ERROR: Network connection problem on host : ")).append(serverUrl).toString());
		} catch (MalformedURLException exception) {
			logError(exception, (new StringBuilder("ERROR: Incorrect NAS location path provided  : "))
					.append(path).toString());
		} catch (UnknownHostException exception) {
			logError(exception,
					(new StringBuilder("ERROR: accessing the Host Name provided : ")).append(serverUrl).toString());
		}

		return null;
	}

	/**
	 * exists() also returns false on a network error, so an unreachable host is reported here as
	 * an invalid path.
	 */
	private boolean validatePath(String remotePath) {
		if (!exists(remotePath)) {
			logger.error((new StringBuilder("Invalid Path : ")).append(remotePath).toString());
			System.out.println((new StringBuilder("Invalid Path : ")).append(remotePath).toString());
			return false;
		}
		return true;
	}

	/**
	 * writeFile() : Open connection with the remote network share and write a file in the specified path using the content provided in arguments list.
	 * 
	 * @param localFileContent - the content to write
	 * @param remotePath, path - the folder path on the test host machine filesystem and name of the file
	 * @return boolean - true or false  
	 */
	public boolean writeFile(String localFileContent, String remotePath) {
		// getBytes uses the platform default charset. Any other failure, including a null stream,
		// lands in the generic catch and returns false.
		SmbFileOutputStream smbfos = openOutputStream(buildUrl(remotePath));
		try {
			smbfos.write(localFileContent.getBytes());
			smbfos.close();
		} catch (IOException exception) {
			logError(exception, (new StringBuilder("ERROR: writing the file on the remote network location : "))
					.append(serverUrl).append("Path : ").append(remotePath).toString());
			return false;
		} catch (Exception exception) {
			System.out
					.println("ERROR: Error Writing file to remote location. Please check the User Name, Password, Host Name and path");
			logError(exception,
					"ERROR: Error Writing file to remote location. Please check the User Name, Password, Host Name and path");
			return false;
		}
		return true;
	}

	/**
	 * Open the file in the path and read it
	 * @param remotePath - the folder path on the test host machine filesystem and name of the file
	 * @return  the content of the file 
	 */
	public String readFile(String remotePath) {
		// Each line is re-terminated with "\n", so "a\r\nb" comes back as "a\nb\n"; an empty file
		// gives "" and any failure gives null.
		StringBuilder sb = new StringBuilder();
		BufferedReader tis = null;
		SmbFileInputStream smbfis = openInputStream(buildUrl(remotePath));
		String stringLine = null;
		try {
			tis = new BufferedReader(new InputStreamReader(smbfis));
			while ((stringLine = tis.readLine()) != null) {
				sb.append(stringLine).append("\n");
			}
		} catch (IOException exception) {
			logError(exception, (new StringBuilder("ERROR: reading the file from the remote network location : "))
					.append(serverUrl).append("Path : ").append(remotePath).toString());
			return null;
		} catch (Exception exception) {
			System.out
					.println("ERROR: Error reading file from remote location. Please check the User Name, Password, Host Name and path");
			logError(exception,
					"ERROR: Error reading file from remote location. Please check the User Name, Password, Host Name and path");
			return null;
		} finally {
			try {
				if (tis != null) {
					tis.close();
				} else if (smbfis != null) {
					smbfis.close();
				}
			} catch (IOException exception) {
				logError(exception, "ERROR: closing the file from the remote network location");
			}
		}
		return sb.toString();
	}

	/**
	 * Check if the path leads to a file
	 * @param remotePath - the folder path on the test host machine filesystem and name of the file
	 * @return boolean true if the path is equal to a file otherwise false 
	 */
	public boolean isFile(String remotePath) {
		SmbFile sbmFile = openSmbFile(buildUrl(remotePath));
		try {
			// False here means either "not a file" or a logged SmbException; the caller cannot
			// tell them apart. The same holds for the other boolean checks below.
			return sbmFile.isFile();
		} catch (SmbException exception) {
			logError(exception,
					(new StringBuilder("ERROR: Network connection problem for host : ")).append(serverUrl).toString());
		}
		return false;
	}

	/**
	 * Check if the path leads to a directory
	 * @param remotePath - the folder path on the test host machine filesystem and name of the file
	 * @return boolean - true if the file component found in the path is a directory, otherwise false 
	 */
	public boolean isDirectory(String remotePath) {
		SmbFile sbmFile = openSmbFile(buildUrl(remotePath));
		try {
			return sbmFile.isDirectory();
		} catch (SmbException exception) {
			logError(exception,
					(new StringBuilder("ERROR: Network connection problem for host : ")).append(serverUrl).toString());
		}
		return false;
	}

	/**
	 * Check if the path leads to a hidden file
	 * @param remotePath - the folder path on the test host machine filesystem and name of the file
	 * @return boolean - true if the file component found in the path is hidden, otherwise false 
	 */
	public boolean isHidden(String remotePath) {
		SmbFile sbmFile = openSmbFile(buildUrl(remotePath));
		try {
			return sbmFile.isHidden();
		} catch (SmbException exception) {
			logError(exception,
					(new StringBuilder("ERROR: Network connection problem for host : ")).append(serverUrl).toString());
		}
		return false;
	}

	/**
	 * Check if the path contains a file component
	 * @param remotePath - the folder path on the test host machine filesystem and name of the file
	 * @return boolean - true if the file component found in the path exists, otherwise false 
	 */
	public boolean exists(String remotePath) {
		SmbFile sbmFile = openSmbFile(buildUrl(remotePath));
		try {
			// A network error also yields false, indistinguishable from a missing path.
			return sbmFile.exists();
		} catch (SmbException exception) {
			logError(exception,
					(new StringBuilder("ERROR: Network connection problem for host : ")).append(serverUrl).toString());
		}
		return false;
	}

	/**
	 * Check if the file in the path can be read
	 * @param remotePath - the folder path on the test host machine filesystem and name of the file
	 * @return boolean - if the path leads to an existing file and the application has the permissions to read it, otherwise false
	 */
	public boolean canRead(String remotePath) {
		SmbFile sbmFile = openSmbFile(buildUrl(remotePath));
		try {
			return sbmFile.canRead();
		} catch (SmbException exception) {
			logError(exception,
					(new StringBuilder("ERROR: Network connection problem for host : ")).append(serverUrl).toString());
		}
		return false;
	}

	/**
	 * canWrite() : Check if the permission for writing exist or not for the file in path and return true if there is valid permission for write otherwise false.
	 * @param remotePath
	 * @return
	 */
	public boolean canWrite(String remotePath) {
		SmbFile sbmFile = openSmbFile(buildUrl(remotePath));
		try {
			return sbmFile.canWrite();
		} catch (SmbException exception) {
			logError(exception,
					(new StringBuilder("ERROR: Network connection problem for host : ")).append(serverUrl).toString());
		}
		return false;
	}

	/**
	 * lastModified() : Provides date and time of modification to the specified path
	 * @param remotePath - the folder path on the test host machine filesystem and name of the file
	 * @return
	 */
	public String lastModified(String remotePath) {
		// A missing path returns null without reading the time.
		if (!validatePath(remotePath)) {
			return null;
		}
		SmbFile sbmFile = openSmbFile(buildUrl(remotePath));
		try {
			// Formatted by Date.toString in the JVM default time zone, as "EEE MMM dd HH:mm:ss zzz
			// yyyy".
			return (new Date(sbmFile.lastModified())).toString();
		} catch (SmbException exception) {
			logError(exception,
					(new StringBuilder("ERROR: Network connection problem for host : ")).append(serverUrl).toString());
		}
		return null;
	}

	/**
	 * createTime() : Provides date and time of creation for the specified path
	 * @param remotePath - the folder path on the test host machine filesystem and name of the file
	 * @return
	 */
	public String createTime(String remotePath) {
		if (!validatePath(remotePath)) {
			return null;
		}
		SmbFile sbmFile = openSmbFile(buildUrl(remotePath));
		try {
			return (new Date(sbmFile.createTime())).toString();
		} catch (SmbException exception) {
			logError(exception,
					(new StringBuilder("ERROR: Network connection problem for host : ")).append(serverUrl).toString());
		}
		return null;
	}

	/**
	 * deleteFile() : Deletes the specified path
	 * @param remotePath - the folder path on the test host machine filesystem and name of the file
	 * @return
	 */
	public boolean deleteFile(String remotePath) {
		SmbFile sbmFile = openSmbFile(buildUrl(remotePath));
		try {
			// Any SmbException is logged as a network problem, whatever its cause, and gives
			// false.
			sbmFile.delete();
			return true;
		} catch (SmbException exception) {
			logError(exception,
					(new StringBuilder("ERROR: Network connection problem for host : ")).append(serverUrl).toString());
		}
		return false;
	}

	/**
	 * createNewFile() : Create a new file in specified path
	 * @param remotePath - the folder path on the test host machine filesystem and name of the file
	 * @return
	 */

	public boolean createNewFile(String remotePath) {
		SmbFile sbmFile = openSmbFile(buildUrl(remotePath));
		try {
			sbmFile.createNewFile();
			return true;
		} catch (SmbException exception) {
			logError(exception,
					(new StringBuilder("ERROR: Network connection problem for host : ")).append(serverUrl).toString());
		}
		return false;
	}

	/**
	 * makeDirectory() : Creates the directory named by this abstract pathname.
	 * @param folderPath - the folder path on the test host machine filesystem
	 * @return
	 */
	public boolean makeDirectory(String folderPath) {
		SmbFile sbmFile = openSmbFile(buildUrl(folderPath));
		try {
			// mkdir, not mkdirs, so only the last path component is created.
			sbmFile.mkdir();
			return true;
		} catch (SmbException exception) {
			logError(exception,
					(new StringBuilder("ERROR: Network connection problem for host : ")).append(serverUrl).toString());
		}
		return false;
	}
	
	 /**
     * copyFile(): copy a file from one path to another path
     * @param fromNFSFilePath
     * @param toNFSFilePath
     * @return boolean
     */
    public boolean copyFile(String fromNFSFilePath, String toNFSFilePath) {
        // Both paths resolve against the same server with the same credentials.
        SmbFile sbmFromFile = openSmbFile(buildUrl(fromNFSFilePath));
        SmbFile sbmToFile = openSmbFile(buildUrl(toNFSFilePath));
        try {
            sbmFromFile.copyTo(sbmToFile);
            return true;
        } catch (SmbException exception) {
            logError(exception,
                    (new StringBuilder("ERROR: Network connection problem for host : ")).append(serverUrl).toString());
        }
        return false;
    }

	 /**
     * Creates an MD5 hash of the file at the given path
     * @param remotePath
     * @return md5 MD5 hash value
     */
    public String md5Hash(String remotePath) {
        // Stays null if hashing fails, so callers get null rather than an exception.
        String md5 = null;
        InputStream fis = openInputStream(buildUrl(remotePath));
        if (fis == null) {
            return null;
        }

        try {
            md5 = DigestUtils.md5Hex(fis);
            fis.close();
        } catch (FileSystemException e) {
            logError(e, "Error reading file from path provided");
        } catch (IOException e) {
            logError(e, "Error creating an input stream");
        }
        return md5;
    }

}
