/*
 * Shows the status of a real-name verification, chosen by the "flag" extra: 1 submitted and
 * waiting, 2 rejected, 4 revoked. applyStatus sets the title, hint text, button label and icon for
 * that status, then starts a background load of the record whose result reaches handler. The
 * button opens Ctf_PersonActivity with the same status. A static instance field exposes the live
 * screen while it exists.
 */
package com.jl.sh1.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import entity.BusinessAuth;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

public class Ctf_NoPassActivity extends Activity implements View.OnClickListener {
	/**
	 * Set in applyStatus so other code can reach the live screen; onDestroy clears it.
	 */
	public static Ctf_NoPassActivity instance = null;
	// 标题中间文本控件
	private TextView titleText;
	// 标题左边
	private LinearLayout backLayout;
	// 标题左边二级图标
	private ImageView topImage;

	// 提交时间
	TextView failedTime;
	// 认证描述
	TextView failedDesc;
	// 认证标题
	private TextView failedTitle;
	// 认证介绍
	private TextView failedIntro;
	// 提示信息二级图标
	private ImageView failedImage;
	// 提交信息button
	private Button resumeButton;
	// 中心加载
	LinearLayout progressLayout;
	// 记录状态
	int status;

	/**
	 * Receives the background load's results on the thread that created this activity.
	 */
	Handler handler = new NoPassResultHandler(this);

	// 请求对象
	BusinessAuth pendingCall = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nopass);
		// 获取所有控件
		bindViews();
		// 初始化界面控件
		applyStatus();
		// 控件添加监听器
		bindListeners();
	}

	// 设置控件与变量联系起来
	private void bindViews() {
		titleText = (TextView) findViewById(R.id.common_title_middle);
		backLayout = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		failedTime = (TextView) findViewById(R.id.failed_time);
		failedDesc = (TextView) findViewById(R.id.failed_des);
		failedTitle = (TextView) findViewById(R.id.failed_title);
		failedIntro = (TextView) findViewById(R.id.failed_intro);
		resumeButton = (Button) findViewById(R.id.failed_resume);
		failedImage = (ImageView) findViewById(R.id.failed_img);
		progressLayout = (LinearLayout) findViewById(R.id.pro);
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		findViewById(R.id.failed_resume).setOnClickListener(this);
	}

	// 根据传入的认证状态初始化界面控件，并在后台加载记录
	private void applyStatus() {
		// The static reference is set here and cleared in onDestroy.
		instance = this;
		titleText.setText("实名认证");
		topImage.setBackgroundResource(R.drawable.back2);
		// 审核提示
		Bundle bundle = getIntent().getExtras();
		// getExtras must not be null here. A missing "flag" reads as 0, which matches no branch,
		// so the layout's default texts stay.
		status = bundle.getInt("flag");
		if (status == 2) {
			failedTitle.setText("审核未通过，待修改");
			failedIntro.setText("提示信息：实名认证信息审核未通过，请根据审核备注的相关提示修改您的认证信息。");
			resumeButton.setText("立即重新认证");
			failedImage.setImageResource(R.drawable.failed);
		} else if (status == 4) {
			failedTitle.setText("审核撤销，待修改重新提交");
			failedIntro.setText("提示信息：实名认证信息审核已撤销，请重新修改后提交您的认证信息。");
			resumeButton.setText("立即重新认证");
			failedImage.setImageResource(R.drawable.failed);
		} else if (status == 1) {
			failedTitle.setText("认证资料已提交，待审核");
			failedIntro.setText("提示信息：实名认证信息提交后网站管理员会在一至三个工作日内审核。");
			resumeButton.setText("修改认证资料");
			failedImage.setImageResource(R.drawable.ctf_ing);
		}
		// The record is loaded for every status, including ones with no branch above.
		new Thread(new LoadNoPassRecordTask(this)).start();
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
	protected void onDestroy() {
		// A newer screen may already have replaced instance, so only this screen's own reference
		// is cleared.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	// 监听退出使用Activity
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.failed_resume:
			// Passes the status on so the next screen starts from the same verification state.
			startActivity(Ctf_PersonActivity.createIntent(getApplicationContext(), status));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

}
