/*
 * Defines a large set of string constants, such as Click, VerifyText or rest.Get, each a public
 * static final String in the top-level class or in a public static nested group. The Json, Xml,
 * MQ, Soap, Rest and Swing groups build each value by joining a private prefix that ends in a dot
 * to a literal, so Rest.GET equals rest.Get. All other constants declared here are single
 * literals. Every initializer is a constant expression, so each field is a compile-time constant
 * that Java copies into the classes that read it, and changing a value means recompiling those
 * classes. The top-level class and the ten groups that declare their own constants have private
 * constructors, while FTP, SFTP, IO, NFS, Array, Apps and Services declare nothing and only
 * inherit members from classes declared elsewhere. There is no mutable state and no method, so no
 * call order applies.
 */
package com.ixnevio.qa.cats.core.framework;

/**
 * Acts only as a namespace: it has no instance fields and no methods, and every field declared in
 * it or its nested groups is static, final and set from a constant expression, so each can also
 * serve as a case label in a switch over strings.
 */
public class ActionClass {

	/**
	 * Private prefixes for the Json, MQ, Soap, Rest, Xml and Swing groups; a nested class can read
	 * private members of its enclosing class, so those groups concatenate them into their own
	 * public constants while the prefixes stay hidden from other classes.
	 */
	private static final String JSON   = "json.";
	/**
	 * Shares its name with the nested class MQ further down; Java keeps variable names and type
	 * names apart, so both may exist, and a bare MQ used as an expression means this string.
	 */
	private static final String MQ     = "mq.";
	private static final String SOAP   = "soap.";
	private static final String REST   = "rest.";
	private static final String XML    = "xml.";
	/**
	 * Like the other prefixes it ends with a dot, and the Swing literals already begin with the
	 * word Swing, so values come out as, for example, swing.SwingAppStart.
	 */
	private static final String SWING  = "swing.";

	
	
	/**
	 * Private and empty, so no code outside this class can create an instance, and no class
	 * declared elsewhere can extend it because it would have no constructor it could call.
	 */
	private ActionClass() {

	}

	/**
	 * Values keep mixed case, for example IterateArray, while the Java names are all upper case;
	 * String.equals and a switch over strings are case-sensitive, so the casing of the value is
	 * what counts.
	 */
	public static final String ITERATEARRAY = "IterateArray";
	public static final String ITERATEMAP = "IterateMap";
	public static final String PRINT = "Print";
	/**
	 * ZipCompress and ZipExtract share the leading text Zip but are separate values.
	 */
	public static final String ZIPCOMPRESS = "ZipCompress";
	public static final String ZIPEXTRACT = "ZipExtract";
	/**
	 * The Offline variant's value begins with the full value of VERIFYIMAGEVARIATION, so equality
	 * tests tell them apart, but a test on the leading text alone would match both.
	 */
	public static final String VERIFYIMAGEVARIATION="VerifyImageVariation";
	public static final String VERIFYIMAGEVARIATIONOFFLINE="VerifyImageVariationOffline";
	/**
	 * PdfContentCompare and PdfImageCompare write Pdf with only its first letter in upper case,
	 * and they differ only by the middle word.
	 */
	public static final String PDFCONTENTCOMPARE="PdfContentCompare";
	public static final String PDFIMAGECOMPARE="PdfImageCompare";
	
	
	/**
	 * These two fields use mixed-case Java names, unlike the others in this class; each value
	 * equals its own name, for example WebTableSort holds WebTableSort.
	 */
	public static final String WebTableSort = "WebTableSort";
	public static final String VerifyWebTableSorting = "VerifyWebTableSorting";

	// report
	public static final String WRITERESULTINFO = "WriteResultInfo";
	/**
	 * The four report values share the text WriteResult and differ only by the final word Info,
	 * Warn, Pass or Fail.
	 */
	public static final String WRITERESULTWARN = "WriteResultWarn";
	public static final String WRITERESULTPASS = "WriteResultPass";
	public static final String WRITERESULTFAIL = "WriteResultFail";

	// db
	public static final String RUNDBQUERY = "RunDBQuery";
	/**
	 * GetColumnCount and GetRowCount sit under the database heading, but their values carry no DB
	 * text, so the grouping exists only in the source layout.
	 */
	public static final String GETCOLUMNCOUNT = "GetColumnCount";
	public static final String GETROWCOUNT = "GetRowCount";
	/**
	 * The five DB…Query values each start with DB and end with Query, differing only by the word
	 * between, such as Create or Select. RunDBQuery above has a different shape, with DB in the
	 * middle.
	 */
	public static final String DBCREATEQUERY = "DBCreateQuery";
	public static final String DBSELECTQUERY = "DBSelectQuery";
	public static final String DBUPDATEQUERY = "DBUpdateQuery";
	public static final String DBDELETEQUERY = "DBDeleteQuery";
	public static final String DBINSERTQUERY = "DBInsertQuery";
	
	// MONGO DB
	public static final String MONGOSELECT = "MongoSelect";
	/**
	 * Each Mongo value has the word Mongo written into the literal rather than taken from a
	 * private prefix field, so, unlike json. or rest., there is no dot after the group word.
	 */
	public static final String MONGOINSERT = "MongoInsert";
	public static final String MONGOUPDATE = "MongoUpdate";
	public static final String MONGODELETE = "MongoDelete";
	public static final String MONGOCREATECOLLECTION = "MongoCreateCollection";
	/**
	 * MongoCountDocuments is the only Mongo value whose action word is not a single verb.
	 */
	public static final String MONGOCOUNTDOCUMENTS = "MongoCountDocuments";

	// JSON
	public static final String CONVERTCATSMAPTOJSON = "ConvertCatsMaptoJson";

