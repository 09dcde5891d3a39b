/*
 * Downloads the new version's package on its own thread. It reports the content length and the
 * running byte count to downloadHandler, and writes the file to external storage under a name
 * built from the version code. When the download is complete it asks the activity to install; any
 * exception sends FAILED instead.
 */
package com.jl.shop;

import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包，进度交给 DownloadHandler，完成后安装
 */
class DownloadThread extends Thread {
	final LoadingActivity activity;
	private final String url;

	DownloadThread(LoadingActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream in = null;
		FileOutputStream fos = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// getContentLength gives -1 when the server sends no length, and the dialog's maximum
			// receives whatever value comes back.
			activity.downloadHandler.obtainMessage(DownloadHandler.MAX, conn.getContentLength(), 0).sendToTarget();
			in = conn.getInputStream();
			File file = new File(Environment.getExternalStorageDirectory(), "zxw_" + activity.versionInfo.getVersionCode() + ".apk");
			fos = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int count = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				fos.write(buffer, 0, n);
				count += n;
				// One PROGRESS message goes out per read of up to 1024 bytes and carries the
				// running total. For example, reads of 1024, 1024 and 952 bytes send 1024, 2048
				// and 3000.
				activity.downloadHandler.obtainMessage(DownloadHandler.PROGRESS, count, 0).sendToTarget();
			}
			fos.close();
			in.close();
			// Both streams are closed before installing so the whole file is on disk. The finally
			// block closes them again through closeQuietly, which only logs an IOException.
			activity.installOnMainThread();
		} catch (Exception e) {
			e.printStackTrace();
			activity.downloadHandler.sendEmptyMessage(DownloadHandler.FAILED);
		} finally {
			closeQuietly(fos);
			closeQuietly(in);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Accepts null and logs an IOException instead of rethrowing it, so cleanup in finally cannot
	 * replace the outcome of the download.
	 */
	static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
