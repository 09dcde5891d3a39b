/*
 * Appreciation (tip) screen for an article or live item, with the target's id, author and title
 * taken from intent extras. The user picks one of five preset amount tiles, whose shown text
 * becomes selectedAmount, or the "other" tile, which opens a numeric input dialog. The sure button
 * asks for confirmation through ConfirmGiveListener or CancelGiveListener. When a started activity
 * returns with request code 0 and the result "success", a progress dialog is shown and submitTask
 * runs on a new thread. The package-private fields, such as selectedAmount, params, payResult and
 * userId, are reachable from the helper classes, each of which is constructed with this activity.
 */
package com.jl.sh1.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import model.ApiResult;
import app.api.ToastUtil;
import prefs.EncryptedPreferences;

public class GiveActivity extends Activity implements View.OnClickListener {

	private ProgressDialog progressDialog;
	private LinearLayout backLayout;
	private ImageView topImage;
	private TextView titleText;
	String newsId, giverName;
	String userId;
	private String giveTitle;
	// give_auther give_title givemoney_layout2 givemoney2_money givemoney2_name
	// give_other
	// givemoney_layout1 givemoney_layout2 givemoney_layout3 givemoney_layout4
	// givemoney_layout5
	private TextView authorText, giveTitleText;
	private TextView money1Text, name1Text, money2Text, name2Text, money3Text,
			name3Text, money4Text, name4Text, money5Text, name5Text;
	TextView money6Text;
	private LinearLayout moneyLayout1, moneyLayout2, moneyLayout3, moneyLayout4,
			moneyLayout5, otherLayout;
	/**
	 * Holds the tile text of the chosen amount. It starts as "5", so confirming without tapping a
	 * tile proceeds with that value, and the other tile empties it until its dialog supplies one.
	 */
	String selectedAmount = "5"; // 默认为5元
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	ApiResult payResult = null;
	/**
	 * Set from the "flag" extra: 0 gives the article title, 1 gives the live title, and any other
	 * value leaves the title empty.
	 */
	int flag = 0;
	private Button sureButton; 
	AlertDialog.Builder dialogBuilder = null;
	/**
	 * One Runnable instance, shared by every submission thread started in onActivityResult.
	 */
	Runnable submitTask = new SubmitTask(this);
	Handler handler = new SignUtil(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_give);
		initViews();
		initData();
		setupListeners();

	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleText = (TextView) findViewById(R.id.common_title_middle);

		authorText = (TextView) findViewById(R.id.give_auther);
		giveTitleText = (TextView) findViewById(R.id.give_title);

		moneyLayout1 = (LinearLayout) findViewById(R.id.givemoney_layout1);
		moneyLayout2 = (LinearLayout) findViewById(R.id.givemoney_layout2);
		moneyLayout3 = (LinearLayout) findViewById(R.id.givemoney_layout3);
		moneyLayout4 = (LinearLayout) findViewById(R.id.givemoney_layout4);
		moneyLayout5 = (LinearLayout) findViewById(R.id.givemoney_layout5);
		otherLayout = (LinearLayout) findViewById(R.id.give_other);

