/*
 * Defines the sftp. action names as compile-time string constants, each made by joining the shared
 * prefix to an operation name, so UPLOAD is "sftp.Upload". The operation names repeat the ftp. set
 * exactly, so a lookup keyed on the full string tells the two protocols apart by prefix alone. The
 * values are copied into callers at compile time, so changing one means rebuilding those callers
 * too.
 */
package com.ixnevio.qa.cats.core.framework;

public class ActionNameSFTP {

	/**
	 * Kept private so that only the combined names are exposed; the trailing dot separates prefix
	 * and operation.
	 */
	private static final String SFTP = "sftp.";
	public static final String CHECKFILEEXISTS = SFTP + "CheckFileExists";
	public static final String CHECKFOLDEREXISTS = SFTP + "CheckFolderExists";
	public static final String DELETEFILE = SFTP + "DeleteFile";
	public static final String DELETEFOLDER = SFTP + "DeleteFolder";
	public static final String DOWNLOAD = SFTP + "Download";
	public static final String GETFILEATTRIBUTES = SFTP + "GetFileAttributes";
	public static final String GETFILECHECKSUM = SFTP + "GetFileCheckSum";
	public static final String GETFILEFORMAT = SFTP + "GetFileFormat";
	public static final String GETFILELASTMODIFIEDDATE = SFTP + "GetFileLastModifiedDate";
	public static final String GETFILELINECOUNT = SFTP + "GetFileLineCount";
	public static final String GETFILEPERMISSIONS = SFTP + "GetFilePermissions";
	public static final String GETFILESCOUNTINFOLDER = SFTP + "GetFilesCountInFolder";
	public static final String GETFILESIZEINBYTES = SFTP + "GetFileSizeInBytes";
	public static final String GETFILEEXTENSION = SFTP + "GetFileExtension";
	public static final String GETFOLDERATTRIBUTES = SFTP + "GetFolderAttributes";
	public static final String GETFOLDERLASTMODIFIEDDATE = SFTP + "GetFolderLastModifiedDate";
	public static final String GETFOLDERPERMISSIONS = SFTP + "GetFolderPermissions";
	/**
	 * Permission checks come in read, write and execute forms for both files and folders, six
	 * names in all, for example "sftp.HasFolderExecutePermission".
	 */
	public static final String HASFILEEXECUTEPERMISSION = SFTP + "HasFileExecutePermission";
	public static final String HASFILEREADPERMISSION = SFTP + "HasFileReadPermission";
	public static final String HASFILEWRITEPERMISSION = SFTP + "HasFileWritePermission";
	public static final String HASFOLDEREXECUTEPERMISSION = SFTP + "HasFolderExecutePermission";
	public static final String HASFOLDERREADPERMISSION = SFTP + "HasFolderReadPermission";
	public static final String HASFOLDERWRITEPERMISSION = SFTP + "HasFolderWritePermission";
	public static final String UPLOAD = SFTP + "Upload";
}
