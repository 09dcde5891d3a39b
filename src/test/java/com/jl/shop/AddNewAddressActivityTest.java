/*
 * Checks AddNewAddressActivity in add mode (flag 1) and edit mode (flag 2): the form fields and
 * spinners go out to addr_action.asp with act add or edit, and the screen finishes after success.
 * A form that fails validation shows a toast and sends nothing. The member is always 88, set by
 * AddressActivityTest.signIn.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class AddNewAddressActivityTest extends AppTestCase {

	/**
	 * The member must be stored before the activity is built, because the form sends its id as
	 * us_id.
	 */
	private AddNewAddressActivity open(Intent intent) {
		AddressActivityTest.signIn();
		return Robolectric.buildActivity(AddNewAddressActivity.class, intent).setup().get();
	}

	/**
	 * Flag 1 opens the empty form in add mode.
	 */
	private static Intent addIntent() {
		// AddressActivity's address_new button
		return new Intent(RuntimeEnvironment.getApplication(), AddNewAddressActivity.class).putExtra("flag", 1);
	}

	/**
	 * Fills name, street address and mobile into the three edit texts the send reads.
	 */
	private static void fill(AddNewAddressActivity activity, String name, String address, String phone) {
		((EditText) activity.findViewById(R.id.auth1_edt1)).setText(name);
		((EditText) activity.findViewById(R.id.auth1_edt2)).setText(address);
		((EditText) activity.findViewById(R.id.auth1_edt5)).setText(phone);
	}

	@Test
	public void aNewAddressGoesOutWithTheChosenProvinceAndCity() throws Exception {
		server.answer("m.shop.example/androidapk/admin/address/addr_action.asp", "{\"error_code\":\"0\",\"reason\":\"\"}");
		AddNewAddressActivity activity = open(addIntent());
		((Spinner) activity.findViewById(R.id.spin_province)).setSelection(1);
		// Waits for the province spinner's choice to reach provinceIndex; the result is not
		// checked.
		waitUntil(() -> activity.provinceIndex == 1);
		fill(activity, "王 明", "朝阳区建国路88号院", "13800138000");
		// Clicking address_delete is what sends the form here.
		activity.findViewById(R.id.address_delete).performClick();

		assertTrue(waitUntil(() -> activity.isFinishing()));
		Map<String, String> fields = requestsTo("addr_action.asp").get(0).fields;
		assertEquals("add", fields.get("act"));
		// The space in "王 明" is dropped before sending.
		assertEquals("王明", fields.get("vname"));
		assertEquals(AuthActivityOne.provinceNames[1], fields.get("tpl_prov"));
		// The city spinner keeps the first city of the chosen province.
		assertEquals(AuthActivityOne.cityNames[1][0], fields.get("tpl_city"));
		assertEquals("朝阳区建国路88号院", fields.get("address"));
		assertEquals("13800138000", fields.get("mov_phone"));
		assertEquals("88", fields.get("us_id"));
	}

	@Test
	public void theEditFormShowsTheAddressAndSavesUnderItsId() throws Exception {
		server.answer("m.shop.example/androidapk/admin/address/addr_action.asp", "{\"error_code\":\"0\",\"reason\":\"\"}");
		// Finds the first province with at least two cities, so the edit city at index 1 differs
		// from the spinner's default first city and proves the extra was applied.
		int p = 0;
		while (AuthActivityOne.cityNames[p].length < 2) {
			p++;
		}
		String province = AuthActivityOne.provinceNames[p];
		String city = AuthActivityOne.cityNames[p][1];
		// AddressItemClickListener's intent
		AddNewAddressActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), AddNewAddressActivity.class)
				.putExtra("flag", 2).putExtra("id", "32").putExtra("name", "李华").putExtra("pro", province)
				.putExtra("city", city).putExtra("addr", "浦东新区世纪大道100号").putExtra("phone", "13900139000")
				.putExtra("checked", "0"));
		// The condition is never true, so this only lets pending work run for the whole wait.
		waitUntil(() -> false);
		assertEquals("浦东新区世纪大道100号", ((EditText) activity.findViewById(R.id.auth1_edt2)).getText().toString());
		// A checked extra of "0" selects the woman radio button.
		assertTrue(((RadioButton) activity.findViewById(R.id.woman_rb)).isChecked());
		activity.findViewById(R.id.address_delete).performClick();

		assertTrue(waitUntil(() -> activity.isFinishing()));
		Map<String, String> fields = requestsTo("addr_action.asp").get(0).fields;
		assertEquals("edit", fields.get("act"));
		// An edit is saved under the id extra 32.
		assertEquals("32", fields.get("id"));
		assertEquals(province, fields.get("tpl_prov"));
		assertEquals(city, fields.get("tpl_city"));
	}

	@Test
	public void aFormMissingANameAShortAddressOrABadPhoneIsNotSent() throws Exception {
		AddNewAddressActivity activity = open(addIntent());
		// A name of a single space counts as empty.
		fill(activity, " ", "朝阳区建国路88号院", "13800138000");
		activity.findViewById(R.id.address_delete).performClick();
		assertEquals("收货人不能为空", ShadowToast.getTextOfLatestToast());

		// "建国路8号" has five characters, under the eight the form requires.
		fill(activity, "王明", "建国路8号", "13800138000");
		activity.findViewById(R.id.address_delete).performClick();
		assertEquals("收货地址不得少于8个字", ShadowToast.getTextOfLatestToast());

		fill(activity, "王明", "朝阳区建国路88号院", "12345");
		activity.findViewById(R.id.address_delete).performClick();
		// Lets the pending work run before the toast for the five-digit phone is read.
		waitUntil(() -> false);
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

		assertTrue(requestsTo("addr_action.asp").isEmpty());
		assertFalse(activity.isFinishing());
	}
}
