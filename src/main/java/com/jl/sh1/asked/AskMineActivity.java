package com.jl.sh1.asked;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jl.sh1.ui.dialog.ActionDialog;
import com.jl.shop.R;
import com.jl.shop.SeclectPicActivity;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;
import app.api.ToastUtil;
import app.data.RemoteApi;
import ask.AskUserInfo;
import ask.ui.AskListAdapter;
import image.ImageLoader;
import model.AskItem;
import prefs.EncryptedPreferences;

/**
 * 我的问答（问答首页的“我的”打开）：我的头像、名字、等级和余额，下面是我提的问题。点头像换头像（从相册选一张上传，
 * 或恢复默认），长按一个问题可查看它
 */
public class AskMineActivity extends Activity implements View.OnClickListener, AutoListView2.OnRefreshListener {
	private static final int REQUEST_PICK_IMAGE = 3;
	String userId;
	String iconUrl = "";
	AskUserInfo userInfo;
	Map<String, String> uploadParams = new HashMap<String, String>();
	Map<String, File> uploadFiles = new HashMap<String, File>();
	List<AskItem> asks = new ArrayList<AskItem>();
	private AskListAdapter adapter;
	private AutoListView2 listView;
	private ImageView headView;
	private TextView nameView, gradeView, moneyView;
	private AskItem pressedItem;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				nameView.setText(userInfo.userName);
				gradeView.setText(userInfo.grade);
				moneyView.setText(userInfo.userMoney);
				ImageLoader.with(AskMineActivity.this).load(userInfo.face).error(R.drawable.tx1_120).into(headView);
				break;
			case 1:
				listView.onRefreshComplete();
				if (msg.obj != null) {
					asks.clear();
					asks.addAll((List<AskItem>) msg.obj);
					adapter.notifyDataSetChanged();
				}
				break;
			case 2:
				new Thread(saveTask).start();
				break;
			case 3:
				ToastUtil.showShort(getApplicationContext(), getString(R.string.ask_mine_head_saved));
				new Thread(loadTask).start();
				break;
			case 404:
				ToastUtil.showShort(getApplicationContext(), "网络异常！");
				break;
			}
		}
	};

	/** 取我的问答资料和我提的问题 */
	Runnable loadTask = new Runnable() {
		@Override
		public void run() {
			userInfo = RemoteApi.getAskUserInfo(userId);
			handler.sendEmptyMessage(userInfo != null ? 0 : 404);
			handler.obtainMessage(1, RemoteApi.getAskList(1, getApplicationContext(), 2, 1, "", userId, 0L)).sendToTarget();
		}
	};

	/** 把 iconUrl 存为我的头像（空为恢复默认） */
	Runnable saveTask = new Runnable() {
		@Override
		public void run() {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("user_portrait", iconUrl));
			params.add(new BasicNameValuePair("us_id", userId));
			params.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(userId + "SIGN_SALT_PLACEHOLDER")));
			handler.sendEmptyMessage(RemoteApi.requestWithdraw(params) == 0 ? 3 : 404);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_mine);
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		headView = (ImageView) findViewById(R.id.ask_mine_head);
		nameView = (TextView) findViewById(R.id.ask_mine_name);
		gradeView = (TextView) findViewById(R.id.ask_mine_grade);
		moneyView = (TextView) findViewById(R.id.ask_mine_money);
		listView = (AutoListView2) findViewById(R.id.mListView);
		adapter = new AskListAdapter(this, asks);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				pressedItem = (AskItem) parent.getItemAtPosition(position);
				if (pressedItem != null) {
					ActionDialog dialog = new ActionDialog(AskMineActivity.this);
					dialog.setItems(new String[] { getString(R.string.ask_mine_view) },
							new AskMineItemActionListener(AskMineActivity.this, dialog));
					dialog.show();
				}
				return true;
			}
		});
		findViewById(R.id.common_title_left).setOnClickListener(this);
		headView.setOnClickListener(this);
		new Thread(loadTask).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.ask_mine_head:
			ActionDialog dialog = new ActionDialog(this);
			dialog.setItems(new String[] { getString(R.string.dl_msg_local_upload), getString(R.string.ask_mine_head_default),
					getString(R.string.dl_cancel) }, new AskMineMenuClickListener(this, dialog));
			dialog.show();
			break;
		}
	}

	@Override
	public void onRefresh() {
		new Thread(loadTask).start();
	}

	void choosePhoto() {
		startActivityForResult(new Intent(this, SeclectPicActivity.class), REQUEST_PICK_IMAGE);
	}

	/** 长按问题的动作：0 查看 */
	void handleItemAction(int position) {
		if (position == 0) {
			startActivity(new Intent(getApplicationContext(), AskDetailActivity.class).putExtra("newsid", pressedItem.id));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
			uploadParams.put("uid", userId);
			uploadFiles.put("files", new File(data.getStringExtra("image/*")));
			new Thread(new AskMineUploadTask(this)).start();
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
