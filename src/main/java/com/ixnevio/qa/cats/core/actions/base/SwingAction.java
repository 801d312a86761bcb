package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.HashMap;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.DialogWaiter;
import org.netbeans.jemmy.FrameWaiter;
import org.netbeans.jemmy.JemmyProperties;
import org.netbeans.jemmy.Timeouts;
import org.netbeans.jemmy.operators.ContainerOperator;

/**
 * Base class for Swing specific actions.
 * 
 */
public abstract class SwingAction extends Action {
	/**
	 * Static, so every SwingAction instance shares one operator; the instance setter replaces it
	 * for all of them.
	 */
	private static ContainerOperator containerOperator;
	/**
	 * Also static, and each getHandle call overwrites it, so read it right after the getHandle
	 * call it belongs to.
	 */
	private static String handleType;
	/**
	 * Per-instance settings filled by parseConfigurations. It stays empty until then, so isAsync,
	 * shouldValidateDisappearance and the waits see their defaults. Keys are never removed, and a
	 * later value replaces an earlier one.
	 */
	private HashMap<String, String> configurations = new HashMap<>();

	public SwingAction(final ActionReportVO action) throws DriverNotInitializedException {

		super(action, false);

	}

	public ContainerOperator getContainerOperator() {
		return containerOperator;
	}

	public void setContainerOperator(ContainerOperator containerOperator) {
		SwingAction.containerOperator = containerOperator;
	}

	public static String getHandleType() {
		return handleType;
	}

	public static void setHandleType(String handleType) {
		SwingAction.handleType = handleType;
	}

	/**
	 * Component chooser
	 * 
	 * @param name
	 * @return ComponentChooser
	 */
	public ComponentChooser getNameComponentChooser(String name) {
		return new ComponentChooser() {
			public boolean checkComponent(Component comp) {
				// A component with no name never matches, and the comparison ignores case.
				return name.equalsIgnoreCase(comp.getName());
			}

			public String getDescription() {

				return "Component chooser criteria: name = " + name;
			}
		};
	}

	/**
	 * Get Handle Value
	 * 
	 * @param eleLocator
	 * @return String
	 */
	protected String getHandle(LocatorVO eleLocator) {
		String handle;
		// Priority is dynamic property, then HTML id, then name; the first non-blank one wins and
		// sets handleType. Each getter that is reached must return non-null, since its value is
		// trimmed. With none set, both handle and handleType become empty.
		if (!eleLocator.getDynamicProperty().trim().isEmpty()) {
			handle = eleLocator.getDynamicProperty().trim();
			handleType = "DYNAMIC-PROPERTY";
		} else if (!eleLocator.getHtmlId().trim().isEmpty()) {
			handle = eleLocator.getHtmlId().trim();
			handleType = "HTML-ID";
		} else if (!eleLocator.getName().trim().isEmpty()) {
			handle = eleLocator.getName().trim();
			handleType = "NAME";
		} else {
			handle = "";
			handleType = "";
		}

		return handle;
	}

	/**
	 * Parses data for action. Data may include user input aswell as configuration
	 * parameters. Configurations are stored in a HashMap member variable called
	 * 'configurations'. User data is returned, while configurations are saved into
	 * the HashMap for use by other methods.
	 * 
	 * @param userData Testdata for action
	 * @return String
	 */
	protected String parseConfigurations(String userData) {
		if (CATSStringUtils.isEmpty(new String[] { userData })) {
			return userData;
		}

		String[] dataItems;
		String[] configs = null;

		// Expected form is "data;key=value,key=value". For example,
		// "OK;async=true,validateDisappearance=false" returns "OK" and stores both keys. Text
		// after a second ';' is ignored, and items without '=' are skipped.
		if (userData.contains(";")) {
			dataItems = userData.split(";", -1);
			userData = dataItems[0];
			configs = dataItems[1].split(",");
		}

		if (configs != null && configs.length >= 1) {
			for (String config : configs) {
				if (config.contains("=")) {
					// Only the text between the first and second '=' is kept as the value, e.g.
					// "a=b=c" stores "b" under "a".
					String[] tokens = config.split("=", -1);
					configurations.put(tokens[0], tokens[1]);
				}
			}
		} else {
			return userData;
		}

		return userData;
	}

