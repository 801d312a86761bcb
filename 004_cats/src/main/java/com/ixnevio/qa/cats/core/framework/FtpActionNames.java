/*
 * Defines one public string per FTP action class, built as "ftp." plus that class's simple name,
 * so Upload gives "ftp.Upload". Several classes here share simple names with classes in the io and
 * nfs action packages, such as CheckFileExists. The "ftp." prefix is therefore the only part that
 * makes these strings differ from the matching strings in those groups. All values are set when
 * the class initializes.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.actions.ftp.CheckFileExists;
import com.ixnevio.qa.cats.core.actions.ftp.CheckFolderExists;
import com.ixnevio.qa.cats.core.actions.ftp.DeleteFile;
import com.ixnevio.qa.cats.core.actions.ftp.DeleteFolder;
import com.ixnevio.qa.cats.core.actions.ftp.Download;
import com.ixnevio.qa.cats.core.actions.ftp.GetFileAttributes;
import com.ixnevio.qa.cats.core.actions.ftp.GetFileCheckSum;
import com.ixnevio.qa.cats.core.actions.ftp.GetFileExtension;
import com.ixnevio.qa.cats.core.actions.ftp.GetFileFormat;
import com.ixnevio.qa.cats.core.actions.ftp.GetFileLastModifiedDate;
import com.ixnevio.qa.cats.core.actions.ftp.GetFileLineCount;
import com.ixnevio.qa.cats.core.actions.ftp.GetFilePermissions;
import com.ixnevio.qa.cats.core.actions.ftp.GetFileSizeInBytes;
import com.ixnevio.qa.cats.core.actions.ftp.GetFilesCountInFolder;
import com.ixnevio.qa.cats.core.actions.ftp.GetFolderAttributes;
import com.ixnevio.qa.cats.core.actions.ftp.GetFolderLastModifiedDate;
import com.ixnevio.qa.cats.core.actions.ftp.GetFolderPermissions;
import com.ixnevio.qa.cats.core.actions.ftp.HasFileExecutePermission;
import com.ixnevio.qa.cats.core.actions.ftp.HasFileReadPermission;
import com.ixnevio.qa.cats.core.actions.ftp.HasFileWritePermission;
import com.ixnevio.qa.cats.core.actions.ftp.HasFolderExecutePermission;
import com.ixnevio.qa.cats.core.actions.ftp.HasFolderReadPermission;
import com.ixnevio.qa.cats.core.actions.ftp.HasFolderWritePermission;
import com.ixnevio.qa.cats.core.actions.ftp.Upload;

/**
 * This file imports CheckFileExists, DeleteFile and similar classes by simple name from the ftp
 * package. A class of the same name from another package could be referenced here only by its
 * fully qualified name.
 */
public class FtpActionNames {
	/**
	 * Holds "ftp.CheckFileExists". IoActionNames and NfsActionNames have a field with the same
	 * name that holds "io.CheckFileExists" and "nfs.CheckFileExists", so the class the field is
	 * read through decides which string a caller gets.
	 */
	public static final String checkFileExistsName = "ftp." + CheckFileExists.class.getSimpleName();
	public static final String checkFolderExistsName = "ftp." + CheckFolderExists.class.getSimpleName();
	public static final String deleteFileName = "ftp." + DeleteFile.class.getSimpleName();
	public static final String deleteFolderName = "ftp." + DeleteFolder.class.getSimpleName();
	public static final String downloadName = "ftp." + Download.class.getSimpleName();
	/**
	 * From here on, the field names leave out the Get of the class name while the string keeps it:
	 * fileAttributesName holds "ftp.GetFileAttributes".
	 */
	public static final String fileAttributesName = "ftp." + GetFileAttributes.class.getSimpleName();
	public static final String fileCheckSumName = "ftp." + GetFileCheckSum.class.getSimpleName();
	public static final String fileExtensionName = "ftp." + GetFileExtension.class.getSimpleName();
	public static final String fileFormatName = "ftp." + GetFileFormat.class.getSimpleName();
	public static final String fileLastModifiedDateName = "ftp." + GetFileLastModifiedDate.class.getSimpleName();
	public static final String fileLineCountName = "ftp." + GetFileLineCount.class.getSimpleName();
	public static final String filePermissionsName = "ftp." + GetFilePermissions.class.getSimpleName();
	public static final String filesCountInFolderName = "ftp." + GetFilesCountInFolder.class.getSimpleName();
	public static final String fileSizeInBytesName = "ftp." + GetFileSizeInBytes.class.getSimpleName();
	public static final String folderAttributesName = "ftp." + GetFolderAttributes.class.getSimpleName();
	public static final String folderLastModifiedDateName = "ftp." + GetFolderLastModifiedDate.class.getSimpleName();
	public static final String folderPermissionsName = "ftp." + GetFolderPermissions.class.getSimpleName();
	/**
	 * The Has permission checks keep their full class names in both field and string, for example
	 * "ftp.HasFileExecutePermission". The folder checks below follow the same pattern.
	 */
	public static final String hasFileExecutePermissionName = "ftp." + HasFileExecutePermission.class.getSimpleName();
	public static final String hasFileReadPermissionName = "ftp." + HasFileReadPermission.class.getSimpleName();
	public static final String hasFileWritePermissionName = "ftp." + HasFileWritePermission.class.getSimpleName();
	public static final String hasFolderExecutePermissionName = "ftp." + HasFolderExecutePermission.class.getSimpleName();
	public static final String hasFolderReadPermissionName = "ftp." + HasFolderReadPermission.class.getSimpleName();
	public static final String hasFolderWritePermissionName = "ftp." + HasFolderWritePermission.class.getSimpleName();
	public static final String uploadName = "ftp." + Upload.class.getSimpleName();
}
