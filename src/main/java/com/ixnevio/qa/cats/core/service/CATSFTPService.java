/*
 * Runs checks and transfers against a remote FTP location: upload, download, delete, existence,
 * size, line and file counts, modification time, permissions, attributes, type, MD5 checksum and
 * extension. Every public method builds a fresh FtpConnection from the ServiceDataVO and makes one
 * call on it, so nothing is kept between calls and they can run in any order. Most operations have
 * one form that takes the remote path from the VO's query parameter, through createFilePath or
 * createFolderPath. Another form takes an explicit path but still uses the VO to build the
 * connection.
 */
package com.ixnevio.qa.cats.core.service;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FtpConnection;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.util.HashMap;

public class CATSFTPService {
	/**
	 * Used only by the two path builders below, to record each resolved path.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSFTPService.class);

	/**
	 * Builds the remote file path from the query parameter alone. StringBuilder.append turns a
	 * null parameter into the text "null", so a missing value yields the path "null" rather than
	 * an exception.
	 */
	private String createFilePath(ServiceDataVO serviceDataVo) {
		StringBuilder strBuff = new StringBuilder();
		strBuff.append(serviceDataVo.getQueryParam());
		catsLogger.info("Created File Path" + strBuff.toString());
		return strBuff.toString();
	}

	/**
	 * Gives the same result as createFilePath, the query parameter as it is; only the log text
	 * differs, so the file and folder variants below address the same path and differ only in
	 * intent.
	 */
	private String createFolderPath(ServiceDataVO serviceDataVo) {
		StringBuilder strBuff = new StringBuilder();
		strBuff.append(serviceDataVo.getQueryParam());
		catsLogger.info("Created Folder Path" + strBuff.toString());

		return strBuff.toString();
	}

