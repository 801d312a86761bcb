/*
 * Wraps FTP operations on a remote file or folder for test steps. Every public method builds a new
 * FtpFileManager from the given ServiceDataVO, forwards one call to it and returns its result
 * unchanged. Most operations come in pairs: one overload takes the remote path explicitly, and the
 * other derives it from the VO's query parameter through createFilePath or createFolderPath. No
 * manager is kept between calls, so the only state shared across methods is the static logger.
 */
package com.ixnevio.qa.cats.core.service;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FtpFileManager;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.util.HashMap;

public class CATSFTPService {

	/**
	 * One logger shared by all instances. Only the two path builders write to it, logging each
	 * path they produce.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSFTPService.class);

	/**
	 * Derives the remote path for the VO-only overloads from the VO's query parameter alone, so a
	 * query parameter of "/in/a.csv" yields "/in/a.csv". If getQueryParam returns null,
	 * StringBuilder.append writes the text "null", so the path becomes the string "null" rather
	 * than a null reference.
	 */
	private String createFilePath(ServiceDataVO serviceDataVo){
		StringBuilder strBuff=new StringBuilder();
		strBuff.append(serviceDataVo.getQueryParam());
		catsLogger.info("Created File Path"+strBuff.toString());
		return strBuff.toString();
	}

	/**
	 * Builds the folder path the same way as createFilePath, from the query parameter, and logs it
	 * under a different message. For the same VO the two results are identical.
	 */
	private String createFolderPath(ServiceDataVO serviceDataVo){
		StringBuilder strBuff=new StringBuilder();
		strBuff.append(serviceDataVo.getQueryParam());
		catsLogger.info("Created Folder Path"+strBuff.toString());
		return strBuff.toString();
	}
	
