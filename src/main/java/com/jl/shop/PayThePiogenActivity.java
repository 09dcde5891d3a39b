/*
 * Order form that either submits pigeons or pays a fee, depending on the int extra "from", with a
 * quantity stepper capped by the balance. Each extra unit inflates a row holding its own colour
 * spinner and ring-number field. The arrays ringNos and colors are rebuilt to the new quantity on
 * every step, so index 0 belongs to the main form and index i to the i-th added row. The province,
 * city and colour lists load on background threads, and a province pick starts the city load.
 * Submitting checks the form fields, then the ring numbers, joins both arrays into comma lists and
 * runs PayPiogenSubmitTask behind a progress dialog.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import model.ApiResult;
import model.AreaItem;
import com.umeng.analytics.MobclickAgent;
import prefs.EncryptedPreferences;
import app.api.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PayThePiogenActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener,
		AdapterView.OnItemSelectedListener {
	private LinearLayout rowContainer;
	private TextView actionLabel;
	private TextView remarkLabel;
	private TextView sendButton;
	ApiResult pigeonInfo;
	EditText contactNameEdit;
	private EditText phoneEdit;
	private EditText remarkEdit;
	private EditText ringNoEdit;
	ScrollView scrollView;

	private ProgressDialog progressDialog;

	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleText;
	private TextView usernameText;
	private TextView balanceText;
	private TextView priceText;
	private TextView minusButton;
	private TextView countText;
	private TextView plusButton;
	/**
	 * Kept as text and multiplied as BigDecimal, so "12.5" at quantity 3 shows 37.5 with no
	 * floating-point rounding.
	 */
	private String unitPrice;
	/**
	 * Kept between 1 and the parsed balance by the minus and plus branches of onClick.
	 */
	int quantity = 1;

	Spinner provinceSpinner;
	Spinner citySpinner;
	Spinner colorSpinner;

	/**
	 * Read from the "banlance" extra and parsed with Integer.parseInt on every plus click.
	 */
	private String balance;
	String itemId;
	String contactName;
	String phone;
	String remark;
	int fromType;

	List<AreaItem> cities = new ArrayList<AreaItem>();
	/**
	 * "0" means no choice has been made, and submit refuses to go on while either id is still "0".
	 */
	String provinceId = "0";
	String cityId = "0";
	List<String> colorList = new ArrayList<String>();
	/**
	 * Both arrays start at length 1, because quantity is already 1 when these field initialisers
	 * run.
	 */
	String[] ringNos = new String[quantity];
	String[] colors = new String[quantity];

	Runnable provinceLoader = new PayPiogenTentLoadTask(this);
	Runnable cityLoader = new PayPiogenLoadTask(this);
	Runnable colorLoader = new PayPiogenSpinnerLoadTask(this);

	@SuppressLint("HandlerLeak")
	Handler handler = new PayPiogenHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paythepigeon);
		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		usernameText = (TextView) findViewById(R.id.ptp_username);
		balanceText = (TextView) findViewById(R.id.ptp_andnum);
		priceText = (TextView) findViewById(R.id.ptp_price);
		plusButton = (TextView) findViewById(R.id.ptp_jia);
		countText = (TextView) findViewById(R.id.ptp_num);
		minusButton = (TextView) findViewById(R.id.ptp_jian);
		citySpinner = (Spinner) findViewById(R.id.ptp_city);
		provinceSpinner = (Spinner) findViewById(R.id.ptp_province);
		colorSpinner = (Spinner) findViewById(R.id.ptp_color);
		rowContainer = (LinearLayout) findViewById(R.id.ptp_addview);
		sendButton = (TextView) findViewById(R.id.ptp_send);
		contactNameEdit = (EditText) findViewById(R.id.ptp_cname);
		phoneEdit = (EditText) findViewById(R.id.ptp_tel);
		remarkEdit = (EditText) findViewById(R.id.ptp_remark);
		ringNoEdit = (EditText) findViewById(R.id.ptp_cno);
		scrollView = (ScrollView) findViewById(R.id.ptp_scrollView);
		actionLabel = (TextView) findViewById(R.id.ptp_do);
		remarkLabel = (TextView) findViewById(R.id.ptp_whichremark);
	}

	private void initData() {
		// Every value here comes from the Intent's extras bundle, so the activity expects to be
		// started with extras.
		itemId = getIntent().getExtras().getString("id");
		unitPrice = getIntent().getExtras().getString("price");
		balance = getIntent().getExtras().getString("banlance");
		fromType = getIntent().getExtras().getInt("from");
		// 0 sets the submit title. 1 relabels the title, the labels and the button for a fee
		// payment. Any other value leaves every text as the layout defines it.
		if (fromType == 0) {
			titleText.setText("确认交鸽");
		} else if (fromType == 1) {
			titleText.setText("确认交费");
			actionLabel.setText("我要交费：");
			remarkLabel.setText("交费备注：");
			sendButton.setText("立即交费");
		}
		topImage.setBackgroundResource(R.drawable.back2);
		balanceText.setText("羽（剩余" + balance + "羽）");
		EncryptedPreferences pfs = new EncryptedPreferences(getApplicationContext());
		usernameText.setText(pfs.getString("USERNAME", ""));
		priceText.setText(new BigDecimal(unitPrice).multiply(new BigDecimal(quantity)) + "");

		loadProvinces();
		loadColors();
	}

	private void loadColors() {
		// An empty list starts the loader; an already loaded list just sends message 2 to the
		// handler.
		if (colorList.size() == 0) {
			new Thread(colorLoader).start();
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	private void loadProvinces() {
		// Provinces are cached in the static TentActivity.areas. Only an empty list triggers a
		// load.
		if (TentActivity.areas.size() == 0) {
			new Thread(provinceLoader).start();
		} else {
			// Provinces loaded earlier skip the thread and send message 0 to the handler instead.
			handler.sendEmptyMessage(0);
		}
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		provinceSpinner.setOnItemSelectedListener(this);
		citySpinner.setOnItemSelectedListener(this);
		colorSpinner.setOnItemSelectedListener(this);
		sendButton.setOnClickListener(this);
		contactNameEdit.setOnTouchListener(this);
		phoneEdit.setOnTouchListener(this);
		remarkEdit.setOnTouchListener(this);
		ringNoEdit.setOnTouchListener(this);
		contactNameEdit.setOnFocusChangeListener(this);
		phoneEdit.setOnFocusChangeListener(this);
		remarkEdit.setOnFocusChangeListener(this);
		ringNoEdit.setOnFocusChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.ptp_jian:
			// quantity is lowered before removeLastRing, because that method sizes the new arrays
			// from quantity.
			if (quantity > 1) {
				quantity--;
				removeLastRing();
				countText.setText(quantity + "");
				priceText.setText(new BigDecimal(unitPrice).multiply(new BigDecimal(quantity)) + "");
			}
			break;
		case R.id.ptp_jia:
			// Plus works only once colours are loaded, because the new row's spinner is filled
			// from colorList. With a balance of "3" and quantity 3, it shows the shortage toast
			// instead.
			if (colorList.size() > 0) {
				if (quantity < Integer.parseInt(balance)) {
					quantity++;
					countText.setText(quantity + "");
					priceText.setText(new BigDecimal(unitPrice).multiply(new BigDecimal(quantity)) + "");
					addRing();
				} else {
					ToastUtil.showToast(getApplicationContext(), "剩余羽数不足！");
				}
			}
			break;
		case R.id.ptp_send:
			submit();
			break;
		default:
			break;
		}
	}

	private boolean submit() {
		// replace(" ", "") removes every space, not just leading and trailing ones, so "138 0013
		// 8000" becomes 11 digits.
		contactName = contactNameEdit.getText().toString().trim().replace(" ", "");
		phone = phoneEdit.getText().toString().trim().replace(" ", "");
		remark = remarkEdit.getText().toString().trim().replace(" ", "");
		String firstNo = ringNoEdit.getText().toString().trim().replace(" ", "");
		// An empty first ring number is stored as "0", which submitOrder then reports as missing
		// entry 1.
		if(firstNo.equals("")){
			ringNos[0] = "0";
		}else{
			ringNos[0] = ringNoEdit.getText().toString().trim().replace(" ", "");
		}
		// The checks run in order: province, city, contact name, then an 11-character number
		// accepted by isMobileNumber. The first failing check shows its toast and stops.
		if (!provinceId.equals("0")) {
			if (!cityId.equals("0")) {
				if (!contactName.equals("")) {
					if (phone.length() == 11 && ToastUtil.isMobileNumber(phone)) {
						submitOrder();
					} else {
						ToastUtil.showToast(getApplicationContext(), "手机号格式错误，请重新输入！");
					}
				} else {
					ToastUtil.showToast(getApplicationContext(), "参赛者名称不能为空！");
				}
			} else {
				ToastUtil.showToast(getApplicationContext(), "请选择所在市！");
			}
		} else {
			ToastUtil.showToast(getApplicationContext(), "请选择所在省！");
		}
		return false;
	}

	private void submitOrder() {
		// Any entry that is null or "0" stops the submit and names it with a 1-based index, so
		// index 2 is reported as entry 3.
		for (int i = 0; i < ringNos.length; i++) {
			if (ringNos[i] == null||ringNos[i].equals("0")) {
				ToastUtil.showToast(getApplicationContext(), "第" + (i + 1) + "个环号不能为空");
				return;
			}
		}
		EncryptedPreferences pfs = new EncryptedPreferences(getApplicationContext());
		String userId = pfs.getString("USERID", "");
		StringBuffer ringNosBuffer = new StringBuffer();
		StringBuffer pigeonColorsBuffer = new StringBuffer();
		// join ring numbers and colours as comma-separated lists
		for (int i = 0; i < ringNos.length; i++) {
			if (ringNosBuffer.length() > 0) {
				ringNosBuffer.append("," + ringNos[i]);
			} else {
				ringNosBuffer.append(ringNos[i]);
			}
			if (pigeonColorsBuffer.length() > 0) {
				pigeonColorsBuffer.append("," + colors[i]);
			} else {
				pigeonColorsBuffer.append(colors[i]);
			}
		}
		// With ringNos {"A1","B2"}, the first string is "A1,B2". Colours are joined the same way
		// and in the same index order, so the two lists stay aligned.
		String ringNosStr = ringNosBuffer.toString();
		String pigeonColors = pigeonColorsBuffer.toString();
		// The dialog is shown before the thread starts and cannot be cancelled by the user.
		showProgress();
		Runnable sub = new PayPiogenSubmitTask(this, ringNosStr, pigeonColors, userId);
		new Thread(sub).start();
	}

	/**
	 * The old arrays are one longer than the new quantity, and their first quantity entries are
	 * copied over. Going from 3 to 2 keeps indexes 0 and 1 and drops index 2.
	 */
	private void removeLastRing() {
		List before = Arrays.asList(colors);
		List beforeRing = Arrays.asList(ringNos);
		ringNos = new String[quantity];
		colors = new String[quantity];
		if (before.size() > 1) {
			for (int i = 0; i < before.size() - 1; i++) {
				colors[i] = (String) before.get(i);
			}
		} else {
			colors[0] = (String) before.get(0);
		}
		if (beforeRing.size() > 1) {
			for (int i = 0; i < beforeRing.size() - 1; i++) {
				ringNos[i] = (String) beforeRing.get(i);
			}
		} else {
			ringNos[0] = (String) beforeRing.get(0);
		}
		// The last child of rowContainer is removed only while a view with id hidden_layout1
		// exists in the activity's hierarchy.
		if (findViewById(R.id.hidden_layout1) != null) {
			rowContainer.removeViewAt(rowContainer.getChildCount() - 1);
		}
	}

	/**
	 * Copies every old entry into arrays one slot longer, leaving the new last slot null until its
	 * row writes it. The row is inflated with attachToRoot false and then added by hand.
	 */
	private void addRing() {
		List before = Arrays.asList(colors);
		List beforeRing = Arrays.asList(ringNos);
		ringNos = new String[quantity];
		colors = new String[quantity];
		for (int i = 0; i < before.size(); i++) {
			colors[i] = (String) before.get(i);
		}
		for (int i = 0; i < beforeRing.size(); i++) {
			ringNos[i] = (String) beforeRing.get(i);
		}
		View rowView = getLayoutInflater().inflate(R.layout.hidden_view, rowContainer, false);
		rowContainer.addView(rowView);
		setupRingView(rowView);
	}

	/**
	 * The loop sets listeners for i from 1 to quantity-1. The text watcher is added only at the
	 * last index, and each spinner listener replaces the one before it, so both end up bound to
	 * index quantity-1. With quantity 3, the new row writes slot 2.
	 */
	void setupRingView(View v) {
		Spinner sp = (Spinner) v.findViewById(R.id.ptp_color);
		EditText ringNoEt = (EditText) v.findViewById(R.id.ptp_cno);
		if (colorList.size() > 0) {
			String[] items = colorList.toArray(new String[colorList.size()]);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getApplicationContext(),
					R.layout.tent_spinner_checked_text, items);
			sp.setAdapter(adapter);
			for (int i = 1; i < quantity; i++) {
				ringNoEt.setLongClickable(false);
				if (i == quantity - 1) {
					ringNoEt.addTextChangedListener(new PayPiogenTextWatcher(this, ringNoEt, i));
				}
				sp.setOnItemSelectedListener(new PayPiogenItemSelectedListener(this, i));
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Child 0 is the spinner's shown selection. It gets a white check mark and the spinner22
		// drawable on its right.
		CheckedTextView textView = (CheckedTextView) parent.getChildAt(0);
		if (textView != null) {
			textView.setCheckMarkDrawable(R.color.white);
			Drawable drawable = getResources().getDrawable(R.drawable.spinner22);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textView.setCompoundDrawables(null, null, drawable, null);
		}
		switch (parent.getId()) {
		case R.id.ptp_province:
			// position indexes TentActivity.areas. A picked id of "0" puts "省份" back into the
			// shown text. Every pick, including that one, starts the city loader.
			provinceId = TentActivity.areas.get(position).id;
			if (provinceId.equals("0")) {
				textView.setText("省份");
			}
			new Thread(cityLoader).start();
			break;
		case R.id.ptp_city:
			// Before cities have loaded, cityId keeps its previous value.
			if (cities.size() > 0) {
				cityId = cities.get(position).id;
			}
			if (cityId.equals("0")) {
				textView.setText("城市");
			}
			break;
		case R.id.ptp_color:
			if (colorList.size() > 0) {
				// Only the main spinner writes colors[0]; added rows get their own listeners in
				// setupRingView.
				colors[0] = colorList.get(position);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.ptp_cname:
			if (!contactNameEdit.isFocusable()) {
				contactNameEdit.setFocusable(true);
				contactNameEdit.setFocusableInTouchMode(true);
				contactNameEdit.requestFocus();
			}
			break;
		case R.id.ptp_tel:
			if (!phoneEdit.isFocusable()) {
				phoneEdit.setFocusable(true);
				phoneEdit.setFocusableInTouchMode(true);
				phoneEdit.requestFocus();
			}
			break;
		case R.id.ptp_remark:
			if (!remarkEdit.isFocusable()) {
				remarkEdit.setFocusable(true);
				remarkEdit.setFocusableInTouchMode(true);
				remarkEdit.requestFocus();
			}
			break;
		case R.id.ptp_cno:
			if (!ringNoEdit.isFocusable()) {
				ringNoEdit.setFocusable(true);
				ringNoEdit.setFocusableInTouchMode(true);
				ringNoEdit.requestFocus();
			}
			break;
		default:
			break;
		}
		// Returning false leaves the touch unconsumed, so the EditText still handles it normally
		// after focus is enabled.
		return false;
	}

	void showProgress() {
		progressDialog = new ProgressDialog(PayThePiogenActivity.this);
		progressDialog.setMessage("提交中...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * Clearing the reference makes a second call do nothing.
	 */
	void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Runs the delayed scroll tasks 200 ms after a focus change.
	 */
	private Handler focusHandler = new Handler();

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// hasFocus is not checked, so losing focus also schedules a scroll.
		switch (v.getId()) {
		case R.id.ptp_cname:
			focusHandler.postDelayed(new PayScrollHeightTask(this), 200L);
			break;
		case R.id.ptp_tel:
			focusHandler.postDelayed(new PayScrollDoubleHeightTask(this), 200L);
			break;
		case R.id.ptp_remark:
			focusHandler.postDelayed(new PayScrollFiveTask(this), 200L);
			break;
		case R.id.ptp_cno:
			focusHandler.postDelayed(new PayScrollSixTask(this), 200L);
			break;
		default:
			break;
		}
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
}
