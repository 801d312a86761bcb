/*
 * Gives each NFS action class a string key of "nfs." plus its simple name, built once at class
 * initialization. Several simple names match io, ftp or sftp action classes, and the prefix alone
 * separates those keys.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.actions.nfs.CheckFileExists;
import com.ixnevio.qa.cats.core.actions.nfs.CheckFolderExists;
import com.ixnevio.qa.cats.core.actions.nfs.CopyFile;
import com.ixnevio.qa.cats.core.actions.nfs.CreateFile;
import com.ixnevio.qa.cats.core.actions.nfs.CreateNewEmptyFile;
import com.ixnevio.qa.cats.core.actions.nfs.CreateNewFolder;
import com.ixnevio.qa.cats.core.actions.nfs.DeleteFile;
import com.ixnevio.qa.cats.core.actions.nfs.DeleteFolder;
import com.ixnevio.qa.cats.core.actions.nfs.GetFileChecksum;
import com.ixnevio.qa.cats.core.actions.nfs.GetFileCreatedTime;
import com.ixnevio.qa.cats.core.actions.nfs.GetFileLastModifiedDate;
import com.ixnevio.qa.cats.core.actions.nfs.GetFolderCreatedTime;
import com.ixnevio.qa.cats.core.actions.nfs.GetFolderLastModifiedDate;
import com.ixnevio.qa.cats.core.actions.nfs.HasFileReadAccess;
import com.ixnevio.qa.cats.core.actions.nfs.HasFileWriteAccess;
import com.ixnevio.qa.cats.core.actions.nfs.HasFolderReadAccess;
import com.ixnevio.qa.cats.core.actions.nfs.HasFolderWriteAccess;
import com.ixnevio.qa.cats.core.actions.nfs.IsFileHidden;
import com.ixnevio.qa.cats.core.actions.nfs.IsFolderHidden;
import com.ixnevio.qa.cats.core.actions.nfs.ReadFileAsString;

/**
 * All fields are public static final Strings with the "nfs." prefix. They are not compile-time
 * constants, because each calls getSimpleName.
 */
public class NfsActionNames {
    /**
     * Holds "nfs.CheckFileExists". It is distinct from the io, ftp and sftp keys with the same
     * suffix.
     */
    public static final String CHECK_FILE_EXISTS = "nfs." + CheckFileExists.class.getSimpleName();
    public static final String CHECK_FOLDER_EXISTS = "nfs." + CheckFolderExists.class.getSimpleName();
    /**
     * File creation and copy actions (CopyFile, CreateFile, CreateNewEmptyFile) appear only in
     * this holder among the ones shown.
     */
    public static final String COPY_FILE = "nfs." + CopyFile.class.getSimpleName();
    public static final String CREATE_FILE = "nfs." + CreateFile.class.getSimpleName();
    public static final String CREATE_NEW_EMPTY_FILE = "nfs." + CreateNewEmptyFile.class.getSimpleName();
    public static final String CREATE_NEW_FOLDER = "nfs." + CreateNewFolder.class.getSimpleName();
    public static final String DELETE_FILE = "nfs." + DeleteFile.class.getSimpleName();
    public static final String DELETE_FOLDER = "nfs." + DeleteFolder.class.getSimpleName();
    /**
     * Uses the class's lower-case s, giving "nfs.GetFileChecksum", unlike the "GetFileCheckSum"
     * spelling in the other holders.
     */
    public static final String GET_FILE_CHECKSUM = "nfs." + GetFileChecksum.class.getSimpleName();
    /**
     * Created-time keys end in "Time" because the class names do, for example
     * "nfs.GetFileCreatedTime".
     */
    public static final String GET_FILE_CREATED_TIME = "nfs." + GetFileCreatedTime.class.getSimpleName();
    public static final String GET_FILE_LAST_MODIFIED_DATE = "nfs." + GetFileLastModifiedDate.class.getSimpleName();
    public static final String GET_FOLDER_CREATED_TIME = "nfs." + GetFolderCreatedTime.class.getSimpleName();
    public static final String GET_FOLDER_LAST_MODIFIED_DATE = "nfs." + GetFolderLastModifiedDate.class.getSimpleName();
    public static final String HAS_FILE_READ_ACCESS = "nfs." + HasFileReadAccess.class.getSimpleName();
    public static final String HAS_FILE_WRITE_ACCESS = "nfs." + HasFileWriteAccess.class.getSimpleName();
    public static final String HAS_FOLDER_READ_ACCESS = "nfs." + HasFolderReadAccess.class.getSimpleName();
    public static final String HAS_FOLDER_WRITE_ACCESS = "nfs." + HasFolderWriteAccess.class.getSimpleName();
    public static final String IS_FILE_HIDDEN = "nfs." + IsFileHidden.class.getSimpleName();
    public static final String IS_FOLDER_HIDDEN = "nfs." + IsFolderHidden.class.getSimpleName();
    /**
     * Worked example: ReadFileAsString.class.getSimpleName() gives "ReadFileAsString", so the key
     * is "nfs.ReadFileAsString".
     */
    public static final String READ_FILE_AS_STRING = "nfs." + ReadFileAsString.class.getSimpleName();
}
