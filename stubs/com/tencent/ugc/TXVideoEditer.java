// Stand-in for the Tencent short-video SDK's editor (a renderer and encoder, not rebuilt here).
// It re-encodes nothing: thumbnails are frames read through TXVideoInfoReader, and generating
// copies the source file to the output path and reports the result to the listener.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TXVideoEditer {
	public interface TXThumbnailListener {
		void onThumbnail(int index, long timeMs, Bitmap bmp);
	}

	public interface TXVideoGenerateListener {
		void onGenerateProgress(float progress);

		void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String videoPath;
	private TXVideoGenerateListener generateListener;

	public TXVideoEditer(Context context) {
	}

	/** 0 when the file is there */
	public int setVideoPath(String path) {
		videoPath = path;
		return path != null && new File(path).exists() ? 0 : -1;
	}

	/** count 张缩略图，按时间均分，交给 listener */
	public void getThumbnail(int count, int width, int height, boolean fast, TXThumbnailListener listener) {
		TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(videoPath);
		long duration = info == null ? 0 : info.duration;
		for (int i = 0; i < count; i++) {
			long timeMs = count > 1 ? duration * i / (count - 1) : 0;
			listener.onThumbnail(i, timeMs, TXVideoInfoReader.getInstance().getSampleImage(timeMs, videoPath));
		}
	}

	public void setVideoGenerateListener(TXVideoGenerateListener listener) {
		generateListener = listener;
	}

	/**
	 * Empty in this stub, so generateVideo ignores the cut range and copies the whole file, unlike
	 * the Tencent SDK, which trims to it.
	 */
	public void setCutFromTime(long startMs, long endMs) {
	}

	public void previewAtTime(long timeMs) {
	}

	/**
	 * Ignores quality and never calls onGenerateProgress in this stub, while the Tencent editor
	 * re-encodes and reports progress.
	 */
	public void generateVideo(int quality, final String outputPath) {
		new Thread(new Runnable() {
			public void run() {
				final TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
				try {
					copy(videoPath, outputPath);
					result.retCode = TXVideoEditConstants.GENERATE_RESULT_OK;
				} catch (IOException e) {
					result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
					result.descMsg = e.getMessage();
				}
				handler.post(new Runnable() {
					public void run() {
						if (generateListener != null) {
							generateListener.onGenerateComplete(result);
						}
					}
				});
			}
		}).start();
	}

	public void release() {
		generateListener = null;
	}

	private static void copy(String from, String to) throws IOException {
		new File(to).getParentFile().mkdirs();
		InputStream in = new FileInputStream(from);
		try {
			OutputStream out = new FileOutputStream(to);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
