package com.ixnevio.qa.cats.core.framework;

/**
 * <p>
 * Defines the all CATS actions to be used
 * </p>
 * 
 */
public class ActionName {
	/**
	 * HtmlContentParser for getting html Parser for data locators.
	 */
	public static final String HtmlContentParser = "HTMLCONTENTPARSER";
	/**
	 * AcceptAlert for Alert Actions.
	 */
	public static String AcceptAlert = "ACCEPTALERT";
	/**
	 * AEMCompEditorMove for AEM Actions.
	 */
	public static String AEMCompEditorMove = "AEMCOMPEDITORMOVE";
	/**
	 * AEMCompFinderImageDragDrop for ELetter Page Actions.
	 */
	public static String AEMCompFinderImageDragDrop = "AEMCOMPFINDERIMAGEDRAGDROP";
	/**
	 * AEMCompFinderImageMoveToTop for ELetter Page Actions.
	 */
	public static String AEMCompFinderImageMoveToTop = "AEMCOMPFINDERIMAGEMOVETOTOP";
	/**
	 * ProxyEnd for security Actions.
	 */
	public static String ProxyEnd = "PROXYEND";

	/**
	 * ProxyStart for security Actions
	 */
	public static String ProxyStart = "PROXYSTART";
	/**
	 * AnalyticsVerifyTag for verifying tag Actions
	 */
	public static String AnalyticsVerifyTag = "ANALYTICSVERIFYTAG";

	/**
	 * AnalyticsVerifyTagFrom for verifying tag from Actions
	 */
	public static String AnalyticsVerifyTagFrom = "ANALYTICSVERIFYTAGFROM";
	/**
	 * AndroidKeyEvent for Android Key Events Actions
	 */
	public static String AndroidKeyEvent = "ANDROIDKEYEVENT";
	/**
	 * AndroidRebootDevice for Android Reboot Device Actions
	 */
	public static String AndroidRebootDevice = "ANDROIDREBOOTDEVICE";

