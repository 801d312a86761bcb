/*
 * Exposes SFTP file and folder operations as thin wrappers: each public method builds a new
 * CATSSFTPUtilities from the given ServiceDataVO and returns that utility's result unchanged. Most
 * operations come in pairs, one overload taking an explicit path and the other deriving it from
 * the value object. Derived file paths come from the query param and most derived folder paths
 * come from createFolderPath. Apart from a static logger the class keeps no state between calls,
 * so the methods need no particular call order and no instance holds a utility across calls.
 */
package com.ixnevio.qa.cats.core.service;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSSFTPUtilities;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.util.HashMap;

public class CATSSFTPService {

	/**
	 * Static logger shared by all instances; the input and folder path helpers write each path
	 * they build to it at error level.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSFTPService.class);

	 /**
	  * Derives a file path from the value object's query param alone, without the server URL;
	  * every file overload that takes no path argument routes through here.
	  */
	 private String createFilePath(ServiceDataVO serviceDataVo) {
			StringBuffer strBuff = new StringBuffer();
			// If getQueryParam returns null, StringBuffer.append writes the four characters null,
			// so callers get the path "null" rather than an exception.
			strBuff.append(serviceDataVo.getQueryParam());
			return strBuff.toString();
	 }
	 
	 private String createInputFilePath(ServiceDataVO serviceDataVo) {
			StringBuffer strBuff = new StringBuffer();
			strBuff.append(serviceDataVo.getInputParam());
			catsLogger.error("Created File Path" + strBuff.toString());
			return strBuff.toString();
		}
	 
	 
	 /**
		 * Uploads the local file to the remote path
		 * 1)serviceDataVo
		 * 2)existing local file path 
		 * 3)remote destination file path
		 */
		public boolean upload(ServiceDataVO serviceDataVo,
				String localPath, String remotePath) {

			// localPath goes first and remotePath second, matching this method's own parameter
			// order; the boolean is whatever uploadFile reports.
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.uploadFile(localPath, remotePath);
		}
		
		/**
		 * Deletes the remote file named by the query param.
		 */
		public boolean deleteFile(ServiceDataVO serviceDataVo) {

			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.deleteFile(createFilePath(serviceDataVo));
		}
		
		public boolean deleteFile( String path,ServiceDataVO serviceDataVo) {
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.deleteFile(path);
		}
		
		/**
		 * Folder deletion reuses the same deleteFile call as files; only the path source differs,
		 * since this overload takes it from createFolderPath.
		 */
		public boolean deleteFolder(ServiceDataVO serviceDataVo) {

			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.deleteFile(createFolderPath(serviceDataVo));
		}
		

		public boolean deleteFolder( String path,ServiceDataVO serviceDataVo) {

			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.deleteFile(path);
		}
		/**
		 * Downloads the remote file to the local path
		 * 1)serviceDataVo
		 * 2)existing remote file path
		 * 3)local destination path
		 */
		public boolean download(ServiceDataVO serviceDataVo,String remotePath, String localPath) {
			// This method takes remotePath before localPath but hands downloadFile localPath
			// first, so keep both orders in mind when changing either signature.
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.downloadFile(localPath, remotePath);
		}

		/**
		 * Every folder overload without a path argument goes through this helper, except
		 * getFilesCountInFolder, which uses createFilePath.
		 */
		private String createFolderPath(ServiceDataVO serviceDataVo) {
			StringBuffer strBuff = new StringBuffer();
			strBuff.append(serviceDataVo);
			catsLogger.error("Created Folder Path" + strBuff.toString());
			return strBuff.toString();
		}
		
		//***********************************EXISTS******************************************************
		
		
		public boolean checkFileExists(ServiceDataVO serviceDataVo) {

			// Existence is tested on the query-param path, with the result taken straight from
			// exists.
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.exists(createFilePath(serviceDataVo));
		}
		
		public boolean checkFileExists(String path,ServiceDataVO serviceDataVo) {
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.exists(path);
		}
		
		/**
		 * Uses the same exists call as the file check; the file and folder variants differ only in
		 * how the path is derived.
		 */
		public boolean checkFolderExists(ServiceDataVO serviceDataVo) {

			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.exists(createFolderPath(serviceDataVo));
		}
		

