/*
 * Turns a key name from an action's test data into an Android key code and presses it on the
 * device through the Appium Android driver, reporting the outcome in an ActionResultVO. execute
 * first matches the upper-cased text against a short list of friendly names such as HOME or
 * VOLUME_UP. Text that matches none of them but begins with KEYCODE_ is passed to getKeyCode,
 * which maps full KeyEvent constant names to their values. Both lookups use 999999 to mark an
 * unrecognized name, and execute sends a key press only when the code differs from it. Driver
 * errors and other exceptions raised inside the main try block are recorded as a failed result
 * rather than thrown.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.android.AndroidDriver;

import org.openqa.selenium.WebDriverException;

/**
 * A test action that presses one key per run; the key name comes from the test data of the
 * ActionReportVO handed to the constructor, and the press goes through the driver field that this
 * class uses but does not declare.
 */
public class AndroidKeyEvent extends Action {

	/**
	 * One logger is shared by every instance; it gets an info line after a key press that returned
	 * normally and a debug entry with the stack trace whenever an exception is caught.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(AndroidKeyEvent.class);

	/**
	 * Passes the report to Action unchanged; the only statement is the super call, so the checked
	 * DriverNotInitializedException in the signature can only come from that call.
	 */
	public AndroidKeyEvent(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Resolves the key name, presses it, and returns the result object; the result is marked
	 * passed only after the driver call returns normally, and marked failed for an unknown name or
	 * any exception thrown inside the try block.
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		// The actual result starts as an empty string, so a passing run reports empty text; only
		// the invalid-name branch and the two exception handlers overwrite it.
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		// action is not declared in this class; its input supplies the raw key name through
		// getTestData.
		ActionInputVO actionInput = action.getActionInput();
		try {
			// Every branch of the switch below assigns keycode before it is read, so the starting
			// value of 0 is always overwritten.
			int keycode=0;
			// If the test data is null, the toUpperCase call on the next line throws
			// NullPointerException, which the generic handler records as a failure with failure
			// code NullPointerException.
			String choice=actionInput.getTestData();
			// Friendly names match in any letter case because the switch uses the upper-cased
			// copy, but nothing is trimmed. For example "home", "Home" and "HOME" all reach the
			// HOME case, while " HOME" with a leading space falls through to default. Any new
			// friendly name added here needs an upper-case label, or it can never match.
			switch(choice.toUpperCase()) {
			// Each friendly-name case stores the KeyEvent constant whose name is the label with
			// KEYCODE_ in front, so HOME gives KEYCODE_HOME.
			case "HOME":{
				keycode=android.view.KeyEvent.KEYCODE_HOME;
				break;
			}
			case "BACK":{
				keycode=android.view.KeyEvent.KEYCODE_BACK;
				break;
			}
			case "CALL":{
				keycode=android.view.KeyEvent.KEYCODE_CALL;
				break;
			}
			case "ENDCALL":{
				keycode=android.view.KeyEvent.KEYCODE_ENDCALL;
				break;
			}
			case "DPAD_UP":{
				keycode=android.view.KeyEvent.KEYCODE_DPAD_UP;
				break;
			}
			case "DPAD_DOWN":{
				keycode=android.view.KeyEvent.KEYCODE_DPAD_DOWN;
				break;
			}
			case "DPAD_LEFT":{
				keycode=android.view.KeyEvent.KEYCODE_DPAD_LEFT;
				break;
			}
			case "DPAD_RIGHT":{
				keycode=android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
				break;
			}
			case "DPAD_CENTER":{
				keycode=android.view.KeyEvent.KEYCODE_DPAD_CENTER;
				break;
			}
			case "VOLUME_UP":{
				keycode=android.view.KeyEvent.KEYCODE_VOLUME_UP;
				break;
			}
			case "VOLUME_DOWN":{
				keycode=android.view.KeyEvent.KEYCODE_VOLUME_DOWN;
				break;
			}
			case "POWER":{
				keycode=android.view.KeyEvent.KEYCODE_POWER;
				break;
			}
			case "CAMERA":{
				keycode=android.view.KeyEvent.KEYCODE_CAMERA;
				break;
			}
			case "ALT_LEFT":{
				keycode=android.view.KeyEvent.KEYCODE_ALT_LEFT;
				break;
			}
			case "ALT_RIGHT":{
				keycode=android.view.KeyEvent.KEYCODE_ALT_RIGHT;
				break;
			}
			case "TAB":{
				keycode=android.view.KeyEvent.KEYCODE_TAB;
				break;
			}
			case "SPACE":{
				keycode=android.view.KeyEvent.KEYCODE_SPACE;
				break;
			}
			case "SYM":{
				keycode=android.view.KeyEvent.KEYCODE_SYM;
				break;
			}
			case "EXPLORER":{
				keycode=android.view.KeyEvent.KEYCODE_EXPLORER;
				break;
			}
			case "ENVELOPE":{
				keycode=android.view.KeyEvent.KEYCODE_ENVELOPE;
				break;
			}
			case "ENTER":{
				keycode=android.view.KeyEvent.KEYCODE_ENTER;
				break;
			}
			// DEL and BACKSPACE are two spellings for the same key and both store KEYCODE_DEL.
			case "DEL":{
				keycode=android.view.KeyEvent.KEYCODE_DEL;
				break;
			}
			// The BACKSPACE alias exists only here; getKeyCode has no KEYCODE_BACKSPACE entry, so
			// that full-form name ends up as the invalid marker.
			case "BACKSPACE":{
				keycode=android.view.KeyEvent.KEYCODE_DEL;
				break;
			}
			case "FOCUS":{
				keycode=android.view.KeyEvent.KEYCODE_FOCUS;
				break;
			}
			case "MENU":{
				keycode=android.view.KeyEvent.KEYCODE_MENU;
				break;
			}
			case "MUTE":
			{
				keycode=android.view.KeyEvent.KEYCODE_MUTE;
				break;
			}
			case "PAGE_UP":
			{
				keycode=android.view.KeyEvent.KEYCODE_PAGE_UP;
				break;
			}
			case "PAGE_DOWN":
			{
				keycode=android.view.KeyEvent.KEYCODE_PAGE_DOWN;
				break;
			}
			case "ESCAPE":
			{
				keycode=android.view.KeyEvent.KEYCODE_ESCAPE;
				break;
			}
			case "FORWARD_DEL":
			{
				keycode=android.view.KeyEvent.KEYCODE_FORWARD_DEL;
				break;
			}
			case "CAPS_LOCK":
			{
				keycode=android.view.KeyEvent.KEYCODE_CAPS_LOCK;
				break;
			}
			// Unlike the other friendly names, SCREEN_CAPTURE does not match a constant of the
			// same name and maps to KEYCODE_SYSRQ instead.
			case "SCREEN_CAPTURE":
			{
				keycode=android.view.KeyEvent.KEYCODE_SYSRQ;
				break;
			}
			case "MOVE_HOME":
			{
				keycode=android.view.KeyEvent.KEYCODE_MOVE_HOME;
				break;
			}
			case "MOVE_END":
			{
				keycode=android.view.KeyEvent.KEYCODE_MOVE_END;
				break;
			}
			case "FORWARD":
			{
				keycode=android.view.KeyEvent.KEYCODE_FORWARD;
				break;
			}
			case "VOLUME_MUTE":
			{
				keycode=android.view.KeyEvent.KEYCODE_VOLUME_MUTE;
				break;
			}
			case "ZOOM_IN":
			{
				keycode=android.view.KeyEvent.KEYCODE_ZOOM_IN;
				break;
			}
			case "ZOOM_OUT":
			{
				keycode=android.view.KeyEvent.KEYCODE_ZOOM_OUT;
				break;
			}
			case "SETTINGS":
			{
				keycode=android.view.KeyEvent.KEYCODE_SETTINGS;
				break;
			}
			case "APP_SWITCH":
			{
				keycode=android.view.KeyEvent.KEYCODE_APP_SWITCH;
				break;
			}
			case "CONTACTS":
			{
				keycode=android.view.KeyEvent.KEYCODE_CONTACTS;
				break;
			}
			case "BRIGHTNESS_DOWN":
			{
				keycode=android.view.KeyEvent.KEYCODE_BRIGHTNESS_DOWN;
				break;
			}
			case "BRIGHTNESS_UP":
			{
				keycode=android.view.KeyEvent.KEYCODE_BRIGHTNESS_UP;
				break;
			}
			case "SLEEP":
			{
				keycode=android.view.KeyEvent.KEYCODE_SLEEP;
				break;
			}
			case "WAKEUP":
			{
				keycode=android.view.KeyEvent.KEYCODE_WAKEUP;
				break;
			}
			case "VOICE_ASSIST":
			{
				keycode=android.view.KeyEvent.KEYCODE_VOICE_ASSIST;
				break;
			}
			// The default branch tests the original, not the upper-cased, text. "KEYCODE_ENTER"
			// passes the prefix test and getKeyCode resolves it. "keycode_enter" fails the test
			// and becomes the invalid marker, even though its upper-case form is a valid name.
			// Full names such as "KEYCODE_HOME" also arrive here, since the friendly-name cases
			// have no prefix.
			default :{
				if(choice.startsWith("KEYCODE_")){
					// getKeyCode returns 999999 for a prefixed name it does not list, so the check
					// after the switch covers both the friendly-name miss and the full-name miss.
					keycode = getKeyCode(choice);
				}else{
					// Text that is neither a friendly name nor prefixed with KEYCODE_, such as
					// "ENTR" or an empty string, gets the same marker that getKeyCode uses for
					// unknown names.
					keycode = 999999;
				}
			}
			}
			// 999999 is the only value that skips the driver; every other code, including whatever
			// KEYCODE_UNKNOWN resolves to, is sent to the device.
			if(keycode != 999999) {
				((AndroidDriver<?>) driver).pressKeyCode(keycode);
				// Logging and setPassed run only when pressKeyCode returned without throwing; a
				// WebDriverException from the press skips straight to its handler.
				catsLogger.info("Key code press successful");
				actionResult.setPassed();
				// Pauses half a second after a successful press before the result is returned. An
				// interruption here throws InterruptedException, and the generic handler then
				// calls setFailed after setPassed was already called.
				Thread.sleep(500);
			}else {
				// The invalid-name path makes no driver call and sets only the message and the
				// failed state; unlike the handlers, it leaves the failure code unset.
				actionResult.setActualResult("Not a Valid KeyCode");
				actionResult.setFailed();
			}
		}
		catch (WebDriverException e) {
			// WebDriverException is caught before the general Exception handler because Java
			// rejects a catch of a subclass placed after a catch of its superclass. Both handlers
			// record the exception's simple class name as the failure code and its message as the
			// actual result.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		catch (Exception e) {
			// Catches everything else thrown inside the try block, such as NullPointerException
			// for null test data, ClassCastException from the driver cast, or InterruptedException
			// from the pause.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		// Exceptions from inside the try block never leave this method. Only a failure in the
		// three set-up statements before the try, such as a null action, would propagate to the
		// caller despite the handlers.
		return actionResult;
	}

	/**
	 * Maps a full constant name to the android.view.KeyEvent value of the same name by exact,
	 * case-sensitive string matching. For example, "KEYCODE_F5" returns KEYCODE_F5, while
	 * "KEYCODE_f5" or "KEYCODE_F5 " falls to default and returns 999999. Labels must be written
	 * exactly as the caller passes them, and Java rejects duplicate case labels, so each name can
	 * appear only once.
	 */
	private int getKeyCode(String choice) {
		switch(choice){
		// KEYCODE_UNKNOWN is returned like any other entry and is not the invalid marker, so
		// execute will send it to the device.
		case "KEYCODE_UNKNOWN" : 
					return android.view.KeyEvent.KEYCODE_UNKNOWN;
		case "KEYCODE_SOFT_LEFT" : 
					return android.view.KeyEvent.KEYCODE_SOFT_LEFT;
		case "KEYCODE_SOFT_RIGHT" : 
					return android.view.KeyEvent.KEYCODE_SOFT_RIGHT;
		// Names that also have a friendly form, such as HOME here or DPAD_UP further down, resolve
		// to the same constant on either path: "HOME" and "KEYCODE_HOME" press the same key.
		case "KEYCODE_HOME" : 
					return android.view.KeyEvent.KEYCODE_HOME;
		case "KEYCODE_BACK" : 
					return android.view.KeyEvent.KEYCODE_BACK;
		case "KEYCODE_CALL" : 
					return android.view.KeyEvent.KEYCODE_CALL;
		case "KEYCODE_ENDCALL" : 
					return android.view.KeyEvent.KEYCODE_ENDCALL;
		// The digit keys KEYCODE_0 to KEYCODE_9 are followed by STAR and POUND; exact matching
		// means "KEYCODE_1" never matches the separate KEYCODE_11 entry further down.
		case "KEYCODE_0" : 
					return android.view.KeyEvent.KEYCODE_0;
		case "KEYCODE_1" : 
					return android.view.KeyEvent.KEYCODE_1;
		case "KEYCODE_2" : 
					return android.view.KeyEvent.KEYCODE_2;
		case "KEYCODE_3" : 
					return android.view.KeyEvent.KEYCODE_3;
		case "KEYCODE_4" : 
					return android.view.KeyEvent.KEYCODE_4;
		case "KEYCODE_5" : 
					return android.view.KeyEvent.KEYCODE_5;
		case "KEYCODE_6" : 
					return android.view.KeyEvent.KEYCODE_6;
		case "KEYCODE_7" : 
					return android.view.KeyEvent.KEYCODE_7;
		case "KEYCODE_8" : 
					return android.view.KeyEvent.KEYCODE_8;
		case "KEYCODE_9" : 
					return android.view.KeyEvent.KEYCODE_9;
		case "KEYCODE_STAR" : 
					return android.view.KeyEvent.KEYCODE_STAR;
		case "KEYCODE_POUND" : 
					return android.view.KeyEvent.KEYCODE_POUND;
		case "KEYCODE_DPAD_UP" : 
					return android.view.KeyEvent.KEYCODE_DPAD_UP;
		case "KEYCODE_DPAD_DOWN" : 
					return android.view.KeyEvent.KEYCODE_DPAD_DOWN;
		case "KEYCODE_DPAD_LEFT" : 
					return android.view.KeyEvent.KEYCODE_DPAD_LEFT;
		case "KEYCODE_DPAD_RIGHT" : 
					return android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
		case "KEYCODE_DPAD_CENTER" : 
					return android.view.KeyEvent.KEYCODE_DPAD_CENTER;
		case "KEYCODE_VOLUME_UP" : 
					return android.view.KeyEvent.KEYCODE_VOLUME_UP;
		case "KEYCODE_VOLUME_DOWN" : 
					return android.view.KeyEvent.KEYCODE_VOLUME_DOWN;
		case "KEYCODE_POWER" : 
					return android.view.KeyEvent.KEYCODE_POWER;
		case "KEYCODE_CAMERA" : 
					return android.view.KeyEvent.KEYCODE_CAMERA;
		case "KEYCODE_CLEAR" : 
					return android.view.KeyEvent.KEYCODE_CLEAR;
		// One case per letter from KEYCODE_A to KEYCODE_Z; lower-case letters in the suffix do not
		// match any of them.
		case "KEYCODE_A" : 
					return android.view.KeyEvent.KEYCODE_A;
		case "KEYCODE_B" : 
					return android.view.KeyEvent.KEYCODE_B;
		case "KEYCODE_C" : 
					return android.view.KeyEvent.KEYCODE_C;
		case "KEYCODE_D" : 
					return android.view.KeyEvent.KEYCODE_D;
		case "KEYCODE_E" : 
					return android.view.KeyEvent.KEYCODE_E;
		case "KEYCODE_F" : 
					return android.view.KeyEvent.KEYCODE_F;
		case "KEYCODE_G" : 
					return android.view.KeyEvent.KEYCODE_G;
		case "KEYCODE_H" : 
					return android.view.KeyEvent.KEYCODE_H;
		case "KEYCODE_I" : 
					return android.view.KeyEvent.KEYCODE_I;
		case "KEYCODE_J" : 
					return android.view.KeyEvent.KEYCODE_J;
		case "KEYCODE_K" : 
					return android.view.KeyEvent.KEYCODE_K;
		case "KEYCODE_L" : 
					return android.view.KeyEvent.KEYCODE_L;
		case "KEYCODE_M" : 
					return android.view.KeyEvent.KEYCODE_M;
		case "KEYCODE_N" : 
					return android.view.KeyEvent.KEYCODE_N;
		case "KEYCODE_O" : 
					return android.view.KeyEvent.KEYCODE_O;
		case "KEYCODE_P" : 
					return android.view.KeyEvent.KEYCODE_P;
		case "KEYCODE_Q" : 
					return android.view.KeyEvent.KEYCODE_Q;
		case "KEYCODE_R" : 
					return android.view.KeyEvent.KEYCODE_R;
		case "KEYCODE_S" : 
					return android.view.KeyEvent.KEYCODE_S;
		case "KEYCODE_T" : 
					return android.view.KeyEvent.KEYCODE_T;
		case "KEYCODE_U" : 
					return android.view.KeyEvent.KEYCODE_U;
		case "KEYCODE_V" : 
					return android.view.KeyEvent.KEYCODE_V;
		case "KEYCODE_W" : 
					return android.view.KeyEvent.KEYCODE_W;
		case "KEYCODE_X" : 
					return android.view.KeyEvent.KEYCODE_X;
		case "KEYCODE_Y" : 
					return android.view.KeyEvent.KEYCODE_Y;
		case "KEYCODE_Z" : 
					return android.view.KeyEvent.KEYCODE_Z;
		case "KEYCODE_COMMA" : 
					return android.view.KeyEvent.KEYCODE_COMMA;
		case "KEYCODE_PERIOD" : 
					return android.view.KeyEvent.KEYCODE_PERIOD;
		case "KEYCODE_ALT_LEFT" : 
					return android.view.KeyEvent.KEYCODE_ALT_LEFT;
		case "KEYCODE_ALT_RIGHT" : 
					return android.view.KeyEvent.KEYCODE_ALT_RIGHT;
		case "KEYCODE_SHIFT_LEFT" : 
					return android.view.KeyEvent.KEYCODE_SHIFT_LEFT;
		case "KEYCODE_SHIFT_RIGHT" : 
					return android.view.KeyEvent.KEYCODE_SHIFT_RIGHT;
		case "KEYCODE_TAB" : 
					return android.view.KeyEvent.KEYCODE_TAB;
		case "KEYCODE_SPACE" : 
					return android.view.KeyEvent.KEYCODE_SPACE;
		case "KEYCODE_SYM" : 
					return android.view.KeyEvent.KEYCODE_SYM;
		case "KEYCODE_EXPLORER" : 
					return android.view.KeyEvent.KEYCODE_EXPLORER;
		case "KEYCODE_ENVELOPE" : 
					return android.view.KeyEvent.KEYCODE_ENVELOPE;
		case "KEYCODE_ENTER" : 
					return android.view.KeyEvent.KEYCODE_ENTER;
		// This is the full-form name for the key that the friendly names DEL and BACKSPACE also
		// select.
		case "KEYCODE_DEL" : 
					return android.view.KeyEvent.KEYCODE_DEL;
		case "KEYCODE_GRAVE" : 
					return android.view.KeyEvent.KEYCODE_GRAVE;
		case "KEYCODE_MINUS" : 
					return android.view.KeyEvent.KEYCODE_MINUS;
		case "KEYCODE_EQUALS" : 
					return android.view.KeyEvent.KEYCODE_EQUALS;
		case "KEYCODE_LEFT_BRACKET" : 
					return android.view.KeyEvent.KEYCODE_LEFT_BRACKET;
		case "KEYCODE_RIGHT_BRACKET" : 
					return android.view.KeyEvent.KEYCODE_RIGHT_BRACKET;
		case "KEYCODE_BACKSLASH" : 
					return android.view.KeyEvent.KEYCODE_BACKSLASH;
		case "KEYCODE_SEMICOLON" : 
					return android.view.KeyEvent.KEYCODE_SEMICOLON;
		case "KEYCODE_APOSTROPHE" : 
					return android.view.KeyEvent.KEYCODE_APOSTROPHE;
		case "KEYCODE_SLASH" : 
					return android.view.KeyEvent.KEYCODE_SLASH;
		case "KEYCODE_AT" : 
					return android.view.KeyEvent.KEYCODE_AT;
		case "KEYCODE_NUM" : 
					return android.view.KeyEvent.KEYCODE_NUM;
		case "KEYCODE_HEADSETHOOK" : 
					return android.view.KeyEvent.KEYCODE_HEADSETHOOK;
		case "KEYCODE_FOCUS" : 
					return android.view.KeyEvent.KEYCODE_FOCUS;
		case "KEYCODE_PLUS" : 
					return android.view.KeyEvent.KEYCODE_PLUS;
		case "KEYCODE_MENU" : 
					return android.view.KeyEvent.KEYCODE_MENU;
		case "KEYCODE_NOTIFICATION" : 
					return android.view.KeyEvent.KEYCODE_NOTIFICATION;
		case "KEYCODE_SEARCH" : 
					return android.view.KeyEvent.KEYCODE_SEARCH;
		case "KEYCODE_MEDIA_PLAY_PAUSE" : 
					return android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
		case "KEYCODE_MEDIA_STOP" : 
					return android.view.KeyEvent.KEYCODE_MEDIA_STOP;
		case "KEYCODE_MEDIA_NEXT" : 
					return android.view.KeyEvent.KEYCODE_MEDIA_NEXT;
		case "KEYCODE_MEDIA_PREVIOUS" : 
					return android.view.KeyEvent.KEYCODE_MEDIA_PREVIOUS;
		case "KEYCODE_MEDIA_REWIND" : 
					return android.view.KeyEvent.KEYCODE_MEDIA_REWIND;
		case "KEYCODE_MEDIA_FAST_FORWARD" : 
					return android.view.KeyEvent.KEYCODE_MEDIA_FAST_FORWARD;
		case "KEYCODE_MUTE" : 
					return android.view.KeyEvent.KEYCODE_MUTE;
		case "KEYCODE_PAGE_UP" : 
					return android.view.KeyEvent.KEYCODE_PAGE_UP;
		case "KEYCODE_PAGE_DOWN" : 
					return android.view.KeyEvent.KEYCODE_PAGE_DOWN;
		case "KEYCODE_PICTSYMBOLS" : 
					return android.view.KeyEvent.KEYCODE_PICTSYMBOLS;
		case "KEYCODE_SWITCH_CHARSET" : 
					return android.view.KeyEvent.KEYCODE_SWITCH_CHARSET;
		// Lettered and shoulder game-controller buttons; the numbered KEYCODE_BUTTON_1 to
		// KEYCODE_BUTTON_16 entries appear later as their own cases.
		case "KEYCODE_BUTTON_A" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_A;
		case "KEYCODE_BUTTON_B" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_B;
		case "KEYCODE_BUTTON_C" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_C;
		case "KEYCODE_BUTTON_X" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_X;
		case "KEYCODE_BUTTON_Y" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_Y;
		case "KEYCODE_BUTTON_Z" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_Z;
		case "KEYCODE_BUTTON_L1" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_L1;
		case "KEYCODE_BUTTON_R1" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_R1;
		case "KEYCODE_BUTTON_L2" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_L2;
		case "KEYCODE_BUTTON_R2" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_R2;
		case "KEYCODE_BUTTON_THUMBL" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_THUMBL;
		case "KEYCODE_BUTTON_THUMBR" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_THUMBR;
		case "KEYCODE_BUTTON_START" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_START;
		case "KEYCODE_BUTTON_SELECT" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_SELECT;
		case "KEYCODE_BUTTON_MODE" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_MODE;
		case "KEYCODE_ESCAPE" : 
					return android.view.KeyEvent.KEYCODE_ESCAPE;
		case "KEYCODE_FORWARD_DEL" : 
					return android.view.KeyEvent.KEYCODE_FORWARD_DEL;
		case "KEYCODE_CTRL_LEFT" : 
					return android.view.KeyEvent.KEYCODE_CTRL_LEFT;
		case "KEYCODE_CTRL_RIGHT" : 
					return android.view.KeyEvent.KEYCODE_CTRL_RIGHT;
		case "KEYCODE_CAPS_LOCK" : 
					return android.view.KeyEvent.KEYCODE_CAPS_LOCK;
		case "KEYCODE_SCROLL_LOCK" : 
					return android.view.KeyEvent.KEYCODE_SCROLL_LOCK;
		case "KEYCODE_META_LEFT" : 
					return android.view.KeyEvent.KEYCODE_META_LEFT;
		case "KEYCODE_META_RIGHT" : 
					return android.view.KeyEvent.KEYCODE_META_RIGHT;
		case "KEYCODE_FUNCTION" : 
					return android.view.KeyEvent.KEYCODE_FUNCTION;
		// KEYCODE_SYSRQ is the same key that the friendly name SCREEN_CAPTURE selects in execute.
		case "KEYCODE_SYSRQ" : 
					return android.view.KeyEvent.KEYCODE_SYSRQ;
		case "KEYCODE_BREAK" : 
					return android.view.KeyEvent.KEYCODE_BREAK;
		case "KEYCODE_MOVE_HOME" : 
					return android.view.KeyEvent.KEYCODE_MOVE_HOME;
		case "KEYCODE_MOVE_END" : 
					return android.view.KeyEvent.KEYCODE_MOVE_END;
		case "KEYCODE_INSERT" : 
					return android.view.KeyEvent.KEYCODE_INSERT;
		case "KEYCODE_FORWARD" :
					return android.view.KeyEvent.KEYCODE_FORWARD;
		case "KEYCODE_MEDIA_PLAY" :
					return android.view.KeyEvent.KEYCODE_MEDIA_PLAY;
		case "KEYCODE_MEDIA_PAUSE" :
					return android.view.KeyEvent.KEYCODE_MEDIA_PAUSE;
		case "KEYCODE_MEDIA_CLOSE" :
					return android.view.KeyEvent.KEYCODE_MEDIA_CLOSE;
		case "KEYCODE_MEDIA_EJECT" :
					return android.view.KeyEvent.KEYCODE_MEDIA_EJECT;
		case "KEYCODE_MEDIA_RECORD" :
					return android.view.KeyEvent.KEYCODE_MEDIA_RECORD;
		// Function keys KEYCODE_F1 to KEYCODE_F12 each return the matching constant; there are no
		// entries above F12, so "KEYCODE_F13" returns the marker.
		case "KEYCODE_F1" : 
					return android.view.KeyEvent.KEYCODE_F1;
		case "KEYCODE_F2" : 
					return android.view.KeyEvent.KEYCODE_F2;
		case "KEYCODE_F3" : 
					return android.view.KeyEvent.KEYCODE_F3;
		case "KEYCODE_F4" : 
					return android.view.KeyEvent.KEYCODE_F4;
		case "KEYCODE_F5" : 
					return android.view.KeyEvent.KEYCODE_F5;
		case "KEYCODE_F6" : 
					return android.view.KeyEvent.KEYCODE_F6;
		case "KEYCODE_F7" : 
					return android.view.KeyEvent.KEYCODE_F7;
		case "KEYCODE_F8" : 
					return android.view.KeyEvent.KEYCODE_F8;
		case "KEYCODE_F9" : 
					return android.view.KeyEvent.KEYCODE_F9;
		case "KEYCODE_F10" : 
					return android.view.KeyEvent.KEYCODE_F10;
		case "KEYCODE_F11" : 
					return android.view.KeyEvent.KEYCODE_F11;
		case "KEYCODE_F12" : 
					return android.view.KeyEvent.KEYCODE_F12;
		case "KEYCODE_NUM_LOCK" : 
					return android.view.KeyEvent.KEYCODE_NUM_LOCK;
		// Numeric keypad keys are separate constants from the top-row digits, so
		// "KEYCODE_NUMPAD_5" and "KEYCODE_5" resolve to different codes.
		case "KEYCODE_NUMPAD_0" : 
					return android.view.KeyEvent.KEYCODE_NUMPAD_0;
		case "KEYCODE_NUMPAD_1" : 
					return android.view.KeyEvent.KEYCODE_NUMPAD_1;
		case "KEYCODE_NUMPAD_2" : 
					return android.view.KeyEvent.KEYCODE_NUMPAD_2;
		case "KEYCODE_NUMPAD_3" : 
					return android.view.KeyEvent.KEYCODE_NUMPAD_3;
		case "KEYCODE_NUMPAD_4" : 
					return android.view.KeyEvent.KEYCODE_NUMPAD_4;
		case "KEYCODE_NUMPAD_5" : 
					return android.view.KeyEvent.KEYCODE_NUMPAD_5;
		case "KEYCODE_NUMPAD_6" : 
					return android.view.KeyEvent.KEYCODE_NUMPAD_6;
		case "KEYCODE_NUMPAD_7" : 
					return android.view.KeyEvent.KEYCODE_NUMPAD_7;
		case "KEYCODE_NUMPAD_8" : 
					return android.view.KeyEvent.KEYCODE_NUMPAD_8;
		case "KEYCODE_NUMPAD_9" : 
					return android.view.KeyEvent.KEYCODE_NUMPAD_9;
		case "KEYCODE_NUMPAD_DIVIDE" : 
					return android.view.KeyEvent.KEYCODE_NUMPAD_DIVIDE;
		case "KEYCODE_NUMPAD_MULTIPLY" : 
					return android.view.KeyEvent.KEYCODE_NUMPAD_MULTIPLY;
		case "KEYCODE_NUMPAD_SUBTRACT" : 
					return android.view.KeyEvent.KEYCODE_NUMPAD_SUBTRACT;
		case "KEYCODE_NUMPAD_ADD" : 
					return android.view.KeyEvent.KEYCODE_NUMPAD_ADD;
		case "KEYCODE_NUMPAD_DOT" : 
					return android.view.KeyEvent.KEYCODE_NUMPAD_DOT;
		case "KEYCODE_NUMPAD_COMMA" :
					return android.view.KeyEvent.KEYCODE_NUMPAD_COMMA;
		case "KEYCODE_NUMPAD_ENTER" :
					return android.view.KeyEvent.KEYCODE_NUMPAD_ENTER;
		case "KEYCODE_NUMPAD_EQUALS" :
					return android.view.KeyEvent.KEYCODE_NUMPAD_EQUALS;
		case "KEYCODE_NUMPAD_LEFT_PAREN" :
					return android.view.KeyEvent.KEYCODE_NUMPAD_LEFT_PAREN;
		case "KEYCODE_NUMPAD_RIGHT_PAREN" :
					return android.view.KeyEvent.KEYCODE_NUMPAD_RIGHT_PAREN;
		case "KEYCODE_VOLUME_MUTE" :
					return android.view.KeyEvent.KEYCODE_VOLUME_MUTE;
		case "KEYCODE_INFO" : 
					return android.view.KeyEvent.KEYCODE_INFO;
		case "KEYCODE_CHANNEL_UP" :
					return android.view.KeyEvent.KEYCODE_CHANNEL_UP;
		case "KEYCODE_CHANNEL_DOWN" :
					return android.view.KeyEvent.KEYCODE_CHANNEL_DOWN;
		case "KEYCODE_ZOOM_IN" : 
					return android.view.KeyEvent.KEYCODE_ZOOM_IN;
		case "KEYCODE_ZOOM_OUT" : 
					return android.view.KeyEvent.KEYCODE_ZOOM_OUT;
		// The KEYCODE_TV group continues with more TV input and service keys further down, from
		// KEYCODE_TV_DATA_SERVICE through KEYCODE_TV_TIMER_PROGRAMMING.
		case "KEYCODE_TV" : 
					return android.view.KeyEvent.KEYCODE_TV;
		case "KEYCODE_WINDOW" : 
					return android.view.KeyEvent.KEYCODE_WINDOW;
		case "KEYCODE_GUIDE" : 
					return android.view.KeyEvent.KEYCODE_GUIDE;
		case "KEYCODE_DVR" : 
					return android.view.KeyEvent.KEYCODE_DVR;
		case "KEYCODE_BOOKMARK" : 
					return android.view.KeyEvent.KEYCODE_BOOKMARK;
		case "KEYCODE_CAPTIONS" : 
					return android.view.KeyEvent.KEYCODE_CAPTIONS;
		case "KEYCODE_SETTINGS" : 
					return android.view.KeyEvent.KEYCODE_SETTINGS;
		case "KEYCODE_TV_POWER" : 
					return android.view.KeyEvent.KEYCODE_TV_POWER;
		case "KEYCODE_TV_INPUT" : 
					return android.view.KeyEvent.KEYCODE_TV_INPUT;
		case "KEYCODE_STB_POWER" : 
					return android.view.KeyEvent.KEYCODE_STB_POWER;
		case "KEYCODE_STB_INPUT" : 
					return android.view.KeyEvent.KEYCODE_STB_INPUT;
		case "KEYCODE_AVR_POWER" : 
					return android.view.KeyEvent.KEYCODE_AVR_POWER;
		case "KEYCODE_AVR_INPUT" : 
					return android.view.KeyEvent.KEYCODE_AVR_INPUT;
		case "KEYCODE_PROG_RED" : 
					return android.view.KeyEvent.KEYCODE_PROG_RED;
		case "KEYCODE_PROG_GREEN" : 
					return android.view.KeyEvent.KEYCODE_PROG_GREEN;
		case "KEYCODE_PROG_YELLOW" : 
					return android.view.KeyEvent.KEYCODE_PROG_YELLOW;
		case "KEYCODE_PROG_BLUE" : 
					return android.view.KeyEvent.KEYCODE_PROG_BLUE;
		case "KEYCODE_APP_SWITCH" : 
					return android.view.KeyEvent.KEYCODE_APP_SWITCH;
		// Numbered buttons run from 1 to 16, and each name maps to the constant with the same
		// suffix.
		case "KEYCODE_BUTTON_1" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_1;
		case "KEYCODE_BUTTON_2" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_2;
		case "KEYCODE_BUTTON_3" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_3;
		case "KEYCODE_BUTTON_4" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_4;
		case "KEYCODE_BUTTON_5" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_5;
		case "KEYCODE_BUTTON_6" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_6;
		case "KEYCODE_BUTTON_7" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_7;
		case "KEYCODE_BUTTON_8" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_8;
		case "KEYCODE_BUTTON_9" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_9;
		case "KEYCODE_BUTTON_10" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_10;
		case "KEYCODE_BUTTON_11" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_11;
		case "KEYCODE_BUTTON_12" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_12;
		case "KEYCODE_BUTTON_13" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_13;
		case "KEYCODE_BUTTON_14" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_14;
		case "KEYCODE_BUTTON_15" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_15;
		case "KEYCODE_BUTTON_16" : 
					return android.view.KeyEvent.KEYCODE_BUTTON_16;
		case "KEYCODE_LANGUAGE_SWITCH" : 
					return android.view.KeyEvent.KEYCODE_LANGUAGE_SWITCH;
		case "KEYCODE_MANNER_MODE" : 
					return android.view.KeyEvent.KEYCODE_MANNER_MODE;
		case "KEYCODE_3D_MODE" : 
					return android.view.KeyEvent.KEYCODE_3D_MODE;
		case "KEYCODE_CONTACTS" : 
					return android.view.KeyEvent.KEYCODE_CONTACTS;
		case "KEYCODE_CALENDAR" : 
					return android.view.KeyEvent.KEYCODE_CALENDAR;
		case "KEYCODE_MUSIC" : 
					return android.view.KeyEvent.KEYCODE_MUSIC;
		case "KEYCODE_CALCULATOR" : 
					return android.view.KeyEvent.KEYCODE_CALCULATOR;
		case "KEYCODE_ZENKAKU_HANKAKU" : 
					return android.view.KeyEvent.KEYCODE_ZENKAKU_HANKAKU;
		case "KEYCODE_EISU" : 
					return android.view.KeyEvent.KEYCODE_EISU;
		case "KEYCODE_MUHENKAN" : 
					return android.view.KeyEvent.KEYCODE_MUHENKAN;
		case "KEYCODE_HENKAN" : 
					return android.view.KeyEvent.KEYCODE_HENKAN;
		case "KEYCODE_KATAKANA_HIRAGANA":
					return android.view.KeyEvent.KEYCODE_KATAKANA_HIRAGANA;
		case "KEYCODE_YEN" : 
					return android.view.KeyEvent.KEYCODE_YEN;
		case "KEYCODE_RO" : 
					return android.view.KeyEvent.KEYCODE_RO;
		case "KEYCODE_KANA" : 
					return android.view.KeyEvent.KEYCODE_KANA;
		case "KEYCODE_ASSIST" : 
					return android.view.KeyEvent.KEYCODE_ASSIST;
		case "KEYCODE_BRIGHTNESS_DOWN" : 
					return android.view.KeyEvent.KEYCODE_BRIGHTNESS_DOWN;
		case "KEYCODE_BRIGHTNESS_UP" : 
					return android.view.KeyEvent.KEYCODE_BRIGHTNESS_UP;
		case "KEYCODE_MEDIA_AUDIO_TRACK" : 
					return android.view.KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK;
		case "KEYCODE_SLEEP" : 
					return android.view.KeyEvent.KEYCODE_SLEEP;
		case "KEYCODE_WAKEUP" : 
					return android.view.KeyEvent.KEYCODE_WAKEUP;
		case "KEYCODE_PAIRING" : 
					return android.view.KeyEvent.KEYCODE_PAIRING;
		case "KEYCODE_MEDIA_TOP_MENU" : 
					return android.view.KeyEvent.KEYCODE_MEDIA_TOP_MENU;
		// KEYCODE_11 and KEYCODE_12 are constants of their own and not two-digit input built from
		// KEYCODE_1 and KEYCODE_2.
		case "KEYCODE_11" : 
					return android.view.KeyEvent.KEYCODE_11;
		case "KEYCODE_12" : 
					return android.view.KeyEvent.KEYCODE_12;
		case "KEYCODE_LAST_CHANNEL" : 
					return android.view.KeyEvent.KEYCODE_LAST_CHANNEL;
		case "KEYCODE_TV_DATA_SERVICE" : 
					return android.view.KeyEvent.KEYCODE_TV_DATA_SERVICE;
		case "KEYCODE_VOICE_ASSIST" : 
					return android.view.KeyEvent.KEYCODE_VOICE_ASSIST;
		case "KEYCODE_TV_RADIO_SERVICE" : 
					return android.view.KeyEvent.KEYCODE_TV_RADIO_SERVICE;
		case "KEYCODE_TV_TELETEXT" : 
					return android.view.KeyEvent.KEYCODE_TV_TELETEXT;
		case "KEYCODE_TV_NUMBER_ENTRY" : 
					return android.view.KeyEvent.KEYCODE_TV_NUMBER_ENTRY;
		case "KEYCODE_TV_TERRESTRIAL_ANALOG" : 
					return android.view.KeyEvent.KEYCODE_TV_TERRESTRIAL_ANALOG;
		case "KEYCODE_TV_TERRESTRIAL_DIGITAL" : 
					return android.view.KeyEvent.KEYCODE_TV_TERRESTRIAL_DIGITAL;
		case "KEYCODE_TV_SATELLITE" : 
					return android.view.KeyEvent.KEYCODE_TV_SATELLITE;
		case "KEYCODE_TV_SATELLITE_BS" : 
					return android.view.KeyEvent.KEYCODE_TV_SATELLITE_BS;
		case "KEYCODE_TV_SATELLITE_CS" : 
					return android.view.KeyEvent.KEYCODE_TV_SATELLITE_CS;
		case "KEYCODE_TV_SATELLITE_SERVICE" :
					return android.view.KeyEvent.KEYCODE_TV_SATELLITE_SERVICE;
		case "KEYCODE_TV_NETWORK" : 
					return android.view.KeyEvent.KEYCODE_TV_NETWORK;
		case "KEYCODE_TV_ANTENNA_CABLE" : 
					return android.view.KeyEvent.KEYCODE_TV_ANTENNA_CABLE;
		case "KEYCODE_TV_INPUT_HDMI_1" : 
					return android.view.KeyEvent.KEYCODE_TV_INPUT_HDMI_1;
		case "KEYCODE_TV_INPUT_HDMI_2" : 
					return android.view.KeyEvent.KEYCODE_TV_INPUT_HDMI_2;
		case "KEYCODE_TV_INPUT_HDMI_3" :
					return android.view.KeyEvent.KEYCODE_TV_INPUT_HDMI_3;
		case "KEYCODE_TV_INPUT_HDMI_4" : 
					return android.view.KeyEvent.KEYCODE_TV_INPUT_HDMI_4;
		case "KEYCODE_TV_INPUT_COMPOSITE_1" : 
					return android.view.KeyEvent.KEYCODE_TV_INPUT_COMPOSITE_1;
		case "KEYCODE_TV_INPUT_COMPOSITE_2" : 
					return android.view.KeyEvent.KEYCODE_TV_INPUT_COMPOSITE_2;
		case "KEYCODE_TV_INPUT_COMPONENT_1" : 
					return android.view.KeyEvent.KEYCODE_TV_INPUT_COMPONENT_1;
		case "KEYCODE_TV_INPUT_COMPONENT_2" : 
					return android.view.KeyEvent.KEYCODE_TV_INPUT_COMPONENT_2;
		case "KEYCODE_TV_INPUT_VGA_1" : 
					return android.view.KeyEvent.KEYCODE_TV_INPUT_VGA_1;
		case "KEYCODE_TV_AUDIO_DESCRIPTION" : 
					return android.view.KeyEvent.KEYCODE_TV_AUDIO_DESCRIPTION;
		case "KEYCODE_TV_AUDIO_DESCRIPTION_MIX_UP" :
					return android.view.KeyEvent.KEYCODE_TV_AUDIO_DESCRIPTION_MIX_UP;
		case "KEYCODE_TV_AUDIO_DESCRIPTION_MIX_DOWN"  : 
					return android.view.KeyEvent.KEYCODE_TV_AUDIO_DESCRIPTION_MIX_DOWN;
		case "KEYCODE_TV_ZOOM_MODE" :
					return android.view.KeyEvent.KEYCODE_TV_ZOOM_MODE;
		case "KEYCODE_TV_CONTENTS_MENU" : 
					return android.view.KeyEvent.KEYCODE_TV_CONTENTS_MENU;
		case "KEYCODE_TV_MEDIA_CONTEXT_MENU" : 
					return android.view.KeyEvent.KEYCODE_TV_MEDIA_CONTEXT_MENU;
		case "KEYCODE_TV_TIMER_PROGRAMMING" : 
					return android.view.KeyEvent.KEYCODE_TV_TIMER_PROGRAMMING;
		case "KEYCODE_HELP" : 
					return android.view.KeyEvent.KEYCODE_HELP;
		// Any name not listed above, including valid KeyEvent constants that have no case here,
		// returns 999999. That value must stay equal to the marker that execute checks, or unknown
		// names would be sent to the driver as a real key code.
		default : 
					return 999999;
		}
	}
}
