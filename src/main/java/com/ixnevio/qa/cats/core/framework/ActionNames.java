/*
 * Gives every automation action a string name, and builds each name from the action class's simple
 * name with Class.getSimpleName(), so renaming a class renames its action. Top-level fields hold
 * general, web and mobile actions under their bare class names. Nested holder classes group
 * cookie, JSON, XML, MQ, SOAP, REST, SK, Windows and Swing actions, and the JSON, XML, MQ, SOAP,
 * REST and Swing holders prepend their subpackage name and a dot. No initializer reads another
 * field, and every field is final. The empty subclasses at the end add no names and only re-expose
 * other holder types under this class.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.actions.AEMCompEditorMove;
import com.ixnevio.qa.cats.core.actions.AEMCompFinderImageDragDrop;
import com.ixnevio.qa.cats.core.actions.AEMCompFinderImageMoveToTop;
import com.ixnevio.qa.cats.core.actions.AcceptAlert;
import com.ixnevio.qa.cats.core.actions.AnalyticsVerifyTag;
import com.ixnevio.qa.cats.core.actions.AnalyticsVerifyTagFrom;
import com.ixnevio.qa.cats.core.actions.AndroidAppInstall;
import com.ixnevio.qa.cats.core.actions.AndroidAppScrollToText;
import com.ixnevio.qa.cats.core.actions.AndroidAppUninstall;
import com.ixnevio.qa.cats.core.actions.AndroidKeyEvent;
import com.ixnevio.qa.cats.core.actions.AndroidRebootDevice;
import com.ixnevio.qa.cats.core.actions.AndroidSwipe;
import com.ixnevio.qa.cats.core.actions.AndroidSwipeFromElement;
import com.ixnevio.qa.cats.core.actions.AxeCheckFullPage;
import com.ixnevio.qa.cats.core.actions.AxeCheckFullPageByURL;
import com.ixnevio.qa.cats.core.actions.CallCustomTestCase;
import com.ixnevio.qa.cats.core.actions.ClearField;
import com.ixnevio.qa.cats.core.actions.Click;
import com.ixnevio.qa.cats.core.actions.ClickAction;
import com.ixnevio.qa.cats.core.actions.ClickImageLinkByAltText;
import com.ixnevio.qa.cats.core.actions.ClickImageSrcAttribute;
import com.ixnevio.qa.cats.core.actions.ClickJS;
import com.ixnevio.qa.cats.core.actions.ClickMultipleTimes;
import com.ixnevio.qa.cats.core.actions.ClickNClickLink;
import com.ixnevio.qa.cats.core.actions.ClickNClickPartialLink;
import com.ixnevio.qa.cats.core.actions.ClickOnExactSubElement;
import com.ixnevio.qa.cats.core.actions.ClickOnIgnoreCaseSubElement;
import com.ixnevio.qa.cats.core.actions.ClickOnIndexSubElement;
import com.ixnevio.qa.cats.core.actions.ClickOnLink;
import com.ixnevio.qa.cats.core.actions.ClickOnPartialLink;
import com.ixnevio.qa.cats.core.actions.ClickRandom;
import com.ixnevio.qa.cats.core.actions.CloseChildWindow;
import com.ixnevio.qa.cats.core.actions.CloseUnusedWindows;
import com.ixnevio.qa.cats.core.actions.CloseWindow;
import com.ixnevio.qa.cats.core.actions.ConfirmAlert;
import com.ixnevio.qa.cats.core.actions.ConvertCatsMaptoJson;
import com.ixnevio.qa.cats.core.actions.CookieGetDetailByName;
import com.ixnevio.qa.cats.core.actions.CookieGetDetailByRegexName;
import com.ixnevio.qa.cats.core.actions.CookieGetValueByName;
import com.ixnevio.qa.cats.core.actions.CookieGetValueByRegexName;
import com.ixnevio.qa.cats.core.actions.CookiesDelete;
import com.ixnevio.qa.cats.core.actions.CookiesExport;
import com.ixnevio.qa.cats.core.actions.CookiesImport;
import com.ixnevio.qa.cats.core.actions.DBCreateQuery;
import com.ixnevio.qa.cats.core.actions.DBDeleteQuery;
import com.ixnevio.qa.cats.core.actions.DBInsertQuery;
import com.ixnevio.qa.cats.core.actions.DBSelectQuery;
import com.ixnevio.qa.cats.core.actions.DBUpdateQuery;
import com.ixnevio.qa.cats.core.actions.DateOperations;
import com.ixnevio.qa.cats.core.actions.DismissAlert;
import com.ixnevio.qa.cats.core.actions.DivScrollBar;
import com.ixnevio.qa.cats.core.actions.DoubleClick;
import com.ixnevio.qa.cats.core.actions.DragAndDrop;
import com.ixnevio.qa.cats.core.actions.EnterAppend;
import com.ixnevio.qa.cats.core.actions.EnterData;
import com.ixnevio.qa.cats.core.actions.EnterDataJS;
import com.ixnevio.qa.cats.core.actions.EnterPress;
import com.ixnevio.qa.cats.core.actions.EnterTextIntoAlert;
import com.ixnevio.qa.cats.core.actions.ExecuteJavaScript;
import com.ixnevio.qa.cats.core.actions.ExplicitlyWait;
import com.ixnevio.qa.cats.core.actions.ExplicitlyWaitJS;
import com.ixnevio.qa.cats.core.actions.FluentCustomWait;
import com.ixnevio.qa.cats.core.actions.FrameDragAndDrop;
import com.ixnevio.qa.cats.core.actions.FullPageScreenCapture;
import com.ixnevio.qa.cats.core.actions.GetAttributeValue;
import com.ixnevio.qa.cats.core.actions.GetColumnCount;
import com.ixnevio.qa.cats.core.actions.GetPageSource;
import com.ixnevio.qa.cats.core.actions.GetRandomMailId;
import com.ixnevio.qa.cats.core.actions.GetRowCount;
import com.ixnevio.qa.cats.core.actions.GetSubstringFromString;
import com.ixnevio.qa.cats.core.actions.Hover;
import com.ixnevio.qa.cats.core.actions.HoverJS;
import com.ixnevio.qa.cats.core.actions.HoverNClickSubLink;
import com.ixnevio.qa.cats.core.actions.HtmlContentParser;
import com.ixnevio.qa.cats.core.actions.ImageComparison;
import com.ixnevio.qa.cats.core.actions.ImplicitlyWait;
import com.ixnevio.qa.cats.core.actions.IterateArray;
import com.ixnevio.qa.cats.core.actions.IterateMap;
import com.ixnevio.qa.cats.core.actions.JWTDecoder;
import com.ixnevio.qa.cats.core.actions.LaunchMobileSite;
import com.ixnevio.qa.cats.core.actions.LaunchNewDriver;
import com.ixnevio.qa.cats.core.actions.LaunchSite;
import com.ixnevio.qa.cats.core.actions.MathOperations;
import com.ixnevio.qa.cats.core.actions.MobileClick;
import com.ixnevio.qa.cats.core.actions.MobileClickByLinkText;
import com.ixnevio.qa.cats.core.actions.MobileClickElementByIndex;
import com.ixnevio.qa.cats.core.actions.MobileClickNClickLink;
import com.ixnevio.qa.cats.core.actions.MobileCloseApp;
import com.ixnevio.qa.cats.core.actions.MobileEnterData;
import com.ixnevio.qa.cats.core.actions.MobileEnterDataByKeypad;
import com.ixnevio.qa.cats.core.actions.MobileEnterPress;
import com.ixnevio.qa.cats.core.actions.MobileLongPress;
import com.ixnevio.qa.cats.core.actions.MobileQuit;
import com.ixnevio.qa.cats.core.actions.MobileSelectCheckbox;
import com.ixnevio.qa.cats.core.actions.MobileSelectElementByIndex;
import com.ixnevio.qa.cats.core.actions.MobileSelectElementByLinkText;
import com.ixnevio.qa.cats.core.actions.MobileSelectElementByValue;
import com.ixnevio.qa.cats.core.actions.MobileSetValue;
import com.ixnevio.qa.cats.core.actions.MobileSwitchContext;
import com.ixnevio.qa.cats.core.actions.MobileTap;
import com.ixnevio.qa.cats.core.actions.MobileUnSelectCheckbox;
import com.ixnevio.qa.cats.core.actions.MobileVerifyLinkExist;
import com.ixnevio.qa.cats.core.actions.MobileVerifyPartTextPresent;
import com.ixnevio.qa.cats.core.actions.MobileVerifyPartialLinkExist;
import com.ixnevio.qa.cats.core.actions.MobileVerifyText;
import com.ixnevio.qa.cats.core.actions.MobileVerifyTextExist;
import com.ixnevio.qa.cats.core.actions.MobileVerifyTextIgnoreCase;
import com.ixnevio.qa.cats.core.actions.MobileWait;
import com.ixnevio.qa.cats.core.actions.MongoCountDocuments;
import com.ixnevio.qa.cats.core.actions.MongoCreateCollection;
import com.ixnevio.qa.cats.core.actions.MongoDelete;
import com.ixnevio.qa.cats.core.actions.MongoInsert;
import com.ixnevio.qa.cats.core.actions.MongoSelect;
import com.ixnevio.qa.cats.core.actions.MongoUpdate;
import com.ixnevio.qa.cats.core.actions.NavigateBack;
import com.ixnevio.qa.cats.core.actions.NavigateForward;
import com.ixnevio.qa.cats.core.actions.NavigateTo;
import com.ixnevio.qa.cats.core.actions.PageRefresh;
import com.ixnevio.qa.cats.core.actions.Print;
import com.ixnevio.qa.cats.core.actions.ProxyEnd;
import com.ixnevio.qa.cats.core.actions.ProxyStart;
import com.ixnevio.qa.cats.core.actions.Quit;
import com.ixnevio.qa.cats.core.actions.ResetExpectedCondition;
import com.ixnevio.qa.cats.core.actions.ResetORVariable;
import com.ixnevio.qa.cats.core.actions.RightMouseClick;
import com.ixnevio.qa.cats.core.actions.RunDBQuery;
import com.ixnevio.qa.cats.core.actions.SKClick;
import com.ixnevio.qa.cats.core.actions.SKDoubleClick;
import com.ixnevio.qa.cats.core.actions.SKDragAndDrop;
import com.ixnevio.qa.cats.core.actions.SKGetText;
import com.ixnevio.qa.cats.core.actions.SKKeyPress;
import com.ixnevio.qa.cats.core.actions.SKKeyType;
import com.ixnevio.qa.cats.core.actions.SKMouseClick;
import com.ixnevio.qa.cats.core.actions.SKMouseMove;
import com.ixnevio.qa.cats.core.actions.SKMouseWheel;
import com.ixnevio.qa.cats.core.actions.SKVerifyTargetExist;
import com.ixnevio.qa.cats.core.actions.SKVerifyTextContains;
import com.ixnevio.qa.cats.core.actions.SKVerifyTextEquals;
import com.ixnevio.qa.cats.core.actions.ScreenCapture;
import com.ixnevio.qa.cats.core.actions.ScrollDownByOffset;
import com.ixnevio.qa.cats.core.actions.ScrollIntoView;
import com.ixnevio.qa.cats.core.actions.ScrollPageDown;
import com.ixnevio.qa.cats.core.actions.ScrollPageUp;
import com.ixnevio.qa.cats.core.actions.ScrollUpByOffset;
import com.ixnevio.qa.cats.core.actions.SelectCheckbox;
import com.ixnevio.qa.cats.core.actions.SelectElementByIndex;
import com.ixnevio.qa.cats.core.actions.SelectElementByText;
import com.ixnevio.qa.cats.core.actions.SelectElementByValue;
import com.ixnevio.qa.cats.core.actions.SelectRandom;
import com.ixnevio.qa.cats.core.actions.SendAndroidKeyEvent;
import com.ixnevio.qa.cats.core.actions.SendTab;
import com.ixnevio.qa.cats.core.actions.SendTabAction;
import com.ixnevio.qa.cats.core.actions.SetAttributeVariable;
import com.ixnevio.qa.cats.core.actions.SetCSSVariable;
import com.ixnevio.qa.cats.core.actions.SetElementsCountVariable;
import com.ixnevio.qa.cats.core.actions.SetExpectedCondition;
import com.ixnevio.qa.cats.core.actions.SetORVariable;
import com.ixnevio.qa.cats.core.actions.SetTDMRef;
import com.ixnevio.qa.cats.core.actions.SetTDMRefValue;
import com.ixnevio.qa.cats.core.actions.SetVariable;
import com.ixnevio.qa.cats.core.actions.SetVariableReProcess;
import com.ixnevio.qa.cats.core.actions.SetVariableValue;
import com.ixnevio.qa.cats.core.actions.StringOperations;
import com.ixnevio.qa.cats.core.actions.SwitchDriver;
import com.ixnevio.qa.cats.core.actions.SwitchFrame;
import com.ixnevio.qa.cats.core.actions.SwitchToDefault;
import com.ixnevio.qa.cats.core.actions.SwitchWindowByID;
import com.ixnevio.qa.cats.core.actions.SwitchWindowByName;
import com.ixnevio.qa.cats.core.actions.SwitchWindowByTitle;
import com.ixnevio.qa.cats.core.actions.SwitchWindowByUrl;
import com.ixnevio.qa.cats.core.actions.SwitchiFrameByLocator;
import com.ixnevio.qa.cats.core.actions.SwitchiFrameByName;
import com.ixnevio.qa.cats.core.actions.UIDistance;
import com.ixnevio.qa.cats.core.actions.UnSelectCheckbox;
import com.ixnevio.qa.cats.core.actions.UrlDecoder;
import com.ixnevio.qa.cats.core.actions.VerifyAlertPresent;
import com.ixnevio.qa.cats.core.actions.VerifyAttributeValue;
import com.ixnevio.qa.cats.core.actions.VerifyCSSValue;
import com.ixnevio.qa.cats.core.actions.VerifyElementHeight;
import com.ixnevio.qa.cats.core.actions.VerifyElementNotPresent;
import com.ixnevio.qa.cats.core.actions.VerifyElementPresent;
import com.ixnevio.qa.cats.core.actions.VerifyElementTextLength;
import com.ixnevio.qa.cats.core.actions.VerifyElementValueLength;
import com.ixnevio.qa.cats.core.actions.VerifyElementWidth;
import com.ixnevio.qa.cats.core.actions.VerifyElementsAttributeValue;
import com.ixnevio.qa.cats.core.actions.VerifyElementsCSSValue;
import com.ixnevio.qa.cats.core.actions.VerifyElementsCount;
import com.ixnevio.qa.cats.core.actions.VerifyElementsMathOperation;
import com.ixnevio.qa.cats.core.actions.VerifyElementsStringOperations;
import com.ixnevio.qa.cats.core.actions.VerifyElementsTextValues;
import com.ixnevio.qa.cats.core.actions.VerifyHeight;
import com.ixnevio.qa.cats.core.actions.VerifyImageLoaded;
import com.ixnevio.qa.cats.core.actions.VerifyImageSrcExist;
import com.ixnevio.qa.cats.core.actions.VerifyImageVariation;
import com.ixnevio.qa.cats.core.actions.VerifyImageVariationOffline;
import com.ixnevio.qa.cats.core.actions.VerifyImgAltAttribute;
import com.ixnevio.qa.cats.core.actions.VerifyImgWithSrcNLocator;
import com.ixnevio.qa.cats.core.actions.VerifyLayoutAbove;
import com.ixnevio.qa.cats.core.actions.VerifyLayoutAlignedHorizontally;
import com.ixnevio.qa.cats.core.actions.VerifyLayoutAlignedVertically;
import com.ixnevio.qa.cats.core.actions.VerifyLayoutBelow;
import com.ixnevio.qa.cats.core.actions.VerifyLayoutCentered;
import com.ixnevio.qa.cats.core.actions.VerifyLayoutGrid;
import com.ixnevio.qa.cats.core.actions.VerifyLayoutInside;
import com.ixnevio.qa.cats.core.actions.VerifyLayoutLeft;
import com.ixnevio.qa.cats.core.actions.VerifyLayoutObjectPair;
import com.ixnevio.qa.cats.core.actions.VerifyLayoutOverlap;
import com.ixnevio.qa.cats.core.actions.VerifyLayoutRight;
import com.ixnevio.qa.cats.core.actions.VerifyLinkExist;
import com.ixnevio.qa.cats.core.actions.VerifyLinkTextByIndex;
import com.ixnevio.qa.cats.core.actions.VerifyNumericValues;
import com.ixnevio.qa.cats.core.actions.VerifyPageBrokenImagesByURL;
import com.ixnevio.qa.cats.core.actions.VerifyPageBrokenLinks;
import com.ixnevio.qa.cats.core.actions.VerifyPageBrokenLinksByURL;
import com.ixnevio.qa.cats.core.actions.VerifyPartTextPresent;
import com.ixnevio.qa.cats.core.actions.VerifyPartialLinkTextAtIndexExist;
import com.ixnevio.qa.cats.core.actions.VerifyPartialLinkTextExist;
import com.ixnevio.qa.cats.core.actions.VerifyRegexPatternAttributeValue;
import com.ixnevio.qa.cats.core.actions.VerifyRegexPatternCSSValue;
import com.ixnevio.qa.cats.core.actions.VerifyRegexPatternText;
import com.ixnevio.qa.cats.core.actions.VerifyRegexVariableValue;
import com.ixnevio.qa.cats.core.actions.VerifyRelativeValues;
import com.ixnevio.qa.cats.core.actions.VerifyText;
import com.ixnevio.qa.cats.core.actions.VerifyTextContains;
import com.ixnevio.qa.cats.core.actions.VerifyTextContainsIgnoreCase;
import com.ixnevio.qa.cats.core.actions.VerifyTextExist;
import com.ixnevio.qa.cats.core.actions.VerifyTextIgnoreCase;
import com.ixnevio.qa.cats.core.actions.VerifyTextIsEmpty;
import com.ixnevio.qa.cats.core.actions.VerifyTextIsNotEmpty;
import com.ixnevio.qa.cats.core.actions.VerifyTextNotAsExpected;
import com.ixnevio.qa.cats.core.actions.VerifyTitle;
import com.ixnevio.qa.cats.core.actions.VerifyURL;
import com.ixnevio.qa.cats.core.actions.VerifyValue;
import com.ixnevio.qa.cats.core.actions.VerifyValueJS;
import com.ixnevio.qa.cats.core.actions.VerifyVariableValue;
import com.ixnevio.qa.cats.core.actions.VerifyVariableValueContains;
import com.ixnevio.qa.cats.core.actions.VerifyVariableValueContainsIgnoreCase;
import com.ixnevio.qa.cats.core.actions.VerifyWidth;
import com.ixnevio.qa.cats.core.actions.Wait;
import com.ixnevio.qa.cats.core.actions.WaitPageLoad;
import com.ixnevio.qa.cats.core.actions.WaitTillCssValueDisplay;
import com.ixnevio.qa.cats.core.actions.WaitUntil;
import com.ixnevio.qa.cats.core.actions.WaitUntilAttributeValue;
import com.ixnevio.qa.cats.core.actions.WaitUntilCSSValue;
import com.ixnevio.qa.cats.core.actions.WaitUntilElementDisplay;
import com.ixnevio.qa.cats.core.actions.WaitUntilElementNotDisplay;
import com.ixnevio.qa.cats.core.actions.WinActivate;
import com.ixnevio.qa.cats.core.actions.WinClose;
import com.ixnevio.qa.cats.core.actions.WinControlCheck;
import com.ixnevio.qa.cats.core.actions.WinControlClick;
import com.ixnevio.qa.cats.core.actions.WinControlSelectListBox;
import com.ixnevio.qa.cats.core.actions.WinControlSwitchTab;
import com.ixnevio.qa.cats.core.actions.WinControlType;
import com.ixnevio.qa.cats.core.actions.WinControlTypeSpecial;
import com.ixnevio.qa.cats.core.actions.WinControlUnCheck;
import com.ixnevio.qa.cats.core.actions.WinGetControlCurrentLine;
import com.ixnevio.qa.cats.core.actions.WinGetControlEditBoxText;
import com.ixnevio.qa.cats.core.actions.WinGetControlHeight;
import com.ixnevio.qa.cats.core.actions.WinGetControlLineCount;
import com.ixnevio.qa.cats.core.actions.WinGetControlLineText;
import com.ixnevio.qa.cats.core.actions.WinGetControlListBoxSelectedItem;
import com.ixnevio.qa.cats.core.actions.WinGetControlLocation;
import com.ixnevio.qa.cats.core.actions.WinGetControlPosX;
import com.ixnevio.qa.cats.core.actions.WinGetControlPosY;
import com.ixnevio.qa.cats.core.actions.WinGetControlRect;
import com.ixnevio.qa.cats.core.actions.WinGetControlSize;
import com.ixnevio.qa.cats.core.actions.WinGetControlText;
import com.ixnevio.qa.cats.core.actions.WinGetControlWidth;
import com.ixnevio.qa.cats.core.actions.WinGetListViewColumnCount;
import com.ixnevio.qa.cats.core.actions.WinGetListViewFirstSelIndex;
import com.ixnevio.qa.cats.core.actions.WinGetListViewItemsCount;
import com.ixnevio.qa.cats.core.actions.WinGetListViewItemsText;
import com.ixnevio.qa.cats.core.actions.WinGetListViewSelectCount;
import com.ixnevio.qa.cats.core.actions.WinGetTreeViewItemCount;
import com.ixnevio.qa.cats.core.actions.WinGetWindowHeight;
import com.ixnevio.qa.cats.core.actions.WinGetWindowLocation;
import com.ixnevio.qa.cats.core.actions.WinGetWindowPosX;
import com.ixnevio.qa.cats.core.actions.WinGetWindowPosY;
import com.ixnevio.qa.cats.core.actions.WinGetWindowRect;
import com.ixnevio.qa.cats.core.actions.WinGetWindowSize;
import com.ixnevio.qa.cats.core.actions.WinGetWindowWidth;
import com.ixnevio.qa.cats.core.actions.WinKill;
import com.ixnevio.qa.cats.core.actions.WinListViewDeSelect;
import com.ixnevio.qa.cats.core.actions.WinListViewSelect;
import com.ixnevio.qa.cats.core.actions.WinPrintList;
import com.ixnevio.qa.cats.core.actions.WinProcessClose;
import com.ixnevio.qa.cats.core.actions.WinProcessCloseAll;
import com.ixnevio.qa.cats.core.actions.WinRun;
import com.ixnevio.qa.cats.core.actions.WinRunAndWait;
import com.ixnevio.qa.cats.core.actions.WinSelectMenuItem;
import com.ixnevio.qa.cats.core.actions.WinSetWindowState;
import com.ixnevio.qa.cats.core.actions.WinTreeViewCheck;
import com.ixnevio.qa.cats.core.actions.WinTreeViewCollapse;
import com.ixnevio.qa.cats.core.actions.WinTreeViewExpand;
import com.ixnevio.qa.cats.core.actions.WinTreeViewSelect;
import com.ixnevio.qa.cats.core.actions.WinTreeViewUnCheck;
import com.ixnevio.qa.cats.core.actions.WinVerifyControlChecked;
import com.ixnevio.qa.cats.core.actions.WinVerifyControlDisabled;
import com.ixnevio.qa.cats.core.actions.WinVerifyControlEditBoxRegexText;
import com.ixnevio.qa.cats.core.actions.WinVerifyControlEditBoxText;
import com.ixnevio.qa.cats.core.actions.WinVerifyControlEnabled;
import com.ixnevio.qa.cats.core.actions.WinVerifyControlRegexText;
import com.ixnevio.qa.cats.core.actions.WinVerifyControlText;
import com.ixnevio.qa.cats.core.actions.WinVerifyControlUnChecked;
import com.ixnevio.qa.cats.core.actions.WinVerifyListViewItemsExist;
import com.ixnevio.qa.cats.core.actions.WinVerifyProcessExists;
import com.ixnevio.qa.cats.core.actions.WinVerifyTreeViewExists;
import com.ixnevio.qa.cats.core.actions.WinVerifyTreeViewIsChecked;
import com.ixnevio.qa.cats.core.actions.WinVerifyTreeViewIsUnChecked;
import com.ixnevio.qa.cats.core.actions.WinVerifyWindowExist;
import com.ixnevio.qa.cats.core.actions.WinWait;
import com.ixnevio.qa.cats.core.actions.WinWaitForProcessToClose;
import com.ixnevio.qa.cats.core.actions.WinWaitForProcessToExist;
import com.ixnevio.qa.cats.core.actions.WriteResultFail;
import com.ixnevio.qa.cats.core.actions.WriteResultInfo;
import com.ixnevio.qa.cats.core.actions.WriteResultPass;
import com.ixnevio.qa.cats.core.actions.WriteResultWarn;
import com.ixnevio.qa.cats.core.actions.ZipCompress;
import com.ixnevio.qa.cats.core.actions.ZipExtract;
import com.ixnevio.qa.cats.core.actions.json.GetJSONValueDataType;
import com.ixnevio.qa.cats.core.actions.json.GetParentNodes;
import com.ixnevio.qa.cats.core.actions.json.GetParentNodesByValueContains;
import com.ixnevio.qa.cats.core.actions.json.VerifyJSONValueDataType;
import com.ixnevio.qa.cats.core.actions.mq.CheckQueueExists;
import com.ixnevio.qa.cats.core.actions.mq.CheckValueInMQMessage;
import com.ixnevio.qa.cats.core.actions.mq.GetAllMQXMLMessages;
import com.ixnevio.qa.cats.core.actions.mq.GetMQMessageWithXMLNodeValue;
import com.ixnevio.qa.cats.core.actions.mq.GetQueueDepth;
import com.ixnevio.qa.cats.core.actions.rest.Delete;
import com.ixnevio.qa.cats.core.actions.rest.Get;
import com.ixnevio.qa.cats.core.actions.rest.Patch;
import com.ixnevio.qa.cats.core.actions.rest.Post;
import com.ixnevio.qa.cats.core.actions.rest.Put;
import com.ixnevio.qa.cats.core.actions.soap.GetFaultCode;
import com.ixnevio.qa.cats.core.actions.soap.GetFaultString;
import com.ixnevio.qa.cats.core.actions.soap.SoapRequest;
import com.ixnevio.qa.cats.core.actions.swing.SwingAppLocateComponent;
import com.ixnevio.qa.cats.core.actions.swing.SwingAppPressKeyboardCombo;
import com.ixnevio.qa.cats.core.actions.swing.SwingAppStart;
import com.ixnevio.qa.cats.core.actions.swing.SwingAppWaitComponentDisappear;
import com.ixnevio.qa.cats.core.actions.swing.SwingButtonClick;
import com.ixnevio.qa.cats.core.actions.swing.SwingCheckboxToggleState;
import com.ixnevio.qa.cats.core.actions.swing.SwingDropDownEnterText;
import com.ixnevio.qa.cats.core.actions.swing.SwingDropDownSelectOption;
import com.ixnevio.qa.cats.core.actions.swing.SwingMenuBarSelectMenu;
import com.ixnevio.qa.cats.core.actions.swing.SwingPopupMenuClickItem;
import com.ixnevio.qa.cats.core.actions.swing.SwingTabbedPaneSelectTab;
import com.ixnevio.qa.cats.core.actions.swing.SwingTableLeftClickCell;
import com.ixnevio.qa.cats.core.actions.swing.SwingTableLeftDoubleClickCell;
import com.ixnevio.qa.cats.core.actions.swing.SwingTableReadCell;
import com.ixnevio.qa.cats.core.actions.swing.SwingTableRightClickCell;
import com.ixnevio.qa.cats.core.actions.swing.SwingTableRightClickHeaderColumn;
import com.ixnevio.qa.cats.core.actions.swing.SwingTableSelectRows;
import com.ixnevio.qa.cats.core.actions.swing.SwingTableWriteCell;
import com.ixnevio.qa.cats.core.actions.swing.SwingTextFieldClearText;
import com.ixnevio.qa.cats.core.actions.swing.SwingTextFieldEnterText;
import com.ixnevio.qa.cats.core.actions.swing.SwingTextFieldSetText;
import com.ixnevio.qa.cats.core.actions.swing.SwingTextFieldTypeText;
import com.ixnevio.qa.cats.core.actions.swing.SwingTreeClickPath;
import com.ixnevio.qa.cats.core.actions.swing.SwingValidateUIComponent;
import com.ixnevio.qa.cats.core.actions.xml.VerifyXMLSchemaCompliant;

/**
 * None of the values is a compile-time constant, because each one comes from a method call. So
 * callers cannot use them as switch case labels, and the compiler does not inline them into other
 * classes. Initializing this class runs every top-level initializer, and each class literal makes
 * the JVM load that action class. A missing action class therefore fails initialization of the
 * whole class. The nested holders are separate classes, and each one is initialized only when one
 * of its own fields is first read.
 */
