/*
 * Static helpers that build, parse, shift and compare date strings with SimpleDateFormat and
 * Calendar, many of them relative to the current clock in the default time zone and locale. Each
 * method creates any formatter or Calendar it needs afresh, so calls share no state and need no
 * particular order. Inputs follow fixed or caller-given patterns, and most methods fall back to
 * yyyy-MM-dd, yyyy-MM or yyyy-MM-dd HH:mm when the pattern is empty. Many parse failures become a
 * fallback value (0, false, the empty string or the input) instead of an exception. A few helpers
 * also log through LogUtil or print to standard output.
 */
package com.braleren.xhm.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 与时间日期相关的一些方法
 */
public class DateTimeUtils {


    /**
     * Turns a dash-separated year-month-day string into month/day by keeping the second and third
     * parts, so a value split into year, 05 and 07 becomes 05/07. Null input, input without a
     * dash, or any other part count is returned unchanged.
     */
    public static String getMonth(String strTime){
        if (strTime != null && strTime.contains("-")) {
            String[] extras = strTime.split("-");
            if (extras.length == 3) {
                strTime = extras[1] + "/" + extras[2];
            }
        }
        return strTime;
    }

    /**
     * Returns yesterday as yyyy-MM-dd. Calendar.add rolls the month and year back as needed, so on
     * the first of a month the result is the last day of the previous month.
     */
    public static String getLastDay(){
        Calendar calendar=Calendar.getInstance();//取年月日
        calendar.add(Calendar.DAY_OF_MONTH,-1);
        Date yestarday = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(yestarday);
    }

    /**
     * Returns today's month and day as zero-padded MM/dd by formatting with slashes and dropping
     * the year part.
     */
    public static String getNowMonth(){
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String dateNowStr = sdf.format(d);
        String [] extras = dateNowStr.split("/");
        if (extras.length == 3) {
            return extras[1] + "/" + extras[2];
        }
        return "";
    }

