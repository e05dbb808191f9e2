/*
 * Formats a Date as yyyyMMdd in the default time zone. Null gives an empty string, and if
 * formatting throws, the result is the date's own toString.
 */
package com.ralrinia.mobilepay.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

    public static String formatDateCompact(final Date date) {
        String timeStr;
        try {
            if (date == null)
                timeStr = "";
            else {
                final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                timeStr = format.format(date);
            }

        } catch (Exception e) {
            e.printStackTrace();
            timeStr = date.toString();
        }
        return timeStr;
    }

}
