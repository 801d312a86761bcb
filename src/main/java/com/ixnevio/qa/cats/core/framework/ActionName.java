/*
 * Defines the action keywords as public String constants, with no methods and no instance state,
 * so that code can compare an action's text against a named field instead of a literal. General
 * web, mobile, script, database and Mongo keywords sit at top level. The App, Array, Cookie, FTP,
 * IO, JSON, MQ, NFS, REST, SFTP, Sikuli, SOAP, AutoIt, XML, Swing and WinAppDriver keywords sit in
 * package-private nested classes and are read as ActionName.Group.NAME. Matching is by string
 * value, so two fields holding equal text are one action to any consumer. Most values equal their
 * field names, but several do not, and many values are prefixes or suffixes of others, so only
 * whole-string equality keeps them apart.
 */
package com.ixnevio.qa.cats.core.framework;

/**
 * this action name will use for final storing the action name as static
 * variable
 * 
 *
 */
public class ActionName {

	/**
	 * Each final field below with a literal value is a compile-time constant, so javac copies the
	 * string into every class that reads it. After a value changes, those classes must be
	 * recompiled or they keep the old string. Equality and switch matching see the value, not the
	 * field name, and several fields below are named differently from their values.
	 */
	public static final String HTMLCONTENTPARSER = "HTMLCONTENTPARSER";
	/**
	 * ACCEPTALERT, CONFIRMALERT, DISMISSALERT, ENTERTEXTINTOALERT and VERIFYALERTPRESENT are
	 * separate values. Sharing the ALERT letters groups nothing, so code that handles alert
	 * actions has to name each one.
	 */
	public static final String ACCEPTALERT = "ACCEPTALERT";
	// editor actions
	public static final String AEMCOMPEDITORMOVE = "AEMCOMPEDITORMOVE";
	/**
	 * These two AEM values share the long start AEMCOMPFINDERIMAGE, and neither is a prefix of the
	 * other. A startsWith test on that shared start would match both.
	 */
	public static final String AEMCOMPFINDERIMAGEDRAGDROP = "AEMCOMPFINDERIMAGEDRAGDROP";
	public static final String AEMCOMPFINDERIMAGEMOVETOTOP = "AEMCOMPFINDERIMAGEMOVETOTOP";
	/**
	 * PROXYSTART and PROXYEND are two unrelated strings as far as this class goes. Nothing here
	 * ties an end to a start, so any pairing rule belongs to the code that handles these values.
	 */
	public static final String PROXYEND = "PROXYEND";
	public static final String PROXYSTART = "PROXYSTART";

	/**
	 * "ANALYTICSVERIFYTAG" is a prefix of "ANALYTICSVERIFYTAGFROM", and AXECHECKFULLPAGE stands in
	 * the same relation to AXECHECKFULLPAGEBYURL.
	 */
	public static final String ANALYTICSVERIFYTAG = "ANALYTICSVERIFYTAG";
	public static final String ANALYTICSVERIFYTAGFROM = "ANALYTICSVERIFYTAGFROM";
	/**
	 * ANDROIDKEYEVENT is a different string from SENDANDROIDKEY and from its alias
	 * ANDROIDSENDANDROIDKEY further down, so it forms its own key in any lookup by value.
	 */
	public static final String ANDROIDKEYEVENT = "ANDROIDKEYEVENT";
	public static final String ANDROIDREBOOTDEVICE = "ANDROIDREBOOTDEVICE";

	public static final String AXECHECKFULLPAGE = "AXECHECKFULLPAGE";
	public static final String AXECHECKFULLPAGEBYURL = "AXECHECKFULLPAGEBYURL";

	// Screen Capture
	public static final String MOBILECAPTURESCREEN = "MOBILECAPTURESCREEN";

	// Script Action
	public static final String CALLJAVASCRIPT = "CALLJAVASCRIPT";
	/**
	 * The script keywords share the CALL start and the SCRIPT end. CALLJAVASCRIPT is a separate
	 * value from EXECUTEJAVASCRIPT and from the mixed-case CALLCUSTOMTESTCASE value near the end
	 * of the class.
	 */
	public static final String CALLPYTHONSCRIPT = "CALLPYTHONSCRIPT";
	public static final String CALLRUBYSCRIPT = "CALLRUBYSCRIPT";
	/**
	 * The value is spelled CALLVBSRIPT, without the C before RIPT that the field name has. Text
	 * compared directly must use that spelling, while code that reads the field gets the stored
	 * string either way.
	 */
	public static final String CALLVBSCRIPT = "CALLVBSRIPT";

	public static final String CLEARFIELD = "CLEARFIELD";

	// click and hovering actions
	public static final String CLICK = "CLICK";
	/**
	 * The value is "CLICKAT", not the field name, so a step spelled CLICKACTION does not equal it.
	 */
	public static final String CLICKACTION = "CLICKAT";
	/**
	 * CLICKONSUBELEMENT, CLICKONINDEXSUBELEMENT and CLICKEXACTSUBELEMENT all end in SUBELEMENT. An
	 * endsWith or contains test on that ending would not separate them, but equals does.
	 */
	public static final String CLICKEXACTSUBELEMENT = "CLICKEXACTSUBELEMENT";
	public static final String CLICKIMAGELINKBYALTTEXT = "CLICKIMAGELINKBYALTTEXT";
	public static final String CLICKIMAGESRC = "CLICKIMAGESRC";
	/**
	 * CLICK is a prefix of CLICKJS, of every other CLICK value here, and of the CLICKACTION value
	 * CLICKAT. A startsWith check on CLICK would therefore capture all of them.
	 */
	public static final String CLICKJS = "CLICKJS";
	public static final String CLICKONLINK = "CLICKONLINK";
	public static final String CLICKMULTIPLETIMES = "CLICKMULTIPLETIMES";
	/**
	 * MOBILECLICKNCLICKLINK ends with this value, so an endsWith or contains check on
	 * CLICKNCLICKLINK would also match the mobile action. CLICKNCLICKPARTIALLINK does not contain
	 * it, because PARTIAL sits before LINK.
	 */
	public static final String CLICKNCLICKLINK = "CLICKNCLICKLINK";
	public static final String CLICKNCLICKPARTIALLINK = "CLICKNCLICKPARTIALLINK";
	public static final String CLICKONINDEXSUBELEMENT = "CLICKONINDEXSUBELEMENT";
	public static final String CLICKONSUBELEMENT = "CLICKONSUBELEMENT";
	public static final String CLICKONPARTIALLINK = "CLICKONPARTIALLINK";
	/**
	 * CLICKRANDOM and SELECTRANDOM both end in RANDOM. The constants fix only the keyword text,
	 * not how any random choice is made.
	 */
	public static final String CLICKRANDOM = "CLICKRANDOM";

	/**
	 * CLOSEWINDOW is not a prefix of CLOSECHILDWINDOW or CLOSEUNUSEDWINDOWS, though all three
	 * contain WINDOW. AutoIt.WINCLOSE and the WinAppDriver CLOSE value WINAPPCLOSE are further
	 * separate close keywords.
	 */
	public static final String CLOSECHILDWINDOW = "CLOSECHILDWINDOW";
	public static final String CLOSEUNUSEDWINDOWS = "CLOSEUNUSEDWINDOWS";
	public static final String CLOSEWINDOW = "CLOSEWINDOW";
	public static final String CONFIRMALERT = "CONFIRMALERT";

	/**
	 * DELETECOOKIES differs from Cookie.COOKIESDELETE, which reverses the two words, so they are
	 * separate keys. The top-level one is public, while the Cookie group is package-private.
	 */
	public static final String DELETECOOKIES = "DELETECOOKIES";
	/**
	 * DATEOPERATIONS, MATHOPERATIONS and STRINGOPERATIONS share the OPERATIONS ending.
	 * VERIFYELEMENTSSTRINGOPERATIONS ends with the whole STRINGOPERATIONS text, so an endsWith
	 * test would match both. VERIFYELEMENTSMATHOPERATION ends in singular OPERATION and does not
	 * end with MATHOPERATIONS.
	 */
	public static final String DATEOPERATIONS = "DATEOPERATIONS";
	public static final String DISMISSALERT = "DISMISSALERT";
	public static final String DIVSCROLLBAR = "DIVSCROLLBAR";
	/**
	 * DOUBLECLICK is the suffix of Sikuli.SKDOUBLECLICK and of the WinAppDriver value
	 * WINAPPDOUBLECLICK. An endsWith test would cross group lines, and only exact matching keeps
	 * them apart.
	 */
	public static final String DOUBLECLICK = "DOUBLECLICK";

	/**
	 * DRAGANDDROP is a suffix of FRAMEDRAGANDDROP and of Sikuli.SKDRAGANDDROP.
	 * AEMCOMPFINDERIMAGEDRAGDROP has no AND and contains none of them.
	 */
	public static final String DRAGANDDROP = "DRAGANDDROP";

	/**
	 * The value is the short "ENTER", which is distinct from ENTERAPPEND, ENTERPRESS and
	 * ENTERDATAJS. An exact match on "ENTER" picks up none of those.
	 */
	public static final String ENTERDATA = "ENTER";
	public static final String ENTERAPPEND = "ENTERAPPEND";
	public static final String ENTERDATAJS = "ENTERDATAJS";
	/**
	 * ENTERPRESS is also the suffix of MOBILEENTERPRESS, so the web and mobile variants differ
	 * only by the leading MOBILE.
	 */
	public static final String ENTERPRESS = "ENTERPRESS";
	/**
	 * ENTERTEXTINTOALERT also begins with ENTER, which adds one more value that a startsWith test
	 * on the ENTERDATA string would match.
	 */
	public static final String ENTERTEXTINTOALERT = "ENTERTEXTINTOALERT";
	public static final String EXECUTEJAVASCRIPT = "EXECUTEJAVASCRIPT";

	// waits
	public static final String EXPLICITWAIT = "EXPLICITWAIT";
	/**
	 * EXPLICITWAIT is a prefix of EXPLICITWAITJS, and the same JS ending recurs in CLICKJS,
	 * HOVERJS, ENTERDATAJS and VERIFYVALUEJS. Each of these is a separate keyword from its base
	 * action. The fluent wait just below is stored as FLUENTWAIT, without the CUSTOM of its field
	 * name.
	 */
	public static final String EXPLICITWAITJS = "EXPLICITWAITJS";
	// Custom Fluent wait
	public static final String FLUENTCUSTOMWAIT = "FLUENTWAIT";

	// Frames-Shift Actions
	public static final String FRAMEDRAGANDDROP = "FRAMEDRAGANDDROP";

	/**
	 * GETATTRIBUTEVALUE ends in VALUE while SETATTRIBUTEVARIABLE ends in VARIABLE, so the get and
	 * set keywords are not mirror spellings of each other. App.APPSETATTRIBUTEVARIABLE ends with
	 * the set form.
	 */
	public static final String GETATTRIBUTEVALUE = "GETATTRIBUTEVALUE";
	public static final String GETFILE = "GETFILE";
	public static final String GETPAGESOURCE = "GETPAGESOURCE";
	public static final String GETRANDOMMAILID = "GETRANDOMMAILID";
	public static final String GETSUBSTRINGFROMSTRING = "GETSUBSTRINGFROMSTRING";

	/**
	 * HOVER is a prefix of HOVERJS and of HOVERNCLICKSUBITEM. The HOVERNCLICKSUBITEM string is
	 * also held by HOVERNCLICKSUBLINK further down.
	 */
	public static final String HOVER = "HOVER";
	public static final String HOVERJS = "HOVERJS";
	public static final String HOVERNCLICKSUBITEM = "HOVERNCLICKSUBITEM";