	/**
	 * Parameters come as remote then local, but FtpConnection.uploadFile takes local then remote,
	 * so the order is swapped here; the returned boolean comes straight from uploadFile.
	 */
	public boolean upload(ServiceDataVO serviceDataVO,String remotePath,String localPath) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.uploadFile(localPath,remotePath);

	}

	/**
	 * Deletes the file named by the query parameter; the overload below takes the path directly
	 * but still needs the VO to build the connection.
	 */
	public boolean deleteFile(ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.deleteFile(createFilePath(serviceDataVO));

	}
	public boolean deleteFile(String path, ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.deleteFile(path);
	}
	/**
	 * Folder deletion goes through deleteDirectory rather than deleteFile.
	 */
	public boolean deleteFolder(ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.deleteDirectory(createFolderPath(serviceDataVO));

	}
	public boolean deleteFolder(String path, ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.deleteDirectory(path);
	}
	/**
	 * Unlike upload, the parameter order already matches downloadFile: remote source first, local
	 * target second.
	 */
	public boolean download(ServiceDataVO serviceDataVO,String remotePath, String localPath) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.downloadFile(remotePath,localPath);
		
	}

	/**
	 * File and folder existence both use FtpConnection.exists, so checkFileExists and
	 * checkFolderExists give the same answer for the same path.
	 */
	public boolean checkFileExists(ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.exists(createFilePath(serviceDataVO));
	}
	public boolean checkFileExists(String path, ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.exists(path);
	}
	public boolean checkFolderExists(ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.exists(createFolderPath(serviceDataVO));
	}
	public boolean checkFolderExists(String path, ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.exists(path);
	}

	public long getFileSizeInBytes(ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.getFileSize(createFilePath(serviceDataVO));
	}
	public long getFileSizeInBytes(String path, ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.getFileSize(path);
	}
	public long getFileLineCount(ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.countLines(createFilePath(serviceDataVO));
	}
	public long getFileLineCount(String path, ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.countLines(path);
	}

	/**
	 * The VO form resolves the folder through createFilePath, which yields the same
	 * query-parameter string that createFolderPath would, so the count is taken on that path.
	 */
	public long getFilesCountInFolder(ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.countFiles(createFilePath(serviceDataVO));
	}
	public long getFilesCountInFolder(String path, ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.countFiles(path);
	}

	public String getFileLastModifiedDate(ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.getModifiedTime(createFilePath(serviceDataVo));
	}

	public String getFileLastModifiedDate(String path, ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.getModifiedTime(path);
	}
	/**
	 * Folder and file modification times both come from getModifiedTime; only the path builder
	 * differs.
	 */
	public String getFolderLastModifiedDate(ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.getModifiedTime(createFolderPath(serviceDataVo));
	}
	public String getFolderLastModifiedDate(String path, ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.getModifiedTime(path);
	}
	//For File and folder
	public HashMap<String, Boolean> getPermissions(ServiceDataVO serviceDataVo) {
		// Returns FtpConnection's flag map unchanged. The VO form resolves the path through
		// createFilePath, and because both builders return the query parameter, it serves folders
		// as well.
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.getPermissions(createFilePath(serviceDataVo));
	}
	public HashMap<String, Boolean> getPermissions(String path, ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.getPermissions(path);
	}
	/**
	 * The read, write and execute checks below pair file and folder forms that call the same
	 * canRead, canWrite or canExecute method, so each pair differs only in which builder supplies
	 * the path.
	 */
	public boolean hasFileReadPermission(ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.canRead(createFilePath(serviceDataVo));
	}

	public boolean hasFileReadPermission(String path, ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.canRead(path);
	}
	public boolean hasFolderReadPermission(ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.canRead(createFolderPath(serviceDataVo));
	}

	public boolean hasFolderReadPermission(String path, ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.canRead(path);
	}
	public boolean hasFileWritePermission(ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.canWrite(createFilePath(serviceDataVo));
	}

	public boolean hasFileWritePermission(String path, ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.canWrite(path);
	}
	public boolean hasFolderWritePermission(ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.canWrite(createFolderPath(serviceDataVo));
	}

	public boolean hasFolderWritePermission(String path, ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.canWrite(path);
	}
	public boolean hasFileExecutePermission(ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.canExecute(createFilePath(serviceDataVo));
	}

	public boolean hasFileExecutePermission(String path, ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.canExecute(path);
	}
	public boolean hasFolderExecutePermission(ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.canExecute(createFolderPath(serviceDataVo));
	}

	public boolean hasFolderExecutePermission(String path, ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.canExecute(path);
	}
	/**
	 * Folder attributes reuse getFileProperties, the same call used for files.
	 */
	public String getFileAttributesAsString(ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.getFileProperties(createFilePath(serviceDataVo));
	}
	public String getFileAttributesAsString(String path, ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.getFileProperties(path);
	}
	public String getFolderAttributesAsString(ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.getFileProperties(createFolderPath(serviceDataVo));
	}
	public String getFolderAttributesAsString(String path, ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.getFileProperties(path);
	}
	public String getFileFormat(ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.detectFileType(createFilePath(serviceDataVo));
	}
	public String getFileFormat(String path, ServiceDataVO serviceDataVO) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVO);
		return ftpUtil.detectFileType(path);
	}

	/**
	 * String form of the permissions, taken from FtpConnection.getFilePermissions, as opposed to
	 * the map returned by getPermissions.
	 */
	public String getFilePermissionsAsString(ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.getFilePermissions(createFilePath(serviceDataVo));
	}

	public String getFilePermissionsAsString(String path, ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.getFilePermissions(path);
	}
	public String getFolderPermissionsAsString(ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.getFilePermissions(createFolderPath(serviceDataVo));
	}
	public String getFolderPermissionsAsString(String path, ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.getFilePermissions(path);
	}

	/**
	 * The checksum is computed by FtpConnection.getMd5Checksum on the remote path. Each call
	 * builds its own FtpConnection, so repeated checks on one file build a new one every time.
	 */
	public String getFileCheckSum(String path, ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.getMd5Checksum(path);
	}
	public String getFileCheckSum(ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.getMd5Checksum(createFilePath(serviceDataVo));
	}
	public String getFileExtension(String path, ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.getFileExtension(path);
	}
	/**
	 * The extension comes from FtpConnection.getFileExtension on the query-parameter path, as with
	 * the explicit-path form above.
	 */
	public String getFileExtension(ServiceDataVO serviceDataVo) {
		FtpConnection ftpUtil = new FtpConnection(serviceDataVo);
		return ftpUtil.getFileExtension(createFilePath(serviceDataVo));
	}

}
