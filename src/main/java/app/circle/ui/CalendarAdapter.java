/*
 * Builds a 42-cell month grid for a calendar view and renders it, with today and signed-in days
 * highlighted. Each cell holds a Gregorian day number and its lunar day text. Each constructor
 * that takes a Context resolves a year and month and calls setYearMonth. setYearMonth asks
 * CalendarHelper for the month length, the first weekday and the previous month's length, then
 * fillCells writes the cells. getView reads only the cells array and the counters set by
 * setYearMonth, so setYearMonth must run before the grid is shown. fillCells also stores the year,
 * month, lunar date, festival and solar term for callers to read through the getters.
 */
package app.circle.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;
import com.jl.sh1.view.CalendarHelper;
import com.jl.sh1.view.LunarCalendar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarAdapter extends BaseAdapter {
    private int monthDays = 0;
    private int leadingBlanks = 0;
    private int prevMonthDays = 0;
    /**
     * Six rows of seven days; each entry is "day.lunarText", written by fillCells and split apart
     * again in getView.
     */
    private String cells[] = new String[42];
    private CalendarHelper calendarHelper = null;
    private LunarCalendar lunarCalendar = null;
    private Context context;
    private String monthText = "";
    private String yearText = "";
    /**
     * The pattern has no zero padding, so today's month and day come out as single digits where
     * possible, matching the String.valueOf values that fillCells compares them with.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
    /**
     * Cell index of today, or -1; only fillCells sets it, and only when the shown month contains
     * today.
     */
    private int todayIndex = -1;
    private String year = "";
    private String month = "";
    private String lunarDate = "";
    private String festival = "";
    private String solarTerm = "";
    private String today = "";
    private String todayYear = "";
    private String todayMonth = "";
    private String todayDay = "";
    /**
     * Comma-separated day numbers, such as "3,15", which getView marks with the signed background.
     */
    private String signedDays = "";

    public CalendarAdapter() {
        // Today's year, month and day are all split from this one formatted string, so the three
        // always agree.
        this.today = this.dateFormat.format(new Date());
        this.todayYear = this.today.split("-")[0];
        this.todayMonth = this.today.split("-")[1];
        this.todayDay = this.today.split("-")[2];
    }

    /**
     * 要当前年月显示在界面上必须调用setYearMonth方法。
     */
    public CalendarAdapter(Context context, Resources rs, int jumpMonth, int jumpYear, int year_c,
                           int month_c, int day_c, String signedDays) {
        this();
        this.context = context;
        this.calendarHelper = new CalendarHelper();
        this.lunarCalendar = new LunarCalendar();
        this.signedDays = signedDays;
        // The month offset is folded into a month of 1..12 plus a year: for month_c 11 and
        // jumpMonth 3, stepMonth is 14, which gives year_c + 1 and month 2; a multiple of 12 such
        // as 24 gives year_c + 1 and month 12.
        int stepYear = year_c + jumpYear;
        int stepMonth = month_c + jumpMonth;
        if (stepMonth > 0) {
            if (stepMonth % 12 == 0) {
                stepYear = year_c + stepMonth / 12 - 1;
                stepMonth = 12;
            } else {
                stepYear = year_c + stepMonth / 12;
                stepMonth = stepMonth % 12;
            }
        } else {
            // Totals of zero or below step back a year or more: stepMonth 0 gives month 12 of
            // year_c - 1, and -13 gives month 11 of year_c - 2.
            stepYear = year_c - 1 + stepMonth / 12;
            stepMonth = stepMonth % 12 + 12;
            if (stepMonth % 12 == 0) {

            }
        }

        this.yearText = String.valueOf(stepYear);
        this.monthText = String.valueOf(stepMonth);
        setYearMonth(Integer.parseInt(this.yearText), Integer.parseInt(this.monthText));
    }

    public CalendarAdapter(Context context, Resources rs, int year, int month, int day) {
        this();
        this.context = context;
        this.calendarHelper = new CalendarHelper();
        this.lunarCalendar = new LunarCalendar();
        this.yearText = String.valueOf(year);
        this.monthText = String.valueOf(month);
        setYearMonth(Integer.parseInt(this.yearText), Integer.parseInt(this.monthText));
    }

    @Override
    public int getCount() {
        // Always 42, so the grid shows six full weeks whatever the month's length.
        return cells.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.calendar_item, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tvtext);
        // The escaped dot is needed because split takes a regex; the newline that replaces the dot
        // has the same length, so cells[position].length() is still the end of the lunar text.
        String day = cells[position].split("\\.")[0];
        String lday = cells[position].split("\\.")[1];
        SpannableString sp = new SpannableString(day + "\n" + lday);
        // The day number is drawn at 1.2 times the text size and the lunar text after the newline
        // at 0.75 times.
        sp.setSpan(new StyleSpan(Typeface.NORMAL), 0, day.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new RelativeSizeSpan(1.2f), 0, day.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (lday != null || lday != "") {
            sp.setSpan(new RelativeSizeSpan(0.75f), day.length() + 1, cells[position].length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(sp);
        //不在当前月的日期显示为灰色
        tv.setTextColor(android.graphics.Color.rgb(217, 221, 224));
        //设置每个日期所在的背景
        if (position < monthDays + leadingBlanks && position >= leadingBlanks) {
            tv.setTextColor(android.graphics.Color.rgb(154, 164, 176));
            //设置已签到背景
            if (signedDays != null && !signedDays.equals("")) {
                String days[] = signedDays.split(",");
                for (int i = 0; i < days.length; i++) {
                    // The match is a string comparison against the day number alone, and it is
                    // only checked inside the shown month.
                    if (days[i].equals(day)) {
                        tv.setBackgroundResource(R.drawable.circle_sign_empty);
                    }
                }
            }
        }

        //设置当天的背景
        if (todayIndex == position) {
            //更换当天背景
            tv.setBackgroundResource(
                    R.drawable.circle_sign_full);
            //更换文字颜色为白色
            tv.setTextColor(android.graphics.Color.WHITE);
        }
        return convertView;
    }

    public void onDayClicked(int position, int year, int month) {

    }

    /**
     * Must run before fillCells, because the counts it sets decide which cells get previous,
     * current or next month days.
     */
    public void setYearMonth(int year, int month) {

        this.leapYear = calendarHelper.isLeapYear(year);  //是否为闰年
        this.monthDays = calendarHelper.getDaysOfMonth(leapYear, month);  //某月的总天数
        this.leadingBlanks = calendarHelper.getWeekdayOfMonth(year, month); //某月第一天为星期几
        // The previous month's length is looked up with this year's leap flag and month - 1.
        this.prevMonthDays = calendarHelper.getDaysOfMonth(leapYear, month - 1); //上一个月的总天数
        fillCells(year, month);
    }

    /**
     * Fills all 42 cells in one pass and also sets todayIndex and the year, month, lunar date,
     * festival and solar term fields.
     */
    private void fillCells(int year, int month) {
        int nextMonthDay = 1;
        for (int i = 0; i < cells.length; i++) {
            if (i < leadingBlanks) {  //将上个月的部分dd填充
                // The previous month's tail ends on its last day: with prevMonthDays 31 and 3
                // blanks, cells 0 to 2 get 29, 30 and 31.
                int lastFewDay = prevMonthDays - leadingBlanks + 1;
                String lday = lunarCalendar.getLunarDay(year, month - 1, lastFewDay + i, false);
                cells[i] = (lastFewDay + i) + "." + lday;
            } else if (i < monthDays + leadingBlanks) { //中间布局真实dd
                // Day numbers start at 1 in cell leadingBlanks.
                String cellDay = String.valueOf(i - leadingBlanks + 1);
                String lday = lunarCalendar.getLunarDay(year, month, i - leadingBlanks + 1, false);
                cells[i] = (i - leadingBlanks + 1) + "." + lday;
                //标记当前月的今天
                if (this.todayYear.equals(String.valueOf(year)) && todayMonth.equals(String.valueOf(month))
                        && todayDay.equals(cellDay)) {
                    todayIndex = i;
                }
                // These setters run for every in-month cell, so the values that remain come from
                // the month's last day.
                this.setYear(String.valueOf(year));
                this.setMonth(String.valueOf(month));
                this.setLunarDate(lunarCalendar.getLunarDate(year));
                // Reads the festival value left after this cell's getLunarDay call; 0 is stored as
                // an empty string.
                String festival = lunarCalendar.festival == 0 ? ""
                        : String.valueOf(lunarCalendar.festival);
                this.setFestival(festival);
                this.setSolarTerm(lunarCalendar.getSolarTerm(year));
            } else { //将下个月的部分dd填充
                // The remaining cells count up from 1 in the following month until all 42 are
                // filled.
                String lday = lunarCalendar.getLunarDay(year, month + 1, nextMonthDay, false);
                cells[i] = nextMonthDay + "." + lday;
                nextMonthDay++;
            }
        }
        String daysString = "";
        for (int i = 0; i < cells.length; i++) {
            daysString += (cells[i] + ":");
        }
    }

    public String getCellText(int cellIndex) {
        return cells[cellIndex];
    }

    /**
     * Equals leadingBlanks plus one row of 7; for example, 3 blanks give 10.
     */
    public int getFirstDayIndex() {
        return leadingBlanks + 7;
    }

    public int getLastDayIndex() {
        // Shifted by the same 7: 3 blanks and a 30-day month give 39.
        return leadingBlanks + monthDays + 7 - 1;
    }

    private boolean leapYear = false;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getLunarDate() {
        return lunarDate;
    }

    public void setLunarDate(String lunarDate) {
        this.lunarDate = lunarDate;
    }

    public String getFestival() {
        return festival;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

    public String getSolarTerm() {
        return solarTerm;
    }

    public void setSolarTerm(String solarTerm) {
        this.solarTerm = solarTerm;
    }

}
