/*
 * System date picker that starts on a placeholder date and is moved each time it is shown.
 * showDate parses a yyyy-MM-dd string and falls back to the current date if parsing fails.
 */
package com.jl.sh1.view;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择: showDate("yyyy-MM-dd") 以该日期打开
 */
public class DatePickerDialog extends android.app.DatePickerDialog {

	public DatePickerDialog(Context context, OnDateSetListener listener) {
		super(context, listener, 2018, 0, 1);
	}

	public void showDate(String date) {
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
		} catch (ParseException e) {
			// 日期无法识别时用今天
		}
		// Calendar.MONTH is 0-based, as updateDate expects, so no adjustment is needed;
		// "2020-03-05" opens at month index 2.
		updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		show();
	}
}
