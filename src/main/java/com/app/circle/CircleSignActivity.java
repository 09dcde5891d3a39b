/*
 * Shows a month calendar of sign-in records with a button to sign in for today. The constructor
 * fixes today's year, month and day, and onCreate builds the views and starts loadMonthRunnable on
 * a new thread. The arrow buttons and horizontal flings both go through
 * showNextMonth/showPreviousMonth, which move monthOffset. Months after the current one are drawn
 * at once from a local CalendarAdapter, while the current and earlier months compute page and
 * start loadMonthRunnable again. SignInfoLoader, SignStatusLoader and SignHandler are built with
 * this activity and, sharing its package, can reach its package-private fields such as
 * monthOffset, page, signed and dataHolder.
 */
package com.app.circle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;

import app.circle.ui.CalendarAdapter;
import model.ApiResult;
import app.api.ToastUtil;

/**
 * 签到
 */
public class CircleSignActivity extends Activity implements View.OnClickListener {
    private LinearLayout titleLayout;
    private ImageView topImage;
    private TextView titleText;

    TextView currentMonthText;// 显示年月
    private ImageView prevMonthButton;// 上一个月
    private ImageView nextMonthButton;// 下一个月
    ImageView signImage;
    ImageButton signButton;

    List<NameValuePair> params = new ArrayList<NameValuePair>();


    GestureDetector gestureDetector = null;

    CalendarAdapter calendarAdapter = null;

    ViewFlipper flipper = null;

    GridView gridView = null;

    /**
     * Months away from today's month: 0 is the current month, +1 the next, -1 the previous.
     * Positive values are rendered locally, while zero or negative values start a data load.
     */
    int monthOffset = 0;
    int selectedIndex = 0;
    int year = 0;
    /**
     * Year of the displayed month, derived from month + monthOffset in initViews and in both show
     * methods.
     */
    int page = 0;
    int month = 0;
    int day = 0;
    private String today = "";
    String signTip = "";
    /**
     * When true, the sign button starts no request and shows a toast instead.
     */
    boolean signed = false;

    ApiResult dataHolder = null;

    private ProgressDialog progressDialog;

    /**
     * Direction of the last month change: 0 before any, 1 for next, 2 for previous.
     */
    int requestMode = 0;

    /**
     * Runs before onCreate, so year, month (1 to 12) and day are set before any view uses them;
     * splitting the formatted date on "-" gives those three parts in order.
     */
    public CircleSignActivity() {
        // 获取当前日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        Date curDate = new Date();
        today = sdf.format(curDate);
        year = Integer.parseInt(today.split("-")[0]);
        month = Integer.parseInt(today.split("-")[1]);
        day = Integer.parseInt(today.split("-")[2]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_sign);
        // The order matters: initViews and setListeners use the views that bindViews looks up, and
        // the first month load starts only after all three have run.
        bindViews();
        initViews();
        setListeners();
        // 加载签到数据
        new Thread(loadMonthRunnable).start();
    }

    private void bindViews() {
        titleLayout = (LinearLayout) findViewById(R.id.common_title_left);
        topImage = (ImageView) findViewById(R.id.top_img);
        titleText = (TextView) findViewById(R.id.common_title_middle);
        currentMonthText = (TextView) findViewById(R.id.currentMonth);
        prevMonthButton = (ImageView) findViewById(R.id.prevMonth);
        nextMonthButton = (ImageView) findViewById(R.id.nextMonth);
        signImage = (ImageView) findViewById(R.id.circle_sign_iv);
        signButton = (ImageButton) findViewById(R.id.circle_sign_ib);
        flipper = (ViewFlipper) findViewById(R.id.flipper);
    }

    private void initViews() {
        titleText.setText("签到");
        topImage.setBackgroundResource(R.drawable.back2);
        gestureDetector = new GestureDetector(this, new SignGestureListener());
        // Empties the flipper so that it holds only the grids that showNextMonth/showPreviousMonth
        // add later.
        flipper.removeAllViews();

        // 计算当前月所在的年份
        int month = this.month + monthOffset;
        // month + monthOffset counts months with January of this.year as 1. With offset 0 it is 1
        // to 12 and both branches give this.year (for 12, 12 % 12 == 0, so year + 1 - 1). Values
        // over 12 roll forward, so 13 gives year + 1. Values of 0 or below use Java's truncating
        // division: 0 and -11 give year - 1, and -12 gives year - 2.
        if (month > 0) {
            if (month % 12 == 0) {
                page = this.year + month / 12 - 1;
            } else {
                page = this.year + month / 12;
                month = month % 12;
            }
        } else {
            page = this.year + (month / 12 - 1);
        }

        // Creates a fresh grid, which is not added to the flipper here.
        initGridView();
    }

