/*
 * Shows a form with a company name and a phone number, plus fee and company-type options that are
 * loaded in the background. Each onResume shows the loading layout and starts loadTask on a new
 * thread. The send button checks the form and then starts sendTask on another thread. Both tasks
 * and the handler are built with this activity, and they share its fields: items, typeNames,
 * selectedIndex and selectedType hold the loaded options and the current pick. The type dialog
 * does nothing while typeNames is null, and send does nothing while items is empty.
 */
package com.jl.sh1.geye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.HelpWebActivity;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import app.shop.model.ShopInfo;
import prefs.EncryptedPreferences;
import app.api.ToastUtil;

public class GeyeOpeningActivity extends Activity implements View.OnClickListener
{
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleMiddle;
	private LinearLayout titleRight;
	private TextView topRightText;
	
	//费用标准textview
	TextView feeScale;
	//公司性质textview
	TextView type;
	//公司名称edittext
	EditText companyName;
	//手机号码输入框
	EditText phone;
	//选填号码布局
	LinearLayout phoneLayout;
	LinearLayout phoneLayout1;
	//可用余额
	TextView balance;
	//发送按钮
	Button sendButton;
	//等待布局
	LinearLayout progressLayout;
	
	//用户id
	String userId;
	//用户名
	String userName;
	
	//费用标准，公司性质ITEM
	List<ShopInfo> items = new ArrayList<ShopInfo>();
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	
	//公司性质选择提示数据
	String[] typeNames = null;
	//选择index
	int selectedIndex = 1;
	//记录当前选中的的企业性质
	String selectedType = "";
	
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gyopening);
		
		initViews();
		initData();
		initListeners();
	}
	
	private void initViews()
	{
		topImage = (ImageView)findViewById(R.id.top_img);
		
		titleLeft = (LinearLayout)findViewById(R.id.common_title_left);
		titleMiddle = (TextView)findViewById(R.id.common_title_middle);
		titleRight = (LinearLayout)findViewById(R.id.common_title_right);
		topRightText = (TextView)findViewById(R.id.top_right_txt);
		
		feeScale = (TextView)findViewById(R.id.gyopen_fee_scale);
		type = (TextView)findViewById(R.id.gyopen_type);
		companyName = (EditText)findViewById(R.id.gyopen_comname);
		phone = (EditText)findViewById(R.id.gyopen_phone);
		phoneLayout = (LinearLayout)findViewById(R.id.gyopen_phone_layout);
		phoneLayout1 = (LinearLayout)findViewById(R.id.gyopen_phone_layout1);
		balance = (TextView)findViewById(R.id.gyopen_balance);
		progressLayout = (LinearLayout)findViewById(R.id.gyopen_pro);
		sendButton = (Button)findViewById(R.id.gyopen_send);
	}
	
	private void initData()
	{
		// Each read builds its own EncryptedPreferences. A missing key leaves the field as "".
		userName = new EncryptedPreferences(getApplicationContext()).getString("USERNAME", "");
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("");
		
		topRightText.setText("");
		topRightText.setTextColor(getResources().getColor(R.color.grey1));
		topRightText.setTextSize(14.0F);
		
	}
	
	private void initListeners()
	{
		titleLeft.setOnClickListener(this);
		type.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		titleRight.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		MobclickAgent.onResume(this);
		// This runs on every resume, not only on first start, so returning to the screen fetches
		// the data again. The layout is shown before the thread starts, so the wait is visible at
		// once.
		progressLayout.setVisibility(LinearLayout.VISIBLE);
		
		//加载费用标准数据
		new Thread(loadTask).start();
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.common_title_left:
			{
				finish();
				break;
			}
			
			case R.id.common_title_right:
			{
				Intent intent = new Intent(getApplicationContext(), HelpWebActivity.class);
    			intent.putExtra("str", "");
    			intent.putExtra("title", "");
    			startActivity(intent);
				break;
			}
			case R.id.gyopen_type:
			{
				// typeNames stays null until the options are in place, so a tap before then opens
				// nothing.
				if(typeNames != null)
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(GeyeOpeningActivity.this);
					builder.setCancelable(true);
					builder.setTitle("");
					// The listener is given this activity, and selectedIndex marks the row shown
					// as checked.
					builder.setSingleChoiceItems(typeNames, selectedIndex, new TypeChoiceListener(this));
					Dialog dialog = builder.create();
					dialog.show();
					dialog.setCanceledOnTouchOutside(true);
				}
				
				break;
			}
			case R.id.gyopen_send:
			{
				//检查企业名称
				if(companyName.getText().toString().trim().equals(""))
				{
					ToastUtil.showToast(getApplicationContext(), "\u4f01\u4e1a\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a\uff01");
					break;
				}
				//费用信息未载入时不提交
				if(items.isEmpty())
				{
					// With no items there is no entry 0 to read the stored mobile from, so the tap
					// is dropped without a message.
					break;
				}
				//检查手机号是否填写
				if(items.get(0).mobile.trim().equals(""))
				{
					// The phone field is needed only when the first item's mobile is blank after
					// trimming. In that case an empty entry, or one that fails
					// ToastUtil.isMobileNumber, stops the send. A non-blank stored mobile skips
					// this check entirely.
					String phoneNum = phone.getText().toString().trim();
					if(phoneNum == null || phoneNum.equals("") || !ToastUtil.isMobileNumber(phoneNum))
					{
						ToastUtil.showToast(getApplicationContext(), "\u8bf7\u8f93\u516511\u4f4d\u624b\u673a\u53f7\uff01");
						break;
					}
				}
				
				showProgress("");
				// Turned off before the thread starts, so a second tap cannot start a second
				// sendTask while this one runs.
				sendButton.setClickable(false);
				new Thread(sendTask).start();
			
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * 显示等待窗
	 */
	void showProgress(String msg)
	{
		// Each call builds a new dialog and overwrites the field, so hideProgress dismisses only
		// the one created last.
		progressDialog = new ProgressDialog(GeyeOpeningActivity.this);
		progressDialog.setMessage(msg);
		// Back or a touch outside the dialog only closes the dialog. The send thread started
		// alongside it keeps running.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}
	
	/**
	 * 隐藏等待窗
	 */
	void hideProgress()
	{
		if(progressDialog != null)
		{
			progressDialog.dismiss();
			// Nulling the field makes a second hideProgress call do nothing.
			progressDialog = null;
		}
	}
	
	/**
	 * 加载数据
	 */
	Runnable loadTask = new OpeningLoadTask(this);
	
	/**
	 * 发送数据
	 */
	Runnable sendTask = new OpeningSendTask(this);
	
	/**
	 * The handler holds a reference to this activity. The annotation silences Android lint's
	 * HandlerLeak check for this field.
	 */
	@SuppressLint("HandlerLeak") 
	Handler handler = new OpeningHandler(this);
}
