/*
 * Downloads an APK over HTTP on its own thread and saves it to external storage as the latest
 * version code plus ".apk". As bytes arrive it reports progress to the owning VersionActivity's
 * download dialog. On success it calls updateVersionView, and on a protocol or I/O error it calls
 * downloadFailed. Both streams are closed in the finally block through
 * DownloadThread.closeQuietly.
 */
package com.jl.shop;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ApkDownloadThread extends Thread {
	final VersionActivity activity;
	private final String url;

	ApkDownloadThread(VersionActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		InputStream in = null;
		FileOutputStream fos = null;
		try {
			HttpResponse response = client.execute(get);
			HttpEntity entity = response.getEntity();
			int length = (int) entity.getContentLength();

			// The dialog maximum is the body length in bytes, so the progress values below use the
			// same unit; a 2,048,000-byte body gives a maximum of 2048000.
			activity.downloadDialog.setMax(length);

			InputStream inputStream = entity.getContent();
			if (inputStream != null) {
				File file = new File(Environment.getExternalStorageDirectory(),
						"" + activity.latestVersion.getVersionCode() + ".apk");
				fos = new FileOutputStream(file);
				in = inputStream;
				byte[] buffer = new byte[1024];
				int ch = -1;
				// count is the running total of bytes written, pushed to the dialog after each
				// chunk; with 1024-byte reads a 3000-byte file reports 1024, 2048, then 3000.
				int count = 0;
				while ((ch = in.read(buffer)) != -1) {
					fos.write(buffer, 0, ch);
					count += ch;
					activity.downloadDialog.setProgress(count);
				}
			}
			fos.flush();
			if (fos != null) {
				fos.close();
			}

			activity.updateVersionView();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			activity.downloadFailed();
		} catch (IOException e) {
			e.printStackTrace();
			activity.downloadFailed();
		} finally {
			DownloadThread.closeQuietly(fos);
			DownloadThread.closeQuietly(in);
		}
	}
}
