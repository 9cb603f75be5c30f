/*
 * Formats and parses dates in the Chinese locale and turns a count of seconds into an
 * hours:minutes:seconds string.
 */
package com.fenlerix.firstaid.base.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Describe: 时间工具
 */
public class TimeUtil {
    public static String dateFormatYMD = "yyyy-MM-dd";
    private static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";

    public static String getStringByFormat(Date date, String format) {
        // A new SimpleDateFormat is built on each call because one shared instance is not
        // thread-safe.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 把 "yyyy-MM-dd HH:mm:ss" 的时间解析为 Calendar，解析不了时取当前时间
     */
    public static Calendar getCalendar(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            // On a ParseException setTime is skipped, so the calendar returned still holds the
            // moment of the call.
            calendar.setTime(new SimpleDateFormat(dateFormatYMDHMS, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 秒数转为 "HH:mm:ss"，如 65 -> "00:01:05"
     */
    public static String getFriendlyDuration(long seconds) {
        // Hours are not capped at 24. For example, 90061 s gives 90061/3600 = 25 hours, a
        // remainder of 61 s that makes 1 minute, and 61%60 = 1 second, so the result is 25:01:01.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
