package com.ixnevio.qa.cats.core.service;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.NasFileUtil;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

/**
 * Thin NFS facade. Every operation builds a fresh NasFileUtil from the given ServiceDataVO and
 * forwards one call, so no connection or state is kept between calls. Each operation comes in two
 * forms. One takes its target from the VO's server URL. The other takes an explicit remotePath,
 * and then the VO only configures the NasFileUtil.
 */
public class CATSNFSService {

	/**
	 * This is the only field, and it is shared. One instance can serve any number of
	 * ServiceDataVOs, in any order.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSNFSService.class);

	/**
	 * Returns the server URL unchanged as the path for the file forms. StringBuilder writes a null
	 * URL as the four-letter text "null", so a missing URL reaches NasFileUtil as a path named
	 * "null" rather than as null.
	 */
	private String createFilePath(ServiceDataVO serviceDataVo) {
		StringBuilder strBuff = new StringBuilder();	
		strBuff.append(serviceDataVo.getServerUrl());
		// This logs at error level on every call, including successful ones. Every file form
		// without a path therefore writes one error-level line per use.
		catsLogger.error("Created File Path" + strBuff.toString());
		return strBuff.toString();
	}

	/**
	 * Checks if a file exists with the arguments passed in serviceVoData
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if file exists else returns 'false'
	 */
	public boolean checkFileExists(ServiceDataVO serviceDataVo) {
		// createFilePath gives the same text as getServerUrl. A file form and a folder form
		// without a path therefore address the same target and differ only in the log line.
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.exists(createFilePath(serviceDataVo));
	}

	/**
	 * Checks if a file exists with the given path
	 * @param remotePath Holds the address of the file 
	 * @param serviceDataVo Include imp connection required details
	 * @return Returns 'true' if file exists else returns 'false'
	 */
	public boolean checkFileExists(String remotePath, ServiceDataVO serviceDataVo) {
		// remotePath is the only target. The server URL inside serviceDataVo is not joined to it
		// here.
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.exists(remotePath);
	}

	/**
	 * Checks if a folder exists with the arguments passed in serviceVoData
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if folder exists else returns 'false'
	 */
	public boolean checkFolderExists(ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		// Folder forms read the server URL directly and skip createFilePath, so they write no log
		// line.
		return nfsUtil.exists(serviceDataVo.getServerUrl());
	}

	/**
	 * Checks if a folder exists with the given path
	 * @param remotePath Holds the address of the folder
	 * @param serviceDataVo Include imp connection required details
	 * @return Returns 'true' if folder exists else returns 'false'
	 */
	public boolean checkFolderExists(String remotePath, ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.exists(remotePath);
	}