		public boolean checkFolderExists( String path,ServiceDataVO serviceDataVo) {

			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.exists(path);
		}
		
		//****************************************SIZE*****************************************************************
		
public long  getFileSizeInBytes(ServiceDataVO serviceDataVo) {

			// Size in bytes as getFileSize reports it for the query-param path, returned as a
			// long.
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.getFileSize(createFilePath(serviceDataVo));
		}
		
		public long getFileSizeInBytes(String path,ServiceDataVO serviceDataVo) {
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.getFileSize(path);
		}
		
		//****************************************LINE COUNT**************************************************************
		
		
public long  getFileLineCount (ServiceDataVO serviceDataVo) {

			// Line count comes from countLines on the remote file; the long return type lets
			// counts beyond int range pass through.
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.countLines(createFilePath(serviceDataVo));
		}
		
		public long getFileLineCount(String path,ServiceDataVO serviceDataVo) {
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.countLines(path);
		}
//******************************************************FILE COUNT*****************************************************************	
		
public long getFilesCountInFolder (ServiceDataVO serviceDataVo) {

	// Counts the children of the folder named by the query param, because this no-path overload
	// uses createFilePath rather than createFolderPath.
	CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
	return sftpUtil.getChildCount(createFilePath(serviceDataVo));
}

public long getFilesCountInFolder (String path,ServiceDataVO serviceDataVo) {

	CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
	return sftpUtil.getChildCount(path);
}
		
		
//*******************************************************LAST MODIFIED DATE******************************************************************	
		
		
		/**
		 * 
		 * @param serviceDataVo
		 * @return lastModifiedDate in String format
		 */
		public String getFileLastModifiedDate(ServiceDataVO serviceDataVo) {

			// The last-modified date arrives as a String already formatted by getLastModified; no
			// parsing or conversion happens here.
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.getLastModified(createFilePath(serviceDataVo));
		}
		
		/**
		 * 
		 * @param path
		 * @param serviceDataVo
		 * @return lastModifiedDate in String format
		 */
		public String getFileLastModifiedDate(String path,ServiceDataVO serviceDataVo) {

			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.getLastModified(path);
		}
		
		/**
		 * 
		 * @param serviceDataVo
		 * @return lastModifiedDate in String format
		 */
		public String getFolderLastModifiedDate(ServiceDataVO serviceDataVo) {

			// Folder variant of the last-modified lookup, with the path taken from
			// createFolderPath.
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.getLastModified(createFolderPath(serviceDataVo));
		}
		
		/**
		 * 
		 * @param path
		 * @param serviceDataVo
		 * @return lastModifiedDate in String format
		 */
		public String getFolderLastModifiedDate(String path,ServiceDataVO serviceDataVo) {

			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.getLastModified(path);
		}
		
		
		//*******************************************************FILE PERMISSIONS***************************************************************************************

		public HashMap<String, Boolean>  getPermissions (ServiceDataVO serviceDataVo) {

			// Returns the String-to-Boolean permission map built by getPermissions for the
			// query-param path, passing the same map object back without copying it.
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.getPermissions(createFilePath(serviceDataVo));
		}
		
		public HashMap<String, Boolean> getPermissions(String path,ServiceDataVO serviceDataVo) {
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.getPermissions(path);
		}
		
		
		/**
		 * Read permission for the file at the query-param path, as isReadable reports it.
		 */
		public boolean hasFileReadPermission (ServiceDataVO serviceDataVo) {

			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.isReadable(createFilePath(serviceDataVo));
		}
		
		public boolean hasFileReadPermission(String path,ServiceDataVO serviceDataVo) {
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.isReadable(path);
		}
		
		
		/**
		 * Folder read check; the same isReadable call, with the path from createFolderPath.
		 */
		public boolean hasFolderReadPermission (ServiceDataVO serviceDataVo) {

			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.isReadable(createFolderPath(serviceDataVo));
		}
		
		public boolean hasFolderReadPermission(String path,ServiceDataVO serviceDataVo) {
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.isReadable(path);
		}
		
		
		/**
		 * Write permission for the query-param file, taken from isWritable.
		 */
		public boolean hasFileWritePermission (ServiceDataVO serviceDataVo) {

			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.isWritable(createFilePath(serviceDataVo));
		}
		
