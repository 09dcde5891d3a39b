/*
 * Opens ContextMenuActivity for a sent text message and checks that its menu offers copy. It also
 * checks that the delete item closes the activity with DELETE_RESULT as its result code, for the
 * caller to act on.
 */
package com.jl.sh1.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hyphenate.chat.EMMessage;
import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ContextMenuActivityTest extends AppTestCase {

	@Test
	public void aTextMessagesMenuDeletesIt() throws Exception {
		// The message travels as an intent extra named "message", which is where the activity
		// finds the message the menu acts on.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContextMenuActivity.class)
				.putExtra("message", EMMessage.createTxtSendMessage("你好", "8"));
		ContextMenuActivity activity = Robolectric.buildActivity(ContextMenuActivity.class, intent).setup().get();
		assertNotNull(activity.findViewById(R.id.copy));
		activity.findViewById(R.id.delete).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(ContextMenuActivity.DELETE_RESULT, shadowOf(activity).getResultCode());
	}
}
