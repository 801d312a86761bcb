/*
 * Defines string keys for the app action classes in the appscommon package. Each key is the prefix
 * "appscommon." followed by the action class's simple name, so AppClick yields
 * "appscommon.AppClick". The keys are built from the imported classes when this class is
 * initialised, so each key follows its class's current name. Renaming an action class changes its
 * key with no edit here, and any stored text that holds the old key would no longer match.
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

/**
 * Holds only public static final String fields and no methods, and every value follows the same
 * rule of prefix plus simple name.
 */
public class AppCommonActionNames {

	/**
	 * Actions
	 */
	public static final String ACTIVATE_ACTION = "appscommon." + AppActivate.class.getSimpleName();
	/**
	 * getSimpleName() is a method call, so these fields are not compile-time constants: callers
	 * read them at run time instead of getting the text inlined, and they cannot be used as case
	 * labels in a switch statement.
	 */
	public static final String CLEAR_ACTION = "appscommon." + AppClear.class.getSimpleName();
	public static final String CLICK_ACTION = "appscommon." + AppClick.class.getSimpleName();
	public static final String CLOSE_ACTION = "appscommon." + AppClose.class.getSimpleName();
	/**
	 * The class literal on the continuation line supplies the suffix, so the result here is
	 * "appscommon.AppDoubleTapOnElement", with the class name's capitals kept exactly.
	 */
	public static final String DOUBLE_TAP_ELEMENT_ACTION = "appscommon."
			+ AppDoubleTapOnElement.class.getSimpleName();
	public static final String DOUBLE_TAP_SCREEN_ACTION = "appscommon."
			+ AppDoubleTapOnScreen.class.getSimpleName();
	/**
	 * The class name's case is kept as written, so String.equals against this key is
	 * case-sensitive: "appscommon.appinstall" does not equal INSTALL_ACTION.
	 */
	public static final String INSTALL_ACTION = "appscommon." + AppInstall.class.getSimpleName();
	public static final String LAUNCH_ACTION = "appscommon." + AppLaunch.class.getSimpleName();
	public static final String LONG_PRESS_ELEMENT_ACTION = "appscommon."
			+ AppLongPressOnElement.class.getSimpleName();
	public static final String LONG_PRESS_SCREEN_ACTION = "appscommon."
			+ AppLongPressOnScreen.class.getSimpleName();
	public static final String PRESS_ELEMENT_ACTION = "appscommon."
			+ AppPressOnElement.class.getSimpleName();
	public static final String PRESS_SCREEN_ACTION = "appscommon."
			+ AppPressOnScreen.class.getSimpleName();
	public static final String QUIT_ACTION = "appscommon." + AppQuit.class.getSimpleName();
	public static final String REMOVE_ACTION = "appscommon." + AppRemove.class.getSimpleName();
	public static final String RESET_ACTION = "appscommon." + AppReset.class.getSimpleName();
	public static final String SCROLL_TO_ELEMENT_ACTION = "appscommon."
			+ AppScrollToElement.class.getSimpleName();
	/**
	 * The simple name drops the package. The suffixes stay distinct only because every imported
	 * action class comes from the same appscommon package, where class names are unique.
	 */
	public static final String SEND_KEYS_ACTION = "appscommon." + AppSendKeys.class.getSimpleName();
	public static final String SET_ATTRIBUTE_VARIABLE_ACTION = "appscommon."
			+ AppSetAttributeVariable.class.getSimpleName();
	public static final String SET_VARIABLE_ACTION = "appscommon."
			+ AppSetVariable.class.getSimpleName();
	public static final String SUBMIT_ACTION = "appscommon." + AppSubmit.class.getSimpleName();
	public static final String SWIPE_DOWN_ACTION = "appscommon."
			+ AppSwipeDown.class.getSimpleName();
	public static final String SWIPE_LEFT_ACTION = "appscommon."
			+ AppSwipeLeft.class.getSimpleName();
	public static final String SWIPE_RIGHT_ACTION = "appscommon."
			+ AppSwipeRight.class.getSimpleName();
	public static final String SWIPE_UP_ACTION = "appscommon." + AppSwipeUp.class.getSimpleName();
	public static final String SWITCH_ORIENTATION_ACTION = "appscommon."
			+ AppSwitchOrientation.class.getSimpleName();
	public static final String TAP_ELEMENT_ACTION = "appscommon."
			+ AppTapOnElement.class.getSimpleName();
	public static final String TAP_SCREEN_ACTION = "appscommon."
			+ AppTapOnScreen.class.getSimpleName();
	public static final String TERMINATE_ACTION = "appscommon."
			+ AppTerminate.class.getSimpleName();
	/**
	 * Each key from here down comes from a class named AppVerify..., so each one starts with
	 * "appscommon.AppVerify"; for example, VERIFY_APP_STATE_ACTION is
	 * "appscommon.AppVerifyAppState".
	 */
	public static final String VERIFY_APP_INSTALLED_ACTION = "appscommon."
			+ AppVerifyAppInstalled.class.getSimpleName();
	public static final String VERIFY_APP_STATE_ACTION = "appscommon."
			+ AppVerifyAppState.class.getSimpleName();
	public static final String VERIFY_ATTRIBUTE_ACTION = "appscommon."
			+ AppVerifyAttribute.class.getSimpleName();
	public static final String VERIFY_DEVICE_LOCK_STATUS_ACTION = "appscommon."
			+ AppVerifyDeviceLockStatus.class.getSimpleName();
	public static final String VERIFY_IS_BROWSER_ACTION = "appscommon."
			+ AppVerifyIsBrowser.class.getSimpleName();
	public static final String VERIFY_IS_DISPLAYED_ACTION = "appscommon."
			+ AppVerifyIsDisplayed.class.getSimpleName();
	public static final String VERIFY_IS_ENABLED_ACTION = "appscommon."
			+ AppVerifyIsEnabled.class.getSimpleName();
	public static final String VERIFY_IS_SELECTED_ACTION = "appscommon."
			+ AppVerifyIsSelected.class.getSimpleName();
	/**
	 * A new key needs its class imported above and a field in this same form. The class literal is
	 * resolved at compile time, so a missing or renamed class fails the build instead of yielding
	 * a wrong string.
	 */
	public static final String VERIFY_TEXT_ACTION = "appscommon."
			+ AppVerifyText.class.getSimpleName();
}
