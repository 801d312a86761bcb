/*
 * Gives each FTP action class a string key of the form "ftp." plus the class's simple name,
 * computed once at class initialization. The imported simple names match the ones used for the
 * SFTP actions, and the io and nfs packages reuse some of them too. Only the prefix keeps those
 * keys apart.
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
 * Every field here is a public static final String with the "ftp." prefix, built from a method
 * call, so none of them is a compile-time constant.
 */
public class FtpActionNames {
    /**
     * Four packages have a class with this simple name (ftp, io, nfs and sftp). This field holds
     * "ftp.CheckFileExists", while the SFTP one holds "sftp.CheckFileExists".
     */
    public static final String CHECK_FILE_EXISTS = "ftp." + CheckFileExists.class.getSimpleName();
    public static final String CHECK_FOLDER_EXISTS = "ftp." + CheckFolderExists.class.getSimpleName();
    public static final String DELETE_FILE = "ftp." + DeleteFile.class.getSimpleName();
    public static final String DELETE_FOLDER = "ftp." + DeleteFolder.class.getSimpleName();
    /**
     * Worked example: Download.class.getSimpleName() is "Download", so this key is "ftp.Download".
     */
    public static final String DOWNLOAD = "ftp." + Download.class.getSimpleName();
    public static final String GET_FILE_ATTRIBUTES = "ftp." + GetFileAttributes.class.getSimpleName();
    public static final String GET_FILE_CHECK_SUM = "ftp." + GetFileCheckSum.class.getSimpleName();
    public static final String GET_FILE_EXTENSION = "ftp." + GetFileExtension.class.getSimpleName();
    public static final String GET_FILE_FORMAT = "ftp." + GetFileFormat.class.getSimpleName();
    public static final String GET_FILE_LAST_MODIFIED_DATE = "ftp." + GetFileLastModifiedDate.class.getSimpleName();
    public static final String GET_FILE_LINE_COUNT = "ftp." + GetFileLineCount.class.getSimpleName();
    public static final String GET_FILE_PERMISSIONS = "ftp." + GetFilePermissions.class.getSimpleName();
    /**
     * Fields need not follow import order; each initializer stands alone.
     */
    public static final String GET_FILES_COUNT_IN_FOLDER = "ftp." + GetFilesCountInFolder.class.getSimpleName();
    public static final String GET_FILE_SIZE_IN_BYTES = "ftp." + GetFileSizeInBytes.class.getSimpleName();
    public static final String GET_FOLDER_ATTRIBUTES = "ftp." + GetFolderAttributes.class.getSimpleName();
    public static final String GET_FOLDER_LAST_MODIFIED_DATE = "ftp." + GetFolderLastModifiedDate.class.getSimpleName();
    public static final String GET_FOLDER_PERMISSIONS = "ftp." + GetFolderPermissions.class.getSimpleName();
    /**
     * Each permission check has its own key, so file and folder variants for execute, read and
     * write give six separate strings.
     */
    public static final String HAS_FILE_EXECUTE_PERMISSION = "ftp." + HasFileExecutePermission.class.getSimpleName();
    public static final String HAS_FILE_READ_PERMISSION = "ftp." + HasFileReadPermission.class.getSimpleName();
    public static final String HAS_FILE_WRITE_PERMISSION = "ftp." + HasFileWritePermission.class.getSimpleName();
    public static final String HAS_FOLDER_EXECUTE_PERMISSION = "ftp." + HasFolderExecutePermission.class.getSimpleName();
    public static final String HAS_FOLDER_READ_PERMISSION = "ftp." + HasFolderReadPermission.class.getSimpleName();
    public static final String HAS_FOLDER_WRITE_PERMISSION = "ftp." + HasFolderWritePermission.class.getSimpleName();
    /**
     * Renaming the Upload class would change this key to the new name, so any saved copy of
     * "ftp.Upload" would stop matching.
     */
    public static final String UPLOAD = "ftp." + Upload.class.getSimpleName();
}
