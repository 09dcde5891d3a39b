/*
 * Checks the address list screen and the address chooser. Both load the member's addresses from
 * list.asp; a row click in AddressActivity opens that address's edit form, and a row click in
 * ChoiceAddressActivity sends it as the new default and closes.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class AddressActivityTest extends AppTestCase {

	/**
	 * Two addresses for member 88: id 31 is the default, id 32 is not.
	 */
	static final String ADDRESSES = "{\"error_code\":\"0\",\"total\":2,\"result\":["
			+ "{\"id\":\"31\",\"name\":\"王明\",\"phone\":\"13800138000\",\"province\":\"北京\",\"city\":\"北京\",\"address\":\"朝阳区建国路88号\",\"default\":\"1\"},"
			+ "{\"id\":\"32\",\"name\":\"李华\",\"phone\":\"13900139000\",\"province\":\"上海\",\"city\":\"上海\",\"address\":\"浦东新区世纪大道100号\",\"default\":\"0\"}]}";

	/**
	 * Stores member 88 in the encrypted preferences; the other address tests call it too.
	 */
	static void signIn() {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
	}

	@Test
	public void listsTheUsersAddressesAndARowOpensItsEditForm() throws Exception {
		signIn();
		server.answer("m.appsite.example/androidapk/admin/address/list.asp", ADDRESSES);
		// the shop operations screen and the mine screen start it plainly
		AddressActivity activity = Robolectric.buildActivity(AddressActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class)).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("浦东新区世纪大道100号")));
		String text = visibleText(activity);
		// A row shows province, city and street joined together, e.g. "北京" + "北京" + "朝阳区建国路88号".
		assertTrue(text, text.contains("王明") && text.contains("13800138000") && text.contains("北京北京朝阳区建国路88号"));
		assertEquals("88", requestsTo("address/list.asp").get(0).fields.get("us_id"));
		// The list request sends the member id and page 1 as form fields.
		assertEquals("1", requestsTo("address/list.asp").get(0).fields.get("cpage"));

		ListView list = activity.findViewById(R.id.mListView);
		// Header views shift list positions, so header count plus one is the second address, id
		// 32.
		int row = list.getHeaderViewsCount() + 1;
		// The row view is built from the adapter because the click needs a real row.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddNewAddressActivity.class.getName(), edit.getComponent().getClassName());
		// Flag 2 opens the form in edit mode, and the checked extra carries the address's default
		// field, "0".
		assertEquals(2, edit.getIntExtra("flag", 0));
		assertEquals("32", edit.getStringExtra("id"));
		assertEquals("浦东新区世纪大道100号", edit.getStringExtra("addr"));
		assertEquals("上海", edit.getStringExtra("pro"));
		assertEquals("0", edit.getStringExtra("checked"));
	}

	@Test
	public void choosingAnAddressMakesItTheDefaultAndCloses() throws Exception {
		signIn();
		server.answer("m.appsite.example/androidapk/admin/address/list.asp", ADDRESSES);
		server.answer("m.appsite.example/androidapk/admin/address/addr_action.asp", "{\"error_code\":\"0\",\"reason\":\"\"}");
		// the order confirmation screens start it plainly (sure_layout_addr)
		ChoiceAddressActivity activity = Robolectric.buildActivity(ChoiceAddressActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ChoiceAddressActivity.class)).setup().get();
		// The default address row carries the "[默认地址]" prefix before its joined address.
		assertTrue(waitUntil(() -> visibleText(activity).contains("[默认地址]北京北京朝阳区建国路88号")));

		ListView list = activity.findViewById(R.id.mListView);
		int row = list.getHeaderViewsCount() + 1;
		// Choosing the second row sends act default for address 32 and member 88, and the screen
		// finishes after success.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);

		assertTrue(waitUntil(() -> activity.isFinishing()));
		java.util.Map<String, String> fields = requestsTo("addr_action.asp").get(0).fields;
		assertEquals("default", fields.get("act"));
		assertEquals("32", fields.get("addr_id"));
		assertEquals("88", fields.get("us_id"));
	}
}
