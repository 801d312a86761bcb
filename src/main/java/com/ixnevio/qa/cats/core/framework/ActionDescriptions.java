/*
 * Supplies a human-readable step description for an action keyword through a single static lookup,
 * and returns null when the keyword has no entry. A private HashMap is filled once by the static
 * initializer during class initialization, and get only reads it, so the set of entries is fixed
 * for the life of the class and no other class can add or remove one. Shared string constants let
 * the FTP, SFTP, NFS and local IO families return identical wording for equivalent operations.
 * Descriptions come back exactly as stored, including any <<obj>> and <<data>> tokens, which this
 * class never fills in.
 */
package com.ixnevio.qa.cats.core.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps action names to their human readable step descriptions
 *
 */
class ActionDescriptions {
	
	/**
	 * The constructor is private and no method here creates an instance, so all use goes through
	 * the static get and the class holds no per-instance state.
	 */
	private ActionDescriptions()
	{
		//Hide the constructor
	}
	/**
	 * Holds every keyword-to-description pair. It is private, the static block below is the only
	 * code that writes to it, and get is the only code that reads it, so once class initialization
	 * finishes it never changes. Keys are compared with String.equals, which makes matching exact
	 * and case-sensitive. A HashMap keeps no insertion order, so the order of the put calls
	 * affects lookups only if a key were put twice, when the later value would win. This
	 * declaration must stay above the static block, because the block uses the map by its simple
	 * name and static initializers run in source order.
	 */
	private static Map<String, String> mapDescriptions = new HashMap<>();
	/**
	 * Wording shared by several protocol families. These are compile-time constant strings, so
	 * editing one changes every key that references it. For example, DELETE_FILE_FROM_DATA is the
	 * value for FTPDELETEFILE, NFSDELETEFILE and SFTPDELETEFILE, so all three change together.
	 */
	private static final String DELETE_FILE_FROM_DATA = "Delete the file from <<data>>";
	private static final String DELETE_FOLDER_FROM_DATA = "Delete the folder from <<data>>";
	/**
	 * The FTP and IO attribute keys use this constant. SFTPGETFILEATTRIBUTES stores an identical
	 * literal instead, so a change here would not reach that key.
	 */
	private static final String GET_FILE_ATTRIBUTE_IN_VAR = "Get the file attributes in variable";
	/**
	 * Used by four keys, one per family: FTPGETFILECHECKSUM, IOGETFILECHECKSUM, NFSGETFILECHECKSUM
	 * and SFTPGETFILECHECKSUM.
	 */
	private static final String GET_FILE_CHECKSUM_IN_VAR = "Get the file Checksum value in variable";
	private static final String GET_FILE_EXTENSION_IN_VAR = "Get the file extension in variable";
	private static final String GET_FILE_FORMAT_IN_VAR = "Get the file format in a variable";
	/**
	 * Also the value for IOGETFILEUPDATEDDATE. As a result, the IO "updated date" key and the FTP,
	 * NFS and SFTP "last modified date" keys all return this one sentence.
	 */
	private static final String GET_FILE_LAST_MODIFIED_DATE_IN_VAR = "Get the file last modified date in a variable";
	private static final String GET_LINE_COUNT_IN_VAR = "Get the number of lines count in a variable";
	/**
	 * The FTP, IO and SFTP files-count-in-folder keys share this text. NFS has no matching key in
	 * the table.
	 */
	private static final String GET_FILE_COUNT_IN_VAR = "Get the file counts in a folder into a variable";
	private static final String GET_FILE_SIZE_IN_VAR = "Get the file size in bytes and store in a variable";
	/**
	 * Shared by FTPGETFOLDERLASTMODIFIEDDATE, IOGETFOLDERUPDATEDDATE, NFSGETFOLDERLASTMODIFIEDDATE
	 * and SFTPGETFOLDERLASTMODIFIEDDATE, so editing it changes all four descriptions at once.
	 */
	private static final String GET_FOLDER_LAST_MODIFIED_DATE_IN_VAR = "Get the folder last modified date in a variable";
	/**
	 * The four read/write permission constants serve the FTP and SFTP HAS...PERMISSION keys and
	 * also the NFS HAS...ACCESS keys. The IO HAS...ACCESS keys further down use their own
	 * literals, so editing these constants leaves the IO wording untouched.
	 */
	private static final String VERIFY_FILE_READ_PERMISSION = "Verify if the file has read permission";
	private static final String VERIFY_FILE_WRITE_PERMISSION = "Verify if the file has write permission";
	private static final String VERIFY_FOLDER_READ_PERMISSION = "Verify if the folder has read permission";
	private static final String VERIFY_FOLDER_WRITE_PERMISSION = "Verify if the folder has write permission";
   /**
    * Runs when the class is initialized, and the JVM completes that before the first call to get
    * can run, so every entry exists before any lookup. Each put binds one keyword to its template.
    * HashMap.put replaces an existing value, so if a key appeared twice the later line would take
    * effect and the earlier would be lost without notice. The roughly alphabetical order of the
    * calls has no effect on lookups.
    */
   static
   {
	   // Keys are stored as the exact strings written here, mostly upper case. A caller passing
	   // "acceptalert" gets null, because get applies no case folding.
	   mapDescriptions.put("ACCEPTALERT", "Accept the Alert Message");
	   // Templates carry placeholder tokens written literally as <<obj>> and <<data>>, and get
	   // returns them unchanged. A template may use one token, both, or none. In the AEM entries
	   // here, the first two use both tokens and the third uses only <<obj>>.
	   mapDescriptions.put("AEMCOMPEDITORMOVE", "Verify the <<obj>> is moved by <<data>>");
	   mapDescriptions.put("AEMCOMPFINDERIMAGEDRAGDROP", "Verify the <<obj>> is dragged and dropped at <<data>>");
	   mapDescriptions.put("AEMCOMPFINDERIMAGEMOVETOTOP", "Verify the <<obj>> is dragged to first position in the panel");
	   // The proxy start and stop keys and the analytics tag checks are independent entries. A
	   // lookup for one has no bearing on the others, and nothing in this class enforces any order
	   // between them.
	   mapDescriptions.put("PROXYEND", "Stop proxy tag capturing");
	   mapDescriptions.put("PROXYSTART", "Start proxy tag capturing");
	   mapDescriptions.put("ANALYTICSVERIFYTAG", "Verify the expected tag against recent capture");
	   mapDescriptions.put("ANALYTICSVERIFYTAGFROM", "Verify the expected tag from <<data>>");
	   // Android-specific keys sit beside the generic APP keys. ANDROIDKEYEVENT carries a <<data>>
	   // token, while ANDROIDREBOOTDEVICE carries none.
	   mapDescriptions.put("ANDROIDKEYEVENT", "Perform keyevent event <<data>>");
	   mapDescriptions.put("ANDROIDREBOOTDEVICE", "Android device gets reboot");
	   // APP-prefixed keys. Only APPACTIVATE (<<data>>) and APPCLEAR (<<obj>>) include a token;
	   // every other APP entry returns a fixed sentence.
	   mapDescriptions.put("APPACTIVATE", "Activate the app <<data>>");
	   // APPCLEAR and CLEARFIELD (further down) map to exactly the same text, so the returned
	   // description alone cannot tell which key produced it.
	   mapDescriptions.put("APPCLEAR", "Clear the field <<obj>>");
	   mapDescriptions.put("APPCLICK", "Click on the app element");
	   mapDescriptions.put("APPCLOSE", "Close the app");
	   mapDescriptions.put("APPDOUBLETAPONELEMENT", "Double tap on the element");
	   mapDescriptions.put("APPDOUBLETAPONSCREEN", "Double tap on the screen");
	   mapDescriptions.put("APPINSTALL", "Install the app");
	   mapDescriptions.put("APPLAUNCH", "Launch the app");
	   mapDescriptions.put("APPLONGPRESSONELEMENT", "Long press on the element");
	   mapDescriptions.put("APPLONGPRESSONSCREEN", "Long press on the screen");
	   mapDescriptions.put("APPPRESSONELEMENT", "Press on the element");
	   mapDescriptions.put("APPPRESSONSCREEN", "Press on the screen");
	   mapDescriptions.put("APPQUIT", "Quit the session");
	   mapDescriptions.put("APPREMOVE", "Remove the app");
	   mapDescriptions.put("APPRESET", "Reset the app");
	   mapDescriptions.put("APPSENDKEYS", "Send keystrokes to app");
	   mapDescriptions.put("APPSETATTRIBUTEVARIABLE", "Set the attribute value to a variable");
	   mapDescriptions.put("APPSETVARIABLE", "Set the app text value to a variable");
	   mapDescriptions.put("APPSUBMIT", "Submit the form");
	   mapDescriptions.put("APPSWIPEDOWN", "Perform swipe down");
	   mapDescriptions.put("APPSWIPELEFT", "Perform swipe left");
	   mapDescriptions.put("APPSWIPERIGHT", "Perform swipe right");
	   mapDescriptions.put("APPSWIPEUP", "Perform swipe up");
	   mapDescriptions.put("APPSWITCHORIENTATION", "Rotate the screen");
	   mapDescriptions.put("APPTAPONELEMENT", "Tap on the element");
	   mapDescriptions.put("APPTAPONSCREEN", "Tap on the screen");
	   mapDescriptions.put("APPTERMINATE", "Terminate the app");
	   mapDescriptions.put("APPVERIFYAPPINSTALLED", "Verify whether app is installed");
	   mapDescriptions.put("APPVERIFYAPPSTATE", "Verify app state is as expected");
	   mapDescriptions.put("APPVERIFYATTRIBUTE", "Verify the attribute value is as expected");
	   mapDescriptions.put("APPVERIFYDEVICELOCKSTATUS", "Verify device is locked");
	   mapDescriptions.put("APPVERIFYISBROWSER", "Verify if driver session belong to browser");
	   mapDescriptions.put("APPVERIFYISDISPLAYED", "Verify if the element is displayed");
	   mapDescriptions.put("APPVERIFYISENABLED", "Verify if element is enabled");
	   mapDescriptions.put("APPVERIFYISSELECTED", "Verify if element is selected");
	   mapDescriptions.put("APPVERIFYTEXT", "Verify element text is matching with expected");
	   // Array operations. The GET entries describe a result stored in a variable, and the VERIFY
	   // entries describe checks. Five of them contain <<data>>: ARRAYGETDATATYPEBYINDEX,
	   // ARRAYGETVALUEBYINDEX, ARRAYREPLACEVALUEBYINDEX, ARRAYVERIFYDUPLICATEVALUECOUNT and
	   // ARRAYVERIFYVALUEDATATYPEBYINDEX. The rest contain no token.
	   mapDescriptions.put("ARRAYGETDATATYPE", "Get the data type of the array");
	   mapDescriptions.put("ARRAYGETDATATYPEBYINDEX", "Get the data type of the value at <<data>>");
	   mapDescriptions.put("ARRAYGETDISTINCTVALUES", "Get the unique values array and store in a variable");
	   mapDescriptions.put("ARRAYGETFIRSTINDEXVALUE", "Get the first index value in a variable");
	   mapDescriptions.put("ARRAYGETLASTINDEXVALUE", "Get the last index value in a variable");
	   mapDescriptions.put("ARRAYGETMERGED", "Get the two arrays merged and store in a variable");
	   mapDescriptions.put("ARRAYGETREVERSEORDER", "Get the order of the array reversed");
	   mapDescriptions.put("ARRAYGETROTATED", "Get the array rotated by index and store in variable");
	   mapDescriptions.put("ARRAYGETSIZE", "Get the size of the array in a variable");
	   mapDescriptions.put("ARRAYGETSORTED", "Get the array sorted and store in a variable");
	   mapDescriptions.put("ARRAYGETVALCOUNTBYVALUE", "Get the count of the matching values and store in a variable");
	   mapDescriptions.put("ARRAYGETVALUEBYINDEX", "Get the value at <<data>> in a variable");
	   mapDescriptions.put("ARRAYJAVASCRIPTOPERATIONS", "Perform the JavaScript operations on the array");
	   mapDescriptions.put("ARRAYREPLACEVALUEBYINDEX", "Replace the values <<data>> at given index");
	   mapDescriptions.put("ARRAYVERIFYCOMPARISON", "Verify two arrays are matching by values");
	   mapDescriptions.put("ARRAYVERIFYDATATYPE", "Verify the data type of the array");
	   mapDescriptions.put("ARRAYVERIFYDIMENSIONS", "Verify the array dimensions");
	   mapDescriptions.put("ARRAYVERIFYDUPLICATESEXIST", "Verify that the array contains same value more than one time");
	   mapDescriptions.put("ARRAYVERIFYDUPLICATEVALUECOUNT", "Verify that the <<data>> occurrence count is as expected");
	   mapDescriptions.put("ARRAYVERIFYISEMPTY", "Verify that the array is empty");
	   mapDescriptions.put("ARRAYVERIFYSIZE", "Verify the size of an array");
	   mapDescriptions.put("ARRAYVERIFYVALUEBYINDEX", "Verify the value at the given index");
	   mapDescriptions.put("ARRAYVERIFYVALUEDATATYPEBYINDEX", "Verify the data type of the value at <<data>> is as expected");
	   mapDescriptions.put("ARRAYVERIFYVALUESEXIST", "Verify the value(s) are exist in the array");
	   // The accessibility check and the script-calling keys below return fixed sentences with no
	   // token.
	   mapDescriptions.put("AXECHECKFULLPAGE", "Execute accessibility check on current page");
	   // The four CALL...SCRIPT keys share one sentence pattern that differs only in the language
	   // name. ExecuteJavaScript further down returns exactly the same text as CALLJAVASCRIPT, but
	   // under a mixed-case key.
	   mapDescriptions.put("CALLJAVASCRIPT", "Execute java script code given in test data and store return value in expected variable");
	   mapDescriptions.put("CALLPYTHONSCRIPT", "Execute python script code given in test data and store return value in expected variable");
	   mapDescriptions.put("CALLRUBYSCRIPT", "Execute ruby script code given in test data and store return value in expected variable");
	   mapDescriptions.put("CALLVBSCRIPT", "Execute vb script code given in test data and store return value in expected variable");
	   // CAPTURESCREEN and CAPTUREFULLPAGESCREEN are separate keys that differ only by the words
	   // "full page" in their text.
	   mapDescriptions.put("CAPTURESCREEN", "Capture the screen");
	   mapDescriptions.put("CAPTUREFULLPAGESCREEN", "Capture the full page screen");
	   mapDescriptions.put("CLEARFIELD", "Clear the field <<obj>>");
	   // Web element actions. Each template keeps <<obj>> and <<data>> at fixed places in its
	   // sentence. For example, CLICKMULTIPLETIMES yields "Click on <<obj>> <<data>> times", with
	   // both tokens still literal in the returned string.
	   mapDescriptions.put("CLICK", "Click on <<obj>>");
	   mapDescriptions.put("CLICKAT", "Click At <<obj>>");
	   // CLICKEXACTSUBELEMENT and CLICKONSUBELEMENT have identical wording, as do several other
	   // pairs in this map, so get returns equal strings for them.
	   mapDescriptions.put("CLICKEXACTSUBELEMENT", "Click on <<data>> under <<obj>>");
	   mapDescriptions.put("CLICKIMAGELINKBYALTTEXT", "Click on the Image Link whose alt text is <<data>>");
	   mapDescriptions.put("CLICKIMAGESRC", "Click Imagers <<data>>");
	   mapDescriptions.put("CLICKJS", "Click on the <<obj>> using JavaScript");
	   mapDescriptions.put("CLICKLINK", "Click Link on <<data>> present on the page");
	   mapDescriptions.put("CLICKMULTIPLETIMES", "Click on <<obj>> <<data>> times");
	   mapDescriptions.put("CLICKNCLICKLINK", "Click on <<obj>> then Click Link <<data>>");
	   mapDescriptions.put("CLICKNCLICKPARTIALLINK", "Click on <<obj>> then Click Partial Link <<data>>");
	   mapDescriptions.put("CLICKONINDEXSUBELEMENT", "Click On <<obj>> and then <<data>> Index Sub Element");
	   mapDescriptions.put("CLICKONSUBELEMENT", "Click on <<data>> under <<obj>>");
	   mapDescriptions.put("CLICKPARTIALLINK", "Click link which contains partial text like <<data>> on the page");
	   // This key is stored in mixed case, and lookup is exact: get("ClickRandom") finds it, while
	   // get("CLICKRANDOM") returns null. The same rule covers the other mixed-case keys in this
	   // map, namely ExecuteJavaScript, PdfContentCompare, PdfImageCompare, SelectRandom and
	   // VerifyLayoutGrid.
	   mapDescriptions.put("ClickRandom", "Click on random element matching <<obj>>");
	   mapDescriptions.put("CLOSECHILDWINDOW", "Close the current child window");
	   mapDescriptions.put("CLOSEUNUSEDWINDOWS", "Close all window except current or <<data>>");
	   mapDescriptions.put("CLOSEWINDOW", "Close the window");
	   mapDescriptions.put("CONFIRMALERT", "Confirm Alert");
	   // The name-based and regex-based COOKIEGETDETAIL keys return the same sentence, so the
	   // description does not show which matching style the step uses.
	   mapDescriptions.put("COOKIEGETDETAILBYNAME", "Get the cookie <<data>> detail");
	   mapDescriptions.put("COOKIEGETDETAILBYREGEXNAME", "Get the cookie <<data>> detail");
	   mapDescriptions.put("COOKIEGETVALUEBYNAME", "Get the cookie value");
	   mapDescriptions.put("COOKIEGETVALUEBYREGEXNAME", "Get the cookie value using regex pattern");
	   mapDescriptions.put("COOKIESDELETE", "Delete the cookie");
	   mapDescriptions.put("COOKIESEXPORT", "Export the cookie");
	   mapDescriptions.put("COOKIESIMPORT", "Import the previously saved cookie");
	   mapDescriptions.put("DELETECOOKIES", "#N/A");
	   mapDescriptions.put("DISMISSALERT", "Dismiss the alert");
	   mapDescriptions.put("DIVSCROLLBAR", "Scroll the content <<data>>");
	   mapDescriptions.put("DOUBLECLICK", "Double Click on <<obj>>");
	   // DRAGANDDROP puts <<obj>> before <<data>>, while GETATTRIBUTEVALUE below puts <<data>>
	   // first. Where a token sits in the sentence therefore does not tell which token it is; only
	   // its literal text does.
	   mapDescriptions.put("DRAGANDDROP", "Drag <<obj>> and drops at <<data>>");
	   mapDescriptions.put("ENTER", "Enter <<data>> into <<obj>>");
	   mapDescriptions.put("ENTERAPPEND", "Append the <<data>> to <<obj>>");
	   mapDescriptions.put("ENTERDATAJS", "Enter the <<data>> into <<obj>> using JavaScript");
	   mapDescriptions.put("ENTERPRESS", "Enter Press on <<obj>>");
	   mapDescriptions.put("ENTERTEXTINTOALERT", "Enter Text Into Alert");
	   mapDescriptions.put("ExecuteJavaScript", "Execute java script code given in test data and store return value in expected variable");
	   // Wait keys. EXPLICITWAIT and IMPLICITWAIT carry <<data>>, EXPLICITWAITJS carries both
	   // tokens, and FLUENTWAIT carries none.
	   mapDescriptions.put("EXPLICITWAIT", "Explicitly Wait for <<data>>");
	   mapDescriptions.put("EXPLICITWAITJS", "Explicitly Wait for <<obj>> to be available within <<data>> seconds");
	   mapDescriptions.put("FLUENTWAIT", "Fluent Wait");
	   mapDescriptions.put("FRAMEDRAGANDDROP", "Drag the <<obj>> and drops at element <<data>> of expected frame");
	   // FTP keys. Most of the values after the two existence checks come from the shared
	   // constants above, so their text is identical to the matching IO, NFS and SFTP keys.
	   mapDescriptions.put("FTPCHECKFILEEXISTS", "Verify file exist at <<data>>");
	   mapDescriptions.put("FTPCHECKFOLDEREXISTS", "Verify folder exist at <<data>>");
	   mapDescriptions.put("FTPDELETEFILE", DELETE_FILE_FROM_DATA);
	   mapDescriptions.put("FTPDELETEFOLDER", DELETE_FOLDER_FROM_DATA);
	   mapDescriptions.put("FTPDOWNLOAD", "Download the file from FTP");
	   mapDescriptions.put("FTPGETFILEATTRIBUTES", GET_FILE_ATTRIBUTE_IN_VAR);
	   mapDescriptions.put("FTPGETFILECHECKSUM", GET_FILE_CHECKSUM_IN_VAR);
	   mapDescriptions.put("FTPGETFILEEXTENSION", GET_FILE_EXTENSION_IN_VAR);
	   mapDescriptions.put("FTPGETFILEFORMAT", GET_FILE_FORMAT_IN_VAR);
	   mapDescriptions.put("FTPGETFILELASTMODIFIEDDATE", GET_FILE_LAST_MODIFIED_DATE_IN_VAR);
	   mapDescriptions.put("FTPGETFILELINECOUNT", GET_LINE_COUNT_IN_VAR);
	   // The permission-type and folder-attribute lookups are plain literals rather than
	   // constants. The file-permission literal appears again, unchanged, under
	   // IOGETFILEPERMISSIONS, but SFTPGETFILEPERMISSIONS uses different wording, so the families
	   // do not all return the same text for this operation.
	   mapDescriptions.put("FTPGETFILEPERMISSIONS", "Get the type of permission file has in a variable");
	   mapDescriptions.put("FTPGETFILESCOUNTINFOLDER", GET_FILE_COUNT_IN_VAR);
	   mapDescriptions.put("FTPGETFILESIZEINBYTES", GET_FILE_SIZE_IN_VAR);
	   mapDescriptions.put("FTPGETFOLDERATTRIBUTES", "Get the folder attributes in variable");
	   mapDescriptions.put("FTPGETFOLDERLASTMODIFIEDDATE", GET_FOLDER_LAST_MODIFIED_DATE_IN_VAR);
	   mapDescriptions.put("FTPGETFOLDERPERMISSIONS", "Get the type of permission folder has in a variable");
	   // Execute-permission checks have no shared constant. The FTP and SFTP entries repeat the
	   // same literal, so changing one leaves the other as it is.
	   mapDescriptions.put("FTPHASFILEEXECUTEPERMISSION", "Verify if the file has execute permission");
	   mapDescriptions.put("FTPHASFILEREADPERMISSION", VERIFY_FILE_READ_PERMISSION);
	   mapDescriptions.put("FTPHASFILEWRITEPERMISSION", VERIFY_FILE_WRITE_PERMISSION);
	   mapDescriptions.put("FTPHASFOLDEREXECUTEPERMISSION", "Verify if the folder has execute permission");
	   mapDescriptions.put("FTPHASFOLDERREADPERMISSION", VERIFY_FOLDER_READ_PERMISSION);
	   mapDescriptions.put("FTPHASFOLDERWRITEPERMISSION", VERIFY_FOLDER_WRITE_PERMISSION);
	   mapDescriptions.put("FTPUPLOAD", "Upload the file to FTP");
	   // <<data>> comes before <<obj>> here, the reverse of most two-token templates in this map.
	   mapDescriptions.put("GETATTRIBUTEVALUE", "Get the <<data>> of <<obj>> value in a variable");
	   mapDescriptions.put("GETFILE", "Get File"); 
	   mapDescriptions.put("GETPAGESOURCE", "GetPageSource");
	   mapDescriptions.put("GETRANDOMMAILID", "Get the random mail id");
	   mapDescriptions.put("GETSUBSTRINGFROMSTRING", "Get substring and store in expected variable");
	   mapDescriptions.put("HOVER", "Hover on <<obj>>");
	   mapDescriptions.put("HOVERJS", "Mouse hover on the <<obj>>");
	   mapDescriptions.put("HOVERNCLICKSUBITEM", "Hover on <<obj>> then Click on Sub-Item <<data>>");
	   mapDescriptions.put("IMAGECOMPARISON", "Compare image with <<data>>");
	   mapDescriptions.put("IMPLICITWAIT", "Wait implicitly for <<data>>");
	   // Local IO keys. The existence checks here begin with "Check", while the FTP, NFS and SFTP
	   // ones begin with "Verify", so equivalent operations return different sentences across
	   // families.
	   mapDescriptions.put("IOCHECKFILEEXISTS", "Check the file exist at <<data>>");
	   mapDescriptions.put("IOCHECKFOLDEREXISTS", "Check the folder exist at <<data>>");
	   mapDescriptions.put("IOFINDANDREPLACE", "Find <<data>> and replace with expected");
	   mapDescriptions.put("IOFINDANDREPLACEIGNORECASE", "Find <<data>> ignoring case and replace with expected");
	   mapDescriptions.put("IOFINDBYREGEXANDREPLACEBYGROUP", "Find using regular expression and replace one group with another matching group");
	   mapDescriptions.put("IOFINDREGEXPATTERNANDREPLACE", "Find <<data>> pattern and replace with expected");
	   mapDescriptions.put("IOGETFILEATTRIBUTES", GET_FILE_ATTRIBUTE_IN_VAR);
	   mapDescriptions.put("IOGETFILECHECKSUM", GET_FILE_CHECKSUM_IN_VAR);
	   mapDescriptions.put("IOGETFILECREATEDDATE", "Get the file created date in a variable");
	   mapDescriptions.put("IOGETFILEEXTENSION", GET_FILE_EXTENSION_IN_VAR);
	   mapDescriptions.put("IOGETFILEFORMAT", GET_FILE_FORMAT_IN_VAR);
	   mapDescriptions.put("IOGETFILELASTACCESSEDDATE", "Get the file last accessed date in a variable");
	   mapDescriptions.put("IOGETFILELINECOUNT", GET_LINE_COUNT_IN_VAR);
	   mapDescriptions.put("IOGETFILEPERMISSIONS", "Get the type of permission file has in a variable");
	   mapDescriptions.put("IOGETFILESCOUNTINFOLDER", GET_FILE_COUNT_IN_VAR);
	   mapDescriptions.put("IOGETFILESIZEINBYTES", GET_FILE_SIZE_IN_VAR);
	   // The IO "updated date" keys for files and folders are bound to the last-modified
	   // constants, so they return "last modified" wording.
	   mapDescriptions.put("IOGETFILEUPDATEDDATE", GET_FILE_LAST_MODIFIED_DATE_IN_VAR);
	   mapDescriptions.put("IOGETFOLDERCREATEDDATE", "Get the folder created date in a variable");
	   mapDescriptions.put("IOGETFOLDERLASTACCESSEDDATE", "Get the folder last accessed date in a variable");
	   mapDescriptions.put("IOGETFOLDERPERMISSIONS", "Get the type of permission folder has in a variable");
	   mapDescriptions.put("IOGETFOLDERUPDATEDDATE", GET_FOLDER_LAST_MODIFIED_DATE_IN_VAR);
	   // IOGETWORDCOUNT and IOGETWORDCOUNTIGNORECASE return the same sentence, and so do the two
	   // IOREPLACECHARACTERSINSEQUENCE keys below. Whether the action ignores case is not visible
	   // in the returned text.
	   mapDescriptions.put("IOGETWORDCOUNT", "Get the word <<data>> count and store in a variable");
	   mapDescriptions.put("IOGETWORDCOUNTBYREGEXPATTERN", "Get the word count matching the regex pattern in a variable");
	   mapDescriptions.put("IOGETWORDCOUNTIGNORECASE", "Get the word <<data>> count and store in a variable");
	   // These four IO access checks use their own "access" wording, unlike the NFS keys of the
	   // same shape, which reuse the "permission" constants.
	   mapDescriptions.put("IOHASFILEREADACCESS", "Verify if the file has read access");
	   mapDescriptions.put("IOHASFILEWRITEACCESS", "Verify if the file has write access");
	   mapDescriptions.put("IOHASFOLDERREADACCESS", "Verify if the folder has read access");
	   mapDescriptions.put("IOHASFOLDERWRITEACCESS", "Verify if the folder has write access");
	   mapDescriptions.put("IOREADFILEASSTRING", "Read the file and store in a variable as string");
	   mapDescriptions.put("IOREMOVEEXTRASPACES", "Remove extra spaces");
	   mapDescriptions.put("IOREMOVEWHITESPACECHARACTERSEXCEPTSPACE", "Remove the white space (except space) and store in a variable");
	   mapDescriptions.put("IORENAMEFILEORFOLDER", "Rename the file or folder");
	   mapDescriptions.put("IORENAMEFILESINFOLDERBYREGEXPATTERN", "Replace the file names matching the regex pattern in a folder");
	   mapDescriptions.put("IOREPLACECHARACTERSINSEQUENCE", "Find by character sequence and replace with corresponding character sequence");
	   mapDescriptions.put("IOREPLACECHARACTERSINSEQUENCEIGNORECASE", "Find by character sequence and replace with corresponding character sequence");
	   mapDescriptions.put("IOREPLACEWITHOSBASEDLINEBREAK", "Replace the line breaks matching the OS");
	   mapDescriptions.put("IOSAVEFILE", "Save the file <<data>>");
	   mapDescriptions.put("IOSAVEFILEAS", "Save the <<data>> as new expected file"); 
	   // The iteration keys return fixed sentences with no token.
	   mapDescriptions.put("ITERATEARRAY", "Iterate the value given in the array");
	   mapDescriptions.put("ITERATEMAP", "Iterate the key and value given in the Map");
	   // JSON keys. None of them carries a token, so each returns the same fixed sentence whatever
	   // path or key the step uses.
	   mapDescriptions.put("JSONGETARRAYFIRSTINDEX", "Get the first key and value from the source and store in a variable");
	   mapDescriptions.put("JSONGETARRAYLASTINDEX", "Get the last key and value from the source and store in a variable");
	   mapDescriptions.put("JSONGETARRAYSIZE", "Get the size of json array and store in a variable");
	   mapDescriptions.put("JSONGETKEYPATHSVALUE", "Get the values from the given json paths and store in a variable");
	   mapDescriptions.put("JSONGETKEYPATHVALUE", "Get the value from given json path/key/index into a variable");
	   mapDescriptions.put("JSONGETKEYPATHVALUES", "Get the values of matching paths and store in a variable");
	   mapDescriptions.put("JSONGETPARENTPATHBYVALUECONTAINS", "Get the path value map in a variable for matching values");
	   mapDescriptions.put("JSONGETPARENTPATHVALUE", "Get the  parent path of the given key/path");
	   mapDescriptions.put("JSONGETPATHVALUE", "Get the value from given json path into a variable");
	   mapDescriptions.put("JSONGETVALUEDATATYPE", "Get the data type of the value in a variable");
	   mapDescriptions.put("JSONREPLACEKEYPATHVALUES", "Replace the value for given key/path"); 
	   mapDescriptions.put("JSONVERIFYISWELLFORMATED", "Verify json is well formatted");
	   mapDescriptions.put("JSONVERIFYKEYPATHCOUNT", "Verify the number of occurrence of Key");
	   mapDescriptions.put("JSONVERIFYKEYPATHEXIST", "Verify given path is exist in the source");
	   mapDescriptions.put("JSONVERIFYKEYPATHSEXIST", "Verify given multiple path is exists in the source");
	   mapDescriptions.put("JSONVERIFYKEYPATHSVALUE", "Verify given key and value exist in the source");
	   mapDescriptions.put("JSONVERIFYPATHMAPSIZE", "Verify the number of occurrence of the Key Paths");
	   mapDescriptions.put("JSONVERIFYPATHVALUEISEMPTY", "Verify given key/path value is blank");
	   mapDescriptions.put("JSONVERIFYVALUEDATATYPE", "Verify the data type of the variable");
	   // LAUNCHNEWDRIVER and LAUNCHSITE both carry <<data>>, while NAVIGATETO further down carries
	   // none.
	   mapDescriptions.put("LAUNCHNEWDRIVER", "Launch the new driver <<data>>");
	   mapDescriptions.put("LAUNCHSITE", "Launch the Site <<data>>");
	   // MATHOPERATIONS and STRINGOPERATIONS further down share one sentence pattern, with
	   // <<data>> naming the operation and the wording differing only by "math" versus "string".
	   mapDescriptions.put("MATHOPERATIONS", "Store the math operation <<data>> outcome in the variable mentioned in the expected result");
	   // Mobile keys. Several reuse a web key's template word for word: MOBILECLICK and CLICK both
	   // give "Click on <<obj>>", MOBILEENTER matches ENTER, and MOBILEENTERPRESS matches
	   // ENTERPRESS.
	   mapDescriptions.put("MOBILECLICK", "Click on <<obj>>");
	   mapDescriptions.put("MOBILECLICKBYLINKTEXT", "Click the Link Text present on the screen");
	   mapDescriptions.put("MOBILECLICKELEMENTBYINDEX", "Click On <<obj>> and then <<data>> Index Sub Element");
	   mapDescriptions.put("MOBILECLICKNCLICKLINK", "Click on <<obj>> then Click Link <<data>>");
	   mapDescriptions.put("MOBILECLOSEAPP", "Mobile Close APP");
	   mapDescriptions.put("MOBILEENTER", "Enter <<data>> into <<obj>>");
	   mapDescriptions.put("MOBILEENTERBYKB", "Mobile Enter ByKB");
	   mapDescriptions.put("MOBILEENTERPRESS", "Enter Press on <<obj>>");
	   mapDescriptions.put("MOBILELAUNCHSITE", "Mobile Launch Site");
	   mapDescriptions.put("MOBILELONGPRESS", "Perform long press on <<obj>>"); 
	   mapDescriptions.put("MOBILEQUIT", "Mobile Quit");
	   mapDescriptions.put("MOBILESELECTCHECKBOX", "Select the checkbox <<obj>>");
	   mapDescriptions.put("MOBILESELECTELEMENTBYINDEX", "Select the <<obj>> at <<data>>");
	   mapDescriptions.put("MOBILESELECTELEMENTBYVALUE", "Select the <<obj>> with value <<data>>");
	   mapDescriptions.put("MOBILESELECTLINKTEXT", "Select the <<obj>> link with text <<data>>");
	   mapDescriptions.put("MOBILESETVALUE", "Mobile Set Value");
	   // This value ends with a trailing space, as does NAVIGATETO. get returns stored text
	   // verbatim, so an exact string comparison against either description must include that
	   // space.
	   mapDescriptions.put("MOBILESWITCHCONTEXT", "Mobile Switch Context "); 
	   mapDescriptions.put("MOBILETAP", "Tab on the <<obj>>");
	   mapDescriptions.put("MOBILEUNSELECTCHECKBOX", "Un-select the checkbox <<obj>>");
	   mapDescriptions.put("MOBILEVERIFYLINKEXIST", "Verify the Link Exist on the screen");
	   mapDescriptions.put("MOBILEVERIFYPARTIALLINKEXIST", "Mobile Verify the Partial Link Exist");
	   mapDescriptions.put("MOBILEVERIFYPARTTEXTPRESENT", "Verify the Part Text Present in the screen");
	   mapDescriptions.put("MOBILEVERIFYTEXT", "Verify <<obj>> has the text <<data>>");
	   mapDescriptions.put("MOBILEVERIFYTEXTEXIST", "Verify the Text Exist in the screen");
	   mapDescriptions.put("MOBILEVERIFYTEXTIGNORECASE", "Verify <<obj>> has the text <<data>> ignore case");
	   mapDescriptions.put("MOBILEWAIT", "Mobile Wait");   
	   // MQ keys contain a dot, and their values repeat the key name in mixed case. A lookup still
	   // needs the upper-case key exactly as written here, for example MQ.GETQUEUEDEPTH.
	   mapDescriptions.put("MQ.CHECKQUEUEEXISTS", "mq.CheckQueueExists");
	   mapDescriptions.put("MQ.CHECKVALUEINMQMESSAGE", "mq.CheckValueInMQMessage");
	   mapDescriptions.put("MQ.GETALLMQXMLMESSAGES", "mq.GetAllMQXMLMessages");
	   mapDescriptions.put("MQ.GETMQMESSAGEWITHXMLNODEVALUE", "mq.GetMQMessageWithXMLNodeValue");
	   mapDescriptions.put("MQ.GETQUEUEDEPTH", "mq.GetQueueDepth");
	   mapDescriptions.put("NAVIGATEBACK", "Navigate Back"); 
	   mapDescriptions.put("NAVIGATEFORWARD", "Navigate Forward");
	   mapDescriptions.put("NAVIGATETO", "Launch the new site in the existing window/tab ");
	   // NFS keys mix their own literals with the shared constants. The copy and create entries
	   // carry <<data>>.
	   mapDescriptions.put("NFSCHECKFILEEXISTS", "Verify if the file exists");
	   mapDescriptions.put("NFSCHECKFOLDEREXISTS", "Verify if the folder exists");
	   mapDescriptions.put("NFSCOPYFILE", "Copy the file from <<data>> to expected location");
	   mapDescriptions.put("NFSCREATEFILE", "Create a new file with <<data>>");
	   mapDescriptions.put("NFSCREATENEWEMPTYFILE", "Create a new file at <<data>>");
	   mapDescriptions.put("NFSCREATENEWFOLDER", "Create a new folder at <<data>>");
	   mapDescriptions.put("NFSDELETEFILE", DELETE_FILE_FROM_DATA);
	   mapDescriptions.put("NFSDELETEFOLDER", DELETE_FOLDER_FROM_DATA);
	   mapDescriptions.put("NFSGETFILECHECKSUM", GET_FILE_CHECKSUM_IN_VAR);
	   mapDescriptions.put("NFSGETFILECREATEDTIME", "Get the file created date in a variable");
	   mapDescriptions.put("NFSGETFILELASTMODIFIEDDATE", GET_FILE_LAST_MODIFIED_DATE_IN_VAR);
	   mapDescriptions.put("NFSGETFOLDERCREATEDTIME", "Get the folder created date in a variable");
	   mapDescriptions.put("NFSGETFOLDERLASTMODIFIEDDATE", GET_FOLDER_LAST_MODIFIED_DATE_IN_VAR);
	   // The NFS HAS...ACCESS keys are bound to the PERMISSION constants. NFSHASFILEREADACCESS,
	   // for example, returns "Verify if the file has read permission", the same text as
	   // FTPHASFILEREADPERMISSION and SFTPHASFILEREADPERMISSION.
	   mapDescriptions.put("NFSHASFILEREADACCESS", VERIFY_FILE_READ_PERMISSION);
	   mapDescriptions.put("NFSHASFILEWRITEACCESS", VERIFY_FILE_WRITE_PERMISSION);
	   mapDescriptions.put("NFSHASFOLDERREADACCESS", VERIFY_FOLDER_READ_PERMISSION);
	   mapDescriptions.put("NFSHASFOLDERWRITEACCESS", VERIFY_FOLDER_WRITE_PERMISSION);
	   mapDescriptions.put("NFSISFILEHIDDEN", "Verify if the file is hidden");
	   mapDescriptions.put("NFSISFOLDERHIDDEN", "Verify if the folder is hidden");
	   mapDescriptions.put("NFSREADFILEASSTRING", "Read the file and store in a variable as string");
	   mapDescriptions.put("PAGELOADWAIT", "Page Load Wait");
	   // The two PDF keys are stored in mixed case, so only get("PdfContentCompare") and
	   // get("PdfImageCompare") with this exact casing find them.
	   mapDescriptions.put("PdfContentCompare", "Verify both the given pdf and compare the content");
	   mapDescriptions.put("PdfImageCompare", "Convert both pdf in image and compare");
	   mapDescriptions.put("PRINT", "Print the processed variables and locator details");
	   mapDescriptions.put("QUIT", "Quit the browser"); 
	   mapDescriptions.put("REFRESH", "Refresh");
	   // The four REPORTRESULT keys differ only in the status word in their text.
	   mapDescriptions.put("REPORTRESULTFAIL", "Explicitly mark it as failed");
	   mapDescriptions.put("REPORTRESULTINFO", "Explicitly mark it as information");
	   mapDescriptions.put("REPORTRESULTPASS", "Explicitly mark it as Passed");
	   mapDescriptions.put("REPORTRESULTWARN", "Explicitly mark it as Warning");
	   // RESETEXPECTEDCONDITION returns a sentence naming one specific condition, while
	   // SETEXPECTEDCONDITION below carries <<data>> where the condition goes.
	   mapDescriptions.put("RESETEXPECTEDCONDITION", "Element existence check is set to visibility Of Element Located");
	   mapDescriptions.put("RESETORVARIABLE", "Reset OR variable <<data>> from collection");
	   // The four REST keys share one pattern and differ only in the HTTP method word.
	   mapDescriptions.put("RESTDELETE", "Perform the Delete Request");
	   mapDescriptions.put("RESTGET", "Perform the Get Request");
	   mapDescriptions.put("RESTPOST", "Perform the Post Request");
	   mapDescriptions.put("RESTPUT", "Perform the Put Request");
	   mapDescriptions.put("RIGHTMOUSECLICK", "Right click on <<obj>>");
	   mapDescriptions.put("SCROLLDOWNBYOFFSET", "Scroll Down By Offset");
	   mapDescriptions.put("SCROLLINTOVIEW", "Scrolls the <<obj>> into view");
	   mapDescriptions.put("SCROLLPAGEDOWN", "Scroll down the page");
	   mapDescriptions.put("SCROLLPAGEUP", "Scroll Page Up");
	   mapDescriptions.put("SCROLLUPBYOFFSET", "Scroll Up By Offset");
	   // Select keys. The by-index, by-text and by-value variants each carry both tokens, with
	   // <<data>> first and <<obj>> last.
	   mapDescriptions.put("SELECTCHECKBOX", "Select the checkbox <<obj>>");
	   mapDescriptions.put("SELECTELEMENTBYINDEX", "Select the item at <<data>> from <<obj>>");
	   mapDescriptions.put("SELECTELEMENTBYTEXT", "Select the <<data>> from <<obj>>");
	   mapDescriptions.put("SELECTELEMENTBYVALUE", "Select the item whose value is <<data>> from <<obj>>");
	   mapDescriptions.put("SelectRandom", "Select the random value from the list <<obj>>");
	   mapDescriptions.put("SENDANDROIDKEY", "Send Android Key");
	   mapDescriptions.put("SENDTAB", "Sent the Tab key to <<obj>>");
	   mapDescriptions.put("SENDTABACTION", "Send Tab Action");
	   // The SET...VARIABLE element keys put <<obj>> first and <<data>> last. SETVARIABLE follows
	   // the same shape, while SETORVARIABLE and SETVARIABLEVALUE carry no token.
	   mapDescriptions.put("SETATTRIBUTEVARIABLE", "Store the expected attribute value of <<obj>> in <<data>>");
	   mapDescriptions.put("SETCSSVARIABLE", "Store the expected CSS value of <<obj>> in <<data>>");
	   mapDescriptions.put("SETELEMENTSCOUNTVARIABLE", "Store the element count of <<obj>> in <<data>>"); 
	   mapDescriptions.put("SETEXPECTEDCONDITION", "Element existence check is set to <<data>>");
	   mapDescriptions.put("SETORVARIABLE", "Set OR Variable");
	   mapDescriptions.put("SETTDMREF", "Reset the <<data>> with <<obj>> value");
	   mapDescriptions.put("SETTDMREFVALUE", "Reset the <<data>> with expected value");
	   mapDescriptions.put("SETVARIABLE", "Store the <<obj>> text in <<data>>");
	   mapDescriptions.put("SETVARIABLEREPROCESS", "Reprocess the variables from the string");
	   mapDescriptions.put("SETVARIABLEVALUE", "Set Variable Value");
	   // SFTP keys largely mirror the FTP block and reuse the same constants, so both families
	   // return matching text for most file and folder operations.
	   mapDescriptions.put("SFTPCHECKFILEEXISTS", "Verify if the file exists");
	   mapDescriptions.put("SFTPCHECKFOLDEREXISTS", "Verify if the folder exists");
	   mapDescriptions.put("SFTPDELETEFILE", DELETE_FILE_FROM_DATA);
	   mapDescriptions.put("SFTPDELETEFOLDER", DELETE_FOLDER_FROM_DATA);
	   mapDescriptions.put("SFTPDOWNLOAD", "Download the file from FTP");
	   // This literal has the same text as GET_FILE_ATTRIBUTE_IN_VAR but does not reference the
	   // constant. Editing the constant would change the FTP and IO attribute descriptions and
	   // leave this one unchanged.
	   mapDescriptions.put("SFTPGETFILEATTRIBUTES", "Get the file attributes in variable");
	   mapDescriptions.put("SFTPGETFILECHECKSUM", GET_FILE_CHECKSUM_IN_VAR);
	   mapDescriptions.put("SFTPGETFILEEXTENSION", GET_FILE_EXTENSION_IN_VAR);
	   mapDescriptions.put("SFTPGETFILEFORMAT", GET_FILE_FORMAT_IN_VAR);
	   mapDescriptions.put("SFTPGETFILELASTMODIFIEDDATE", GET_FILE_LAST_MODIFIED_DATE_IN_VAR);
	   mapDescriptions.put("SFTPGETFILELINECOUNT", GET_LINE_COUNT_IN_VAR);
	   // The SFTP permission lookups use their own wording, which differs from the FTP and IO
	   // literals for the same operation.
	   mapDescriptions.put("SFTPGETFILEPERMISSIONS", "Get the file permission in a variable");
	   mapDescriptions.put("SFTPGETFILESCOUNTINFOLDER", GET_FILE_COUNT_IN_VAR);
	   mapDescriptions.put("SFTPGETFILESIZEINBYTES", GET_FILE_SIZE_IN_VAR);
	   mapDescriptions.put("SFTPGETFOLDERATTRIBUTES", "Get the folder attributes in variable");
	   mapDescriptions.put("SFTPGETFOLDERLASTMODIFIEDDATE", GET_FOLDER_LAST_MODIFIED_DATE_IN_VAR);
	   mapDescriptions.put("SFTPGETFOLDERPERMISSIONS", "Get the folder permission in a variable");
	   mapDescriptions.put("SFTPHASFILEEXECUTEPERMISSION", "Verify if the file has execute permission");
	   mapDescriptions.put("SFTPHASFILEREADPERMISSION", VERIFY_FILE_READ_PERMISSION);
	   mapDescriptions.put("SFTPHASFILEWRITEPERMISSION", VERIFY_FILE_WRITE_PERMISSION);
	   mapDescriptions.put("SFTPHASFOLDEREXECUTEPERMISSION", "Verify if the folder has execute permission");
	   mapDescriptions.put("SFTPHASFOLDERREADPERMISSION", VERIFY_FOLDER_READ_PERMISSION);
	   mapDescriptions.put("SFTPHASFOLDERWRITEPERMISSION", VERIFY_FOLDER_WRITE_PERMISSION);
	   mapDescriptions.put("SFTPUPLOAD", "Upload the file to FTP");
	   // SK keys mostly carry <<obj>> only. SKDRAGANDDROP and SKKEYPRESS carry no token.
	   mapDescriptions.put("SKCLICK", "Click on the matching image <<obj>>");
	   mapDescriptions.put("SKDOUBLECLICK", "Double click on the <<obj>>"); 
	   mapDescriptions.put("SKDRAGANDDROP", "Drag and drop the given image");
	   mapDescriptions.put("SKGETTEXT", "Read text from the <<obj>> and store in a variable");
	   mapDescriptions.put("SKKEYPRESS", "Press the key combinations");
	   mapDescriptions.put("SKKEYTYPE", "Type on the <<obj>>");
	   mapDescriptions.put("SKMOUSECLICK", "Click using mouse button on <<obj>>");
	   mapDescriptions.put("SKMOUSEMOVE", "Move the mouse over the <<obj>>");
	   mapDescriptions.put("SKMOUSEWHEEL", "Scroll the mouse wheel on <<obj>>");
	   mapDescriptions.put("SKVERIFYTARGETEXIST", "Verify the <<obj>> exist on the screen");
	   mapDescriptions.put("SKVERIFYTEXTCONTAINS", "Verify the <<obj>> text contains expected string");
	   mapDescriptions.put("SKVERIFYTEXTEQUALS", "Verify the <<obj>> text is matching with expected");
	   // SOAP keys return fixed sentences with no token.
	   mapDescriptions.put("SOAPGETFAULTCODE", "Get Fault Code from the response");
	   mapDescriptions.put("SOAPGETFAULTSTRING", "Get Fault String from the response");
	   mapDescriptions.put("SOAPREQUEST", "Make a soap request");
	   mapDescriptions.put("STRINGOPERATIONS", "Store the string operation <<data>> outcome in the variable mentioned in the expected result");
	   // Swing keys. None of them carries a token. SWINGTEXTFIELDSETTEXT and
	   // SWINGTEXTFIELDENTERTEXT are separate keys with different texts, so a lookup for one never
	   // returns the other's description.
	   mapDescriptions.put("SWINGAPPLOCATECOMPONENT", "Locate a Java Swing application UI object and store its reference for later use");  
	   mapDescriptions.put("SWINGAPPPRESSKEYBOARDCOMBO", "Execute keyboard combo");
	   mapDescriptions.put("SWINGAPPSTART", "Launch a Java Swing application");
	   mapDescriptions.put("SWINGBUTTONCLICK", "Press a swing UI button");
	   mapDescriptions.put("SWINGCHECKBOXTOGGLESTATE", "Toggle checkbox state");
	   mapDescriptions.put("SWINGDROPDOWNENTERTEXT", "Write text in a swing drop down");
	   mapDescriptions.put("SWINGDROPDOWNSELECTOPTION", "Select an option in a swing drop down");
	   mapDescriptions.put("SWINGMENUBARSELECTMENU", "Select a menu item in menu bar");
	   mapDescriptions.put("SWINGPOPUPMENUCLICKITEM", "Locate a swing popup menu and click on menu path in it");
	   mapDescriptions.put("SWINGTABBEDPANESELECTTAB", "Select a tab in a swing tabbed pane");
	   mapDescriptions.put("SWINGTABLELEFTCLICKCELL", "Left click a cell in swing table");
	   mapDescriptions.put("SWINGTABLELEFTDOUBLECLICKCELL", "Double left click a cell in swing table");
	   mapDescriptions.put("SWINGTABLEREADCELL", "Read a cell in swing table");
	   mapDescriptions.put("SWINGTABLERIGHTCLICKCELL", "Right click a cell in swing table");
	   mapDescriptions.put("SWINGTABLERIGHTCLICKHEADERCOLUMN", "Right click on column header in swing table");
	   mapDescriptions.put("SWINGTABLESELECTROWS", "Select one or more table rows");
	   mapDescriptions.put("SWINGTABLEWRITECELL", "Write or update data in a swing table cell");
	   mapDescriptions.put("SWINGTEXTFIELDSETTEXT", "Enter text in a swing text field"); 
	   mapDescriptions.put("SWINGTEXTFIELDENTERTEXT", "Set text in a Swing text field"); 
	   mapDescriptions.put("SWINGTREECLICKPATH", "clicks on tree path given");
	   // From here on, most Swing texts begin with "This action" rather than an imperative verb,
	   // and callers receive that phrasing verbatim.
	   mapDescriptions.put("SWINGTEXTFIELDCLEARTEXT", "This action is used to clear text of a text field");
	   mapDescriptions.put("SWINGTEXTFIELDTYPETEXT", "This action is used to type text inside a text box");
	   mapDescriptions.put("SWINGAPPDOUBLELEFTCLICK", "This action is used to left double click");
	   mapDescriptions.put("SWINGAPPLEFTCLICK", "This action is used to click left");
	   mapDescriptions.put("SWINGAPPRIGHTCLICK", "This action is used to click right");
	   mapDescriptions.put("SWINGRADIOBUTTONCLICK", "This action is used to click on radio button");
	   mapDescriptions.put("SWINGLABELGETTEXT", "This action is used to get text from label");
	   mapDescriptions.put("SWINGTABLEDESELECTROWS", "This action is used to deselect rows from given table");
	   mapDescriptions.put("SWINGTABLEFINDROW", "This action is used to Find row in a swing table");
	   mapDescriptions.put("SWINGTEXTFIELDGETTEXT", "This action is used to Get text of a Swing text field");
	   mapDescriptions.put("SWINGWINDOWCLOSE", "This action closes already opened Swing UI window(s)");
	   // Switch keys. The driver, frame, frame-name, window-ID and window-name variants carry
	   // <<data>>. The title and URL variants, SWITCHFRAMEBYACTION, SWITCHIFRAMELOCATOR and
	   // SWITCHTODEFAULT carry none.
	   mapDescriptions.put("SWITCHDRIVER", "Change the active webdriver to <<data>>");
	   mapDescriptions.put("SWITCHFRAMEBYACTION", "Switch Frame By Action");
	   mapDescriptions.put("SWITCHIFRAME", "Switch the frame to <<data>>");
	   mapDescriptions.put("SWITCHIFRAMELOCATOR", "Swtich IFrame Locator");
	   mapDescriptions.put("SWITCHIFRAMENAME", "Switch the frame whose name is <<data>>");
	   mapDescriptions.put("SWITCHTODEFAULT", "Switch To Default window");
	   mapDescriptions.put("SWITCHWINDOWBYID", "Switch the frame whose ID is <<data>>");
	   mapDescriptions.put("SWITCHWINDOWBYNAME", "Switch the window whose name is <<data>>");
	   mapDescriptions.put("SWITCHWINDOWBYTITLE", "Switch the window using regex title");
	   mapDescriptions.put("SWITCHWINDOWBYURL", "Switch the window using regex URL");
	   mapDescriptions.put("UIDISTANCE", "Get the UI Distance");
	   mapDescriptions.put("UNSELECTCHECKBOX", "Unselect Checkbox");   
	   // Verification keys form the largest group, and their templates use <<obj>>, <<data>>, both
	   // or neither. For example, VERIFYATTRIBUTEVALUE carries both tokens, while VERIFYTITLE and
	   // VERIFYURL carry none.
	   mapDescriptions.put("VERIFYTEXTCONTAINSIGNORECASE", "Verify <<obj>> text contains expected content ignoring the case");   
	   mapDescriptions.put("VERIFYALERTPRESENT", "Verify the Alert Present");
	   mapDescriptions.put("VERIFYATTRIBUTEVALUE", "Verify the attribute value of <<data>> of <<obj>> is matching with expected"); 
	   mapDescriptions.put("VERIFYCSSVALUE", "Verify the CSS value of <<data>> of <<obj>> is matching with expected");
	   // VERIFYELEMENTHEIGHT and VERIFYHEIGHT return the same sentence, so the text alone does not
	   // show which key produced it.
	   mapDescriptions.put("VERIFYELEMENTHEIGHT", "Verify the Height of <<obj>>");  
	   mapDescriptions.put("VERIFYELEMENTNOTPRESENT", "Verify the <<obj>> is Not Present"); 
	   mapDescriptions.put("VERIFYELEMENTPRESENT", "Verify the <<obj>> is Present");
	   mapDescriptions.put("VERIFYELEMENTSATTRIBUTEVALUE", "Verify <<obj>> matching attribute <<data>> with expected result");
	   mapDescriptions.put("VERIFYELEMENTSCOUNT", "Verify the <<obj>> Count");  
	   mapDescriptions.put("VERIFYELEMENTSCSSVALUE", "Verify <<obj>> matching class <<data>> with expected result"); 
	   mapDescriptions.put("VERIFYELEMENTSMATHOPERATION", "Perform <<data>> on <<obj>> with expected result");
	   mapDescriptions.put("VERIFYELEMENTSSTRINGOPERATIONS", "Verify the <<obj>> text after performing string operation <<data>> ");
	   mapDescriptions.put("VERIFYELEMENTSTEXTVALUES", "Verify <<obj>> matching text <<data>> with expected result");
	   mapDescriptions.put("VERIFYELEMENTTEXTLENGTH", "Verify the Text Length <<obj>>");  
	   mapDescriptions.put("VERIFYELEMENTVALUELENGTH", "Verify the Value Length <<obj>>"); 
	   mapDescriptions.put("VERIFYELEMENTWIDTH", "Verify the Width of <<obj>> ");
	   mapDescriptions.put("VERIFYHEIGHT", "Verify the Height of <<obj>>");
	   mapDescriptions.put("VERIFYIMAGELOADED", "Verify if <<obj>> Image is Loaded");
	   mapDescriptions.put("VERIFYIMAGESRC", "Verify the Imagers on the page"); 
	   mapDescriptions.put("VERIFYIMAGESRCEXIST", "Verify the image src exists on the page"); 
	   mapDescriptions.put("VERIFYIMAGESRCOBJ", "Verify the Image Src OBJ"); 
	   mapDescriptions.put("VERIFYIMAGEVARIATION", "Verify the <<obj>> matching the visual");
	   mapDescriptions.put("VERIFYIMAGEVARIATIONOFFLINE", "Verify both the given image matches with the acceptable variation");
	   mapDescriptions.put("VERIFYIMGALT", "Verify the IMGALT on the page");
	   // Layout keys carry only <<obj>>, except VerifyLayoutGrid and VERIFYLAYOUTOBJECTPAIR, which
	   // carry no token.
	   mapDescriptions.put("VERIFYLAYOUTABOVE", "Verify the expected elements are above to <<obj>>");
	   mapDescriptions.put("VERIFYLAYOUTALIGNEDHORIZONTALLY", "Verify the expected elements are horizontally aligned to <<obj>>"); 
	   mapDescriptions.put("VERIFYLAYOUTALIGNEDVERTICALLY", "Verify the expected elements are vertically aligned to <<obj>>");
	   mapDescriptions.put("", "Verify the given elements are aligned vertically to <<obj>>");
	   mapDescriptions.put("VERIFYLAYOUTBELOW", "Verify the expected elements are below to <<obj>>");
	   mapDescriptions.put("VERIFYLAYOUTCENTERED", "Verify the expected elements are aligned centered to <<obj>>");
	   // Stored in mixed case, so get("VERIFYLAYOUTGRID") returns null and only the exact spelling
	   // "VerifyLayoutGrid" matches.
	   mapDescriptions.put("VerifyLayoutGrid", "Verify the elements are aligned to the Grid Row and Column count");
	   mapDescriptions.put("VERIFYLAYOUTINSIDE", "Verify the expected elements are inside <<obj>>");
	   mapDescriptions.put("VERIFYLAYOUTLEFT", "Verify the expected elements are Left to <<obj>>");
	   mapDescriptions.put("VERIFYLAYOUTOBJECTPAIR", "Verify the given pair pattern is matching across the page"); 
	   mapDescriptions.put("VERIFYLAYOUTOVERLAP", "Verify the expected elements overlapping on <<obj>>");
	   mapDescriptions.put("VERIFYLAYOUTRIGHT", "Verify the expected elements are Right to <<obj>>");
	   mapDescriptions.put("VERIFYLINKEXIST", "Verify the Link Exist on the page");
	   mapDescriptions.put("VERIFYLINKTEXTBYINDEX", "Verify the Link Text By Index on the page"); 
	   mapDescriptions.put("VERIFYNUMERICVALUES", "Verify the Numeric Values");
	   mapDescriptions.put("VERIFYPAGEBROKENLINKS", "Verify the broken links");
	   mapDescriptions.put("VERIFYPARTIALLINKTEXTATINDEXEXIST", "Verify the Partial Link Text At Index Exist on the page");
	   mapDescriptions.put("VERIFYPARTIALLINKTEXTEXIST", "Verify the Partial Link Text Exist on the page"); 
	   mapDescriptions.put("VERIFYPARTTEXTPRESENT", "Verify the <<obj>> contains the partial text"); 
	   // The three element regex checks carry <<obj>>, and the attribute and CSS ones also carry
	   // <<data>>. VERIFYREGEXVARIABLEVALUE carries no token.
	   mapDescriptions.put("VERIFYREGEXPATTERNATTRIBUTEVALUE", "Verify the attribute value of <<data>> of <<obj>> is matching with expected RegEx patter");
	   mapDescriptions.put("VERIFYREGEXPATTERNCSSVALUE", "Verify the CSS value of <<data>> of <<obj>> is matching with expected Regex pattern");
	   mapDescriptions.put("VERIFYREGEXPATTERNTEXT", "Verify the Text of <<obj>> is matching the expected Regex pattern"); 
	   mapDescriptions.put("VERIFYREGEXVARIABLEVALUE", "Verify the variable value is matching to expected regex pattern");
	   mapDescriptions.put("VERIFYRELATIVEVALUES", "Verify the expected result using relational operator");
	   mapDescriptions.put("VERIFYTEXT", "Verify the Text of <<obj>> is as expected");
	   mapDescriptions.put("VERIFYTEXTCONTAINS", "Verify <<obj>> text contains expected content");
	   mapDescriptions.put("VERIFYTEXTEXIST", "Verify the Text Exist on the page");
	   mapDescriptions.put("VERIFYTEXTIGNORECASE", "Verify the Text of <<obj>> is as expected by Ignoring the case"); 
	   mapDescriptions.put("VERIFYTEXTISEMPTY", "Verify the <<obj>> is empty and has no text");
	   mapDescriptions.put("VERIFYTEXTISNOTEMPTY", "Verify the <<obj>> is not empty");
	   mapDescriptions.put("VERIFYTEXTNOTASEXPECTED", "Verify the <<obj>> is not matching expected result");
	   mapDescriptions.put("VERIFYTITLE", "Verify the Title of the page");
	   mapDescriptions.put("VERIFYURL", "Verify the URL of the page");
	   mapDescriptions.put("VERIFYVALUE", "Verify the Value of <<obj>>"); 
	   mapDescriptions.put("VERIFYVALUEJS", "Verify the Value using JS");
	   // The variable checks act on values rather than elements. Of them, only VERIFYVARIABLEVALUE
	   // carries a token (<<data>>).
	   mapDescriptions.put("VERIFYVARIABLEVALUE", "Verify <<data>> is matching with expected result"); 
	   mapDescriptions.put("VERIFYVARIABLEVALUECONTAINS", "Verify variable contains expected content"); 
	   mapDescriptions.put("VERIFYVARIABLEVALUECONTAINSIGNORECASE", "Verify variable text contains expected content ignoring the case");
	   mapDescriptions.put("VERIFYWIDTH", "Verify the <<obj>> Width");
	   mapDescriptions.put("VERIFYWEBTABLESORTING", "Verify the Webtable order"); 
	   mapDescriptions.put("WEBTABLESORTING", "Sort the given webtable"); 
	   // Wait keys. WAITTILLCSSDISPLAYED and WAITUNTILATTRIBUTEVALUE carry both tokens and
	   // WAITUNTIL carries <<obj>>. WAIT and the three remaining waits carry none.
	   mapDescriptions.put("WAIT", "Wait");  
	   mapDescriptions.put("WAITTILLCSSDISPLAYED", "Wait till <<data>> is displayed in <<obj>>");
	   mapDescriptions.put("WAITUNTIL", "Wait until <<obj>> status is changed as expected"); 
	   mapDescriptions.put("WAITUNTILATTRIBUTEVALUE", "Wait for <<data>> of <<obj>> matches the expected result");
	   mapDescriptions.put("WAITUNTILCSSVALUE", "Wait until element style changes to expected"); 
	   mapDescriptions.put("WAITUNTILELEMENTDISPLAY", "Wait for the element to display"); 
	   mapDescriptions.put("WAITUNTILELEMENTNOTDISPLAY", "Wait for element to go out from the display");
	   // WINAPP-prefixed keys carry no token, so each returns a fixed sentence.
	   mapDescriptions.put("WINAPPCHECK", "Checks the checkbox");
	   mapDescriptions.put("WINAPPCLICK", "Clicks on the element");
	   mapDescriptions.put("WINAPPCLOSE", "Closes the window");
	   mapDescriptions.put("WINAPPDISABLED", "Verify if the element is disabled");
	   mapDescriptions.put("WINAPPDOUBLECLICK", "Double clicks on the element");
	   mapDescriptions.put("WINAPPENABLED", "Verify if the element is enabled");
	   mapDescriptions.put("WINAPPGETTEXT", "Gets text of the element");
	   mapDescriptions.put("WINAPPHEIGHT", "Get height of the window");
	   mapDescriptions.put("WINAPPLOCATION", "Get location of the window");
	   mapDescriptions.put("WINAPPPOSX", "Get x position of the window");
	   mapDescriptions.put("WINAPPPOSY", "Get y position of the window");
	   mapDescriptions.put("WINAPPRECT", "Rect of the window");
	   mapDescriptions.put("WINAPPREGEXTEXT", "Verify if regex matches with text in element");
	   mapDescriptions.put("WINAPPSIZE", "Get size of the window");
	   mapDescriptions.put("WINAPPTEXT", "Verify if text matches with text in window");
	   mapDescriptions.put("WINAPPTYPE", "Enter into the element reference");
	   mapDescriptions.put("WINAPPUNCHECK", "Unchecks the checkbox");
	   mapDescriptions.put("WINAPPWIDTH", "Get width of the window");
	   mapDescriptions.put("WINAPPPWINDOWEXIST", "Verify if window exists");
	   // WIN-prefixed keys without the APP part form a separate set. Only WINPROCESSCLOSE and
	   // WINPROCESSCLOSEALL carry <<data>>.
	   mapDescriptions.put("WINACTIVATE", "Activate the window");  
	   mapDescriptions.put("WINCLOSE", "Close the window");
	   mapDescriptions.put("WINCONTROLCHECK", "Select the checkbox control");
	   mapDescriptions.put("WINCONTROLCLICK", "Click on the control");
	   mapDescriptions.put("WINCONTROLSELECTLISTBOX", "Select the item from the list box");
	   mapDescriptions.put("WINCONTROLSWITCHTAB", "Switch the win Tab");
	   mapDescriptions.put("WINCONTROLTYPE", "Send the keystrokes to the window");
	   mapDescriptions.put("WINCONTROLTYPESPECIAL", "Sends the special keys with combination");
	   mapDescriptions.put("WINCONTROLUNCHECK", "Deselect the control");
	   mapDescriptions.put("WINGETCONTROLCURRENTLINE", "Current line of the object");
	   mapDescriptions.put("WINGETCONTROLEDITBOXTEXT", "Get the text of the object and store it in a variable"); 
	   mapDescriptions.put("WINGETCONTROLHEIGHT", "Get the height of the control"); 
	   mapDescriptions.put("WINGETCONTROLLINECOUNT", "Get the line count");
	   mapDescriptions.put("WINGETCONTROLLINETEXT", "Get the text at the line");
	   mapDescriptions.put("WINGETCONTROLLISTBOXSELECTEDITEM", "Get the index of the selected item");
	   mapDescriptions.put("WINGETCONTROLLOCATION", "Get the location of the control");
	   mapDescriptions.put("WINGETCONTROLPOSX", "Get the control x position");
	   mapDescriptions.put("WINGETCONTROLPOSY", "Get the control y position");
	   mapDescriptions.put("WINGETCONTROLRECT", "Get the control rect size");
	   mapDescriptions.put("WINGETCONTROLSIZE", "Get the control size in a variable");
	   mapDescriptions.put("WINGETCONTROLTEXT", "Get the control text in a variable");
	   mapDescriptions.put("WINGETCONTROLWIDTH", "Get the control width in a variable");
	   mapDescriptions.put("WINGETLISTVIEWCOLUMNCOUNT", "Get the columns count of the list view");
	   mapDescriptions.put("WINGETLISTVIEWFIRSTSELINDEX", "Get the first index of the selected items");
	   mapDescriptions.put("WINGETLISTVIEWITEMSCOUNT", "Get the count of the list items");
	   mapDescriptions.put("WINGETLISTVIEWITEMSTEXT", "Get the items text in a variable");
	   mapDescriptions.put("WINGETLISTVIEWSELECTCOUNT", "Get the count of the selected items from the list");
	   mapDescriptions.put("WINGETTREEVIEWITEMCOUNT", "Get the items count of the tree view at selected path");
	   mapDescriptions.put("WINGETWINDOWHEIGHT", "Get the height of the window");
	   mapDescriptions.put("WINGETWINDOWLOCATION", "Get the location of the window");
	   mapDescriptions.put("WINGETWINDOWPOSX", "Get the window x position");
	   mapDescriptions.put("WINGETWINDOWPOSY", "Get the window y position");
	   mapDescriptions.put("WINGETWINDOWRECT", "Get the window rect size");
	   mapDescriptions.put("WINGETWINDOWSIZE", "Get the window size in a variable");
	   mapDescriptions.put("WINGETWINDOWWIDTH", "Get the window width in a variable");
	   mapDescriptions.put("WINKILL", "Kill the window");
	   mapDescriptions.put("WINLISTVIEWDESELECT", "Deselect the item from the list");
	   mapDescriptions.put("WINLISTVIEWSELECT", "Select the item from the list");	 
	   mapDescriptions.put("WINPRINTLIST", "Print the list of available windows");
	   mapDescriptions.put("WINPROCESSCLOSE", "Close one of the process named <<data>>");
	   mapDescriptions.put("WINPROCESSCLOSEALL", "Close all the process named <<data>>");
	   mapDescriptions.put("WINRUN", "Run the command");
	   mapDescriptions.put("WINRUNANDWAIT", "Run the command and wait for command to complete");
	   mapDescriptions.put("WINSELECTMENUITEM", "Select the menu item");	 
	   mapDescriptions.put("WINSETWINDOWSTATE", "Change the window state");
	   mapDescriptions.put("WINTREEVIEWCHECK", "Select the checkbox control");
	   mapDescriptions.put("WINTREEVIEWCOLLAPSE", "Collapse the tree view of the item");
	   mapDescriptions.put("WINTREEVIEWEXPAND", "Expand the tree view of the item");
	   mapDescriptions.put("WINTREEVIEWSELECT", "Select the tree view item");
	   mapDescriptions.put("WINTREEVIEWUNCHECK", "De-select the checkbox from the tree view for the given item");
	   mapDescriptions.put("WINVERIFYCONTROLCHECKED", "Verify the checkbox control is checked");
	   mapDescriptions.put("WINVERIFYCONTROLDISABLED", "Verify that the control is disabled");
	   mapDescriptions.put("WINVERIFYCONTROLEDITBOXREGEXTEXT", "Verify text of the edit box against the regex pattern");
	   mapDescriptions.put("WINVERIFYCONTROLEDITBOXTEXT", "Verify text of the edit box");	 
	   mapDescriptions.put("WINVERIFYCONTROLENABLED", "Verify the control is enabled");
	   mapDescriptions.put("WINVERIFYCONTROLREGEXTEXT", "Verify the text using regex pattern");
	   mapDescriptions.put("WINVERIFYCONTROLTEXT", "Verify the text"); 
	   mapDescriptions.put("WINVERIFYCONTROLUNCHECKED", "Very checkbox is unchecked");
	   mapDescriptions.put("WINVERIFYLISTVIEWITEMSEXIST", "Verify list item exist");	 
	   mapDescriptions.put("WINVERIFYPROCESSEXISTS", "Verify the process exist");
	   mapDescriptions.put("WINVERIFYTREEVIEWEXISTS", "Verify item exist in the tree view");
	   mapDescriptions.put("WINVERIFYTREEVIEWISCHECKED", "Verify the checkbox is selected in the tree view");
	   mapDescriptions.put("WINVERIFYTREEVIEWISUNCHECKED", "Verify the checkbox is unselected in the tree view");
	   mapDescriptions.put("WINVERIFYWINDOWEXIST", "Verify window exist");  
	   mapDescriptions.put("WINWAIT", "Wait for the window to");
	   mapDescriptions.put("WINWAITFORPROCESSTOCLOSE", "Wait for process to be killed");
	   mapDescriptions.put("WINWAITFORPROCESSTOEXIST", "Wait for process to be available");
	   // XML keys carry no token, and their texts are short phrases that echo the key name,
	   // returned as stored.
	   mapDescriptions.put("XMLGETFIRSTNODE", "Get the first Node from the response");
	   mapDescriptions.put("XMLGETLASTNODE", "Get the Last Node ");	  
	   mapDescriptions.put("XMLGETNODECHILDCOUNT", "Get the Node ChildCount");
	   mapDescriptions.put("XMLGETNODES", "Get the Node s");
	   mapDescriptions.put("XMLGETNODESVALUE", "Get the Node s Value");
	   mapDescriptions.put("XMLGETNODEVALUE", "Get the Node Value");
	   mapDescriptions.put("XMLGETNODEVALUES", "Get the Node Values");
	   mapDescriptions.put("XMLREPLACENODEATTRIBUTEVALUES", "Replace Node Attribute Values");	   
	   mapDescriptions.put("XMLREPLACENODEVALUES", "Replace Node Values");	
	   mapDescriptions.put("XMLVERIFYHASCHILDNODES", "Verify the HasChild Node s");	   
	   mapDescriptions.put("XMLVERIFYISWELLFORMATED", "Verify the IsWellFormated");
	   mapDescriptions.put("XMLVERIFYNODEATTRIBUTEEXIST", "Verify the Node AttributeExist");
	   mapDescriptions.put("XMLVERIFYNODEATTRIBUTEVALUE", "Verify the Node Attribute Value");		   
	   mapDescriptions.put("XMLVERIFYNODEATTRIBUTEVALUEISEMPTY", "Verify the Node Attribute ValueIsEmpty");
	   mapDescriptions.put("XMLVERIFYNODECOUNT", "Verify the Node Count");
	   mapDescriptions.put("XMLVERIFYNODEEXIST", "Verify the Node Exist");
	   mapDescriptions.put("XMLVERIFYNODESEXIST", "Verify the Node sExist");	   
	   mapDescriptions.put("XMLVERIFYNODESIBLINGCOUNT", "Verify the Node SiblingCount");
	   mapDescriptions.put("XMLVERIFYNODESVALUE", "Verify the Node s Value");
	   mapDescriptions.put("XMLVERIFYNODEVALUEISEMPTY", "Verify the Node ValueIsEmpty");
	   mapDescriptions.put("XMLVERIFYPARENTNODENAME", "Verify the Parent Node Name");
	   // The ZIP keys are the last writes. Once the static block ends, the map holds its final
	   // contents and nothing in this class writes to it again.
	   mapDescriptions.put("ZIPCOMPRESS", "Compress the file/folder to zip file");
	   mapDescriptions.put("ZIPEXTRACT", "Extract the zip file to a folder");
   }
   
   /**
    * Looks up the description for one action name. The name must match a key exactly, with the
    * same case and no surrounding spaces: get("CLICK") returns "Click on <<obj>>", while
    * get("Click") and get(" CLICK") both return null. A null or unknown name also yields null
    * rather than an exception, so callers need a null check before using the result. The returned
    * string is the stored template with its tokens intact.
    */
   public static String get(String actionName)
   {
	   // A single HashMap read with no fallback or normalization. Because the map is written only
	   // during class initialization, this read always sees the complete table.
	   return mapDescriptions.get(actionName);
   }
}
