/*
 * Lets the user submit (flag 0) or edit (flag 1) a deposit application. onCreate wires the views,
 * reads mode and the saved user, and starts loadDataRunnable on a new thread. Each Runnable field
 * wraps a loader built with this activity. The send button validates the form, shows a progress
 * dialog and starts the submit or modify runnable, depending on mode. In edit mode the title-right
 * text offers deletion through a confirmation dialog. Form values, the chosen bank and the loaded
 * withdrawInfo are kept in package-visible fields that these listener and loader classes can
 * reach.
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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import app.data2.Tag;
import app.data2.WithDrawDetail;
import model.ApiResult;
import prefs.EncryptedPreferences;

/** 提交和修改保证金申请 */
public class WithdrawActivity extends Activity implements View.OnClickListener {

	private ImageView topImage;
	private LinearLayout titleLeft, titleRight;
	private TextView titleText, rightText, usernameText;
	TextView trueNameText, cardTrueNameText;
	Spinner bankSpinner;
	EditText phoneEdit, cellPhoneEdit, bankEdit, cardNoEdit, remarkEdit;
	LinearLayout progressLayout;
	private Button sendButton;
	private RadioGroup rg;
	RadioButton rb1, rb2;
	private ProgressDialog progressDialog;
	String userId;

	/**
	 * Bank choices; validateInput falls back to the first entry, so it must be non-empty whenever
	 * withdrawInfo has no bankId.
	 */
	List<Tag> bankList = new ArrayList<Tag>();
	WithDrawDetail withdrawInfo = null;

	/** 0:insert, 1:modify */
	int mode;
	private String username;
	ArrayAdapter<String> bankAdapter = null;
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	String[] bankNames = null;
	/**
	 * selectedBankId starts empty, meaning no spinner choice yet; validateInput fills it from
	 * withdrawInfo or bankList.
	 */
	String phone = "", cellPhone = "", selectedBankId = "";
	String bankName = "", cardNo = "", remark = "";
	String selectedType = "0";
	ApiResult requestResult = null;
	AlertDialog.Builder deleteDialogBuilder = null;
	Runnable loadDataRunnable = new WithdrawInfoLoader(this);
	Runnable detailRunnable = new WithdrawDetailLoader(this);
	Runnable accountRunnable = new WithdrawAddLoader(this);
	Runnable submitRunnable = new WithdrawRegisterLoader(this);
	Runnable modifyRunnable = new WithdrawEditLoader(this);
	Runnable deleteRunnable = new WithdrawDeleteLoader(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new WithdrawHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw);

