/*
 * Opens SendMessageActivity for one address-book member, passing the member name as the "name"
 * extra. NEW_TASK is added so the start works even when the adapter's context is not an Activity.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.jl.shop.SendMessageActivity;

class AddressSendMessageListener implements View.OnClickListener {

	final AddressBookAdapter owner;
	private final String memberName;

	AddressSendMessageListener(AddressBookAdapter addressBookAdapter, String memberName) {
		this.owner = addressBookAdapter;
		this.memberName = memberName;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
				owner.context, SendMessageActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("name", memberName);
		owner.context.startActivity(intent);
	}
}