	/**
	 * IMAGECOMPARISON is separate from PDFIMAGECOMPARE, VERIFYIMAGEVARIATION and
	 * VERIFYIMAGEVARIATIONOFFLINE. Among these four, only VERIFYIMAGEVARIATION is a prefix of
	 * another.
	 */
	public static final String IMAGECOMPARISON = "IMAGECOMPARISON";

	// waits
	public static final String IMPLICITWAIT = "IMPLICITWAIT";

	/**
	 * ITERATEARRAY and ITERATEMAP sit at top level with public access. The values of the
	 * package-private Array class all begin with ARRAY instead.
	 */
	public static final String ITERATEARRAY = "ITERATEARRAY";
	public static final String ITERATEMAP = "ITERATEMAP";

	// Launch
	public static final String LAUNCHNEWDRIVER = "LAUNCHNEWDRIVER";
	/**
	 * LAUNCHSITE, MOBILELAUNCHSITE and LAUNCHMOBILESITE are three distinct values. The mobile pair
	 * differs only in word order, so a step must use the exact order of the constant it means.
	 */
	public static final String LAUNCHSITE = "LAUNCHSITE";

	public static final String MATHOPERATIONS = "MATHOPERATIONS";
	// mobile web application actions
	public static final String MOBILECLICK = "MOBILECLICK";
	/**
	 * MOBILECLICK is a prefix of MOBILECLICKBYLINKTEXT, MOBILECLICKELEMENTBYINDEX and
	 * MOBILECLICKNCLICKLINK, so a startsWith test on it would take in all four values.
	 */
	public static final String MOBILECLICKBYLINKTEXT = "MOBILECLICKBYLINKTEXT";
	public static final String MOBILECLICKELEMENTBYINDEX = "MOBILECLICKELEMENTBYINDEX";
	public static final String MOBILECLICKNCLICKLINK = "MOBILECLICKNCLICKLINK";
	/**
	 * MOBILECLOSEAPP puts APP after the verb, unlike App.APPCLOSE, whose value starts with APP.
	 * The two are different keys.
	 */
	public static final String MOBILECLOSEAPP = "MOBILECLOSEAPP";

	/**
	 * MOBILEENTER is a prefix of MOBILEENTERBYKB, MOBILEENTERPRESS, MOBILEENTERDATA and
	 * MOBILEENTERDATABYKEYPAD, and MOBILEENTERDATA is in turn a prefix of the last one.
	 */
	public static final String MOBILEENTER = "MOBILEENTER";
	public static final String MOBILEENTERBYKB = "MOBILEENTERBYKB";
	public static final String MOBILEENTERPRESS = "MOBILEENTERPRESS";
	public static final String MOBILELAUNCHSITE = "MOBILELAUNCHSITE";
	public static final String MOBILELONGPRESS = "MOBILELONGPRESS";
	public static final String MOBILEQUIT = "MOBILEQUIT";
	public static final String MOBILESELECTCHECKBOX = "MOBILESELECTCHECKBOX";
	public static final String MOBILESELECTELEMENTBYINDEX = "MOBILESELECTELEMENTBYINDEX";
	public static final String MOBILESELECTELEMENTBYVALUE = "MOBILESELECTELEMENTBYVALUE";
	public static final String MOBILESELECTLINKTEXT = "MOBILESELECTLINKTEXT";
	public static final String MOBILESETVALUE = "MOBILESETVALUE";
	public static final String MOBILESWITCHCONTEXT = "MOBILESWITCHCONTEXT";
	public static final String MOBILETAP = "MOBILETAP";
	public static final String MOBILEUNSELECTCHECKBOX = "MOBILEUNSELECTCHECKBOX";
	public static final String MOBILEVERIFYLINKEXIST = "MOBILEVERIFYLINKEXIST";
	public static final String MOBILEVERIFYPARTIALLINKEXIST = "MOBILEVERIFYPARTIALLINKEXIST";
	public static final String MOBILEVERIFYPARTTEXTPRESENT = "MOBILEVERIFYPARTTEXTPRESENT";
	/**
	 * MOBILEVERIFYTEXT is a prefix of MOBILEVERIFYTEXTEXIST and MOBILEVERIFYTEXTIGNORECASE. It
	 * also ends with the top-level VERIFYTEXT.
	 */
	public static final String MOBILEVERIFYTEXT = "MOBILEVERIFYTEXT";
	public static final String MOBILEVERIFYTEXTEXIST = "MOBILEVERIFYTEXTEXIST";
	public static final String MOBILEVERIFYTEXTIGNORECASE = "MOBILEVERIFYTEXTIGNORECASE";
	public static final String MOBILEWAIT = "MOBILEWAIT";

	// Navigate
	public static final String NAVIGATEBACK = "NAVIGATEBACK";
	public static final String NAVIGATEFORWARD = "NAVIGATEFORWARD";
	public static final String NAVIGATETO = "NAVIGATETO";
	/**
	 * The words are swapped between name and value: the string is "PAGELOADWAIT".
	 */
	public static final String WAITPAGELOAD = "PAGELOADWAIT";
	/**
	 * This field and PDFIMAGECOMPARE lack final, so they are not compile-time constants. Readers
	 * fetch the current value at run time, any code with access can assign a new string, and
	 * neither can serve as a case label in a switch on strings.
	 */
	public static String PDFCONTENTCOMPARE = "PDFCONTENTCOMPARE";
	public static String PDFIMAGECOMPARE = "PDFIMAGECOMPARE";
	/**
	 * PRINT is a bare word that ends no other value here, but it is contained in
	 * AutoIt.WINPRINTLIST.
	 */
	public static final String PRINT = "PRINT";
	/**
	 * QUIT is the suffix of MOBILEQUIT and of App.APPQUIT, so an endsWith check on QUIT would
	 * reach into the mobile and App keywords.
	 */
	public static final String QUIT = "QUIT";
	/**
	 * The value is "REFRESH", without the PAGE prefix of the field name.
	 */
	public static final String PAGEREFRESH = "REFRESH";
	// result logs
	public static final String REPORTRESULTFAIL = "REPORTRESULTFAIL";
	/**
	 * The four REPORTRESULT values share that start and differ only in the last word: FAIL, INFO,
	 * PASS or WARN. None is a prefix of another.
	 */
	public static final String REPORTRESULTINFO = "REPORTRESULTINFO";
	public static final String REPORTRESULTPASS = "REPORTRESULTPASS";
	public static final String REPORTRESULTWARN = "REPORTRESULTWARN";
	/**
	 * RESETEXPECTEDCONDITION ends with SETEXPECTEDCONDITION, and RESETORVARIABLE ends with
	 * SETORVARIABLE. An endsWith or contains test for a set action would therefore also match its
	 * reset partner.
	 */
	public static final String RESETEXPECTEDCONDITION = "RESETEXPECTEDCONDITION";
	public static final String RESETORVARIABLE = "RESETORVARIABLE";
	/**
	 * RIGHTMOUSECLICK ends with MOUSECLICK, as Sikuli.SKMOUSECLICK does. The two are separate
	 * values in separate groups.
	 */
	public static final String RIGHTMOUSECLICK = "RIGHTMOUSECLICK";

	/**
	 * The scroll keywords pair down with up, but the direction word sits right after SCROLL in the
	 * offset pair and at the end in the page pair. One pair's text cannot be built from the
	 * other's by placing the word in the same spot.
	 */
	public static final String SCROLLDOWNBYOFFSET = "SCROLLDOWNBYOFFSET";
	public static final String SCROLLINTOVIEW = "SCROLLINTOVIEW";
	public static final String SCROLLPAGEDOWN = "SCROLLPAGEDOWN";
	public static final String SCROLLPAGEUP = "SCROLLPAGEUP";
	public static final String SCROLLUPBYOFFSET = "SCROLLUPBYOFFSET";
	/**
	 * UNSELECTCHECKBOX and MOBILEUNSELECTCHECKBOX both contain SELECTCHECKBOX. A contains or
	 * endsWith test on SELECTCHECKBOX would match the unselect actions as well.
	 */
	public static final String SELECTCHECKBOX = "SELECTCHECKBOX";

	/**
	 * The three SELECTELEMENTBY values differ only after BY. Each of the index and value forms is
	 * also the suffix of its MOBILE-prefixed counterpart, such as MOBILESELECTELEMENTBYINDEX.
	 */
	public static final String SELECTELEMENTBYINDEX = "SELECTELEMENTBYINDEX";
	public static final String SELECTELEMENTBYTEXT = "SELECTELEMENTBYTEXT";
	public static final String SELECTELEMENTBYVALUE = "SELECTELEMENTBYVALUE";

	public static final String SELECTRANDOM = "SELECTRANDOM";
	public static final String SENDANDROIDKEY = "SENDANDROIDKEY";

	/**
	 * SENDTAB is a prefix of SENDTABACTION, so startsWith on SENDTAB matches both.
	 */
	public static final String SENDTAB = "SENDTAB";
	public static final String SENDTABACTION = "SENDTABACTION";

	public static final String SETATTRIBUTEVARIABLE = "SETATTRIBUTEVARIABLE";

	/**
	 * SETCSSVARIABLE, SETELEMENTSCOUNTVARIABLE and the other SET keywords below end in VARIABLE. A
	 * contains test on VARIABLE would match them all, along with RESETORVARIABLE.
	 */
	public static final String SETCSSVARIABLE = "SETCSSVARIABLE";
	public static final String SETELEMENTSCOUNTVARIABLE = "SETELEMENTSCOUNTVARIABLE";
	public static final String SETEXPECTEDCONDITION = "SETEXPECTEDCONDITION";
	public static final String SETORVARIABLE = "SETORVARIABLE";
	/**
	 * SETTDMREF is a prefix of SETTDMREFVALUE, so a startsWith check would not separate the two.
	 */
	public static final String SETTDMREF = "SETTDMREF";
	public static final String SETTDMREFVALUE = "SETTDMREFVALUE";
	/**
	 * SETVARIABLE is a prefix of SETVARIABLEREPROCESS and SETVARIABLEVALUE, and App.APPSETVARIABLE
	 * ends with it.
	 */
	public static final String SETVARIABLE = "SETVARIABLE";
	public static final String SETVARIABLEREPROCESS = "SETVARIABLEREPROCESS";
	public static final String SETVARIABLEVALUE = "SETVARIABLEVALUE";

	public static final String JWTDECODER = "JWTDECODER";
	public static final String URLDECODER = "URLDECODER";
	public static final String STRINGOPERATIONS = "STRINGOPERATIONS";

	public static final String SWITCHDRIVER = "SWITCHDRIVER";
	/**
	 * SWITCHFRAMEBYACTION uses FRAME rather than IFRAME, so it falls outside a startsWith test on
	 * SWITCHIFRAME. Such a test would match SWITCHIFRAMELOCATOR and SWITCHIFRAMENAME.
	 */
	public static final String SWITCHFRAMEBYACTION = "SWITCHFRAMEBYACTION";
	// Switch actions
	public static final String SWITCHIFRAME = "SWITCHIFRAME";
	public static final String SWITCHIFRAMELOCATOR = "SWITCHIFRAMELOCATOR";
	public static final String SWITCHIFRAMENAME = "SWITCHIFRAMENAME";
	public static final String SWITCHTODEFAULT = "SWITCHTODEFAULT";
	/**
	 * The four SWITCHWINDOWBY values differ only in the word after BY, which is ID, NAME, TITLE or
	 * URL. None is a prefix of another.
	 */
	public static final String SWITCHWINDOWBYID = "SWITCHWINDOWBYID";
	public static final String SWITCHWINDOWBYNAME = "SWITCHWINDOWBYNAME";