		money1Text = (TextView) findViewById(R.id.givemoney1_money);
		name1Text = (TextView) findViewById(R.id.givemoney1_name);
		money2Text = (TextView) findViewById(R.id.givemoney2_money);
		name2Text = (TextView) findViewById(R.id.givemoney2_name);
		money3Text = (TextView) findViewById(R.id.givemoney3_money);
		name3Text = (TextView) findViewById(R.id.givemoney3_name);
		money4Text = (TextView) findViewById(R.id.givemoney4_money);
		name4Text = (TextView) findViewById(R.id.givemoney4_name);
		money5Text = (TextView) findViewById(R.id.givemoney5_money);
		name5Text = (TextView) findViewById(R.id.givemoney5_name);
		money6Text = (TextView) findViewById(R.id.givemoney6_money);
		sureButton = (Button) findViewById(R.id.give_sure);
	}

	private void initData() {
		newsId = getIntent().getExtras().getString("id");
		giverName = getIntent().getExtras().getString("giveusname");
		giveTitle = getIntent().getExtras().getString("title");
		// getInt returns 0 when the extra is absent, which selects the article title.
		flag = getIntent().getExtras().getInt("flag");
		// Read from EncryptedPreferences; it is "" when no USERID is stored.
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		topImage.setBackgroundResource(R.drawable.back3);

		String titleString = "";
		switch (flag) {
		case 0:
			titleString = "赞赏文章";
			break;
		case 1:
			titleString = "赞赏直播";
			break;

		default:
			break;
		}
		titleText.setText(titleString);

		authorText.setText(giverName);
		giveTitleText.setText(giveTitle);
	}

	private void setupListeners() {
		backLayout.setOnClickListener(this);
		otherLayout.setOnClickListener(this);
		moneyLayout1.setOnClickListener(this);
		moneyLayout2.setOnClickListener(this);
		moneyLayout3.setOnClickListener(this);
		moneyLayout4.setOnClickListener(this);
		moneyLayout5.setOnClickListener(this);
		sureButton.setOnClickListener(this);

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
		case R.id.common_title_left: {
			finish();
			break;
		}
		case R.id.givemoney_layout1: {
			selectAmount(1);
			break;
		}
		case R.id.givemoney_layout2: {
			selectAmount(2);
			break;
		}
		case R.id.givemoney_layout3: {
			selectAmount(3);
			break;
		}
		case R.id.givemoney_layout4: {
			selectAmount(4);
			break;
		}
		case R.id.givemoney_layout5: {
			selectAmount(5);
			break;
		}
		case R.id.give_other: {
			// Clears selectedAmount before the dialog opens, so cancelling it leaves no amount,
			// and the sure button then shows the prompt toast.
			selectAmount(6);

			final EditText moneyEdit = new EditText(this);
			// A text watcher is attached to the input box, so OperateResult sees each edit as it
			// is typed.
			moneyEdit.addTextChangedListener(new OperateResult(
					GiveActivity.this));
			moneyEdit.setHint("输入金额");
			// Number-only input, which keeps the keyboard to digits.
			moneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

			dialogBuilder = new AlertDialog.Builder(this);

			dialogBuilder.setTitle("请在下面输入金额").setView(moneyEdit)
					.setNegativeButton(R.string.cancle, null);// 取消
			dialogBuilder.setPositiveButton(R.string.sure,
					new OtherAmountListener(this, moneyEdit));

			dialogBuilder.create();
			dialogBuilder.show();

			break;
		}
		case R.id.give_sure:
		{
			// Null or empty both mean no amount chosen, which covers the other tile before its
			// dialog is confirmed.
			if (selectedAmount == null || selectedAmount.equals("")) {
				ToastUtil.showToast(getApplicationContext(),
						"请选择赞赏金额");
			} else {
				AlertDialog.Builder sureDialog = new AlertDialog.Builder(
						GiveActivity.this);
				// The dialog cannot be dismissed with back, so the user must press one of its two
				// buttons.
				sureDialog.setCancelable(false); // 设置不得按返回按钮取消
				sureDialog.setMessage("赞赏金额：" + selectedAmount + "元，您确定赞赏吗？");
				// The positive slot carries the cancel label and the negative slot the confirm
				// label; each listener matches its label, not its slot.
				sureDialog.setPositiveButton("取消",
						new CancelGiveListener(this)).setNegativeButton("确定",
						new ConfirmGiveListener(this));

				sureDialog.create();
				sureDialog.show();
			}

			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only request code 0 with a non-null intent is handled; any result other than "success"
		// does nothing.
		if (requestCode == 0) {
			if (null != data) {
				String result = data.getStringExtra("result");
				if (result.equals("success")) {
					showProgress("正在提交...");
					// A new thread each time, all running the same submitTask instance.
					Thread submitThread = new Thread(submitTask);
					submitThread.start();
				}
			}
		}
	}

	/**
	 * Every tile is first reset to the unselected style, then only the chosen index is
	 * highlighted, so at most one tile looks selected. An index outside 1 to 6 leaves all tiles
	 * plain and selectedAmount unchanged.
	 */
	private void selectAmount(int btnIndex) {
		moneyLayout1.setBackgroundResource(R.drawable.give_shape);
		money1Text.setTextColor(getResources().getColor(R.color.give_color));
		name1Text.setTextColor(getResources().getColor(R.color.give_color));

		moneyLayout2.setBackgroundResource(R.drawable.give_shape);
		money2Text.setTextColor(getResources().getColor(R.color.give_color));
		name2Text.setTextColor(getResources().getColor(R.color.give_color));

		moneyLayout3.setBackgroundResource(R.drawable.give_shape);
		money3Text.setTextColor(getResources().getColor(R.color.give_color));
		name3Text.setTextColor(getResources().getColor(R.color.give_color));

		moneyLayout4.setBackgroundResource(R.drawable.give_shape);
		money4Text.setTextColor(getResources().getColor(R.color.give_color));
		name4Text.setTextColor(getResources().getColor(R.color.give_color));

		moneyLayout5.setBackgroundResource(R.drawable.give_shape);
		money5Text.setTextColor(getResources().getColor(R.color.give_color));
		name5Text.setTextColor(getResources().getColor(R.color.give_color));

		otherLayout.setBackgroundResource(R.drawable.give_shape);
		money6Text.setTextColor(getResources().getColor(R.color.give_color));
		// Restores the other tile's label on every selection, replacing any text placed there
		// earlier.
		money6Text.setText("其他金额");

		switch (btnIndex) {
		case 1:
			// For example, selectAmount(3) copies whatever text money3Text shows, so the amount
			// comes from the layout, not from code.
			selectedAmount = money1Text.getText().toString();
			moneyLayout1.setBackgroundResource(R.drawable.give_shape2);
			money1Text.setTextColor(getResources().getColor(R.color.white));
			name1Text.setTextColor(getResources().getColor(R.color.white));
			break;
		case 2:
			selectedAmount = money2Text.getText().toString();
			moneyLayout2.setBackgroundResource(R.drawable.give_shape2);
			money2Text.setTextColor(getResources().getColor(R.color.white));
			name2Text.setTextColor(getResources().getColor(R.color.white));
			break;
		case 3:
			selectedAmount = money3Text.getText().toString();
			moneyLayout3.setBackgroundResource(R.drawable.give_shape2);
			money3Text.setTextColor(getResources().getColor(R.color.white));
			name3Text.setTextColor(getResources().getColor(R.color.white));
			break;
		case 4:
			selectedAmount = money4Text.getText().toString();
			moneyLayout4.setBackgroundResource(R.drawable.give_shape2);
			money4Text.setTextColor(getResources().getColor(R.color.white));
			name4Text.setTextColor(getResources().getColor(R.color.white));
			break;
		case 5:
			selectedAmount = money5Text.getText().toString();
			moneyLayout5.setBackgroundResource(R.drawable.give_shape2);
			money5Text.setTextColor(getResources().getColor(R.color.white));
			name5Text.setTextColor(getResources().getColor(R.color.white));
			break;

		case 6:
			// Emptied so that confirming before an amount is entered shows the toast instead of
			// the dialog.
			selectedAmount = "";
			otherLayout.setBackgroundResource(R.drawable.give_shape2);
			money6Text.setTextColor(getResources().getColor(R.color.white));
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a new dialog on every call and overwrites the field. Back or an outside touch closes
	 * it.
	 */
	void showProgress(String message) {
		progressDialog = new ProgressDialog(GiveActivity.this);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}

	void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

}
