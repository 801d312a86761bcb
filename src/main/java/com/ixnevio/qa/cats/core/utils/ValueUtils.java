package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.util.Collection;

public class ValueUtils {

    private ValueUtils() {
    }

    private static CATSLogger logger = CATSLogger.getInstance(ValueUtils.class);

    /**
     * Checks if any of the values provided are null or empty string
     */
    public static boolean anyBlank(String... value) {
        for (String str : value) {
            if (null == str || (str.trim().isEmpty())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if any of the collections provided are null or empty
     */
    public static boolean anyEmpty(Collection<?>... val) {
        for (Collection<?> value : val) {
            if (null == value || value.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if any of the objects provided are null
     */
    public static boolean anyNull(Object... o) {
        for (Object obj : o) {
            if (null == obj) {
                return true;
            }
        }
        return false;
    }

    /**
     * The suffix is added after cutting, so the result can be size + 3 characters long:
     * truncate("abcdef", 3) gives "abc...". Null is returned unchanged, and a negative size
     * throws.
     */
    public static String truncate(String str, int size) {
        if (str != null) {
            if (str.length() > size) {
                str = str.substring(0, size) + "...";
            }
        }
        return str;
    }
}
