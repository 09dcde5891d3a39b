/*
 * Runs the camera screen for recording a short video. onCreate starts a preview on the shared
 * TXUGCRecord instance and registers this activity as its record listener. The record button moves
 * through start, stop and resume, and audio focus is held only while a recording runs. When the
 * recorder reports completion, a successful result opens the editor with the file path and closes
 * this screen; the local button instead hands over to the video chooser. Background music is
 * picked from the device's audio files through the panel.
 */
package com.app.circle;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jl.sh1.circle.ui.video.BgmPanel;
import com.jl.shop.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import java.util.ArrayList;
import java.util.List;

import app.api.ToastUtil;

/**
 * 拍小视频：可配背景音乐，录完进入剪辑页；也可改选手机里的视频
 */
public class PublishVideoActivity extends Activity implements View.OnClickListener,
		TXRecordCommon.ITXVideoRecordListener {

	/** 选中一首背景音乐 */
	interface BgmSelectListener {
		/**
		 * Receives the file path of the chosen track, taken from the MediaStore DATA column.
		 */
		void onBgmSelected(String path);
	}

	/** 不配音乐时的录制速度 */
	static final int NORMAL_SPEED = 2;

	TXUGCRecord videoRecorder;
	String bgmPath;
	int bgmId;
	int savedSpeed = NORMAL_SPEED;
	BgmPanel bgmPanel;
	ImageView bgmIcon;
	View bgmButton;
	View fadeView;
	private TextView recordButton;
	/**
	 * recording and recordPaused give the button three states: idle, running and paused.
	 * recordPaused is set only while recording is true.
	 */
	private boolean recording;
	private boolean recordPaused;
	private AudioManager audioManager;
	private AudioManager.OnAudioFocusChangeListener focusListener;
	/**
	 * Holds the file paths index for index with the title list shown in the panel, so a tapped
	 * position maps to its path.
	 */
	private final List<String> bgmPaths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_record);
		recordButton = (TextView) findViewById(R.id.record_button);
		bgmPanel = (BgmPanel) findViewById(R.id.bgm_panel);
		bgmIcon = (ImageView) findViewById(R.id.bgm_icon);
		bgmButton = findViewById(R.id.bgm_button);
		fadeView = findViewById(R.id.record_hint);
		recordButton.setOnClickListener(this);
		bgmButton.setOnClickListener(this);
		findViewById(R.id.common_title_left).setOnClickListener(this);
		findViewById(R.id.record_local).setOnClickListener(this);
		findViewById(R.id.bgm_close).setOnClickListener(new PublishVideoBgmCloseListener(this));

		// getInstance returns a recorder that is not owned by this screen alone, which is why
		// onDestroy detaches the listener and stops the preview.
		videoRecorder = TXUGCRecord.getInstance(getApplicationContext());
		videoRecorder.setVideoRecordListener(this);
		videoRecorder.startCameraSimplePreview(new TXRecordCommon.TXUGCSimpleConfig(),
				(TXCloudVideoView) findViewById(R.id.video_view));
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		focusListener = new PublishVideoFocusListener(this);

		// The hint stays fully visible for 2000 ms, then fades from alpha 1 to 0 over 500 ms.
		ObjectAnimator fade = ObjectAnimator.ofFloat(fadeView, "alpha", 1f, 0f);
		fade.setStartDelay(2000);
		fade.setDuration(500);
		fade.addListener(new PublishVideoFadeListener(this));
		fade.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.record_local:
			startActivity(new Intent(this, TCVideoChooseActivity.class));
			// Finishing here means backing out of the chooser does not return to this camera
			// screen.
			finish();
			break;
		case R.id.bgm_button:
			showBgmList(new PublishVideoBgmListener(this));
			break;
		case R.id.record_button:
			// Three cases: if idle, start; if paused, resume and show the stop label; if running,
			// stop and wait for onRecordComplete to reset the label and move on.
			if (!recording) {
				startRecording();
			} else if (recordPaused) {
				videoRecorder.resumeRecord();
				recordPaused = false;
				recordButton.setText(R.string.video_record_stop);
			} else {
				videoRecorder.stopRecord();
				recording = false;
				// Focus is released as soon as recording stops, and again defensively in
				// onDestroy.
				audioManager.abandonAudioFocus(focusListener);
			}
			break;
		}
	}

	private void startRecording() {
		// A non-zero return means the recorder did not start. In that case the method returns
		// before focus is requested or recording is set, so the button stays idle.
		if (videoRecorder.startRecord() != 0) {
			ToastUtil.showToast(getApplicationContext(), getString(R.string.video_record_failed));
			return;
		}
		audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		recording = true;
		recordButton.setText(R.string.video_record_stop);
	}

	/** 来电等抢走声音时暂停录制，再点录制键继续 */
	void pauseRecording() {
		// The guard makes repeated or idle calls do nothing, such as onPause arriving when no
		// recording runs, so the button label is changed only once per pause.
		if (recording && !recordPaused) {
			videoRecorder.pauseRecord();
			recordPaused = true;
			recordButton.setText(R.string.video_record_resume);
		}
	}

	/** 列出手机里的音乐，点一首交给 listener */
	private void showBgmList(final BgmSelectListener listener) {
		// Cleared on every call so positions in the freshly built title list line up with these
		// paths.
		bgmPaths.clear();
		List<String> names = new ArrayList<String>();
		Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE }, null, null, null);
		// query may return null, and then the panel shows an empty list.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				bgmPaths.add(cursor.getString(0));
				names.add(cursor.getString(1));
			}
			cursor.close();
		}
		bgmPanel.bgmList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		bgmPanel.bgmList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes bgmPaths, which was filled in the same loop as the titles
				// shown in the adapter.
				listener.onBgmSelected(bgmPaths.get(position));
				bgmPanel.bgmList.setVisibility(View.GONE);
				bgmIcon.setImageResource(R.drawable.ugc_record_music_on);
			}
		});
		bgmPanel.setVisibility(View.VISIBLE);
		bgmPanel.bgmList.setVisibility(View.VISIBLE);
		bgmButton.setVisibility(View.GONE);
	}

	@Override
	public void onRecordEvent(int event, Bundle param) {
	}

	@Override
	public void onRecordProgress(long milliSecond) {
	}

	@Override
	public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
		// The label returns to start on every completion, including a failed one, and then the
		// user can record again.
		recordButton.setText(R.string.video_record_start);
		if (result.retCode != TXRecordCommon.RECORD_RESULT_OK) {
			ToastUtil.showToast(getApplicationContext(), getString(R.string.video_record_failed));
			return;
		}
		Intent intent = new Intent(this, TCVideoEditerActivity.class);
		intent.putExtra("path", result.videoPath);
		// record_mode 1 marks a camera recording. The preprocess screen forwards its own value
		// instead, which defaults to 3 when the chooser sends none.
		intent.putExtra("record_mode", 1);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseRecording();
	}

	@Override
	protected void onDestroy() {
		// The listener is cleared before stopRecord so no record callback reaches this activity
		// while it is being torn down.
		videoRecorder.setVideoRecordListener(null);
		if (recording) {
			videoRecorder.stopRecord();
			recording = false;
		}
		audioManager.abandonAudioFocus(focusListener);
		// Background music and the camera preview are stopped in every teardown, whether or not a
		// recording ran.
		videoRecorder.stopBGM();
		videoRecorder.stopCameraPreview();
		super.onDestroy();
	}
}