	/**
	 * AxeCheck for Accessibility check of full page
	 */
	public static String AxeCheckFullPage = "AXECHECKFULLPAGE";
	/**
	 * AxeCheck for Accessibility check by URL of full page
	 */
	public static String AxeCheckFullPageByURL = "AXECHECKFULLPAGEBYURL";
	/**
	 * MobileCaptureScreen for Mobile Capture Screen
	 */
	public static String MobileCaptureScreen = "MOBILECAPTURESCREEN";
	/**
	 * CallCustomTestCase for test case call Actions
	 */
	public static String CallCustomTestCase = "CallCustomTestCase";
	/**
	 * ClearField for Enter field Actions
	 */
	public static String ClearField = "CLEARFIELD";
	/**
	 * Click for click actions
	 */
	public static String Click = "CLICK";
	/**
	 * ClickAction for click at specific locator and action
	 */
	public static String ClickAction = "CLICKAT";
	/**
	 * ClickOnExactSubElement for clicking on sub element(text matching)
	 */
	public static String ClickOnExactSubElement = "CLICKEXACTSUBELEMENT";
	/**
	 * ClickImageLinkByAltText for clicking image link by its alt text
	 */
	public static String ClickImageLinkByAltText = "CLICKIMAGELINKBYALTTEXT";
	/**
	 * ClickImageSrc for clicking image using image src
	 */
	public static String ClickImageSrc = "CLICKIMAGESRC";
	/**
	 * ClickJS for click using JS
	 */
	public static String ClickJS = "CLICKJS";
	/**
	 * ClickOnLink for clicking link
	 */
	public static String ClickOnLink = "CLICKONLINK";
	/**
	 * ClickMultipleTimes for clicking on WebElement multiple times
	 */
	public static String ClickMultipleTimes = "CLICKMULTIPLETIMES";
	/**
	 * ClickNClickLink for clicking on link in menu or href link
	 */
	public static String ClickNClickLink = "CLICKNCLICKLINK";
	/**
	 * ClickNClickPartialLink for clicking on Partial link in menu or href link
	 */
	public static String ClickNClickPartialLink = "CLICKNCLICKPARTIALLINK";
	/**
	 * ClickOnIndexSubElement for clicking on sub element at perticular index
	 */
	public static String ClickOnIndexSubElement = "CLICKONINDEXSUBELEMENT";
	/**
	 * ClickOnSubElement for clicking on sub element key matching
	 */
	public static String ClickOnSubElement = "CLICKONSUBELEMENT";
	/**
	 * ClickOnPartialLink for clicking on partial link text
	 */
	public static String ClickOnPartialLink = "CLICKONPARTIALLINK";
	/**
	 * ClickRandom for clicking on Random element from the list of elements Locator supposed to be array
	 */
	public static String ClickRandom = "ClickRandom";
	/**
	 * CloseChildWindow for closing Child window
	 */
	public static String CloseChildWindow = "CLOSECHILDWINDOW";
	/**
	 * CloseUnusedWindows for closing unused windows
	 */
	public static String CloseUnusedWindows = "CLOSEUNUSEDWINDOWS";
	/**
	 * CloseWindow for closing window
	 */
	public static String CloseWindow = "CLOSEWINDOW";
	/**
	 * ConfirmAlert for confirming an alert
	 */
	public static String ConfirmAlert = "CONFIRMALERT";
	/**
	 * DeleteCoolies for deleting browser cookies
	 */
	public static String DeleteCoolies = "DELETECOOKIES";
	/**
	 * DateOperations for working on Date operations
	 */
	public static final String DateOperations = "DATEOPERATIONS";
	/**
	 * DismissAlert for dismissing an alert
	 */
	public static String DismissAlert = "DISMISSALERT";
	/**
	 * DivScrollBar for scrolling inside a Div
	 */
	public static String DivScrollBar = "DIVSCROLLBAR";
	/**
	 * DoubleClick for double click
	 */
	public static String DoubleClick = "DOUBLECLICK";
	/**
	 * DragAndDrop for dragging and dropping an element
	 */
	public static String DragAndDrop = "DRAGANDDROP";
	/**
	 * EnterData for entering data in input field
	 */
	public static String EnterData = "ENTER";
	/**
	 * EnterAppend for appending data in input field
	 */
	public static String EnterAppend = "ENTERAPPEND";
	/**
	 * EnterDataJS for entering data in input field using JS
	 */
	public static String EnterDataJS = "ENTERDATAJS";
	/**
	 * EnterPress for simulating enter press key board key
	 */
	public static String EnterPress = "ENTERPRESS";
	/**
	 * EnterTextIntoAlert for entering text into Alert
	 */
	public static String EnterTextIntoAlert = "ENTERTEXTINTOALERT";
	/**
	 * ExecuteJavaScript for executing java script
	 */
	public static String ExecuteJavaScript = "ExecuteJavaScript";
	/**
	 * ExplicitWait for explicit wait
	 */
	public static String ExplicitWait = "EXPLICITWAIT";
	/**
	 * ExplicitWaitJS Explicit wait using JS
	 */
	public static String ExplicitWaitJS = "EXPLICITWAITJS";
	/**
	 * FluentCustomWait is the custom fluent wait
	 */
	public static String FluentCustomWait = "FLUENTWAIT";
	/**
	 * FrameDragAndDrop for dragging and dropping an element in iFrame
	 */
	public static String FrameDragAndDrop = "FRAMEDRAGANDDROP";
	/**
	 * GetAttributeValue for getting the attribute value
	 */
	public static String GetAttributeValue = "GETATTRIBUTEVALUE";
	/**
	 * GetFile for getting file using file name
	 */
	public static String GetFile = "GETFILE";
	/**
	 * GetPageSource for getting page source
	 */
	public static String GetPageSource = "GETPAGESOURCE";
	/**
	 * for getting random mail id
	 */
	public static String GetRandomMailId = "GETRANDOMMAILID";
	/**
	 * GetSubstringFromString for getting sub string from string
	 */
	public static String GetSubstringFromString = "GETSUBSTRINGFROMSTRING";
	/**
	 * Hover for hovering an element in page
	 */
	public static String Hover = "HOVER";
	/**
	 * HoverJS for hovering using JS
	 */
	public static String HoverJS = "HOVERJS";
	/**
	 * HoverNClickSubItem for hovering and clicking sub item
	 */
	public static String HoverNClickSubItem = "HOVERNCLICKSUBITEM";
	/**
	 * ImageComparison for image comparison
	 */
	public static String ImageComparison = "IMAGECOMPARISON";
	/**
	 * ImplicitWait for Implicit wait for all elements in window
	 */
	public static String ImplicitWait = "IMPLICITWAIT";
	/**
	 * IterateArray for iterating an array and execute actions
	 */
	public static String IterateArray = "ITERATEARRAY";
	/**
	 * IterateMap for stating iterating a MAP and execute actions
	 */
	public static String IterateMap = "ITERATEMAP";
	/**
	 * LaunchNewDriver for launching another Driver
	 */
	public static String LaunchNewDriver = "LAUNCHNEWDRIVER";
	/**
	 * LaunchSite for launching url in browser
	 */
	public static String LaunchSite = "LAUNCHSITE";
	/**
	 * MathOperations for checking mathematical operations
	 */
	public static String MathOperations = "MATHOPERATIONS";
	/**
	 * MobileClick for mobile click on element
	 */
	public static String MobileClick = "MOBILECLICK";
	/**
	 * MobileClickByLinkText for mobile click on link text
	 */
	public static String MobileClickByLinkText = "MOBILECLICKBYLINKTEXT";
	/**
	 * MobileClickElementByIndex for mobile click on the element at given index list element
	 */
	public static String MobileClickElementByIndex = "MOBILECLICKELEMENTBYINDEX";
	/**
	 * Keyword value MOBILECLICKNCLICKLINK. The trailing note names HoverNClickSubItem, but that
	 * constant holds HOVERNCLICKSUBITEM, so the two are separate keywords. This value is the
	 * ClickNClickLink keyword (CLICKNCLICKLINK) with a MOBILE prefix, and changing either string
	 * leaves the other untouched.
	 */
	public static String MobileClickNClickLink = "MOBILECLICKNCLICKLINK"; // HoverNClickSubItem
	/**
	 * MobileCloseApp for closing mobile app
	 */
	public static String MobileCloseApp = "MOBILECLOSEAPP";

