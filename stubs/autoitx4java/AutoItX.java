package autoitx4java;

/**
 * Stand-in for autoitx4java.AutoItX, which no package registry serves.
 *
 * The real class drives Windows desktop windows through the AutoItX3 COM control (Jacob). This
 * stand-in lets the code compile and run on any host, but it drives nothing: it answers as a host
 * with no Windows desktop would. No window ever exists, waits end without a window becoming
 * active, no handle is found, keystrokes go nowhere, and getError() reports the failure (1).
 * Only the members the project calls are here (004 core/actions/AutoIt and AutoItAuth, 001
 * core/actions/autoit/CATSAutoIt).
 */
public class AutoItX {

	/**
	 * The creation of the COM control is not attempted, so no ComFailException is thrown.
	 */
	public AutoItX() {
	}

	/**
	 * Options such as WinTitleMatchMode have no window matching to change here.
	 */
	public void autoItSetOption(String option, String value) {
	}

	/**
	 * No window exists on this host.
	 */
	public boolean winExists(String title) {
		return false;
	}

	/**
	 * No window exists on this host.
	 */
	public boolean winExists(String title, String text) {
		return false;
	}

	/**
	 * There is no window to activate.
	 */
	public void winActivate(String title) {
	}

	/**
	 * No window matches, so the handle is empty, as AutoIt returns it for a missing window.
	 */
	public String winGetHandle(String title) {
		return "";
	}

	/**
	 * No window can become active, so the wait fails at once instead of waiting for the timeout.
	 */
	public boolean winWaitActive(String title, String text, int timeout) {
		return false;
	}

	/**
	 * There is no active window to receive the keystrokes.
	 */
	public void send(String text) {
	}

	/**
	 * There is no active window to receive the keystrokes.
	 */
	public void send(String text, boolean isRaw) {
	}

	/**
	 * Every window call above fails here, so the error flag is always set.
	 */
	public int getError() {
		return 1;
	}
}
