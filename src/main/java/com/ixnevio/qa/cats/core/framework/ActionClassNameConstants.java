package com.ixnevio.qa.cats.core.framework;

/**
 * Holds the action names as string constants. The groups (ARRAY_, FTP_, IO_, NFS_, SERV_, SFTP_,
 * MISC_, WR_, DB_ and so on) are marked only by a prefix in the constant name. At run time only
 * the string value is visible, and several groups reuse the same value. So code that compares or
 * keys on the value alone cannot tell those groups apart; the group has to come from elsewhere.
 * String.equals is case-sensitive, so a value must be kept character for character, including
 * case.
 */
public class ActionClassNameConstants {
	
	/**
	 * Every array value carries "Array" in it, so none of them equals a value from another group.
	 */
	public static final String ARRAY_GETARRAYDATATYPE = "GetArrayDataType";			//	Get the data type of Array Values
	public static final String ARRAY_GETARRAYDATATYPEBYINDEX = "GetArrayDataTypeByIndex";		//	Get the data type of Array Value By Index
	public static final String ARRAY_GETARRAYDISTINCTVALUES = "GetArrayDistinctValues";		//	Get distinct values from given Array
	public static final String ARRAY_GETARRAYLASTINDEXVALUE = "GetArrayLastIndexValue";		//	Get last index value of given Array
	public static final String ARRAY_GETARRAYMERGED = "GetArrayMerged";				//	Merged two given Arrays into one
	public static final String ARRAY_GETARRAYREVERSEORDER = "GetArrayReverseOrder";		//	Generate array values into reverse order
	public static final String ARRAY_GETARRAYROTATED = "GetArrayRotated";				//	Get array rotated to left or right by given number of rotation
	public static final String ARRAY_GETARRAYSIZE = "GetArraySize";					//	Get size of the given array
	public static final String ARRAY_GETARRAYSORTED = "GetArraySorted";				//	Get sorted array
	public static final String ARRAY_GETARRAYVALCOUNTBYVALUE = "GetArrayValCountByValue";				//	Get the count of array values match the given value
	public static final String ARRAY_GETARRAYVALUEBYINDEX = "GetArrayValueByIndex";					//	Get the array values for given index
	public static final String ARRAY_REPLACEARRAYVALUEBYINDEX = "ReplaceArrayValueByIndex";			//	Replace the array values for given Index to another array
	public static final String ARRAY_VERIFYARRAYCOMPARISON = "VerifyArrayComparison";				//	Compare the two arrays
	public static final String ARRAY_VERIFYARRAYDIMENSIONS = "VerifyArrayDimensions";				//	Verify the dimensions of the given array as number/string
	public static final String ARRAY_VERIFYARRAYDUPLICATESEXIST = "VerifyArrayDuplicatesExist";		//	Verify duplicates array values exist or not
	public static final String ARRAY_VERIFYARRAYDUPLICATEVALUECOUNT = "VerifyArrayDuplicateValueCount";			//	Verify the count of duplicate values compare to given count
	public static final String ARRAY_VERIFYARRAYISEMPTY = "VerifyArrayIsEmpty";						//	Verify the given array is empty or not
	public static final String ARRAY_VERIFYJAVASCRIPTARRAYOPERATIONS = "VerifyJavaScriptArrayOperations";		//	Verify Java Script Array Operations Values
	public static final String ARRAY_VERIFYARRAYSIZE = "VerifyArraySize";											//	Verify Array Size
	public static final String ARRAY_VERIFYARRAYVALUEBYINDEX = "VerifyArrayValueByIndex";						//	Verify the array values for given Index
	public static final String ARRAY_VERIFYARRAYVALUEDATATYPEBYINDEX = "VerifyArrayValueDataTypeByIndex";		//	Verify the data type of Array Value By Index
	public static final String ARRAY_VERIFYARRAYVALUESEXIST = "VerifyArrayValuesExist";							//	Verify the given value exist in given array or not
	public static final String ARRAY_VERIFYARRAYDATATYPE = "VerifyArrayDataType";								//	Verify the data type of Array values
	/**
	 * Declaration order in this class has no effect, since every member is an independent static
	 * final field.
	 */
	public static final String ARRAY_GETARRAYFIRSTINDEXVALUE = "GetArrayFirstIndexValue";

	/**
	 * The FTP values are the same strings as the SFTP values below, one for one, and several also
	 * equal IO and NFS values. CheckFileExists and CheckFolderExists appear in four groups.
	 * DeleteFile, DeleteFolder, GetFileLastModifiedDate and GetFolderLastModifiedDate appear in
	 * three. A map keyed on these strings would keep a single entry for each shared value.
	 */
	public static final String FTP_CHECKFILEEXISTS = "CheckFileExists";					//	Verify given file exist on FTP location
	public static final String FTP_CHECKFOLDEREXISTS = "CheckFolderExists";						//	Verify given folder exist on FTP location
	public static final String FTP_DELETEFILE = "DeleteFile";							//	Delete the given file on FTP location
	public static final String FTP_DELETEFOLDER = "DeleteFolder";						//	Delete the given folder on FTP location
	/**
	 * Download and Upload are shared only with the SFTP group.
	 */
	public static final String FTP_DOWNLOAD = "Download";									//	Download the given File from the FTP Server
	public static final String FTP_GETFILEATTRIBUTES = "GetFileAttributes";				//	Get File attributes
	/**
	 * Same value as IO_GETFILECHECKSUM and SFTP_GETFILECHECKSUM. NFS_GETFILECHECKSUM differs from
	 * all three by a lowercase "s", so it equals them only under a case-insensitive comparison
	 * such as equalsIgnoreCase.
	 */
	public static final String FTP_GETFILECHECKSUM = "GetFileCheckSum";						//	Get given File checksum on FTP location
	public static final String FTP_GETFILEEXTENSION = "GetFileExtension";					//	Get given File Extension on FTP location
	public static final String FTP_GETFILEFORMAT = "GetFileFormat";						//	Get File Format on FTP location
	public static final String FTP_GETFILELASTMODIFIEDDATE = "GetFileLastModifiedDate";				//	Get Last Modified file date
	public static final String FTP_GETFILELINECOUNT = "GetFileLineCount";									//	Get the count of lines of the given file on FTP location
	public static final String FTP_GETFILEPERMISSIONS = "GetFilePermissions";								//	Get permissions for given Paths for FTP/SFTP Client
	public static final String FTP_GETFILESCOUNTINFOLDER = "GetFilesCountInFolder";					//	Get number of files/folder/both inside a folder
	public static final String FTP_GETFILESIZEINBYTES = "GetFileSizeInBytes";								//	Get file size in bytes - FTP
	public static final String FTP_GETFOLDERATTRIBUTES = "GetFolderAttributes";						//	Get Folder Attributes
	public static final String FTP_GETFOLDERLASTMODIFIEDDATE = "GetFolderLastModifiedDate";			//	Get folder Last Modified data
	public static final String FTP_GETFOLDERPERMISSIONS = "GetFolderPermissions";							//	Get Folder Permissions
	/**
	 * The FTP and SFTP groups say "Permission" in these names, while IO and NFS say "Access", as
	 * in HasFileReadAccess. The two spellings are different values and never match each other.
	 */
	public static final String FTP_HASFILEEXECUTEPERMISSION = "HasFileExecutePermission";					//	Has Execute Permission on the given file
	public static final String FTP_HASFILEREADPERMISSION = "HasFileReadPermission";								//	Has read permission on the given file
	public static final String FTP_HASFILEWRITEPERMISSION = "HasFileWritePermission";								//	Has Write permission on the given file
	public static final String FTP_HASFOLDEREXECUTEPERMISSION = "HasFolderExecutePermission";								//	Has Execute Permission on the given lfolder
	public static final String FTP_HASFOLDERREADPERMISSION = "HasFolderReadPermission";								//	Has Read Permission on the given folder
	public static final String FTP_HASFOLDERWRITEPERMISSION = "HasFolderWritePermission";								//	Has Write Permission on the given folder
	public static final String FTP_UPLOAD = "Upload";												//	Upload the given file to the FTP Server
	
