/*
 * Converts between calendar fields and Unix timestamps in seconds and formats them as
 * Chinese-style date strings, all in the device's default time zone and locale. Methods that build
 * a time take months counting from 1 and subtract 1 for Calendar; methods that format take seconds
 * and multiply by 1000. getZero returns milliseconds instead of seconds, and getMonth hands back
 * Calendar's month counting from 0.
 */
package net.peltevan.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    //获得指定日期的时间戳
    public static String getSystemSecond(int year, int nowMonth, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // Month counts from 1 here: (2016, 8, 2, 15, 30, 0) sets August 2, and the lenient
        // Calendar rolls overflow such as day 32 into the next month.
        c.set(year, nowMonth - 1, day, hour, minute, second);
        c.set(Calendar.MILLISECOND, 0);
        return String.valueOf(c.getTime().getTime() / 1000);
    }

    //返回时间戳 "08月02日 01:49"
    public static String getDate(long time) {
        Date d = new Date(time * 1000);               // 参数为毫秒
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        return sdf.format(d);
    }

    //返回时间戳 "2016-08-02"
    public static String getDateYMD(long time) {
        Date d = new Date(time * 1000);               // 参数为毫秒
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(d);
    }

    //返回时间戳 "2016-08-02 15:30"
    public static String getDateYMDHM(long time) {
        Date d = new Date(time * 1000);               // 参数为毫秒
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(d);
    }

    //返回时间戳 "15:20"
    public static String getDateHelper(long time) {
        Date d = new Date(time * 1000);               // 参数为毫秒
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(d);
    }

    //查询第几个月第几天：8月14日
    public static String getMonthandDay(String checkTime) {
        Calendar calendar = Calendar.getInstance();
        // checkTime is a count of seconds held as a string.
        calendar.setTime(new Date(TypeSafer.parseLong(checkTime) * 1000));
        Calendar calendar1 = Calendar.getInstance();
        // The year appears only when it differs from the current year: a 2015 time viewed in 2016
        // gives "2015年8月14日", while one from 2016 gives "8月14日".
        if (calendar1.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
            return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        }
        return calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
    }

    //查看是否为同一天
    public static boolean isOneDay(int nowYear, int nowMonth, int nowDay, String time) {
        boolean isToDay = false;
        Calendar calendar = Calendar.getInstance();
        // With "yy", two digits resolve to within 80 years before and 20 after now, so "16-08-02"
        // is 2016, while a four-digit year is taken as written.
        SimpleDateFormat s = new SimpleDateFormat("yy-MM-dd");
        try {
            Date date = s.parse(time);
            calendar.setTime(date);
            if (nowYear == calendar.get(Calendar.YEAR)) {
                // nowMonth counts from 1, hence the +1 on Calendar's month, which counts from 0.
                if (nowMonth == calendar.get(Calendar.MONTH) + 1) {
                    if (nowDay == calendar.get(Calendar.DAY_OF_MONTH)) {
                        isToDay = true;
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isToDay;
    }

    //获得当天零点时间(指定)
    public static long getZero(int nowYear, int nowMonth, int nowDay) {
        Calendar calendar = Calendar.getInstance();
        // Start of the given day in milliseconds: (2016, 8, 2) gives August 2 at 00:00:00.000
        // local time.
        calendar.set(nowYear, nowMonth - 1, nowDay, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    //获得当天23:59:59(指定)
    public static long getTwelve(int nowYear, int nowMonth, int nowDay) {
        Calendar calendar = Calendar.getInstance();
        // Milliseconds are carried over from now, and the result is in milliseconds.
        calendar.set(nowYear, nowMonth - 1, nowDay, 23, 59, 59);
        return calendar.getTime().getTime();
    }

    //查询是星期几
    public static String getWeekDay(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(TypeSafer.parseLong(time) * 1000));
        String weekDay;
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a normal Calendar never reaches
        // the default branch.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                weekDay = "星期日";
                break;
            case 2:
                weekDay = "星期一";
                break;
            case 3:
                weekDay = "星期二";
                break;
            case 4:
                weekDay = "星期三";
                break;
            case 5:
                weekDay = "星期四";
                break;
            case 6:
                weekDay = "星期五";
                break;
            case 7:
                weekDay = "星期六";
                break;
            default:
                weekDay = "";
                break;
        }
        return weekDay;
    }

    //查询天
    public static long getDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time * 1000));
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    //查询月
    public static long getMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time * 1000));
        // Calendar's month counts from 0, so January returns 0, unlike the months counting from 1
        // that the other methods take.
        return calendar.get(Calendar.MONTH);
    }

    //返回时间戳(精确到秒) "HH:mm:ss"
    public static String getHHmmss(long time) {
        Date d = new Date(time * 1000);               // 参数为毫秒
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(d);
    }
}