public class ActionNames {
	/**
	 * This class holds a list of all the Cats Actions and their
	 * corresponding names
	 */
	public static final String iterateArrayName = IterateArray.class
			.getSimpleName();

	/**
	 * Resolves to "IterateMap". Top-level fields add no prefix, so the stored text is exactly the
	 * class's simple name, case included.
	 */
	public static final String iterateMapName = IterateMap.class
			.getSimpleName();

	/**
	 * Resolves to "Print". The order of fields here has no effect on any value, because each
	 * initializer stands alone.
	 */
	public static final String printName = Print.class.getSimpleName();

	/**
	 * Resolves to "ZipCompress", the partner of zipExtractName below; the two strings differ only
	 * after the shared "Zip".
	 */
	public static final String zipCompressName = ZipCompress.class
			.getSimpleName();

	/**
	 * Resolves to "ZipExtract".
	 */
	public static final String zipExtractName = ZipExtract.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyImageVariation". That text is also the start of the next name, so only a
	 * whole-string comparison tells the two actions apart.
	 */
	public static final String verifyImageVariationName = VerifyImageVariation.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyImageVariationOffline", which is verifyImageVariationName plus the word
	 * "Offline".
	 */
	public static final String verifyImageVariationOfflineName = VerifyImageVariationOffline.class
			.getSimpleName();

