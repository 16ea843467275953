/*
 * Formats the current date with a fixed year-month-day pattern, building a new formatter on each
 * call.
 */
package com.ly.tool.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 今天的日期，如"2026年12月13日"
     */
    public static String today() {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date());
    }
}
