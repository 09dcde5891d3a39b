/*
 * Opens SendMessageActivity for a tapped contact, passing the contact's name under the "name"
 * extra.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.ApiResult;

/** Navigates to the chat screen. */
class AddressBookItemClickListener implements AdapterView.OnItemClickListener{
final AddressBookActivity activity;
AddressBookItemClickListener(AddressBookActivity activity) {
	this.activity = activity;
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
	// The cast fails if the adapter holds another type, and a null row starts nothing.
	ApiResult component = (ApiResult) parent
			.getItemAtPosition(position);
	if (component != null) {
		Intent intent = new Intent(activity,
				SendMessageActivity.class)
				.putExtra("name", component.name);
		activity.startActivity(intent);
	}
}
}
