package com.fenrevio.basementorbanks.util;

import java.util.Collection;

public class UtilMethods {

    /**
     * Fills {0}, {1}, ... with the arguments by position, as plain text: a number comes out
     * without grouping (1234, never 1,234).
     */
    public static String formatMessage(String pattern, Object... args) {
        if (pattern == null || args == null) {
            return pattern;
        }
        String ret = pattern;
        for (int i = 0; i < args.length; i++) {
            ret = ret.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return ret;
    }

    /**
     * Not null, not blank for text, not empty for a collection.
     */
    public static boolean isWithData(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof String text) {
            return isStrWithData(text);
        }
        if (value instanceof Collection<?> list) {
            return !list.isEmpty();
        }
        return true;
    }

    public static boolean isStrWithData(String value) {
        return value != null && !value.isBlank();
    }

    public static String onlyNumbers(String value) {
        if (value == null) {
            return null;
        }
        return value.replaceAll("[^0-9]", "");
    }

    /**
     * Removes the replacement character left by bytes that are not valid in the charset, and the
     * control characters other than tab and line breaks.
     */
    public static String clearInvalidUTF8Char(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("[\\uFFFD\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F]", "");
    }
}
