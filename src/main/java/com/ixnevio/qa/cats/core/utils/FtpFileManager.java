package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.tika.Tika;

/**
 * Wraps a single FTP session. connect() runs only from the constructor, and most public queries
 * end by calling disconnect(), so an instance serves one such query; build a new instance for each
 * further call.
 */
public class FtpFileManager {
	private static CATSLogger logger = CATSLogger.getInstance(FtpFileManager.class);
    private String serverUrl = null;
    private int port = 21;
    private String username = null;
    private String password = null;
    private FTPClient ftpClient = null;
    
	public FtpFileManager(ServiceDataVO serviceDataVO) {
		configure(serviceDataVO);
	}

	private static void logError(Exception e, String inString) {
		logger.error(inString);
		logger.error(e);
	}

	private void configure(ServiceDataVO serviceDataVO) {
		serverUrl = serviceDataVO.getServerUrl();
		username = serviceDataVO.getUsername();
		password = serviceDataVO.getPassword();
		connect();
	}
	/**
	 * This method builds an FTP client connection, logs in, enables local passive mode and returns the client.
	 * The process exits if the server refuses the connection, the login or passive mode.
	 * 
	 * @return <code>ftpClient</code>
	 */
	
	private FTPClient connect() {
		// Connection and login failures end the JVM through System.exit(1), so callers never see a
		// half-configured client from those paths. An IOException is only logged, and the client
		// is returned as it stands.
		try {
			ftpClient = new FTPClient();
			int reply = 0;
			ftpClient.connect(serverUrl);
			// The connection itself can succeed while the server sends a refusal, so the reply
			// code has to be checked as well.
			reply = ftpClient.getReplyCode();
			if (!FTPReply.isPositiveCompletion(reply)) {
				ftpClient.disconnect();
				logger.error("FTP server refused connection." + reply);
				System.exit(1);
			} else {
				ftpClient.login(username, password);
				reply = ftpClient.getReplyCode();
				if (!FTPReply.isPositiveCompletion(reply)) {
					logger.error("Username or Password error." + reply);
					disconnect();
					System.exit(1);
				}
				// enterLocalPassiveMode only changes client state and sends no command, so the
				// reply code read next is still the one from login.
				ftpClient.enterLocalPassiveMode();
				reply = ftpClient.getReplyCode();
				if (!FTPReply.isPositiveCompletion(reply)) {
					logger.error("Error getting Local Pasive Mode enabled." + reply);
					System.exit(1);
					disconnect();
				}
			}
			logger.info("Successfully connected to FTP Server: " + serverUrl + " on Port :" + port);
		} catch (IOException e) {
			logError(e, "Error getting a FTP connection" + e);
		}
		return ftpClient;
	}
	/**
	 * This method disconnects the ftp connection.
	 */
	private void disconnect() {
		// If logout throws, disconnect is skipped, so the finally block closes the socket whenever
		// it is still open.
		try {
			ftpClient.logout();
			ftpClient.disconnect();
		} catch (IOException e) {
			logError(e, "Error logging out/disconnecting from the FTP server.");
		} finally {
			if (ftpClient.isConnected()) {
				try {
					ftpClient.disconnect();
				} catch (IOException ex) {
					logError(ex, "Error disconnecting from the FTP server.");
				}
			}
		}
	}
	private FTPFile fetchFileInfo(String remotePath) {
		FTPFile ftpFile = null;
		try {
			// Returns null when the path is not found or on an IOException; callers treat null as
			// "does not exist" through checkFileExists.
			ftpFile = ftpClient.mlistFile(remotePath);
			logger.info(ftpClient.getReplyCode() + " : " + ftpClient.getReplyString());
		} catch (IOException e) {
			logError(e, "Error reading the remote file/folder.");
		}
		return ftpFile;
	}
	/**
	 * Verifies if a file specified in an ftp path exists.
	 * @param remotePath
	 * @return
	 */
	public boolean exists(String remotePath) {
		boolean returnValue = false;
		
			try {
				FTPFile ftpFile = fetchFileInfo(remotePath);
				logPathType(ftpFile);
				returnValue = checkFileExists(ftpFile);
				disconnect();
			} catch (Exception e) {
				logError(e,"Error locating file/folder.");
			}
		return returnValue;
	}

