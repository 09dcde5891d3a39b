/*
 * Runs the discover tab: it shows the layout, gives the scan row and three other rows click
 * handling, and routes taps and scan results. initExtras must run before initViews, because
 * findViewById finds nothing until the layout is set. A scan starts ScanActivity for a result.
 * onActivityResult then treats text starting with "cmd=scanlogin" as a login key, and treats any
 * other text as plain content to display. The Umeng analytics agent is told of each resume and
 * pause.
 */
package com.jl.sh1.found;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.CommonUtils;
import com.jl.sh1.asked.AskedActivity;
import com.jl.sh1.mine.ScanLoginActivity;
import com.jl.shop.BaseActivity;
import com.jl.shop.HelpWebActivity;
import com.jl.shop.R;
import com.jl.shop.ScanActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 发现选项卡
 */
public class FoundActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	private LinearLayout askLayout;
	private LinearLayout aboutLayout;
	private LinearLayout versionLayout;
	/**
	 * Passed to startActivityForResult and matched again in onActivityResult, so the scan's reply
	 * can be told apart from other results. 0x16 is 22.
	 */
	public static final int REQUEST_SCAN_CODE = 0x16;

	@Override
	public void initExtras() {
		// Setting the layout here is what lets initViews look up its rows.
		setContentView(R.layout.activity_found);
	}

	@Override
	public void initViews() {
		titleView = (TextView) findViewById(R.id.common_title_middle);
		askLayout = (LinearLayout) findViewById(R.id.found_ask);
		aboutLayout = (LinearLayout) findViewById(R.id.found_about);
		versionLayout = (LinearLayout) findViewById(R.id.found_version);
	}

	@Override
	public void initData() {
		askLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		// The scan row is looked up in place and kept in no field, since nothing else here touches
		// it.
		findViewById(R.id.found_scan).setOnClickListener(this);
	}

	@Override
	public void initListeners() {
		titleView.setText(R.string.found);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng needs onResume and onPause in pairs to time each visit to this screen.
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
		case R.id.found_ask:
			startActivity(new Intent(getApplicationContext(),AskedActivity.class));
			break;
        case R.id.found_scan:
			Intent intent = ScanActivity.createIntent(this);
			startActivityForResult(intent, REQUEST_SCAN_CODE);
            break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled scan returns no RESULT_OK, so it is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_SCAN_CODE:
					if (data != null){
						String result = data.getStringExtra("RESULT_QRCODE_STRING");
						if (result.startsWith("cmd=scanlogin")){
							// Strips the prefix to leave the key. For example,
							// "cmd=scanlogin&key=ab12" gives "ab12".
							String key = result.replace("cmd=scanlogin&key=", "");
							// When no user is logged in, the key is dropped and the login screen
							// opens instead.
							if (!CommonUtils.isLoggedIn(this)){
								CommonUtils.openLogin(this);
							} else {
								startActivity(new Intent(this, ScanLoginActivity.class).putExtra("key", key));
							}
						} else {
							// Any other scanned text is shown as-is in HelpWebActivity under the
							// title "扫描结果" (scan result).
							startActivity(new Intent(getApplicationContext(), HelpWebActivity.class).putExtra("title", "扫描结果").putExtra("str", result));
						}
					}
					break;
				default:
					break;
			}
		}
	}
}
