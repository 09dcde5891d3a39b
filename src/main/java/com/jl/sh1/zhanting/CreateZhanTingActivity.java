/*
 * Lets the user open a showroom (展厅) with a chosen name, type, province and city, paid from an
 * account balance. onCreate finds the views, reads the stored user data and the "money" extra,
 * starts the type load on a worker thread, and then attaches the listeners. onResume starts a
 * balance load each time the screen comes back. The spinners keep provinceIndex and cityIndex
 * current, and a new province starts a city reload. The send button starts submitTask only when
 * cities is non-empty and validateInput passes.
 */
package com.jl.sh1.zhanting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jl.shop.HelpWebActivity;
import com.jl.shop.R;
import com.jl.sh1.wxapi.WXPayEntryActivity;
import com.umeng.analytics.MobclickAgent;

import app.api.ToastUtil;
import prefs.EncryptedPreferences;

import app.shop.model.ShopInfo;
import model.AreaItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class CreateZhanTingActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener{
	EditText nameInput;
	private LinearLayout titleLeft;
	private TextView titleText;
	private LinearLayout titleRight;
	private ImageView topImage;
	private TextView topRightText;
	LinearLayout provinceLayout;
	Spinner provinceSpinner,citySpinner;
	 TextView typeText,feeScaleText;
	 TextView balanceText;
	private Button sendButton;//提交
	
	
	/**
	 * money is the balance text from the launching intent. validateInput strips commas before
	 * parsing it, so "1,250.50" compares as 1250.50.
	 */
	String userId,userName,shopName,money;
	/**
	 * Index into both types and typeNames. It starts at 0, so the first type is pre-checked in the
	 * picker and is priced by validateInput if the user never opens the picker.
	 */
	int typeIndex = 0;
	/**
	 * Backs the province spinner. onItemSelected reads the entry at the selected position, so the
	 * list needs one entry for each spinner row.
	 */
	List<AreaItem> provinces = new ArrayList<AreaItem>();
	List<AreaItem> cities = new ArrayList<AreaItem>();
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	/**
	 * validateInput treats provinceIndex 0 as no province chosen. cityIndex goes back to 0
	 * whenever the province changes.
	 */
	int provinceIndex = 0,cityIndex=0;
	List<ShopInfo> types = new ArrayList<ShopInfo>();
	/**
	 * Stays null until something fills it. While it is null, tapping the type field opens no
	 * dialog.
	 */
	String typeNames[] = null;
	String provinceName = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_createzt);
		initViews();
		initData();
		bindListeners();
	}
	
	private void initViews(){
		topImage = (ImageView)findViewById(R.id.top_img);
		titleLeft = (LinearLayout)findViewById(R.id.common_title_left);
		titleText = (TextView)findViewById(R.id.common_title_middle);
		titleRight = (LinearLayout)findViewById(R.id.common_title_right);
		topRightText = (TextView)findViewById(R.id.top_right_txt);
		
		provinceSpinner = (Spinner)findViewById(R.id.czt_provinces);
		citySpinner = (Spinner)findViewById(R.id.czt_cityes);
		feeScaleText = (TextView)findViewById(R.id.czt_fee_scale);
		typeText = (TextView)findViewById(R.id.czt_type);
		balanceText = (TextView)findViewById(R.id.czt_balance);
		
		sendButton = (Button)findViewById(R.id.czt_send);
		nameInput = (EditText)findViewById(R.id.czt_name);
		provinceLayout = (LinearLayout)findViewById(R.id.czt_pro);
	}
	
	private void initData(){
		// Both user values fall back to "" when nothing is stored under the key.
		userName = new EncryptedPreferences(getApplicationContext()).getString("USERNAME", "");
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		// The launching intent must carry extras with "money", or this line or the later comma
		// strip fails on null.
		money = getIntent().getExtras().getString("money");
		topImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("展厅开通");
		topRightText.setText("加入指南");
		topRightText.setTextColor(getResources().getColor(R.color.grey1));
		topRightText.setTextSize(14);
		
		balanceText.setText("(您当前账户余额 "+money+" 元)");
		// The type load runs off the main thread, so types and typeNames are still empty when
		// onCreate returns.
		new Thread(loadTypesTask).start();
	}
	
	private void bindListeners(){
		titleLeft.setOnClickListener(this);
		provinceSpinner.setOnItemSelectedListener(this);
		citySpinner.setOnItemSelectedListener(this);
		typeText.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		titleRight.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		provinceLayout.setVisibility(View.VISIBLE);
		// The balance is fetched again on every resume, so a top-up made in the pay screen is
		// picked up on return.
		new Thread(loadBalanceTask).start();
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
		case R.id.common_title_right://帮助
			Intent intent = new Intent(getApplicationContext(), HelpWebActivity.class);
			intent.putExtra("str", "ztzn.html");
			intent.putExtra("title", "详细介绍");
			startActivity(intent);
			break;
		case R.id.czt_type:
			if(typeNames != null){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(true);
				builder.setTitle("请选择展厅类型");
				// The dialog opens with the current typeIndex checked. Choosing a row stores its
				// index, shows its name and closes the dialog at once.
				builder.setSingleChoiceItems(typeNames, typeIndex, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						typeIndex = which;
						typeText.setText(typeNames[which]);
						dialog.dismiss();
					}
				});
				Dialog dialog = builder.create();
				dialog.show();
				dialog.setCanceledOnTouchOutside(true);
			}
			break;
		case R.id.czt_send:
			// Sending is ignored while no cities are loaded, for example before the first city
			// load has finished.
			if(cities == null || cities.size()<=0)return;
			if(validateInput()){
				new Thread(submitTask).start();
			}
			break;
		default:
			break;
		}
	}
	
	private boolean validateInput(){
		boolean valid;
		shopName = nameInput.getText().toString().trim();
		// The trimmed name must be 2 to 10 characters long: "  ab " trims to "ab" and passes,
		// while "a" or an 11-character name gets the length toast.
		if(!shopName.equals("") && shopName.length()>=2 && shopName.length()<=10){
			//验证余额是否符合条件
			BigDecimal needMoney = new BigDecimal(types.get(typeIndex).price);
			// compareTo returns -1 only when the balance is below the price. With balance "1,000"
			// and price "1200", 1000 < 1200, so the pay screen opens with empty num, oid and tp, a
			// toast shows, and false is returned. An equal balance passes.
			if(new BigDecimal(money.replace(",", "")).compareTo(needMoney) == -1 ){//账户余额不足
				//需要充值
				Intent intent = new Intent(getApplicationContext(),
						WXPayEntryActivity.class);
				intent.putExtra("num", "");
				intent.putExtra("oid", "");
				intent.putExtra("tp", "");
				startActivity(intent);
				ToastUtil.showToast(getApplicationContext(), "您的账户余额不足！");
				valid= false;
			}else if(provinceIndex == 0){
				ToastUtil.showToast(getApplicationContext(), "请选择所在省市！");
				valid= false;
			}else{
				valid= true;
			}
		}else{
			ToastUtil.showToast(getApplicationContext(), "展厅名称必须在2至10个字符之间！");
			valid= false;
		}
		return valid;
	}
	
	/**
	 * Each Runnable is created once and handed to a new Thread on every use, so repeated loads
	 * share the same task instance.
	 */
	Runnable loadTypesTask = new LoadTypesTask(this);
	
	Runnable loadCitiesTask = new LoadCitiesTask(this);
	
	Runnable loadBalanceTask = new LoadBalanceTask(this);
	
	Runnable submitTask = new CreateZtSubmitTask(this);
	
	@SuppressLint("HandlerLeak")
	Handler handler = new CreateZtHandler(this);

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Restyles the spinner's first child view: it blanks the check mark and puts the spinner22
		// arrow on the right at its natural size.
		CheckedTextView ctv = (CheckedTextView)parent.getChildAt(0);
		if(ctv != null){
			ctv.setCheckMarkDrawable(R.color.white);
			Drawable img = getResources().getDrawable(R.drawable.spinner22);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			ctv.setCompoundDrawables(null, null, img, null);
		}
		switch (parent.getId()) {
		case R.id.czt_provinces:
			provinceIndex = position;
			cityIndex = 0;
			// The province name is taken before the city load starts, so that load can read the
			// new name.
			provinceName = provinces.get(position).name;
			new Thread(loadCitiesTask).start();
			break;
		case R.id.czt_cityes:
			cityIndex = position;
			break;
		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
