/*
 * Defines one public string per action class in the io package, each being "io." plus the class's
 * simple name, for example "io.ReadFileAsString". Every field follows the same pattern, and the
 * field and its class are linked only through the class literal in its initializer. The strings
 * are computed from the class objects during class initialization, so they follow the current
 * class names.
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
 * Each field is assigned once during static initialization and keeps that value because it is
 * final. The first read of any field triggers that initialization, which runs all the field
 * initializers in the order they are written.
 */
public class IoActionNames {
	/**
	 * Shares its field name with FtpActionNames and NfsActionNames, but the value here is
	 * "io.CheckFileExists".
	 */
	public static final String checkFileExistsName = "io." + CheckFileExists.class.getSimpleName();
	public static final String checkFolderExistsName = "io." + CheckFolderExists.class.getSimpleName();
	public static final String fileAttributesName = "io." + GetFileAttributes.class.getSimpleName();
	/**
	 * Casing comes from the class name. GetFileCheckSum gives "io.GetFileCheckSum", while the nfs
	 * group's GetFileChecksum gives "nfs.GetFileChecksum", so the two strings differ in more than
	 * their prefix.
	 */
	public static final String fileCheckSumName = "io." + GetFileCheckSum.class.getSimpleName();
	public static final String fileCreatedDateName = "io." + GetFileCreatedDate.class.getSimpleName();
	public static final String fileExtensionName = "io." + GetFileExtension.class.getSimpleName();
	public static final String fileFormatName = "io." + GetFileFormat.class.getSimpleName();
	public static final String fileLastAccessedDateName = "io." + GetFileLastAccessedDate.class.getSimpleName();
	public static final String fileLineCountName = "io." + GetFileLineCount.class.getSimpleName();
	public static final String filePermissionsName = "io." + GetFilePermissions.class.getSimpleName();
	public static final String filesCountInFolderName = "io." + GetFilesCountInFolder.class.getSimpleName();
	public static final String fileSizeInBytesName = "io." + GetFileSizeInBytes.class.getSimpleName();
	public static final String fileUpdatedDateName = "io." + GetFileUpdatedDate.class.getSimpleName();
	public static final String folderCreatedDateName = "io." + GetFolderCreatedDate.class.getSimpleName();
	public static final String folderLastAccessedDateName = "io." + GetFolderLastAccessedDate.class.getSimpleName();
	public static final String folderPermissionsName = "io." + GetFolderPermissions.class.getSimpleName();
	public static final String folderUpdatedDateName = "io." + GetFolderUpdatedDate.class.getSimpleName();
	public static final String hasFileReadAccessName = "io." + HasFileReadAccess.class.getSimpleName();
	public static final String hasFileWriteAccessName = "io." + HasFileWriteAccess.class.getSimpleName();
	public static final String hasFolderReadAccessName = "io." + HasFolderReadAccess.class.getSimpleName();
	public static final String hasFolderWriteAccessName = "io." + HasFolderWriteAccess.class.getSimpleName();
	public static final String readFileAsStringName = "io." + ReadFileAsString.class.getSimpleName();
	/**
	 * wordCountName holds "io.GetWordCount". As with the other Get actions, only the field name
	 * loses the Get.
	 */
	public static final String wordCountName = "io." + GetWordCount.class.getSimpleName();
	public static final String saveFileName = "io." + SaveFile.class.getSimpleName();
	public static final String saveFileAsName = "io." + SaveFileAs.class.getSimpleName();
	public static final String wordCountIgnoreCaseName = "io." + GetWordCountIgnoreCase.class.getSimpleName();
	public static final String wordCountByRegexPatternName = "io." + GetWordCountByRegexPattern.class.getSimpleName();
	/**
	 * From here on, each field name matches its class name apart from the lower-case first letter
	 * and the Name suffix, so findAndReplaceName holds "io.FindAndReplace".
	 */
	public static final String findAndReplaceName = "io." + FindAndReplace.class.getSimpleName();
	public static final String findAndReplaceIgnoreCaseName = "io." + FindAndReplaceIgnoreCase.class.getSimpleName();
	public static final String findRegexPatternAndReplaceName = "io." + FindRegexPatternAndReplace.class.getSimpleName();
	public static final String replaceCharactersInSequenceName = "io." + ReplaceCharactersInSequence.class.getSimpleName();
	public static final String replaceCharactersInSequenceIgnoreCaseName = "io." + ReplaceCharactersInSequenceIgnoreCase.class.getSimpleName();
	public static final String renameFileOrFolderName = "io." + RenameFileOrFolder.class.getSimpleName();
	/**
	 * Long class names pass through unchanged, with no shortening or length limit, so this value
	 * is "io.RemoveWhiteSpaceCharactersExceptSpace".
	 */
	public static final String removeWhiteSpaceCharactersExceptSpaceName = "io." + RemoveWhiteSpaceCharactersExceptSpace.class.getSimpleName();
	public static final String removeExtraSpacesName = "io." + RemoveExtraSpaces.class.getSimpleName();
	public static final String renameFilesInFolderByRegexPatternName = "io." + RenameFilesInFolderByRegexPattern.class.getSimpleName();
	/**
	 * Capital letters in acronyms are kept in the string, giving "io.ReplaceWithOSBasedLineBreak".
	 */
	public static final String replaceWithOSBasedLineBreakName = "io." + ReplaceWithOSBasedLineBreak.class.getSimpleName();
	/**
	 * getSimpleName returns only a class's own name. If an action class were nested inside another
	 * class, its string would carry no trace of the outer class.
	 */
	public static final String findByRegexAndReplaceByGroupName = "io." + FindByRegexAndReplaceByGroup.class.getSimpleName();
}
