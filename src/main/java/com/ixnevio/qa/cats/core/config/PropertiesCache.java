package com.ixnevio.qa.cats.core.config;

import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.PropertyConfigurator;

/**
 * PropertiesCache is used to Load properties from cats.properties or any other properties passed as either file or given files.
 */
public class PropertiesCache {
	
	 private PropertiesCache() {
	}
	/*
	Lazy-loaded singleton; the configured properties fall back to the CatsProperties defaults.*/
	
	private static Properties configProp = new Properties(CatsProperties.defaultProperties);
	
	private  static PropertiesCache instance = null; 

	  /**
	   * The instance exists only so load and readProperties can reach a class loader.
	   */
	  public static PropertiesCache getInstance() { 
	    if (instance == null) { 
	      instance = new PropertiesCache(); 
	    } 
	    return(instance); 
	  } 

	/**
	 * Loads the given property file, if it exists, into the given Properties.
	 * @param fp - path of the property file.
	 * @param p - properties to load into.
	 * @return the given Properties
	 */
	public static Properties load(String fp, Properties p){
		try {
			// The on-disk check runs first. A classpath resource with the same path is preferred
			// only when that file also exists on disk.
			if(new File(fp).exists()){
				InputStream in = getInstance().getClass().getClassLoader().getResourceAsStream(fp);
				if(in == null)
					in = new FileInputStream(fp);
				// Merges into p. A key already in p is overwritten, and all other keys are kept.
				p.load(in);
			}
		} catch (FileNotFoundException e) {
			// I/O errors are logged and swallowed. The caller gets p with whatever loaded before
			// the failure.
			CATSLogger.log(e);
		} catch (IOException e) {
			CATSLogger.log(e);
		}
		return p;
	}
	
	/**
	 * Switches to the given config folder and reloads cats.properties from it.
	 * An empty value selects the default config folder.
	 * @param newConfig - config folder location.
	 */
	public static void initConfig(String newConfig){
		// Switching to a different folder, compared ignoring case, drops every override loaded so
		// far and reloads only cats.properties. log4j is not reconfigured. An empty value only
		// resets the folder and reloads nothing.
		if(!newConfig.isEmpty() && !CATSGlobal.configFolderLocation.equalsIgnoreCase(newConfig) ){
			CATSGlobal.configFolderLocation = newConfig;
			configProp.clear();
			configProp = new Properties(CatsProperties.defaultProperties);
			loadAllProperties("cats.properties");
		}else if(newConfig.isEmpty()){
			CATSGlobal.configFolderLocation = "config/default";
		}
	}

	/**
	 * Reads the property file from the project root path or from the current given folder path.
	 * @param propertyFileName - property file for reading the properties.
	 * @return Properties
	 * @throws IOException
	 */
	public static Properties readProperties(String propertyFileName) throws  IOException {
	    Properties p = new Properties();
	    // Classpath first, then the working directory. A missing file throws
	    // FileNotFoundException. The result has no CatsProperties defaults behind it.
	    InputStream in = getInstance().getClass().getClassLoader().getResourceAsStream(propertyFileName);
	    if(in == null)
	    	in = new FileInputStream(propertyFileName);

	        p.load(in);
	        return p;
	}

	/**
	 * Loads the property file, from the classpath first and else from the file system, into the one
	 * cached Properties and returns it: its keys join (and override) those of cats.properties, and
	 * PropertiesCache.get reads them too. A file found in neither place throws
	 * FileNotFoundException.
	 * @param propertyFileName - property file for reading the properties.
	 * @return the cached Properties
	 * @throws IOException
	 */
	public static Properties loadProperties(String propertyFileName) throws IOException {
		InputStream in = getInstance().getClass().getClassLoader().getResourceAsStream(propertyFileName);
		if (in == null) {
			in = new FileInputStream(propertyFileName);
		}
		try (InputStream input = in) {
			configProp.load(input);
		}
		return configProp;
	}

	/**
	 * Get the configured value associated with the key, as stored (no variable processing).
	 * @param key - the key for the property.
	 * @return value or null
	 */
	public String getProperty(String key) {
		return configProp.getProperty(key);
	}

