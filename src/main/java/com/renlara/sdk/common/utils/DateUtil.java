/*
 * Formats dates and reports the time-zone id, both based on the JVM's default zone.
 */
package com.renlara.sdk.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting in the device's time zone.
 */
public class DateUtil {

    /**
     * Formats the date with the pattern, e.g. "yyyy-MM-dd HH:mm:ss" gives "2024-01-31 18:05:00".
     */
    public static String getTimeStringFormat(Date date, String pattern) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe. Locale.US keeps the
        // digits and month names ASCII whatever the device language.
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * The device's time-zone id, e.g. "Asia/Shanghai".
     */
    public static String getTz() {
        return TimeZone.getDefault().getID();
    }
}
