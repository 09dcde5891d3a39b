package com.jl.shop;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jl.sh1.geye.ComplaintDetailActivity;
import com.jl.sh1.geye.GeyeOpeningActivity;
import com.jl.sh1.geye.GeyeSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Each button or row that a screen binds shows a word. */
public class ButtonWordsTest extends AppTestCase {

	private static void assertWords(Activity activity, int... ids) {
		for (int id : ids) {
			StringBuilder sb = new StringBuilder();
			collectText(activity.findViewById(id), sb);
			assertTrue(activity.getClass().getSimpleName() + " " + activity.getResources().getResourceEntryName(id),
					sb.length() > 0);
		}
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	@Test
	public void theNamedScreensShowAWordOnEachButton() {
		// the mine screen's shop row (MineActivity)
		assertWords(open(ShopOperationActivity.class, new Intent()),
				R.id.spo_scdd, R.id.spo_yhq, R.id.spo_wdsc, R.id.spo_pjgl, R.id.spo_ddgl);
		// the feedback screen's picture button (FeedBackActivity)
		assertWords(open(SeclectPicActivity.class, new Intent()),
				R.id.btn_take_photo, R.id.btn_pick_photo, R.id.btn_cancel);
		// a shop order's complaint confirmation (ComplaintConfirmListener)
		assertWords(open(ComplaintDetailActivity.class, new Intent().putExtra("id", "9001").putExtra("from", 1)),
				R.id.order_complaint_reason_layout, R.id.order_complaint_why_layout, R.id.complaint_send);
		// the shop home's search box (GeyeHomeFragment)
		assertWords(open(GeyeSearchActivity.class, new Intent()), R.id.search, R.id.clear, R.id.search_shop);
		// the shop tab's open-a-shop check (GeyeStatusHandler)
		assertWords(open(GeyeOpeningActivity.class, new Intent()), R.id.gyopen_send);
	}
}