	/**
	 * MobileEnter for mobile enter on element
	 */
	public static String MobileEnter = "MOBILEENTER";
	/**
	 * MobileEnterByKB for mobile entering by keyboard
	 */
	public static String MobileEnterByKB = "MOBILEENTERBYKB";
	/**
	 * MobileEnterPress for mobile enter pressing
	 */
	public static String MobileEnterPress = "MOBILEENTERPRESS";
	/**
	 * MobileLaunchSite for mobile launching the site
	 */
	public static String MobileLaunchSite = "MOBILELAUNCHSITE";
	/**
	 * MobileLongPress for mobile long pressing an element
	 */
	public static String MobileLongPress = "MOBILELONGPRESS";
	/**
	 * MobileQuit for quitting mobile driver
	 */
	public static String MobileQuit = "MOBILEQUIT";
	/**
	 * MobileSelectCheckbox for selecting check box in mobile
	 */
	public static String MobileSelectCheckbox = "MOBILESELECTCHECKBOX";
	/**
	 * MobileSelectElementByIndex for selecting element at index in mobile
	 */
	public static String MobileSelectElementByIndex = "MOBILESELECTELEMENTBYINDEX";
	/**
	 * MobileSelectElementByValue for selecting element by value in mobile
	 */
	public static String MobileSelectElementByValue = "MOBILESELECTELEMENTBYVALUE";
	/**
	 * MobileSelectLinkText for selecting link text in mobile
	 */
	public static String MobileSelectLinkText = "MOBILESELECTLINKTEXT";
	/**
	 * MobileSetValue for setting value in a mobile enabled text box
	 */
	public static String MobileSetValue = "MOBILESETVALUE";
	/**
	 * MobileSwitchContext for switching contexts in mobile
	 */
	public static String MobileSwitchContext = "MOBILESWITCHCONTEXT";
	/**
	 * MobileTap for mobile tap on element
	 */
	public static String MobileTap = "MOBILETAP";
	/**
	 * MobileUnSelectCheckbox for uselectign checkbox in mobile
	 */
	public static String MobileUnSelectCheckbox = "MOBILEUNSELECTCHECKBOX";
	/**
	 * MobileVerifyLinkExist for verifying link is exist in mobile
	 */
	public static String MobileVerifyLinkExist = "MOBILEVERIFYLINKEXIST";
	/**
	 * MobileVerifyPartialLinkExist for verifying partial link is exist in mobile
	 */
	public static String MobileVerifyPartialLinkExist = "MOBILEVERIFYPARTIALLINKEXIST";
	/**
	 * MobileVerifyPartTextPresent for verifying part text is present in mobile
	 */
	public static String MobileVerifyPartTextPresent = "MOBILEVERIFYPARTTEXTPRESENT";
	/**
	 * MobileVerifyText for verifying text is present in mobile
	 */
	public static String MobileVerifyText = "MOBILEVERIFYTEXT";
	/**
	 * MobileVerifyTextExist for verifying text is exist in mobile
	 */
	public static String MobileVerifyTextExist = "MOBILEVERIFYTEXTEXIST";
	/**
	 * MobileVerifyTextIgnoreCase for verifying text is exist ignoring case
	 */
	public static String MobileVerifyTextIgnoreCase = "MOBILEVERIFYTEXTIGNORECASE";
	/**
	 * MobileWait for mobile wait
	 */
	public static String MobileWait = "MOBILEWAIT";
	/**
	 * NavigateBack for mobile navigate back
	 */
	public static String NavigateBack = "NAVIGATEBACK";
	/**
	 * NavigateForward for mobile navigate forward
	 */
	public static String NavigateForward = "NAVIGATEFORWARD";
	/**
	 * NavigateTo for navigating to a url
	 */
	public static String NavigateTo = "NAVIGATETO";
	/**
	 * WaitPageLoad for waiting for page to load
	 */
	public static String WaitPageLoad = "PAGELOADWAIT";

	/**
	 * Print for printing
	 */
	public static String Print = "PRINT";

	/**
	 * Quit for quiting web driver
	 */
	public static String Quit = "QUIT";
	/**
	 * PageRefresh for refreshing the page
	 */
	public static String PageRefresh = "REFRESH";
	/**
	 * ReportResultFail for reporting step status as FAIL
	 */
	public static String ReportResultFail = "REPORTRESULTFAIL";
	/**
	 * ReportResultInfo for reporting step status as INFO
	 */
	public static String ReportResultInfo = "REPORTRESULTINFO";
	/**
	 * ReportResultPass for reporting step status as PASS
	 */
	public static String ReportResultPass = "REPORTRESULTPASS";
	/**
	 * ReportResultWarn for reporting step status as WARN
	 */
	public static String ReportResultWarn = "REPORTRESULTWARN";
	/**
	 * ResetExpectedCondition for resetting the expected condition of a web driver
	 */
	public static String ResetExpectedCondition = "RESETEXPECTEDCONDITION";
	/**
	 * ResetORVariable for resetting the OR variable
	 */
	public static String ResetORVariable = "RESETORVARIABLE";
	/**
	 * RightMouseClick for right mouse click
	 */
	public static String RightMouseClick = "RIGHTMOUSECLICK";
	/**
	 * ScrollDownByOffset for scrolling down by a given offset
	 */
	public static String ScrollDownByOffset = "SCROLLDOWNBYOFFSET";

