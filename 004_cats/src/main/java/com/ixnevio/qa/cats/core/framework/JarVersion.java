/*
 * Prints the Implementation-Version attribute from the manifest of automatonplus-core-all.jar,
 * resolved against the working directory.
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
    System.out.println("Jar File version is : " + manifest.getMainAttributes().getValue("Implementation-Version"));
    jarfile.close();

  }
}
