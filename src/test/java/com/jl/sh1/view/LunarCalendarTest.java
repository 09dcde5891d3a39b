/*
 * Checks LunarCalendar's lunar day names, festival flag, year name, leap month and solar terms
 * against known 2024 and 2023 dates. getLunarDay sets the festival field and the term that
 * getSolarTerm then reports, so each of those checks follows the getLunarDay call it depends on.
 */
package com.jl.sh1.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LunarCalendarTest {

	@Test
	public void springFestivalAndEveAreTheFirstAndLastLunarDays() {
		LunarCalendar lunar = new LunarCalendar();
		// With the last argument true the full month and day comes back; with false a festival or
		// term name replaces it.
		assertEquals("正月初一", lunar.getLunarDay(2024, 2, 10, true));
		assertEquals("春节", lunar.getLunarDay(2024, 2, 10, false));
		// The festival field holds the state of the most recent getLunarDay call, so it must be
		// read right after the Spring Festival query.
		assertEquals(1, lunar.festival);
		assertEquals("除夕", lunar.getLunarDay(2024, 2, 9, false));
		assertEquals("甲辰龙年", lunar.getLunarDate(2024));
		// 月份 0 为上一年12月: 2023-12-13 是冬月初一
		assertEquals("冬月", lunar.getLunarDay(2024, 0, 13, false));
		// An ordinary day gives just the day name, and the next check shows this call also reset
		// the festival flag to 0.
		assertEquals("初二", lunar.getLunarDay(2024, 2, 11, false));
		assertEquals(0, lunar.festival);
	}

	@Test
	public void leapMonthAndSolarTerms() {
		LunarCalendar lunar = new LunarCalendar();
		// 2023 年闰二月从 3 月 22 日起
		assertEquals("闰二月", lunar.getLunarDay(2023, 3, 22, false));
		assertEquals("闰二月初二", lunar.getLunarDay(2023, 3, 23, true));
		// 2024 清明 4 月 4 日, 立春 2 月 4 日, 冬至 12 月 21 日
		assertEquals("清明", lunar.getLunarDay(2024, 4, 4, false));
		// getSolarTerm reports the term of the last getLunarDay call: after 4 April it is 清明,
		// after 3 April it is empty.
		assertEquals("清明", lunar.getSolarTerm(2024));
		lunar.getLunarDay(2024, 4, 3, false);
		assertEquals("", lunar.getSolarTerm(2024));
		assertEquals("立春", lunar.getLunarDay(2024, 2, 4, false));
		assertEquals("冬至", lunar.getLunarDay(2024, 12, 21, false));
	}
}