	/**
	 * ScrollIntoView for scrolling element into view
	 */
	public static String ScrollIntoView = "SCROLLINTOVIEW";
	/**
	 * ScrollPageDown for scrolling page down
	 */
	public static String ScrollPageDown = "SCROLLPAGEDOWN";
	/**
	 * ScrollPageUp for scrolling page up
	 */
	public static String ScrollPageUp = "SCROLLPAGEUP";
	/**
	 * ScrollUpByOffset for scrolling Up by given offset
	 */
	public static String ScrollUpByOffset = "SCROLLUPBYOFFSET";
	/**
	 * SelectCheckbox for selecting checkbox
	 */
	public static String SelectCheckbox = "SELECTCHECKBOX";
	/**
	 * SelectElementByIndex for selecting the element by index
	 */
	public static String SelectElementByIndex = "SELECTELEMENTBYINDEX";
	/**
	 * SelectElementByText for selecting the element by text
	 */
	public static String SelectElementByText = "SELECTELEMENTBYTEXT";
	/**
	 * SelectElementByValue for selecting the element by value
	 */
	public static String SelectElementByValue = "SELECTELEMENTBYVALUE";

	/**
	 * SelectRandom for selecting random element
	 */
	public static String SelectRandom = "SelectRandom";
	/**
	 * SendAndroidKey for sendign a key to android
	 */
	public static String SendAndroidKey = "SENDANDROIDKEY";
	/**
	 * SendTab for sending tab key
	 */
	public static String SendTab = "SENDTAB";
	/**
	 * SendTabAction for sending tab to an element
	 */
	public static String SendTabAction = "SENDTABACTION";
	/**
	 * SetAttributeVariable for setting attribute value to variables
	 */
	public static String SetAttributeVariable = "SETATTRIBUTEVARIABLE";
	/**
	 * SetCSSVariable for setting CSS value to variables
	 */
	public static String SetCSSVariable = "SETCSSVARIABLE";
	/**
	 * SetElementsCountVariable for setting count of elements to variables
	 */
	public static String SetElementsCountVariable = "SETELEMENTSCOUNTVARIABLE";
	/**
	 * SetExpectedCondition for settging expected condition to the web driver
	 */
	public static String SetExpectedCondition = "SETEXPECTEDCONDITION";
	/**
	 * SetORVariable for set value to OR variable
	 */
	public static String SetORVariable = "SETORVARIABLE";
	/**
	 * SetTDMRef for setting value to TDM Ref
	 */
	public static String SetTDMRef = "SETTDMREF";
	/**
	 * SetTDMRefValue for setting value to TDM Ref Value
	 */
	public static String SetTDMRefValue = "SETTDMREFVALUE";
	/**
	 * SetVariable for setting variable value
	 */
	public static String SetVariable = "SETVARIABLE";
	/**
	 * SetVariableReProcess for reprocesing a variable
	 */
	public static String SetVariableReProcess = "SETVARIABLEREPROCESS";
	/**
	 * SetVariableValue for setting value to variable
	 */
	public static String SetVariableValue = "SETVARIABLEVALUE";

	/**
	 * Action keyword JWTDECODER. Like most fields here it is public static but not final, so any
	 * code can reassign it at run time, and every later reader of ActionName.JWTDecoder then sees
	 * the new string. The fields marked final, such as DateOperations, GetRowCount and the DB and
	 * Mongo keywords, cannot change.
	 */
	public static String JWTDecoder = "JWTDECODER";
	
	/**
	 * Action keyword URLDECODER. A step names this string, not the field name; here the two differ
	 * only in case, but elsewhere in this class they differ in wording.
	 */
	public static String UrlDecoder = "URLDECODER";
	
	/**
	 * StringOperations for checking string operations
	 */
	public static String StringOperations = "STRINGOPERATIONS";

	/**
	 * SwitchDriver for switch driver
	 */
	public static String SwitchDriver = "SWITCHDRIVER";

	/**
	 * SwitchFrameByAction for switch frame
	 */
	public static String SwitchFrameByAction = "SWITCHFRAMEBYACTION";

	/**
	 * SwitchIFrame for switch I Frame supposed to input frame name
	 */
	public static String SwitchIFrame = "SWITCHIFRAME";
	/**
	 * SwitchIFrameByLocator for switch I Frame supposed to input frame LOCATOR
	 */
	public static String SwitchIFrameByLocator = "SWITCHIFRAMELOCATOR";