	// Android Mobile Application Functions
	public static final String ANDROIDAPPINSTALL = "AndroidAppInstall";
	/**
	 * Android values start with Android, except SENDANDROIDKEYEVENT, whose value
	 * SendAndroidKeyEvent starts with Send. It remains a separate value from ANDROIDKEYEVENT,
	 * which holds AndroidKeyEvent.
	 */
	public static final String ANDROIDAPPUNINSTALL = "AndroidAppUninstall";
	public static final String ANDROIDKEYEVENT = "AndroidKeyEvent";
	public static final String ANDROIDREBOOTDEVICE = "AndroidRebootDevice";
	public static final String ANDROIDAPPSCROLLTOTEXT = "AndroidAppScrollToText";
	/**
	 * AndroidSwipe is the leading text of AndroidSwipeFromElement, so only a full equality test
	 * distinguishes the two.
	 */
	public static final String ANDROIDSWIPE = "AndroidSwipe";
	public static final String ANDROIDSWIPEFROMELEMENT = "AndroidSwipeFromElement";
	public static final String SENDANDROIDKEYEVENT = "SendAndroidKeyEvent";
	
	/**
	 * ProxyStart and ProxyEnd form a pair of separate values.
	 */
	public static final String PROXYSTART = "ProxyStart";
	public static final String PROXYEND = "ProxyEnd";
	/**
	 * ANALYTICSVERIFYTAGFROM's value begins with the whole of ANALYTICSVERIFYTAG's value plus
	 * From, so a check on the leading text would match both.
	 */
	public static final String ANALYTICSVERIFYTAGFROM = "AnalyticsVerifyTagFrom";
	public static final String ANALYTICSVERIFYTAG = "AnalyticsVerifyTag";

	/**
	 * The two Axe values differ only by the suffix ByURL, written with URL in upper case.
	 */
	public static final String AXECHECKFULLPAGE = "AxeCheckFullPage";
	public static final String AXECHECKFULLPAGEBYURL = "AxeCheckFullPageByURL";

	public static final String HTMLCONTENTPARSER = "HtmlContentParser";
	/**
	 * AcceptAlert has a different value from ConfirmAlert and DismissAlert further down, even
	 * where all three may act on an alert.
	 */
	public static final String ACCEPTALERT = "AcceptAlert";
	
