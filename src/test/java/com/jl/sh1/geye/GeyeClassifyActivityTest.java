/*
 * Loads the category screen from a canned reply with two big classes, each holding one small class
 * keyed by fid. Only the first class's sub-categories are shown at start, so 呼吸道 must appear while
 * 鸽笼, which belongs to the second class, must not.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GeyeClassifyActivityTest extends AppTestCase {

	@Test
	public void listsTheCategoriesAndTheFirstOnesSubCategories() throws Exception {
		server.answer("m.app.example/androidapk/gy_spfl.asp", "{\"errorcode\":\"0\",\"reason\":\"\","
				+ "\"bigclass\":[{\"title\":\"鸽药\",\"fid\":\"1\",\"id\":\"1\",\"sp_num\":\"12\"},"
				+ "{\"title\":\"鸽具\",\"fid\":\"2\",\"id\":\"2\",\"sp_num\":\"30\"}],"
				+ "\"smallclass\":[{\"fid\":\"1\",\"smallclass\":[{\"s_name\":\"呼吸道\",\"sid\":\"11\",\"s_num\":\"5\"}]},"
				+ "{\"fid\":\"2\",\"smallclass\":[{\"s_name\":\"鸽笼\",\"sid\":\"21\",\"s_num\":\"9\"}]}]}");
		// the shop home's "hot categories, more" (GeyeHomeFragment, gyhome_hotclassify_more)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeyeClassifyActivity.class);
		final GeyeClassifyActivity activity = Robolectric.buildActivity(GeyeClassifyActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("呼吸道")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("鸽药") && text.contains("鸽具") && !text.contains("鸽笼"));
		// classifyList is a static field filled with one entry per big class, which makes two
		// here.
		assertEquals(2, GeyeClassifyActivity.classifyList.size());
	}
}
