/*
 * Runs a form for adding or editing a delivery address for the shop, with the mode taken from the
 * integer extra "flag" (1 add, 2 edit). In edit mode the fields, the province/city spinners and
 * the gender radio buttons are filled from string extras by looking names up in AuthActivityOne's
 * province and city tables. provinceIndex and cityIndex hold the chosen table positions; the
 * spinner listeners receive this activity, and the save branch reads both indices to turn them
 * back into names. Saving checks the input on the UI thread, then starts a background runnable for
 * add or edit, and results and errors go through handler.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import model.ApiResult;
import prefs.EncryptedPreferences;
import app.api.ToastUtil;

public class AddNewAddressActivity extends Activity implements
		View.OnClickListener {

	private ImageView topImg;
	private LinearLayout titleLeft;
	private TextView titleMiddle;
	private EditText nameEdit;
	private EditText addressEdit;
	private EditText phoneEdit;

	private RadioGroup genderGroup;
	private RadioButton manRadio;
	private RadioButton womanRadio;

	private Spinner provinceSpinner = null;
	Spinner citySpinner = null;
	private ArrayAdapter<String> provinceAdapter = null;
	ArrayAdapter<String> cityAdapter = null;
	/**
	 * Positions into AuthActivityOne.provinceNames and cityNames[provinceIndex]; both start at 0
	 * and are also overwritten as a side effect of findProvinceIndex and findCityIndex.
	 */
	int provinceIndex = 0;
	int cityIndex = 0;
	String checked = "1";

	private Button deleteButton;

	private ProgressDialog progressDialog;
	String receiverName, address, province, city, phone;
	private int mode;  //1: add, 2:edit
	ApiResult addressItem;

	@SuppressLint("HandlerLeak")
	Handler handler = new AddNewAddressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_addnewaddress);

		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		topImg = (ImageView) this.findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		nameEdit = (EditText) findViewById(R.id.auth1_edt1);
		addressEdit = (EditText) findViewById(R.id.auth1_edt2);
		phoneEdit = (EditText) findViewById(R.id.auth1_edt5);
		genderGroup = (RadioGroup) findViewById(R.id.radioGroup);
		manRadio = (RadioButton) findViewById(R.id.man_rb);
		womanRadio = (RadioButton) findViewById(R.id.woman_rb);
		provinceSpinner = (Spinner) findViewById(R.id.spin_province);
		citySpinner = (Spinner) findViewById(R.id.spin_city);
		deleteButton = (Button) findViewById(R.id.address_delete);
	}

	private void initData() {
		topImg.setBackgroundResource(R.drawable.back_0321);

		// Only 1 and 2 are handled below; any other value leaves both spinners without adapters
		// and the title unset.
		mode = getIntent().getExtras().getInt("flag");

		switch (mode) {
		case 1:
			provinceAdapter = new ArrayAdapter<String>(
					AddNewAddressActivity.this,
					android.R.layout.simple_spinner_item, AuthActivityOne.provinceNames);
			provinceSpinner.setAdapter(provinceAdapter);
			// Add mode starts on the first province, its city list cityNames[0] and the male
			// option.
			provinceSpinner.setSelection(0, true);
			cityAdapter = new ArrayAdapter<String>(AddNewAddressActivity.this,
					android.R.layout.simple_spinner_item,
					AuthActivityOne.cityNames[0]);
			citySpinner.setAdapter(cityAdapter);
			citySpinner.setSelection(0, true);
			manRadio.setChecked(true);
			titleMiddle.setText("添加商城收货地址");
			break;
		case 2:
			titleMiddle.setText("修改商城收货地址");
			nameEdit.setText(getIntent().getExtras().getString("name"));
			addressEdit.setText(getIntent().getExtras().getString("addr"));
			phoneEdit.setText(getIntent().getExtras().getString("phone"));
			
			provinceAdapter = new ArrayAdapter<String>(
					AddNewAddressActivity.this,
					android.R.layout.simple_spinner_item, AuthActivityOne.provinceNames);
			provinceSpinner.setAdapter(provinceAdapter);
			// findProvinceIndex also stores its result in provinceIndex, which the city adapter on
			// the next statement depends on, so this call must come first.
			provinceSpinner.setSelection(findProvinceIndex(getIntent().getExtras()
					.getString("pro")), true);
			
			cityAdapter = new ArrayAdapter<String>(AddNewAddressActivity.this,
					android.R.layout.simple_spinner_item,
					AuthActivityOne.cityNames[provinceIndex]);
			citySpinner.setAdapter(cityAdapter);
			// The second province lookup yields the same index; findCityIndex writes cityIndex so
			// that saving without touching the spinners keeps the stored city.
			citySpinner.setSelection(
					findCityIndex(findProvinceIndex(getIntent().getExtras().getString("pro")),
							getIntent().getExtras().getString("city")), true);
			
			// Only the exact string "1" selects the male option; any other value selects the
			// female one.
			if (getIntent().getExtras().getString("checked").equals("1")) {
				manRadio.setChecked(true);
			} else {
				womanRadio.setChecked(true);
			}
			break;
		default:
			break;
		}
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this));
		citySpinner.setOnItemSelectedListener(new AddressSpinnerListener(this));
		genderGroup.setOnCheckedChangeListener(new AddressTypeListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left: // backwards
			finish();
			break;
		// The positive slot carries the cancel label and the negative slot the confirm label; the
		// confirm listener receives the stored USERID and the address "id" extra.
		case R.id.common_title_right:
			/* delete address */
			EncryptedPreferences sp = new EncryptedPreferences(getApplicationContext());
			String username = sp.getString("USERID", ""); 
			String addrId = getIntent().getExtras().getString("id");
			AlertDialog.Builder builder = new AlertDialog.Builder(
					AddNewAddressActivity.this);
			builder.setMessage("确定删除地址?");
			builder.setCancelable(false);
			builder.setPositiveButton("取消", new AddAddressDismissListener(this))
				.setNegativeButton("确定", new AddressDeleteClickListener(this, username, addrId));
			builder.create();
			builder.show();
			break;
		case R.id.address_delete: // save address
			// After trimming, every remaining space is removed too, so "Li  Ming" is stored as
			// "LiMing"; the same applies to address and phone.
			receiverName = nameEdit.getText().toString().trim().replace(" ", "");
			province = AuthActivityOne.provinceNames[provinceIndex];
			city = AuthActivityOne.cityNames[provinceIndex][cityIndex];
			address = addressEdit.getText().toString().trim().replace(" ", "");
			phone = phoneEdit.getText().toString().trim().replace(" ", "");
			if (receiverName.equals("")) {
				ToastUtil.showToast(getApplicationContext(), "收货人不能为空");
				return;
			}
			// Length is counted after spaces are removed, so "12 Main" becomes "12Main" with 6
			// characters and is rejected.
			if (address.length() < 8) {
				ToastUtil.showToast(getApplicationContext(), "收货地址不得少于8个字");
				return;
			}

			EncryptedPreferences userPrefs = new EncryptedPreferences(getApplicationContext());
			String userId = userPrefs.getString("USERID", ""); 
			
			// The name and address were already checked above, so in practice message 4 is sent
			// only for an empty phone.
			if (receiverName.equals("") || address.equals("")
					|| phone.equals("")) {
				handler.sendEmptyMessage(4);
			} else if (ToastUtil.isMobileNumber(phone)) {
				// The dialog stays up until dismissProgress is called; add mode posts to the add
				// runnable, any other mode edits the address named by the "id" extra.
				showProgress("正在保存地址...");
				if (mode == 1) {
					new Thread(new AddAddressRunnable(this, userId)).start();
				} else {
					String editAddrId = getIntent().getExtras().getString("id");
					new Thread(new EditAddressRunnable(this, userId, editAddrId)).start();
				}
			} else {
				handler.sendEmptyMessage(2);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The loop does not break, so the last matching name wins; with no match the previous
	 * provinceIndex value (initially 0) is returned.
	 */
	private int findProvinceIndex(String provinceName) {
		for (int i = 0; i < AuthActivityOne.provinceNames.length; i++) {
			if (AuthActivityOne.provinceNames[i].equals(provinceName))
				provinceIndex = i;
		}
		return provinceIndex;
	}
	
	/**
	 * Same pattern within one province's city array: the last match wins, and with no match the
	 * existing cityIndex is returned.
	 */
	private int findCityIndex(int provinceIndex, String cityName) {
		for (int i = 0; i < AuthActivityOne.cityNames[provinceIndex].length; i++) {
			if (AuthActivityOne.cityNames[provinceIndex][i].equals(cityName))
				cityIndex = i;
		}
		return cityIndex;
	}

	/**
	 * Creates a new, non-cancelable dialog each call; the reference is kept so dismissProgress can
	 * close it.
	 */
	void showProgress(String message) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * Clearing the reference makes a second call do nothing.
	 */
	void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call so the analytics agent can time this screen's session.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