	//AEM
	public static final String AEMCOMPEDITORMOVE="AEMCompEditorMove";
	/**
	 * AEM values write the group letters in upper case inside the literal, for example
	 * AEMCompEditorMove, and the two CompFinder values share the leading text AEMCompFinderImage.
	 */
	public static final String AEMCOMPFINDERIMAGEDRAGDROP="AEMCompFinderImageDragDrop";
	public static final String AEMCOMPFINDERIMAGEMOVETOTOP="AEMCompFinderImageMoveToTop";
	
	
	public static final String CALLCUSTOMTESTCASE = "CallCustomTestCase";
	/**
	 * ScreenCapture appears at the end of FullPageScreenCapture's value rather than at its start,
	 * so the two values do not share leading text.
	 */
	public static final String SCREENCAPTURE = "ScreenCapture";
	public static final String FULLPAGESCREENCAPTURE = "FullPageScreenCapture";
	/**
	 * The four Call…Script values differ only in the word naming the script language, and
	 * CALLJAVASCRIPT's CallJavaScript is separate from EXECUTEJAVASCRIPT's ExecuteJavaScript.
	 */
	public static final String CALLJAVASCRIPT = "CallJavaScript";
	public static final String CALLRUBYSCRIPT = "CallRubyScript";
	public static final String CALLPYTHONSCRIPT = "CallPythonScript";
	public static final String CALLVBSCRIPT = "CallVBScript";
	public static final String CLEARFIELD = "ClearField";
	public static final String CLICK = "Click";
	/**
	 * ClickAction begins with the full value Click, and the same holds for most Click… values
	 * below; only equality separates them from CLICK.
	 */
	public static final String CLICKACTION = "ClickAction";
	public static final String CLICKONEXACTSUBELEMENT = "ClickOnExactSubElement";
	public static final String CLICKIMAGELINKBYALTTEXT = "ClickImageLinkByAltText";
	public static final String CLICKIMAGESRCATTRIBUTE = "ClickImageSrcAttribute";
	/**
	 * Values ending in JS, such as ClickJS, EnterDataJS, HoverJS, ExplicitlyWaitJS and
	 * VerifyValueJS, are distinct values from their counterparts without the suffix.
	 */
	public static final String CLICKJS = "ClickJS";
	public static final String CLICKONLINK = "ClickOnLink";
	public static final String CLICKMULTIPLETIMES = "ClickMultipleTimes";
	public static final String CLICKNCLICKLINK = "ClickNClickLink";
	public static final String CLICKNCLICKPARTIALLINK = "ClickNClickPartialLink";
	/**
	 * The three ClickOn…SubElement values differ only by Index, IgnoreCase or Exact in the middle,
	 * and CLICKONEXACTSUBELEMENT above belongs with them.
	 */
	public static final String CLICKONINDEXSUBELEMENT = "ClickOnIndexSubElement";
	public static final String CLICKONIGNORECASESUBELEMENT = "ClickOnIgnoreCaseSubElement";
	public static final String CLICKONPARTIALLINK = "ClickOnPartialLink";
	public static final String CLICKRANDOM = "ClickRandom";
	public static final String CLOSECHILDWINDOW = "CloseChildWindow";
	public static final String CLOSEUNUSEDWINDOWS = "CloseUnusedWindows";
	public static final String CLOSEWINDOW = "CloseWindow";
	public static final String CONFIRMALERT = "ConfirmAlert";
	public static final String DATEOPERATIONS = "DateOperations";
	public static final String DISMISSALERT = "DismissAlert";
	public static final String DIVSCROLLBAR = "DivScrollBar";
	public static final String DOUBLECLICK = "DoubleClick";
	public static final String DRAGANDDROP = "DragAndDrop";
	/**
	 * EnterData, EnterAppend, EnterDataJS and EnterPress all start with Enter; EnterTextIntoAlert
	 * on the next lines does too, yet each is matched only by its full text.
	 */
	public static final String ENTERDATA = "EnterData";
	public static final String ENTERAPPEND = "EnterAppend";
	public static final String ENTERDATAJS = "EnterDataJS";
	public static final String ENTERPRESS = "EnterPress";
	public static final String ENTERTEXTINTOALERT = "EnterTextIntoAlert";
	public static final String EXECUTEJAVASCRIPT = "ExecuteJavaScript";
	/**
	 * The wait values here, with ImplicitlyWait and FluentCustomWait, are separate from the Wait…
	 * values near the end of this class and from MobileWait.
	 */
	public static final String EXPLICITLYWAIT = "ExplicitlyWait";
	public static final String EXPLICITLYWAITJS = "ExplicitlyWaitJS";
	public static final String FLUENTCUSTOMWAIT = "FluentCustomWait";
	public static final String FRAMEDRAGANDDROP = "FrameDragAndDrop";
	public static final String GETATTRIBUTEVALUE = "GetAttributeValue";
	public static final String GETPAGESOURCE = "GetPageSource";
	public static final String GETRANDOMMAILID = "GetRandomMailId";
	public static final String GETSUBSTRINGFROMSTRING = "GetSubstringFromString";
	public static final String HOVER = "Hover";
	public static final String HOVERJS = "HoverJS";
	public static final String HOVERNCLICKSUBLINK = "HoverNClickSubLink";
	public static final String IMAGECOMPARISON = "ImageComparison";
	public static final String IMPLICITLYWAIT = "ImplicitlyWait";
	/**
	 * LaunchNewDriver and LaunchSite both start with Launch, as does LaunchMobileSite in the
	 * mobile group.
	 */
	public static final String LAUNCHNEWDRIVER = "LaunchNewDriver";
	public static final String LAUNCHSITE = "LaunchSite";
	public static final String MATHOPERATIONS = "MathOperations";
	public static final String NAVIGATEBACK = "NavigateBack";
	public static final String NAVIGATEFORWARD = "NavigateForward";
	public static final String NAVIGATETO = "NavigateTo";
	/**
	 * WaitPageLoad sits between navigation values but has the same Wait leading text as the later
	 * Wait… values.
	 */
	public static final String WAITPAGELOAD = "WaitPageLoad";
	public static final String QUIT = "Quit";
	public static final String PAGEREFRESH = "PageRefresh";
	public static final String RESETEXPECTEDCONDITION = "ResetExpectedCondition";
	/**
	 * ResetORVariable keeps OR in upper case inside the value, as does SetORVariable below, so the
	 * casing must match exactly.
	 */
	public static final String RESETORVARIABLE = "ResetORVariable";
	public static final String RIGHTMOUSECLICK = "RightMouseClick";
	public static final String SCROLLDOWNBYOFFSET = "ScrollDownByOffset";
	public static final String SCROLLINTOVIEW = "ScrollIntoView";
	public static final String SCROLLPAGEDOWN = "ScrollPageDown";
	public static final String SCROLLPAGEUP = "ScrollPageUp";
	public static final String SCROLLUPBYOFFSET = "ScrollUpByOffset";
	public static final String SELECTCHECKBOX = "SelectCheckbox";
	/**
	 * The three SelectElementBy… values differ only by Index, Text or Value at the end.
	 */
	public static final String SELECTELEMENTBYINDEX = "SelectElementByIndex";
	public static final String SELECTELEMENTBYTEXT = "SelectElementByText";
	public static final String SELECTELEMENTBYVALUE = "SelectElementByValue";
	public static final String SELECTRANDOM = "SelectRandom";
	public static final String SENDTAB = "SendTab";
	public static final String SENDTABACTION = "SendTabAction";
	public static final String SETATTRIBUTEVARIABLE = "SetAttributeVariable";
	public static final String SETCSSVARIABLE = "SetCSSVariable";
	public static final String SETELEMENTSCOUNTVARIABLE = "SetElementsCountVariable";
	public static final String SETEXPECTEDCONDITION = "SetExpectedCondition";
	public static final String SETORVARIABLE = "SetORVariable";
	/**
	 * SetTDMRef is the leading text of SetTDMRefValue.
	 */
	public static final String SETTDMREF = "SetTDMRef";
	public static final String SETTDMREFVALUE = "SetTDMRefValue";

	/**
	 * SetVariable is the leading text of SetVariableValue and SetVariableReProcess; ReProcess has
	 * a capital P inside the value.
	 */
	public static final String SETVARIABLE = "SetVariable";
	public static final String SETVARIABLEVALUE = "SetVariableValue";
	public static final String SETVARIABLEREPROCESS = "SetVariableReProcess";
	public static final String STRINGOPERATIONS = "StringOperations";
	public static final String SWITCHDRIVER = "SwitchDriver";
	public static final String SWITCHFRAME = "SwitchFrame";
	/**
	 * The value spells iFrame with a lower-case i, SwitchiFrameByLocator, as does the next one, so
	 * match the value exactly rather than the all-upper-case Java name.
	 */
	public static final String SWITCHIFRAMEBYLOCATOR = "SwitchiFrameByLocator";
	public static final String SWITCHIFRAMEBYNAME = "SwitchiFrameByName";
	public static final String SWITCHTODEFAULT = "SwitchToDefault";
	/**
	 * The four SwitchWindowBy… values end in ID, Name, Title or Url; ID is all upper case while
	 * Url is not, which matters to case-sensitive matching.
	 */
	public static final String SWITCHWINDOWBYID = "SwitchWindowByID";
	public static final String SWITCHWINDOWBYNAME = "SwitchWindowByName";
	public static final String SWITCHWINDOWBYTITLE = "SwitchWindowByTitle";
	public static final String SWITCHWINDOWBYURL = "SwitchWindowByUrl";
	public static final String UIDISTANCE = "UIDistance";
	/**
	 * The value writes UnSelect with a capital S, as does MobileUnSelectCheckbox further down.
	 */
	public static final String UNSELECTCHECKBOX = "UnSelectCheckbox";
	public static final String VERIFYALERTPRESENT = "VerifyAlertPresent";
	public static final String VERIFYATTRIBUTEVALUE = "VerifyAttributeValue";
	public static final String VERIFYCSSVALUE = "VerifyCSSValue";
	public static final String VERIFYELEMENTHEIGHT = "VerifyElementHeight";
	public static final String VERIFYELEMENTNOTPRESENT = "VerifyElementNotPresent";
	public static final String VERIFYELEMENTPRESENT = "VerifyElementPresent";
	/**
	 * The VerifyElements… values use the plural Elements and are distinct from the singular
	 * VerifyElement… values around them, such as VerifyElementHeight.
	 */
	public static final String VERIFYELEMENTSATTRIBUTEVALUE = "VerifyElementsAttributeValue";
	public static final String VERIFYELEMENTSCOUNT = "VerifyElementsCount";
	public static final String VERIFYELEMENTSCSSVALUE = "VerifyElementsCSSValue";
	public static final String VERIFYELEMENTSMATHOPERATION = "VerifyElementsMathOperation";
	public static final String VERIFYELEMENTSSTRINGOPERATIONS = "VerifyElementsStringOperations";
	public static final String VERIFYELEMENTSTEXTVALUES = "VerifyElementsTextValues";
	public static final String VERIFYELEMENTTEXTLENGTH = "VerifyElementTextLength";
	public static final String VERIFYELEMENTVALUELENGTH = "VerifyElementValueLength";
	public static final String VERIFYELEMENTWIDTH = "VerifyElementWidth";
	/**
	 * VerifyHeight is distinct from VerifyElementHeight above, and VerifyWidth further down is
	 * distinct from VerifyElementWidth.
	 */
	public static final String VERIFYHEIGHT = "VerifyHeight";

