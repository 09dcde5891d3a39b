/*
 * Entry menu for in-site messages, with four rows that open the inbox, outbox, address book or
 * composer, and a back area that closes the screen. The inbox and outbox share InOutBoxActivity
 * and are told apart by the "flag" extra, 1 or 2. loader runs on a new thread at every resume, so
 * returning from any sub-screen fetches again. messageList and inNumText are package-visible, so
 * the task and handler classes in this package can reach them.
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

import com.umeng.analytics.MobclickAgent;

import model.ApiResult;

public class MessageActivity extends Activity implements View.OnClickListener {
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView title;
	private LinearLayout msgIn, msgOut, addressBook, writeMsg;
	TextView inNumText;

	ApiResult messageList;
	Runnable loader = new LoadMessagesTask(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new MessagesHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_message);
		initViews();
		initTitle();
		initListeners();
	}

	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		title = (TextView) findViewById(R.id.common_title_middle);

		msgIn = (LinearLayout) findViewById(R.id.msg_in);
		msgOut = (LinearLayout) findViewById(R.id.msg_out);
		addressBook = (LinearLayout) findViewById(R.id.msg_addr);
		writeMsg = (LinearLayout) findViewById(R.id.msg_write);
		
		inNumText = (TextView)findViewById(R.id.msg_in_num);

	}

	private void initTitle() {
		topImage.setBackgroundResource(R.drawable.back2);
		title.setText("站内信");
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		msgIn.setOnClickListener(this);
		msgOut.setOnClickListener(this);
		addressBook.setOnClickListener(this);
		writeMsg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.msg_in:
			intent = new Intent(getApplicationContext(), InOutBoxActivity.class);
			intent.putExtra("flag", 1);
			startActivity(intent);
			break;
		case R.id.msg_out:
			intent = new Intent(getApplicationContext(), InOutBoxActivity.class);
			intent.putExtra("flag", 2);
			startActivity(intent);
			break;
		case R.id.msg_addr:
			intent = new Intent(getApplicationContext(), AddressBookActivity.class);
			startActivity(intent);
			break;
		// The composer opens with an empty recipient name, unlike the reply path in
		// MessageDetailActivity, which passes the sender.
		case R.id.msg_write:
			intent = new Intent(getApplicationContext(), SendMessageActivity.class);
			intent.putExtra("name", "");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs before the analytics resume call. Each resume spawns a new thread, even if an
		// earlier one has not finished.
		new Thread(loader).start();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
