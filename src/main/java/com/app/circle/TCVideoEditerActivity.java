/*
 * Trims a video from the point the user scrubs to through to its end. It reads the path and
 * length, then shows the thumbnail strip that the preprocess screen put in ThumbnailCache, and
 * scrubbing previews frames through seekTo. confirmEdit writes the cut to a new file in the cache
 * directory, and a successful result replaces videoPath and hands off to ThumbnailTask.
 * startUpload then passes the new path to SuccessActivity. Back and the title button both ask for
 * confirmation before leaving.
 */
package com.app.circle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jl.sh1.circle.ui.video.ThumbnailCache;
import com.jl.sh1.circle.ui.video.VideoEditerView;
import com.jl.sh1.util.ImageStorage;
import com.jl.shop.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;

import app.api.ToastUtil;
import prefs.GuideStore;

/**
 * 剪辑视频：拖动进度条预览，下一步生成视频并取封面，然后到发布页（SuccessActivity）填写文字上传
 */
public class TCVideoEditerActivity extends Activity implements View.OnClickListener,
		TXVideoEditer.TXVideoGenerateListener {
	String videoPath;
	int recordMode;
	ProgressDialog progressDialog;
	private TXVideoEditer editer;
	private VideoEditerView editerView;
	private long duration;
	private String outputPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_editer);
		videoPath = getIntent().getStringExtra("path");
		recordMode = getIntent().getIntExtra("record_mode", 0);
		((TextView) findViewById(R.id.common_title_middle)).setText(R.string.video_editer_title);
		findViewById(R.id.common_title_left).setOnClickListener(this);
		findViewById(R.id.video_next).setOnClickListener(new EditerClickListener(this));

		editer = new TXVideoEditer(this);
		editer.setVideoPath(videoPath);
		TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(videoPath);
		// If the file info can't be read, the duration is 0, and the strip and the cut both use
		// that length.
		duration = info == null ? 0 : info.duration;
		((TXCloudVideoView) findViewById(R.id.video_view)).disableLog(true);
		editerView = (VideoEditerView) findViewById(R.id.video_editer_view);
		editerView.setDuration(duration);
		// These are the frames collected on the preprocess screen, taken from a shared singleton
		// rather than passed by intent.
		editerView.setThumbnails(ThumbnailCache.getInstance().getThumbnails());
		editerView.setListener(new VideoEditerSeekListener(this));
		showGuide();
	}

	/** 第一次进入时盖一层操作提示，点一下去掉 */
	private void showGuide() {
		// The same key of class name plus "1" is stored once the guide is dismissed, so the cover
		// appears only until then.
		String key = getClass().getName() + "1";
		if (GuideStore.isGuideShown(this, key)) {
			return;
		}
		FrameLayout root = (FrameLayout) findViewById(R.id.video_editer_root);
		ImageView guide = new ImageView(this);
		guide.setScaleType(ImageView.ScaleType.FIT_XY);
		guide.setImageResource(R.drawable.video_here);
		guide.setBackgroundColor(getResources().getColor(R.color.tran_90));
		guide.setOnClickListener(new EditerRemoveViewListener(this, root, guide));
		root.addView(guide, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	void seekTo(long timeMs) {
		editer.previewAtTime(timeMs);
	}

	/** 从当前预览的位置剪到结尾，生成新视频 */
	void confirmEdit() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.video_generating));
		progressDialog.setCancelable(false);
		progressDialog.show();
		// The cut runs from the scrubbed position to the end. For example, a scrub at 3000 ms on a
		// 10000 ms video produces 7 seconds.
		editer.setCutFromTime(editerView.getCurrentTime(), duration);
		editer.setVideoGenerateListener(this);
		// The current time in the name gives each attempt its own file in the app cache directory.
		outputPath = new File(getCacheDir(), "TXVideo_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
		editer.generateVideo(0, outputPath);
	}

	@Override
	public void onGenerateProgress(float progress) {
	}

	@Override
	public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
		// The progress dialog stays up on success and is dismissed later in startUpload.
		if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
			// From here on, videoPath names the trimmed file, which startUpload forwards.
			videoPath = outputPath;
			new ThumbnailTask(this, result).execute();
			return;
		}
		// A failed generation closes the dialog and offers either staying on the screen or
		// leaving.
		ImageStorage.dismissDialog(progressDialog);
		new AlertDialog.Builder(this).setMessage(getString(R.string.video_generate_failed))
				.setCancelable(false).setPositiveButton(R.string.cancel, new EditerDialogDismissListener(this))
				.setNegativeButton(R.string.video_confirm, new EditerDialogExitListener(this)).show();
	}

	void showMessage(String message) {
		// Progress text goes into the dialog while it is open; otherwise it is shown as a toast.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.setMessage(message);
		} else {
			ToastUtil.showToast(getApplicationContext(), message);
		}
	}

	/** 生成好的视频交给发布页上传 */
	void startUpload(TXVideoEditConstants.TXGenerateResult result, String thumbPath) {
		ImageStorage.dismissDialog(progressDialog);
		Intent intent = new Intent(this, SuccessActivity.class);
		// The video path travels under the extra key "text", which is the name SuccessActivity
		// must read it by.
		intent.putExtra("text", videoPath);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		confirmExit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			// Returning true consumes the back key so the confirmation dialog decides whether to
			// leave.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void confirmExit() {
		new AlertDialog.Builder(this).setMessage(getString(R.string.video_give_up_edit)).setCancelable(false)
				.setPositiveButton(R.string.cancel, new EditerDismissListener(this))
				.setNegativeButton(R.string.video_confirm, new EditerExitListener(this)).show();
	}

	@Override
	protected void onDestroy() {
		// The editor is created in onCreate without any check, so it is always present to release
		// here.
		editer.release();
		super.onDestroy();
	}
}