	public static final String VERIFYIMAGELOADED = "VerifyImageLoaded";
	public static final String VERIFYIMAGESRCEXIST = "VerifyImageSrcExist";
	public static final String VERIFYIMGWITHSRCNLOCATOR = "VerifyImgWithSrcNLocator";
	public static final String VERIFYIMGALTATTRIBUTE = "VerifyImgAltAttribute";

	/**
	 * Each layout value starts with VerifyLayout followed by one relation word, such as Above,
	 * Grid or Overlap.
	 */
	public static final String VERIFYLAYOUTABOVE = "VerifyLayoutAbove";
	public static final String VERIFYLAYOUTALIGNEDHORIZONTALLY = "VerifyLayoutAlignedHorizontally";
	public static final String VERIFYLAYOUTALIGNEDVERTICALLY = "VerifyLayoutAlignedVertically";
	public static final String VERIFYLAYOUTBELOW = "VerifyLayoutBelow";
	public static final String VERIFYLAYOUTCENTERED = "VerifyLayoutCentered";
	public static final String VERIFYLAYOUTGRID = "VerifyLayoutGrid";
	public static final String VERIFYLAYOUTINSIDE = "VerifyLayoutInside";
	public static final String VERIFYLAYOUTLEFT = "VerifyLayoutLeft";
	public static final String VERIFYLAYOUTOBJECTPAIR = "VerifyLayoutObjectPair";
	public static final String VERIFYLAYOUTOVERLAP = "VerifyLayoutOverlap";
	public static final String VERIFYLAYOUTRIGHT = "VerifyLayoutRight";

	public static final String VERIFYLINKEXIST = "VerifyLinkExist";
	public static final String VERIFYLINKTEXTBYINDEX = "VerifyLinkTextByIndex";
	public static final String VERIFYNUMERICVALUES = "VerifyNumericValues";
	/**
	 * VerifyPageBrokenLinks is the leading text of VerifyPageBrokenLinksByURL, while the images
	 * value has its own text.
	 */
	public static final String VERIFYPAGEBROKENLINKS = "VerifyPageBrokenLinks";
	public static final String VERIFYPAGEBROKENLINKSBYURL = "VerifyPageBrokenLinksByURL";
	public static final String VERIFYPAGEBROKENIMAGESBYURL = "VerifyPageBrokenImagesByURL";
	public static final String VERIFYPARTIALLINKTEXTATINDEXEXIST = "VerifyPartialLinkTextAtIndexExist";
	public static final String VERIFYPARTIALLINKTEXTEXIST = "VerifyPartialLinkTextExist";
	public static final String VERIFYPARTTEXTPRESENT = "VerifyPartTextPresent";
	/**
	 * The four VerifyRegex… values differ by what is checked: attribute, CSS, text or variable.
	 */
	public static final String VERIFYREGEXPATTERNATTRIBUTEVALUE = "VerifyRegexPatternAttributeValue";
	public static final String VERIFYREGEXPATTERNCSSVALUE = "VerifyRegexPatternCSSValue";
	public static final String VERIFYREGEXPATTERNTEXT = "VerifyRegexPatternText";
	public static final String VERIFYREGEXVARIABLEVALUE = "VerifyRegexVariableValue";
	public static final String VERIFYRELATIVEVALUES = "VerifyRelativeValues";

	/**
	 * VerifyText is the leading text of every VerifyText… value after it, so only equality
	 * distinguishes them.
	 */
	public static final String VERIFYTEXT = "VerifyText";
	public static final String VERIFYTEXTCONTAINS = "VerifyTextContains";
	public static final String VERIFYTEXTCONTAINSIGNORECASE = "VerifyTextContainsIgnoreCase";
	public static final String VERIFYTEXTEXIST = "VerifyTextExist";
	public static final String VERIFYTEXTIGNORECASE = "VerifyTextIgnoreCase";
	public static final String VERIFYTEXTISEMPTY = "VerifyTextIsEmpty";
	public static final String VERIFYTEXTISNOTEMPTY = "VerifyTextIsNotEmpty";
	public static final String VERIFYTEXTNOTASEXPECTED = "VerifyTextNotAsExpected";

