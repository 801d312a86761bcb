/*
 * Prints the Implementation-Version attribute from the main manifest section of a jar with a fixed
 * name, resolved against the working directory to a canonical path before opening.
 */
package com.ixnevio.qa.cats.core.framework;

import java.io.File;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class JarVersion {
    public static void main(String[] args) throws Exception {
    File file = new File("automatonplus-core-all.jar");
    String path = file.getCanonicalPath();
    JarFile jarfile = new JarFile(path);
    Manifest manifest = jarfile.getManifest();
        // If the manifest lacks this attribute, getValue returns null and the line prints "null".
        System.out.println("Jar File version is : "+manifest.getMainAttributes().getValue("Implementation-Version"));
    jarfile.close();
  }         
}
