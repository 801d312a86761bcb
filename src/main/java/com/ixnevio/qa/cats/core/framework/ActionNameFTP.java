/*
 * Defines the ftp. action names as string constants, each made by joining the shared prefix to an
 * operation name, so CHECKFILEEXISTS is "ftp.CheckFileExists". Every field is static final and
 * built only from string literals, so each is a compile-time constant that the compiler copies
 * into calling classes. A changed prefix or suffix therefore reaches callers only when they are
 * recompiled. The operation names match the sftp. set one for one, so the two sets differ only in
 * their prefix.
 */
package com.ixnevio.qa.cats.core.framework;

public class ActionNameFTP {

	/**
	 * Private, so callers see only the full names; the trailing dot keeps the prefix apart from
	 * the operation name.
	 */
	private static final String FTP = "ftp.";
	public static final String CHECKFILEEXISTS = FTP + "CheckFileExists";
	public static final String CHECKFOLDEREXISTS = FTP + "CheckFolderExists";
	public static final String DELETEFILE = FTP + "DeleteFile";
	public static final String DELETEFOLDER = FTP + "DeleteFolder";
	public static final String DOWNLOAD = FTP + "Download";
	public static final String GETFILEATTRIBUTES = FTP + "GetFileAttributes";
	public static final String GETFILECHECKSUM = FTP + "GetFileCheckSum";
	public static final String GETFILEFORMAT = FTP + "GetFileFormat";
	public static final String GETFILELASTMODIFIEDDATE = FTP + "GetFileLastModifiedDate";
	public static final String GETFILELINECOUNT = FTP + "GetFileLineCount";
	public static final String GETFILEPERMISSIONS = FTP + "GetFilePermissions";
	public static final String GETFILESCOUNTINFOLDER = FTP + "GetFilesCountInFolder";
	public static final String GETFILESIZEINBYTES = FTP + "GetFileSizeInBytes";
	public static final String GETFILEEXTENSION = FTP + "GetFileExtension";
	public static final String GETFOLDERATTRIBUTES = FTP + "GetFolderAttributes";
	public static final String GETFOLDERLASTMODIFIEDDATE = FTP + "GetFolderLastModifiedDate";
	public static final String GETFOLDERPERMISSIONS = FTP + "GetFolderPermissions";
	public static final String HASFILEEXECUTEPERMISSION = FTP + "HasFileExecutePermission";
	public static final String HASFILEREADPERMISSION = FTP + "HasFileReadPermission";
	public static final String HASFILEWRITEPERMISSION = FTP + "HasFileWritePermission";
	public static final String HASFOLDEREXECUTEPERMISSION = FTP + "HasFolderExecutePermission";
	public static final String HASFOLDERREADPERMISSION = FTP + "HasFolderReadPermission";
	public static final String HASFOLDERWRITEPERMISSION = FTP + "HasFolderWritePermission";
	public static final String UPLOAD = FTP + "Upload";
}
