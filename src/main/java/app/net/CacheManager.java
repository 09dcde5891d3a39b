package app.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 接口数据缓存：按键存取服务器返回的文本，存在应用的缓存目录下（每个键一个文件）。
 * 没有的键读出 null。
 */
public class CacheManager {
	private static CacheManager instance;
	private final Context appContext;
	private final File dir;

	private CacheManager(Context appContext) {
		this.appContext = appContext;
		dir = new File(appContext.getCacheDir(), "api_cache");
		dir.mkdirs();
	}

	public static synchronized CacheManager getInstance(Context context) {
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			instance = new CacheManager(context.getApplicationContext());
		}
		return instance;
	}



	/** 键对应的文本，没有时为 null */
	public synchronized String get(String key) {
		File file = fileOf(key);
		if (!file.exists()) {
			return null;
		}
		try {
			InputStream in = new FileInputStream(file);
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public synchronized void put(String key, String value) {
		if (value == null) {
			remove(key);
			return;
		}
		try {
			OutputStream out = new FileOutputStream(fileOf(key));
			out.write(value.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public synchronized void remove(String key) {
		fileOf(key).delete();
	}









	/** 键的 MD5 作文件名 */
	private File fileOf(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte d : digest) {
				sb.append(String.format("%02x", d & 0xff));
			}
			return new File(dir, sb.toString());
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
