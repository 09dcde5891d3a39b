/*
 * Prepares a chosen video for the editor. It opens the file, collects ten 100×100 thumbnails into
 * the shared ThumbnailCache, and on submit passes the path and record mode on to the editor. Back
 * and the title button show the preprocess view instead of leaving.
 */
package com.app.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jl.sh1.circle.ui.video.PreprocessView;
import com.jl.sh1.circle.ui.video.ThumbnailCache;
import com.jl.shop.R;
import com.tencent.ugc.TXVideoEditer;

import app.api.ToastUtil;

/**
 * 视频预处理：取出缩略图给剪辑页用，下一步进入剪辑；返回时先确认是否放弃
 */
public class TCVideoPreprocessActivity extends Activity implements View.OnClickListener {
	/** 剪辑页进度条上的缩略图数 */
	static final int THUMBNAIL_COUNT = 10;

	String videoPath;
	int recordMode;
	private TXVideoEditer editer;
	private PreprocessView preprocessView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_preprocess);
		videoPath = getIntent().getStringExtra("path");
		// Defaults to 3 when the caller gives no mode, which is the case when arriving from the
		// chooser.
		recordMode = getIntent().getIntExtra("record_mode", 3);
		((TextView) findViewById(R.id.common_title_middle)).setText(R.string.video_preprocess_title);
		findViewById(R.id.common_title_left).setOnClickListener(this);
		findViewById(R.id.video_next).setOnClickListener(new PreprocessClickListener(this));
		preprocessView = (PreprocessView) findViewById(R.id.preprocess_view);
		preprocessView.setOnPreprocessListener(new PreprocessCallbackListener(this));

		editer = new TXVideoEditer(this);
		// A non-zero result means the file can't be used, so the screen closes before any
		// thumbnails are requested.
		if (editer.setVideoPath(videoPath) != 0) {
			ToastUtil.showToast(getApplicationContext(), getString(R.string.video_unreadable));
			finish();
			return;
		}
		// Clearing first drops frames left from an earlier video before this one's are collected.
		ThumbnailCache.getInstance().clear();
		editer.getThumbnail(THUMBNAIL_COUNT, 100, 100, false, new PreprocessThumbnailListener(this));
	}

	void submit() {
		Intent intent = new Intent(this, TCVideoEditerActivity.class);
		intent.putExtra("path", videoPath);
		intent.putExtra("record_mode", recordMode);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		// The title button only reveals the preprocess view and does not leave the screen.
		preprocessView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			preprocessView.setVisibility(View.VISIBLE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Kept as a null check, and it is reached with an editor even when setVideoPath failed.
		if (editer != null) {
			editer.release();
		}
		super.onDestroy();
	}
}
