/*
 * Defines one public string per action class in the nfs package, each built as "nfs." plus the
 * class's simple name, such as "nfs.CopyFile". Like the io and ftp holders, it has only static
 * final fields, computed at class initialization.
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
 * Field names that repeat those in IoActionNames, such as checkFileExistsName and
 * readFileAsStringName, hold different values here because of the "nfs." prefix. Statically
 * importing both classes' fields would make those names ambiguous wherever they are used
 * unqualified.
 */
public class NfsActionNames {
	public static final String checkFileExistsName = "nfs." + CheckFileExists.class.getSimpleName();
	public static final String checkFolderExistsName = "nfs." + CheckFolderExists.class.getSimpleName();
	public static final String copyFileName = "nfs." + CopyFile.class.getSimpleName();
	public static final String createFileName = "nfs." + CreateFile.class.getSimpleName();
	public static final String createNewEmptyFileName = "nfs." + CreateNewEmptyFile.class.getSimpleName();
	public static final String createNewFolderName = "nfs." + CreateNewFolder.class.getSimpleName();
	public static final String deleteFileName = "nfs." + DeleteFile.class.getSimpleName();
	public static final String deleteFolderName = "nfs." + DeleteFolder.class.getSimpleName();
	/**
	 * The class is GetFileChecksum with a lower-case s, so the value is "nfs.GetFileChecksum",
	 * unlike "io.GetFileCheckSum". A case-sensitive comparison of the two would not match even
	 * with the prefixes removed.
	 */
	public static final String fileChecksumName = "nfs." + GetFileChecksum.class.getSimpleName();
	/**
	 * The created-time actions here end in Time rather than the Date used in the io group, giving
	 * "nfs.GetFileCreatedTime" and "nfs.GetFolderCreatedTime".
	 */
	public static final String fileCreatedTimeName = "nfs." + GetFileCreatedTime.class.getSimpleName();
	public static final String fileLastModifiedDateName = "nfs." + GetFileLastModifiedDate.class.getSimpleName();
	public static final String folderCreatedTimeName = "nfs." + GetFolderCreatedTime.class.getSimpleName();
	public static final String folderLastModifiedDateName = "nfs." + GetFolderLastModifiedDate.class.getSimpleName();
	public static final String hasFileReadAccessName = "nfs." + HasFileReadAccess.class.getSimpleName();
	public static final String hasFileWriteAccessName = "nfs." + HasFileWriteAccess.class.getSimpleName();
	public static final String hasFolderReadAccessName = "nfs." + HasFolderReadAccess.class.getSimpleName();
	public static final String hasFolderWriteAccessName = "nfs." + HasFolderWriteAccess.class.getSimpleName();
	/**
	 * Among the holders shown, the Hidden checks exist only in this group. Their values are
	 * "nfs.IsFileHidden" and "nfs.IsFolderHidden".
	 */
	public static final String isFileHiddenName = "nfs." + IsFileHidden.class.getSimpleName();
	public static final String isFolderHiddenName = "nfs." + IsFolderHidden.class.getSimpleName();
	public static final String readFileAsStringName = "nfs." + ReadFileAsString.class.getSimpleName();
}