	/**
	 * These IO values equal FTP and SFTP ones: CheckFileExists, CheckFolderExists,
	 * GetFileAttributes, GetFileCheckSum, GetFileExtension, GetFileFormat, GetFileLineCount,
	 * GetFilePermissions, GetFilesCountInFolder, GetFileSizeInBytes and GetFolderPermissions. Only
	 * the group, not the string, tells the local form from the remote ones.
	 */
	public static final String IO_CHECKFILEEXISTS = "CheckFileExists";							//	Check File Exists in 'Remote' System/Local System
	public static final String IO_CHECKFOLDEREXISTS = "CheckFolderExists";						//	Check Folder Exists in 'Remote' System/Local System
	public static final String IO_GETFILEATTRIBUTES = "GetFileAttributes";						//	Get file attributes from given file in local system location
	public static final String IO_GETFILECHECKSUM = "GetFileCheckSum";							//	Get a File Check Sum, adler32/crc32/md5/sha1/sha256/sha384/sha512
	/**
	 * IO says "CreatedDate" where NFS says "CreatedTime", so GetFileCreatedDate and
	 * GetFileCreatedTime are separate values.
	 */
	public static final String IO_GETFILECREATEDDATE = "GetFileCreatedDate";						//	Get created time of file
	public static final String IO_GETFILEEXTENSION = "GetFileExtension";							//	Get a file extension - either Name/Path
	public static final String IO_GETFILEFORMAT = "GetFileFormat";								//	Verify File content is in expected format
	public static final String IO_GETFILELASTACCESSEDDATE = "GetFileLastAccessedDate";			//	Get Last Accessed time of file
	public static final String IO_GETFILELINECOUNT = "GetFileLineCount";							//	Get given File Lines count - either from local system/remote file
	public static final String IO_GETFILEPERMISSIONS = "GetFilePermissions";						//	Get File permissions
	public static final String IO_GETFILESCOUNTINFOLDER = "GetFilesCountInFolder";				//	Get Files count in folder
	public static final String IO_GETFILESIZEINBYTES = "GetFileSizeInBytes";						//	Get file size in bytes - local file
	public static final String IO_GETFILEUPDATEDDATE = "GetFileUpdatedDate";						//	Get File Updated date
	public static final String IO_GETFOLDERCREATEDDATE = "GetFolderCreatedDate";					//	Get created time of folder
	public static final String IO_GETFOLDERLASTACCESSEDDATE = "GetFolderLastAccessedDate";		//	Get Last Accessed time of folder
	public static final String IO_GETFOLDERPERMISSIONS = "GetFolderPermissions";					//	Get Folder permissions
	public static final String IO_GETFOLDERUPDATEDDATE = "GetFolderUpdatedDate";					//	Get Updated time of folder
	/**
	 * HasFileReadAccess, HasFileWriteAccess, HasFolderReadAccess and HasFolderWriteAccess are also
	 * the NFS values, as is ReadFileAsString below.
	 */
	public static final String IO_HASFILEREADACCESS = "HasFileReadAccess";						//	Has File read access
	public static final String IO_HASFILEWRITEACCESS = "HasFileWriteAccess";						//	Has File write access
	public static final String IO_HASFOLDERREADACCESS = "HasFolderReadAccess";					//	Has Folder read access
	public static final String IO_HASFOLDERWRITEACCESS = "HasFolderWriteAccess";					//	Has Folder write access
	public static final String IO_READFILEASSTRING = "ReadFileAsString";							//	Read a File as String
	
	public static final String IO_GETWORDCOUNT = "GetWordCount";			//	Get number of occurrence of word from document
	public static final String IO_GETWORDCOUNTIGNORECASE = "GetWordCountIgnoreCase";			//	Get number of occurrence of word from document -IgnoreCase
	public static final String IO_GETWORDCOUNTBYREGEXPATTERN = "GetWordCountByRegexPattern";						//	Get the count of occurrence of pattern match given regex in document
	public static final String IO_SAVEFILE = "SaveFile";											//	Save the document
	public static final String IO_SAVEFILEAS = "SaveFileAs";										//	Save the document - Save As
	
	public static final String IO_FINDANDREPLACE = "FindAndReplace";								//	Find a substring and replace it in a string-ReplaceAllFeature
	public static final String IO_FINDANDREPLACEIGNORECASE = "FindAndReplaceIgnoreCase";			//	Find a substring and replace it in a string-IgnoreCase
	public static final String IO_FINDREGEXPATTERNANDREPLACE = "FindRegexPatternAndReplace";		//	Find a substring and replace it in a string using regex pattern
	
	public static final String IO_REPLACECHARACTERSINSEQUENCE = "ReplaceCharactersInSequence";								//	Replace all characters in a string - ReplaceAllFeature
	public static final String IO_REPLACECHARACTERSINSEQUENCEIGNORECASE = "ReplaceCharactersInSequenceIgnoreCase";			//	Replace all characters in a string - IgnoreCase
	
	public static final String IO_RENAMEFILEORFOLDER = "RenameFileOrFolder";						//	Rename file/folder in given Path
	public static final String IO_REMOVEWHITESPACECHARACTERSEXCEPTSPACE = "RemoveWhiteSpaceCharactersExceptSpace";						//	Remove whitespace characters except space from string
	public static final String IO_REMOVEEXTRASPACES = "RemoveExtraSpaces";						//	Remove extra spaces from string // Leading and trailing spaces are trimmed and multiple spaces are replaced with single space for given text
	public static final String IO_RENAMEFILESINFOLDERBYREGEXPATTERN = "RenameFilesInFolderByRegexPattern";								//	Rename files in folder using regex pattern
	public static final String IO_REPLACEWITHOSBASEDLINEBREAK = "ReplaceWithOSBasedLineBreak";											//	Replace data with \n to the OS based specific line break
	public static final String IO_FINDBYREGEXANDREPLACEBYGROUP="FindByRegexAndReplaceByGroup";
	
	/**
	 * NFS shares most of its values with other groups. The values found nowhere else are CopyFile,
	 * the create values, the created-time values, the hidden checks and GetFileChecksum.
	 */
	public static final String NFS_CHECKFILEEXISTS = "CheckFileExists";			
	public static final String NFS_CHECKFOLDEREXISTS = "CheckFolderExists";
	public static final String NFS_COPYFILE = "CopyFile";
	public static final String NFS_CREATEFILE = "CreateFile";
	public static final String NFS_CREATENEWEMPTYFILE = "CreateNewEmptyFile";
	public static final String NFS_CREATENEWFOLDER = "CreateNewFolder";
	public static final String NFS_DELETEFILE = "DeleteFile";
	public static final String NFS_DELETEFOLDER = "DeleteFolder";
	/**
	 * NFS writes "Checksum" with a lowercase "s", unlike the FTP, IO and SFTP "CheckSum". A
	 * case-sensitive comparison treats them as different values.
	 */
	public static final String NFS_GETFILECHECKSUM = "GetFileChecksum";					
	/**
	 * "CreatedTime" here versus "CreatedDate" in the IO group; the two never match.
	 */
	public static final String NFS_GETFILECREATEDTIME = "GetFileCreatedTime";		
	public static final String NFS_GETFILELASTMODIFIEDDATE = "GetFileLastModifiedDate";
	public static final String NFS_GETFOLDERCREATEDTIME = "GetFolderCreatedTime";	
	public static final String NFS_GETFOLDERLASTMODIFIEDDATE = "GetFolderLastModifiedDate";
	public static final String NFS_HASFILEREADACCESS = "HasFileReadAccess";
	public static final String NFS_HASFILEWRITEACCESS = "HasFileWriteAccess";
	public static final String NFS_HASFOLDERREADACCESS = "HasFolderReadAccess";
	public static final String NFS_HASFOLDERWRITEACCESS = "HasFolderWriteAccess";
	public static final String NFS_ISFILEHIDDEN = "IsFileHidden";
	public static final String NFS_ISFOLDERHIDDEN = "IsFolderHidden";	
	public static final String NFS_READFILEASSTRING = "ReadFileAsString";			
	
	public static final String SERV_GETFILE = "GetFile";
	public static final String SERV_GETNODEATTRIBUTEVALUE = "GetNodeAttributeValue";				//	Get the attribute value of the given node
	public static final String SERV_REPLACENODEATTRIBUTEVALUES = "ReplaceNodeAttributeValues";					//	Replace the attribute values of the given node
	/**
	 * ReplaceNodeValue and ReplaceNodeValues differ only by the trailing "s". Each is its own
	 * value, so the plural must be matched exactly.
	 */
	public static final String SERV_REPLACENODEVALUE = "ReplaceNodeValue";								//	Replace the given node name value
	public static final String SERV_REPLACENODEVALUES = "ReplaceNodeValues";								//	Replace the given node name value
	/**
	 * GetNodeValue, GetNodeValues and GetNodesValue differ only in where the plural "s" falls.
	 * Each is a separate value.
	 */
	public static final String SERV_GETNODEVALUE = "GetNodeValue";												//	Get the node value from XML/JSON
	public static final String SERV_GETNODEVALUES = "GetNodeValues";												//	Get the node value from XML/JSON
	public static final String SERV_GETNODESVALUE = "GetNodesValue";			//	Get the node value from XML/JSON
	
	public static final String SERV_GETNODECHILDCOUNT = "GetNodeChildCount";
	public static final String SERV_GETFIRSTNODE = "GetFirstNode";			//	Get the first value of the given node path
	public static final String SERV_GETLASTNODE = "GetLastNode";
	public static final String SERV_GETNODES = "GetNodes";
	public static final String SERV_VERIFYNODEATTRIBUTEVALUEISEMPTY = "VerifyNodeAttributeValueIsEmpty";			//	Verify the Node Attribute value is empty
	public static final String SERV_VERIFYHASCHILDNODES = "VerifyHasChildNodes";					//	Verify Has Child Nodes at the current Node
	public static final String SERV_VERIFYNODEATTRIBUTEEXIST = "VerifyNodeAttributeExist"	;					//	Verify Node Attribute Exist
	public static final String SERV_VERIFYNODEATTRIBUTEVALUE = "VerifyNodeAttributeValue";						//	Verify Node Attribute Value
	/**
	 * VerifyNodeExist and VerifyNodesExist differ by a single "s" and are separate values.
	 */
	public static final String SERV_VERIFYNODECOUNT = "VerifyNodeCount";							//	Verify number of nodes match with the given count
	public static final String SERV_VERIFYNODEEXIST = "VerifyNodeExist";							//	Verify Node exists or not
	public static final String SERV_VERIFYNODESEXIST = "VerifyNodesExist";							//	Verify Nodes exists or not
	public static final String SERV_VERIFYNODESIBLINGCOUNT = "VerifyNodeSiblingCount";							//	Verify Sibling Count of a Node
	
