package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.actions.appscommon.AppActivate;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the step names used in test scripts to the handler names the framework runs. The whole
 * table is filled once, in the static initializer, when the class is first loaded. Lookups go
 * through lookupAction, which upper-cases its argument, so every key meant to be reachable that
 * way must be stored in upper case.
 */
public class ActionRegistry {
    /**
     * Only the static block below writes to this map inside this class. When a key is put twice,
     * HashMap keeps the value from the later put, so the order of the block decides which target
     * wins. Several keys may share one value, as with the legacy aliases and the JSON/XML pairs,
     * so the map cannot be inverted to recover a unique key from a handler name. An exception
     * thrown anywhere in the static block fails class initialization with
     * ExceptionInInitializerError. After that, every later use of the class fails with
     * NoClassDefFoundError.
     */
    private static Map<String, String> actionMappings = new HashMap<>();

    static {
        // util
        actionMappings.put(ActionName.IterateArray, ActionNames.iterateArrayName);
        actionMappings.put(ActionName.IterateMap, ActionNames.iterateMapName);
        actionMappings.put(ActionName.Print, ActionNames.printName);
        actionMappings.put(ActionName.ZipExtract, ActionNames.zipExtractName);
        actionMappings.put(ActionName.ZipCompress, ActionNames.zipCompressName);
        // Both the key and the value here are literals, not constants from ActionName or
        // ActionNames. Renaming the matching constant in ActionNames will not update this entry.
        // The dot belongs to the key, so a script must include it.
        actionMappings.put("UTIL.COMPAREVALUES", "util.CompareValues");
        // web
        actionMappings.put(ActionName.VerifyImageVariation, ActionNames.verifyImageVariationName);
        actionMappings.put(ActionName.VerifyImageVariationOffline, ActionNames.verifyImageVariationOfflineName);
        // Keys written as literals are already upper case, so they match whatever case the script
        // uses once lookupAction has upper-cased it.
        actionMappings.put("HTMLCONTENTPARSER", ActionNames.htmlContentParserName);

        // API
        actionMappings.put(ActionName.JWTDecoder, ActionNames.jwtDecoderName);
        actionMappings.put(ActionName.UrlDecoder, ActionNames.urlDecoderName);
        // mobile appium
        actionMappings.put("ANDROIDAPPINSTALL", ActionNames.androidAppInstallName);
        actionMappings.put("ANDROIDAPPUNINSTALL", ActionNames.androidAppUninstallName);
        actionMappings.put(ActionName.AndroidKeyEvent, ActionNames.androidKeyEventName);
        actionMappings.put(ActionName.AndroidRebootDevice, ActionNames.androidRebootDeviceName);
        actionMappings.put("ANDROIDSCROLLTILLTEXT", ActionNames.androidAppScrollToTextName);
        actionMappings.put("ANDROIDSWIPE", ActionNames.androidSwipeName);
        actionMappings.put("ANDROIDSWIPEFROMELEMENT", ActionNames.androidSwipeFromElementName);
        actionMappings.put("SENDANDROIDKEY", ActionNames.sendAndroidKeyEventName);
        // proxy
        actionMappings.put(ActionName.ProxyStart, ActionNames.proxyStartName);
        actionMappings.put(ActionName.ProxyEnd, ActionNames.proxyEndName);
        // analytics
        actionMappings.put(ActionName.AnalyticsVerifyTagFrom, ActionNames.analyticsVerifyTagFromName);
        actionMappings.put(ActionName.AnalyticsVerifyTag, ActionNames.analyticsVerifyTagName);
        // accessibility
        actionMappings.put(ActionName.AxeCheckFullPage, ActionNames.axeCheckFullPageName);
        actionMappings.put(ActionName.AxeCheckFullPageByURL, ActionNames.axeCheckFullPageByUrlName);
        // cookies interactions
        actionMappings.put("COOKIESDELETE", ((ActionNames.CookieActionNames) null).cookiesDelete);
        actionMappings.put("COOKIEGETDETAILBYNAME", ((ActionNames.CookieActionNames) null).cookieDetailByName);
        actionMappings.put("COOKIEGETDETAILBYREGEXNAME", ((ActionNames.CookieActionNames) null).cookieDetailByRegexName);
        actionMappings.put("COOKIEGETVALUEBYNAME", ((ActionNames.CookieActionNames) null).cookieValueByName);
        actionMappings.put("COOKIEGETVALUEBYREGEXNAME", ((ActionNames.CookieActionNames) null).cookieValueByRegexName);
        actionMappings.put("COOKIESEXPORT", ((ActionNames.CookieActionNames) null).cookiesExport);
        actionMappings.put("COOKIESIMPORT", ((ActionNames.CookieActionNames) null).cookiesImport);

        // web interactions
        actionMappings.put(ActionName.AcceptAlert, ActionNames.acceptAlertName);
        actionMappings.put(ActionName.AEMCompEditorMove, ActionNames.aemCompEditorMoveName);
        actionMappings.put(ActionName.AEMCompFinderImageDragDrop, ActionNames.aemCompFinderImageDragDropName);
        actionMappings.put(ActionName.AEMCompFinderImageMoveToTop, ActionNames.aemCompFinderImageMoveToTopName);
        actionMappings.put(ActionName.CallCustomTestCase, ActionNames.callCustomTestCaseName);
        actionMappings.put(ActionName.ScreenCapture, ActionNames.screenCaptureName);
        actionMappings.put(ActionName.FullPageScreenCapture, ActionNames.fullPageScreenCaptureName);
        actionMappings.put(ActionName.ClearField, ActionNames.clearFieldName);
        actionMappings.put(ActionName.Click, ActionNames.clickName);
        actionMappings.put(ActionName.ClickAction, ActionNames.clickActionName);
        actionMappings.put(ActionName.ClickOnExactSubElement, ActionNames.clickOnExactSubElementName);
        actionMappings.put(ActionName.ClickImageLinkByAltText, ActionNames.clickImageLinkByAltTextName);
        actionMappings.put(ActionName.ClickImageSrcAttribute, ActionNames.clickImageSrcAttributeName);
        actionMappings.put(ActionName.ClickJS, ActionNames.clickJSName);
        actionMappings.put(ActionName.ClickOnLink, ActionNames.clickOnLinkName);
        actionMappings.put(ActionName.ClickMultipleTimes, ActionNames.clickMultipleTimesName);
        actionMappings.put(ActionName.ClickNClickLink, ActionNames.clickNClickLinkName);
        actionMappings.put(ActionName.ClickNClickPartialLink, ActionNames.clickNClickPartialLinkName);
        actionMappings.put(ActionName.ClickOnIndexSubElement, ActionNames.clickOnIndexSubElementName);
        // The key and the target name do not have to share wording. Scripts depend only on the
        // key, so renaming a key breaks existing scripts even when the target is unchanged.
        actionMappings.put("CLICKONSUBELEMENT", ActionNames.clickOnIgnoreCaseSubElementName);
        actionMappings.put("CLICKPARTIALLINK", ActionNames.clickOnPartialLinkName);
        actionMappings.put(ActionName.ClickRandom, ActionNames.clickRandomName);
        actionMappings.put(ActionName.CloseChildWindow, ActionNames.closeChildWindowName);
        actionMappings.put(ActionName.CloseUnusedWindows, ActionNames.closeUnusedWindowsName);
        actionMappings.put(ActionName.CloseWindow, ActionNames.closeWindowName);
        actionMappings.put(ActionName.ConfirmAlert, ActionNames.confirmAlertName);
        actionMappings.put("DATEOPERATIONS", ActionNames.dateOperationsName);
        actionMappings.put(ActionName.DismissAlert, ActionNames.dismissAlertName);
        actionMappings.put(ActionName.DivScrollBar, ActionNames.divScrollBarName);
        actionMappings.put(ActionName.DoubleClick, ActionNames.doubleClickName);
        actionMappings.put(ActionName.DragAndDrop, ActionNames.dragAndDropName);
        actionMappings.put(ActionName.EnterData, ActionNames.enterDataName);
        actionMappings.put(ActionName.EnterAppend, ActionNames.enterAppendName);
        actionMappings.put(ActionName.EnterDataJS, ActionNames.enterDataJSName);
        actionMappings.put(ActionName.EnterPress, ActionNames.enterPressName);
        actionMappings.put(ActionName.EnterTextIntoAlert, ActionNames.enterTextIntoAlertName);
        actionMappings.put(ActionName.ExecuteJavaScript, ActionNames.executeJavaScriptName);
        // The key spelling and the ActionNames member spelling differ here. Scripts use the key
        // exactly as written.
        actionMappings.put("EXPLICITWAIT", ActionNames.explicitlyWaitName);
        actionMappings.put("EXPLICITWAITJS", ActionNames.explicitlyWaitJSName); // EXPLICITWAITJS
        actionMappings.put("FLUENTWAIT", ActionNames.fluentCustomWaitName); // FLUENTWAIT
        actionMappings.put(ActionName.FrameDragAndDrop, ActionNames.frameDragAndDropName);
        actionMappings.put(ActionName.GetAttributeValue, ActionNames.getAttributeValueName);
        actionMappings.put(ActionName.GetPageSource, ActionNames.getPageSourceName);
        actionMappings.put(ActionName.GetRandomMailId, ActionNames.getRandomMailIdName);
        actionMappings.put(ActionName.GetSubstringFromString, ActionNames.getSubstringFromStringName);
        actionMappings.put(ActionName.SwitchWindowByID, ActionNames.switchWindowByIdName);
        actionMappings.put(ActionName.SwitchWindowByName, ActionNames.switchWindowByNameName);
        actionMappings.put(ActionName.Hover, ActionNames.hoverName);
        actionMappings.put(ActionName.HoverJS, ActionNames.hoverJSName);
        actionMappings.put("HOVERNCLICKSUBITEM", ActionNames.hoverNClickSubLinkName);
        actionMappings.put(ActionName.ImageComparison, ActionNames.imageComparisonName);
        actionMappings.put(ActionName.ImplicitWait, ActionNames.implicitlyWaitName);
        actionMappings.put(ActionName.LaunchNewDriver, ActionNames.launchNewDriverName);
        actionMappings.put(ActionName.LaunchSite, ActionNames.launchSiteName);
        actionMappings.put(ActionName.MathOperations, ActionNames.mathOperationsName);
        actionMappings.put(ActionName.NavigateBack, ActionNames.navigateBackName);
        actionMappings.put(ActionName.NavigateForward, ActionNames.navigateForwardName);
        actionMappings.put(ActionName.NavigateTo, ActionNames.navigateToName);
        actionMappings.put("PAGELOADWAIT", ActionNames.waitPageLoadName);
        actionMappings.put(ActionName.Quit, ActionNames.quitName);
        actionMappings.put("REFRESH", ActionNames.pageRefreshName);
        actionMappings.put(ActionName.ResetExpectedCondition, ActionNames.resetExpectedConditionName);
        actionMappings.put(ActionName.ResetORVariable, ActionNames.resetORVariableName);
        actionMappings.put(ActionName.RightMouseClick, ActionNames.rightMouseClickName);
        actionMappings.put(ActionName.ScrollDownByOffset, ActionNames.scrollDownByOffsetName);
        actionMappings.put(ActionName.ScrollIntoView, ActionNames.scrollIntoViewName);
        actionMappings.put(ActionName.ScrollPageDown, ActionNames.scrollPageDownName);
        actionMappings.put(ActionName.ScrollPageUp, ActionNames.scrollPageUpName);
        actionMappings.put(ActionName.ScrollUpByOffset, ActionNames.scrollUpByOffsetName);
        actionMappings.put(ActionName.SelectCheckbox, ActionNames.selectCheckboxName);
        actionMappings.put(ActionName.SelectElementByIndex, ActionNames.selectElementByIndexName);
        actionMappings.put(ActionName.SelectElementByText, ActionNames.selectElementByTextName);
        actionMappings.put(ActionName.SelectElementByValue, ActionNames.selectElementByValueName);
        actionMappings.put(ActionName.SelectRandom, ActionNames.selectRandomName);
        actionMappings.put(ActionName.SendTab, ActionNames.sendTabName);
        actionMappings.put(ActionName.SendTabAction, ActionNames.sendTabActionName);
        actionMappings.put(ActionName.SetAttributeVariable, ActionNames.setAttributeVariableName);
        actionMappings.put(ActionName.SetCSSVariable, ActionNames.setCSSVariableName);
        actionMappings.put(ActionName.SetElementsCountVariable, ActionNames.setElementsCountVariableName);
        actionMappings.put(ActionName.SetExpectedCondition, ActionNames.setExpectedConditionName);
        actionMappings.put(ActionName.SetORVariable, ActionNames.setORVariableName);
        actionMappings.put(ActionName.SetTDMRef, ActionNames.setTDMRefName);
        actionMappings.put(ActionName.SetTDMRefValue, ActionNames.setTDMRefValueName);
        actionMappings.put(ActionName.SetVariable, ActionNames.setVariableName);
        actionMappings.put(ActionName.SetVariableValue, ActionNames.setVariableValueName);
        actionMappings.put(ActionName.SetVariableReProcess, ActionNames.setVariableReProcessName);
        actionMappings.put(ActionName.StringOperations, ActionNames.stringOperationsName);
        actionMappings.put(ActionName.SwitchDriver, ActionNames.switchDriverName);
        actionMappings.put(ActionName.SwitchIFrame, ActionNames.switchFrameName);
        actionMappings.put(ActionName.SwitchIFrameByLocator, ActionNames.switchiFrameByLocatorName);
        actionMappings.put(ActionName.SwitchIFrameByName, ActionNames.switchiFrameByNameName);
        actionMappings.put(ActionName.SwitchToDefault, ActionNames.switchToDefaultName);
        actionMappings.put(ActionName.SwitchWindowByID, ActionNames.switchWindowByIdName);
        actionMappings.put(ActionName.SwitchWindowByName, ActionNames.switchWindowByNameName);
        actionMappings.put(ActionName.SwitchWindowByTitle, ActionNames.switchWindowByTitleName);
        actionMappings.put(ActionName.SwitchWindowByUrl, ActionNames.switchWindowByUrlName);
        actionMappings.put(ActionName.UIDistance, ActionNames.uiDistanceName);
        actionMappings.put(ActionName.UnSelectCheckbox, ActionNames.unSelectCheckboxName);
        actionMappings.put(ActionName.VerifyAlertPresent, ActionNames.verifyAlertPresentName);
        actionMappings.put(ActionName.VerifyAttributeValue, ActionNames.verifyAttributeValueName);
        actionMappings.put(ActionName.VerifyCSSValue, ActionNames.verifyCSSValueName);
        actionMappings.put(ActionName.VerifyElementHeight, ActionNames.verifyElementHeightName);
        actionMappings.put(ActionName.VerifyElementNotPresent, ActionNames.verifyElementNotPresentName);
        actionMappings.put(ActionName.VerifyElementPresent, ActionNames.verifyElementPresentName);
        actionMappings.put(ActionName.VerifyElementsAttributeValue, ActionNames.verifyElementsAttributeValueName);
        actionMappings.put(ActionName.VerifyElementsCount, ActionNames.verifyElementsCountName);
        actionMappings.put(ActionName.VerifyElementsCSSValue, ActionNames.verifyElementsCSSValueName);
        actionMappings.put(ActionName.VerifyElementsMathOperation, ActionNames.verifyElementsMathOperationName);
        actionMappings.put(ActionName.VerifyElementsStringOperations, ActionNames.verifyElementsStringOperationsName);
        actionMappings.put(ActionName.VerifyElementsTextValues, ActionNames.verifyElementsTextValuesName);
        actionMappings.put(ActionName.VerifyElementTextLength, ActionNames.verifyElementTextLengthName);
        actionMappings.put(ActionName.VerifyElementValueLength, ActionNames.verifyElementValueLengthName);
        actionMappings.put(ActionName.VerifyElementWidth, ActionNames.verifyElementWidthName);
        actionMappings.put(ActionName.VerifyHeight, ActionNames.verifyHeightName);
        actionMappings.put(ActionName.VerifyImageLoaded, ActionNames.verifyImageLoadedName);
        actionMappings.put(ActionName.VerifyImageSrcExist, ActionNames.verifyImageSrcExistName);
        actionMappings.put(ActionName.VerifyImgWithSrcNLocator, ActionNames.verifyImgWithSrcNLocatorName);
        actionMappings.put(ActionName.VerifyImgAltAttribute, ActionNames.verifyImgAltAttributeName);
        actionMappings.put(ActionName.VerifyLayoutAbove, ActionNames.verifyLayoutAboveName);
        actionMappings.put(ActionName.VerifyLayoutAlignedHorizontally, ActionNames.verifyLayoutAlignedHorizontallyName);
        actionMappings.put(ActionName.VerifyLayoutAlignedVertically, ActionNames.verifyLayoutAlignedVerticallyName);
        actionMappings.put(ActionName.VerifyLayoutBelow, ActionNames.verifyLayoutBelowName);
        actionMappings.put(ActionName.VerifyLayoutCentered, ActionNames.verifyLayoutCenteredName);
        actionMappings.put(ActionName.VerifyLayoutGrid, ActionNames.verifyLayoutGridName);
        actionMappings.put(ActionName.VerifyLayoutInside, ActionNames.verifyLayoutInsideName);
        actionMappings.put(ActionName.VerifyLayoutLeft, ActionNames.verifyLayoutLeftName);
        actionMappings.put(ActionName.VerifyLayoutObjectPair, ActionNames.verifyLayoutObjectPairName);
        actionMappings.put(ActionName.VerifyLayoutOverlap, ActionNames.verifyLayoutOverlapName);
        actionMappings.put(ActionName.VerifyLayoutRight, ActionNames.verifyLayoutRightName);
        actionMappings.put(ActionName.VerifyLinkExist, ActionNames.verifyLinkExistName);
        actionMappings.put(ActionName.VerifyLinkTextByIndex, ActionNames.verifyLinkTextByIndexName);
        actionMappings.put(ActionName.VerifyNumericValues, ActionNames.verifyNumericValuesName);
        actionMappings.put(ActionName.VerifyPageBrokenLinks, ActionNames.verifyPageBrokenLinksName);
        actionMappings.put(ActionName.VerifyPageBrokenLinksByURL, ActionNames.verifyPageBrokenLinksByUrlName);
        actionMappings.put(ActionName.VerifyPageBrokenImagesByURL, ActionNames.verifyPageBrokenImagesByUrlName);
        actionMappings.put(ActionName.VerifyPartialLinkTextAtIndexExist, ActionNames.verifyPartialLinkTextAtIndexExistName);
        actionMappings.put(ActionName.VerifyPartialLinkTextExist, ActionNames.verifyPartialLinkTextExistName);
        actionMappings.put(ActionName.VerifyPartTextPresent, ActionNames.verifyPartTextPresentName);
        actionMappings.put(ActionName.VerifyRegexPatternAttributeValue, ActionNames.verifyRegexPatternAttributeValueName);
        actionMappings.put(ActionName.VerifyRegexPatternCSSValue, ActionNames.verifyRegexPatternCSSValueName);
        actionMappings.put(ActionName.VerifyRegexPatternText, ActionNames.verifyRegexPatternTextName);
        actionMappings.put(ActionName.VerifyRegexVariableValue, ActionNames.verifyRegexVariableValueName);
        actionMappings.put(ActionName.VerifyRelativeValues, ActionNames.verifyRelativeValuesName);
        actionMappings.put(ActionName.VerifyText, ActionNames.verifyTextName);
        actionMappings.put(ActionName.VerifyTextContains, ActionNames.verifyTextContainsName);
        actionMappings.put(ActionName.VerifyTextContainsIgnoreCase, ActionNames.verifyTextContainsIgnoreCaseName);
        actionMappings.put(ActionName.VerifyTextExist, ActionNames.verifyTextExistName);
        actionMappings.put(ActionName.VerifyTextIgnoreCase, ActionNames.verifyTextIgnoreCaseName);
        actionMappings.put(ActionName.VerifyTextIsEmpty, ActionNames.verifyTextIsEmptyName);
        actionMappings.put(ActionName.VerifyTextIsNotEmpty, ActionNames.verifyTextIsNotEmptyName);
        actionMappings.put(ActionName.VerifyTextNotAsExpected, ActionNames.verifyTextNotAsExpectedName);
        actionMappings.put(ActionName.VerifyTitle, ActionNames.verifyTitleName);
        actionMappings.put(ActionName.VerifyURL, ActionNames.verifyURLName);
        actionMappings.put(ActionName.VerifyValue, ActionNames.verifyValueName);
        actionMappings.put(ActionName.VerifyValueJS, ActionNames.verifyValueJSName);
        actionMappings.put(ActionName.VerifyVariableValue, ActionNames.verifyVariableValueName);
        actionMappings.put(ActionName.VerifyVariableValueContains, ActionNames.verifyVariableValueContainsName);
        actionMappings.put(ActionName.VerifyVariableValueContainsIgnoreCase, ActionNames.verifyVariableValueContainsIgnoreCaseName);
        actionMappings.put(ActionName.VerifyWidth, ActionNames.verifyWidthName);
        actionMappings.put(ActionName.Wait, ActionNames.waitName);
        actionMappings.put(ActionName.WaitTillCssValueDisplay, ActionNames.waitTillCssValueDisplayName);
        actionMappings.put(ActionName.WaitUntilElementDisplay, ActionNames.waitUntilElementDisplayName);
        actionMappings.put(ActionName.WaitUntilElementNotDisplay, ActionNames.waitUntilElementNotDisplayName);
        actionMappings.put(ActionName.WaitUntil, ActionNames.waitUntilName);
        actionMappings.put(ActionName.WaitUntilAttributeValue, ActionNames.waitUntilAttributeValueName);
        actionMappings.put(ActionName.WaitUntilStyleValue, ActionNames.waitUntilCSSValueName);
        // reporting
        actionMappings.put(ActionName.ReportResultInfo, ActionNames.writeResultInfoName);
        actionMappings.put(ActionName.ReportResultWarn, ActionNames.writeResultWarnName);
        actionMappings.put(ActionName.ReportResultPass, ActionNames.writeResultPassName);
        actionMappings.put(ActionName.ReportResultFail, ActionNames.writeResultFailName);
        // database
        actionMappings.put("RUNDBQUERY", ActionNames.runDBQueryName);
        actionMappings.put("GETROWCOUNT", ActionNames.getRowCountName);
        actionMappings.put("GETCOLUMNCOUNT", ActionNames.getColumnCountName);
        actionMappings.put("DBCREATEQUERY", ActionNames.dbCreateQueryName);
        actionMappings.put("DBSELECTQUERY", ActionNames.dbSelectQueryName);
        actionMappings.put("DBUPDATEQUERY", ActionNames.dbUpdateQueryName);
        actionMappings.put("DBDELETEQUERY", ActionNames.dbDeleteQueryName);
        actionMappings.put("DBINSERTQUERY", ActionNames.dbInsertQueryName);
        actionMappings.put("CONVERTCATSMAPTOJSON", ActionNames.convertCatsMapToJsonName);
        actionMappings.put("MONGOCOUNTDOCUMENTS", ActionNames.mongoCountDocumentsName);
        actionMappings.put("MONGOCREATECOLLECTION", ActionNames.mongoCreateCollectionName);
        actionMappings.put("MONGODELETE", ActionNames.mongoDeleteName);
        actionMappings.put("MONGOINSERT", ActionNames.mongoInsertName);
        actionMappings.put("MONGOSELECT", ActionNames.mongoSelectName);
        actionMappings.put("MONGOUPDATE", ActionNames.mongoUpdateName);
        // mobile web interactions
        actionMappings.put(ActionName.MobileClick, ActionNames.mobileClickName);
        actionMappings.put(ActionName.MobileClickByLinkText, ActionNames.mobileClickByLinkTextName);
        actionMappings.put(ActionName.MobileClickElementByIndex, ActionNames.mobileClickElementByIndexName);
        actionMappings.put(ActionName.MobileClickNClickLink, ActionNames.mobileClickNClickLinkName);
        actionMappings.put(ActionName.MobileCloseApp, ActionNames.mobileCloseAppName);
        actionMappings.put(ActionName.MobileEnterData, ActionNames.mobileEnterDataName);
        actionMappings.put(ActionName.MobileEnterDataByKeypad, ActionNames.mobileEnterDataByKeypadName);
        actionMappings.put(ActionName.MobileEnterPress, ActionNames.mobileEnterPressName);
        actionMappings.put(ActionName.LaunchMobileSite, ActionNames.launchMobileSiteName);
        actionMappings.put(ActionName.MobileLongPress, ActionNames.mobileLongPressName);
        actionMappings.put(ActionName.MobileQuit, ActionNames.mobileQuitName);
        actionMappings.put(ActionName.MobileSelectCheckbox, ActionNames.mobileSelectCheckboxName);
        actionMappings.put(ActionName.MobileSelectElementByIndex, ActionNames.mobileSelectElementByIndexName);
        actionMappings.put(ActionName.MobileSelectElementByValue, ActionNames.mobileSelectElementByValueName);
        actionMappings.put(ActionName.MobileSelectElementByLinkText, ActionNames.mobileSelectElementByLinkTextName);
        actionMappings.put(ActionName.MobileSetValue, ActionNames.mobileSetValueName);
        actionMappings.put(ActionName.MobileSwitchContext, ActionNames.mobileSwitchContextName);
        actionMappings.put(ActionName.MobileTap, ActionNames.mobileTapName);
        actionMappings.put(ActionName.MobileUnSelectCheckbox, ActionNames.mobileUnSelectCheckboxName);
        actionMappings.put(ActionName.MobileVerifyLinkExist, ActionNames.mobileVerifyLinkExistName);
        actionMappings.put(ActionName.MobileVerifyPartialLinkExist, ActionNames.mobileVerifyPartialLinkExistName);
        actionMappings.put(ActionName.MobileVerifyPartTextPresent, ActionNames.mobileVerifyPartTextPresentName);
        actionMappings.put(ActionName.MobileVerifyText, ActionNames.mobileVerifyTextName);
        actionMappings.put(ActionName.MobileVerifyTextExist, ActionNames.mobileVerifyTextExistName);
        actionMappings.put(ActionName.MobileVerifyTextIgnoreCase, ActionNames.mobileVerifyTextIgnoreCaseName);
        actionMappings.put(ActionName.MobileWait, ActionNames.mobileWaitName);
        // FTP
        actionMappings.put("FTPCHECKFILEEXISTS", ((ActionNames.FtpActionNames) null).CHECK_FILE_EXISTS);
        actionMappings.put("FTPCHECKFOLDEREXISTS", ((ActionNames.FtpActionNames) null).CHECK_FOLDER_EXISTS);
        actionMappings.put("FTPDELETEFILE", ((ActionNames.FtpActionNames) null).DELETE_FILE);
        actionMappings.put("FTPDELETEFOLDER", ((ActionNames.FtpActionNames) null).DELETE_FOLDER);
        actionMappings.put("FTPDOWNLOAD", ((ActionNames.FtpActionNames) null).DOWNLOAD);
        actionMappings.put("FTPGETFILEATTRIBUTES", ((ActionNames.FtpActionNames) null).GET_FILE_ATTRIBUTES);
        actionMappings.put("FTPGETFILECHECKSUM", ((ActionNames.FtpActionNames) null).GET_FILE_CHECK_SUM);
        actionMappings.put("FTPGETFILEEXTENSION", ((ActionNames.FtpActionNames) null).GET_FILE_EXTENSION);
        actionMappings.put("FTPGETFILEFORMAT", ((ActionNames.FtpActionNames) null).GET_FILE_FORMAT);
        actionMappings.put("FTPGETFILELASTMODIFIEDDATE", ((ActionNames.FtpActionNames) null).GET_FILE_LAST_MODIFIED_DATE);
        actionMappings.put("FTPGETFILELINECOUNT", ((ActionNames.FtpActionNames) null).GET_FILE_LINE_COUNT);
        actionMappings.put("FTPGETFILEPERMISSIONS", ((ActionNames.FtpActionNames) null).GET_FILE_PERMISSIONS);
        actionMappings.put("FTPGETFILESCOUNTINFOLDER", ((ActionNames.FtpActionNames) null).GET_FILES_COUNT_IN_FOLDER);
        actionMappings.put("FTPGETFILESIZEINBYTES", ((ActionNames.FtpActionNames) null).GET_FILE_SIZE_IN_BYTES);
        actionMappings.put("FTPGETFOLDERATTRIBUTES", ((ActionNames.FtpActionNames) null).GET_FOLDER_ATTRIBUTES);
        actionMappings.put("FTPGETFOLDERLASTMODIFIEDDATE", ((ActionNames.FtpActionNames) null).GET_FOLDER_LAST_MODIFIED_DATE);
        actionMappings.put("FTPGETFOLDERPERMISSIONS", ((ActionNames.FtpActionNames) null).GET_FOLDER_PERMISSIONS);
        actionMappings.put("FTPHASFILEEXECUTEPERMISSION", ((ActionNames.FtpActionNames) null).HAS_FILE_EXECUTE_PERMISSION);
        actionMappings.put("FTPHASFILEREADPERMISSION", ((ActionNames.FtpActionNames) null).HAS_FILE_READ_PERMISSION);
        actionMappings.put("FTPHASFILEWRITEPERMISSION", ((ActionNames.FtpActionNames) null).HAS_FILE_WRITE_PERMISSION);
        actionMappings.put("FTPHASFOLDEREXECUTEPERMISSION", ((ActionNames.FtpActionNames) null).HAS_FOLDER_EXECUTE_PERMISSION);
        actionMappings.put("FTPHASFOLDERREADPERMISSION", ((ActionNames.FtpActionNames) null).HAS_FOLDER_READ_PERMISSION);
        actionMappings.put("FTPHASFOLDERWRITEPERMISSION", ((ActionNames.FtpActionNames) null).HAS_FOLDER_WRITE_PERMISSION);
        actionMappings.put("FTPUPLOAD", ((ActionNames.FtpActionNames) null).UPLOAD);
        // IO
        actionMappings.put("IOCHECKFILEEXISTS", ((ActionNames.IoActionNames) null).CHECK_FILE_EXISTS);
        actionMappings.put("IOCHECKFOLDEREXISTS", ((ActionNames.IoActionNames) null).CHECK_FOLDER_EXISTS);
        actionMappings.put("IOGETFILEATTRIBUTES", ((ActionNames.IoActionNames) null).GET_FILE_ATTRIBUTES);
        actionMappings.put("IOGETFILECHECKSUM", ((ActionNames.IoActionNames) null).GET_FILE_CHECK_SUM);
        actionMappings.put("IOGETFILECREATEDDATE", ((ActionNames.IoActionNames) null).GET_FILE_CREATED_DATE);
        actionMappings.put("IOGETFILEEXTENSION", ((ActionNames.IoActionNames) null).GET_FILE_EXTENSION);
        actionMappings.put("IOGETFILEFORMAT", ((ActionNames.IoActionNames) null).GET_FILE_FORMAT);
        actionMappings.put("IOGETFILELASTACCESSEDDATE", ((ActionNames.IoActionNames) null).GET_FILE_LAST_ACCESSED_DATE);
        actionMappings.put("IOGETFILELINECOUNT", ((ActionNames.IoActionNames) null).GET_FILE_LINE_COUNT);
        actionMappings.put("IOGETFILEPERMISSIONS", ((ActionNames.IoActionNames) null).GET_FILE_PERMISSIONS);
        actionMappings.put("IOGETFILESCOUNTINFOLDER", ((ActionNames.IoActionNames) null).GET_FILES_COUNT_IN_FOLDER);
        actionMappings.put("IOGETFILESIZEINBYTES", ((ActionNames.IoActionNames) null).GET_FILE_SIZE_IN_BYTES);
        actionMappings.put("IOGETFILEUPDATEDDATE", ((ActionNames.IoActionNames) null).GET_FILE_UPDATED_DATE);
        actionMappings.put("IOGETFOLDERCREATEDDATE", ((ActionNames.IoActionNames) null).GET_FOLDER_CREATED_DATE);
        actionMappings.put("IOGETFOLDERLASTACCESSEDDATE", ((ActionNames.IoActionNames) null).GET_FOLDER_LAST_ACCESSED_DATE);
        actionMappings.put("IOGETFOLDERPERMISSIONS", ((ActionNames.IoActionNames) null).GET_FOLDER_PERMISSIONS);
        actionMappings.put("IOGETFOLDERUPDATEDDATE", ((ActionNames.IoActionNames) null).GET_FOLDER_UPDATED_DATE);
        actionMappings.put("IOHASFILEREADACCESS", ((ActionNames.IoActionNames) null).HAS_FILE_READ_ACCESS);
        actionMappings.put("IOHASFILEWRITEACCESS", ((ActionNames.IoActionNames) null).HAS_FILE_WRITE_ACCESS);
        actionMappings.put("IOHASFOLDERREADACCESS", ((ActionNames.IoActionNames) null).HAS_FOLDER_READ_ACCESS);
        actionMappings.put("IOHASFOLDERWRITEACCESS", ((ActionNames.IoActionNames) null).HAS_FOLDER_WRITE_ACCESS);
        actionMappings.put("IOREADFILEASSTRING", ((ActionNames.IoActionNames) null).READ_FILE_AS_STRING);
        actionMappings.put("IOGETWORDCOUNT", ((ActionNames.IoActionNames) null).GET_WORD_COUNT);
        actionMappings.put("IOSAVEFILE", ((ActionNames.IoActionNames) null).SAVE_FILE);
        actionMappings.put("IOSAVEFILEAS", ((ActionNames.IoActionNames) null).SAVE_FILE_AS);
        actionMappings.put("IOGETWORDCOUNTIGNORECASE", ((ActionNames.IoActionNames) null).GET_WORD_COUNT_IGNORE_CASE);
        actionMappings.put("IOGETWORDCOUNTBYREGEXPATTERN", ((ActionNames.IoActionNames) null).GET_WORD_COUNT_BY_REGEX_PATTERN);
        actionMappings.put("IOFINDANDREPLACE", ((ActionNames.IoActionNames) null).FIND_AND_REPLACE);
        actionMappings.put("IOFINDANDREPLACEIGNORECASE", ((ActionNames.IoActionNames) null).FIND_AND_REPLACE_IGNORE_CASE);
        actionMappings.put("IOFINDREGEXPATTERNANDREPLACE", ((ActionNames.IoActionNames) null).FIND_REGEX_PATTERN_AND_REPLACE);
        actionMappings.put("IOREPLACECHARACTERSINSEQUENCE", ((ActionNames.IoActionNames) null).REPLACE_CHARACTERS_IN_SEQUENCE);
        actionMappings.put("IOREPLACECHARACTERSINSEQUENCEIGNORECASE", ((ActionNames.IoActionNames) null).REPLACE_CHARACTERS_IN_SEQUENCE_IGNORE_CASE);
        actionMappings.put("IORENAMEFILEORFOLDER", ((ActionNames.IoActionNames) null).RENAME_FILE_OR_FOLDER);
        actionMappings.put("IOREMOVEWHITESPACECHARACTERSEXCEPTSPACE", ((ActionNames.IoActionNames) null).REMOVE_WHITE_SPACE_CHARACTERS_EXCEPT_SPACE);
        actionMappings.put("IOREMOVEEXTRASPACES", ((ActionNames.IoActionNames) null).REMOVE_EXTRA_SPACES);
        actionMappings.put("IORENAMEFILESINFOLDERBYREGEXPATTERN", ((ActionNames.IoActionNames) null).RENAME_FILES_IN_FOLDER_BY_REGEX_PATTERN);
        actionMappings.put("IOREPLACEWITHOSBASEDLINEBREAK", ((ActionNames.IoActionNames) null).REPLACE_WITH_OS_BASED_LINE_BREAK);
        actionMappings.put("IOFINDBYREGEXANDREPLACEBYGROUP", ((ActionNames.IoActionNames) null).FIND_BY_REGEX_AND_REPLACE_BY_GROUP);

        // json
        actionMappings.put("JSONREPLACEKEYPATHVALUES", ((ActionNames.ServiceNames) null).replaceNodeValuesService);
        actionMappings.put("JSONGETKEYPATHVALUE", ((ActionNames.ServiceNames) null).getNodeValueService);
        actionMappings.put("JSONGETKEYPATHVALUES", ((ActionNames.ServiceNames) null).getNodeValuesService);
        actionMappings.put("JSONGETKEYPATHSVALUE", ((ActionNames.ServiceNames) null).getNodesValueService);
        actionMappings.put("JSONGETARRAYSIZE", ((ActionNames.ServiceNames) null).getNodeChildCountService);
        actionMappings.put("JSONGETARRAYFIRSTINDEX", ((ActionNames.ServiceNames) null).getFirstNodeService);
        actionMappings.put("JSONGETARRAYLASTINDEX", ((ActionNames.ServiceNames) null).getLastNodeService);
        actionMappings.put("JSONGETPATHVALUE", ((ActionNames.ServiceNames) null).getNodesService);
        actionMappings.put("JSONVERIFYKEYPATHCOUNT", ((ActionNames.ServiceNames) null).verifyNodeCountService);
        actionMappings.put("JSONVERIFYKEYPATHEXIST", ((ActionNames.ServiceNames) null).verifyNodeExistService);
        actionMappings.put("JSONVERIFYKEYPATHSEXIST", ((ActionNames.ServiceNames) null).verifyNodesExistService);
        actionMappings.put("JSONVERIFYPATHMAPSIZE", ((ActionNames.ServiceNames) null).verifyNodeSiblingCountService);
        actionMappings.put("JSONVERIFYKEYPATHSVALUE", ((ActionNames.ServiceNames) null).verifyNodesValueService);
        actionMappings.put("JSONVERIFYPATHVALUEISEMPTY", ((ActionNames.ServiceNames) null).verifyNodeValueIsEmptyService);
        actionMappings.put("JSONVERIFYISWELLFORMATED", ((ActionNames.ServiceNames) null).verifyIsWellFormedService);
        // These four JSON steps take their targets from JsonActionNames rather than ServiceNames,
        // so they have no XML counterpart in this table.
        actionMappings.put("JSONGETPARENTPATHVALUE", ((ActionNames.JsonActionNames) null).jsonParentNodes);
        actionMappings.put("JSONGETPARENTPATHBYVALUECONTAINS", ((ActionNames.JsonActionNames) null).jsonParentNodesByValueContains);
        actionMappings.put("JSONGETVALUEDATATYPE", ((ActionNames.JsonActionNames) null).jsonValueDataType);
        actionMappings.put("JSONVERIFYVALUEDATATYPE", ((ActionNames.JsonActionNames) null).verifyJsonValueDataType);

        // MQ
        actionMappings.put("MQ.CHECKQUEUEEXISTS", ((ActionNames.MqActionNames) null).mqQueueExists);
        actionMappings.put("MQ.CHECKVALUEINMQMESSAGE", ((ActionNames.MqActionNames) null).mqValueInMessage);
        actionMappings.put("MQ.GETALLMQXMLMESSAGES", ((ActionNames.MqActionNames) null).mqAllXmlMessages);
        actionMappings.put("MQ.GETMQMESSAGEWITHXMLNODEVALUE", ((ActionNames.MqActionNames) null).mqMessageByXmlNodeValue);
        actionMappings.put("MQ.GETQUEUEDEPTH", ((ActionNames.MqActionNames) null).mqQueueDepth);

        // NFS
        actionMappings.put("NFSCHECKFILEEXISTS", ((ActionNames.NfsActionNames) null).CHECK_FILE_EXISTS);
        actionMappings.put("NFSCHECKFOLDEREXISTS", ((ActionNames.NfsActionNames) null).CHECK_FOLDER_EXISTS);
        actionMappings.put("NFSCOPYFILE", ((ActionNames.NfsActionNames) null).COPY_FILE);
        actionMappings.put("NFSCREATEFILE", ((ActionNames.NfsActionNames) null).CREATE_FILE);
        actionMappings.put("NFSCREATENEWEMPTYFILE", ((ActionNames.NfsActionNames) null).CREATE_NEW_EMPTY_FILE);
        actionMappings.put("NFSCREATENEWFOLDER", ((ActionNames.NfsActionNames) null).CREATE_NEW_FOLDER);
        actionMappings.put("NFSDELETEFILE", ((ActionNames.NfsActionNames) null).DELETE_FILE);
        actionMappings.put("NFSDELETEFOLDER", ((ActionNames.NfsActionNames) null).DELETE_FOLDER);
        // Member names are not uniform across these nested classes. NFS uses GET_FILE_CHECKSUM,
        // while the FTP, IO and SFTP groups use GET_FILE_CHECK_SUM. NFS also offers created-time
        // and hidden-flag steps that the other groups do not, so a member name cannot be assumed
        // to exist in a sibling class.
        actionMappings.put("NFSGETFILECHECKSUM", ((ActionNames.NfsActionNames) null).GET_FILE_CHECKSUM);
        actionMappings.put("NFSGETFILECREATEDTIME", ((ActionNames.NfsActionNames) null).GET_FILE_CREATED_TIME);
        actionMappings.put("NFSGETFILELASTMODIFIEDDATE", ((ActionNames.NfsActionNames) null).GET_FILE_LAST_MODIFIED_DATE);
        actionMappings.put("NFSGETFOLDERCREATEDTIME", ((ActionNames.NfsActionNames) null).GET_FOLDER_CREATED_TIME);
        actionMappings.put("NFSGETFOLDERLASTMODIFIEDDATE", ((ActionNames.NfsActionNames) null).GET_FOLDER_LAST_MODIFIED_DATE);
        actionMappings.put("NFSHASFILEREADACCESS", ((ActionNames.NfsActionNames) null).HAS_FILE_READ_ACCESS);
        actionMappings.put("NFSHASFILEWRITEACCESS", ((ActionNames.NfsActionNames) null).HAS_FILE_WRITE_ACCESS);
        actionMappings.put("NFSHASFOLDERREADACCESS", ((ActionNames.NfsActionNames) null).HAS_FOLDER_READ_ACCESS);
        actionMappings.put("NFSHASFOLDERWRITEACCESS", ((ActionNames.NfsActionNames) null).HAS_FOLDER_WRITE_ACCESS);
        actionMappings.put("NFSISFILEHIDDEN", ((ActionNames.NfsActionNames) null).IS_FILE_HIDDEN);
        actionMappings.put("NFSISFOLDERHIDDEN", ((ActionNames.NfsActionNames) null).IS_FOLDER_HIDDEN);
        actionMappings.put("NFSREADFILEASSTRING", ((ActionNames.NfsActionNames) null).READ_FILE_AS_STRING);

        // SFTP
        actionMappings.put("SFTPCHECKFILEEXISTS", ((ActionNames.SftpActionNames) null).CHECK_FILE_EXISTS);
        actionMappings.put("SFTPCHECKFOLDEREXISTS", ((ActionNames.SftpActionNames) null).CHECK_FOLDER_EXISTS);
        actionMappings.put("SFTPDELETEFILE", ((ActionNames.SftpActionNames) null).DELETE_FILE);
        actionMappings.put("SFTPDELETEFOLDER", ((ActionNames.SftpActionNames) null).DELETE_FOLDER);
        actionMappings.put("SFTPDOWNLOAD", ((ActionNames.SftpActionNames) null).DOWNLOAD);
        actionMappings.put("SFTPGETFILEATTRIBUTES", ((ActionNames.SftpActionNames) null).GET_FILE_ATTRIBUTES);
        actionMappings.put("SFTPGETFILECHECKSUM", ((ActionNames.SftpActionNames) null).GET_FILE_CHECK_SUM);
        actionMappings.put("SFTPGETFILEEXTENSION", ((ActionNames.SftpActionNames) null).GET_FILE_EXTENSION);
        actionMappings.put("SFTPGETFILEFORMAT", ((ActionNames.SftpActionNames) null).GET_FILE_FORMAT);
        actionMappings.put("SFTPGETFILELASTMODIFIEDDATE", ((ActionNames.SftpActionNames) null).GET_FILE_LAST_MODIFIED_DATE);
        actionMappings.put("SFTPGETFILELINECOUNT", ((ActionNames.SftpActionNames) null).GET_FILE_LINE_COUNT);
        actionMappings.put("SFTPGETFILEPERMISSIONS", ((ActionNames.SftpActionNames) null).GET_FILE_PERMISSIONS);
        actionMappings.put("SFTPGETFILESCOUNTINFOLDER", ((ActionNames.SftpActionNames) null).GET_FILES_COUNT_IN_FOLDER);
        actionMappings.put("SFTPGETFILESIZEINBYTES", ((ActionNames.SftpActionNames) null).GET_FILE_SIZE_IN_BYTES);
        actionMappings.put("SFTPGETFOLDERATTRIBUTES", ((ActionNames.SftpActionNames) null).GET_FOLDER_ATTRIBUTES);
        actionMappings.put("SFTPGETFOLDERLASTMODIFIEDDATE", ((ActionNames.SftpActionNames) null).GET_FOLDER_LAST_MODIFIED_DATE);
        actionMappings.put("SFTPGETFOLDERPERMISSIONS", ((ActionNames.SftpActionNames) null).GET_FOLDER_PERMISSIONS);
        actionMappings.put("SFTPHASFILEEXECUTEPERMISSION", ((ActionNames.SftpActionNames) null).HAS_FILE_EXECUTE_PERMISSION);
        actionMappings.put("SFTPHASFILEREADPERMISSION", ((ActionNames.SftpActionNames) null).HAS_FILE_READ_PERMISSION);
        actionMappings.put("SFTPHASFILEWRITEPERMISSION", ((ActionNames.SftpActionNames) null).HAS_FILE_WRITE_PERMISSION);
        actionMappings.put("SFTPHASFOLDEREXECUTEPERMISSION", ((ActionNames.SftpActionNames) null).HAS_FOLDER_EXECUTE_PERMISSION);
        actionMappings.put("SFTPHASFOLDERREADPERMISSION", ((ActionNames.SftpActionNames) null).HAS_FOLDER_READ_PERMISSION);
        actionMappings.put("SFTPHASFOLDERWRITEPERMISSION", ((ActionNames.SftpActionNames) null).HAS_FOLDER_WRITE_PERMISSION);
        actionMappings.put("SFTPUPLOAD", ((ActionNames.SftpActionNames) null).UPLOAD);

        // XML ACTIONS
        actionMappings.put(ActionName.GetFile, ((ActionNames.ServiceNames) null).getFileService);
        actionMappings.put("GETNODEATTRIBUTEVALUE", ((ActionNames.ServiceNames) null).getNodeAttributeValueService);
        actionMappings.put("XMLREPLACENODEATTRIBUTEVALUES", ((ActionNames.ServiceNames) null).replaceNodeAttributeValuesService);
        // The same value is stored under JSONREPLACEKEYPATHVALUES. The same pairing holds for the
        // get, count, exist, sibling-count, value, empty and well-formed entries below. Handler
        // changes behind these names affect both formats.
        actionMappings.put("XMLREPLACENODEVALUES", ((ActionNames.ServiceNames) null).replaceNodeValuesService);
        actionMappings.put("XMLGETNODEVALUE", ((ActionNames.ServiceNames) null).getNodeValueService);
        actionMappings.put("XMLGETNODEVALUES", ((ActionNames.ServiceNames) null).getNodeValuesService);
        actionMappings.put("XMLGETNODESVALUE", ((ActionNames.ServiceNames) null).getNodesValueService);
        actionMappings.put("XMLGETNODECHILDCOUNT", ((ActionNames.ServiceNames) null).getNodeChildCountService);
        actionMappings.put("XMLGETFIRSTNODE", ((ActionNames.ServiceNames) null).getFirstNodeService);
        actionMappings.put("XMLGETLASTNODE", ((ActionNames.ServiceNames) null).getLastNodeService);
        actionMappings.put("XMLGETNODES", ((ActionNames.ServiceNames) null).getNodesService);
        actionMappings.put("XMLVERIFYNODEATTRIBUTEVALUEISEMPTY", ((ActionNames.ServiceNames) null).verifyNodeAttributeValueIsEmptyService);
        actionMappings.put("XMLVERIFYHASCHILDNODES", ((ActionNames.ServiceNames) null).verifyHasChildNodesService);
        actionMappings.put("XMLVERIFYNODEATTRIBUTEEXIST", ((ActionNames.ServiceNames) null).verifyNodeAttributeExistService);
        actionMappings.put("XMLVERIFYNODEATTRIBUTEVALUE", ((ActionNames.ServiceNames) null).verifyNodeAttributeValueService);
        actionMappings.put("XMLVERIFYNODECOUNT", ((ActionNames.ServiceNames) null).verifyNodeCountService);
        actionMappings.put("XMLVERIFYNODEEXIST", ((ActionNames.ServiceNames) null).verifyNodeExistService);
        actionMappings.put("XMLVERIFYNODESEXIST", ((ActionNames.ServiceNames) null).verifyNodesExistService);
        actionMappings.put("XMLVERIFYNODESIBLINGCOUNT", ((ActionNames.ServiceNames) null).verifyNodeSiblingCountService);
        actionMappings.put("XMLVERIFYNODESVALUE", ((ActionNames.ServiceNames) null).verifyNodesValueService);
        actionMappings.put("XMLVERIFYNODEVALUEISEMPTY", ((ActionNames.ServiceNames) null).verifyNodeValueIsEmptyService);
        actionMappings.put("XMLVERIFYPARENTNODENAME", ((ActionNames.ServiceNames) null).verifyParentNodeNameService);
        actionMappings.put("XMLVERIFYISWELLFORMATED", ((ActionNames.ServiceNames) null).verifyIsWellFormedService);
        actionMappings.put("XMLVERIFYSCHEMACOMPLIANT", ((ActionNames.XmlActionNames) null).xmlSchemaCompliant);

        // ARRAY
        actionMappings.put("ARRAYGETDATATYPE", ActionNames.ArrayActionNames.GET_ARRAY_DATA_TYPE);
        // ArrayActionNames members are read through the class name instead of a null cast. Both
        // forms read the same static field, and neither involves an instance.
        actionMappings.put("ARRAYGETDATATYPEBYINDEX", ActionNames.ArrayActionNames.GET_ARRAY_DATA_TYPE_BY_INDEX);
        actionMappings.put("ARRAYGETDISTINCTVALUES", ActionNames.ArrayActionNames.GET_ARRAY_DISTINCT_VALUES);
        actionMappings.put("ARRAYGETLASTINDEXVALUE", ActionNames.ArrayActionNames.GET_ARRAY_LAST_INDEX_VALUE);
        actionMappings.put("ARRAYGETMERGED", ActionNames.ArrayActionNames.GET_ARRAY_MERGED);
        actionMappings.put("ARRAYGETREVERSEORDER", ActionNames.ArrayActionNames.GET_ARRAY_REVERSE_ORDER);
        actionMappings.put("ARRAYGETROTATED", ActionNames.ArrayActionNames.GET_ARRAY_ROTATED);
        actionMappings.put("ARRAYGETSIZE", ActionNames.ArrayActionNames.GET_ARRAY_SIZE);
        actionMappings.put("ARRAYGETSORTED", ActionNames.ArrayActionNames.GET_ARRAY_SORTED);
        actionMappings.put("ARRAYGETVALCOUNTBYVALUE", ActionNames.ArrayActionNames.GET_ARRAY_VAL_COUNT_BY_VALUE);
        actionMappings.put("ARRAYGETVALUEBYINDEX", ActionNames.ArrayActionNames.GET_ARRAY_VALUE_BY_INDEX);
        actionMappings.put("ARRAYREPLACEVALUEBYINDEX", ActionNames.ArrayActionNames.REPLACE_ARRAY_VALUE_BY_INDEX);
        actionMappings.put("ARRAYVERIFYCOMPARISON", ActionNames.ArrayActionNames.VERIFY_ARRAY_COMPARISON);
        actionMappings.put("ARRAYVERIFYDIMENSIONS", ActionNames.ArrayActionNames.VERIFY_ARRAY_DIMENSIONS);
        actionMappings.put("ARRAYVERIFYDUPLICATESEXIST", ActionNames.ArrayActionNames.VERIFY_ARRAY_DUPLICATES_EXIST);
        actionMappings.put("ARRAYVERIFYDUPLICATEVALUECOUNT", ActionNames.ArrayActionNames.VERIFY_ARRAY_DUPLICATE_VALUE_COUNT);
        actionMappings.put("ARRAYVERIFYISEMPTY", ActionNames.ArrayActionNames.VERIFY_ARRAY_IS_EMPTY);
        actionMappings.put("ARRAYJAVASCRIPTOPERATIONS", ActionNames.ArrayActionNames.VERIFY_JAVASCRIPT_ARRAY_OPERATIONS);
        actionMappings.put("ARRAYVERIFYSIZE", ActionNames.ArrayActionNames.VERIFY_ARRAY_SIZE);
        actionMappings.put("ARRAYVERIFYVALUEBYINDEX", ActionNames.ArrayActionNames.VERIFY_ARRAY_VALUE_BY_INDEX);
        actionMappings.put("ARRAYVERIFYVALUEDATATYPEBYINDEX", ActionNames.ArrayActionNames.VERIFY_ARRAY_VALUE_DATA_TYPE_BY_INDEX);
        actionMappings.put("ARRAYVERIFYVALUESEXIST", ActionNames.ArrayActionNames.VERIFY_ARRAY_VALUES_EXIST);
        actionMappings.put("ARRAYVERIFYDATATYPE", ActionNames.ArrayActionNames.VERIFY_ARRAY_DATA_TYPE);
        actionMappings.put("ARRAYGETFIRSTINDEXVALUE", ActionNames.ArrayActionNames.GET_ARRAY_FIRST_INDEX_VALUE);

        actionMappings.put("SOAPREQUEST", ((ActionNames.SoapActionNames) null).soapRequest); // SOAPREQUEST
        actionMappings.put("SOAPGETFAULTSTRING", ((ActionNames.SoapActionNames) null).soapFaultString); // SOAPGETFAULTSTRING
        actionMappings.put("SOAPGETFAULTCODE", ((ActionNames.SoapActionNames) null).soapFaultCode); // SOAPGETFAULTCODE
        // Each HTTP verb has its own key and RestActionNames member. Adding a verb needs both a
        // new key here and a new member there.
        actionMappings.put("RESTGET", ((ActionNames.RestActionNames) null).restGet);
        actionMappings.put("RESTPOST", ((ActionNames.RestActionNames) null).restPost);
        actionMappings.put("RESTPUT", ((ActionNames.RestActionNames) null).restPut);
        actionMappings.put("RESTPATCH", ((ActionNames.RestActionNames) null).restPatch);
        actionMappings.put("RESTDELETE", ((ActionNames.RestActionNames) null).restDelete);
        actionMappings.put("APPACTIVATE", "_apps" + AppActivate.class.getSimpleName());
        // apps common actions
        actionMappings.put("APPACTIVATE", ((ActionNames.AppCommonActionNames) null).ACTIVATE_ACTION);
        actionMappings.put("APPCLEAR", ((ActionNames.AppCommonActionNames) null).CLEAR_ACTION);
        actionMappings.put("APPCLICK", ((ActionNames.AppCommonActionNames) null).CLICK_ACTION);
        actionMappings.put("APPCLOSE", ((ActionNames.AppCommonActionNames) null).CLOSE_ACTION);
        actionMappings.put("APPDOUBLETAPONELEMENT", ((ActionNames.AppCommonActionNames) null).DOUBLE_TAP_ELEMENT_ACTION);
        actionMappings.put("APPDOUBLETAPONSCREEN", ((ActionNames.AppCommonActionNames) null).DOUBLE_TAP_SCREEN_ACTION);
        actionMappings.put("APPINSTALL", ((ActionNames.AppCommonActionNames) null).INSTALL_ACTION);
        actionMappings.put("APPLAUNCH", ((ActionNames.AppCommonActionNames) null).LAUNCH_ACTION);
        actionMappings.put("APPLONGPRESSONELEMENT", ((ActionNames.AppCommonActionNames) null).LONG_PRESS_ELEMENT_ACTION);
        actionMappings.put("APPLONGPRESSONSCREEN", ((ActionNames.AppCommonActionNames) null).LONG_PRESS_SCREEN_ACTION);
        actionMappings.put("APPPRESSONELEMENT", ((ActionNames.AppCommonActionNames) null).PRESS_ELEMENT_ACTION);
        actionMappings.put("APPPRESSONSCREEN", ((ActionNames.AppCommonActionNames) null).PRESS_SCREEN_ACTION);
        actionMappings.put("APPQUIT", ((ActionNames.AppCommonActionNames) null).QUIT_ACTION);
        actionMappings.put("APPREMOVE", ((ActionNames.AppCommonActionNames) null).REMOVE_ACTION);
        actionMappings.put("APPRESET", ((ActionNames.AppCommonActionNames) null).RESET_ACTION);
        actionMappings.put("APPSENDKEYS", ((ActionNames.AppCommonActionNames) null).SEND_KEYS_ACTION);
        actionMappings.put("APPSETATTRIBUTEVARIABLE", ((ActionNames.AppCommonActionNames) null).SET_ATTRIBUTE_VARIABLE_ACTION);
        actionMappings.put("APPSETVARIABLE", ((ActionNames.AppCommonActionNames) null).SET_VARIABLE_ACTION);
        actionMappings.put("APPSUBMIT", ((ActionNames.AppCommonActionNames) null).SUBMIT_ACTION);
        actionMappings.put("APPSWIPEDOWN", ((ActionNames.AppCommonActionNames) null).SWIPE_DOWN_ACTION);
        actionMappings.put("APPSWIPELEFT", ((ActionNames.AppCommonActionNames) null).SWIPE_LEFT_ACTION);
        actionMappings.put("APPSWIPERIGHT", ((ActionNames.AppCommonActionNames) null).SWIPE_RIGHT_ACTION);
        actionMappings.put("APPSWIPEUP", ((ActionNames.AppCommonActionNames) null).SWIPE_UP_ACTION);
        actionMappings.put("APPSWITCHORIENTATION", ((ActionNames.AppCommonActionNames) null).SWITCH_ORIENTATION_ACTION);
        actionMappings.put("APPTAPONELEMENT", ((ActionNames.AppCommonActionNames) null).TAP_ELEMENT_ACTION);
        actionMappings.put("APPTAPONSCREEN", ((ActionNames.AppCommonActionNames) null).TAP_SCREEN_ACTION);
        actionMappings.put("APPTERMINATE", ((ActionNames.AppCommonActionNames) null).TERMINATE_ACTION);
        actionMappings.put("APPVERIFYAPPINSTALLED", ((ActionNames.AppCommonActionNames) null).VERIFY_APP_INSTALLED_ACTION);
        actionMappings.put("APPVERIFYAPPSTATE", ((ActionNames.AppCommonActionNames) null).VERIFY_APP_STATE_ACTION);
        actionMappings.put("APPVERIFYATTRIBUTE", ((ActionNames.AppCommonActionNames) null).VERIFY_ATTRIBUTE_ACTION);
        actionMappings.put("APPVERIFYDEVICELOCKSTATUS", ((ActionNames.AppCommonActionNames) null).VERIFY_DEVICE_LOCK_STATUS_ACTION);
        actionMappings.put("APPVERIFYISBROWSER", ((ActionNames.AppCommonActionNames) null).VERIFY_IS_BROWSER_ACTION);
        actionMappings.put("APPVERIFYISDISPLAYED", ((ActionNames.AppCommonActionNames) null).VERIFY_IS_DISPLAYED_ACTION);
        actionMappings.put("APPVERIFYISENABLED", ((ActionNames.AppCommonActionNames) null).VERIFY_IS_ENABLED_ACTION);
        actionMappings.put("APPVERIFYISSELECTED", ((ActionNames.AppCommonActionNames) null).VERIFY_IS_SELECTED_ACTION);
        actionMappings.put("APPVERIFYTEXT", ((ActionNames.AppCommonActionNames) null).VERIFY_TEXT_ACTION);

        // SIKULI ACTIONS
        actionMappings.put("SKCLICK", ((ActionNames.SkActionNames) null).skClick);
        actionMappings.put("SKDOUBLECLICK", ((ActionNames.SkActionNames) null).skDoubleClick);
        actionMappings.put("SKDRAGANDDROP", ((ActionNames.SkActionNames) null).skDragAndDrop);
        actionMappings.put("SKKEYPRESS", ((ActionNames.SkActionNames) null).skKeyPress);
        actionMappings.put("SKKEYTYPE", ((ActionNames.SkActionNames) null).skKeyType);
        actionMappings.put("SKMOUSECLICK", ((ActionNames.SkActionNames) null).skMouseClick);
        actionMappings.put("SKMOUSEMOVE", ((ActionNames.SkActionNames) null).skMouseMove);
        actionMappings.put("SKMOUSEWHEEL", ((ActionNames.SkActionNames) null).skMouseWheel);
        actionMappings.put("SKVERIFYTEXTEQUALS", ((ActionNames.SkActionNames) null).skVerifyTextEquals);
        actionMappings.put("SKVERIFYTARGETEXIST", ((ActionNames.SkActionNames) null).skVerifyTargetExist);
        actionMappings.put("SKVERIFYTEXTCONTAINS", ((ActionNames.SkActionNames) null).skVerifyTextContains);

        // WINDOWS ACTIONS
        actionMappings.put("WINACTIVATE", ((ActionNames.WinActionNames) null).winActivate);
        actionMappings.put("WINCLOSE", ((ActionNames.WinActionNames) null).winClose);
        actionMappings.put("WINCONTROLCHECK", ((ActionNames.WinActionNames) null).winControlCheck);
        actionMappings.put("WINCONTROLCLICK", ((ActionNames.WinActionNames) null).winControlClick);
        actionMappings.put("WINCONTROLSELECTLISTBOX", ((ActionNames.WinActionNames) null).winControlSelectListBox);
        actionMappings.put("WINCONTROLSWITCHTAB", ((ActionNames.WinActionNames) null).winControlSwitchTab);
        actionMappings.put("WINCONTROLTYPE", ((ActionNames.WinActionNames) null).winControlType);
        actionMappings.put("WINCONTROLTYPESPECIAL", ((ActionNames.WinActionNames) null).winControlTypeSpecial);
        actionMappings.put("WINCONTROLUNCHECK", ((ActionNames.WinActionNames) null).winControlUnCheck);
        actionMappings.put("WINGETCONTROLCURRENTLINE", ((ActionNames.WinActionNames) null).winGetControlCurrentLine);
        actionMappings.put("WINGETCONTROLEDITBOXTEXT", ((ActionNames.WinActionNames) null).winGetControlEditBoxText);
        actionMappings.put("WINGETCONTROLLINECOUNT", ((ActionNames.WinActionNames) null).winGetControlLineCount);
        actionMappings.put("WINGETCONTROLLINETEXT", ((ActionNames.WinActionNames) null).winGetControlLineText);
        actionMappings.put("WINGETCONTROLLISTBOXSELECTEDITEM", ((ActionNames.WinActionNames) null).winGetControlListBoxSelectedItem);
        actionMappings.put("WINGETLISTVIEWCOLUMNCOUNT", ((ActionNames.WinActionNames) null).winGetListViewColumnCount);
        actionMappings.put("WINGETLISTVIEWFIRSTSELINDEX", ((ActionNames.WinActionNames) null).winGetListViewFirstSelIndex);
        actionMappings.put("WINGETLISTVIEWITEMSCOUNT", ((ActionNames.WinActionNames) null).winGetListViewItemsCount);
        actionMappings.put("WINGETLISTVIEWITEMSTEXT", ((ActionNames.WinActionNames) null).winGetListViewItemsText);
        actionMappings.put("WINGETLISTVIEWSELECTCOUNT", ((ActionNames.WinActionNames) null).winGetListViewSelectCount);
        actionMappings.put("WINGETTREEVIEWITEMCOUNT", ((ActionNames.WinActionNames) null).winGetTreeViewItemCount);
        actionMappings.put("WINKILL", ((ActionNames.WinActionNames) null).winKill);
        actionMappings.put("WINLISTVIEWDESELECT", ((ActionNames.WinActionNames) null).winListViewDeSelect);
        actionMappings.put("WINLISTVIEWSELECT", ((ActionNames.WinActionNames) null).winListViewSelect);
        actionMappings.put("WINPRINTLIST", ((ActionNames.WinActionNames) null).winPrintList);
        actionMappings.put("WINPROCESSCLOSE", ((ActionNames.WinActionNames) null).winProcessClose);
        actionMappings.put("WINPROCESSCLOSEALL", ((ActionNames.WinActionNames) null).winProcessCloseAll);
        actionMappings.put("WINRUN", ((ActionNames.WinActionNames) null).winRun);
        actionMappings.put("WINRUNANDWAIT", ((ActionNames.WinActionNames) null).winRunAndWait);
        actionMappings.put("WINSELECTMENUITEM", ((ActionNames.WinActionNames) null).winSelectMenuItem);
        actionMappings.put("WINSETWINDOWSTATE", ((ActionNames.WinActionNames) null).winSetWindowState);
        actionMappings.put("WINTREEVIEWCHECK", ((ActionNames.WinActionNames) null).winTreeViewCheck);
        actionMappings.put("WINTREEVIEWCOLLAPSE", ((ActionNames.WinActionNames) null).winTreeViewCollapse);
        actionMappings.put("WINTREEVIEWEXPAND", ((ActionNames.WinActionNames) null).winTreeViewExpand);
        actionMappings.put("WINTREEVIEWSELECT", ((ActionNames.WinActionNames) null).winTreeViewSelect);
        actionMappings.put("WINTREEVIEWUNCHECK", ((ActionNames.WinActionNames) null).winTreeViewUnCheck);
        actionMappings.put("WINVERIFYCONTROLCHECKED", ((ActionNames.WinActionNames) null).winVerifyControlChecked);
        actionMappings.put("WINVERIFYCONTROLDISABLED", ((ActionNames.WinActionNames) null).winVerifyControlDisabled);
        actionMappings.put("WINVERIFYCONTROLEDITBOXTEXT", ((ActionNames.WinActionNames) null).winVerifyControlEditBoxText);
        actionMappings.put("WINVERIFYCONTROLENABLED", ((ActionNames.WinActionNames) null).winVerifyControlEnabled);
        actionMappings.put("WINVERIFYCONTROLUNCHECKED", ((ActionNames.WinActionNames) null).winVerifyControlUnChecked);
        actionMappings.put("WINVERIFYLISTVIEWITEMSEXIST", ((ActionNames.WinActionNames) null).winVerifyListViewItemsExist);
        actionMappings.put("WINVERIFYPROCESSEXISTS", ((ActionNames.WinActionNames) null).winVerifyProcessExists);
        actionMappings.put("WINVERIFYTREEVIEWEXISTS", ((ActionNames.WinActionNames) null).winVerifyTreeViewExists);
        actionMappings.put("WINVERIFYTREEVIEWISCHECKED", ((ActionNames.WinActionNames) null).winVerifyTreeViewIsChecked);
        actionMappings.put("WINVERIFYTREEVIEWISUNCHECKED", ((ActionNames.WinActionNames) null).winVerifyTreeViewIsUnChecked);
        actionMappings.put("WINVERIFYWINDOWEXIST", ((ActionNames.WinActionNames) null).winVerifyWindowExist);
        actionMappings.put("WINWAIT", ((ActionNames.WinActionNames) null).winWait);
        actionMappings.put("WINWAITFORPROCESSTOCLOSE", ((ActionNames.WinActionNames) null).winWaitForProcessToClose);
        actionMappings.put("WINWAITFORPROCESSTOEXIST", ((ActionNames.WinActionNames) null).winWaitForProcessToExist);
        actionMappings.put("WINGETCONTROLHEIGHT", ((ActionNames.WinActionNames) null).winGetControlHeight);
        actionMappings.put("WINGETCONTROLLOCATION", ((ActionNames.WinActionNames) null).winGetControlLocation);
        actionMappings.put("WINGETCONTROLPOSX", ((ActionNames.WinActionNames) null).winGetControlPosX);
        actionMappings.put("WINGETCONTROLPOSY", ((ActionNames.WinActionNames) null).winGetControlPosY);
        actionMappings.put("WINGETCONTROLRECT", ((ActionNames.WinActionNames) null).winGetControlRect);
        actionMappings.put("WINGETCONTROLSIZE", ((ActionNames.WinActionNames) null).winGetControlSize);
        actionMappings.put("WINGETCONTROLTEXT", ((ActionNames.WinActionNames) null).winGetControlText);
        actionMappings.put("WINGETCONTROLWIDTH", ((ActionNames.WinActionNames) null).winGetControlWidth);
        actionMappings.put("WINGETWINDOWHEIGHT", ((ActionNames.WinActionNames) null).winGetWindowHeight);
        actionMappings.put("WINGETWINDOWLOCATION", ((ActionNames.WinActionNames) null).winGetWindowLocation);
        actionMappings.put("WINGETWINDOWPOSX", ((ActionNames.WinActionNames) null).winGetWindowPosX);
        actionMappings.put("WINGETWINDOWPOSY", ((ActionNames.WinActionNames) null).winGetWindowPosY);
        actionMappings.put("WINGETWINDOWRECT", ((ActionNames.WinActionNames) null).winGetWindowRect);
        actionMappings.put("WINGETWINDOWSIZE", ((ActionNames.WinActionNames) null).winGetWindowSize);
        actionMappings.put("WINGETWINDOWWIDTH", ((ActionNames.WinActionNames) null).winGetWindowWidth);
        actionMappings.put("WINVERIFYCONTROLEDITBOXREGEXTEXT", ((ActionNames.WinActionNames) null).winVerifyControlEditBoxRegexText);
        actionMappings.put("WINVERIFYCONTROLREGEXTEXT", ((ActionNames.WinActionNames) null).winVerifyControlRegexText);
        actionMappings.put("WINVERIFYCONTROLTEXT", ((ActionNames.WinActionNames) null).winVerifyControlText);

        // legacy aliases of the actions above

        actionMappings.put("DELETECOOKIES", ((ActionNames.CookieActionNames) null).cookiesDelete);
        // Each legacy alias reuses the value of a current action and has no handler of its own.
        // For example, DELETECOOKIES and COOKIESDELETE both resolve to
        // CookieActionNames.cookiesDelete. Removing an alias only breaks scripts that use the old
        // wording. Changing the shared target changes the old and the new name together.
        actionMappings.put("CHECKINDEXLINKEXIST", ActionNames.verifyLinkTextByIndexName);
        actionMappings.put("CHECKLINKEXIST", ActionNames.verifyLinkExistName);
        actionMappings.put("CHECKPARTIALINDEXLINKEXIST", ActionNames.verifyPartialLinkTextAtIndexExistName);
        actionMappings.put("CHECKPARTIALLINKEXIST", ActionNames.verifyPartialLinkTextExistName);
        actionMappings.put("CHECKTEXTEXIST", ActionNames.verifyTextExistName);
        actionMappings.put("VALIDATECSSVALUE", ActionNames.verifyCSSValueName);
        actionMappings.put("VALIDATEELEMENTTEXTSIZE", ActionNames.verifyElementTextLengthName);
        actionMappings.put("VALIDATEELEMENTVALUESIZE", ActionNames.verifyElementValueLengthName);
        actionMappings.put("VALIDATEEXACTTEXTPRESENT", ActionNames.verifyTextName);
        actionMappings.put("VALIDATEPARTTEXTPRESENT", ActionNames.verifyPartTextPresentName);
        actionMappings.put("VALIDATEPRODUCTONSEARCH", ActionNames.verifyTextIgnoreCaseName);
        actionMappings.put("VALIDATERESULTSEARCH", ActionNames.verifyPartTextPresentName);
        actionMappings.put("VALIDATETEXT", ActionNames.verifyTextName);
        actionMappings.put("VALIDATETEXTIGNORECASE", ActionNames.verifyTextIgnoreCaseName);
        actionMappings.put("VALIDATETEXTNOTEXPECTED", ActionNames.verifyTextNotAsExpectedName);
        actionMappings.put("VALIDATETITLE", ActionNames.verifyTitleName);
        actionMappings.put("VERIFYLINKDISPLAYED", ActionNames.verifyLinkExistName);
        // An alias's wording need not describe its target. This key resolves to the same handler
        // as VerifyElementsCount, so it behaves exactly as that action does.
        actionMappings.put("GETELEMENTSIZE", ActionNames.verifyElementsCountName);
        actionMappings.put("GETELEMENTVALUESIZE", ActionNames.verifyElementValueLengthName);
        // This key resolves to the handler behind VerifyTextIgnoreCase.
        actionMappings.put("GETTEXTFROMELEMENT", ActionNames.verifyTextIgnoreCaseName);
        actionMappings.put("VERIFYIMAGESRC", ActionNames.verifyImageSrcExistName);
        // This alias resolves to the same screenCaptureName target as the ScreenCapture entry, not
        // to a mobile-specific name.
        actionMappings.put("MOBILECAPTURESCREEN", ActionNames.screenCaptureName);
        actionMappings.put("MOBILECHECKLINKEXIST", ActionNames.mobileVerifyLinkExistName);
        actionMappings.put("MOBILECHECKPARTIALLINKEXIST", ActionNames.mobileVerifyPartialLinkExistName);
        actionMappings.put("MOBILECHECKTEXTEXIST", ActionNames.mobileVerifyTextExistName);
        actionMappings.put("MOBILECLICKBYKBENTER", ActionNames.mobileEnterPressName);
        actionMappings.put("MOBILEVALIDATEPARTTEXTPRESENT", ActionNames.mobileVerifyPartTextPresentName);
        actionMappings.put("MOBILEVALIDATETEXTIGNORECASE", ActionNames.mobileVerifyTextIgnoreCaseName);
        actionMappings.put("MOBILEVALIDATETEXTPRESENT", ActionNames.mobileVerifyTextName);

        // SWING ACTIONS
        actionMappings.put("SWINGAPPLOCATECOMPONENT", ((ActionNames.SwingActionNames) null).swingAppLocateComponent);
        actionMappings.put("SWINGAPPPRESSKEYBOARDCOMBO", ((ActionNames.SwingActionNames) null).swingAppPressKeyboardCombo);
        actionMappings.put("SWINGAPPSTART", ((ActionNames.SwingActionNames) null).swingAppStart);
        actionMappings.put("SWINGAPPWAITCOMPONENTDISAPPEAR", ((ActionNames.SwingActionNames) null).swingAppWaitComponentDisappear);
        actionMappings.put("SWINGBUTTONCLICK", ((ActionNames.SwingActionNames) null).swingButtonClick);
        actionMappings.put("SWINGCHECKBOXTOGGLESTATE", ((ActionNames.SwingActionNames) null).swingCheckboxToggleState);
        actionMappings.put("SWINGDROPDOWNENTERTEXT", ((ActionNames.SwingActionNames) null).swingDropDownEnterText);
        actionMappings.put("SWINGDROPDOWNSELECTOPTION", ((ActionNames.SwingActionNames) null).swingDropDownSelectOption);
        actionMappings.put("SWINGMENUBARSELECTMENU", ((ActionNames.SwingActionNames) null).swingMenuBarSelectMenu);
        actionMappings.put("SWINGPOPUPMENUCLICKITEM", ((ActionNames.SwingActionNames) null).swingPopupMenuClickItem);
        actionMappings.put("SWINGTABBEDPANESELECTTAB", ((ActionNames.SwingActionNames) null).swingTabbedPaneSelectTab);
        actionMappings.put("SWINGTABLELEFTCLICKCELL", ((ActionNames.SwingActionNames) null).swingTableLeftClickCell);
        actionMappings.put("SWINGTABLELEFTDOUBLECLICKCELL", ((ActionNames.SwingActionNames) null).swingTableLeftDoubleClickCell);
        actionMappings.put("SWINGTABLEREADCELL", ((ActionNames.SwingActionNames) null).swingTableReadCell);
        actionMappings.put("SWINGTABLERIGHTCLICKCELL", ((ActionNames.SwingActionNames) null).swingTableRightClickCell);
        actionMappings.put("SWINGTABLERIGHTCLICKHEADERCOLUMN", ((ActionNames.SwingActionNames) null).swingTableRightClickHeaderColumn);
        actionMappings.put("SWINGTABLESELECTROWS", ((ActionNames.SwingActionNames) null).swingTableSelectRows);
        actionMappings.put("SWINGTABLEWRITECELL", ((ActionNames.SwingActionNames) null).swingTableWriteCell);
        actionMappings.put("SWINGTEXTFIELDSETTEXT", ((ActionNames.SwingActionNames) null).swingTextFieldSetText);
        actionMappings.put("SWINGTEXTFIELDENTERTEXT", ((ActionNames.SwingActionNames) null).swingTextFieldEnterText);
        actionMappings.put("SWINGTREECLICKPATH", ((ActionNames.SwingActionNames) null).swingTreeClickPath);
        actionMappings.put("SWINGTEXTFEILDTYPETEXT", ((ActionNames.SwingActionNames) null).swingTextFieldTypeText);
        actionMappings.put("SWINGTEXTFIELDCLEARTEXT", ((ActionNames.SwingActionNames) null).swingTextFieldClearText);
        actionMappings.put("SWINGVALIDATEUICOMPONENT", ((ActionNames.SwingActionNames) null).swingValidateUIComponent);

    }

    /**
     * Returns the map itself, not a copy. A caller's put, remove or clear therefore changes what
     * lookupAction returns for every later caller in the JVM. HashMap is not synchronized, so
     * callers that change it while other threads read it must coordinate among themselves.
     */
    public static Map<String, String> getActionMappings() {
        return actionMappings;
    }

    /**
     * Resolves a script step name to its handler name. The input is upper-cased first, so
     * "ftpUpload", "FtpUpload" and "FTPUPLOAD" all find the FTPUPLOAD entry. The result is null
     * when no key matches, including for an empty string unless an empty key has been added. A
     * null argument throws NullPointerException from the toUpperCase call before the map is
     * consulted.
     */
    public static String lookupAction(String actionName) {
        // toUpperCase() with no argument uses the JVM's default locale. Keys are therefore matched
        // against the upper-case form produced under that locale.
        return actionMappings.get(actionName.toUpperCase());
    }
}
