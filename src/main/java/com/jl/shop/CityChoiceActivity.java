/*
 * Lets the user pick a province and a city from two spinners and submit the choice. In onResume,
 * the area list is loaded by CityLoader on a new thread when provinces is empty; otherwise message
 * 0 is sent to CityHandler with the cached data. The submit button checks selectedProvince and
 * selectedCity, shows a progress dialog and runs CitySubmitter on a new thread. Those tasks and
 * the handler share the provinces, cities, params and submitResult fields. The back key and the
 * left title button both finish with result code 2 and an empty "content" extra.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import model.ApiResult;
import com.umeng.analytics.MobclickAgent;
import model.AreaItem;
import app.api.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 地区选择页面
 */
public class CityChoiceActivity extends Activity implements View.OnClickListener {

    private ImageView topImg;
    private LinearLayout titleLeft;
    private LinearLayout titleRight;
    private TextView topRightText;
    private TextView titleMiddle;
    Spinner provinceSpinner;
    Spinner citySpinner;
    String selectedProvince;
    String selectedCity;
    private ProgressDialog progressDialog;
    /**
     * Starts empty. onResume uses its size to decide whether area data still has to be fetched.
     */
    List<AreaItem> provinces = new ArrayList<AreaItem>();
    List<AreaItem> cities = new ArrayList<AreaItem>();
    String cityHint = "";
    /**
     * Shared with the background tasks built around this activity, which can read it as submit
     * parameters.
     */
    List<NameValuePair> params = new ArrayList<NameValuePair>();
    ApiResult submitResult = null;

    /**
     * Created on the main thread while the activity is constructed, so its messages run on the UI
     * thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CityHandler(this);

    /**
     * Both runnables are created once per activity and may be passed to new Thread more than once.
     */
    Runnable loadCitiesTask = new CityLoader(this);
    Runnable submitTask = new CitySubmitter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citychoice);
        initViews();
        setupViews();
        bindListeners();
    }

    private void initViews() {
        topImg = (ImageView) findViewById(R.id.top_img);
        titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
        titleMiddle = (TextView) findViewById(R.id.common_title_middle);
        provinceSpinner = (Spinner) findViewById(R.id.zt_province);
        citySpinner = (Spinner) findViewById(R.id.zt_city);
        titleRight = (LinearLayout) findViewById(R.id.common_title_right);
        topRightText = (TextView) findViewById(R.id.top_right_txt);
    }

    private void setupViews() {
        topImg.setBackgroundResource(R.drawable.back2);
        titleMiddle.setText("地区修改");
        topRightText.setText("提交");
        topRightText.setTextColor(getResources().getColor(R.color.orange));
        topRightText.setTextSize(14);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("content", "");
            // Result code 2 with an empty "content" extra is the same result the left title button
            // returns, so the caller gets one result for "no change" either way.
            setResult(2, intent);
            finish();
        }
        // The menu key is consumed and does nothing.
        if (keyCode == KeyEvent.KEYCODE_MENU) return true;
        return super.onKeyDown(keyCode, event);
    }

    private void bindListeners() {
        titleLeft.setOnClickListener(this);
        titleRight.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Provinces are fetched only on the first resume. Later resumes reuse the cached list and
        // just send message 0.
        if (provinces == null) provinces = new ArrayList<AreaItem>();
        if (provinces.size() == 0) {
            new Thread(loadCitiesTask).start();
        } else {
            handler.sendEmptyMessage(0);
        }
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
                Intent intent = new Intent();
                intent.putExtra("content", "");
                setResult(2, intent);
                finish();
                break;
            case R.id.common_title_right:
                // Submitting needs a selected province, and a city other than the "城市选择"
                // placeholder. Each failure shows its own toast and sends nothing.
                if (selectedProvince == null) {
                    ToastUtil.showToast(getApplicationContext(), "请选择省份！");
                    break;
                }
                if (selectedCity == null || selectedCity.equals("城市选择")) {
                    ToastUtil.showToast(getApplicationContext(), "请选择城市！");
                    break;
                }
                // The dialog is shown before the thread starts and cannot be cancelled, so it
                // blocks repeat submits while CitySubmitter runs.
                showProgress();
                new Thread(submitTask).start();
                break;
        }
    }

    void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Clears the reference after dismissing, so repeated calls do nothing.
     */
    void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
