/*
 * Static helpers for null or blank checks over any number of strings, collections or objects, for
 * shortening long text, and for making a random number as a string; the private constructor blocks
 * instances.
 */
package com.ixnevio.qa.cats.core.utils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CATSStringUtils {
    private CATSStringUtils() {}
    private static Logger catsLogger=LoggerFactory.getLogger(CATSStringUtils.class);
    /**
     * Returns true as soon as any argument is null or whitespace only; with no arguments the loop
     * never runs and the result is false.
     */
    public static boolean isEmpty(String... value) {
        for(String str : value)
            if(str == null || str.trim().isEmpty())
                return  true;

        return false;
    }
    public static boolean isEmpty(Collection<?>... val) {
        for(Collection<?> value : val)
            if(value == null || value.isEmpty())
                return  true;

        return false;
    }

    public static boolean isNull(Object... o) {
        for(Object obj:o)
            if(obj == null)
                return true;

        return false;
    }

    /**
     * With size 3, "abcdef" becomes "abc...", so the result can be three characters longer than
     * size; null or short input comes back unchanged.
     */
    public static String getSizeCompatibleResult(String str, int size) {
        if(str!=null && str.length() > size){
            str = str.substring(0,size) + "...";}
        return str;
    }

    public static String getRandomNumber(){
        SecureRandom sr;
        try {
            sr = SecureRandom.getInstance("SHA1PRNG");
            return Double.toString(sr.nextDouble());
        } catch (NoSuchAlgorithmException e) {

            catsLogger.error(e.getMessage());
        }
        return null;
    }

}
