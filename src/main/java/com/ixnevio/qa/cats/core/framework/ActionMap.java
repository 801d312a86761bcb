/*
 * Turns an action keyword into a registered name string. A static block fills one shared HashMap
 * once. get(String) uppercases the caller's keyword and does an exact lookup, and get() returns
 * the map itself. Values are either bare names or a lowercase group prefix plus a dot and a name,
 * such as ftp., io. or services. Many keys are aliases that repeat another key's value, so several
 * keywords can reach one name.
 */
package com.ixnevio.qa.cats.core.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Static lookup table from an action keyword to the name string registered for it. It is filled
 * once, in the static block, when the class initializes, and has no instances. Several keys may
 * share one value, and a value need not echo its key.
 */
public class ActionMap {

	/**
	 * Private so the class cannot be instantiated; all access goes through the static get methods.
	 */
	private ActionMap() {

	}

	/**
	 * A plain HashMap, so get() iterates in no particular order, not in the order of the put calls
	 * below. When a key is put twice, the later put replaces the earlier value.
	 */
	private static Map<String, String> actionMap = new HashMap<String, String>();

	static {
		// LocalAction
		actionMap.put("ITERATEARRAY", "IterateArray");
		// The JVM runs this static block once, while it initializes the class. Other threads wait
		// for that to finish before they can call get() or get(String), so they see the table
		// fully built.
		actionMap.put("ITERATEMAP", "IterateMap");
		// Uppercasing is the only normalization a lookup does. get("print") and get("Print") both
		// reach Print, but "print " with a trailing space matches no key.
		actionMap.put("PRINT", "Print");
		// ZIPEXTRACT and ZIPCOMPRESS each return a bare Zip name with no dot prefix, unlike the
		// ftp., io. and sftp. values further down.
		actionMap.put("ZIPEXTRACT", "ZipExtract");
		actionMap.put("ZIPCOMPRESS", "ZipCompress");
		// The key here is whatever ActionName.PDFCONTENTCOMPARE holds, not a literal. get(String)
		// finds it only if that value is already all uppercase, because the lookup uppercases the
		// requested name and nothing else.
		actionMap.put(ActionName.PDFCONTENTCOMPARE, "PdfContentCompare");
		// If ActionName.PDFIMAGECOMPARE held the same string as ActionName.PDFCONTENTCOMPARE, this
		// put would replace PdfContentCompare, since a HashMap keeps one value per key.
		actionMap.put(ActionName.PDFIMAGECOMPARE, "PdfImageCompare");
		// WEBTABLESORT and VERIFYWEBTABLESORTING are separate keys with separate values, and the
		// table does not link them in any way.
		actionMap.put("WEBTABLESORT", "WebTableSort");
		actionMap.put("VERIFYWEBTABLESORTING", "VerifyWebTableSorting");
		// Keys may contain a dot, as here and in the MQ. group. Lookup is an exact string match
		// after uppercasing, so the name passed in must include the dot, e.g. "mq.getQueueDepth"
		// matches MQ.GETQUEUEDEPTH.
		actionMap.put("UTIL.COMPAREVALUES", "util.CompareValues");
		// VERIFYIMAGEVARIATION and VERIFYIMAGEVARIATIONOFFLINE share a prefix but are matched
		// whole. The longer keyword never falls back to the shorter one, and the reverse never
		// happens either.
		actionMap.put("VERIFYIMAGEVARIATION", "VerifyImageVariation");
		actionMap.put("VERIFYIMAGEVARIATIONOFFLINE", "VerifyImageVariationOffline");
		// Only the requested name is uppercased. The value comes back exactly as stored, so
		// HtmlContentParser keeps its mixed case.
		actionMap.put("HTMLCONTENTPARSER", "HtmlContentParser");

		// Appium-Android
		actionMap.put("ANDROIDAPPINSTALL", "AndroidAppInstall");
		// Install and uninstall are two independent keys. Nothing here ties one to the other or
		// orders calls between them.
		actionMap.put("ANDROIDAPPUNINSTALL", "AndroidAppUninstall");
		actionMap.put("ANDROIDKEYEVENT", "AndroidKeyEvent");
		actionMap.put("ANDROIDREBOOTDEVICE", "AndroidRebootDevice");
		// ANDROIDSCROLLTILLTEXT returns AndroidAppScrollToText, with different words from its key.
		// To find which name a keyword yields, search the values, not the keys.
		actionMap.put("ANDROIDSCROLLTILLTEXT", "AndroidAppScrollToText");
		actionMap.put("ANDROIDSWIPE", "AndroidSwipe");
		actionMap.put("ANDROIDSWIPEFROMELEMENT", "AndroidSwipeFromElement");
		// SENDANDROIDKEY gives SendAndroidKeyEvent, while ANDROIDKEYEVENT gives AndroidKeyEvent.
		// The two keywords lead to different names.
		actionMap.put("SENDANDROIDKEY", "SendAndroidKeyEvent");

		// BrowserMobProxy
		actionMap.put("PROXYSTART", "ProxyStart");
		// PROXYSTART and PROXYEND are plain entries. The table holds no state about whether a
		// start came before an end.
		actionMap.put("PROXYEND", "ProxyEnd");

		// Analytics
		actionMap.put("ANALYTICSVERIFYTAGFROM", "AnalyticsVerifyTagFrom");
		// ANALYTICSVERIFYTAGFROM and ANALYTICSVERIFYTAG are each matched whole. ANALYTICSSTART and
		// ANALYTICSEND appear only in the section near the end.
		actionMap.put("ANALYTICSVERIFYTAG", "AnalyticsVerifyTag");

		// DeQue - Axe Core
		actionMap.put("AXECHECKFULLPAGE", "AxeCheckFullPage");
		// AXECHECKFULLPAGEBYURL adds BYURL to AXECHECKFULLPAGE. Its value keeps the capitals of
		// URL, giving AxeCheckFullPageByURL.
		actionMap.put("AXECHECKFULLPAGEBYURL", "AxeCheckFullPageByURL");

		// Cookie
		actionMap.put("COOKIESDELETE", "CookiesDelete");
		// COOKIESDELETE can also be reached as DELETECOOKIES, which is put in the alias section.
		// Both return the same CookiesDelete string.
		actionMap.put("COOKIEGETDETAILBYNAME", "CookieGetDetailByName");
		actionMap.put("COOKIEGETDETAILBYREGEXNAME", "CookieGetDetailByRegexName");
		actionMap.put("COOKIEGETVALUEBYNAME", "CookieGetValueByName");
		actionMap.put("COOKIEGETVALUEBYREGEXNAME", "CookieGetValueByRegexName");
		actionMap.put("COOKIESEXPORT", "CookiesExport");
		actionMap.put("COOKIESIMPORT", "CookiesImport");

		// Selenium Web
		actionMap.put("ACCEPTALERT", "AcceptAlert");
		// Values may keep an all-capital acronym, as AEMCompEditorMove does. The key is matched in
		// uppercase, but the value comes back as written.
		actionMap.put("AEMCOMPEDITORMOVE", "AEMCompEditorMove");
		actionMap.put("AEMCOMPFINDERIMAGEDRAGDROP", "AEMCompFinderImageDragDrop");
		actionMap.put("AEMCOMPFINDERIMAGEMOVETOTOP", "AEMCompFinderImageMoveToTop");
		actionMap.put("CALLCUSTOMTESTCASE", "CallCustomTestCase");
		actionMap.put("SCREENCAPTURE", "ScreenCapture");
		actionMap.put("FULLPAGESCREENCAPTURE", "FullPageScreenCapture");
		actionMap.put("CALLJAVASCRIPT", "CallJavaScript");
		actionMap.put("CALLPYTHONSCRIPT", "CallPythonScript");
		// CALLRUBYSCRIPT returns CallJRubyScript, so the returned name has a J that the keyword
		// does not.
		actionMap.put("CALLRUBYSCRIPT", "CallJRubyScript");
		// The key is spelled CALLVBSRIPT and the value CallVBScript. The lookup compares the
		// uppercased input with the key exactly, so a keyword must follow the key's spelling to
		// reach this value.
		actionMap.put("CALLVBSRIPT", "CallVBScript");
		actionMap.put("CLEARFIELD", "ClearField");
		// CLICK matches only the exact keyword. CLICKJS, CLICKAT and the other keys that start
		// with CLICK are separate entries, because HashMap compares whole strings and never falls
		// back to a prefix.
		actionMap.put("CLICK", "Click");
		// The lookup key and the returned name are independent strings. CLICKAT gives ClickAction
		// and REFRESH gives PageRefresh, so renaming a value does not change which keyword a
		// script uses.
		actionMap.put("CLICKAT", "ClickAction");
		// CLICKEXACTSUBELEMENT gives ClickOnExactSubElement, while CLICKONSUBELEMENT gives
		// ClickOnIgnoreCaseSubElement. The key containing On is not the one whose value says
		// Exact.
		actionMap.put("CLICKEXACTSUBELEMENT", "ClickOnExactSubElement");
		actionMap.put("CLICKIMAGELINKBYALTTEXT", "ClickImageLinkByAltText");
		// CLICKIMAGEBYATTRIBUTE and the later alias CLICKIMAGESRC both return
		// ClickImageSrcAttribute.
		actionMap.put("CLICKIMAGEBYATTRIBUTE", "ClickImageSrcAttribute");
		actionMap.put("CLICKJS", "ClickJS");
		// CLICKONLINK also has the alias CLICKLINK near the end. CLICKPARTIALLINK and the later
		// CLICKONPARTIALLINK likewise both give ClickOnPartialLink.
		actionMap.put("CLICKONLINK", "ClickOnLink");
		actionMap.put("CLICKMULTIPLETIMES", "ClickMultipleTimes");
		actionMap.put("CLICKNCLICKLINK", "ClickNClickLink");
		actionMap.put("CLICKNCLICKPARTIALLINK", "ClickNClickPartialLink");
		actionMap.put("CLICKONINDEXSUBELEMENT", "ClickOnIndexSubElement");
		actionMap.put("CLICKONSUBELEMENT", "ClickOnIgnoreCaseSubElement");
		actionMap.put("CLICKPARTIALLINK", "ClickOnPartialLink");
		actionMap.put("CLICKRANDOM", "ClickRandom");
		actionMap.put("CLOSECHILDWINDOW", "CloseChildWindow");
		actionMap.put("CLOSEUNUSEDWINDOWS", "CloseUnusedWindows");
		actionMap.put("CLOSEWINDOW", "CloseWindow");
		actionMap.put("CONFIRMALERT", "ConfirmAlert");
		actionMap.put("DATEOPERATIONS", "DateOperations");
		actionMap.put("DISMISSALERT", "DismissAlert");
		actionMap.put("DIVSCROLLBAR", "DivScrollBar");
		actionMap.put("DOUBLECLICK", "DoubleClick");
		actionMap.put("DRAGANDDROP", "DragAndDrop");
		// ENTER returns EnterData, not Enter. ENTERAPPEND, ENTERDATAJS and ENTERPRESS are distinct
		// keys, and none of them gives EnterData.
		actionMap.put("ENTER", "EnterData");
		actionMap.put("ENTERAPPEND", "EnterAppend");
		actionMap.put("ENTERDATAJS", "EnterDataJS");
		actionMap.put("ENTERPRESS", "EnterPress");
		actionMap.put("ENTERTEXTINTOALERT", "EnterTextIntoAlert");
		actionMap.put("EXECUTEJAVASCRIPT", "ExecuteJavaScript");
		// EXPLICITWAIT gives ExplicitlyWait and IMPLICITWAIT gives ImplicitlyWait, so the key and
		// the value differ in word form. FLUENTWAIT gives FluentCustomWait.
		actionMap.put("EXPLICITWAIT", "ExplicitlyWait");
		actionMap.put("EXPLICITWAITJS", "ExplicitlyWaitJS");
		actionMap.put("FLUENTWAIT", "FluentCustomWait");
		actionMap.put("FRAMEDRAGANDDROP", "FrameDragAndDrop");
		// GETATTRIBUTEVALUE and VERIFYATTRIBUTEVALUE differ only in the leading verb, yet each
		// returns its own name.
		actionMap.put("GETATTRIBUTEVALUE", "GetAttributeValue");
		actionMap.put("GETPAGESOURCE", "GetPageSource");
		actionMap.put("GETRANDOMMAILID", "GetRandomMailId");
		actionMap.put("GETSUBSTRINGFROMSTRING", "GetSubstringFromString");
		// SWITCHWINDOWBYID and SWITCHWINDOWBYNAME are put again further down with the same values.
		// Those later puts win, so editing only these two lines changes nothing at runtime.
		actionMap.put("SWITCHWINDOWBYID", "SwitchWindowByID");
		actionMap.put("SWITCHWINDOWBYNAME", "SwitchWindowByName");
		actionMap.put("HOVER", "Hover");
		actionMap.put("HOVERJS", "HoverJS");
		// HOVERNCLICKSUBITEM gives HoverNClickSubLink, so the key and the value end in different
		// words.
		actionMap.put("HOVERNCLICKSUBITEM", "HoverNClickSubLink");
		actionMap.put("IMAGECOMPARISON", "ImageComparison");
		actionMap.put("IMPLICITWAIT", "ImplicitlyWait");
		actionMap.put("LAUNCHNEWDRIVER", "LaunchNewDriver");
		// LAUNCHSITE is also reached by MOBILELAUNCHSITE near the end. LAUNCHMOBILESITE maps to
		// its own value, LaunchMobileSite.
		actionMap.put("LAUNCHSITE", "LaunchSite");
		actionMap.put("MATHOPERATIONS", "MathOperations");
		actionMap.put("NAVIGATEBACK", "NavigateBack");
		actionMap.put("NAVIGATEFORWARD", "NavigateForward");
		actionMap.put("NAVIGATETO", "NavigateTo");
		// PAGELOADWAIT returns WaitPageLoad, with the words in the reverse order of the key.
		actionMap.put("PAGELOADWAIT", "WaitPageLoad");
		actionMap.put("QUIT", "Quit");
		actionMap.put("REFRESH", "PageRefresh");
		actionMap.put("RESETEXPECTEDCONDITION", "ResetExpectedCondition");
		// RESETORVARIABLE and SETORVARIABLE form a pair, as do RESETEXPECTEDCONDITION and
		// SETEXPECTEDCONDITION. The map records no link between the members of either pair.
		actionMap.put("RESETORVARIABLE", "ResetORVariable");
		actionMap.put("RIGHTMOUSECLICK", "RightMouseClick");
		actionMap.put("SCROLLDOWNBYOFFSET", "ScrollDownByOffset");
		actionMap.put("SCROLLINTOVIEW", "ScrollIntoView");
		actionMap.put("SCROLLPAGEDOWN", "ScrollPageDown");
		actionMap.put("SCROLLPAGEUP", "ScrollPageUp");
		actionMap.put("SCROLLUPBYOFFSET", "ScrollUpByOffset");
		actionMap.put("SELECTCHECKBOX", "SelectCheckbox");
		actionMap.put("SELECTELEMENTBYINDEX", "SelectElementByIndex");
		actionMap.put("SELECTELEMENTBYTEXT", "SelectElementByText");
		actionMap.put("SELECTELEMENTBYVALUE", "SelectElementByValue");
		actionMap.put("SELECTRANDOM", "SelectRandom");
		actionMap.put("SENDTAB", "SendTab");
		actionMap.put("SENDTABACTION", "SendTabAction");
		actionMap.put("SETATTRIBUTEVARIABLE", "SetAttributeVariable");
		actionMap.put("SETCSSVARIABLE", "SetCSSVariable");
		actionMap.put("SETELEMENTSCOUNTVARIABLE", "SetElementsCountVariable");
		actionMap.put("SETEXPECTEDCONDITION", "SetExpectedCondition");
		actionMap.put("SETORVARIABLE", "SetORVariable");
		actionMap.put("SETTDMREF", "SetTDMRef");
		// SETTDMREF and SETTDMREFVALUE are distinct keys matched whole, as are SETVARIABLE and
		// SETVARIABLEVALUE, so adding VALUE selects a different name.
		actionMap.put("SETTDMREFVALUE", "SetTDMRefValue");
		actionMap.put("SETVARIABLE", "SetVariable");
		actionMap.put("SETVARIABLEVALUE", "SetVariableValue");
		actionMap.put("SETVARIABLEREPROCESS", "SetVariableReProcess");
		actionMap.put("STRINGOPERATIONS", "StringOperations");
		actionMap.put("SWITCHDRIVER", "SwitchDriver");
		// SWITCHIFRAME gives SwitchFrame, dropping the lowercase i. SWITCHIFRAMELOCATOR and
		// SWITCHIFRAMENAME keep it, as SwitchiFrameByLocator and SwitchiFrameByName.
		actionMap.put("SWITCHIFRAME", "SwitchFrame");
		actionMap.put("SWITCHIFRAMELOCATOR", "SwitchiFrameByLocator");
		actionMap.put("SWITCHIFRAMENAME", "SwitchiFrameByName");
		actionMap.put("SWITCHTODEFAULT", "SwitchToDefault");
		// These two puts repeat keys that were already put. A HashMap keeps one entry per key, so
		// each of them counts once in the map's size.
		actionMap.put("SWITCHWINDOWBYID", "SwitchWindowByID");
		actionMap.put("SWITCHWINDOWBYNAME", "SwitchWindowByName");
		actionMap.put("SWITCHWINDOWBYTITLE", "SwitchWindowByTitle");
		actionMap.put("SWITCHWINDOWBYURL", "SwitchWindowByUrl");
		actionMap.put("UIDISTANCE", "UIDistance");
		// UNSELECTCHECKBOX returns UnSelectCheckbox with a capital S. Any string comparison
		// against this value must use that exact case.
		actionMap.put("UNSELECTCHECKBOX", "UnSelectCheckbox");
		actionMap.put("VERIFYALERTPRESENT", "VerifyAlertPresent");
		actionMap.put("VERIFYATTRIBUTEVALUE", "VerifyAttributeValue");
		actionMap.put("VERIFYCSSVALUE", "VerifyCSSValue");
		actionMap.put("VERIFYELEMENTHEIGHT", "VerifyElementHeight");
		actionMap.put("VERIFYELEMENTNOTPRESENT", "VerifyElementNotPresent");
		actionMap.put("VERIFYELEMENTPRESENT", "VerifyElementPresent");
		actionMap.put("VERIFYELEMENTSATTRIBUTEVALUE", "VerifyElementsAttributeValue");
		// VERIFYELEMENTSCOUNT is also the target of the alias GETELEMENTSIZE near the end, so a
		// keyword starting with GET returns this Verify name.
		actionMap.put("VERIFYELEMENTSCOUNT", "VerifyElementsCount");
		actionMap.put("VERIFYELEMENTSCSSVALUE", "VerifyElementsCSSValue");
		actionMap.put("VERIFYELEMENTSMATHOPERATION", "VerifyElementsMathOperation");
		actionMap.put("VERIFYELEMENTSSTRINGOPERATIONS", "VerifyElementsStringOperations");
		actionMap.put("VERIFYELEMENTSTEXTVALUES", "VerifyElementsTextValues");
		actionMap.put("VERIFYELEMENTTEXTLENGTH", "VerifyElementTextLength");
		actionMap.put("VERIFYELEMENTVALUELENGTH", "VerifyElementValueLength");
		actionMap.put("VERIFYELEMENTWIDTH", "VerifyElementWidth");
		actionMap.put("VERIFYHEIGHT", "VerifyHeight");
		actionMap.put("VERIFYIMAGELOADED", "VerifyImageLoaded");
		actionMap.put("VERIFYIMAGESRCEXIST", "VerifyImageSrcExist");
		// VERIFYIMAGEWITHSRCNLOCATOR gives VerifyImgWithSrcNLocator, shortening Image to Img.
		// VERIFYIMAGESRCOBJ further down reaches the same value.
		actionMap.put("VERIFYIMAGEWITHSRCNLOCATOR", "VerifyImgWithSrcNLocator");
		// VERIFYIMGATTRIBUTE gives VerifyImgAltAttribute, and the alias VERIFYIMGALT near the end
		// returns that same string.
		actionMap.put("VERIFYIMGATTRIBUTE", "VerifyImgAltAttribute");
		// Each VERIFYLAYOUT key returns a name that repeats the key word for word in mixed case.
		// For example, VERIFYLAYOUTOBJECTPAIR gives VerifyLayoutObjectPair.
		actionMap.put("VERIFYLAYOUTABOVE", "VerifyLayoutAbove");
		actionMap.put("VERIFYLAYOUTALIGNEDHORIZONTALLY", "VerifyLayoutAlignedHorizontally");
		actionMap.put("VERIFYLAYOUTALIGNEDVERTICALLY", "VerifyLayoutAlignedVertically");
		actionMap.put("VERIFYLAYOUTBELOW", "VerifyLayoutBelow");
		actionMap.put("VERIFYLAYOUTCENTERED", "VerifyLayoutCentered");
		actionMap.put("VERIFYLAYOUTGRID", "VerifyLayoutGrid");
		actionMap.put("VERIFYLAYOUTINSIDE", "VerifyLayoutInside");
		actionMap.put("VERIFYLAYOUTLEFT", "VerifyLayoutLeft");
		actionMap.put("VERIFYLAYOUTOBJECTPAIR", "VerifyLayoutObjectPair");
		actionMap.put("VERIFYLAYOUTOVERLAP", "VerifyLayoutOverlap");
		actionMap.put("VERIFYLAYOUTRIGHT", "VerifyLayoutRight");
		actionMap.put("VERIFYLINKEXIST", "VerifyLinkExist");
		// VERIFYLINKTEXTBYINDEX is also reached by CHECKINDEXLINKEXIST in the alias section.
		actionMap.put("VERIFYLINKTEXTBYINDEX", "VerifyLinkTextByIndex");
		actionMap.put("VERIFYNUMERICVALUES", "VerifyNumericValues");
		actionMap.put("VERIFYPAGEBROKENLINKS", "VerifyPageBrokenLinks");
		actionMap.put("VERIFYPAGEBROKENLINKSBYURL", "VerifyPageBrokenLinksByURL");
		actionMap.put("VERIFYPAGEBROKENIMAGESBYURL", "VerifyPageBrokenImagesByURL");
		actionMap.put("VERIFYPARTIALLINKTEXTATINDEXEXIST", "VerifyPartialLinkTextAtIndexExist");
		actionMap.put("VERIFYPARTIALLINKTEXTEXIST", "VerifyPartialLinkTextExist");
		// Three keys in all return VerifyPartTextPresent: this one and the two aliases in the
		// alias section.
		actionMap.put("VERIFYPARTTEXTPRESENT", "VerifyPartTextPresent");
		actionMap.put("VERIFYREGEXPATTERNATTRIBUTEVALUE", "VerifyRegexPatternAttributeValue");
		actionMap.put("VERIFYREGEXPATTERNCSSVALUE", "VerifyRegexPatternCSSValue");
		actionMap.put("VERIFYREGEXPATTERNTEXT", "VerifyRegexPatternText");
		actionMap.put("VERIFYREGEXVARIABLEVALUE", "VerifyRegexVariableValue");
		actionMap.put("VERIFYRELATIVEVALUES", "VerifyRelativeValues");
		// Three keys return VerifyText: VERIFYTEXT, VALIDATEEXACTTEXTPRESENT and VALIDATETEXT.
		actionMap.put("VERIFYTEXT", "VerifyText");
		actionMap.put("VERIFYTEXTCONTAINS", "VerifyTextContains");
		actionMap.put("VERIFYTEXTCONTAINSIGNORECASE", "VerifyTextContainsIgnoreCase");
		actionMap.put("VERIFYTEXTEXIST", "VerifyTextExist");
		// Four keys reach VerifyTextIgnoreCase: this one, VALIDATEPRODUCTONSEARCH,
		// VALIDATETEXTIGNORECASE and GETTEXTFROMELEMENT.
		actionMap.put("VERIFYTEXTIGNORECASE", "VerifyTextIgnoreCase");
		actionMap.put("VERIFYTEXTISEMPTY", "VerifyTextIsEmpty");
		actionMap.put("VERIFYTEXTISNOTEMPTY", "VerifyTextIsNotEmpty");
		// VERIFYTEXTNOTASEXPECTED shares its value with the alias VALIDATETEXTNOTEXPECTED.
		actionMap.put("VERIFYTEXTNOTASEXPECTED", "VerifyTextNotAsExpected");
		// VERIFYTITLE shares VerifyTitle with VALIDATETITLE.
		actionMap.put("VERIFYTITLE", "VerifyTitle");
		actionMap.put("VERIFYURL", "VerifyURL");
		actionMap.put("VERIFYVALUE", "VerifyValue");
		actionMap.put("VERIFYVALUEJS", "VerifyValueJS");
		actionMap.put("VERIFYVARIABLEVALUE", "VerifyVariableValue");
		actionMap.put("VERIFYVARIABLEVALUECONTAINS", "VerifyVariableValueContains");
		actionMap.put("VERIFYVARIABLEVALUECONTAINSIGNORECASE", "VerifyVariableValueContainsIgnoreCase");
		actionMap.put("VERIFYWIDTH", "VerifyWidth");
		// WAIT is matched whole, so it is never confused with WAITUNTIL or the WAITTILL keys; each
		// of those is its own entry.
		actionMap.put("WAIT", "Wait");
		// WAITTILLCSSVALUEDISPLAY can also be reached as WAITTILLCSSDISPLAYED, which is put near
		// the end.
		actionMap.put("WAITTILLCSSVALUEDISPLAY", "WaitTillCssValueDisplay");
		// WAITUNTILELEMENTDISPLAY and WAITUNTILELEMENTNOTDISPLAY each have a TILL alias near the
		// end that returns the same string.
		actionMap.put("WAITUNTILELEMENTDISPLAY", "WaitUntilElementDisplay");
		actionMap.put("WAITUNTILELEMENTNOTDISPLAY", "WaitUntilElementNotDisplay");
		actionMap.put("WAITUNTIL", "WaitUntil");
		actionMap.put("WAITUNTILATTRIBUTEVALUE", "WaitUntilAttributeValue");
		// The key says STYLE where the value says CSS. A keyword must match this key's spelling
		// exactly, after uppercasing, to reach WaitUntilCSSValue here.
		actionMap.put("WAITUNITILSTYLEVALUE", "WaitUntilCSSValue");
		// The REPORTRESULT keys return WriteResult names. The last word, INFO, WARN, PASS or FAIL,
		// carries over into the value in mixed case.
		actionMap.put("REPORTRESULTINFO", "WriteResultInfo");
		actionMap.put("REPORTRESULTWARN", "WriteResultWarn");
		actionMap.put("REPORTRESULTPASS", "WriteResultPass");
		actionMap.put("REPORTRESULTFAIL", "WriteResultFail");

		// db
		actionMap.put("RUNDBQUERY", "RunDBQuery");
		// GETROWCOUNT and GETCOLUMNCOUNT carry no DB prefix in either key or value, unlike the DB
		// query entries below them.
		actionMap.put("GETROWCOUNT", "GetRowCount");
		actionMap.put("GETCOLUMNCOUNT", "GetColumnCount");
		actionMap.put("DBCREATEQUERY", "DBCreateQuery");
		actionMap.put("DBSELECTQUERY", "DBSelectQuery");
		actionMap.put("DBUPDATEQUERY", "DBUpdateQuery");
		actionMap.put("DBDELETEQUERY", "DBDeleteQuery");
		actionMap.put("DBINSERTQUERY", "DBInsertQuery");

		// Mongo
		actionMap.put("CONVERTCATSMAPTOJSON", "ConvertCatsMaptoJson");
		// CONVERTCATSMAPTOJSON returns ConvertCatsMaptoJson, with a lowercase t in "to". Any
		// string comparison against this value must use that case.
		actionMap.put("MONGOCOUNTDOCUMENTS", "MongoCountDocuments");
		actionMap.put("MONGOCREATECOLLECTION", "MongoCreateCollection");
		actionMap.put("MONGODELETE", "MongoDelete");
		actionMap.put("MONGOINSERT", "MongoInsert");
		actionMap.put("MONGOSELECT", "MongoSelect");
		actionMap.put("MONGOUPDATE", "MongoUpdate");

		// Mobile Web Testing
		actionMap.put("MOBILECLICK", "MobileClick");
		// Every key in this group starts with MOBILE, and its value starts with Mobile.
		// LAUNCHMOBILESITE is the one exception: both its key and its value put Launch first.
		actionMap.put("MOBILECLICKBYLINKTEXT", "MobileClickByLinkText");
		actionMap.put("MOBILECLICKELEMENTBYINDEX", "MobileClickElementByIndex");
		actionMap.put("MOBILECLICKNCLICKLINK", "MobileClickNClickLink");
		actionMap.put("MOBILECLOSEAPP", "MobileCloseApp");
		actionMap.put("MOBILEENTERDATA", "MobileEnterData");
		actionMap.put("MOBILEENTERDATABYKEYPAD", "MobileEnterDataByKeypad");
		// MOBILEENTERPRESS is also reached by MOBILECLICKBYKBENTER in the alias section.
		actionMap.put("MOBILEENTERPRESS", "MobileEnterPress");
		actionMap.put("LAUNCHMOBILESITE", "LaunchMobileSite");
		actionMap.put("MOBILELONGPRESS", "MobileLongPress");
		actionMap.put("MOBILEQUIT", "MobileQuit");
		actionMap.put("MOBILESELECTCHECKBOX", "MobileSelectCheckbox");
		actionMap.put("MOBILESELECTELEMENTBYINDEX", "MobileSelectElementByIndex");
		actionMap.put("MOBILESELECTELEMENTBYVALUE", "MobileSelectElementByValue");
		actionMap.put("MOBILESELECTELEMENTBYLINKTEXT", "MobileSelectElementByLinkText");
		actionMap.put("MOBILESETVALUE", "MobileSetValue");
		actionMap.put("MOBILESWITCHCONTEXT", "MobileSwitchContext");
		actionMap.put("MOBILETAP", "MobileTap");
		actionMap.put("MOBILEUNSELECTCHECKBOX", "MobileUnSelectCheckbox");
		actionMap.put("MOBILEVERIFYLINKEXIST", "MobileVerifyLinkExist");
		actionMap.put("MOBILEVERIFYPARTIALLINKEXIST", "MobileVerifyPartialLinkExist");
		actionMap.put("MOBILEVERIFYPARTTEXTPRESENT", "MobileVerifyPartTextPresent");
		actionMap.put("MOBILEVERIFYTEXT", "MobileVerifyText");
		actionMap.put("MOBILEVERIFYTEXTEXIST", "MobileVerifyTextExist");
		actionMap.put("MOBILEVERIFYTEXTIGNORECASE", "MobileVerifyTextIgnoreCase");
		// MOBILEWAIT returns MobileWait. It stays separate from WAIT and WINWAIT, because each
		// keyword is its own exact key.
		actionMap.put("MOBILEWAIT", "MobileWait");

		// FtpTask Actions
		actionMap.put("FTPCHECKFILEEXISTS", "ftp.CheckFileExists");
		// Values in this group carry an ftp. prefix. That keeps ftp.CheckFileExists distinct from
		// io.CheckFileExists, nfs.CheckFileExists and sftp.CheckFileExists, which share the same
		// simple name.
		actionMap.put("FTPCHECKFOLDEREXISTS", "ftp.CheckFolderExists");
		// The key drops the dot and joins FTP to the rest in capitals, while the value keeps a
		// lowercase ftp. prefix and the dot, as in ftp.DeleteFile.
		actionMap.put("FTPDELETEFILE", "ftp.DeleteFile");
		actionMap.put("FTPDELETEFOLDER", "ftp.DeleteFolder");
		actionMap.put("FTPDOWNLOAD", "ftp.Download");
		actionMap.put("FTPGETFILEATTRIBUTES", "ftp.GetFileAttributes");
		// FTPGETFILECHECKSUM gives ftp.GetFileCheckSum with a capital S, while NFSGETFILECHECKSUM
		// gives nfs.GetFileChecksum with a lowercase s. The simple names differ between the two
		// groups.
		actionMap.put("FTPGETFILECHECKSUM", "ftp.GetFileCheckSum");
		actionMap.put("FTPGETFILEEXTENSION", "ftp.GetFileExtension");
		actionMap.put("FTPGETFILEFORMAT", "ftp.GetFileFormat");
		actionMap.put("FTPGETFILELASTMODIFIEDDATE", "ftp.GetFileLastModifiedDate");
		actionMap.put("FTPGETFILELINECOUNT", "ftp.GetFileLineCount");
		actionMap.put("FTPGETFILEPERMISSIONS", "ftp.GetFilePermissions");
		actionMap.put("FTPGETFILESCOUNTINFOLDER", "ftp.GetFilesCountInFolder");
		actionMap.put("FTPGETFILESIZEINBYTES", "ftp.GetFileSizeInBytes");
		actionMap.put("FTPGETFOLDERATTRIBUTES", "ftp.GetFolderAttributes");
		actionMap.put("FTPGETFOLDERLASTMODIFIEDDATE", "ftp.GetFolderLastModifiedDate");
		actionMap.put("FTPGETFOLDERPERMISSIONS", "ftp.GetFolderPermissions");
		// The FTP HAS keys end in Permission, while the IO and NFS groups end in Access, as in
		// io.HasFileReadAccess. The simple names are not the same across groups.
		actionMap.put("FTPHASFILEEXECUTEPERMISSION", "ftp.HasFileExecutePermission");
		actionMap.put("FTPHASFILEREADPERMISSION", "ftp.HasFileReadPermission");
		actionMap.put("FTPHASFILEWRITEPERMISSION", "ftp.HasFileWritePermission");
		actionMap.put("FTPHASFOLDEREXECUTEPERMISSION", "ftp.HasFolderExecutePermission");
		actionMap.put("FTPHASFOLDERREADPERMISSION", "ftp.HasFolderReadPermission");
		actionMap.put("FTPHASFOLDERWRITEPERMISSION", "ftp.HasFolderWritePermission");
		actionMap.put("FTPUPLOAD", "ftp.Upload");

		// IO Actions
		actionMap.put("IOCHECKFILEEXISTS", "io.CheckFileExists");
		// The IO group has created, last accessed and updated date keys for both files and
		// folders. The FTP and SFTP groups offer only last modified dates.
		actionMap.put("IOCHECKFOLDEREXISTS", "io.CheckFolderExists");
		actionMap.put("IOGETFILEATTRIBUTES", "io.GetFileAttributes");
		actionMap.put("IOGETFILECHECKSUM", "io.GetFileCheckSum");
		actionMap.put("IOGETFILECREATEDDATE", "io.GetFileCreatedDate");
		actionMap.put("IOGETFILEEXTENSION", "io.GetFileExtension");
		actionMap.put("IOGETFILEFORMAT", "io.GetFileFormat");
		actionMap.put("IOGETFILELASTACCESSEDDATE", "io.GetFileLastAccessedDate");
		actionMap.put("IOGETFILELINECOUNT", "io.GetFileLineCount");
		actionMap.put("IOGETFILEPERMISSIONS", "io.GetFilePermissions");
		actionMap.put("IOGETFILESCOUNTINFOLDER", "io.GetFilesCountInFolder");
		actionMap.put("IOGETFILESIZEINBYTES", "io.GetFileSizeInBytes");
		actionMap.put("IOGETFILEUPDATEDDATE", "io.GetFileUpdatedDate");
		actionMap.put("IOGETFOLDERCREATEDDATE", "io.GetFolderCreatedDate");
		actionMap.put("IOGETFOLDERLASTACCESSEDDATE", "io.GetFolderLastAccessedDate");
		actionMap.put("IOGETFOLDERPERMISSIONS", "io.GetFolderPermissions");
		actionMap.put("IOGETFOLDERUPDATEDDATE", "io.GetFolderUpdatedDate");
		actionMap.put("IOHASFILEREADACCESS", "io.HasFileReadAccess");
		actionMap.put("IOHASFILEWRITEACCESS", "io.HasFileWriteAccess");
		actionMap.put("IOHASFOLDERREADACCESS", "io.HasFolderReadAccess");
		actionMap.put("IOHASFOLDERWRITEACCESS", "io.HasFolderWriteAccess");
		actionMap.put("IOREADFILEASSTRING", "io.ReadFileAsString");
		// IOGETWORDCOUNT and its IGNORECASE and BYREGEXPATTERN variants are three distinct keys
		// that are not put next to each other. Their order has no effect, since no key repeats.
		actionMap.put("IOGETWORDCOUNT", "io.GetWordCount");
		actionMap.put("IOSAVEFILE", "io.SaveFile");
		actionMap.put("IOSAVEFILEAS", "io.SaveFileAs");
		actionMap.put("IOGETWORDCOUNTIGNORECASE", "io.GetWordCountIgnoreCase");
		actionMap.put("IOGETWORDCOUNTBYREGEXPATTERN", "io.GetWordCountByRegexPattern");
		// IOFINDANDREPLACE, IOFINDANDREPLACEIGNORECASE and IOFINDREGEXPATTERNANDREPLACE each
		// return their own io. name. Matching case and regex use is decided by the keyword chosen.
		actionMap.put("IOFINDANDREPLACE", "io.FindAndReplace");
		actionMap.put("IOFINDANDREPLACEIGNORECASE", "io.FindAndReplaceIgnoreCase");
		actionMap.put("IOFINDREGEXPATTERNANDREPLACE", "io.FindRegexPatternAndReplace");
		actionMap.put("IOREPLACECHARACTERSINSEQUENCE", "io.ReplaceCharactersInSequence");
		actionMap.put("IOREPLACECHARACTERSINSEQUENCEIGNORECASE", "io.ReplaceCharactersInSequenceIgnoreCase");
		actionMap.put("IORENAMEFILEORFOLDER", "io.RenameFileOrFolder");
		// Even long keys like this one must be written in full, because lookup has no abbreviation
		// or prefix matching.
		actionMap.put("IOREMOVEWHITESPACECHARACTERSEXCEPTSPACE", "io.RemoveWhiteSpaceCharactersExceptSpace");
		actionMap.put("IOREMOVEEXTRASPACES", "io.RemoveExtraSpaces");
		actionMap.put("IORENAMEFILESINFOLDERBYREGEXPATTERN", "io.RenameFilesInFolderByRegexPattern");
		actionMap.put("IOREPLACEWITHOSBASEDLINEBREAK", "io.ReplaceWithOSBasedLineBreak");
		// IOFINDBYREGEXANDREPLACEBYGROUP is a different key from IOFINDREGEXPATTERNANDREPLACE and
		// returns a different name.
		actionMap.put("IOFINDBYREGEXANDREPLACEBYGROUP", "io.FindByRegexAndReplaceByGroup");

		// These JSON keys resolve to the same services.* names as the XML keys in the REST/SOAP
		// group. For example, JSONGETKEYPATHVALUE and XMLGETNODEVALUE both give
		// services.GetNodeValue. A change to one of those shared values affects both key families.
		actionMap.put("JSONREPLACEKEYPATHVALUES", "services.ReplaceNodeValues");
		// JSONGETKEYPATHVALUE, JSONGETKEYPATHVALUES and JSONGETKEYPATHSVALUE differ only in where
		// an S falls. Each returns a different name: GetNodeValue, GetNodeValues and
		// GetNodesValue.
		actionMap.put("JSONGETKEYPATHVALUE", "services.GetNodeValue");
		actionMap.put("JSONGETKEYPATHVALUES", "services.GetNodeValues");
		actionMap.put("JSONGETKEYPATHSVALUE", "services.GetNodesValue");

		// Array-oriented JSON keys reuse node-oriented names: JSONGETARRAYSIZE gives
		// services.GetNodeChildCount, the same value as XMLGETNODECHILDCOUNT.
		actionMap.put("JSONGETARRAYSIZE", "services.GetNodeChildCount");
		// JSONGETARRAYFIRSTINDEX and JSONGETARRAYLASTINDEX return services.GetFirstNode and
		// services.GetLastNode, the values of XMLGETFIRSTNODE and XMLGETLASTNODE.
		actionMap.put("JSONGETARRAYFIRSTINDEX", "services.GetFirstNode");
		actionMap.put("JSONGETARRAYLASTINDEX", "services.GetLastNode");

		// JSONGETPATHVALUE gives the plural services.GetNodes, which XMLGETNODES also returns.
		// Despite its singular wording, it does not return GetNodeValue.
		actionMap.put("JSONGETPATHVALUE", "services.GetNodes");
		actionMap.put("JSONVERIFYKEYPATHCOUNT", "services.VerifyNodeCount");
		actionMap.put("JSONVERIFYKEYPATHEXIST", "services.VerifyNodeExist");
		actionMap.put("JSONVERIFYKEYPATHSEXIST", "services.VerifyNodesExist");
		// JSONVERIFYPATHMAPSIZE returns services.VerifyNodeSiblingCount, the value of
		// XMLVERIFYNODESIBLINGCOUNT, so its key and its value use different words.
		actionMap.put("JSONVERIFYPATHMAPSIZE", "services.VerifyNodeSiblingCount");
		actionMap.put("JSONVERIFYKEYPATHSVALUE", "services.VerifyNodesValue");
		actionMap.put("JSONVERIFYPATHVALUEISEMPTY", "services.VerifyNodeValueIsEmpty");
		// JSONVERIFYISWELLFORMATED and XMLVERIFYISWELLFORMATED both give
		// services.VerifyIsWellFormated. The key and the value both spell it Formated, so a
		// keyword must use that spelling.
		actionMap.put("JSONVERIFYISWELLFORMATED", "services.VerifyIsWellFormated");
		// From this line on, the JSON keys use a json. prefix instead of services., so these four
		// values are not shared with any XML key.
		actionMap.put("JSONGETPARENTPATHVALUE", "json.GetParentNodes");
		actionMap.put("JSONGETPARENTPATHBYVALUECONTAINS", "json.GetParentNodesByValueContains");
		// JSONGETVALUEDATATYPE and JSONVERIFYVALUEDATATYPE repeat JSON inside the simple name as
		// well, as in json.GetJSONValueDataType.
		actionMap.put("JSONGETVALUEDATATYPE", "json.GetJSONValueDataType");
		actionMap.put("JSONVERIFYVALUEDATATYPE", "json.VerifyJSONValueDataType");

		// MQ
		actionMap.put("MQ.CHECKQUEUEEXISTS", "mq.CheckQueueExists");
		// Without the dot, MQCHECKVALUEINMQMESSAGE matches nothing. Unlike the FTP and IO keys,
		// every MQ key keeps the separator.
		actionMap.put("MQ.CHECKVALUEINMQMESSAGE", "mq.CheckValueInMQMessage");
		actionMap.put("MQ.GETALLMQXMLMESSAGES", "mq.GetAllMQXMLMessages");
		actionMap.put("MQ.GETMQMESSAGEWITHXMLNODEVALUE", "mq.GetMQMessageWithXMLNodeValue");
		actionMap.put("MQ.GETQUEUEDEPTH", "mq.GetQueueDepth");

		// NFS Task Actions
		actionMap.put("NFSCHECKFILEEXISTS", "nfs.CheckFileExists");
		// NFS has CopyFile, CreateFile, CreateNewEmptyFile, CreateNewFolder, IsFileHidden and
		// IsFolderHidden. None of these has an ftp., io. or sftp. counterpart in this map.
		actionMap.put("NFSCHECKFOLDEREXISTS", "nfs.CheckFolderExists");
		actionMap.put("NFSCOPYFILE", "nfs.CopyFile");
		actionMap.put("NFSCREATEFILE", "nfs.CreateFile");
		actionMap.put("NFSCREATENEWEMPTYFILE", "nfs.CreateNewEmptyFile");
		actionMap.put("NFSCREATENEWFOLDER", "nfs.CreateNewFolder");
		actionMap.put("NFSDELETEFILE", "nfs.DeleteFile");
		actionMap.put("NFSDELETEFOLDER", "nfs.DeleteFolder");
		actionMap.put("NFSGETFILECHECKSUM", "nfs.GetFileChecksum");
		// NFSGETFILECREATEDTIME returns a CreatedTime name, while IO uses CreatedDate, so these
		// suffixes differ across groups.
		actionMap.put("NFSGETFILECREATEDTIME", "nfs.GetFileCreatedTime");
		actionMap.put("NFSGETFILELASTMODIFIEDDATE", "nfs.GetFileLastModifiedDate");
		actionMap.put("NFSGETFOLDERCREATEDTIME", "nfs.GetFolderCreatedTime");
		actionMap.put("NFSGETFOLDERLASTMODIFIEDDATE", "nfs.GetFolderLastModifiedDate");
		actionMap.put("NFSHASFILEREADACCESS", "nfs.HasFileReadAccess");
		actionMap.put("NFSHASFILEWRITEACCESS", "nfs.HasFileWriteAccess");
		actionMap.put("NFSHASFOLDERREADACCESS", "nfs.HasFolderReadAccess");
		actionMap.put("NFSHASFOLDERWRITEACCESS", "nfs.HasFolderWriteAccess");
		actionMap.put("NFSISFILEHIDDEN", "nfs.IsFileHidden");
		actionMap.put("NFSISFOLDERHIDDEN", "nfs.IsFolderHidden");
		// NFSREADFILEASSTRING and IOREADFILEASSTRING share the simple name ReadFileAsString. Only
		// the nfs. or io. prefix tells the two values apart.
		actionMap.put("NFSREADFILEASSTRING", "nfs.ReadFileAsString");

		// SFTP Task Actions
		actionMap.put("SFTPCHECKFILEEXISTS", "sftp.CheckFileExists");
		// The SFTP group matches the FTP group entry for entry, with sftp. in place of ftp. and
		// all 24 simple names the same. A name added to one group does not appear in the other.
		actionMap.put("SFTPCHECKFOLDEREXISTS", "sftp.CheckFolderExists");
		actionMap.put("SFTPDELETEFILE", "sftp.DeleteFile");
		actionMap.put("SFTPDELETEFOLDER", "sftp.DeleteFolder");
		actionMap.put("SFTPDOWNLOAD", "sftp.Download");
		actionMap.put("SFTPGETFILEATTRIBUTES", "sftp.GetFileAttributes");
		actionMap.put("SFTPGETFILECHECKSUM", "sftp.GetFileCheckSum");
		actionMap.put("SFTPGETFILEEXTENSION", "sftp.GetFileExtension");
		actionMap.put("SFTPGETFILEFORMAT", "sftp.GetFileFormat");
		actionMap.put("SFTPGETFILELASTMODIFIEDDATE", "sftp.GetFileLastModifiedDate");
		actionMap.put("SFTPGETFILELINECOUNT", "sftp.GetFileLineCount");
		actionMap.put("SFTPGETFILEPERMISSIONS", "sftp.GetFilePermissions");
		actionMap.put("SFTPGETFILESCOUNTINFOLDER", "sftp.GetFilesCountInFolder");
		actionMap.put("SFTPGETFILESIZEINBYTES", "sftp.GetFileSizeInBytes");
		actionMap.put("SFTPGETFOLDERATTRIBUTES", "sftp.GetFolderAttributes");
		actionMap.put("SFTPGETFOLDERLASTMODIFIEDDATE", "sftp.GetFolderLastModifiedDate");
		actionMap.put("SFTPGETFOLDERPERMISSIONS", "sftp.GetFolderPermissions");
		actionMap.put("SFTPHASFILEEXECUTEPERMISSION", "sftp.HasFileExecutePermission");
		actionMap.put("SFTPHASFILEREADPERMISSION", "sftp.HasFileReadPermission");
		actionMap.put("SFTPHASFILEWRITEPERMISSION", "sftp.HasFileWritePermission");
		actionMap.put("SFTPHASFOLDEREXECUTEPERMISSION", "sftp.HasFolderExecutePermission");
		actionMap.put("SFTPHASFOLDERREADPERMISSION", "sftp.HasFolderReadPermission");
		actionMap.put("SFTPHASFOLDERWRITEPERMISSION", "sftp.HasFolderWritePermission");
		// SFTPUPLOAD and FTPUPLOAD differ only in prefix, and so do SFTPDOWNLOAD and FTPDOWNLOAD.
		actionMap.put("SFTPUPLOAD", "sftp.Upload");

		// REST/SOAP
		actionMap.put("GETFILE", "services.GetFile");
		// GETFILE and GETNODEATTRIBUTEVALUE have no XML prefix in the key, yet return services.
		// names. XMLGETNODEATTRIBUTEVALUE near the end reaches the same value as
		// GETNODEATTRIBUTEVALUE.
		actionMap.put("GETNODEATTRIBUTEVALUE", "services.GetNodeAttributeValue");
		actionMap.put("XMLREPLACENODEATTRIBUTEVALUES", "services.ReplaceNodeAttributeValues");
		// XMLREPLACENODEVALUES gives services.ReplaceNodeValues, a value it shares with
		// JSONREPLACEKEYPATHVALUES. The singular XMLREPLACENODEVALUE near the end gives
		// services.ReplaceNodeValue, a different string.
		actionMap.put("XMLREPLACENODEVALUES", "services.ReplaceNodeValues");
		actionMap.put("XMLGETNODEVALUE", "services.GetNodeValue");
		actionMap.put("XMLGETNODEVALUES", "services.GetNodeValues");
		actionMap.put("XMLGETNODESVALUE", "services.GetNodesValue");

		// XMLGETNODECHILDCOUNT, XMLGETFIRSTNODE, XMLGETLASTNODE and XMLGETNODES each return a
		// value that one of the JSON array or path keys above also returns.
		actionMap.put("XMLGETNODECHILDCOUNT", "services.GetNodeChildCount");
		actionMap.put("XMLGETFIRSTNODE", "services.GetFirstNode");
		actionMap.put("XMLGETLASTNODE", "services.GetLastNode");
		actionMap.put("XMLGETNODES", "services.GetNodes");
		// No JSON key returns the same value as XMLVERIFYNODEATTRIBUTEVALUEISEMPTY,
		// XMLVERIFYHASCHILDNODES, XMLVERIFYNODEATTRIBUTEEXIST, XMLVERIFYNODEATTRIBUTEVALUE or
		// XMLVERIFYPARENTNODENAME.
		actionMap.put("XMLVERIFYNODEATTRIBUTEVALUEISEMPTY", "services.VerifyNodeAttributeValueIsEmpty");
		actionMap.put("XMLVERIFYHASCHILDNODES", "services.VerifyHasChildNodes");
		actionMap.put("XMLVERIFYNODEATTRIBUTEEXIST", "services.VerifyNodeAttributeExist");
		actionMap.put("XMLVERIFYNODEATTRIBUTEVALUE", "services.VerifyNodeAttributeValue");
		actionMap.put("XMLVERIFYNODECOUNT", "services.VerifyNodeCount");
		actionMap.put("XMLVERIFYNODEEXIST", "services.VerifyNodeExist");
		actionMap.put("XMLVERIFYNODESEXIST", "services.VerifyNodesExist");
		actionMap.put("XMLVERIFYNODESIBLINGCOUNT", "services.VerifyNodeSiblingCount");
		actionMap.put("XMLVERIFYNODESVALUE", "services.VerifyNodesValue");
		actionMap.put("XMLVERIFYNODEVALUEISEMPTY", "services.VerifyNodeValueIsEmpty");
		actionMap.put("XMLVERIFYPARENTNODENAME", "services.VerifyParentNodeName");
		actionMap.put("XMLVERIFYISWELLFORMATED", "services.VerifyIsWellFormated");
		// Only this XML key uses the xml. prefix; every other key in the group resolves to a
		// services.* name.
		actionMap.put("XMLVERIFYSCHEMACOMPLIANT", "xml.VerifyXMLSchemaCompliant");

		// Each ARRAY value takes the array. prefix and repeats Array inside the simple name, as
		// when ARRAYGETSIZE gives array.GetArraySize.
		actionMap.put("ARRAYGETDATATYPE", "array.GetArrayDataType");
		actionMap.put("ARRAYGETDATATYPEBYINDEX", "array.GetArrayDataTypeByIndex");
		actionMap.put("ARRAYGETDISTINCTVALUES", "array.GetArrayDistinctValues");
		actionMap.put("ARRAYGETLASTINDEXVALUE", "array.GetArrayLastIndexValue");
		actionMap.put("ARRAYGETMERGED", "array.GetArrayMerged");
		actionMap.put("ARRAYGETREVERSEORDER", "array.GetArrayReverseOrder");
		actionMap.put("ARRAYGETROTATED", "array.GetArrayRotated");
		actionMap.put("ARRAYGETSIZE", "array.GetArraySize");
		actionMap.put("ARRAYGETSORTED", "array.GetArraySorted");
		actionMap.put("ARRAYGETVALCOUNTBYVALUE", "array.GetArrayValCountByValue");
		actionMap.put("ARRAYGETVALUEBYINDEX", "array.GetArrayValueByIndex");
		actionMap.put("ARRAYREPLACEVALUEBYINDEX", "array.ReplaceArrayValueByIndex");
		actionMap.put("ARRAYVERIFYCOMPARISON", "array.VerifyArrayComparison");
		actionMap.put("ARRAYVERIFYDIMENSIONS", "array.VerifyArrayDimensions");
		actionMap.put("ARRAYVERIFYDUPLICATESEXIST", "array.VerifyArrayDuplicatesExist");
		actionMap.put("ARRAYVERIFYDUPLICATEVALUECOUNT", "array.VerifyArrayDuplicateValueCount");
		actionMap.put("ARRAYVERIFYISEMPTY", "array.VerifyArrayIsEmpty");
		// ARRAYJAVASCRIPTOPERATIONS has no VERIFY in its key but returns
		// array.VerifyJavaScriptArrayOperations.
		actionMap.put("ARRAYJAVASCRIPTOPERATIONS", "array.VerifyJavaScriptArrayOperations");
		actionMap.put("ARRAYVERIFYSIZE", "array.VerifyArraySize");
		actionMap.put("ARRAYVERIFYVALUEBYINDEX", "array.VerifyArrayValueByIndex");
		actionMap.put("ARRAYVERIFYVALUEDATATYPEBYINDEX", "array.VerifyArrayValueDataTypeByIndex");
		actionMap.put("ARRAYVERIFYVALUESEXIST", "array.VerifyArrayValuesExist");
		// ARRAYVERIFYDATATYPE shares its value with ARRAYVERYFYDATATYPE in the last section, so
		// both spellings of the keyword reach array.VerifyArrayDataType.
		actionMap.put("ARRAYVERIFYDATATYPE", "array.VerifyArrayDataType");
		actionMap.put("ARRAYGETFIRSTINDEXVALUE", "array.GetArrayFirstIndexValue");

		// SOAPREQUEST is the only key that gives soap.SoapRequest. The two SOAPGET keys below
		// return soap. names for the fault string and the fault code.
		actionMap.put("SOAPREQUEST", "soap.SoapRequest");

		actionMap.put("SOAPGETFAULTSTRING", "soap.GetFaultString");
		actionMap.put("SOAPGETFAULTCODE", "soap.GetFaultCode");

		// The four REST keys here, plus RESTPATCH near the end, each map to a rest. name that
		// keeps only the verb, as when RESTGET gives rest.Get.
		actionMap.put("RESTGET", "rest.Get");
		actionMap.put("RESTPOST", "rest.Post");
		actionMap.put("RESTPUT", "rest.Put");
		actionMap.put("RESTDELETE", "rest.Delete");

		// Apps Common Actions
		actionMap.put("APPACTIVATE", "appscommon.AppActivate");
		// Every key in this group starts with APP, and every value starts with appscommon.App, as
		// when APPCLEAR gives appscommon.AppClear. APPSCROLLTOELEMENT, put in the last section,
		// follows the same form.
		actionMap.put("APPCLEAR", "appscommon.AppClear");
		actionMap.put("APPCLICK", "appscommon.AppClick");
		actionMap.put("APPCLOSE", "appscommon.AppClose");
		// DoubleTap, LongPress, Press and Tap each come in an OnElement and an OnScreen form. That
		// makes eight keys, each with its own value.
		actionMap.put("APPDOUBLETAPONELEMENT", "appscommon.AppDoubleTapOnElement");
		actionMap.put("APPDOUBLETAPONSCREEN", "appscommon.AppDoubleTapOnScreen");
		actionMap.put("APPINSTALL", "appscommon.AppInstall");
		actionMap.put("APPLAUNCH", "appscommon.AppLaunch");
		actionMap.put("APPLONGPRESSONELEMENT", "appscommon.AppLongPressOnElement");
		actionMap.put("APPLONGPRESSONSCREEN", "appscommon.AppLongPressOnScreen");
		actionMap.put("APPPRESSONELEMENT", "appscommon.AppPressOnElement");
		actionMap.put("APPPRESSONSCREEN", "appscommon.AppPressOnScreen");
		actionMap.put("APPQUIT", "appscommon.AppQuit");
		actionMap.put("APPREMOVE", "appscommon.AppRemove");
		actionMap.put("APPRESET", "appscommon.AppReset");
		actionMap.put("APPSENDKEYS", "appscommon.AppSendKeys");
		actionMap.put("APPSETATTRIBUTEVARIABLE", "appscommon.AppSetAttributeVariable");
		actionMap.put("APPSETVARIABLE", "appscommon.AppSetVariable");
		actionMap.put("APPSUBMIT", "appscommon.AppSubmit");
		// The four swipe directions are four separate keys. A direction is chosen by the keyword
		// itself, not by any argument stored here.
		actionMap.put("APPSWIPEDOWN", "appscommon.AppSwipeDown");
		actionMap.put("APPSWIPELEFT", "appscommon.AppSwipeLeft");
		actionMap.put("APPSWIPERIGHT", "appscommon.AppSwipeRight");
		actionMap.put("APPSWIPEUP", "appscommon.AppSwipeUp");
		actionMap.put("APPSWITCHORIENTATION", "appscommon.AppSwitchOrientation");
		actionMap.put("APPTAPONELEMENT", "appscommon.AppTapOnElement");
		actionMap.put("APPTAPONSCREEN", "appscommon.AppTapOnScreen");
		actionMap.put("APPTERMINATE", "appscommon.AppTerminate");
		// The APPVERIFY keys each return an appscommon.AppVerify name with the rest of the key in
		// mixed case, as when APPVERIFYISENABLED gives appscommon.AppVerifyIsEnabled.
		actionMap.put("APPVERIFYAPPINSTALLED", "appscommon.AppVerifyAppInstalled");
		actionMap.put("APPVERIFYAPPSTATE", "appscommon.AppVerifyAppState");
		actionMap.put("APPVERIFYATTRIBUTE", "appscommon.AppVerifyAttribute");
		actionMap.put("APPVERIFYDEVICELOCKSTATUS", "appscommon.AppVerifyDeviceLockStatus");
		actionMap.put("APPVERIFYISBROWSER", "appscommon.AppVerifyIsBrowser");
		actionMap.put("APPVERIFYISDISPLAYED", "appscommon.AppVerifyIsDisplayed");
		actionMap.put("APPVERIFYISENABLED", "appscommon.AppVerifyIsEnabled");
		actionMap.put("APPVERIFYISSELECTED", "appscommon.AppVerifyIsSelected");
		actionMap.put("APPVERIFYTEXT", "appscommon.AppVerifyText");

		// SIKULI
		actionMap.put("SKCLICK", "SKClick");
		// SIKULI keys start with SK, and their values start with SK in capitals, as when
		// SKDOUBLECLICK gives SKDoubleClick. SKTYPE and SKGETTEXT are added in the last two
		// sections.
		actionMap.put("SKDOUBLECLICK", "SKDoubleClick");
		actionMap.put("SKDRAGANDDROP", "SKDragAndDrop");
		// SKKEYTYPE gives SKKeyType, while SKTYPE near the end gives SKType, a separate name.
		actionMap.put("SKKEYPRESS", "SKKeyPress");
		actionMap.put("SKKEYTYPE", "SKKeyType");
		actionMap.put("SKMOUSECLICK", "SKMouseClick");
		actionMap.put("SKMOUSEMOVE", "SKMouseMove");
		actionMap.put("SKMOUSEWHEEL", "SKMouseWheel");
		// SKVERIFYTEXTEQUALS and SKVERIFYTEXTCONTAINS return different names, so equality and
		// containment are told apart by keyword.
		actionMap.put("SKVERIFYTEXTEQUALS", "SKVerifyTextEquals");
		actionMap.put("SKVERIFYTARGETEXIST", "SKVerifyTargetExist");
		actionMap.put("SKVERIFYTEXTCONTAINS", "SKVerifyTextContains");

		// WIN APPLICATION
		actionMap.put("WINACTIVATE", "WinActivate");
		// Each WIN key here returns a name that starts with Win and has no dot prefix, as when
		// WINCLOSE gives WinClose.
		actionMap.put("WINCLOSE", "WinClose");
		actionMap.put("WINCONTROLCHECK", "WinControlCheck");
		actionMap.put("WINCONTROLCLICK", "WinControlClick");
		actionMap.put("WINCONTROLSELECTLISTBOX", "WinControlSelectListBox");
		actionMap.put("WINCONTROLSWITCHTAB", "WinControlSwitchTab");
		actionMap.put("WINCONTROLTYPE", "WinControlType");
		actionMap.put("WINCONTROLTYPESPECIAL", "WinControlTypeSpecial");
		actionMap.put("WINCONTROLUNCHECK", "WinControlUnCheck");
		// The WINGETCONTROL and WINGETWINDOW keys further down form parallel sets for height,
		// location, position, rect, size and width. Each key has its own value.
		actionMap.put("WINGETCONTROLCURRENTLINE", "WinGetControlCurrentLine");
		actionMap.put("WINGETCONTROLEDITBOXTEXT", "WinGetControlEditBoxText");
		actionMap.put("WINGETCONTROLLINECOUNT", "WinGetControlLineCount");
		actionMap.put("WINGETCONTROLLINETEXT", "WinGetControlLineText");
		actionMap.put("WINGETCONTROLLISTBOXSELECTEDITEM", "WinGetControlListBoxSelectedItem");
		actionMap.put("WINGETLISTVIEWCOLUMNCOUNT", "WinGetListViewColumnCount");
		actionMap.put("WINGETLISTVIEWFIRSTSELINDEX", "WinGetListViewFirstSelIndex");
		actionMap.put("WINGETLISTVIEWITEMSCOUNT", "WinGetListViewItemsCount");
		actionMap.put("WINGETLISTVIEWITEMSTEXT", "WinGetListViewItemsText");
		actionMap.put("WINGETLISTVIEWSELECTCOUNT", "WinGetListViewSelectCount");
		actionMap.put("WINGETTREEVIEWITEMCOUNT", "WinGetTreeViewItemCount");
		// WINKILL, WINPROCESSCLOSE and WINPROCESSCLOSEALL are three distinct keys with three
		// distinct values.
		actionMap.put("WINKILL", "WinKill");
		actionMap.put("WINLISTVIEWDESELECT", "WinListViewDeSelect");
		actionMap.put("WINLISTVIEWSELECT", "WinListViewSelect");
		actionMap.put("WINPRINTLIST", "WinPrintList");
		actionMap.put("WINPROCESSCLOSE", "WinProcessClose");
		actionMap.put("WINPROCESSCLOSEALL", "WinProcessCloseAll");
		actionMap.put("WINRUN", "WinRun");
		actionMap.put("WINRUNANDWAIT", "WinRunAndWait");
		actionMap.put("WINSELECTMENUITEM", "WinSelectMenuItem");
		actionMap.put("WINSETWINDOWSTATE", "WinSetWindowState");
		actionMap.put("WINTREEVIEWCHECK", "WinTreeViewCheck");
		actionMap.put("WINTREEVIEWCOLLAPSE", "WinTreeViewCollapse");
		actionMap.put("WINTREEVIEWEXPAND", "WinTreeViewExpand");
		actionMap.put("WINTREEVIEWSELECT", "WinTreeViewSelect");
		actionMap.put("WINTREEVIEWUNCHECK", "WinTreeViewUnCheck");
		actionMap.put("WINVERIFYCONTROLCHECKED", "WinVerifyControlChecked");
		actionMap.put("WINVERIFYCONTROLDISABLED", "WinVerifyControlDisabled");
		actionMap.put("WINVERIFYCONTROLEDITBOXTEXT", "WinVerifyControlEditBoxText");
		actionMap.put("WINVERIFYCONTROLENABLED", "WinVerifyControlEnabled");
		actionMap.put("WINVERIFYCONTROLUNCHECKED", "WinVerifyControlUnChecked");
		actionMap.put("WINVERIFYLISTVIEWITEMSEXIST", "WinVerifyListViewItemsExist");
		actionMap.put("WINVERIFYPROCESSEXISTS", "WinVerifyProcessExists");
		actionMap.put("WINVERIFYTREEVIEWEXISTS", "WinVerifyTreeViewExists");
		actionMap.put("WINVERIFYTREEVIEWISCHECKED", "WinVerifyTreeViewIsChecked");
		actionMap.put("WINVERIFYTREEVIEWISUNCHECKED", "WinVerifyTreeViewIsUnChecked");
		actionMap.put("WINVERIFYWINDOWEXIST", "WinVerifyWindowExist");
		actionMap.put("WINWAIT", "WinWait");
		actionMap.put("WINWAITFORPROCESSTOCLOSE", "WinWaitForProcessToClose");
		actionMap.put("WINWAITFORPROCESSTOEXIST", "WinWaitForProcessToExist");
		// The PosX and PosY names end in a capital X and Y, for both the control pair and the
		// window pair.
		actionMap.put("WINGETCONTROLHEIGHT", "WinGetControlHeight");
		actionMap.put("WINGETCONTROLLOCATION", "WinGetControlLocation");
		actionMap.put("WINGETCONTROLPOSX", "WinGetControlPosX");
		actionMap.put("WINGETCONTROLPOSY", "WinGetControlPosY");
		actionMap.put("WINGETCONTROLRECT", "WinGetControlRect");
		actionMap.put("WINGETCONTROLSIZE", "WinGetControlSize");
		actionMap.put("WINGETCONTROLTEXT", "WinGetControlText");
		actionMap.put("WINGETCONTROLWIDTH", "WinGetControlWidth");
		actionMap.put("WINGETWINDOWHEIGHT", "WinGetWindowHeight");
		actionMap.put("WINGETWINDOWLOCATION", "WinGetWindowLocation");
		actionMap.put("WINGETWINDOWPOSX", "WinGetWindowPosX");
		actionMap.put("WINGETWINDOWPOSY", "WinGetWindowPosY");
		actionMap.put("WINGETWINDOWRECT", "WinGetWindowRect");
		actionMap.put("WINGETWINDOWSIZE", "WinGetWindowSize");
		actionMap.put("WINGETWINDOWWIDTH", "WinGetWindowWidth");
		// The regex variants WINVERIFYCONTROLEDITBOXREGEXTEXT and WINVERIFYCONTROLREGEXTEXT sit
		// beside the plain text keys. Each returns its own name.
		actionMap.put("WINVERIFYCONTROLEDITBOXREGEXTEXT", "WinVerifyControlEditBoxRegexText");
		actionMap.put("WINVERIFYCONTROLREGEXTEXT", "WinVerifyControlRegexText");
		actionMap.put("WINVERIFYCONTROLTEXT", "WinVerifyControlText");

		// Alternative names for actions mapped above
		actionMap.put("DELETECOOKIES", "CookiesDelete");
		// An alias returns exactly the string of its primary key, so both keywords reach the same
		// target. For example, CHECKLINKEXIST and VERIFYLINKDISPLAYED both give VerifyLinkExist,
		// the value of VERIFYLINKEXIST.
		actionMap.put("CHECKINDEXLINKEXIST", "VerifyLinkTextByIndex");
		// Each put is independent. Removing VERIFYLINKEXIST would leave this key in place, and it
		// would still return VerifyLinkExist.
		actionMap.put("CHECKLINKEXIST", "VerifyLinkExist");
		actionMap.put("CHECKPARTIALINDEXLINKEXIST", "VerifyPartialLinkTextAtIndexExist");
		actionMap.put("CHECKPARTIALLINKEXIST", "VerifyPartialLinkTextExist");
		actionMap.put("CHECKTEXTEXIST", "VerifyTextExist");
		// Here VALIDATE in the key becomes Verify in the returned name, giving VerifyCSSValue, the
		// same value as VERIFYCSSVALUE.
		actionMap.put("VALIDATECSSVALUE", "VerifyCSSValue");
		// VALIDATEELEMENTTEXTSIZE returns VerifyElementTextLength, so Size in the alias becomes
		// Length in the name. GETELEMENTVALUESIZE and VALIDATEELEMENTVALUESIZE both reach
		// VerifyElementValueLength.
		actionMap.put("VALIDATEELEMENTTEXTSIZE", "VerifyElementTextLength");
		actionMap.put("VALIDATEELEMENTVALUESIZE", "VerifyElementValueLength");
		actionMap.put("VALIDATEEXACTTEXTPRESENT", "VerifyText");

		// Two different aliases here resolve to one value: VALIDATEPARTTEXTPRESENT and
		// VALIDATERESULTSEARCH both give VerifyPartTextPresent.
		actionMap.put("VALIDATEPARTTEXTPRESENT", "VerifyPartTextPresent");
		// VALIDATEPRODUCTONSEARCH says nothing about case, but its value, VerifyTextIgnoreCase, is
		// case-insensitive by name.
		actionMap.put("VALIDATEPRODUCTONSEARCH", "VerifyTextIgnoreCase");
		actionMap.put("VALIDATERESULTSEARCH", "VerifyPartTextPresent");

		actionMap.put("VALIDATETEXT", "VerifyText");
		actionMap.put("VALIDATETEXTIGNORECASE", "VerifyTextIgnoreCase");
		// VALIDATETEXTNOTEXPECTED returns VerifyTextNotAsExpected, so the alias drops the words As
		// and Expected's full form.
		actionMap.put("VALIDATETEXTNOTEXPECTED", "VerifyTextNotAsExpected");
		actionMap.put("VALIDATETITLE", "VerifyTitle");

		// VERIFYLINKDISPLAYED is the third key that gives VerifyLinkExist.
		actionMap.put("VERIFYLINKDISPLAYED", "VerifyLinkExist");

		// GETELEMENTSIZE returns VerifyElementsCount, the plural Elements form, so a keyword that
		// starts with GET can resolve to a Verify name.
		actionMap.put("GETELEMENTSIZE", "VerifyElementsCount");

		actionMap.put("GETELEMENTVALUESIZE", "VerifyElementValueLength");
		// GETTEXTFROMELEMENT returns VerifyTextIgnoreCase, not a Get name, so this keyword reaches
		// the same name as VERIFYTEXTIGNORECASE.
		actionMap.put("GETTEXTFROMELEMENT", "VerifyTextIgnoreCase");
		// VERIFYIMAGESRC returns VerifyImageSrcExist, the value of VERIFYIMAGESRCEXIST.
		// VERIFYIMAGESRCOBJ in the last section goes elsewhere, to VerifyImgWithSrcNLocator.
		actionMap.put("VERIFYIMAGESRC", "VerifyImageSrcExist");

		// A mobile-prefixed alias may point to a non-mobile value. MOBILECAPTURESCREEN gives
		// ScreenCapture, the same as SCREENCAPTURE.
		actionMap.put("MOBILECAPTURESCREEN", "ScreenCapture");
		// The MOBILECHECK aliases return MobileVerify names from the Mobile Web group, as when
		// MOBILECHECKTEXTEXIST gives MobileVerifyTextExist.
		actionMap.put("MOBILECHECKLINKEXIST", "MobileVerifyLinkExist");
		actionMap.put("MOBILECHECKPARTIALLINKEXIST", "MobileVerifyPartialLinkExist");
		actionMap.put("MOBILECHECKTEXTEXIST", "MobileVerifyTextExist");
		// MOBILECLICKBYKBENTER returns MobileEnterPress, so a keyword that names a click resolves
		// to the enter-press name.
		actionMap.put("MOBILECLICKBYKBENTER", "MobileEnterPress");

		actionMap.put("MOBILEVALIDATEPARTTEXTPRESENT", "MobileVerifyPartTextPresent");
		actionMap.put("MOBILEVALIDATETEXTIGNORECASE", "MobileVerifyTextIgnoreCase");
		// MOBILEVALIDATETEXTPRESENT returns MobileVerifyText, while MOBILEVALIDATEPARTTEXTPRESENT
		// returns MobileVerifyPartTextPresent. Adding PART changes the target.
		actionMap.put("MOBILEVALIDATETEXTPRESENT", "MobileVerifyText");

		// Win-Application
		actionMap.put("WINAPPCHECK", "WinAppCheck");
		// The WINAPP keys form a set apart from the WIN keys above. WINAPPTEXT gives WinAppText,
		// and WINVERIFYCONTROLTEXT gives WinVerifyControlText, two distinct names.
		actionMap.put("WINAPPCLICK", "WinAppClick");
		actionMap.put("WINAPPCLOSE", "WinAppClose");
		actionMap.put("WINAPPDISABLED", "WinAppDisabled");
		actionMap.put("WINAPPDOUBLECLICK", "WinAppDoubleClick");
		actionMap.put("WINAPPENABLED", "WinAppEnabled");
		actionMap.put("WINAPPGETTEXT", "WinAppGetText");
		actionMap.put("WINAPPHEIGHT", "WinAppHeight");
		actionMap.put("WINAPPLOCATION", "WinAppLocation");
		actionMap.put("WINAPPPOSX", "WinAppPosX");
		actionMap.put("WINAPPPOSY", "WinAppPosY");
		actionMap.put("WINAPPRECT", "WinAppRect");
		actionMap.put("WINAPPREGEXTEXT", "WinAppRegexText");
		actionMap.put("WINAPPSIZE", "WinAppSize");
		actionMap.put("WINAPPTEXT", "WinAppText");
		actionMap.put("WINAPPTYPE", "WinAppType");
		actionMap.put("WINAPPTYPESPECIAL", "WinAppTypeSpecial");
		// WINAPPUNCHECK returns WinAppUncheck with a lowercase c, while WINCONTROLUNCHECK returns
		// WinControlUnCheck with a capital C. Each value keeps its case as stored.
		actionMap.put("WINAPPUNCHECK", "WinAppUncheck");
		actionMap.put("WINAPPWIDTH", "WinAppWidth");
		actionMap.put("WINAPPWINDOWEXIST", "WinAppWindowExist");


		// Java Swing Actions
		actionMap.put("SWINGAPPLOCATECOMPONENT", "swing.SwingAppLocateComponent");
		// Every value in this group keeps the swing. prefix and repeats Swing in its simple name,
		// as when SWINGBUTTONCLICK gives swing.SwingButtonClick.
		actionMap.put("SWINGAPPPRESSKEYBOARDCOMBO", "swing.SwingAppPressKeyboardCombo");
		// From here on the puts have no space after the comma. This changes nothing, because
		// whitespace between arguments is not part of either string.
		actionMap.put("SWINGAPPSTART","swing.SwingAppStart");
		actionMap.put("SWINGBUTTONCLICK","swing.SwingButtonClick");
		actionMap.put("SWINGCHECKBOXTOGGLESTATE","swing.SwingCheckboxToggleState");
		actionMap.put("SWINGDROPDOWNENTERTEXT","swing.SwingDropDownEnterText");
		actionMap.put("SWINGDROPDOWNSELECTOPTION","swing.SwingDropDownSelectOption");
		actionMap.put("SWINGMENUBARSELECTMENU","swing.SwingMenuBarSelectMenu");
		actionMap.put("SWINGPOPUPMENUCLICKITEM","swing.SwingPopupMenuClickItem");
		actionMap.put("SWINGTABBEDPANESELECTTAB","swing.SwingTabbedPaneSelectTab");
		actionMap.put("SWINGTABLELEFTCLICKCELL","swing.SwingTableLeftClickCell");
		actionMap.put("SWINGTABLELEFTDOUBLECLICKCELL","swing.SwingTableLeftDoubleClickCell");
		actionMap.put("SWINGTABLEREADCELL","swing.SwingTableReadCell");
		actionMap.put("SWINGTABLERIGHTCLICKCELL","swing.SwingTableRightClickCell");
		actionMap.put("SWINGTABLERIGHTCLICKHEADERCOLUMN","swing.SwingTableRightClickHeaderColumn");
		actionMap.put("SWINGTABLESELECTROWS","swing.SwingTableSelectRows");
		actionMap.put("SWINGTABLEWRITECELL","swing.SwingTableWriteCell");
		actionMap.put("SWINGTEXTFIELDENTERTEXT","swing.SwingTextFieldEnterText");
		actionMap.put("SWINGTEXTFIELDSETTEXT","swing.SwingTextFieldSetText");
		actionMap.put("SWINGTREECLICKPATH","swing.SwingTreeClickPath");
		// SWINGTEXTFIELDTYPETEXT is also reached by SWINGTEXTFEILDTYPETEXT in the next section, so
		// both spellings of FIELD give swing.SwingTextFieldTypeText.
		actionMap.put("SWINGTEXTFIELDTYPETEXT","swing.SwingTextFieldTypeText");
		actionMap.put("SWINGAPPDOUBLELEFTCLICK","swing.SwingAppDoubleLeftClick");
		actionMap.put("SWINGAPPLEFTCLICK","swing.SwingAppLeftClick");
		actionMap.put("SWINGAPPRIGHTCLICK","swing.SwingAppRightClick");
		actionMap.put("SWINGRADIOBUTTONCLICK","swing.SwingRadioButtonClick");
		actionMap.put("SWINGLABELGETTEXT","swing.SwingLabelGetText");
		// SWINGTABLEDESELECTROWS returns SwingTableDeSelectRows with a capital S, matching the
		// form of SwingTableSelectRows.
		actionMap.put("SWINGTABLEDESELECTROWS","swing.SwingTableDeSelectRows");
		actionMap.put("SWINGTABLEFINDROW","swing.SwingTableFindRow");
		actionMap.put("SWINGTEXTFIELDGETTEXT","swing.SwingTextFieldGetText");
		actionMap.put("SWINGWINDOWCLOSE","swing.SwingWindowClose");

		// Keys that only the 001 and 004 registries held
		actionMap.put("ANALYTICSEND", "AnalyticsEnd");
		// ANALYTICSSTART and ANALYTICSEND sit apart from the analytics keys at the top. Where an
		// entry is placed in this block has no effect on lookup.
		actionMap.put("ANALYTICSSTART", "AnalyticsStart");
		// This section mixes new names with aliases. APPSCROLLTOELEMENT and JWTDECODER add names
		// found nowhere above, while CLICKLINK and CAPTURESCREEN return strings that other keys
		// already give.
		actionMap.put("APPSCROLLTOELEMENT", "appscommon.AppScrollToElement");
		actionMap.put("ARRAYVERYFYDATATYPE", "array.VerifyArrayDataType");
		actionMap.put("AUTOIT", "AutoIt");
		// CAPTURESCREEN is the third key for ScreenCapture, alongside SCREENCAPTURE and
		// MOBILECAPTURESCREEN.
		actionMap.put("CAPTURESCREEN", "ScreenCapture");
		actionMap.put("CLICKIMAGESRC", "ClickImageSrcAttribute");
		actionMap.put("CLICKLINK", "ClickOnLink");
		actionMap.put("JWTDECODER", "JWTDecoder");
		// MOBILEENTER and MOBILEENTERBYKB are shorter forms of MOBILEENTERDATA and
		// MOBILEENTERDATABYKEYPAD and return the same two names.
		actionMap.put("MOBILEENTER", "MobileEnterData");
		actionMap.put("MOBILEENTERBYKB", "MobileEnterDataByKeypad");
		// MOBILELAUNCHSITE returns LaunchSite, not LaunchMobileSite; only LAUNCHMOBILESITE reaches
		// LaunchMobileSite.
		actionMap.put("MOBILELAUNCHSITE", "LaunchSite");
		actionMap.put("MOBILESELECTLINKTEXT", "MobileSelectElementByLinkText");
		// RESTPATCH completes the REST verbs with rest.Patch, following the same verb-only form as
		// the four REST keys above.
		actionMap.put("RESTPATCH", "rest.Patch");
		actionMap.put("SKTYPE", "SKType");
		actionMap.put("SWINGAPPWAITCOMPONENTDISAPPEAR", "swing.SwingAppWaitComponentDisappear");
		actionMap.put("SWINGTEXTFEILDTYPETEXT", "swing.SwingTextFieldTypeText");
		actionMap.put("SWINGTEXTFIELDCLEARTEXT", "swing.SwingTextFieldClearText");
		actionMap.put("SWINGVALIDATEUICOMPONENT", "swing.SwingValidateUIComponent");
		// SWITCHFRAMEBYACTION returns SwitchFrameByAction, a name separate from SwitchFrame and
		// from the SwitchiFrame names above.
		actionMap.put("SWITCHFRAMEBYACTION", "SwitchFrameByAction");
		actionMap.put("URLDECODER", "UrlDecoder");
		actionMap.put("VERIFYIMAGESRCOBJ", "VerifyImgWithSrcNLocator");
		actionMap.put("VERIFYIMGALT", "VerifyImgAltAttribute");
		actionMap.put("WAITTILLCSSDISPLAYED", "WaitTillCssValueDisplay");
		actionMap.put("WAITTILLELEMENTDISPLAY", "WaitUntilElementDisplay");
		// With these three puts, each of the TILL spellings returns the same string as its UNTIL
		// counterpart or its CSS display key above.
		actionMap.put("WAITTILLELEMENTNOTDISPLAY", "WaitUntilElementNotDisplay");
		// XMLGETNODEATTRIBUTEVALUE returns the same services.GetNodeAttributeValue as
		// GETNODEATTRIBUTEVALUE, so that name also has a keyword with an XML prefix.
		actionMap.put("XMLGETNODEATTRIBUTEVALUE", "services.GetNodeAttributeValue");
		// XMLREPLACENODEVALUE, in the singular, returns services.ReplaceNodeValue. It is not an
		// alias of XMLREPLACENODEVALUES, whose value ends in Values.
		actionMap.put("XMLREPLACENODEVALUE", "services.ReplaceNodeValue");
		// ZIPUNZIP returns ZipUnzip, a name that neither ZIPEXTRACT nor ZIPCOMPRESS gives.
		actionMap.put("ZIPUNZIP", "ZipUnzip");

		// Keywords of ActionName and the step definitions that had no entry
		actionMap.put("CLICKONPARTIALLINK", "ClickOnPartialLink");
		// SKGETTEXT returns SKGetText, a name that no other key gives.
		actionMap.put("SKGETTEXT", "SKGetText");
		// WAITUNTILCSSVALUE is a second key for WaitUntilCSSValue. Because the two keys differ,
		// neither put replaces the other, and both keywords reach the same value.
		actionMap.put("WAITUNTILCSSVALUE", "WaitUntilCSSValue");

	}

	/**
	 * Returns the backing map itself, not a copy. A put or remove made through it changes what
	 * every later get(String) call returns. Lookups made directly on this map are exact-case, so a
	 * key containing lowercase letters can be reached this way but not through get(String).
	 */
	public static Map<String, String> get() {
		// A caller that iterates this map sees every key, aliases included. The number of entries
		// is therefore larger than the number of distinct values, because several keys share one
		// name.
		return actionMap;
	}

	/**
	 * Uppercases the name and looks it up, so "click", "Click" and "CLICK" all give Click. A name
	 * with no entry returns null rather than throwing. A null actionName throws
	 * NullPointerException from toUpperCase(). toUpperCase() follows the default locale: under a
	 * Turkish locale "click" becomes "CLİCK" with a dotted capital I, which matches no key.
	 */
	public static String get(String actionName) {
		// Every value put in the static block is a non-null literal. A null result here means the
		// uppercased name matched no key, unless a null value was stored through get().
		return actionMap.get(actionName.toUpperCase());
	}
}
