/*
 * Shows the installed version and checks a server for a newer build. onResume starts
 * VersionLoaderThread, which is given this activity and can fill latestVersion; hasNewVersion
 * compares that against the installed version code. downloadApk opens a horizontal progress dialog
 * and starts ApkDownloadThread. updateVersionView and downloadFailed post their work to handler
 * rather than touching views directly, and installApk hands the saved file to the system package
 * installer.
 */
package com.jl.shop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import app.api.ToastUtil;
import model.VersionInfo;
import com.jl.shop.AppUtils;

/**
 * 版本
 * 
 */
public class VersionActivity extends BaseActivity {

	private TextView titleText, nowversion;
	TextView newVersionView;
	Button updateButton;
	View root;
	VersionInfo latestVersion;
	LinearLayout progressLayout;
	Handler handler = new VersionHandler(this);
	@Override
	public void initExtras() {
		setContentView(R.layout.activity_version);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The check runs on every resume, not only on first creation.
		checkVersion();
	} 

	@Override
	protected void onPause() {
		super.onPause();	
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void initViews() {
		titleText = (TextView) findViewById(R.id.common_title_middle);
		nowversion = (TextView) findViewById(R.id.now_version);
		newVersionView = (TextView) findViewById(R.id.new_version);
		updateButton = (Button) findViewById(R.id.updata);
		progressLayout = (LinearLayout) findViewById(R.id.pro_nomsg);
	}

	@Override
	public void initListeners() {
		updateButton.setOnClickListener(new DownloadClickListener(this));
	}

	@Override
	public void initData() {
		titleText.setText(R.string.version);
		// When the installed version name is exactly 4.0.0, a fixed build label is shown instead
		// of the name.
		if(AppUtils.getVersionName(getApplicationContext()).equals("4.0.0")){
			nowversion.setText("android-20150703");
		} else {
			nowversion.setText(AppUtils.getVersionName(getApplicationContext()));
		}
	}

	private void checkVersion() {
		new VersionLoaderThread(this).start();		
	}
	
	/**
	 * Reports an update only when the server code differs from the installed one and also parses
	 * to a number at least as large, which together means strictly greater. Example: server "12"
	 * with installed 11 gives true; "11" or "10" gives false. A null latestVersion or code gives
	 * false, and a non-numeric code makes parseInt throw.
	 */
	final boolean hasNewVersion() {
		boolean hasNew = false;
		if (latestVersion == null) {
			return hasNew;
		}
		
		String serverVersion = latestVersion.getVersionCode();
		if (serverVersion == null) {
			return hasNew;
		}
		
		if (!serverVersion.equals(AppUtils.getVersionCode(getApplicationContext()) + "")) {
			int i = Integer.parseInt(serverVersion);
			if (i >= AppUtils.getVersionCode(getApplicationContext())) {
				hasNew = true;
			}
		}
		
		return hasNew;
	}

	/**
	 * Created by downloadApk; downloadFailed dismisses it, so downloadApk must run before that is
	 * reached.
	 */
	ProgressDialog downloadDialog;
	void downloadApk(String url) {
		downloadDialog = new ProgressDialog(this);
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setTitle("正在下载");
		downloadDialog.setMessage("请稍候...");
		downloadDialog.setProgress(0);
		downloadDialog.show();

		new ApkDownloadThread(this,url).start();
	}

	void updateVersionView() {
		handler.post(new CancelDownloadRunnable(this));
	}

	/** 下载出错时关掉进度框并提示 */
	void downloadFailed() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				downloadDialog.dismiss();
				ToastUtil.showToast(getApplicationContext(), "网络异常！");
			}
		});
	}

	void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Dereferences latestVersion, so it must already be loaded; server code 12 gives
		// zxw_12.apk in external storage.
		File file = new File(Environment.getExternalStorageDirectory(), "zxw_" + latestVersion.getVersionCode() + ".apk");
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
	}
}
