/*
 * Prints the engine version at startup. When not executing, it first removes the generated test
 * sources and the generated scripts jar from the config folder. displayVersion gets the jar name
 * and manifest version through JarVersionReader and stores the version in Launcher.jarVersion for
 * other code to read. It returns true when either value is missing, and delete is the recursive
 * remover it uses.
 */
package com.ixnevio.qa.cats.core.e2j;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.ui.JarVersionReader;
import com.ixnevio.qa.cats.core.utils.CATSOSUtilities;

import java.io.File;
import java.nio.file.Files;

public class DisplayInfo {

	private static CATSLogger catsLogger = CATSLogger.getInstance(DisplayInfo.class);

	private DisplayInfo() {

	}

	public static boolean displayVersion(boolean executeFlag) {

		boolean jarError = false;
		// Delete the src folder directory
		if (!executeFlag) {
			delete(new File(getSrcTestFolder()));
		}
		// Delete the cats-scripts jar if scripts are generated.
		if (!executeFlag && DisplayInfo.delete(new File(getGeneratedTestJarPath()))) {
			catsLogger.debug("Generated Cats Scripts jar found and deleted");
			catsLogger.debug("----------------------------");

		} else {

			catsLogger.error("Unable to delete Generated Cats Scripts jar");
			catsLogger.debug("----------------------------");
		}

		String jarFilename = JarVersionReader.getJar();

		// version will be null if jarFilename is null or 'Implementation-Version' is
		// not present in manifest of jar file

		if (jarFilename == null) {
			jarError = true;
			catsLogger.error("No CATS jar found or unable to access jar");
		} else {
			Launcher.jarVersion = JarVersionReader.readManifestJar(jarFilename);
			if (Launcher.jarVersion == null) {

				catsLogger.error("Jar implementation version not found in manifest of " + jarFilename + " jar");
				jarError = true;

			} else {
				catsLogger.console("> Version Information > CATS Engine:" + Launcher.jarVersion);
				catsLogger.console(
						"> Java Version Running on the Machine :" + System.getProperty("java.version"));

			}
		}

		return jarError;

	}

	private static String getGeneratedTestJarPath() {
		return CATSGlobal.configFolderLocation + File.separator + "cats-scripts.jar";
	}

	private static String getSrcTestFolder() {
		StringBuilder sb = new StringBuilder();
		return sb.append(CATSGlobal.configFolderLocation).append(CATSOSUtilities.getOSFileSeperator()).append("src")
				.toString();
	}

	/**
	 * Returns false for a missing path. A directory is removed only if every child deletion left
	 * it empty.
	 */
	public static boolean delete(File file) {

		try {

			if (!file.exists()) {
				return false;
			}
			if (file.isDirectory()) {
				if (file.list().length == 0) {
					Files.delete(file.toPath());
					return true;
				} else {
					String[] files = file.list();
					for (String temp : files) {
						File fileDelete = new File(file, temp);
						// Child results are ignored here. A child that survives shows up in the
						// recount below, which then returns false.
						delete(fileDelete);
					}
					if (file.list().length == 0) {
						Files.delete(file.toPath());
						return true;
					} else {
						return false;
					}
				}
			} else {
				Files.delete(file.toPath());
				return true;
			}
		} catch (Exception e) {
			// Any I/O error is logged and reported as false rather than thrown.
			catsLogger.error("Delete exception " + e.getMessage());
		}
		return false;
	}

}
