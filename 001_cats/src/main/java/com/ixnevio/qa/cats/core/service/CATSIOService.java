/*
 * Answers questions about a local file or folder, such as content, size, timestamps, permissions,
 * line count, MD5 checksum, type and extension, by delegating each one to a static FileManager
 * call. Most operations come in pairs: one takes a path string directly, and the other takes a
 * ServiceDataVO and first resolves the path through getFileOrUrlPath, which reads its server URL.
 * Instances keep no state of their own, only a shared static logger, so calls need no set order.
 */
package com.ixnevio.qa.cats.core.service;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileManager;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.nio.file.attribute.BasicFileAttributes;
import java.util.Map;

public class CATSIOService {

	/**
	 * Shared by every instance and, being protected, available to subclasses as well.
	 */
	protected static CATSLogger catsLogger = CATSLogger.getInstance(CATSIOService.class);

	/**
	 * A blank server URL is only logged, not rejected: the blank or null value is still returned
	 * and handed on to FileManager. A null serviceDataVo throws NullPointerException here when
	 * getServerUrl is called.
	 */
	protected String getFileOrUrlPath(ServiceDataVO serviceDataVo) {
		if (ValueUtils.anyBlank(serviceDataVo.getServerUrl())) {
			catsLogger.info("SERVER_URL column is empty in ServiceDataSheet. "
					+ "Please provide the valid value in SERVER_URL column");
		}
		return serviceDataVo.getServerUrl();
	}

	/**
	 * The only method that checks the ServiceDataVO for null, returning null instead of failing.
	 * It reads through the strict FileManager variant, and any exception from it propagates
	 * because this method declares throws Exception; getFileAsStringByPath below uses the
	 * non-strict read instead.
	 */
	public String getXMLFileAsStringByPath(ServiceDataVO serviceDataVo) throws Exception {
		if (ValueUtils.anyNull(serviceDataVo)) {
			catsLogger.info("ServiceDataVo is null ");
			return null;
		}
		return FileManager.readFileContentStrict(getFileOrUrlPath(serviceDataVo));
	}

	public String getFileAsStringByPath(ServiceDataVO serviceDataVo) {
		return FileManager.readFileContent(getFileOrUrlPath(serviceDataVo));
	}

	public String getFileAsStringByPath(String filePath) {
		return FileManager.readFileContent(filePath);
	}

	public String getFileAttributesAsString(ServiceDataVO serviceDataVo) {
		return FileManager.getFileProperties(getFileOrUrlPath(serviceDataVo));

	}

	public String getFileAttributesAsString(String filePath) {
		return FileManager.getFileProperties(filePath);

	}

	public BasicFileAttributes getFileAttributes(ServiceDataVO serviceDataVo) {
		return FileManager.getFileAttributes(getFileOrUrlPath(serviceDataVo));
	}

	public BasicFileAttributes getFileAttributes(String filePath) {
		return FileManager.getFileAttributes(filePath);
	}

	public long getFileSizeInBytes(ServiceDataVO serviceDataVo) {
		return FileManager.getFileSize(getFileOrUrlPath(serviceDataVo));
	}

	public long getFileSizeInBytes(String filePath) {
		return FileManager.getFileSize(filePath);
	}

	public String getCreatedDate(ServiceDataVO serviceDataVo) {
		return FileManager.getCreationTime(getFileOrUrlPath(serviceDataVo));
	}

	public String getCreatedDate(String filePath) {
		return FileManager.getCreationTime(filePath);
	}

	public String getUpdatedDate(String filePath) {
		return FileManager.getLastModifiedTime(filePath);
	}

	public String getUpdatedDate(ServiceDataVO serviceDataVo) {
		return FileManager.getLastModifiedTime(getFileOrUrlPath(serviceDataVo));
	}

	public String getLastAccessedDate(String filePath) {
		return FileManager.getLastAccessTime(filePath);
	}

	public String getLastAccessedDate(ServiceDataVO serviceDataVo) {
		return FileManager.getLastAccessTime(getFileOrUrlPath(serviceDataVo));
	}

	public String getPermissions(ServiceDataVO serviceDataVo) {
		Map<String, Boolean> map = FileManager.getFilePermissions(getFileOrUrlPath(serviceDataVo));
		return getPermissions(map);
	}

