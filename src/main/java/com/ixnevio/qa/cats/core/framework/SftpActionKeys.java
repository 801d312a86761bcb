/*
 * Builds one lookup key per SFTP action class. Each key is the prefix "sftp." followed by the
 * class's simple name. Because the services keys use a different prefix, the two sets stay
 * distinct even if the same simple name appeared in both action packages. The values are assembled
 * when the class initializes and are not compile-time constants, so code that uses them always
 * sees the current class names. Renaming an action class changes its key along with it.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.actions.sftp.CheckFileExists;
import com.ixnevio.qa.cats.core.actions.sftp.CheckFolderExists;
import com.ixnevio.qa.cats.core.actions.sftp.DeleteFile;
import com.ixnevio.qa.cats.core.actions.sftp.DeleteFolder;
import com.ixnevio.qa.cats.core.actions.sftp.Download;
import com.ixnevio.qa.cats.core.actions.sftp.GetFileAttributes;
import com.ixnevio.qa.cats.core.actions.sftp.GetFileCheckSum;
import com.ixnevio.qa.cats.core.actions.sftp.GetFileExtension;
import com.ixnevio.qa.cats.core.actions.sftp.GetFileFormat;
import com.ixnevio.qa.cats.core.actions.sftp.GetFileLastModifiedDate;
import com.ixnevio.qa.cats.core.actions.sftp.GetFileLineCount;
import com.ixnevio.qa.cats.core.actions.sftp.GetFilePermissions;
import com.ixnevio.qa.cats.core.actions.sftp.GetFileSizeInBytes;
import com.ixnevio.qa.cats.core.actions.sftp.GetFilesCountInFolder;
import com.ixnevio.qa.cats.core.actions.sftp.GetFolderAttributes;
import com.ixnevio.qa.cats.core.actions.sftp.GetFolderLastModifiedDate;
import com.ixnevio.qa.cats.core.actions.sftp.GetFolderPermissions;
import com.ixnevio.qa.cats.core.actions.sftp.HasFileExecutePermission;
import com.ixnevio.qa.cats.core.actions.sftp.HasFileReadPermission;
import com.ixnevio.qa.cats.core.actions.sftp.HasFileWritePermission;
import com.ixnevio.qa.cats.core.actions.sftp.HasFolderExecutePermission;
import com.ixnevio.qa.cats.core.actions.sftp.HasFolderReadPermission;
import com.ixnevio.qa.cats.core.actions.sftp.HasFolderWritePermission;
import com.ixnevio.qa.cats.core.actions.sftp.Upload;

public class SftpActionKeys {
  /**
   * getSimpleName omits the package, so this key is "sftp.Upload".
   */
  public static final String uploadKey =
      new StringBuilder("sftp.").append(Upload.class.getSimpleName()).toString();
  /**
   * This yields "sftp.GetFilesCountInFolder".
   */
  public static final String getFilesCountInFolderKey =
      new StringBuilder("sftp.").append(GetFilesCountInFolder.class.getSimpleName()).toString();
  public static final String checkFileExistsKey =
      new StringBuilder("sftp.").append(CheckFileExists.class.getSimpleName()).toString();
  public static final String checkFolderExistsKey =
      new StringBuilder("sftp.").append(CheckFolderExists.class.getSimpleName()).toString();
  /**
   * The file and folder permission checks each get their own key, for example
   * "sftp.HasFileWritePermission" here and "sftp.HasFolderWritePermission" next.
   */
  public static final String hasFileWritePermissionKey =
      new StringBuilder("sftp.").append(HasFileWritePermission.class.getSimpleName()).toString();
  public static final String hasFolderWritePermissionKey =
      new StringBuilder("sftp.").append(HasFolderWritePermission.class.getSimpleName()).toString();
  public static final String hasFileReadPermissionKey =
      new StringBuilder("sftp.").append(HasFileReadPermission.class.getSimpleName()).toString();
  public static final String hasFolderReadPermissionKey =
      new StringBuilder("sftp.").append(HasFolderReadPermission.class.getSimpleName()).toString();
  public static final String hasFileExecutePermissionKey =
      new StringBuilder("sftp.").append(HasFileExecutePermission.class.getSimpleName()).toString();
  public static final String hasFolderExecutePermissionKey =
      new StringBuilder("sftp.").append(HasFolderExecutePermission.class.getSimpleName()).toString();
  /**
   * This gives "sftp.Download".
   */
  public static final String downloadKey =
      new StringBuilder("sftp.").append(Download.class.getSimpleName()).toString();
  public static final String deleteFileKey =
      new StringBuilder("sftp.").append(DeleteFile.class.getSimpleName()).toString();
  public static final String deleteFolderKey =
      new StringBuilder("sftp.").append(DeleteFolder.class.getSimpleName()).toString();
  public static final String getFileSizeInBytesKey =
      new StringBuilder("sftp.").append(GetFileSizeInBytes.class.getSimpleName()).toString();
  public static final String getFileExtensionKey =
      new StringBuilder("sftp.").append(GetFileExtension.class.getSimpleName()).toString();
  /**
   * This gives "sftp.GetFileCheckSum", with the letter case of the class name kept as it is.
   */
  public static final String getFileCheckSumKey =
      new StringBuilder("sftp.").append(GetFileCheckSum.class.getSimpleName()).toString();
  public static final String getFileLastModifiedDateKey =
      new StringBuilder("sftp.").append(GetFileLastModifiedDate.class.getSimpleName()).toString();
  public static final String getFolderLastModifiedDateKey =
      new StringBuilder("sftp.").append(GetFolderLastModifiedDate.class.getSimpleName()).toString();
  public static final String getFileFormatKey =
      new StringBuilder("sftp.").append(GetFileFormat.class.getSimpleName()).toString();
  /**
   * This gives "sftp.GetFileLineCount".
   */
  public static final String getFileLineCountKey =
      new StringBuilder("sftp.").append(GetFileLineCount.class.getSimpleName()).toString();
  public static final String getFileAttributesKey =
      new StringBuilder("sftp.").append(GetFileAttributes.class.getSimpleName()).toString();
  public static final String getFolderAttributesKey =
      new StringBuilder("sftp.").append(GetFolderAttributes.class.getSimpleName()).toString();
  public static final String getFilePermissionsKey =
      new StringBuilder("sftp.").append(GetFilePermissions.class.getSimpleName()).toString();
  /**
   * This gives "sftp.GetFolderPermissions". A new SFTP action needs its own import and a field
   * here to get a key.
   */
  public static final String getFolderPermissionsKey =
      new StringBuilder("sftp.").append(GetFolderPermissions.class.getSimpleName()).toString();  
}
