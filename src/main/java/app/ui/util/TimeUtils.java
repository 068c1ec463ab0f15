/*
 * Date helpers around "yyyy-MM-dd HH:mm:ss" strings. They parse to epoch milliseconds, keep a
 * per-thread cache of SimpleDateFormat instances, and build a compact display form that shows the
 * time, the month and day, or the full date depending on how close the date is to now. Parse
 * failures become -1 instead of exceptions.
 */
package app.ui.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own pattern-to-format map; a
     * cached instance is shared by every caller on that thread, so changing its time zone affects
     * all of them.
     */
    public static final ThreadLocal<Map<String, SimpleDateFormat>> formatCache =
            new ThreadLocal<Map<String, SimpleDateFormat>>() {
                @Override
                protected Map<String, SimpleDateFormat> initialValue() {
                    return new HashMap<>();
                }
            };

    public static long currentTimeMillis() {
        // Formatting and reparsing in the same zone yields the current instant with milliseconds
        // dropped, e.g. 12:00:05.789 comes back as 12:00:05.000.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone timeZone = TimeZone.getTimeZone("GMT+08");
        format.setTimeZone(timeZone);
        String timeStr = format.format(new Date());
        return parseTimeWith(timeStr, format);
    }

    /**
     * 获取默认的日期格式化对象
     */
    public static SimpleDateFormat getDefaultFormat() {
        return getFormat("yyyy-MM-dd HH:mm:ss");
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getFormat(String pattern) {
        Map<String, SimpleDateFormat> formatMap = formatCache.get();
        SimpleDateFormat format = formatMap.get(pattern);
        if (format == null) {
            // New formats use the device's default time zone and locale.
            format = new SimpleDateFormat(pattern);
            formatMap.put(pattern, format);
        }
        return format;
    }

    /**
     * 解析时间字符串成Unix时间戳
     *
     * @param dateStr 时间字符串
     * @return 解析的Unix时间戳
     */
    public static long parseTime(String dateStr) {
        return parseTimeWith(dateStr, getDefaultFormat());
    }

    /**
     * 解析时间字符串成Unix时间戳
     *
     * @param dateStr     时间字符串
     * @param dateTimeFmt 指定解析方式的DateTimeFormat
     * @return 解析的Unix时间戳，解析失败返回-1
     */
    public static long parseTimeWith(String dateStr, DateFormat dateTimeFmt) {
        try {
            return dateTimeFmt.parse(dateStr).getTime();
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss", with "/" also accepted between date parts; null, empty,
     * "null" or malformed input gives an empty string, because every exception is swallowed.
     */
    public static String toShortDate(String date) {
        String timeShow = "";
        try {
            if (date == null || "".equals(date) || "null".equals(date))
                return timeShow;
            if (date.contains("/")) {
                date = date.replaceAll("/", "-");
            }
            int begIndex = date.indexOf(" ");//yyyy-MM-dd HH:mm:ss
            // The two characters before the first space are the day, indexes 8 to 10 in the
            // standard layout; today's date is formatted in the device's default zone.
            int begIndexDateTime = begIndex - 2;
            String reportDay=date.substring(begIndexDateTime, begIndex);

            //当前时间
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String nowTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));

            int nowBegIndex = nowTime.indexOf(" ");//yyyy-MM-dd HH:mm:ss

            String nowDay=nowTime.substring(begIndexDateTime, nowBegIndex);

            String reportYear = date.substring(0, 4);
            String reportMonth = date.substring(5, 7);
            // The same year, month and day gives "HH:mm", since cutting the last three characters
            // drops ":ss". Any other date in the same year gives "MM-dd " with a trailing space,
            // and other years give "yyyy-MM-dd".
            if (nowTime.substring(0, 4).equals(reportYear)) {
                if (nowTime.substring(5, 7).equals(reportMonth) && nowDay.equals(reportDay)) {
                    timeShow = date.substring(begIndex + 1, date.length() - 3);//当天，取"时:分"
                } else {
                    timeShow = date.substring(5, begIndex + 1);//同年，取"月-日"
                }
            } else {
                timeShow = date.substring(0, begIndex);//不同年，取"年-月-日"
            }
        } catch (Exception e){

        }
        return timeShow;
    }
}