	/**
	 * Three frame keywords coexist with distinct values: SWITCHIFRAME, SWITCHIFRAMELOCATOR and
	 * SWITCHIFRAMENAME. The values drop the BY found in the field names SwitchIFrameByLocator and
	 * SwitchIFrameByName, so a keyword built from a field name would differ from the one stored
	 * here.
	 */
	public static String SwitchIFrameByName = "SWITCHIFRAMENAME";
	/**
	 * SwitchToDefault for switch to default frame
	 */
	public static String SwitchToDefault = "SWITCHTODEFAULT";
	/**
	 * SwitchWindowByID for switching to a window by property
	 */
	public static String SwitchWindowByID = "SWITCHWINDOWBYID";
	/**
	 * Unlike the frame keywords, the window values keep BY: SWITCHWINDOWBYID, SWITCHWINDOWBYNAME,
	 * SWITCHWINDOWBYURL and SWITCHWINDOWBYTITLE. No single naming rule turns a field name into its
	 * value across this class, so copy each value from its own line.
	 */
	public static String SwitchWindowByName = "SWITCHWINDOWBYNAME";
	/**
	 * SwitchWindowByUrl for switching to a window by property URL
	 */
	public static String SwitchWindowByUrl = "SWITCHWINDOWBYURL";

	/**
	 * SwitchWindowByTitle for switching to a window by property Title
	 */
	public static String SwitchWindowByTitle = "SWITCHWINDOWBYTITLE";
	/**
	 * UIDistance for finding distance between two UI elements
	 */
	public static String UIDistance = "UIDISTANCE";
	/**
	 * UnSelectCheckbox for un selecting checkbox
	 */
	public static String UnSelectCheckbox = "UNSELECTCHECKBOX";
	/**
	 * VerifyTextContainsIgnoreCase for VerifyTextContainsIgnoreCase
	 */
	public static String VerifyTextContainsIgnoreCase = "VERIFYTEXTCONTAINSIGNORECASE";
	/**
	 * VerifyAlertPresent for verifying alert present
	 */
	public static String VerifyAlertPresent = "VERIFYALERTPRESENT";
	/**
	 * VerifyAttributeValue for verifying attribute value
	 */
	public static String VerifyAttributeValue = "VERIFYATTRIBUTEVALUE";
	/**
	 * VerifyCSSValue for verifying CSS value
	 */
	public static String VerifyCSSValue = "VERIFYCSSVALUE";
	/**
	 * VerifyElementHeight for verifying element height
	 */
	public static String VerifyElementHeight = "VERIFYELEMENTHEIGHT";
	/**
	 * VerifyElementNotPresent for verifying element not present
	 */
	public static String VerifyElementNotPresent = "VERIFYELEMENTNOTPRESENT";
	/**
	 * VerifyElementPresent for verifying element present
	 */
	public static String VerifyElementPresent = "VERIFYELEMENTPRESENT";
	/**
	 * VerifyElementsAttributeValue for verifying elements attribute value
	 */
	public static String VerifyElementsAttributeValue = "VERIFYELEMENTSATTRIBUTEVALUE";
	/**
	 * VerifyElementsCount for verifying elements count
	 */
	public static String VerifyElementsCount = "VERIFYELEMENTSCOUNT";
	/**
	 * VerifyElementsCSSValue for verifying elements CSS Value
	 */
	public static String VerifyElementsCSSValue = "VERIFYELEMENTSCSSVALUE";
	/**
	 * VerifyElementsMathOperation for verifying elements math operation
	 */
	public static String VerifyElementsMathOperation = "VERIFYELEMENTSMATHOPERATION";
	/**
	 * VerifyElementsStringOperations for verifying elements string operation
	 */
	public static String VerifyElementsStringOperations = "VERIFYELEMENTSSTRINGOPERATIONS";
	/**
	 * VerifyElementsTextValues for verifying elements text values
	 */
	public static String VerifyElementsTextValues = "VERIFYELEMENTSTEXTVALUES";
	/**
	 * VerifyElementTextLength for verifying elements text length
	 */
	public static String VerifyElementTextLength = "VERIFYELEMENTTEXTLENGTH";
	/**
	 * VerifyElementValueLength for verifying elements value length
	 */
	public static String VerifyElementValueLength = "VERIFYELEMENTVALUELENGTH";
	/**
	 * VerifyElementWidth for verifying elements width
	 */
	public static String VerifyElementWidth = "VERIFYELEMENTWIDTH";
	/**
	 * VerifyHeight for verifying height
	 */
	public static String VerifyHeight = "VERIFYHEIGHT";
	/**
	 * VerifyImageLoaded for verifying image loaded
	 */
	public static String VerifyImageLoaded = "VERIFYIMAGELOADED";
	/**
	 * VerifyImageSrc for verifying image source
	 */
	public static String VerifyImageSrc = "VERIFYIMAGESRC";
	/**
	 * VerifyImageSrcExist for verifying image source exist or not
	 */
	public static String VerifyImageSrcExist = "VERIFYIMAGESRCEXIST";
	/**
	 * VerifyImageSrcObj for verifying image source object
	 */
	public static String VerifyImageSrcObj = "VERIFYIMAGESRCOBJ";
	/**
	 * VerifyImageVariation for verifying image variation
	 */
	public static String VerifyImageVariation = "VERIFYIMAGEVARIATION";
	/**
	 * VerifyImageVariationOffline for verifying image variation offline
	 */
	public static String VerifyImageVariationOffline = "VERIFYIMAGEVARIATIONOFFLINE";

