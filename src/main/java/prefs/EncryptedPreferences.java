/*
 * Keeps user values in one SharedPreferences file, encrypted. Every type is stored as an
 * AES-encrypted string, so getInt and getBoolean also read strings. Reads decrypt the stored text
 * and fall back to the default when it is absent or cannot be decrypted. Writes go through Editor,
 * which encrypts each value and saves nothing until commit().
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密保存的用户数据（用户编号、用户名、登录状态等）。
 * 值以 AES 加密后存入 SharedPreferences，密钥由本机标识与包名派生。
 */
public class EncryptedPreferences {

	/**
	 * Every instance, subclasses included, uses this one file.
	 */
	private static final String PREF_NAME = "user_info";
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private final SharedPreferences prefs;
	private final SecretKeySpec key;

	public EncryptedPreferences(Context context) {
		prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// The key is derived once per instance from the package name and the device id. If either
		// changes, earlier values no longer decrypt and read back as defaults.
		key = deriveKey(context);
	}

	public String getString(String name, String defValue) {
		// decrypt returns null both for a missing key and for text it cannot decrypt, so both give
		// defValue.
		String value = decrypt(prefs.getString(name, null));
		return value == null ? defValue : value;
	}

	public int getInt(String name, int defValue) {
		String value = decrypt(prefs.getString(name, null));
		try {
			// Text that is not a number, e.g. "abc", returns defValue instead of throwing.
			return value == null ? defValue : Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	public boolean getBoolean(String name, boolean defValue) {
		String value = decrypt(prefs.getString(name, null));
		// parseBoolean gives true only for "true" in any case. Any other decrypted text, e.g. "1",
		// reads as false rather than defValue.
		return value == null ? defValue : Boolean.parseBoolean(value);
	}

	public Editor newEditor() {
		// Each call wraps a fresh SharedPreferences.Editor; its changes stay pending until
		// commit().
		return new Editor(prefs.edit());
	}

	/** 写入时加密 */
	public class Editor {
		private final SharedPreferences.Editor editor;

		Editor(SharedPreferences.Editor editor) {
			this.editor = editor;
		}

		public Editor putString(String name, String value) {
			// A null value removes the key, so a later read returns the default.
			if (value == null) {
				editor.remove(name);
			} else {
				editor.putString(name, encrypt(value));
			}
			return this;
		}

		public Editor putInt(String name, int value) {
			// Stored as decimal text, e.g. 42 becomes "42" before encryption, which getInt parses
			// back.
			return putString(name, String.valueOf(value));
		}

		public Editor putBoolean(String name, boolean value) {
			return putString(name, String.valueOf(value));
		}

		public Editor remove(String name) {
			editor.remove(name);
			return this;
		}

		public boolean commit() {
			// Synchronous write; returns false if the values could not be written.
			return editor.commit();
		}
	}

	private static SecretKeySpec deriveKey(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			// SHA-256 of "package:id" in UTF-8. The first 16 of its 32 bytes become a 128-bit AES
			// key.
			byte[] hash = MessageDigest.getInstance("SHA-256")
					.digest((context.getPackageName() + ":" + id).getBytes("UTF-8"));
			byte[] bytes = new byte[16];
			System.arraycopy(hash, 0, bytes, 0, 16);
			return new SecretKeySpec(bytes, "AES");
		} catch (Exception e) {
			// Checked exceptions from the digest are rethrown unchecked, so the constructor fails
			// instead of running without a key.
			throw new IllegalStateException(e);
		}
	}

	private String encrypt(String value) {
		try {
			byte[] iv = new byte[16];
			// A fresh random IV for each write, so storing the same value twice gives different
			// stored text.
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
			byte[] data = cipher.doFinal(value.getBytes("UTF-8"));
			// Stored layout is the 16-byte IV followed by the ciphertext, in Base64 without line
			// breaks. Example: a 5-byte value pads to one 16-byte block, giving 32 bytes and 44
			// Base64 characters.
			byte[] out = new byte[iv.length + data.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(data, 0, out, iv.length, data.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 解不开的值（密钥已变）视为没有 */
	private String decrypt(String stored) {
		if (stored == null) {
			return null;
		}
		try {
			// Reverses the write layout: bytes 0 to 15 are the IV, the rest is ciphertext.
			byte[] in = Base64.decode(stored, Base64.NO_WRAP);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
			return new String(cipher.doFinal(in, 16, in.length - 16), "UTF-8");
		} catch (Exception e) {
			// Any failure, such as bad Base64, input shorter than 16 bytes, a wrong key or bad
			// padding, ends here as null.
			return null;
		}
	}
}