	public static final String VERIFYTITLE = "VerifyTitle";
	public static final String VERIFYURL = "VerifyURL";
	public static final String VERIFYVALUE = "VerifyValue";
	public static final String VERIFYVALUEJS = "VerifyValueJS";
	/**
	 * VerifyVariableValue is the leading text of the two Contains variants below it.
	 */
	public static final String VERIFYVARIABLEVALUE = "VerifyVariableValue";
	public static final String VERIFYVARIABLEVALUECONTAINS = "VerifyVariableValueContains";
	public static final String VERIFYVARIABLEVALUECONTAINSIGNORECASE = "VerifyVariableValueContainsIgnoreCase";
	public static final String VERIFYWIDTH = "VerifyWidth";
	/**
	 * The Java name FUNCTIONAL_WAIT differs from its value, the bare word Wait, which is also the
	 * leading text of every Wait… value that follows.
	 */
	public static final String FUNCTIONAL_WAIT = "Wait";
	public static final String WAITTILLCSSVALUEDISPLAY = "WaitTillCssValueDisplay";
	public static final String WAITUNTILELEMENTDISPLAY = "WaitUntilElementDisplay";
	public static final String WAITUNTILELEMENTNOTDISPLAY = "WaitUntilElementNotDisplay";
	public static final String WAITUNTIL = "WaitUntil";
	public static final String WAITUNTILATTRIBUTEVALUE = "WaitUntilAttributeValue";
	/**
	 * The name says STYLE but the value says CSS: this field holds WaitUntilCSSValue, so search by
	 * the value when tracing its use.
	 */
	public static final String WAITUNTILSTYLEVALUE = "WaitUntilCSSValue";

	// Mobile
	public static final String MOBILECLICK = "MobileClick";
	/**
	 * Mobile values repeat the word Mobile inside the literal, except LAUNCHMOBILESITE, whose
	 * value LaunchMobileSite starts with Launch.
	 */
	public static final String MOBILECLICKBYLINKTEXT = "MobileClickByLinkText";
	public static final String MOBILECLICKELEMENTBYINDEX = "MobileClickElementByIndex";
	public static final String MOBILECLICKNCLICKLINK = "MobileClickNClickLink";
	public static final String MOBILECLOSEAPP = "MobileCloseApp";
	public static final String MOBILEENTERDATA = "MobileEnterData";
	public static final String MOBILEENTERDATABYKEYPAD = "MobileEnterDataByKeypad";
	public static final String MOBILEENTERPRESS = "MobileEnterPress";
	public static final String LAUNCHMOBILESITE = "LaunchMobileSite";
	/**
	 * MobileLongPress and MobileTap are separate values from MobileClick.
	 */
	public static final String MOBILELONGPRESS = "MobileLongPress";
	public static final String MOBILEQUIT = "MobileQuit";
	public static final String MOBILESELECTCHECKBOX = "MobileSelectCheckbox";
	public static final String MOBILESELECTELEMENTBYINDEX = "MobileSelectElementByIndex";
	public static final String MOBILESELECTELEMENTBYVALUE = "MobileSelectElementByValue";
	public static final String MOBILESELECTELEMENTBYLINKTEXT = "MobileSelectElementByLinkText";
	public static final String MOBILESETVALUE = "MobileSetValue";
	public static final String MOBILESWITCHCONTEXT = "MobileSwitchContext";
	public static final String MOBILETAP = "MobileTap";
	public static final String MOBILEUNSELECTCHECKBOX = "MobileUnSelectCheckbox";
	public static final String MOBILEVERIFYLINKEXIST = "MobileVerifyLinkExist";
	public static final String MOBILEVERIFYPARTIALLINKEXIST = "MobileVerifyPartialLinkExist";
	public static final String MOBILEVERIFYPARTTEXTPRESENT = "MobileVerifyPartTextPresent";
	public static final String MOBILEVERIFYTEXT = "MobileVerifyText";
	public static final String MOBILEVERIFYTEXTEXIST = "MobileVerifyTextExist";
	public static final String MOBILEVERIFYTEXTIGNORECASE = "MobileVerifyTextIgnoreCase";
	/**
	 * MobileWait is distinct from the top-level Wait value.
	 */
	public static final String MOBILEWAIT = "MobileWait";

	/**
	 * Groups cookie actions under ActionClass.Cookie so short field names like DELETE can also
	 * exist in Rest; the values carry their own Cookie or Cookies word instead of a private
	 * prefix.
	 */
	public static class Cookie {
		private Cookie() {

		}

		/**
		 * The four getters use the singular Cookie in the value and differ by Detail or Value and
		 * by Name or RegexName.
		 */
		public static final String GETDETAILBYNAME = "CookieGetDetailByName";
		public static final String GETDETAILBYREGEXNAME = "CookieGetDetailByRegexName";
		public static final String GETVALUEBYNAME = "CookieGetValueByName";
		public static final String GETVALUEBYREGEXNAME = "CookieGetValueByRegexName";
		/**
		 * Delete, export and import use the plural Cookies, so CookiesDelete and the getters'
		 * Cookie… values do not share the same leading word.
		 */
		public static final String DELETE = "CookiesDelete";
		public static final String EXPORT = "CookiesExport";
		public static final String IMPORT = "CookiesImport";

	}

	/**
	 * Static fields of the superclass are inherited, so ActionClass.FTP.X finds field X declared
	 * there; with no constructor declared, Java supplies a public no-argument one, which needs a
	 * no-argument superclass constructor this class can reach.
	 */
	public static class FTP extends ActionNameFTP {
		// Intentionally Blank so that the inherited names can be used directly
	}

	/**
	 * Works like FTP above: the inherited names are reached as ActionClass.SFTP plus the field
	 * name.
	 */
	public static class SFTP extends ActionNameSFTP {
		// Intentionally Blank so that the inherited names can be used directly
	}

	/**
	 * Works like FTP above, exposing the inherited names under ActionClass.IO.
	 */
	public static class IO extends ActionNameIO {
		// Intentionally Blank so that the inherited names can be used directly
	}

