/*
 * Adds nothing to its parent, so it reads and writes the same file with the same key as every
 * other instance.
 */
package prefs;

import android.content.Context;

/**
 * 用户数据，同 {@link EncryptedPreferences}
 */
public class AppPreferences extends EncryptedPreferences {

	public AppPreferences(Context context) {
		super(context);
	}
}