		initViews();
		initData();
		initListeners();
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

	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		titleRight = (LinearLayout) findViewById(R.id.common_title_right);
		rightText = (TextView) findViewById(R.id.top_right_txt);
		usernameText = (TextView) findViewById(R.id.withdraw_username);	
		trueNameText = (TextView) findViewById(R.id.withdraw_truename);
		cardTrueNameText = (TextView) findViewById(R.id.withdraw_cardtruename);
		bankSpinner = (Spinner) findViewById(R.id.withdraw_bankname);
		phoneEdit = (EditText) findViewById(R.id.withdraw_phone);
		cellPhoneEdit = (EditText) findViewById(R.id.withdraw_cellphone);
		bankEdit = (EditText) findViewById(R.id.withdraw_bank);
		cardNoEdit = (EditText) findViewById(R.id.withdraw_careno);
		remarkEdit = (EditText) findViewById(R.id.withdraw_remark);
		progressLayout = (LinearLayout) findViewById(R.id.pro_nomsg);
		sendButton = (Button) findViewById(R.id.withdraw_send);
		rg = (RadioGroup) findViewById(R.id.withdraw_rg);
		rb1 = (RadioButton) findViewById(R.id.withdraw_rb1);
		rb2 = (RadioButton) findViewById(R.id.withdraw_rb2);
	}

	private void initData() {
		mode = getIntent().getExtras().getInt("flag");
		username = new EncryptedPreferences(getApplicationContext()).getString("USERNAME", "");
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		if (!username.equals("")) {
			usernameText.setText(username);
		} else {
			// finish() only marks the activity to close; initData keeps going and still starts the
			// load thread.
			finish();
		}
		topImage.setBackgroundResource(R.drawable.back2);
		if (mode == 0) {
			titleText.setText("提交保证金申请");
			sendButton.setText("提    交");
		} else {
			titleText.setText("修改保证金申请");
			rightText.setText("删除");
			rightText.setTextColor(getResources().getColor(R.color.grey1));
			rightText.setTextSize(14);
			sendButton.setText("修    改");
		}

		new Thread(loadDataRunnable).start();
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		bankSpinner.setOnItemSelectedListener(new BankSpinnerSelectListener(this));
		rg.setOnCheckedChangeListener(new WithdrawTypeCheckListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.common_title_right:
			// Deletion is offered only in edit mode once the record has loaded. The builder is
			// made once and kept, so the dialog is shown only while deleteDialogBuilder is null.
			// WithdrawCancelListener sits on the positive button and WithdrawConfirmListener on
			// the negative one.
			if (mode == 1 && withdrawInfo != null) {
				if (deleteDialogBuilder == null) {
					deleteDialogBuilder = new AlertDialog.Builder(this);
					deleteDialogBuilder.setMessage("确定删除？");
					deleteDialogBuilder.setCancelable(false);
					deleteDialogBuilder.setPositiveButton("取消", new WithdrawCancelListener(this)).setNegativeButton("确定", new WithdrawConfirmListener(this));
					deleteDialogBuilder.create();
					deleteDialogBuilder.show();
				}
			}
			break;
		case R.id.withdraw_send:
			// Nothing is sent until withdrawInfo has loaded, since validateInput reads its bankId.
			if (withdrawInfo != null) {
				switch (mode) {
				case 0:
					// Exceptions from validateInput, such as an empty bankList, are caught and
					// printed, and then no thread starts.
					try {
						if (validateInput()) {
							showProgress("正在提交...");
							new Thread(submitRunnable).start();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				case 1:
					try {
						if (validateInput()) {
							showProgress("正在提交...");
							new Thread(modifyRunnable).start();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
			}
			break;
		}
	}

	/**
	 * Returns the index of the last name equal to bankName, or 0 when none matches; e.g. names {A,
	 * B, A} with A gives 2. bankNames must already be filled.
	 */
	final int indexOfBank(String bankName) {
		int index = 0;
		for (int i = 0; i < bankNames.length; i++) {
			if (bankNames[i].equals(bankName)) {
				index = i;
			}
		}

		return index;
	}

	private boolean validateInput() throws Exception {
		// Trimmed input is stored in fields rather than returned, so those fields hold the latest
		// form values after each tap.
		phone = phoneEdit.getText().toString().trim();
		cellPhone = cellPhoneEdit.getText().toString().trim();
		bankName = bankEdit.getText().toString().trim();
		cardNo = cardNoEdit.getText().toString().trim();
		remark = remarkEdit.getText().toString().trim();

		boolean isOK = true;
		// Bank fallback order: a spinner choice, then the loaded record's bankId, then the first
		// bank in bankList; an empty bankList throws here.
		if (selectedBankId.equals("")) {
			if (!withdrawInfo.bankId.equals("")) {
				selectedBankId = withdrawInfo.bankId;
			} else {
				selectedBankId = bankList.get(0).value;
			}
		}

		// Only the card number is required; the other fields may be empty.
		if (cardNo.equals("")) {
			isOK = false;
			cardNoEdit.requestFocus();
			cardNoEdit.setError("银行帐号不能为空，请输入！");
		}

		return isOK;
	}

	void showProgress(String msg) {
		// Reuses an open dialog instead of stacking a second one; dismissProgress nulls the field
		// so the next call builds a fresh dialog.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在提交...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
