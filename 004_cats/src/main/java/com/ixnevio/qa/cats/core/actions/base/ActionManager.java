/*
 * Checks whether an action name maps to a loadable class, loading the registry map and
 * CATSConfig.properties on first use. Names found in the registry map are looked up under
 * BASE_ACTION_PACKAGE using their mapped class name. Unknown names are tried under each entry of
 * the comma-separated CUSTOM_CLASSES_PACKAGE list.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.framework.ActionRegistry;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

public final class ActionManager {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ActionManager.class);
	private static volatile Map<String, String> actionMap;
	private static  Properties properties;

	private ActionManager(){
		
	}

	/**
	 * actionMap is assigned before the properties load. If loading fails, properties stays null,
	 * and because validateAction only checks actionMap, init is not retried.
	 */
	private static void init(){
		
		actionMap = ActionRegistry.getActionMap();

		try {
			properties = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation + File.separator
					+ "CATSConfig.properties");
		} catch (FileNotFoundException f) {
			catsLogger
			.info("ActionManager: CATSConfig.properties file not found");
			catsLogger.error("ActionManager: CATSConfig.properties file not found", f);
		} catch (IOException e) {
			catsLogger
			.info("ActionManager: Error occurred while trying to read CATSConfig.properties");
			catsLogger.error("ActionManager: Error occurred while trying to read CATSConfig.properties", e);
		}
	}

	public static boolean validateAction(String actionName){

		boolean ret = false;
		if (actionName == null)
			throw new IllegalArgumentException("Illegal Action Name");
		
		if(actionMap==null){
			init();
		}
		
		String className = actionMap.get(actionName);
		if (className == null) {
			String packages[] = properties.getProperty("CUSTOM_CLASSES_PACKAGE").split("\\s*,\\s*");
			// The update step validates the name the body just built, then the check stops at the
			// first hit. With "a, b" and "Foo", this tries a.Foo, then b.Foo if a.Foo does not
			// load.
			for(int i=0;i<packages.length && !ret;i++,ret = ClassValidator.validateClass(className)){
				className = getFQCN(packages[i], actionName);
			}
		}else{
			String baseActionsPackage = properties.getProperty("BASE_ACTION_PACKAGE");
			className = getFQCN(baseActionsPackage,className);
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