	public static final String SERV_VERIFYNODESVALUE = "VerifyNodesValue";								//	Verify node list values contains given value (Sequence) - Generic - Handles Common Loop
	public static final String SERV_VERIFYNODEVALUEISEMPTY = "VerifyNodeValueIsEmpty";					//	Verify node value is given type/empty	
	public static final String SERV_VERIFYPARENTNODENAME = "VerifyParentNodeName";									//	Verify the given node name is present in XML document
	public static final String SERV_VERIFYISWELLFORMATED = "VerifyIsWellFormated";									//	Verify the document is well formed
	
	/**
	 * Every SFTP value equals the FTP value with the same suffix, including Upload and Download.
	 * The two protocols are told apart only by the group.
	 */
	public static final String SFTP_CHECKFILEEXISTS = "CheckFileExists";					//	Verify given file exist on SFTP location
	public static final String SFTP_CHECKFOLDEREXISTS = "CheckFolderExists";						//	Verify given folder exist on SFTP location
	public static final String SFTP_DELETEFILE = "DeleteFile";							//	Delete the given file on SFTP location
	public static final String SFTP_DELETEFOLDER = "DeleteFolder";						//	Delete the given folder on SFTP location
	public static final String SFTP_DOWNLOAD = "Download";									//	Download the given File from the SFTP Server
	public static final String SFTP_GETFILEATTRIBUTES = "GetFileAttributes";				//	Get File attributes
	public static final String SFTP_GETFILECHECKSUM = "GetFileCheckSum";						//	Get given File checksum on SFTP location
	public static final String SFTP_GETFILEEXTENSION = "GetFileExtension";					//	Get given File Extension on SFTP location
	public static final String SFTP_GETFILEFORMAT = "GetFileFormat";						//	Get File Format on SFTP location
	public static final String SFTP_GETFILELASTMODIFIEDDATE = "GetFileLastModifiedDate";				//	Get Last Modified file date
	public static final String SFTP_GETFILELINECOUNT = "GetFileLineCount";									//	Get the count of lines of the given file on SFTP location
	public static final String SFTP_GETFILEPERMISSIONS = "GetFilePermissions";								//	Get permissions for given Paths for SFTP Client
	public static final String SFTP_GETFILESCOUNTINFOLDER = "GetFilesCountInFolder";					//	Get number of files/folder/both inside a folder
	public static final String SFTP_GETFILESIZEINBYTES = "GetFileSizeInBytes";								//	Get file size in bytes - SFTP
	public static final String SFTP_GETFOLDERATTRIBUTES = "GetFolderAttributes";						//	Get Folder Attributes
	public static final String SFTP_GETFOLDERLASTMODIFIEDDATE = "GetFolderLastModifiedDate";			//	Get folder Last Modified data
	public static final String SFTP_GETFOLDERPERMISSIONS = "GetFolderPermissions";							//	Get Folder Permissions
	public static final String SFTP_HASFILEEXECUTEPERMISSION = "HasFileExecutePermission";					//	Has Execute Permission on the given file
	public static final String SFTP_HASFILEREADPERMISSION = "HasFileReadPermission";								//	Has read permission on the given file
	public static final String SFTP_HASFILEWRITEPERMISSION = "HasFileWritePermission";								//	Has Write permission on the given file
	public static final String SFTP_HASFOLDEREXECUTEPERMISSION = "HasFolderExecutePermission";								//	Has Execute Permission on the given lfolder
	public static final String SFTP_HASFOLDERREADPERMISSION = "HasFolderReadPermission";								//	Has Read Permission on the given folder
	public static final String SFTP_HASFOLDERWRITEPERMISSION = "HasFolderWritePermission";								//	Has Write Permission on the given folder
	public static final String SFTP_UPLOAD = "Upload";		
	
	
	/**
	 * None of the MISC values equals a value from the file groups above.
	 */
	public static final String MISC_ITERATEARRAY = "IterateArray";		//	Loop Array
	public static final String MISC_ITERATEMAP = "IterateMap";			//	Loop Map
	public static final String MISC_PRINT = "Print";					//	Just to print input
	public static final String MISC_ZIPCOMPRESS = "ZipCompress";		//	Zip the given file with new name
	public static final String MISC_ZIPEXTRACT = "ZipExtract";			//	Extract the file from the given zip file path
	public static final String MISC_VERIFYIMAGEVARIATION = "VerifyImageVariation";		
	public static final String MISC_VERIFYIMAGEVARIATIONOFFLINE = "VerifyImageVariationOffline";
	public static final String MISC_PDFCONTENTCOMPARE = "PdfContentCompare";	//	Verify PDF contents compare
	public static final String MISC_PDFIMAGECOMPARE = "PdfImageCompare";		//	Verify PDF Images compare
	public static final String MISC_WEBTABLESORT = "WebTableSort";				//	Sorting the Web Table Column
	public static final String MISC_VERIFYWEBTABLESORTING = "VerifyWebTableSorting";				//	Verify Sorting of the Web Table Browser
	
	/**
	 * The four result writers differ only in the level word at the end: Info, Warn, Pass or Fail.
	 */
	public static final String WR_WRITERESULTINFO = "WriteResultInfo";
	public static final String WR_WRITERESULTWARN = "WriteResultWarn";
	public static final String WR_WRITERESULTPASS = "WriteResultPass";
	public static final String WR_WRITERESULTFAIL = "WriteResultFail";

	/**
	 * Every value in this block starts with "App". That keeps these values apart from functional
	 * values such as Click, Quit and SendTab.
	 */
	public static final String APPACTIVATE = "AppActivate";
	public static final String APPCLEAR = "AppClear";
	public static final String APPCLICK = "AppClick";
	public static final String APPCLOSE = "AppClose";
	public static final String APPDOUBLETAPONELEMENT = "AppDoubleTapOnElement";
	public static final String APPDOUBLETAPONSCREEN = "AppDoubleTapOnScreen";
	public static final String APPINSTALL = "AppInstall";
	public static final String APPLAUNCH = "AppLaunch";
	public static final String APPLONGPRESSONELEMENT = "AppLongPressOnElement";
	public static final String APPLONGPRESSONSCREEN = "AppLongPressOnScreen";
	public static final String APPPRESSONELEMENT = "AppPressOnElement";
	public static final String APPPRESSONSCREEN = "AppPressOnScreen";
	public static final String APPQUIT = "AppQuit";
	public static final String APPREMOVE = "AppRemove";
	public static final String APPRESET = "AppReset";
	public static final String APPSCROLLTOELEMENT = "AppScrollToElement";
	public static final String APPSENDKEYS = "AppSendKeys";
	public static final String APPSETATTRIBUTEVARIABLE = "AppSetAttributeVariable";
	public static final String APPSETVARIABLE = "AppSetVariable";
	public static final String APPSUBMIT = "AppSubmit";
	public static final String APPSWIPEDOWN = "AppSwipeDown";
	public static final String APPSWIPELEFT = "AppSwipeLeft";
	public static final String APPSWIPERIGHT = "AppSwipeRight";
	public static final String APPSWIPEUP = "AppSwipeUp";
	public static final String APPSWITCHORIENTATION = "AppSwitchOrientation";
	public static final String APPTAPONELEMENT = "AppTapOnElement";
	public static final String APPTAPONSCREEN = "AppTapOnScreen";
	public static final String APPTERMINATE = "AppTerminate";
	public static final String APPVERIFYAPPINSTALLED = "AppVerifyAppInstalled";
	public static final String APPVERIFYAPPSTATE = "AppVerifyAppState";
	public static final String APPVERIFYATTRIBUTE = "AppVerifyAttribute";
	public static final String APPVERIFYDEVICELOCKSTATUS = "AppVerifyDeviceLockStatus";
	public static final String APPVERIFYISBROWSER = "AppVerifyIsBrowser";
	public static final String APPVERIFYISDISPLAYED = "AppVerifyIsDisplayed";
	public static final String APPVERIFYISENABLED = "AppVerifyIsEnabled";
	public static final String APPVERIFYISSELECTED = "AppVerifyIsSelected";
	public static final String APPVERIFYTEXT = "AppVerifyText";
	