	/**
	 * Resolves to "WriteResultInfo". The four WriteResult names that follow differ only in their
	 * last word: Info, Warn, Pass and Fail.
	 */
	public static final String writeResultInfoName = WriteResultInfo.class
			.getSimpleName();

	/**
	 * Resolves to "WriteResultWarn".
	 */
	public static final String writeResultWarnName = WriteResultWarn.class
			.getSimpleName();

	/**
	 * Resolves to "WriteResultPass".
	 */
	public static final String writeResultPassName = WriteResultPass.class
			.getSimpleName();

	/**
	 * Resolves to "WriteResultFail".
	 */
	public static final String writeResultFailName = WriteResultFail.class
			.getSimpleName();

	/**
	 * Resolves to "RunDBQuery", with "DB" in upper case as the class spells it.
	 */
	public static final String runDBQueryName = RunDBQuery.class
			.getSimpleName();

	/**
	 * Resolves to "GetColumnCount"; it pairs with getRowCountName, which differs only in "Row"
	 * versus "Column".
	 */
	public static final String getColumnCountName = GetColumnCount.class
			.getSimpleName();

	/**
	 * Resolves to "GetRowCount".
	 */
	public static final String getRowCountName = GetRowCount.class
			.getSimpleName();

	/**
	 * Resolves to "DBCreateQuery". The field name begins with lower-case "db", but the value
	 * begins with upper-case "DB", as do the four DB query names below.
	 */
	public static final String dbCreateQueryName = DBCreateQuery.class
			.getSimpleName();

	/**
	 * Resolves to "DBSelectQuery".
	 */
	public static final String dbSelectQueryName = DBSelectQuery.class
			.getSimpleName();

	/**
	 * Resolves to "DBUpdateQuery".
	 */
	public static final String dbUpdateQueryName = DBUpdateQuery.class
			.getSimpleName();

	/**
	 * Resolves to "DBDeleteQuery".
	 */
	public static final String dbDeleteQueryName = DBDeleteQuery.class
			.getSimpleName();

	/**
	 * Resolves to "DBInsertQuery".
	 */
	public static final String dbInsertQueryName = DBInsertQuery.class
			.getSimpleName();

	/**
	 * Resolves to "ConvertCatsMaptoJson", with a lower-case "to", even though the field name
	 * spells "MapTo". The value follows the class, not the field.
	 */
	public static final String convertCatsMapToJsonName = ConvertCatsMaptoJson.class
			.getSimpleName();

	/**
	 * Resolves to "MongoSelect". The Mongo names below keep the same pattern of "Mongo" followed
	 * by the verb: Insert, Update, Delete, CreateCollection and CountDocuments.
	 */
	public static final String mongoSelectName = MongoSelect.class
			.getSimpleName();

	/**
	 * Resolves to "MongoInsert".
	 */
	public static final String mongoInsertName = MongoInsert.class
			.getSimpleName();

	/**
	 * Resolves to "MongoUpdate".
	 */
	public static final String mongoUpdateName = MongoUpdate.class
			.getSimpleName();

	/**
	 * Resolves to "MongoDelete". It does not clash with "rest.Delete", which carries a prefix and
	 * a shorter class name.
	 */
	public static final String mongoDeleteName = MongoDelete.class
			.getSimpleName();

	/**
	 * Resolves to "MongoCreateCollection".
	 */
	public static final String mongoCreateCollectionName = MongoCreateCollection.class
			.getSimpleName();

	/**
	 * Resolves to "MongoCountDocuments".
	 */
	public static final String mongoCountDocumentsName = MongoCountDocuments.class
			.getSimpleName();

	/**
	 * Resolves to "AndroidAppInstall", which is the opposite of "AndroidAppUninstall" below.
	 */
	public static final String androidAppInstallName = AndroidAppInstall.class
			.getSimpleName();

	/**
	 * Resolves to "AndroidAppUninstall", with a lower-case "i" after "App".
	 */
	public static final String androidAppUninstallName = AndroidAppUninstall.class
			.getSimpleName();

	/**
	 * Resolves to "AndroidKeyEvent". It is a separate action from sendAndroidKeyEventName below,
	 * whose name has "Send" in front.
	 */
	public static final String androidKeyEventName = AndroidKeyEvent.class
			.getSimpleName();

	/**
	 * Resolves to "AndroidRebootDevice".
	 */
	public static final String androidRebootDeviceName = AndroidRebootDevice.class
			.getSimpleName();

	/**
	 * Resolves to "AndroidAppScrollToText".
	 */
	public static final String androidAppScrollToTextName = AndroidAppScrollToText.class
			.getSimpleName();

	/**
	 * Resolves to "AndroidSwipe"; it is the start of "AndroidSwipeFromElement" below.
	 */
	public static final String androidSwipeName = AndroidSwipe.class
			.getSimpleName();

	/**
	 * Resolves to "AndroidSwipeFromElement".
	 */
	public static final String androidSwipeFromElementName = AndroidSwipeFromElement.class
			.getSimpleName();

