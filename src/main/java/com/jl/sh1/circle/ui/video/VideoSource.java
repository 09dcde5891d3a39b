/*
 * Queries external video media for path, display name, duration and size, newest added first, and
 * copies each row into a VideoItem. Only the application context is kept, so holding an instance
 * does not keep an activity.
 */
package com.jl.sh1.circle.ui.video;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * 从 MediaStore 读出手机里的视频，新的在前
 */
public class VideoSource {
	private final Context context;

	public VideoSource(Context context) {
		this.context = context.getApplicationContext();
	}

	public ArrayList<VideoItem> loadVideos() {
		ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
		Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
						MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE },
				null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
		// A null cursor gives an empty list instead of an error.
		if (cursor == null) {
			return videos;
		}
		try {
			while (cursor.moveToNext()) {
				VideoItem item = new VideoItem();
				// The column indexes 0 to 3 follow the projection order above; reordering the
				// projection shifts them.
				item.path = cursor.getString(0);
				item.name = cursor.getString(1);
				item.duration = cursor.getLong(2);
				item.size = cursor.getLong(3);
				videos.add(item);
			}
		} finally {
			// The cursor is closed even when reading a row throws.
			cursor.close();
		}
		return videos;
	}
}
