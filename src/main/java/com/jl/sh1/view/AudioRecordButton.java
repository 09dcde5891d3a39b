/*
 * Records AMR-NB audio from the microphone while the button is held. Touch down creates and starts
 * a MediaRecorder that writes to a time-named file in the cache folder. Touch up or cancel stops
 * it and reports the elapsed seconds and the file path. The recorder field is null between presses
 * and after any failure, so stop does nothing unless a start succeeded.
 */
package com.jl.sh1.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;

/**
 * 按住说话：按下开始把声音录到缓存目录的一个文件里，松开结束，把时长（秒）和文件路径交给监听
 */
public class AudioRecordButton extends Button {

	public interface AudioFinishRecorderListener {
		void onFinish(float seconds, String filePath);
	}

	private AudioFinishRecorderListener listener;
	private MediaRecorder recorder;
	private String filePath;
	private long startTime;

	public AudioRecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			start();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			stop();
			break;
		}
		// Consuming every event makes the matching up or cancel event come to this view after a
		// down.
		return true;
	}

	private void start() {
		// The millisecond timestamp gives each recording its own file name.
		filePath = new File(getContext().getCacheDir(), System.currentTimeMillis() + ".amr").getPath();
		recorder = new MediaRecorder();
		// MediaRecorder requires the source, then the format, then the encoder, then the output
		// file, all before prepare; another order throws IllegalStateException.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(filePath);
		try {
			recorder.prepare();
			recorder.start();
			// The start time is set only once recording has begun, so prepare time is not counted
			// in the reported length.
			startTime = System.currentTimeMillis();
		} catch (Exception e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
		}
	}

	private void stop() {
		if (recorder == null) {
			return;
		}
		try {
			// stop throws a RuntimeException when no valid audio was captured, for example on a
			// very short press. The partial file is then deleted and the listener is not called.
			recorder.stop();
		} catch (RuntimeException e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
			new File(filePath).delete();
			return;
		}
		recorder.release();
		recorder = null;
		if (listener != null) {
			// Duration in seconds as a float; for example, 2500 ms gives 2.5.
			listener.onFinish((System.currentTimeMillis() - startTime) / 1000f, filePath);
		}
	}
}