	/**
	 * This method takes the remote path first and the local path second, but uploadFile receives
	 * them as local then remote. Callers must follow this method's order, not uploadFile's.
	 */
	public boolean upload(ServiceDataVO serviceDataVO, String remotePath, String localPath) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.uploadFile(localPath, remotePath);
	}

	/**
	 * Deletes the file named by the VO's query parameter. The boolean is whatever
	 * FtpFileManager.deleteFile reports.
	 */
	public boolean deleteFile(ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.deleteFile(createFilePath(serviceDataVO));
	}

	/**
	 * Works like the VO-only overload but uses the explicit path, so the query parameter is not
	 * read. The VO is still passed to the FtpFileManager constructor.
	 */
	public boolean deleteFile(String path,ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.deleteFile(path);
	}

	/**
	 * Resolves the folder from the query parameter and sends it to deleteFolder, not deleteFile.
	 */
	public boolean deleteFolder(ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.deleteFolder(createFolderPath(serviceDataVO));
	}

	public boolean deleteFolder(String path,ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.deleteFolder(path);
	}

	/**
	 * Unlike upload, the remote and local paths reach downloadFile in the order they arrive.
	 */
	public boolean download(ServiceDataVO serviceDataVO, String remotePath, String localPath) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.downloadFile(remotePath, localPath);
	}

	/**
	 * File and folder existence checks both use FtpFileManager.exists. checkFileExists and
	 * checkFolderExists differ only in which path builder runs, and both builders give the same
	 * string.
	 */
	public boolean checkFileExists(ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.exists(createFilePath(serviceDataVO));
	}

	public boolean checkFileExists(String path, ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.exists(path);
	}

	public boolean checkFolderExists(ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.exists(createFolderPath(serviceDataVO));
	}

	public boolean checkFolderExists(String path, ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.exists(path);
	}

	/**
	 * Returns the size as a long straight from getFileSize. This class does no unit conversion.
	 */
	public long getFileSizeInBytes(ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.getFileSize(createFilePath(serviceDataVO));
	}

	public long getFileSizeInBytes(String path,ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.getFileSize(path);
	}

	public long getFileLineCount(ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.countLines(createFilePath(serviceDataVO));
	}

	public long getFileLineCount(String path,ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.countLines(path);
	}

	/**
	 * Counts the files under the path built by createFilePath rather than createFolderPath. Both
	 * return the query parameter, so the folder counted is the same either way.
	 */
	public long getFilesCountInFolder(ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.countFiles(createFilePath(serviceDataVO));
	}

	public long getFilesCountInFolder(String path,ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.countFiles(path);
	}

	/**
	 * File and folder last-modified lookups both go through getModifiedTime and return its string
	 * unchanged. Any date formatting is done inside FtpFileManager.
	 */
	public String getFileLastModifiedDate(ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.getModifiedTime(createFilePath(serviceDataVo));
	}

	public String getFileLastModifiedDate(String path,ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.getModifiedTime(path);
	}

	public String getFolderLastModifiedDate(ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.getModifiedTime(createFolderPath(serviceDataVo));
	}

	public String getFolderLastModifiedDate(String path,ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.getModifiedTime(path);
	}

	/**
	 * Returns the permission map from FtpFileManager.getPermissions unchanged. The hasFile and
	 * hasFolder methods below instead ask for single flags through canRead, canWrite and
	 * canExecute.
	 */
	public HashMap<String, Boolean> getPermissions(ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.getPermissions(createFilePath(serviceDataVo));
	}

	public HashMap<String, Boolean> getPermissions(String path,ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.getPermissions(path);
	}
	
	public boolean hasFileReadPermission(ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.canRead(createFilePath(serviceDataVo));
	}

	public boolean hasFileReadPermission(String path,ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.canRead(path);
	}
	
	public boolean hasFolderReadPermission(ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.canRead(createFolderPath(serviceDataVo));
	}

	public boolean hasFolderReadPermission(String path,ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.canRead(path);
	}
	
	public boolean hasFileWritePermission(ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.canWrite(createFilePath(serviceDataVo));
	}

	public boolean hasFileWritePermission(String path,ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.canWrite(path);
	}
	
	public boolean hasFolderWritePermission(ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.canWrite(createFolderPath(serviceDataVo));
	}

	public boolean hasFolderWritePermission(String path,ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.canWrite(path);
	}
	
	public boolean hasFileExecutePermission(ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.canExecute(createFilePath(serviceDataVo));
	}

	public boolean hasFileExecutePermission(String path,ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.canExecute(path);
	}
	
	public boolean hasFolderExecutePermission(ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.canExecute(createFolderPath(serviceDataVo));
	}

	public boolean hasFolderExecutePermission(String path,ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.canExecute(path);
	}


	/**
	 * The file and folder attribute methods share getFileInfo and differ only in the path builder
	 * they use.
	 */
	public String getFileAttributesAsString(ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.getFileInfo(createFilePath(serviceDataVo));
	}

	public String getFileAttributesAsString(String path,ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.getFileInfo(path);
	}

	public String getFolderAttributesAsString(ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.getFileInfo(createFolderPath(serviceDataVo));
	}

	public String getFolderAttributesAsString(String path,ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.getFileInfo(path);
	}

	public String getFileFormat(ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.detectFileType(createFilePath(serviceDataVo));
	}

	public String getFileFormat(String path,ServiceDataVO serviceDataVO) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVO);
		return ftpUtil.detectFileType(path);
	}

	
	/**
	 * The text form of the permissions comes from getPermissionsText, not from the map that
	 * getPermissions returns.
	 */
	public String getFilePermissionsAsString(ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.getPermissionsText(createFilePath(serviceDataVo));
	}

	public String getFilePermissionsAsString(String path,ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.getPermissionsText(path);
	}

	public String getFolderPermissionsAsString(ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.getPermissionsText(createFolderPath(serviceDataVo));
	}

	public String getFolderPermissionsAsString(String path,ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.getPermissionsText(path);
	}
	
	public String getFileCheckSum(String path,ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.getFileMd5(path);
	}
	
	public String getFileCheckSum(ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.getFileMd5(createFilePath(serviceDataVo));
	}
	
	/**
	 * FtpFileManager.getFileExtension takes the extension from the path string. The VO overload
	 * below uses the query parameter as that string.
	 */
	public String getFileExtension(String path,ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.getFileExtension(path);
	}
	
	public String getFileExtension(ServiceDataVO serviceDataVo) {
		FtpFileManager ftpUtil=new FtpFileManager(serviceDataVo);
		return ftpUtil.getFileExtension(createFilePath(serviceDataVo));
	}

}
