/*
 * Formats Unix timestamps and date strings for display. Most methods take seconds and multiply by
 * 1000 for Date, while formatLongTimeStamp takes milliseconds, and getBeforeDate turns a
 * timestamp's age into a relative label. Each formatting method builds its own SimpleDateFormat,
 * so no formatter is shared between threads.
 */
package com.jaldevo.client.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期工具类
 **/
public class DateUtil {
    /**
     * 时间戳转换为时间
     * s为时间戳精确到秒
     *
     * @param s
     * @return
     */
    public static String formatTimeStamp(long s) {
        // Uses the device's default time zone, unlike the overload that takes a pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(s * 1000L));
    }

    /**
     * 时间戳转换为时间
     * s为时间戳精确到秒
     *
     * @param s
     * @return
     */
    public static String formatTimeStamp(long s, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // Fixed UTC+8 zone: with pattern "yyyy-MM-dd HH:mm", s = 0 gives "1970-01-01 08:00" on any
        // device.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return sdf.format(new Date(s * 1000L));
    }

    /**
     * 时间戳转成具体的时间格式
     *
     * @param time
     * @return
     */
    public static String date(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(new Date(time * 1000L));
    }

    /**
     * 格式化yyyyMMdd日期成2017-02-02
     *
     * @param s
     * @return
     */
    public static String formatDate(String s) {
        String date = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMdd");
            // For example "20170202" becomes "2017-02-02"; a string that fails to parse leaves the
            // result empty.
            date = sdf.format(compactFormat.parse(s));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将时间戳转成具体的时间格式
     *
     * @param time
     */
    public static String times(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        // Non-numeric input throws NumberFormatException to the caller; i * 1000L is computed as a
        // long, so the int seconds don't overflow.
        int i = Integer.parseInt(time);
        return sdf.format(new Date(i * 1000L));
    }

    /**
     * 将时间戳转客户端使用的时间格式
     *
     * @param s
     * @return
     */
    public static String getBeforeDate(long s) {
        String temp = "";
        try {
            long curr_time = System.currentTimeMillis() / 1000;
            long space_time = curr_time - s;
            // A month is taken as 30 days. For an age of 90061 s (1 day, 1 h, 1 min, 1 s),
            // month_time is 0 and day_time is 1, so the label is "1天"; hours and minutes are used
            // only when the age is under a day.
            long month_time = space_time / (30 * 24 * 60 * 60);//月前
            long day_time = space_time / (24 * 60 * 60);//天前
            long hour_time = (space_time - day_time * (24 * 60 * 60)) / (60 * 60);//时前
            long min_time = (space_time - day_time * (24 * 60 * 60) - hour_time * (60 * 60)) / 60;//分钟前
            if (month_time > 0) {
                temp = month_time + "月";
            } else if (day_time > 0) {
                temp = day_time + "天";
            } else if (hour_time > 0) {
                temp = hour_time + "小时";
            } else {
                temp = min_time + "分钟";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Takes milliseconds, not seconds, and uses the default time zone.
     */
    public static String formatLongTimeStamp(long s) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(s));
    }
}