	/**
	 * Of the DB values, the SQL ones start with "DB" except RunDBQuery, GetColumnCount and
	 * GetRowCount. The document-store ones all start with "Mongo".
	 */
	public static final String DB_RUNDBQUERY = "RunDBQuery";
	public static final String DB_GETCOLUMNCOUNT = "GetColumnCount";
	public static final String DB_GETROWCOUNT = "GetRowCount";
	public static final String DB_DBCREATEQUERY = "DBCreateQuery";
	public static final String DB_DBSELECTQUERY = "DBSelectQuery";
	public static final String DB_DBUPDATEQUERY = "DBUpdateQuery";
	public static final String DB_DBDELETEQUERY = "DBDeleteQuery";
	public static final String DB_DBINSERTQUERY = "DBInsertQuery";
	public static final String DB_MONGOSELECT = "MongoSelect"; 
	public static final String DB_MONGOINSERT = "MongoInsert"; 
	public static final String DB_MONGOUPDATE = "MongoUpdate"; 
	public static final String DB_MONGODELETE = "MongoDelete"; 
	public static final String DB_MONGOCREATECOLLECTION = "MongoCreateCollection"; 
	public static final String DB_MONGOCOUNTDOCUMENTS = "MongoCountDocuments";
	/**
	 * Spelled with a lowercase "to" in "Mapto". A case-sensitive match needs exactly
	 * "ConvertCatsMaptoJson".
	 */
	public static final String DB_CONVERTCATSMAPTOJSON = "ConvertCatsMaptoJson";
	
	/**
	 * The Android values start with "Android" except SendAndroidKeyEvent, which puts the verb
	 * first. It and AndroidKeyEvent are two separate values.
	 */
	public static final String NATIVE_APP_ANDROIDAPPINSTALL="AndroidAppInstall";
	public static final String NATIVE_APP_ANDROIDAPPUNINSTALL="AndroidAppUninstall";
	public static final String NATIVE_APP_ANDROIDKEYEVENT="AndroidKeyEvent";
	public static final String NATIVE_APP_ANDROIDREBOOTDEVICE="AndroidRebootDevice";
	public static final String NATIVE_APP_ANDROIDAPPSCROLLTOTEXT="AndroidAppScrollToText";
	public static final String NATIVE_APP_ANDROIDSWIPE="AndroidSwipe";
	public static final String NATIVE_APP_ANDROIDSWIPEFROMELEMENT="AndroidSwipeFromElement";
	public static final String NATIVE_APP_SENDANDROIDKEYEVENT="SendAndroidKeyEvent";
	/**
	 * The ANALYTICS_ prefix does not appear in the values. ProxyStart, ProxyEnd, the Axe checks
	 * and HtmlContentParser share no common marker.
	 */
	public static final String ANALYTICS_PROXYSTART="ProxyStart";
	public static final String ANALYTICS_PROXYEND="ProxyEnd";
	public static final String ANALYTICS_ANALYTICSVERIFYTAGFROM="AnalyticsVerifyTagFrom";
	public static final String ANALYTICS_ANALYTICSVERIFYTAG="AnalyticsVerifyTag";
	public static final String ANALYTICS_AXECHECKFULLPAGE = "AxeCheckFullPage";
	public static final String ANALYTICS_AXECHECKFULLPAGEBYURL = "AxeCheckFullPageByURL";
	public static final String ANALYTICS_HTMLCONTENTPARSER = "HtmlContentParser";
	/**
	 * Cookie values use "Cookie" for the getters but "Cookies" for delete, export and import. A
	 * value built from one form will not match the other.
	 */
	public static final String COOKIES_GETDETAILBYNAME="CookieGetDetailByName";
	public static final String COOKIES_GETDETAILBYREGEXNAME="CookieGetDetailByRegexName";
	public static final String COOKIES_GETVALUEBYNAME="CookieGetValueByName";
	public static final String COOKIES_GETVALUEBYREGEXNAME="CookieGetValueByRegexName";
	public static final String COOKIES_DELETE="CookiesDelete";
	public static final String COOKIES_EXPORT="CookiesExport";
	public static final String COOKIES_IMPORT="CookiesImport";
	/**
	 * The FUNCTIONAL_ constants carry no prefix in their values. Short values such as Click, Wait
	 * and Quit are the plain words, which is why the SIKULI, mobile, App, Windows and Swing groups
	 * add their own prefixes.
	 */
	public static final String FUNCTIONAL_ACCEPTALERT="AcceptAlert";
	public static final String FUNCTIONAL_AEMCOMPEDITORMOVE="AEMCompEditorMove";
	public static final String FUNCTIONAL_AEMCOMPFINDERIMAGEDRAGDROP="AEMCompFinderImageDragDrop";
	public static final String FUNCTIONAL_AEMCOMPFINDERIMAGEMOVETOTOP="AEMCompFinderImageMoveToTop";
	public static final String FUNCTIONAL_CALLCUSTOMTESTCASE="CallCustomTestCase";
	public static final String FUNCTIONAL_CALLJAVASCRIPT="CallJavaScript";
	public static final String FUNCTIONAL_CALLPYTHONSCRIPT="CallPythonScript";
	public static final String FUNCTIONAL_CALLRUBYSCRIPT="CallRubyScript";
	public static final String FUNCTIONAL_CALLVBSCRIPT="CallVBScript";
	public static final String FUNCTIONAL_SCREENCAPTURE="ScreenCapture";
	public static final String FUNCTIONAL_FULLPAGESCREENCAPTURE="FullPageScreenCapture";

	
	/* ------------------------------ Functional Class Name Constants ---------------------------------- */
	
