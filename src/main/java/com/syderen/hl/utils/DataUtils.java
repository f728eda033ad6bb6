/*
 * Decides emptiness: null, whitespace-only text and "null" with spaces around it all count as
 * empty.
 */
package com.syderen.hl.utils;

/**
 * 字符串判空
 */
public class DataUtils {

    /**
     * null、空白和拼接出来的 "null" 都算空
     */
    public static boolean isStringNull(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s.trim());
    }
}
