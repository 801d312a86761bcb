/*
 * Reads the Implementation-Version attribute from a jar manifest. readManifestJar opens the named
 * jar; when that fails with an I/O error and the name is longer than one character, it falls back
 * to readM2ManifestJar. That fallback opens whatever location holds Launcher's code source. getJar
 * resolves that same location and returns only its file name. Errors are logged and give a null
 * result instead of being thrown, except the IOException that readM2ManifestJar passes to its
 * caller.
 */
package com.ixnevio.qa.cats.core.ui;

import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

/**
 * This class is used to read manifest details from the jar
 * 
 * 
 */
public class JarVersionReader {
	private JarVersionReader() {

	}

	private static CATSLogger catsLogger = CATSLogger.getInstance(JarVersionReader.class);

	/**
	 * This method reads JAR manifest file & returns the implementation version
	 * 
	 * @return Version value
	 */
	public static String readManifestJar(String jarFile) {
		String manifestVersion = null;
		File f = new File(jarFile);
		// Try-with-resources closes the jar before the version is returned. A jar without a
		// manifest makes getManifest return null, and the resulting exception lands in the generic
		// catch, so the result is null.
		try (JarFile jar = new JarFile(f)) {
			Attributes mattr = jar.getManifest().getMainAttributes();
			String impVersion = mattr.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
			catsLogger.debug("Jar build version is :" + impVersion);
			manifestVersion = impVersion;
		} catch (IOException ioException) {
			// The fallback runs only for a name longer than one character. If it also fails, the
			// logged message comes from the first exception, not the fallback's.
			if(jarFile!=null && jarFile.length()>1) {
				try {
					manifestVersion = readM2ManifestJar();
				} catch (IOException e) {
					catsLogger.error(
							"Caught IO exception during manifest file read in jar: " + ioException.getMessage());
				}
			} else {
				catsLogger.error("Caught IO exception during manifest file read in jar: " + ioException.getMessage());
			}
		} catch (Exception exception) {
			catsLogger.error("Caught exception during manifest file read in jar: " + exception.getMessage());
		}
		return manifestVersion;
	}

	/**
	 * Returns the current/running jar name
	 * @return the running jar file name
	 */
	public static String getJar() {
		String jarFile = null;
		try {
			// This first File is built only to log the decoded path. The second, built from the
			// URI itself, supplies the name, so a location ending in cats.jar yields "cats.jar".
			File f = new File(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath());
			catsLogger.debug("Jar located at :" + f.getPath());
			f = new File(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			jarFile = f.getName();
			catsLogger.debug("Currently running jar is :" + f.getName());
			catsLogger.debug("----------------------------");
		} catch (URISyntaxException uriException) {
			catsLogger.error("Caught exception during jar access " + uriException.getMessage());
		}
		return jarFile;
	}

	/**
	 * This method reads the manifest of the jar containing Launcher & returns
	 * the implementation version
	 * 
	 * @return Version value
	 */
	public static String readM2ManifestJar() throws IOException {
		String manifestVersion = null;
		try {
			File f = new File(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath());
			catsLogger.debug("Jar located at :" + f.getPath());
			f = new File(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI());

			// If the code source is a directory rather than a jar, JarFile throws IOException,
			// which propagates out of this method to its caller.
			try (JarFile jar = new JarFile(f)) {
				Attributes mattr = jar.getManifest().getMainAttributes();
				String impVersion = mattr.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
				catsLogger.debug("Jar build version is :" + impVersion);
				manifestVersion = impVersion;
			}
			catsLogger.debug("Currently running jar is :" + f.getName());
			catsLogger.debug("----------------------------");
		} catch (URISyntaxException uriException) {
			catsLogger.error("Caught exception during jar access " + uriException.getMessage());
		}
		return manifestVersion;
	}

}