	public static final String FUNCTIONAL_CLEARFIELD = "ClearField"; // Clear the Value of the given Element
	/**
	 * Click, ClickAction and ClickJS are distinct whole strings. A startsWith("Click") test would
	 * match all of them and every other value beginning with Click.
	 */
	public static final String FUNCTIONAL_CLICK = "Click"; // Element Click
	public static final String FUNCTIONAL_CLICKACTION = "ClickAction"; // Go to the element and Click
	public static final String FUNCTIONAL_CLICKONEXACTSUBELEMENT = "ClickOnExactSubElement"; // Click on element matching the sub element input value
	public static final String FUNCTIONAL_CLICKIMAGELINKBYALTTEXT = "ClickImageLinkByAltText"; // Click on Image link element by image atl value
	public static final String FUNCTIONAL_CLICKIMAGESRCATTRIBUTE = "ClickImageSrcAttribute"; // Click on Image src attribute
	public static final String FUNCTIONAL_CLICKJS = "ClickJS"; // Click the Given Element with JS
	public static final String FUNCTIONAL_CLICKONLINK = "ClickOnLink";
	public static final String FUNCTIONAL_CLICKMULTIPLETIMES = "ClickMultipleTimes"; // Multiple Click
	public static final String FUNCTIONAL_CLICKNCLICKLINK = "ClickNClickLink"; // Click and link click - with link text
	public static final String FUNCTIONAL_CLICKNCLICKPARTIALLINK = "ClickNClickPartialLink"; // Click and partial link click - with given text
	public static final String FUNCTIONAL_CLICKONINDEXSUBELEMENT = "ClickOnIndexSubElement"; // Click on element by index inside all sub Elements
	public static final String FUNCTIONAL_CLICKONIGNORECASESUBELEMENT = "ClickOnIgnoreCaseSubElement"; // Ignore case - Click on given sub element
	public static final String FUNCTIONAL_CLICKONPARTIALLINK = "ClickOnPartialLink";
	public static final String FUNCTIONAL_CLICKRANDOM = "ClickRandom"; // Random Click
	public static final String FUNCTIONAL_CLOSECHILDWINDOW = "CloseChildWindow"; // Switches to Parent Window and closes the child window.
	public static final String FUNCTIONAL_CLOSEUNUSEDWINDOWS = "CloseUnusedWindows"; // Close the given Window Exist other than current and main Window/Main Window URL
	public static final String FUNCTIONAL_CLOSEWINDOW = "CloseWindow"; // Close the given Window
	public static final String FUNCTIONAL_CONFIRMALERT = "ConfirmAlert"; // Confirm the Alert Box
	public static final String FUNCTIONAL_DATEOPERATIONS = "DateOperations"; // Date Operations
	public static final String FUNCTIONAL_DISMISSALERT = "DismissAlert"; // Dismiss Alert
	public static final String FUNCTIONAL_DIVSCROLLBAR = "DivScrollBar"; // Scroll Up/Down using Scroll Bar in the DIV tag
	public static final String FUNCTIONAL_DOUBLECLICK = "DoubleClick"; // Double Click
	public static final String FUNCTIONAL_DRAGANDDROP = "DragAndDrop"; // Drag and Drop
	public static final String FUNCTIONAL_ENTERDATA = "EnterData"; // Entering Data
	public static final String FUNCTIONAL_ENTERAPPEND = "EnterAppend";
	public static final String FUNCTIONAL_ENTERDATAJS = "EnterDataJS"; // Enter Data with JS
	public static final String FUNCTIONAL_ENTERPRESS = "EnterPress"; // Enter Key Press
	public static final String FUNCTIONAL_ENTERTEXTINTOALERT = "EnterTextIntoAlert"; // Enter Text into Alert Box
	public static final String FUNCTIONAL_EXECUTEJAVASCRIPT = "ExecuteJavaScript"; // Execute Java Script Statement
	public static final String FUNCTIONAL_EXPLICITLYWAIT = "ExplicitlyWait"; // Explicit Wait for usual Click, Send Keys
	public static final String FUNCTIONAL_EXPLICITLYWAITJS = "ExplicitlyWaitJS"; // Explicit wait for JS Click, Send Keys
	public static final String FUNCTIONAL_FLUENTCUSTOMWAIT = "FluentCustomWait"; // Fluent Wait with custom Wait
	public static final String FUNCTIONAL_FRAMEDRAGANDDROP = "FrameDragAndDrop"; // Drag and drop from frame to other
	public static final String FUNCTIONAL_GETATTRIBUTEVALUE = "GetAttributeValue"; // Get Attribute Value of the Element
	public static final String FUNCTIONAL_GETPAGESOURCE = "GetPageSource"; // Get Page Source
	public static final String FUNCTIONAL_GETRANDOMMAILID = "GetRandomMailId"; // Get Random Email Id
	public static final String FUNCTIONAL_GETSUBSTRINGFROMSTRING = "GetSubstringFromString"; // Get Substring from String
	public static final String FUNCTIONAL_HOVER = "Hover"; // Hover the Given Element
	public static final String FUNCTIONAL_HOVERJS = "HoverJS"; // Hover the Given Element using JS
	public static final String FUNCTIONAL_HOVERNCLICKSUBLINK = "HoverNClickSubLink"; // Hover on Element to click Sub Link
	public static final String FUNCTIONAL_IMAGECOMPARISON = "ImageComparison"; // Image Comparison
	public static final String FUNCTIONAL_IMPLICITLYWAIT = "ImplicitlyWait"; // Implicitly Wait
	public static final String FUNCTIONAL_LAUNCHNEWDRIVER = "LaunchNewDriver"; // Initilizing New Driver
	public static final String FUNCTIONAL_LAUNCHSITE = "LaunchSite"; // Launch by URL and Title
	public static final String FUNCTIONAL_MATHOPERATIONS = "MathOperations"; // Math Operations
	public static final String FUNCTIONAL_NAVIGATEBACK = "NavigateBack"; // Navigate Back
	public static final String FUNCTIONAL_NAVIGATEFORWARD = "NavigateForward"; // Navigate Forward
	public static final String FUNCTIONAL_NAVIGATETO = "NavigateTo"; // Navigate URL and Title
	public static final String FUNCTIONAL_WAITPAGELOAD = "WaitPageLoad"; // Navigate Wait for Page Load
	public static final String FUNCTIONAL_QUIT = "Quit";
	public static final String FUNCTIONAL_PAGEREFRESH = "PageRefresh"; // Page Refresh
	public static final String FUNCTIONAL_RESETEXPECTEDCONDITION = "ResetExpectedCondition"; // Reset Expected Condition
	public static final String FUNCTIONAL_RESETORVARIABLE = "ResetORVariable"; // Reset Object Locator
	public static final String FUNCTIONAL_RIGHTMOUSECLICK = "RightMouseClick"; // Click Right Side Click of Mouse;
	public static final String FUNCTIONAL_SCROLLDOWNBYOFFSET = "ScrollDownByOffset"; // Scroll down the given window by offset from the given start location
	public static final String FUNCTIONAL_SCROLLINTOVIEW = "ScrollIntoView";		// Scroll the given Element into view
	public static final String FUNCTIONAL_SCROLLPAGEDOWN = "ScrollPageDown"; // Scroll down as per the given page count
	public static final String FUNCTIONAL_SCROLLPAGEUP = "ScrollPageUp"; // Scroll up as per the given page count
	public static final String FUNCTIONAL_SCROLLUPBYOFFSET = "ScrollUpByOffset"; // Scroll up the given window by offset from the given start location
	public static final String FUNCTIONAL_SELECTCHECKBOX = "SelectCheckbox"; // Select Checkbox
	public static final String FUNCTIONAL_SELECTELEMENTBYINDEX = "SelectElementByIndex"; // Select by Index
	public static final String FUNCTIONAL_SELECTELEMENTBYTEXT = "SelectElementByText"; // Select/UnSelect by Text value
	public static final String FUNCTIONAL_SELECTELEMENTBYVALUE = "SelectElementByValue"; // Select by Value
	public static final String FUNCTIONAL_SELECTRANDOM = "SelectRandom"; // Random Selection
	public static final String FUNCTIONAL_SENDTAB = "SendTab"; // Press Tab Key to an Element
	public static final String FUNCTIONAL_SENDTABACTION = "SendTabAction"; // Press Tab Key to an Element
	public static final String FUNCTIONAL_SETATTRIBUTEVARIABLE = "SetAttributeVariable"; // Set Attribute Value as Variable
	public static final String FUNCTIONAL_SETCSSVARIABLE = "SetCSSVariable"; // Set CSS Value as Variable
	public static final String FUNCTIONAL_SETELEMENTSCOUNTVARIABLE = "SetElementsCountVariable"; // Set Elements Count as Variable
	public static final String FUNCTIONAL_SETEXPECTEDCONDITION = "SetExpectedCondition"; // Set Expected Condition
	public static final String FUNCTIONAL_SETORVARIABLE = "SetORVariable"; // Set Object Repository Locator
	public static final String FUNCTIONAL_SETTDMREF = "SetTDMRef"; // Set given Input data from Test Data Excel using Row Id and Column Name or Index
	public static final String FUNCTIONAL_SETTDMREFVALUE = "SetTDMRefValue"; // Set given Input value to Existing given Key and its corresponding Value
	public static final String FUNCTIONAL_SETVARIABLE = "SetVariable"; // Set Variable based on input value - Input, Math, Random etc..
	public static final String FUNCTIONAL_SETVARIABLEVALUE = "SetVariableValue"; // Existing Variable and reassign or New Variable creation and assigning value
	public static final String FUNCTIONAL_SETVARIABLEREPROCESS = "SetVariableReProcess";
	public static final String FUNCTIONAL_STRINGOPERATIONS = "StringOperations"; // String Operations
	public static final String FUNCTIONAL_SWITCHDRIVER = "SwitchDriver"; // Switch Driver
	public static final String FUNCTIONAL_SWITCHFRAME = "SwitchFrame"; // Switch to Frame by Index, Id, locator
	/**
	 * "SwitchiFrameByLocator" and "SwitchiFrameByName" use a lowercase "i" before "Frame". Only
	 * that exact casing matches.
	 */
	public static final String FUNCTIONAL_SWITCHIFRAMEBYLOCATOR = "SwitchiFrameByLocator"; // Switch to i Frame
	public static final String FUNCTIONAL_SWITCHIFRAMEBYNAME = "SwitchiFrameByName"; // Switch to i Frame by Name
	public static final String FUNCTIONAL_SWITCHTODEFAULT = "SwitchToDefault"; // Switch to Default Window
	/**
	 * "ID" is upper case here while SwitchWindowByUrl uses "Url". A case-sensitive match must
	 * follow each value as written.
	 */
	public static final String FUNCTIONAL_SWITCHWINDOWBYID = "SwitchWindowByID"; // Switch to Window by ID
	public static final String FUNCTIONAL_SWITCHWINDOWBYNAME = "SwitchWindowByName"; // Switch to Window by Name
	public static final String FUNCTIONAL_SWITCHWINDOWBYTITLE = "SwitchWindowByTitle"; // Switch to Window by Title
	public static final String FUNCTIONAL_SWITCHWINDOWBYURL = "SwitchWindowByUrl"; // Switch to Window by URL
	public static final String FUNCTIONAL_UIDISTANCE = "UIDistance";
	public static final String FUNCTIONAL_UNSELECTCHECKBOX = "UnSelectCheckbox"; // UnSelect Checkbox
	public static final String FUNCTIONAL_VERIFYALERTPRESENT = "VerifyAlertPresent"; // Verify Alert Present
	public static final String FUNCTIONAL_VERIFYATTRIBUTEVALUE = "VerifyAttributeValue"; // Verify Attribute Value
	public static final String FUNCTIONAL_VERIFYCSSVALUE = "VerifyCSSValue"; // Verify CSS Value
	public static final String FUNCTIONAL_VERIFYELEMENTHEIGHT = "VerifyElementHeight"; // Verify Element height
	public static final String FUNCTIONAL_VERIFYELEMENTNOTPRESENT = "VerifyElementNotPresent"; // Verify Page doesnst have an element
	public static final String FUNCTIONAL_VERIFYELEMENTPRESENT = "VerifyElementPresent"; // Verify Page has an element
	public static final String FUNCTIONAL_VERIFYELEMENTSATTRIBUTEVALUE = "VerifyElementsAttributeValue"; // Verify Elements Attribute Value
	public static final String FUNCTIONAL_VERIFYELEMENTSCOUNT = "VerifyElementsCount"; // Verify No of Elements
	public static final String FUNCTIONAL_VERIFYELEMENTSCSSVALUE = "VerifyElementsCSSValue"; // Verify CSS Value
	public static final String FUNCTIONAL_VERIFYELEMENTSMATHOPERATION = "VerifyElementsMathOperation"; // Verify Elements Math Operations
	public static final String FUNCTIONAL_VERIFYELEMENTSSTRINGOPERATIONS = "VerifyElementsStringOperations"; // String Operations
	public static final String FUNCTIONAL_VERIFYELEMENTSTEXTVALUES = "VerifyElementsTextValues"; // Verify Text Values
	public static final String FUNCTIONAL_VERIFYELEMENTTEXTLENGTH = "VerifyElementTextLength"; // Verify Element Text length
	public static final String FUNCTIONAL_VERIFYELEMENTVALUELENGTH = "VerifyElementValueLength"; // Verify Element Value length
	public static final String FUNCTIONAL_VERIFYELEMENTWIDTH = "VerifyElementWidth";			// Verify the width of the given Element
	public static final String FUNCTIONAL_VERIFYHEIGHT = "VerifyHeight";						// Verify Height
	public static final String FUNCTIONAL_VERIFYIMAGELOADED = "VerifyImageLoaded"; // Verify Image is loaded
	public static final String FUNCTIONAL_VERIFYIMAGESRCEXIST = "VerifyImageSrcExist"; // Verify Image Src exist
	public static final String FUNCTIONAL_VERIFYIMGWITHSRCNLOCATOR = "VerifyImgWithSrcNLocator"; // Verify Image Src exist with locator value
	public static final String FUNCTIONAL_VERIFYIMGALTATTRIBUTE = "VerifyImgAltAttribute"; // Verify Image Attribute exist with locator value
	public static final String FUNCTIONAL_VERIFYLAYOUTABOVE = "VerifyLayoutAbove";		// Verify Layout Above
	public static final String FUNCTIONAL_VERIFYLAYOUTALIGNEDHORIZONTALLY = "VerifyLayoutAlignedHorizontally"; // Verify layout aligned horizontally
	public static final String FUNCTIONAL_VERIFYLAYOUTALIGNEDVERTICALLY = "VerifyLayoutAlignedVertically"; // Verify layout aligned vertically
	public static final String FUNCTIONAL_VERIFYLAYOUTBELOW= "VerifyLayoutBelow";		// Verify Layout Below
	public static final String FUNCTIONAL_VERIFYLAYOUTCENTERED = "VerifyLayoutCentered";		// Verify layout centered
	public static final String FUNCTIONAL_VERIFYLAYOUTGRID = "VerifyLayoutGrid";		// Verify layout grid
	public static final String FUNCTIONAL_VERIFYLAYOUTINSIDE = "VerifyLayoutInside";				// Verify layout Inside
	public static final String FUNCTIONAL_VERIFYLAYOUTLEFT = "VerifyLayoutLeft";		// Verify Layout left
	public static final String FUNCTIONAL_VERIFYLAYOUTOBJECTPAIR = "VerifyLayoutObjectPair";		// Verify layout object pair
	public static final String FUNCTIONAL_VERIFYLAYOUTOVERLAP = "VerifyLayoutOverlap";		// Verify layout overlap
	public static final String FUNCTIONAL_VERIFYLAYOUTRIGHT = "VerifyLayoutRight";		// Verify layout right
	public static final String FUNCTIONAL_VERIFYLINKEXIST = "VerifyLinkExist"; // Verify Given Link exist
	public static final String FUNCTIONAL_VERIFYLINKTEXTBYINDEX = "VerifyLinkTextByIndex"; // Verify Link Text by Index present within the elements
	public static final String FUNCTIONAL_VERIFYNUMERICVALUES = "VerifyNumericValues"; // Verify Numeric values
	public static final String FUNCTIONAL_VERIFYPAGEBROKENLINKS = "VerifyPageBrokenLinks"; // Verify Broken Links in the Site
	public static final String FUNCTIONAL_VERIFYPAGEBROKENLINKSBYURL = "VerifyPageBrokenLinksByURL"; // Verify Broken Links by Page URL
	public static final String FUNCTIONAL_VERIFYPAGEBROKENIMAGESBYURL = "VerifyPageBrokenImagesByURL"; // Verify Broken image by Page URL
	public static final String FUNCTIONAL_VERIFYPARTIALLINKTEXTATINDEXEXIST = "VerifyPartialLinkTextAtIndexExist"; // Partial Link Text Exist at Index
	public static final String FUNCTIONAL_VERIFYPARTIALLINKTEXTEXIST = "VerifyPartialLinkTextExist"; // Partial Link Text Exist
	public static final String FUNCTIONAL_VERIFYPARTTEXTPRESENT = "VerifyPartTextPresent"; // Verify Partial Text Present
	public static final String FUNCTIONAL_VERIFYREGEXPATTERNATTRIBUTEVALUE = "VerifyRegexPatternAttributeValue"; // Verify attribute value using Regex Pattern
	public static final String FUNCTIONAL_VERIFYREGEXPATTERNCSSVALUE = "VerifyRegexPatternCSSValue"; // Verify css value using Regex Pattern
	public static final String FUNCTIONAL_VERIFYREGEXPATTERNTEXT = "VerifyRegexPatternText"; // Verify text value using Regex Pattern
	public static final String FUNCTIONAL_VERIFYREGEXVARIABLEVALUE = "VerifyRegexVariableValue"; // Verify Variable value using Regex
	public static final String FUNCTIONAL_VERIFYRELATIVEVALUES = "VerifyRelativeValues"; // Verify Two Elements are at same height, width etc..
	public static final String FUNCTIONAL_VERIFYTEXT = "VerifyText"; // Verify Text
	public static final String FUNCTIONAL_VERIFYTEXTCONTAINS = "VerifyTextContains"; // Verify Text Contains
	public static final String FUNCTIONAL_VERIFYTEXTCONTAINSIGNORECASE = "VerifyTextContainsIgnoreCase"; // Verify Text Contains Ignore Case
	public static final String FUNCTIONAL_VERIFYTEXTEXIST = "VerifyTextExist"; // Verify Text Exist in List of Elements
	public static final String FUNCTIONAL_VERIFYTEXTIGNORECASE = "VerifyTextIgnoreCase"; // Verify Text Ignore Case
	public static final String FUNCTIONAL_VERIFYTEXTISEMPTY = "VerifyTextIsEmpty"; // Verify whether the text is Empty
	public static final String FUNCTIONAL_VERIFYTEXTISNOTEMPTY = "VerifyTextIsNotEmpty"; // Verify whether the text is Not Empty
	public static final String FUNCTIONAL_VERIFYTEXTNOTASEXPECTED = "VerifyTextNotAsExpected"; // Verify text Not as expected
	public static final String FUNCTIONAL_VERIFYTITLE = "VerifyTitle"; // Verify Title
	public static final String FUNCTIONAL_VERIFYURL = "VerifyURL"; // Verify URL
	public static final String FUNCTIONAL_VERIFYVALUE = "VerifyValue"; // Verify Value of the Element
	public static final String FUNCTIONAL_VERIFYVALUEJS = "VerifyValueJS"; // Verify Value of the Element using JS
	public static final String FUNCTIONAL_VERIFYVARIABLEVALUE = "VerifyVariableValue"; // Verify Variable Value
	public static final String FUNCTIONAL_VERIFYVARIABLEVALUECONTAINS = "VerifyVariableValueContains"; // Verify Variable Value Contains
	public static final String FUNCTIONAL_VERIFYVARIABLEVALUECONTAINSIGNORECASE = "VerifyVariableValueContainsIgnoreCase"; // Verify Variable Value Contains Ignore Case
	public static final String FUNCTIONAL_VERIFYWIDTH = "VerifyWidth"; // Verify the width
	public static final String FUNCTIONAL_WAIT = "Wait"; // Wait especially for prompt and alert verification
	/**
	 * This value says "Till" and "Css", while the constant below says "Until" and "CSS". The two
	 * values never match each other.
	 */
	public static final String FUNCTIONAL_WAITTILLCSSVALUEDISPLAY = "WaitTillCssValueDisplay"; // Wait Until css value display
	public static final String FUNCTIONAL_WAITUNTILELEMENTDISPLAY = "WaitUntilElementDisplay"; // Wait Until element display
	public static final String FUNCTIONAL_WAITUNTILELEMENTNOTDISPLAY = "WaitUntilElementNotDisplay"; // Wait untill element not display
	public static final String FUNCTIONAL_WAITUNTIL = "WaitUntil";
	public static final String FUNCTIONAL_WAITUNTILATTRIBUTEVALUE = "WaitUntilAttributeValue"; // Wait untill attribute value
	/**
	 * The constant name says STYLE, but matching by value sees only "WaitUntilCSSValue".
	 */
	public static final String FUNCTIONAL_WAITUNTILSTYLEVALUE = "WaitUntilCSSValue"; // Wait untill Style Value

	
	/* ------------------------------ Mobile Class Name Constants ---------------------------------- */
	
