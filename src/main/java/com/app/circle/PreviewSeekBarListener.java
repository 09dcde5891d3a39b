/*
 * Keeps the preview's time label and player in step with a seek bar whose progress counts seconds.
 * The label updates on every change, the player seeks only when the drag ends, and the seeking
 * flag is raised for the drag in between.
 */
package com.app.circle;

import android.widget.SeekBar;

import java.util.Locale;

class PreviewSeekBarListener implements SeekBar.OnSeekBarChangeListener{
	final TCVideoPreviewActivity activity;
	PreviewSeekBarListener(final TCVideoPreviewActivity act){
		activity=act;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (activity.timeText != null) {
			// Example: progress 75 with max 200 shows 01:15/03:20.
			String timeText = String.format(Locale.CHINA, "%02d:%02d/%02d:%02d",
					progress / 60,
					progress % 60,
					seekBar.getMax() / 60,
					seekBar.getMax() % 60);
			activity.timeText.setText(timeText);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		activity.seeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (activity.player != null) {
			activity.player.seek(seekBar.getProgress());
		}
		activity.lastSeekTime = System.currentTimeMillis();
	    activity.seeking = false;
	}
}
