/*
 * Converts server time strings to a yyyy-MM-dd day and a day string back to its midnight Date, and
 * formats today, using a fresh China-locale formatter on each call.
 */
package com.syderen.hl.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期工具
 */
public class DateUtils {
    /**
     * Anchored only at the start, so any trailing time text is ignored; the separators may be -, /
     * or .
     */
    private static final Pattern DAY = Pattern.compile("^(\\d{4})[-/.](\\d{1,2})[-/.](\\d{1,2})");
    private static final Pattern MILLIS = Pattern.compile("^\\d{11,13}$");

    private static SimpleDateFormat dayFormat() {
        // A new SimpleDateFormat on each call, since one instance is not safe to share across
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * 服务器时间取日期部分：
     * "2020-01-02 10:11:12" -> "2020-01-02"，毫秒时间戳 -> "yyyy-MM-dd"，空和 "null" -> ""，其他原样返回
     */
    public static String getDateDay(String time) {
        if (DataUtils.isStringNull(time)) {
            return "";
        }
        String s = time.trim();
        Matcher m = DAY.matcher(s);
        if (m.find()) {
            // Month and day are zero-padded: "2020/1/2 8:00" gives "2020-01-02".
            return String.format(Locale.CHINA, "%s-%02d-%02d", m.group(1),
                    Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        }
        if (MILLIS.matcher(s).matches()) {
            // 11 to 13 digits are taken as epoch milliseconds and shown in the device's default
            // time zone.
            return dayFormat().format(new Date(Long.parseLong(s)));
        }
        return s;
    }

    /**
     * "yyyy-M-d" 转为当天零点；解析不了时返回当前时间
     */
    public static Date getPointTime(String day) {
        try {
            // The MM and dd fields also parse a single digit, so "2020-1-2" works; a null day
            // reaches the NullPointerException branch and also yields the current time.
            return dayFormat().parse(day.trim());
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    /**
     * 今天，"yyyy-MM-dd"
     */
    public static String getCurrentDay() {
        return dayFormat().format(new Date());
    }
}
