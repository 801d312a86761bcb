package com.ixnevio.qa.cats.core.ui;

import com.ixnevio.qa.cats.core.config.CATSGlobal;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JarTask {

	/**
	 * Packages source files of tests under src folder into generatedtests.jar and
	 * the runtime folder into customactions-runtime.jar.
	 *
	 * @throws IOException jar file for tests could not be generated
	 */
	public void run() throws IOException {
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		// Both jars share one manifest. Try-with-resources closes both streams, and a jar is only
		// readable once its stream is closed.
		try (JarOutputStream jar = new JarOutputStream(
				new FileOutputStream("./" + CATSGlobal.configFolderLocation + "/generatedtests.jar"), manifest);
				JarOutputStream jar1 = new JarOutputStream(new FileOutputStream("./customactions-runtime.jar"),
						manifest)) {
			add(new File(CATSGlobal.configFolderLocation + "/" + "src/"), jar, "src");
			add(new File("runtime/"), jar1, "runtime");
		}
	}

	/**
	 * Adds a file, or a directory recursively, to the jar
	 *
	 * @param source   file or directory to add
	 * @param target   jar to write to
	 * @param skipFldr folder name up to which the path prefix is stripped from
	 *                 entry names
	 * @throws IOException
	 */
	private void add(File source, JarOutputStream target, String skipFldr) throws IOException {
		if (source.isDirectory()) {
			// Jar entry names must use '/', so Windows separators are converted.
			String name = source.getPath().replace("\\", "/");
			if (!name.isEmpty()) {
				// A trailing '/' marks the entry as a directory.
				if (!name.endsWith("/")) {
					name += "/";
				}

				// Greedy ".*" strips everything up to the last skipFldr followed by '/', e.g.
				// "cfg/src/com/A.java" becomes "com/A.java". skipFldr is read as a regex, not as
				// literal text.
				Pattern p = Pattern.compile("(.*" + skipFldr + "/)(.*)");
				Matcher m = p.matcher(name);
				while (m.find()) {
					name = m.group(2);
				}
				JarEntry entry = new JarEntry(name);
				entry.setTime(source.lastModified());
				target.putNextEntry(entry);
				target.closeEntry();
			}
			for (File nestedFile : source.listFiles())
				add(nestedFile, target, skipFldr);
			return;
		}

		String name1 = source.getPath().replace("\\", "/");
		Pattern p = Pattern.compile("(.*" + skipFldr + "/)(.*)");
		Matcher m = p.matcher(name1);
		while (m.find()) {
			name1 = m.group(2);
		}

		JarEntry entry = new JarEntry(name1);
		entry.setTime(source.lastModified());
		target.putNextEntry(entry);
		// Copies in 1 KB chunks until read returns -1 at end of file.
		try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(source))) {
			byte[] buffer = new byte[1024];
			while (true) {
				int count = in.read(buffer);
				if (count == -1)
					break;
				target.write(buffer, 0, count);
			}
			target.closeEntry();
		}
	}
}
