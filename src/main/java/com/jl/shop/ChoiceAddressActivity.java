/*
 * Lists the user's delivery addresses in a pull-to-refresh, load-more AutoListView backed by the
 * shared addresses list. Each load runs an AddressLoader on a new thread, given this activity and
 * an action code: 0 for a full reload (from onResume and onRefresh) and 1 for load-more (from
 * onLoad). The two Handler fields are built around this activity on the main thread. Item taps go
 * to AddressItemClickListener. The right title button opens AddressActivity, and the list reloads
 * when this screen resumes.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.AddressAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;
import model.Address;

import java.util.ArrayList;

/**
 * 地址选择页面
 */
public class ChoiceAddressActivity extends Activity implements View.OnClickListener, AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

    private ImageView topImg;
    private LinearLayout titleLeft;
    private TextView titleMiddle;
    AutoListView listView;
    AddressAdapter addressAdapter;
    private LinearLayout titleRight;
    private TextView topRightText;
    private ProgressDialog progressDialog;
    /**
     * The adapter is given this same list object, so the adapter shows whatever this list holds.
     */
    ArrayList<Address> addresses = new ArrayList<Address>();
    /**
     * Reset to 1 before every full reload. loadAddresses(1) leaves it unchanged here.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice);
        initViews();
        setupViews();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from page 1 each time the screen returns, for example after addresses
        // were edited in AddressActivity.
        page = 1;
        loadAddresses(0);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @SuppressLint("HandlerLeak")
    Handler selectHandler = new AddressRefreshHandler(this);

    @SuppressLint("HandlerLeak")
    Handler loadHandler = new AddressLoadHandler(this);

    /**
     * Each call starts a new thread, so calls made close together can run at the same time.
     */
    private void loadAddresses(int action) {
        new Thread(new AddressLoader(this, action)).start();
    }

    private void initViews() {
        topImg = (ImageView) findViewById(R.id.top_img);
        titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
        titleMiddle = (TextView) findViewById(R.id.common_title_middle);
        listView = (AutoListView) findViewById(R.id.mListView);
        titleRight = (LinearLayout) findViewById(R.id.common_title_right);
        topRightText = (TextView) findViewById(R.id.top_right_txt);
    }

    private void setupViews() {
        topImg.setBackgroundResource(R.drawable.back_0321);
        titleMiddle.setText("选择收货地址");
        addressAdapter = new AddressAdapter(this, addresses, 1);
        listView.setAdapter(addressAdapter);
        topRightText.setText("管理");
        topRightText.setTextColor(getResources().getColor(R.color.orange));
        topRightText.setTextSize(14);
    }

    private void bindListeners() {
        titleLeft.setOnClickListener(this);
        listView.setOnRefreshListener(ChoiceAddressActivity.this);
        listView.setOnLoadListener(ChoiceAddressActivity.this);
        titleRight.setOnClickListener(this);
        // AddressItemClickListener receives this activity.
        listView.setOnItemClickListener(new AddressItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_left:
                finish();
                break;
            case R.id.common_title_right:
                Intent intent = new Intent(getApplicationContext(), AddressActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoad() {
        loadAddresses(1);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadAddresses(0);
    }

    /**
     * The dialog cannot be cancelled by the user, so it stays up until dismissProgress is called.
     */
    void showProgress(String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Clears the reference after dismissing, so a second call does nothing.
     */
    void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