	/**
	 * This method returns the actual size of the file being verified.
	 * @param remotePath
	 * @return
	 */
	public long getFileSize(String remotePath){
		FTPFile ftpFile = fetchFileInfo(remotePath);
		// -10 is the result when the path is not found, so callers can tell it apart from a real
		// size of 0.
		long size = -10;
		if(checkFileExists(ftpFile)) {
			size = ftpFile.getSize();
			logPathType(ftpFile);
			logger.info("Size: "+ size);
		}
		disconnect();
		return size;
	}

	public int countLines(String remotePath){
		int index = -10;
		FTPFile ftpFile = fetchFileInfo(remotePath);
		if (checkFileExists(ftpFile)) {
			index = 0;
			InputStream stream = null;
			try {
				stream = ftpClient.retrieveFileStream(ftpFile.getName());
				BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
				while (reader.readLine() != null)
					index++;
			} catch (IOException e) {
				logError(e, "Error reading remote file.");
			}finally{
				disconnect();
			}
		}
		return index;
	}
	/**
	 * Returns the appropriate file extension for a given file.This method only accepts a file URL where the extension is 
	 * present after the last "."
	 * @param remotePath
	 * @return
	 */
	public String getFileExtension(String remotePath){
		FTPFile ftpFile = fetchFileInfo(remotePath);
		String extension = null;
		// The extension is taken from the path string after the last dot, so "a.tar.gz" gives
		// "gz". A path with no dot, or one that is not found, gives null.
		if (checkFileExists(ftpFile) && remotePath.contains(".")) {
			int index = remotePath.lastIndexOf(".") + 1;
			extension = remotePath.substring(index, remotePath.length());
		}
		return extension;
	}
	/**
	 * This method uses the md5Hex() method of Apache Commons Codec's {@link DigestUtils} to get the md5 hash
	 * of the local file that has the remote file's name.
	 */
	public String getFileMd5(String remotePath){
		String md5 = null;
		FTPFile ftpFile = fetchFileInfo(remotePath);
		if (checkFileExists(ftpFile)) {
			try {
				// Hashes a file on the local file system that has the remote file's base name,
				// resolved against the working directory. No remote bytes are read.
				md5 = DigestUtils.md5Hex(Files.readAllBytes(Paths.get(ftpFile.getName())));
			} catch (IOException e) {
				logError(e, "Error creating an input stream");
			}
		}
		return md5;
	}

	/**
	 * This method uses the Apache Tika Library's default detector to detect the file type from the remote path name.
	 * @param remotePath
	 * @return
	 */
	public String detectFileType(String remotePath){
		FTPFile ftpFile = fetchFileInfo(remotePath);
		// The default detector, given only a name, decides from the path text, so detect(remotePath)
		// reads no file content.
		Tika typeTika = new Tika();
		String fileType = "unknown";
			if(checkFileExists(ftpFile)){
				try {
					fileType = typeTika.detect(remotePath);
				} catch (Exception e) {
					logger.error(e.getMessage());
				}finally{
					disconnect();
				}
			}
		return fileType;
	}
	/**
	 * This method returns the total number of files present in a given directory.
	 * @param remotePath
	 * @return
	 */
	public int countFiles(String remotePath){
		// 0 is returned both for an empty directory and when listing fails, so the two cases look
		// the same to the caller.
		int fileCount = 0;
		try{
			fileCount = ftpClient.listFiles(remotePath).length;
		}catch(IOException e){
			logError(e,"Error processing the files in remote folder.");
		}finally{
			disconnect();
		}
		return fileCount;
	}
	/**
	 * This method returns the last modification time of a file or folder.
	 * @param remotePath
	 * @return
	 */
	public String getModifiedTime(String remotePath){
		String modifiedTime = null;
		try {
			modifiedTime = parseModificationTime(ftpClient.getModificationTime(remotePath));
		} catch (IOException e) {
			logError(e,"Error processing modified time for "+remotePath);
		} finally {
			disconnect();
		}
		return modifiedTime;
	}
	
	/**
	 * This method returns the user's read, write and execute permissions of the remote path in a hashmap.
	 * @param remotePath
	 * @return
	 */
	
