/*
 * Checks that EditActivity starts with the text given to createIntent. The title-bar right button
 * must return RESULT_OK, with the trimmed text as RESULT_CONTENT and the item position as
 * POSITION, so the caller can update that item.
 */
package com.jl.sh1.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class EditActivityTest extends AppTestCase {

	@Test
	public void handsTheEditedTextBackForItsItem() {
		// a contribution's text item (EditItemListener)
		Intent intent = EditActivity.createIntent(RuntimeEnvironment.getApplication(), 2, "旧的说明");
		EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
		EditText edit = (EditText) activity.findViewById(R.id.editText_edit);
		assertEquals("旧的说明", edit.getText().toString());

		// Leading and trailing spaces are added to show that the returned text is trimmed.
		edit.setText(" 新的说明 ");
		activity.findViewById(R.id.common_title_right).performClick();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("新的说明", result.getStringExtra("RESULT_CONTENT"));
		assertEquals(2, result.getIntExtra("POSITION", -1));
	}
}
