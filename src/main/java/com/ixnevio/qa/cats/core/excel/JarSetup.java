/*
 * Checks the installed engine jar before a run. When executeFlag is false, verifyJar first clears
 * the generated src folder and cats-scripts.jar under the config folder with deleteRecursively. It
 * then locates the engine jar, stores its manifest version in Launcher.jarVersion and logs it. The
 * return value is true when an error occurred, not on success.
 */
package com.ixnevio.qa.cats.core.excel;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.ui.JarVersionReader;
import com.ixnevio.qa.cats.core.utils.OSUtils;

import java.io.File;
import java.nio.file.Files;

public class JarSetup {
	
	private static CATSLogger logger = CATSLogger.getInstance(JarSetup.class);
	
	public static boolean verifyJar(boolean executeFlag) {

		boolean jarError = false;

		// The result of deleting the source folder is not used, so a missing folder is not an
		// error.
		if(!executeFlag) deleteRecursively(new File(scriptsSourcePath()));

		if (!executeFlag && deleteRecursively(new File(generatedJarPath()))) {
			logger.debug("Generated Cats Scripts jar found and deleted");
			logger.debug("----------------------------");
		} else {
			logger.error("Unable to delete Generated Cats Scripts jar");
			logger.debug("----------------------------");
		}

		String jarFilename = JarVersionReader.getJar();
		if (jarFilename == null) {
			jarError = true;
			logger.error("No CATS jar found or unable to access jar");
		} else {
			// A null version means the manifest has no implementation version, which counts as a
			// jar error.
			Launcher.jarVersion = JarVersionReader.readManifestJar(jarFilename);
			if (Launcher.jarVersion == null) {
				logger.error("Jar implementation version not found in manifest of "
											+ jarFilename + " jar");
				jarError = true;
			} else {
				logger.console("> Version Information > CATS Engine:" + Launcher.jarVersion);
				logger.console("> Java Version Running on the Machine :"+System.getProperty("java.version"));
			}
		}

		return jarError;
	}

	private static String generatedJarPath() {
		return CATSGlobal.configFolderLocation + File.separator + "cats-scripts.jar";
	}
	
	private static String scriptsSourcePath() {
		StringBuilder sb = new StringBuilder();
		return sb.append(CATSGlobal.configFolderLocation).append(OSUtils.getFileSeparator()).append("src").toString();
	}
	
	/**
	 * Deletes depth first, because a directory can be removed only once it is empty. Returns false
	 * if the path doesn't exist, if entries remain after deleting the children, or on any
	 * exception, which is logged. Example: a folder holding one file has the file deleted, is then
	 * empty, is deleted and returns true.
	 */
	public static boolean deleteRecursively(File file) {
		
		try {
		
			if (!file.exists()) {
				return false;
			}
	
			if (file.isDirectory()) {
				if(file.list().length == 0){
					Files.delete(file.toPath());
					return true;
				} else {
					String files[] = file.list();
					for (String temp : files) {
						File fileDelete = new File(file, temp);
						// Child results are ignored; the emptiness check after the loop decides
						// whether the parent can go.
						deleteRecursively(fileDelete);
					}
					if(file.list().length == 0){
					Files.delete(file.toPath());
					return true;
					}else{
						return false;
					}
				}
			} else {
				Files.delete(file.toPath());
				return true;
			}
		
		} catch (Exception e) {
			logger.error("Delete exception "+e.getMessage());
			return false;
		}
	}
	
}