	public HashMap<String, Boolean> getPermissions(String remotePath){
		// If the path is not found, the map is empty rather than holding false values.
		HashMap<String, Boolean> filePermissions = new HashMap<String, Boolean>();
		FTPFile ftpFile = fetchFileInfo(remotePath);
		if(checkFileExists(ftpFile)){
			filePermissions.put("READ",ftpFile.hasPermission(FTPFile.USER_ACCESS, FTPFile.READ_PERMISSION));
			filePermissions.put("WRITE",ftpFile.hasPermission(FTPFile.USER_ACCESS, FTPFile.WRITE_PERMISSION));
			filePermissions.put("EXECUTE",ftpFile.hasPermission(FTPFile.USER_ACCESS, FTPFile.EXECUTE_PERMISSION));
			logPathType(ftpFile);
		}
		disconnect();
		return filePermissions;
	}

	/**
	 * This method checks whether the remote file is readable by the user and returns the boolean value to the test case.
	 * @param remotePath
	 * @return
	 */

	public boolean canRead(String remotePath){
		boolean returnValue = false;
		FTPFile ftpFile = fetchFileInfo(remotePath);
		if(checkFileExists(ftpFile)){
			returnValue = ftpFile.hasPermission(FTPFile.USER_ACCESS, FTPFile.READ_PERMISSION);
			logPathType(ftpFile);
		}
		disconnect();
		return returnValue;
	}
	
	/**
	 * This method checks whether the remote file is writable by the user and returns the boolean value to the test case.
	 * @param remotePath
	 * @return
	 */
	
	public boolean canWrite(String remotePath){
		boolean returnValue = false;
		FTPFile ftpFile = fetchFileInfo(remotePath);
		if(checkFileExists(ftpFile)){
			returnValue = ftpFile.hasPermission(FTPFile.USER_ACCESS, FTPFile.WRITE_PERMISSION);
			logPathType(ftpFile);
		}
		disconnect();
		return returnValue;
	}

	/**
	 * This method checks whether the remote file is executable by the user and returns the boolean value to the test case.
	 * @param remotePath
	 * @return
	 */
	public boolean canExecute(String remotePath){
		boolean returnValue = false;
		FTPFile ftpFile = fetchFileInfo(remotePath);
		if(checkFileExists(ftpFile)){
			returnValue = ftpFile.hasPermission(FTPFile.USER_ACCESS, FTPFile.EXECUTE_PERMISSION);
			logPathType(ftpFile);
		}
		disconnect();
		return returnValue;
	}

	/**
	 * {@link #getAttributes(String remotePath)} method returns a hashmap of all file attributes related to the given file.
	 * @param remotePath
	 * @return
	 */
	public HashMap<String,String> getAttributes(String remotePath){
		FTPFile ftpFile = fetchFileInfo(remotePath);
		HashMap<String,String> attributesMap = new HashMap<>();
		if (checkFileExists(ftpFile)) {
			String type = ftpFile.isDirectory() ? "Directory" : "File";
			String modifiedTime = null;
			try {
				// Timestamp stays null if the server call throws, and becomes "" if the reply
				// cannot be parsed.
				modifiedTime = parseModificationTime(ftpClient.getModificationTime(remotePath));
			} catch (IOException e) {
				logError(e, "Error parsing the date format of the FTP file/folder.");
			}
			attributesMap.put("Name",ftpFile.getName());
			attributesMap.put("Size",String.valueOf(ftpFile.getSize()));
			attributesMap.put("Type",type);
			attributesMap.put("Timestamp",modifiedTime);
		}
		disconnect();
		return attributesMap;
	}
	/**
	 * A private method to check if the file exists and log'em
	 * @param ftpFile
	 * @return
	 */
	private static boolean checkFileExists(FTPFile ftpFile){
		if(ftpFile == null){
			logger.error("The specified file/directory does not exist!");
			return false;
		}
		return true;
	}
	/**
	 * A private method to parse the modification time returned by the FTP server into a date string.
	 * @param time
	 * @return
	 */
	private static String parseModificationTime(String time){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		Date modificationTime = null;
		if (time == null) {
			return "";
		}
		try {
			// The modification-time reply is a reply code, a space, then 14 digits in
			// yyyyMMddHHmmss form. Element 1 after splitting on the space is that digit string.
			final String timePart = time.split(" ")[1];
			modificationTime = dateFormat.parse(timePart);
			logger.info("File/Folder modification time: " + modificationTime);
		} catch (ParseException ex) {
			logError(ex,"Error parsing the date format of the FTP file/folder.");
		}
		// An empty string, not null, marks a reply that could not be parsed.
		return modificationTime != null ? modificationTime.toString() : "";
	}
	/**
	 * A private method to log the type of path
	 * @param ftpFile
	 */
	private static void logPathType(FTPFile ftpFile){
		// Logs "cannot determine" for a null entry, so it is safe to call before the existence
		// check.
		if(checkFileExists(ftpFile)){
			logger.info("Type of path provided : "+ ftpFile.getType());
		}
		else
			logger.info("Cannot determine remote path type");
	}
	
