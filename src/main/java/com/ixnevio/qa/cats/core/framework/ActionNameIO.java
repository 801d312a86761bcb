/*
 * Defines the io. action names as compile-time string constants, each made by joining the shared
 * prefix to an operation name, for example READFILEASSTRING is "io.ReadFileAsString". Callers hold
 * copies of these values, so they must be recompiled to see a change. Unlike the ftp. and sftp.
 * sets, access checks here end in Access rather than Permission and cover only read and write. The
 * set also adds names for reading and saving files, word counts, find-and-replace, whitespace
 * handling and renaming.
 */
package com.ixnevio.qa.cats.core.framework;

public class ActionNameIO {

	/**
	 * Only the full names are public; the dot keeps the prefix apart from the operation name.
	 */
	private static final String IO = "io.";
	public static final String CHECKFILEEXISTS = IO + "CheckFileExists";
	public static final String CHECKFOLDEREXISTS = IO + "CheckFolderExists";
	public static final String GETFILEATTRIBUTES = IO + "GetFileAttributes";
	public static final String GETFILECHECKSUM = IO + "GetFileCheckSum";
	public static final String GETFILEFORMAT = IO + "GetFileFormat";
	public static final String GETFILELINECOUNT = IO + "GetFileLineCount";
	public static final String GETFILEPERMISSIONS = IO + "GetFilePermissions";
	public static final String GETFILESCOUNTINFOLDER = IO + "GetFilesCountInFolder";
	public static final String GETFILESIZEINBYTES = IO + "GetFileSizeInBytes";
	public static final String GETFILEEXTENSION = IO + "GetFileExtension";
	public static final String GETFILELASTACCESSEDDATE = IO + "GetFileLastAccessedDate";
	public static final String GETFILECREATEDDATE = IO + "GetFileCreatedDate";
	public static final String GETFILEUPDATEDDATE = IO + "GetFileUpdatedDate";
	public static final String GETFOLDERLASTACCESSEDDATE = IO + "GetFolderLastAccessedDate";
	public static final String GETFOLDERCREATEDDATE = IO + "GetFolderCreatedDate";
	public static final String GETFOLDERUPDATEDDATE = IO + "GetFolderUpdatedDate";
	public static final String GETFOLDERPERMISSIONS = IO + "GetFolderPermissions";
	public static final String HASFILEREADACCESS = IO + "HasFileReadAccess";
	public static final String HASFILEWRITEACCESS = IO + "HasFileWriteAccess";
	public static final String HASFOLDERREADACCESS = IO + "HasFolderReadAccess";
	public static final String HASFOLDERWRITEACCESS = IO + "HasFolderWriteAccess";
	public static final String READFILEASSTRING = IO + "ReadFileAsString";
	public static final String GETWORDCOUNT = IO + "GetWordCount";
	public static final String SAVEFILE = IO + "SaveFile";
	public static final String SAVEFILEAS = IO + "SaveFileAs";
	/**
	 * Three word-count names share the GetWordCount stem and differ only in their ending, so each
	 * is a distinct key: "io.GetWordCount", "io.GetWordCountIgnoreCase" and
	 * "io.GetWordCountByRegexPattern".
	 */
	public static final String GETWORDCOUNTIGNORECASE = IO + "GetWordCountIgnoreCase";
	public static final String GETWORDCOUNTBYREGEXPATTERN = IO + "GetWordCountByRegexPattern";
	public static final String FINDANDREPLACE = IO + "FindAndReplace";
	public static final String FINDANDREPLACEIGNORECASE = IO + "FindAndReplaceIgnoreCase";
    /**
     * The find-and-replace names likewise share a stem but are distinct full strings, for example
     * FINDREGEXPATTERNANDREPLACE is "io.FindRegexPatternAndReplace".
     */
    public static final String FINDREGEXPATTERNANDREPLACE = IO + "FindRegexPatternAndReplace";
    public static final String REPLACECHARACTERSINSEQUENCE = IO + "ReplaceCharactersInSequence";
    public static final String REPLACECHARACTERSINSEQUENCEIGNORECASE = IO + "ReplaceCharactersInSequenceIgnoreCase";
    public static final String RENAMEFILEORFOLDER = IO + "RenameFileOrFolder";
    public static final String REMOVEWHITESPACECHARACTERSEXCEPTSPACE = IO + "RemoveWhiteSpaceCharactersExceptSpace";
    public static final String REMOVEEXTRASPACES = IO + "RemoveExtraSpaces";
    public static final String RENAMEFILESINFOLDERBYREGEXPATTERN = IO + "RenameFilesInFolderByRegexPattern";
    public static final String REPLACEWITHOSBASEDLINEBREAK = IO + "ReplaceWithOSBasedLineBreak";
    public static final String FINDBYREGEXANDREPLACEBYGROUP = IO + "FindByRegexAndReplaceByGroup";
}
