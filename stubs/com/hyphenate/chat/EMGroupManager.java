// Stand-in for the Easemob IM SDK's group manager: no groups are held here, so group requests have
// nothing to change.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMGroupManager {
	public void loadAllGroups() {
	}

	public void acceptApplication(String username, String groupId) throws HyphenateException {
	}

	public void declineApplication(String username, String groupId, String reason) throws HyphenateException {
	}

	public void acceptInvitation(String groupId, String inviter) throws HyphenateException {
	}

	public void declineInvitation(String groupId, String inviter, String reason) throws HyphenateException {
	}
}
