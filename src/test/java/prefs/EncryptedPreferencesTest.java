package prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EncryptedPreferencesTest {

	@Test
	public void valuesRoundTripAndAreNotStoredInPlainText() {
		Context context = RuntimeEnvironment.getApplication();
		new EncryptedPreferences(context).newEditor().putString("USERID", "10086")
				.putInt("textsize", 18).putBoolean("CIRCLE", true).commit();

		EncryptedPreferences prefs = new EncryptedPreferences(context);
		assertEquals("10086", prefs.getString("USERID", ""));
		assertEquals(18, prefs.getInt("textsize", 0));
		assertEquals(true, prefs.getBoolean("CIRCLE", false));
		assertEquals("", prefs.getString("USERNAME", ""));

		SharedPreferences raw = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		String stored = raw.getString("USERID", null);
		assertNotNull(stored);
		assertFalse(stored.contains("10086"));
		for (Map.Entry<String, ?> e : raw.getAll().entrySet()) {
			assertFalse(String.valueOf(e.getValue()).equals("18") || String.valueOf(e.getValue()).equals("true"));
		}

		prefs.newEditor().remove("USERID").commit();
		assertEquals("", new EncryptedPreferences(context).getString("USERID", ""));
	}
}
