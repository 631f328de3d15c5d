/*
 * Converts between epoch milliseconds, fixed-layout date strings and display text. It also tests
 * how a timestamp relates to now: same day, yesterday, within a week or within ten minutes. Most
 * methods build a new SimpleDateFormat on each call. A few formatters are static fields shared by
 * every caller. All of them use the device's default time zone, except getStringToCal, which reads
 * its input as UTC. Day checks either compare formatted yyyyMMdd strings or clear the time-of-day
 * fields on a Calendar. No method depends on another having been called first.
 */
package com.ralnetor.zenvolor.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间相关的工具集合类
 */
public class DateUtil {

	/**
	 * Shared by getDateString and getYYMMDDHH_vote, so both print hours and minutes in the default
	 * time zone.
	 */
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yy/MM/dd HH:mm");

	/**
	 * is7DaysRange formats the current time with this and parses the result back, which truncates
	 * it to local midnight.
	 */
	private static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

	  /**
	   * Reads each field at a fixed character offset, so timeStr must hold year, month, day, hour,
	   * minute, second and milliseconds in the positions 0-3, 5-6, 8-9, 11-12, 14-15, 17-18 and
	   * 20-22, with one separator between them. Input shorter than 23 characters throws
	   * StringIndexOutOfBoundsException, and a non-digit field throws NumberFormatException.
	   */
	  public static long getStringToCal(String timeStr) {
		  String year = timeStr.substring(0, 4);
		  String month = timeStr.substring(5, 7);
		  String day = timeStr.substring(8, 10);
		  String hour = timeStr.substring(11, 13);
		  String minute = timeStr.substring(14, 16);
		  String second = timeStr.substring(17, 19);
		  int milliSecond = Integer.valueOf(timeStr.substring(20, 23));
		// One is subtracted from the month because Calendar months start at 0, so month text "03"
		// becomes index 2.
		Calendar cal = new GregorianCalendar(Integer.valueOf(year), Integer.valueOf(month) - 1, Integer.valueOf(day),
				Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second));
		cal.set(Calendar.MILLISECOND, milliSecond);
		// The zone is set before the time value is first computed, so getTimeInMillis reads the
		// fields as UTC wall-clock values rather than local ones.
		cal.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
        return cal.getTimeInMillis();
    }
    // 返回 HH:mm 格式的时间
    public static String getDateString(long time){
        // The long is boxed, and DateFormat.format treats a Number as epoch milliseconds.
        return timeFormat.format(time);
    }

    /**
     * 获取文字描述的时间。
     *
     * @param context
     * @return
     */
    public static String getDate(Context context, long date) {
        if (DateUtils.isToday(date)) {
            int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_24HOUR;
            return DateUtils.formatDateTime(context, date, flags);
        } else {
            int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
            return DateUtils.formatDateTime(context, date, flags);
        }
    }

    /**
     * Result is now minus old in milliseconds, positive when old is earlier. A null old gives a
     * fixed 100000 (100 seconds), while a null now throws NullPointerException.
     */
    public static long computeApartTime(Date old, Date now) {
        if (old == null) {
            return 100000;
        }
        return now.getTime() - old.getTime();

    }

    /**
     * 判断时间戳误差值是否在7天内。
     *
     * @param time
     * @return
     * @throws ParseException
     */
    public static boolean is7DaysRange(long time) throws ParseException {
        Date d1 = new Date(time);

        // Example: for a time one hour before today's midnight, the difference is 3,600,000, which
        // is above 0 and within 604,800,000, so the method returns true.
        String nowS = dayFormat.format(System.currentTimeMillis());
        Date d2 = dayFormat.parse(nowS);
        // True only when time is before today's midnight and at most 7 × 24 h earlier. Any moment
        // later today gives false.
        if (d2.getTime() - d1.getTime() > 0 && (d2.getTime() - d1.getTime()) <= DateUtils.WEEK_IN_MILLIS) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断时间戳转星期
     *
     * @param time
     * @return
     */
    public static int dayForWeek(long time) {
        Date date = new Date(time);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar numbers Sunday as 1 through Saturday as 7. The branches shift this to Monday =
        // 1 through Sunday = 7, so Monday (2) gives 1, Saturday (7) gives 6 and Sunday gives 7.
        int index = c.get(Calendar.DAY_OF_WEEK);
        if (index != Calendar.SUNDAY) {
            return index - 1;
        } else {
            return 7;
        }
    }


    /**
     * 计算当前时间距离指定时间戳的天数。
     *
     * @param time
     * @return
     * @throws ParseException
     */
    public static long getDays(long time) throws ParseException {
        Date d1 = new Date(time);
        Date d2 = new Date();

        // 格式化日期
        SimpleDateFormat dformater = new SimpleDateFormat("yyyy-MM-dd");

        // Counts whole days from time to today's local midnight, with integer division truncating
        // toward zero. Example: 36 hours before midnight is 129,600,000 / 86,400,000 = 1. Any time
        // later today gives a small negative number, which truncates to 0.
        return (dformater.parse(dformater.format(d2)).getTime() - d1.getTime()) / DateUtils.DAY_IN_MILLIS;
    }

    /**
     * 是同一天的同一分钟
     *
     * @param time1
     * @param time2
     * @return
     */
    public static boolean isSameDay(long time1, long time2) {
        Date date1 = new Date(time1);
        Date date2 = new Date(time2);
        // Seconds and milliseconds are ignored, so two times one minute apart differ, but 10:15:00
        // and 10:15:59 on one day match. Date.getYear is offset by 1900 on both sides, so the
        // comparison still holds.
        if (date1.getYear() == date2.getYear() && date1.getMonth() == date2.getMonth() && date1.getDate() == date2.getDate()
                && date1.getHours() == date2.getHours() && date1.getMinutes() == (date2.getMinutes())) {
            return true;
        }
        return false;
    }

    /**
     * @return
     * @param: String pattern
     * @Des:按指定格式返回当前时间
     */
    public static String getCurTime(String pattern) {
        GregorianCalendar ca = new GregorianCalendar();
        Date date = ca.getTime();
        // A pattern with an unknown letter makes SimpleDateFormat throw IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * 格式化时长显示
     *
     * @param second
     * @return 00'00''
     */
    public static String formatTime(long second) {
        final String format;
        // #47分钟09秒
        if (second >= 3600) {
            format = "%d'%02d'%02d''";
            // Example: 3725 seconds gives 3725/3600 = 1 hour, (125)/60 = 2 minutes and 5 seconds,
            // printed as 1'02'05''. Locale.US keeps the digits ASCII.
            return String.format(Locale.US, format, second / 3600, (second % 3600) / 60, second % 60);
        } else {
            // #9分钟10秒
            format = "%d'%02d''";
            // Example: 550 seconds gives 9 minutes and 10 seconds, printed as 9'10''. Minutes are
            // not padded here, only seconds.
            return String.format(Locale.US, format, second / 60, second % 60);
        }
    }

    /**
     * 获取当前时间，形式为：2016-03-04 15:00:00
     */
    public static String getFormatCurrentTime() {
        return getYYMMDDHHMMSS(System.currentTimeMillis());
    }

    /**
     * 格式化时间，输出形式 MM-dd HH:mm:ss
     */
    public static String getMMDDHHMMSS(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
        return sdf.format(new Date(date));
    }

    /** 格式化时间，输出形式 2018-07-11 11:10:38 */
    public static String getYYMMDDHHMMSS(long dateMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(dateMillis));
    }

    /** 格式化时间，输出形式 2018-07-11 11:10 */
    public static String getYYMMDDHH(long dateMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(new Date(dateMillis));
    }

    /** 格式化时间，输出形式 2018-07-11 */
    public static String getYYMMDD(long dateMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(dateMillis));
    }

    /**
     * 格式化当前时间
     *
     * @param timeFormat 时间格式
     */
    public static String formatTimeToStr(String timeFormat) {
        // The parameter and this local shadow the static timeFormat and dateTimeFormat, so the
        // shared formatters are left untouched.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat(timeFormat);
        return dateTimeFormat.format(new Date());
    }

    /**
     * 计算时间差
     *
     * @param date1 date1
     * @param date2 date2
     * @return 时间差的文字描述
     */
    public static String getIntervalTimeStr(long date1, long date2) {
        //时间格式化
        String messageTimeStr;
        // date2 is expected to be the later time. The branches are checked in order: 0-9 s gives
        // 刚刚, 10-59 s gives seconds, 1-59 min gives minutes, and under 24 h gives hours. Example:
        // 125,000 ms is 125 s, which fails the second test, and then 125,000 / 60,000 = 2 gives
        // 2分钟前.
        long timediff = date2 - date1;
        if (timediff / 1000 < 10 && timediff / 1000 >= 0) {
            messageTimeStr = "刚刚";
        } else if (timediff / 1000 < 60 && timediff / 1000 > 0) {
            messageTimeStr = timediff % 60000 / 1000 + "秒前";
        } else if (timediff / (60 * 1000) < 60 && timediff / (60 * 1000) > 0) {
            messageTimeStr = timediff % (60 * 60 * 1000) / (60 * 1000) + "分钟前";
        } else if (timediff / (60 * 60 * 1000) < 24 && timediff / (60 * 60 * 1000) >= 0) {
            messageTimeStr = timediff / (60 * 60 * 1000) + "小时前";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // When date1 is 0, date2 is printed instead, so the result is not the epoch start.
            if (date1 == 0) {
                messageTimeStr = sdf.format(new Date(date2));
            } else {
                messageTimeStr = sdf.format(new Date(date1));
            }
        }
        return messageTimeStr;
    }

    /** MM-dd HH:mm 格式的时间 */
    public static String getYMDString(long time) {
        String result = null;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            // result stays null only if formatting throws.
            result = sdf.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** MM-dd HH:mm 格式的时间 */
    public static String getYMDString(String time) {
        String result = null;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            // The string must parse as a long. Anything else is caught and the method returns
            // null.
            result = sdf.format(new Date(Long.valueOf(time)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** 格式化时间 yyyyMMdd */
    public static String getYMD(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date(date));
    }

    /**
     * 获取 MM-dd HH:mm 格式的时间
     *
     * @param str  时间字符串，格式：yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String getMMDDHHMM(String str) {
        String string = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // parse reads from the start of str and ignores any trailing text. A string it cannot
            // read is caught, and the method returns "".
            Date date = formatter.parse(str);
            string = getYMDString(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * 时间显示， yyyy-MM-dd HH:mm
     *
     * @param str 毫秒
     * @return
     */
    public static String getYYMMDDHH_vote(String str) {
        String retDate = "";
        try {
            // str holds epoch milliseconds; text that does not parse is swallowed and "" is
            // returned.
            Long mLong = Long.parseLong(str);
            //当天的话显示HH：mm
            if (DateUtils.isToday(mLong)) {
                // Today is decided by Android's DateUtils.isToday in the local zone; other days go
                // through getYYMMDDHH with the full date.
                retDate = "今天 " + timeFormat.format(new Date(mLong));
            } else {
                retDate = getYYMMDDHH(mLong);
            }
        } catch (Exception e) {
        }
        return retDate;
    }

    public static boolean isTimeSpan10(String curTime, String lastTime) {
        boolean isSpan10 = false;
        try {
            Long curLong = Long.parseLong(curTime);
            Long laLong = Long.parseLong(lastTime);
            //十分钟
            Long span10 = 600000L;
            // Example: cur 1,000,000 and last 500,000 differ by 500,000, which is within 600,000,
            // so the result is true. A last time later than cur also counts. If either string
            // fails to parse, the result is false.
            if (curLong - laLong <= span10) {
                //十分钟内不显示时间
                isSpan10 = true;
            }
        } catch (Exception e) {
        }
        return isSpan10;
    }

    /**
     * 显示 Party 时间
     * @param time 秒
     * @return
     */
    public static String showPartyTime(String time){
        String string = "";
        try {
            // time is in seconds, so it is scaled to milliseconds. Today is tested before
            // yesterday. Older times show month and day without the year.
            long timeMillis = Long.parseLong(time) * 1000;
            if (DateUtil.isToday(timeMillis)) {
                // The Chinese characters are not pattern letters, so SimpleDateFormat copies them
                // as literal text.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("今天 HH:mm");
                string = simpleDateFormat.format(new Date(timeMillis));
            }else if(DateUtil.isYesterday(timeMillis)){
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("昨天 HH:mm");
                string = simpleDateFormat.format(new Date(timeMillis)) ;
            } else{
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
                string = simpleDateFormat.format(new Date(timeMillis));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }




    public static boolean isToday(long time) {
        Date date = new Date(time);
        Date nowDate = new Date();
        // Two times fall on the same local day exactly when their yyyyMMdd strings match.
        SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyyMMdd");
        String sNowYMD = sdfYMD.format(nowDate);
        String sYMD = sdfYMD.format(date);
        if (sYMD.equals(sNowYMD)) {
            return true;
        }
        return false;
    }

    public static boolean isYesterday(long time) {
        Calendar pre = Calendar.getInstance();

        clearFields(pre, Calendar.HOUR_OF_DAY,
                Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
        // The calendar is already cleared to today's midnight, so this steps back to the start of
        // yesterday; add rolls across month and year boundaries.
        pre.add(Calendar.DAY_OF_MONTH, -1);
        long yesterdayStart = pre.getTimeInMillis();

        // The same calendar is reused, now set to the given time and cleared to the start of that
        // day. The result is true only if that start equals yesterday's start.
        pre.setTimeInMillis(time);
        clearFields(pre, Calendar.HOUR_OF_DAY,
                Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);

        return yesterdayStart == pre.getTimeInMillis();
    }

    /**
     * Each listed field is set to 0. This works for zeroing time-of-day fields but not for fields
     * whose smallest value is 1.
     */
    private static void clearFields(Calendar calendar, int... fields) {
        for (int field : fields) {
            calendar.set(field, 0);
        }
    }
}