	public static final String MOBILE_MOBILECLICK = "MobileClick";
	/**
	 * Mobile values start with "Mobile", except LaunchMobileSite, which places the word in the
	 * middle.
	 */
	public static final String MOBILE_MOBILECLICKBYLINKTEXT = "MobileClickByLinkText";
	public static final String MOBILE_MOBILECLICKELEMENTBYINDEX = "MobileClickElementByIndex";
	public static final String MOBILE_MOBILECLICKNCLICKLINK = "MobileClickNClickLink";
	public static final String MOBILE_MOBILECLOSEAPP = "MobileCloseApp";
	public static final String MOBILE_MOBILEENTERDATA = "MobileEnterData";
	public static final String MOBILE_MOBILEENTERDATABYKEYPAD = "MobileEnterDataByKeypad";
	public static final String MOBILE_MOBILEENTERPRESS = "MobileEnterPress";
	public static final String MOBILE_LAUNCHMOBILESITE = "LaunchMobileSite";
	public static final String MOBILE_MOBILELONGPRESS = "MobileLongPress";
	public static final String MOBILE_MOBILEQUIT = "MobileQuit";
	public static final String MOBILE_MOBILESELECTCHECKBOX = "MobileSelectCheckbox";
	public static final String MOBILE_MOBILESELECTELEMENTBYINDEX = "MobileSelectElementByIndex";
	public static final String MOBILE_MOBILESELECTELEMENTBYVALUE = "MobileSelectElementByValue";
	public static final String MOBILE_MOBILESELECTELEMENTBYLINKTEXT= "MobileSelectElementByLinkText";
	public static final String MOBILE_MOBILESETVALUE = "MobileSetValue";
	public static final String MOBILE_MOBILESWITCHCONTEXT = "MobileSwitchContext";
	public static final String MOBILE_MOBILETAP = "MobileTap";
	public static final String MOBILE_MOBILEUNSELECTCHECKBOX = "MobileUnSelectCheckbox";
	public static final String MOBILE_MOBILEVERIFYLINKEXIST = "MobileVerifyLinkExist";
	public static final String MOBILE_MOBILEVERIFYPARTIALLINKEXIST  = "MobileVerifyPartialLinkExist";
	public static final String MOBILE_MOBILEVERIFYPARTTEXTPRESENT = "MobileVerifyPartTextPresent";
	public static final String MOBILE_MOBILEVERIFYTEXT = "MobileVerifyText";
	public static final String MOBILE_MOBILEVERIFYTEXTEXIST = "MobileVerifyTextExist";
	public static final String MOBILE_MOBILEVERIFYTEXTIGNORECASE  = "MobileVerifyTextIgnoreCase";
	public static final String MOBILE_MOBILEWAIT = "MobileWait";
	
