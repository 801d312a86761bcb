/*
 * Turns an upper-case action keyword into the text of a catsAction method call. The static map is
 * the class's only state: the static initializer fills it with one entry per keyword, and
 * lookupAction only reads it. A lookup returns the stored text when the key matches exactly. For
 * any other non-null key it returns one fixed generic action call text. The returned strings are
 * plain text, so a caller that turns them into running code must have a variable in scope for
 * every argument name they contain.
 */
package com.ixnevio.qa.cats.excelgen;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static-only lookup from an upper-case keyword to the call text it stands for. The static block
 * finishes before lookupAction can run, because the JVM completes class initialization first. The
 * map is protected and mutable, so subclasses and same-package code may add or replace entries
 * later. ConcurrentHashMap lets those writes happen alongside lookups.
 */
public class ActionLookup {
	
	// Action keywords mapped to the catsAction call each one stands for.
	protected static final Map<String, String> keywordActions = new ConcurrentHashMap<String, String>();

    static {		
    		// Each value is the text of a call, not a call; nothing in this class runs it. The
    		// argument names inside the strings (objectReference, testData, expResult, servSource,
    		// svcConfig, desc, actResult, pass) are plain text. Whatever uses a returned string must
    		// itself supply those names. ConcurrentHashMap rejects null values, so a put with a
    		// null value here would fail class initialization.
    		keywordActions.put("ACCEPTALERT", "catsAction.acceptAlert()");
    		// AEMCOMPEDITORMOVE and AEMCOMPFINDERIMAGEDRAGDROP both pass objectReference then
    		// testData. The move-to-top entry two lines down passes objectReference alone, so the
    		// AEM keys do not share one argument list.
    		keywordActions.put("AEMCOMPEDITORMOVE", "catsAction.aemCompEditorMove(objectReference, testData)");
    		keywordActions.put("AEMCOMPFINDERIMAGEDRAGDROP", "catsAction.aemCompFinderImageDragDrop(objectReference, testData)");
    		// Only objectReference is named here, so a consumer filling in arguments for this
    		// keyword needs no testData variable.
    		keywordActions.put("AEMCOMPFINDERIMAGEMOVETOTOP", "catsAction.aemCompFinderImageMoveToTop(objectReference)");
    		// The ANALYTICS entries differ in arguments. ANALYTICSSTART takes none, ANALYTICSEND
    		// takes testData, and the two tag checks take expResult, with testData added for the
    		// "From" form.
    		keywordActions.put("ANALYTICSEND", "catsAction.analyticsEnd(testData)");
    		keywordActions.put("ANALYTICSSTART", "catsAction.analyticsStart()");
    		keywordActions.put("ANALYTICSVERIFYTAG", "catsAction.analyticsVerifyTag(expResult)");
    		keywordActions.put("ANALYTICSVERIFYTAGFROM", "catsAction.analyticsVerifyTagFrom(testData, expResult)");
    		// ANDROIDAPPINSTALL passes objectReference and testData. APPINSTALL passes testData
    		// and expResult. Being near each other in the block does not give entries the same
    		// argument list.
    		keywordActions.put("ANDROIDAPPINSTALL", "catsAction.androidAppInstall(objectReference, testData)");
    		// Uninstall passes only testData, while ANDROIDAPPINSTALL above also passes
    		// objectReference. Install and uninstall are therefore not mirror images in their call
    		// text.
    		keywordActions.put("ANDROIDAPPUNINSTALL", "catsAction.androidAppUninstall(testData)");
    		// ANDROIDKEYEVENT, ANDROIDREBOOTDEVICE and ANDROIDSCROLLTILLTEXT each pass testData
    		// alone, with no element reference. SENDANDROIDKEY further down is a different key
    		// that maps to a different method, although it also passes only testData.
    		keywordActions.put("ANDROIDKEYEVENT", "catsAction.androidKeyEvent(testData)");
    		keywordActions.put("ANDROIDREBOOTDEVICE", "catsAction.androidRebootDevice(testData)");
    		keywordActions.put("ANDROIDSCROLLTILLTEXT", "catsAction.androidScrollTillText(testData)");
    		// The key is the upper-cased keyword, but the value keeps the method name's own
    		// casing, as in androidSWIPE here. The value must match the target method exactly.
    		// Upper-casing a value to match its key would change the call text.
    		keywordActions.put("ANDROIDSWIPE", "catsAction.androidSWIPE(testData)");
    		// This entry adds objectReference ahead of testData, where ANDROIDSWIPE passes
    		// testData alone. It also keeps the upper-case SWIPE inside the mixed-case name
    		// androidSWIPEFromElement, which must stay exactly as written.
    		keywordActions.put("ANDROIDSWIPEFROMELEMENT", "catsAction.androidSWIPEFromElement(objectReference, testData)");
    		// The APP entries are a separate set of keys from the ANDROID, MOBILE and plain web
    		// ones. APPCLICK maps only to appClick and is never reached through CLICK.
    		keywordActions.put("APPACTIVATE", "catsAction.appActivate(testData)");
    		// APPCLEAR and APPCLICK pass objectReference only, the same shape as CLEARFIELD and
    		// CLICK, yet they name app-specific methods.
    		keywordActions.put("APPCLEAR", "catsAction.appClear(objectReference)");
    		keywordActions.put("APPCLICK", "catsAction.appClick(objectReference)");
    		// Five of the lifecycle keys have empty parentheses: APPCLOSE, APPLAUNCH, APPQUIT,
    		// APPREMOVE, APPRESET and APPTERMINATE. So do APPLAUNCH and the verify-installed and
    		// is-browser checks. APPACTIVATE above, by contrast, passes testData.
    		keywordActions.put("APPCLOSE", "catsAction.appClose()");
    		// Each element/screen pair follows one rule: the ONELEMENT form passes objectReference
    		// then testData, and the ONSCREEN form passes testData alone. This holds for double
    		// tap, long press, press and tap.
    		keywordActions.put("APPDOUBLETAPONELEMENT", "catsAction.appDoubleTapOnElement(objectReference, testData)");
    		keywordActions.put("APPDOUBLETAPONSCREEN", "catsAction.appDoubleTapOnScreen(testData)");
    		keywordActions.put("APPINSTALL", "catsAction.appInstall(testData, expResult)");
    		// APPLAUNCH needs no argument names in scope, unlike LAUNCHSITE and MOBILELAUNCHSITE,
    		// which both pass testData.
    		keywordActions.put("APPLAUNCH", "catsAction.appLaunch()");
    		keywordActions.put("APPLONGPRESSONELEMENT", "catsAction.appLongPressOnElement(objectReference, testData)");
    		keywordActions.put("APPLONGPRESSONSCREEN", "catsAction.appLongPressOnScreen(testData)");
    		keywordActions.put("APPPRESSONELEMENT", "catsAction.appPressOnElement(objectReference, testData)");
    		keywordActions.put("APPPRESSONSCREEN", "catsAction.appPressOnScreen(testData)");
    		keywordActions.put("APPQUIT", "catsAction.appQuit()");
    		keywordActions.put("APPREMOVE", "catsAction.appRemove()");
    		keywordActions.put("APPRESET", "catsAction.appReset()");
    		// APPSENDKEYS passes objectReference then testData, the same two names as
    		// MOBILESETVALUE and ENTER. Its target method is still separate.
    		keywordActions.put("APPSENDKEYS", "catsAction.appSendKeys(objectReference, testData)");
    		// The attribute form carries expResult as a third argument. APPSETVARIABLE on the next
    		// line stops at testData, so the two APP set entries differ by one argument.
    		keywordActions.put("APPSETATTRIBUTEVARIABLE", "catsAction.appSetAttributeVariable(objectReference, testData, expResult)");
    		keywordActions.put("APPSETVARIABLE", "catsAction.appSetVariable(objectReference, testData)");
    		// APPSUBMIT passes objectReference alone, like APPCLEAR and APPCLICK.
    		keywordActions.put("APPSUBMIT", "catsAction.appSubmit(objectReference)");
    		// The four swipe directions share one argument list, testData only. They differ only
    		// in the method name, so a new direction would follow the same pattern.
    		keywordActions.put("APPSWIPEDOWN", "catsAction.appSwipeDown(testData)");
    		keywordActions.put("APPSWIPELEFT", "catsAction.appSwipeLeft(testData)");
    		keywordActions.put("APPSWIPERIGHT", "catsAction.appSwipeRight(testData)");
    		keywordActions.put("APPSWIPEUP", "catsAction.appSwipeUp(testData)");
    		// APPSWITCHORIENTATION passes testData alone and no element reference.
    		keywordActions.put("APPSWITCHORIENTATION", "catsAction.appSwitchOrientation(testData)");
    		keywordActions.put("APPTAPONELEMENT", "catsAction.appTapOnElement(objectReference, testData)");
    		keywordActions.put("APPTAPONSCREEN", "catsAction.appTapOnScreen(testData)");
    		keywordActions.put("APPTERMINATE", "catsAction.appTerminate()");
    		// This value spells appVerifyappInstalled with a lower-case a after Verify. Because
    		// the value has to match the target method exactly, keep that casing as written.
    		keywordActions.put("APPVERIFYAPPINSTALLED", "catsAction.appVerifyappInstalled()");
    		// APPVERIFYAPPSTATE and APPVERIFYDEVICELOCKSTATUS pass expResult alone and no element
    		// reference.
    		keywordActions.put("APPVERIFYAPPSTATE", "catsAction.appVerifyAppState(expResult)");
    		// APPVERIFYATTRIBUTE is the only APP verify entry with three arguments, with testData
    		// between objectReference and expResult. The other APP verify entries pass two, one or
    		// none.
    		keywordActions.put("APPVERIFYATTRIBUTE", "catsAction.appVerifyAttribute(objectReference, testData, expResult)");
    		keywordActions.put("APPVERIFYDEVICELOCKSTATUS", "catsAction.appVerifyDeviceLockStatus(expResult)");
    		// APPVERIFYISBROWSER passes nothing, so it needs no names in scope.
    		keywordActions.put("APPVERIFYISBROWSER", "catsAction.appVerifyIsBrowser()");
    		// The displayed, enabled and selected checks, and APPVERIFYTEXT, all pass
    		// objectReference then expResult.
    		keywordActions.put("APPVERIFYISDISPLAYED", "catsAction.appVerifyIsDisplayed(objectReference, expResult)");
    		keywordActions.put("APPVERIFYISENABLED", "catsAction.appVerifyIsEnabled(objectReference, expResult)");
    		keywordActions.put("APPVERIFYISSELECTED", "catsAction.appVerifyIsSelected(objectReference, expResult)");
    		keywordActions.put("APPVERIFYTEXT", "catsAction.appVerifyText(objectReference, expResult)");
    		// Most ARRAY entries pass servSource as the last argument. ARRAYGETLASTINDEXVALUE and
    		// ARRAYVERIFYDUPLICATESEXIST pass only expResult, and ARRAYVERIFYISEMPTY passes
    		// nothing.
    		keywordActions.put("ARRAYGETDATATYPE", "catsAction.arrayGetDataType(expResult, servSource)");
    		// Nine ARRAY entries have three arguments and put testData first: data type by index,
    		// merged, rotated, sorted, value count by value, value by index, JavaScript
    		// operations, replace value by index, and comparison. All other ARRAY entries name no
    		// testData.
    		keywordActions.put("ARRAYGETDATATYPEBYINDEX", "catsAction.arrayGetDataTypeByIndex(testData, expResult, servSource)");
    		keywordActions.put("ARRAYGETDISTINCTVALUES", "catsAction.arrayGetDistinctValues(expResult, servSource)");
    		keywordActions.put("ARRAYGETFIRSTINDEXVALUE", "catsAction.arrayGetFirstIndexValue(expResult, servSource)");
    		// ARRAYGETLASTINDEXVALUE passes no servSource, while its first-index counterpart above
    		// does.
    		keywordActions.put("ARRAYGETLASTINDEXVALUE", "catsAction.arrayGetLastIndexValue(expResult)");
    		keywordActions.put("ARRAYGETMERGED", "catsAction.arrayGetMerged(testData, expResult, servSource)");
    		keywordActions.put("ARRAYGETREVERSEORDER", "catsAction.arrayGetReverseOrder(expResult, servSource)");
    		keywordActions.put("ARRAYGETROTATED", "catsAction.arrayGetRotated(testData, expResult, servSource)");
    		keywordActions.put("ARRAYGETSIZE", "catsAction.arrayGetSize(expResult, servSource)");
    		keywordActions.put("ARRAYGETSORTED", "catsAction.arrayGetSorted(testData, expResult, servSource)");
    		keywordActions.put("ARRAYGETVALCOUNTBYVALUE", "catsAction.arrayGetValCountByValue(testData, expResult, servSource)");
    		keywordActions.put("ARRAYGETVALUEBYINDEX", "catsAction.arrayGetValueByIndex(testData, expResult, servSource)");
    		// The value uses the mixed-case name arrayJavaScriptOperations. Only the key is fully
    		// upper-case.
    		keywordActions.put("ARRAYJAVASCRIPTOPERATIONS", "catsAction.arrayJavaScriptOperations(testData, expResult, servSource)");
    		keywordActions.put("ARRAYREPLACEVALUEBYINDEX", "catsAction.arrayReplaceValueByIndex(testData, expResult, servSource)");
    		keywordActions.put("ARRAYVERIFYCOMPARISON", "catsAction.arrayVerifyComparison(testData, expResult, servSource)");
    		keywordActions.put("ARRAYVERIFYDATATYPE", "catsAction.arrayVerifyDataType(expResult, servSource)");
    		keywordActions.put("ARRAYVERIFYDIMENSIONS", "catsAction.arrayVerifyDimensions(expResult, servSource)");
    		// ARRAYVERIFYDUPLICATESEXIST passes expResult alone. ARRAYVERIFYDUPLICATEVALUECOUNT on
    		// the next line adds servSource.
    		keywordActions.put("ARRAYVERIFYDUPLICATESEXIST", "catsAction.arrayVerifyDuplicatesExist(expResult)");
    		keywordActions.put("ARRAYVERIFYDUPLICATEVALUECOUNT", "catsAction.arrayVerifyDuplicateValueCount(expResult, servSource)");
    		// ARRAYVERIFYISEMPTY has empty parentheses, so no ARRAY argument names are needed in
    		// scope for it.
    		keywordActions.put("ARRAYVERIFYISEMPTY", "catsAction.arrayVerifyIsEmpty()");
    		keywordActions.put("ARRAYVERIFYSIZE", "catsAction.arrayVerifySize(expResult, servSource)");
    		// Despite BYINDEX in the key, ARRAYVERIFYVALUEBYINDEX and
    		// ARRAYVERIFYVALUEDATATYPEBYINDEX pass no testData, only expResult and servSource.
    		// ARRAYGETVALUEBYINDEX and ARRAYGETDATATYPEBYINDEX do pass testData.
    		keywordActions.put("ARRAYVERIFYVALUEBYINDEX", "catsAction.arrayVerifyValueByIndex(expResult, servSource)");
    		keywordActions.put("ARRAYVERIFYVALUEDATATYPEBYINDEX", "catsAction.arrayVerifyValueDataTypeByIndex(expResult, servSource)");
    		keywordActions.put("ARRAYVERIFYVALUESEXIST", "catsAction.arrayVerifyValuesExist(expResult, servSource)");
    		// CAPTURESCREEN passes testData alone. MOBILECAPTURESCREEN has the same argument list
    		// but is a separate key with its own method.
    		keywordActions.put("CAPTURESCREEN", "catsAction.captureScreen(testData)");
    		// CLEARFIELD passes objectReference only.
    		keywordActions.put("CLEARFIELD", "catsAction.clearField(objectReference)");
    		// CLICK is matched only as the exact key. CLICKAT, CLICKJS and the other
    		// CLICK-prefixed keywords each need their own line to be found.
    		keywordActions.put("CLICK", "catsAction.click(objectReference)");
    		// CLICKAT passes only objectReference, the same list as CLICK.
    		keywordActions.put("CLICKAT", "catsAction.clickAt(objectReference)");
    		// CLICKEXACTSUBELEMENT, CLICKONINDEXSUBELEMENT and CLICKONSUBELEMENT each pass
    		// objectReference then testData.
    		keywordActions.put("CLICKEXACTSUBELEMENT", "catsAction.clickExactSubElement(objectReference, testData)");
    		// The image and link clicks by alt text, image source, link text and partial link text
    		// all pass testData alone, with no objectReference.
    		keywordActions.put("CLICKIMAGELINKBYALTTEXT", "catsAction.clickImageLinkByAltText(testData)");
    		keywordActions.put("CLICKIMAGESRC", "catsAction.clickImageSrc(testData)");
    		// CLICKJS passes objectReference only, the same list as CLICK.
    		keywordActions.put("CLICKJS", "catsAction.clickJS(objectReference)");
    		keywordActions.put("CLICKLINK", "catsAction.clickLink(testData)");
    		// CLICKMULTIPLETIMES passes objectReference then testData.
    		keywordActions.put("CLICKMULTIPLETIMES", "catsAction.clickMultipleTimes(objectReference, testData)");
    		// CLICKNCLICKLINK and CLICKNCLICKPARTIALLINK add objectReference ahead of testData.
    		// CLICKLINK and CLICKPARTIALLINK pass testData alone.
    		keywordActions.put("CLICKNCLICKLINK", "catsAction.clickNClickLink(objectReference, testData)");
    		keywordActions.put("CLICKNCLICKPARTIALLINK", "catsAction.clickNClickPartialLink(objectReference, testData)");
    		keywordActions.put("CLICKONINDEXSUBELEMENT", "catsAction.clickOnIndexSubElement(objectReference, testData)");
    		keywordActions.put("CLICKONSUBELEMENT", "catsAction.clickOnSubElement(objectReference, testData)");
    		keywordActions.put("CLICKPARTIALLINK", "catsAction.clickPartialLink(testData)");
    		// CLICKRANDOM passes objectReference only, while SELECTRANDOM further down adds
    		// expResult.
    		keywordActions.put("CLICKRANDOM", "catsAction.clickRandom(objectReference)");
    		// CLOSECHILDWINDOW and CLOSEWINDOW have empty parentheses. CLOSEUNUSEDWINDOWS, between
    		// them, passes testData.
    		keywordActions.put("CLOSECHILDWINDOW", "catsAction.closeChildWindow()");
    		keywordActions.put("CLOSEUNUSEDWINDOWS", "catsAction.closeUnusedWindows(testData)");
    		keywordActions.put("CLOSEWINDOW", "catsAction.closeWindow()");
    		// ACCEPTALERT, CONFIRMALERT, DISMISSALERT and VERIFYALERTPRESENT take no arguments.
    		// ENTERTEXTINTOALERT is the one alert entry that passes testData.
    		keywordActions.put("CONFIRMALERT", "catsAction.confirmAlert()");
    		// COOKIESDELETE and COOKIESIMPORT are the only cookie entries that pass testData
    		// alone. The other cookie entries, added after ZIPUNZIP, also pass expResult.
    		keywordActions.put("COOKIESDELETE", "catsAction.cookiesDelete(testData)");
    		keywordActions.put("DISMISSALERT", "catsAction.dismissAlert()");
    		// DIVSCROLLBAR passes objectReference then testData.
    		keywordActions.put("DIVSCROLLBAR", "catsAction.divScrollBar(objectReference, testData)");
    		// DOUBLECLICK passes objectReference only, like CLICK and RIGHTMOUSECLICK.
    		keywordActions.put("DOUBLECLICK", "catsAction.doubleClick(objectReference)");
    		// DRAGANDDROP passes objectReference and testData. FRAMEDRAGANDDROP, below, adds
    		// expResult as a third argument.
    		keywordActions.put("DRAGANDDROP", "catsAction.dragAndDrop(objectReference, testData)");
    		// ENTER is matched only as the exact key. ENTERAPPEND, ENTERDATAJS and ENTERPRESS are
    		// distinct keys with their own methods and argument lists.
    		keywordActions.put("ENTER", "catsAction.enter(objectReference, testData)");
    		keywordActions.put("ENTERAPPEND", "catsAction.enterAppend(objectReference, testData)");
    		keywordActions.put("ENTERDATAJS", "catsAction.enterDataJS(objectReference, testData)");
    		keywordActions.put("ENTERPRESS", "catsAction.enterPress(objectReference)");
    		keywordActions.put("ENTERTEXTINTOALERT", "catsAction.enterTextIntoAlert(testData)");
    		// EXECUTEJAVASCRIPT passes testData alone and names no element.
    		keywordActions.put("EXECUTEJAVASCRIPT", "catsAction.executeJavaScript(testData)");
    		// EXPLICITWAIT, EXPLICITWAITJS and FLUENTWAIT all pass objectReference then testData.
    		// IMPLICITWAIT passes testData alone.
    		keywordActions.put("EXPLICITWAIT", "catsAction.explicitWait(objectReference, testData)");
    		keywordActions.put("EXPLICITWAITJS", "catsAction.explicitWaitJS(objectReference, testData)");
    		keywordActions.put("FLUENTWAIT", "catsAction.fluentWait(objectReference, testData)");
    		// FRAMEDRAGANDDROP is the only drag-and-drop entry that also names expResult.
    		keywordActions.put("FRAMEDRAGANDDROP", "catsAction.frameDragAndDrop(objectReference, testData, expResult)");
    		// Every FTP entry passes svcConfig as its last argument. The get-style entries also
    		// pass testData and expResult ahead of it. The existence, delete and has-permission
    		// checks pass only testData and svcConfig.
    		keywordActions.put("FTPCHECKFILEEXISTS", "catsAction.ftpCheckFileExists(testData, svcConfig)");
    		keywordActions.put("FTPCHECKFOLDEREXISTS", "catsAction.ftpCheckFolderExists(testData, svcConfig)");
    		keywordActions.put("FTPDELETEFILE", "catsAction.ftpDeleteFile(testData, svcConfig)");
    		keywordActions.put("FTPDELETEFOLDER", "catsAction.ftpDeleteFolder(testData, svcConfig)");
    		// FTPDOWNLOAD and FTPUPLOAD pass testData, expResult and svcConfig. SFTPDOWNLOAD is a
    		// separate key whose list is shorter.
    		keywordActions.put("FTPDOWNLOAD", "catsAction.ftpDownload(testData, expResult, svcConfig)");
    		keywordActions.put("FTPGETFILEATTRIBUTES", "catsAction.ftpGetFileAttributes(testData, expResult, svcConfig)");
    		keywordActions.put("FTPGETFILECHECKSUM", "catsAction.ftpGetFileCheckSum(testData, expResult, svcConfig)");
    		keywordActions.put("FTPGETFILEEXTENSION", "catsAction.ftpGetFileExtension(testData, expResult, svcConfig)");
    		keywordActions.put("FTPGETFILEFORMAT", "catsAction.ftpGetFileFormat(testData, expResult, svcConfig)");
    		// FTPGETFILELASTMODIFIEDDATE passes expResult. NFSGETFILELASTMODIFIEDDATE does not, so
    		// the same suffix under a different prefix can carry a different argument list.
    		keywordActions.put("FTPGETFILELASTMODIFIEDDATE", "catsAction.ftpGetFileLastModifiedDate(testData, expResult, svcConfig)");
    		keywordActions.put("FTPGETFILELINECOUNT", "catsAction.ftpGetFileLineCount(testData, expResult, svcConfig)");
    		keywordActions.put("FTPGETFILEPERMISSIONS", "catsAction.ftpGetFilePermissions(testData, expResult, svcConfig)");
    		keywordActions.put("FTPGETFILESCOUNTINFOLDER", "catsAction.ftpGetFilesCountInFolder(testData, expResult, svcConfig)");
    		keywordActions.put("FTPGETFILESIZEINBYTES", "catsAction.ftpGetFileSizeInBytes(testData, expResult, svcConfig)");
    		keywordActions.put("FTPGETFOLDERATTRIBUTES", "catsAction.ftpGetFolderAttributes(testData, expResult, svcConfig)");
    		keywordActions.put("FTPGETFOLDERLASTMODIFIEDDATE", "catsAction.ftpGetFolderLastModifiedDate(testData, expResult, svcConfig)");
    		keywordActions.put("FTPGETFOLDERPERMISSIONS", "catsAction.ftpGetFolderPermissions(testData, expResult, svcConfig)");
    		keywordActions.put("FTPHASFILEEXECUTEPERMISSION", "catsAction.ftpHasFileExecutePermission(testData, svcConfig)");
    		keywordActions.put("FTPHASFILEREADPERMISSION", "catsAction.ftpHasFileReadPermission(testData, svcConfig)");
    		keywordActions.put("FTPHASFILEWRITEPERMISSION", "catsAction.ftpHasFileWritePermission(testData, svcConfig)");
    		keywordActions.put("FTPHASFOLDEREXECUTEPERMISSION", "catsAction.ftpHasFolderExecutePermission(testData, svcConfig)");
    		keywordActions.put("FTPHASFOLDERREADPERMISSION", "catsAction.ftpHasFolderReadPermission(testData, svcConfig)");
    		keywordActions.put("FTPHASFOLDERWRITEPERMISSION", "catsAction.ftpHasFolderWritePermission(testData, svcConfig)");
    		keywordActions.put("FTPUPLOAD", "catsAction.ftpUpload(testData, expResult, svcConfig)");
    		// GETFILE has no FTP prefix, so the FTP group rule does not cover it. It passes
    		// expResult and svcConfig, with no testData.
    		keywordActions.put("GETFILE", "catsAction.getFile(expResult, svcConfig)");
    		// GETPAGESOURCE passes testData alone.
    		keywordActions.put("GETPAGESOURCE", "catsAction.getPageSource(testData)");
    		// GETRANDOMMAILID passes testData then expResult.
    		keywordActions.put("GETRANDOMMAILID", "catsAction.getRandomMailId(testData, expResult)");
    		// HOVER and HOVERJS pass objectReference only. HOVERNCLICKSUBITEM adds testData after
    		// it.
    		keywordActions.put("HOVER", "catsAction.hover(objectReference)");
    		keywordActions.put("HOVERJS", "catsAction.hoverJS(objectReference)");
    		keywordActions.put("HOVERNCLICKSUBITEM", "catsAction.hoverNClickSubItem(objectReference, testData)");
    		// IMAGECOMPARISON passes testData alone.
    		keywordActions.put("IMAGECOMPARISON", "catsAction.imageComparison(testData)");
    		// IMPLICITWAIT names no element, unlike the explicit and fluent wait entries above,
    		// which pass objectReference first.
    		keywordActions.put("IMPLICITWAIT", "catsAction.implicitWait(testData)");
    		// The IO entries work without svcConfig, except IORENAMEFILESINFOLDERBYREGEXPATTERN.
    		// The find, replace and word-count entries also pass servSource, while the file and
    		// folder attribute entries pass testData and expResult only.
    		keywordActions.put("IOCHECKFILEEXISTS", "catsAction.ioCheckFileExists(testData)");
    		keywordActions.put("IOCHECKFOLDEREXISTS", "catsAction.ioCheckFolderExists(testData)");
    		keywordActions.put("IOFINDANDREPLACE", "catsAction.ioFindAndReplace(testData, expResult, servSource)");
    		keywordActions.put("IOFINDANDREPLACEIGNORECASE", "catsAction.ioFindAndReplaceIgnoreCase(testData, expResult, servSource)");
    		keywordActions.put("IOFINDBYREGEXANDREPLACEBYGROUP", "catsAction.ioFindByRegexAndReplaceByGroup(testData, expResult, servSource)");
    		keywordActions.put("IOFINDREGEXPATTERNANDREPLACE", "catsAction.ioFindRegexPatternAndReplace(testData, expResult, servSource)");
    		keywordActions.put("IOGETFILEATTRIBUTES", "catsAction.ioGetFileAttributes(testData, expResult)");
    		keywordActions.put("IOGETFILECHECKSUM", "catsAction.ioGetFileCheckSum(testData, expResult)");
    		keywordActions.put("IOGETFILECREATEDDATE", "catsAction.ioGetFileCreatedDate(testData, expResult)");
    		keywordActions.put("IOGETFILEEXTENSION", "catsAction.ioGetFileExtension(testData, expResult)");
    		keywordActions.put("IOGETFILEFORMAT", "catsAction.ioGetFileFormat(testData, expResult)");
    		keywordActions.put("IOGETFILELASTACCESSEDDATE", "catsAction.ioGetFileLastAccessedDate(testData, expResult)");
    		keywordActions.put("IOGETFILELINECOUNT", "catsAction.ioGetFileLineCount(testData, expResult)");
    		keywordActions.put("IOGETFILEPERMISSIONS", "catsAction.ioGetFilePermissions(testData, expResult)");
    		keywordActions.put("IOGETFILESCOUNTINFOLDER", "catsAction.ioGetFilesCountInFolder(testData, expResult)");
    		keywordActions.put("IOGETFILESIZEINBYTES", "catsAction.ioGetFileSizeInBytes(testData, expResult)");
    		keywordActions.put("IOGETFILEUPDATEDDATE", "catsAction.ioGetFileUpdatedDate(testData, expResult)");
    		keywordActions.put("IOGETFOLDERCREATEDDATE", "catsAction.ioGetFolderCreatedDate(testData, expResult)");
    		keywordActions.put("IOGETFOLDERLASTACCESSEDDATE", "catsAction.ioGetFolderLastAccessedDate(testData, expResult)");
    		keywordActions.put("IOGETFOLDERPERMISSIONS", "catsAction.ioGetFolderPermissions(testData, expResult)");
    		keywordActions.put("IOGETFOLDERUPDATEDDATE", "catsAction.ioGetFolderUpdatedDate(testData, expResult)");
    		keywordActions.put("IOGETWORDCOUNT", "catsAction.ioGetWordCount(testData, expResult, servSource)");
    		keywordActions.put("IOGETWORDCOUNTBYREGEXPATTERN", "catsAction.ioGetWordCountByRegexPattern(testData, expResult, servSource)");
    		// The value is ioGetWordCountIgnorecase with a lower-case c. The find-and-replace and
    		// replace-characters entries spell IgnoreCase with a capital C, so each value keeps
    		// its own casing exactly.
    		keywordActions.put("IOGETWORDCOUNTIGNORECASE", "catsAction.ioGetWordCountIgnorecase(testData, expResult, servSource)");
    		// The four IOHAS access checks pass testData alone. The NFS access checks with
    		// matching suffixes also pass svcConfig.
    		keywordActions.put("IOHASFILEREADACCESS", "catsAction.ioHasFileReadAccess(testData)");
    		keywordActions.put("IOHASFILEWRITEACCESS", "catsAction.ioHasFileWriteAccess(testData)");
    		keywordActions.put("IOHASFOLDERREADACCESS", "catsAction.ioHasFolderReadAccess(testData)");
    		keywordActions.put("IOHASFOLDERWRITEACCESS", "catsAction.ioHasFolderWriteAccess(testData)");
    		// IOREADFILEASSTRING passes testData and expResult. NFSREADFILEASSTRING adds svcConfig
    		// as a third argument.
    		keywordActions.put("IOREADFILEASSTRING", "catsAction.ioReadFileAsString(testData, expResult)");
    		// IOREMOVEEXTRASPACES and IOREPLACEWITHOSBASEDLINEBREAK pass servSource alone. They
    		// are the only IO entries with no testData.
    		keywordActions.put("IOREMOVEEXTRASPACES", "catsAction.ioRemoveExtraSpaces(servSource)");
    		// This entry passes testData, expResult and servSource, the same list as the
    		// find-and-replace entries.
    		keywordActions.put("IOREMOVEWHITESPACECHARACTERSEXCEPTSPACE", "catsAction.ioRemoveWhiteSpaceCharactersExceptSpace(testData, expResult, servSource)");
    		// IORENAMEFILEORFOLDER passes testData and expResult with no svcConfig, unlike the
    		// regex rename entry that follows.
    		keywordActions.put("IORENAMEFILEORFOLDER", "catsAction.ioRenameFileOrFolder(testData, expResult)");
    		// This is the only IO entry that passes svcConfig.
    		keywordActions.put("IORENAMEFILESINFOLDERBYREGEXPATTERN", "catsAction.ioRenameFilesInFolderByRegexPattern(testData, expResult, svcConfig)");
    		// Both replace-characters-in-sequence entries, case-sensitive and ignore-case, pass
    		// testData, expResult and servSource.
    		keywordActions.put("IOREPLACECHARACTERSINSEQUENCE", "catsAction.ioReplaceCharactersInSequence(testData, expResult, servSource)");
    		keywordActions.put("IOREPLACECHARACTERSINSEQUENCEIGNORECASE", "catsAction.ioReplaceCharactersInSequenceIgnoreCase(testData, expResult, servSource)");
    		keywordActions.put("IOREPLACEWITHOSBASEDLINEBREAK", "catsAction.ioReplaceWithOSBasedLineBreak(servSource)");
    		// IOSAVEFILE passes testData and servSource with no expResult. IOSAVEFILEAS passes
    		// testData and expResult, so the two save entries differ in their second argument.
    		keywordActions.put("IOSAVEFILE", "catsAction.ioSaveFile(testData, servSource)");
    		keywordActions.put("IOSAVEFILEAS", "catsAction.ioSaveFileAs(testData, expResult)");
    		// The values for ITERATEARRAY and ITERATEMAP begin with an upper-case I, as
    		// IterateArray and IterateMap. The upper-case key does not imply that casing, so copy
    		// the value exactly.
    		keywordActions.put("ITERATEARRAY", "catsAction.IterateArray(testData, expResult)");
    		keywordActions.put("ITERATEMAP", "catsAction.IterateMap(testData, expResult)");
    		// Most JSON entries pass expResult, servSource and svcConfig in that order.
    		// JSONGETVALUEDATATYPE omits servSource, and JSONVERIFYISWELLFORMATED omits svcConfig.
    		// JSONREPLACEKEYPATHVALUES is the only one that also takes testData, placed first.
    		keywordActions.put("JSONGETARRAYFIRSTINDEX", "catsAction.jsonGetArrayFirstIndex(expResult, servSource, svcConfig)");
    		keywordActions.put("JSONGETARRAYLASTINDEX", "catsAction.jsonGetArrayLastIndex(expResult, servSource, svcConfig)");
    		keywordActions.put("JSONGETARRAYSIZE", "catsAction.jsonGetArraySize(expResult, servSource, svcConfig)");
    		keywordActions.put("JSONGETKEYPATHSVALUE", "catsAction.jsonGetKeyPathsValue(expResult, servSource, svcConfig)");
    		// JSONGETKEYPATHVALUE and JSONGETKEYPATHVALUES differ only by a trailing S in the key.
    		// They map to jsonGetkeyPathValue and jsonGetKeyPathValues, whose casing differs as
    		// well. Whole-key matching keeps the two apart.
    		keywordActions.put("JSONGETKEYPATHVALUE", "catsAction.jsonGetkeyPathValue(expResult, servSource, svcConfig)");
    		keywordActions.put("JSONGETKEYPATHVALUES", "catsAction.jsonGetKeyPathValues(expResult, servSource, svcConfig)");
    		keywordActions.put("JSONGETPARENTPATHBYVALUECONTAINS", "catsAction.jsonGetParentPathByValueContains(expResult, servSource, svcConfig)");
    		keywordActions.put("JSONGETPARENTPATHVALUE", "catsAction.jsonGetParentPathValue(expResult, servSource, svcConfig)");
    		keywordActions.put("JSONGETPATHVALUE", "catsAction.jsonGetPathValue(expResult, servSource, svcConfig)");
    		keywordActions.put("JSONGETVALUEDATATYPE", "catsAction.jsonGetValueDataType(expResult, svcConfig)");
    		keywordActions.put("JSONREPLACEKEYPATHVALUES", "catsAction.jsonReplaceKeyPathValues(testData, expResult, servSource, svcConfig)");
    		keywordActions.put("JSONVERIFYISWELLFORMATED", "catsAction.jsonVerifyIsWellFormated(expResult, servSource)");
    		// The value spells jsonVerifykeyPathCount with a lower-case k, while the exist and
    		// value checks next to it use KeyPath. Keep each as written.
    		keywordActions.put("JSONVERIFYKEYPATHCOUNT", "catsAction.jsonVerifykeyPathCount(expResult, servSource, svcConfig)");
    		keywordActions.put("JSONVERIFYKEYPATHEXIST", "catsAction.jsonVerifyKeyPathExist(expResult, servSource, svcConfig)");
    		keywordActions.put("JSONVERIFYKEYPATHSEXIST", "catsAction.jsonVerifyKeyPathsExist(expResult, servSource, svcConfig)");
    		keywordActions.put("JSONVERIFYKEYPATHSVALUE", "catsAction.jsonVerifyKeyPathsValue(expResult, servSource, svcConfig)");
    		keywordActions.put("JSONVERIFYPATHMAPSIZE", "catsAction.jsonVerifyPathMapSize(expResult, servSource, svcConfig)");
    		keywordActions.put("JSONVERIFYPATHVALUEISEMPTY", "catsAction.jsonVerifyPathValueIsEmpty(expResult, servSource, svcConfig)");
    		keywordActions.put("JSONVERIFYVALUEDATATYPE", "catsAction.jsonVerifyValueDataType(expResult, servSource, svcConfig)");
    		// LAUNCHNEWDRIVER passes testData then expResult. LAUNCHSITE, on the next line, passes
    		// testData alone.
    		keywordActions.put("LAUNCHNEWDRIVER", "catsAction.launchNewDriver(testData, expResult)");
    		keywordActions.put("LAUNCHSITE", "catsAction.launchSite(testData)");
    		// MATHOPERATIONS and STRINGOPERATIONS both pass testData then expResult.
    		// VERIFYELEMENTSMATHOPERATION and VERIFYELEMENTSSTRINGOPERATIONS add objectReference
    		// in front.
    		keywordActions.put("MATHOPERATIONS", "catsAction.mathOperations(testData, expResult)");
    		// The MOBILE entries are separate keys from the plain web ones. CLICK and MOBILECLICK
    		// map to different methods, and a lookup never falls from one to the other.
    		keywordActions.put("MOBILECAPTURESCREEN", "catsAction.mobileCaptureScreen(testData)");
    		// MOBILECLICK passes objectReference only. MOBILECLICKBYLINKTEXT passes testData
    		// alone.
    		keywordActions.put("MOBILECLICK", "catsAction.mobileClick(objectReference)");
    		keywordActions.put("MOBILECLICKBYLINKTEXT", "catsAction.mobileClickByLinkText(testData)");
    		// MOBILECLICKELEMENTBYINDEX and MOBILECLICKNCLICKLINK both pass objectReference then
    		// testData.
    		keywordActions.put("MOBILECLICKELEMENTBYINDEX", "catsAction.mobileClickElementByIndex(objectReference, testData)");
    		keywordActions.put("MOBILECLICKNCLICKLINK", "catsAction.mobileClickNClickLink(objectReference, testData)");
    		// MOBILECLOSEAPP and MOBILEQUIT have empty parentheses. The value for the first ends
    		// in upper-case APP, as mobileCloseAPP, and must stay that way.
    		keywordActions.put("MOBILECLOSEAPP", "catsAction.mobileCloseAPP()");
    		// The MOBILEENTER group mirrors the web entries in shape. MOBILEENTER passes
    		// objectReference and testData like ENTER, and MOBILEENTERPRESS passes objectReference
    		// alone like ENTERPRESS. MOBILEENTERBYKB has no web counterpart and passes testData
    		// alone.
    		keywordActions.put("MOBILEENTER", "catsAction.mobileEnter(objectReference, testData)");
    		keywordActions.put("MOBILEENTERBYKB", "catsAction.mobileEnterByKB(testData)");
    		keywordActions.put("MOBILEENTERPRESS", "catsAction.mobileEnterPress(objectReference)");
    		// MOBILELAUNCHSITE passes testData alone, the same list as LAUNCHSITE.
    		keywordActions.put("MOBILELAUNCHSITE", "catsAction.mobileLaunchSite(testData)");
    		// MOBILELONGPRESS passes objectReference only, while APPLONGPRESSONELEMENT adds
    		// testData.
    		keywordActions.put("MOBILELONGPRESS", "catsAction.mobileLongPress(objectReference)");
    		keywordActions.put("MOBILEQUIT", "catsAction.mobileQuit()");
    		// MOBILESELECTCHECKBOX and MOBILEUNSELECTCHECKBOX pass objectReference alone, the same
    		// as SELECTCHECKBOX and UNSELECTCHECKBOX.
    		keywordActions.put("MOBILESELECTCHECKBOX", "catsAction.mobileSelectCheckbox(objectReference)");
    		// The three mobile select entries and MOBILESETVALUE pass objectReference then
    		// testData.
    		keywordActions.put("MOBILESELECTELEMENTBYINDEX", "catsAction.mobileSelectElementByIndex(objectReference, testData)");
    		keywordActions.put("MOBILESELECTELEMENTBYVALUE", "catsAction.mobileSelectElementByValue(objectReference, testData)");
    		keywordActions.put("MOBILESELECTLINKTEXT", "catsAction.mobileSelectLinkText(objectReference, testData)");
    		keywordActions.put("MOBILESETVALUE", "catsAction.mobileSetValue(objectReference, testData)");
    		// MOBILESWITCHCONTEXT passes testData alone.
    		keywordActions.put("MOBILESWITCHCONTEXT", "catsAction.mobileSwitchContext(testData)");
    		// The value keeps the upper-case TAP in mobileTAP.
    		keywordActions.put("MOBILETAP", "catsAction.mobileTAP(objectReference)");
    		keywordActions.put("MOBILEUNSELECTCHECKBOX", "catsAction.mobileUnSelectCheckbox(objectReference)");
    		// MOBILEVERIFYLINKEXIST, the partial-link and part-text checks and
    		// MOBILEVERIFYTEXTEXIST pass expResult alone. MOBILEVERIFYTEXT and its ignore-case
    		// form add objectReference first.
    		keywordActions.put("MOBILEVERIFYLINKEXIST", "catsAction.mobileVerifyLinkExist(expResult)");
    		keywordActions.put("MOBILEVERIFYPARTIALLINKEXIST", "catsAction.mobileVerifyPartialLinkExist(expResult)");
    		keywordActions.put("MOBILEVERIFYPARTTEXTPRESENT", "catsAction.mobileVerifyPartTextPresent(expResult)");
    		keywordActions.put("MOBILEVERIFYTEXT", "catsAction.mobileVerifyText(objectReference, expResult)");
    		keywordActions.put("MOBILEVERIFYTEXTEXIST", "catsAction.mobileVerifyTextExist(expResult)");
    		keywordActions.put("MOBILEVERIFYTEXTIGNORECASE", "catsAction.mobileVerifyTextIgnoreCase(objectReference, expResult)");
    		// MOBILEWAIT passes testData alone, as WAIT does.
    		keywordActions.put("MOBILEWAIT", "catsAction.mobileWait(testData)");
    		// All five MQ entries name no arguments at all. Any input such a call needs is not
    		// passed through the text built here.
    		keywordActions.put("MQCHECKQUEUEEXISTS", "catsAction.mqCheckQueueExists()");
    		keywordActions.put("MQCHECKVALUEINMQMESSAGE", "catsAction.mqCheckValueInMQMessage()");
    		keywordActions.put("MQGETALLMQXMLMESSAGES", "catsAction.mqGetAllMQXMLMessages()");
    		keywordActions.put("MQGETMQMESSAGEWITHXMLNODEVALUE", "catsAction.mqGetMQMessageWithXMLNodeValue()");
    		keywordActions.put("MQGETQUEUEDEPTH", "catsAction.mqGetQueueDepth()");
    		// NAVIGATEBACK and NAVIGATEFORWARD have empty parentheses. NAVIGATETO passes testData.
    		keywordActions.put("NAVIGATEBACK", "catsAction.navigateBack()");
    		keywordActions.put("NAVIGATEFORWARD", "catsAction.navigateForward()");
    		keywordActions.put("NAVIGATETO", "catsAction.navigateTo(testData)");
    		// Every NFS entry ends with svcConfig and starts with testData. Only the checksum,
    		// created-time and read-as-string entries also pass expResult.
    		keywordActions.put("NFSCHECKFILEEXISTS", "catsAction.nfsCheckFileExists(testData, svcConfig)");
    		keywordActions.put("NFSCHECKFOLDEREXISTS", "catsAction.nfsCheckFolderExists(testData, svcConfig)");
    		// The copy, create, create-empty, create-folder and delete entries all pass testData
    		// then svcConfig.
    		keywordActions.put("NFSCOPYFILE", "catsAction.nfsCopyFile(testData, svcConfig)");
    		keywordActions.put("NFSCREATEFILE", "catsAction.nfsCreateFile(testData, svcConfig)");
    		keywordActions.put("NFSCREATENEWEMPTYFILE", "catsAction.nfsCreateNewEmptyFile(testData, svcConfig)");
    		keywordActions.put("NFSCREATENEWFOLDER", "catsAction.nfsCreateNewFolder(testData, svcConfig)");
    		keywordActions.put("NFSDELETEFILE", "catsAction.nfsDeleteFile(testData, svcConfig)");
    		keywordActions.put("NFSDELETEFOLDER", "catsAction.nfsDeleteFolder(testData, svcConfig)");
    		keywordActions.put("NFSGETFILECHECKSUM", "catsAction.nfsGetFileChecksum(testData, expResult, svcConfig)");
    		keywordActions.put("NFSGETFILECREATEDTIME", "catsAction.nfsGetFileCreatedTime(testData, expResult, svcConfig)");
    		// NFSGETFILELASTMODIFIEDDATE passes no expResult. The FTP and SFTP entries with the
    		// same suffix do pass it.
    		keywordActions.put("NFSGETFILELASTMODIFIEDDATE", "catsAction.nfsGetFileLastModifiedDate(testData, svcConfig)");
    		// NFSGETFOLDERCREATEDTIME passes testData and svcConfig only, while the file
    		// created-time entry above also passes expResult. The file and folder forms therefore
    		// do not share an argument list.
    		keywordActions.put("NFSGETFOLDERCREATEDTIME", "catsAction.nfsGetFolderCreatedTime(testData, svcConfig)");
    		keywordActions.put("NFSGETFOLDERLASTMODIFIEDDATE", "catsAction.nfsGetFolderLastModifiedDate(testData, svcConfig)");
    		keywordActions.put("NFSHASFILEREADACCESS", "catsAction.nfsHasFileReadAccess(testData, svcConfig)");
    		keywordActions.put("NFSHASFILEWRITEACCESS", "catsAction.nfsHasFileWriteAccess(testData, svcConfig)");
    		keywordActions.put("NFSHASFOLDERREADACCESS", "catsAction.nfsHasFolderReadAccess(testData, svcConfig)");
    		keywordActions.put("NFSHASFOLDERWRITEACCESS", "catsAction.nfsHasFolderWriteAccess(testData, svcConfig)");
    		// NFSISFILEHIDDEN and NFSISFOLDERHIDDEN pass testData then svcConfig.
    		keywordActions.put("NFSISFILEHIDDEN", "catsAction.nfsIsFileHidden(testData, svcConfig)");
    		keywordActions.put("NFSISFOLDERHIDDEN", "catsAction.nfsIsFolderHidden(testData, svcConfig)");
    		keywordActions.put("NFSREADFILEASSTRING", "catsAction.nfsReadFileAsString(testData, expResult, svcConfig)");
    		// PAGELOADWAIT and PAUSE take no arguments.
    		keywordActions.put("PAGELOADWAIT", "catsAction.pageLoadWait()");
    		keywordActions.put("PAUSE", "catsAction.pause()");
    		// PRINT passes testData then expResult.
    		keywordActions.put("PRINT", "catsAction.print(testData, expResult)");
    		// QUIT passes testData, while APPQUIT, MOBILEQUIT and WEBDRIVERQUIT have empty
    		// parentheses.
    		keywordActions.put("QUIT", "catsAction.quit(testData)");
    		// REFRESH takes no arguments.
    		keywordActions.put("REFRESH", "catsAction.refresh()");
    		// This is the only entry that names pass, and it puts it first, ahead of desc. Its
    		// five arguments are the longest list among the keyed entries apart from the
    		// four-argument JSON and XML entries, which are shorter.
    		keywordActions.put("REPORTRESULT", "catsAction.reportResult(pass, desc, testData, expResult, actResult)");
    		// The fail, info, pass and warn variants share the same four arguments: desc,
    		// testData, expResult and actResult. Only the method name differs, so a new reporting
    		// level follows the same pattern.
    		keywordActions.put("REPORTRESULTFAIL", "catsAction.reportResultFail(desc, testData, expResult, actResult)");
    		keywordActions.put("REPORTRESULTINFO", "catsAction.reportResultInfo(desc, testData, expResult, actResult)");
    		keywordActions.put("REPORTRESULTPASS", "catsAction.reportResultPass(desc, testData, expResult, actResult)");
    		keywordActions.put("REPORTRESULTWARN", "catsAction.reportResultWarn(desc, testData, expResult, actResult)");
    		// RESETEXPECTEDCONDITION has empty parentheses, while SETEXPECTEDCONDITION passes
    		// testData.
    		keywordActions.put("RESETEXPECTEDCONDITION", "catsAction.resetExpectedCondition()");
    		// RESETORVARIABLE passes testData alone. SETORVARIABLE adds expResult.
    		keywordActions.put("RESETORVARIABLE", "catsAction.resetORVariable(testData)");
    		// In the REST entries, only POST and PUT pass servSource. GET and DELETE pass just
    		// expResult and svcConfig. Keep that split when adding another verb, or the call text
    		// will name an argument the target does not take.
    		keywordActions.put("RESTDELETE", "catsAction.restDelete(expResult, svcConfig)");
    		keywordActions.put("RESTGET", "catsAction.restGet(expResult, svcConfig)");
    		keywordActions.put("RESTPOST", "catsAction.restPost(expResult, servSource, svcConfig)");
    		keywordActions.put("RESTPUT", "catsAction.restPut(expResult, servSource, svcConfig)");
    		// RIGHTMOUSECLICK passes objectReference only.
    		keywordActions.put("RIGHTMOUSECLICK", "catsAction.rightMouseClick(objectReference)");
    		// Both BYOFFSET scroll entries pass testData. SCROLLPAGEDOWN and SCROLLPAGEUP take
    		// nothing, and SCROLLINTOVIEW takes objectReference.
    		keywordActions.put("SCROLLDOWNBYOFFSET", "catsAction.scrollDownByOffset(testData)");
    		keywordActions.put("SCROLLINTOVIEW", "catsAction.scrollIntoView(objectReference)");
    		keywordActions.put("SCROLLPAGEDOWN", "catsAction.scrollPageDown()");
    		keywordActions.put("SCROLLPAGEUP", "catsAction.scrollPageUp()");
    		keywordActions.put("SCROLLUPBYOFFSET", "catsAction.scrollUpByOffset(testData)");
    		// SELECTCHECKBOX passes objectReference alone.
    		keywordActions.put("SELECTCHECKBOX", "catsAction.selectCheckbox(objectReference)");
    		// Selecting by index, text or value each passes objectReference then testData.
    		keywordActions.put("SELECTELEMENTBYINDEX", "catsAction.selectElementByIndex(objectReference, testData)");
    		keywordActions.put("SELECTELEMENTBYTEXT", "catsAction.selectElementByText(objectReference, testData)");
    		keywordActions.put("SELECTELEMENTBYVALUE", "catsAction.selectElementByValue(objectReference, testData)");
    		// SELECTRANDOM passes objectReference then expResult, where CLICKRANDOM passes
    		// objectReference only.
    		keywordActions.put("SELECTRANDOM", "catsAction.selectRandom(objectReference, expResult)");
    		// SENDANDROIDKEY is separate from ANDROIDKEYEVENT, though both pass testData alone.
    		keywordActions.put("SENDANDROIDKEY", "catsAction.sendAndroidKey(testData)");
    		keywordActions.put("SENDTAB", "catsAction.sendTab(objectReference)");
    		// SENDTAB and SENDTABACTION are distinct keys. Both pass objectReference only, but
    		// they name different methods.
    		keywordActions.put("SENDTABACTION", "catsAction.sendTabAction(objectReference)");
    		// SETATTRIBUTEVARIABLE and SETCSSVARIABLE each pass objectReference, testData and
    		// expResult, the same list as APPSETATTRIBUTEVARIABLE.
    		keywordActions.put("SETATTRIBUTEVARIABLE", "catsAction.setAttributeVariable(objectReference, testData, expResult)");
    		keywordActions.put("SETCSSVARIABLE", "catsAction.setCSSVariable(objectReference, testData, expResult)");
    		// SETELEMENTSCOUNTVARIABLE passes objectReference then testData, with no expResult.
    		keywordActions.put("SETELEMENTSCOUNTVARIABLE", "catsAction.setElementsCountVariable(objectReference, testData)");
    		// SETEXPECTEDCONDITION passes testData alone.
    		keywordActions.put("SETEXPECTEDCONDITION", "catsAction.setExpectedCondition(testData)");
    		// SETORVARIABLE passes testData then expResult.
    		keywordActions.put("SETORVARIABLE", "catsAction.setORVariable(testData, expResult)");
    		// SETTDMREF passes objectReference and testData. SETTDMREFVALUE, on the next line,
    		// passes testData and expResult instead.
    		keywordActions.put("SETTDMREF", "catsAction.setTDMRef(objectReference, testData)");
    		keywordActions.put("SETTDMREFVALUE", "catsAction.setTDMRefValue(testData, expResult)");
    		// SETVARIABLE, SETVARIABLEREPROCESS and SETVARIABLEVALUE take different arguments.
    		// Only SETVARIABLE passes objectReference.
    		keywordActions.put("SETVARIABLE", "catsAction.setVariable(objectReference, testData)");
    		// The value begins with an upper-case S, as SetVariableReProcess, unlike setVariable
    		// and setVariableValue around it.
    		keywordActions.put("SETVARIABLEREPROCESS", "catsAction.SetVariableReProcess(testData, expResult)");
    		keywordActions.put("SETVARIABLEVALUE", "catsAction.setVariableValue(testData, expResult)");
    		// Every SFTP entry, like the FTP group, ends with svcConfig. The argument lists do not
    		// match the FTP ones one-for-one, though. SFTPDOWNLOAD passes no expResult, while
    		// SFTPHASFILEEXECUTEPERMISSION does. Check each line rather than copying from the FTP
    		// block.
    		keywordActions.put("SFTPCHECKFILEEXISTS", "catsAction.sftpCheckFileExists(testData, svcConfig)");
    		keywordActions.put("SFTPCHECKFOLDEREXISTS", "catsAction.sftpCheckFolderExists(testData, svcConfig)");
    		keywordActions.put("SFTPDELETEFILE", "catsAction.sftpDeleteFile(testData, svcConfig)");
    		keywordActions.put("SFTPDELETEFOLDER", "catsAction.sftpDeleteFolder(testData, svcConfig)");
    		keywordActions.put("SFTPDOWNLOAD", "catsAction.sftpDownload(testData, svcConfig)");
    		// From file attributes through folder permissions, each SFTP get entry passes
    		// testData, expResult and svcConfig, the same as the FTP get entries.
    		keywordActions.put("SFTPGETFILEATTRIBUTES", "catsAction.sftpGetFileAttributes(testData, expResult, svcConfig)");
    		keywordActions.put("SFTPGETFILECHECKSUM", "catsAction.sftpGetFileCheckSum(testData, expResult, svcConfig)");
    		keywordActions.put("SFTPGETFILEEXTENSION", "catsAction.sftpGetFileExtension(testData, expResult, svcConfig)");
    		keywordActions.put("SFTPGETFILEFORMAT", "catsAction.sftpGetFileFormat(testData, expResult, svcConfig)");
    		keywordActions.put("SFTPGETFILELASTMODIFIEDDATE", "catsAction.sftpGetFileLastModifiedDate(testData, expResult, svcConfig)");
    		keywordActions.put("SFTPGETFILELINECOUNT", "catsAction.sftpGetFileLineCount(testData, expResult, svcConfig)");
    		keywordActions.put("SFTPGETFILEPERMISSIONS", "catsAction.sftpGetFilePermissions(testData, expResult, svcConfig)");
    		keywordActions.put("SFTPGETFILESCOUNTINFOLDER", "catsAction.sftpGetFilesCountInFolder(testData, expResult, svcConfig)");
    		keywordActions.put("SFTPGETFILESIZEINBYTES", "catsAction.sftpGetFileSizeInBytes(testData, expResult, svcConfig)");
    		keywordActions.put("SFTPGETFOLDERATTRIBUTES", "catsAction.sftpGetFolderAttributes(testData, expResult, svcConfig)");
    		keywordActions.put("SFTPGETFOLDERLASTMODIFIEDDATE", "catsAction.sftpGetFolderLastModifiedDate(testData, expResult, svcConfig)");
    		keywordActions.put("SFTPGETFOLDERPERMISSIONS", "catsAction.sftpGetFolderPermissions(testData, expResult, svcConfig)");
    		keywordActions.put("SFTPHASFILEEXECUTEPERMISSION", "catsAction.sftpHasFileExecutePermission(testData, expResult, svcConfig)");
    		// The SFTP read and write permission checks and the folder execute check pass testData
    		// and svcConfig only.
    		keywordActions.put("SFTPHASFILEREADPERMISSION", "catsAction.sftpHasFileReadPermission(testData, svcConfig)");
    		keywordActions.put("SFTPHASFILEWRITEPERMISSION", "catsAction.sftpHasFileWritePermission(testData, svcConfig)");
    		keywordActions.put("SFTPHASFOLDEREXECUTEPERMISSION", "catsAction.sftpHasFolderExecutePermission(testData, svcConfig)");
    		keywordActions.put("SFTPHASFOLDERREADPERMISSION", "catsAction.sftpHasFolderReadPermission(testData, svcConfig)");
    		keywordActions.put("SFTPHASFOLDERWRITEPERMISSION", "catsAction.sftpHasFolderWritePermission(testData, svcConfig)");
    		// SFTPUPLOAD passes testData, expResult and svcConfig, while SFTPDOWNLOAD passes no
    		// expResult.
    		keywordActions.put("SFTPUPLOAD", "catsAction.sftpUpload(testData, expResult, svcConfig)");
    		// The two fault readers pass expResult and servSource. Only SOAPREQUEST also passes
    		// svcConfig.
    		keywordActions.put("SOAPGETFAULTCODE", "catsAction.soapGetFaultCode(expResult, servSource)");
    		keywordActions.put("SOAPGETFAULTSTRING", "catsAction.soapGetFaultString(expResult, servSource)");
    		keywordActions.put("SOAPREQUEST", "catsAction.soapRequest(expResult, servSource, svcConfig)");
    		keywordActions.put("STRINGOPERATIONS", "catsAction.stringOperations(testData, expResult)");
    		// SWITCHDRIVER passes testData alone.
    		keywordActions.put("SWITCHDRIVER", "catsAction.switchDriver(testData)");
    		// SWITCHFRAMEBYACTION has empty parentheses. SWITCHIFRAMELOCATOR passes
    		// objectReference, while SWITCHIFRAME and SWITCHIFRAMENAME pass testData.
    		keywordActions.put("SWITCHFRAMEBYACTION", "catsAction.switchFrameByAction()");
    		keywordActions.put("SWITCHIFRAME", "catsAction.switchIFrame(testData)");
    		keywordActions.put("SWITCHIFRAMELOCATOR", "catsAction.switchIFrameLocator(objectReference)");
    		keywordActions.put("SWITCHIFRAMENAME", "catsAction.switchIFrameName(testData)");
    		// SWITCHTODEFAULT takes no arguments.
    		keywordActions.put("SWITCHTODEFAULT", "catsAction.switchToDefault()");
    		// The four switch-window entries, by ID, name, title and URL, pass testData alone.
    		keywordActions.put("SWITCHWINDOWBYID", "catsAction.switchWindowByID(testData)");
    		keywordActions.put("SWITCHWINDOWBYNAME", "catsAction.switchWindowByName(testData)");
    		keywordActions.put("SWITCHWINDOWBYTITLE", "catsAction.switchWindowByTitle(testData)");
    		keywordActions.put("SWITCHWINDOWBYURL", "catsAction.switchWindowByUrl(testData)");
    		// The method name in this value starts with a lower-case u. The key stays fully
    		// upper-case regardless.
    		keywordActions.put("UIDISTANCE", "catsAction.uIDistance(objectReference, testData, expResult)");
    		// UNSELECTCHECKBOX passes objectReference alone.
    		keywordActions.put("UNSELECTCHECKBOX", "catsAction.unSelectCheckbox(objectReference)");
    		// UTILCOMPAREVALUES has empty parentheses.
    		keywordActions.put("UTILCOMPAREVALUES", "catsAction.utilCompareValues()");
    		keywordActions.put("VERIFYALERTPRESENT", "catsAction.verifyAlertPresent()");
    		// VERIFYATTRIBUTEVALUE and VERIFYCSSVALUE pass objectReference, testData and
    		// expResult.
    		keywordActions.put("VERIFYATTRIBUTEVALUE", "catsAction.verifyAttributeValue(objectReference, testData, expResult)");
    		keywordActions.put("VERIFYCSSVALUE", "catsAction.verifyCSSValue(objectReference, testData, expResult)");
    		// VERIFYELEMENTHEIGHT and VERIFYELEMENTWIDTH pass objectReference then expResult.
    		// VERIFYHEIGHT and VERIFYWIDTH have the same list but are separate keys with their own
    		// methods.
    		keywordActions.put("VERIFYELEMENTHEIGHT", "catsAction.verifyElementHeight(objectReference, expResult)");
    		// VERIFYELEMENTNOTPRESENT and VERIFYELEMENTPRESENT pass objectReference alone.
    		keywordActions.put("VERIFYELEMENTNOTPRESENT", "catsAction.verifyElementNotPresent(objectReference)");
    		keywordActions.put("VERIFYELEMENTPRESENT", "catsAction.verifyElementPresent(objectReference)");
    		// The plural VERIFYELEMENTS entries pass objectReference, testData and expResult.
    		// VERIFYELEMENTSCOUNT passes only objectReference and expResult.
    		keywordActions.put("VERIFYELEMENTSATTRIBUTEVALUE", "catsAction.verifyElementsAttributeValue(objectReference, testData, expResult)");
    		keywordActions.put("VERIFYELEMENTSCOUNT", "catsAction.verifyElementsCount(objectReference, expResult)");
    		keywordActions.put("VERIFYELEMENTSCSSVALUE", "catsAction.verifyElementsCSSValue(objectReference, testData, expResult)");
    		keywordActions.put("VERIFYELEMENTSMATHOPERATION", "catsAction.verifyElementsMathOperation(objectReference, testData, expResult)");
    		keywordActions.put("VERIFYELEMENTSSTRINGOPERATIONS", "catsAction.verifyElementsStringOperations(objectReference, testData, expResult)");
    		keywordActions.put("VERIFYELEMENTSTEXTVALUES", "catsAction.verifyElementsTextValues(objectReference, testData, expResult)");
    		// The text-length and value-length checks pass objectReference then expResult.
    		keywordActions.put("VERIFYELEMENTTEXTLENGTH", "catsAction.verifyElementTextLength(objectReference, expResult)");
    		keywordActions.put("VERIFYELEMENTVALUELENGTH", "catsAction.verifyElementValueLength(objectReference, expResult)");
    		keywordActions.put("VERIFYELEMENTWIDTH", "catsAction.verifyElementWidth(objectReference, expResult)");
    		keywordActions.put("VERIFYHEIGHT", "catsAction.verifyHeight(objectReference, expResult)");
    		// VERIFYIMAGELOADED passes objectReference alone.
    		keywordActions.put("VERIFYIMAGELOADED", "catsAction.verifyImageLoaded(objectReference)");
    		// VERIFYIMAGESRC, VERIFYIMAGESRCEXIST and VERIFYIMGALT pass expResult alone.
    		// VERIFYIMAGESRCOBJ adds objectReference first.
    		keywordActions.put("VERIFYIMAGESRC", "catsAction.verifyImageSrc(expResult)");
    		keywordActions.put("VERIFYIMAGESRCEXIST", "catsAction.verifyImageSrcExist(expResult)");
    		keywordActions.put("VERIFYIMAGESRCOBJ", "catsAction.verifyImageSrcObj(objectReference, expResult)");
    		keywordActions.put("VERIFYIMGALT", "catsAction.verifyImgAlt(expResult)");
    		// The value spells verifyLayoutabove with a lower-case a. VERIFYLAYOUTABOVE,
    		// VERIFYLAYOUTINSIDE and VERIFYLAYOUTOVERLAP pass two arguments. The other layout
    		// entries insert testData as a third.
    		keywordActions.put("VERIFYLAYOUTABOVE", "catsAction.verifyLayoutabove(objectReference, expResult)");
    		keywordActions.put("VERIFYLAYOUTALIGNEDHORIZONTALLY", "catsAction.verifyLayoutAlignedHorizontally(objectReference, testData, expResult)");
    		keywordActions.put("VERIFYLAYOUTALIGNEDVERTICALLY", "catsAction.verifyLayoutAlignedVertically(objectReference, testData, expResult)");
    		keywordActions.put("VERIFYLAYOUTBELOW", "catsAction.verifyLayoutBelow(objectReference, testData, expResult)");
    		keywordActions.put("VERIFYLAYOUTCENTERED", "catsAction.verifyLayoutCentered(objectReference, testData, expResult)");
    		keywordActions.put("VERIFYLAYOUTGRID", "catsAction.verifyLayoutGrid(objectReference, testData, expResult)");
    		keywordActions.put("VERIFYLAYOUTINSIDE", "catsAction.verifyLayoutInside(objectReference, expResult)");
    		keywordActions.put("VERIFYLAYOUTLEFT", "catsAction.verifyLayoutLeft(objectReference, testData, expResult)");
    		keywordActions.put("VERIFYLAYOUTOBJECTPAIR", "catsAction.verifyLayoutObjectPair(objectReference, testData, expResult)");
    		keywordActions.put("VERIFYLAYOUTOVERLAP", "catsAction.verifyLayoutOverlap(objectReference, expResult)");
    		keywordActions.put("VERIFYLAYOUTRIGHT", "catsAction.verifyLayoutRight(objectReference, testData, expResult)");
    		// VERIFYLINKEXIST passes testData and expResult, while MOBILEVERIFYLINKEXIST passes
    		// expResult alone.
    		keywordActions.put("VERIFYLINKEXIST", "catsAction.verifyLinkExist(testData, expResult)");
    		// VERIFYLINKTEXTBYINDEX and the two partial-link-text checks pass expResult alone,
    		// with no element reference.
    		keywordActions.put("VERIFYLINKTEXTBYINDEX", "catsAction.verifyLinkTextByIndex(expResult)");
    		// VERIFYNUMERICVALUES passes objectReference, testData and expResult.
    		keywordActions.put("VERIFYNUMERICVALUES", "catsAction.verifyNumericValues(objectReference, testData, expResult)");
    		// VERIFYPAGEBROKENLINKS passes objectReference alone.
    		keywordActions.put("VERIFYPAGEBROKENLINKS", "catsAction.verifyPageBrokenLinks(objectReference)");
    		keywordActions.put("VERIFYPARTIALLINKTEXTATINDEXEXIST", "catsAction.verifyPartialLinkTextAtIndexExist(expResult)");
    		keywordActions.put("VERIFYPARTIALLINKTEXTEXIST", "catsAction.verifyPartialLinkTextExist(expResult)");
    		// VERIFYPARTTEXTPRESENT passes objectReference and expResult.
    		// MOBILEVERIFYPARTTEXTPRESENT passes expResult alone.
    		keywordActions.put("VERIFYPARTTEXTPRESENT", "catsAction.verifyPartTextPresent(objectReference, expResult)");
    		// The regex attribute and CSS checks pass three arguments, the regex text check two,
    		// and the regex variable check testData and expResult.
    		keywordActions.put("VERIFYREGEXPATTERNATTRIBUTEVALUE", "catsAction.verifyRegexPatternAttributeValue(objectReference, testData, expResult)");
    		keywordActions.put("VERIFYREGEXPATTERNCSSVALUE", "catsAction.verifyRegexPatternCSSValue(objectReference, testData, expResult)");
    		keywordActions.put("VERIFYREGEXPATTERNTEXT", "catsAction.verifyRegexPatternText(objectReference, expResult)");
    		keywordActions.put("VERIFYREGEXVARIABLEVALUE", "catsAction.verifyRegexVariableValue(testData, expResult)");
    		// VERIFYRELATIVEVALUES passes testData then expResult.
    		keywordActions.put("VERIFYRELATIVEVALUES", "catsAction.verifyRelativeValues(testData, expResult)");
    		keywordActions.put("VERIFYTEXT", "catsAction.verifyText(objectReference, expResult)");
    		// The third argument is the literal false, not a variable name, so a consumer needs no
    		// variable for it. VERIFYTEXTCONTAINSIGNORECASE has no such literal.
    		keywordActions.put("VERIFYTEXTCONTAINS", "catsAction.verifyTextContains(objectReference, expResult, false)");
    		// Matching is whole-key, so no variant is found through a shorter key.
    		// VERIFYTEXTCONTAINSIGNORECASE is a separate entry from VERIFYTEXTCONTAINS and carries
    		// its own argument list. Any new suffixed variant needs its own line.
    		keywordActions.put("VERIFYTEXTCONTAINSIGNORECASE", "catsAction.verifyTextContainsIgnoreCase(objectReference, expResult)");
    		// VERIFYTEXTEXIST passes expResult alone.
    		keywordActions.put("VERIFYTEXTEXIST", "catsAction.verifyTextExist(expResult)");
    		keywordActions.put("VERIFYTEXTIGNORECASE", "catsAction.verifyTextIgnoreCase(objectReference, expResult)");
    		// VERIFYTEXTISEMPTY and VERIFYTEXTISNOTEMPTY pass objectReference alone.
    		keywordActions.put("VERIFYTEXTISEMPTY", "catsAction.verifyTextIsEmpty(objectReference)");
    		keywordActions.put("VERIFYTEXTISNOTEMPTY", "catsAction.verifyTextIsNotEmpty(objectReference)");
    		// VERIFYTEXTNOTASEXPECTED passes objectReference then expResult.
    		keywordActions.put("VERIFYTEXTNOTASEXPECTED", "catsAction.verifyTextNotAsExpected(objectReference, expResult)");
    		// VERIFYTITLE and VERIFYURL pass expResult alone.
    		keywordActions.put("VERIFYTITLE", "catsAction.verifyTitle(expResult)");
    		keywordActions.put("VERIFYURL", "catsAction.verifyURL(expResult)");
    		// VERIFYVALUE and VERIFYVALUEJS both pass objectReference then expResult.
    		keywordActions.put("VERIFYVALUE", "catsAction.verifyValue(objectReference, expResult)");
    		keywordActions.put("VERIFYVALUEJS", "catsAction.verifyValueJS(objectReference, expResult)");
    		// VERIFYVARIABLEVALUE passes testData then expResult.
    		keywordActions.put("VERIFYVARIABLEVALUE", "catsAction.verifyVariableValue(testData, expResult)");
    		// As with VERIFYTEXTCONTAINS, the literal false is part of the text. The ignore-case
    		// entry on the next line passes only testData and expResult.
    		keywordActions.put("VERIFYVARIABLEVALUECONTAINS", "catsAction.verifyVariableValueContains(testData, expResult, false)");
    		keywordActions.put("VERIFYVARIABLEVALUECONTAINSIGNORECASE", "catsAction.verifyVariableValueContainsIgnoreCase(testData, expResult)");
    		// VERIFYWIDTH passes objectReference then expResult.
    		keywordActions.put("VERIFYWIDTH", "catsAction.verifyWidth(objectReference, expResult)");
    		// The value is matched by the WAIT key alone. WAITUNTIL and the other WAIT-prefixed
    		// keys are separate entries with longer argument lists.
    		keywordActions.put("WAIT", "catsAction.wait(testData)");
    		// WAITTILLCSSDISPLAYED passes objectReference then testData.
    		keywordActions.put("WAITTILLCSSDISPLAYED", "catsAction.waitTillCSSDisplayed(objectReference, testData)");
    		keywordActions.put("WAITUNTIL", "catsAction.waitUntil(objectReference, testData, expResult)");
    		keywordActions.put("WAITUNTILATTRIBUTEVALUE", "catsAction.waitUntilAttributeValue(objectReference, testData, expResult)");
    		// The element display and not-display waits pass objectReference and testData. They
    		// omit the expResult that WAITUNTIL and WAITUNTILATTRIBUTEVALUE pass.
    		keywordActions.put("WAITUNTILELEMENTDISPLAY", "catsAction.waitUntilElementDisplay(objectReference, testData)");
    		keywordActions.put("WAITUNTILELEMENTNOTDISPLAY", "catsAction.waitUntilElementNotDisplay(objectReference, testData)");
    		// WEBDRIVERQUIT has empty parentheses, unlike QUIT.
    		keywordActions.put("WEBDRIVERQUIT", "catsAction.webDriverQuit()");
    		// Most XML entries pass expResult, servSource and svcConfig. The replace and
    		// attribute-value entries add testData in front. XMLGETNODEVALUE passes testData in
    		// place of expResult, and XMLVERIFYISWELLFORMATED passes no svcConfig.
    		keywordActions.put("XMLGETFIRSTNODE", "catsAction.xmlGetFirstNode(expResult, servSource, svcConfig)");
    		keywordActions.put("XMLGETLASTNODE", "catsAction.xmlGetLastNode(expResult, servSource, svcConfig)");
    		keywordActions.put("XMLGETNODEATTRIBUTEVALUE", "catsAction.xmlGetNodeAttributeValue(expResult, servSource, svcConfig)");
    		keywordActions.put("XMLGETNODECHILDCOUNT", "catsAction.xmlGetNodeChildCount(expResult, servSource, svcConfig)");
    		keywordActions.put("XMLGETNODES", "catsAction.xmlGetNodes(expResult, servSource, svcConfig)");
    		keywordActions.put("XMLGETNODESVALUE", "catsAction.xmlGetNodesValue(expResult, servSource, svcConfig)");
    		keywordActions.put("XMLGETNODEVALUE", "catsAction.xmlGetNodeValue(testData, servSource, svcConfig)");
    		keywordActions.put("XMLGETNODEVALUES", "catsAction.xmlGetNodeValues(expResult, servSource, svcConfig)");
    		keywordActions.put("XMLREPLACENODEATTRIBUTEVALUES", "catsAction.xmlReplaceNodeAttributeValues(testData, expResult, servSource, svcConfig)");
    		keywordActions.put("XMLREPLACENODEVALUES", "catsAction.xmlReplaceNodeValues(testData, expResult, servSource, svcConfig)");
    		keywordActions.put("XMLVERIFYHASCHILDNODES", "catsAction.xmlVerifyHasChildNodes(expResult, servSource, svcConfig)");
    		keywordActions.put("XMLVERIFYISWELLFORMATED", "catsAction.xmlVerifyIsWellFormated(expResult, servSource)");
    		keywordActions.put("XMLVERIFYNODEATTRIBUTEEXIST", "catsAction.xmlVerifyNodeAttributeExist(expResult, servSource, svcConfig)");
    		keywordActions.put("XMLVERIFYNODEATTRIBUTEVALUE", "catsAction.xmlVerifyNodeAttributeValue(testData, expResult, servSource, svcConfig)");
    		// The call text has no space between servSource and svcConfig. A caller receives the
    		// string exactly as stored.
    		keywordActions.put("XMLVERIFYNODEATTRIBUTEVALUEISEMPTY", "catsAction.xmlVerifyNodeAttributeValueIsEmpty(testData, expResult, servSource,svcConfig)");
    		keywordActions.put("XMLVERIFYNODECOUNT", "catsAction.xmlVerifyNodeCount(expResult, servSource, svcConfig)");
    		keywordActions.put("XMLVERIFYNODEEXIST", "catsAction.xmlVerifyNodeExist(expResult, servSource, svcConfig)");
    		keywordActions.put("XMLVERIFYNODESEXIST", "catsAction.xmlVerifyNodesExist(expResult, servSource, svcConfig)");
    		keywordActions.put("XMLVERIFYNODESIBLINGCOUNT", "catsAction.xmlVerifyNodeSiblingCount(expResult, servSource, svcConfig)");
    		keywordActions.put("XMLVERIFYNODESVALUE", "catsAction.xmlVerifyNodesValue(expResult, servSource, svcConfig)");
    		keywordActions.put("XMLVERIFYNODEVALUEISEMPTY", "catsAction.xmlVerifyNodeValueIsEmpty(expResult, servSource, svcConfig)");
    		keywordActions.put("XMLVERIFYPARENTNODENAME", "catsAction.xmlVerifyParentNodeName(expResult, servSource, svcConfig)");
    		// ZIPUNZIP passes testData alone.
    		keywordActions.put("ZIPUNZIP", "catsAction.zipUnzip(testData)");	
    		// Position in this block has no effect on lookup, because ConcurrentHashMap keeps no
    		// insertion order. These cookie entries work the same after ZIPUNZIP as they would in
    		// alphabetical order. Keys must stay unique, because a second put of the same key
    		// silently replaces the first. The block holds 436 puts, and the map size is 436 only
    		// while no key repeats.
    		keywordActions.put("COOKIEGETDETAILBYNAME", "catsAction.cookieGetDetailByName(testData, expResult)");
    		// The by-name and by-regex-name cookie lookups all pass testData then expResult.
    		keywordActions.put("COOKIEGETDETAILBYREGEXNAME", "catsAction.cookieGetDetailByRegexName(testData, expResult)");
    		keywordActions.put("COOKIEGETVALUEBYNAME", "catsAction.cookieGetValueByName(testData, expResult)");
    		keywordActions.put("COOKIEGETVALUEBYREGEXNAME", "catsAction.cookieGetValueByRegexName(testData, expResult)");
    		// COOKIESEXPORT passes testData and expResult. COOKIESIMPORT passes testData alone.
    		keywordActions.put("COOKIESEXPORT", "catsAction.cookiesExport(testData, expResult)");
    		keywordActions.put("COOKIESIMPORT", "catsAction.cookiesImport(testData)");
    		
	}
	
	// Unknown keywords fall back to the generic action call.
	public static String lookupAction(String key) {
		// This call throws a NullPointerException for a null key, because ConcurrentHashMap
		// rejects null keys in lookups. Callers must pass a non-null keyword. Matching is exact
		// and case-sensitive, with no trimming: "CLICK" is found, while "click" or "CLICK " is
		// not.
		if(keywordActions.containsKey(key)) {
			// For keys that are present, this returns the mapped call text unchanged. Nothing is
			// appended or substituted in the returned string.
			return keywordActions.get(key);
		}
		// This line is reached only when the key is absent, so getOrDefault here always returns
		// the fallback text. For example, lookupAction("click") returns the generic action call,
		// not "catsAction.click(objectReference)". The fallback names nine arguments, from desc
		// through servSource, so it is the widest argument list in the class.
		return keywordActions.getOrDefault(key, "catsAction.action(desc, actName, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource)");
	}
	
	

}
