package com.ixnevio.qa.cats.core.config;

import com.ixnevio.qa.cats.core.excel.ErrorLog;
import com.ixnevio.qa.cats.core.excel.ExcelJSONParser;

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
 * A Property class helper similar to a singleton class
 */
public class PropertiesCache
{
    /**
     * Falls back to CatsProperties.defaultProperties for missing keys. clear and setProperty act
     * only on this object, never on the defaults.
     */
    private static Properties configProp = new Properties(CatsProperties.defaultProperties);

    private static PropertiesCache instance = null ;

    private PropertiesCache()
    {
    }

    private static PropertiesCache getInstance()
    {
        // Not synchronized. The instance holds no state and only serves to reach a class loader.
        if(instance == null)
            instance = new PropertiesCache();
        return instance;
    }

    /**
     * Loads the entries of an existing property file into the given properties object
     * @param fp - file name with path
     * @param p - properties object to store the file entries
     * @return - Properies object containing all the file entries
     */
    public static Properties load(String fp, Properties p)
    {
        InputStream in;
        try
        {
            // A missing file leaves p untouched and logs nothing. When both exist, a classpath
            // resource of the same name wins over the file, and loaded keys overwrite those
            // already in p.
            if (new File(fp).exists())
            {
                in = getInstance().getClass().getClassLoader().getResourceAsStream(
                        fp);
                if (in == null)
                    in = new FileInputStream(fp);
                p.load(in);
            }
        }
        catch (FileNotFoundException e)
        {
            // The error is logged and reported, then p is returned with whatever was loaded before
            // the failure.
            ErrorLog.addError("FileNotFoundException ", fp, null);
            ErrorLog.writeErrorReport(ExcelJSONParser.buildLogPath());
        }
        catch (IOException e)
        {

            ErrorLog.addError("IO Exception ", fp, null);
            ErrorLog.writeErrorReport(ExcelJSONParser.buildLogPath());
        }
        return p;
    }

    public static void initConfig(String newConfig)
    {
        // A null argument throws. A different folder (compared case-insensitively) resets
        // properties to the defaults and reloads only cats.properties, so log4j is not
        // reconfigured and earlier set values are dropped. An empty argument resets the folder to
        // config/default without reloading, and the same folder does nothing.
        if(!newConfig.isEmpty() && !(CATSGlobal.configFolderLocation.equalsIgnoreCase(newConfig)))
        {
            // Reset the config folder location
            CATSGlobal.configFolderLocation = newConfig;

            // Clear the config properties
            configProp.clear();
            // The defaults are still as built when CatsProperties loaded, so input.path and the
            // report paths follow the first config folder.
            configProp = new Properties(CatsProperties.defaultProperties);
            PropertiesCache.loadAllProperties("cats.properties");

        }
        else if(newConfig.isEmpty())
            CATSGlobal.configFolderLocation = "config/default";
    }
    /**
     * Reads the property file passed as parameter
     *
     * @param propertyFileName Path of the properties file
     * @return object containing all the file entries
     * @throws java.io.IOException
     */
    public static Properties readProperties(String propertyFileName)
            throws IOException
    {
        // Unlike load, this uses no defaults and handles no errors, so a missing file throws
        // FileNotFoundException to the caller.
        Properties p = new Properties();
        InputStream in;
        in = getInstance().getClass().getClassLoader().getResourceAsStream(
                propertyFileName);
        if (in == null)
            in = new FileInputStream(propertyFileName);
        p.load(in);
        return p;
    }

    /**
     * Get the value of the property entry
     * @param key - name of the property
     * @return - value of the property
     */
    public static String get(String key)
    {
        return configProp.getProperty(key) ;
    }

    /**
     * Set the property with key and value when the prop file already in memory
     * @param key - name of the property
     * @param value - value of the key
     */
    public static void set(String key, String value)
    {
        // Changes memory only and is lost when initConfig switches folders.
        configProp.setProperty(key, value) ;
    }

