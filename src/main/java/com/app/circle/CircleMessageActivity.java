/*
 * Shows the circle message screen: a title bar and three ContactItemView rows, each wired to its
 * own click listener that holds this activity. On every resume it reads the stored USERID. Only
 * when that id is non-empty does it start the comment and reply unread checks, each on a new
 * background thread. Those Runnables and messageHandler are all built with this activity, so they
 * can reach its fields, such as userId and the two ApiResult slots.
 */
package com.app.circle;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.jl.sh1.im.widget.ContactItemView;
import com.umeng.analytics.MobclickAgent;
import model.ApiResult;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class CircleMessageActivity extends FragmentActivity implements View.OnClickListener {

	private FrameLayout titleLayout;
	private LinearLayout leftTitle;
	private TextView middleTitle;
	private ImageView backImage;
	ContactItemView applicationItem;
	ContactItemView chatRoomItem;
	private TextView topImage;
	/** 用户id */
	String userId = "";
	ApiResult commentUnreadResult = null;
	ApiResult replyUnreadResult = null;

	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	List<NameValuePair> extraParams = new ArrayList<NameValuePair>();
	/**
	 * The same Runnable instances are reused on every resume, and each start wraps them in a fresh
	 * Thread.
	 */
	Runnable commentUnreadTask = new UnreadCommentCheckTask(this);
	Runnable replyUnreadTask = new UnreadReplyCheckTask(this);
	Handler messageHandler = new MqttConnectListener(this);
	private ContactItemView groupItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_chatlist1);
		// bindViews must run before setupTitleBar, because setupTitleBar uses the views that
		// bindViews looks up.
		bindViews();
		setupTitleBar();
	}

	private void setupTitleBar() {
		topImage.setBackgroundResource(R.drawable.back);
		middleTitle.setText(getResources().getString(R.string.messagelist_gyqxx));
		titleLayout.setVisibility(View.VISIBLE);
		// The separate back image is hidden, and the whole left title area acts as the back
		// control instead.
		backImage.setVisibility(View.GONE);
		leftTitle.setOnClickListener(this);
	}

	private void bindViews() {
		backImage = (ImageView) findViewById(R.id.em_activity_back);
		titleLayout = (FrameLayout) findViewById(R.id.em_activity_title);
		topImage = (TextView) findViewById(R.id.top_img);
		leftTitle = (LinearLayout) findViewById(R.id.common_title_left);
		middleTitle = (TextView) findViewById(R.id.common_title_middle);
		applicationItem = (ContactItemView) findViewById(R.id.application_item);
		applicationItem.setOnClickListener(new OpenUnreadCommentListener(this));
		groupItem = (ContactItemView) findViewById(R.id.group_item);
		groupItem.setOnClickListener(new OpenUnreadLikeListener(this));
		chatRoomItem = (ContactItemView) findViewById(R.id.chat_room_item);
		chatRoomItem.setOnClickListener(new OpenUnreadReplyListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Read again on each resume rather than once in onCreate, so a login or logout made on
		// another screen is seen on return.
		userId = new EncryptedPreferences(getApplicationContext())
				.getString("USERID", "");
		// An empty id means no user is stored, so neither unread check is started.
		if (!userId.equals("")) {
			// 重新开始线程取数据
			new Thread(commentUnreadTask).start();
			new Thread(replyUnreadTask).start();
		}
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

		case R.id.em_activity_back:
			finish();
			break;
		default:
			break;
		}

	}

}