	/* ------------------------------ JSON Action Class Name Constants ---------------------------------- */
	
	public static final String JSON_GETPARENTNODES = "GetParentNodes";
	public static final String JSON_GETPARENTNODESBYVALUECONTAINS = "GetParentNodesByValueContains";
	public static final String JSON_GETJSONVALUEDATATYPE = "GetJSONValueDataType";
	public static final String JSON_VERIFYJSONVALUEDATATYPE = "VerifyJSONValueDataType";
	public static final String XML_VERIFYJSONVALUEDATATYPE = "VerifyXMLSchemaCompliant";
	
	/* ------------------------------ MQ Action Class Name Constants ---------------------------------- */
	
	public static final String MQ_CHECKQUEUEEXISTS = "CheckQueueExists";				// Look for Queue name provided
	public static final String MQ_CHECKVALUEINMQMESSAGE = "CheckValueInMQMessage";		// check the given value is present in MQ Message
	public static final String MQ_GETALLMQXMLMESSAGES = "GetAllMQXMLMessages";			// retrieve all the messages from the MQ
	public static final String MQ_GETMQMESSAGEWITHXMLNODEVALUE = "GetMQMessageWithXMLNodeValue";	// Look for the given XML value in all the MQ Message in the given Queue
	public static final String MQ_GETQUEUEDEPTH = "GetQueueDepth";						// Retrieve the Queue Depth for the given Queue Name

	/* ------------------------------ SOAP Action Class Name Constants ---------------------------------- */
	
	public static final String SOAP_SOAPREQUEST = "SoapRequest";
	public static final String SOAP_GETFAULTSTRING = "GetFaultString";
	public static final String SOAP_GETFAULTCODE = "GetFaultCode";
	
	/* ------------------------------ REST Action Class Name Constants ---------------------------------- */

	public static final String REST_GET = "Get";
	/**
	 * REST values are bare HTTP method words in mixed case, "Get" rather than "GET". Under
	 * whole-string comparison, "Delete" and "Get" equal none of the longer values such as
	 * DeleteFile or GetFile. A startsWith test would not keep them apart.
	 */
	public static final String REST_POST = "Post";
	public static final String REST_PUT = "Put";
	public static final String REST_DELETE = "Delete";
	public static final String REST_PATCH = "Patch";

	/* ------------------------------ SIKULI Action Class Name Constants ---------------------------------- */

	public static final String SIKULI_CLICK = "SKClick";
	/**
	 * The "SK" prefix keeps these apart from the functional Click, DoubleClick and DragAndDrop
	 * values, which the rest of each name would otherwise equal.
	 */
	public static final String SIKULI_DOUBLECLICK = "SKDoubleClick";
	public static final String SIKULI_DRAGANDDROP = "SKDragAndDrop";
	public static final String SIKULI_GETTEXT = "SKGetText";
	public static final String SIKULI_KEYPRESS = "SKKeyPress";
	public static final String SIKULI_KEYTYPE = "SKKeyType";
	public static final String SIKULI_MOUSECLICK = "SKMouseClick";
	public static final String SIKULI_MOUSEMOVE = "SKMouseMove";
	public static final String SIKULI_MOUSEWHEEL = "SKMouseWheel";
	public static final String SIKULI_VERIFYTEXTCONTAINS = "SKVerifyTextContains";
	public static final String SIKULI_VERIFYTEXTEQUALS = "SKVerifyTextEquals";
	public static final String SIKULI_VERIFYTARGETEXIST = "SKVerifyTargetExist";

	/* ------------------------------ WINDOWS Action Class Name Constants ---------------------------------- */
	
	public static final String WINDOWS_WINACTIVATE = "WinActivate";
	/**
	 * Every Windows value starts with "Win". Within that, control actions use "WinControl",
	 * "WinGetControl" or "WinVerifyControl", and window actions use "WinGetWindow".
	 */
	public static final String WINDOWS_WINCLOSE = "WinClose";
	public static final String WINDOWS_WINCONTROLCHECK= "WinControlCheck";
	public static final String WINDOWS_WINCONTROLCLICK = "WinControlClick";
	public static final String WINDOWS_WINCONTROLSELECTLISTBOX = "WinControlSelectListBox";
	public static final String WINDOWS_WINCONTROLSWITCHTAB = "WinControlSwitchTab";
	public static final String WINDOWS_WINCONTROLTYPE = "WinControlType";
	public static final String WINDOWS_WINCONTROLTYPESPECIAL = "WinControlTypeSpecial";
	public static final String WINDOWS_WINCONTROLUNCHECK = "WinControlUnCheck";
	public static final String WINDOWS_WINGETCONTROLCURRENTLINE = "WinGetControlCurrentLine";
	public static final String WINDOWS_WINGETCONTROLEDITBOXTEXT = "WinGetControlEditBoxText";
	public static final String WINDOWS_WINGETCONTROLLINECOUNT = "WinGetControlLineCount";
	public static final String WINDOWS_WINGETCONTROLLINETEXT = "WinGetControlLineText";
	public static final String WINDOWS_WINGETCONTROLLISTBOXSELECTEDITEM = "WinGetControlListBoxSelectedItem";
	public static final String WINDOWS_WINGETLISTVIEWCOLUMNCOUNT= "WinGetListViewColumnCount";
	public static final String WINDOWS_WINGETLISTVIEWFIRSTSELINDEX = "WinGetListViewFirstSelIndex";
	public static final String WINDOWS_WINGETLISTVIEWITEMSCOUNT = "WinGetListViewItemsCount";
	public static final String WINDOWS_WINGETLISTVIEWITEMSTEXT = "WinGetListViewItemsText";
	public static final String WINDOWS_WINGETLISTVIEWSELECTCOUNT = "WinGetListViewSelectCount";
	public static final String WINDOWS_WINGETTREEVIEWITEMCOUNT = "WinGetTreeViewItemCount";
	public static final String WINDOWS_WINKILL = "WinKill";
	public static final String WINDOWS_WINLISTVIEWDESELECT = "WinListViewDeSelect";
	public static final String WINDOWS_WINLISTVIEWSELECT = "WinListViewSelect";
	public static final String WINDOWS_WINPRINTLIST = "WinPrintList";
	public static final String WINDOWS_WINPROCESSCLOSE = "WinProcessClose";
	public static final String WINDOWS_WINPROCESSCLOSEALL = "WinProcessCloseAll";
	public static final String WINDOWS_WINRUN = "WinRun";
	public static final String WINDOWS_WINRUNANDWAIT = "WinRunAndWait";
	public static final String WINDOWS_WINSELECTMENUITEM = "WinSelectMenuItem";
	public static final String WINDOWS_WINSETWINDOWSTATE = "WinSetWindowState";
	public static final String WINDOWS_WINTREEVIEWCHECK = "WinTreeViewCheck";
	public static final String WINDOWS_WINTREEVIEWCOLLAPSE = "WinTreeViewCollapse";
	public static final String WINDOWS_WINTREEVIEWEXPAND = "WinTreeViewExpand";
	public static final String WINDOWS_WINTREEVIEWSELECT = "WinTreeViewSelect";
	public static final String WINDOWS_WINTREEVIEWUNCHECK = "WinTreeViewUnCheck";
	public static final String WINDOWS_WINVERIFYCONTROLCHECKED = "WinVerifyControlChecked";
	public static final String WINDOWS_WINVERIFYCONTROLDISABLED = "WinVerifyControlDisabled";
	public static final String WINDOWS_WINVERIFYCONTROLEDITBOXTEXT = "WinVerifyControlEditBoxText";
	public static final String WINDOWS_WINVERIFYCONTROLENABLED = "WinVerifyControlEnabled";
	public static final String WINDOWS_WINVERIFYCONTROLUNCHECKED = "WinVerifyControlUnChecked";
	public static final String WINDOWS_WINVERIFYLISTVIEWITEMSEXIST = "WinVerifyListViewItemsExist";
	public static final String WINDOWS_WINVERIFYPROCESSEXISTS = "WinVerifyProcessExists";
	public static final String WINDOWS_WINVERIFYTREEVIEWEXISTS = "WinVerifyTreeViewExists";
	public static final String WINDOWS_WINVERIFYTREEVIEWISCHECKED = "WinVerifyTreeViewIsChecked";
	public static final String WINDOWS_WINVERIFYTREEVIEWISUNCHECKED = "WinVerifyTreeViewIsUnChecked";
	public static final String WINDOWS_WINVERIFYWINDOWEXIST = "WinVerifyWindowExist";
	public static final String WINDOWS_WINWAIT = "WinWait";
	public static final String WINDOWS_WINWAITFORPROCESSTOCLOSE = "WinWaitForProcessToClose";
	public static final String WINDOWS_WINWAITFORPROCESSTOEXIST = "WinWaitForProcessToExist";
	public static final String WINDOWS_WINGETCONTROLHEIGHT = "WinGetControlHeight";
	public static final String WINDOWS_WINGETCONTROLLOCATION = "WinGetControlLocation";
	public static final String WINDOWS_WINGETCONTROLPOSX = "WinGetControlPosX";
	public static final String WINDOWS_WINGETCONTROLPOSY = "WinGetControlPosY";
	public static final String WINDOWS_WINGETCONTROLRECT = "WinGetControlRect";
	public static final String WINDOWS_WINGETCONTROLSIZE = "WinGetControlSize";
	public static final String WINDOWS_WINGETCONTROLTEXT = "WinGetControlText";
	public static final String WINDOWS_WINGETCONTROLWIDTH = "WinGetControlWidth";
	public static final String WINDOWS_WINGETWINDOWHEIGHT = "WinGetWindowHeight";
	public static final String WINDOWS_WINGETWINDOWLOCATION = "WinGetWindowLocation";
	public static final String WINDOWS_WINGETWINDOWPOSX = "WinGetWindowPosX";
	public static final String WINDOWS_WINGETWINDOWPOSY = "WinGetWindowPosY";
	public static final String WINDOWS_WINGETWINDOWRECT = "WinGetWindowRect";
	public static final String WINDOWS_WINGETWINDOWSIZE = "WinGetWindowSize";
	public static final String WINDOWS_WINGETWINDOWWIDTH = "WinGetWindowWidth";
	public static final String WINDOWS_WINVERIFYCONTROLEDITBOXREGEXTEXT = "WinVerifyControlEditBoxRegexText";
	public static final String WINDOWS_WINVERIFYCONTROLREGEXTEXT = "WinVerifyControlRegexText";
	public static final String WINDOWS_WINVERIFYCONTROLTEXT = "WinVerifyControlText";