    /**
     * True when both millisecond timestamps fall on the same calendar day in the default time
     * zone. Each is formatted as yyyy-MM-dd and the year, month and day parts are compared. 23:59
     * and 00:01 of the next day give false even though they are two minutes apart.
     */
    public static boolean isTheSameDay(long timeStamp1, long timeStamp2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        //初始化订单日期数据
        String yearAndMon1 = format.format(new Date(timeStamp1));
        //初始化参照日期数据
        String yearAndMon2 = format.format(new Date(timeStamp2));
        String[] orderYear = yearAndMon1.split("-");
        String[] sysYear = yearAndMon2.split("-");
        if (orderYear[0].equals(sysYear[0])) {
            if (orderYear[1].equals(sysYear[1])) {
                if (orderYear[2].equals(sysYear[2])) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * Compares the first three dash-separated parts as plain text, so zero padding matters ("05"
     * differs from "5") and anything after the third part is ignored. An input with fewer than
     * three parts throws ArrayIndexOutOfBoundsException once the parts before the missing one are
     * equal.
     */
    public static boolean isTheSameDay(String timeStamp1, String timeStamp2) {

        //初始化订单日期数据
        String yearAndMon1 = timeStamp1;
        //初始化参照日期数据
        String yearAndMon2 = timeStamp2;
        String[] orderYear = yearAndMon1.split("-");
        String[] sysYear = yearAndMon2.split("-");
        if (orderYear[0].equals(sysYear[0])) {
            if (orderYear[1].equals(sysYear[1])) {
                if (orderYear[2].equals(sysYear[2])) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 获取当前和前N天的日期
     * @param i 0为今天，-1为昨天，以此类推
     * @return
     */
    public static String getStatetime(int i) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH normalizes across month and year ends, so i may exceed the month
        // length, and a positive i gives a future date.
        calendar.add(Calendar.DAY_OF_MONTH, i);
        return format.format(calendar.getTime());
    }

    /**
     * Parses time with pattern (default yyyy-MM-dd HH:mm) into epoch milliseconds in the default
     * time zone. On a ParseException the trace is printed and 0 is returned, which looks the same
     * as a real epoch-zero time.
     */
    public static Long getTime(String time, String pattern) {
        if (pattern == null || "".equals(pattern)) {
            pattern = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        long _time = 0;
        try {
            _time = sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return _time;
    }

    /**
     * Formats epoch milliseconds with pattern, falling back to yyyy-MM-dd HH:mm when pattern is
     * null or empty.
     */
    public static String formatDate(long timestamp, String pattern) {
        if (pattern == null || "".equals(pattern)) {
            pattern = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(timestamp));
    }


    /**
     * Same default pattern as formatDate, applied to the current time.
     */
    public static String formatDateCurrent(String pattern) {
        if (pattern == null || "".equals(pattern)) {
            pattern = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date());
    }


    /**
     * @param
     * @return String
     * @Title: generateCurrentTimeString
     * @Description: 返回当前时间 +4分钟的时间字符串
     */
    public static String generateCurrentTimeString() {
        Calendar ca = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        // 2000 * 60 * 2 is 240000 ms, four minutes ahead. Only HH:mm is kept, so the result wraps
        // past midnight without showing the day change: 23:58 gives 00:02.
        String result = simpleDateFormat
                .format(new Date(ca.getTime().getTime() + (2000 * 60 * 2)));
        LogUtil.log("generateTimeString", result);
        return result;
    }

    /**
     * @param
     * @return boolean
     * @Title: isToday
     * @Description: 判断给定时间是否为今天
     */
    public static boolean isToday(Calendar calendar) {
        if (calendar == null) {
            return false;
        }
        boolean result = false;
        Calendar today = Calendar.getInstance();
        // Compares YEAR, MONTH and DAY_OF_YEAR of the current time with the given calendar's own
        // fields. A calendar set to another time zone is therefore judged by its local day in that
        // zone.
        if (today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_YEAR) == calendar
                .get(Calendar.DAY_OF_YEAR)) {
            result = true;
        }
        return result;
    }

    /**
     * @param @param  date
     * @param @return
     * @return boolean
     * @Title: isCurrentMonth
     */
    public static boolean isCurrentMonth(String date, String pattern) {
        // Null or empty date is never the current month. The check is exact text equality with now
        // formatted by pattern (default yyyy.MM), so date must use the same pattern and the same
        // padding.
        if (StringUtils.stringIsEmpty(date)) {
            return false;
        }
        if (StringUtils.stringIsEmpty(pattern)) {
            pattern = "yyyy.MM";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String today = sdf.format(new Date());
        return today.equals(date);
    }

    /**
     * @param @param date
     * @param @return
     * @return boolean
     * @Title: isCurrentDate
     */

    public static boolean isCurrentDate(String date, String pattern) {
        // Works like isCurrentMonth but has no default pattern. Pattern must be non-null, since
        // the SimpleDateFormat constructor throws NullPointerException on null.
        if (StringUtils.stringIsEmpty(date)) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String today = sdf.format(new Date());
        return today.equals(date);
    }


    /**
     * @param
     * @return boolean true:是给定时间 的昨天，false：不是给定时间的昨天
     * @throws
     * @Title: isYesterDay
     * @Description: 判断给定时间是否为昨天
     */
    public static boolean isYesterDay(Calendar date) {
        if (date == null) {
            return false;
        }
        boolean result = false;
        Calendar today = Calendar.getInstance();
        // Moves "today" back one day instead of moving date forward, then compares year, month and
        // day of year. Calendar rolls the year back, so on the first day of a year the last day of
        // the previous year counts as yesterday.
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (today.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == date.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_YEAR) == date
                .get(Calendar.DAY_OF_YEAR)) {
            result = true;
        }
        return result;
    }


    public static String generateNowDate() {
        Calendar ca = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        // One day is subtracted before formatting yyyy-MM, so on the first day of a month the
        // result is the previous month, and in January the previous year as well.
        ca.add(Calendar.DAY_OF_MONTH, -1);
        String result = simpleDateFormat.format(ca.getTime());
        LogUtil.log("generateNowDate", result);
        return result;
    }


    /**
     * @param
     * @return String
     * @Title: generateYesterdayString
     * @Description:返回 yyyy-MM-dd格式时间 的前一天
     */
    public static String generateYesterdayString() {
        Calendar ca = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Gives the same result as getLastDay, and also logs the value.
        ca.add(Calendar.DAY_OF_MONTH, -1);
        String result = simpleDateFormat.format(ca.getTime());
        LogUtil.log("generateYesterdayString", result);
        return result;
    }

    /**
     * @param @param  time
     * @param @param  startTime 格式为 HH:MM
     * @param @param  endTime   格式为 HH:MM
     * @param @return
     * @return boolean true：time 在这两个时间之间，false：不在这两个时间之间
     * @Title: belongCalendar
     */
    public static boolean belongCalendar(String time, String startTime,
                                         String endTime) {
        if (StringUtils.stringIsEmpty(startTime)
                || StringUtils.stringIsEmpty(endTime)) {
            return false;
        }
        // All three values are parsed as HH:mm alone. They land on the same epoch day, so only the
        // time of day is compared.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        Date now = null;
        Date beginTime = null;
        Date endODate = null;
        try {
            if (StringUtils.stringIsEmpty(time)) {
                // Formatting and then parsing drops the date and the seconds, which turns the
                // current time into the current minute on the epoch day.
                now = df.parse(df.format(new Date()));
            } else {
                now = df.parse(time);
            }
            beginTime = df.parse(startTime);
            endODate = df.parse(endTime);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Both ends are inclusive, so 09:00 lies within 09:00 to 18:00. Windows must not cross
        // midnight: with 22:00 to 02:00 the end precedes the start, so every time returns false.
        if (now.getTime() >= beginTime.getTime()
                && now.getTime() <= endODate.getTime()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param @param  time1
     * @param @param  time2
     * @param @return
     * @return boolean
     * @Title: Time1CompareToTime2
     * @Description: 返回time1 是否小于等于time2
     */
    public static boolean Time1CompareToTime2(String time1, String time2) {
        // Empty time2 gives false. Empty time1 stands for the current minute, parsed the same way
        // as in belongCalendar.
        if (StringUtils.stringIsEmpty(time2)) {
            return false;
        }
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        Date time_1 = null;
        Date time_2 = null;
        try {
            if (StringUtils.stringIsEmpty(time1)) {
                time_1 = df.parse(df.format(new Date()));
            } else {
                time_1 = df.parse(time1);
            }
            time_2 = df.parse(time2);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Equal times count as true, so 08:30 against 08:30 returns true.
        if (time_1.getTime() <= time_2.getTime()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param @param  fromDate
     * @param @param  endDate
     * @param @return
     * @return int
     * @throws
     * @Title: Date1CompareToDate2
     */
    public static int Date1CompareToDate2(String fromDate, String endDate) {

        // Both strings must be yyyy-MM-dd. The result comes from Calendar.compareTo: negative when
        // fromDate is earlier, 0 when the two are equal, positive when fromDate is later.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar fromDate1 = Calendar.getInstance();
        Calendar endDate1 = Calendar.getInstance();
        // If a parse fails, any calendar not yet set keeps the instant taken by getInstance, so
        // the comparison then involves the current time instead of the input. The failure is only
        // logged.
        try {
            fromDate1.setTime(sdf.parse(fromDate));
            endDate1.setTime(sdf.parse(endDate));
        } catch (ParseException e) {
            LogUtil.log("格式不正确");
        }

        int result = fromDate1.compareTo(endDate1);
        return result;
    }
    /**
     * @param fromDate
     * @param endDate
     * @param format
     * @return
     * Title：Date1CompareToDate2
     * Description：比较时间大小
     */
    public static int Date1CompareToDate2(String fromDate, String endDate,String format) {
        LogUtil.log("fromDate",fromDate);
        LogUtil.log("endDate",endDate);
        // Same comparison as the two-argument version but with a caller-given format, which must
        // be non-null. The inputs, both calendars and the result are logged.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar fromDate1 = Calendar.getInstance();
        Calendar endDate1 = Calendar.getInstance();
        try {
            fromDate1.setTime(sdf.parse(fromDate));
            endDate1.setTime(sdf.parse(endDate));
        } catch (ParseException e) {
            LogUtil.log("格式不正确");
        }
        LogUtil.log("fromDate1",fromDate1.toString());
        LogUtil.log("endDate1",endDate1.toString());
        int result = fromDate1.compareTo(endDate1);
        LogUtil.log("result",""+result);
        return result;
    }
    /**
     * 时间相减得到天数
     *
     * @param beginDate
     * @param endDate
     * @return
     */
    public static int calulateBetweenDays(Date beginDate, Date endDate) {
        // Counts whole days from endDate to beginDate by dividing the millisecond difference by
        // 86400000 and truncating toward zero. Begin 36 hours after end gives 1, and begin 36
        // hours before end gives -1. Both dates must be non-null.
        long beginTime = beginDate.getTime();
        long endTime = endDate.getTime();

        return (int) ((beginTime - endTime) / (1000 * 60 * 60 * 24));
    }

    /**
     * 设置日期增减
     *
     * @param sourseDate ：要参与设置的日期
     * @param step       ：在sourseDate上设置多少
     * @return ：重新设置过后的日期字符串
     */
    public static String getDateStringByOffset(String sourseDate, int step) {
        // Null, empty or unparsable input returns the empty string, because the exception is
        // swallowed.
        String result = "";
        if (sourseDate != null && !sourseDate.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Calendar cl = Calendar.getInstance();
                cl.setTime(sdf.parse(sourseDate));
                // Adding to DAY_OF_YEAR rolls over year ends: a step of 1 from December 31 gives
                // January 1 of the following year, and a negative step moves backwards.
                cl.add(Calendar.DAY_OF_YEAR, step);
                result = sdf.format(cl.getTime());
            } catch (Exception e) {

            }
        }

        return result;
    }


    /**
     * @param @param  pattern 需要返回的 年月 的 格式
     * @param @param  year 在当前时间上设置多少年之前
     * @param @return
     * @return String
     * @Title: getNextYearDate
     * @Description: 获取在当前时间上加（减）Year 所返回的时间
     */

    public static String getNextYearDate(String pattern, int year) {
        // The default pattern yyyy-MM shows only the year and month of the shifted date. A
        // negative year moves into the past.
        if (StringUtils.stringIsEmpty(pattern)) {
            pattern = "yyyy-MM";
        }
        Calendar ca = Calendar.getInstance();
        ca.add(Calendar.YEAR, year);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(ca.getTime());
    }

    /**
     * Formats the current time with pattern, defaulting to yyyy-MM rather than the yyyy-MM-dd
     * default of generateCurrentDateString.
     */
    public static String getCurrentDate(String pattern) {
        if (StringUtils.stringIsEmpty(pattern)) {
            pattern = "yyyy-MM";
        }
        Calendar ca = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(ca.getTime());
    }

    /**
     * @param @param pattern 为空默认 yyyy-MM-dd
     * @param @return
     * @return String
     * @throws
     * @Title: generateCurrentDateString
     * @Description: 返回当前日期的字符串
     */
    public static String generateCurrentDateString(String pattern) {
        if (StringUtils.stringIsEmpty(pattern)) {
            pattern = "yyyy-MM-dd";
        }
        Calendar ca = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String result = simpleDateFormat.format(ca.getTime());

        return result;
    }

    /**
     * @param @param  pattern 如果为空则默认为 yyyy-MM-dd
     * @param @return
     * @return String
     * @Title: generateCurrentDateString2Later
     * @Description: 返回当前时间往后推2分钟的时间字符串
     */
    public static String generateCurrentDateString2Later(String pattern) {
        if (StringUtils.stringIsEmpty(pattern)) {
            pattern = "yyyy-MM-dd";
        }
        Calendar ca = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        // 1000 * 60 * 2 is 120000 ms, two minutes ahead. With the default yyyy-MM-dd pattern the
        // shift only shows when it crosses midnight, so a pattern with hours and minutes is needed
        // to see it.
        String result = simpleDateFormat
                .format(new Date(ca.getTime().getTime() + (1000 * 60 * 2)));
        return result;
    }


    /**
     * @param @param  pattern 如果为空则默认为 yyyy-MM-dd
     * @param @return
     * @return String
     * @Title: generateDateString2Later
     * @Description: 返回给定时间往后推1分钟的时间字符串，解析失败时原样返回
     */
    public static String generateDateString2Later(String pattern, String dateStr) {
        // Parses dateStr with pattern (default yyyy-MM-dd), adds 60000 ms and formats it again.
        // With a date-only pattern the added minute never changes the output.
        if (StringUtils.stringIsEmpty(pattern)) {
            pattern = "yyyy-MM-dd";
        }
        Calendar ca = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        long remultlong = 0;
        try {
            remultlong = simpleDateFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 0 marks failure, so unparsable text comes back unchanged, and so does text that parses
        // to exactly epoch zero.
        if (remultlong == 0) {
            return dateStr;
        } else {
            return simpleDateFormat
                    .format(new Date(remultlong + (1000 * 60)));
        }

    }

    /**
     * @param @param pattern 如果为空则默认为 yyyy-MM-dd
     * @param @return
     * @return String
     * @Title: generatePreDateString
     * @Description: 返回前一天的时间字符串
     */
    public static String generatePreDateString(String pattern) {
        if (StringUtils.stringIsEmpty(pattern)) {
            pattern = "yyyy-MM-dd";
        }
        Calendar ca = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        // Yesterday in pattern (default yyyy-MM-dd). DAY_OF_YEAR rolls back across the start of a
        // month or year.
        ca.add(Calendar.DAY_OF_YEAR, -1);
        String result = simpleDateFormat.format(ca.getTime());

        return result;
    }

    /**
     * @param @return
     * @return int
     * @Title: getNowHour
     * @Description: 获取当前时间 的小时部分(24小时制)
     */
    public static int getNowHour() {
        Calendar ca = Calendar.getInstance();
        return ca.get(Calendar.HOUR_OF_DAY);
    }

    public static int getYear() {
        Calendar ca = Calendar.getInstance();
        return ca.get(Calendar.YEAR);
    }

    public static int getMonth() {
        Calendar ca = Calendar.getInstance();
        // Calendar.MONTH counts from 0 for January, so 1 is added to return 1 to 12.
        return ca.get(Calendar.MONTH) + 1;
    }

    /**
     * 获取现在到N天后
     * 日期字符串列表
     *
     * @param nums
     * @return
     */
    public static ArrayList<String> getToNumsDateStr(int nums) {
        ArrayList<String> list = new ArrayList<String>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // The loop is inclusive, so nums + 1 strings come back with today first: nums 2 gives
        // today, tomorrow and the day after, and a negative nums gives an empty list. A fresh
        // Calendar per step keeps each offset relative to now.
        for (int i = 0; i <= nums; i++) {
            Calendar ca2 = Calendar.getInstance();
            ca2.add(Calendar.DAY_OF_YEAR, i);
            String mgetStartTimeStr = sdf.format(ca2.getTime());
            list.add(mgetStartTimeStr);
        }

        return list;
    }

    /**
     * Treats timestampString as whole seconds. Null, empty or the literal text "null" gives the
     * empty string, and the default pattern is yyyy-MM-dd HH:mm:ss.
     */
    public static String timeStamp2Date(String timestampString, String formats) {
        if (timestampString == null || timestampString.isEmpty() || timestampString.equals("null")) {
            return "";
        }
        if (formats == null || formats.isEmpty()) {
            formats = "yyyy-MM-dd HH:mm:ss";
        }
        // Appending "000" multiplies by 1000 as text, so "12" becomes 12000 ms. Non-integer text
        // such as "1.5" makes Long.valueOf throw NumberFormatException.
        Long timestamp = Long.valueOf(timestampString + "000");
        String date = new SimpleDateFormat(formats).format(new Date(timestamp));
        return date;
    }

    /**
     * Reverses timeStamp2Date: parses with format and divides the milliseconds by 1000, truncating
     * to whole seconds. Any exception, including a null format or unparsable text, returns the
     * empty string.
     */
    public static String date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMondayOfThisWeek(String pattern) {
        if (StringUtils.stringIsEmpty(pattern)) {
            pattern = "yyyy-MM-dd";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 and remapping
        // Sunday's 0 to 7 numbers Monday 1 through Sunday 7, so weeks run Monday to Sunday.
        int day_of_week = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (day_of_week == 0)
            day_of_week = 7;
        // Moving back day_of_week - 1 days lands on Monday: Wednesday (3) goes back 2, and Sunday
        // (7) goes back 6 to the Monday before it.
        c.add(Calendar.DATE, -day_of_week + 1);
        return format.format(c.getTime());
    }

    public static String getSundayOfThisWeek(String pattern) {
        if (StringUtils.stringIsEmpty(pattern)) {
            pattern = "yyyy-MM-dd";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Calendar c = Calendar.getInstance();
        int day_of_week = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (day_of_week == 0)
            day_of_week = 7;
        // Moving forward 7 - day_of_week days lands on Sunday: Wednesday (3) goes forward 4, and
        // Sunday itself stays put.
        c.add(Calendar.DATE, -day_of_week + 7);
        return format.format(c.getTime());
    }


    public static String getFirstOfThisMonth(String pattern) {
        if (StringUtils.stringIsEmpty(pattern)) {
            pattern = "yyyy-MM-dd";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Calendar c1 = Calendar.getInstance();
        // Adding 0 months leaves the date unchanged. Setting day 1 keeps the current time of day.
        c1.add(Calendar.MONTH, 0);
        c1.set(Calendar.DAY_OF_MONTH, 1);
        String first = format.format(c1.getTime());
        System.out.println("===============first:" + first);
        return first;
    }

    public static String getEndOfThisMonth(String pattern) {
        if (StringUtils.stringIsEmpty(pattern)) {
            pattern = "yyyy-MM-dd";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // getActualMaximum gives the month's real length, 28 to 31 depending on the month and on
        // leap years, so February in a leap year ends on the 29th.
        Calendar ca = Calendar.getInstance();
        //设置为本月最后一天
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        String last = format.format(ca.getTime());
        System.out.println("===============last:" + last);
        return last;
    }

    /**
     * 获取当前时间戳
     *
     * @return 时间戳
     */
    public static String timeStamp() {
        // Whole seconds since the epoch, truncated from milliseconds.
        long time = System.currentTimeMillis();
        return String.valueOf(time / 1000);
    }

    /**
     * 获取当前年1月到本月
     */
    public static List<String> getMonthFromOne() {
        // Returns yyyy-MM strings from the current month back to January, newest first. In March,
        // month is 3 and the loop yields March, February and January.
        List<String> data = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar ca = Calendar.getInstance();
        int month = ca.get(Calendar.MONTH) + 1;
        for (int i = 0; i < month; i++) {
            Calendar ca2 = Calendar.getInstance();
            // Only year and month are formatted, so Calendar's day clamping does not change the
            // output: March 31 minus one month becomes the last day of February. Each step starts
            // from a fresh Calendar at now.
            ca2.add(Calendar.MONTH, -i);
            data.add(sdf.format(ca2.getTime()));
            LogUtil.log("month", data.get(i));
        }
        return data;
    }


    public static String getCurrentMonth(){
        Calendar ca = Calendar.getInstance();
        // Month number 1 to 12, without zero padding.
        int cMonth = ca.get(Calendar.MONTH)+1;
        String monthStr = String.valueOf(cMonth);
       return monthStr;
    }

    public static String getCurrentYearMonthStr(){
        Calendar ca = Calendar.getInstance();
        int cMonth = ca.get(Calendar.MONTH)+1;
        int cYear = ca.get(Calendar.YEAR);
        // Unpadded year and month, each followed by its marker character.
        return  String.valueOf(cYear)+"年"+String.valueOf(cMonth)+"月";
    }

    public static String getLastYearMonthStr(){
        Calendar ca = Calendar.getInstance();
        int cMonth = ca.get(Calendar.MONTH)+1;
        int cYear = ca.get(Calendar.YEAR);
        // Same month one year earlier, in the same format as getCurrentYearMonthStr.
        return  String.valueOf(cYear-1)+"年"+String.valueOf(cMonth)+"月";
    }

    public static String getCurrentYear(){
        Calendar ca = Calendar.getInstance();
        int cYear = ca.get(Calendar.YEAR);
        return  String.valueOf(cYear);
    }

    public static String getCurrentYearStr(){
        Calendar ca = Calendar.getInstance();
        int cYear = ca.get(Calendar.YEAR);
        return  String.valueOf(cYear)+"年";
    }

    public static String getLastYearStr(){
        Calendar ca = Calendar.getInstance();
        int cYear = ca.get(Calendar.YEAR);
        return  String.valueOf(cYear-1)+"年";
    }

    public static String getLastYear(){
        Calendar ca = Calendar.getInstance();
        int cYear = ca.get(Calendar.YEAR);
        return  String.valueOf(cYear-1);
    }

    /**
     * Maps the trailing characters of date to a month name, accepting a zero-padded month ("05")
     * or an unpadded one after a dash ("-5"). Only the end of the string is examined, so a full
     * yyyy-MM-dd value is read by its day, and a day of 01 maps to January. Anything unmatched
     * returns the empty string.
     */
    public static String getMonthText(String date){
        String dateStr="";
        if(date.endsWith("01")||date.endsWith("-1")){
            dateStr="一月";
        }
        else if(date.endsWith("02")||date.endsWith("-2")){
            dateStr="二月";
        }
        else if(date.endsWith("03")||date.endsWith("-3")){
            dateStr="三月";
        }
        else if(date.endsWith("04")||date.endsWith("-4")){
            dateStr="四月";
        }
        else if(date.endsWith("05")||date.endsWith("-5")){
            dateStr="五月";
        }
        else if(date.endsWith("06")||date.endsWith("-6")){
            dateStr="六月";
        }
        else if(date.endsWith("07")||date.endsWith("-7")){
            dateStr="七月";

        }
        else if(date.endsWith("08")||date.endsWith("-8")){
            dateStr="八月";

        }
        else if(date.endsWith("09")||date.endsWith("-9")){
            dateStr="九月";

        }
        else if(date.endsWith("10")||date.endsWith("-10")){
            dateStr="十月";

        }
        else if(date.endsWith("11")||date.endsWith("-11")){
            dateStr="十一月";

        }
        else if(date.endsWith("12")||date.endsWith("-12")){
            dateStr="十二月";
        }
        return dateStr;
    }

    /**
     * Uses the same suffix matching as getMonthText, but returns a zero-padded month number
     * followed by the month character.
     */
    public static String getMonthNum(String date){
        String dateStr="";
        if(date.endsWith("01")||date.endsWith("-1")){
            dateStr="01月";
        }
        else if(date.endsWith("02")||date.endsWith("-2")){
            dateStr="02月";
        }
        else if(date.endsWith("03")||date.endsWith("-3")){
            dateStr="03月";
        }
        else if(date.endsWith("04")||date.endsWith("-4")){
            dateStr="04月";
        }
        else if(date.endsWith("05")||date.endsWith("-5")){
            dateStr="05月";
        }
        else if(date.endsWith("06")||date.endsWith("-6")){
            dateStr="06月";
        }
        else if(date.endsWith("07")||date.endsWith("-7")){
            dateStr="07月";

        }
        else if(date.endsWith("08")||date.endsWith("-8")){
            dateStr="08月";

        }
        else if(date.endsWith("09")||date.endsWith("-9")){
            dateStr="09月";

        }
        else if(date.endsWith("10")||date.endsWith("-10")){
            dateStr="10月";

        }
        else if(date.endsWith("11")||date.endsWith("-11")){
            dateStr="11月";

        }
        else if(date.endsWith("12")||date.endsWith("-12")){
            dateStr="12月";
        }
        return dateStr;
    }

    public static String getYearMonthStr(String date){
        String dateStr="";
        // Uses the same suffix matching, but the year prefix always comes from getYear(), the
        // current year, never from date. Unmatched input gives the year followed by a lone slash.
        if(date.endsWith("01")||date.endsWith("-1")){
            dateStr="01";
        }
        else if(date.endsWith("02")||date.endsWith("-2")){
            dateStr="02";
        }
        else if(date.endsWith("03")||date.endsWith("-3")){
            dateStr="03";
        }
        else if(date.endsWith("04")||date.endsWith("-4")){
            dateStr="04";
        }
        else if(date.endsWith("05")||date.endsWith("-5")){
            dateStr="05";
        }
        else if(date.endsWith("06")||date.endsWith("-6")){
            dateStr="06";
        }
        else if(date.endsWith("07")||date.endsWith("-7")){
            dateStr="07";
        }
        else if(date.endsWith("08")||date.endsWith("-8")){
            dateStr="08";
        }
        else if(date.endsWith("09")||date.endsWith("-9")){
            dateStr="09";
        }
        else if(date.endsWith("10")||date.endsWith("-10")){
            dateStr="10";
        }
        else if(date.endsWith("11")||date.endsWith("-11")){
            dateStr="11";
        }
        else if(date.endsWith("12")||date.endsWith("-12")){
            dateStr="12";
        }
        return getYear()+"/"+dateStr;
    }

    /**
     * Uses the same suffix matching, returning the month without padding, or the empty string when
     * nothing matches.
     */
    public static String getMonthFromDate(String date){
        String month="";
        if(date.endsWith("01")||date.endsWith("-1")){
            month="1";
        }
        else if(date.endsWith("02")||date.endsWith("-2")){
            month="2";
        }
        else if(date.endsWith("03")||date.endsWith("-3")){
            month="3";
        }
        else if(date.endsWith("04")||date.endsWith("-4")){
            month="4";
        }
        else if(date.endsWith("05")||date.endsWith("-5")){
            month="5";
        }
        else if(date.endsWith("06")||date.endsWith("-6")){
            month="6";
        }
        else if(date.endsWith("07")||date.endsWith("-7")){
            month="7";
        }
        else if(date.endsWith("08")||date.endsWith("-8")){
            month="8";
        }
        else if(date.endsWith("09")||date.endsWith("-9")){
            month="9";
        }
        else if(date.endsWith("10")||date.endsWith("-10")){
            month="10";
        }
        else if(date.endsWith("11")||date.endsWith("-11")){
            month="11";
        }
        else if(date.endsWith("12")||date.endsWith("-12")){
            month="12";
        }
        return month;
    }

}
