// Stand-in for the Tencent short-video SDK (video editing, not rebuilt here): reads a video's
// length and a frame through Android's MediaMetadataRetriever.
package com.tencent.ugc;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;

public class TXVideoInfoReader {
	private static final TXVideoInfoReader INSTANCE = new TXVideoInfoReader();

	public static TXVideoInfoReader getInstance() {
		return INSTANCE;
	}

	/** 第 timeMs 毫秒的画面，读不出时为 null */
	public Bitmap getSampleImage(long timeMs, String path) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			return retriever.getFrameAtTime(timeMs * 1000);
		} catch (RuntimeException e) {
			return null;
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
				// nothing to free
			}
		}
	}

	/** 视频信息，文件不在时为 null */
	public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
		info.fileSize = file.length();
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			if (duration != null) {
				info.duration = Long.parseLong(duration);
			}
		} catch (RuntimeException e) {
			// length unknown
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
				// nothing to free
			}
		}
		return info;
	}
}
