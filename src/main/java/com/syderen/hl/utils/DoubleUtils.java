/*
 * Parses input text to a double, falling back to 0, and formats amounts to two decimals.
 */
package com.syderen.hl.utils;

import java.math.BigDecimal;

/**
 * 金额/数字转换
 */
public class DoubleUtils {

    /**
     * 输入框文字转数字，空或不是数字时为 0
     */
    public static double getDouble(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 金额显示，两位小数（四舍五入），如 12.5 -> "12.50"
     */
    public static String getDoubleString(double value) {
        // valueOf goes through Double.toString, so 2.675 rounds to "2.68" on its decimal digits
        // rather than on its binary value.
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
