/*
 * Defines the action identifiers of the Apps Common group as string constants, each formed from
 * the shared prefix appscommon. followed by a camel-case action name, so APPCLICK is
 * appscommon.AppClick. The class declares only static constants and has no behaviour of its own.
 */
package com.ixnevio.qa.cats.core.framework;

/**
 * This class contains method names for action class for Apps Common.
 *
 */
public class ActionNameAppsCommon {
    /**
     * The prefix is part of every value in this class, so changing it renames every identifier in
     * the group at once.
     */
    private static final String APPS = "appscommon.";

    /**
     * Constants are kept in alphabetical order of their action names, and each constant name is
     * its action name in upper case.
     */
    public static final String APPACTIVATE = APPS + "AppActivate";
    public static final String APPCLEAR = APPS + "AppClear";
    public static final String APPCLICK = APPS + "AppClick";
    public static final String APPCLOSE = APPS + "AppClose";
    public static final String APPDOUBLETAPONELEMENT = APPS + "AppDoubleTapOnElement";
    public static final String APPDOUBLETAPONSCREEN = APPS + "AppDoubleTapOnScreen";
    public static final String APPINSTALL = APPS + "AppInstall";
    public static final String APPLAUNCH = APPS + "AppLaunch";
    /**
     * The LongPress, Press, DoubleTap and Tap actions each come as a pair, one variant acting on
     * an element and one on the screen.
     */
    public static final String APPLONGPRESSONELEMENT = APPS + "AppLongPressOnElement";
    public static final String APPLONGPRESSONSCREEN = APPS + "AppLongPressOnScreen";
    public static final String APPPRESSONELEMENT = APPS + "AppPressOnElement";
    public static final String APPPRESSONSCREEN = APPS + "AppPressOnScreen";
    public static final String APPQUIT = APPS + "AppQuit";
    public static final String APPREMOVE = APPS + "AppRemove";
    public static final String APPRESET = APPS + "AppReset";
    public static final String APPSCROLLTOELEMENT = APPS + "AppScrollToElement";
    public static final String APPSENDKEYS = APPS + "AppSendKeys";
    public static final String APPSETATTRIBUTEVARIABLE = APPS + "AppSetAttributeVariable";
    public static final String APPSETVARIABLE = APPS + "AppSetVariable";
    public static final String APPSUBMIT = APPS + "AppSubmit";
    /**
     * Four swipe actions, one for each direction.
     */
    public static final String APPSWIPEDOWN = APPS + "AppSwipeDown";
    public static final String APPSWIPELEFT = APPS + "AppSwipeLeft";
    public static final String APPSWIPERIGHT = APPS + "AppSwipeRight";
    public static final String APPSWIPEUP = APPS + "AppSwipeUp";
    public static final String APPSWITCHORIENTATION = APPS + "AppSwitchOrientation";
    public static final String APPTAPONELEMENT = APPS + "AppTapOnElement";
    public static final String APPTAPONSCREEN = APPS + "AppTapOnScreen";
    public static final String APPTERMINATE = APPS + "AppTerminate";
    /**
     * From here to the end come the verification actions, all sharing the AppVerify stem.
     */
    public static final String APPVERIFYAPPINSTALLED = APPS + "AppVerifyAppInstalled";
    public static final String APPVERIFYAPPSTATE = APPS + "AppVerifyAppState";
    public static final String APPVERIFYATTRIBUTE = APPS + "AppVerifyAttribute";
    public static final String APPVERIFYDEVICELOCKSTATUS = APPS + "AppVerifyDeviceLockStatus";
    public static final String APPVERIFYISBROWSER = APPS + "AppVerifyIsBrowser";
    public static final String APPVERIFYISDISPLAYED = APPS + "AppVerifyIsDisplayed";
    public static final String APPVERIFYISENABLED = APPS + "AppVerifyIsEnabled";
    public static final String APPVERIFYISSELECTED = APPS + "AppVerifyIsSelected";
    public static final String APPVERIFYTEXT = APPS + "AppVerifyText";
}