	/**
	 * Works like FTP above, exposing the inherited names under ActionClass.NFS.
	 */
	public static class NFS extends ActionNameNFS {
		// Intentionally Blank so that the inherited names can be used directly
	}

	/**
	 * Reached as ActionClass.Array; a file that also imports java.lang.reflect.Array must qualify
	 * one of the two names.
	 */
	public static class Array extends ActionNameArray {
		// Intentionally Blank so that the inherited names can be used directly
	}
	
	/**
	 * Exposes the inherited names under the shorter name Apps, though the superclass is
	 * ActionNameAppsCommon.
	 */
	public static class Apps extends ActionNameAppsCommon {
		// Intentionally Blank so that the inherited names can be used directly
	}
	
	/**
	 * Exposes the inherited names under ActionClass.Services.
	 */
	public static class Services extends ActionNameServices {
		// Intentionally Blank so that the inherited names can be used directly
	}

	/**
	 * Each value is the private JSON prefix followed by an action word, so GETPARENTNODES equals
	 * json.GetParentNodes; joining two constants with + still gives a compile-time constant.
	 */
	public static class Json {
		private Json() {

		}
		
		public static final String GETPARENTNODES  = JSON + "GetParentNodes";
		/**
		 * Its value begins with the whole of GETPARENTNODES's value, so only an equality test
		 * separates them.
		 */
		public static final String GETPARENTNODESBYVALUECONTAINS = JSON + "GetParentNodesByValueContains";
		/**
		 * The Get and Verify data-type values differ only by their first word after the prefix and
		 * both keep JSON in upper case.
		 */
		public static final String GETJSONVALUEDATATYPE = JSON + "GetJSONValueDataType";
		public static final String VERIFYJSONVALUEDATATYPE = JSON + "VerifyJSONValueDataType";
	}

	public static class Xml {
		private Xml() {

		}

		/**
		 * The only Xml constant; its value is xml.VerifyXMLSchemaCompliant.
		 */
		public static final String VERIFYXMLSCHEMACOMPLIANT = XML + "VerifyXMLSchemaCompliant";

	}

	/**
	 * A class named MQ nested in a class that also has a field named MQ; both are legal because
	 * Java chooses between a variable and a type by context.
	 */
	public static class MQ {
		private MQ() {

		}

		/**
		 * Here MQ stands in an expression, where a variable in scope wins over a type of the same
		 * name, so it is the outer string and CHECKQUEUEEXISTS equals mq.CheckQueueExists.
		 */
		public static final String CHECKQUEUEEXISTS = MQ + "CheckQueueExists";
		public static final String CHECKVALUEINMQMESSAGE = MQ + "CheckValueInMQMessage";
		public static final String GETALLMQXMLMESSAGES = MQ + "GetAllMQXMLMessages";
		public static final String GETMQMESSAGEWITHXMLNODEVALUE = MQ + "GetMQMessageWithXMLNodeValue";
		public static final String GETQUEUEDEPTH = MQ + "GetQueueDepth";

	}

	/**
	 * Values are the soap. prefix plus the action, so GETFAULTCODE equals soap.GetFaultCode and
	 * SOAPREQUEST equals soap.SoapRequest.
	 */
	public static class Soap {
		
		private Soap(){
			
		}

		public static final String SOAPREQUEST = SOAP + "SoapRequest";
		public static final String GETFAULTSTRING = SOAP + "GetFaultString";
		public static final String GETFAULTCODE = SOAP + "GetFaultCode";

	}

	/**
	 * One constant per HTTP method, each the rest. prefix plus the method in mixed case, for
	 * example rest.Patch.
	 */
	public static class Rest {
		private Rest() {

		}

		public static final String GET    = REST + "Get";
		public static final String POST   = REST + "Post";
		public static final String PUT    = REST + "Put";
		/**
		 * Rest.DELETE holds rest.Delete while Cookie.DELETE holds CookiesDelete, so a bare DELETE
		 * is ambiguous outside these groups and must be qualified.
		 */
		public static final String DELETE = REST + "Delete";
		public static final String PATCH = REST + "Patch";

	}
	

	/**
	 * Values start with SK written into each literal rather than a prefix field. CLICK,
	 * DOUBLECLICK, DRAGANDDROP and VERIFYTEXTCONTAINS reuse top-level names, and inside this class
	 * the bare names mean these fields, so reaching Click needs ActionClass.CLICK.
	 */
	public static class Sikuli {
		private Sikuli() {

		}
		
		public static final String CLICK                       = "SKClick";
		public static final String DOUBLECLICK                 = "SKDoubleClick";
		public static final String DRAGANDDROP                 = "SKDragAndDrop";
		public static final String GETTEXT                     = "SKGetText";
		public static final String KEYPRESS                    = "SKKeyPress";
		public static final String KEYTYPE                     = "SKKeyType";
		public static final String MOUSECLICK                  = "SKMouseClick";
		public static final String MOUSEMOVE                   = "SKMouseMove";
		public static final String MOUSEWHEEL                  = "SKMouseWheel";
		public static final String VERIFYTEXTCONTAINS          = "SKVerifyTextContains";
		public static final String VERIFYTEXTEQUALS            = "SKVerifyTextEquals";
		public static final String VERIFYTARGETEXIST           = "SKVerifyTargetExist";


	}
	