	/**
	 * Returns whether an action contains the async configuration parameter as true.
	 * i.e.: async=true. Returns false if configuration parameters have not been
	 * parsed, or if async=false.
	 * 
	 * @return
	 */
	protected boolean isAsync() {
		return Boolean.parseBoolean(configurations.get("async"));
	}

	/**
	 * Returns whether an action contains the
	 * validateDisappearance=true/validateDisappearance=false configuration
	 * parameter. Should only be used on actions that do not involve input fields.
	 * Returns false if configuration parameters have not been parsed, or
	 * validateDisappearance parameter not set to true.
	 * 
	 * @return
	 */
	protected boolean shouldValidateDisappearance() {
		return Boolean.parseBoolean(configurations.get("validateDisappearance"));
	}

	protected boolean waitFrame(String handle) {
		// Without a configured timeout no wait happens, and the frame counts as present.
		if (!configurations.containsKey("FrameWaiter.WaitFrameTimeout")) {
			return true;
		}

		boolean waitStatus = false;
		FrameWaiter waiter = new FrameWaiter();

		// Cloned so the custom timeout applies to this waiter only, not to Jemmy's shared
		// timeouts. The value must parse as a long; otherwise NumberFormatException escapes, since
		// the parse is outside the try.
		Timeouts timeouts = JemmyProperties.getCurrentTimeouts().cloneThis();
		timeouts.setTimeout("FrameWaiter.WaitFrameTimeout",
				Long.parseLong(configurations.get("FrameWaiter.WaitFrameTimeout")));
		waiter.setTimeouts(timeouts);

		try {
			Frame window = waiter.waitFrame(handle, false, true);
			if (window != null) {
				waitStatus = true;
			}
		} catch (Exception e) {
			// frame did not appear in time; status stays false
		}

		return waitStatus;
	}

	protected boolean waitDialog(String handle) {
		if (!configurations.containsKey("DialogWaiter.WaitDialogTimeout")) {

			return true;
		}

		boolean waitStatus = false;
		DialogWaiter waiter = new DialogWaiter();

		// Same cloning as in waitFrame; a non-numeric timeout escapes as NumberFormatException.
		Timeouts timeouts = JemmyProperties.getCurrentTimeouts().cloneThis();
		timeouts.setTimeout("DialogWaiter.WaitDialogTimeout",
				Long.parseLong(configurations.get("DialogWaiter.WaitDialogTimeout")));
		waiter.setTimeouts(timeouts);

		try {
			Dialog window = waiter.waitDialog(handle, false, true);
			if (window != null) {
				waitStatus = true;
			}
		} catch (Exception e) {
			// dialog did not appear in time; status stays false
		}

		return waitStatus;
	}

	/**
	 * waits component
	 * 
	 * @param handle
	 * @param componentType
	 * @return
	 */
	protected boolean waitComponent(String handle, String componentType) {
		boolean waitStatus = false;

		// A null componentType throws NullPointerException here. Only "win" and "dlg" are waited
		// on; anything else passes.
		switch (componentType) {
		case "win":
			waitStatus = waitFrame(handle);
			break;

		case "dlg":
			waitStatus = waitDialog(handle);
			break;

		default:
			waitStatus = true;
			catsLogger.info("component type" + componentType + " not supported for custom wait, defaulting to pass");
			break;
		}

		return waitStatus;
	}

	protected boolean isEnabled(ContainerOperator operator) {
		// A missing operator counts as disabled rather than throwing.
		if (operator == null) {
			return false;
		}
		return operator.isEnabled();
	}

}