	/**
	 * Writes a file with the content and path specified in the arguments
	 * @param serviceDataVo Include all the connection required details
	 * @param localFileContent Holds the content to be written
	 * @param remoteFilePath Gives the path of the file on the remote server
	 * @return Returns 'true' if file write-stream was successful
	 */
	public boolean writeFileStream(ServiceDataVO serviceDataVo, String localFileContent, String remoteFilePath) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		// Content comes before path, both here and in writeFile. remoteFilePath is used as given,
		// and the server URL is not applied as the target.
		return nfsUtil.writeFile(localFileContent, remoteFilePath);
	}

	/**
	 * Creates a new empty file using the server url given in arguments
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if new empty file was created
	 */
	public boolean createNewEmptyFile(ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		// The new file is named by the server URL itself. createFolder uses the same URL, so the
		// method called decides whether a file or a folder is made at that path.
		return nfsUtil.createFile(createFilePath(serviceDataVo));
	}

	/**
	 * Creates an empty file using file path given in arguments
	 * @param remotePath Gives the path of the new file to be created
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if new empty file was created
	 */
	public boolean createNewEmptyFile(String remotePath, ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.createFile(remotePath);
	}

	/**
	 * Reads the contents of the file specified by the file path given in the arguments
	 * @param serviceDataVo Include all the connection required details
	 * @return Content of the file
	 */
	public String getFileAsStringByPath(ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		// Whatever readFile returns is handed back as is. Nothing is decoded or trimmed at this
		// level.
		return nfsUtil.readFile(createFilePath(serviceDataVo));
	}

	/**
	 * Fetches the contents of the file at the specified path
	 * @param remotePath Specifies the address of the file
	 * @param serviceDataVo Include all the connection required details
	 * @return Content of the file
	 */
	public String getFileAsStringByPath(String remotePath, ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.readFile(remotePath);
	}

	/**
	 * Checks if the file specified is hidden
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the file is hidden in the specified location
	 */
	public boolean isFileHidden(ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.isHidden(createFilePath(serviceDataVo));
	}

	/**
	 * Specifies if a file at the given path is hidden
	 * @param remotePath Specifies the path of the file in remote server
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the specified file is hidden
	 */
	public boolean isFileHidden(String remotePath, ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.isHidden(remotePath);
	}

	/**
	 * Verifies if the specified folder is hidden on the server
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the folder is hidden
	 */
	public boolean isFolderHidden(ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		// Files and folders go through the same isHidden call. The split between them exists only
		// in the method names and the log line.
		return nfsUtil.isHidden(serviceDataVo.getServerUrl());
	}

	/**
	 * Specifies if the folder at the given path is hidden on the remote system
	 * @param remotePath Gives the path for the remote folder
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the folder is hidden
	 */
	public boolean isFolderHidden(String remotePath, ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.isHidden(remotePath);
	}

	/**
	 * Checks if the file specified allows reading permission
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if file allows reading
	 */
	public boolean checkFileHasReadAccess(ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		// Files and folders share canRead and canWrite. The only difference between forms is where
		// the path comes from.
		return nfsUtil.canRead(createFilePath(serviceDataVo));
	}

	/**
	 * Checks if the file specified at the path allows reading permission
	 * @param remotePath Gives the path of the remote file
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the file can be read
	 */
	public boolean checkFileHasReadAccess(String remotePath, ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.canRead(remotePath);
	}

	/**
	 * Checks if the file can be written to on the server
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the file allows writing
	 */
	public boolean checkFileHasWriteAccess(ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.canWrite(createFilePath(serviceDataVo));
	}

	/**
	 * Checks if the file specified at given path has write permission
	 * @param remotePath Specifies the address of the file on remote server
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the file authorizes writing on the server
	 */
	public boolean checkFileHasWriteAccess(String remotePath, ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.canWrite(remotePath);
	}

	/**
	 * Verifies if the folder authorizes reading on the server
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the folder allows reading
	 */
	public boolean checkFolderHasReadAccess(ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.canRead(serviceDataVo.getServerUrl());
	}

	/**
	 * Checks if the folder specified at given path has read permission
	 * @param remotePath Specifies the address of the folder on server
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the folder allows reading on server
	 */
	public boolean checkFolderHasReadAccess(String remotePath, ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.canRead(remotePath);
	}

	/**
	 * Checks if the folder has allowed writing on the remote system
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the folder permits writing
	 */
	public boolean checkFolderHasWriteAccess(ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.canWrite(serviceDataVo.getServerUrl());
	}

	/**
	 * Checks if the folder allows writing on the remote server at the specified location
	 * @param remotePath Gives the path of the folder
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the folder permits writing on server
	 */
	public boolean checkFolderHasWriteAccess(String remotePath, ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.canWrite(remotePath);
	}

	/**
	 * Gives the last modified date of the file on the remote server
	 * @param serviceDataVo Include all the connection required details
	 * @return Last Modified date of the file as a String
	 */
	public String getFileLastModifiedDate(ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		// The date String is whatever getLastModified produces. Nothing is parsed or reformatted
		// here, so comparisons must use that format.
		return nfsUtil.getLastModified(createFilePath(serviceDataVo));
	}

	/**
	 * Gives the last modified date of the file at the given path on the remote server
	 * @param remotePath Gives the path of the file
	 * @param serviceDataVo Include all the connection required details
	 * @return Last Modified date of the file as a String
	 */
	public String getFileLastModifiedDate(String remotePath, ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.getLastModified(remotePath);
	}

	/**
	 * Gives the last modified date of the folder on the remote server
	 * @param serviceDataVo Include all the connection required details
	 * @return Last Modified date of the folder as a String
	 */
	public String getFolderLastModifiedDate(ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.getLastModified(serviceDataVo.getServerUrl());
	}

	/**
	 * Gives the last modified date of the folder at the given path on the remote server
	 * @param remotePath Gives the path of the folder
	 * @param serviceDataVo Include all the connection required details
	 * @return Last Modified date of the folder as a String
	 */
	public String getFolderLastModifiedDate(String remotePath, ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.getLastModified(remotePath);
	}

	/**
	 * Gives the date when the file was created
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns the date of creation of the file as a String
	 */
	public String getFileCreatedTime(ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		// Creation time, like the modified date, is returned as NasFileUtil formats it.
		return nfsUtil.getCreationTime(createFilePath(serviceDataVo));
	}

	/**
	 * Gives the date when the file was created at the specified location
	 * @param remotePath Gives the path of the file on the server
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns the date of creation of the file in the server
	 */
	public String getFileCreatedTime(String remotePath, ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.getCreationTime(remotePath);
	}

	/**
	 * Gives the date when the folder was created at the mentioned location on the server
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns the date of creation of the folder
	 */
	public String getFolderCreatedTime(ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.getCreationTime(serviceDataVo.getServerUrl());
	}

	/**
	 * Gives the date when the folder was created at the specified location on the server
	 * @param remotePath Gives the path of the folder on the server
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns the date of creation of the folder
	 */
	public String getFolderCreatedTime(String remotePath, ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.getCreationTime(remotePath);
	}

	/**
	 * Removes the mentioned file from the server
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if file was successfully deleted
	 */
	public boolean deleteFile(ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		// Deletes whatever sits at the server URL.
		return nfsUtil.deleteFile(createFilePath(serviceDataVo));
	}

	/**
	 * Deletes the file specified in the path
	 * @param remotePath Specifies the address of the file to be deleted on server
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the file was successfully deleted
	 */
	public boolean deleteFile(String remotePath, ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.deleteFile(remotePath);
	}

	/**
	 * Deletes the folder specified in the server url
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the folder was deleted
	 */
	public boolean deleteFolder(ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		// Folders are removed through the same deleteFile call used for files.
		return nfsUtil.deleteFile(serviceDataVo.getServerUrl());
	}

	/**
	 * Deletes the folder specified in the remote server
	 * @param remotePath Specifies the path of the folder to be deleted on the server
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the folder was successfully deleted
	 */
	public boolean deleteFolder(String remotePath, ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.deleteFile(remotePath);
	}

	/**
	 * Creates the folder at the location specified
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the folder was successfully created
	 */
	public boolean createFolder(ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		// The directory path is the raw server URL, with nothing appended to it.
		return nfsUtil.createDirectory(serviceDataVo.getServerUrl());
	}

	/**
	 * Creates a folder at the path specified on remote server
	 * @param remotePath Path of the folder to be created
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the folder was created
	 */
	public boolean createFolder(String remotePath, ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.createDirectory(remotePath);
	}

	/**
	 * Checks if the path on the backend server is a file or not
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the path is of a file at the location specified
	 */
	public boolean checkPathIsFile(ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		// Both forms without a path test the same server URL, once as a file and once as a folder.
		// Only the log line differs between them.
		return nfsUtil.isFile(createFilePath(serviceDataVo));
	}

	/**
	 * Checks if the path on the backend server is a file or not
	 * @param remotePath Path of the file on the server
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the path is of a file at the location specified
	 */
	public boolean checkPathIsFile(String remotePath, ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.isFile(remotePath);
	}

	/**
	 * Checks if the path on the backend server is a folder or not
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the path is of a folder at the location specified
	 */
	public boolean checkPathIsFolder(ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.isDirectory(serviceDataVo.getServerUrl());
	}

	/**
	 * Checks if the path on the backend server is a folder or not
	 * @param remotePath Path of the folder on the server
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns 'true' if the path is of a folder at the location specified
	 */
	public boolean checkPathIsFolder(String remotePath, ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.isDirectory(remotePath);
	}

	/**
	 * Copies one file to another location specified by the arguments
	 * @param serviceDataVo Include all the connection required details
	 * @param fromNFSFilePath Specifies the path of the file to be copied
	 * @param toNFSFilePath Specifies the destination path of the copy
	 * @return Returns 'true' if the file was copied to new location successfully 
	 */
	public boolean copyFile(ServiceDataVO serviceDataVo, String fromNFSFilePath, String toNFSFilePath) {
		// Both paths pass through unchanged. The server URL only configures NasFileUtil and is not
		// prefixed to either path.
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.copyFile(fromNFSFilePath, toNFSFilePath);
	}

	/**
	 * Get file checksum for the file in the server
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns the checksum of the file, used for verifying file integrity
	 */
	public String getFileChecksum(ServiceDataVO serviceDataVo) {

		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		// The value is NasFileUtil's MD5 result. To check integrity, compare it with an MD5
		// computed in the same text form.
		return nfsUtil.getMd5Checksum(createFilePath(serviceDataVo));
	}

	/**
	 * Gives the checksum of the file at the given path, used to verify the file integrity 
	 * @param remotePath Contains the path of the file
	 * @param serviceDataVo Include all the connection required details
	 * @return Returns the checksum of the file, used for verifying file integrity
	 */
	public String getFileChecksum(String remotePath, ServiceDataVO serviceDataVo) {
		NasFileUtil nfsUtil = new NasFileUtil(serviceDataVo);
		return nfsUtil.getMd5Checksum(remotePath);
	}
}
