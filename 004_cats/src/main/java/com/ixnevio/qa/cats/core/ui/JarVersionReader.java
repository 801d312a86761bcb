/*
 * Finds the file name of the jar or folder that holds the Launcher class and reads the
 * Implementation-Version from a jar's manifest. getJar returns only a bare name, so passing it to
 * readManifestJar looks for that name relative to the working directory. Both methods log the
 * failures they catch and return null instead of throwing.
 */
package com.ixnevio.qa.cats.core.ui;

import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

public class JarVersionReader {

	private JarVersionReader() {

	}

	private static CATSLogger catsLogger = CATSLogger.getInstance(JarVersionReader.class);

	/**
	 * @return the Implementation-Version from the jar's manifest, or null if it
	 *         could not be read
	 */
	public static String readManifestJar(String jarFile) {
		Attributes mattr = null;
		String impVersion = null;
		String manifestVersion = null;
		File f;
		f = new File(jarFile);
		// If the jar has no manifest, getManifest returns null. The NullPointerException from the
		// next call is then caught by the generic catch below, so the method returns null. A
		// manifest without the attribute also yields null.
		try (JarFile jar = new JarFile(f);) {
			mattr = jar.getManifest().getMainAttributes();
			impVersion = mattr.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
			catsLogger.debug("Jar build version is :" + impVersion);
			manifestVersion = impVersion;
		} catch (IOException e) {
			catsLogger.error("Caught IO exception during manifest file read in jar: " + e.getMessage());
		} catch (Exception e) {
			catsLogger.error("Caught exception during manifest file read in jar: " + e.getMessage());
		}

		return manifestVersion;
	}

	public static String getJar() {
		File f;
		String jarFile = null;
		try {
			f = new File(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath());
			catsLogger.debug("Jar located at :" + f.getPath());
			// The File is rebuilt from the URI itself, and only its last path element is kept. For
			// a jar this gives a name such as cats.jar; for a classes folder it gives the folder's
			// name.
			f = new File(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			jarFile = f.getName();
			catsLogger.debug("Currently running jar is :" + f.getName());
			catsLogger.debug("----------------------------");
		} catch (URISyntaxException e) {
			catsLogger.error("Caught exception during jar access " + e.getMessage());
		}
		return jarFile;
	}
}
