// Stand-in for the outside utility library: string checks.
package com.yang.library.utils;

import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * null, and the text "null" of a concatenated null, become "".
     */
    public static String formatNull(String s) {
        return s == null || "null".equals(s) ? "" : s;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String s) {
        return s != null && PHONE.matcher(s.trim()).matches();
    }
}
