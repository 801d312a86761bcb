/*
 * Loads property files into one static Properties object shared by every caller, so successive
 * loads merge keys and later files override earlier values for the same key; the instance
 * accessors read that same shared object.
 */
package com.ixnevio.qa.cats.core.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Set;

/**
 * Properties Cache, loads Property file and caches properties in memory for
 * fast access.
 */
public class PropertiesCache {

	private static final Properties configProp = new Properties();
	private static PropertiesCache instance = null;

	private PropertiesCache() {
	}

	public static PropertiesCache getInstance() {
		if (instance == null) {
			instance = new PropertiesCache();
		}
		return instance;
	}

	public static Properties loadProperties(String propertyFileName) throws IOException {

		// Looks on the classpath first and falls back to a file-system path, which throws
		// FileNotFoundException if the file is absent there too.
		InputStream in = getInstance().getClass().getClassLoader().getResourceAsStream(propertyFileName);
		if (in == null) {
			in = new FileInputStream(propertyFileName);
		}
		configProp.load(in);
		return configProp;
	}

	public String getProperty(String key) {
		return configProp.getProperty(key);
	}

	public Set<String> getAllPropertyNames() {
		return configProp.stringPropertyNames();
	}

	public boolean containsKey(String key) {
		return configProp.containsKey(key);
	}
}