	public static final String SWITCHWINDOWBYTITLE = "SWITCHWINDOWBYTITLE";

	public static final String SWITCHWINDOWBYURL = "SWITCHWINDOWBYURL";
	public static final String UIDISTANCE = "UIDISTANCE";

	public static final String UNSELECTCHECKBOX = "UNSELECTCHECKBOX";
	/**
	 * This value is declared apart from the VERIFYTEXT block below, yet it begins with
	 * VERIFYTEXTCONTAINS. It differs from VERIFYVARIABLEVALUECONTAINSIGNORECASE and
	 * Sikuli.SKVERIFYTEXTCONTAINS, which use the same CONTAINS wording.
	 */
	public static final String VERIFYTEXTCONTAINSIGNORECASE = "VERIFYTEXTCONTAINSIGNORECASE";
	public static final String VERIFYALERTPRESENT = "VERIFYALERTPRESENT";
	/*
	 * ================================================================= Verify
	 * Actions
	 * =================================================================
	 */
	public static final String VERIFYATTRIBUTEVALUE = "VERIFYATTRIBUTEVALUE";
	/**
	 * VERIFYCSSVALUE, VERIFYELEMENTSCSSVALUE, VERIFYREGEXPATTERNCSSVALUE and WAITUNTILCSSVALUE all
	 * end in CSSVALUE. Only whole-value equality keeps the verify, regex and wait forms apart.
	 */
	public static final String VERIFYCSSVALUE = "VERIFYCSSVALUE";
	public static final String VERIFYELEMENTHEIGHT = "VERIFYELEMENTHEIGHT";
	/**
	 * VERIFYELEMENTPRESENT is not a substring of VERIFYELEMENTNOTPRESENT, since NOT sits in the
	 * middle. Both start with VERIFYELEMENT, like the other VERIFYELEMENT values.
	 */
	public static final String VERIFYELEMENTNOTPRESENT = "VERIFYELEMENTNOTPRESENT";
	public static final String VERIFYELEMENTPRESENT = "VERIFYELEMENTPRESENT";
	/**
	 * The VERIFYELEMENTS values differ from the VERIFYELEMENT ones by a single S. Dropping that
	 * letter gives a different keyword or one that matches no constant.
	 * VERIFYELEMENTSATTRIBUTEVALUE is also separate from VERIFYATTRIBUTEVALUE.
	 */
	public static final String VERIFYELEMENTSATTRIBUTEVALUE = "VERIFYELEMENTSATTRIBUTEVALUE";
	public static final String VERIFYELEMENTSCOUNT = "VERIFYELEMENTSCOUNT";
	public static final String VERIFYELEMENTSCSSVALUE = "VERIFYELEMENTSCSSVALUE";
	public static final String VERIFYELEMENTSMATHOPERATION = "VERIFYELEMENTSMATHOPERATION";
	public static final String VERIFYELEMENTSSTRINGOPERATIONS = "VERIFYELEMENTSSTRINGOPERATIONS";

	public static final String VERIFYELEMENTSTEXTVALUES = "VERIFYELEMENTSTEXTVALUES";
	/**
	 * VERIFYELEMENTTEXTLENGTH and VERIFYELEMENTVALUELENGTH differ only in TEXT versus VALUE, and
	 * both end in LENGTH.
	 */
	public static final String VERIFYELEMENTTEXTLENGTH = "VERIFYELEMENTTEXTLENGTH";
	public static final String VERIFYELEMENTVALUELENGTH = "VERIFYELEMENTVALUELENGTH";
	/**
	 * VERIFYHEIGHT and VERIFYWIDTH below lack the ELEMENT word that VERIFYELEMENTHEIGHT and
	 * VERIFYELEMENTWIDTH carry, so each of the four is its own key.
	 */
	public static final String VERIFYELEMENTWIDTH = "VERIFYELEMENTWIDTH";

	public static final String VERIFYHEIGHT = "VERIFYHEIGHT";
	public static final String VERIFYIMAGELOADED = "VERIFYIMAGELOADED";
	/**
	 * VERIFYIMAGESRC is a prefix of VERIFYIMAGESRCEXIST and VERIFYIMAGESRCOBJ, and
	 * VERIFYIMAGEVARIATION is a prefix of VERIFYIMAGEVARIATIONOFFLINE. These values need equality,
	 * not startsWith.
	 */
	public static final String VERIFYIMAGESRC = "VERIFYIMAGESRC";
	public static final String VERIFYIMAGESRCEXIST = "VERIFYIMAGESRCEXIST";
	public static final String VERIFYIMAGESRCOBJ = "VERIFYIMAGESRCOBJ";
	public static final String VERIFYIMAGEVARIATION = "VERIFYIMAGEVARIATION";
	public static final String VERIFYIMAGEVARIATIONOFFLINE = "VERIFYIMAGEVARIATIONOFFLINE";
	/**
	 * VERIFYIMGALT uses IMG where its neighbours use IMAGE, and VERIFYIMGATTRIBUTE near the end of
	 * the class shares that spelling. Neither starts with VERIFYIMAGE.
	 */
	public static final String VERIFYIMGALT = "VERIFYIMGALT";

	/**
	 * The eleven VERIFYLAYOUT values share that start and differ only in the last word. The two
	 * ALIGNED forms also share ALIGNED, and none of the eleven is a prefix of another.
	 */
	public static final String VERIFYLAYOUTABOVE = "VERIFYLAYOUTABOVE";
	public static final String VERIFYLAYOUTALIGNEDHORIZONTALLY = "VERIFYLAYOUTALIGNEDHORIZONTALLY";
	public static final String VERIFYLAYOUTALIGNEDVERTICALLY = "VERIFYLAYOUTALIGNEDVERTICALLY";
	public static final String VERIFYLAYOUTBELOW = "VERIFYLAYOUTBELOW";
	public static final String VERIFYLAYOUTCENTERED = "VERIFYLAYOUTCENTERED";
	public static final String VERIFYLAYOUTGRID = "VERIFYLAYOUTGRID";
	public static final String VERIFYLAYOUTINSIDE = "VERIFYLAYOUTINSIDE";
	public static final String VERIFYLAYOUTLEFT = "VERIFYLAYOUTLEFT";
	public static final String VERIFYLAYOUTOBJECTPAIR = "VERIFYLAYOUTOBJECTPAIR";
	public static final String VERIFYLAYOUTOVERLAP = "VERIFYLAYOUTOVERLAP";
	public static final String VERIFYLAYOUTRIGHT = "VERIFYLAYOUTRIGHT";
	/**
	 * VERIFYLINKEXIST is the suffix of MOBILEVERIFYLINKEXIST. VERIFYPARTIALLINKTEXTEXIST is
	 * distinct from MOBILEVERIFYPARTIALLINKEXIST, which has no TEXT word.
	 */
	public static final String VERIFYLINKEXIST = "VERIFYLINKEXIST";
	public static final String VERIFYLINKTEXTBYINDEX = "VERIFYLINKTEXTBYINDEX";
	public static final String VERIFYNUMERICVALUES = "VERIFYNUMERICVALUES";
	/**
	 * VERIFYPAGEBROKENLINKS is a prefix of VERIFYPAGEBROKENLINKSBYURL. The image form,
	 * VERIFYPAGEBROKENIMAGESBYURL, is not reached by a startsWith test on VERIFYPAGEBROKENLINKS.
	 */
	public static final String VERIFYPAGEBROKENLINKS = "VERIFYPAGEBROKENLINKS";
	public static final String VERIFYPAGEBROKENLINKSBYURL = "VERIFYPAGEBROKENLINKSBYURL";

	public static final String VERIFYPAGEBROKENIMAGESBYURL = "VERIFYPAGEBROKENIMAGESBYURL";
	/**
	 * VERIFYPARTIALLINKTEXTEXIST is not a prefix of this value, because ATINDEX comes before
	 * EXIST. Both begin with VERIFYPARTIALLINKTEXT.
	 */
	public static final String VERIFYPARTIALLINKTEXTATINDEXEXIST = "VERIFYPARTIALLINKTEXTATINDEXEXIST";
	public static final String VERIFYPARTIALLINKTEXTEXIST = "VERIFYPARTIALLINKTEXTEXIST";
	/**
	 * VERIFYPARTTEXTPRESENT is the suffix of MOBILEVERIFYPARTTEXTPRESENT.
	 */
	public static final String VERIFYPARTTEXTPRESENT = "VERIFYPARTTEXTPRESENT";
	/**
	 * Three of the four VERIFYREGEX values continue with PATTERN, and VERIFYREGEXVARIABLEVALUE
	 * does not. A startsWith test on VERIFYREGEXPATTERN matches three of them, while one on
	 * VERIFYREGEX matches all four.
	 */
	public static final String VERIFYREGEXPATTERNATTRIBUTEVALUE = "VERIFYREGEXPATTERNATTRIBUTEVALUE";
	public static final String VERIFYREGEXPATTERNCSSVALUE = "VERIFYREGEXPATTERNCSSVALUE";
	public static final String VERIFYREGEXPATTERNTEXT = "VERIFYREGEXPATTERNTEXT";
	public static final String VERIFYREGEXVARIABLEVALUE = "VERIFYREGEXVARIABLEVALUE";
	public static final String VERIFYRELATIVEVALUES = "VERIFYRELATIVEVALUES";
	/**
	 * "VERIFYTEXT" is a prefix of VERIFYTEXTCONTAINS, VERIFYTEXTEXIST, VERIFYTEXTIGNORECASE and
	 * others below. Only an exact comparison keeps them apart, and a startsWith test would match
	 * the first one listed.
	 */
	public static final String VERIFYTEXT = "VERIFYTEXT";
	public static final String VERIFYTEXTCONTAINS = "VERIFYTEXTCONTAINS";
	public static final String VERIFYTEXTEXIST = "VERIFYTEXTEXIST";
	public static final String VERIFYTEXTIGNORECASE = "VERIFYTEXTIGNORECASE";
	public static final String VERIFYTEXTISEMPTY = "VERIFYTEXTISEMPTY";
	/**
	 * VERIFYTEXTISEMPTY is not a prefix of VERIFYTEXTISNOTEMPTY, since NOT sits between IS and
	 * EMPTY. Both start with VERIFYTEXTIS.
	 */
	public static final String VERIFYTEXTISNOTEMPTY = "VERIFYTEXTISNOTEMPTY";
	public static final String VERIFYTEXTNOTASEXPECTED = "VERIFYTEXTNOTASEXPECTED";

	public static final String VERIFYTITLE = "VERIFYTITLE";
	public static final String VERIFYURL = "VERIFYURL";
	/**
	 * VERIFYVALUE is a prefix of VERIFYVALUEJS.
	 */
	public static final String VERIFYVALUE = "VERIFYVALUE";
	public static final String VERIFYVALUEJS = "VERIFYVALUEJS";
	/**
	 * VERIFYVARIABLEVALUE is a prefix of both CONTAINS forms, and VERIFYVARIABLEVALUECONTAINS is a
	 * prefix of the IGNORECASE form. Each of the three needs an exact match.
	 */
	public static final String VERIFYVARIABLEVALUE = "VERIFYVARIABLEVALUE";
	public static final String VERIFYVARIABLEVALUECONTAINS = "VERIFYVARIABLEVALUECONTAINS";
	public static final String VERIFYVARIABLEVALUECONTAINSIGNORECASE = "VERIFYVARIABLEVALUECONTAINSIGNORECASE";
	public static final String VERIFYWIDTH = "VERIFYWIDTH";

