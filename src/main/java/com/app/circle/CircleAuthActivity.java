/*
 * Screen where the user picks one type from a fixed list and submits it for authentication.
 * onCreate inflates the layout, looks up the views, styles the title and registers this activity
 * as the click listener for four views. onClick routes each tap by view id: back closes the
 * screen, the title opens a help page, the type row opens a single-choice dialog, and the submit
 * button checks the selection and network before asking for confirmation. The selected index and
 * the type label are shared between the picker dialog and the submit check.
 */
package com.app.circle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import model.ApiResult;
import app.api.NetUtil;
import app.api.ToastUtil;

import com.jl.shop.HelpWebActivity;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class CircleAuthActivity extends Activity implements OnClickListener{
	private LinearLayout titleLeftLayout;
	private ImageView topImage;
	private TextView titleText;
	TextView authTypeText;
	private LinearLayout authTypeLayout;
	LinearLayout authProgressLayout;
	Button authButton;
	/**
	 * Index into authTypes that the picker dialog pre-checks; it starts at 0, so the first entry
	 * is highlighted on the first opening.
	 */
	int selectedAuthType;
	String[] authTypes = new String[] { "铭鸽展厅", "鸽业大全", "各地公棚", "各地协会","各地俱乐部", "专栏作家" };
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	ApiResult authData = null;
	/**
	 * The request runnable and result handler both hold this activity, so they can read and update
	 * its fields.
	 */
	Runnable authTask = new AuthRequestRunnable(this);
	Handler handler = new AuthResultHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_auth);
		// Order matters: initTitle and bindListeners dereference the views that initViews assigns,
		// so calling either earlier would throw a NullPointerException.
		initViews();
		initTitle();
		bindListeners();
	}
	
	private void initViews(){
		titleLeftLayout = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		authTypeText = (TextView) findViewById(R.id.circle_auth_type);
		authTypeLayout = (LinearLayout) findViewById(R.id.circle_auth_type_layout);
		authProgressLayout = (LinearLayout) findViewById(R.id.circle_auth_pro);
		authButton = (Button) findViewById(R.id.circle_auth);
	}
	
	private void initTitle(){
		titleText.setText("我要认证");
		topImage.setBackgroundResource(R.drawable.back2);
		Drawable drawable = getResources().getDrawable(R.drawable.tg_warning);  
    	// A Drawable added with setCompoundDrawables is only drawn once it has bounds, so its
    	// intrinsic minimum size is used.
    	drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    	titleText.setCompoundDrawables(null, null, drawable, null);  
    	titleText.setCompoundDrawablePadding(10);
	}
	
	private void bindListeners(){
		titleLeftLayout.setOnClickListener(this);
		authTypeLayout.setOnClickListener(this);
		authButton.setOnClickListener(this);
		titleText.setOnClickListener(this);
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
		case R.id.common_title_middle:
			Intent helpIntent = new Intent(getApplicationContext(),HelpWebActivity.class);
			helpIntent.putExtra("str", "http://help.example/?helphtml/1282.html");
			helpIntent.putExtra("title", "鸽友圈认证");
			startActivity(helpIntent);
			break;
		case R.id.circle_auth_type_layout:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setTitle("请选择认证类型");
			// The dialog opens with the current selectedAuthType checked.
			builder.setSingleChoiceItems(authTypes, selectedAuthType, new AuthTypeSelectListener(this));
			Dialog dialog = builder.create();
			dialog.show();
			dialog.setCanceledOnTouchOutside(true);
			break;
		case R.id.circle_auth:
			// The label still showing the prompt text means no type has been picked yet, so a
			// toast is shown and nothing is submitted.
			if (authTypeText.getText().toString().equals("请选择认证类型")) {
				ToastUtil.showToast(getApplicationContext(), "请选择认证类型");
				return;
			}
			// The confirmation dialog appears only when a connection is reported; otherwise the
			// tap does nothing.
			if (NetUtil.isConnected()) {
				AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
				confirmBuilder.setMessage("确定认证该类型？");
				confirmBuilder.setCancelable(false);
				confirmBuilder.setPositiveButton("取消",new DismissDialogListener(this))
						.setNegativeButton("确定", new AuthConfirmListener(this));
				confirmBuilder.create();
				confirmBuilder.show();
			}
			break;
		}
	}
}
