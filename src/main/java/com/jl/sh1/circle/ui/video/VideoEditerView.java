/*
 * Vertical control with a 48dp row of thumbnails above a SeekBar whose progress is the preview
 * time in milliseconds. Callers set the duration to fix the bar's range and pass thumbnails to
 * fill the row. While the user drags, each move goes to the listener, and the final position goes
 * once when the touch ends.
 */
package com.jl.sh1.circle.ui.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * 剪辑页的进度条：上面一排缩略图，下面拖动选择预览的时间
 */
public class VideoEditerView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

	public interface OnVideoProgressListener {
		void onVideoProgressSeek(long currentTimeMs);

		void onVideoProgressSeekFinish(long currentTimeMs);
	}

	private final LinearLayout thumbnailRow;
	private final SeekBar seekBar;
	private OnVideoProgressListener listener;

	public VideoEditerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		thumbnailRow = new LinearLayout(context);
		addView(thumbnailRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
		seekBar = new SeekBar(context);
		seekBar.setOnSeekBarChangeListener(this);
		addView(seekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private int dp(int value) {
		// Converts dp to pixels, rounding to the nearest pixel. For example, 48dp at density 2.0
		// gives 96.5, which the cast turns into 96.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setDuration(long durationMs) {
		// The cast keeps only the low 32 bits, so the range equals the duration only up to
		// Integer.MAX_VALUE milliseconds.
		seekBar.setMax((int) durationMs);
	}

	public long getCurrentTime() {
		return seekBar.getProgress();
	}

	public void setThumbnails(Iterable<Bitmap> thumbnails) {
		// Old images are removed first. Each bitmap then gets an equal weighted share of the
		// width, so 10 thumbnails each take a tenth.
		thumbnailRow.removeAllViews();
		for (Bitmap bitmap : thumbnails) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setImageBitmap(bitmap);
			thumbnailRow.addView(image, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
	}

	public void setListener(OnVideoProgressListener listener) {
		this.listener = listener;
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		// Only user drags reach the listener. Progress set in code does not call it.
		if (fromUser && listener != null) {
			listener.onVideoProgressSeek(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		if (listener != null) {
			// Reports the final position once the finger lifts, whether or not the thumb moved.
			listener.onVideoProgressSeekFinish(bar.getProgress());
		}
	}
}