	/**
	 * VerifyImgAlt for verifying image alternative text
	 */
	public static String VerifyImgAlt = "VERIFYIMGALT";
	/**
	 * VerifyLayoutAbove for verifying an element is above another element
	 */
	public static String VerifyLayoutAbove = "VERIFYLAYOUTABOVE";
	/**
	 * VerifyLayoutAlignedHorizontally for verifying an element is center aligned with another element
	 */
	public static String VerifyLayoutAlignedHorizontally = "VERIFYLAYOUTALIGNEDHORIZONTALLY";
	/**
	 * VerifyLayoutAlignedVertically for verifying an element is vertically aligned with another element
	 */
	public static String VerifyLayoutAlignedVertically = "VERIFYLAYOUTALIGNEDVERTICALLY";
	/**
	 * VerifyLayoutBelow for verifying an element is below to another element
	 */
	public static String VerifyLayoutBelow = "VERIFYLAYOUTBELOW";
	/**
	 * VerifyLayoutCentered for verifying an element is center aligned with page
	 */
	public static String VerifyLayoutCentered = "VERIFYLAYOUTCENTERED";
	/**
	 * VerifyLayoutGrid for verifying page layout as a grid(All elements are in horizontal line)
	 */
	public static String VerifyLayoutGrid = "VERIFYLAYOUTGRID";
	/**
	 * VerifyLayoutInside for verifying an element inside another element
	 */
	public static String VerifyLayoutInside = "VERIFYLAYOUTINSIDE";
	/**
	 * VerifyLayoutLeft for verifying an element is left to another element
	 */
	public static String VerifyLayoutLeft = "VERIFYLAYOUTLEFT";

	/**
	 * VerifyLayoutObjectPair for verifying an element pair with another element
	 */
	public static String VerifyLayoutObjectPair = "VERIFYLAYOUTOBJECTPAIR";
	/**
	 * VerifyLayoutOverlap for verifying an element is overlap with another element
	 */
	public static String VerifyLayoutOverlap = "VERIFYLAYOUTOVERLAP";
	/**
	 * VerifyLayoutRight for verifying an element is right to another element
	 */
	public static String VerifyLayoutRight = "VERIFYLAYOUTRIGHT";
	/**
	 * VerifyLinkExist for verifying a link is exist or not
	 */
	public static String VerifyLinkExist = "VERIFYLINKEXIST";
	/**
	 * VerifyLinkTextByIndex for verifying a link present at given index or not with given text
	 */
	public static String VerifyLinkTextByIndex = "VERIFYLINKTEXTBYINDEX";

	/**
	 * VerifyNumericValues for verifying the numeric values of two objects
	 */
	public static String VerifyNumericValues = "VERIFYNUMERICVALUES";

	/**
	 * VerifyPageBrokenLinks for verifying the broken links at page
	 */
	public static String VerifyPageBrokenLinks = "VERIFYPAGEBROKENLINKS";

	/**
	 * VerifyPageBrokenLinksByURL for verifying the broken links at page by hitting URL's
	 */
	public static String VerifyPageBrokenLinksByURL = "VERIFYPAGEBROKENLINKSBYURL";
	
	/**
	 * VerifyPageBrokenImagesByURL for verifying the broken images at page by hitting URL's
	 */
	public static String VerifyPageBrokenImagesByURL = "VERIFYPAGEBROKENIMAGESBYURL";

	/**
	 * VerifyPartialLinkTextAtIndexExist for verifying the partial link text matching on index
	 */
	public static String VerifyPartialLinkTextAtIndexExist = "VERIFYPARTIALLINKTEXTATINDEXEXIST";

	/**
	 * VerifyPartialLinkTextExist for verifying the partial link text matching
	 */
	public static String VerifyPartialLinkTextExist = "VERIFYPARTIALLINKTEXTEXIST";
	/**
	 * VerifyPartTextPresent for verifying sub text is present
	 */
	public static String VerifyPartTextPresent = "VERIFYPARTTEXTPRESENT";

	/**
	 * VerifyRegexPatternAttributeValue for verifying regex pattern attribute value
	 */
	public static String VerifyRegexPatternAttributeValue = "VERIFYREGEXPATTERNATTRIBUTEVALUE";

	/**
	 * VerifyRegexPatternCSSValue for verifying regex pattern CSS value
	 */
	public static String VerifyRegexPatternCSSValue = "VERIFYREGEXPATTERNCSSVALUE";

	/**
	 * VerifyRegexPatternText for verifying regex pattern text
	 */
	public static String VerifyRegexPatternText = "VERIFYREGEXPATTERNTEXT";
	/**
	 * VerifyRegexVariableValue for verifying regex variable value
	 */
	public static String VerifyRegexVariableValue = "VERIFYREGEXVARIABLEVALUE";

	/**
	 * VerifyRelativeValues for verifying relative values
	 */
	public static String VerifyRelativeValues = "VERIFYRELATIVEVALUES";

	/**
	 * VerifyText for verifying text
	 */
	public static String VerifyText = "VERIFYTEXT";

	/**
	 * VerifyTextContains for verifying text contains
	 */
	public static String VerifyTextContains = "VERIFYTEXTCONTAINS";

