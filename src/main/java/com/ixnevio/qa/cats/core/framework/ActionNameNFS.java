/*
 * Defines the nfs. action names as compile-time string constants, each made by joining the shared
 * prefix to an operation name, such as "nfs.CreateNewFolder". Besides existence, access and
 * hidden-state checks, this set names the creating, copying and deleting of files and folders. It
 * gives times through both CreatedTime and LastModifiedDate names.
 */
package com.ixnevio.qa.cats.core.framework;

public class ActionNameNFS {

	private static final String NFS = "nfs.";
	public static final String CHECKFILEEXISTS = NFS + "CheckFileExists";
	public static final String CHECKFOLDEREXISTS = NFS + "CheckFolderExists";
	public static final String COPYFILE = NFS + "CopyFile";
	public static final String CREATEFILE = NFS + "CreateFile";
	public static final String CREATENEWEMPTYFILE = NFS + "CreateNewEmptyFile";
	public static final String CREATENEWFOLDER = NFS + "CreateNewFolder";
	public static final String DELETEFILE = NFS + "DeleteFile";
	public static final String DELETEFOLDER = NFS + "DeleteFolder";
	/**
	 * Spelled Checksum with a lower-case s, so this full name is "nfs.GetFileChecksum", while the
	 * io., ftp. and sftp. sets use CheckSum.
	 */
	public static final String GETFILECHECKSUM = NFS + "GetFileChecksum";
	public static final String GETFILECREATEDTIME = NFS + "GetFileCreatedTime";
	public static final String GETFILELASTMODIFIEDDATE = NFS + "GetFileLastModifiedDate";
	public static final String GETFOLDERCREATEDTIME = NFS + "GetFolderCreatedTime";
	public static final String GETFOLDERLASTMODIFIEDDATE = NFS + "GetFolderLastModifiedDate";
	public static final String HASFILEREADACCESS = NFS + "HasFileReadAccess";
	public static final String HASFILEWRITEACCESS = NFS + "HasFileWriteAccess";
	public static final String HASFOLDERREADACCESS = NFS + "HasFolderReadAccess";
	public static final String HASFOLDERWRITEACCESS = NFS + "HasFolderWriteAccess";
	public static final String ISFILEHIDDEN = NFS + "IsFileHidden";
	public static final String ISFOLDERHIDDEN = NFS + "IsFolderHidden";
	public static final String READFILEASSTRING = NFS + "ReadFileAsString";

}
