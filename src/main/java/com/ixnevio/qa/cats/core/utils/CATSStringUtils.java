package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collection;

/**
 * Utility class for String operations
 */
public class CATSStringUtils {

    private CATSStringUtils() {}

    // Creating logger object.
    private static CATSLogger catsLogger = CATSLogger
            .getInstance(CATSStringUtils.class);

    /**
     * method for checking the object for empty
     *
     * @param value
     *            - object to check
     * @return True if object is empty (Note: here empty includes null)
     */
    public static boolean isEmpty(String... value) {
        for (String str : value) {
            if (str == null || str.trim().isEmpty())
                return true;
        }
        return false;
    }

    /**
     * method to check if Collections are empty
     *
     * @param val
     * @return True if Collection is empty
     */
    public static boolean isEmpty(Collection<?>... val) {
        for (Collection<?> value : val) {
            if (value == null || value.isEmpty())
                return true;
        }
        return false;
    }

    /**
     * Method to verify if given object is null
     *
     * @param o - object to be verified
     * @return True if object is null
     */
    public static boolean isNull(Object... o) {
        for (Object obj : o) {
            if (obj == null)
                return true;
        }
        return false;
    }

    /**
     * method to get size compatible results
     *
     * @param str
     *            - message to be formatted
     * @return formatted string
     */
    public static String getSizeCompatibleResult(String str, int size) {
        if (str != null && str.length() > size)
            str = str.substring(0, size) + "...";
        return str;
    }

    /**
     * method to get random number
     *
     * @return random number
     */
    public static String getRandomNumber() {
        try {
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
            return Double.toString(sr.nextDouble());
        } catch (NoSuchAlgorithmException e) {
            catsLogger.error(e,e);
        }
        return null;
    }

}
