/*
 * Plays the video given by the "path" extra over a cover image loaded from "coverpath". The play
 * button toggles pause and resume. Progress events move the seek bar except while dragging or for
 * 500 ms afterwards, the cover is hidden once playback begins, and at the end of playback the play
 * icon returns.
 */
package com.app.circle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jl.shop.R;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.api.ToastUtil;
import image.ImageLoader;

/**
 * 播放一个视频（extra "path"，封面 "coverpath"），可暂停和拖动进度
 */
public class TCVideoPreviewActivity extends Activity implements View.OnClickListener, ITXLivePlayListener {
	TextView timeText;
	boolean seeking;
	/**
	 * Wall-clock time of the latest seek, compared against currentTimeMillis to skip stale
	 * progress reports.
	 */
	long lastSeekTime;
	TXVodPlayer player;
	private SeekBar seekBar;
	private ImageView playButton;
	private ImageView coverImage;
	private TXCloudVideoView videoView;
	private boolean paused;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_preview);
		videoView = (TXCloudVideoView) findViewById(R.id.video_view);
		coverImage = (ImageView) findViewById(R.id.video_cover);
		playButton = (ImageView) findViewById(R.id.video_play);
		timeText = (TextView) findViewById(R.id.video_time);
		seekBar = (SeekBar) findViewById(R.id.video_seekbar);
		seekBar.setOnSeekBarChangeListener(new PreviewSeekBarListener(this));
		playButton.setOnClickListener(this);
		findViewById(R.id.common_title_left).setOnClickListener(this);
		ImageLoader.with(this).load(getIntent().getStringExtra("coverpath")).into(coverImage);

		player = new TXVodPlayer(this);
		player.setPlayerView(videoView);
		player.setPlayListener(this);
		// A non-zero return means playback did not start. The screen then shows the play icon and
		// marks itself paused, so the next tap calls resume.
		if (player.startPlay(getIntent().getStringExtra("path")) != 0) {
			ToastUtil.showToast(getApplicationContext(), getString(R.string.video_unreadable));
			playButton.setImageResource(R.drawable.video_play);
			paused = true;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_title_left) {
			finish();
			return;
		}
		// paused is flipped after every tap, so the icon always shows the action the next tap will
		// take.
		if (paused) {
			player.resume();
			playButton.setImageResource(R.drawable.video_pause);
		} else {
			player.pause();
			playButton.setImageResource(R.drawable.video_play);
		}
		paused = !paused;
	}

	@Override
	public void onPlayEvent(int event, Bundle param) {
		if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
			// The cover stays until the first frame plays, so a slow start does not show a blank
			// view.
			coverImage.setVisibility(View.GONE);
		} else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
			// a report that comes right after a drag still tells the old place
			if (seeking || System.currentTimeMillis() - lastSeekTime < 500) {
				return;
			}
			// Max and progress both come from the same event, so a duration change is picked up on
			// the next report.
			seekBar.setMax(param.getInt(TXLiveConstants.EVT_PLAY_DURATION));
			seekBar.setProgress(param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS));
		} else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
			// Marking the player paused here means the next tap goes through resume rather than
			// pause.
			paused = true;
			playButton.setImageResource(R.drawable.video_play);
		} else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
			ToastUtil.showToast(getApplicationContext(), "网络异常，请检查网络");
		}
	}

	@Override
	public void onNetStatus(Bundle status) {
	}

	@Override
	protected void onDestroy() {
		// The listener is removed before stopping so no play event reaches the activity while it
		// is destroyed.
		player.setPlayListener(null);
		player.stopPlay(true);
		super.onDestroy();
	}
}
