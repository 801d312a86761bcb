/*
 * Defines string keys for the app actions, one per imported appscommon action class. Each key is
 * built from the class literal, e.g. APP_CLICK becomes "appscommon.AppClick". Renaming an action
 * class therefore changes its key, and removing one breaks compilation. Because getSimpleName is a
 * method call, these are not compile-time constants: they are set when this class initializes, are
 * not copied into other classes, and cannot be used as switch case labels.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.actions.appscommon.AppActivate;
import com.ixnevio.qa.cats.core.actions.appscommon.AppClear;
import com.ixnevio.qa.cats.core.actions.appscommon.AppClick;
import com.ixnevio.qa.cats.core.actions.appscommon.AppClose;
import com.ixnevio.qa.cats.core.actions.appscommon.AppDoubleTapOnElement;
import com.ixnevio.qa.cats.core.actions.appscommon.AppDoubleTapOnScreen;
import com.ixnevio.qa.cats.core.actions.appscommon.AppInstall;
import com.ixnevio.qa.cats.core.actions.appscommon.AppLaunch;
import com.ixnevio.qa.cats.core.actions.appscommon.AppLongPressOnElement;
import com.ixnevio.qa.cats.core.actions.appscommon.AppLongPressOnScreen;
import com.ixnevio.qa.cats.core.actions.appscommon.AppPressOnElement;
import com.ixnevio.qa.cats.core.actions.appscommon.AppPressOnScreen;
import com.ixnevio.qa.cats.core.actions.appscommon.AppQuit;
import com.ixnevio.qa.cats.core.actions.appscommon.AppRemove;
import com.ixnevio.qa.cats.core.actions.appscommon.AppReset;
import com.ixnevio.qa.cats.core.actions.appscommon.AppScrollToElement;
import com.ixnevio.qa.cats.core.actions.appscommon.AppSendKeys;
import com.ixnevio.qa.cats.core.actions.appscommon.AppSetAttributeVariable;
import com.ixnevio.qa.cats.core.actions.appscommon.AppSetVariable;
import com.ixnevio.qa.cats.core.actions.appscommon.AppSubmit;
import com.ixnevio.qa.cats.core.actions.appscommon.AppSwipeDown;
import com.ixnevio.qa.cats.core.actions.appscommon.AppSwipeLeft;
import com.ixnevio.qa.cats.core.actions.appscommon.AppSwipeRight;
import com.ixnevio.qa.cats.core.actions.appscommon.AppSwipeUp;
import com.ixnevio.qa.cats.core.actions.appscommon.AppSwitchOrientation;
import com.ixnevio.qa.cats.core.actions.appscommon.AppTapOnElement;
import com.ixnevio.qa.cats.core.actions.appscommon.AppTapOnScreen;
import com.ixnevio.qa.cats.core.actions.appscommon.AppTerminate;
import com.ixnevio.qa.cats.core.actions.appscommon.AppVerifyAppInstalled;
import com.ixnevio.qa.cats.core.actions.appscommon.AppVerifyAppState;
import com.ixnevio.qa.cats.core.actions.appscommon.AppVerifyAttribute;
import com.ixnevio.qa.cats.core.actions.appscommon.AppVerifyDeviceLockStatus;
import com.ixnevio.qa.cats.core.actions.appscommon.AppVerifyIsBrowser;
import com.ixnevio.qa.cats.core.actions.appscommon.AppVerifyIsDisplayed;
import com.ixnevio.qa.cats.core.actions.appscommon.AppVerifyIsEnabled;
import com.ixnevio.qa.cats.core.actions.appscommon.AppVerifyIsSelected;
import com.ixnevio.qa.cats.core.actions.appscommon.AppVerifyText;

// Action keys: the action class name qualified with its "appscommon." package part
public class AppActionNames {
	/**
	 * Value "appscommon.AppActivate"; the order of the constants has no effect on their values.
	 */
	public static final String APP_ACTIVATE = "appscommon." + AppActivate.class.getSimpleName();
	public static final String APP_CLEAR = "appscommon." + AppClear.class.getSimpleName();
	public static final String APP_CLICK = "appscommon." + AppClick.class.getSimpleName();
	public static final String APP_CLOSE = "appscommon." + AppClose.class.getSimpleName();
	/**
	 * The constant name uses underscores, but the value keeps the class's own form,
	 * "appscommon.AppDoubleTapOnElement".
	 */
	public static final String APP_DOUBLE_TAP_ON_ELEMENT = "appscommon." + AppDoubleTapOnElement.class.getSimpleName();
	public static final String APP_DOUBLE_TAP_ON_SCREEN = "appscommon." + AppDoubleTapOnScreen.class.getSimpleName();
	public static final String APP_INSTALL = "appscommon." + AppInstall.class.getSimpleName();
	public static final String APP_LAUNCH = "appscommon." + AppLaunch.class.getSimpleName();
	public static final String APP_LONG_PRESS_ON_ELEMENT = "appscommon." + AppLongPressOnElement.class.getSimpleName();
	public static final String APP_LONG_PRESS_ON_SCREEN = "appscommon." + AppLongPressOnScreen.class.getSimpleName();
	public static final String APP_PRESS_ON_ELEMENT = "appscommon." + AppPressOnElement.class.getSimpleName();
	public static final String APP_PRESS_ON_SCREEN = "appscommon." + AppPressOnScreen.class.getSimpleName();
	public static final String APP_QUIT = "appscommon." + AppQuit.class.getSimpleName();
	public static final String APP_REMOVE = "appscommon." + AppRemove.class.getSimpleName();
	public static final String APP_RESET = "appscommon." + AppReset.class.getSimpleName();
	public static final String APP_SCROLL_TO_ELEMENT = "appscommon." + AppScrollToElement.class.getSimpleName();
	public static final String APP_SEND_KEYS = "appscommon." + AppSendKeys.class.getSimpleName();
	/**
	 * Value "appscommon.AppSetAttributeVariable", separate from the plain set-variable key below.
	 */
	public static final String APP_SET_ATTRIBUTE_VARIABLE = "appscommon." + AppSetAttributeVariable.class.getSimpleName();
	public static final String APP_SET_VARIABLE = "appscommon." + AppSetVariable.class.getSimpleName();
	public static final String APP_SUBMIT = "appscommon." + AppSubmit.class.getSimpleName();
	public static final String APP_SWIPE_DOWN = "appscommon." + AppSwipeDown.class.getSimpleName();
	public static final String APP_SWIPE_LEFT = "appscommon." + AppSwipeLeft.class.getSimpleName();
	public static final String APP_SWIPE_RIGHT = "appscommon." + AppSwipeRight.class.getSimpleName();
	public static final String APP_SWIPE_UP = "appscommon." + AppSwipeUp.class.getSimpleName();
	public static final String APP_SWITCH_ORIENTATION = "appscommon." + AppSwitchOrientation.class.getSimpleName();
	public static final String APP_TAP_ON_ELEMENT = "appscommon." + AppTapOnElement.class.getSimpleName();
	public static final String APP_TAP_ON_SCREEN = "appscommon." + AppTapOnScreen.class.getSimpleName();
	public static final String APP_TERMINATE = "appscommon." + AppTerminate.class.getSimpleName();
	public static final String APP_VERIFY_APP_INSTALLED = "appscommon." + AppVerifyAppInstalled.class.getSimpleName();
	public static final String APP_VERIFY_APP_STATE = "appscommon." + AppVerifyAppState.class.getSimpleName();
	public static final String APP_VERIFY_ATTRIBUTE = "appscommon." + AppVerifyAttribute.class.getSimpleName();
	/**
	 * Value "appscommon.AppVerifyDeviceLockStatus".
	 */
	public static final String APP_VERIFY_DEVICE_LOCK_STATUS = "appscommon." + AppVerifyDeviceLockStatus.class.getSimpleName();
	public static final String APP_VERIFY_IS_BROWSER = "appscommon." + AppVerifyIsBrowser.class.getSimpleName();
	public static final String APP_VERIFY_IS_DISPLAYED = "appscommon." + AppVerifyIsDisplayed.class.getSimpleName();
	public static final String APP_VERIFY_IS_ENABLED = "appscommon." + AppVerifyIsEnabled.class.getSimpleName();
	public static final String APP_VERIFY_IS_SELECTED = "appscommon." + AppVerifyIsSelected.class.getSimpleName();
	/**
	 * Value "appscommon.AppVerifyText"; any new action key should follow the same
	 * prefix-plus-simple-name pattern so it matches the others.
	 */
	public static final String APP_VERIFY_TEXT = "appscommon." + AppVerifyText.class.getSimpleName();
	
}