	/**
	 * Get the configured value associated with the key.
	 *
	 * @param key - the key for the property.
	 * @return value - Data converted based on the passed key value action
	 */
	public static String get(String key){
		// Falls back to the CatsProperties defaults. An unknown key passes null to
		// DataHandler.process.
		String value = configProp.getProperty(key);
		return DataHandler.process(null, value);
	}
	
	/**
	 * Get the configured value associated with the key or Return the default value if no data is associated with the provided key.
	 *
	 * @param key - the key for the property.
	 * @param defaultValue - Returns the default value.
	 * @return value 
	 */
	public static int get(String key, int defaultValue){
		// Hashtable.containsKey ignores the defaults. A key set only in CatsProperties yields
		// defaultValue. A non-numeric value throws NumberFormatException.
		if(configProp.containsKey(key)){
			return Integer.parseInt(configProp.getProperty(key));
		}else{
			return defaultValue;
		}
	}
	
	/**
	 * Returns immutable set of property names.
	 * @return all property names.
	 */
	public static Set<String> getAllPropertyNames() {
		// Includes keys that exist only in the CatsProperties defaults.
		return configProp.stringPropertyNames();
	}
	
	/**
	 * Returns whether the given key is configured.
	 * @param key
	 * @return boolean value.
	 */
	public static boolean containsKey(String key) {
		// Sees only keys loaded from files, not the CatsProperties defaults.
		return configProp.containsKey(key);
	}
	
	/**
	 * Returns the Properties whose keys start with the given prefix, with the prefix removed from the keys.
	 * @param prefix
	 * @return matching properties
	 */
	public static Properties extractSubset(String prefix) {
		Properties subset = new Properties();
		// A null or empty prefix gives an empty result. "IE.CAPABILITY" is matched as
		// "IE.CAPABILITY.", so "IE.CAPABILITY.acceptSslCerts" becomes "acceptSslCerts". Values
		// pass through get.
		if (prefix != null && prefix.length() != 0) {
			String prefixToMatch = (prefix.charAt(prefix.length() - 1) != '.') ? prefix + '.'
					: prefix;
			List<String> keys = new ArrayList();
			for (String key : getAllPropertyNames()) {
				if (key.startsWith(prefixToMatch)) {
					subset.setProperty(key.substring(prefixToMatch.length()),
							get(key));
					keys.add(key);
				}
			}
		}
		return subset;
	}
	
	/**
	 * Returns the Properties whose keys start with the given prefix; the fetchType (include, exclude) decides whether the prefix is kept in the keys.
	 * @param prefix
	 * @param fetchType
	 * @return matching properties
	 */
	public static Properties extractSubset(String prefix, String fetchType) {
		Properties subset = new Properties();
		if (prefix != null && prefix.length() != 0) {
			String prefixToMatch = (prefix.charAt(prefix.length() - 1) != '.') ? prefix + '.'
					: prefix;
			for (String key : getAllPropertyNames()) {
				if (key.startsWith(prefixToMatch)) {
					// Any other fetchType, including null, yields an empty subset even when keys
					// match.
					if ("include".equalsIgnoreCase(fetchType)) {
						subset.setProperty(key, get(key));
					} else if ("exclude".equalsIgnoreCase(fetchType)) {
						subset.setProperty(key.substring(prefixToMatch.length()),
								get(key));
					}
				}
			}
		}
		return subset;
	}

	/**
	 * Load the properties from the properties file
	 * @param fileProps
	 */
	public static void loadAllProperties(String...fileProps){
		// With folder "config/default", the file "config/default.properties" replaces all listed
		// files when it exists. In that case log4j.properties is never loaded and
		// PropertyConfigurator is not called.
		String f=CATSGlobal.configFolderLocation+".properties";
		if(new File(f).exists()){
			load(f, configProp);
		}else{
			for (String fn : fileProps) {
				load(fn);
			}
		}
	}
	
	private static void load(String fn){
		// For example "config/default" + separator + "cats.properties".
		String fp = CATSGlobal.configFolderLocation + File.separator +fn;
		// Only log4j.properties goes to logProperties and PropertyConfigurator. Every other file
		// merges into configProp, with later files winning on shared keys.
		if("log4j.properties".equalsIgnoreCase(fn)){
			PropertyConfigurator.configure(load(fp,CatsProperties.logProperties));
		}else{
			load(fp,configProp);
		}
	}

}