	/**
	 * This method is used to upload a file to FTP server.
	 * @param localFilePath
	 * @param remotePath
	 * @return
	 */
	public boolean uploadFile(String localFilePath, String remotePath) {
		try {
			// Binary type sends the bytes unchanged. The default ASCII type may rewrite line
			// endings in transit.
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
			return ftpClient.storeFile(remotePath, new FileInputStream(new File(localFilePath)));
		} catch (IOException e) {
			logError(e, "Error uploading the file to ftp");
			return false;
		}finally{
			disconnect();
		}
	}

	/**
	 * This method returns the properties of the file
	 * @param remotePath
	 * @return
	 */
	public String getFileInfo(String remotePath) {
		HashMap<String,String> attrs = getAttributes(remotePath);
		StringBuffer properties = new StringBuffer();
		// When the path is not found, getAttributes returns an empty map, and every value here
		// prints as "null".
		properties.append("Name: "+attrs.get("Name")+"\n");
		properties.append("Size :"+attrs.get("Size")+"\n");
		properties.append("Type :"+attrs.get("Type")+"\n");
		properties.append("Timestamp : "+attrs.get("Timestamp")+"\n");
		return properties.toString();
	}

	/**
	 * This method returns the permissions of the file
	 * @param remotePath
	 * @return
	 */
	public String getPermissionsText(String remotePath) {
		HashMap<String,Boolean> map = getPermissions(remotePath);
		StringBuffer permissions = new StringBuffer();
		permissions.append("READ :"+map.get("READ")+"\n");
		permissions.append("WRITE :"+map.get("WRITE")+"\n");
		permissions.append("EXECUTE :"+map.get("EXECUTE")+"\n");
		return permissions.toString();
	}
	/**
	 * This method is used to Download the file from FTP sever into local directory.
	 * @param remotePath
	 * @param localFilePath
	 * @return
	 */
	public boolean downloadFile(String remotePath, String localFilePath) {
		try {
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
			if (!ftpClient.retrieveFile(remotePath, new FileOutputStream(new File(localFilePath)))) {
				return false;
			}
		} catch (IOException e) {
			logError(e, "Error downloading the file to ftp");
			return false;
		}finally{
			disconnect();
		}
		return true;
	}

	/**
	 * This method is used to delete a file from FTP server.
	 * @param FilePath
	 * @return
	 */
	public boolean deleteFile(String FilePath) {
		boolean value = false;
		try {
			value = ftpClient.deleteFile(FilePath);
		} catch (IOException e) {
			logError(e, "Error deleting the file to ftp");
			return false;
		}finally{
			disconnect();
		}
		return value;
	}
	
	/**
	 * This method is used to delete a folder from FTP server.
	 * @param FilePath
	 * @return
	 */
	public boolean deleteFolder(String FilePath) {
		boolean value = false;
		try {
			// Only an empty directory is removed. A non-empty one is reported through the catch
			// block and returns false.
			if(ftpClient.listFiles(FilePath).length == 0){
				value = ftpClient.removeDirectory(FilePath);
			}
			else{
				throw new IOException("The folder is not empty!");
			}
		} catch (IOException e) {
			logError(e, "Error deleting the file to ftp");
			return false;
		}finally{
			disconnect();
		}
		return value;
	}
}
