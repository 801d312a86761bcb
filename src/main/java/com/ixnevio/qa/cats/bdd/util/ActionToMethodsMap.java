/*
 * Maps each step keyword to the text of a call on catsAction, so looking up CLICK yields the
 * string "catsAction.click(objectReference)" and does not perform a click. A static block fills
 * one shared ConcurrentHashMap when the class is first initialized. getValueBasedOnKey is the read
 * path: a listed keyword returns its stored text, and any other key returns a generic
 * catsAction.action call naming the full parameter set. The argument names inside each text are
 * step parameter names such as objectReference, testData and expResult, and each entry picks and
 * orders its own subset of them. Nothing in this class runs or parses the returned text.
 */
package com.ixnevio.qa.cats.bdd.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * All state is static: the keyword table is a class-level map and the lookup is a static method,
 * so callers never need an instance and every caller reads the same entries.
 */
public class ActionToMethodsMap {
	/**
	 * Private, so no code outside the class can create an instance; an instance would carry no
	 * state of its own.
	 */
	private ActionToMethodsMap() {
	}

	/**
	 * Matching is exact and case-sensitive on the whole string, and every keyword the static block
	 * puts is upper case. So "CLICK" returns "catsAction.click(objectReference)", while "click",
	 * or "CLICK " with a trailing space, misses and returns the generic action text. A caller that
	 * reads keywords in other casing or with padding has to normalise them before calling. A null
	 * key makes ConcurrentHashMap.containsKey throw NullPointerException, so null gets neither
	 * mapped text nor the fallback.
	 */
	public static String getValueBasedOnKey(String key) {
		// The test is a hash lookup, so its cost does not depend on how many keywords the static
		// block registered.
		if (methodwitharguments.containsKey(key)) {
			// Returns the stored text unchanged; for example "WAIT" returns
			// "catsAction.wait(testData)" and "REFRESH" returns "catsAction.refresh()". While a
			// key's entry is not replaced, repeated calls return the same String object.
			return methodwitharguments.get(key);
		} else {
			// This branch runs after containsKey found no entry, so getOrDefault normally returns
			// the fallback text. The fallback is a call to the generic action method that passes
			// all nine step parameters. actName, exitFlag and controlFlow appear in no mapped entry, and
			// desc only in the REPORTRESULT ones, so a keyword that needs them can only reach them through
			// this fallback. The map is read a second time here, so a key that another thread adds
			// between the two calls returns its new value, not the fallback.
			return methodwitharguments.getOrDefault(key,
					"catsAction.action(desc, actName, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource)");
		}

	}

