package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * 网络请求工具：GET 与表单 POST，走 HttpURLConnection（遵从系统的 http.proxyHost 设置）。
 * 失败时返回 null。
 */
public class HttpUtil {
	private static final int TIMEOUT = 15000;
	private static final int QUICK_TIMEOUT = 3000;

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String fetchText(String url) {
		return send("GET", url, null, null, TIMEOUT);
	}

	/** GET，带 Authorization 头 */
	public static String fetchText(String url, String authorization) {
		return send("GET", url, null, authorization, TIMEOUT);
	}

	public static String fetchTextQuick(String url) {
		return send("GET", url, null, null, QUICK_TIMEOUT);
	}


	public static String get(String url, List<NameValuePair> params) {
		String query = encode(params);
		if (query.length() == 0) {
			return fetchText(url);
		}
		return fetchText(url + (url.endsWith("?") || url.endsWith("&") ? "" : url.contains("?") ? "&" : "?") + query);
	}


	public static String postForm(String url) {
		return send("POST", url, "", null, TIMEOUT);
	}

	public static String postForm(String url, List<NameValuePair> params) {
		return send("POST", url, encode(params), null, TIMEOUT);
	}



	public static String request(String url, String body) {
		return send("POST", url, body, null, TIMEOUT);
	}

	static String encode(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		if (params == null) {
			return "";
		}
		try {
			for (NameValuePair pair : params) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	/** 网址里的中文等按 UTF-8 转义，如 Android 的连接所做 */
	private static String escapeNonAscii(String url) throws java.io.UnsupportedEncodingException {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[^\\x00-\\x7F]+").matcher(url);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, URLEncoder.encode(m.group(), "UTF-8"));
		}
		return m.appendTail(sb).toString();
	}

	private static String send(String method, String url, String body, String authorization, int timeout) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(escapeNonAscii(url)).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod(method);
			if (authorization != null) {
				conn.setRequestProperty("Authorization", authorization);
			}
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
