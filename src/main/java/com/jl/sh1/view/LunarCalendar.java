/*
 * Converts a Gregorian date to its Chinese lunar month and day through android.icu's
 * ChineseCalendar, then labels the day. The label is a traditional festival; or a solar term,
 * found when the computed apparent solar longitude crosses a multiple of 15 degrees during the
 * day; or the lunar month or day name. getLunarDay overwrites the dayStart and festival fields on
 * every call, so getSolarTerm and festival always describe the last day converted.
 */
package com.jl.sh1.view;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 农历: 公历日期换算成农历月日(由系统的中国历 ChineseCalendar 计算), 并算出当天的节气与传统节日
 */
public class LunarCalendar {

	private static final String[] NUMBERS = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };
	private static final String[] MONTHS = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };
	private static final String[] STEMS = { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸" };
	private static final String[] BRANCHES = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥" };
	private static final String[] ANIMALS = { "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪" };
	/** 二十四节气, 下标为太阳黄经除以15度(0 为春分) */
	private static final String[] SOLAR_TERMS = { "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑",
			"大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒", "立春",
			"雨水", "惊蛰" };
	/** 农历节日; 前七个按月日(月*100+日), 除夕为腊月最后一天 */
	private static final String[] FESTIVALS = { "春节", "元宵", "端午", "七夕", "中秋", "重阳", "腊八", "除夕" };
	private static final int[] FESTIVAL_DATES = { 101, 115, 505, 707, 815, 909, 1208 };

	private static final TimeZone CHINA = TimeZone.getTimeZone("GMT+8");
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	/** 最近换算那天的农历节日: FESTIVALS 下标加1, 0 为不是节日 */
	public int festival;

	/** 最近换算的公历日(北京时间0点) */
	private long dayStart;

	/**
	 * 公历日期的农历
	 * @param month 从1起; 0 为上一年12月, 13 为下一年1月
	 * @param isDay true 返回农历月日(如"正月初一"); false 返回日历格里的一行: 节日、节气、月初的月名或日名
	 */
	public String getLunarDay(int year, int month, int day, boolean isDay) {
		GregorianCalendar solar = new GregorianCalendar(CHINA);
		// clear zeroes the time fields, so dayStart is exactly midnight Beijing time. Lenient
		// fields turn month 0 into December of the year before and month 13 into January of the
		// year after.
		solar.clear();
		solar.set(year, month - 1, day);
		dayStart = solar.getTimeInMillis();

		ChineseCalendar lunar = new ChineseCalendar(android.icu.util.TimeZone.getTimeZone("GMT+8"));
		// Converts at noon of that Beijing day, so the instant lies in the middle of the day
		// rather than on its edge.
		lunar.setTimeInMillis(dayStart + DAY_MILLIS / 2);
		// ChineseCalendar months are 0-based, so adding 1 gives 1 to 12. A leap month has the same
		// number as the month it follows and is flagged by IS_LEAP_MONTH.
		int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
		int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
		boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
		// If adding one day lands on day 1, the converted day is the last of its month. This is
		// how the last day of the 12th month, the 29th or 30th, is found.
		lunar.add(ChineseCalendar.DATE, 1);
		boolean lastDayOfMonth = lunar.get(ChineseCalendar.DAY_OF_MONTH) == 1;

		festival = 0;
		// Festivals match only outside leap months; for example, day 5 of a leap 5th month does
		// not match 505.
		if (!leap) {
			for (int i = 0; i < FESTIVAL_DATES.length; i++) {
				// Dates are compared as month*100+day. The 15th of the 8th month is 815, the fifth
				// entry, which gives festival 5.
				if (FESTIVAL_DATES[i] == lunarMonth * 100 + lunarDay) {
					festival = i + 1;
				}
			}
			// The eve is the last day of the 12th month, not a fixed date, and takes the last
			// index, FESTIVALS.length, which is 8.
			if (lunarMonth == 12 && lastDayOfMonth) {
				festival = FESTIVALS.length;
			}
		}

		String monthName = (leap ? "闰" : "") + MONTHS[lunarMonth - 1] + "月";
		if (isDay) {
			return monthName + dayName(lunarDay);
		}
		if (festival != 0) {
			return FESTIVALS[festival - 1];
		}
		// Order of the grid label: festival first, then solar term, then the month name on day 1,
		// otherwise the day name.
		String term = termOfDay(dayStart);
		if (!term.equals("")) {
			return term;
		}
		return lunarDay == 1 ? monthName : dayName(lunarDay);
	}

	/** 年的干支与生肖, 如 2024 为"甲辰龙年" */
	public String getLunarDate(int year) {
		// Year 4 starts the 60-year cycle, and the double modulo keeps n in 0 to 59 even for
		// earlier years. For 2024: 2020 % 60 = 40, stem index 40 % 10 = 0, branch and animal index
		// 40 % 12 = 4.
		int n = ((year - 4) % 60 + 60) % 60;
		return STEMS[n % 10] + BRANCHES[n % 12] + ANIMALS[n % 12] + "年";
	}

	/** 最近换算那天(在 year 年)的节气, 不是节气日为"" */
	public String getSolarTerm(int year) {
		GregorianCalendar day = new GregorianCalendar(CHINA);
		// Takes the last converted day and changes only its year, so the term is checked for the
		// same month and day in that year.
		day.setTimeInMillis(dayStart);
		day.set(Calendar.YEAR, year);
		return termOfDay(day.getTimeInMillis());
	}

	private static String dayName(int day) {
		// 10, 20 and 30 have their own names and are handled first. For the rest, 3 gives 初 plus
		// 三, 14 gives 十 plus 四, and 23 gives 廿 plus 三.
		if (day == 10) {
			return "初十";
		} else if (day == 20) {
			return "二十";
		} else if (day == 30) {
			return "三十";
		} else if (day < 10) {
			return "初" + NUMBERS[day - 1];
		} else if (day < 20) {
			return "十" + NUMBERS[day - 11];
		}
		return "廿" + NUMBERS[day - 21];
	}

	/** 太阳视黄经在这一天(北京时间)内跨过15度的整数倍, 就是那个节气 */
	private static String termOfDay(long start) {
		double from = sunLongitude(start);
		double to = sunLongitude(start + DAY_MILLIS);
		// a and b are the 15-degree sectors at this midnight and at the next. If they differ, the
		// crossing fell within this day and the new sector names the term; for example, 359.8 to
		// 0.8 degrees gives a=23 and b=0, so SOLAR_TERMS[0].
		int a = (int) Math.floor(from / 15);
		int b = (int) Math.floor(to / 15);
		if (a == b) {
			return "";
		}
		return SOLAR_TERMS[b];
	}

	/** 太阳视黄经(度), 低精度公式, 误差约0.01度 */
	private static double sunLongitude(long millis) {
		// Converts Unix milliseconds to Julian centuries from J2000: the Unix epoch is Julian Day
		// 2440587.5 and J2000 is 2451545.0. Mean longitude, mean anomaly, the equation of centre
		// and the aberration and nutation terms then give the apparent longitude.
		double t = (millis / 86400000.0 + 2440587.5 - 2451545.0) / 36525;
		double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
		double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
		double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
				+ (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
		double omega = Math.toRadians(125.04 - 1934.136 * t);
		double lambda = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
		// Java's % can return a negative value, so adding 360 and taking % again keeps the result
		// in 0 to 360.
		return ((lambda % 360) + 360) % 360;
	}
}