	/**
	 * Resolves to "SendAndroidKeyEvent". It begins with "Send" rather than "Android", so it does
	 * not sort or match with the other Android names by prefix.
	 */
	public static final String sendAndroidKeyEventName = SendAndroidKeyEvent.class
			.getSimpleName();

	/**
	 * Resolves to "ProxyStart", the partner of proxyEndName.
	 */
	public static final String proxyStartName = ProxyStart.class
			.getSimpleName();

	/**
	 * Resolves to "ProxyEnd".
	 */
	public static final String proxyEndName = ProxyEnd.class.getSimpleName();

	/**
	 * Resolves to "AnalyticsVerifyTagFrom". That is analyticsVerifyTagName plus "From", so only
	 * the full string separates the two.
	 */
	public static final String analyticsVerifyTagFromName = AnalyticsVerifyTagFrom.class
			.getSimpleName();

	/**
	 * Resolves to "AnalyticsVerifyTag".
	 */
	public static final String analyticsVerifyTagName = AnalyticsVerifyTag.class
			.getSimpleName();

	/**
	 * Resolves to "AxeCheckFullPage".
	 */
	public static final String axeCheckFullPageName = AxeCheckFullPage.class
			.getSimpleName();

	/**
	 * Resolves to "AxeCheckFullPageByURL" with "URL" in upper case, while the field name spells
	 * "ByUrl".
	 */
	public static final String axeCheckFullPageByUrlName = AxeCheckFullPageByURL.class
			.getSimpleName();

	/**
	 * Resolves to "HtmlContentParser". It is the last field before the web group, whose first
	 * field, acceptAlertName, resolves to "AcceptAlert".
	 */
	public static final String htmlContentParserName = HtmlContentParser.class
			.getSimpleName();

	/* Web Actions */

	public static final String acceptAlertName = AcceptAlert.class
			.getSimpleName();

	/**
	 * Resolves to "AEMCompEditorMove", with "AEM" in upper case as in the class, while the field
	 * begins with "aem". The two AEMCompFinder names below follow the same casing.
	 */
	public static final String aemCompEditorMoveName = AEMCompEditorMove.class
			.getSimpleName();

	/**
	 * Resolves to "AEMCompFinderImageDragDrop". It has no "And", unlike "DragAndDrop" and
	 * "FrameDragAndDrop".
	 */
	public static final String aemCompFinderImageDragDropName = AEMCompFinderImageDragDrop.class
			.getSimpleName();

	/**
	 * Resolves to "AEMCompFinderImageMoveToTop".
	 */
	public static final String aemCompFinderImageMoveToTopName = AEMCompFinderImageMoveToTop.class
			.getSimpleName();

	/**
	 * Resolves to "CallCustomTestCase".
	 */
	public static final String callCustomTestCaseName = CallCustomTestCase.class
			.getSimpleName();

	/**
	 * Resolves to "ScreenCapture". It is also the ending of "FullPageScreenCapture" below, so a
	 * match on the end of the name would catch both.
	 */
	public static final String screenCaptureName = ScreenCapture.class
			.getSimpleName();

	/**
	 * Resolves to "FullPageScreenCapture".
	 */
	public static final String fullPageScreenCaptureName = FullPageScreenCapture.class
			.getSimpleName();

	/**
	 * Resolves to "ClearField".
	 */
	public static final String clearFieldName = ClearField.class
			.getSimpleName();

	/**
	 * Resolves to "Click", the shortest of the many names that start with "Click". Only an exact
	 * comparison singles it out.
	 */
	public static final String clickName = Click.class.getSimpleName();

	/**
	 * Resolves to "ClickAction", a different action from clickName even though it starts the same
	 * way.
	 */
	public static final String clickActionName = ClickAction.class
			.getSimpleName();

	/**
	 * Resolves to "ClickOnExactSubElement". The IgnoreCase and Index variants below swap only the
	 * word before "SubElement".
	 */
	public static final String clickOnExactSubElementName = ClickOnExactSubElement.class
			.getSimpleName();

	/**
	 * Resolves to "ClickImageLinkByAltText".
	 */
	public static final String clickImageLinkByAltTextName = ClickImageLinkByAltText.class
			.getSimpleName();

	/**
	 * Resolves to "ClickImageSrcAttribute".
	 */
	public static final String clickImageSrcAttributeName = ClickImageSrcAttribute.class
			.getSimpleName();

	/**
	 * Resolves to "ClickJS", with "JS" in upper case. It matches the suffix style of
	 * "EnterDataJS", "HoverJS" and "VerifyValueJS".
	 */
	public static final String clickJSName = ClickJS.class.getSimpleName();

	/**
	 * Resolves to "ClickOnLink". That text is not the start of "ClickOnPartialLink", since
	 * "Partial" comes before "Link" there.
	 */
	public static final String clickOnLinkName = ClickOnLink.class
			.getSimpleName();

	/**
	 * Resolves to "ClickMultipleTimes".
	 */
	public static final String clickMultipleTimesName = ClickMultipleTimes.class
			.getSimpleName();

	/**
	 * Resolves to "ClickNClickLink", with a capital "N" between the two "Click" words. The
	 * partial-link variant below adds "Partial".
	 */
	public static final String clickNClickLinkName = ClickNClickLink.class
			.getSimpleName();

	/**
	 * Resolves to "ClickNClickPartialLink".
	 */
	public static final String clickNClickPartialLinkName = ClickNClickPartialLink.class
			.getSimpleName();

	/**
	 * Resolves to "ClickOnIndexSubElement".
	 */
	public static final String clickOnIndexSubElementName = ClickOnIndexSubElement.class
			.getSimpleName();

	/**
	 * Resolves to "ClickOnIgnoreCaseSubElement".
	 */
	public static final String clickOnIgnoreCaseSubElementName = ClickOnIgnoreCaseSubElement.class
			.getSimpleName();

	/**
	 * Resolves to "ClickOnPartialLink".
	 */
	public static final String clickOnPartialLinkName = ClickOnPartialLink.class
			.getSimpleName();

	/**
	 * Resolves to "ClickRandom"; selectRandomName further down follows the same "verb plus Random"
	 * shape.
	 */
	public static final String clickRandomName = ClickRandom.class
			.getSimpleName();

	/**
	 * Resolves to "CloseChildWindow". The three Close names differ only in the words between
	 * "Close" and "Window".
	 */
	public static final String closeChildWindowName = CloseChildWindow.class
			.getSimpleName();

	/**
	 * Resolves to "CloseUnusedWindows", the only plural among them.
	 */
	public static final String closeUnusedWindowsName = CloseUnusedWindows.class
			.getSimpleName();

	/**
	 * Resolves to "CloseWindow", which is also the ending of "CloseChildWindow".
	 */
	public static final String closeWindowName = CloseWindow.class
			.getSimpleName();

	/**
	 * Resolves to "ConfirmAlert". The alert actions here are AcceptAlert, ConfirmAlert,
	 * DismissAlert and EnterTextIntoAlert, each with its own string.
	 */
	public static final String confirmAlertName = ConfirmAlert.class
			.getSimpleName();

	/**
	 * Resolves to "DateOperations". It shares the "Operations" ending with "MathOperations" and
	 * "StringOperations".
	 */
	public static final String dateOperationsName = DateOperations.class
			.getSimpleName();

	/**
	 * Resolves to "DismissAlert".
	 */
	public static final String dismissAlertName = DismissAlert.class
			.getSimpleName();

	/**
	 * Resolves to "DivScrollBar".
	 */
	public static final String divScrollBarName = DivScrollBar.class
			.getSimpleName();

	/**
	 * Resolves to "DoubleClick". It does not start with "Click", so a search for click names by
	 * prefix would miss it.
	 */
	public static final String doubleClickName = DoubleClick.class
			.getSimpleName();

	/**
	 * Resolves to "DragAndDrop", which is also the ending of "FrameDragAndDrop".
	 */
	public static final String dragAndDropName = DragAndDrop.class
			.getSimpleName();

	/**
	 * Resolves to "EnterData". That text begins "EnterDataJS" but not "EnterAppend".
	 */
	public static final String enterDataName = EnterData.class.getSimpleName();

	/**
	 * Resolves to "EnterAppend".
	 */
	public static final String enterAppendName = EnterAppend.class
			.getSimpleName();

	/**
	 * Resolves to "EnterDataJS".
	 */
	public static final String enterDataJSName = EnterDataJS.class
			.getSimpleName();

	/**
	 * Resolves to "EnterPress". It is a different action from "MobileEnterPress" in the mobile
	 * group.
	 */
	public static final String enterPressName = EnterPress.class
			.getSimpleName();

	/**
	 * Resolves to "EnterTextIntoAlert".
	 */
	public static final String enterTextIntoAlertName = EnterTextIntoAlert.class
			.getSimpleName();

	/**
	 * Resolves to "ExecuteJavaScript", with "JavaScript" spelled in full instead of the "JS"
	 * suffix used elsewhere.
	 */
	public static final String executeJavaScriptName = ExecuteJavaScript.class
			.getSimpleName();

	/**
	 * Resolves to "ExplicitlyWait". That text is the start of "ExplicitlyWaitJS" below.
	 */
	public static final String explicitlyWaitName = ExplicitlyWait.class
			.getSimpleName();

	/**
	 * Resolves to "ExplicitlyWaitJS".
	 */
	public static final String explicitlyWaitJSName = ExplicitlyWaitJS.class
			.getSimpleName();

	/**
	 * Resolves to "FluentCustomWait".
	 */
	public static final String fluentCustomWaitName = FluentCustomWait.class
			.getSimpleName();

	/**
	 * Resolves to "FrameDragAndDrop".
	 */
	public static final String frameDragAndDropName = FrameDragAndDrop.class
			.getSimpleName();

	/**
	 * Resolves to "GetAttributeValue". It is a different action from "SetAttributeVariable" and
	 * "VerifyAttributeValue".
	 */
	public static final String getAttributeValueName = GetAttributeValue.class
			.getSimpleName();

	/**
	 * Resolves to "GetPageSource".
	 */
	public static final String getPageSourceName = GetPageSource.class
			.getSimpleName();

	/**
	 * Resolves to "GetRandomMailId", with "Id" in mixed case.
	 */
	public static final String getRandomMailIdName = GetRandomMailId.class
			.getSimpleName();

	/**
	 * Resolves to "GetSubstringFromString".
	 */
	public static final String getSubstringFromStringName = GetSubstringFromString.class
			.getSimpleName();

	/**
	 * Resolves to "Hover". It is the start of both "HoverJS" and "HoverNClickSubLink".
	 */
	public static final String hoverName = Hover.class.getSimpleName();

	/**
	 * Resolves to "HoverJS".
	 */
	public static final String hoverJSName = HoverJS.class.getSimpleName();

	/**
	 * Resolves to "HoverNClickSubLink".
	 */
	public static final String hoverNClickSubLinkName = HoverNClickSubLink.class
			.getSimpleName();

	/**
	 * Resolves to "ImageComparison".
	 */
	public static final String imageComparisonName = ImageComparison.class
			.getSimpleName();

	/**
	 * Resolves to "ImplicitlyWait".
	 */
	public static final String implicitlyWaitName = ImplicitlyWait.class
			.getSimpleName();

	/**
	 * Resolves to "JWTDecoder" in upper case, while urlDecoderName further down resolves to
	 * "UrlDecoder" in mixed case. Each keeps its class's own spelling.
	 */
	public static final String jwtDecoderName = JWTDecoder.class
			.getSimpleName();

	/**
	 * Resolves to "LaunchNewDriver".
	 */
	public static final String launchNewDriverName = LaunchNewDriver.class
			.getSimpleName();

	/**
	 * Resolves to "LaunchSite". "LaunchMobileSite" lives in the mobile group but also begins with
	 * "Launch".
	 */
	public static final String launchSiteName = LaunchSite.class
			.getSimpleName();