	// web table sort
	public static final String WebTableSort = "WEBTABLESORT";
	/**
	 * The field name is mixed case, but the value is all upper case, as with WebTableSort just
	 * above.
	 */
	public static final String VerifyWebTableSorting = "VERIFYWEBTABLESORTING";

	/**
	 * The value is the bare "WAIT". It is distinct from MOBILEWAIT, WINWAIT and the WAITUNTIL
	 * values, which only contain the same letters.
	 */
	public static final String FUNCTIONAL_WAIT = "WAIT";
	/**
	 * WAITTILLCSSDISPLAYED and WAITTILLCSSVALUEDISPLAY near the end of the class share
	 * WAITTILLCSS. They end in DISPLAYED and DISPLAY, and neither is a prefix of the other.
	 */
	public static final String WAITTILLCSSDISPLAYED = "WAITTILLCSSDISPLAYED";
	/**
	 * "WAITUNTIL" is likewise a prefix of the four WAITUNTIL values that follow, so it needs exact
	 * matching.
	 */
	public static final String WAITUNTIL = "WAITUNTIL";
	public static final String WAITUNTILATTRIBUTEVALUE = "WAITUNTILATTRIBUTEVALUE";
	public static final String WAITUNTILCSSVALUE = "WAITUNTILCSSVALUE";
	/**
	 * WAITUNTILELEMENTDISPLAY is not a prefix of WAITUNTILELEMENTNOTDISPLAY, because NOT comes
	 * before DISPLAY.
	 */
	public static final String WAITUNTILELEMENTDISPLAY = "WAITUNTILELEMENTDISPLAY";
	public static final String WAITUNTILELEMENTNOTDISPLAY = "WAITUNTILELEMENTNOTDISPLAY";

	public static final String ZIPCOMPRESS = "ZIPCOMPRESS";
	public static final String ZIPEXTRACT = "ZIPEXTRACT";

	// Android specific Actions
	public static final String ANDROIDAPPINSTALL = "ANDROIDAPPINSTALL";
	/**
	 * ANDROIDAPPINSTALL ends with APPINSTALL, the value of App.APPINSTALL, so an endsWith test
	 * would join the two groups. ANDROIDAPPUNINSTALL does not contain APPINSTALL, because UN sits
	 * between APP and INSTALL.
	 */
	public static final String ANDROIDAPPUNINSTALL = "ANDROIDAPPUNINSTALL";
	public static final String ANDROIDSCROLLTILLTEXT = "ANDROIDSCROLLTILLTEXT";
	/**
	 * ANDROIDSWIPE is a prefix of ANDROIDSWIPEFROMELEMENT. The App swipes start with APPSWIPE
	 * instead and end in a direction word.
	 */
	public static final String ANDROIDSWIPE = "ANDROIDSWIPE";
	public static final String ANDROIDSWIPEFROMELEMENT = "ANDROIDSWIPEFROMELEMENT";
	/**
	 * Holds the same string as SENDANDROIDKEY, so the two constants are equal under equals and
	 * would share one map key. A switch cannot list both as case labels, because duplicate case
	 * labels do not compile.
	 */
	public static final String ANDROIDSENDANDROIDKEY = "SENDANDROIDKEY";
	/**
	 * Holds the same string as HOVERNCLICKSUBITEM, so both names stand for one action value. A
	 * switch cannot use both as case labels.
	 */
	public static final String HOVERNCLICKSUBLINK = "HOVERNCLICKSUBITEM";

	/**
	 * The nested classes here have no access modifier, so code outside this package cannot reach
	 * them. They are inner classes rather than static nested ones, which Java allows because every
	 * field is a compile-time String constant. Those fields are read as ActionName.App.APPCLICK
	 * and so on, without any instance.
	 */
	class App {
		/**
		 * The field name drops the APP prefix, but the value keeps it, so the string is
		 * "APPACTIVATE".
		 */
		public static final String ACTIVATE = "APPACTIVATE";
		/**
		 * The value is likewise "APPCLEAR", so it equals neither CLEARFIELD nor
		 * SWINGTEXTFIELDCLEARTEXT.
		 */
		public static final String CLEAR = "APPCLEAR";
		/**
		 * Unlike ACTIVATE and CLEAR above, the remaining App fields have the same names as their
		 * values, each starting with APP.
		 */
		public static final String APPCLICK = "APPCLICK";
		public static final String APPCLOSE = "APPCLOSE";
		public static final String APPDOUBLETAPONELEMENT = "APPDOUBLETAPONELEMENT";
		public static final String APPDOUBLETAPONSCREEN = "APPDOUBLETAPONSCREEN";
		public static final String APPINSTALL = "APPINSTALL";
		public static final String APPLAUNCH = "APPLAUNCH";
		public static final String APPLONGPRESSONELEMENT = "APPLONGPRESSONELEMENT";
		public static final String APPLONGPRESSONSCREEN = "APPLONGPRESSONSCREEN";
		/**
		 * Double tap, long press, press and tap each come as an ONELEMENT and ONSCREEN pair. The
		 * long press values contain PRESSONELEMENT and PRESSONSCREEN, so a contains test on those
		 * endings would also match them.
		 */
		public static final String APPPRESSONELEMENT = "APPPRESSONELEMENT";
		public static final String APPPRESSONSCREEN = "APPPRESSONSCREEN";
		public static final String APPQUIT = "APPQUIT";
		public static final String APPREMOVE = "APPREMOVE";
		public static final String APPRESET = "APPRESET";
		public static final String APPSCROLLTOELEMENT = "APPSCROLLTOELEMENT";
		public static final String APPSENDKEYS = "APPSENDKEYS";
		public static final String APPSETATTRIBUTEVARIABLE = "APPSETATTRIBUTEVARIABLE";
		public static final String APPSETVARIABLE = "APPSETVARIABLE";
		public static final String APPSUBMIT = "APPSUBMIT";
		/**
		 * The four APPSWIPE values differ only in the final direction word: DOWN, LEFT, RIGHT or
		 * UP.
		 */
		public static final String APPSWIPEDOWN = "APPSWIPEDOWN";
		public static final String APPSWIPELEFT = "APPSWIPELEFT";
		public static final String APPSWIPERIGHT = "APPSWIPERIGHT";
		public static final String APPSWIPEUP = "APPSWIPEUP";
		public static final String APPSWITCHORIENTATION = "APPSWITCHORIENTATION";
		/**
		 * TAPONELEMENT and TAPONSCREEN end both the tap values and the double tap values, so
		 * endsWith on those endings does not separate them. MOBILETAP is yet another, shorter key.
		 */
		public static final String APPTAPONELEMENT = "APPTAPONELEMENT";
		public static final String APPTAPONSCREEN = "APPTAPONSCREEN";
		public static final String APPTERMINATE = "APPTERMINATE";
		/**
		 * APPVERIFYAPPINSTALLED contains APPINSTALL, as ANDROIDAPPINSTALL does, so a contains test
		 * on APPINSTALL would match three keys.
		 */
		public static final String APPVERIFYAPPINSTALLED = "APPVERIFYAPPINSTALLED";
		public static final String APPVERIFYAPPSTATE = "APPVERIFYAPPSTATE";
		public static final String APPVERIFYATTRIBUTE = "APPVERIFYATTRIBUTE";
		public static final String APPVERIFYDEVICELOCKSTATUS = "APPVERIFYDEVICELOCKSTATUS";
		public static final String APPVERIFYISBROWSER = "APPVERIFYISBROWSER";
		public static final String APPVERIFYISDISPLAYED = "APPVERIFYISDISPLAYED";
		public static final String APPVERIFYISENABLED = "APPVERIFYISENABLED";
		public static final String APPVERIFYISSELECTED = "APPVERIFYISSELECTED";
		/**
		 * APPVERIFYTEXT ends with the top-level VERIFYTEXT, so an endsWith or contains check on
		 * VERIFYTEXT would take in this App action too.
		 */
		public static final String APPVERIFYTEXT = "APPVERIFYTEXT";
	}

	/**
	 * The values here all start with ARRAY, so they are separate strings from the top-level
	 * ITERATEARRAY.
	 */
	class Array {
		/**
		 * ARRAYGETDATATYPE is a prefix of ARRAYGETDATATYPEBYINDEX. ARRAYVERIFYDATATYPE is distinct
		 * from ARRAYVERIFYVALUEDATATYPEBYINDEX, where VALUE sits before DATATYPE.
		 */
		public static final String ARRAYGETDATATYPE = "ARRAYGETDATATYPE";

		public static final String ARRAYGETDATATYPEBYINDEX = "ARRAYGETDATATYPEBYINDEX";
		public static final String ARRAYGETDISTINCTVALUES = "ARRAYGETDISTINCTVALUES";
		public static final String ARRAYGETFIRSTINDEXVALUE = "ARRAYGETFIRSTINDEXVALUE";
		public static final String ARRAYGETLASTINDEXVALUE = "ARRAYGETLASTINDEXVALUE";

		public static final String ARRAYGETMERGED = "ARRAYGETMERGED";
		public static final String ARRAYGETREVERSEORDER = "ARRAYGETREVERSEORDER";
		public static final String ARRAYGETROTATED = "ARRAYGETROTATED";
		public static final String ARRAYGETSIZE = "ARRAYGETSIZE";

		public static final String ARRAYGETSORTED = "ARRAYGETSORTED";
		/**
		 * This value uses VAL in its middle and VALUE at the end, and only that exact mixed
		 * spelling matches.
		 */
		public static final String ARRAYGETVALCOUNTBYVALUE = "ARRAYGETVALCOUNTBYVALUE";
		/**
		 * ARRAYGETVALUEBYINDEX, ARRAYREPLACEVALUEBYINDEX and ARRAYVERIFYVALUEBYINDEX all end in
		 * VALUEBYINDEX and differ only in the verb.
		 */
		public static final String ARRAYGETVALUEBYINDEX = "ARRAYGETVALUEBYINDEX";
		public static final String ARRAYJAVASCRIPTOPERATIONS = "ARRAYJAVASCRIPTOPERATIONS";

		public static final String ARRAYREPLACEVALUEBYINDEX = "ARRAYREPLACEVALUEBYINDEX";

		/*
		 * ########################### Array Compare #################################
		 * ###################################
		 */

		public static final String ARRAYVERIFYCOMPARISON = "ARRAYVERIFYCOMPARISON";
		public static final String ARRAYVERIFYDATATYPE = "ARRAYVERIFYDATATYPE";
		public static final String ARRAYVERIFYDIMENSIONS = "ARRAYVERIFYDIMENSIONS";
		/**
		 * ARRAYVERIFYDUPLICATESEXIST uses the plural DUPLICATES and is no prefix of
		 * ARRAYVERIFYDUPLICATEVALUECOUNT. Both start with ARRAYVERIFYDUPLICATE.
		 */
		public static final String ARRAYVERIFYDUPLICATESEXIST = "ARRAYVERIFYDUPLICATESEXIST";

		public static final String ARRAYVERIFYDUPLICATEVALUECOUNT = "ARRAYVERIFYDUPLICATEVALUECOUNT";
		public static final String ARRAYVERIFYISEMPTY = "ARRAYVERIFYISEMPTY";
		public static final String ARRAYVERIFYSIZE = "ARRAYVERIFYSIZE";
		public static final String ARRAYVERIFYVALUEBYINDEX = "ARRAYVERIFYVALUEBYINDEX";
		public static final String ARRAYVERIFYVALUEDATATYPEBYINDEX = "ARRAYVERIFYVALUEDATATYPEBYINDEX";
		public static final String ARRAYVERIFYVALUESEXIST = "ARRAYVERIFYVALUESEXIST";
	}

