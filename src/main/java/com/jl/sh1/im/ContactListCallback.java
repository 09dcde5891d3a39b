/*
 * Receives the contact list that the IM SDK fetched for RaceOrderDetail. It stores the list
 * through the owner's helper, then marks the user profile manager as synced with the server.
 */
package com.jl.sh1.im;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

// Referenced classes of package com.jl.sh1.im:
//            RaceOrderDetail

class ContactListCallback implements EMValueCallBack {

	final RaceOrderDetail owner;

	ContactListCallback(RaceOrderDetail detail) {
		owner = detail;
	}

	@Override
	public void onSuccess(Object value) {
		// The raw value is cast without a check and must be a list of EaseUser.
		onContactsLoaded((List<EaseUser>) value);
	}

	public void onContactsLoaded(List<EaseUser> list) {
		owner.helper.updateContactInfos(list);
		owner.helper.getUserProfileManager().setSyncedWithServer(true);
	}

	@Override
	public void onError(int error, String errorMsg) {
	}
}