	/**
	 * Resolves to "MathOperations".
	 */
	public static final String mathOperationsName = MathOperations.class
			.getSimpleName();

	/**
	 * Resolves to "NavigateBack"; the pair navigateForwardName differs only in its last word.
	 */
	public static final String navigateBackName = NavigateBack.class
			.getSimpleName();

	/**
	 * Resolves to "NavigateForward".
	 */
	public static final String navigateForwardName = NavigateForward.class
			.getSimpleName();

	/**
	 * Resolves to "NavigateTo".
	 */
	public static final String navigateToName = NavigateTo.class
			.getSimpleName();

	/**
	 * Resolves to "WaitPageLoad". It sits among the navigation names but begins with "Wait", like
	 * the wait names at the end of the web group.
	 */
	public static final String waitPageLoadName = WaitPageLoad.class
			.getSimpleName();

	/**
	 * Resolves to "Quit". It is a different action from "MobileQuit".
	 */
	public static final String quitName = Quit.class.getSimpleName();

	/**
	 * Resolves to "PageRefresh".
	 */
	public static final String pageRefreshName = PageRefresh.class
			.getSimpleName();

	/**
	 * Resolves to "ResetExpectedCondition", the counterpart of setExpectedConditionName, which
	 * lacks "Re" at the front.
	 */
	public static final String resetExpectedConditionName = ResetExpectedCondition.class
			.getSimpleName();

	/**
	 * Resolves to "ResetORVariable", with "OR" in upper case. It is the counterpart of
	 * "SetORVariable".
	 */
	public static final String resetORVariableName = ResetORVariable.class
			.getSimpleName();

	/**
	 * Resolves to "RightMouseClick".
	 */
	public static final String rightMouseClickName = RightMouseClick.class
			.getSimpleName();

	/**
	 * Resolves to "ScrollDownByOffset". The four scroll names below vary in direction (Down or Up)
	 * and unit (ByOffset or Page).
	 */
	public static final String scrollDownByOffsetName = ScrollDownByOffset.class
			.getSimpleName();

	/**
	 * Resolves to "ScrollIntoView".
	 */
	public static final String scrollIntoViewName = ScrollIntoView.class
			.getSimpleName();

	/**
	 * Resolves to "ScrollPageDown".
	 */
	public static final String scrollPageDownName = ScrollPageDown.class
			.getSimpleName();

	/**
	 * Resolves to "ScrollPageUp".
	 */
	public static final String scrollPageUpName = ScrollPageUp.class
			.getSimpleName();

	/**
	 * Resolves to "ScrollUpByOffset".
	 */
	public static final String scrollUpByOffsetName = ScrollUpByOffset.class
			.getSimpleName();

	/**
	 * Resolves to "SelectCheckbox". It is the opposite of "UnSelectCheckbox", which uses a capital
	 * "S" after "Un".
	 */
	public static final String selectCheckboxName = SelectCheckbox.class
			.getSimpleName();

	/**
	 * Resolves to "SelectElementByIndex". The Text and Value variants below differ only after
	 * "By".
	 */
	public static final String selectElementByIndexName = SelectElementByIndex.class
			.getSimpleName();

	/**
	 * Resolves to "SelectElementByText".
	 */
	public static final String selectElementByTextName = SelectElementByText.class
			.getSimpleName();

	/**
	 * Resolves to "SelectElementByValue".
	 */
	public static final String selectElementByValueName = SelectElementByValue.class
			.getSimpleName();

	/**
	 * Resolves to "SelectRandom".
	 */
	public static final String selectRandomName = SelectRandom.class
			.getSimpleName();

	/**
	 * Resolves to "SendTab". That text is the start of "SendTabAction", which is a separate
	 * action.
	 */
	public static final String sendTabName = SendTab.class.getSimpleName();

	/**
	 * Resolves to "SendTabAction".
	 */
	public static final String sendTabActionName = SendTabAction.class
			.getSimpleName();

	/**
	 * Resolves to "SetAttributeVariable".
	 */
	public static final String setAttributeVariableName = SetAttributeVariable.class
			.getSimpleName();

	/**
	 * Resolves to "SetCSSVariable", with "CSS" in upper case.
	 */
	public static final String setCSSVariableName = SetCSSVariable.class
			.getSimpleName();

	/**
	 * Resolves to "SetElementsCountVariable".
	 */
	public static final String setElementsCountVariableName = SetElementsCountVariable.class
			.getSimpleName();

	/**
	 * Resolves to "SetExpectedCondition".
	 */
	public static final String setExpectedConditionName = SetExpectedCondition.class
			.getSimpleName();

	/**
	 * Resolves to "SetORVariable".
	 */
	public static final String setORVariableName = SetORVariable.class
			.getSimpleName();

	/**
	 * Resolves to "SetTDMRef". That text is the start of "SetTDMRefValue", so only a whole-string
	 * comparison keeps them apart.
	 */
	public static final String setTDMRefName = SetTDMRef.class.getSimpleName();

	/**
	 * Resolves to "SetTDMRefValue".
	 */
	public static final String setTDMRefValueName = SetTDMRefValue.class
			.getSimpleName();

	/**
	 * Resolves to "SetVariable". The two names below extend it with "Value" and with "ReProcess".
	 */
	public static final String setVariableName = SetVariable.class
			.getSimpleName();

	/**
	 * Resolves to "SetVariableValue".
	 */
	public static final String setVariableValueName = SetVariableValue.class
			.getSimpleName();

	/**
	 * Resolves to "SetVariableReProcess", with a capital "P".
	 */
	public static final String setVariableReProcessName = SetVariableReProcess.class
			.getSimpleName();

	/**
	 * Resolves to "StringOperations".
	 */
	public static final String stringOperationsName = StringOperations.class
			.getSimpleName();

	/**
	 * Resolves to "SwitchDriver".
	 */
	public static final String switchDriverName = SwitchDriver.class
			.getSimpleName();

	/**
	 * Resolves to "SwitchFrame", with a capital "F". The two iframe names below spell "iFrame"
	 * with a lower-case "i".
	 */
	public static final String switchFrameName = SwitchFrame.class
			.getSimpleName();

	/**
	 * Resolves to "SwitchiFrameByLocator", with a lower-case "i" right after "Switch", exactly as
	 * the class spells it.
	 */
	public static final String switchiFrameByLocatorName = SwitchiFrameByLocator.class
			.getSimpleName();

	/**
	 * Resolves to "SwitchiFrameByName". The field name repeats "Name" twice because the action's
	 * own name ends in "ByName".
	 */
	public static final String switchiFrameByNameName = SwitchiFrameByName.class
			.getSimpleName();

	/**
	 * Resolves to "SwitchToDefault".
	 */
	public static final String switchToDefaultName = SwitchToDefault.class
			.getSimpleName();

	/**
	 * Resolves to "SwitchWindowByID" with "ID" in upper case, while the field name spells "ById".
	 */
	public static final String switchWindowByIdName = SwitchWindowByID.class
			.getSimpleName();

	/**
	 * Resolves to "SwitchWindowByName".
	 */
	public static final String switchWindowByNameName = SwitchWindowByName.class
			.getSimpleName();

	/**
	 * Resolves to "SwitchWindowByTitle".
	 */
	public static final String switchWindowByTitleName = SwitchWindowByTitle.class
			.getSimpleName();

	/**
	 * Resolves to "SwitchWindowByUrl" with "Url" in mixed case, unlike the "ByURL" spelling in the
	 * Axe and broken-link names.
	 */
	public static final String switchWindowByUrlName = SwitchWindowByUrl.class
			.getSimpleName();

	/**
	 * Resolves to "UIDistance", with "UI" in upper case.
	 */
	public static final String uiDistanceName = UIDistance.class
			.getSimpleName();

	/**
	 * Resolves to "UnSelectCheckbox".
	 */
	public static final String unSelectCheckboxName = UnSelectCheckbox.class
			.getSimpleName();