    private void setListeners() {
        titleLayout.setOnClickListener(this);
        prevMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);
        signButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_left:
                finish();
                break;
            case R.id.circle_sign_ib:
                if (!signed) {
                    showProgress("正在签到...");
                    new Thread(signRunnable).start();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "您已经签过到了");
                }
                break;
            case R.id.prevMonth:
                showPreviousMonth(0);
                break;
            case R.id.nextMonth:
                showNextMonth(0);
                break;
        }
    }

    /**
     * 显示下一个月
     *
     * @param gvFlag
     */
    private void showNextMonth(int gvFlag) {
        // A new GridView is built on every call because the flipper swap below adds it as a new
        // child and discards the old one.
        requestMode = 1;
        initGridView();
        monthOffset += 1;
        // Future months need no loaded data, so the adapter is built from monthOffset and today's
        // date and the view switches at once.
        if (monthOffset > 0) {
            calendarAdapter = new CalendarAdapter(this,
                    this.getResources(), monthOffset, selectedIndex, this.year,
                    this.month, this.day, "");
            gridView.setAdapter(calendarAdapter);
            updateTitle(currentMonthText);
            // With gvFlag 0 the new grid goes to index 1, after the current child; showNext moves
            // to it and removeViewAt(0) drops the old grid, so a flipper holding one grid ends up
            // holding only the new one.
            flipper.addView(gridView, gvFlag + 1);
            flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_left_out));
            flipper.showNext();
            flipper.removeViewAt(0);
        } else {
            // Current or past month: page is worked out as in initViews and the month is loaded on
            // a background thread. No adapter or title is set on this path.
            showProgress("获取签到数据中...");

            // 计算当前月所在的年份
            int month = this.month + monthOffset;
            if (month > 0) {
                if (month % 12 == 0) {
                    page = this.year + month / 12 - 1;
                } else {
                    page = this.year + month / 12;
                    month = month % 12;
                }
            } else {
                page = this.year + (month / 12 - 1);
            }
            // 加载数据
            new Thread(loadMonthRunnable).start();
        }
    }

    /**
     * 显示上一个月
     *
     * @param gvFlag
     */
    private void showPreviousMonth(int gvFlag) {
        // Mirrors showNextMonth with right-push animations. Because monthOffset is decremented
        // first, the local branch runs only while the target month is still after the current one,
        // that is, when the offset was 2 or more.
        requestMode = 2;
        initGridView();
        monthOffset -= 1;
        if (monthOffset > 0) {
            calendarAdapter = new CalendarAdapter(this,
                    this.getResources(), monthOffset, selectedIndex, this.year,
                    this.month, this.day, "");
            gridView.setAdapter(calendarAdapter);
            updateTitle(currentMonthText);
            flipper.addView(gridView, gvFlag + 1);
            flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_right_out));
            // With two children and the current one at index 0, showPrevious wraps round to index
            // 1, the new grid, before the old grid is removed.
            flipper.showPrevious();
            flipper.removeViewAt(0);
        } else {
            showProgress("获取签到数据中...");

            // 计算当前月所在的年份
            int month = this.month + monthOffset;
            if (month > 0) {
                if (month % 12 == 0) {
                    page = this.year + month / 12 - 1;
                } else {
                    page = this.year + month / 12;
                    month = month % 12;
                }
            } else {
                page = this.year + (month / 12 - 1);
            }
            // 加载数据
            new Thread(loadMonthRunnable).start();
        }
    }

    /**
     * Reads the year and month from calendarAdapter, so it needs an adapter to have been set; the
     * text is year, 年, month, 月, then a tab.
     */
    public void updateTitle(TextView titleView) {
        StringBuffer textDate = new StringBuffer();
        textDate.append(calendarAdapter.getYear()).append("年").append(calendarAdapter.getMonth()).append("月").append("\t");
        titleView.setText(textDate);
    }

    /**
     * Seven columns give one column per weekday, and the transparent selector hides the press
     * highlight; no adapter is set here.
     */
    private void initGridView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        gridView = new GridView(this);
        gridView.setNumColumns(7);
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setVerticalSpacing(1);
        gridView.setHorizontalSpacing(1);
        gridView.setOnTouchListener(new CircleSignTouchListener(this));
        gridView.setLayoutParams(params);
    }

    /**
     * A fling counts only past 120 pixels of horizontal travel between the down and up events. A
     * finger moving left shows the next month and one moving right shows the previous month;
     * shorter flings return false and are not consumed.
     */
    private class SignGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean ret = false;
            if ((e1.getX() - e2.getX()) > 120) {
                showNextMonth(0);
                ret = true;
            } else if ((e1.getX() - e2.getX()) < -120) {
                showPreviousMonth(0);
                ret = true;
            }
            return ret;
        }
    }

    /**
     * Field initializers run before the constructor body, so these objects get this activity while
     * year, month and day are still 0 and today is still empty.
     */
    Runnable loadMonthRunnable = new SignInfoLoader(this);

    Runnable signRunnable = new SignStatusLoader(this);

    Handler monthHandler = new SignHandler(this);

    /**
     * Cancelable, so the user can close it with back; dismissProgress clears the stored reference.
     */
    void showProgress(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * The null check lets this be called when no dialog is showing.
     */
    void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
