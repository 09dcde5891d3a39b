/*
 * Shows the forum profile of the user named by the username extra. Each onResume starts
 * ForumUserInfoLoadTask on a new thread, ForumUserInfoHandler is built with this activity, and
 * updateView fills the avatar and stat lines from userInfo. The post and reply counters open
 * ForumMineActivity with isfrom "post" or "reply" and the loaded userId.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import image.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import model.UserInfo2;

/*
 * 论坛用户相关界面
 * */
public class ForumUserInfoActivity extends Activity implements
		View.OnClickListener {
	
	private LinearLayout titleLeft;
	private ImageView topImage;
	private TextView titleMiddle;

	private ImageView headImage;
	private TextView nameText, levelText, pointsText, articleText, regTimeText,
			postCountText, replyCountText;
	UserInfo2 userInfo;
	String userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forumuserinfo);
		// Clearing needRefresh means a thread screen resumed after this one does not reload
		// because of that flag.
		FabiaoActivity.needRefresh = false;
		userName = getIntent().getExtras().getString("username");
		findViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from ForumMineActivity fetches the profile again.
		new Thread(new ForumUserInfoLoadTask(this)).start();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new ForumUserInfoHandler(this);

	/**
	 * Needs userInfo and its avatar to be non-null; the avatar is read without checks.
	 */
	final void updateView() {
		String avatarUrl = userInfo.avatar;
		if (userInfo.avatar.indexOf("http") == -1) {
			avatarUrl = "http://bbs.forum.example/" + userInfo.avatar;
		}
		// The image load is skipped while the activity is finishing; the text fields below are
		// still set.
		if (!this.isFinishing()) {
			ImageLoader.with(this).load(avatarUrl)
					.placeholder(R.drawable.geye_products_image_shape)
					.error(R.drawable.geye_loadfailed).into(headImage);
		}

		nameText.setText(userInfo.name);

		levelText.setText("等级：" + userInfo.level);
		pointsText.setText("积分：" + userInfo.points);
		// postCount fills the 文章 line; postCountText and replyCountText get no text here and serve
		// only as tap targets.
		articleText.setText("文章：" + userInfo.postCount);
		regTimeText.setText("注册时间：" + userInfo.regTime);

	}

	private void findViews() {

		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);

		headImage = (ImageView) findViewById(R.id.forum_head);
		nameText = (TextView) findViewById(R.id.forum_name);
		levelText = (TextView) findViewById(R.id.forum_level);
		pointsText = (TextView) findViewById(R.id.forum_points);
		articleText = (TextView) findViewById(R.id.forum_wenzhang);
		regTimeText = (TextView) findViewById(R.id.forum_regtime);
		postCountText = (TextView) findViewById(R.id.forum_mine_postes);
		replyCountText = (TextView) findViewById(R.id.forum_mine_reply);

	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText(userName);

	}

	private void bindListeners() {
		// 绑定事件
		titleLeft.setOnClickListener(this);
		postCountText.setOnClickListener(this);
		replyCountText.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.forum_mine_postes:
			// Taps are ignored while userInfo is null, as it is on creation.
			if (userInfo != null) {
				Intent i = new Intent(getApplicationContext(),
						ForumMineActivity.class);
				i.putExtra("isfrom", "post");
				i.putExtra("userid", userInfo.userId);
				startActivity(i);

			}
			break;
		case R.id.forum_mine_reply:
			if (userInfo != null) {

				Intent i = new Intent(getApplicationContext(),
						ForumMineActivity.class);
				i.putExtra("isfrom", "reply");
				i.putExtra("userid", userInfo.userId);
				startActivity(i);
			}
			break;
		default:
			break;

		}

	}

}