	/**
	 * Resolves to "UrlDecoder".
	 */
	public static final String urlDecoderName = UrlDecoder.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyAlertPresent".
	 */
	public static final String verifyAlertPresentName = VerifyAlertPresent.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyAttributeValue". Its plural form, verifyElementsAttributeValueName, is a
	 * different action.
	 */
	public static final String verifyAttributeValueName = VerifyAttributeValue.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyCSSValue".
	 */
	public static final String verifyCSSValueName = VerifyCSSValue.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyElementHeight". It is a different action from "VerifyHeight".
	 */
	public static final String verifyElementHeightName = VerifyElementHeight.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyElementNotPresent". Cutting out "Not" gives the name of the next field.
	 */
	public static final String verifyElementNotPresentName = VerifyElementNotPresent.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyElementPresent".
	 */
	public static final String verifyElementPresentName = VerifyElementPresent.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyElementsAttributeValue". The plural "Elements" is the only difference
	 * from "VerifyAttributeValue" apart from the inserted word.
	 */
	public static final String verifyElementsAttributeValueName = VerifyElementsAttributeValue.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyElementsCount".
	 */
	public static final String verifyElementsCountName = VerifyElementsCount.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyElementsCSSValue".
	 */
	public static final String verifyElementsCSSValueName = VerifyElementsCSSValue.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyElementsMathOperation", with a singular "Operation".
	 */
	public static final String verifyElementsMathOperationName = VerifyElementsMathOperation.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyElementsStringOperations", with a plural "Operations", unlike the Math
	 * variant above.
	 */
	public static final String verifyElementsStringOperationsName = VerifyElementsStringOperations.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyElementsTextValues".
	 */
	public static final String verifyElementsTextValuesName = VerifyElementsTextValues.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyElementTextLength"; the next name swaps "Text" for "Value".
	 */
	public static final String verifyElementTextLengthName = VerifyElementTextLength.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyElementValueLength".
	 */
	public static final String verifyElementValueLengthName = VerifyElementValueLength.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyElementWidth". It is a different action from "VerifyWidth".
	 */
	public static final String verifyElementWidthName = VerifyElementWidth.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyHeight".
	 */
	public static final String verifyHeightName = VerifyHeight.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyImageLoaded".
	 */
	public static final String verifyImageLoadedName = VerifyImageLoaded.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyImageSrcExist".
	 */
	public static final String verifyImageSrcExistName = VerifyImageSrcExist.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyImgWithSrcNLocator", with the shortened "Img" and a capital "N", unlike
	 * "VerifyImageSrcExist".
	 */
	public static final String verifyImgWithSrcNLocatorName = VerifyImgWithSrcNLocator.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyImgAltAttribute".
	 */
	public static final String verifyImgAltAttributeName = VerifyImgAltAttribute.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyLayoutAbove". The eleven layout names from here on share the
	 * "VerifyLayout" prefix and differ only in the word after it.
	 */
	public static final String verifyLayoutAboveName = VerifyLayoutAbove.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyLayoutAlignedHorizontally".
	 */
	public static final String verifyLayoutAlignedHorizontallyName = VerifyLayoutAlignedHorizontally.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyLayoutAlignedVertically".
	 */
	public static final String verifyLayoutAlignedVerticallyName = VerifyLayoutAlignedVertically.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyLayoutBelow".
	 */
	public static final String verifyLayoutBelowName = VerifyLayoutBelow.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyLayoutCentered".
	 */
	public static final String verifyLayoutCenteredName = VerifyLayoutCentered.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyLayoutGrid".
	 */
	public static final String verifyLayoutGridName = VerifyLayoutGrid.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyLayoutInside".
	 */
	public static final String verifyLayoutInsideName = VerifyLayoutInside.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyLayoutLeft".
	 */
	public static final String verifyLayoutLeftName = VerifyLayoutLeft.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyLayoutObjectPair".
	 */
	public static final String verifyLayoutObjectPairName = VerifyLayoutObjectPair.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyLayoutOverlap".
	 */
	public static final String verifyLayoutOverlapName = VerifyLayoutOverlap.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyLayoutRight".
	 */
	public static final String verifyLayoutRightName = VerifyLayoutRight.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyLinkExist". It is a different action from "MobileVerifyLinkExist".
	 */
	public static final String verifyLinkExistName = VerifyLinkExist.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyLinkTextByIndex".
	 */
	public static final String verifyLinkTextByIndexName = VerifyLinkTextByIndex.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyNumericValues".
	 */
	public static final String verifyNumericValuesName = VerifyNumericValues.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyPageBrokenLinks". That text is the start of "VerifyPageBrokenLinksByURL"
	 * below.
	 */
	public static final String verifyPageBrokenLinksName = VerifyPageBrokenLinks.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyPageBrokenLinksByURL" with "URL" in upper case, although the field name
	 * spells "ByUrl".
	 */
	public static final String verifyPageBrokenLinksByUrlName = VerifyPageBrokenLinksByURL.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyPageBrokenImagesByURL", with the same upper-case "URL" as the links
	 * variant above.
	 */
	public static final String verifyPageBrokenImagesByUrlName = VerifyPageBrokenImagesByURL.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyPartialLinkTextAtIndexExist". It is not an extension of the next name,
	 * because "AtIndex" sits before "Exist".
	 */
	public static final String verifyPartialLinkTextAtIndexExistName = VerifyPartialLinkTextAtIndexExist.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyPartialLinkTextExist".
	 */
	public static final String verifyPartialLinkTextExistName = VerifyPartialLinkTextExist.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyPartTextPresent", with "Part" rather than "Partial".
	 */
	public static final String verifyPartTextPresentName = VerifyPartTextPresent.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyRegexPatternAttributeValue". The four regex names here differ in what is
	 * checked: attribute, CSS, text or variable.
	 */
	public static final String verifyRegexPatternAttributeValueName = VerifyRegexPatternAttributeValue.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyRegexPatternCSSValue".
	 */
	public static final String verifyRegexPatternCSSValueName = VerifyRegexPatternCSSValue.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyRegexPatternText".
	 */
	public static final String verifyRegexPatternTextName = VerifyRegexPatternText.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyRegexVariableValue", which has no "Pattern", unlike the three names
	 * above.
	 */
	public static final String verifyRegexVariableValueName = VerifyRegexVariableValue.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyRelativeValues".
	 */
	public static final String verifyRelativeValuesName = VerifyRelativeValues.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyText". That text is the start of every text-check name that follows, so
	 * only an exact match selects this action.
	 */
	public static final String verifyTextName = VerifyText.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyTextContains". It is also the start of "VerifyTextContainsIgnoreCase".
	 */
	public static final String verifyTextContainsName = VerifyTextContains.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyTextContainsIgnoreCase".
	 */
	public static final String verifyTextContainsIgnoreCaseName = VerifyTextContainsIgnoreCase.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyTextExist".
	 */
	public static final String verifyTextExistName = VerifyTextExist.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyTextIgnoreCase".
	 */
	public static final String verifyTextIgnoreCaseName = VerifyTextIgnoreCase.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyTextIsEmpty". Inserting "Not" gives the next name.
	 */
	public static final String verifyTextIsEmptyName = VerifyTextIsEmpty.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyTextIsNotEmpty".
	 */
	public static final String verifyTextIsNotEmptyName = VerifyTextIsNotEmpty.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyTextNotAsExpected".
	 */
	public static final String verifyTextNotAsExpectedName = VerifyTextNotAsExpected.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyTitle".
	 */
	public static final String verifyTitleName = VerifyTitle.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyURL", with "URL" in upper case as in the class.
	 */
	public static final String verifyURLName = VerifyURL.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyValue". That text is the start of "VerifyValueJS".
	 */
	public static final String verifyValueName = VerifyValue.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyValueJS".
	 */
	public static final String verifyValueJSName = VerifyValueJS.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyVariableValue". It is the start of both "VerifyVariableValueContains"
	 * names below.
	 */
	public static final String verifyVariableValueName = VerifyVariableValue.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyVariableValueContains".
	 */
	public static final String verifyVariableValueContainsName = VerifyVariableValueContains.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyVariableValueContainsIgnoreCase", the longest name in the web group.
	 */
	public static final String verifyVariableValueContainsIgnoreCaseName = VerifyVariableValueContainsIgnoreCase.class
			.getSimpleName();

	/**
	 * Resolves to "VerifyWidth".
	 */
	public static final String verifyWidthName = VerifyWidth.class
			.getSimpleName();

	/**
	 * Resolves to "Wait". It is the start of "WaitPageLoad", "WaitTillCssValueDisplay" and every
	 * "WaitUntil" name, so only an exact match picks this action.
	 */
	public static final String waitName = Wait.class.getSimpleName();

	/**
	 * Resolves to "WaitTillCssValueDisplay", with "Till" and a mixed-case "Css". Compare
	 * "WaitUntilCSSValue" below.
	 */
	public static final String waitTillCssValueDisplayName = WaitTillCssValueDisplay.class
			.getSimpleName();

	/**
	 * Resolves to "WaitUntilElementDisplay". Inserting "Not" gives the next name.
	 */
	public static final String waitUntilElementDisplayName = WaitUntilElementDisplay.class
			.getSimpleName();

	/**
	 * Resolves to "WaitUntilElementNotDisplay".
	 */
	public static final String waitUntilElementNotDisplayName = WaitUntilElementNotDisplay.class
			.getSimpleName();

	/**
	 * Resolves to "WaitUntil". It is the start of the other four "WaitUntil" names.
	 */
	public static final String waitUntilName = WaitUntil.class.getSimpleName();

	/**
	 * Resolves to "WaitUntilAttributeValue".
	 */
	public static final String waitUntilAttributeValueName = WaitUntilAttributeValue.class
			.getSimpleName();

	/**
	 * Resolves to "WaitUntilCSSValue", the last web name. The mobile group after it begins with
	 * mobileClickName, which resolves to "MobileClick".
	 */
	public static final String waitUntilCSSValueName = WaitUntilCSSValue.class
			.getSimpleName();

	/* Mobile Native Actions */

	public static final String mobileClickName = MobileClick.class
			.getSimpleName();

	/**
	 * Resolves to "MobileClickByLinkText". Mobile names carry "Mobile" only because their classes
	 * are named that way; no prefix is added here.
	 */
	public static final String mobileClickByLinkTextName = MobileClickByLinkText.class
			.getSimpleName();

	/**
	 * Resolves to "MobileClickElementByIndex".
	 */
	public static final String mobileClickElementByIndexName = MobileClickElementByIndex.class
			.getSimpleName();

	/**
	 * Resolves to "MobileClickNClickLink", the mobile form of "ClickNClickLink".
	 */
	public static final String mobileClickNClickLinkName = MobileClickNClickLink.class
			.getSimpleName();

	/**
	 * Resolves to "MobileCloseApp".
	 */
	public static final String mobileCloseAppName = MobileCloseApp.class
			.getSimpleName();

	/**
	 * Resolves to "MobileEnterData". That text is the start of "MobileEnterDataByKeypad" below.
	 */
	public static final String mobileEnterDataName = MobileEnterData.class
			.getSimpleName();

	/**
	 * Resolves to "MobileEnterDataByKeypad".
	 */
	public static final String mobileEnterDataByKeypadName = MobileEnterDataByKeypad.class
			.getSimpleName();

	/**
	 * Resolves to "MobileEnterPress".
	 */
	public static final String mobileEnterPressName = MobileEnterPress.class
			.getSimpleName();

	/**
	 * Resolves to "LaunchMobileSite". It sits in the mobile group but does not begin with
	 * "Mobile", so a check on that prefix would miss it.
	 */
	public static final String launchMobileSiteName = LaunchMobileSite.class
			.getSimpleName();

	/**
	 * Resolves to "MobileLongPress".
	 */
	public static final String mobileLongPressName = MobileLongPress.class
			.getSimpleName();

	/**
	 * Resolves to "MobileQuit".
	 */
	public static final String mobileQuitName = MobileQuit.class
			.getSimpleName();

	/**
	 * Resolves to "MobileSelectCheckbox". Its opposite is "MobileUnSelectCheckbox".
	 */
	public static final String mobileSelectCheckboxName = MobileSelectCheckbox.class
			.getSimpleName();

	/**
	 * Resolves to "MobileSelectElementByIndex".
	 */
	public static final String mobileSelectElementByIndexName = MobileSelectElementByIndex.class
			.getSimpleName();

	/**
	 * Resolves to "MobileSelectElementByValue".
	 */
	public static final String mobileSelectElementByValueName = MobileSelectElementByValue.class
			.getSimpleName();

	/**
	 * Resolves to "MobileSelectElementByLinkText". It uses "LinkText" where the web group has
	 * "SelectElementByText".
	 */
	public static final String mobileSelectElementByLinkTextName = MobileSelectElementByLinkText.class
			.getSimpleName();

	/**
	 * Resolves to "MobileSetValue".
	 */
	public static final String mobileSetValueName = MobileSetValue.class
			.getSimpleName();

	/**
	 * Resolves to "MobileSwitchContext".
	 */
	public static final String mobileSwitchContextName = MobileSwitchContext.class
			.getSimpleName();

	/**
	 * Resolves to "MobileTap".
	 */
	public static final String mobileTapName = MobileTap.class
			.getSimpleName();

	/**
	 * Resolves to "MobileUnSelectCheckbox".
	 */
	public static final String mobileUnSelectCheckboxName = MobileUnSelectCheckbox.class
			.getSimpleName();

	/**
	 * Resolves to "MobileVerifyLinkExist".
	 */
	public static final String mobileVerifyLinkExistName = MobileVerifyLinkExist.class
			.getSimpleName();

	/**
	 * Resolves to "MobileVerifyPartialLinkExist".
	 */
	public static final String mobileVerifyPartialLinkExistName = MobileVerifyPartialLinkExist.class
			.getSimpleName();

	/**
	 * Resolves to "MobileVerifyPartTextPresent".
	 */
	public static final String mobileVerifyPartTextPresentName = MobileVerifyPartTextPresent.class
			.getSimpleName();

	/**
	 * Resolves to "MobileVerifyText". That text is the start of the two names below.
	 */
	public static final String mobileVerifyTextName = MobileVerifyText.class
			.getSimpleName();

	/**
	 * Resolves to "MobileVerifyTextExist".
	 */
	public static final String mobileVerifyTextExistName = MobileVerifyTextExist.class
			.getSimpleName();

	/**
	 * Resolves to "MobileVerifyTextIgnoreCase".
	 */
	public static final String mobileVerifyTextIgnoreCaseName = MobileVerifyTextIgnoreCase.class
			.getSimpleName();

	/**
	 * Resolves to "MobileWait", the last top-level field. Everything after this lives in nested
	 * holders, which are initialized on their own.
	 */
	public static final String mobileWaitName = MobileWait.class
			.getSimpleName();

	/* Cookie Actions */

	public static class CookieActionNames {

		/**
		 * Field names in this holder drop both the "Get" verb and the "Name" suffix, but the value
		 * keeps the full class name, so this is "CookieGetDetailByName". No prefix is added, even
		 * though these classes sit in the main actions package alongside the top-level ones.
		 */
		public static final String cookieDetailByName = CookieGetDetailByName.class
				.getSimpleName();

		/**
		 * Resolves to "CookieGetDetailByRegexName". The final "Name" here belongs to the class
		 * name; it is not a field suffix.
		 */
		public static final String cookieDetailByRegexName = CookieGetDetailByRegexName.class
				.getSimpleName();

		/**
		 * Resolves to "CookieGetValueByName"; the regex variant below inserts "Regex" before
		 * "Name".
		 */
		public static final String cookieValueByName = CookieGetValueByName.class
				.getSimpleName();

		/**
		 * Resolves to "CookieGetValueByRegexName".
		 */
		public static final String cookieValueByRegexName = CookieGetValueByRegexName.class
				.getSimpleName();

