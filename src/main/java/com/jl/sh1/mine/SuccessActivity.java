/*
 * Shows a result screen whose title, message and tip are chosen by the integer "flag" extra, then
 * closes itself together with two verification screens when it is left. onCreate inflates the
 * layout, fills it for the mode and only then attaches listeners, so the mode is known before any
 * click. The done button and the title-bar back area both call the overridden finish. The hardware
 * back key calls back before the default key handling runs.
 */
package com.jl.sh1.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.jl.shop.TransactionActivity;
import com.umeng.analytics.MobclickAgent;

public class SuccessActivity extends Activity implements View.OnClickListener{

	/**
	 * Stays 0 when the intent has no extras; getInt also returns 0 for a missing key, so both
	 * cases fall to case 0.
	 */
	private int mode = 0;
	
	private LinearLayout backLayout;
	private ImageView topImage;
	private TextView titleText;
	private TextView contentTitleText;
	private TextView contentText;
	private TextView tipText;
	
	private Button doneButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_success);
		initViews();
		initContent();
		initListeners();
	}

	private void initViews(){
		backLayout = (LinearLayout)findViewById(R.id.common_title_left);
		topImage = (ImageView)findViewById(R.id.top_img);
		titleText = (TextView)findViewById(R.id.common_title_middle);
		
		contentTitleText = (TextView)findViewById(R.id.text1);
		contentText = (TextView)findViewById(R.id.text2);
		tipText = (TextView)findViewById(R.id.text3);
		
		doneButton = (Button)findViewById(R.id.success_done);
	}
	
	private void initContent(){
		topImage.setBackgroundResource(R.drawable.back2);
		titleText.setTextColor(getResources().getColor(R.color.black));
		
		if(getIntent().getExtras()!=null){
			mode = getIntent().getExtras().getInt("flag");
		}
		
		// Modes 1 and 2 reveal the tip text, which onClick makes open the transaction screen. Mode
		// 3 hides the body text. A flag outside 0 to 4 keeps the texts defined in the layout.
		switch(mode){
			case 0:
				titleText.setText("投稿详情");
				break;
			case 1:
				titleText.setText("转账详情");
				contentTitleText.setText("转账成功");
				contentText.setText("公棚已收到您的款项，已短信通知公棚");
				tipText.setVisibility(View.VISIBLE);
				break;
			case 2:
				titleText.setText("赞赏详情");
				contentTitleText.setText("赞赏支持成功");
				contentText.setText("感谢您的鼓励");
				tipText.setVisibility(View.VISIBLE);
				break;
			case 3:
				titleText.setText("实名认证");
				contentTitleText.setText("您已通过实名认证审核！");
				contentText.setVisibility(View.GONE);
				break;
			case 4:
				titleText.setText("中信网实名认证");
				contentTitleText.setText("认证信息已提交成功");
				contentText.setText("我们会在3个工作日内完成审核，审核结果将通过站内信以及短信形式通知您");
				break;
		}
	}
	
	private void initListeners(){
		backLayout.setOnClickListener(this);
		tipText.setOnClickListener(this);
		doneButton.setOnClickListener(this);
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
		switch(v.getId()){
			case R.id.common_title_left:
			case R.id.success_done:
				finish();
				break;
			// The tip listener is attached in every mode but only acts in modes 1 and 2, the ones
			// that make the tip visible.
			case R.id.text3:
				if(mode == 1 || mode == 2)
					startActivity(new Intent(getApplicationContext(), TransactionActivity.class));
				break;
		}		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Closes the two verification screens, then returns super's result so the back key still
		// closes this screen in the usual way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();			
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void finish() {
		if(Ctf_PersonActivity.instance != null)
			Ctf_PersonActivity.instance.finish();
		if(Ctf_NoPassActivity.instance != null)
			Ctf_NoPassActivity.instance.finish();
		super.finish();
	}
	
	public void back(){
		if(Ctf_PersonActivity.instance != null)
			Ctf_PersonActivity.instance.finish();
		if(Ctf_NoPassActivity.instance != null)
			Ctf_NoPassActivity.instance.finish();
	}

}
