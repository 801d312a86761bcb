/*
 * Checks whether an action name resolves to a loadable class. Registry mappings are cached lazily
 * in a static map. A mapped name is checked in the base action package, and an unmapped one is
 * tried in each comma-separated custom package until one validates.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.framework.ActionRegistry;

import java.util.Map;

public final class ActionManager {

	/**
	 * Filled on the first validateAction call. Concurrent first calls may each run init, and the
	 * last assignment stays.
	 */
	private volatile static Map<String, String> actionMap;
	
	private ActionManager() {
	}
	
	private static void init() {
		actionMap = ActionRegistry.getActionMappings();
	}

	public static boolean validateAction(String actionName) {
		boolean ret = false;
		if (actionName == null) {
			throw new IllegalArgumentException("Illegal Action Name");
		}

		if (actionMap == null) {
			init();
		}
		String className = actionMap.get(actionName);
		if (className == null) {
			// The regex also trims spaces around commas, so "a.b , c.d" gives "a.b" and "c.d". The
			// loop stops at the first package whose class validates, and returns false if none
			// does.
			String []packages = PropertiesCache.get("custom.classes.package").split("\\s*,\\s*");
			for(int i = 0; i < packages.length && !ret; i++) {
				className = getFQCN(packages[i], actionName);
				ret = ClassValidator.validateClass(className);
			}
		} else {
			String baseActionsPackage = PropertiesCache.get("base.action.package");
			className = getFQCN(baseActionsPackage, className);
			ret = ClassValidator.validateClass(className);
		}
		return ret;
	}

	private static String getFQCN(String packageName, String className) {
		StringBuilder sb = new StringBuilder();
		sb.append(packageName).append(".").append(className);
		return sb.toString();
	}

}
