/*
 * Builds one static lookup table, filled once during class initialization, from script keywords
 * such as CLICK or FTPUPLOAD to action-name strings read from ActionNames and its nested classes.
 * Callers either go through resolveAction, which upper-cases a keyword and does a single exact
 * lookup, or take the table itself from getActionMap. No method in the class adds entries, so the
 * contents are fixed by the static block unless a caller writes through the returned map. Many
 * keywords share one value, so the table is many-to-one and cannot be inverted to recover the
 * keyword that was written.
 */
package com.ixnevio.qa.cats.core.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps upper-case action keywords to the action names they run.
 */

public class ActionRegistry {
	/**
	 * Holds the only copy of the table for this class. It is assigned only in the static block,
	 * and Java finishes class initialization before any static method runs, so resolveAction and
	 * getActionMap never see an empty map.
	 */
	private static Map<String, String> actionMap;
	static {
		// HashMap keeps no insertion order, so iterating the map from getActionMap does not follow
		// the grouping written here. It also accepts null values: if an ActionNames constant were
		// null, resolveAction would return null for it, exactly as for an unknown keyword. Only
		// containsKey on the map tells the two apart.
		actionMap = new HashMap<>();
		// resolveAction upper-cases the caller's text before looking it up, so every literal key
		// here is written fully upper case. A key with a lower-case letter could never be reached
		// that way. For example "iterateArray" becomes "ITERATEARRAY" and yields
		// ActionNames.iterateArray.
		actionMap.put("ITERATEARRAY", ActionNames.iterateArray);
		actionMap.put("ITERATEMAP", ActionNames.iterateMap);
		actionMap.put("AUTOIT", ActionNames.autoIt);
		actionMap.put("PRINT", ActionNames.print);
		actionMap.put("ZIPUNZIP", ActionNames.zipUnzip);
		// The value is a string literal, not an ActionNames constant, so renaming this action
		// means editing the literal here. The dot is an ordinary character of the key:
		// "util.compareValues" in any casing resolves, but "UTILCOMPAREVALUES" without the dot
		// returns null.
		actionMap.put("UTIL.COMPAREVALUES", "util.CompareValues");

		// Keys are plain strings, and family words such as ANDROID are only part of the text;
		// nothing parses them. "androidSwipe" matches, but "ANDROID SWIPE" with a space returns
		// null. SENDANDROIDKEY shows that the family word need not come first.
		actionMap.put("ANDROIDAPPINSTALL", ActionNames.androidAppInstall);
		actionMap.put("ANDROIDAPPUNINSTALL", ActionNames.androidAppUninstall);
		actionMap.put("ANDROIDKEYEVENT", ActionNames.androidKeyEvent);
		actionMap.put("ANDROIDREBOOTDEVICE", ActionNames.androidRebootDevice);
		actionMap.put("ANDROIDSCROLLTILLTEXT", ActionNames.androidScrollTillText);
		actionMap.put("ANDROIDSWIPE", ActionNames.androidSwipe);
		actionMap.put("ANDROIDSWIPEFROMELEMENT", ActionNames.androidSwipeFromElement);
		actionMap.put("SENDANDROIDKEY", ActionNames.sendAndroidKey);

		// ANALYTICSVERIFYTAG is a prefix of ANALYTICSVERIFYTAGFROM. Lookup compares whole strings,
		// so neither shadows the other, whatever order they are put in.
		actionMap.put("ANALYTICSSTART", ActionNames.analyticsStart);
		actionMap.put("ANALYTICSEND", ActionNames.analyticsEnd);
		actionMap.put("ANALYTICSVERIFYTAGFROM", ActionNames.analyticsVerifyTagFrom);
		actionMap.put("ANALYTICSVERIFYTAG", ActionNames.analyticsVerifyTag);

		// Cookie keywords mix COOKIES and COOKIE prefixes, and each must be written exactly as
		// listed. "COOKIEDELETE" has no entry. The delete action can also be reached as
		// DELETECOOKIES, later in the block.
		actionMap.put("COOKIESDELETE", ActionNames.CookieActions.deleteCookies);
		actionMap.put("COOKIEGETDETAILBYNAME", ActionNames.CookieActions.getDetailByName);
		actionMap.put("COOKIEGETDETAILBYREGEXNAME", ActionNames.CookieActions.getDetailByRegexName);
		actionMap.put("COOKIEGETVALUEBYNAME", ActionNames.CookieActions.getValueByName);
		actionMap.put("COOKIEGETVALUEBYREGEXNAME", ActionNames.CookieActions.getValueByRegexName);
		actionMap.put("COOKIESEXPORT", ActionNames.CookieActions.exportCookies);
		actionMap.put("COOKIESIMPORT", ActionNames.CookieActions.importCookies);

		actionMap.put("ACCEPTALERT", ActionNames.acceptAlert);
		actionMap.put("AEMCOMPEDITORMOVE", ActionNames.aemCompEditorMove);
		actionMap.put("AEMCOMPFINDERIMAGEDRAGDROP", ActionNames.aemCompFinderImageDragDrop);
		actionMap.put("AEMCOMPFINDERIMAGEMOVETOTOP", ActionNames.aemCompFinderImageMoveToTop);
		actionMap.put("CALLCUSTOMTESTCASE", ActionNames.callCustomTestCase);
		actionMap.put("CAPTURESCREEN", ActionNames.captureScreen);
		actionMap.put("CLEARFIELD", ActionNames.clearField);
		// CLICK is a prefix of many keys in this group, such as CLICKAT and CLICKJS. HashMap
		// matches whole keys, so "clickat" resolves to clickAt and never falls back to click; an
		// unknown "clickfoo" returns null rather than click.
		actionMap.put("CLICK", ActionNames.click);
		actionMap.put("CLICKAT", ActionNames.clickAt);
		actionMap.put("CLICKEXACTSUBELEMENT", ActionNames.clickExactSubElement);
		actionMap.put("CLICKIMAGELINKBYALTTEXT", ActionNames.clickImageLinkByAltText);
		actionMap.put("CLICKIMAGESRC", ActionNames.clickImageSrc);
		actionMap.put("CLICKJS", ActionNames.clickJs);
		actionMap.put("CLICKLINK", ActionNames.clickLink);
		actionMap.put("CLICKMULTIPLETIMES", ActionNames.clickMultipleTimes);
		actionMap.put("CLICKNCLICKLINK", ActionNames.clickNClickLink);
		actionMap.put("CLICKNCLICKPARTIALLINK", ActionNames.clickNClickPartialLink);
		actionMap.put("CLICKONINDEXSUBELEMENT", ActionNames.clickOnIndexSubElement);
		actionMap.put("CLICKONSUBELEMENT", ActionNames.clickOnSubElement);
		actionMap.put("CLICKPARTIALLINK", ActionNames.clickPartialLink);
		actionMap.put("CLICKRANDOM", ActionNames.clickRandom);
		actionMap.put("CLOSECHILDWINDOW", ActionNames.closeChildWindow);
		actionMap.put("CLOSEUNUSEDWINDOWS", ActionNames.closeUnusedWindows);
		actionMap.put("CLOSEWINDOW", ActionNames.closeWindow);
		actionMap.put("CONFIRMALERT", ActionNames.confirmAlert);
		// DATEOPERATIONS, MATHOPERATIONS and STRINGOPERATIONS are each a single keyword. The map
		// carries no sub-operation, so anything finer is chosen by whatever consumes the action
		// name, not by this table.
		actionMap.put("DATEOPERATIONS", ActionNames.dateOperations);
		actionMap.put("DISMISSALERT", ActionNames.dismissAlert);
		actionMap.put("DIVSCROLLBAR", ActionNames.divScrollbar);
		actionMap.put("DOUBLECLICK", ActionNames.doubleClick);
		actionMap.put("DRAGANDDROP", ActionNames.dragAndDrop);
		// ENTER, ENTERAPPEND, ENTERDATAJS and ENTERPRESS are four separate keys reading four
		// fields. Trailing words are never stripped, so "enterPress" cannot resolve to enter.
		actionMap.put("ENTER", ActionNames.enter);
		actionMap.put("ENTERAPPEND", ActionNames.enterAppend);
		actionMap.put("ENTERDATAJS", ActionNames.enterDataJs);
		actionMap.put("ENTERPRESS", ActionNames.enterPress);
		actionMap.put("ENTERTEXTINTOALERT", ActionNames.enterTextIntoAlert);
		actionMap.put("EXECUTEJAVASCRIPT", ActionNames.executeJavaScript);
		actionMap.put("EXPLICITWAIT", ActionNames.explicitWait);
		actionMap.put("EXPLICITWAITJS", ActionNames.explicitWaitJs);
		actionMap.put("FLUENTWAIT", ActionNames.fluentWait);
		actionMap.put("FRAMEDRAGANDDROP", ActionNames.frameDragAndDrop);
		actionMap.put("GETPAGESOURCE", ActionNames.getPageSource);
		actionMap.put("GETRANDOMMAILID", ActionNames.getRandomMailId);
		actionMap.put("GETSUBSTRINGFROMSTRING", ActionNames.getSubstringFromString);
		// Both keys are put again in the window-switching run, with the same constants. The second
		// put only overwrites each with an equal value, so these keys end up with the values they
		// have here.
		actionMap.put("SWITCHWINDOWBYID", ActionNames.switchWindowById);
		actionMap.put("SWITCHWINDOWBYNAME", ActionNames.switchWindowByName);
		actionMap.put("HOVER", ActionNames.hover);
		actionMap.put("HOVERJS", ActionNames.hoverJs);
		actionMap.put("HOVERNCLICKSUBITEM", ActionNames.hoverNClickSubItem);
		actionMap.put("IMAGECOMPARISON", ActionNames.imageComparison);
		actionMap.put("IMPLICITWAIT", ActionNames.implicitWait);
		actionMap.put("LAUNCHNEWDRIVER", ActionNames.launchNewDriver);
		actionMap.put("LAUNCHSITE", ActionNames.launchSite);
		actionMap.put("MATHOPERATIONS", ActionNames.mathOperations);
		actionMap.put("NAVIGATEBACK", ActionNames.navigateBack);
		actionMap.put("NAVIGATEFORWARD", ActionNames.navigateForward);
		actionMap.put("NAVIGATETO", ActionNames.navigateTo);
		// PAGELOADWAIT, IMPLICITWAIT, EXPLICITWAIT and FLUENTWAIT are separate entries. The wait
		// style is fixed by which keyword the script uses, since the table passes no parameters.
		actionMap.put("PAGELOADWAIT", ActionNames.pageLoadWait);
		actionMap.put("QUIT", ActionNames.quit);
		actionMap.put("REFRESH", ActionNames.refresh);
		actionMap.put("RESETEXPECTEDCONDITION", ActionNames.resetExpectedCondition);
		actionMap.put("RESETORVARIABLE", ActionNames.resetOrVariable);
		actionMap.put("RIGHTMOUSECLICK", ActionNames.rightMouseClick);
		actionMap.put("SCROLLDOWNBYOFFSET", ActionNames.scrollDownByOffset);
		actionMap.put("SCROLLINTOVIEW", ActionNames.scrollIntoView);
		actionMap.put("SCROLLPAGEDOWN", ActionNames.scrollPageDown);
		actionMap.put("SCROLLPAGEUP", ActionNames.scrollPageUp);
		actionMap.put("SCROLLUPBYOFFSET", ActionNames.scrollUpByOffset);
		actionMap.put("SELECTCHECKBOX", ActionNames.selectCheckbox);
		actionMap.put("SELECTELEMENTBYINDEX", ActionNames.selectElementByIndex);
		actionMap.put("SELECTELEMENTBYTEXT", ActionNames.selectElementByText);
		actionMap.put("SELECTELEMENTBYVALUE", ActionNames.selectElementByValue);
		actionMap.put("SELECTRANDOM", ActionNames.selectRandom);
		actionMap.put("SENDTAB", ActionNames.sendTab);
		actionMap.put("SENDTABACTION", ActionNames.sendTabAction);
		// The SET keywords differ only by suffix: SETVARIABLE, SETVARIABLEVALUE and
		// SETVARIABLEREPROCESS read three fields. Each must be spelled in full because lookup does
		// no partial matching.
		actionMap.put("SETATTRIBUTEVARIABLE", ActionNames.setAttributeVariable);
		actionMap.put("SETCSSVARIABLE", ActionNames.setCssVariable);
		actionMap.put("SETELEMENTSCOUNTVARIABLE", ActionNames.setElementsCountVariable);
		actionMap.put("SETEXPECTEDCONDITION", ActionNames.setExpectedCondition);
		actionMap.put("SETORVARIABLE", ActionNames.setOrVariable);
		actionMap.put("SETTDMREF", ActionNames.setTdmRef);
		actionMap.put("SETTDMREFVALUE", ActionNames.setTdmRefValue);
		actionMap.put("SETVARIABLE", ActionNames.setVariable);
		actionMap.put("SETVARIABLEVALUE", ActionNames.setVariableValue);
		actionMap.put("SETVARIABLEREPROCESS", ActionNames.setVariableReprocess);
		actionMap.put("STRINGOPERATIONS", ActionNames.stringOperations);
		actionMap.put("SWITCHDRIVER", ActionNames.switchDriver);
		actionMap.put("SWITCHFRAMEBYACTION", ActionNames.switchFrameByAction);
		actionMap.put("SWITCHIFRAME", ActionNames.switchIframe);
		actionMap.put("SWITCHIFRAMELOCATOR", ActionNames.switchIframeLocator);
		actionMap.put("SWITCHIFRAMENAME", ActionNames.switchIframeName);
		actionMap.put("SWITCHTODEFAULT", ActionNames.switchToDefault);
		// Re-puts SWITCHWINDOWBYID and SWITCHWINDOWBYNAME, already present with the same
		// constants. HashMap.put replaces the old value with an equal one, so resolution is
		// unchanged and each key still counts once in the map's size.
		actionMap.put("SWITCHWINDOWBYID", ActionNames.switchWindowById);
		actionMap.put("SWITCHWINDOWBYNAME", ActionNames.switchWindowByName);
		actionMap.put("SWITCHWINDOWBYTITLE", ActionNames.switchWindowByTitle);
		actionMap.put("SWITCHWINDOWBYURL", ActionNames.switchWindowByUrl);
		actionMap.put("UIDISTANCE", ActionNames.uiDistance);
		actionMap.put("UNSELECTCHECKBOX", ActionNames.unselectCheckbox);
		actionMap.put("VERIFYALERTPRESENT", ActionNames.verifyAlertPresent);
		actionMap.put("VERIFYATTRIBUTEVALUE", ActionNames.verifyAttributeValue);
		actionMap.put("VERIFYCSSVALUE", ActionNames.verifyCssValue);
		actionMap.put("VERIFYELEMENTHEIGHT", ActionNames.verifyElementHeight);
		// VERIFYELEMENTNOTPRESENT and VERIFYELEMENTPRESENT differ only by NOT. Because lookup is
		// exact, dropping the NOT silently selects the opposite check rather than failing.
		actionMap.put("VERIFYELEMENTNOTPRESENT", ActionNames.verifyElementNotPresent);
		actionMap.put("VERIFYELEMENTPRESENT", ActionNames.verifyElementPresent);
		actionMap.put("VERIFYELEMENTSATTRIBUTEVALUE", ActionNames.verifyElementsAttributeValue);
		actionMap.put("VERIFYELEMENTSCOUNT", ActionNames.verifyElementsCount);
		actionMap.put("VERIFYELEMENTSCSSVALUE", ActionNames.verifyElementsCssValue);
		actionMap.put("VERIFYELEMENTSMATHOPERATION", ActionNames.verifyElementsMathOperation);
		actionMap.put("VERIFYELEMENTSSTRINGOPERATIONS", ActionNames.verifyElementsStringOperations);
		actionMap.put("VERIFYELEMENTSTEXTVALUES", ActionNames.verifyElementsTextValues);
		actionMap.put("VERIFYELEMENTTEXTLENGTH", ActionNames.verifyElementTextLength);
		actionMap.put("VERIFYELEMENTVALUELENGTH", ActionNames.verifyElementValueLength);
		actionMap.put("VERIFYELEMENTWIDTH", ActionNames.verifyElementWidth);
		actionMap.put("VERIFYHEIGHT", ActionNames.verifyHeight);
		actionMap.put("VERIFYIMAGELOADED", ActionNames.verifyImageLoaded);
		actionMap.put("VERIFYIMAGESRCEXIST", ActionNames.verifyImageSrcExist);
		actionMap.put("VERIFYIMAGESRCOBJ", ActionNames.verifyImageSrcObj);
		actionMap.put("VERIFYIMGALT", ActionNames.verifyImgAlt);
		// Each layout check has its own keyword and field. For example "verifyLayoutBelow"
		// upper-cases to VERIFYLAYOUTBELOW and yields ActionNames.verifyLayoutBelow. No key
		// combines several layout relations.
		actionMap.put("VERIFYLAYOUTABOVE", ActionNames.verifyLayoutAbove);
		actionMap.put("VERIFYLAYOUTALIGNEDHORIZONTALLY", ActionNames.verifyLayoutAlignedHorizontally);
		actionMap.put("VERIFYLAYOUTALIGNEDVERTICALLY", ActionNames.verifyLayoutAlignedVertically);
		actionMap.put("VERIFYLAYOUTBELOW", ActionNames.verifyLayoutBelow);
		actionMap.put("VERIFYLAYOUTCENTERED", ActionNames.verifyLayoutCentered);
		actionMap.put("VERIFYLAYOUTGRID", ActionNames.verifyLayoutGrid);
		actionMap.put("VERIFYLAYOUTINSIDE", ActionNames.verifyLayoutInside);
		actionMap.put("VERIFYLAYOUTLEFT", ActionNames.verifyLayoutLeft);
		actionMap.put("VERIFYLAYOUTOBJECTPAIR", ActionNames.verifyLayoutObjectPair);
		actionMap.put("VERIFYLAYOUTOVERLAP", ActionNames.verifyLayoutOverlap);
		actionMap.put("VERIFYLAYOUTRIGHT", ActionNames.verifyLayoutRight);
		actionMap.put("VERIFYLINKEXIST", ActionNames.verifyLinkExist);
		actionMap.put("VERIFYLINKTEXTBYINDEX", ActionNames.verifyLinkTextByIndex);
		actionMap.put("VERIFYNUMERICVALUES", ActionNames.verifyNumericValues);
		actionMap.put("VERIFYPAGEBROKENLINKS", ActionNames.verifyPageBrokenLinks);
		actionMap.put("VERIFYPARTIALLINKTEXTATINDEXEXIST", ActionNames.verifyPartialLinkTextAtIndexExist);
		actionMap.put("VERIFYPARTIALLINKTEXTEXIST", ActionNames.verifyPartialLinkTextExist);
		actionMap.put("VERIFYPARTTEXTPRESENT", ActionNames.verifyPartTextPresent);
		actionMap.put("VERIFYREGEXPATTERNATTRIBUTEVALUE", ActionNames.verifyRegexPatternAttributeValue);
		actionMap.put("VERIFYREGEXPATTERNCSSVALUE", ActionNames.verifyRegexPatternCssValue);
		actionMap.put("VERIFYREGEXPATTERNTEXT", ActionNames.verifyRegexPatternText);
		actionMap.put("VERIFYREGEXVARIABLEVALUE", ActionNames.verifyRegexVariableValue);
		actionMap.put("VERIFYRELATIVEVALUES", ActionNames.verifyRelativeValues);
		// Several older keywords near the end of the block also hold verifyText or
		// verifyTextIgnoreCase. Changing either constant in ActionNames changes what all of those
		// keywords run, not just VERIFYTEXT.
		actionMap.put("VERIFYTEXT", ActionNames.verifyText);
		actionMap.put("VERIFYTEXTCONTAINS", ActionNames.verifyTextContains);
		actionMap.put("VERIFYTEXTCONTAINSIGNORECASE", ActionNames.verifyTextContainsIgnoreCase);
		actionMap.put("VERIFYTEXTEXIST", ActionNames.verifyTextExist);
		actionMap.put("VERIFYTEXTIGNORECASE", ActionNames.verifyTextIgnoreCase);
		actionMap.put("VERIFYTEXTISEMPTY", ActionNames.verifyTextIsEmpty);
		actionMap.put("VERIFYTEXTISNOTEMPTY", ActionNames.verifyTextIsNotEmpty);
		actionMap.put("VERIFYTEXTNOTASEXPECTED", ActionNames.verifyTextNotAsExpected);
		actionMap.put("VERIFYTITLE", ActionNames.verifyTitle);
		actionMap.put("VERIFYURL", ActionNames.verifyUrl);
		actionMap.put("VERIFYVALUE", ActionNames.verifyValue);
		actionMap.put("VERIFYVALUEJS", ActionNames.verifyValueJs);
		actionMap.put("VERIFYVARIABLEVALUE", ActionNames.verifyVariableValue);
		actionMap.put("VERIFYVARIABLEVALUECONTAINS", ActionNames.verifyVariableValueContains);
		actionMap.put("VERIFYVARIABLEVALUECONTAINSIGNORECASE", ActionNames.verifyVariableValueContainsIgnoreCase);
		actionMap.put("VERIFYWIDTH", ActionNames.verifyWidth);
		// ActionNames.wait is read as a field. Java keeps fields and methods in separate
		// namespaces, so it does not clash with Object.wait().
		actionMap.put("WAIT", ActionNames.wait);
		actionMap.put("WAITTILLCSSDISPLAYED", ActionNames.waitTillCssDisplayed);
		actionMap.put("WAITTILLELEMENTDISPLAY", ActionNames.waitTillElementDisplay);
		actionMap.put("WAITTILLELEMENTNOTDISPLAY", ActionNames.waitTillElementNotDisplay);
		actionMap.put("WAITUNTIL", ActionNames.waitUntil);
		actionMap.put("WAITUNTILATTRIBUTEVALUE", ActionNames.waitUntilAttributeValue);

		actionMap.put("REPORTRESULTINFO", ActionNames.reportResultInfo);

		// The key and the value are the same constant. Since resolveAction upper-cases its
		// argument, these three entries are reachable through it only if the constant contains no
		// lower-case letters; otherwise only an exact get on getActionMap finds them. If a
		// constant equals a literal key put elsewhere, whichever put runs later decides the value.
		actionMap.put(ActionNames.mqActionName, ActionNames.mqActionName);
		actionMap.put(ActionNames.nfsActionName, ActionNames.nfsActionName);
		actionMap.put(ActionNames.restActionName, ActionNames.restActionName);
		// MOBILE keywords are separate from their browser counterparts: MOBILECLICK yields
		// mobileClick, not click. Most older MOBILE aliases at the end of the block point into
		// this set.
		actionMap.put("MOBILECLICK", ActionNames.mobileClick);
		actionMap.put("MOBILECLICKBYLINKTEXT", ActionNames.mobileClickByLinkText);
		actionMap.put("MOBILECLICKELEMENTBYINDEX", ActionNames.mobileClickElementByIndex);
		actionMap.put("MOBILECLICKNCLICKLINK", ActionNames.mobileClickNClickLink);
		actionMap.put("MOBILECLOSEAPP", ActionNames.mobileCloseApp);
		actionMap.put("MOBILEENTER", ActionNames.mobileEnter);
		actionMap.put("MOBILEENTERBYKB", ActionNames.mobileEnterByKb);
		actionMap.put("MOBILEENTERPRESS", ActionNames.mobileEnterPress);
		actionMap.put("MOBILELAUNCHSITE", ActionNames.mobileLaunchSite);
		actionMap.put("MOBILELONGPRESS", ActionNames.mobileLongPress);
		actionMap.put("MOBILEQUIT", ActionNames.mobileQuit);
		actionMap.put("MOBILESELECTCHECKBOX", ActionNames.mobileSelectCheckbox);
		actionMap.put("MOBILESELECTELEMENTBYINDEX", ActionNames.mobileSelectElementByIndex);
		actionMap.put("MOBILESELECTELEMENTBYVALUE", ActionNames.mobileSelectElementByValue);
		actionMap.put("MOBILESELECTLINKTEXT", ActionNames.mobileSelectLinkText);
		actionMap.put("MOBILESETVALUE", ActionNames.mobileSetValue);
		actionMap.put("MOBILESWITCHCONTEXT", ActionNames.mobileSwitchContext);
		actionMap.put("MOBILETAP", ActionNames.mobileTap);
		actionMap.put("MOBILEUNSELECTCHECKBOX", ActionNames.mobileUnselectCheckbox);
		actionMap.put("MOBILEVERIFYLINKEXIST", ActionNames.mobileVerifyLinkExist);
		actionMap.put("MOBILEVERIFYPARTIALLINKEXIST", ActionNames.mobileVerifyPartialLinkExist);
		actionMap.put("MOBILEVERIFYPARTTEXTPRESENT", ActionNames.mobileVerifyPartTextPresent);
		actionMap.put("MOBILEVERIFYTEXT", ActionNames.mobileVerifyText);
		actionMap.put("MOBILEVERIFYTEXTEXIST", ActionNames.mobileVerifyTextExist);
		actionMap.put("MOBILEVERIFYTEXTIGNORECASE", ActionNames.mobileVerifyTextIgnoreCase);
		actionMap.put("MOBILEWAIT", ActionNames.mobileWait);

		// Each FTP keyword reads a field of FtpActions. Its SFTP twin, with the same suffix, reads
		// SftpActions, so "ftpUpload" and "sftpUpload" never resolve to the same field.
		actionMap.put("FTPCHECKFILEEXISTS", ActionNames.FtpActions.checkFileExists);
		actionMap.put("FTPCHECKFOLDEREXISTS", ActionNames.FtpActions.checkFolderExists);
		actionMap.put("FTPDELETEFILE", ActionNames.FtpActions.deleteFile);
		actionMap.put("FTPDELETEFOLDER", ActionNames.FtpActions.deleteFolder);
		actionMap.put("FTPDOWNLOAD", ActionNames.FtpActions.download);
		actionMap.put("FTPGETFILEATTRIBUTES", ActionNames.FtpActions.getFileAttributes);
		actionMap.put("FTPGETFILECHECKSUM", ActionNames.FtpActions.getFileChecksum);
		actionMap.put("FTPGETFILEEXTENSION", ActionNames.FtpActions.getFileExtension);
		actionMap.put("FTPGETFILEFORMAT", ActionNames.FtpActions.getFileFormat);
		actionMap.put("FTPGETFILELASTMODIFIEDDATE", ActionNames.FtpActions.getFileLastModifiedDate);
		actionMap.put("FTPGETFILELINECOUNT", ActionNames.FtpActions.getFileLineCount);
		actionMap.put("FTPGETFILEPERMISSIONS", ActionNames.FtpActions.getFilePermissions);
		actionMap.put("FTPGETFILESCOUNTINFOLDER", ActionNames.FtpActions.getFilesCountInFolder);
		actionMap.put("FTPGETFILESIZEINBYTES", ActionNames.FtpActions.getFileSizeInBytes);
		actionMap.put("FTPGETFOLDERATTRIBUTES", ActionNames.FtpActions.getFolderAttributes);
		actionMap.put("FTPGETFOLDERLASTMODIFIEDDATE", ActionNames.FtpActions.getFolderLastModifiedDate);
		actionMap.put("FTPGETFOLDERPERMISSIONS", ActionNames.FtpActions.getFolderPermissions);
		actionMap.put("FTPHASFILEEXECUTEPERMISSION", ActionNames.FtpActions.hasFileExecutePermission);
		actionMap.put("FTPHASFILEREADPERMISSION", ActionNames.FtpActions.hasFileReadPermission);
		actionMap.put("FTPHASFILEWRITEPERMISSION", ActionNames.FtpActions.hasFileWritePermission);
		actionMap.put("FTPHASFOLDEREXECUTEPERMISSION", ActionNames.FtpActions.hasFolderExecutePermission);
		actionMap.put("FTPHASFOLDERREADPERMISSION", ActionNames.FtpActions.hasFolderReadPermission);
		actionMap.put("FTPHASFOLDERWRITEPERMISSION", ActionNames.FtpActions.hasFolderWritePermission);
		actionMap.put("FTPUPLOAD", ActionNames.FtpActions.upload);

		// IO uses ACCESS where FTP and SFTP use PERMISSION for read and write checks, and it has
		// no execute check. A keyword copied from the FTP set, such as IOHASFILEREADPERMISSION,
		// returns null.
		actionMap.put("IOCHECKFILEEXISTS", ActionNames.IoActions.checkFileExists);
		actionMap.put("IOCHECKFOLDEREXISTS", ActionNames.IoActions.checkFolderExists);
		actionMap.put("IOGETFILEATTRIBUTES", ActionNames.IoActions.getFileAttributes);
		actionMap.put("IOGETFILECHECKSUM", ActionNames.IoActions.getFileChecksum);
		actionMap.put("IOGETFILECREATEDDATE", ActionNames.IoActions.getFileCreatedDate);
		actionMap.put("IOGETFILEEXTENSION", ActionNames.IoActions.getFileExtension);
		actionMap.put("IOGETFILEFORMAT", ActionNames.IoActions.getFileFormat);
		actionMap.put("IOGETFILELASTACCESSEDDATE", ActionNames.IoActions.getFileLastAccessedDate);
		actionMap.put("IOGETFILELINECOUNT", ActionNames.IoActions.getFileLineCount);
		actionMap.put("IOGETFILEPERMISSIONS", ActionNames.IoActions.getFilePermissions);
		actionMap.put("IOGETFILESCOUNTINFOLDER", ActionNames.IoActions.getFilesCountInFolder);
		actionMap.put("IOGETFILESIZEINBYTES", ActionNames.IoActions.getFileSizeInBytes);
		actionMap.put("IOGETFILEUPDATEDDATE", ActionNames.IoActions.getFileUpdatedDate);
		actionMap.put("IOGETFOLDERCREATEDDATE", ActionNames.IoActions.getFolderCreatedDate);
		actionMap.put("IOGETFOLDERLASTACCESSEDDATE", ActionNames.IoActions.getFolderLastAccessedDate);
		actionMap.put("IOGETFOLDERPERMISSIONS", ActionNames.IoActions.getFolderPermissions);
		actionMap.put("IOGETFOLDERUPDATEDDATE", ActionNames.IoActions.getFolderUpdatedDate);
		actionMap.put("IOHASFILEREADACCESS", ActionNames.IoActions.hasFileReadAccess);
		actionMap.put("IOHASFILEWRITEACCESS", ActionNames.IoActions.hasFileWriteAccess);
		actionMap.put("IOHASFOLDERREADACCESS", ActionNames.IoActions.hasFolderReadAccess);
		actionMap.put("IOHASFOLDERWRITEACCESS", ActionNames.IoActions.hasFolderWriteAccess);
		actionMap.put("IOREADFILEASSTRING", ActionNames.IoActions.readFileAsString);
		// Word counting has three separate keys, plain, IGNORECASE and BYREGEXPATTERN, and
		// find-and-replace has several as well. The variant is chosen by keyword rather than by an
		// argument the map could carry.
		actionMap.put("IOGETWORDCOUNT", ActionNames.IoActions.getWordCount);
		actionMap.put("IOSAVEFILE", ActionNames.IoActions.saveFile);
		actionMap.put("IOSAVEFILEAS", ActionNames.IoActions.saveFileAs);
		actionMap.put("IOGETWORDCOUNTIGNORECASE", ActionNames.IoActions.getWordCountIgnoreCase);
		actionMap.put("IOGETWORDCOUNTBYREGEXPATTERN", ActionNames.IoActions.getWordCountByRegexPattern);
		actionMap.put("IOFINDANDREPLACE", ActionNames.IoActions.findAndReplace);
		actionMap.put("IOFINDANDREPLACEIGNORECASE", ActionNames.IoActions.findAndReplaceIgnoreCase);
		actionMap.put("IOFINDREGEXPATTERNANDREPLACE", ActionNames.IoActions.findRegexPatternAndReplace);
		actionMap.put("IOREPLACECHARACTERSINSEQUENCE", ActionNames.IoActions.replaceCharactersInSequence);
		actionMap.put("IOREPLACECHARACTERSINSEQUENCEIGNORECASE", ActionNames.IoActions.replaceCharactersInSequenceIgnoreCase);
		actionMap.put("IORENAMEFILEORFOLDER", ActionNames.IoActions.renameFileOrFolder);
		actionMap.put("IOREMOVEWHITESPACECHARACTERSEXCEPTSPACE", ActionNames.IoActions.removeWhitespaceCharactersExceptSpace);
		actionMap.put("IOREMOVEEXTRASPACES", ActionNames.IoActions.removeExtraSpaces);
		actionMap.put("IORENAMEFILESINFOLDERBYREGEXPATTERN", ActionNames.IoActions.renameFilesInFolderByRegexPattern);
		actionMap.put("IOREPLACEWITHOSBASEDLINEBREAK", ActionNames.IoActions.replaceWithOsBasedLineBreak);
		actionMap.put("IOFINDBYREGEXANDREPLACEBYGROUP", ActionNames.IoActions.findByRegexAndReplaceByGroup);

		// Every keyword in this run resolves to an XmlActions constant, the same values the XML
		// keywords further down use. For example JSONGETKEYPATHVALUE and XMLGETNODEVALUE both
		// yield XmlActions.getNodeValue, so the result alone cannot show whether a JSON or XML
		// keyword was written.
		actionMap.put("JSONREPLACEKEYPATHVALUES", ActionNames.XmlActions.replaceNodeValues);
		actionMap.put("JSONGETKEYPATHVALUE", ActionNames.XmlActions.getNodeValue);
		actionMap.put("JSONGETKEYPATHVALUES", ActionNames.XmlActions.getNodeValues);
		actionMap.put("JSONGETKEYPATHSVALUE", ActionNames.XmlActions.getNodesValue);
		// The two sets name the same action differently. JSONGETARRAYSIZE shares getNodeChildCount
		// with XMLGETNODECHILDCOUNT, and JSONVERIFYPATHMAPSIZE shares verifyNodeSiblingCount with
		// XMLVERIFYNODESIBLINGCOUNT.
		actionMap.put("JSONGETARRAYSIZE", ActionNames.XmlActions.getNodeChildCount);
		actionMap.put("JSONGETARRAYFIRSTINDEX", ActionNames.XmlActions.getFirstNode);
		actionMap.put("JSONGETARRAYLASTINDEX", ActionNames.XmlActions.getLastNode);
		actionMap.put("JSONGETPATHVALUE", ActionNames.XmlActions.getNodes);
		actionMap.put("JSONVERIFYKEYPATHCOUNT", ActionNames.XmlActions.verifyNodeCount);
		actionMap.put("JSONVERIFYKEYPATHEXIST", ActionNames.XmlActions.verifyNodeExist);
		actionMap.put("JSONVERIFYKEYPATHSEXIST", ActionNames.XmlActions.verifyNodesExist);
		actionMap.put("JSONVERIFYPATHMAPSIZE", ActionNames.XmlActions.verifyNodeSiblingCount);
		actionMap.put("JSONVERIFYKEYPATHSVALUE", ActionNames.XmlActions.verifyNodesValue);
		actionMap.put("JSONVERIFYPATHVALUEISEMPTY", ActionNames.XmlActions.verifyNodeValueIsEmpty);
		// The XML keyword XMLVERIFYISWELLFORMATED reads this same constant, so both keywords run
		// one action.
		actionMap.put("JSONVERIFYISWELLFORMATED", ActionNames.XmlActions.verifyIsWellFormatted);

		// These four keywords are the only JSON ones backed by their own nested class,
		// JsonValueActions. The other JSON keywords share XmlActions.
		actionMap.put("JSONGETPARENTPATHVALUE", ActionNames.JsonValueActions.getParentPathValue);
		actionMap.put("JSONGETPARENTPATHBYVALUECONTAINS", ActionNames.JsonValueActions.getParentPathByValueContains);
		actionMap.put("JSONGETVALUEDATATYPE", ActionNames.JsonValueActions.getValueDataType);
		actionMap.put("JSONVERIFYVALUEDATATYPE", ActionNames.JsonValueActions.verifyValueDataType);

		// MQ keys put a dot after the prefix, unlike the other families, and the caller must
		// include it. "mq.getQueueDepth" resolves, while "MQGETQUEUEDEPTH" returns null.
		actionMap.put("MQ.CHECKQUEUEEXISTS", ActionNames.MqActions.checkQueueExists);
		actionMap.put("MQ.CHECKVALUEINMQMESSAGE", ActionNames.MqActions.checkValueInMqMessage);
		actionMap.put("MQ.GETALLMQXMLMESSAGES", ActionNames.MqActions.getAllMqXmlMessages);
		actionMap.put("MQ.GETMQMESSAGEWITHXMLNODEVALUE", ActionNames.MqActions.getMqMessageWithXmlNodeValue);
		actionMap.put("MQ.GETQUEUEDEPTH", ActionNames.MqActions.getQueueDepth);

		// NFS uses ACCESS suffixes like IO, but adds create, copy and hidden-file keys and spells
		// its creation keys CREATEDTIME, not CREATEDDATE. NFSGETFILECREATEDDATE therefore has no
		// entry.
		actionMap.put("NFSCHECKFILEEXISTS", ActionNames.NfsActions.checkFileExists);
		actionMap.put("NFSCHECKFOLDEREXISTS", ActionNames.NfsActions.checkFolderExists);
		actionMap.put("NFSCOPYFILE", ActionNames.NfsActions.copyFile);
		actionMap.put("NFSCREATEFILE", ActionNames.NfsActions.createFile);
		actionMap.put("NFSCREATENEWEMPTYFILE", ActionNames.NfsActions.createNewEmptyFile);
		actionMap.put("NFSCREATENEWFOLDER", ActionNames.NfsActions.createNewFolder);
		actionMap.put("NFSDELETEFILE", ActionNames.NfsActions.deleteFile);
		actionMap.put("NFSDELETEFOLDER", ActionNames.NfsActions.deleteFolder);
		actionMap.put("NFSGETFILECHECKSUM", ActionNames.NfsActions.getFileChecksum);
		actionMap.put("NFSGETFILECREATEDTIME", ActionNames.NfsActions.getFileCreatedTime);
		actionMap.put("NFSGETFILELASTMODIFIEDDATE", ActionNames.NfsActions.getFileLastModifiedDate);
		actionMap.put("NFSGETFOLDERCREATEDTIME", ActionNames.NfsActions.getFolderCreatedTime);
		actionMap.put("NFSGETFOLDERLASTMODIFIEDDATE", ActionNames.NfsActions.getFolderLastModifiedDate);
		actionMap.put("NFSHASFILEREADACCESS", ActionNames.NfsActions.hasFileReadAccess);
		actionMap.put("NFSHASFILEWRITEACCESS", ActionNames.NfsActions.hasFileWriteAccess);
		actionMap.put("NFSHASFOLDERREADACCESS", ActionNames.NfsActions.hasFolderReadAccess);
		actionMap.put("NFSHASFOLDERWRITEACCESS", ActionNames.NfsActions.hasFolderWriteAccess);
		actionMap.put("NFSISFILEHIDDEN", ActionNames.NfsActions.isFileHidden);
		actionMap.put("NFSISFOLDERHIDDEN", ActionNames.NfsActions.isFolderHidden);
		actionMap.put("NFSREADFILEASSTRING", ActionNames.NfsActions.readFileAsString);

		// Mirrors the FTP run key for key, with the same suffixes, but every value comes from
		// SftpActions.
		actionMap.put("SFTPCHECKFILEEXISTS", ActionNames.SftpActions.checkFileExists);
		actionMap.put("SFTPCHECKFOLDEREXISTS", ActionNames.SftpActions.checkFolderExists);
		actionMap.put("SFTPDELETEFILE", ActionNames.SftpActions.deleteFile);
		actionMap.put("SFTPDELETEFOLDER", ActionNames.SftpActions.deleteFolder);
		actionMap.put("SFTPDOWNLOAD", ActionNames.SftpActions.download);
		actionMap.put("SFTPGETFILEATTRIBUTES", ActionNames.SftpActions.getFileAttributes);
		actionMap.put("SFTPGETFILECHECKSUM", ActionNames.SftpActions.getFileChecksum);
		actionMap.put("SFTPGETFILEEXTENSION", ActionNames.SftpActions.getFileExtension);
		actionMap.put("SFTPGETFILEFORMAT", ActionNames.SftpActions.getFileFormat);
		actionMap.put("SFTPGETFILELASTMODIFIEDDATE", ActionNames.SftpActions.getFileLastModifiedDate);
		actionMap.put("SFTPGETFILELINECOUNT", ActionNames.SftpActions.getFileLineCount);
		actionMap.put("SFTPGETFILEPERMISSIONS", ActionNames.SftpActions.getFilePermissions);
		actionMap.put("SFTPGETFILESCOUNTINFOLDER", ActionNames.SftpActions.getFilesCountInFolder);
		actionMap.put("SFTPGETFILESIZEINBYTES", ActionNames.SftpActions.getFileSizeInBytes);
		actionMap.put("SFTPGETFOLDERATTRIBUTES", ActionNames.SftpActions.getFolderAttributes);
		actionMap.put("SFTPGETFOLDERLASTMODIFIEDDATE", ActionNames.SftpActions.getFolderLastModifiedDate);
		actionMap.put("SFTPGETFOLDERPERMISSIONS", ActionNames.SftpActions.getFolderPermissions);
		actionMap.put("SFTPHASFILEEXECUTEPERMISSION", ActionNames.SftpActions.hasFileExecutePermission);
		actionMap.put("SFTPHASFILEREADPERMISSION", ActionNames.SftpActions.hasFileReadPermission);
		actionMap.put("SFTPHASFILEWRITEPERMISSION", ActionNames.SftpActions.hasFileWritePermission);
		actionMap.put("SFTPHASFOLDEREXECUTEPERMISSION", ActionNames.SftpActions.hasFolderExecutePermission);
		actionMap.put("SFTPHASFOLDERREADPERMISSION", ActionNames.SftpActions.hasFolderReadPermission);
		actionMap.put("SFTPHASFOLDERWRITEPERMISSION", ActionNames.SftpActions.hasFolderWritePermission);
		actionMap.put("SFTPUPLOAD", ActionNames.SftpActions.upload);

		// GETFILE carries no XML prefix, although it reads XmlActions.getFile like the XML
		// keywords that follow.
		actionMap.put("GETFILE", ActionNames.XmlActions.getFile);
		actionMap.put("XMLGETNODEATTRIBUTEVALUE", ActionNames.XmlActions.getNodeAttributeValue);
		actionMap.put("XMLREPLACENODEATTRIBUTEVALUES", ActionNames.XmlActions.replaceNodeAttributeValues);
		actionMap.put("XMLREPLACENODEVALUE", ActionNames.XmlActions.replaceNodeValue);
		actionMap.put("XMLREPLACENODEVALUES", ActionNames.XmlActions.replaceNodeValues);
		actionMap.put("XMLGETNODEVALUE", ActionNames.XmlActions.getNodeValue);
		actionMap.put("XMLGETNODEVALUES", ActionNames.XmlActions.getNodeValues);
		actionMap.put("XMLGETNODESVALUE", ActionNames.XmlActions.getNodesValue);
		actionMap.put("XMLGETNODECHILDCOUNT", ActionNames.XmlActions.getNodeChildCount);
		actionMap.put("XMLGETFIRSTNODE", ActionNames.XmlActions.getFirstNode);
		actionMap.put("XMLGETLASTNODE", ActionNames.XmlActions.getLastNode);
		actionMap.put("XMLGETNODES", ActionNames.XmlActions.getNodes);
		actionMap.put("XMLVERIFYNODEATTRIBUTEVALUEISEMPTY", ActionNames.XmlActions.verifyNodeAttributeValueIsEmpty);
		actionMap.put("XMLVERIFYHASCHILDNODES", ActionNames.XmlActions.verifyHasChildNodes);
		actionMap.put("XMLVERIFYNODEATTRIBUTEEXIST", ActionNames.XmlActions.verifyNodeAttributeExist);
		actionMap.put("XMLVERIFYNODEATTRIBUTEVALUE", ActionNames.XmlActions.verifyNodeAttributeValue);
		actionMap.put("XMLVERIFYNODECOUNT", ActionNames.XmlActions.verifyNodeCount);
		actionMap.put("XMLVERIFYNODEEXIST", ActionNames.XmlActions.verifyNodeExist);
		actionMap.put("XMLVERIFYNODESEXIST", ActionNames.XmlActions.verifyNodesExist);
		actionMap.put("XMLVERIFYNODESIBLINGCOUNT", ActionNames.XmlActions.verifyNodeSiblingCount);
		actionMap.put("XMLVERIFYNODESVALUE", ActionNames.XmlActions.verifyNodesValue);
		actionMap.put("XMLVERIFYNODEVALUEISEMPTY", ActionNames.XmlActions.verifyNodeValueIsEmpty);
		actionMap.put("XMLVERIFYPARENTNODENAME", ActionNames.XmlActions.verifyParentNodeName);
		actionMap.put("XMLVERIFYISWELLFORMATED", ActionNames.XmlActions.verifyIsWellFormatted);

		// This is the only entry backed by XmlSchemaActions.
		actionMap.put("XMLVERIFYSCHEMACOMPLIANT", ActionNames.XmlSchemaActions.verifySchemaCompliant);

		// Insertion order within a group has no effect on lookup. ARRAYGETFIRSTINDEXVALUE, put
		// last in this run, resolves exactly as if it sat beside ARRAYGETLASTINDEXVALUE.
		actionMap.put("ARRAYGETDATATYPE", ActionNames.ArrayActions.getDataType);
		actionMap.put("ARRAYGETDATATYPEBYINDEX", ActionNames.ArrayActions.getDataTypeByIndex);
		actionMap.put("ARRAYGETDISTINCTVALUES", ActionNames.ArrayActions.getDistinctValues);
		actionMap.put("ARRAYGETLASTINDEXVALUE", ActionNames.ArrayActions.getLastIndexValue);
		actionMap.put("ARRAYGETMERGED", ActionNames.ArrayActions.getMerged);
		actionMap.put("ARRAYGETREVERSEORDER", ActionNames.ArrayActions.getReverseOrder);
		actionMap.put("ARRAYGETROTATED", ActionNames.ArrayActions.getRotated);
		actionMap.put("ARRAYGETSIZE", ActionNames.ArrayActions.getSize);
		actionMap.put("ARRAYGETSORTED", ActionNames.ArrayActions.getSorted);
		actionMap.put("ARRAYGETVALCOUNTBYVALUE", ActionNames.ArrayActions.getValCountByValue);
		actionMap.put("ARRAYGETVALUEBYINDEX", ActionNames.ArrayActions.getValueByIndex);
		actionMap.put("ARRAYREPLACEVALUEBYINDEX", ActionNames.ArrayActions.replaceValueByIndex);
		actionMap.put("ARRAYVERIFYCOMPARISON", ActionNames.ArrayActions.verifyComparison);
		actionMap.put("ARRAYVERIFYDIMENSIONS", ActionNames.ArrayActions.verifyDimensions);
		actionMap.put("ARRAYVERIFYDUPLICATESEXIST", ActionNames.ArrayActions.verifyDuplicatesExist);
		actionMap.put("ARRAYVERIFYDUPLICATEVALUECOUNT", ActionNames.ArrayActions.verifyDuplicateValueCount);
		actionMap.put("ARRAYVERIFYISEMPTY", ActionNames.ArrayActions.verifyIsEmpty);
		actionMap.put("ARRAYJAVASCRIPTOPERATIONS", ActionNames.ArrayActions.javascriptOperations);
		actionMap.put("ARRAYVERIFYSIZE", ActionNames.ArrayActions.verifySize);
		actionMap.put("ARRAYVERIFYVALUEBYINDEX", ActionNames.ArrayActions.verifyValueByIndex);
		actionMap.put("ARRAYVERIFYVALUEDATATYPEBYINDEX", ActionNames.ArrayActions.verifyValueDataTypeByIndex);
		actionMap.put("ARRAYVERIFYVALUESEXIST", ActionNames.ArrayActions.verifyValuesExist);
		actionMap.put("ARRAYVERYFYDATATYPE", ActionNames.ArrayActions.verifyDataType);
		actionMap.put("ARRAYGETFIRSTINDEXVALUE", ActionNames.ArrayActions.getFirstIndexValue);

		// Only three SOAP keywords exist. Anything else starting with SOAP returns null, because
		// nothing falls back to SOAPREQUEST.
		actionMap.put("SOAPREQUEST", ActionNames.SoapActions.request);
		actionMap.put("SOAPGETFAULTSTRING", ActionNames.SoapActions.getFaultString);
		actionMap.put("SOAPGETFAULTCODE", ActionNames.SoapActions.getFaultCode);

		// REST keywords join the verb to the prefix: "restPost" becomes RESTPOST and yields
		// RestActions.post. Only GET, POST, PUT and DELETE have entries, so RESTPATCH returns
		// null. These keys are distinct from the restActionName entry earlier in the block.
		actionMap.put("RESTGET", ActionNames.RestActions.get);
		actionMap.put("RESTPOST", ActionNames.RestActions.post);
		actionMap.put("RESTPUT", ActionNames.RestActions.put);
		actionMap.put("RESTDELETE", ActionNames.RestActions.delete);

		// Every APP value comes from AppActionNames, whose fields end in ActionName; "appSwipeUp"
		// becomes APPSWIPEUP and yields swipeUpActionName. APPINSTALL and ANDROIDAPPINSTALL are
		// separate keys reading different classes' fields.
		actionMap.put("APPACTIVATE", ActionNames.AppActionNames.activateActionName);
		actionMap.put("APPCLEAR", ActionNames.AppActionNames.clearActionName);
		actionMap.put("APPCLICK", ActionNames.AppActionNames.clickActionName);
		actionMap.put("APPCLOSE", ActionNames.AppActionNames.closeActionName);
		actionMap.put("APPDOUBLETAPONELEMENT", ActionNames.AppActionNames.doubleTapOnElementActionName);
		actionMap.put("APPDOUBLETAPONSCREEN", ActionNames.AppActionNames.doubleTapOnScreenActionName);
		actionMap.put("APPINSTALL", ActionNames.AppActionNames.installActionName);
		actionMap.put("APPLAUNCH", ActionNames.AppActionNames.launchActionName);
		actionMap.put("APPLONGPRESSONELEMENT", ActionNames.AppActionNames.longPressOnElementActionName);
		actionMap.put("APPLONGPRESSONSCREEN", ActionNames.AppActionNames.longPressOnScreenActionName);
		actionMap.put("APPPRESSONELEMENT", ActionNames.AppActionNames.pressOnElementActionName);
		actionMap.put("APPPRESSONSCREEN", ActionNames.AppActionNames.pressOnScreenActionName);
		actionMap.put("APPQUIT", ActionNames.AppActionNames.quitActionName);
		actionMap.put("APPREMOVE", ActionNames.AppActionNames.removeActionName);
		actionMap.put("APPRESET", ActionNames.AppActionNames.resetActionName);
		actionMap.put("APPSCROLLTOELEMENT", ActionNames.AppActionNames.scrollToElementActionName);
		actionMap.put("APPSENDKEYS", ActionNames.AppActionNames.sendKeysActionName);
		actionMap.put("APPSETATTRIBUTEVARIABLE", ActionNames.AppActionNames.setAttributeVariableActionName);
		actionMap.put("APPSETVARIABLE", ActionNames.AppActionNames.setVariableActionName);
		actionMap.put("APPSUBMIT", ActionNames.AppActionNames.submitActionName);
		actionMap.put("APPSWIPEDOWN", ActionNames.AppActionNames.swipeDownActionName);
		actionMap.put("APPSWIPELEFT", ActionNames.AppActionNames.swipeLeftActionName);
		actionMap.put("APPSWIPERIGHT", ActionNames.AppActionNames.swipeRightActionName);
		actionMap.put("APPSWIPEUP", ActionNames.AppActionNames.swipeUpActionName);
		actionMap.put("APPSWITCHORIENTATION", ActionNames.AppActionNames.switchOrientationActionName);
		actionMap.put("APPTAPONELEMENT", ActionNames.AppActionNames.tapOnElementActionName);
		actionMap.put("APPTAPONSCREEN", ActionNames.AppActionNames.tapOnScreenActionName);
		actionMap.put("APPTERMINATE", ActionNames.AppActionNames.terminateActionName);
		actionMap.put("APPVERIFYAPPINSTALLED", ActionNames.AppActionNames.verifyAppInstalledActionName);
		actionMap.put("APPVERIFYAPPSTATE", ActionNames.AppActionNames.verifyAppStateActionName);
		actionMap.put("APPVERIFYATTRIBUTE", ActionNames.AppActionNames.verifyAttributeActionName);
		actionMap.put("APPVERIFYDEVICELOCKSTATUS", ActionNames.AppActionNames.verifyDeviceLockStatusActionName);
		actionMap.put("APPVERIFYISBROWSER", ActionNames.AppActionNames.verifyIsBrowserActionName);
		actionMap.put("APPVERIFYISDISPLAYED", ActionNames.AppActionNames.verifyIsDisplayedActionName);
		actionMap.put("APPVERIFYISENABLED", ActionNames.AppActionNames.verifyIsEnabledActionName);
		actionMap.put("APPVERIFYISSELECTED", ActionNames.AppActionNames.verifyIsSelectedActionName);
		actionMap.put("APPVERIFYTEXT", ActionNames.AppActionNames.verifyTextActionName);
		
		// These keys read SikuliActions fields. SKCLICK and CLICK, or SKDOUBLECLICK and
		// DOUBLECLICK, are unrelated entries that read different fields.
		actionMap.put("SKCLICK", ActionNames.SikuliActions.click);		
		actionMap.put("SKDOUBLECLICK", ActionNames.SikuliActions.doubleClick);		
		actionMap.put("SKTYPE", ActionNames.SikuliActions.type);	
		actionMap.put("SKMOUSECLICK", ActionNames.SikuliActions.mouseClick);
		actionMap.put("SKMOUSEMOVE", ActionNames.SikuliActions.mouseMove);
		actionMap.put("SKMOUSEWHEEL", ActionNames.SikuliActions.mouseWheel);  
		// Shares CookieActions.deleteCookies with COOKIESDELETE, so both spellings run the same
		// action.
		actionMap.put("DELETECOOKIES", ActionNames.CookieActions.deleteCookies); 
			

		// Older keywords kept as aliases of current actions
		actionMap.put("CHECKINDEXLINKEXIST", ActionNames.verifyLinkTextByIndex);
		// Each alias stores the constant itself, not a link to the newer keyword's entry.
		// Replacing the value under VERIFYTEXT through getActionMap leaves VALIDATETEXT and
		// VALIDATEEXACTTEXTPRESENT still holding ActionNames.verifyText.
		actionMap.put("CHECKLINKEXIST", ActionNames.verifyLinkExist);
		actionMap.put("CHECKPARTIALINDEXLINKEXIST", ActionNames.verifyPartialLinkTextAtIndexExist);
		actionMap.put("CHECKPARTIALLINKEXIST", ActionNames.verifyPartialLinkTextExist);
		actionMap.put("CHECKTEXTEXIST", ActionNames.verifyTextExist);
		actionMap.put("VALIDATECSSVALUE", ActionNames.verifyCssValue);
		actionMap.put("VALIDATEELEMENTTEXTSIZE", ActionNames.verifyElementTextLength);
		actionMap.put("VALIDATEELEMENTVALUESIZE", ActionNames.verifyElementValueLength);
		actionMap.put("VALIDATEEXACTTEXTPRESENT", ActionNames.verifyText);
		actionMap.put("VALIDATEPARTTEXTPRESENT", ActionNames.verifyPartTextPresent);
		actionMap.put("VALIDATEPRODUCTONSEARCH", ActionNames.verifyTextIgnoreCase);
		actionMap.put("VALIDATERESULTSEARCH", ActionNames.verifyPartTextPresent);
		actionMap.put("VALIDATETEXT", ActionNames.verifyText);
		actionMap.put("VALIDATETEXTIGNORECASE", ActionNames.verifyTextIgnoreCase);
		actionMap.put("VALIDATETEXTNOTEXPECTED", ActionNames.verifyTextNotAsExpected);
		actionMap.put("VALIDATETITLE", ActionNames.verifyTitle);
		actionMap.put("VERIFYLINKDISPLAYED", ActionNames.verifyLinkExist);
		// The value, not the keyword's wording, decides what runs. GETELEMENTSIZE yields
		// verifyElementsCount and GETTEXTFROMELEMENT yields verifyTextIgnoreCase, both verify
		// actions.
		actionMap.put("GETELEMENTSIZE", ActionNames.verifyElementsCount);
		actionMap.put("GETELEMENTVALUESIZE", ActionNames.verifyElementValueLength);
		actionMap.put("GETTEXTFROMELEMENT", ActionNames.verifyTextIgnoreCase);
		actionMap.put("VERIFYIMAGESRC", ActionNames.verifyImageSrcExist);
		// Unlike the other MOBILE aliases in this run, this one reads the browser field
		// captureScreen rather than a mobile-prefixed one.
		actionMap.put("MOBILECAPTURESCREEN", ActionNames.captureScreen);
		actionMap.put("MOBILECHECKLINKEXIST", ActionNames.mobileVerifyLinkExist);
		actionMap.put("MOBILECHECKPARTIALLINKEXIST", ActionNames.mobileVerifyPartialLinkExist);
		actionMap.put("MOBILECHECKTEXTEXIST", ActionNames.mobileVerifyTextExist);
		// Resolves to mobileEnterPress, the same value as MOBILEENTERPRESS.
		actionMap.put("MOBILECLICKBYKBENTER", ActionNames.mobileEnterPress);
		actionMap.put("MOBILEVALIDATEPARTTEXTPRESENT", ActionNames.mobileVerifyPartTextPresent);
		actionMap.put("MOBILEVALIDATETEXTIGNORECASE", ActionNames.mobileVerifyTextIgnoreCase);
		actionMap.put("MOBILEVALIDATETEXTPRESENT", ActionNames.mobileVerifyText);

	}

	/**
	 * Returns the registry's own HashMap, not a copy or an unmodifiable view. A put or remove by a
	 * caller is seen by every later resolveAction call. Its size counts each distinct key once, so
	 * it is smaller than the number of put calls in the static block.
	 */
	public static Map<String, String> getActionMap() {
		return actionMap;
	}

	/**
	 * Gets its result from one exact HashMap lookup on the upper-cased keyword. For example
	 * "verifyTitle" becomes "VERIFYTITLE" and yields ActionNames.verifyTitle. An unknown keyword
	 * returns null rather than throwing, so callers must check the result before using it.
	 */
	public static String resolveAction(String action) {
		// String.toUpperCase() with no argument applies the JVM default locale's rules. The text
		// is not trimmed, so " click" becomes " CLICK" and returns null. A null action throws
		// NullPointerException here, before the map is touched.
		return actionMap.get(action.toUpperCase());

	}
}