	/*
	 * ########################### Cookie Actions
	 * ##################################################
	 */
	class Cookie {
		/**
		 * The get values start with COOKIE, and the DELETE, EXPORT and IMPORT values start with
		 * COOKIES. So startsWith COOKIE matches all seven values in this class, while COOKIES
		 * matches only the last three.
		 */
		public static final String COOKIEGETDETAILBYNAME = "COOKIEGETDETAILBYNAME";

		/**
		 * Each by-name lookup has a by-regex twin. BYNAME and BYREGEXNAME both end in NAME, so
		 * endsWith NAME does not separate them.
		 */
		public static final String COOKIEGETDETAILBYREGEXNAME = "COOKIEGETDETAILBYREGEXNAME";
		public static final String COOKIEGETVALUEBYNAME = "COOKIEGETVALUEBYNAME";
		public static final String COOKIEGETVALUEBYREGEXNAME = "COOKIEGETVALUEBYREGEXNAME";
		public static final String COOKIESDELETE = "COOKIESDELETE";
		public static final String COOKIESEXPORT = "COOKIESEXPORT";
		public static final String COOKIESIMPORT = "COOKIESIMPORT";
	}

	/*
	 * ######################################### FTP actionDefinitions #####################
	 * ###################################
	 */
	class FTP {
		public static final String FTPCHECKFILEEXISTS = "FTPCHECKFILEEXISTS";
		public static final String FTPCHECKFOLDEREXISTS = "FTPCHECKFOLDEREXISTS";
		public static final String FTPDELETEFILE = "FTPDELETEFILE";
		public static final String FTPDELETEFOLDER = "FTPDELETEFOLDER";
		public static final String FTPDOWNLOAD = "FTPDOWNLOAD";
		public static final String FTPGETFILEATTRIBUTES = "FTPGETFILEATTRIBUTES";
		/**
		 * IO, NFS and SFTP each have a GETFILECHECKSUM value too, and only the group prefix
		 * differs among the four.
		 */
		public static final String FTPGETFILECHECKSUM = "FTPGETFILECHECKSUM";

		public static final String FTPGETFILEEXTENSION = "FTPGETFILEEXTENSION";
		public static final String FTPGETFILEFORMAT = "FTPGETFILEFORMAT";
		public static final String FTPGETFILELASTMODIFIEDDATE = "FTPGETFILELASTMODIFIEDDATE";
		public static final String FTPGETFILELINECOUNT = "FTPGETFILELINECOUNT";
		public static final String FTPGETFILEPERMISSIONS = "FTPGETFILEPERMISSIONS";
		/**
		 * FTPGETFILESCOUNTINFOLDER and FTPGETFILESIZEINBYTES both begin with FTPGETFILES, the
		 * first through the plural FILES and the second through FILE followed by SIZE. A
		 * startsWith test on FTPGETFILES matches both.
		 */
		public static final String FTPGETFILESCOUNTINFOLDER = "FTPGETFILESCOUNTINFOLDER";
		public static final String FTPGETFILESIZEINBYTES = "FTPGETFILESIZEINBYTES";
		public static final String FTPGETFOLDERATTRIBUTES = "FTPGETFOLDERATTRIBUTES";
		public static final String FTPGETFOLDERLASTMODIFIEDDATE = "FTPGETFOLDERLASTMODIFIEDDATE";
		public static final String FTPGETFOLDERPERMISSIONS = "FTPGETFOLDERPERMISSIONS";

		/**
		 * The six FTPHAS values combine FILE or FOLDER with EXECUTE, READ or WRITE and end in
		 * singular PERMISSION. FTPGETFILEPERMISSIONS ends in the plural, so endsWith PERMISSION
		 * matches only the FTPHAS forms.
		 */
		public static final String FTPHASFILEEXECUTEPERMISSION = "FTPHASFILEEXECUTEPERMISSION";
		public static final String FTPHASFILEREADPERMISSION = "FTPHASFILEREADPERMISSION";
		public static final String FTPHASFILEWRITEPERMISSION = "FTPHASFILEWRITEPERMISSION";
		public static final String FTPHASFOLDEREXECUTEPERMISSION = "FTPHASFOLDEREXECUTEPERMISSION";
		public static final String FTPHASFOLDERREADPERMISSION = "FTPHASFOLDERREADPERMISSION";
		public static final String FTPHASFOLDERWRITEPERMISSION = "FTPHASFOLDERWRITEPERMISSION";
		public static final String FTPUPLOAD = "FTPUPLOAD";
	}

	/*
	 * ###################################################################################
	 * IO actionDefinitions ##############################################################
	 * ################################
	 */
	class IO {

		/**
		 * IO Replacement action definition
		 */
		public static final String IOFINDANDREPLACE = "IOFINDANDREPLACE";
		/**
		 * IOFINDANDREPLACE is a prefix of IOFINDANDREPLACEIGNORECASE, and
		 * IOREPLACECHARACTERSINSEQUENCE is a prefix of its IGNORECASE form. Each IGNORECASE
		 * variant needs equality to stay separate.
		 */
		public static final String IOFINDANDREPLACEIGNORECASE = "IOFINDANDREPLACEIGNORECASE";
		/**
		 * The two regex replace values order their words differently, FINDBYREGEX versus
		 * FINDREGEXPATTERN, and neither is a prefix of the other.
		 */
		public static final String IOFINDBYREGEXANDREPLACEBYGROUP = "IOFINDBYREGEXANDREPLACEBYGROUP";
		public static final String IOFINDREGEXPATTERNANDREPLACE = "IOFINDREGEXPATTERNANDREPLACE";
		public static final String IOREMOVEEXTRASPACES = "IOREMOVEEXTRASPACES";
		/**
		 * IOREMOVEEXTRASPACES and this value both start with IOREMOVE. The constants name the
		 * actions only and hold no rule about which characters are touched.
		 */
		public static final String IOREMOVEWHITESPACECHARACTERSEXCEPTSPACE = "IOREMOVEWHITESPACECHARACTERSEXCEPTSPACE";
		public static final String IOREPLACECHARACTERSINSEQUENCE = "IOREPLACECHARACTERSINSEQUENCE";
		public static final String IOREPLACECHARACTERSINSEQUENCEIGNORECASE = "IOREPLACECHARACTERSINSEQUENCEIGNORECASE";
		public static final String IOREPLACEWITHOSBASEDLINEBREAK = "IOREPLACEWITHOSBASEDLINEBREAK";

		/**
		 * IO File Actions Definition
		 */
		public static final String IOCHECKFILEEXISTS = "IOCHECKFILEEXISTS";
		public static final String IOCHECKFOLDEREXISTS = "IOCHECKFOLDEREXISTS";
		public static final String IOGETFILEATTRIBUTES = "IOGETFILEATTRIBUTES";
		public static final String IOGETFILECHECKSUM = "IOGETFILECHECKSUM";
		/**
		 * Where FTP, SFTP and NFS use LASTMODIFIEDDATE, IO has UPDATEDDATE, as in
		 * IOGETFILEUPDATEDDATE, along with CREATEDDATE and LASTACCESSEDDATE forms.
		 */
		public static final String IOGETFILECREATEDDATE = "IOGETFILECREATEDDATE";

		public static final String IOGETFILEEXTENSION = "IOGETFILEEXTENSION";
		public static final String IOGETFILEFORMAT = "IOGETFILEFORMAT";
		public static final String IOGETFILELASTACCESSEDDATE = "IOGETFILELASTACCESSEDDATE";
		public static final String IOGETFILELINECOUNT = "IOGETFILELINECOUNT";
		public static final String IOGETFILEPERMISSIONS = "IOGETFILEPERMISSIONS";
		public static final String IOGETFILESCOUNTINFOLDER = "IOGETFILESCOUNTINFOLDER";
		public static final String IOGETFILESIZEINBYTES = "IOGETFILESIZEINBYTES";
		public static final String IOGETFILEUPDATEDDATE = "IOGETFILEUPDATEDDATE";

		/**
		 * IO Folder Actions Definition
		 */
		public static final String IOGETFOLDERCREATEDDATE = "IOGETFOLDERCREATEDDATE";
		public static final String IOGETFOLDERLASTACCESSEDDATE = "IOGETFOLDERLASTACCESSEDDATE";
		public static final String IOGETFOLDERPERMISSIONS = "IOGETFOLDERPERMISSIONS";
		public static final String IOGETFOLDERUPDATEDDATE = "IOGETFOLDERUPDATEDDATE";

		/**
		 * IOGETWORDCOUNT is a prefix of IOGETWORDCOUNTBYREGEXPATTERN and IOGETWORDCOUNTIGNORECASE.
		 */
		public static final String IOGETWORDCOUNT = "IOGETWORDCOUNT";
		public static final String IOGETWORDCOUNTBYREGEXPATTERN = "IOGETWORDCOUNTBYREGEXPATTERN";
		public static final String IOGETWORDCOUNTIGNORECASE = "IOGETWORDCOUNTIGNORECASE";
		/**
		 * IO and NFS word their checks with ACCESS, where FTP and SFTP use PERMISSION.
		 * IOHASFILEREADACCESS and NFSHASFILEREADACCESS differ only in the group prefix.
		 */
		public static final String IOHASFILEREADACCESS = "IOHASFILEREADACCESS";
		public static final String IOHASFILEWRITEACCESS = "IOHASFILEWRITEACCESS";
		public static final String IOHASFOLDERREADACCESS = "IOHASFOLDERREADACCESS";

		public static final String IOHASFOLDERWRITEACCESS = "IOHASFOLDERWRITEACCESS";
		public static final String IOREADFILEASSTRING = "IOREADFILEASSTRING";
		public static final String IORENAMEFILEORFOLDER = "IORENAMEFILEORFOLDER";
		public static final String IORENAMEFILESINFOLDERBYREGEXPATTERN = "IORENAMEFILESINFOLDERBYREGEXPATTERN";
		/**
		 * IOSAVEFILE is a prefix of IOSAVEFILEAS, so a startsWith test would match both.
		 */
		public static final String IOSAVEFILE = "IOSAVEFILE";
		public static final String IOSAVEFILEAS = "IOSAVEFILEAS";
	}

	/*
	 * ######################################################## JSON actionDefinitions
	 * ################################################
	 */
	class JSON {
		/**
		 * The two JSONGETARRAY index values resemble the Array group's first and last index values
		 * in wording, but they are separate keys with a JSON prefix.
		 */
		public static final String JSONGETARRAYFIRSTINDEX = "JSONGETARRAYFIRSTINDEX";

		public static final String JSONGETARRAYLASTINDEX = "JSONGETARRAYLASTINDEX";
		public static final String JSONGETARRAYSIZE = "JSONGETARRAYSIZE";