	// Parameter Defs
	// objectReference = object reference, Objectreference can be Locators (xpath or
	// CSS Selector)
	// Objectreference can be Class name or attribute name
	// Objectreference can be Android Locators or ios Locators (Appium)
	// testData = step test data
	// svcConfig = service configuration parameters
	// controlFlow = control flow
	// expResult = step expected result parameters
	// servSource = service source parameter
	protected final static Map<String, String> methodwitharguments = new ConcurrentHashMap<>();
	static {
		// The static block runs once, at class initialization, and that finishes before any static
		// method here can read the map. The field declaration sits above the block, so the map
		// exists when these puts run. Putting a keyword that is already present replaces its
		// earlier text, so the last put for a key is the one getValueBasedOnKey sees. Put order
		// has no other effect on lookup, so a new keyword can go anywhere in the block.
		// ACCEPTALERT maps to a call with no arguments.
		methodwitharguments.put("ACCEPTALERT", "catsAction.acceptAlert()");
		// The AEM editor move and image drag-drop entries pass objectReference then testData,
		// while AEMCOMPFINDERIMAGEMOVETOTOP below passes objectReference alone, so its call text
		// has no testData argument.
		methodwitharguments.put("AEMCOMPEDITORMOVE", "catsAction.aemCompEditorMove(objectReference, testData)");
		methodwitharguments.put("AEMCOMPFINDERIMAGEDRAGDROP",
				"catsAction.aemCompFinderImageDragDrop(objectReference, testData)");
		methodwitharguments.put("AEMCOMPFINDERIMAGEMOVETOTOP",
				"catsAction.aemCompFinderImageMoveToTop(objectReference)");
		// ANALYTICSEND passes testData while ANALYTICSSTART passes nothing. Of the two verify
		// entries, ANALYTICSVERIFYTAG passes expResult alone and ANALYTICSVERIFYTAGFROM puts
		// testData ahead of expResult.
		methodwitharguments.put("ANALYTICSEND", "catsAction.analyticsEnd(testData)");
		methodwitharguments.put("ANALYTICSSTART", "catsAction.analyticsStart()");
		methodwitharguments.put("ANALYTICSVERIFYTAG", "catsAction.analyticsVerifyTag(expResult)");
		methodwitharguments.put("ANALYTICSVERIFYTAGFROM", "catsAction.analyticsVerifyTagFrom(testData, expResult)");
		// Both Android device keywords pass testData as their single argument. SENDANDROIDKEY
		// further down is a separate key with its own text, so the keywords resolve independently.
		methodwitharguments.put("ANDROIDKEYEVENT", "catsAction.androidKeyEvent(testData)");
		methodwitharguments.put("ANDROIDREBOOTDEVICE", "catsAction.androidRebootDevice(testData)");
		// The APP keywords use a few argument shapes. APPACTIVATE and the on-screen gestures pass
		// testData, element actions such as APPCLICK pass objectReference, element gestures pass
		// objectReference then testData, and lifecycle keywords pass nothing. For instance
		// APPTAPONELEMENT yields "catsAction.appTapOnElement(objectReference, testData)" and
		// APPTAPONSCREEN yields "catsAction.appTapOnScreen(testData)".
		methodwitharguments.put("APPACTIVATE", "catsAction.appActivate(testData)");
		methodwitharguments.put("APPCLEAR", "catsAction.appClear(objectReference)");
		methodwitharguments.put("APPCLICK", "catsAction.appClick(objectReference)");
		// APPCLOSE, APPINSTALL, APPLAUNCH, APPQUIT, APPREMOVE, APPRESET and APPTERMINATE all map
		// to calls with empty argument lists, so none of the step parameters is named in their
		// text.
		methodwitharguments.put("APPCLOSE", "catsAction.appClose()");
		methodwitharguments.put("APPDOUBLETAPONELEMENT", "catsAction.appDoubleTapOnElement(objectReference, testData)");
		methodwitharguments.put("APPDOUBLETAPONSCREEN", "catsAction.appDoubleTapOnScreen(testData)");
		methodwitharguments.put("APPINSTALL", "catsAction.appInstall()");
		methodwitharguments.put("APPLAUNCH", "catsAction.appLaunch()");
		methodwitharguments.put("APPLONGPRESSONELEMENT", "catsAction.appLongPressOnElement(objectReference, testData)");
		methodwitharguments.put("APPLONGPRESSONSCREEN", "catsAction.appLongPressOnScreen(testData)");
		methodwitharguments.put("APPPRESSONELEMENT", "catsAction.appPressOnElement(objectReference, testData)");
		methodwitharguments.put("APPPRESSONSCREEN", "catsAction.appPressOnScreen(testData)");
		methodwitharguments.put("APPQUIT", "catsAction.appQuit()");
		methodwitharguments.put("APPREMOVE", "catsAction.appRemove()");
		methodwitharguments.put("APPRESET", "catsAction.appReset()");
		// APPSENDKEYS, like the other element-plus-data entries here, passes the element reference
		// first and testData second.
		methodwitharguments.put("APPSENDKEYS", "catsAction.appSendKeys(objectReference, testData)");
		// Among the APP entries before the verify keywords, this is the one that names three
		// parameters: objectReference, testData and expResult, in that order.
		methodwitharguments.put("APPSETATTRIBUTEVARIABLE",
				"catsAction.appSetAttributeVariable(objectReference, testData, expResult)");
		methodwitharguments.put("APPSETVARIABLE", "catsAction.appSetVariable(objectReference, testData)");
		// APPSUBMIT, like APPCLEAR and APPCLICK above, passes only objectReference.
		methodwitharguments.put("APPSUBMIT", "catsAction.appSubmit(objectReference)");
		// The four swipe keywords, APPSWITCHORIENTATION and the on-screen tap, press and
		// long-press gestures take testData as their single argument and name no element.
		methodwitharguments.put("APPSWIPEDOWN", "catsAction.appSwipeDown(testData)");
		methodwitharguments.put("APPSWIPELEFT", "catsAction.appSwipeLeft(testData)");
		methodwitharguments.put("APPSWIPERIGHT", "catsAction.appSwipeRight(testData)");
		methodwitharguments.put("APPSWIPEUP", "catsAction.appSwipeUp(testData)");
		methodwitharguments.put("APPSWITCHORIENTATION", "catsAction.appSwitchOrientation(testData)");
		methodwitharguments.put("APPTAPONELEMENT", "catsAction.appTapOnElement(objectReference, testData)");
		methodwitharguments.put("APPTAPONSCREEN", "catsAction.appTapOnScreen(testData)");
		methodwitharguments.put("APPTERMINATE", "catsAction.appTerminate()");
		// APPVERIFYAPPINSTALLED and APPVERIFYISBROWSER pass nothing. APPVERIFYAPPSTATE and
		// APPVERIFYDEVICELOCKSTATUS pass expResult alone. The element checks pass objectReference
		// then expResult, and APPVERIFYATTRIBUTE adds testData between those two.
		methodwitharguments.put("APPVERIFYAPPINSTALLED", "catsAction.appVerifyappInstalled()");
		methodwitharguments.put("APPVERIFYAPPSTATE", "catsAction.appVerifyAppState(expResult)");
		methodwitharguments.put("APPVERIFYATTRIBUTE",
				"catsAction.appVerifyAttribute(objectReference, testData, expResult)");
		methodwitharguments.put("APPVERIFYDEVICELOCKSTATUS", "catsAction.appVerifyDeviceLockStatus(expResult)");
		methodwitharguments.put("APPVERIFYISBROWSER", "catsAction.appVerifyIsBrowser()");
		methodwitharguments.put("APPVERIFYISDISPLAYED", "catsAction.appVerifyIsDisplayed(objectReference, expResult)");
		methodwitharguments.put("APPVERIFYISENABLED", "catsAction.appVerifyIsEnabled(objectReference, expResult)");
		methodwitharguments.put("APPVERIFYISSELECTED", "catsAction.appVerifyIsSelected(objectReference, expResult)");
		methodwitharguments.put("APPVERIFYTEXT", "catsAction.appVerifyText(objectReference, expResult)");
		// Most array keywords end with servSource after expResult, and the entries that name
		// testData put it first. For example ARRAYGETVALUEBYINDEX yields
		// "catsAction.arrayGetValueByIndex(testData, expResult, servSource)", and ARRAYGETDATATYPE
		// yields "catsAction.arrayGetDataType(expResult, servSource)".
		methodwitharguments.put("ARRAYGETDATATYPE", "catsAction.arrayGetDataType(expResult, servSource)");
		methodwitharguments.put("ARRAYGETDATATYPEBYINDEX",
				"catsAction.arrayGetDataTypeByIndex(testData, expResult, servSource)");
		methodwitharguments.put("ARRAYGETDISTINCTVALUES", "catsAction.arrayGetDistinctValues(expResult, servSource)");
		methodwitharguments.put("ARRAYGETFIRSTINDEXVALUE", "catsAction.arrayGetFirstIndexValue(expResult, servSource)");
		// ARRAYGETLASTINDEXVALUE passes expResult alone, with no servSource argument in its text.
		methodwitharguments.put("ARRAYGETLASTINDEXVALUE", "catsAction.arrayGetLastIndexValue(expResult)");
		methodwitharguments.put("ARRAYGETMERGED", "catsAction.arrayGetMerged(testData, expResult, servSource)");
		methodwitharguments.put("ARRAYGETREVERSEORDER", "catsAction.arrayGetReverseOrder(expResult, servSource)");
		methodwitharguments.put("ARRAYGETROTATED", "catsAction.arrayGetRotated(testData, expResult, servSource)");
		methodwitharguments.put("ARRAYGETSIZE", "catsAction.arrayGetSize(expResult, servSource)");
		methodwitharguments.put("ARRAYGETSORTED", "catsAction.arrayGetSorted(testData, expResult, servSource)");
		methodwitharguments.put("ARRAYGETVALCOUNTBYVALUE",
				"catsAction.arrayGetValCountByValue(testData, expResult, servSource)");
		methodwitharguments.put("ARRAYGETVALUEBYINDEX",
				"catsAction.arrayGetValueByIndex(testData, expResult, servSource)");
		methodwitharguments.put("ARRAYJAVASCRIPTOPERATIONS",
				"catsAction.arrayJavaScriptOperations(testData, expResult, servSource)");
		methodwitharguments.put("ARRAYREPLACEVALUEBYINDEX",
				"catsAction.arrayReplaceValueByIndex(testData, expResult, servSource)");
		methodwitharguments.put("ARRAYVERIFYCOMPARISON",
				"catsAction.arrayVerifyComparison(testData, expResult, servSource)");
		methodwitharguments.put("ARRAYVERIFYDATATYPE", "catsAction.arrayVerifyDataType(expResult, servSource)");
		methodwitharguments.put("ARRAYVERIFYDIMENSIONS", "catsAction.arrayVerifyDimensions(expResult, servSource)");
		// ARRAYVERIFYDUPLICATESEXIST passes expResult alone, and ARRAYVERIFYISEMPTY two entries
		// below passes nothing.
		methodwitharguments.put("ARRAYVERIFYDUPLICATESEXIST", "catsAction.arrayVerifyDuplicatesExist(expResult)");
		methodwitharguments.put("ARRAYVERIFYDUPLICATEVALUECOUNT",
				"catsAction.arrayVerifyDuplicateValueCount(expResult, servSource)");
		methodwitharguments.put("ARRAYVERIFYISEMPTY", "catsAction.arrayVerifyIsEmpty()");
		methodwitharguments.put("ARRAYVERIFYSIZE", "catsAction.arrayVerifySize(expResult, servSource)");
		methodwitharguments.put("ARRAYVERIFYVALUEBYINDEX", "catsAction.arrayVerifyValueByIndex(expResult, servSource)");
		methodwitharguments.put("ARRAYVERIFYVALUEDATATYPEBYINDEX",
				"catsAction.arrayVerifyValueDataTypeByIndex(expResult, servSource)");
		methodwitharguments.put("ARRAYVERIFYVALUESEXIST", "catsAction.arrayVerifyValuesExist(expResult, servSource)");
		// AXECHECKFULLPAGE and both screen-capture keywords take testData as their one argument.
		methodwitharguments.put("AXECHECKFULLPAGE", "catsAction.axeCheckFullPage(testData)");
		methodwitharguments.put("CAPTURESCREEN", "catsAction.captureScreen(testData)");
		methodwitharguments.put("CAPTUREFULLPAGESCREEN", "catsAction.captureFullPageScreen(testData)");
		// The element actions from here to CLICKRANDOM split by what identifies the target.
		// CLEARFIELD, CLICK, CLICKAT, CLICKJS and CLICKRANDOM pass objectReference alone.
		// CLICKLINK, CLICKPARTIALLINK, CLICKIMAGESRC and CLICKIMAGELINKBYALTTEXT pass testData
		// alone. The sub-element, multiple-times and click-N-click keywords pass both, with the
		// element reference first.
		methodwitharguments.put("CLEARFIELD", "catsAction.clearField(objectReference)");
		methodwitharguments.put("CLICK", "catsAction.click(objectReference)");
		methodwitharguments.put("CLICKAT", "catsAction.clickAt(objectReference)");
		methodwitharguments.put("CLICKEXACTSUBELEMENT", "catsAction.clickExactSubElement(objectReference, testData)");
		methodwitharguments.put("CLICKIMAGELINKBYALTTEXT", "catsAction.clickImageLinkByAltText(testData)");
		methodwitharguments.put("CLICKIMAGESRC", "catsAction.clickImageSrc(testData)");
		methodwitharguments.put("CLICKJS", "catsAction.clickJS(objectReference)");
		methodwitharguments.put("CLICKLINK", "catsAction.clickLink(testData)");
		methodwitharguments.put("CLICKMULTIPLETIMES", "catsAction.clickMultipleTimes(objectReference, testData)");
		methodwitharguments.put("CLICKNCLICKLINK", "catsAction.clickNClickLink(objectReference, testData)");
		methodwitharguments.put("CLICKNCLICKPARTIALLINK",
				"catsAction.clickNClickPartialLink(objectReference, testData)");
		methodwitharguments.put("CLICKONINDEXSUBELEMENT",
				"catsAction.clickOnIndexSubElement(objectReference, testData)");
		methodwitharguments.put("CLICKONSUBELEMENT", "catsAction.clickOnSubElement(objectReference, testData)");
		methodwitharguments.put("CLICKPARTIALLINK", "catsAction.clickPartialLink(testData)");
		methodwitharguments.put("CLICKRANDOM", "catsAction.clickRandom(objectReference)");
		// CLOSECHILDWINDOW and CLOSEWINDOW take no arguments, while CLOSEUNUSEDWINDOWS passes
		// testData.
		methodwitharguments.put("CLOSECHILDWINDOW", "catsAction.closeChildWindow()");
		methodwitharguments.put("CLOSEUNUSEDWINDOWS", "catsAction.closeUnusedWindows(testData)");
		methodwitharguments.put("CLOSEWINDOW", "catsAction.closeWindow()");
		// CONFIRMALERT, like ACCEPTALERT and DISMISSALERT, maps to a call with an empty argument
		// list.
		methodwitharguments.put("CONFIRMALERT", "catsAction.confirmAlert()");
		// Each cookie getter passes testData then expResult, and COOKIESEXPORT has the same pair.
		// COOKIESDELETE and COOKIESIMPORT pass testData alone.
		methodwitharguments.put("COOKIEGETDETAILBYNAME", "catsAction.cookieGetDetailByName(testData, expResult)");
		methodwitharguments.put("COOKIEGETDETAILBYREGEXNAME",
				"catsAction.cookieGetDetailByRegexName(testData, expResult)");
		methodwitharguments.put("COOKIEGETVALUEBYNAME", "catsAction.cookieGetValueByName(testData, expResult)");
		methodwitharguments.put("COOKIEGETVALUEBYREGEXNAME",
				"catsAction.cookieGetValueByRegexName(testData, expResult)");
		methodwitharguments.put("COOKIESDELETE", "catsAction.cookiesDelete(testData)");
		methodwitharguments.put("COOKIESEXPORT", "catsAction.cookiesExport(testData, expResult)");
		methodwitharguments.put("COOKIESIMPORT", "catsAction.cookiesImport(testData)");
		methodwitharguments.put("DISMISSALERT", "catsAction.dismissAlert()");
		// DIVSCROLLBAR and DRAGANDDROP pass the element reference and testData, in that order.
		methodwitharguments.put("DIVSCROLLBAR", "catsAction.divScrollBar(objectReference, testData)");
		methodwitharguments.put("DOUBLECLICK", "catsAction.doubleClick(objectReference)");
		methodwitharguments.put("DRAGANDDROP", "catsAction.dragAndDrop(objectReference, testData)");
		// The ENTER keywords pass objectReference then testData, except two. ENTERPRESS passes
		// objectReference alone, and ENTERTEXTINTOALERT passes testData alone and names no
		// element.
		methodwitharguments.put("ENTER", "catsAction.enter(objectReference, testData)");
		methodwitharguments.put("ENTERAPPEND", "catsAction.enterAppend(objectReference, testData)");
		methodwitharguments.put("ENTERDATAJS", "catsAction.enterDataJS(objectReference, testData)");
		methodwitharguments.put("ENTERPRESS", "catsAction.enterPress(objectReference)");
		methodwitharguments.put("ENTERTEXTINTOALERT", "catsAction.enterTextIntoAlert(testData)");
		// EXECUTEJAVASCRIPT names objectReference, testData and expResult, so all three step
		// values appear in its call text.
		methodwitharguments.put("EXECUTEJAVASCRIPT",
				"catsAction.executeJavaScript(objectReference, testData, expResult)");
		// The explicit and fluent wait keywords pass objectReference then testData. IMPLICITWAIT
		// and PAGELOADWAIT further down name no element.
		methodwitharguments.put("EXPLICITWAIT", "catsAction.explicitWait(objectReference, testData)");
		methodwitharguments.put("EXPLICITWAITJS", "catsAction.explicitWaitJS(objectReference, testData)");
		methodwitharguments.put("FLUENTWAIT", "catsAction.fluentWait(objectReference, testData)");
		// FRAMEDRAGANDDROP passes expResult as well as objectReference and testData, while
		// DRAGANDDROP above passes only the first two.
		methodwitharguments.put("FRAMEDRAGANDDROP", "catsAction.frameDragAndDrop(objectReference, testData, expResult)");
		// Every FTP entry ends with svcConfig. Existence, delete and permission checks pass
		// testData then svcConfig. Download, upload and each FTPGET getter put expResult between
		// them; for example FTPGETFILESIZEINBYTES yields
		// "catsAction.ftpGetFileSizeInBytes(testData, expResult, svcConfig)".
		methodwitharguments.put("FTPCHECKFILEEXISTS", "catsAction.ftpCheckFileExists(testData, svcConfig)");
		methodwitharguments.put("FTPCHECKFOLDEREXISTS", "catsAction.ftpCheckFolderExists(testData, svcConfig)");
		methodwitharguments.put("FTPDELETEFILE", "catsAction.ftpDeleteFile(testData, svcConfig)");
		methodwitharguments.put("FTPDELETEFOLDER", "catsAction.ftpDeleteFolder(testData, svcConfig)");
		methodwitharguments.put("FTPDOWNLOAD", "catsAction.ftpDownload(testData, expResult, svcConfig)");
		methodwitharguments.put("FTPGETFILEATTRIBUTES", "catsAction.ftpGetFileAttributes(testData, expResult, svcConfig)");
		methodwitharguments.put("FTPGETFILECHECKSUM", "catsAction.ftpGetFileCheckSum(testData, expResult, svcConfig)");
		methodwitharguments.put("FTPGETFILEEXTENSION", "catsAction.ftpGetFileExtension(testData, expResult, svcConfig)");
		methodwitharguments.put("FTPGETFILEFORMAT", "catsAction.ftpGetFileFormat(testData, expResult, svcConfig)");
		methodwitharguments.put("FTPGETFILELASTMODIFIEDDATE",
				"catsAction.ftpGetFileLastModifiedDate(testData, expResult, svcConfig)");
		methodwitharguments.put("FTPGETFILELINECOUNT", "catsAction.ftpGetFileLineCount(testData, expResult, svcConfig)");
		methodwitharguments.put("FTPGETFILEPERMISSIONS",
				"catsAction.ftpGetFilePermissions(testData, expResult, svcConfig)");
		methodwitharguments.put("FTPGETFILESCOUNTINFOLDER",
				"catsAction.ftpGetFilesCountInFolder(testData, expResult, svcConfig)");
		methodwitharguments.put("FTPGETFILESIZEINBYTES",
				"catsAction.ftpGetFileSizeInBytes(testData, expResult, svcConfig)");
		methodwitharguments.put("FTPGETFOLDERATTRIBUTES",
				"catsAction.ftpGetFolderAttributes(testData, expResult, svcConfig)");
		methodwitharguments.put("FTPGETFOLDERLASTMODIFIEDDATE",
				"catsAction.ftpGetFolderLastModifiedDate(testData, expResult, svcConfig)");
		methodwitharguments.put("FTPGETFOLDERPERMISSIONS",
				"catsAction.ftpGetFolderPermissions(testData, expResult, svcConfig)");
		// All six FTPHAS permission keywords pass testData then svcConfig, with no expResult.
		methodwitharguments.put("FTPHASFILEEXECUTEPERMISSION",
				"catsAction.ftpHasFileExecutePermission(testData, svcConfig)");
		methodwitharguments.put("FTPHASFILEREADPERMISSION", "catsAction.ftpHasFileReadPermission(testData, svcConfig)");
		methodwitharguments.put("FTPHASFILEWRITEPERMISSION",
				"catsAction.ftpHasFileWritePermission(testData, svcConfig)");
		methodwitharguments.put("FTPHASFOLDEREXECUTEPERMISSION",
				"catsAction.ftpHasFolderExecutePermission(testData, svcConfig)");
		methodwitharguments.put("FTPHASFOLDERREADPERMISSION",
				"catsAction.ftpHasFolderReadPermission(testData, svcConfig)");
		methodwitharguments.put("FTPHASFOLDERWRITEPERMISSION",
				"catsAction.ftpHasFolderWritePermission(testData, svcConfig)");
		methodwitharguments.put("FTPUPLOAD", "catsAction.ftpUpload(testData, expResult, svcConfig)");
		// GETATTRIBUTEVALUE names objectReference, testData and expResult. GETFILE below passes
		// expResult and svcConfig and has no testData.
		methodwitharguments.put("GETATTRIBUTEVALUE", "catsAction.getAttributeValue(objectReference, testData, expResult)");
		methodwitharguments.put("GETFILE", "catsAction.getFile(expResult, svcConfig)");
		// GETPAGESOURCE passes testData alone. GETRANDOMMAILID and GETSUBSTRINGFROMSTRING pass
		// testData then expResult.
		methodwitharguments.put("GETPAGESOURCE", "catsAction.getPageSource(testData)");
		methodwitharguments.put("GETRANDOMMAILID", "catsAction.getRandomMailId(testData, expResult)");
		methodwitharguments.put("GETSUBSTRINGFROMSTRING", "catsAction.getSubstringFromString(testData, expResult)");
		// HOVER and HOVERJS pass only objectReference, and HOVERNCLICKSUBITEM adds testData after
		// it.
		methodwitharguments.put("HOVER", "catsAction.hover(objectReference)");
		methodwitharguments.put("HOVERJS", "catsAction.hoverJS(objectReference)");
		methodwitharguments.put("HOVERNCLICKSUBITEM", "catsAction.hoverNClickSubItem(objectReference, testData)");
		// IMAGECOMPARISON and IMPLICITWAIT take testData as their one argument.
		methodwitharguments.put("IMAGECOMPARISON", "catsAction.imageComparison(testData)");
		methodwitharguments.put("IMPLICITWAIT", "catsAction.implicitWait(testData)");
		// IO keywords name no element. Existence and access checks pass testData alone, and
		// getters and file reads pass testData then expResult. The find, replace and word-count
		// entries end in servSource; for example IOFINDANDREPLACE yields
		// "catsAction.ioFindAndReplace(testData, expResult, servSource)".
		methodwitharguments.put("IOCHECKFILEEXISTS", "catsAction.ioCheckFileExists(testData)");
		methodwitharguments.put("IOCHECKFOLDEREXISTS", "catsAction.ioCheckFolderExists(testData)");
		methodwitharguments.put("IOFINDANDREPLACE", "catsAction.ioFindAndReplace(testData, expResult, servSource)");
		methodwitharguments.put("IOFINDANDREPLACEIGNORECASE",
				"catsAction.ioFindAndReplaceIgnoreCase(testData, expResult, servSource)");
		methodwitharguments.put("IOFINDBYREGEXANDREPLACEBYGROUP",
				"catsAction.ioFindByRegexAndReplaceByGroup(testData, expResult, servSource)");
		methodwitharguments.put("IOFINDREGEXPATTERNANDREPLACE",
				"catsAction.ioFindRegexPatternAndReplace(testData, expResult, servSource)");
		// The IOGET file and folder getters from here through IOGETFOLDERUPDATEDDATE each pass
		// testData then expResult and nothing else.
		methodwitharguments.put("IOGETFILEATTRIBUTES", "catsAction.ioGetFileAttributes(testData, expResult)");
		methodwitharguments.put("IOGETFILECHECKSUM", "catsAction.ioGetFileCheckSum(testData, expResult)");
		methodwitharguments.put("IOGETFILECREATEDDATE", "catsAction.ioGetFileCreatedDate(testData, expResult)");
		methodwitharguments.put("IOGETFILEEXTENSION", "catsAction.ioGetFileExtension(testData, expResult)");
		methodwitharguments.put("IOGETFILEFORMAT", "catsAction.ioGetFileFormat(testData, expResult)");
		methodwitharguments.put("IOGETFILELASTACCESSEDDATE", "catsAction.ioGetFileLastAccessedDate(testData, expResult)");
		methodwitharguments.put("IOGETFILELINECOUNT", "catsAction.ioGetFileLineCount(testData, expResult)");
		methodwitharguments.put("IOGETFILEPERMISSIONS", "catsAction.ioGetFilePermissions(testData, expResult)");
		methodwitharguments.put("IOGETFILESCOUNTINFOLDER", "catsAction.ioGetFilesCountInFolder(testData, expResult)");
		methodwitharguments.put("IOGETFILESIZEINBYTES", "catsAction.ioGetFileSizeInBytes(testData, expResult)");
		methodwitharguments.put("IOGETFILEUPDATEDDATE", "catsAction.ioGetFileUpdatedDate(testData, expResult)");
		methodwitharguments.put("IOGETFOLDERCREATEDDATE", "catsAction.ioGetFolderCreatedDate(testData, expResult)");
		methodwitharguments.put("IOGETFOLDERLASTACCESSEDDATE",
				"catsAction.ioGetFolderLastAccessedDate(testData, expResult)");
		methodwitharguments.put("IOGETFOLDERPERMISSIONS", "catsAction.ioGetFolderPermissions(testData, expResult)");
		methodwitharguments.put("IOGETFOLDERUPDATEDDATE", "catsAction.ioGetFolderUpdatedDate(testData, expResult)");
		// The three word-count keywords pass servSource after testData and expResult, while the
		// file getters above them do not.
		methodwitharguments.put("IOGETWORDCOUNT", "catsAction.ioGetWordCount(testData, expResult, servSource)");
		methodwitharguments.put("IOGETWORDCOUNTBYREGEXPATTERN",
				"catsAction.ioGetWordCountByRegexPattern(testData, expResult, servSource)");
		methodwitharguments.put("IOGETWORDCOUNTIGNORECASE",
				"catsAction.ioGetWordCountIgnorecase(testData, expResult, servSource)");
		// The four IOHAS access checks pass testData alone.
		methodwitharguments.put("IOHASFILEREADACCESS", "catsAction.ioHasFileReadAccess(testData)");
		methodwitharguments.put("IOHASFILEWRITEACCESS", "catsAction.ioHasFileWriteAccess(testData)");
		methodwitharguments.put("IOHASFOLDERREADACCESS", "catsAction.ioHasFolderReadAccess(testData)");
		methodwitharguments.put("IOHASFOLDERWRITEACCESS", "catsAction.ioHasFolderWriteAccess(testData)");
		methodwitharguments.put("IOREADFILEASSTRING", "catsAction.ioReadFileAsString(testData, expResult)");
		// IOREMOVEEXTRASPACES, and IOREPLACEWITHOSBASEDLINEBREAK further down, pass servSource as
		// their only argument.
		methodwitharguments.put("IOREMOVEEXTRASPACES", "catsAction.ioRemoveExtraSpaces(servSource)");
		methodwitharguments.put("IOREMOVEWHITESPACECHARACTERSEXCEPTSPACE",
				"catsAction.ioRemoveWhiteSpaceCharactersExceptSpace(testData, expResult, servSource)");
		methodwitharguments.put("IORENAMEFILEORFOLDER", "catsAction.ioRenameFileOrFolder(testData, expResult)");
		// This is the only IO entry whose text names svcConfig; it passes testData, expResult and
		// svcConfig.
		methodwitharguments.put("IORENAMEFILESINFOLDERBYREGEXPATTERN",
				"catsAction.ioRenameFilesInFolderByRegexPattern(testData, expResult, svcConfig)");
		methodwitharguments.put("IOREPLACECHARACTERSINSEQUENCE",
				"catsAction.ioReplaceCharactersInSequence(testData, expResult, servSource)");
		methodwitharguments.put("IOREPLACECHARACTERSINSEQUENCEIGNORECASE",
				"catsAction.ioReplaceCharactersInSequenceIgnoreCase(testData, expResult, servSource)");
		methodwitharguments.put("IOREPLACEWITHOSBASEDLINEBREAK", "catsAction.ioReplaceWithOSBasedLineBreak(servSource)");
		// IOSAVEFILE passes testData and servSource, while IOSAVEFILEAS passes testData and
		// expResult.
		methodwitharguments.put("IOSAVEFILE", "catsAction.ioSaveFile(testData, servSource)");
		methodwitharguments.put("IOSAVEFILEAS", "catsAction.ioSaveFileAs(testData, expResult)");
		// ITERATEARRAY and ITERATEMAP both pass testData then expResult.
		methodwitharguments.put("ITERATEARRAY", "catsAction.IterateArray(testData, expResult)");
		methodwitharguments.put("ITERATEMAP", "catsAction.IterateMap(testData, expResult)");
		// Most JSON keywords pass expResult, servSource and svcConfig in that order;
		// JSONGETARRAYSIZE, for instance, yields "catsAction.jsonGetArraySize(expResult,
		// servSource, svcConfig)". Here servSource comes before svcConfig, which is the reverse of
		// their order in the fallback call. Argument order is therefore set per entry and cannot
		// be taken from the fallback.
		methodwitharguments.put("JSONGETARRAYFIRSTINDEX",
				"catsAction.jsonGetArrayFirstIndex(expResult, servSource, svcConfig)");
		methodwitharguments.put("JSONGETARRAYLASTINDEX",
				"catsAction.jsonGetArrayLastIndex(expResult, servSource, svcConfig)");
		methodwitharguments.put("JSONGETARRAYSIZE", "catsAction.jsonGetArraySize(expResult, servSource, svcConfig)");
		methodwitharguments.put("JSONGETKEYPATHSVALUE",
				"catsAction.jsonGetKeyPathsValue(expResult, servSource, svcConfig)");
		methodwitharguments.put("JSONGETKEYPATHVALUE", "catsAction.jsonGetkeyPathValue(expResult, servSource, svcConfig)");
		methodwitharguments.put("JSONGETKEYPATHVALUES",
				"catsAction.jsonGetKeyPathValues(expResult, servSource, svcConfig)");
		methodwitharguments.put("JSONGETPARENTPATHBYVALUECONTAINS",
				"catsAction.jsonGetParentPathByValueContains(expResult, servSource, svcConfig)");
		methodwitharguments.put("JSONGETPARENTPATHVALUE",
				"catsAction.jsonGetParentPathValue(expResult, servSource, svcConfig)");
		methodwitharguments.put("JSONGETPATHVALUE", "catsAction.jsonGetPathValue(expResult, servSource, svcConfig)");
		// JSONGETVALUEDATATYPE passes expResult and svcConfig, without servSource.
		methodwitharguments.put("JSONGETVALUEDATATYPE", "catsAction.jsonGetValueDataType(expResult, svcConfig)");
		// JSONREPLACEKEYPATHVALUES is the one JSON entry that also passes testData, and it puts
		// testData first.
		methodwitharguments.put("JSONREPLACEKEYPATHVALUES",
				"catsAction.jsonReplaceKeyPathValues(testData, expResult, servSource, svcConfig)");
		// JSONVERIFYISWELLFORMATED passes expResult and servSource and has no svcConfig.
		methodwitharguments.put("JSONVERIFYISWELLFORMATED", "catsAction.jsonVerifyIsWellFormated(expResult, servSource)");
		methodwitharguments.put("JSONVERIFYKEYPATHCOUNT",
				"catsAction.jsonVerifykeyPathCount(expResult, servSource, svcConfig)");
		methodwitharguments.put("JSONVERIFYKEYPATHEXIST",
				"catsAction.jsonVerifyKeyPathExist(expResult, servSource, svcConfig)");
		methodwitharguments.put("JSONVERIFYKEYPATHSEXIST",
				"catsAction.jsonVerifyKeyPathsExist(expResult, servSource, svcConfig)");
		methodwitharguments.put("JSONVERIFYKEYPATHSVALUE",
				"catsAction.jsonVerifyKeyPathsValue(expResult, servSource, svcConfig)");
		methodwitharguments.put("JSONVERIFYPATHMAPSIZE",
				"catsAction.jsonVerifyPathMapSize(expResult, servSource, svcConfig)");
		methodwitharguments.put("JSONVERIFYPATHVALUEISEMPTY",
				"catsAction.jsonVerifyPathValueIsEmpty(expResult, servSource, svcConfig)");
		methodwitharguments.put("JSONVERIFYVALUEDATATYPE",
				"catsAction.jsonVerifyValueDataType(expResult, servSource, svcConfig)");
		// LAUNCHNEWDRIVER passes testData and expResult, and LAUNCHSITE passes testData alone.
		methodwitharguments.put("LAUNCHNEWDRIVER", "catsAction.launchNewDriver(testData, expResult)");
		methodwitharguments.put("LAUNCHSITE", "catsAction.launchSite(testData)");
		// MATHOPERATIONS passes testData then expResult, the same pair as STRINGOPERATIONS further
		// down.
		methodwitharguments.put("MATHOPERATIONS", "catsAction.mathOperations(testData, expResult)");
		// Mobile element keywords start with objectReference, and some follow it with testData,
		// such as MOBILEENTER, MOBILESETVALUE and the select-by-index or select-by-value entries.
		// MOBILECLICKBYLINKTEXT, MOBILEENTERBYKB, MOBILELAUNCHSITE, MOBILESWITCHCONTEXT and
		// MOBILEWAIT pass testData alone.
		methodwitharguments.put("MOBILECLICK", "catsAction.mobileClick(objectReference)");
		methodwitharguments.put("MOBILECLICKBYLINKTEXT", "catsAction.mobileClickByLinkText(testData)");
		methodwitharguments.put("MOBILECLICKELEMENTBYINDEX",
				"catsAction.mobileClickElementByIndex(objectReference, testData)");
		methodwitharguments.put("MOBILECLICKNCLICKLINK", "catsAction.mobileClickNClickLink(objectReference, testData)");
		// MOBILECLOSEAPP and MOBILEQUIT are the two mobile keywords whose calls take no arguments.
		methodwitharguments.put("MOBILECLOSEAPP", "catsAction.mobileCloseAPP()");
		methodwitharguments.put("MOBILEENTER", "catsAction.mobileEnter(objectReference, testData)");
		methodwitharguments.put("MOBILEENTERBYKB", "catsAction.mobileEnterByKB(testData)");
		methodwitharguments.put("MOBILEENTERPRESS", "catsAction.mobileEnterPress(objectReference)");
		methodwitharguments.put("MOBILELAUNCHSITE", "catsAction.mobileLaunchSite(testData)");
		methodwitharguments.put("MOBILELONGPRESS", "catsAction.mobileLongPress(objectReference)");
		methodwitharguments.put("MOBILEQUIT", "catsAction.mobileQuit()");
		methodwitharguments.put("MOBILESELECTCHECKBOX", "catsAction.mobileSelectCheckbox(objectReference)");
		methodwitharguments.put("MOBILESELECTELEMENTBYINDEX",
				"catsAction.mobileSelectElementByIndex(objectReference, testData)");
		methodwitharguments.put("MOBILESELECTELEMENTBYVALUE",
				"catsAction.mobileSelectElementByValue(objectReference, testData)");
		methodwitharguments.put("MOBILESELECTLINKTEXT", "catsAction.mobileSelectLinkText(objectReference, testData)");
		methodwitharguments.put("MOBILESETVALUE", "catsAction.mobileSetValue(objectReference, testData)");
		methodwitharguments.put("MOBILESWITCHCONTEXT", "catsAction.mobileSwitchContext(testData)");
		methodwitharguments.put("MOBILETAP", "catsAction.mobileTAP(objectReference)");
		methodwitharguments.put("MOBILEUNSELECTCHECKBOX", "catsAction.mobileUnSelectCheckbox(objectReference)");
		// Mobile verify keywords pass expResult. MOBILEVERIFYTEXT and MOBILEVERIFYTEXTIGNORECASE
		// also pass objectReference ahead of it.
		methodwitharguments.put("MOBILEVERIFYLINKEXIST", "catsAction.mobileVerifyLinkExist(expResult)");
		methodwitharguments.put("MOBILEVERIFYPARTIALLINKEXIST", "catsAction.mobileVerifyPartialLinkExist(expResult)");
		methodwitharguments.put("MOBILEVERIFYPARTTEXTPRESENT", "catsAction.mobileVerifyPartTextPresent(expResult)");
		methodwitharguments.put("MOBILEVERIFYTEXT", "catsAction.mobileVerifyText(objectReference, expResult)");
		methodwitharguments.put("MOBILEVERIFYTEXTEXIST", "catsAction.mobileVerifyTextExist(expResult)");
		methodwitharguments.put("MOBILEVERIFYTEXTIGNORECASE",
				"catsAction.mobileVerifyTextIgnoreCase(objectReference, expResult)");
		methodwitharguments.put("MOBILEWAIT", "catsAction.mobileWait(testData)");
		// NAVIGATEBACK and NAVIGATEFORWARD take no arguments, and NAVIGATETO passes testData.
		methodwitharguments.put("NAVIGATEBACK", "catsAction.navigateBack()");
		methodwitharguments.put("NAVIGATEFORWARD", "catsAction.navigateForward()");
		methodwitharguments.put("NAVIGATETO", "catsAction.navigateTo(testData)");
		// Every NFS entry passes testData first and svcConfig last. Checks, copies, creates,
		// deletes, hidden tests and access tests pass just those two. NFSGETFILECHECKSUM,
		// NFSGETFILECREATEDTIME and NFSREADFILEASSTRING put expResult between them.
		methodwitharguments.put("NFSCHECKFILEEXISTS", "catsAction.nfsCheckFileExists(testData, svcConfig)");
		methodwitharguments.put("NFSCHECKFOLDEREXISTS", "catsAction.nfsCheckFolderExists(testData, svcConfig)");
		methodwitharguments.put("NFSCOPYFILE", "catsAction.nfsCopyFile(testData, svcConfig)");
		methodwitharguments.put("NFSCREATEFILE", "catsAction.nfsCreateFile(testData, svcConfig)");
		methodwitharguments.put("NFSCREATENEWEMPTYFILE", "catsAction.nfsCreateNewEmptyFile(testData, svcConfig)");
		methodwitharguments.put("NFSCREATENEWFOLDER", "catsAction.nfsCreateNewFolder(testData, svcConfig)");
		methodwitharguments.put("NFSDELETEFILE", "catsAction.nfsDeleteFile(testData, svcConfig)");
		methodwitharguments.put("NFSDELETEFOLDER", "catsAction.nfsDeleteFolder(testData, svcConfig)");
		methodwitharguments.put("NFSGETFILECHECKSUM", "catsAction.nfsGetFileChecksum(testData, expResult, svcConfig)");
		methodwitharguments.put("NFSGETFILECREATEDTIME", "catsAction.nfsGetFileCreatedTime(testData, expResult, svcConfig)");
		// NFSGETFILELASTMODIFIEDDATE, NFSGETFOLDERCREATEDTIME and NFSGETFOLDERLASTMODIFIEDDATE
		// pass testData and svcConfig, with no expResult.
		methodwitharguments.put("NFSGETFILELASTMODIFIEDDATE",
				"catsAction.nfsGetFileLastModifiedDate(testData, svcConfig)");
		methodwitharguments.put("NFSGETFOLDERCREATEDTIME", "catsAction.nfsGetFolderCreatedTime(testData, svcConfig)");
		methodwitharguments.put("NFSGETFOLDERLASTMODIFIEDDATE",
				"catsAction.nfsGetFolderLastModifiedDate(testData, svcConfig)");
		methodwitharguments.put("NFSHASFILEREADACCESS", "catsAction.nfsHasFileReadAccess(testData, svcConfig)");
		methodwitharguments.put("NFSHASFILEWRITEACCESS", "catsAction.nfsHasFileWriteAccess(testData, svcConfig)");
		methodwitharguments.put("NFSHASFOLDERREADACCESS", "catsAction.nfsHasFolderReadAccess(testData, svcConfig)");
		methodwitharguments.put("NFSHASFOLDERWRITEACCESS", "catsAction.nfsHasFolderWriteAccess(testData, svcConfig)");
		methodwitharguments.put("NFSISFILEHIDDEN", "catsAction.nfsIsFileHidden(testData, svcConfig)");
		methodwitharguments.put("NFSISFOLDERHIDDEN", "catsAction.nfsIsFolderHidden(testData, svcConfig)");
		methodwitharguments.put("NFSREADFILEASSTRING", "catsAction.nfsReadFileAsString(testData, expResult, svcConfig)");
		// PAGELOADWAIT takes no arguments, PRINT passes testData and expResult, and QUIT passes
		// testData.
		methodwitharguments.put("PAGELOADWAIT", "catsAction.pageLoadWait()");
		methodwitharguments.put("PRINT", "catsAction.print(testData, expResult)");
		methodwitharguments.put("QUIT", "catsAction.quit(testData)");
		// REFRESH maps to an argument-free call.
		methodwitharguments.put("REFRESH", "catsAction.refresh()");
		// The four REPORTRESULT keywords pass the same four parameters in the same order and
		// differ only in the method name. For example "REPORTRESULTWARN" returns
		// "catsAction.reportResultWarn(desc, testData, expResult, servSource)".
		methodwitharguments.put("REPORTRESULTFAIL", "catsAction.reportResultFail(desc, testData, expResult, servSource)");
		methodwitharguments.put("REPORTRESULTINFO", "catsAction.reportResultInfo(desc, testData, expResult, servSource)");
		methodwitharguments.put("REPORTRESULTPASS", "catsAction.reportResultPass(desc, testData, expResult, servSource)");
		methodwitharguments.put("REPORTRESULTWARN", "catsAction.reportResultWarn(desc, testData, expResult, servSource)");
		// RESETEXPECTEDCONDITION takes no arguments, while SETEXPECTEDCONDITION below passes
		// testData. RESETORVARIABLE passes testData, while SETORVARIABLE adds expResult.
		methodwitharguments.put("RESETEXPECTEDCONDITION", "catsAction.resetExpectedCondition()");
		methodwitharguments.put("RESETORVARIABLE", "catsAction.resetORVariable(testData)");
		// REST keywords pass expResult first and svcConfig last. RESTPOST and RESTPUT add
		// servSource between them, and RESTGET and RESTDELETE do not.
		methodwitharguments.put("RESTDELETE", "catsAction.restDelete(expResult, svcConfig)");
		methodwitharguments.put("RESTGET", "catsAction.restGet(expResult, svcConfig)");
		methodwitharguments.put("RESTPOST", "catsAction.restPost(expResult, servSource, svcConfig)");
		methodwitharguments.put("RESTPUT", "catsAction.restPut(expResult, servSource, svcConfig)");
		// RIGHTMOUSECLICK passes objectReference alone.
		methodwitharguments.put("RIGHTMOUSECLICK", "catsAction.rightMouseClick(objectReference)");
		// The offset scrolls pass testData and SCROLLINTOVIEW passes objectReference.
		// SCROLLPAGEDOWN and SCROLLPAGEUP pass nothing.
		methodwitharguments.put("SCROLLDOWNBYOFFSET", "catsAction.scrollDownByOffset(testData)");
		methodwitharguments.put("SCROLLINTOVIEW", "catsAction.scrollIntoView(objectReference)");
		methodwitharguments.put("SCROLLPAGEDOWN", "catsAction.scrollPageDown()");
		methodwitharguments.put("SCROLLPAGEUP", "catsAction.scrollPageUp()");
		methodwitharguments.put("SCROLLUPBYOFFSET", "catsAction.scrollUpByOffset(testData)");
		// SELECTCHECKBOX passes only objectReference. The three SELECTELEMENTBY keywords add
		// testData after it, and SELECTRANDOM adds expResult instead.
		methodwitharguments.put("SELECTCHECKBOX", "catsAction.selectCheckbox(objectReference)");
		methodwitharguments.put("SELECTELEMENTBYINDEX", "catsAction.selectElementByIndex(objectReference, testData)");
		methodwitharguments.put("SELECTELEMENTBYTEXT", "catsAction.selectElementByText(objectReference, testData)");
		methodwitharguments.put("SELECTELEMENTBYVALUE", "catsAction.selectElementByValue(objectReference, testData)");
		methodwitharguments.put("SELECTRANDOM", "catsAction.selectRandom(objectReference, expResult)");
		// SENDANDROIDKEY passes testData, while SENDTAB and SENDTABACTION pass objectReference.
		methodwitharguments.put("SENDANDROIDKEY", "catsAction.sendAndroidKey(testData)");
		methodwitharguments.put("SENDTAB", "catsAction.sendTab(objectReference)");
		methodwitharguments.put("SENDTABACTION", "catsAction.sendTabAction(objectReference)");
		// The SET keywords that start with objectReference are SETATTRIBUTEVARIABLE,
		// SETCSSVARIABLE, SETELEMENTSCOUNTVARIABLE, SETTDMREF and SETVARIABLE, and the first two
		// also pass testData and expResult. The rest begin with testData; SETVARIABLEVALUE, for
		// example, yields "catsAction.setVariableValue(testData, expResult)".
		methodwitharguments.put("SETATTRIBUTEVARIABLE",
				"catsAction.setAttributeVariable(objectReference, testData, expResult)");
		methodwitharguments.put("SETCSSVARIABLE", "catsAction.setCSSVariable(objectReference, testData, expResult)");
		methodwitharguments.put("SETELEMENTSCOUNTVARIABLE",
				"catsAction.setElementsCountVariable(objectReference, testData)");
		methodwitharguments.put("SETEXPECTEDCONDITION", "catsAction.setExpectedCondition(testData)");
		methodwitharguments.put("SETORVARIABLE", "catsAction.setORVariable(testData, expResult)");
		// SETTDMREF passes objectReference and testData, while SETTDMREFVALUE passes testData and
		// expResult.
		methodwitharguments.put("SETTDMREF", "catsAction.setTDMRef(objectReference, testData)");
		methodwitharguments.put("SETTDMREFVALUE", "catsAction.setTDMRefValue(testData, expResult)");
		// SETVARIABLE passes objectReference and testData. SETVARIABLEVALUE and
		// SETVARIABLEREPROCESS pass testData and expResult instead.
		methodwitharguments.put("SETVARIABLE", "catsAction.setVariable(objectReference, testData)");
		methodwitharguments.put("SETVARIABLEREPROCESS", "catsAction.SetVariableReProcess(testData, expResult)");
		methodwitharguments.put("SETVARIABLEVALUE", "catsAction.setVariableValue(testData, expResult)");
		// Every SFTP entry passes testData first and svcConfig last. Existence, delete and
		// download keywords and most permission checks pass only those two. Getters and upload put
		// expResult between them.
		methodwitharguments.put("SFTPCHECKFILEEXISTS", "catsAction.sftpCheckFileExists(testData, svcConfig)");
		methodwitharguments.put("SFTPCHECKFOLDEREXISTS", "catsAction.sftpCheckFolderExists(testData, svcConfig)");
		methodwitharguments.put("SFTPDELETEFILE", "catsAction.sftpDeleteFile(testData, svcConfig)");
		methodwitharguments.put("SFTPDELETEFOLDER", "catsAction.sftpDeleteFolder(testData, svcConfig)");
		// SFTPDOWNLOAD passes testData and svcConfig, so expResult is not named in its text, while
		// SFTPUPLOAD at the end of this run passes all three.
		methodwitharguments.put("SFTPDOWNLOAD", "catsAction.sftpDownload(testData, svcConfig)");
		methodwitharguments.put("SFTPGETFILEATTRIBUTES", "catsAction.sftpGetFileAttributes(testData, expResult, svcConfig)");
		methodwitharguments.put("SFTPGETFILECHECKSUM", "catsAction.sftpGetFileCheckSum(testData, expResult, svcConfig)");
		methodwitharguments.put("SFTPGETFILEEXTENSION", "catsAction.sftpGetFileExtension(testData, expResult, svcConfig)");
		methodwitharguments.put("SFTPGETFILEFORMAT", "catsAction.sftpGetFileFormat(testData, expResult, svcConfig)");
		methodwitharguments.put("SFTPGETFILELASTMODIFIEDDATE",
				"catsAction.sftpGetFileLastModifiedDate(testData, expResult, svcConfig)");
		methodwitharguments.put("SFTPGETFILELINECOUNT", "catsAction.sftpGetFileLineCount(testData, expResult, svcConfig)");
		methodwitharguments.put("SFTPGETFILEPERMISSIONS",
				"catsAction.sftpGetFilePermissions(testData, expResult, svcConfig)");
		methodwitharguments.put("SFTPGETFILESIZEINBYTES",
				"catsAction.sftpGetFileSizeInBytes(testData, expResult, svcConfig)");
		methodwitharguments.put("SFTPGETFOLDERATTRIBUTES",
				"catsAction.sftpGetFolderAttributes(testData, expResult, svcConfig)");
		methodwitharguments.put("SFTPGETFOLDERLASTMODIFIEDDATE",
				"catsAction.sftpGetFolderLastModifiedDate(testData, expResult, svcConfig)");
		methodwitharguments.put("SFTPGETFOLDERPERMISSIONS",
				"catsAction.sftpGetFolderPermissions(testData, expResult, svcConfig)");
		// SFTPHASFILEEXECUTEPERMISSION includes expResult, whereas the other five SFTPHAS keywords
		// pass testData and svcConfig only.
		methodwitharguments.put("SFTPHASFILEEXECUTEPERMISSION",
				"catsAction.sftpHasFileExecutePermission(testData, expResult, svcConfig)");
		methodwitharguments.put("SFTPHASFILEREADPERMISSION", "catsAction.sftpHasFileReadPermission(testData, svcConfig)");
		methodwitharguments.put("SFTPHASFILEWRITEPERMISSION",
				"catsAction.sftpHasFileWritePermission(testData, svcConfig)");
		methodwitharguments.put("SFTPHASFOLDEREXECUTEPERMISSION",
				"catsAction.sftpHasFolderExecutePermission(testData, svcConfig)");
		methodwitharguments.put("SFTPHASFOLDERREADPERMISSION",
				"catsAction.sftpHasFolderReadPermission(testData, svcConfig)");
		methodwitharguments.put("SFTPHASFOLDERWRITEPERMISSION",
				"catsAction.sftpHasFolderWritePermission(testData, svcConfig)");
		methodwitharguments.put("SFTPUPLOAD", "catsAction.sftpUpload(testData, expResult, svcConfig)");
		// Every SK keyword starts with objectReference except SKKEYPRESS, which passes testData
		// alone. SKKEYTYPE and SKMOUSECLICK pass three parameters. SKDRAGANDDROP and the two
		// text-verify entries pair objectReference with expResult.
		methodwitharguments.put("SKCLICK", "catsAction.skClick(objectReference, testData)");
		methodwitharguments.put("SKDOUBLECLICK", "catsAction.skDoubleClick(objectReference, testData)");
		methodwitharguments.put("SKDRAGANDDROP", "catsAction.skDargAndDrop(objectReference, expResult)");
		methodwitharguments.put("SKGETTEXT", "catsAction.skGetTest(objectReference, testData)");
		methodwitharguments.put("SKKEYPRESS", "catsAction.skKeyPress(testData)");
		methodwitharguments.put("SKKEYTYPE", "catsAction.skKeyType(objectReference, testData, expResult)");
		methodwitharguments.put("SKMOUSECLICK", "catsAction.skMouseClick(objectReference, testData, expResult)");
		methodwitharguments.put("SKMOUSEMOVE", "catsAction.skMouseMove(objectReference, testData)");
		methodwitharguments.put("SKMOUSEWHEEL", "catsAction.skMouseWheel(objectReference, testData)");
		methodwitharguments.put("SKVERIFYTARGETEXIST", "catsAction.skVerifyTargetExist(objectReference, testData)");
		methodwitharguments.put("SKVERIFYTEXTCONTAINS", "catsAction.skVerifyTextContains(objectReference, expResult)");
		methodwitharguments.put("SKVERIFYTEXTEQUALS", "catsAction.skVerifyTextEquals(objectReference, expResult)");
		// The SOAP fault getters pass expResult and servSource, and SOAPREQUEST adds svcConfig
		// after them.
		methodwitharguments.put("SOAPGETFAULTCODE", "catsAction.soapGetFaultCode(expResult, servSource)");
		methodwitharguments.put("SOAPGETFAULTSTRING", "catsAction.soapGetFaultString(expResult, servSource)");
		methodwitharguments.put("SOAPREQUEST", "catsAction.soapRequest(expResult, servSource, svcConfig)");
		// STRINGOPERATIONS passes testData then expResult.
		methodwitharguments.put("STRINGOPERATIONS", "catsAction.stringOperations(testData, expResult)");
		// SWITCHDRIVER, SWITCHIFRAME, SWITCHIFRAMENAME and the four SWITCHWINDOWBY keywords pass
		// testData. SWITCHIFRAMELOCATOR passes objectReference. SWITCHFRAMEBYACTION and
		// SWITCHTODEFAULT pass nothing.
		methodwitharguments.put("SWITCHDRIVER", "catsAction.switchDriver(testData)");
		methodwitharguments.put("SWITCHFRAMEBYACTION", "catsAction.switchFrameByAction()");
		methodwitharguments.put("SWITCHIFRAME", "catsAction.switchIFrame(testData)");
		methodwitharguments.put("SWITCHIFRAMELOCATOR", "catsAction.switchIFrameLocator(objectReference)");
		methodwitharguments.put("SWITCHIFRAMENAME", "catsAction.switchIFrameName(testData)");
		methodwitharguments.put("SWITCHTODEFAULT", "catsAction.switchToDefault()");
		methodwitharguments.put("SWITCHWINDOWBYID", "catsAction.switchWindowByID(testData)");
		methodwitharguments.put("SWITCHWINDOWBYNAME", "catsAction.switchWindowByName(testData)");
		methodwitharguments.put("SWITCHWINDOWBYTITLE", "catsAction.switchWindowByTitle(testData)");
		methodwitharguments.put("SWITCHWINDOWBYURL", "catsAction.switchWindowByUrl(testData)");
		// UIDISTANCE passes objectReference, testData and expResult.
		methodwitharguments.put("UIDISTANCE", "catsAction.uIDistance(objectReference, testData, expResult)");
		// UNSELECTCHECKBOX, like SELECTCHECKBOX, passes objectReference alone.
		methodwitharguments.put("UNSELECTCHECKBOX", "catsAction.unSelectCheckbox(objectReference)");
		// This entry passes objectReference then expResult, the same shape as VERIFYTEXTCONTAINS
		// further down.
		methodwitharguments.put("VEIFYTEXTCONTAINSIGNORECASE",
				"catsAction.veifyTextContainsIgnoreCase(objectReference, expResult)");
		// VERIFYALERTPRESENT takes no arguments.
		methodwitharguments.put("VERIFYALERTPRESENT", "catsAction.verifyAlertPresent()");
		// Element verify keywords pass objectReference first and expResult last. The attribute,
		// CSS, math, string and text-values entries add testData between them; VERIFYCSSVALUE, for
		// example, yields "catsAction.verifyCSSValue(objectReference, testData, expResult)".
		methodwitharguments.put("VERIFYATTRIBUTEVALUE",
				"catsAction.verifyAttributeValue(objectReference, testData, expResult)");
		methodwitharguments.put("VERIFYCSSVALUE", "catsAction.verifyCSSValue(objectReference, testData, expResult)");
		// VERIFYELEMENTHEIGHT, VERIFYELEMENTWIDTH, VERIFYHEIGHT, VERIFYWIDTH, VERIFYELEMENTSCOUNT
		// and the two length checks pass objectReference and expResult, with no testData.
		methodwitharguments.put("VERIFYELEMENTHEIGHT", "catsAction.verifyElementHeight(objectReference, expResult)");
		// VERIFYELEMENTNOTPRESENT and VERIFYELEMENTPRESENT pass objectReference alone, so their
		// text has no expected-result argument.
		methodwitharguments.put("VERIFYELEMENTNOTPRESENT", "catsAction.verifyElementNotPresent(objectReference)");
		methodwitharguments.put("VERIFYELEMENTPRESENT", "catsAction.verifyElementPresent(objectReference)");
		methodwitharguments.put("VERIFYELEMENTSATTRIBUTEVALUE",
				"catsAction.verifyElementsAttributeValue(objectReference, testData, expResult)");
		methodwitharguments.put("VERIFYELEMENTSCOUNT", "catsAction.verifyElementsCount(objectReference, expResult)");
		methodwitharguments.put("VERIFYELEMENTSCSSVALUE",
				"catsAction.verifyElementsCSSValue(objectReference, testData, expResult)");
		methodwitharguments.put("VERIFYELEMENTSMATHOPERATION",
				"catsAction.verifyElementsMathOperation(objectReference, testData, expResult)");
		methodwitharguments.put("VERIFYELEMENTSSTRINGOPERATIONS",
				"catsAction.verifyElementsStringOperations(objectReference, testData, expResult)");
		methodwitharguments.put("VERIFYELEMENTSTEXTVALUES",
				"catsAction.verifyElementsTextValues(objectReference, testData, expResult)");
		methodwitharguments.put("VERIFYELEMENTTEXTLENGTH", "catsAction.verifyElementTextLength(objectReference, expResult)");
		methodwitharguments.put("VERIFYELEMENTVALUELENGTH",
				"catsAction.verifyElementValueLength(objectReference, expResult)");
		methodwitharguments.put("VERIFYELEMENTWIDTH", "catsAction.verifyElementWidth(objectReference, expResult)");
		methodwitharguments.put("VERIFYHEIGHT", "catsAction.verifyHeight(objectReference, expResult)");
		// VERIFYIMAGELOADED passes objectReference alone. VERIFYIMAGESRC, VERIFYIMAGESRCEXIST and
		// VERIFYIMGALT pass expResult alone, and VERIFYIMAGESRCOBJ passes both.
		methodwitharguments.put("VERIFYIMAGELOADED", "catsAction.verifyImageLoaded(objectReference)");
		methodwitharguments.put("VERIFYIMAGESRC", "catsAction.verifyImageSrc(expResult)");
		methodwitharguments.put("VERIFYIMAGESRCEXIST", "catsAction.verifyImageSrcExist(expResult)");
		methodwitharguments.put("VERIFYIMAGESRCOBJ", "catsAction.verifyImageSrcObj(objectReference, expResult)");
		// VERIFYIMAGEVARIATION passes objectReference, testData and expResult. Its offline variant
		// has no objectReference and passes only testData and expResult.
		methodwitharguments.put("VERIFYIMAGEVARIATION",
				"catsAction.verifyImageVariation(objectReference, testData, expResult)");
		methodwitharguments.put("VERIFYIMAGEVARIATIONOFFLINE",
				"catsAction.verifyImageVariationOffline(testData, expResult)");
		methodwitharguments.put("VERIFYIMGALT", "catsAction.verifyImgAlt(expResult)");
		// Every VERIFYLAYOUT entry starts with objectReference and ends with expResult.
		// VERIFYLAYOUTABOVE, VERIFYLAYOUTINSIDE and VERIFYLAYOUTOVERLAP have no testData between
		// them.
		methodwitharguments.put("VERIFYLAYOUTABOVE", "catsAction.verifyLayoutabove(objectReference, expResult)");
		methodwitharguments.put("VERIFYLAYOUTALIGNEDHORIZONTALLY",
				"catsAction.verifyLayoutAlignedHorizontally(objectReference, testData, expResult)");
		methodwitharguments.put("VERIFYLAYOUTALIGNEDVERTICALLY",
				"catsAction.verifyLayoutAlignedVertically(objectReference, testData, expResult)");
		methodwitharguments.put("VERIFYLAYOUTBELOW", "catsAction.verifyLayoutBelow(objectReference, testData, expResult)");
		methodwitharguments.put("VERIFYLAYOUTCENTERED",
				"catsAction.verifyLayoutCentered(objectReference, testData, expResult)");
		methodwitharguments.put("VERIFYLAYOUTGRID", "catsAction.verifyLayoutGrid(objectReference, testData, expResult)");
		methodwitharguments.put("VERIFYLAYOUTINSIDE", "catsAction.verifyLayoutInside(objectReference, expResult)");
		methodwitharguments.put("VERIFYLAYOUTLEFT", "catsAction.verifyLayoutLeft(objectReference, testData, expResult)");
		methodwitharguments.put("VERIFYLAYOUTOBJECTPAIR",
				"catsAction.verifyLayoutObjectPair(objectReference, testData, expResult)");
		methodwitharguments.put("VERIFYLAYOUTOVERLAP", "catsAction.verifyLayoutOverlap(objectReference, expResult)");
		methodwitharguments.put("VERIFYLAYOUTRIGHT", "catsAction.verifyLayoutRight(objectReference, testData, expResult)");
		// VERIFYLINKEXIST passes testData and expResult. VERIFYLINKTEXTBYINDEX and the two
		// partial-link-text keywords pass expResult alone.
		methodwitharguments.put("VERIFYLINKEXIST", "catsAction.verifyLinkExist(testData, expResult)");
		methodwitharguments.put("VERIFYLINKTEXTBYINDEX", "catsAction.verifyLinkTextByIndex(expResult)");
		// VERIFYNUMERICVALUES passes three parameters, and VERIFYPAGEBROKENLINKS passes
		// objectReference alone.
		methodwitharguments.put("VERIFYNUMERICVALUES",
				"catsAction.verifyNumericValues(objectReference, testData, expResult)");
		methodwitharguments.put("VERIFYPAGEBROKENLINKS", "catsAction.verifyPageBrokenLinks(objectReference)");
		methodwitharguments.put("VERIFYPARTIALLINKTEXTATINDEXEXIST",
				"catsAction.verifyPartialLinkTextAtIndexExist(expResult)");
		methodwitharguments.put("VERIFYPARTIALLINKTEXTEXIST", "catsAction.verifyPartialLinkTextExist(expResult)");
		methodwitharguments.put("VERIFYPARTTEXTPRESENT", "catsAction.verifyPartTextPresent(objectReference, expResult)");
		// The regex attribute and CSS checks pass objectReference, testData and expResult.
		// VERIFYREGEXPATTERNTEXT passes objectReference and expResult. VERIFYREGEXVARIABLEVALUE
		// passes testData and expResult and names no element.
		methodwitharguments.put("VERIFYREGEXPATTERNATTRIBUTEVALUE",
				"catsAction.verifyRegexPatternAttributeValue(objectReference, testData, expResult)");
		methodwitharguments.put("VERIFYREGEXPATTERNCSSVALUE",
				"catsAction.verifyRegexPatternCSSValue(objectReference, testData, expResult)");
		methodwitharguments.put("VERIFYREGEXPATTERNTEXT", "catsAction.verifyRegexPatternText(objectReference, expResult)");
		methodwitharguments.put("VERIFYREGEXVARIABLEVALUE", "catsAction.verifyRegexVariableValue(testData, expResult)");
		// VERIFYRELATIVEVALUES passes testData and expResult.
		methodwitharguments.put("VERIFYRELATIVEVALUES", "catsAction.verifyRelativeValues(testData, expResult)");
		// The text checks pass objectReference and expResult, with three exceptions.
		// VERIFYTEXTEXIST passes expResult alone, and VERIFYTEXTISEMPTY and VERIFYTEXTISNOTEMPTY
		// pass objectReference alone.
		methodwitharguments.put("VERIFYTEXT", "catsAction.verifyText(objectReference, expResult)");
		methodwitharguments.put("VERIFYTEXTCONTAINS", "catsAction.verifyTextContains(objectReference, expResult)");
		methodwitharguments.put("VERIFYTEXTEXIST", "catsAction.verifyTextExist(expResult)");
		methodwitharguments.put("VERIFYTEXTIGNORECASE", "catsAction.verifyTextIgnoreCase(objectReference, expResult)");
		methodwitharguments.put("VERIFYTEXTISEMPTY", "catsAction.verifyTextIsEmpty(objectReference)");
		methodwitharguments.put("VERIFYTEXTISNOTEMPTY", "catsAction.verifyTextIsNotEmpty(objectReference)");
		methodwitharguments.put("VERIFYTEXTNOTASEXPECTED", "catsAction.verifyTextNotAsExpected(objectReference, expResult)");
		// VERIFYTITLE and VERIFYURL pass expResult alone, and VERIFYVALUE and VERIFYVALUEJS add
		// objectReference ahead of it.
		methodwitharguments.put("VERIFYTITLE", "catsAction.verifyTitle(expResult)");
		methodwitharguments.put("VERIFYURL", "catsAction.verifyURL(expResult)");
		methodwitharguments.put("VERIFYVALUE", "catsAction.verifyValue(objectReference, expResult)");
		methodwitharguments.put("VERIFYVALUEJS", "catsAction.verifyValueJS(objectReference, expResult)");
		// The three variable-value checks pass testData then expResult and name no element.
		methodwitharguments.put("VERIFYVARIABLEVALUE", "catsAction.verifyVariableValue(testData, expResult)");
		methodwitharguments.put("VERIFYVARIABLEVALUECONTAINS",
				"catsAction.verifyVariableValueContains(testData, expResult)");
		methodwitharguments.put("VERIFYVARIABLEVALUECONTAINSIGNORECASE",
				"catsAction.verifyVariableValueContainsIgnoreCase(testData, expResult)");
		methodwitharguments.put("VERIFYWIDTH", "catsAction.verifyWidth(objectReference, expResult)");
		// WAIT passes testData alone, and WAITTILLCSSDISPLAYED pairs objectReference with
		// testData.
		methodwitharguments.put("WAIT", "catsAction.wait(testData)");
		methodwitharguments.put("WAITTILLCSSDISPLAYED", "catsAction.waitTillCSSDisplayed(objectReference, testData)");
		// WAITUNTIL and its attribute and CSS variants pass objectReference, testData and
		// expResult. The display and not-display variants have no expResult.
		methodwitharguments.put("WAITUNTIL", "catsAction.waitUntil(objectReference, testData, expResult)");
		methodwitharguments.put("WAITUNTILATTRIBUTEVALUE",
				"catsAction.waitUntilAttributeValue(objectReference, testData, expResult)");
		methodwitharguments.put("WAITUNTILCSSVALUE",
				"catsAction.waitUntilCSSValue(objectReference, testData, expResult)");
		methodwitharguments.put("WAITUNTILELEMENTDISPLAY",
				"catsAction.waitUntilElementDisplay(objectReference, testData)");
		methodwitharguments.put("WAITUNTILELEMENTNOTDISPLAY",
				"catsAction.waitUntilElementNotDisplay(objectReference, testData)");
		// Most WIN keywords start with objectReference. WINACTIVATE, the control check and uncheck
		// entries and the window and process waits pass it alone.
		methodwitharguments.put("WINACTIVATE", "catsAction.winActivate(objectReference)");
		methodwitharguments.put("WINCLOSE", "catsAction.winClose(objectReference, testData)");
		// WINCONTROLCHECK and WINCONTROLUNCHECK pass objectReference alone, and the other
		// WINCONTROL keywords add testData after it.
		methodwitharguments.put("WINCONTROLCHECK", "catsAction.winControlCheck(objectReference)");
		methodwitharguments.put("WINCONTROLCLICK", "catsAction.winControlClick(objectReference, testData)");
		methodwitharguments.put("WINCONTROLSELECTLISTBOX", "catsAction.winControlSelectListBox(objectReference, testData)");
		methodwitharguments.put("WINCONTROLSWITCHTAB", "catsAction.winControlSwitchTab(objectReference, testData)");
		methodwitharguments.put("WINCONTROLTYPE", "catsAction.winControlType(objectReference, testData)");
		methodwitharguments.put("WINCONTROLTYPESPECIAL", "catsAction.winControlTypeSpecial(objectReference, testData)");
		methodwitharguments.put("WINCONTROLUNCHECK", "catsAction.winControlUnCheck(objectReference)");
		// Every WINGET keyword passes objectReference then testData. WINGETLISTVIEWITEMSTEXT and
		// WINGETTREEVIEWITEMCOUNT also add expResult at the end.
		methodwitharguments.put("WINGETCONTROLCURRENTLINE", "catsAction.winGetControlCurrentLine(objectReference, testData)");
		methodwitharguments.put("WINGETCONTROLEDITBOXTEXT", "catsAction.winGetControlEditBoxText(objectReference, testData)");
		methodwitharguments.put("WINGETCONTROLHEIGHT", "catsAction.winGetControlHeight(objectReference, testData)");
		methodwitharguments.put("WINGETCONTROLLINECOUNT", "catsAction.winGetControlLineCount(objectReference, testData)");
		methodwitharguments.put("WINGETCONTROLLINETEXT", "catsAction.winGetControlLineText(objectReference, testData)");
		methodwitharguments.put("WINGETCONTROLLISTBOXSELECTEDITEM",
				"catsAction.winGetControlListBoxSelectedItem(objectReference, testData)");
		methodwitharguments.put("WINGETCONTROLLOCATION", "catsAction.winGetControlLocation(objectReference, testData)");
		methodwitharguments.put("WINGETCONTROLPOSX", "catsAction.winGetControlPosX(objectReference, testData)");
		methodwitharguments.put("WINGETCONTROLPOSY", "catsAction.winGetControlPosY(objectReference, testData)");
		methodwitharguments.put("WINGETCONTROLRECT", "catsAction.winGetControlRect(objectReference, testData)");
		methodwitharguments.put("WINGETCONTROLSIZE", "catsAction.winGetControlSize(objectReference, testData)");
		methodwitharguments.put("WINGETCONTROLTEXT", "catsAction.winGetControlText(objectReference, testData)");
		methodwitharguments.put("WINGETCONTROLWIDTH", "catsAction.winGetControlWidth(objectReference, testData)");
		methodwitharguments.put("WINGETLISTVIEWCOLUMNCOUNT",
				"catsAction.winGetListViewColumnCount(objectReference, testData)");
		methodwitharguments.put("WINGETLISTVIEWFIRSTSELINDEX",
				"catsAction.winGetListViewFirstSelIndex(objectReference, testData)");
		methodwitharguments.put("WINGETLISTVIEWITEMSCOUNT",
				"catsAction.winGetListViewItemsCount(objectReference, testData)");
		methodwitharguments.put("WINGETLISTVIEWITEMSTEXT",
				"catsAction.winGetListViewItemsText(objectReference, testData, expResult)");
		methodwitharguments.put("WINGETLISTVIEWSELECTCOUNT",
				"catsAction.winGetListViewSelectCount(objectReference, testData)");
		methodwitharguments.put("WINGETTREEVIEWITEMCOUNT",
				"catsAction.winGetTreeViewItemCount(objectReference, testData, expResult)");
		methodwitharguments.put("WINGETWINDOWHEIGHT", "catsAction.winGetWindowHeight(objectReference, testData)");
		methodwitharguments.put("WINGETWINDOWLOCATION", "catsAction.winGetWindowLocation(objectReference, testData)");
		methodwitharguments.put("WINGETWINDOWPOSX", "catsAction.winGetWindowPosX(objectReference, testData)");
		methodwitharguments.put("WINGETWINDOWPOSY", "catsAction.winGetWindowPosY(objectReference, testData)");
		methodwitharguments.put("WINGETWINDOWRECT", "catsAction.winGetWindowRect(objectReference, testData)");
		methodwitharguments.put("WINGETWINDOWSIZE", "catsAction.winGetWindowSize(objectReference, testData)");
		methodwitharguments.put("WINGETWINDOWWIDTH", "catsAction.winGetWindowWidth(objectReference, testData)");
		// WINKILL passes objectReference and testData, the same pair as WINCLOSE.
		methodwitharguments.put("WINKILL", "catsAction.winKill(objectReference, testData)");
		// The list-view select and deselect keywords, WINSELECTMENUITEM and the tree-view actions
		// below pass objectReference then testData.
		methodwitharguments.put("WINLISTVIEWDESELECT", "catsAction.winListViewDeSelect(objectReference, testData)");
		methodwitharguments.put("WINLISTVIEWSELECT", "catsAction.winListViewSelect(objectReference, testData)");
		// WINPRINTLIST is the only WIN keyword whose call has an empty argument list.
		methodwitharguments.put("WINPRINTLIST", "catsAction.winPrintList()");
		// The process and run keywords name no element. WINPROCESSCLOSE, WINPROCESSCLOSEALL and
		// WINRUNANDWAIT pass testData, and WINRUN adds expResult.
		methodwitharguments.put("WINPROCESSCLOSE", "catsAction.winProcessClose(testData)");
		methodwitharguments.put("WINPROCESSCLOSEALL", "catsAction.winProcessCloseAll(testData)");
		methodwitharguments.put("WINRUN", "catsAction.winRun(testData, expResult)");
		methodwitharguments.put("WINRUNANDWAIT", "catsAction.winRunAndWait(testData)");
		methodwitharguments.put("WINSELECTMENUITEM", "catsAction.winSelectMenuItem(objectReference, testData)");
		// WINSETWINDOWSTATE passes objectReference alone.
		methodwitharguments.put("WINSETWINDOWSTATE", "catsAction.winSetWindowState(objectReference)");
		methodwitharguments.put("WINTREEVIEWCHECK", "catsAction.winTreeViewCheck(objectReference, testData)");
		methodwitharguments.put("WINTREEVIEWCOLLAPSE", "catsAction.winTreeViewCollapse(objectReference, testData)");
		methodwitharguments.put("WINTREEVIEWEXPAND", "catsAction.winTreeViewExpand(objectReference, testData)");
		methodwitharguments.put("WINTREEVIEWSELECT", "catsAction.winTreeViewSelect(objectReference, testData)");
		methodwitharguments.put("WINTREEVIEWUNCHECK", "catsAction.winTreeViewUnCheck(objectReference, testData)");
		// WIN verify keywords that check a control's state pass objectReference alone. Those that
		// compare text, list-view items or tree-view items add expResult. WINVERIFYPROCESSEXISTS
		// passes expResult without an element.
		methodwitharguments.put("WINVERIFYCONTROLCHECKED", "catsAction.winVerifyControlChecked(objectReference)");
		methodwitharguments.put("WINVERIFYCONTROLDISABLED", "catsAction.winVerifyControlDisabled(objectReference)");
		methodwitharguments.put("WINVERIFYCONTROLEDITBOXREGEXTEXT",
				"catsAction.winVerifyControlEditBoxRegexText(objectReference, expResult)");
		methodwitharguments.put("WINVERIFYCONTROLEDITBOXTEXT",
				"catsAction.winVerifyControlEditBoxText(objectReference, expResult)");
		methodwitharguments.put("WINVERIFYCONTROLENABLED", "catsAction.winVerifyControlEnabled(objectReference)");
		methodwitharguments.put("WINVERIFYCONTROLREGEXTEXT", "catsAction.winVerifyControlRegexText(objectReference, expResult)");
		methodwitharguments.put("WINVERIFYCONTROLTEXT", "catsAction.winVerifyControlText(objectReference, expResult)");
		methodwitharguments.put("WINVERIFYCONTROLUNCHECKED", "catsAction.winVerifyControlUnChecked(objectReference)");
		methodwitharguments.put("WINVERIFYLISTVIEWITEMSEXIST",
				"catsAction.winVerifyListViewItemsExist(objectReference, expResult)");
		methodwitharguments.put("WINVERIFYPROCESSEXISTS", "catsAction.winVerifyProcessExists(expResult)");
		methodwitharguments.put("WINVERIFYTREEVIEWEXISTS",
				"catsAction.winVerifyTreeViewExists(objectReference, expResult)");
		methodwitharguments.put("WINVERIFYTREEVIEWISCHECKED",
				"catsAction.winVerifyTreeViewIsChecked(objectReference, expResult)");
		methodwitharguments.put("WINVERIFYTREEVIEWISUNCHECKED",
				"catsAction.winVerifyTreeViewIsUnChecked(objectReference, expResult)");
		// WINVERIFYWINDOWEXIST, WINWAIT and the two process-wait keywords pass objectReference
		// alone.
		methodwitharguments.put("WINVERIFYWINDOWEXIST", "catsAction.winVerifyWindowExist(objectReference)");
		methodwitharguments.put("WINWAIT", "catsAction.winWait(objectReference)");
		methodwitharguments.put("WINWAITFORPROCESSTOCLOSE", "catsAction.winWaitForProcessToClose(objectReference)");
		methodwitharguments.put("WINWAITFORPROCESSTOEXIST", "catsAction.winWaitForProcessToExist(objectReference)");
		// Most XML keywords pass expResult, servSource and svcConfig in that order; XMLGETNODES,
		// for example, yields "catsAction.xmlGetNodes(expResult, servSource, svcConfig)". The
		// replace and attribute-value entries put testData first.
		methodwitharguments.put("XMLGETFIRSTNODE", "catsAction.xmlGetFirstNode(expResult, servSource, svcConfig)");
		methodwitharguments.put("XMLGETLASTNODE", "catsAction.xmlGetLastNode(expResult, servSource, svcConfig)");
		methodwitharguments.put("XMLGETNODECHILDCOUNT",
				"catsAction.xmlGetNodeChildCount(expResult, servSource, svcConfig)");
		methodwitharguments.put("XMLGETNODES", "catsAction.xmlGetNodes(expResult, servSource, svcConfig)");
		methodwitharguments.put("XMLGETNODESVALUE", "catsAction.xmlGetNodesValue(expResult, servSource, svcConfig)");
		// XMLGETNODEVALUE passes testData, servSource and svcConfig, with no expResult.
		methodwitharguments.put("XMLGETNODEVALUE", "catsAction.xmlGetNodeValue(testData, servSource, svcConfig)");
		methodwitharguments.put("XMLGETNODEVALUES", "catsAction.xmlGetNodeValues(expResult, servSource, svcConfig)");
		// Both XML replace keywords pass four parameters: testData, expResult, servSource and
		// svcConfig.
		methodwitharguments.put("XMLREPLACENODEATTRIBUTEVALUES",
				"catsAction.xmlReplaceNodeAttributeValues(testData, expResult, servSource, svcConfig)");
		methodwitharguments.put("XMLREPLACENODEVALUES",
				"catsAction.xmlReplaceNodeValues(testData, expResult, servSource, svcConfig)");
		methodwitharguments.put("XMLVERIFYHASCHILDNODES",
				"catsAction.xmlVerifyHasChildNodes(expResult, servSource, svcConfig)");
		// XMLVERIFYISWELLFORMATED is the one XML entry without svcConfig; it passes expResult and
		// servSource.
		methodwitharguments.put("XMLVERIFYISWELLFORMATED", "catsAction.xmlVerifyIsWellFormated(expResult, servSource)");
		methodwitharguments.put("XMLVERIFYNODEATTRIBUTEEXIST",
				"catsAction.xmlVerifyNodeAttributeExist(expResult, servSource, svcConfig)");
		// XMLVERIFYNODEATTRIBUTEVALUE and its IsEmpty variant also pass the four parameters
		// testData, expResult, servSource and svcConfig.
		methodwitharguments.put("XMLVERIFYNODEATTRIBUTEVALUE",
				"catsAction.xmlVerifyNodeAttributeValue(testData, expResult, servSource, svcConfig)");
		methodwitharguments.put("XMLVERIFYNODEATTRIBUTEVALUEISEMPTY",
				"catsAction.xmlVerifyNodeAttributeValueIsEmpty(testData, expResult, servSource, svcConfig)");
		methodwitharguments.put("XMLVERIFYNODECOUNT", "catsAction.xmlVerifyNodeCount(expResult, servSource, svcConfig)");
		methodwitharguments.put("XMLVERIFYNODEEXIST", "catsAction.xmlVerifyNodeExist(expResult, servSource, svcConfig)");
		methodwitharguments.put("XMLVERIFYNODESEXIST", "catsAction.xmlVerifyNodesExist(expResult, servSource, svcConfig)");
		methodwitharguments.put("XMLVERIFYNODESIBLINGCOUNT",
				"catsAction.xmlVerifyNodeSiblingCount(expResult, servSource, svcConfig)");
		methodwitharguments.put("XMLVERIFYNODESVALUE", "catsAction.xmlVerifyNodesValue(expResult, servSource, svcConfig)");
		methodwitharguments.put("XMLVERIFYNODEVALUEISEMPTY",
				"catsAction.xmlVerifyNodeValueIsEmpty(expResult, servSource, svcConfig)");
		methodwitharguments.put("XMLVERIFYPARENTNODENAME",
				"catsAction.xmlVerifyParentNodeName(expResult, servSource, svcConfig)");
		// ZIPCOMPRESS and ZIPEXTRACT pass testData then expResult. These are the last puts, so
		// once the block ends the first branch of getValueBasedOnKey can match every keyword put
		// above.
		methodwitharguments.put("ZIPCOMPRESS", "catsAction.zipCompress(testData, expResult)");
		methodwitharguments.put("ZIPEXTRACT", "catsAction.zipExtract(testData, expResult)");
	}

}