	/**
	 * The WinApp values form a second set beside the WinControl ones above. For example,
	 * WinAppClick and WinControlClick are distinct values.
	 */
	public static final String WINDOWS_WINAPPCHECK = "WinAppCheck";
	public static final String WINDOWS_WINAPPCLICK = "WinAppClick";
	public static final String WINDOWS_WINAPPCLOSE = "WinAppClose";
	public static final String WINDOWS_WINAPPDISABLED = "WinAppDisabled";
	public static final String WINDOWS_WINAPPDOUBLECLICK = "WinAppDoubleClick";
	public static final String WINDOWS_WINAPPENABLED = "WinAppEnabled";
	public static final String WINDOWS_WINAPPGETTEXT = "WinAppGetText";
	public static final String WINDOWS_WINAPPHEIGHT = "WinAppHeight";
	public static final String WINDOWS_WINAPPLOCATION= "WinAppLocation";
	public static final String WINDOWS_WINAPPPOSX = "WinAppPosX";
	public static final String WINDOWS_WINAPPPOSY = "WinAppPosY";
	public static final String WINDOWS_WINAPPRECT = "WinAppRect";
	public static final String WINDOWS_WINAPPREGEXTEXT = "WinAppRegexText";
	public static final String WINDOWS_WINAPPSIZE = "WinAppSize";
	public static final String WINDOWS_WINAPPTEXT = "WinAppText";
	public static final String WINDOWS_WINAPPTYPE = "WinAppType";
	public static final String WINDOWS_WINAPPTYPESPECIAL = "WinAppTypeSpecial";
	/**
	 * "WinAppUncheck" has a lowercase "c", whereas WinControlUnCheck and WinTreeViewUnCheck use
	 * "UnCheck". Only the exact casing of each matches.
	 */
	public static final String WINDOWS_WINAPPUNCHECK = "WinAppUncheck";
	public static final String WINDOWS_WINAPPWIDTH = "WinAppWidth";
	public static final String WINDOWS_WINAPPWINDOWEXIST = "WinAppWindowExist";
	
	/* ------------------------------ SWING Action Class Name Constants ---------------------------------- */

	public static final String SWINGAPPLOCATECOMPONENT = "SwingAppLocateComponent";
	/**
	 * Every Swing value starts with "Swing", which keeps them apart from the functional and
	 * Windows values.
	 */
	public static final String SWINGAPPPRESSKEYBOARDCOMBO = "SwingAppPressKeyboardCombo";
	public static final String SWINGAPPSTART = "SwingAppStart";
	public static final String SWINGAPPWAITCOMPONENTDISAPPEAR = "SwingAppWaitComponentDisappear";
	public static final String SWINGBUTTONCLICK = "SwingButtonClick";
	public static final String SWINGCHECKBOXTOGGLESTATE = "SwingCheckboxToggleState";
	public static final String SWINGDROPDOWNENTERTEXT = "SwingDropDownEnterText";
	public static final String SWINGDROPDOWNSELECTOPTION = "SwingDropDownSelectOption";
	public static final String SWINGMENUBARSELECTMENU = "SwingMenuBarSelectMenu";
	public static final String SWINGPOPUPMENUCLICKITEM = "SwingPopupMenuClickItem";
	public static final String SWINGTABBEDPANESELECTTAB = "SwingTabbedPaneSelectTab";
	public static final String SWINGTABLELEFTCLICKCELL = "SwingTableLeftClickCell";
	public static final String SWINGTABLELEFTDOUBLECLICKCELL = "SwingTableLeftDoubleClickCell";
	public static final String SWINGTABLEREADCELL = "SwingTableReadCell";
	public static final String SWINGTABLERIGHTCLICKCELL = "SwingTableRightClickCell";
	public static final String SWINGTABLERIGHTCLICKHEADERCOLUMN = "SwingTableRightClickHeaderColumn";
	public static final String SWINGTABLESELECTROWS= "SwingTableSelectRows";
	public static final String SWINGTABLEWRITECELL = "SwingTableWriteCell";
	public static final String SWINGTEXTFIELDENTERTEXT = "SwingTextFieldEnterText";
	public static final String SWINGTEXTFIELDSETTEXT = "SwingTextFieldSetText";
	public static final String SWINGTREECLICKPATH = "SwingTreeClickPath";
	public static final String SWINGVALIDATEUICOMPONENT = "SwingValidateUIComponent";

public static final String SWINGTEXTFIELDTYPETEXT = "SwingTextFieldTypeText";

	public static final String SWINGTEXTFIELDCLEARTEXT = "SwingTextFieldClearText";

    /**
     * The constant name says DOUBLELEFTCLICK, but the value is "SwingAppDoubleClick", without
     * "Left". Compare SwingAppLeftClick below.
     */
    public static final String SWINGAPPDOUBLELEFTCLICK = "SwingAppDoubleClick";

    public static final String SWINGAPPLEFTCLICK = "SwingAppLeftClick";

    public static final String SWINGAPPRIGHTCLICK = "SwingAppRightClick";

    public static final String SWINGRADIOBUTTONCLICK = "SwingRadioButtonClick";

    public static final String SWINGLABELGETTEXT = "SwingLabelGetText";

    public static final String SWINGTABLEDESELECTROWS = "SwingTableDeSelectRows";

    public static final String SWINGTABLEFINDROW = "SwingTableFindRow";

    public static final String SWINGTEXTFIELDGETTEXT = "SwingTextFieldGetText";
    
    public static final String SWINGWINDOWCLOSE = "SwingWindowClose";

	/**
	 * The class holds only static constants. With this private constructor as the only one, no
	 * instance can be created from outside, and no subclass outside the class can call a super
	 * constructor.
	 */
	private ActionClassNameConstants() {}

}