		public boolean hasFileWritePermission(String path,ServiceDataVO serviceDataVo) {
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.isWritable(path);
		}
		
		
		public boolean hasFolderWritePermission (ServiceDataVO serviceDataVo) {

			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.isWritable(createFolderPath(serviceDataVo));
		}
		
		public boolean hasFolderWritePermission(String path,ServiceDataVO serviceDataVo) {
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.isWritable(path);
		}
		
		
		/**
		 * Execute permission for a file is answered by resolveAndRelease on the query-param path.
		 */
		public boolean hasFileExecutePermission (ServiceDataVO serviceDataVo) {

			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.resolveAndRelease(createFilePath(serviceDataVo));
		}
		
		public boolean hasFileExecutePermission(String path,ServiceDataVO serviceDataVo) {
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.resolveAndRelease(path);
		}
		
		
		/**
		 * Folder execute check; the same resolveAndRelease call, applied to the createFolderPath
		 * result.
		 */
		public boolean hasFolderExecutePermission (ServiceDataVO serviceDataVo) {

			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.resolveAndRelease(createFolderPath(serviceDataVo));
		}
		
		public boolean hasFolderExecutePermission(String path,ServiceDataVO serviceDataVo) {
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.resolveAndRelease(path);
		}
		
		
		//*******************************************************ATTRIBUTES***************************************************************************************
		
		
		public String getFileAttributesAsString(ServiceDataVO serviceDataVo) {

			// Returns the attribute description string that describeAttributes builds for the
			// query-param path.
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.describeAttributes(createFilePath(serviceDataVo));
		}
		
		public String getFileAttributesAsString(String path,ServiceDataVO serviceDataVo) {
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.describeAttributes(path);
		}
		
		
		public String getFolderAttributesAsString(ServiceDataVO serviceDataVo) {

			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.describeAttributes(createFolderPath(serviceDataVo));
		}
		
		public String getFolderAttributesAsString(String path,ServiceDataVO serviceDataVo) {
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.describeAttributes(path);
		}
		
		
		/**
		 * The format comes from getFileType, which is a separate call from getFileExtension below,
		 * so the two results need not match.
		 */
		public String getFileFormat(ServiceDataVO serviceDataVo) {

			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.getFileType(createFilePath(serviceDataVo));
		}
		
		public String getFileFormat(String path,ServiceDataVO serviceDataVo) {
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.getFileType(path);
		}
		
		
		/**
		 * Permission text for the query-param file, from describePermissions, as opposed to the
		 * map that getPermissions returns.
		 */
		public String getFilePermissionsAsString(ServiceDataVO serviceDataVo) {

			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.describePermissions(createFilePath(serviceDataVo));
		}
		
		public String getFilePermissionsAsString(String path,ServiceDataVO serviceDataVo) {
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.describePermissions(path);
		}
		
		
		public String getFolderPermissionsAsString(ServiceDataVO serviceDataVo) {

			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.describePermissions(createFolderPath(serviceDataVo));
		}
		
		public String getFolderPermissionsAsString(String path,ServiceDataVO serviceDataVo) {
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.describePermissions(path);
		}
		
		
		/**
		 * The checksum is the MD5 hash string that getMd5Hash returns for the given path.
		 */
		public String getFileCheckSum(String path,ServiceDataVO serviceDataVo) {
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.getMd5Hash(path);
		}
		
		public String getFileCheckSum(ServiceDataVO serviceDataVo) {

			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.getMd5Hash(createFilePath(serviceDataVo));
		}
		
		
		public String getFileExtension(String path,ServiceDataVO serviceDataVo) {
			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.getFileExtension(path);
		}
		
		/**
		 * Extension of the file named by the query param, as getFileExtension derives it.
		 */
		public String getFileExtension(ServiceDataVO serviceDataVo) {

			CATSSFTPUtilities sftpUtil = new CATSSFTPUtilities(serviceDataVo);
			return sftpUtil.getFileExtension(createFilePath(serviceDataVo));
		}
}
