package com.ralnetor.zenvolor.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GetTimeUtil {

	/**
	 * Both fields are captured at construction. Every getter reads these fixed values, not the
	 * time of the call.
	 */
	Date date = new Date();
	Calendar calendar = Calendar.getInstance();
	SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
	SimpleDateFormat timeDemandFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");

	public GetTimeUtil(Date date) {

		this.date = date;
		calendar.setTime(date);
	}

	public GetTimeUtil() {

	}

	/**
	 * 
	 * @param: @return
	 * @DES: 获得完整时间格式 2010年10月10日 19:18:18
	 */
	public String getTime() {
		String time = dateTimeFormat.format(date);

		return time;
	}

	/**
	 * 
	 * @Description: 初始化当前年月日。 时分秒没有。
	 *                   对于截取功能比较有用。
	 * @param: @return
	 */
	public String getDay() {

		// "yyyy年MM月dd日" is 11 characters, so this keeps only the date part.
		String simpleDate = dateTimeFormat.format(date).substring(0, 11);

		return simpleDate;
	}

	/**
	 * 获得 yyyyMMddHHmmssSSS 格式的时间
	 */
	public String getTimeDemand() {
		String time = "";
		try {
			time = timeDemandFormat.format(date);

		} catch (Exception e) {

		}
		return time;
	}

	/**
	 * 
	 * @Description: 获得年月日，形式为 yyyy-MM-dd
	 * @param: @return
	 */
	public String getYearMonthDay() {
		// A format of its own, so getTime and the substring getters keep the shared dateTimeFormat.
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
		String simpleDate = dayFormat.format(date);

		return simpleDate;

	}

	/** 把时间字符串转换为Date类型 */
	public static Date stringToDate(String s) {

		Date date;

		ParsePosition pos = new ParsePosition(0);

		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		// Returns null when no time can be parsed from the start of s. Text after a matching
		// prefix is ignored.
		date = formatter.parse(s, pos);

		return date;

	}

	/**
	 * 
	 * @Description: 初始化当前时分秒
	 * @param: @return
	 */
	public String getDayTime() {

		// Index 11 is the space, so index 12 onward is HH:mm:ss.
		String simpleDate = dateTimeFormat.format(date).substring(12);

		return simpleDate;

	}

	/**
	 * 
	 * @Description: 初始化当前时分
	 * @param: @return
	 */
	public String getHourAndMinute() {

		// Characters 12 to 16 are HH:mm.
		String simpleDate = dateTimeFormat.format(date).substring(12, 17);

		return simpleDate;

	}

	/**
	 * 
	 * @Description: 初始化时间精确到分
	 * @param: @return
	 */
	public String getDayHourMinute() {

		// Keeps "yyyy年MM月dd日 HH:mm", which is 17 characters.
		String simpleDate = dateTimeFormat.format(date).substring(0, 17);

		return simpleDate;

	}

	/**
	 * 
	 * @Description: 获得完整时间，中间用-分隔，末尾没有“时分秒”
	 * @param: @return
	 */
	public String getMonthDayHourMinuteSecond() {
		SimpleDateFormat dashedFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String simpleDate = dashedFormat.format(date);

		return simpleDate;

	}

	/**
	 * 
	 * @Description: 得到年
	 */
	public int getYear() {
		int year = calendar.get(Calendar.YEAR);
		return year;
	}

	/**
	 * 得到月 返回值从0开始，0表示1月
	 * 
	 * @return
	 */
	public int getMonthOfyear() {
		return calendar.get(Calendar.MONTH);
	}

	/**
	 * 
	 * @Description: 得到当月的第几周
	 */
	public int getWeekOfMonth() {
		return calendar.get(Calendar.WEEK_OF_MONTH);
	}

	/**
	 * 
	 * @Description: 得到几号
	 */
	public int getDayOfMonth() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 
	 * @Description: 得到时
	 */
	public int getHourOfDay() {
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * 
	 * @Description: 得到分
	 */
	public int getMinuteOfDay() {
		return calendar.get(Calendar.MINUTE);
	}

	/** 获得完整时间，中间用-分隔,精确到分 */
	public String getDayHourMinuteDocuments() {
		SimpleDateFormat dashedFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Cutting at the last ':' drops the seconds and leaves yyyy-MM-dd HH:mm.
		String simpleDate = dashedFormat.format(date).substring(0, dashedFormat.format(date).lastIndexOf(':'));
		return simpleDate;

	}

}