	/**
	 * VerifyTextExist for verifying text exist or not
	 */
	public static String VerifyTextExist = "VERIFYTEXTEXIST";

	/**
	 * VerifyTextIgnoreCase for verifying text present ignoring case sensitivity
	 */
	public static String VerifyTextIgnoreCase = "VERIFYTEXTIGNORECASE";

	/**
	 * VerifyTextIsEmpty for verifying text is empty
	 */
	public static String VerifyTextIsEmpty = "VERIFYTEXTISEMPTY";

	/**
	 * VerifyTextIsNotEmpty for verifying text is not empty
	 */
	public static String VerifyTextIsNotEmpty = "VERIFYTEXTISNOTEMPTY";
	/**
	 * VerifyTextNotAsExpected for verifying text not as expected
	 */
	public static String VerifyTextNotAsExpected = "VERIFYTEXTNOTASEXPECTED";
	/**
	 * VerifyTitle for verifying page title
	 */
	public static String VerifyTitle = "VERIFYTITLE";
	/**
	 * VerifyURL for verifying page URL
	 */
	public static String VerifyURL = "VERIFYURL";
	/**
	 * VerifyValue for verifying value of WebElement
	 */
	public static String VerifyValue = "VERIFYVALUE";
	/**
	 * VerifyValueJS for verifying value of WebElement using JS
	 */
	public static String VerifyValueJS = "VERIFYVALUEJS";
	/**
	 * VerifyVariableValue for verifying variable value
	 */
	public static String VerifyVariableValue = "VERIFYVARIABLEVALUE";
	/**
	 * VerifyVariableValueContains for verifying variable value contains
	 */
	public static String VerifyVariableValueContains = "VERIFYVARIABLEVALUECONTAINS";
	/**
	 * VerifyVariableValueContainsIgnoreCase for verifying variable value contains sub string
	 */
	public static String VerifyVariableValueContainsIgnoreCase = "VERIFYVARIABLEVALUECONTAINSIGNORECASE";
	/**
	 * VerifyWidth for verifying the UI elements width
	 */
	public static String VerifyWidth = "VERIFYWIDTH";
	/**
	 * Wait for waiting in test
	 */
	public static String Wait = "WAIT";
	/**
	 * WaitTillCSSDisplayed Till given span of time
	 */
	public static String WaitTillCSSDisplayed = "WAITTILLCSSDISPLAYED";
	/**
	 * WaitUntil Wait until any property value not found
	 */
	public static String WaitUntil = "WAITUNTIL";
	/**
	 * WaitUntilAttributeValue until span of time for a attribute value
	 */
	public static String WaitUntilAttributeValue = "WAITUNTILATTRIBUTEVALUE";
	/**
	 * WaitUntilCSSValue until span of time for a CSS value
	 */
	public static String WaitUntilCSSValue = "WAITUNTILCSSVALUE";
	/**
	 * WaitUntilElementDisplay until span of time for a element display
	 */
	public static String WaitUntilElementDisplay = "WAITUNTILELEMENTDISPLAY";
	/**
	 * WaitUntilElementNotDisplay until span of time for a element not display
	 */
	public static String WaitUntilElementNotDisplay = "WAITUNTILELEMENTNOTDISPLAY";
	/**
	 * ZipCompress for compressing zip file
	 */
	public static String ZipCompress = "ZIPCOMPRESS";
	/**
	 * ZipExtract for extracting zip file
	 */
	public static String ZipExtract = "ZIPEXTRACT";

	/**
	 * AndroidAppInstall for installing Android App in mobile
	 */
	public static final String AndroidAppInstall = "ANDROIDAPPINSTALL";

	/**
	 * AndroidAppUninstall for uninstalling Android App in mobile
	 */
	public static final String AndroidAppUninstall = "ANDROIDAPPUNINSTALL";

	/**
	 * AndroidAppScrollToText for scrolling in android to text
	 */
	public static final String AndroidAppScrollToText = "ANDROIDSCROLLTILLTEXT";

	/**
	 * AndroidSwipe for android swipe on mobile screen
	 */
	public static final String AndroidSwipe = "ANDROIDSWIPE";

	/**
	 * AndroidSwipeFromElement for android swipe from element on mobile screen
	 */
	public static final String AndroidSwipeFromElement = "ANDROIDSWIPEFROMELEMENT";

	/**
	 * SendAndroidKeyEvent for android key event in mobile screen
	 */
	public static final String SendAndroidKeyEvent = "SENDANDROIDKEY";

	/**
	 * HoverNClickSubLink is hover And clicking nested sub link items
	 * 
	 * HoverNClickSubLink is same as HoverNClickSubItem
	 * 
	 * HoverNClickSubItem is currently using for both
	 */
	public static final String HoverNClickSubLink = "HOVERNCLICKSUBITEM";

	/**
	 * RunDBQuery for performing DB query
	 */
	public static final String RunDBQuery = "RUNDBQUERY";

	/**
	 * DBCreateQuery for performing DB operations like create
	 */
	public static final String DBCreateQuery = "DBCREATEQUERY";

	/**
	 * DBSelectQuery for performing DB operations like select
	 */
	public static final String DBSelectQuery = "DBSELECTQUERY";