	/**
	 * Values are plain literals starting with Win and have no group prefix, so they rely on the
	 * rest of the word to stay distinct.
	 */
	public static class AutoIt {
		private AutoIt() {

		}
		
		
	/**
	 * Though indented at the outer level, this and the following fields lie inside AutoIt's
	 * braces, so they are read as ActionClass.AutoIt.WINACTIVATE and so on.
	 */
	public static final String WINACTIVATE                         = "WinActivate";
	public static final String WINCLOSE                            = "WinClose";
	public static final String WINCONTROLCHECK                     = "WinControlCheck";
	public static final String WINCONTROLCLICK                     = "WinControlClick";
	public static final String WINCONTROLSELECTLISTBOX             = "WinControlSelectListBox";
	public static final String WINCONTROLSWITCHTAB                 = "WinControlSwitchTab";
	public static final String WINCONTROLTYPE                      = "WinControlType";
	public static final String WINCONTROLTYPESPECIAL               = "WinControlTypeSpecial";
	public static final String WINCONTROLUNCHECK                   = "WinControlUnCheck";
	public static final String WINGETCONTROLCURRENTLINE            = "WinGetControlCurrentLine";
	public static final String WINGETCONTROLEDITBOXTEXT            = "WinGetControlEditBoxText";
	public static final String WINGETCONTROLLINECOUNT              = "WinGetControlLineCount";
	public static final String WINGETCONTROLLINETEXT               = "WinGetControlLineText";
	public static final String WINGETCONTROLLISTBOXSELECTEDITEM    = "WinGetControlListBoxSelectedItem";
	public static final String WINGETLISTVIEWCOLUMNCOUNT           = "WinGetListViewColumnCount";
	public static final String WINGETLISTVIEWFIRSTSELINDEX         = "WinGetListViewFirstSelIndex";
	public static final String WINGETLISTVIEWITEMSCOUNT            = "WinGetListViewItemsCount";
	public static final String WINGETLISTVIEWITEMSTEXT             = "WinGetListViewItemsText";
	public static final String WINGETLISTVIEWSELECTCOUNT           = "WinGetListViewSelectCount";
	public static final String WINGETTREEVIEWITEMCOUNT             = "WinGetTreeViewItemCount";
	public static final String WINKILL                             = "WinKill";
	public static final String WINLISTVIEWDESELECT                 = "WinListViewDeSelect";
	public static final String WINLISTVIEWSELECT                   = "WinListViewSelect";
	public static final String WINPRINTLIST                        = "WinPrintList";
	public static final String WINPROCESSCLOSE                     = "WinProcessClose";
	/**
	 * WinProcessClose is the leading text of WinProcessCloseAll, and WinRun of WinRunAndWait
	 * below, so only equality separates each pair.
	 */
	public static final String WINPROCESSCLOSEALL                  = "WinProcessCloseAll";
	public static final String WINRUN                              = "WinRun";
	public static final String WINRUNANDWAIT                       = "WinRunAndWait";
	public static final String WINSELECTMENUITEM                   = "WinSelectMenuItem";
	public static final String WINSETWINDOWSTATE                   = "WinSetWindowState";
	public static final String WINTREEVIEWCHECK                    = "WinTreeViewCheck";
	public static final String WINTREEVIEWCOLLAPSE                 = "WinTreeViewCollapse";
	public static final String WINTREEVIEWEXPAND                   = "WinTreeViewExpand";
	public static final String WINTREEVIEWSELECT                   = "WinTreeViewSelect";
	public static final String WINTREEVIEWUNCHECK                  = "WinTreeViewUnCheck";
	public static final String WINVERIFYCONTROLCHECKED             = "WinVerifyControlChecked";
	public static final String WINVERIFYCONTROLDISABLED            = "WinVerifyControlDisabled";
	public static final String WINVERIFYCONTROLEDITBOXTEXT         = "WinVerifyControlEditBoxText";
	public static final String WINVERIFYCONTROLENABLED             = "WinVerifyControlEnabled";
	public static final String WINVERIFYCONTROLUNCHECKED           = "WinVerifyControlUnChecked";
	public static final String WINVERIFYLISTVIEWITEMSEXIST         = "WinVerifyListViewItemsExist";
	public static final String WINVERIFYPROCESSEXISTS              = "WinVerifyProcessExists";
	public static final String WINVERIFYTREEVIEWEXISTS             = "WinVerifyTreeViewExists";
	public static final String WINVERIFYTREEVIEWISCHECKED          = "WinVerifyTreeViewIsChecked";
	public static final String WINVERIFYTREEVIEWISUNCHECKED        = "WinVerifyTreeViewIsUnChecked";
	public static final String WINVERIFYWINDOWEXIST                = "WinVerifyWindowExist";
	public static final String WINWAIT                             = "WinWait";
	public static final String WINWAITFORPROCESSTOCLOSE            = "WinWaitForProcessToClose";
	public static final String WINWAITFORPROCESSTOEXIST            = "WinWaitForProcessToExist";
	/**
	 * The control and window geometry values form parallel sets with Height, Location, PosX, PosY,
	 * Rect, Size and Width; the control set also has Text.
	 */
	public static final String WINGETCONTROLHEIGHT                 = "WinGetControlHeight";
	public static final String WINGETCONTROLLOCATION               = "WinGetControlLocation";
	public static final String WINGETCONTROLPOSX                   = "WinGetControlPosX";
	public static final String WINGETCONTROLPOSY                   = "WinGetControlPosY";
	public static final String WINGETCONTROLRECT                   = "WinGetControlRect";
	public static final String WINGETCONTROLSIZE                   = "WinGetControlSize";
	public static final String WINGETCONTROLTEXT                   = "WinGetControlText";
	public static final String WINGETCONTROLWIDTH                  = "WinGetControlWidth";
	public static final String WINGETWINDOWHEIGHT                  = "WinGetWindowHeight";
	public static final String WINGETWINDOWLOCATION                = "WinGetWindowLocation";
	public static final String WINGETWINDOWPOSX                    = "WinGetWindowPosX";
	public static final String WINGETWINDOWPOSY                    = "WinGetWindowPosY";
	public static final String WINGETWINDOWRECT                    = "WinGetWindowRect";
	public static final String WINGETWINDOWSIZE                    = "WinGetWindowSize";
	public static final String WINGETWINDOWWIDTH                   = "WinGetWindowWidth";
	/**
	 * The two regex values differ from WinVerifyControlText and WinVerifyControlEditBoxText only
	 * by the word Regex before Text.
	 */
	public static final String WINVERIFYCONTROLEDITBOXREGEXTEXT    = "WinVerifyControlEditBoxRegexText";
	public static final String WINVERIFYCONTROLREGEXTEXT           = "WinVerifyControlRegexText";
	public static final String WINVERIFYCONTROLTEXT                = "WinVerifyControlText";
	

	}
	
/**
 * Though written at the outer indentation, Swing is declared after AutoIt's closing brace and
 * before ActionClass's last one, so it is nested in ActionClass and can read the private SWING
 * prefix.
 */
public static class Swing{
	private Swing(){
		//Do Nothing
	}
	public static final String SWINGAPPLOCATECOMPONENT         =    SWING + "SwingAppLocateComponent";
	public static final String SWINGAPPPRESSKEYBOARDCOMBO      =    SWING + "SwingAppPressKeyboardCombo";
	public static final String SWINGAPPSTART                   =    SWING + "SwingAppStart";
	public static final String SWINGBUTTONCLICK                =    SWING + "SwingButtonClick";
	public static final String SWINGCHECKBOXTOGGLESTATE        =    SWING + "SwingCheckboxToggleState";
	public static final String SWINGDROPDOWNENTERTEXT          =    SWING + "SwingDropDownEnterText";
	public static final String SWINGDROPDOWNSELECTOPTION       =    SWING + "SwingDropDownSelectOption";
	public static final String SWINGMENUBARSELECTMENU          =    SWING + "SwingMenuBarSelectMenu";
	public static final String SWINGPOPUPMENUCLICKITEM         =    SWING + "SwingPopupMenuClickItem";
	public static final String SWINGTABBEDPANESELECTTAB        =    SWING + "SwingTabbedPaneSelectTab";
	public static final String SWINGTABLELEFTCLICKCELL         =    SWING + "SwingTableLeftClickCell";
	public static final String SWINGTABLELEFTDOUBLECLICKCELL   =    SWING + "SwingTableLeftDoubleClickCell";
	public static final String SWINGTABLEREADCELL              =    SWING + "SwingTableReadCell";
	public static final String SWINGTABLERIGHTCLICKCELL        =    SWING + "SwingTableRightClickCell"; 
	public static final String SWINGTABLERIGHTCLICKHEADERCOLUMN=    SWING + "SwingTableRightClickHeaderColumn";
	public static final String SWINGTABLESELECTROWS            =    SWING + "SwingTableSelectRows";
	public static final String SWINGTABLEWRITECELL             =    SWING + "SwingTableWriteCell";
	public static final String SWINGTEXTFIELDENTERTEXT         =    SWING + "SwingTextFieldEnterText";
	public static final String SWINGTEXTFIELDSETTEXT           =    SWING + "SwingTextFieldSetText";
	public static final String SWINGTREECLICKPATH              =    SWING + "SwingTreeClickPath";
	public static final String SWINGTEXTFIELDTYPETEXT          =    SWING + "SwingTextFieldTypeText";
	public static final String SWINGTEXTFIELDCLEARTEXT         =    SWING + "SwingTextFieldClearText";
	/**
	 * This field holds swing.SwingAppDoubleClick, without the word Left that its name has, while
	 * SWINGAPPLEFTCLICK keeps Left in its value.
	 */
	public static final String SWINGAPPDOUBLELEFTCLICK         =    SWING + "SwingAppDoubleClick";
	public static final String SWINGAPPLEFTCLICK               =    SWING + "SwingAppLeftClick";
	public static final String SWINGAPPRIGHTCLICK              =    SWING + "SwingAppRightClick";
	public static final String SWINGRADIOBUTTONCLICK           =    SWING + "SwingRadioButtonClick";
	public static final String SWINGLABELGETTEXT               =    SWING + "SwingLabelGetText";
	/**
	 * The value writes DeSelect with a capital S, and it is separate from SWINGTABLESELECTROWS.
	 */
	public static final String SWINGTABLEDESELECTROWS          =    SWING + "SwingTableDeSelectRows";
	public static final String SWINGTABLEFINDROW               =    SWING + "SwingTableFindRow";
	public static final String SWINGTEXTFIELDGETTEXT           =    SWING + "SwingTextFieldGetText";
	public static final String SWINGWINDOWCLOSE                =    SWING + "SwingWindowClose";
	}

/**
 * Also nested despite its indentation. Values are plain literals starting with WinApp and no dot
 * prefix; none equals an AutoIt value, since no AutoIt value has App right after Win.
 */
public static class WinAppDriver {
	private WinAppDriver() {

	}
	