    /**
     * Get the value of the property entry
     * @param key - name of the property
     * @param defaultValue - in case it's not found, a default value can be set
     * @return - value of the property or default value
     */
    public static int get(String key, int defaultValue)
    {
        // containsKey sees only entries loaded from files or added through set, not the
        // CatsProperties defaults. A key defined only there returns defaultValue:
        // get("parallel.thread.count", 5) gives 5 unless a config file or set supplies it. A
        // present non-numeric value throws NumberFormatException.
        if (configProp.containsKey(key))
            return Integer.parseInt(configProp.getProperty(key));
        else
            return defaultValue;
    }

    /**
     * get all the property keys
     * @return a unique set of property keys
     */
    public static Set<String> getAllPropertyNames()
    {
        // Includes the keys of the default table as well as loaded ones.
        return configProp.stringPropertyNames();
    }

    /**
     * Whether the property entry exists
     * @param key - key to be searched for
     * @return true is key exists else false
     */
    public static boolean containsKey(String key)
    {
        // Uses the same scope as get(key, int). It is false for a key that only has a built-in
        // default, even though get returns a value for that key.
        return configProp.containsKey(key);
    }

    /**
     * Extracts subset of an existing property
     * @param prefix - String condition to help choose for the subset
     * @return subset of properties with prefix
     */
    public static Properties extractSubset(String prefix)
    {
        Properties subset = new Properties();
        if (prefix == null || prefix.length() == 0) {
            return subset;
        }

        // this ensures that we end up with a proper prefix
        String prefixToMatch = (prefix.charAt(prefix.length() - 1) == '.'
                ? prefix : prefix + '.');

        List<String> keys = new ArrayList<String>();
        for (String key : getAllPropertyNames())
        {

            // The prefix "Chrome" becomes "Chrome.", so "Chrome.OPTIONS.addArguments" yields the
            // key "OPTIONS.addArguments", while "ChromeResponsive." keys do not match.
            if (key.startsWith(prefixToMatch))
            {
                subset.setProperty(key.substring(prefixToMatch.length()),
                        get(key));
                keys.add(key);
            }

        }

        return subset;
    }

    /**
     * Extracts subset of an existing property
     * @param prefix - String condition to help choose for the subset
     * @param fetchType - either include or exclude so as to choose what is to be extracted
     * @return subset of properties with prefix or without prefix
     */
    public static Properties extractSubset(String prefix, String fetchType)
    {
        Properties subset = new Properties();
        if (prefix == null || prefix.length() == 0) {
            return subset;
        }

        // this ensures that we end up with a proper prefix
        String prefixToMatch = (prefix.charAt(prefix.length() - 1) == '.'
                ? prefix : prefix + '.');

        for (String key : getAllPropertyNames())
        {
            if (key.startsWith(prefixToMatch))
            {
                // "include" keeps full keys and "exclude" strips the prefix. Any other fetchType,
                // null included, yields an empty subset.
                if ("include".equalsIgnoreCase(fetchType))
                {
                    subset.setProperty(key, get(key));
                }
                else if ("exclude".equalsIgnoreCase(fetchType))
                {
                    subset.setProperty(key.substring(prefixToMatch.length()),
                            get(key));
                }
            }
        }

        return subset;
    }

    // Loads "<config folder>.properties" if present, else each given file from the config folder
    public static void loadAllProperties(String... fileProps)
    {
        // "config/default" gives "config/default.properties". When that file exists it is the only
        // one read, and fileProps, log4j.properties included, are ignored.
        String configFile = CATSGlobal.configFolderLocation + ".properties";
        if (new File(configFile).exists())
            PropertiesCache.load(configFile, configProp);
        else
            for (String fn : fileProps)
                load(fn);
    }

    // log4j.properties configures logging, every other file goes into the config properties
    private static void load(String fn)
    {
        String fp = CATSGlobal.configFolderLocation + File.separator + fn;
        // logProperties is shared and only added to, so keys from an earlier log4j file stay in
        // effect.
        if ("log4j.properties".equalsIgnoreCase(fn))
            PropertyConfigurator.configure(PropertiesCache.load(fp,
                    CatsProperties.logProperties));
        else
            PropertiesCache.load(fp, configProp);
    }

}
