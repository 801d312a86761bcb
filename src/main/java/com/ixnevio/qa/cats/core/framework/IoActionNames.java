/*
 * Gives each local-file and text-processing action class a string key, "io." plus its simple name,
 * set once at class initialization. The "io." prefix keeps keys apart from same-named classes such
 * as CheckFileExists and ReadFileAsString in the ftp, nfs and sftp action names. The field list is
 * the largest of these holders and mixes file metadata, access checks, saving, renaming and text
 * replacement actions.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.actions.io.CheckFileExists;
import com.ixnevio.qa.cats.core.actions.io.CheckFolderExists;
import com.ixnevio.qa.cats.core.actions.io.FindAndReplace;
import com.ixnevio.qa.cats.core.actions.io.FindAndReplaceIgnoreCase;
import com.ixnevio.qa.cats.core.actions.io.FindByRegexAndReplaceByGroup;
import com.ixnevio.qa.cats.core.actions.io.FindRegexPatternAndReplace;
import com.ixnevio.qa.cats.core.actions.io.GetFileAttributes;
import com.ixnevio.qa.cats.core.actions.io.GetFileCheckSum;
import com.ixnevio.qa.cats.core.actions.io.GetFileCreatedDate;
import com.ixnevio.qa.cats.core.actions.io.GetFileExtension;
import com.ixnevio.qa.cats.core.actions.io.GetFileFormat;
import com.ixnevio.qa.cats.core.actions.io.GetFileLastAccessedDate;
import com.ixnevio.qa.cats.core.actions.io.GetFileLineCount;
import com.ixnevio.qa.cats.core.actions.io.GetFilePermissions;
import com.ixnevio.qa.cats.core.actions.io.GetFileSizeInBytes;
import com.ixnevio.qa.cats.core.actions.io.GetFileUpdatedDate;
import com.ixnevio.qa.cats.core.actions.io.GetFilesCountInFolder;
import com.ixnevio.qa.cats.core.actions.io.GetFolderCreatedDate;
import com.ixnevio.qa.cats.core.actions.io.GetFolderLastAccessedDate;
import com.ixnevio.qa.cats.core.actions.io.GetFolderPermissions;
import com.ixnevio.qa.cats.core.actions.io.GetFolderUpdatedDate;
import com.ixnevio.qa.cats.core.actions.io.GetWordCount;
import com.ixnevio.qa.cats.core.actions.io.GetWordCountByRegexPattern;
import com.ixnevio.qa.cats.core.actions.io.GetWordCountIgnoreCase;
import com.ixnevio.qa.cats.core.actions.io.HasFileReadAccess;
import com.ixnevio.qa.cats.core.actions.io.HasFileWriteAccess;
import com.ixnevio.qa.cats.core.actions.io.HasFolderReadAccess;
import com.ixnevio.qa.cats.core.actions.io.HasFolderWriteAccess;
import com.ixnevio.qa.cats.core.actions.io.ReadFileAsString;
import com.ixnevio.qa.cats.core.actions.io.RemoveExtraSpaces;
import com.ixnevio.qa.cats.core.actions.io.RemoveWhiteSpaceCharactersExceptSpace;
import com.ixnevio.qa.cats.core.actions.io.RenameFileOrFolder;
import com.ixnevio.qa.cats.core.actions.io.RenameFilesInFolderByRegexPattern;
import com.ixnevio.qa.cats.core.actions.io.ReplaceCharactersInSequence;
import com.ixnevio.qa.cats.core.actions.io.ReplaceCharactersInSequenceIgnoreCase;
import com.ixnevio.qa.cats.core.actions.io.ReplaceWithOSBasedLineBreak;
import com.ixnevio.qa.cats.core.actions.io.SaveFile;
import com.ixnevio.qa.cats.core.actions.io.SaveFileAs;

/**
 * Every field starts with "io.". Each value comes from a getSimpleName call, so none is a
 * compile-time constant, and a rename of an action class shows up here only as a changed string
 * value.
 */
