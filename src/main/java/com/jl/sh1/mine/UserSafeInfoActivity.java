/*
 * Shows whether the phone is authenticated and bound. Each onResume starts loadTask on a new
 * thread. loadTask signs the stored user id, asks for the user flags and stores them in flags, or
 * null when there is no reply. The handler then writes both states or shows a network error. A tap
 * on either row is ignored until flags is set; after that it opens PhoneOptionActivity with a from
 * code chosen from the row and its flag.
 */
package com.jl.sh1.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.jl.shop.R;

import app.api.SignUtil;
import app.api.ToastUtil;
import app.data.RemoteApi;
import model.ApiResult;
import model.UserInfo;
import prefs.EncryptedPreferences;

/**
 * 账户安全：手机认证与手机绑定的状态，点开进入对应的手机验证页（PhoneOptionActivity 的 from）
 */
public class UserSafeInfoActivity extends Activity implements View.OnClickListener {

	/**
	 * Null until the first load answers, and set back to null whenever a load gets no reply.
	 */
	UserInfo flags;

	@SuppressLint("HandlerLeak")
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (flags == null) {
				ToastUtil.showToast(getApplicationContext(), "网络异常，请检查重试!");
				return;
			}
			((TextView) findViewById(R.id.safe_auth_state)).setText(flags.telFlag == 0 ? "未认证" : "已认证");
			((TextView) findViewById(R.id.safe_bind_state)).setText(flags.bindTelFlag == 0 ? "未绑定" : "已绑定");
		}
	};

	final Runnable loadTask = new Runnable() {
		@Override
		public void run() {
			String userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("us_id", userId));
			params.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(userId + "SIGN_KEY_PLACEHOLDER")));
			ApiResult result = RemoteApi.getUserFlags("http://m.appsite.example/androidapk/admin/user_flag.asp", params);
			flags = result != null ? result.userInfo : null;
			handler.sendEmptyMessage(0);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usersafeinfo);
		((TextView) findViewById(R.id.common_title_middle)).setText("账户安全");
		((ImageView) findViewById(R.id.top_img)).setBackgroundResource(R.drawable.back2);
		findViewById(R.id.common_title_left).setOnClickListener(this);
		findViewById(R.id.safe_auth).setOnClickListener(this);
		findViewById(R.id.safe_bind).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because the load runs on every resume, the states are read again after returning from
		// PhoneOptionActivity.
		new Thread(loadTask).start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_title_left) {
			finish();
		} else if (flags != null) {
			// The auth row gives 0 when not authenticated and 3 when authenticated. The bind row
			// gives 1 when not bound and 2 when bound, so bindTelFlag 1 yields 2.
			int from = v.getId() == R.id.safe_auth ? (flags.telFlag == 0 ? 0 : 3) : (flags.bindTelFlag == 0 ? 1 : 2);
			startActivity(new Intent(this, PhoneOptionActivity.class).putExtra("from", from));
		}
	}
}