		/**
		 * Resolves to "CookiesDelete", with a plural "Cookies", unlike the four "CookieGet" names.
		 */
		public static final String cookiesDelete = CookiesDelete.class
				.getSimpleName();

		/**
		 * Resolves to "CookiesExport".
		 */
		public static final String cookiesExport = CookiesExport.class
				.getSimpleName();

		/**
		 * Resolves to "CookiesImport".
		 */
		public static final String cookiesImport = CookiesImport.class
				.getSimpleName();

	}

	/* json Support Actions Start */

	public static class JsonActionNames {

		/**
		 * The "json." literal matches the last segment of the classes' package, actions.json. The
		 * concatenation runs when JsonActionNames is initialized, giving "json." +
		 * "GetParentNodes" = "json.GetParentNodes".
		 */
		public static final String jsonParentNodes = "json."
				+ GetParentNodes.class.getSimpleName();

		/**
		 * Resolves to "json.GetParentNodesByValueContains". Without the prefix it begins the same
		 * way as the field above.
		 */
		public static final String jsonParentNodesByValueContains = "json."
				+ GetParentNodesByValueContains.class.getSimpleName();

		/**
		 * Resolves to "json.GetJSONValueDataType"; the prefix is lower case while the class
		 * repeats "JSON" in upper case.
		 */
		public static final String jsonValueDataType = "json."
				+ GetJSONValueDataType.class.getSimpleName();

		/**
		 * Resolves to "json.VerifyJSONValueDataType"; the Get and Verify forms differ only after
		 * the dot.
		 */
		public static final String verifyJsonValueDataType = "json."
				+ VerifyJSONValueDataType.class.getSimpleName();
	}

	/* xml Support Actions Start */

	public static class XmlActionNames {

		/**
		 * Same prefix scheme with the xml subpackage: "xml." + "VerifyXMLSchemaCompliant" gives
		 * "xml.VerifyXMLSchemaCompliant".
		 */
		public static final String xmlSchemaCompliant = "xml."
				+ VerifyXMLSchemaCompliant.class.getSimpleName();
	}

	/* MQ Support Actions Start */

	public static class MqActionNames {

		/**
		 * The "mq." prefix mirrors the actions.mq package. This field yields
		 * "mq.CheckQueueExists"; the field name drops the verb "Check".
		 */
		public static final String mqQueueExists = "mq."
				+ CheckQueueExists.class.getSimpleName();

		/**
		 * Resolves to "mq.CheckValueInMQMessage", so "MQ" appears in both the prefix and the class
		 * name.
		 */
		public static final String mqValueInMessage = "mq."
				+ CheckValueInMQMessage.class.getSimpleName();

		/**
		 * Resolves to "mq.GetAllMQXMLMessages".
		 */
		public static final String mqAllXmlMessages = "mq."
				+ GetAllMQXMLMessages.class.getSimpleName();

		/**
		 * Resolves to "mq.GetMQMessageWithXMLNodeValue". The field says "ByXmlNodeValue" but the
		 * value says "WithXMLNodeValue".
		 */
		public static final String mqMessageByXmlNodeValue = "mq."
				+ GetMQMessageWithXMLNodeValue.class.getSimpleName();

		/**
		 * Resolves to "mq.GetQueueDepth".
		 */
		public static final String mqQueueDepth = "mq."
				+ GetQueueDepth.class.getSimpleName();
	}

	/* MQ Support Actions End */

	/* SOAP Support Actions Start */

	public static class SoapActionNames {

		/**
		 * Prefixed with "soap." for the actions.soap package, giving "soap.SoapRequest":
		 * lower-case "soap" before the dot, "Soap" after it.
		 */
		public static final String soapRequest = "soap."
				+ SoapRequest.class.getSimpleName();

		/**
		 * Resolves to "soap.GetFaultString"; the field name omits "Get".
		 */
		public static final String soapFaultString = "soap."
				+ GetFaultString.class.getSimpleName();

		/**
		 * Resolves to "soap.GetFaultCode".
		 */
		public static final String soapFaultCode = "soap."
				+ GetFaultCode.class.getSimpleName();
	}

	/* SOAP Support Actions End */

	/* REST Support Actions Start */

	public static class RestActionNames {

		/**
		 * The REST classes have bare verb names, so the "rest." prefix alone gives them context.
		 * This field yields "rest.Get", and the later "rest.Delete" stays distinct from
		 * "MongoDelete".
		 */
		public static final String restGet = "rest."
				+ Get.class.getSimpleName();

		/**
		 * Resolves to "rest.Post".
		 */
		public static final String restPost = "rest."
				+ Post.class.getSimpleName();

		/**
		 * Resolves to "rest.Put".
		 */
		public static final String restPut = "rest."
				+ Put.class.getSimpleName();

		/**
		 * Resolves to "rest.Patch".
		 */
		public static final String restPatch = "rest."
				+ Patch.class.getSimpleName();

		/**
		 * Resolves to "rest.Delete".
		 */
		public static final String restDelete = "rest."
				+ Delete.class.getSimpleName();
	}

	/* REST Support Actions End */

	/* Sikuli Support Actions Start */

	public static class SkActionNames {

		/**
		 * These classes come from the main actions package, so no prefix is added. The value keeps
		 * the upper-case "K" of the class, giving "SKClick" for a field spelled "skClick".
		 */
		public static final String skClick = SKClick.class.getSimpleName();
		/**
		 * Resolves to "SKDoubleClick".
		 */
		public static final String skDoubleClick = SKDoubleClick.class
				.getSimpleName();
		/**
		 * Resolves to "SKDragAndDrop".
		 */
		public static final String skDragAndDrop = SKDragAndDrop.class
				.getSimpleName();
		/**
		 * Resolves to "SKGetText".
		 */
		public static final String skGetText = SKGetText.class.getSimpleName();
		/**
		 * Resolves to "SKKeyPress"; the next field swaps "Press" for "Type".
		 */
		public static final String skKeyPress = SKKeyPress.class
				.getSimpleName();
		/**
		 * Resolves to "SKKeyType".
		 */
		public static final String skKeyType = SKKeyType.class.getSimpleName();
		/**
		 * Resolves to "SKMouseClick". It is a different action from "SKClick", though both end in
		 * "Click".
		 */
		public static final String skMouseClick = SKMouseClick.class
				.getSimpleName();
		/**
		 * Resolves to "SKMouseMove".
		 */
		public static final String skMouseMove = SKMouseMove.class
				.getSimpleName();
		/**
		 * Resolves to "SKMouseWheel".
		 */
		public static final String skMouseWheel = SKMouseWheel.class
				.getSimpleName();
		/**
		 * Resolves to "SKVerifyTextContains"; the next field swaps "Contains" for "Equals".
		 */
		public static final String skVerifyTextContains = SKVerifyTextContains.class
				.getSimpleName();
		/**
		 * Resolves to "SKVerifyTextEquals".
		 */
		public static final String skVerifyTextEquals = SKVerifyTextEquals.class
				.getSimpleName();
		/**
		 * Resolves to "SKVerifyTargetExist".
		 */
		public static final String skVerifyTargetExist = SKVerifyTargetExist.class
				.getSimpleName();

	}

	/* Sikuli Support Actions End */

	/* Windows Automation Actions Start */

	public static class WinActionNames {

		/**
		 * Windows names have no dotted prefix; "Win" comes from the class names themselves, so
		 * this field yields "WinActivate". Each field name matches its class name except for the
		 * lower-case first letter.
		 */
		public static final String winActivate = WinActivate.class
				.getSimpleName();
		/**
		 * Resolves to "WinClose". It is separate from "WinKill", "WinProcessClose" and
		 * "WinProcessCloseAll".
		 */
		public static final String winClose = WinClose.class.getSimpleName();
		/**
		 * Resolves to "WinControlCheck"; its opposite is "WinControlUnCheck", with a capital "C".
		 */
		public static final String winControlCheck = WinControlCheck.class
				.getSimpleName();
		/**
		 * Resolves to "WinControlClick".
		 */
		public static final String winControlClick = WinControlClick.class
				.getSimpleName();
		/**
		 * Resolves to "WinControlSelectListBox".
		 */
		public static final String winControlSelectListBox = WinControlSelectListBox.class
				.getSimpleName();
		/**
		 * Resolves to "WinControlSwitchTab".
		 */
		public static final String winControlSwitchTab = WinControlSwitchTab.class
				.getSimpleName();
		/**
		 * Resolves to "WinControlType". That text is the start of "WinControlTypeSpecial" below.
		 */
		public static final String winControlType = WinControlType.class
				.getSimpleName();
		/**
		 * Resolves to "WinControlTypeSpecial".
		 */
		public static final String winControlTypeSpecial = WinControlTypeSpecial.class
				.getSimpleName();
		/**
		 * Resolves to "WinControlUnCheck".
		 */
		public static final String winControlUnCheck = WinControlUnCheck.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetControlCurrentLine".
		 */
		public static final String winGetControlCurrentLine = WinGetControlCurrentLine.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetControlEditBoxText". It differs from "WinGetControlText" by
		 * "EditBox".
		 */
		public static final String winGetControlEditBoxText = WinGetControlEditBoxText.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetControlLineCount".
		 */
		public static final String winGetControlLineCount = WinGetControlLineCount.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetControlLineText".
		 */
		public static final String winGetControlLineText = WinGetControlLineText.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetControlListBoxSelectedItem".
		 */
		public static final String winGetControlListBoxSelectedItem = WinGetControlListBoxSelectedItem.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetListViewColumnCount".
		 */
		public static final String winGetListViewColumnCount = WinGetListViewColumnCount.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetListViewFirstSelIndex", with the shortened "Sel".
		 */
		public static final String winGetListViewFirstSelIndex = WinGetListViewFirstSelIndex.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetListViewItemsCount".
		 */
		public static final String winGetListViewItemsCount = WinGetListViewItemsCount.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetListViewItemsText".
		 */
		public static final String winGetListViewItemsText = WinGetListViewItemsText.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetListViewSelectCount".
		 */
		public static final String winGetListViewSelectCount = WinGetListViewSelectCount.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetTreeViewItemCount", with a singular "Item", unlike the plural
		 * "ItemsCount" for list views.
		 */
		public static final String winGetTreeViewItemCount = WinGetTreeViewItemCount.class
				.getSimpleName();
		/**
		 * Resolves to "WinKill".
		 */
		public static final String winKill = WinKill.class.getSimpleName();
		/**
		 * Resolves to "WinListViewDeSelect", with a capital "S" after "De".
		 */
		public static final String winListViewDeSelect = WinListViewDeSelect.class
				.getSimpleName();
		/**
		 * Resolves to "WinListViewSelect".
		 */
		public static final String winListViewSelect = WinListViewSelect.class
				.getSimpleName();
		/**
		 * Resolves to "WinPrintList".
		 */
		public static final String winPrintList = WinPrintList.class
				.getSimpleName();
		/**
		 * Resolves to "WinProcessClose". That text is the start of "WinProcessCloseAll".
		 */
		public static final String winProcessClose = WinProcessClose.class
				.getSimpleName();
		/**
		 * Resolves to "WinProcessCloseAll".
		 */
		public static final String winProcessCloseAll = WinProcessCloseAll.class
				.getSimpleName();
		/**
		 * Resolves to "WinRun". That text is the start of "WinRunAndWait".
		 */
		public static final String winRun = WinRun.class.getSimpleName();
		/**
		 * Resolves to "WinRunAndWait".
		 */
		public static final String winRunAndWait = WinRunAndWait.class
				.getSimpleName();
		/**
		 * Resolves to "WinSelectMenuItem".
		 */
		public static final String winSelectMenuItem = WinSelectMenuItem.class
				.getSimpleName();
		/**
		 * Resolves to "WinSetWindowState".
		 */
		public static final String winSetWindowState = WinSetWindowState.class
				.getSimpleName();
		/**
		 * Resolves to "WinTreeViewCheck". The five tree-view names here differ only in the verb
		 * after "TreeView".
		 */
		public static final String winTreeViewCheck = WinTreeViewCheck.class
				.getSimpleName();
		/**
		 * Resolves to "WinTreeViewCollapse".
		 */
		public static final String winTreeViewCollapse = WinTreeViewCollapse.class
				.getSimpleName();
		/**
		 * Resolves to "WinTreeViewExpand".
		 */
		public static final String winTreeViewExpand = WinTreeViewExpand.class
				.getSimpleName();
		/**
		 * Resolves to "WinTreeViewSelect".
		 */
		public static final String winTreeViewSelect = WinTreeViewSelect.class
				.getSimpleName();
		/**
		 * Resolves to "WinTreeViewUnCheck".
		 */
		public static final String winTreeViewUnCheck = WinTreeViewUnCheck.class
				.getSimpleName();
		/**
		 * Resolves to "WinVerifyControlChecked". Its opposite is "WinVerifyControlUnChecked".
		 */
		public static final String winVerifyControlChecked = WinVerifyControlChecked.class
				.getSimpleName();
		/**
		 * Resolves to "WinVerifyControlDisabled".
		 */
		public static final String winVerifyControlDisabled = WinVerifyControlDisabled.class
				.getSimpleName();
		/**
		 * Resolves to "WinVerifyControlEditBoxText". The regex form further down inserts "Regex"
		 * before "Text".
		 */
		public static final String winVerifyControlEditBoxText = WinVerifyControlEditBoxText.class
				.getSimpleName();
		/**
		 * Resolves to "WinVerifyControlEnabled".
		 */
		public static final String winVerifyControlEnabled = WinVerifyControlEnabled.class
				.getSimpleName();
		/**
		 * Resolves to "WinVerifyControlUnChecked".
		 */
		public static final String winVerifyControlUnChecked = WinVerifyControlUnChecked.class
				.getSimpleName();
		/**
		 * Resolves to "WinVerifyListViewItemsExist".
		 */
		public static final String winVerifyListViewItemsExist = WinVerifyListViewItemsExist.class
				.getSimpleName();
		/**
		 * Resolves to "WinVerifyProcessExists", with a final "s" that "WinVerifyWindowExist"
		 * lacks.
		 */
		public static final String winVerifyProcessExists = WinVerifyProcessExists.class
				.getSimpleName();
		/**
		 * Resolves to "WinVerifyTreeViewExists".
		 */
		public static final String winVerifyTreeViewExists = WinVerifyTreeViewExists.class
				.getSimpleName();
		/**
		 * Resolves to "WinVerifyTreeViewIsChecked".
		 */
		public static final String winVerifyTreeViewIsChecked = WinVerifyTreeViewIsChecked.class
				.getSimpleName();
		/**
		 * Resolves to "WinVerifyTreeViewIsUnChecked".
		 */
		public static final String winVerifyTreeViewIsUnChecked = WinVerifyTreeViewIsUnChecked.class
				.getSimpleName();
		/**
		 * Resolves to "WinVerifyWindowExist".
		 */
		public static final String winVerifyWindowExist = WinVerifyWindowExist.class
				.getSimpleName();
		/**
		 * Resolves to "WinWait". That text is the start of the two "WinWaitForProcess" names
		 * below.
		 */
		public static final String winWait = WinWait.class.getSimpleName();
		/**
		 * Resolves to "WinWaitForProcessToClose".
		 */
		public static final String winWaitForProcessToClose = WinWaitForProcessToClose.class
				.getSimpleName();
		/**
		 * Resolves to "WinWaitForProcessToExist".
		 */
		public static final String winWaitForProcessToExist = WinWaitForProcessToExist.class
				.getSimpleName();

