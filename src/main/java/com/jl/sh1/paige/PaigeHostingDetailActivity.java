/*
 * Shows one proxy-bid record for an auction item and lets the user raise the proxy price. Every
 * onResume loads page 1 through HostingDetailLoadTask on a new thread. hostingInfo, editResult and
 * the views are package-visible and are not filled in this class. Submitting from the title bar
 * parses the price box, requires at least the current price plus one increment and then starts
 * HostingEditTask; tapping the withdraw_bankname view opens ZTDetailActivity for the record's
 * goods.
 */
package com.jl.sh1.paige;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ToastUtil;
import app.data2.HostingItem;
import com.jl.shop.R;
import com.jl.shop.ZTDetailActivity;
import com.umeng.analytics.MobclickAgent;

import model.ApiResult;
import prefs.EncryptedPreferences;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class PaigeHostingDetailActivity extends Activity implements OnClickListener {
	
	private ImageView topImage;
	private LinearLayout titleLeftLayout;	
	private TextView titleMiddleView;
	private LinearLayout titleRightLayout;		
	private TextView titleRightView;	
	TextView usernameView, truenameView, addPriceView, newPriceView;
	String userId;
	TextView phoneView, cellphoneView, bankNameView;
	EditText careNoEdit, remarkEdit;
	LinearLayout noMsgLayout;
	private ProgressDialog progressDialog;
	
	HostingItem hostingInfo = null;
	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	String orderId = "";
	ApiResult editResult = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_hostingdetail);
		
		bindViews();
		initData();
		bindListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reloading on every resume refreshes the record after the user returns from the goods
		// detail screen.
		loadData(1);
	}
	  
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private void bindViews() {
		topImage = (ImageView)findViewById(R.id.top_img);
		//title left
		titleLeftLayout = (LinearLayout)findViewById(R.id.common_title_left);
		//title middle
		titleMiddleView = (TextView)findViewById(R.id.common_title_middle);
		//title right
		titleRightLayout = (LinearLayout)findViewById(R.id.common_title_right);
		
		titleRightView = (TextView)findViewById(R.id.top_right_txt);
		usernameView = (TextView)findViewById(R.id.withdraw_username);
		truenameView = (TextView)findViewById(R.id.withdraw_truename);
		bankNameView = (TextView)findViewById(R.id.withdraw_bankname);
		phoneView = (TextView)findViewById(R.id.withdraw_phone);
		cellphoneView = (TextView)findViewById(R.id.withdraw_cellphone);
		careNoEdit = (EditText)findViewById(R.id.withdraw_careno);
		remarkEdit = (EditText)findViewById(R.id.withdraw_remark);
		noMsgLayout = (LinearLayout)findViewById(R.id.pro_nomsg);
		addPriceView = (TextView)findViewById(R.id.withdraw_addprice);
		newPriceView = (TextView)findViewById(R.id.withdraw_newprice);
	}
	
	private void initData() {
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		// getExtras() must be non-null; a launch without extras throws here.
		orderId = getIntent().getExtras().getString("id");

		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddleView.setText("代理出价记录详情");
		titleRightView.setText("提交");
		titleRightView.setTextColor(getResources().getColor(R.color.grey1));
		titleRightView.setTextSize(14);
	}
	
	private void bindListeners() {
		titleLeftLayout.setOnClickListener(this);
		titleRightLayout.setOnClickListener(this);
		bankNameView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:		// left(return) click event
			finish();
			break;
		case R.id.common_title_right:		// right(submit) click event
			// Submit is ignored until the record has loaded.
			if (hostingInfo!=null) {
				BigDecimal inputPrice;
				try {
					// Empty or non-numeric input throws NumberFormatException, and the click then
					// does nothing, with no message.
					inputPrice = new BigDecimal(careNoEdit.getText().toString().trim());
				} catch (NumberFormatException e) {
					break;
				}
				// The minimum is the current price plus one increment, and both fields must parse
				// as numbers: a current price of 100 and an increment of 5 give 105, so 105 is
				// submitted and 104.99 shows the minimum in a toast.
				BigDecimal minPrice = (new BigDecimal(hostingInfo.currentPrice)).add(new BigDecimal(hostingInfo.priceIncrement));
				if (inputPrice.compareTo(minPrice)>=0) {
					showProgress();			// 显示提交ProgressDialog
					// The checked price is handed to the task; the dialog stays open until
					// hideProgress is called.
					new Thread(new HostingEditTask(this, inputPrice)).start();
				} else {
					ToastUtil.showToast(getApplicationContext(), "最低价不能低于"+minPrice+" 元");
				}
			}
			break;
		case R.id.withdraw_bankname: {
			// Before the record has loaded there is no goods id to open.
			if (hostingInfo == null) {
				break;
			}
			Intent goodsDetail = new Intent(getApplicationContext(), ZTDetailActivity.class);
			goodsDetail.putExtra("buyflag", 2);
			goodsDetail.putExtra("flag", 3);
			goodsDetail.putExtra("id", hostingInfo.goodsId);
			startActivity(goodsDetail);
			break;
		}
		}
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new PaigeHostingDetailHandler(this);
	
	void loadData(int pageNum) {
		// pageNum is passed through unchanged; onResume always asks for page 1.
		new Thread(new HostingDetailLoadTask(this, pageNum)).start();
	}
	
	void showProgress() {
		// Each call shows the fixed submitting message in a new dialog that replaces the stored
		// reference.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交...");
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}
	
	void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

}
