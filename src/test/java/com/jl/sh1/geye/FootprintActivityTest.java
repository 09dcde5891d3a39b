/*
 * Seeds the footprint store with two viewed goods, opens the footprint screen, and checks the
 * header count and both names. It then long-presses the first row and confirms through the dialog.
 * After that the count must read one, and the two names must no longer both appear.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.db.FootprintStore;

/**
 * The tall screen qualifier gives the list room to lay out both rows, so their text can be found
 * among the visible views.
 */
@Config(qualifiers = "h2000dp")
public class FootprintActivityTest extends AppTestCase {

	@Test
	public void listsTheViewedGoodsAndDeletesOne() throws Exception {
		FootprintStore store = new FootprintStore(RuntimeEnvironment.getApplication());
		store.open();
		store.addItem("31", "25", "保健砂", "");
		store.addItem("32", "180", "鸽笼", "");
		store.close();
		// the mine screen's footprints entry
		final FootprintActivity activity = Robolectric.buildActivity(FootprintActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FootprintActivity.class)).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("浏览记录（2条）")));
		assertTrue(visibleText(activity).contains("保健砂") && visibleText(activity).contains("鸽笼"));

		// The delete action sits on the negative button here, as the count dropping to one shows.
		activity.footprintList.getOnItemLongClickListener().onItemLongClick(activity.footprintList, null, 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitUntil(() -> visibleText(activity).contains("浏览记录（1条）")));
		assertFalse(visibleText(activity).contains("保健砂") && visibleText(activity).contains("鸽笼"));
	}
}