		/**
		 * Resolves to "WinGetControlHeight". From here the geometry names for controls, then
		 * windows, come in pairs such as Height and Width, PosX and PosY, Location, Rect and Size.
		 */
		public static final String winGetControlHeight = WinGetControlHeight.class
				.getSimpleName();
        /**
         * Resolves to "WinGetControlLocation".
         */
        public static final String winGetControlLocation = WinGetControlLocation.class
           .getSimpleName();
		/**
		 * Resolves to "WinGetControlPosX".
		 */
		public static final String winGetControlPosX = WinGetControlPosX.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetControlPosY".
		 */
		public static final String winGetControlPosY = WinGetControlPosY.class
				.getSimpleName();
        /**
         * Resolves to "WinGetControlRect".
         */
        public static final String winGetControlRect = WinGetControlRect.class
           .getSimpleName();
		/**
		 * Resolves to "WinGetControlSize".
		 */
		public static final String winGetControlSize = WinGetControlSize.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetControlText". That text is not the start of
		 * "WinGetControlEditBoxText", because "EditBox" comes before "Text" there.
		 */
		public static final String winGetControlText = WinGetControlText.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetControlWidth".
		 */
		public static final String winGetControlWidth = WinGetControlWidth.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetWindowHeight". The window names below repeat the control set with
		 * "Window" in place of "Control", except that there is no window Text.
		 */
		public static final String winGetWindowHeight = WinGetWindowHeight.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetWindowLocation".
		 */
		public static final String winGetWindowLocation = WinGetWindowLocation.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetWindowPosX".
		 */
		public static final String winGetWindowPosX = WinGetWindowPosX.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetWindowPosY".
		 */
		public static final String winGetWindowPosY = WinGetWindowPosY.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetWindowRect".
		 */
		public static final String winGetWindowRect = WinGetWindowRect.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetWindowSize".
		 */
		public static final String winGetWindowSize = WinGetWindowSize.class
				.getSimpleName();
		/**
		 * Resolves to "WinGetWindowWidth".
		 */
		public static final String winGetWindowWidth = WinGetWindowWidth.class
				.getSimpleName();

		// Regex
		public static final String winVerifyControlEditBoxRegexText = WinVerifyControlEditBoxRegexText.class
				.getSimpleName();
		/**
		 * Resolves to "WinVerifyControlRegexText".
		 */
		public static final String winVerifyControlRegexText = WinVerifyControlRegexText.class
				.getSimpleName();
		/**
		 * It sits after the Regex marker, but its class name has no "Regex", so it resolves to
		 * plain "WinVerifyControlText".
		 */
		public static final String winVerifyControlText = WinVerifyControlText.class
				.getSimpleName();

	}

	/* Windows Automation Actions End */
	
	
	/* Swing Support Actions Start*/
	public static class SwingActionNames {

		/**
		 * The "swing." prefix mirrors the actions.swing package. So "swing." +
		 * "SwingAppLocateComponent" gives "swing.SwingAppLocateComponent", with the word repeated
		 * in two cases on either side of the dot.
		 */
		public static final String swingAppLocateComponent = "swing."
				+ SwingAppLocateComponent.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingAppPressKeyboardCombo".
		 */
		public static final String swingAppPressKeyboardCombo = "swing."
				+ SwingAppPressKeyboardCombo.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingAppStart".
		 */
		public static final String swingAppStart = "swing."
				+ SwingAppStart.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingAppWaitComponentDisappear".
		 */
		public static final String swingAppWaitComponentDisappear = "swing."
				+ SwingAppWaitComponentDisappear.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingButtonClick".
		 */
		public static final String swingButtonClick = "swing."
				+ SwingButtonClick.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingCheckboxToggleState".
		 */
		public static final String swingCheckboxToggleState = "swing."
				+ SwingCheckboxToggleState.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingDropDownEnterText"; the select variant below swaps "EnterText"
		 * for "SelectOption".
		 */
		public static final String swingDropDownEnterText = "swing."
				+ SwingDropDownEnterText.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingDropDownSelectOption".
		 */
		public static final String swingDropDownSelectOption = "swing."
				+ SwingDropDownSelectOption.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingMenuBarSelectMenu".
		 */
		public static final String swingMenuBarSelectMenu = "swing."
				+ SwingMenuBarSelectMenu.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingPopupMenuClickItem".
		 */
		public static final String swingPopupMenuClickItem = "swing."
				+ SwingPopupMenuClickItem.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingTabbedPaneSelectTab".
		 */
		public static final String swingTabbedPaneSelectTab = "swing."
				+ SwingTabbedPaneSelectTab.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingTableLeftClickCell". The table names that follow vary in button
		 * (Left or Right), click count and target (Cell or HeaderColumn).
		 */
		public static final String swingTableLeftClickCell = "swing."
				+ SwingTableLeftClickCell.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingTableLeftDoubleClickCell".
		 */
		public static final String swingTableLeftDoubleClickCell = "swing."
				+ SwingTableLeftDoubleClickCell.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingTableReadCell", the read counterpart of "SwingTableWriteCell".
		 */
		public static final String swingTableReadCell = "swing."
				+ SwingTableReadCell.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingTableRightClickCell".
		 */
		public static final String swingTableRightClickCell = "swing."
				+ SwingTableRightClickCell.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingTableRightClickHeaderColumn".
		 */
		public static final String swingTableRightClickHeaderColumn = "swing."
				+ SwingTableRightClickHeaderColumn.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingTableSelectRows".
		 */
		public static final String swingTableSelectRows = "swing."
				+ SwingTableSelectRows.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingTableWriteCell".
		 */
		public static final String swingTableWriteCell = "swing."
				+ SwingTableWriteCell.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingTextFieldEnterText". This holder has four text-field names,
		 * which differ only in the verb: Enter, Set, Type or Clear.
		 */
		public static final String swingTextFieldEnterText = "swing."
				+ SwingTextFieldEnterText.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingTextFieldSetText".
		 */
		public static final String swingTextFieldSetText = "swing."
				+ SwingTextFieldSetText.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingTreeClickPath".
		 */
		public static final String swingTreeClickPath = "swing."
				+ SwingTreeClickPath.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingValidateUIComponent".
		 */
		public static final String swingValidateUIComponent = "swing."
				+ SwingValidateUIComponent.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingTextFieldTypeText". It is placed after the validate name instead
		 * of beside the other text-field names, which changes nothing since no field depends on
		 * another.
		 */
		public static final String swingTextFieldTypeText = "swing."
				+ SwingTextFieldTypeText.class.getSimpleName();
		/**
		 * Resolves to "swing.SwingTextFieldClearText".
		 */
		public static final String swingTextFieldClearText = "swing."
				+ SwingTextFieldClearText.class.getSimpleName();
	}
	
	/* Swing Support Actions End */	
    
    public static class LegacyActionNames extends ServiceNames
    {
    }
    /**
     * This class declares no members, so the only things reachable through it are the inherited
     * static members of AppCommonActionNames. The superclass is neither imported nor declared in
     * this file, so Java resolves it in this package. Its implicit constructor compiles only while
     * that superclass has an accessible no-argument constructor.
     */
    public static class BaseActionNames extends AppCommonActionNames
    {
    }
    /**
     * Declares nothing, so it only re-exposes what ArrayActionNames provides, reached through the
     * nested name ActionNames.SecondActionNames.
     */
    public static class SecondActionNames extends ArrayActionNames
    {
	    
    }
    /**
     * An empty subclass of NfsActionNames; through it, only the superclass's inherited static
     * members are reachable.
     */
    public static class ExtendedActionNames extends NfsActionNames{}
    /**
     * An empty subclass of IoActionNames, adding no names of its own.
     */
    public static class OverrideActionNames extends IoActionNames{}
    /**
     * An empty subclass of SftpActionNames, adding no names of its own.
     */
    public static class ScopedActionNames extends SftpActionNames{}
    /**
     * An empty subclass of FtpActionNames. Like the others above, it needs that superclass to
     * allow subclassing and to offer an accessible no-argument constructor.
     */
    public static class GroupedActionNames extends FtpActionNames {}
}