public class IoActionNames {
    /**
     * Worked example: CheckFileExists from the io package gives "io.CheckFileExists", separate
     * from "nfs.CheckFileExists" and "ftp.CheckFileExists".
     */
    public static final String CHECK_FILE_EXISTS = "io." + CheckFileExists.class.getSimpleName();
    public static final String CHECK_FOLDER_EXISTS = "io." + CheckFolderExists.class.getSimpleName();
    public static final String GET_FILE_ATTRIBUTES = "io." + GetFileAttributes.class.getSimpleName();
    /**
     * The key keeps the class's capital S ("io.GetFileCheckSum"), which differs from the nfs class
     * GetFileChecksum, so the two keys differ by more than the prefix.
     */
    public static final String GET_FILE_CHECK_SUM = "io." + GetFileCheckSum.class.getSimpleName();
    public static final String GET_FILE_CREATED_DATE = "io." + GetFileCreatedDate.class.getSimpleName();
    public static final String GET_FILE_EXTENSION = "io." + GetFileExtension.class.getSimpleName();
    public static final String GET_FILE_FORMAT = "io." + GetFileFormat.class.getSimpleName();
    public static final String GET_FILE_LAST_ACCESSED_DATE = "io." + GetFileLastAccessedDate.class.getSimpleName();
    public static final String GET_FILE_LINE_COUNT = "io." + GetFileLineCount.class.getSimpleName();
    public static final String GET_FILE_PERMISSIONS = "io." + GetFilePermissions.class.getSimpleName();
    public static final String GET_FILES_COUNT_IN_FOLDER = "io." + GetFilesCountInFolder.class.getSimpleName();
    public static final String GET_FILE_SIZE_IN_BYTES = "io." + GetFileSizeInBytes.class.getSimpleName();
    public static final String GET_FILE_UPDATED_DATE = "io." + GetFileUpdatedDate.class.getSimpleName();
    public static final String GET_FOLDER_CREATED_DATE = "io." + GetFolderCreatedDate.class.getSimpleName();
    public static final String GET_FOLDER_LAST_ACCESSED_DATE = "io." + GetFolderLastAccessedDate.class.getSimpleName();
    public static final String GET_FOLDER_PERMISSIONS = "io." + GetFolderPermissions.class.getSimpleName();
    public static final String GET_FOLDER_UPDATED_DATE = "io." + GetFolderUpdatedDate.class.getSimpleName();
    public static final String HAS_FILE_READ_ACCESS = "io." + HasFileReadAccess.class.getSimpleName();
    public static final String HAS_FILE_WRITE_ACCESS = "io." + HasFileWriteAccess.class.getSimpleName();
    public static final String HAS_FOLDER_READ_ACCESS = "io." + HasFolderReadAccess.class.getSimpleName();
    public static final String HAS_FOLDER_WRITE_ACCESS = "io." + HasFolderWriteAccess.class.getSimpleName();
    /**
     * Yields "io.ReadFileAsString". The nfs holder has a key with the same suffix under "nfs.".
     */
    public static final String READ_FILE_AS_STRING = "io." + ReadFileAsString.class.getSimpleName();
    public static final String GET_WORD_COUNT = "io." + GetWordCount.class.getSimpleName();
    public static final String SAVE_FILE = "io." + SaveFile.class.getSimpleName();
    public static final String SAVE_FILE_AS = "io." + SaveFileAs.class.getSimpleName();
    /**
     * The case-insensitive and regex word-count variants are separate classes, so each gets its
     * own key rather than a flag on GET_WORD_COUNT.
     */
    public static final String GET_WORD_COUNT_IGNORE_CASE = "io." + GetWordCountIgnoreCase.class.getSimpleName();
    public static final String GET_WORD_COUNT_BY_REGEX_PATTERN = "io." + GetWordCountByRegexPattern.class.getSimpleName();
    public static final String FIND_AND_REPLACE = "io." + FindAndReplace.class.getSimpleName();
    public static final String FIND_AND_REPLACE_IGNORE_CASE = "io." + FindAndReplaceIgnoreCase.class.getSimpleName();
    public static final String FIND_REGEX_PATTERN_AND_REPLACE = "io." + FindRegexPatternAndReplace.class.getSimpleName();
    /**
     * Missing spaces around the equals sign have no effect; the value is
     * "io.ReplaceCharactersInSequence".
     */
    public static final String REPLACE_CHARACTERS_IN_SEQUENCE= "io." + ReplaceCharactersInSequence.class.getSimpleName();
    public static final String REPLACE_CHARACTERS_IN_SEQUENCE_IGNORE_CASE = "io." + ReplaceCharactersInSequenceIgnoreCase.class.getSimpleName();
    public static final String RENAME_FILE_OR_FOLDER= "io." + RenameFileOrFolder.class.getSimpleName();
    /**
     * Worked example: the key is "io.RemoveWhiteSpaceCharactersExceptSpace", copied exactly from
     * the class name.
     */
    public static final String REMOVE_WHITE_SPACE_CHARACTERS_EXCEPT_SPACE = "io." + RemoveWhiteSpaceCharactersExceptSpace.class.getSimpleName();
    public static final String REMOVE_EXTRA_SPACES = "io." + RemoveExtraSpaces.class.getSimpleName();
    public static final String RENAME_FILES_IN_FOLDER_BY_REGEX_PATTERN= "io." + RenameFilesInFolderByRegexPattern.class.getSimpleName();
    /**
     * The upper-case "OS" in the class name carries into the key, giving
     * "io.ReplaceWithOSBasedLineBreak".
     */
    public static final String REPLACE_WITH_OS_BASED_LINE_BREAK= "io." + ReplaceWithOSBasedLineBreak.class.getSimpleName();
    /**
     * Declared last. Field order is free here because no initializer refers to another field.
     */
    public static final String FIND_BY_REGEX_AND_REPLACE_BY_GROUP= "io." + FindByRegexAndReplaceByGroup.class.getSimpleName();

}
