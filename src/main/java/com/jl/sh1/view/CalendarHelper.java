/*
 * Gregorian helpers for laying out a month: a leap-year test, the number of days in a month, and
 * the weekday of its first day.
 */
package com.jl.sh1.view;

import java.util.Calendar;

/**
 * 公历计算: 闰年, 月天数, 每月1日是星期几
 */
public class CalendarHelper {

	public boolean isLeapYear(int year) {
		// && binds tighter than ||, so the rule is: divisible by 4 but not by 100, or divisible by
		// 400. 1900 is not a leap year; 2000 is.
		return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
	}

	/** month 从1起; 0 视为上一年12月 */
	public int getDaysOfMonth(boolean leapYear, int month) {
		switch (month) {
		case 2:
			return leapYear ? 29 : 28;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		default:
			return 31;
		}
	}

	/** 某月1日是星期几, 0 为星期日 */
	public int getWeekdayOfMonth(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.set(year, month - 1, 1);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0 to 6. A lenient month of
		// -1 rolls back to December of the year before.
		return c.get(Calendar.DAY_OF_WEEK) - 1;
	}
}
