/*
 * Exposes EncryptedPreferences under this name with the same context constructor, adding nothing.
 */
package prefs;

import android.content.Context;

/**
 * 用户数据，同 {@link EncryptedPreferences}
 */
public class PrefsHelper extends EncryptedPreferences {

	public PrefsHelper(Context context) {
		super(context);
	}
}
