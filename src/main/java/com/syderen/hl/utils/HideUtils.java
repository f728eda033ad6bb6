/*
 * Masks the middle of phone and ID numbers with "*", keeping a fixed number of leading and
 * trailing characters.
 */
package com.syderen.hl.utils;

/**
 * 敏感信息打码
 */
public class HideUtils {

    /**
     * 手机号保留前 3 位和后 4 位：13812345678 -> 138****5678
     */
    public static String getSentivePhoneNumber(String phone) {
        return hide(phone, 3, 4);
    }

    /**
     * 身份证号保留前 6 位和后 4 位
     */
    public static String getSentiveIdentityCard(String card) {
        return hide(card, 6, 4);
    }

    private static String hide(String s, int front, int back) {
        if (DataUtils.isStringNull(s)) {
            return "";
        }
        s = s.trim();
        // Too short to mask, so it is returned as it is; a 7-character phone number, for example.
        if (s.length() <= front + back) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, front));
        // One star per hidden character: an 18-character ID keeps 6 and 4, which gives 8 stars.
        for (int i = front; i < s.length() - back; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - back)).toString();
    }
}
