/*
 * Lazily builds one shared AutoItX COM object and uses it to bring desktop windows to the front.
 * The first attempt points the JACOB library at a DLL in the lib folder that matches the JVM's
 * bitness. If the AutoItX COM class is not registered, it registers the AutoItX DLL from the
 * working directory's autoit folder with regsvr32 and retries once. The handle and the firstTry
 * flag are static, so every caller in the JVM shares them.
 */
package com.ixnevio.qa.cats.core.actions;

import autoitx4java.AutoItX;

import com.jacob.com.ComFailException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;

public class AutoIt {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AutoIt.class);
	/**
	 * Stays true until a registration attempt or a missing DLL has been handled. Once it is false,
	 * Object() no longer tries to build an instance.
	 */
	private static boolean firstTry = true;
	/**
	 * The shared AutoItX handle. It stays null if creation failed.
	 */
	private static AutoItX autoit = null;
	private static boolean auotItInstance = false;
	
	private static boolean validateDll(){
		
		String jacobDllVersionToUse;
		// sun.arch.data.model reports the JVM's data model, such as "32" or "64". It selects the
		// x86 or x64 JACOB DLL.
		if (jvmBitVersion().contains("32")) {
			jacobDllVersionToUse = "jacob-1.18-x86.dll";
		}else{
			jacobDllVersionToUse = "jacob-1.18-x64.dll";
		}

		File file = new File("lib", jacobDllVersionToUse);
		// jacob.dll.path must be set before AutoItX is constructed, because construction loads the
		// native bridge.
		System.setProperty("jacob.dll.path", file.getAbsolutePath());
		try {
			catsLogger.info("Creating AutoItX instance...");
			autoit = new AutoItX();
		} catch (ComFailException comException) {
			catsLogger.info("AutoItX DLL not registered...");
			String autoitDllLocation = System.getProperty("user.dir");
			if (jvmBitVersion().contains("32")){
				autoitDllLocation = autoitDllLocation.concat("\\autoit\\AutoItX3.dll");
			}else{
				autoitDllLocation = autoitDllLocation.concat("\\autoit\\AutoItX3_x64.dll");
			}
			
			File dll = new File(autoitDllLocation);
			if (dll.exists()){
				String[] registryCommand = {"regsvr32", "/s", autoitDllLocation};
				try {
					catsLogger.info("AutoItX DLL Registration in process...");
					Runtime.getRuntime().exec(registryCommand); 
					// The two-second pause gives regsvr32 time to finish. The process is started
					// but not waited on.
					Thread.sleep(2000); 
					// This limits the work to one registration and one recursive retry. If the
					// retry also fails, the recursion stops because firstTry is now false.
					if (!firstTry) {
						return false;
					}else{
						firstTry = false;
						return validateDll();
					}
				} catch (Exception e) {
					catsLogger.info("AutoItX DLL Registration FAILED");
					e.printStackTrace();
					return false;
				}	
			}else{
				catsLogger.info("Couldn't find "+autoitDllLocation);
				firstTry = false;
				return false;
			}			
		}
		
		return true;
	}
	
	private static String jvmBitVersion(){
		return System.getProperty("sun.arch.data.model");
	}
	
	
	public static AutoItX Object(){
		// Creation only runs while firstTry is still true. After a successful first try, each call
		// builds a fresh AutoItX. After a failure, it returns the current handle, which may be
		// null.
		if (firstTry && !auotItInstance){
			catsLogger.info("Inside Object()");
			if (validateDll()){
			    catsLogger.info("AutoItX instance created");
			}
			else{
			    catsLogger.info("AutoItX instance creation failed");
			}
		}
		return autoit;	
	}
	
	public static String getWindow = null;
	

	public static void winActivate(String title){
		if (autoit == null){
			AutoIt.Object();
		}
		if (autoit == null){
			return;
		}
		// The window is looked up by title and then addressed by its handle, so later activation
		// targets that one window. The selector is also kept in the public static getWindow field.
		getWindow = "[Handle:"+autoit.winGetHandle(title)+"]";
		if(autoit.winExists(getWindow)) {
			autoit.winActivate(getWindow);
		}
	}
	
	public static void dialogActivate(String title){
		
		if (autoit == null){
			AutoIt.Object();
		}
		if (autoit == null){
			return;
		}
		
		// This matches a window by its class and exact title. Nothing happens when no such window
		// exists.
		getWindow = "[CLASS:#32770; TITLE:"+title+"]";
		if(autoit.winExists(getWindow)) {
			autoit.winActivate(getWindow);
		}
	}
}
