/*
 * Cleans up generated build artifacts and checks the CATS jar before a run. The static block loads
 * CATSConfig.properties once, when the class loads, and both path builders read CATS_ROOT from it.
 * verifyJarVersion deletes the generated sources folder and the generated tests jar through
 * deleteRecursively, then locates the CATS jar and stores its manifest version in
 * Launcher.jarVersion.
 */
package com.ixnevio.qa.cats.core.excel;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.ui.JarVersionReader;
import com.ixnevio.qa.cats.core.utils.OsUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

public class ArtifactCleaner {
	private static CATSLogger logger = CATSLogger.getInstance(ArtifactCleaner.class);

	static String configFilePath = CATSGlobal.configFolderLocation + File.separator + "CATSConfig.properties";
	/**
	 * Starts as an empty Properties, so if loading fails getProperty returns null instead of
	 * throwing, and the paths then begin with "null".
	 */
	static Properties properties = new Properties();
	static {
		try {
			properties = PropertiesCache.loadProperties(configFilePath);
		} catch (Exception e) {
			ErrorLog.addError("Property File " + configFilePath + " does not exist", "Property file", null);
			logger.error("Property File : " + configFilePath + " does not exist");
		}
	}

	/**
	 * Returns true only when the jar or its version cannot be found; deletion failures are logged
	 * but never change the result, and the source folder's result is ignored.
	 */
	public boolean verifyJarVersion() {
		boolean jarError = false;
		// processing generated sources folder
		deleteRecursively(new File(sourceFolderPath()));

		// processing generated tests jar
		boolean genTesJarDeleted = deleteRecursively(new File(generatedTestsJarPath()));

		if (genTesJarDeleted) {
			logger.debug("Generated tests jar found and deleted");
			logger.debug("----------------------------");
		} else {
			logger.error("Unable to delete Generated tests jar");
			logger.debug("----------------------------");

		}

		/*
		 * Jar Version verification
		 */
		String jarFilename = JarVersionReader.getJar();
		if (jarFilename == null) {
			jarError = true;
			logger.error("No CATS jar found or unable to access jar");
		} else {

			// Stored on Launcher so that other code can read the engine version after this check.
			Launcher.jarVersion = JarVersionReader.readManifestJar(jarFilename);
			if (Launcher.jarVersion == null) {
				logger.error("Jar implementation version not found in manifest of " + jarFilename + " jar");
				jarError = true;
			} else {
				// printing version information
				logger.console("> Version Information > CATS Engine:" + Launcher.jarVersion);
				logger.console("> Java Version Running on the Machine :" + System.getProperty("java.version"));

			}
		}
		return jarError;
	}

	/**
	 * @return path of the generated tests jar
	 */
	private static String generatedTestsJarPath() {
		StringBuilder sb = new StringBuilder();
		sb.append(properties.getProperty("CATS_ROOT"));
		sb.append("core");
		// CATS_ROOT is joined directly to "core", so it must end with a separator; for example
		// "/opt/cats/" with folder "config" gives "/opt/cats/core/config/generatedtests.jar".
		sb.append("/" + CATSGlobal.configFolderLocation + "/generatedtests.jar");
		return sb.toString();
	}

	/**
	 * @return path of the generated sources folder
	 */
	private static String sourceFolderPath() {
		StringBuilder sb = new StringBuilder();
		sb.append(properties.getProperty("CATS_ROOT"));
		sb.append("core").append(OsUtils.getFileSeparator());
		sb.append(CATSGlobal.configFolderLocation).append(OsUtils.getFileSeparator());
		sb.append("src");
		return sb.toString();
	}
	
	/**
	 * This is a generic method to delete directory recursively
	 * 
	 * @param file file or directory to delete
	 * @return true if the file or directory was deleted
	 */
	public static boolean deleteRecursively(File file) {
		try {

			/*
			 * Delete recursively if directory contain files otherwise delete only that
			 * directory
			 */
			if (file.isDirectory()) {
				if (file.list().length == 0) {
					Files.delete(file.toPath());
					return true;
				} else {
					String[] files = file.list();
					for (String temp : files) {
						File fileDelete = new File(file, temp);
						// Each child's result is ignored here; the re-listing below decides
						// whether the directory itself can go.
						deleteRecursively(fileDelete);
					}
					if (file.list().length == 0) {
						Files.delete(file.toPath());
						return true;
					} else {
						return false;
					}
				}
			} else {
				// Also reached for a path that does not exist; Files.delete then throws, the catch
				// logs it, and false is returned, so an absent jar is reported as not deleted.
				Files.delete(file.toPath());
				return true;
			}
		} catch (Exception e) {
			logger.error("Delete exception " + e.getMessage());
		}
		return false;
	}
}