	public static final String WINAPPCHECK                           =    "WinAppCheck";
	public static final String WINAPPCLICK                           =    "WinAppClick"; 
	public static final String WINAPPCLOSE                           =    "WinAppClose"; 
	public static final String WINAPPDISABLED                        =    "WinAppDisabled"; 
	public static final String WINAPPDOUBLECLICK                     =    "WinAppDoubleClick"; 
	public static final String WINAPPENABLED                         =    "WinAppEnabled"; 
	public static final String WINAPPGETTEXT                         =    "WinAppGetText"; 
	public static final String WINAPPHEIGHT                          =    "WinAppHeight"; 
	public static final String WINAPPLOCATION                        =    "WinAppLocation"; 
	public static final String WINAPPPOSX                            =    "WinAppPosX";
	public static final String WINAPPPOSY                            =    "WinAppPosY"; 
	public static final String WINAPPRECT                            =    "WinAppRect";
	public static final String WINAPPREGEXTEXT                       =    "WinAppRegexText";
	public static final String WINAPPSIZE                            =    "WinAppSize";
	public static final String WINAPPTEXT                            =    "WinAppText";
	public static final String WINAPPTYPE                            =    "WinAppType";
	public static final String WINAPPTYPESPECIAL                     =    "WinAppTypeSpecial";
	/**
	 * WinAppUncheck uses a lower-case c, unlike AutoIt's WinControlUnCheck, so the two groups do
	 * not share that casing.
	 */
	public static final String WINAPPUNCHECK                         =    "WinAppUncheck";
	public static final String WINAPPWIDTH                           =    "WinAppWidth";
	public static final String WINAPPWINDOWEXIST                     =    "WinAppWindowExist";

}


}
