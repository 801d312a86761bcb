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

/**
 * This class is used to create jar for CATS.
 * <p>
 * <b>Functionalities Supported:</b>
 * <li>Creates a new jar cats-scripts.jar inside config folder</li>
 */
public class JarTask {

	/**
	 * This method packs the config folder's src into cats-scripts.jar and the
	 * runtime folder into cats-custom-actions.jar in the current working directory.
	 */
	public void run() throws IOException {
		// One manifest, holding only Manifest-Version, is shared by both jars.
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");

		// The scripts jar goes into the config folder, but the custom-actions jar goes into the
		// working directory. Both streams are closed by try-with-resources, even when add throws.
		try (JarOutputStream jarGeneratedTests = new JarOutputStream(new FileOutputStream(
				CATSGlobal.configFolderLocation + File.separator + "cats-scripts.jar"), manifest);
				JarOutputStream jarCustomAcions = new JarOutputStream(
						new FileOutputStream("cats-custom-actions.jar"), manifest);) {

			// The third argument strips every path segment up to the last "src/", so
			// config/src/cats/data/ORM.java becomes the entry cats/data/ORM.java.
			add(new File(CATSGlobal.configFolderLocation + "/src/"), jarGeneratedTests, "src");
			add(new File("runtime/"), jarCustomAcions, "runtime");
		}
	}

	/**
	 * Adds file to jar file
	 * @param source File which has to be added inside the jar
	 * @param target JarOutputStream
	 * @param skipFldr folder name up to which the path is stripped from entry names
	 */
	private void add(File source, JarOutputStream target, String skipFldr) throws IOException {
		BufferedInputStream in = null;
		String name = null;
		Pattern pattern = null;
		Matcher matcher = null;
		if (source.isDirectory()) {
			name = source.getPath().replace("\\", "/");
			if (!name.isEmpty()) {
				if (!name.endsWith("/")) {
					name += "/";
				}
				// The greedy ".*" makes the match end at the last occurrence of skipFldr followed
				// by "/", so nested folders with the same name still leave the innermost
				// remainder.
				pattern = Pattern.compile("(.*" + skipFldr + "/)(.*)");
				matcher = pattern.matcher(name);
				while (matcher.find()) {
					name = matcher.group(2);
				}
				JarEntry entry = new JarEntry(name);
				entry.setTime(source.lastModified());
				target.putNextEntry(entry);
				target.closeEntry();
			}
			for (File nestedFile : source.listFiles()) {
				add(nestedFile, target, skipFldr);
			}

			// Directory entries carry no data, so this returns before the stream copy below.
			return;
		} else {
			name = source.getPath().replace("\\", "/");
			pattern = Pattern.compile("(.*" + skipFldr + "/)(.*)");
			matcher = pattern.matcher(name);
			while (matcher.find()) {
				name = matcher.group(2);
			}
			JarEntry entry = new JarEntry(name);
			entry.setTime(source.lastModified());
			// The entry must be opened before the bytes are written and closed after them.
			target.putNextEntry(entry);
		}
		try (BufferedInputStream in2 = new BufferedInputStream(new FileInputStream(source))) {
			in = in2;
			byte[] buffer = new byte[1024];
			int count;
			// count may be smaller than the 1024-byte buffer, so only the first count bytes are
			// written.
			while ((count = in.read(buffer)) != -1) {
				target.write(buffer, 0, count);
			}
			target.closeEntry();
		}

	}
}
