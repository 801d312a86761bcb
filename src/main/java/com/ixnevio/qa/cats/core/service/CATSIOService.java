/*
 * Exposes checks on local files and folders for test steps by forwarding each call to a static
 * helper in FileUtils2. Most operations come in pairs: one takes a path string directly, and the
 * other reads the path from the ServiceDataVO's server URL through getFileOrUrlPath. The
 * permission overloads end in getPermissions(Map), which turns the flag map into text. The class
 * keeps no instance state; only the static logger is shared.
 */
package com.ixnevio.qa.cats.core.service;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileUtils2;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.nio.file.attribute.BasicFileAttributes;
import java.util.Map;

public class CATSIOService {
	
	/**
	 * Protected and static, so subclasses log through this same instance, which is created for
	 * CATSIOService.class.
	 */
	protected static CATSLogger catsLogger = CATSLogger.getInstance(CATSIOService.class);
	
	/**
	 * Every VO overload gets its path here, from the server URL rather than the query or input
	 * parameter. A blank URL is only logged, and the value is still returned and handed to
	 * FileUtils2. A null VO throws NullPointerException at getServerUrl.
	 */
	protected String getFileOrUrlPath(ServiceDataVO serviceDataVo){
	if(TextUtils.hasBlank(new String[]{serviceDataVo.getServerUrl()}))
		catsLogger.info("SERVER_URL column is empty in ServiceDataSheet. Please provide the valid value in SERVER_URL column");
	return serviceDataVo.getServerUrl();
	}
	
	/**
	 * The only method that checks the VO for null; it returns null instead of failing. Otherwise
	 * it reads through readFileStrict, whose exceptions propagate. getFileAsStringByPath uses
	 * readFile instead, which declares no checked exception.
	 */
	public String getXMLFileAsStringByPath(ServiceDataVO serviceDataVo) throws Exception{
		if(TextUtils.hasNull(serviceDataVo)){
			catsLogger.info("ServiceDataVo is null ");
			return null;
		}
		return FileUtils2.readFileStrict(getFileOrUrlPath(serviceDataVo));
	}
	
	public String getFileAsStringByPath(ServiceDataVO serviceDataVo){
		return FileUtils2.readFile(getFileOrUrlPath(serviceDataVo));
	}
	
	public String getFileAsStringByPath(String filePath){
		return FileUtils2.readFile(filePath);
	}
	
	public String getFileAttributesAsString(ServiceDataVO serviceDataVo){
		return FileUtils2.getFileProperties(getFileOrUrlPath(serviceDataVo));
	}
	
	public String getFileAttributesAsString(String filePath){
		return FileUtils2.getFileProperties(filePath);
	}
	
	public BasicFileAttributes getFileAttributes(ServiceDataVO serviceDataVo){
		return FileUtils2.getFileAttributes(getFileOrUrlPath(serviceDataVo));
	}
	
	public BasicFileAttributes getFileAttributes(String filePath){
		return FileUtils2.getFileAttributes(filePath);
	}
	
	public long getFileSizeInBytes(ServiceDataVO serviceDataVo){
		return FileUtils2.getFileSize(getFileOrUrlPath(serviceDataVo));
	}
	
	public long getFileSizeInBytes(String filePath){
		return FileUtils2.getFileSize(filePath);
	}
	
	public String getCreatedDate(ServiceDataVO serviceDataVo){
		return FileUtils2.getCreationTime(getFileOrUrlPath(serviceDataVo));
	}
	
	public String getCreatedDate(String filePath){
		return FileUtils2.getCreationTime(filePath);
	}
	
	public String getUpdatedDate(String filePath){
		return FileUtils2.getLastModifiedTime(filePath);
	}
	
	public String getUpdatedDate(ServiceDataVO serviceDataVo){
		return FileUtils2.getLastModifiedTime(getFileOrUrlPath(serviceDataVo));
	}
	
   public String getLastAccessedDate(String filePath){
	return FileUtils2.getLastAccessTime(filePath);
   }
   
   public String getLastAccessedDate(ServiceDataVO serviceDataVo){
	return FileUtils2.getLastAccessTime(getFileOrUrlPath(serviceDataVo));
  }
   
  /**
   * Both overloads fetch the flag map from FileUtils2.getFilePermissions and format it with
   * getPermissions(Map).
   */
  public String getPermissions(ServiceDataVO serviceDataVo){
	return getPermissions(FileUtils2.getFilePermissions(getFileOrUrlPath(serviceDataVo)));
  }
	