	public String getPermissions(String filePath) {
		Map<String, Boolean> map = FileManager.getFilePermissions(filePath);
		return getPermissions(map);
	}

	/**
	 * Renders the flags as three lines in the fixed order READ, WRITE, EXECUTE. A missing key
	 * prints as null, so {READ=true, WRITE=false} gives "READ :true\nWRITE :false\nEXECUTE
	 * :null\n". A null map returns null, and the two overloads above pass FileManager's map here
	 * unchecked.
	 */
	public String getPermissions(Map<String, Boolean> map) {
		if (null != map) {
			StringBuilder permissions = new StringBuilder();
			permissions.append("READ :" + map.get("READ") + "\n");
			permissions.append("WRITE :" + map.get("WRITE") + "\n");
			permissions.append("EXECUTE :" + map.get("EXECUTE") + "\n");
			return permissions.toString();
		} else {
			return null;
		}
	}

	public int getFileLineCount(ServiceDataVO serviceDataVo) {
		return FileManager.countFileLines(getFileOrUrlPath(serviceDataVo));
	}

	public int getFileLineCount(String filePath) {
		return FileManager.countFileLines(filePath);
	}

	public String getFileCheckSum(String filePath) {
		return FileManager.getFileMd5Checksum(filePath);
	}

	public String getFileCheckSum(ServiceDataVO serviceDataVo) {
		return FileManager.getFileMd5Checksum(getFileOrUrlPath(serviceDataVo));
	}

	public String getFileFormat(String filePath) {
		return FileManager.getFileType(filePath);
	}

	public String getFileFormat(ServiceDataVO serviceDataVo) {
		return FileManager.getFileType(getFileOrUrlPath(serviceDataVo));
	}

	public boolean isExists(String filePath) {
		return FileManager.fileExists(filePath);
	}

	/**
	 * The folder check goes through FileManager.isDirectory2, and unlike most checks here it has
	 * no ServiceDataVO overload.
	 */
	public boolean isDirExist(String filePath) {
		return FileManager.isDirectory2(filePath);
	}

	public boolean isExists(ServiceDataVO serviceDataVo) {
		return FileManager.fileExists(getFileOrUrlPath(serviceDataVo));
	}

	public int getFilesCountInFolder(String filePath) {
		return FileManager.countFilesInFolder(filePath);
	}

	public int getFilesCountInFolder(ServiceDataVO serviceDataVo) {
		return FileManager.countFilesInFolder(getFileOrUrlPath(serviceDataVo));
	}

	/**
	 * Unlike the other helpers, which resolve the server URL, this returns the input parameter
	 * column unchanged; it is protected so subclasses can read that path.
	 */
	protected String createInputParamFilePath(ServiceDataVO serviceDataVo) {
		// return INPUT_PARAMETER field path

		return serviceDataVo.getInputParam();

	}

	public String getFileExtension(ServiceDataVO serviceDataVo) {
		return FileManager.getFileExtension(getFileOrUrlPath(serviceDataVo));

	}

	/**
	 * Folder and file access checks return the boxed Boolean from FileManager unchanged, unlike
	 * the primitive boolean returned by isExists.
	 */
	public Boolean getFolderReadAccess(ServiceDataVO serviceDataVo) {
		return FileManager.canReadFolder(getFileOrUrlPath(serviceDataVo));
	}

	public Boolean getFolderWriteAccess(ServiceDataVO serviceDataVo) {
		return FileManager.canWriteFolder(getFileOrUrlPath(serviceDataVo));
	}
	
	public Boolean getFolderReadAccess(String path) {
		return FileManager.canReadFolder(path);
	}

	public Boolean getFolderWriteAccess(String path) {
		return FileManager.canWriteFolder(path);
	}

	public Boolean getFileReadAccess(ServiceDataVO serviceDataVo) {
		return FileManager.canReadFile(getFileOrUrlPath(serviceDataVo));
	}

	public Boolean getFileWriteAccess(ServiceDataVO serviceDataVo) {
		return FileManager.canWriteFile(getFileOrUrlPath(serviceDataVo));
	}
	
	public Boolean getFileReadAccess(String path) {
		return FileManager.canReadFile(path);
	}

	public Boolean getFileWriteAccess(String path) {
		return FileManager.canWriteFile(path);
	}
	public String getFileExtension(String path) {
		return FileManager.getFileExtension(path);
	}
}
