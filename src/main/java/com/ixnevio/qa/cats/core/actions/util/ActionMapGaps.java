/*
 * Console helper that compares the action map with other lists of actions and prints the entries
 * that differ. Each method builds a HashMap of names from one source and checks ActionMap.get()
 * against it. main runs only printClassNames.
 */
package com.ixnevio.qa.cats.core.actions.util;

import com.ixnevio.qa.cats.core.framework.ActionName;
import com.ixnevio.qa.cats.core.framework.ActionMap;
import com.ixnevio.qa.cats.core.framework.CucumberActionMap;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ActionMapGaps {

	public static void main(String[] args) {
		printClassNames();
	}

	public static void printClassNames() {
		HashMap<String, String> map = new HashMap<>();
		// Keys are upper-cased method names, so a map key matches a method whatever its case.
		for (Method method : ActionName.class.getDeclaredMethods()) {
			map.put(method.getName().toUpperCase(), method.getName());
		}
		// Prints each entry as name, tab, value, using the method's own spelling when one matches
		// the key and the key itself otherwise.
		ActionMap.get().forEach((k,v)->System.out.println(map.getOrDefault(k.toUpperCase(), k) +"\t"+v));
	}

	public static void printCucumberGap() {
		HashMap<String, String> map = new HashMap<>();
		for (Method method : CucumberActionMap.class.getDeclaredMethods()) {
			map.put(method.getName().toUpperCase(), method.getName());
		}
		// The key is looked up unchanged against the upper-cased method names, and the value is
		// printed for each key that finds no entry.
		ActionMap.get().forEach((k,v)->{ if(null==map.getOrDefault(k, null)) {
			System.out.println(v);
		}});
	}

	public static void printGaps() {
		HashMap<String, String> map = new HashMap<>();
		ActionMap.get().forEach((k,v)->{
			if(v!=null) {
				map.put(v.toUpperCase(),v);
			}
		});
		String[] pkgs = { "", "ftp", "sftp", "io", "nfs", "array", "appscommon", "services", "json", "mq", "soap", "rest",
				"xml" };
		for (String pkg : pkgs) {
			// Directories are read relative to the working directory using backslash separators; a
			// folder that cannot be listed returns null and is skipped.
			File dir = new File(".\\src\\main\\java\\com\\sapient\\qa\\cats\\core\\actions\\" + pkg);
			File[] fileList = dir.listFiles();
			if(fileList != null) {
				for (File name : fileList) {
					if (name.isFile()) {
						String fileName = name.getName().replaceAll("(?i)\\.java", "");
						// For package ftp and file Get.java the lookup key is FTP.GET, and for the
						// empty package it is GET; a file is printed when no action value matches.
						String javaFileName = map.getOrDefault((pkg + (pkg.isEmpty() ? "" : ".") + fileName).toUpperCase(), null);
						if(javaFileName==null || javaFileName.isEmpty()) System.out.println(name.getName());
					}
				}
			}
		}
	}

}
