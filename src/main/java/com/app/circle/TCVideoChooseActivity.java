/*
 * Shows the device's videos in a grid, filled by ChooseVideoLoadRunnable on a separate thread with
 * uiHandler given for the reply. A tap marks one tile as selected, and "next" sends that video's
 * path to the preprocess screen and closes this one.
 */
package com.app.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.jl.sh1.circle.ui.video.VideoItem;
import com.jl.sh1.circle.ui.video.VideoSource;
import com.jl.shop.R;

import java.util.ArrayList;
import java.util.Locale;

import app.api.ToastUtil;

/**
 * 选择手机里的一个视频，下一步进入预处理
 */
public class TCVideoChooseActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	VideoSource videoSource;
	VideoAdapter videoAdapter;
	/**
	 * Created when the activity is constructed, so the loader thread has a handler to reply
	 * through before onCreate even runs.
	 */
	Handler uiHandler = new ChooseVideoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ugc_video_list);
		((TextView) findViewById(R.id.common_title_middle)).setText(R.string.video_choose_title);
		findViewById(R.id.common_title_left).setOnClickListener(this);
		findViewById(R.id.video_next).setOnClickListener(this);
		GridView grid = (GridView) findViewById(R.id.video_grid);
		grid.setEmptyView(findViewById(R.id.video_empty));
		videoAdapter = new VideoAdapter();
		grid.setAdapter(videoAdapter);
		grid.setOnItemClickListener(this);
		videoSource = new VideoSource(this);
		// The grid starts empty and shows the video_empty view until the loader's result reaches
		// the adapter.
		new Thread(new ChooseVideoLoadRunnable(this)).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the index is stored, and the redraw recolours the old and new selected tiles.
		videoAdapter.selected = position;
		videoAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.video_next:
			// -1 means nothing is chosen yet, which is the value at start and after every
			// setVideos call.
			if (videoAdapter.selected < 0) {
				ToastUtil.showToast(getApplicationContext(), getString(R.string.video_choose_first));
				return;
			}
			Intent intent = new Intent(this, TCVideoPreprocessActivity.class);
			intent.putExtra("path", videoAdapter.videos.get(videoAdapter.selected).path);
			startActivity(intent);
			// Finishing here means the preprocess screen's back action does not return to this
			// list.
			finish();
			break;
		}
	}

	class VideoAdapter extends BaseAdapter {
		ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
		/**
		 * An index into videos, or -1 when nothing is selected.
		 */
		int selected = -1;

		/**
		 * The selection is reset because an old index could point at a different video in the new
		 * list, or past its end.
		 */
		void setVideos(ArrayList<VideoItem> list) {
			videos = list;
			selected = -1;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return videos.size();
		}

		@Override
		public Object getItem(int position) {
			return videos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(TCVideoChooseActivity.this).inflate(R.layout.item_ugc_video, parent,
						false);
			}
			VideoItem item = videos.get(position);
			// duration is in milliseconds. For example, 125000 gives 125 s and the text "02:05";
			// at 100 minutes or more the minutes take three digits, as in "100:00".
			long seconds = item.duration / 1000;
			((TextView) convertView.findViewById(R.id.video_name)).setText(item.name);
			((TextView) convertView.findViewById(R.id.video_duration))
					.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
			// Recycled views keep their old background, so it is set for both the selected and the
			// unselected case.
			convertView.setBackgroundResource(position == selected ? R.color.orange : R.color.grey_bg);
			return convertView;
		}
	}
}