		/**
		 * JSONGETKEYPATHSVALUE, JSONGETKEYPATHVALUE and JSONGETKEYPATHVALUES differ only in where
		 * a single S falls. JSONGETKEYPATHVALUE is a prefix of JSONGETKEYPATHVALUES, so only exact
		 * equality picks the right one.
		 */
		public static final String JSONGETKEYPATHSVALUE = "JSONGETKEYPATHSVALUE";
		public static final String JSONGETKEYPATHVALUE = "JSONGETKEYPATHVALUE";
		public static final String JSONGETKEYPATHVALUES = "JSONGETKEYPATHVALUES";
		public static final String JSONGETPARENTPATHBYVALUECONTAINS = "JSONGETPARENTPATHBYVALUECONTAINS";
		public static final String JSONGETPARENTPATHVALUE = "JSONGETPARENTPATHVALUE";
		public static final String JSONGETPATHVALUE = "JSONGETPATHVALUE";
		public static final String JSONGETVALUEDATATYPE = "JSONGETVALUEDATATYPE";
		public static final String JSONREPLACEKEYPATHVALUES = "JSONREPLACEKEYPATHVALUES";
		/**
		 * WELLFORMATED is spelled with one T in both name and value, here and in
		 * XML.XMLVERIFYISWELLFORMATED. Text compared directly must use that spelling.
		 */
		public static final String JSONVERIFYISWELLFORMATED = "JSONVERIFYISWELLFORMATED";
		public static final String JSONVERIFYKEYPATHCOUNT = "JSONVERIFYKEYPATHCOUNT";
		/**
		 * JSONVERIFYKEYPATHEXIST and JSONVERIFYKEYPATHSEXIST differ by one S before EXIST.
		 */
		public static final String JSONVERIFYKEYPATHEXIST = "JSONVERIFYKEYPATHEXIST";
		public static final String JSONVERIFYKEYPATHSEXIST = "JSONVERIFYKEYPATHSEXIST";
		public static final String JSONVERIFYKEYPATHSVALUE = "JSONVERIFYKEYPATHSVALUE";
		public static final String JSONVERIFYPATHMAPSIZE = "JSONVERIFYPATHMAPSIZE";
		public static final String JSONVERIFYPATHVALUEISEMPTY = "JSONVERIFYPATHVALUEISEMPTY";
		public static final String JSONVERIFYVALUEDATATYPE = "JSONVERIFYVALUEDATATYPE";
	}

	/*
	 * ################################### MQ actionDefinitions
	 * ########################################################### #######################
	 */
	class MQ {

		/**
		 * Unlike every other group, these values carry an "MQ." prefix with a dot, while the field
		 * names use an underscore. The string to match is "MQ.CHECKQUEUEEXISTS", not
		 * "MQ_CHECKQUEUEEXISTS".
		 */
		public static final String MQ_CHECKQUEUEEXISTS = "MQ.CHECKQUEUEEXISTS";
		public static final String MQ_CHECKVALUEINMQMESSAGE = "MQ.CHECKVALUEINMQMESSAGE";
		public static final String MQ_GETALLMQXMLMESSAGES = "MQ.GETALLMQXMLMESSAGES";
		public static final String MQ_GETMQMESSAGEWITHXMLNODEVALUE = "MQ.GETMQMESSAGEWITHXMLNODEVALUE";
		public static final String MQ_GETQUEUEDEPTH = "MQ.GETQUEUEDEPTH";

	}

	/*
	 * ################################## NFS actionDefinitions
	 * ############################################################ #####################
	 */
	class NFS {
		/**
		 * After the NFS prefix, NFSCHECKFILEEXISTS reads the same as the IO, FTP and SFTP check
		 * values, and only the prefix separates the four.
		 */
		public static final String NFSCHECKFILEEXISTS = "NFSCHECKFILEEXISTS";
		public static final String NFSCHECKFOLDEREXISTS = "NFSCHECKFOLDEREXISTS";
		public static final String NFSCOPYFILE = "NFSCOPYFILE";
		/**
		 * NFSCREATEFILE is not a prefix of NFSCREATENEWEMPTYFILE. A startsWith test on
		 * NFSCREATENEW matches NFSCREATENEWEMPTYFILE and NFSCREATENEWFOLDER.
		 */
		public static final String NFSCREATEFILE = "NFSCREATEFILE";
		public static final String NFSCREATENEWEMPTYFILE = "NFSCREATENEWEMPTYFILE";

		public static final String NFSCREATENEWFOLDER = "NFSCREATENEWFOLDER";
		public static final String NFSDELETEFILE = "NFSDELETEFILE";
		public static final String NFSDELETEFOLDER = "NFSDELETEFOLDER";
		public static final String NFSGETFILECHECKSUM = "NFSGETFILECHECKSUM";
		/**
		 * NFS names its creation values with CREATEDTIME and its modification values with
		 * LASTMODIFIEDDATE, while IO uses CREATEDDATE. Each word must match exactly.
		 */
		public static final String NFSGETFILECREATEDTIME = "NFSGETFILECREATEDTIME";
		public static final String NFSGETFILELASTMODIFIEDDATE = "NFSGETFILELASTMODIFIEDDATE";
		public static final String NFSGETFOLDERCREATEDTIME = "NFSGETFOLDERCREATEDTIME";
		public static final String NFSGETFOLDERLASTMODIFIEDDATE = "NFSGETFOLDERLASTMODIFIEDDATE";
		public static final String NFSHASFILEREADACCESS = "NFSHASFILEREADACCESS";
		public static final String NFSHASFILEWRITEACCESS = "NFSHASFILEWRITEACCESS";
		public static final String NFSHASFOLDERREADACCESS = "NFSHASFOLDERREADACCESS";
		public static final String NFSHASFOLDERWRITEACCESS = "NFSHASFOLDERWRITEACCESS";
		public static final String NFSISFILEHIDDEN = "NFSISFILEHIDDEN";
		public static final String NFSISFOLDERHIDDEN = "NFSISFOLDERHIDDEN";
		public static final String NFSREADFILEASSTRING = "NFSREADFILEASSTRING";
	}

	/*
	 * ################################## REST actionDefinitions
	 * ############################################################ ####################
	 */
	class REST {
		/**
		 * The four REST values are the group prefix followed by DELETE, GET, POST or PUT, and none
		 * is a prefix of another.
		 */
		public static final String RESTDELETE = "RESTDELETE";
		public static final String RESTGET = "RESTGET";
		public static final String RESTPOST = "RESTPOST";
		public static final String RESTPUT = "RESTPUT";

	}

	/**
	 * Every value here starts with SFTP, so "SFTPCHECKFILEEXISTS" and the FTP value
	 * "FTPCHECKFILEEXISTS" stay distinct even though one is the other with a leading S. Matching
	 * by endsWith or contains instead of equals would confuse the two groups.
	 */
	class SFTP {
		public static final String SFTPCHECKFILEEXISTS = "SFTPCHECKFILEEXISTS";
		public static final String SFTPCHECKFOLDEREXISTS = "SFTPCHECKFOLDEREXISTS";
		public static final String SFTPDELETEFILE = "SFTPDELETEFILE";
		public static final String SFTPDELETEFOLDER = "SFTPDELETEFOLDER";
		public static final String SFTPDOWNLOAD = "SFTPDOWNLOAD";
		public static final String SFTPGETFILEATTRIBUTES = "SFTPGETFILEATTRIBUTES";
		public static final String SFTPGETFILECHECKSUM = "SFTPGETFILECHECKSUM";
		public static final String SFTPGETFILEEXTENSION = "SFTPGETFILEEXTENSION";
		public static final String SFTPGETFILEFORMAT = "SFTPGETFILEFORMAT";
		public static final String SFTPGETFILELASTMODIFIEDDATE = "SFTPGETFILELASTMODIFIEDDATE";
		public static final String SFTPGETFILELINECOUNT = "SFTPGETFILELINECOUNT";
		public static final String SFTPGETFILEPERMISSIONS = "SFTPGETFILEPERMISSIONS";
		public static final String SFTPGETFILESCOUNTINFOLDER = "SFTPGETFILESCOUNTINFOLDER";
		public static final String SFTPGETFILESIZEINBYTES = "SFTPGETFILESIZEINBYTES";
		public static final String SFTPGETFOLDERATTRIBUTES = "SFTPGETFOLDERATTRIBUTES";
		public static final String SFTPGETFOLDERLASTMODIFIEDDATE = "SFTPGETFOLDERLASTMODIFIEDDATE";
		public static final String SFTPGETFOLDERPERMISSIONS = "SFTPGETFOLDERPERMISSIONS";
		public static final String SFTPHASFILEEXECUTEPERMISSION = "SFTPHASFILEEXECUTEPERMISSION";
		public static final String SFTPHASFILEREADPERMISSION = "SFTPHASFILEREADPERMISSION";
		public static final String SFTPHASFILEWRITEPERMISSION = "SFTPHASFILEWRITEPERMISSION";

		public static final String SFTPHASFOLDEREXECUTEPERMISSION = "SFTPHASFOLDEREXECUTEPERMISSION";
		public static final String SFTPHASFOLDERREADPERMISSION = "SFTPHASFOLDERREADPERMISSION";
		public static final String SFTPHASFOLDERWRITEPERMISSION = "SFTPHASFOLDERWRITEPERMISSION";
		public static final String SFTPUPLOAD = "SFTPUPLOAD";
	}

	/**
	 * SKVERIFYTEXTCONTAINS ends with VERIFYTEXTCONTAINS, and SKGETTEXT ends in GETTEXT like the
	 * WinAppDriver value WINAPPGETTEXT. Only the SK start marks them as this group's.
	 */
	class Sikuli {
		/**
		 * The value is mixed case, unlike its siblings. A case-sensitive comparison matches only
		 * "SKClick", not "SKCLICK".
		 */
		public static final String SKCLICK = "SKClick";
		public static final String SKDOUBLECLICK = "SKDOUBLECLICK";
		public static final String SKDRAGANDDROP = "SKDRAGANDDROP";
		public static final String SKGETTEXT = "SKGETTEXT";
		/**
		 * SKKEYPRESS and SKKEYTYPE differ after SKKEY, and neither is a prefix of the other.
		 */
		public static final String SKKEYPRESS = "SKKEYPRESS";

		public static final String SKKEYTYPE = "SKKEYTYPE";
		public static final String SKMOUSECLICK = "SKMOUSECLICK";
		public static final String SKMOUSEMOVE = "SKMOUSEMOVE";
		public static final String SKMOUSEWHEEL = "SKMOUSEWHEEL";
		public static final String SKVERIFYTEXTCONTAINS = "SKVERIFYTEXTCONTAINS";
		public static final String SKVERIFYTEXTEQUALS = "SKVERIFYTEXTEQUALS";
		public static final String SKVERIFYTARGETEXIST = "SKVERIFYTARGETEXIST";
	}

	class SOAP {
		public static final String SOAPGETFAULTCODE = "SOAPGETFAULTCODE";
		public static final String SOAPGETFAULTSTRING = "SOAPGETFAULTSTRING";
		public static final String SOAPREQUEST = "SOAPREQUEST";

	}

	/**
	 * Every value in AutoIt starts with WIN. The WinAppDriver values all begin with WINAPP, so a
	 * startsWith test on WIN would take in that group as well.
	 */
	class AutoIt {
		public static final String WINACTIVATE = "WINACTIVATE";
		public static final String WINCLOSE = "WINCLOSE";
		/**
		 * CHECK is contained in WINCONTROLUNCHECK, WINTREEVIEWUNCHECK and
		 * WINVERIFYCONTROLUNCHECKED, but none of these contains its checked partner's full value,
		 * so equality is still enough.
		 */
		public static final String WINCONTROLCHECK = "WINCONTROLCHECK";

		public static final String WINCONTROLCLICK = "WINCONTROLCLICK";
		public static final String WINCONTROLSELECTLISTBOX = "WINCONTROLSELECTLISTBOX";

