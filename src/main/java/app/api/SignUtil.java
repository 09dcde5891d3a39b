/*
 * MD5-hashes the text's UTF-8 bytes into a 32-character lowercase hex string.
 */
package app.api;

import java.security.MessageDigest;

/**
 * 请求签名：对“用户标识+密钥”取 MD5（32 位小写十六进制）
 */
public class SignUtil {

	public static String sign(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any exception, including a null text, yields an empty string.
			return "";
		}
	}
}
