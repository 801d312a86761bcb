/*
 * Reads the Implementation-Version attribute from a jar's manifest, and finds the file name of the
 * jar or directory that Launcher was loaded from. Both static methods log what they find and
 * return null instead of throwing when the lookup fails.
 */
package com.ixnevio.qa.cats.core.ui;

import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

/* This class reads the build version from a jar manifest and
 * finds the name of the currently running jar
 */
public class JarVersionReader {

    private JarVersionReader() {}
    private static CATSLogger catsLogger = CATSLogger.getInstance(JarVersionReader.class);

    public static String readManifestJar(String jarFile) {
        String manifestVersion = null;
        File f = new File(jarFile);
        try (JarFile jar = new JarFile(f)) {

            // A jar with no manifest makes getManifest return null; the resulting
            // NullPointerException falls to the general catch below, so the method returns null.
            Attributes mattr = jar.getManifest().getMainAttributes();
            String impVersion = mattr.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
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

        String jarFile = null;
        try {
            File f = new File(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath());
            catsLogger.debug("Jar located at :" + f.getPath());

            // The first File above is built only for the log line; this one is rebuilt from the
            // URI and keeps only the last path element, such as "cats.jar", or the class
            // directory's name when not run from a jar.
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