		public static final String WINCONTROLSWITCHTAB = "WINCONTROLSWITCHTAB";

		/**
		 * WINCONTROLTYPE is a prefix of WINCONTROLTYPESPECIAL, just as the WinAppDriver value
		 * WINAPPTYPE is a prefix of WINAPPTYPESPECIAL.
		 */
		public static final String WINCONTROLTYPE = "WINCONTROLTYPE";
		public static final String WINCONTROLTYPESPECIAL = "WINCONTROLTYPESPECIAL";
		public static final String WINCONTROLUNCHECK = "WINCONTROLUNCHECK";

		/**
		 * WINGETCONTROLLINECOUNT and WINGETCONTROLLINETEXT share WINGETCONTROLLINE.
		 * WINGETCONTROLTEXT, WINGETCONTROLLINETEXT and WINGETCONTROLEDITBOXTEXT all end in TEXT,
		 * so endsWith TEXT picks none out.
		 */
		public static final String WINGETCONTROLCURRENTLINE = "WINGETCONTROLCURRENTLINE";

		public static final String WINGETCONTROLEDITBOXTEXT = "WINGETCONTROLEDITBOXTEXT";
		public static final String WINGETCONTROLHEIGHT = "WINGETCONTROLHEIGHT";

		public static final String WINGETCONTROLLINECOUNT = "WINGETCONTROLLINECOUNT";
		public static final String WINGETCONTROLLINETEXT = "WINGETCONTROLLINETEXT";

		public static final String WINGETCONTROLLISTBOXSELECTEDITEM = "WINGETCONTROLLISTBOXSELECTEDITEM";
		/**
		 * The control geometry words LOCATION, POSX, POSY, RECT, SIZE, HEIGHT and WIDTH recur in
		 * the WINGETWINDOW values below. Without GET, they also recur as WinAppDriver values.
		 */
		public static final String WINGETCONTROLLOCATION = "WINGETCONTROLLOCATION";
		public static final String WINGETCONTROLPOSX = "WINGETCONTROLPOSX";
		public static final String WINGETCONTROLPOSY = "WINGETCONTROLPOSY";
		public static final String WINGETCONTROLRECT = "WINGETCONTROLRECT";
		public static final String WINGETCONTROLSIZE = "WINGETCONTROLSIZE";
		public static final String WINGETCONTROLTEXT = "WINGETCONTROLTEXT";
		public static final String WINGETCONTROLWIDTH = "WINGETCONTROLWIDTH";

		public static final String WINGETLISTVIEWCOLUMNCOUNT = "WINGETLISTVIEWCOLUMNCOUNT";
		public static final String WINGETLISTVIEWFIRSTSELINDEX = "WINGETLISTVIEWFIRSTSELINDEX";
		public static final String WINGETLISTVIEWITEMSCOUNT = "WINGETLISTVIEWITEMSCOUNT";
		public static final String WINGETLISTVIEWITEMSTEXT = "WINGETLISTVIEWITEMSTEXT";
		public static final String WINGETLISTVIEWSELECTCOUNT = "WINGETLISTVIEWSELECTCOUNT";

		public static final String WINGETTREEVIEWITEMCOUNT = "WINGETTREEVIEWITEMCOUNT";

		public static final String WINGETWINDOWHEIGHT = "WINGETWINDOWHEIGHT";
		public static final String WINGETWINDOWLOCATION = "WINGETWINDOWLOCATION";
		public static final String WINGETWINDOWPOSX = "WINGETWINDOWPOSX";
		public static final String WINGETWINDOWPOSY = "WINGETWINDOWPOSY";
		public static final String WINGETWINDOWRECT = "WINGETWINDOWRECT";

		public static final String WINGETWINDOWSIZE = "WINGETWINDOWSIZE";
		public static final String WINGETWINDOWWIDTH = "WINGETWINDOWWIDTH";

		public static final String WINKILL = "WINKILL";

		/**
		 * WINLISTVIEWDESELECT ends with SELECT, as does WINLISTVIEWSELECT. A contains or endsWith
		 * test on SELECT matches both, and the same holds for the Swing SELECTROWS and
		 * DESELECTROWS pair.
		 */
		public static final String WINLISTVIEWDESELECT = "WINLISTVIEWDESELECT";
		public static final String WINLISTVIEWSELECT = "WINLISTVIEWSELECT";

		public static final String WINPRINTLIST = "WINPRINTLIST";

		/**
		 * WINPROCESSCLOSE is a prefix of WINPROCESSCLOSEALL, and WINWAITFORPROCESSTOCLOSE is a
		 * separate wait value.
		 */
		public static final String WINPROCESSCLOSE = "WINPROCESSCLOSE";
		public static final String WINPROCESSCLOSEALL = "WINPROCESSCLOSEALL";
		/**
		 * WINRUN is a prefix of WINRUNANDWAIT.
		 */
		public static final String WINRUN = "WINRUN";
		public static final String WINRUNANDWAIT = "WINRUNANDWAIT";

		public static final String WINSELECTMENUITEM = "WINSELECTMENUITEM";
		public static final String WINSETWINDOWSTATE = "WINSETWINDOWSTATE";

		/**
		 * The five WINTREEVIEW actions end in CHECK, COLLAPSE, EXPAND, SELECT or UNCHECK. The tree
		 * view count and verify values start with WINGET or WINVERIFY and fall outside a
		 * startsWith test on WINTREEVIEW.
		 */
		public static final String WINTREEVIEWCHECK = "WINTREEVIEWCHECK";
		public static final String WINTREEVIEWCOLLAPSE = "WINTREEVIEWCOLLAPSE";
		public static final String WINTREEVIEWEXPAND = "WINTREEVIEWEXPAND";
		public static final String WINTREEVIEWSELECT = "WINTREEVIEWSELECT";
		public static final String WINTREEVIEWUNCHECK = "WINTREEVIEWUNCHECK";

		public static final String WINVERIFYCONTROLCHECKED = "WINVERIFYCONTROLCHECKED";
		public static final String WINVERIFYCONTROLDISABLED = "WINVERIFYCONTROLDISABLED";
		/**
		 * A REGEX inserted before TEXT separates WINVERIFYCONTROLEDITBOXREGEXTEXT from
		 * WINVERIFYCONTROLEDITBOXTEXT and WINVERIFYCONTROLREGEXTEXT from WINVERIFYCONTROLTEXT.
		 * WinAppDriver's REGEXTEXT and TEXT follow the same pattern.
		 */
		public static final String WINVERIFYCONTROLEDITBOXREGEXTEXT = "WINVERIFYCONTROLEDITBOXREGEXTEXT";
		public static final String WINVERIFYCONTROLEDITBOXTEXT = "WINVERIFYCONTROLEDITBOXTEXT";
		public static final String WINVERIFYCONTROLENABLED = "WINVERIFYCONTROLENABLED";
		public static final String WINVERIFYCONTROLREGEXTEXT = "WINVERIFYCONTROLREGEXTEXT";
		public static final String WINVERIFYCONTROLTEXT = "WINVERIFYCONTROLTEXT";
		public static final String WINVERIFYCONTROLUNCHECKED = "WINVERIFYCONTROLUNCHECKED";

		public static final String WINVERIFYLISTVIEWITEMSEXIST = "WINVERIFYLISTVIEWITEMSEXIST";
		public static final String WINVERIFYPROCESSEXISTS = "WINVERIFYPROCESSEXISTS";
		public static final String WINVERIFYTREEVIEWEXISTS = "WINVERIFYTREEVIEWEXISTS";
		public static final String WINVERIFYTREEVIEWISCHECKED = "WINVERIFYTREEVIEWISCHECKED";
		public static final String WINVERIFYTREEVIEWISUNCHECKED = "WINVERIFYTREEVIEWISUNCHECKED";
		public static final String WINVERIFYWINDOWEXIST = "WINVERIFYWINDOWEXIST";

		/**
		 * WINWAIT is a prefix of both WINWAITFORPROCESS values below.
		 */
		public static final String WINWAIT = "WINWAIT";
		public static final String WINWAITFORPROCESSTOCLOSE = "WINWAITFORPROCESSTOCLOSE";

		public static final String WINWAITFORPROCESSTOEXIST = "WINWAITFORPROCESSTOEXIST";

	}

	class XML {
		public static final String XMLGETFIRSTNODE = "XMLGETFIRSTNODE";
		public static final String XMLGETLASTNODE = "XMLGETLASTNODE";
		public static final String XMLGETNODECHILDCOUNT = "XMLGETNODECHILDCOUNT";
		public static final String XMLGETNODES = "XMLGETNODES";
		/**
		 * XMLGETNODES is a prefix of XMLGETNODESVALUE, and XMLGETNODEVALUE is a prefix of
		 * XMLGETNODEVALUES. The S position is the only difference, as in the JSON KEYPATH values.
		 */
		public static final String XMLGETNODESVALUE = "XMLGETNODESVALUE";
		public static final String XMLGETNODEVALUE = "XMLGETNODEVALUE";
		public static final String XMLGETNODEVALUES = "XMLGETNODEVALUES";
		/**
		 * This is the only value in this class without the XML prefix. It is a separate string
		 * from the top-level GETATTRIBUTEVALUE.
		 */
		public static final String GETNODEATTRIBUTEVALUE = "GETNODEATTRIBUTEVALUE";
		public static final String XMLREPLACENODEATTRIBUTEVALUES = "XMLREPLACENODEATTRIBUTEVALUES";
		public static final String XMLREPLACENODEVALUES = "XMLREPLACENODEVALUES";
		public static final String XMLVERIFYHASCHILDNODES = "XMLVERIFYHASCHILDNODES";
		public static final String XMLVERIFYISWELLFORMATED = "XMLVERIFYISWELLFORMATED";
		/**
		 * XMLVERIFYNODEATTRIBUTEVALUE is a prefix of XMLVERIFYNODEATTRIBUTEVALUEISEMPTY.
		 */
		public static final String XMLVERIFYNODEATTRIBUTEEXIST = "XMLVERIFYNODEATTRIBUTEEXIST";
		public static final String XMLVERIFYNODEATTRIBUTEVALUE = "XMLVERIFYNODEATTRIBUTEVALUE";
		public static final String XMLVERIFYNODEATTRIBUTEVALUEISEMPTY = "XMLVERIFYNODEATTRIBUTEVALUEISEMPTY";
		public static final String XMLVERIFYNODECOUNT = "XMLVERIFYNODECOUNT";
		/**
		 * XMLVERIFYNODEEXIST and XMLVERIFYNODESEXIST differ by one S, and XMLVERIFYNODESVALUE also
		 * shares the XMLVERIFYNODES start.
		 */
		public static final String XMLVERIFYNODEEXIST = "XMLVERIFYNODEEXIST";
		public static final String XMLVERIFYNODESEXIST = "XMLVERIFYNODESEXIST";
		public static final String XMLVERIFYNODESIBLINGCOUNT = "XMLVERIFYNODESIBLINGCOUNT";
		public static final String XMLVERIFYNODESVALUE = "XMLVERIFYNODESVALUE";
		public static final String XMLVERIFYNODEVALUEISEMPTY = "XMLVERIFYNODEVALUEISEMPTY";
		public static final String XMLVERIFYPARENTNODENAME = "XMLVERIFYPARENTNODENAME";
		public static final String XMLVERIFYSCHEMACOMPLIANT = "XMLVERIFYSCHEMACOMPLIANT";
	}

