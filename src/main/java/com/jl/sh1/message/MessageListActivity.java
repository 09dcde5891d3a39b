/*
 * Shows the message centre. onCreate binds the back button and five rows to one click handler, and
 * onClick opens site mail or PushNewsListActivity with a kind number and a title. The kind numbers
 * 1 to 4 are the ones PushNewsListActivity maps to its category ids. The Umeng calls in onResume
 * and onPause bracket each visit for session statistics.
 */
package com.jl.sh1.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.MessageActivity;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

/**
 * The message centre that the title bars' message button opens: site mail, and the push messages
 * by kind (trade, news, questions, system), each kind in PushNewsListActivity.
 */
public class MessageListActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		((ImageView) findViewById(R.id.top_img)).setBackgroundResource(R.drawable.back2);
		((TextView) findViewById(R.id.common_title_middle)).setText("消息");
		findViewById(R.id.common_title_left).setOnClickListener(this);
		// Every row in this array routes to onClick, so a new row needs its id here and a case
		// there.
		int[] rows = { R.id.msglist_mail, R.id.msglist_trade, R.id.msglist_news, R.id.msglist_ask,
				R.id.msglist_system };
		for (int id : rows) {
			((LinearLayout) findViewById(id)).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.msglist_mail:
			startActivity(new Intent(getApplicationContext(), MessageActivity.class));
			break;
		case R.id.msglist_trade:
			openPushList(1, "交易消息");
			break;
		case R.id.msglist_news:
			openPushList(2, "资讯推送");
			break;
		case R.id.msglist_ask:
			openPushList(3, "问答消息");
			break;
		case R.id.msglist_system:
			openPushList(4, "系统消息");
			break;
		}
	}

	/**
	 * PushNewsListActivity reads both extras; a type it does not know falls into the same default
	 * branch as 4.
	 */
	private void openPushList(int type, String title) {
		Intent intent = new Intent(getApplicationContext(), PushNewsListActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent needs onResume and onPause paired in each Activity for session time to be
		// counted.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