  public String getPermissions(String filePath){
	return getPermissions(FileUtils2.getFilePermissions(filePath));
 }

	/**
	 * Formats a flag map as three lines in a fixed order. For READ=true, WRITE=false, EXECUTE=true
	 * the result is "READ :true\nWRITE :false\nEXECUTE :true\n". A key the map lacks prints as
	 * null, and a null map returns null rather than an empty string.
	 */
	public String getPermissions(Map<String,Boolean> map){
		if(map!=null){
			StringBuilder permissions=new StringBuilder();
			permissions.append("READ :"+map.get("READ")+"\n");
			permissions.append("WRITE :"+map.get("WRITE")+"\n");
			permissions.append("EXECUTE :"+map.get("EXECUTE")+"\n");
			return permissions.toString();
		}
		else{
			return null;
		}
	}
	
	/**
	 * Line counts are returned here as int, while CATSFTPService reports them as long.
	 */
	public int getFileLineCount(ServiceDataVO serviceDataVo){
		return FileUtils2.countLines(getFileOrUrlPath(serviceDataVo));
	}
	
	public int getFileLineCount(String filePath){
		return FileUtils2.countLines(filePath);
	}
	
	public String getFileCheckSum(String filePath){
		return FileUtils2.getMd5Checksum(filePath);
	}
	
	public String getFileCheckSum(ServiceDataVO serviceDataVo){
		return FileUtils2.getMd5Checksum(getFileOrUrlPath(serviceDataVo));
	}
	
	public String getFileFormat(String filePath){
		return FileUtils2.getFileType(filePath);
	}
	
	public String getFileFormat(ServiceDataVO serviceDataVo){
		return FileUtils2.getFileType(getFileOrUrlPath(serviceDataVo));
	}
	
	public boolean isExists(String filePath){
		return FileUtils2.fileExists(filePath);
	}

	/**
	 * Tests the path with isDirectory2, whereas isExists uses fileExists.
	 */
	public boolean isDirExist(String filePath){
		return FileUtils2.isDirectory2(filePath);
	}
	
	public boolean isExists(ServiceDataVO serviceDataVo){
		return FileUtils2.fileExists(getFileOrUrlPath(serviceDataVo));
	}
	
	public int getFilesCountInFolder(String filePath){
		return FileUtils2.countFilesInFolder(filePath);
	}
	
	public int getFilesCountInFolder(ServiceDataVO serviceDataVo){
		return FileUtils2.countFilesInFolder(getFileOrUrlPath(serviceDataVo));
	}
    
	/**
	 * Returns the VO's input parameter with no check or logging, unlike getFileOrUrlPath, which
	 * reads the server URL.
	 */
	protected String createInputParamFilePath(ServiceDataVO serviceDataVo){
		return serviceDataVo.getInputParam();
	}

	public String getFileExtension(ServiceDataVO serviceDataVo){
		return FileUtils2.getFileExtension(getFileOrUrlPath(serviceDataVo));
	}

	/**
	 * The access checks return Boolean objects, passing FileUtils2's result through unchanged.
	 */
	public Boolean getFolderReadAccess(ServiceDataVO serviceDataVo){
		return FileUtils2.isFolderReadable(getFileOrUrlPath(serviceDataVo));
	}

	public Boolean getFolderWriteAccess(ServiceDataVO serviceDataVo){
		return FileUtils2.isFolderWritable(getFileOrUrlPath(serviceDataVo));
	}

	public Boolean getFolderReadAccess(String path){
		return FileUtils2.isFolderReadable(path);
	}

	public Boolean getFolderWriteAccess(String path){
		return FileUtils2.isFolderWritable(path);
	}

	public Boolean getFileReadAccess(ServiceDataVO serviceDataVo){
		return FileUtils2.isFileReadable(getFileOrUrlPath(serviceDataVo));
	}

	public Boolean getFileWriteAccess(ServiceDataVO serviceDataVo){
		return FileUtils2.isFileWritable(getFileOrUrlPath(serviceDataVo));
	}

	public Boolean getFileReadAccess(String path){
		return FileUtils2.isFileReadable(path);
	}

	public Boolean getFileWriteAccess(String path){
		return FileUtils2.isFileWritable(path);
	}

	public String getFileExtension(String path){
		return FileUtils2.getFileExtension(path);
	}
}