	class Swing {
		public static final String SWINGAPPLOCATECOMPONENT = "SWINGAPPLOCATECOMPONENT";
		public static final String SWINGAPPPRESSKEYBOARDCOMBO = "SWINGAPPPRESSKEYBOARDCOMBO";
		public static final String SWINGAPPSTART = "SWINGAPPSTART";

		/**
		 * SWINGRADIOBUTTONCLICK further down ends with BUTTONCLICK but does not contain
		 * SWINGBUTTONCLICK, since RADIO sits between SWING and BUTTON.
		 */
		public static final String SWINGBUTTONCLICK = "SWINGBUTTONCLICK";
		public static final String SWINGCHECKBOXTOGGLESTATE = "SWINGCHECKBOXTOGGLESTATE";
		public static final String SWINGDROPDOWNENTERTEXT = "SWINGDROPDOWNENTERTEXT";
		public static final String SWINGDROPDOWNSELECTOPTION = "SWINGDROPDOWNSELECTOPTION";
		public static final String SWINGMENUBARSELECTMENU = "SWINGMENUBARSELECTMENU";
		public static final String SWINGPOPUPMENUCLICKITEM = "SWINGPOPUPMENUCLICKITEM";

		/*
		 * ############################ SWING Tab Actions
		 * ###################################
		 */
		public static final String SWINGTABBEDPANESELECTTAB = "SWINGTABBEDPANESELECTTAB";
		/*
		 * ############################## SWING Table Actions
		 * #################################
		 */
		public static final String SWINGTABLELEFTCLICKCELL = "SWINGTABLELEFTCLICKCELL";
		/**
		 * The table value puts LEFT before DOUBLECLICK, while SWINGAPPDOUBLELEFTCLICK puts DOUBLE
		 * before LEFTCLICK. A step must copy the word order of the exact constant.
		 */
		public static final String SWINGTABLELEFTDOUBLECLICKCELL = "SWINGTABLELEFTDOUBLECLICKCELL";
		public static final String SWINGTABLEREADCELL = "SWINGTABLEREADCELL";
		public static final String SWINGTABLESELECTROWS = "SWINGTABLESELECTROWS";
		public static final String SWINGTABLERIGHTCLICKCELL = "SWINGTABLERIGHTCLICKCELL";
		public static final String SWINGTABLERIGHTCLICKHEADERCOLUMN = "SWINGTABLERIGHTCLICKHEADERCOLUMN";
		public static final String SWINGTABLEWRITECELL = "SWINGTABLEWRITECELL";
		/**
		 * The five SWINGTEXTFIELD values differ only in the verb before TEXT: ENTER, SET, TYPE,
		 * CLEAR and GET. The GET form is declared further down beside the label value.
		 */
		public static final String SWINGTEXTFIELDENTERTEXT = "SWINGTEXTFIELDENTERTEXT";
		/* ############################ SWING Textbox Actions ################################ */
		public static final String SWINGTEXTFIELDSETTEXT = "SWINGTEXTFIELDSETTEXT";
		public static final String SWINGTEXTFIELDTYPETEXT = "SWINGTEXTFIELDTYPETEXT";
		public static final String SWINGTEXTFIELDCLEARTEXT = "SWINGTEXTFIELDCLEARTEXT";

		/* ############################ SWING Common Actions ###################################### */
		public static final String SWINGAPPDOUBLELEFTCLICK = "SWINGAPPDOUBLELEFTCLICK";
		/**
		 * SWINGAPPLEFTCLICK and SWINGAPPDOUBLELEFTCLICK both end in LEFTCLICK, so endsWith
		 * LEFTCLICK matches both.
		 */
		public static final String SWINGAPPRIGHTCLICK = "SWINGAPPRIGHTCLICK";
		public static final String SWINGAPPLEFTCLICK = "SWINGAPPLEFTCLICK";
		/* ############################ SWING Radio button Actions ################################ */
		public static final String SWINGRADIOBUTTONCLICK = "SWINGRADIOBUTTONCLICK";

		/*
		 * ############################# SWING Label Actions
		 * ###################################
		 */
		public static final String SWINGLABELGETTEXT = "SWINGLABELGETTEXT";
		public static final String SWINGTABLEDESELECTROWS = "SWINGTABLEDESELECTROWS";
		/**
		 * SWINGTABLEFINDROW ends in singular ROW, while the select and deselect values end in
		 * ROWS.
		 */
		public static final String SWINGTABLEFINDROW = "SWINGTABLEFINDROW";
		public static final String SWINGTEXTFIELDGETTEXT = "SWINGTEXTFIELDGETTEXT";
		/*
		 * ############################### SWING Utilities Actions
		 * ###################################
		 */

		public static final String SWINGTREECLICKPATH = "SWINGTREECLICKPATH";
		/**
		 * SWINGWINDOWCLOSE is separate from AutoIt.WINCLOSE, the WinAppDriver value WINAPPCLOSE
		 * and top-level CLOSEWINDOW, which combine the same words in other orders or forms.
		 */
		public static final String SWINGWINDOWCLOSE = "SWINGWINDOWCLOSE";

	}

	/**
	 * The field names here are short (CHECK, CLOSE, TEXT), but every value begins with WINAPP.
	 * None of them collides with the top-level, App or AutoIt strings such as "CLOSEWINDOW",
	 * "APPCLOSE" or "WINCLOSE".
	 */
	class WinAppDriver {
		public static final String CHECK = "WINAPPCHECK";
		/**
		 * The WA prefix on this name and on WADOUBLECLICK does not appear in the values, which
		 * start with WINAPP like the rest of this class.
		 */
		public static final String WACLICK = "WINAPPCLICK";
		public static final String CLOSE = "WINAPPCLOSE";
		public static final String DISABLED = "WINAPPDISABLED";
		public static final String WADOUBLECLICK = "WINAPPDOUBLECLICK";
		public static final String ENABLED = "WINAPPENABLED";
		public static final String GETTEXT = "WINAPPGETTEXT";
		public static final String HEIGHT = "WINAPPHEIGHT";
		public static final String LOCATION = "WINAPPLOCATION";
		public static final String POSX = "WINAPPPOSX";
		public static final String POSY = "WINAPPPOSY";
		public static final String RECT = "WINAPPRECT";
		/**
		 * WINAPPREGEXTEXT, WINAPPTEXT and WINAPPGETTEXT all end in TEXT, and only equality
		 * separates the three.
		 */
		public static final String REGEXTEXT = "WINAPPREGEXTEXT";
		public static final String SIZE = "WINAPPSIZE";
		public static final String TEXT = "WINAPPTEXT";
		public static final String TYPE = "WINAPPTYPE";
		public static final String TYPESPECIAL = "WINAPPTYPESPECIAL";
		public static final String UNCHECK = "WINAPPUNCHECK";
		public static final String WIDTH = "WINAPPWIDTH";
		/**
		 * WINAPPWINDOWEXIST has no VERIFY word, unlike AutoIt.WINVERIFYWINDOWEXIST, though both
		 * end in WINDOWEXIST.
		 */
		public static final String WINDOWEXIST = "WINAPPWINDOWEXIST";
	}

	/**
	 * The database and Mongo action names below sit at top level, not in a nested class, so they
	 * are read as ActionName.RUNDBQUERY and so on, with public access from any package.
	 */
	public static final String RUNDBQUERY = "RUNDBQUERY";
	/**
	 * RUNDBQUERY puts DB after RUN, while the five DB values start with DB and end in QUERY. A
	 * startsWith test on DB matches those five and not RUNDBQUERY.
	 */
	public static final String DBCREATEQUERY = "DBCREATEQUERY";
	public static final String DBSELECTQUERY = "DBSELECTQUERY";
	public static final String DBUPDATEQUERY = "DBUPDATEQUERY";
	public static final String DBDELETEQUERY = "DBDELETEQUERY";
	public static final String DBINSERTQUERY = "DBINSERTQUERY";
	/**
	 * GETROWCOUNT and GETCOLUMNCOUNT, declared apart, both start with GET and end in COUNT, and
	 * differ only in ROW versus COLUMN.
	 */
	public static final String GETROWCOUNT = "GETROWCOUNT";
	/**
	 * The Mongo values start with MONGO, and CONVERTCATSMAPTOJSON sits among them without that
	 * prefix, so a startsWith test on MONGO does not reach it.
	 */
	public static final String MONGOSELECT = "MONGOSELECT";
	public static final String CONVERTCATSMAPTOJSON = "CONVERTCATSMAPTOJSON";
	public static final String MONGOINSERT = "MONGOINSERT";
	public static final String MONGOUPDATE = "MONGOUPDATE";
	public static final String MONGODELETE = "MONGODELETE";
	public static final String MONGOCREATECOLLECTION = "MONGOCREATECOLLECTION";
	public static final String MONGOCOUNTDOCUMENTS = "MONGOCOUNTDOCUMENTS";
	public static final String GETCOLUMNCOUNT = "GETCOLUMNCOUNT";
	/**
	 * The value is mixed case, so a case-sensitive comparison matches only "CallCustomTestCase"
	 * exactly as written.
	 */
	public static final String CALLCUSTOMTESTCASE = "CallCustomTestCase"; 
	/**
	 * SCREENCAPTURE is the suffix of FULLPAGESCREENCAPTURE, and MOBILECAPTURESCREEN reverses the
	 * two words, so the three are separate keys.
	 */
	public static final String SCREENCAPTURE = "SCREENCAPTURE";
	public static final String FULLPAGESCREENCAPTURE="FULLPAGESCREENCAPTURE";

	/**
	 * CLICKIMAGEBYATTRIBUTE joins CLICKIMAGESRC and CLICKIMAGELINKBYALTTEXT under the CLICKIMAGE
	 * start, so startsWith CLICKIMAGE would match all three.
	 */
	public static final String CLICKIMAGEBYATTRIBUTE = "CLICKIMAGEBYATTRIBUTE";
	/**
	 * VERIFYIMAGEWITHSRCNLOCATOR starts with VERIFYIMAGE but not with VERIFYIMAGESRC, since WITH
	 * comes first.
	 */
	public static final String VERIFYIMAGEWITHSRCNLOCATOR = "VERIFYIMAGEWITHSRCNLOCATOR";
	public static final String VERIFYIMGATTRIBUTE = "VERIFYIMGATTRIBUTE";

	public static final String WAITTILLCSSVALUEDISPLAY = "WAITTILLCSSVALUEDISPLAY";
	/**
	 * Name and value both spell UNITIL, so this string does not start with WAITUNTIL and falls
	 * outside any test on that prefix. Text compared directly must use the UNITIL spelling.
	 */
	public static final String WAITUNITILSTYLEVALUE = "WAITUNITILSTYLEVALUE";

	/**
	 * mobile action names
	 */
	public static final String MOBILEENTERDATA = "MOBILEENTERDATA";
	public static final String MOBILEENTERDATABYKEYPAD = "MOBILEENTERDATABYKEYPAD";
	/**
	 * Each of these pairs holds different strings and so forms two separate keys: LAUNCHMOBILESITE
	 * and MOBILELAUNCHSITE, MOBILEENTER and MOBILEENTERDATA, and MOBILESELECTLINKTEXT and
	 * MOBILESELECTELEMENTBYLINKTEXT.
	 */
	public static final String LAUNCHMOBILESITE = "LAUNCHMOBILESITE";
	/**
	 * MOBILESELECTELEMENTBYLINKTEXT starts with MOBILESELECTELEMENTBY, like the index and value
	 * forms above, so a startsWith test on that stem would take in all three.
	 */
	public static final String MOBILESELECTELEMENTBYLINKTEXT = "MOBILESELECTELEMENTBYLINKTEXT";
}
