/*
 * Pauses recording on any audio focus change other than AUDIOFOCUS_GAIN, including transient loss
 * that allows ducking; a gain leaves recording as it is, and exceptions from pausing are caught
 * and printed.
 */
package com.app.circle;

import android.media.AudioManager;

class PublishVideoFocusListener implements AudioManager.OnAudioFocusChangeListener {
	final PublishVideoActivity activity;
	PublishVideoFocusListener(final PublishVideoActivity act){
		activity=act;
	}
	@Override
	public void onAudioFocusChange(int focusChange) {
		try{
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
				activity.pauseRecording();
			}  else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
				activity.pauseRecording();
			} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
			} else {
				activity.pauseRecording();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
