/*
 * Runs a QR-code scanner screen on top of CaptureActivity, which gets the camera preview surface
 * and viewfinder view from this layout. The title bar's left item closes the screen. Its right
 * item opens an image picker, and the chosen image is decoded in onActivityResult; any decoded
 * text is shown in HelpWebActivity, otherwise a toast appears. The light button toggles the torch
 * through setLight, with isOpen holding the last reported state.
 */
package com.jl.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import camera.LightController;
import com.google.zxing.Result;
import com.jl.sh1.util.FileUtil;
import com.jl.sh1.util.QrCodeDecoder;
import com.zxing.activity.CaptureActivity;
import com.zxing.view.ViewfinderView;
import app.api.ToastUtil;

public class ScanActivity extends CaptureActivity implements SurfaceHolder.Callback, View.OnClickListener {

	/**
	 * Holds the torch state as returned by LightController. onPause resets it to false, and
	 * setLight calls the controller only when a request differs from it.
	 */
	private boolean isOpen = false;

	private ImageView topImage;

	private LinearLayout titleLeft;

	private LinearLayout titleRight;

	private TextView titleMiddle;

	private TextView topRightText;

	public static Intent createIntent(Context context) {
		return new Intent(context, ScanActivity.class);
	}

	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan);
		initCapture(this, (SurfaceView) findViewById(R.id.svCameraScan),
				(ViewfinderView) findViewById(R.id.vfvCameraScan));

		initViews();
		setupTitle();
		bindListeners();
	}

	/**
	 * 初始化组件
	 *
	 */
	public void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		titleRight = (LinearLayout) findViewById(R.id.common_title_right);
		topRightText = (TextView) findViewById(R.id.top_right_txt);
	}

	/**
	 * 闪光灯
	 *
	 * @param opened 是否打开
	 */
	private void setLight(boolean opened) {
		// Equal requests are skipped, so no redundant torch call is made. isOpen takes whatever
		// setTorch returns rather than the requested value.
		if (opened != isOpen) {
			isOpen = LightController.getInstance().setTorch(opened);
		}
	}
	/*
	 * 设置标题样式
	 */
	public void setupTitle() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("二维码");
		topRightText.setText("相册");
	}
	
	/**
	 * 绑定监听器
	 *
	 */
	public void bindListeners() {
		findViewById(R.id.ivCameraScanLight).setOnClickListener(this);
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
	}

	/*
	 * 定义标题返回按钮事件
	 */
	public void onReturnClick(View v) {
		finish();
	}
	/* 定义标题前进按钮事件
	 */
	public void onForwardClick(View v) {

	}
	/**
	 * 绑定事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.common_title_right:
			Intent intent;
			// Below API 19 a generic content request is used. From 19 on, the picker points at the
			// external image store. Either way the chooser's result comes back under
			// REQUEST_PICK_PHOTO.
			if (Build.VERSION.SDK_INT < 19) {
				intent = new Intent(Intent.ACTION_GET_CONTENT);
			} else {
				intent = new Intent(
						Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			}
			intent.setType(IMAGE_TYPE);
			startActivityForResult(Intent.createChooser(intent, "选择图片"),
					REQUEST_PICK_PHOTO);
			break;
		case R.id.ivCameraScanLight:
			setLight(!isOpen);
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the flag means the first tap on the light button after resuming always asks
		// setLight for true.
		isOpen = false;
	}

	public static final int REQUEST_PICK_PHOTO = 2;
	public static final String IMAGE_TYPE = "image/*";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_PICK_PHOTO:
				Uri uri = data.getData();
				// FileUtil.getPath is tried first. When it yields a blank path, getPathFromUri
				// resolves the same uri with this activity as context.
				String imagePath = FileUtil.getPath(uri);
				if (FileUtil.isBlank(imagePath)) {
					imagePath = FileUtil.getPathFromUri(this, uri);
				}
				// A non-null Result carries the decoded text, passed as the "str" extra with a
				// fixed title. A null result means no code was found, so only a toast is shown.
				Result result = QrCodeDecoder.decode(imagePath);
				if (result != null) {
					String url = result.getText();
					startActivity(new Intent(getActivity(),
							HelpWebActivity.class).putExtra("title", "扫描结果")
							.putExtra("str", url));
				} else {
					ToastUtil.showToast(getActivity(), "没有检测到二维码");
				}
				break;
			}
		}
	}
}
