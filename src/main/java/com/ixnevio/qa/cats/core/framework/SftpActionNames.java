/*
 * Gives each SFTP action class a string key, "sftp." plus its simple name, set once at class
 * initialization. The simple names match the FTP set one for one, so "sftp." versus "ftp." is the
 * only thing that tells the two protocols' keys apart. Moving a class between packages leaves its
 * key unchanged, but renaming it changes the key.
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

/**
 * Each field is a public static final String beginning with "sftp.". None is a compile-time
 * constant, so none is inlined into callers.
 */
public class SftpActionNames {
    /**
     * Holds "sftp.CheckFileExists", next to the ftp, io and nfs keys with the same suffix.
     */
    public static final String CHECK_FILE_EXISTS = "sftp." + CheckFileExists.class.getSimpleName();
    public static final String CHECK_FOLDER_EXISTS = "sftp." + CheckFolderExists.class.getSimpleName();
    public static final String DELETE_FILE = "sftp." + DeleteFile.class.getSimpleName();
    public static final String DELETE_FOLDER = "sftp." + DeleteFolder.class.getSimpleName();
    /**
     * Worked example: Download from the sftp package gives "sftp.Download", while the FTP holder's
     * DOWNLOAD is "ftp.Download".
     */
    public static final String DOWNLOAD = "sftp." + Download.class.getSimpleName();
    public static final String GET_FILE_ATTRIBUTES = "sftp." + GetFileAttributes.class.getSimpleName();
    public static final String GET_FILE_CHECK_SUM = "sftp." + GetFileCheckSum.class.getSimpleName();
    public static final String GET_FILE_EXTENSION = "sftp." + GetFileExtension.class.getSimpleName();
    public static final String GET_FILE_FORMAT = "sftp." + GetFileFormat.class.getSimpleName();
    public static final String GET_FILE_LAST_MODIFIED_DATE = "sftp." + GetFileLastModifiedDate.class.getSimpleName();
    public static final String GET_FILE_LINE_COUNT = "sftp." + GetFileLineCount.class.getSimpleName();
    public static final String GET_FILE_PERMISSIONS = "sftp." + GetFilePermissions.class.getSimpleName();
    public static final String GET_FILES_COUNT_IN_FOLDER = "sftp." + GetFilesCountInFolder.class.getSimpleName();
    public static final String GET_FILE_SIZE_IN_BYTES = "sftp." + GetFileSizeInBytes.class.getSimpleName();
    public static final String GET_FOLDER_ATTRIBUTES = "sftp." + GetFolderAttributes.class.getSimpleName();
    public static final String GET_FOLDER_LAST_MODIFIED_DATE = "sftp." + GetFolderLastModifiedDate.class.getSimpleName();
    public static final String GET_FOLDER_PERMISSIONS = "sftp." + GetFolderPermissions.class.getSimpleName();
    /**
     * The class literal makes this key depend on HasFileExecutePermission at compile time, so
     * removing that class breaks this line rather than leaving an unused string.
     */
    public static final String HAS_FILE_EXECUTE_PERMISSION = "sftp." + HasFileExecutePermission.class.getSimpleName();
    public static final String HAS_FILE_READ_PERMISSION = "sftp." + HasFileReadPermission.class.getSimpleName();
    public static final String HAS_FILE_WRITE_PERMISSION = "sftp." + HasFileWritePermission.class.getSimpleName();
    public static final String HAS_FOLDER_EXECUTE_PERMISSION = "sftp." + HasFolderExecutePermission.class.getSimpleName();
    public static final String HAS_FOLDER_READ_PERMISSION = "sftp." + HasFolderReadPermission.class.getSimpleName();
    public static final String HAS_FOLDER_WRITE_PERMISSION = "sftp." + HasFolderWritePermission.class.getSimpleName();
    /**
     * Declared last. No initializer reads another field, so field order has no effect on the
     * values.
     */
    public static final String UPLOAD = "sftp." + Upload.class.getSimpleName();
}