	/**
	 * DBUpdateQuery for performing DB operations like update
	 */
	public static final String DBUpdateQuery = "DBUPDATEQUERY";

	/**
	 * DBDeleteQuery for performing DB operations like delete
	 */
	public static final String DBDeleteQuery = "DBDELETEQUERY";

	/**
	 * DBInsertQuery for performing DB operations like insert
	 */
	public static final String DBInsertQuery = "DBINSERTQUERY";

	/**
	 * MongoSelect for performing search operations in Mongodb Collection
	 */
	public static final String MongoSelect = "MONGOSELECT";

	/**
	 * ConvertCatsMaptoJson for converting CATS Map to Json Format
	 */
	public static final String ConvertCatsMaptoJson = "CONVERTCATSMAPTOJSON";

	/**
	 * MongoInsert for performing insert operation in Mongodb Collection
	 */
	public static final String MongoInsert = "MONGOINSERT";

	/**
	 * MongoUpdate for performing update operation in Mongodb Collection
	 */
	public static final String MongoUpdate = "MONGOUPDATE";

	/**
	 * MongoDelete for performing delete operation in Mongodb Collection
	 */
	public static final String MongoDelete = "MONGODELETE";
	
	/**
	 * MongoCreateCollection for creating a Mongodb
	 * Collection
	 */
	public static final String MongoCreateCollection = "MONGOCREATECOLLECTION";

	/**
	 * MongoCountDocuments for getting count of documents in Mongodb
	 * Collection
	 */
	public static final String MongoCountDocuments = "MONGOCOUNTDOCUMENTS";

	/**
	 * GetRowCount for getting row count of locator
	 */
	public static final String GetRowCount = "GETROWCOUNT";

	/**
	 * GetColumnCount for getting getting column count of locator
	 */
	public static final String GetColumnCount = "GETCOLUMNCOUNT";

	/**
	 * SCREENCAPTURE and FULLPAGESCREENCAPTURE are separate strings. MobileCaptureScreen holds yet
	 * another value, MOBILECAPTURESCREEN, with the words in a different order.
	 */
	public static String ScreenCapture = "SCREENCAPTURE";
	public static String FullPageScreenCapture = "FULLPAGESCREENCAPTURE";
	/**
	 * The value is CLICKIMAGEBYATTRIBUTE, not a form of the field name ClickImageSrcAttribute. It
	 * is also distinct from ClickImageSrc (CLICKIMAGESRC), so renaming the field does not change
	 * the keyword, while editing the string does.
	 */
	public static String ClickImageSrcAttribute = "CLICKIMAGEBYATTRIBUTE";
	/**
	 * The field says Img but the value says IMAGE. Other image keywords use both spellings, for
	 * example VERIFYIMGALT and VERIFYIMAGESRC, so take the value from this line rather than from a
	 * neighbour.
	 */
	public static String VerifyImgWithSrcNLocator = "VERIFYIMAGEWITHSRCNLOCATOR";
	/**
	 * The value VERIFYIMGATTRIBUTE has no ALT in it, although the field name does. It stays
	 * distinct from VerifyImgAlt (VERIFYIMGALT), so the two remain separate keywords.
	 */
	public static String VerifyImgAltAttribute ="VERIFYIMGATTRIBUTE";
	
	/**
	 * This is one of three CSS waits with different values: WAITTILLCSSDISPLAYED,
	 * WAITTILLCSSVALUEDISPLAY and WAITUNTILCSSVALUE. They differ by only a few letters, so a
	 * change to one must not be copied onto another.
	 */
	public static String WaitTillCssValueDisplay = "WAITTILLCSSVALUEDISPLAY";
	/**
	 * This style-value wait is kept apart from WaitUntilCSSValue and WaitUntilAttributeValue,
	 * which hold their own strings. A step must use this value exactly as written on this line,
	 * since the string, not the field name, is the keyword.
	 */
	public static String WaitUntilStyleValue = "WAITUNITILSTYLEVALUE";
	
	/**
	 * MOBILEENTERDATA is not EnterData with a prefix, because EnterData holds ENTER. It also
	 * differs from MobileEnter (MOBILEENTER), so two mobile entry keywords exist with separate
	 * values.
	 */
	public static String  MobileEnterData = "MOBILEENTERDATA";
	/**
	 * The keypad variant MOBILEENTERDATABYKEYPAD is a different string from MobileEnterByKB
	 * (MOBILEENTERBYKB), and each must be used as its own keyword.
	 */
	public static String MobileEnterDataByKeypad = "MOBILEENTERDATABYKEYPAD";
	/**
	 * LAUNCHMOBILESITE and MobileLaunchSite's MOBILELAUNCHSITE hold the same words in a different
	 * order. They are two different keywords, and changing one does not alter the other.
	 */
	public static String LaunchMobileSite = "LAUNCHMOBILESITE";
	/**
	 * MOBILESELECTELEMENTBYLINKTEXT sits beside MobileSelectLinkText (MOBILESELECTLINKTEXT). The
	 * values differ, so each needs its own string in a step.
	 */
	public static String MobileSelectElementByLinkText = "MOBILESELECTELEMENTBYLINKTEXT";

}
